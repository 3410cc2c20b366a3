/*
 * Declares the read and write contract for a mandate record: paired getters and setters for
 * debtor, creditor, address, usage and lifecycle data, plus a link to a ReferentielMandats.
 * Because it extends Serializable, the fields of any implementing class must also be serializable
 * for an instance to be written out. getId, isRevoque and isAmende have no setter here, so
 * implementations supply those values themselves.
 */
package com.dallavio.sdd.mandats.modele;

import com.dallavio.sdd.mandats.modele.administration.ReferentielMandats;

import java.io.Serializable;
import java.util.Date;

public interface IMandat extends Serializable
{
	/**
	 * Identifiant numérique du mandat.
	 * 
	 * @return identifiant numérique du mandat
	 */
	Integer getId();


	String getIcs();


	void setIcs(String pIcs);


	String getRaisonSocialeDebiteur();


	void setRaisonSocialeDebiteur(String pRaisonSocialeDebiteur);


	String getLibelle();


	void setLibelle(String pLibelle);


	TypePaiementMandatEnum getType();


	void setType(TypePaiementMandatEnum pType);


	String getRum();


	void setRum(String pRum);


	Date getDateSignature();


	void setDateSignature(Date pDateSignature);


	NatureMandatEnum getNature();


	void setNature(NatureMandatEnum pNature);


	Date getDateCreation();


	void setDateCreation(Date pDateCreation);


	boolean isMandatMigre();


	void setMandatMigre(boolean pMandatMigre);


	/**
	 * Returns a primitive int, so an unknown usage count cannot be reported as null.
	 */
	int getNombreUtilisations();


	void setNombreUtilisations(int pNombreUtilisations);


	String getReferenceExterneDebiteur();


	void setReferenceExterneDebiteur(String pReferenceExterneDebiteur);


	String getCompteDebiteur();


	void setCompteDebiteur(String pCompteDebiteur);


	Date getDateUtilisation();


	void setDateUtilisation(Date pDateUtilisation);


	Date getDateRevocation();


	void setDateRevocation(Date pDateRevocation);


	String getNomCreancier();


	void setNomCreancier(String pNomCreancier);


	String getBicDebiteur();


	void setBicDebiteur(String pBicDebiteur);


	SequenceUtilisationMandatEnum getSequence();


	void setSequence(SequenceUtilisationMandatEnum pSequence);


	String getReferenceDD();


	void setReferenceDD(String pReferenceDD);


	String getLibelleDD();


	void setLibelleDD(String pLibelleDD);


	/**
	 * Identifiant du débiteur.
	 * 
	 * @return identifiant du debiteur.
	 */
	String getIdentifiantDebiteur();


	void setIdentifiantDebiteur(String pIdentifiantDebiteur);


	AmendementMandat getAmendement();


	void setAmendement(AmendementMandat pAmendement);


	Date getDateSuppression();


	void setDateSuppression(Date pDateSuppression);


	ReferentielMandats getReferentielMandats();


	void setReferentielMandats(ReferentielMandats pReferentielMandats);


	/**
	 * Read-only in this contract: there is no setter, so the result comes from the implementation
	 * and is not set through setDateRevocation.
	 */
	boolean isRevoque();


	/**
	 * Read-only like isRevoque; setAmendement is the only related setter this contract offers.
	 */
	boolean isAmende();


	/**
	 * Unlike isAmende, this flag can be set, so callers record whether an amendment is allowed
	 * separately from any AmendementMandat.
	 */
	void setAmendementPossible(boolean pAmendementPossible);


	boolean isAmendementPossible();


	String getLigneAdresse1();


	void setLigneAdresse1(String pLigneAdresse1);


	String getLigneAdresse2();


	void setLigneAdresse2(String pLigneAdresse2);


	String getCodePays();


	void setCodePays(String pCodePays);
}
