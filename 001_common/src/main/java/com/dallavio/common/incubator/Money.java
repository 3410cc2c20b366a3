/*
 * Holds a money amount with its currency and display locale. setAmountString drives the main path:
 * _formatAmountToLocaleRoot strips spaces and resolves commas into a dot-decimal string, that
 * string goes through xSetField, and the stored amountString is parsed with Locale.ROOT into
 * amount via setAmount. getAmountString goes the other way and prints amount in a chosen locale
 * using the currency's fraction digits. The isRounded correlated check, backed by
 * isRoundedAmountFormatted, fails when amount has more decimals than the currency allows, because
 * printing it would then round.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.business.utils.hibernateValidator.DynamicCallbackCondition;
import com.dallavio.common.business.utils.hibernateValidator.DynamicJavaCondition;
import com.dallavio.common.business.utils.hibernateValidator.IDynamicCallbackValidation;
import com.dallavio.common.business.utils.hibernateValidator.ManyCorrelatedFieldsConditions;
import com.dallavio.common.business.utils.hibernateValidator.ManyDynamicJavaConditions;
import com.dallavio.common.business.utils.hibernateValidator.MinStrict;
import com.dallavio.common.business.utils.hibernateValidator.TodayOrFuture;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.exception.CedHbvValidationException;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import javax.validation.constraints.Digits;
import javax.validation.constraints.NotNull;

/**
 * getCorrelatedFiedsInvalidMessage matches the name isRounded to append its extra text, while
 * isCorrelatedFieldsValid ignores the name.
 */
@ManyCorrelatedFieldsConditions(
@DynamicCallbackCondition (name="isRounded",  message="Rounded")
)

@ManyDynamicJavaConditions({
// These condition strings call getAmount and getCurrency().getIsoAlpha3Code() on the value, so
// renaming those getters leaves compilation intact and shows up only when the strings are
// evaluated.
@DynamicJavaCondition(condition = "value.getAmount().intValue() > 9", evaluateOnlyIf = "value.getAmount().intValue() > 0" , messageDynamicPart="new String(\"09 \") + value.getCurrency().getIsoAlpha3Code()", message="{com.dallavio.common.money.messageAmount10}")
,@DynamicJavaCondition(condition = "value.getAmount().intValue() > 8", evaluateOnlyIf = "value.getAmount().intValue() > 0" , messageDynamicPart="new String(\"08 \") + value.getCurrency().getIsoAlpha3Code()", message="{com.dallavio.common.money.messageAmount10}")
})

