/*
 * Catalogue of invalid-data errors for a bank file, each constant tying an InvalidDataLevel to a
 * string key. The level places the error at file, order, operation or field scope, and the key is
 * what getValeur returns, so callers read both through the two getters rather than through the
 * constant name.
 */
package com.dallavio.common.exception;

import com.dallavio.common.exception.CedInvalidBankFileDataException.InvalidDataLevel;

public enum InvalidDataErrorCode {
	/**
	 * 1.1: Type de fichier non reconnu
	 */
	INVALID_FILE_TYPE(InvalidDataLevel.LEVEL_FILE, "msg.invalid.file.type"),
	/**
	 * Type inconnu ou non supporte
	 */
	INVALID_UNKNOWN_TYPE(InvalidDataLevel.LEVEL_FILE, "msg.invalid.unknown.type"),
	/**
	 * Longueur de ligne incorrecte
	 */
	INVALID_LINE_LENGTH(InvalidDataLevel.LEVEL_FILE, "invalid.line.length"),
	/**
	 * Element détaché
	 */
	INVALID_UNATTACHED_ELEMENT_IN_FILE(InvalidDataLevel.LEVEL_FILE, "invalid.unattached.element.in.file"),
	/**
	 * Ordre non cloture
	 */
	INVALID_ORDER_NOT_CLOSED(InvalidDataLevel.LEVEL_ORDER, "msg.invalid.order.not.closed"),
	/**
	 * Ordre vide
	 */
	INVALID_ORDER_EMPTY(InvalidDataLevel.LEVEL_ORDER, "msg.invalid.order.empty"),
	/**
	 * Element détaché dans un ordre
	 */
	INVALID_UNATTACHED_ELEMENT_IN_ORDER(InvalidDataLevel.LEVEL_ORDER, "invalid.unattached.element.in.order"),
	/**
	 * Operation detail non autorisée
	 */
	INVALID_MULTI_OPERATION_DETAIL(InvalidDataLevel.LEVEL_OPERATION, "invalid.multi.operation.detail"),
	/**
	 * ID Entreprise
	 */
	INVALID_COMPANY_IDENTIFIER(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.company.identifier"),
	/**
	 * Date
	 */
	INVALID_DATE(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.date"),
	/**
	 * Identifiant compte
	 */
	INVALID_ACCOUNT_IDENTIFIER(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.account.identifier"),
	/**
	 * SPE
	 */
	UNAUTHORIZED_CREDITOR_ACCOUNT_IDENTIFIER_FOR_IBANONLY(InvalidDataLevel.LEVEL_OPERATION, "msg.unauthorized.creditor.account.identifier.ibanOnly"), 
	/**
	 * Debtor counterpart of the previous constant, at operation level with its own key.
	 */
	UNAUTHORIZED_DEBTOR_ACCOUNT_IDENTIFIER_FOR_IBANONLY(InvalidDataLevel.LEVEL_OPERATION, "msg.unauthorized.debtor.account.identifier.ibanOnly"), 
	/**
	 * Adresse incorrecte
	 */
	INVALID_DEBTOR_ADDRESS(InvalidDataLevel.LEVEL_OPERATION, "msg.invalid.debtor.address"),
	/**
	 * Montant
	 */
	INVALID_AMOUNT(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.amount"),
	/**
	 * BIC incorrect
	 */
	INVALID_BIC(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.bic"),
	/**
	 * Code ISO du pays
	 */
	INVALID_COUNTRY(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.country"),
	/**
	 * Nombre d'operations
	 */
	INVALID_NBR_OPERATION(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.number.operation"),
	/**
	 * Code monnaie
	 */
	INVALID_CURRENCY(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.currency"),
	/**
	 * Type de transaction ou code fonction
	 */
	INVALID_CODE(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.code"),
	/**
	 * Taux de change
	 */
	INVALID_EXCHANGE_RATE(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.exchange.rate"),
	/**
	 * Nombre
	 */
	INVALID_NUMBER(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.number"),
	/**
	 * Champ
	 */
	INVALID_FIELD(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.field"),
	/**
	 * Champ vide
	 */
	EMPTY_FIELD(InvalidDataLevel.LEVEL_FIELD, "msg.invalid.field.empty"),
	
	/**
	 * Amount controls exist at two scopes: this one is raised against an order, the next against
	 * the whole file.
	 */
	INVALID_ORDER_AMOUNT_CTRL(InvalidDataLevel.LEVEL_ORDER, "invalid.order.amount.control"),
    INVALID_FILE_AMOUNT_CTRL(InvalidDataLevel.LEVEL_FILE, "invalid.file.amount.control"),
    /**
     * Order-level check on the nature of an order.
     */
    INVALID_ORDER_NATURE(InvalidDataLevel.LEVEL_ORDER, "invalid.order.natrue"),
    
    /**
     * Order-level limit on the number of operations in an order.
     */
    LIMIT_ORDER_NB_OPERATIONS(InvalidDataLevel.LEVEL_ORDER, "msg.erreur.nombreOperations.fichier.non.autorise");
	
	/**
	 * Both fields are set once by the constructor and have no setters, so each constant's level
	 * and key stay fixed.
	 */
	private InvalidDataLevel invalidDataLevel;
	private String codeParsing;
	
	/**
	 * Returns the key string given in the constant's declaration, for example msg.invalid.date for
	 * INVALID_DATE.
	 */
	public String getValeur() {
		return codeParsing;
	}
	
	/**
	 * Enum constructors are implicitly private, so only the constants above create values.
	 */
	InvalidDataErrorCode(InvalidDataLevel pInvalidDataLevel, String pCodeParsing) {
		invalidDataLevel = pInvalidDataLevel;
		codeParsing = pCodeParsing;
	}
	
	/**
	 * @return invalidDataLevel
	 */
	public InvalidDataLevel getInvalidDataLevel() {
		return invalidDataLevel;
	}
	
}
