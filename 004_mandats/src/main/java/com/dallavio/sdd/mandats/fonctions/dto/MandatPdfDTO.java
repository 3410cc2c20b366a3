/*
 * Holds the values printed on a SEPA mandate PDF receipt, written by JAXB as a Mandat XML element
 * whose children come directly from the annotated fields. The two-argument constructor fills it
 * from a Mandat and optional additional information. It rejects a missing mandate or type and
 * replaces null strings with empty ones. It also formats the signature date, builds the two French
 * legal-notice texts, and picks where the debtor address comes from. The getters and setters only
 * read and write the fields.
 */
package com.dallavio.sdd.mandats.fonctions.dto;

import com.dallavio.common.utils.country.Countries;
import com.dallavio.sdd.mandats.modele.InformationsComplementairesMandat;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.NatureMandatEnum;
import com.dallavio.sdd.mandats.modele.TypePaiementMandatEnum;

import java.text.SimpleDateFormat;
import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

import org.hibernate.validator.constraints.Length;

/**
 * Classe utilisée pour la création de justificatif de mandats SEPA PDF
 *
 */
@XmlRootElement(name = "Mandat")
@XmlAccessorType(XmlAccessType.FIELD)
public class MandatPdfDTO {

	/**
	 * Defaults to CORE, but the mandate constructor overwrites it with the mandate's nature, even
	 * when that nature is null.
	 */
	@XmlElement(name = "Nature")
	private NatureMandatEnum nature = NatureMandatEnum.CORE;

	/**
	 * When bean validation runs, this field must hold between 1 and 35 characters.
	 */
	@Length(min = 1, max = 35)
	@XmlElement(name = "Rum")
	private String rum = "";

	/**
	 * Holds the payment-type code string rather than the enum. NON_DEFINI's code stays until a
	 * mandate supplies its own type.
	 */
	@XmlElement(name = "Type")
	private String type = TypePaiementMandatEnum.NON_DEFINI.getCode();

	/**
	 * String fields start as empty strings rather than null, so JAXB writes every element, empty
	 * if need be, instead of leaving it out of the XML.
	 */
	@XmlElement(name = "Ics")
	private String ics = "";

	@XmlElement(name = "NomCreancier")
	private String nomCreancier = "";

	@XmlElement(name = "AdresseCreancier")
	private String adresseCreancier = "";

	@XmlElement(name = "CodePostalCreancier")
	private String codePostalCreancier = "";

	@XmlElement(name = "VilleCreancier")
	private String villeCreancier = "";

	@XmlElement(name = "PaysCreancier")
	private String paysCreancier = "";

	/**
	 * Set by the mandate constructor, which builds this notice around the creditor name when one
	 * is present.
	 */
	@XmlElement(name = "PremierTextMentionLegal")
	private String premierTextMentionLegal = "";

	/**
	 * Set by the mandate constructor according to the nature: B2B gets the interentreprise text,
	 * and any other nature gets the refund-right text.
	 */
	@XmlElement(name = "DeuxiemeTextMentionLegal")
	private String deuxiemeTextMentionLegal = "";

	@XmlElement(name = "NomDebiteur")
	private String nomDebiteur = "";

	@XmlElement(name = "AdresseDebiteur")
	private String adresseDebiteur = "";

	@XmlElement(name = "CodePostalDebiteur")
	private String codePostalDebiteur = "";

	@XmlElement(name = "VilleDebiteur")
	private String villeDebiteur = "";

	@XmlElement(name = "PaysDebiteur")
	private String paysDebiteur = "";

	@XmlElement(name = "CompteDebiteur")
	private String compteDebiteur = "";

	@XmlElement(name = "BicDebiteur")
	private String bicDebiteur = "";

	@XmlElement(name = "IdentifiantDebiteur")
	private String identifiantDebiteur = "";

	@XmlElement(name = "DateSignature")
	private String dateSignature = "";

	/**
	 * True by default. The mandate constructor sets it to false only when no additional
	 * information is given and the debtor address is taken from the mandate itself.
	 */
	@XmlElement(name = "AddrDebiteurFromInfoCompl")
	private boolean addrDebiteurFromInfoCompl = true;

	/**
	 * Constructeur vide
	 */
	public MandatPdfDTO() {

	}

