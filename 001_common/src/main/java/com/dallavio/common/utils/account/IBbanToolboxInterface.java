/*
 * Contract for country-specific BBAN handling that IbanToolbox selects per country code, covering
 * checking, assembly from up to four fields, expected length and the country's IbanDescription.
 */
package com.dallavio.common.utils.account;

import com.dallavio.common.account.IbanDescription;
import com.dallavio.common.exception.CedServiceUnexistingException;
import com.dallavio.common.exception.CedUnknownDataException;
import com.dallavio.common.exception.CedValidationException;

public interface IBbanToolboxInterface {


    /**
     * Tells a toolbox what the supplied BBAN contains. BbanDefaultToolbox refuses MISSING_KEY and
     * treats the other two values alike.
     */
    public enum BbanContent {
        COMPLETE,
        MISSING_KEY,
        AUTO_DETECTION,
    }


    //------------------------------------------------------------------------------------------------------------------------
    // Interfaces
    //------------------------------------------------------------------------------------------------------------------------
    public void checkBban(String pBban, BbanContent pBbanContent) throws CedValidationException;

    public String computeAndCheckBban(String pBban, BbanContent pBbanContent) throws CedValidationException;

    /**
     * The fields are joined in order into one BBAN before checking.
     */
    public String computeAndCheckBban(String pField1, String pField2, String pField3, String pField4) throws CedValidationException;

    public int getExpectedLength(BbanContent pBbanContent) throws CedServiceUnexistingException, CedValidationException, CedUnknownDataException;

    public String getCountryCode();

    public void checkContentServiced(BbanContent pBbanContent) throws CedServiceUnexistingException;

    public IbanDescription getIbanDescription() throws CedValidationException, CedUnknownDataException;

}
