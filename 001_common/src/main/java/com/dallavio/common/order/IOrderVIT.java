package com.dallavio.common.order;

import com.dallavio.common.account.AccountIdentifier;
import com.dallavio.common.business.bankfile.AccountIdentifierType;
import com.dallavio.common.company.Siret;
import com.dallavio.common.currency.Currency;
import com.dallavio.common.exception.CedValidationException;

import java.util.Date;

/**
 * Order contract for VIT transfer files. There are two views of the Siret. setSiret takes a Siret
 * that may not be virtual. setSiretRead and getSiretRead keep the raw string as read, which may
 * hold a virtual SIRET. Priority accepts two spellings per level, "01" or "T1" for urgent and "00"
 * or "T0" for normal, so readers must accept both. Orders sharing one payment-order index must
 * share one currency, and a currency change needs a new index.
 */
public interface IOrderVIT extends IOrder {
	
	/**
	 * get the Creation date of VIT, which is the date you send your file.
	 * 
	 * @return Creation date
	 */
	Date getCreationDate();

	/**
	 * set the Creation date of VIT, which is the date you send your file.
	 * 
	 * @param pDDMMYY creation date of VIT file.
	 */
	void setCreationDate(Date pDDMMYY);

	
	/**
	 * Get offre adresse line 1 of Debtor company (contractor)
	 * @return Adresse line 1
	 */
	String getAdress1();
	
	/**
	 * Set offre adresse line 1 of Debtor company (contractor)
	 * @param pAdress1 line 1
	 */
	void setAdress1(String pAdress1);
	
	/**
	 * Get offre adresse line 2 of Debtor company (contractor)
	 * @return Adresse line 2
	 */
	String getAdress2();
	
	/**
	 * Set offre adresse line 2 of Debtor company (contractor)
	 * @param pAdress2 for the 2nd line of the adress
	 */
	void setAdress2(String pAdress2);
	
	/**
	 * Get offre adresse line 3 of Debtor company (contractor)
	 * @return Adress line 3
	 */
	String getAdress3();
	
	/**
	 * Set offre adresse line 3 of Debtor company (contractor)
	 * @param pAdress3 for line 3 of the Offre adresse
	 */
	void setAdress3(String pAdress3);

	/**
	 * Get the siret code if it is not a virtual siret (9 first digits of company/SIREN)
	 * @return The siret code of the debtor or if virtual siret 3 first digits of company
	 */
	Siret getSiret();

	/**
	 * @param pSiretread Siret code (no virtual siret allowed)
	 */
	void setSiret(Siret pSiretread);

	/**
	 * Get the structuration type of the receiver RIB
	 * @return L= Local account 9= IBAN
	 */
	AccountIdentifierType getAccountIdentifierType();

	/**
	 * Set Structuration type for receiver RIB, L= local account, 9= IBAN
	 * @param pAccountIdentifierType to set in the file
	 */
	void setAccountIdentifierType(AccountIdentifierType pAccountIdentifierType);
	
	/**
	 * Gets the service code of the contract between Company and Bank
	 * @return the service code
	 */
	String getServiceCode();
	
	/**
	 * Set code used between the Company and the Bank
	 * @param pServiceCode of 3 digits
	 */
	void setServiceCode(String pServiceCode);
	
	/**
	 * get the contract number. Depends of sepa contract/service code and the debtor
	 * @return 14 chars of 'alphanumerical' or 'numerical' contract ID
	 */
	String getContractId();
	
	/**
	 * Set the contract ID
	 * @param pContractIdentifier to set
	 */
	void setContractId(String pContractIdentifier);
	
	/**
	 * get the Amount that will be controlled by the bank (optional)
	 * @return 15 digits
	 */
	String getMontantControle();
	
	
	/**
	 * Set the MontantControle that will be controlled by the bank (optional)
	 * @param pMontantControle to set
	 */
	void setMontantControle(String pMontantControle);
	
	
	/**
	 * Get the structuration type of the Debtor RIB/IBAN 
	 * @return  null on construction
	 */
	AccountIdentifierType getChargeAccountIdentifierType();
	