public class Money
	extends HbvBusinessObject<Long> implements IDynamicCallbackValidation
{
	// The constructor applies this only after the amount string is set, and setFormattingLocale
	// replaces it by plain assignment without going through xSetField.
	public final static Locale DEFAULT_FORMATTING_LOCALE = Locale.FRANCE;


	
	/**
	 * Amount Value & Amount String Representation
	 */
	@NotNull
	@MinStrict(0)
	@DynamicJavaCondition(condition = "value.intValue() > 22", evaluateOnlyIf = "value.intValue() > 0" , messageDynamicPart="new String(\"22\")", message="{com.dallavio.common.money.messageAmount10}")
	BigDecimal amount;
	@NotNull
	Currency currency;
	@NotNull
	Locale formattingLocale;
	

	@NotNull
	@Digits(fraction=2,integer=4)
	String amountString;
	

    String unformatedStringAmount;
	/**
	 * Date Values
	 */
	@TodayOrFuture
	Date dateTest;
	public Date getDateTest() {
		return dateTest;
	}
	
	public void setDateTest(Date pDateTest) throws CedHbvValidationException
	{
		xSetField("dateTest", pDateTest);
	}
	


	
	/**
	 * All In One Constructor 
	 * Warning : Default Formatting Locale = FRANCE + Field Access for validation System
	 * @param pAmountFormatted
	 * @param pCurrency
	 * @throws CedHbvValidationException 
	 * @throws ParseException 
	 */
	public  Money(String pAmountFormatted, Currency pCurrency) throws ParseException, CedHbvValidationException
	{
		super(HbvValidationPolicy.JSF_VALIDATION);
		this.currency = pCurrency;
		setAmountString(pAmountFormatted);
		formattingLocale = DEFAULT_FORMATTING_LOCALE;
	}


	
	/**
	 * Amount Getter & Setter
	 * @return
	 */
	public BigDecimal getAmount()
	{
		return amount;
	}
	public void setAmount(BigDecimal pAmount) throws CedHbvValidationException
	{
		xSetField("amount", pAmount);
	}
	
	/**
	 * Currency Getter & Setter
	 * @return
	 */
	public Currency getCurrency()
	{
		return currency;
	}
	public void setCurrency(Currency pCurrency) throws CedHbvValidationException
	{
		xSetField("currency", pCurrency);
	}



	/**
	 * Formatting Locale Getter & Setter
	 * @return
	 */
	public Locale getFormattingLocale()
	{
		return formattingLocale;
	}
	public void setFormattingLocale(Locale pFormattingLocale)
	{
		this.formattingLocale = pFormattingLocale;
	}
	

	
	/**
	 * Formated Amount Getter & Setter
	 * @return
	 * @throws ParseException 
	 */
    public void setAmountString(String pAmountString) throws ParseException, CedHbvValidationException
    {
    	// Normalize to the Locale.ROOT format
    	String aFormattedAmount = _formatAmountToLocaleRoot(pAmountString);
    	// Assign the string representation
    	xSetField("amountString", aFormattedAmount);
        // Affect amount
      DecimalFormat aNumberFormat = (DecimalFormat)NumberFormat.getInstance(Locale.ROOT);
      aNumberFormat.setParseBigDecimal(true);
      // Parsing with setParseBigDecimal yields a BigDecimal directly rather than a double, so
      // 12.345 keeps scale 3, which isRoundedAmountFormatted depends on; the value parsed is read
      // back from the amountString field, not from the local string.
      setAmount((BigDecimal)aNumberFormat.parse(amountString));
    }
    
    public String getAmountString() throws ParseException 
	{
		return getAmountString(formattingLocale);
	}

    public String getAmountString(Locale pFormattingLocale) throws ParseException 
	{						
    	// When the stored string fails its own constraints, for example more than four integer or
    	// two fraction digits under @Digits, that raw text is returned as is instead of formatting
    	// amount.
    	if(this.isPropertyValid("amountString") == false)
    	{
    		return amountString;
    	}
		
	      DecimalFormat aNumberFormat = (DecimalFormat)NumberFormat.getInstance(pFormattingLocale);
	      // Min and max both come from the currency, so with 2 digits and the French locale 1234.5
	      // prints as 1234,50 with a grouping space, and 12.345 is cut to 12,34 under
	      // DecimalFormat's default half-even rounding.
	      aNumberFormat.setMaximumFractionDigits(currency.getDefaultFractionDigits());  // Set the max number of fraction digits based on the currency
	      aNumberFormat.setMinimumFractionDigits(currency.getDefaultFractionDigits());  // Set the min number of fraction digits based on the currency
	      String aFormattedAmout= aNumberFormat.format(amount);
	      return aFormattedAmout;
	}



    /**
	 * Helpers
	 */
    public boolean isRoundedAmountFormatted() 
    {
    	// Scale counts the digits after the point: 12.345 has scale 3, which is above a 2-digit
    	// currency, so this returns true, while 12.3 or 12 return false.
    	boolean isRounded = (amount.scale() > currency.getDefaultFractionDigits());
    	return isRounded;
	}


    
	
	@Override
	public boolean isCorrelatedFieldsValid(String pName)
	{
		// Valid means not rounded, and this result is the same for every rule name.
		return (false == isRoundedAmountFormatted());
	}

	@Override
	public String getCorrelatedFiedsInvalidMessage(String pName, String pMessage, Locale pLocale)
	{
		// Only the isRounded rule gets the suffix, and any other name returns the message
		// unchanged.
		if(pName.equals("isRounded") == true)
		{
			return pMessage + ": C'est arroundi !!";
		}
		return pMessage;
	}

	
	
	/*
	 * 
	 * 
		2) Monte Carlo TU
        Posibles:
    1111111111	                                  invalid
    1.111111111	                                  Invalid
    1,111111111	                                  Invalid
    111,111111	                                  Invalid
    111.111111	                                  Invalid
    
    111,11 	                                   OK DOUBTFUL
    111.11 	                                   OK
    111    	                                   OK
    
    1 111,11 	                                   OK DOUBTFUL
    1 111.11 	                                   OK
    1 111    	                                   OK
    

    	 */
    public static String _formatAmountToLocaleRoot(String pFormattedAmount)
    {
	    // Spaces are removed first, so 1 111,11 becomes 1111,11 before commas are examined; a
	    // string with no comma returns here, so 1 111.11 gives 1111.11.
	    String aLocaleRootFormattedAmount = pFormattedAmount.replaceAll(" ", "");
	    int aFirstCommaIndex = aLocaleRootFormattedAmount.indexOf(',') ;
	    if(aFirstCommaIndex < 0)
	    {
	    	 return aLocaleRootFormattedAmount;
	    }
	    
	    boolean aIsManyComma = (aFirstCommaIndex >= 0) && (aFirstCommaIndex != aLocaleRootFormattedAmount.lastIndexOf(',')) ;
	    boolean aIsPoint = pFormattedAmount.indexOf('.') >= 0;
	    
	    
	    // Several commas, or any point, mark the commas as thousand separators, which are dropped:
	    // 1,111,111 gives 1111111 and 1,111.5 gives 1111.5.
	    if( aIsManyComma || aIsPoint)
	    {
	    	// Assume that comma are 1000 separator
		    aLocaleRootFormattedAmount = aLocaleRootFormattedAmount.replaceAll(",", "");
		    return aLocaleRootFormattedAmount;
	    }
	    
	    else
	    {
	    	int aLastCommaIndex =  aLocaleRootFormattedAmount.lastIndexOf(',') ;
		    // Assume that comma is a decimal separator
	    	boolean aIsOnlyOneComma = ( aFirstCommaIndex >= 0) && (aLastCommaIndex == aFirstCommaIndex); 
	    	int aNbrDigitAfterComma = aLocaleRootFormattedAmount.length() - (aLastCommaIndex +1);
	    	// A single comma counts as a decimal separator only with at most two digits after it:
	    	// 1111,11 becomes 1111.11, while 1,111 is returned unchanged, comma included.
	    	if(aIsOnlyOneComma && (aNbrDigitAfterComma <= 2) )
	    	{
	    		aLocaleRootFormattedAmount = aLocaleRootFormattedAmount.replaceAll(",", ".");
	    	}
		    return aLocaleRootFormattedAmount;
	    }
	    	
	}
    

    // Returns true for exactly one comma and no point, the case where the comma could be decimal
    // or thousands, such as 111,11 or 1,111.
    public boolean isDoubtfulAmount( String pFormattedAmount)
    {
	    int aFirstCommaIndex = pFormattedAmount.indexOf(',');
   	    boolean aIsOnlyOneComma = ( aFirstCommaIndex >= 0) && (pFormattedAmount.lastIndexOf(',') == aFirstCommaIndex);
   	    boolean aIsPoint = pFormattedAmount.indexOf('.') >= 0;

   	    return aIsOnlyOneComma && ! aIsPoint;
    }


	private static final long serialVersionUID = 1L;

	
}
