/*
 * Carries a direct-debit mandate across the web-service boundary as a JAXB-bound XML element, with
 * JAXB reading and writing the fields directly. String fields pass through StringAdapter, nature
 * through NatureMandatAdapter, and dates are written as schema dates. The IMandat constructor
 * flattens a mandate and its optional amendment into these fields. toMandat goes the other way: it
 * rebuilds a Mandat, turns the sequence and type codes back into enums, checks the country code,
 * and collects every conversion error into one exception thrown at the end. equals and hashCode
 * compare the same field set, which leaves out the five amendment dates and version.
 */
package com.dallavio.sdd.mandats.facade.rest.dto;

import com.dallavio.sdd.mandats.facade.rest.dto.adapter.NatureMandatAdapter;
import com.dallavio.sdd.mandats.facade.rest.dto.adapter.StringAdapter;
import com.dallavio.sdd.mandats.fonctions.importexport.validators.CountryCode;
import com.dallavio.sdd.mandats.modele.AmendementMandat;
import com.dallavio.sdd.mandats.modele.IMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.NatureMandatEnum;
import com.dallavio.sdd.mandats.modele.SequenceUtilisationMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatEnum;
import com.dallavio.sdd.mandats.services.ChampMandatInvalideException;
import com.dallavio.sdd.mandats.services.ListeGestionMandatException;
import com.dallavio.sdd.mandats.utils.CodeErreurEnum;
import com.dallavio.sdd.mandats.utils.MetierValidateur;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.StringUtils;
import org.hibernate.validator.constraints.Length;

/**
 * Objet de transfert de mandat entre les WS et leurs clients.
 *
 */
@XmlRootElement(name = "Mandat")
@XmlAccessorType(XmlAccessType.FIELD)
public class MandatDTO {

	/**
	 * Every String field is read and written through StringAdapter, so the value seen here is
	 * whatever that adapter produces from the XML text, not necessarily the raw text.
	 */
	@XmlElement(name = "Ics")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String ics;

	@XmlElement(name = "NomCreancier")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String nomCreancier;

	@XmlElement(name = "BicDebiteur")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String bicDebiteur;

	@XmlElement(name = "CompteDebiteur")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String compteDebiteur;

	@XmlElement(name = "RaisonSocialeDebiteur")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String raisonSocialeDebiteur;

	/**
	 * The length bounds only take effect when a Bean Validation run is made on this object;
	 * toMandat copies rum as is without checking them.
	 */
	@Length(min = 1, max = 35)
	@XmlElement(name = "Rum")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String rum;

	/**
	 * A minimum of 0 lets an empty label through, unlike rum, whose minimum is 1.
	 */
	@Length(min = 0, max = 35)
	@XmlElement(name = "Libelle")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String libelle;

	/**
	 * The CORE default survives unmarshalling when the XML has no Nature element, because JAXB
	 * builds the object with the no-arg constructor and leaves absent fields untouched. The
	 * IMandat constructor, however, overwrites it even with null.
	 */
	@XmlElement(name = "Nature")
	@XmlJavaTypeAdapter(NatureMandatAdapter.class)
	private NatureMandatEnum nature = NatureMandatEnum.CORE;

	/**
	 * The type is kept as a code string rather than the enum, so an unknown code is accepted
	 * during unmarshalling and is only rejected in toMandat.
	 */
	@XmlElement(name = "Type")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String type = TypePaiementMandatEnum.PONCTUEL.getCode();

	/**
	 * Stored as a code string like type; the PREMIER code stays in place unless a caller or the
	 * IMandat constructor supplies a non-null sequence.
	 */
	@XmlElement(name = "Sequence")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String sequence = SequenceUtilisationMandatEnum.PREMIER.getCode();

	/**
	 * Declared as xs:date, so only the date part is written to XML.
	 */
	@XmlElement(name = "DateSignature")
	@XmlSchemaType(name = "date")
	private Date dateSignature;

	@XmlElement(name = "DateUtilisation")
	@XmlSchemaType(name = "date")
	private Date dateUtilisation;

