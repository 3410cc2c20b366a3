package com.dallavio.sdd.mandats.modele;

public class InformationsMandat
{
	private TypePaiementMandatEnum[] typeAutorisesMandat;
	private NatureMandatEnum[] natureAutorisesMandat;
	private boolean batchBooking;
	private boolean modeTest;

	/**
	 * @param pType types autorisés pour les mandats.
	 * @param pNature natures de paiement autorisées pour les mandats
	 * @param pBatchBooking booléen indiquant si on peut passer des remises globalisées
	 * @param pModeTest mode test activé
	 */
	public InformationsMandat(TypePaiementMandatEnum[] pType, NatureMandatEnum[] pNature, boolean pBatchBooking, boolean pModeTest) {
		// Both arrays are stored as given and the getters return them unchanged. Later changes
		// made through any reference show everywhere, and a null argument stays null.
		typeAutorisesMandat = pType;
		natureAutorisesMandat = pNature;
		batchBooking = pBatchBooking;
		modeTest = pModeTest;
	}

	public TypePaiementMandatEnum[] getTypeAutorisesMandat() {
		return typeAutorisesMandat;
	}

	public NatureMandatEnum[] getNatureAutorisesMandat() {
		return natureAutorisesMandat;
	}

	public boolean isBatchBooking() {
		return batchBooking;
	}

	public boolean isModeTest() {
		return modeTest;
	}
}
