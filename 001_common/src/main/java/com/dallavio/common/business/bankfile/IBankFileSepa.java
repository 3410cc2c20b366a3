package com.dallavio.common.business.bankfile;

import com.dallavio.common.bank.Bic;
import com.dallavio.common.country.Country;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A bean for bankFile sepa PAIN.
 */
public interface IBankFileSepa extends IBankFileXml {
	
	/** 
	 * get the ctrl sum.
	 */
	BigDecimal getCtrlSum();
	
	/** 
	 * set the ctrl sum.
	 * @param ctrlSum the ctrl sum to set
	 */
	void setCtrlSum(BigDecimal ctrlSum);
	
	/** 
	 * get the message identifier.
	 * @return message Id
	 */
	String getMsgId();
	
	/** 
	 * set the message identifier.
	 * @param msgId the message Id to set
	 */
	void setMsgId(String msgId);
	
	/** 
	 * get the created date time.
	 * @return creation date
	 */
	Date getCreDtTm();
	
	/** 
	 * set the creation date time.
	 * @param creDtTm the creation date time to set
	 */
	void setCreDtTm(Date creDtTm);
	
	/** 
	 * get the initiator name.
	 * @return initiator name
	 */
	String getInitgPty_Nm();
	
	/** 
	 * set the initiator name.
	 * @param name the initiator name to set
	 */
	void setInitgPty_Nm(String name);
	
	/** 
	 * get the initiator other.
	 * @return initiator other
	 */
	String getInitgPty_Other();
	
	/** 
	 * set the initiator other.
	 * @param other the ininator to set
	 */
	void setInitgPty_Other(String other);
	
	/**
	 * get the postal address country.
	 * @return postal address country
	 */
	Country getPostalAddressCountry();
	
	/**
	 * set the postal address country.
	 * @param country postal address country
	 */
	void setPostalAddressCountry(Country country);
	
	/**
	 * get the postal address line 1.
	 * @return postal address line 1
	 */
	String getPostalAddressLine1();
	
	/**
	 * set the postal address line 1.
	 * @param addressLine1 postal address line 1
	 */
	void setPostalAddressLine1(String addressLine1);
	
	/**
	 * get the postal address line 2.
	 * @return postal address line 2
	 */
	String getPostalAddressLine2();
	
	/**
	 * set the postal address line 2.
	 * @param addressLine2 postal address line 2
	 */
	void setPostalAddressLine2(String addressLine2);
	
	/**
	 * get the postal address line 3.
	 * @return postal address line 3
	 */
	String getPostalAddressLine3();
	
	/**
	 * set the postal address line 3.
	 * @param addressLine3 postal address line 3
	 */
	void setPostalAddressLine3(String addressLine3);
	
	/**
	 * get the postal address line 4.
	 * @return postal address line 4
	 */
	String getPostalAddressLine4();
	
	/**
	 * set the postal address line 4.
	 * @param addressLine4 postal address line 4
	 */
	void setPostalAddressLine4(String addressLine4);
	
	/**
	 * get the postal address line 5.
	 * @return postal address line 5
	 */
	String getPostalAddressLine5();
	
	/**
	 * set the postal address line 5.
	 * @param addressLine5 postal address line 5
	 */
	void setPostalAddressLine5(String addressLine5);
	
	/**
	 * get the postal address line 6.
	 * @return postal address line 6
	 */
	String getPostalAddressLine6();
	
	/**
	 * set the postal address line 6.
	 * @param addressLine6 postal address line 6
	 */
	void setPostalAddressLine6(String addressLine6);
	
	/**
	 * get the postal address line 7.
	 * @return postal address line 7
	 */
	String getPostalAddressLine7();
	
	/**
	 * set the postal address line 7.
	 * @param addressLine7 postal address line 7
	 */
	void setPostalAddressLine7(String addressLine7);
	
	/**
	 * get the pain message version.
	 * @return pain version
	 */
	String getPainVersion();
	
	/**
	 * set the pain message version.
	 * @param painVersion pain version
	 */
	void setPainVersion(String painVersion);

	/**
	 * get the iso organization identifier.
	 * @return iso organization identifier
	 */
	String getOrganisationId();

	/**
	 * set the iso organization identifier.
	 * @param organisationId iso organization identifier to set
	 */
	void setOrganisationId(String organisationId);

	/**
	 * get the bank BIC.
	 * @return bank BIC
	 */
	Bic getBicBanque();

	/**
	 * set the bank BIC.
	 * @param bicBanque bank BIC to set
	 */
	void setBicBanque(Bic bicBanque);
	
}