	/**
	 * Constructeur avec mandat en paramètre
	 *
	 * @param mandat
	 * @param informationsComplementaires
	 */
	public MandatPdfDTO(Mandat mandat, InformationsComplementairesMandat informationsComplementaires) {
		// A null mandate is checked before its type, so the type message is thrown only for a
		// mandate that is present but has no type.
		if (mandat != null) {
			if (mandat.getType() != null) {
				// Every copy below runs only once the type is known to be non-null. A null nature
				// on the mandate replaces the CORE default.
				setType(mandat.getType().getCode());
				setNature(mandat.getNature());
				// Each nullable mandate string goes into the matching field, with null replaced by
				// an empty string, so the XML never carries a null value.
				if (mandat.getIcs() != null) {
					setIcs(mandat.getIcs());
				} else {
					setIcs("");
				}
				if (mandat.getBicDebiteur() != null) {
					setBicDebiteur(mandat.getBicDebiteur());
				} else {
					setBicDebiteur("");
				}
				if (mandat.getRaisonSocialeDebiteur() != null) {
					setNomDebiteur(mandat.getRaisonSocialeDebiteur());
				} else {
					setNomDebiteur("");
				}
				if (mandat.getCompteDebiteur() != null) {
					setCompteDebiteur(mandat.getCompteDebiteur());
				} else {
					setCompteDebiteur("");
				}
				if (mandat.getIdentifiantDebiteur() != null) {
					setIdentifiantDebiteur(mandat.getIdentifiantDebiteur());
				} else {
					setIdentifiantDebiteur("");
				}
				if (mandat.getNomCreancier() != null) {
					setNomCreancier(mandat.getNomCreancier());
				} else {
					setNomCreancier("");
				}
				if (mandat.getRum() != null) {
					setRum(mandat.getRum());
				} else {
					setRum("");
				}
				if (mandat.getType() != null) {
					setType(mandat.getType().getCode());
				} else {
					setType(TypePaiementMandatEnum.NON_DEFINI.getCode());
				}
				if (mandat.getDateSignature() != null) {
					// The pattern gives a two-digit day and month and a four-digit year, separated
					// by slashes. A new formatter is built each time, so no SimpleDateFormat,
					// which is not thread-safe, is shared between calls.
					final SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
					dateSignature = dateFormat.format(mandat.getDateSignature());
				} else {
					// With no signature date, the PDF gets a blank pattern to be filled in by
					// hand.
					dateSignature = "__ / __ / ____";
				}
				// A non-null, non-empty creditor name is inserted twice into the notice. A null or
				// empty name falls back to wording that uses the generic "le créancier".
				if (mandat.getNomCreancier() != null && !"".equals(mandat.getNomCreancier())) {
					premierTextMentionLegal = "En signant ce formulaire, vous autorisez (A) "
							+ mandat.getNomCreancier()
							+ " à envoyer des instructions à votre banque pour débiter votre compte, et (B) votre banque à débiter votre compte conformément aux instructions de "
							+ mandat.getNomCreancier() + ".";
				} else {
					premierTextMentionLegal = "En signant ce formulaire, vous autorisez (A) le créancier à envoyer " + "des instructions à votre banque pour débiter votre compte, et votre banque à débiter votre "
							+ "compte conformément aux instructions du créancier.";
				}
				// Only B2B gets the interentreprise wording with its 13-month limit. CORE, null or
				// any other nature gets the 8-week refund wording.
				if (mandat.getNature() == NatureMandatEnum.B2B) {
					deuxiemeTextMentionLegal = "Ce mandat est dédié aux prélèvements SEPA interentreprises. Vous n'êtes pas en " + "droit de demander à votre banque le remboursement d'un prélèvement SEPA interentreprises autorisé une " + "fois que le montant est débité sur votre compte. Vous pouvez cependant demander à votre banque de ne pas "
							+ "débiter votre compte jusqu'au jour de l'échéance. Vous avez le droit de contester auprès de votre " + "banque tout prélèvement SEPA interentreprises que vous estimez non autorisé : la demande doit être présentée " + "sans tarder et, sauf convention contraire avec votre banque, au plus tard dans les 13 mois après le débit " + "de votre compte.";
				} else {
					deuxiemeTextMentionLegal = "Vous bénéficiez d'un droit de remboursement par votre banque selon les conditions décrites dans la convention que vous avez passée avec elle. Toute demande de remboursement doit être" + " présentée dans les 8 semaines suivant la date de débit de votre compte.";
				}
				// When additional information is given, each non-null creditor and debtor field
				// replaces its empty default, and a null one leaves that field empty.
				// addrDebiteurFromInfoCompl keeps its true default in this branch.
				if (informationsComplementaires != null) {
					if (informationsComplementaires.getAdresseCreancier() != null) {
						adresseCreancier = informationsComplementaires.getAdresseCreancier();
					}
					if (informationsComplementaires.getCodePostalCreancier() != null) {
						codePostalCreancier = informationsComplementaires.getCodePostalCreancier();
					}
					if (informationsComplementaires.getVilleCreancier() != null) {
						villeCreancier = informationsComplementaires.getVilleCreancier();
					}
					if (informationsComplementaires.getPaysCreancier() != null) {
						paysCreancier = informationsComplementaires.getPaysCreancier();
					}
					if (informationsComplementaires.getAdresseDebiteur() != null) {
						adresseDebiteur = informationsComplementaires.getAdresseDebiteur();
					}
					if (informationsComplementaires.getCodePostalDebiteur() != null) {
						codePostalDebiteur = informationsComplementaires.getCodePostalDebiteur();
					}
					if (informationsComplementaires.getVilleDebiteur() != null) {
						villeDebiteur = informationsComplementaires.getVilleDebiteur();
					}
					if (informationsComplementaires.getPaysDebiteur() != null) {
						paysDebiteur = informationsComplementaires.getPaysDebiteur();
					}
				} else {
					// Without additional information, the creditor address fields stay empty and
					// villeDebiteur stays empty. The mandate's first address line goes into
					// adresseDebiteur and its second into codePostalDebiteur.
					addrDebiteurFromInfoCompl = false;
					if (mandat.getLigneAdresse1() != null) {
						adresseDebiteur = mandat.getLigneAdresse1();
					}
					if (mandat.getLigneAdresse2() != null) {
						codePostalDebiteur = mandat.getLigneAdresse2();
					}
					if (mandat.getCodePays() != null) {
						try {
							// The country code is turned into its French label. If the lookup
							// fails for any reason, paysDebiteur keeps its empty default and
							// construction continues.
							paysDebiteur = Countries._valueOf(mandat.getCodePays()).getLabel(Locale.FRENCH);
						} catch (Exception ex) {
							// impossible de récupérer le pays de l'adresse du débiteur ; ça n'est pas un problème ...
						}
					}
				}
			} else {
				throw new IllegalArgumentException("Le type du mandat est obligatoire");
			}
		} else {
			throw new IllegalArgumentException("Le mandat est obligatoire");
		}
	}