	/**
	 * Set Structuration type for Debtor RIB/IBAN
	 * @param pAccountIdentifierType (L= Local account, 9= IBAN),
	 */
	void setChargeAccountIdentifierType(AccountIdentifierType pAccountIdentifierType);
	
	/**
	 * Get The Account identifier the charge of the transaction will be applied
	 * @return account identifier
	 */
	AccountIdentifier getChargeAccountIdentifier();
	
	/**
	 * The account identifier where the charge of the transaction will be applied 
	 * @param pAccountIdentifier to set
	 */
	void setChargeAccountIdentifier(AccountIdentifier pAccountIdentifier);

	/**
	 * get currency for Charge account.
	 * (optional)if you wanted to have the charges of French Account applied on EUR Account. 
	 * @return ISO Currency code (3 chars)
	 */
	Currency getChargeCurrency();
	
	/**
	 * Set currency for charge account,(if you wanted to have the charges of French Account applied on EUR Account.) 
	 * @param pChargeCurrency code (3 chars)
	 */
	void setChargeCurrency(Currency pChargeCurrency);

	/**
	 * get Processing Priority (urgent or normal)
	 * @return "T1" or "01" for urgent , "T0" or "00" for normal
	 */
	String getPriority();

	/**
	 * Set Processing Priority
	 * @param pPriority code 2 digits 01 or T1 for urgent,00 or T0 for Normal
	 */
	void setPriority(String pPriority);
	
	/**
	 * get Qualifying Date type of the execution date to set
	 * @return 1 digit so Format 9(1)
	 */
	String getQualifDate();
	
	/**
	 * Set Qualifying date type for the execution date of the payments
	 * @param pDateQualificationType Qualification to set. Format : 9(1) (1 digit)
	 */
	void setQualifDate(String pDateQualificationType);
	
	/**
	 * Get Index for Debit type
	 * @return Index for Debit type
	 */
	String getIndexDebitType();
	
	/**
	 * Set Index for Debit type
	 * @param pDebitType PXXX
	 */
	void setIndexDebitType(String pDebitType);
	
	/**
	 * get type of the Payment Order Index
	 * The payment orders contained in this TIT type can be qualified with an index. This is needed to define the qualifying date that
	 * can be the same or different for each order index.
	 * and currency type. Therefore , all the orders of the same type must have the same currency.
	 * but if the currency changes, the Index number must be different.
	 * @return Index type + currency type. 
	 */
	IndexOrderType getIndexOrderType();
	
	/**
	 * Set the type of the PaymentOrder Index
	 * @param pIndexOrderType to set
	 */
	void setIndexOrderType(IndexOrderType pIndexOrderType);

	/**
	 * Gets the Currency of the payment order
	 * @return The currency of the payment order
	 */
	Currency getPaymentOrderCurrency();
	
	/**
	 * Set the cuurrency of payment orders for the same Index (see 5.2.1.10.1)
	 * @param pPaymentOrderCurrency Currency
	 */
	void setPaymentOrderCurrency(Currency pPaymentOrderCurrency);

	/**
	 * @param pSiretread Siret code (can contain virtual SIRET)
	 */
	void setSiretRead(String pSiretread);
	
	/**
	 * Get the siret code but full siret code can be a vitual siret
	 * so full format is 9+3(A)
	 * @return The siret code of the debtor
	 */
	String getSiretRead();

	
	/**
	 * This enum represents the different modes of charges to apply on a transaction
	 * SHA, BEN or OUR.
	 */
	public static enum CodeImputationFrais {
		/**
		 * File codes are matched by exact string equality, so each must stay unique and keep its
		 * two-digit form. For example, "14" maps back to SHA, and "014" or " 14" match nothing.
		 */
		SHA ("14"),
		BEN ("13"),
		OUR ("15");
		
		private static final String ERROR_MSD_INVALID_CODE = "Invalid Code";

		private String fileCode;
		
		// /////////////////////////////////////////////////
		// initialisations
		// /////////////////////////////////////////////////
		
		CodeImputationFrais(String pFileCode) {
			this.fileCode = pFileCode;
		}
		
		// /////////////////////////////////////////////////
		// accesseurs
		// /////////////////////////////////////////////////
		