	@XmlElement(name = "DateRevocation")
	@XmlSchemaType(name = "date")
	private Date dateRevocation;

	/**
	 * As a primitive int, it has no absent state: a missing element leaves 0, and the value is
	 * always written.
	 */
	@XmlElement(name = "NombreUtilisations")
	private int nombreUtilisations = 0;

	@XmlElement(name = "ReferenceExterneDebiteur")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String referenceExterneDebiteur;

	@XmlElement(name = "DateCreation")
	@XmlSchemaType(name = "date")
	private Date dateCreation;

	/**
	 * A primitive boolean, so it defaults to false when the element is missing.
	 */
	@XmlElement(name = "MandatMigre")
	private boolean mandatMigre;

	@XmlElement(name = "ReferenceDD")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String referenceDD;

	@XmlElement(name = "LibelleDD")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String libelleDD;

	@XmlElement(name = "IdentifiantDebiteur")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String identifiantDebiteur;

	/**
	 * This and the other Origine fields are filled only from the mandate's amendment; toMandat
	 * reads them back to decide whether to rebuild an amendment.
	 */
	@XmlElement(name = "NomCreancierOrigine")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String nomCreancierOrigine;

	@XmlElement(name = "IcsOrigine")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String icsOrigine;
	
	@XmlElement(name = "BicDebiteurOrigine")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String bicDebiteurOrigine;

	@XmlElement(name = "CompteDebiteurOrigine")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String compteDebiteurOrigine;

	@XmlElement(name = "DateSuppression")
	@XmlSchemaType(name = "date")
	private Date dateSuppression;
	
	@XmlElement(name = "RumOrigine")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String rumOrigine;
	
	/**
	 * This and the other DateAmendement fields only flow outward, from the IMandat constructor to
	 * XML; toMandat never copies them into the AmendementMandat.
	 */
	@XmlElement(name = "DateAmendementRum")
	@XmlSchemaType(name = "date")
	private Date dateAmendementRum;
	
	@XmlElement(name = "DateAmendementNomCreancier")
	@XmlSchemaType(name = "date")
	private Date dateAmendementNomCreancier;
	
	@XmlElement(name = "DateAmendementIcs")
	@XmlSchemaType(name = "date")
	private Date dateAmendementIcs;
	
	@XmlElement(name = "DateAmendementBicDebiteur")
	@XmlSchemaType(name = "date")
	private Date dateAmendementBicDebiteur;
	
	@XmlElement(name = "DateAmendementCompteDebiteur")
	@XmlSchemaType(name = "date")
	private Date dateAmendementCompteDebiteur;

	/**
	 * Limited to 70 characters when Bean Validation runs; toMandat copies both address lines
	 * without checking their length.
	 */
	@XmlElement(name = "LigneAdresse1")
	@XmlJavaTypeAdapter(StringAdapter.class)
	@Length(max=70)
	private String ligneAdresse1;

	@XmlElement(name = "LigneAdresse2")
	@XmlJavaTypeAdapter(StringAdapter.class)
	@Length(max=70)
	private String ligneAdresse2;

	@XmlElement(name = "CodePays")
	@XmlJavaTypeAdapter(StringAdapter.class)
	@CountryCode
	private String codePays;
	
	/**
	 * Defaults to "1.01". Neither conversion reads or sets it, so a DTO built from a mandate
	 * always reports this value unless setVersion is called.
	 */
	@XmlElement(name = "Version")
	@XmlJavaTypeAdapter(StringAdapter.class)
	private String version = "1.01";
	
	/**
	 * Constructeur par défaut.
	 */
	public MandatDTO() {
	}