	/**
	 * @return premierTextMentionLegal
	 */
	public String getPremierTextMentionLegal() {
		// The accessors below only read or assign fields. A setter accepts null, which then
		// replaces the empty-string default.
		return premierTextMentionLegal;
	}

	/**
	 * @param pPremierTextMentionLegal
	 */
	public void setPremierTextMentionLegal(String pPremierTextMentionLegal) {
		premierTextMentionLegal = pPremierTextMentionLegal;
	}

	/**
	 * @return deuxiemeTextMentionLegal
	 */
	public String getDeuxiemeTextMentionLegal() {
		return deuxiemeTextMentionLegal;
	}

	/**
	 * @param pDeuxiemeTextMentionLegal
	 */
	public void setDeuxiemeTextMentionLegal(String pDeuxiemeTextMentionLegal) {
		deuxiemeTextMentionLegal = pDeuxiemeTextMentionLegal;
	}

	/**
	 * @return adresseCreancier
	 */
	public String getAdresseCreancier() {
		return adresseCreancier;
	}

	/**
	 * @param pAdresseCreancier
	 */
	public void setAdresseCreancier(String pAdresseCreancier) {
		adresseCreancier = pAdresseCreancier;
	}

	/**
	 * @return codePostalCreancier
	 */
	public String getCodePostalCreancier() {
		return codePostalCreancier;
	}

	/**
	 * @param pCodePostalCreancier
	 */
	public void setCodePostalCreancier(String pCodePostalCreancier) {
		codePostalCreancier = pCodePostalCreancier;
	}

	/**
	 * @return villeCreancier
	 */
	public String getVilleCreancier() {
		return villeCreancier;
	}

	/**
	 * @param pVilleCreancier
	 */
	public void setVilleCreancier(String pVilleCreancier) {
		villeCreancier = pVilleCreancier;
	}

