/*
 * Sample bean with two length-constrained strings whose setters go through the inherited
 * xSetField, so each assignment follows the validation policy in force. Its correlated check
 * requires the concatenation of both strings to be exactly 7 characters; with data1 at least 5 and
 * data2 at least 2, only a 5-character data1 with a 2-character data2 meets every constraint.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.business.utils.hibernateValidator.DynamicCallbackCondition;
import com.dallavio.common.business.utils.hibernateValidator.IDynamicCallbackValidation;
import com.dallavio.common.exception.CedHbvValidationException;

import java.util.Locale;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Length;

@DynamicCallbackCondition(message = "ca marche pas {ruleName}")
public class HbvBusinessObject1 extends HbvBusinessObject implements IDynamicCallbackValidation {
    
    public static final String TAILLE_16_RULE_NAME = "TAILLE_16";
    
    // private fields
    private @NotNull @Length(min=5, max=20) String data1;
    private @NotNull @Length(min=2, max=10) String data2;
    
    /**
     * Through the inherited no-argument constructor the policy becomes AUTO_PRE_VALIDATION.
     */
    public HbvBusinessObject1() {
    }

    public HbvBusinessObject1(HbvValidationPolicy pValidationPolicy) {
        super(pValidationPolicy);
    }
    
    public String getData1() {
        return data1;
    }

    public void setData1(String pData1) throws CedHbvValidationException {
        // The name must match the declared field, or xSetField throws IllegalArgumentException.
        xSetField("data1", pData1);
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String pData2) throws CedHbvValidationException {
        xSetField("data2", pData2);
    }
    
    @Length(min=6, max=7)
    public String getFullData() {
        // A null part counts as empty, so data1 abcde with a null data2 gives abcde, length 5.
        return 
        	(data1 != null ? data1  : "") + 
        	(data2 != null ? data2  : "");
    }       
    
    @Override
    public boolean isCorrelatedFieldsValid(String pName) {
        String aFullData = getFullData();
        
        if (aFullData.length() != 7) {
            return false;
        } else {
            return true;
        }
    }
    
    @Override
    public String getCorrelatedFiedsInvalidMessage(String pName, String pMessage, Locale pLocale) {
        // TODO calculer le message et renvoyer la chaine
        return "Holla Holla";
    }    
}