	/**
	 * Construit en DTO en fonction de l'objet mandat passé en paramètre.
	 */
	public MandatDTO(IMandat mandat) {
		// A null mandate leaves every field at its declared default, the same as the no-arg
		// constructor.
		if (mandat != null) {
			// Without an amendment, the five origin values and the five amendment dates stay null.
			if (mandat.getAmendement() != null) {
				setBicDebiteurOrigine(mandat.getAmendement().getBicDebiteurOrigine());
				setCompteDebiteurOrigine(mandat.getAmendement().getCompteDebiteurOrigine());
				setIcsOrigine(mandat.getAmendement().getIcsOrigine());
				setNomCreancierOrigine(mandat.getAmendement().getNomCreancierOrigine());
				setRumOrigine(mandat.getAmendement().getRumOrigine());
				setDateAmendementRum(mandat.getAmendement().getDateRumOrigine());
				setDateAmendementNomCreancier(mandat.getAmendement().getDateNomCreancierOrigine());
				setDateAmendementIcs(mandat.getAmendement().getDateIcsOrigine());
				setDateAmendementBicDebiteur(mandat.getAmendement().getDateBicDebiteurOrigine());
				setDateAmendementCompteDebiteur(mandat.getAmendement().getDateCompteDebiteurOrigine());
			}
			setIcs(mandat.getIcs());
			setBicDebiteur(mandat.getBicDebiteur());
			setCompteDebiteur(mandat.getCompteDebiteur());
			setDateCreation(mandat.getDateCreation());
			setDateRevocation(mandat.getDateRevocation());
			setDateSignature(mandat.getDateSignature());
			setDateSuppression(mandat.getDateSuppression());
			setDateUtilisation(mandat.getDateUtilisation());
			setIdentifiantDebiteur(mandat.getIdentifiantDebiteur());
			setLibelle(mandat.getLibelle());
			setLibelleDD(mandat.getLibelleDD());
			setMandatMigre(mandat.isMandatMigre());
			// Copied without a null check, so a mandate with no nature replaces the CORE default
			// with null, unlike sequence and type below.
			setNature(mandat.getNature());
			setNomCreancier(mandat.getNomCreancier());
			setNombreUtilisations(mandat.getNombreUtilisations());
			setRaisonSocialeDebiteur(mandat.getRaisonSocialeDebiteur());
			setReferenceDD(mandat.getReferenceDD());
			setReferenceExterneDebiteur(mandat.getReferenceExterneDebiteur());
			setRum(mandat.getRum());
			// Only a non-null enum overwrites the default code. A mandate without a sequence
			// therefore still carries the PREMIER code, and one without a type still carries the
			// PONCTUEL code.
			if (mandat.getSequence() != null) {
				setSequence(mandat.getSequence().getCode());
			}
			if (mandat.getType() != null) {
				setType(mandat.getType().getCode());
			}

			setLigneAdresse1(mandat.getLigneAdresse1());
			setLigneAdresse2(mandat.getLigneAdresse2());
			setCodePays(mandat.getCodePays());
		}
	}

