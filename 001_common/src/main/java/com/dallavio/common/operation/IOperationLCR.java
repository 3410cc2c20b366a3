/*
 * Extends IOperation with LCR fields: due and creation dates, type and nature strings, country,
 * SIREN numbers of the tiré and tireur, tireur reference and name, Dailly address lines and
 * several reserved blocks. It also owns the AcceptationCode enum that IOperationLAP and
 * IOperationLIM reuse, whose _getFromFileCode turns a one-character code into a constant or fails
 * with a validation error.
 */
package com.dallavio.common.operation;

import com.dallavio.common.company.Siren;
import com.dallavio.common.country.Country;
import com.dallavio.common.exception.CedValidationException;

import java.util.Date;

public interface IOperationLCR extends IOperation {


    public String getReserved1();
    public void setReserved1(String reserved1);

    public AcceptationCode getAcceptationCode();
    public void setAcceptationCode(AcceptationCode acceptationCode);

    public String getReserved2();
    public void setReserved2(String reserved2);

    public String getReserved3();
    public void setReserved3(String reserved3);

    public Date getEcheanceDate();
    public void setEcheanceDate(Date echeanceDate);

    public Date getCreationDate();
    public void setCreationDate(Date creationDate);

    public String getReserved4();
    public void setReserved4(String reserved4);

    /**
     * Type and nature are plain strings, so no code check applies to them at this level.
     */
    public String getType();
    public void setType(String type);

    public String getNature();
    public void setNature(String nature);

    public Country getCountry();
    public void setCountry(Country country);

    public Siren getSirenTire();
    public void setSirenTire(Siren siren);

    public Siren getSirenTireur();
    public void setSirenTireur(Siren srenTireur);

    public String getTireurReference();
    public void setTireurReference(String tireurReference);

    public String getReservedEnd1();
    public void setReservedEnd1(String reservedEnd1);

    public String getTireurName();
    public void setTireurName(String tireurName);

    public String getReservedEnd2();
    public void setReservedEnd2(String reservedEnd2);

    public String getReservedEnd3();
    public void setReservedEnd3(String reservedEnd3);

    public String getReservedEnd4();
    public void setReservedEnd4(String reservedEnd4);

    public String getDaillyReservedEnd1();
    public void setDaillyReservedEnd1(String daillyReservedEnd1);

    public String getDaillyAddress1();
    public void setDaillyAddress1(String daillyAddress1);

    public String getDaillyAddress2();
    public void setDaillyAddress2(String daillyAddress2);

    public String getDaillyAddress3();
    public void setDaillyAddress3(String daillyAddress3);

    public String getDaillyReservedEnd2();
    public void setDaillyReservedEnd2(String daillyReservedEnd2);

    /**
     * Each constant keeps the code written in files; getFileCode gives it back and
     * _getFromFileCode reverses the mapping.
     */
    enum AcceptationCode {
        NON_ACCEPTEE("0"),
        ACCEPTEE("1"),
        BILLET_A_ORDRE("2"),
        A_ACCEPTER("3");

        private static final String ERROR_MSD_INVALID_CODE = "Invalid Code";


        private String fileCode;

        private AcceptationCode(String pFileCode) {
            this.fileCode = pFileCode;
        }

        public String getFileCode() {
            return this.fileCode;
        }

        /**
         * Compares the argument with each constant's code using exact, case-sensitive
         * String.equals, so no trimming or padding is accepted: "2" returns BILLET_A_ORDRE, while
         * " 2", "4" or null fall through the loop. A null argument raises no NullPointerException,
         * because equals is called on the constant's code, not on the argument.
         */
        public static AcceptationCode _getFromFileCode(String pFileCode) throws CedValidationException {
            for(AcceptationCode aCode: AcceptationCode.values()) {
                if(aCode.getFileCode().equals(pFileCode)) {
                    return aCode;
                }
            }
            // Reached when no code matches; the message embeds the rejected value, for example
            // Invalid Code for <4>, and the exception is tagged INVALID_CODE.
            throw new CedValidationException(AcceptationCode.class,
                    "Invalid Code for <" + pFileCode + ">",
                    CedValidationException.ErrorType.INVALID_CODE);
        }
    }
}