		/**
		 * @return code that will appear in the file
		 */
		public String getFileCode() {
			return fileCode;
		}

		/**
		 * Retrieve the CodeImputationFrais associated with the given file code
		 * @param pFileCode The String file code
		 * @return the CodeImputationFrais associated with the given file code
		 * @throws com.dallavio.common.exception.CedValidationException if no code matches the given file code
		 */
		public static CodeImputationFrais _getFromFileCode(String pFileCode) throws CedValidationException {
			// Linear scan over the constants. No lookup map is kept, so adding a constant needs no
			// other change.
			for (CodeImputationFrais aCode : values() ) {
				// equals is called on the constant's code, not on the argument. A null pFileCode
				// therefore matches nothing and ends in the validation exception rather than a
				// NullPointerException.
				if (aCode.getFileCode().equals(pFileCode))
					return aCode;
			}
			// ErrorType INVALID_CODE lets callers tell an unknown code apart from other validation
			// failures. The offending value is quoted in angle brackets, so null shows as <null>.
			throw new CedValidationException(CodeImputationFrais.class, "Invalid Code for <" + pFileCode + ">",
					CedValidationException.ErrorType.INVALID_CODE);
		}
		
	}
	
	/**
	 * Enum used for the getIndexOrderType method
	 */
	public static enum IndexOrderType {
		/**
		 * Each constant pairs a one-digit file code with two flags, monoDate and monoCurrency. "1"
		 * requires a single date and a single currency per index. "4" allows several of each,
		 * while "2" and "3" relax only one of the two.
		 */
		MONO_DATE_MONO_CURRENCY ("1", true, true),
		MONO_DATE_MULTI_CURRENCIES ("2", true, false),
		MULTI_DATES_MONO_CURRENCY ("3", false, true),
		MULTI_DATES_MULTI_CURRENCIES ("4", false, false);


		private static final String ERROR_MSD_INVALID_CODE = "Invalid Code";

		/**
		 * Assigned only in the constructor and never changed afterwards.
		 */
		private String fileCode;
		private boolean monoDate;
		private boolean monoCurrency;

		// /////////////////////////////////////////////////
		// initialisations
		// /////////////////////////////////////////////////

		IndexOrderType(String pFileCode, boolean pMonoDate, boolean pMonoCurrency) {
			fileCode = pFileCode;
			monoDate = pMonoDate;
			monoCurrency = pMonoCurrency;
		}

		// /////////////////////////////////////////////////
		// accesseurs
		// /////////////////////////////////////////////////

		/**
		 * @return code that will appear in the file
		 */
		public String getFileCode() {
			return fileCode;
		}

		/**
		 * @return <code>true</code> if the index order must contain payment orders with the same date, <code>false</code> otherwise
		 */
		public boolean isMonoDate() {
			return monoDate;
		}

		/**
		 * @return not isMonoDate()
		 */
		public boolean isMultiDate() {
			// Derived from monoDate rather than stored, so the two answers can never disagree.
			return ! isMonoDate();
		}

		/**
		 * @return <code>true</code> if the index order must contain payment orders with the same currency, <code>false</code> otherwise
		 */
		public boolean isMonoCurrency() {
			return monoCurrency;
		}

		/**
		 * @return not isMonoCurrency()
		 */
		public boolean isMultiCurrency() {
			// Derived from monoCurrency, so it is always the opposite of isMonoCurrency.
			return ! isMonoCurrency();
		}

		/**
		 * Retrieve the IndexOrderType associated with the given file code
		 * @param pFileCode The String file code
		 * @return the type associated with the given file code
		 * @throws com.dallavio.common.exception.CedValidationException if no type matches the given file code
		 */
		public static IndexOrderType _getFromFileCode(String pFileCode) throws CedValidationException {
			// Same rule as CodeImputationFrais: an exact match is required. A null or unknown code
			// ends in a CedValidationException of type INVALID_CODE.
			for (IndexOrderType aCode : values() ) {
				if (aCode.getFileCode().equals(pFileCode))
					return aCode;
			}
			throw new CedValidationException(IndexOrderType.class, "Invalid Code for <" + pFileCode + ">",
					CedValidationException.ErrorType.INVALID_CODE);
		}

	}


}