	/**
	 * Convertis le DTO en objet mandat.
	 */
	public Mandat toMandat() throws ListeGestionMandatException {
		// The exception is created up front, bound to the mandate being built, so that invalid
		// fields can be gathered and reported together instead of stopping at the first one.
		Mandat mandat = new Mandat();
		ListeGestionMandatException exc = new ListeGestionMandatException(mandat);
		
		// A second, untouched AmendementMandat is the reference for "nothing set". This relies on
		// AmendementMandat.equals comparing the origin values.
		AmendementMandat amendementMandat = new AmendementMandat();
		AmendementMandat amendementMandatVide = new AmendementMandat();
		
		amendementMandat.setBicDebiteurOrigine(getBicDebiteurOrigine());
		amendementMandat.setCompteDebiteurOrigine(getCompteDebiteurOrigine());
		amendementMandat.setIcsOrigine(getIcsOrigine());
		amendementMandat.setNomCreancierOrigine(getNomCreancierOrigine());
		amendementMandat.setRumOrigine(getRumOrigine());
		
		// If any of the five origin values differs from an empty amendment, the amendment is
		// attached; otherwise it is set to null. For example, a DTO with only rumOrigine filled
		// still gets an amendment carrying that one value and no amendment dates.
		if (!amendementMandat.equals(amendementMandatVide)) {
			mandat.setAmendement(amendementMandat);
		} else {
			mandat.setAmendement(null);
		}
		
		mandat.setIcs(getIcs());
		mandat.setBicDebiteur(getBicDebiteur());
		mandat.setCompteDebiteur(getCompteDebiteur());
		mandat.setDateCreation(getDateCreation());
		mandat.setDateRevocation(getDateRevocation());
		mandat.setDateSignature(getDateSignature());
		mandat.setDateSuppression(getDateSuppression());
		mandat.setDateUtilisation(getDateUtilisation());
		mandat.setIdentifiantDebiteur(getIdentifiantDebiteur());
		mandat.setLibelle(getLibelle());
		mandat.setLibelleDD(getLibelleDD());
		mandat.setMandatMigre(isMandatMigre());
		mandat.setNature(getNature());
		mandat.setNombreUtilisations(getNombreUtilisations());
		mandat.setNomCreancier(getNomCreancier());
		mandat.setRaisonSocialeDebiteur(getRaisonSocialeDebiteur());
		mandat.setReferenceDD(getReferenceDD());
		mandat.setReferenceExterneDebiteur(getReferenceExterneDebiteur());
		mandat.setRum(getRum());
		try {
			// getFromCode signals an unrecognised code with ChampMandatInvalideException. The
			// error is recorded and conversion continues, and the sequence is not set by this
			// call.
			mandat.setSequence(SequenceUtilisationMandatEnum.getFromCode(getSequence()));
		} catch (ChampMandatInvalideException e) {
			exc.ajouter(e);
		}
		try {
			// Same collect-and-continue handling as sequence, so a bad type and a bad sequence
			// both end up in the one thrown exception.
			mandat.setType(TypePaiementMandatEnum.getFromCode(getType()));
		} catch (ChampMandatInvalideException e) {
			exc.ajouter(e);
		}

		mandat.setLigneAdresse1(getLigneAdresse1());
		mandat.setLigneAdresse2(getLigneAdresse2());
		// A null or empty country code is skipped and leaves the mandate's country unset. Only a
		// non-empty value is validated.
		if (StringUtils.isNotEmpty(getCodePays())) {
			if (MetierValidateur.isCodePaysValide(getCodePays())) {
				mandat.setCodePays(getCodePays());
			} else {
				// The error carries code 037, the CODE_PAYS field, the rejected value, and the
				// same value again as a message argument.
				exc.ajouter(new ChampMandatInvalideException(CodeErreurEnum.SEPAMandats_ERR_CTRL_037, ChampMandatEnum.CODE_PAYS, getCodePays(), new String[] { getCodePays() }));
			}
		}
		// Checked only after every field has been copied, so the thrown exception's mandate is
		// fully filled apart from the rejected fields. For example, a bad type code plus a bad
		// country code give two entries and a single throw.
		if (exc.getExceptions().size() > 0) {
			throw exc;
		}
		return mandat;
	}

	public String getIcs() {
		return ics;
	}

	public void setIcs(String ics) {
		this.ics = ics;
	}

	public String getNomCreancier() {
		return nomCreancier;
	}

	public void setNomCreancier(String nomCreancier) {
		this.nomCreancier = nomCreancier;
	}

	public String getBicDebiteur() {
		return bicDebiteur;
	}

	public void setBicDebiteur(String bic) {
		bicDebiteur = bic;
	}

	public String getCompteDebiteur() {
		return compteDebiteur;
	}

	public void setCompteDebiteur(String compteDebiteur) {
		this.compteDebiteur = compteDebiteur;
	}

	public String getRaisonSocialeDebiteur() {
		return raisonSocialeDebiteur;
	}

	public void setRaisonSocialeDebiteur(String raisonSocialeDebiteur) {
		this.raisonSocialeDebiteur = raisonSocialeDebiteur;
	}

	public String getRum() {
		return rum;
	}

	public void setRum(String rum) {
		this.rum = rum;
	}

