/*
 * Extends IOperationSepa with a creditor postal address made of a Country and seven text lines, an
 * operation reference, a typed CodeMotifEconomique and PaymentPurpose, and a String form of the
 * motif code. It is the shared parent of IOperationSCTMono and IOperationXCT.
 */
package com.dallavio.common.operation;

import com.dallavio.common.business.bankfile.CodeMotifEconomique;
import com.dallavio.common.business.bankfile.PaymentPurpose;
import com.dallavio.common.country.Country;

public interface IOperationSCT extends IOperationSepa
{
	Country getCreditorPostalAddressCountry();

	void setCreditorPostalAddressCountry(Country creditorPostalAddressCountry);

	String getCreditorPostalAddressLine1();

	void setCreditorPostalAddressLine1(String creditorPostalAddressLine1);

	String getCreditorPostalAddressLine2();

	void setCreditorPostalAddressLine2(String creditorPostalAddressLine2);

	String getCreditorPostalAddressLine3();

	void setCreditorPostalAddressLine3(String creditorPostalAddressLine3);

	String getCreditorPostalAddressLine4();

	void setCreditorPostalAddressLine4(String creditorPostalAddressLine4);

	String getCreditorPostalAddressLine5();

	void setCreditorPostalAddressLine5(String creditorPostalAddressLine5);

	String getCreditorPostalAddressLine6();

	void setCreditorPostalAddressLine6(String creditorPostalAddressLine6);

	String getCreditorPostalAddressLine7();

	void setCreditorPostalAddressLine7(String creditorPostalAddressLine7);

	/**
	 * The motif code is held both typed here and as text through getCodeMotifEconomiqueRead;
	 * nothing in this interface ties the two together, so each is set on its own.
	 */
	CodeMotifEconomique getCodeMotifEconomique();
	
	void setCodeMotifEconomique(CodeMotifEconomique pCodeMotifEconomique);

	String getRefOperation();

	void setRefOperation(String pRefOperation);
	
	PaymentPurpose getPaymentPurpose();
	
	void setPaymentPurpose(PaymentPurpose pPaymentPurpose);

	public void setCodeMotifEconomiqueRead(String pCodeMotifEconomiqueRead);
	public String getCodeMotifEconomiqueRead();

}