	/**
	 * @return paysCreancier
	 */
	public String getPaysCreancier() {
		return paysCreancier;
	}

	/**
	 * @param pPaysCreancier
	 */
	public void setPaysCreancier(String pPaysCreancier) {
		paysCreancier = pPaysCreancier;
	}

	/**
	 * @return nomDebiteur
	 */
	public String getNomDebiteur() {
		return nomDebiteur;
	}

	/**
	 * @param pNomDebiteur
	 */
	public void setNomDebiteur(String pNomDebiteur) {
		nomDebiteur = pNomDebiteur;
	}

	/**
	 * @return adresseDebiteur
	 */
	public String getAdresseDebiteur() {
		return adresseDebiteur;
	}

	/**
	 * @param pAdresseDebiteur
	 */
	public void setAdresseDebiteur(String pAdresseDebiteur) {
		adresseDebiteur = pAdresseDebiteur;
	}

	/**
	 * @return codePostalDebiteur
	 */
	public String getCodePostalDebiteur() {
		return codePostalDebiteur;
	}

	/**
	 * @param pCodePostalDebiteur
	 */
	public void setCodePostalDebiteur(String pCodePostalDebiteur) {
		codePostalDebiteur = pCodePostalDebiteur;
	}

	/**
	 * @return villeDebiteur
	 */
	public String getVilleDebiteur() {
		return villeDebiteur;
	}

	/**
	 * @param pVilleDebiteur
	 */
	public void setVilleDebiteur(String pVilleDebiteur) {
		villeDebiteur = pVilleDebiteur;
	}

	/**
	 * @return paysDebiteur
	 */
	public String getPaysDebiteur() {
		return paysDebiteur;
	}

	/**
	 * @param pPaysDebiteur
	 */
	public void setPaysDebiteur(String pPaysDebiteur) {
		paysDebiteur = pPaysDebiteur;
	}

	/**
	 * JAXB reads fields directly under FIELD access, so the XML output does not go through these
	 * accessors.
	 */
	public String getIcs() {
		return ics;
	}

	/**
	 * @param ics
	 */
	public void setIcs(String ics) {
		this.ics = ics;
	}

	public String getNomCreancier() {
		return nomCreancier;
	}

	/**
	 * @param nomCreancier
	 */
	public void setNomCreancier(String nomCreancier) {
		this.nomCreancier = nomCreancier;
	}

	public String getBicDebiteur() {
		return bicDebiteur;
	}

	/**
	 * @param bicDebiteur
	 */
	public void setBicDebiteur(String bicDebiteur) {
		this.bicDebiteur = bicDebiteur;
	}

	public String getCompteDebiteur() {
		return compteDebiteur;
	}

	/**
	 * @param compteDebiteur
	 */
	public void setCompteDebiteur(String compteDebiteur) {
		this.compteDebiteur = compteDebiteur;
	}

	public String getRum() {
		return rum;
	}

	/**
	 * @param rum
	 */
	public void setRum(String rum) {
		this.rum = rum;
	}

	public NatureMandatEnum getNature() {
		return nature;
	}

	/**
	 * @param nature
	 */
	public void setNature(NatureMandatEnum nature) {
		this.nature = nature;
	}

	/**
	 * Returns the code string, not a TypePaiementMandatEnum.
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * When built from a mandate, this holds the text that was already formatted or the blank
	 * pattern; no Date object is kept.
	 */
	public String getDateSignature() {
		return dateSignature;
	}

	/**
	 * @param dateSignature
	 */
	public void setDateSignature(String dateSignature) {
		this.dateSignature = dateSignature;
	}

	public String getIdentifiantDebiteur() {
		return identifiantDebiteur;
	}

	/**
	 * @param identifiantDebiteur
	 */
	public void setIdentifiantDebiteur(String identifiantDebiteur) {
		this.identifiantDebiteur = identifiantDebiteur;
	}

	/**
	 * @return addrDebiteurFromInfoCompl
	 */
	public boolean isAddrDebiteurFromInfoCompl() {
		// Stays true for an instance built with the no-argument constructor, since only the
		// mandate constructor clears it.
		return addrDebiteurFromInfoCompl;
	}

	/**
	 * @param addrDebiteurFromInfoCompl
	 */
	public void setAddrDebiteurFromInfoCompl(boolean addrDebiteurFromInfoCompl) {
		this.addrDebiteurFromInfoCompl = addrDebiteurFromInfoCompl;
	}

}