	public String getLibelle() {
		return libelle;
	}

	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	public NatureMandatEnum getNature() {
		return nature;
	}

	public void setNature(NatureMandatEnum nature) {
		this.nature = nature;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public Date getDateSignature() {
		return dateSignature;
	}

	public String getDateSignatureAsString() {
		// A new SimpleDateFormat is made on each call because that class is not safe to share
		// between threads. It formats in the JVM default time zone; a null date yields null rather
		// than a string.
		return dateSignature != null ? new SimpleDateFormat("yyyy-MM-dd").format(dateSignature) : null;
	}

	/**
	 * Parses the yyyy-MM-dd form with a new formatter. Text that cannot be parsed silently clears
	 * the date to null instead of throwing, so callers cannot tell a bad input from an absent one.
	 */
	public void setDateSignature(String dateSignature) {
		try {
			// DateFormat.parse stops at the end of the matched date and ignores any trailing text.
			// The formatter is also lenient by default, so an out-of-range month or day rolls over
			// into a later date rather than failing.
			this.dateSignature = new SimpleDateFormat("yyyy-MM-dd").parse(dateSignature);
		} catch (ParseException e) {
			this.dateSignature = null;
		}
	}

	/**
	 * This overload is the one the IMandat constructor uses. String overloads exist only for
	 * signature, usage, revocation and creation dates.
	 */
	public void setDateSignature(Date dateSignature) {
		this.dateSignature = dateSignature;
	}
	
	
	public Date getDateUtilisation() {
		return dateUtilisation;
	}

	public void setDateUtilisation(Date dateUtilisation) {
		this.dateUtilisation = dateUtilisation;
	}

	/**
	 * Same parsing rules as the String form of setDateSignature: a yyyy-MM-dd pattern, lenient,
	 * and failure clears the field to null.
	 */
	public void setDateUtilisation(String dateUtilisation) {
		try {
			this.dateUtilisation = new SimpleDateFormat("yyyy-MM-dd").parse(dateUtilisation);
		} catch (ParseException e) {
			this.dateUtilisation = null;
		}
	}

	public Date getDateRevocation() {
		return dateRevocation;
	}

	public void setDateRevocation(Date dateRevocation) {
		this.dateRevocation = dateRevocation;
	}

	/**
	 * Same parsing rules as the String form of setDateSignature; an unparsable text removes any
	 * revocation date previously set.
	 */
	public void setDateRevocation(String dateRevocation) {
		try {
			this.dateRevocation = new SimpleDateFormat("yyyy-MM-dd").parse(dateRevocation);
		} catch (ParseException e) {
			this.dateRevocation = null;
		}
	}

	public int getNombreUtilisations() {
		return nombreUtilisations;
	}

	/**
	 * No range check is made, so a negative count is stored and passed on to the mandate
	 * unchanged.
	 */
	public void setNombreUtilisations(int nombreUtilisation) {
		this.nombreUtilisations = nombreUtilisation;
	}

	public String getReferenceExterneDebiteur() {
		return referenceExterneDebiteur;
	}

	public void setReferenceExterneDebiteur(String referenceExterneDebiteur) {
		this.referenceExterneDebiteur = referenceExterneDebiteur;
	}
	

	public Date getDateCreation() {
		return dateCreation;
	}

	public void setDateCreation(Date dateCreation) {
		this.dateCreation = dateCreation;
	}

	/**
	 * Same parsing rules as the other String date setters; failure clears the field to null.
	 */
	public void setDateCreation(String dateCreation) {
		try {
			this.dateCreation = new SimpleDateFormat("yyyy-MM-dd").parse(dateCreation);
		} catch (ParseException e) {
			this.dateCreation = null;
		}
	}

	public boolean isMandatMigre() {
		return mandatMigre;
	}

	public void setMandatMigre(boolean mandatMigre) {
		this.mandatMigre = mandatMigre;
	}

	public String getReferenceDD() {
		return referenceDD;
	}

	public void setReferenceDD(String referenceDD) {
		this.referenceDD = referenceDD;
	}

	public String getLibelleDD() {
		return libelleDD;
	}

	public void setLibelleDD(String libelleDD) {
		this.libelleDD = libelleDD;
	}

	public String getIdentifiantDebiteur() {
		return identifiantDebiteur;
	}

	public void setIdentifiantDebiteur(String identifiantDebiteur) {
		this.identifiantDebiteur = identifiantDebiteur;
	}

	public Date getDateSuppression() {
		return dateSuppression;
	}

	public void setDateSuppression(Date dateSuppression) {
		this.dateSuppression = dateSuppression;
	}

	public String getNomCreancierOrigine() {
		return nomCreancierOrigine;
	}
	
	/**
	 * Read by toMandat together with the four other origin getters to build the candidate
	 * amendment.
	 */
	public String getRumOrigine() {
		return rumOrigine;
	}

	public void setRumOrigine(String rumOrigine) {
		this.rumOrigine = rumOrigine;
	}

	public void setNomCreancierOrigine(String nomCreancierOrigine) {
		this.nomCreancierOrigine = nomCreancierOrigine;
	}

	public String getIcsOrigine() {
		return icsOrigine;
	}

	public void setIcsOrigine(String icsOrigine) {
		this.icsOrigine = icsOrigine;
	}

	public String getBicDebiteurOrigine() {
		return bicDebiteurOrigine;
	}

	public void setBicDebiteurOrigine(String bicDebiteurOrigine) {
		this.bicDebiteurOrigine = bicDebiteurOrigine;
	}

	public String getCompteDebiteurOrigine() {
		return compteDebiteurOrigine;
	}

	public void setCompteDebiteurOrigine(String compteDebiteurOrigine) {
		this.compteDebiteurOrigine = compteDebiteurOrigine;
	}

	public Date getDateAmendementRum() {
		return dateAmendementRum;
	}

	public void setDateAmendementRum(Date dateAmendementRum) {
		this.dateAmendementRum = dateAmendementRum;
	}

	public Date getDateAmendementNomCreancier() {
		return dateAmendementNomCreancier;
	}

	public void setDateAmendementNomCreancier(Date dateAmendementNomCreancier) {
		this.dateAmendementNomCreancier = dateAmendementNomCreancier;
	}

	public Date getDateAmendementIcs() {
		return dateAmendementIcs;
	}

	public void setDateAmendementIcs(Date dateAmendementIcs) {
		this.dateAmendementIcs = dateAmendementIcs;
	}

	public Date getDateAmendementBicDebiteur() {
		return dateAmendementBicDebiteur;
	}

	public void setDateAmendementBicDebiteur(Date dateAmendementBicDebiteur) {
		this.dateAmendementBicDebiteur = dateAmendementBicDebiteur;
	}

	public Date getDateAmendementCompteDebiteur() {
		return dateAmendementCompteDebiteur;
	}

	public void setDateAmendementCompteDebiteur(Date dateAmendementCompteDebiteur) {
		this.dateAmendementCompteDebiteur = dateAmendementCompteDebiteur;
	}

	public String getLigneAdresse1() {
		return ligneAdresse1;
	}

	public void setLigneAdresse1(String ligneAdresse1) {
		this.ligneAdresse1 = ligneAdresse1;
	}

	public String getLigneAdresse2() {
		return ligneAdresse2;
	}

	public void setLigneAdresse2(String ligneAdresse2) {
		this.ligneAdresse2 = ligneAdresse2;
	}

	public String getCodePays() {
		return codePays;
	}

	public void setCodePays(String codePays) {
		this.codePays = codePays;
	}

	@Override
	public int hashCode() {
		// Combines the fields in the usual 31-multiplier pattern over exactly the fields equals
		// compares. A field added to one of these two methods must be added to the other, or equal
		// DTOs could hash differently.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bicDebiteur == null) ? 0 : bicDebiteur.hashCode());
		result = prime * result + ((bicDebiteurOrigine == null) ? 0 : bicDebiteurOrigine.hashCode());
		result = prime * result + ((compteDebiteur == null) ? 0 : compteDebiteur.hashCode());
		result = prime * result + ((compteDebiteurOrigine == null) ? 0 : compteDebiteurOrigine.hashCode());
		result = prime * result + ((dateCreation == null) ? 0 : dateCreation.hashCode());
		result = prime * result + ((dateRevocation == null) ? 0 : dateRevocation.hashCode());
		result = prime * result + ((dateSignature == null) ? 0 : dateSignature.hashCode());
		result = prime * result + ((dateSuppression == null) ? 0 : dateSuppression.hashCode());
		result = prime * result + ((dateUtilisation == null) ? 0 : dateUtilisation.hashCode());
		result = prime * result + ((ics == null) ? 0 : ics.hashCode());
		result = prime * result + ((icsOrigine == null) ? 0 : icsOrigine.hashCode());
		result = prime * result + ((identifiantDebiteur == null) ? 0 : identifiantDebiteur.hashCode());
		result = prime * result + ((libelle == null) ? 0 : libelle.hashCode());
		result = prime * result + ((libelleDD == null) ? 0 : libelleDD.hashCode());
		// 1231 and 1237 are the values Boolean.hashCode gives for true and false.
		result = prime * result + (mandatMigre ? 1231 : 1237);
		result = prime * result + ((nature == null) ? 0 : nature.hashCode());
		result = prime * result + ((nomCreancier == null) ? 0 : nomCreancier.hashCode());
		result = prime * result + ((nomCreancierOrigine == null) ? 0 : nomCreancierOrigine.hashCode());
		// The int count is added directly, so two DTOs differing only by a count of 0 versus 1
		// differ by 1 in this step before later multiplications.
		result = prime * result + nombreUtilisations;
		result = prime * result + ((raisonSocialeDebiteur == null) ? 0 : raisonSocialeDebiteur.hashCode());
		result = prime * result + ((referenceDD == null) ? 0 : referenceDD.hashCode());
		result = prime * result + ((referenceExterneDebiteur == null) ? 0 : referenceExterneDebiteur.hashCode());
		result = prime * result + ((rum == null) ? 0 : rum.hashCode());
		result = prime * result + ((sequence == null) ? 0 : sequence.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());

		result = prime * result + ((ligneAdresse1 == null) ? 0 : ligneAdresse1.hashCode());
		result = prime * result + ((ligneAdresse2 == null) ? 0 : ligneAdresse2.hashCode());
		result = prime * result + ((codePays == null) ? 0 : codePays.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// The identity check short-circuits comparing an object with itself before any field is
		// read.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact-class comparison means an instance of a subclass is never equal to a plain
		// MandatDTO, which keeps the relation symmetric.
		if (getClass() != obj.getClass())
			return false;
		MandatDTO other = (MandatDTO) obj;
		// Each reference field follows the same pattern: both null counts as equal, one null
		// counts as different, otherwise String or Date equals decides.
		if (bicDebiteur == null) {
			if (other.bicDebiteur != null)
				return false;
		} else if (!bicDebiteur.equals(other.bicDebiteur))
			return false;
		if (bicDebiteurOrigine == null) {
			if (other.bicDebiteurOrigine != null)
				return false;
		} else if (!bicDebiteurOrigine.equals(other.bicDebiteurOrigine))
			return false;
		if (compteDebiteur == null) {
			if (other.compteDebiteur != null)
				return false;
		} else if (!compteDebiteur.equals(other.compteDebiteur))
			return false;
		if (compteDebiteurOrigine == null) {
			if (other.compteDebiteurOrigine != null)
				return false;
		} else if (!compteDebiteurOrigine.equals(other.compteDebiteurOrigine))
			return false;
		if (dateCreation == null) {
			if (other.dateCreation != null)
				return false;
		} else if (!dateCreation.equals(other.dateCreation))
			return false;
		if (dateRevocation == null) {
			if (other.dateRevocation != null)
				return false;
		} else if (!dateRevocation.equals(other.dateRevocation))
			return false;
		if (dateSignature == null) {
			if (other.dateSignature != null)
				return false;
		} else if (!dateSignature.equals(other.dateSignature))
			return false;
		if (dateSuppression == null) {
			if (other.dateSuppression != null)
				return false;
		} else if (!dateSuppression.equals(other.dateSuppression))
			return false;
		if (dateUtilisation == null) {
			if (other.dateUtilisation != null)
				return false;
		} else if (!dateUtilisation.equals(other.dateUtilisation))
			return false;
		if (ics == null) {
			if (other.ics != null)
				return false;
		} else if (!ics.equals(other.ics))
			return false;
		if (icsOrigine == null) {
			if (other.icsOrigine != null)
				return false;
		} else if (!icsOrigine.equals(other.icsOrigine))
			return false;
		if (identifiantDebiteur == null) {
			if (other.identifiantDebiteur != null)
				return false;
		} else if (!identifiantDebiteur.equals(other.identifiantDebiteur))
			return false;
		if (libelle == null) {
			if (other.libelle != null)
				return false;
		} else if (!libelle.equals(other.libelle))
			return false;
		if (libelleDD == null) {
			if (other.libelleDD != null)
				return false;
		} else if (!libelleDD.equals(other.libelleDD))
			return false;
		if (mandatMigre != other.mandatMigre)
			return false;
		// Enum values are singletons, so identity comparison is enough here and also covers both
		// sides being null.
		if (nature != other.nature)
			return false;
		if (nomCreancier == null) {
			if (other.nomCreancier != null)
				return false;
		} else if (!nomCreancier.equals(other.nomCreancier))
			return false;
		if (nomCreancierOrigine == null) {
			if (other.nomCreancierOrigine != null)
				return false;
		} else if (!nomCreancierOrigine.equals(other.nomCreancierOrigine))
			return false;
		// Version and the five amendment dates are never compared, so two DTOs differing only in
		// those are equal.
		if (nombreUtilisations != other.nombreUtilisations)
			return false;
		if (raisonSocialeDebiteur == null) {
			if (other.raisonSocialeDebiteur != null)
				return false;
		} else if (!raisonSocialeDebiteur.equals(other.raisonSocialeDebiteur))
			return false;
		if (referenceDD == null) {
			if (other.referenceDD != null)
				return false;
		} else if (!referenceDD.equals(other.referenceDD))
			return false;
		if (referenceExterneDebiteur == null) {
			if (other.referenceExterneDebiteur != null)
				return false;
		} else if (!referenceExterneDebiteur.equals(other.referenceExterneDebiteur))
			return false;
		if (rum == null) {
			if (other.rum != null)
				return false;
		} else if (!rum.equals(other.rum))
			return false;
		if (sequence == null) {
			if (other.sequence != null)
				return false;
		} else if (!sequence.equals(other.sequence))
			return false;
		if (type == null) {
			if (other.type != null)
				return false;
		} else if (!type.equals(other.type))
			return false;
		// adresse
		if (ligneAdresse1 == null) {
			if (other.ligneAdresse1 != null)
				return false;
		} else if (!ligneAdresse1.equals(other.ligneAdresse1))
			return false;
		if (ligneAdresse2 == null) {
			if (other.ligneAdresse2 != null)
				return false;
		} else if (!ligneAdresse2.equals(other.ligneAdresse2))
			return false;
		if (codePays == null) {
			if (other.codePays != null)
				return false;
		} else if (!codePays.equals(other.codePays))
			return false;
		// Reached only when every compared field matched.
		return true;
	}

	/**
	 * Obtient la version.
	 * 
	 * @return La version.
	 */
	public String getVersion() {
		// Returns the declared default unless setVersion was called or the XML carried a Version
		// element.
		return version;
	}

	/**
	 * Définit la version.
	 * @param pVersion La version.
	 */
	public void setVersion(String pVersion) {
		// Accepts any value, including null, without checking it against the default.
		this.version = pVersion;
	}
}
