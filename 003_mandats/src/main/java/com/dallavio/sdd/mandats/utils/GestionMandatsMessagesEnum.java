/*
 * Lists the error message keys used by the mandate web services. Each constant stores a key
 * string, and format passes that key with the caller's arguments to
 * GestionMandatsCoreMessages.format to get the text. Constants are grouped by service operation,
 * and each key names the operation and the faulty parameter or condition.
 */
package com.dallavio.sdd.mandats.utils;

import com.dallavio.sdd.mandats.utils.messages.GestionMandatsCoreMessages;

public enum GestionMandatsMessagesEnum {

	/**
	 * A null referential identifier, on referential creation and on reading.
	 */
	ERR_WS_CREERREF_PARAM_ID_NUL("SEPAMandats.erreur.ws.creerReferentiel.param.idreferentiel.nul"), ERR_WS_LIREREF_PARAM_ID_NUL("SEPAMandats.erreur.ws.lireReferentiel.param.idreferentiel.nul"),

	/**
	 * User creation errors: a missing form and a missing password.
	 */
	ERR_WS_CREERUTIL_PARAM_FORM_NUL("SEPAMandats.erreur.ws.creerUtilisateur.param.formulaire.nul"), ERR_WS_CREERUTIL_PARAM_MDP_NUL("SEPAMandats.erreur.ws.creerUtilisateur.param.mdp.nul"),

	ERR_WS_RECHERCHEUTIL_LOGIN_NONEXISTANT("SEPAMandats.erreur.ws.rechercherUtilisateur.login.nonexistant"),

	ERR_WS_RECHERCHEUTIL_REFERENTIEL_INVALIDE("SEPAMandats.erreur.ws.rechercherUtilisateur.referentiel.invalide"),

	/**
	 * Mandate creation parameter errors, plus two keys under the mandate security namespace, for
	 * users without the right permissions or not recognised.
	 */
	ERR_WS_CREERMANDAT_PARAM_ICS_NUL("SEPAMandats.erreur.ws.creerMandat.param.ics.nul"), ERR_WS_CREERMANDAT_PARAM_RUM_NUL("SEPAMandats.erreur.ws.creerMandat.param.rum.nul"), ERR_WS_CREERMANDAT_PARAM_DTO_NUL(
			"SEPAMandats.erreur.ws.creerMandat.param.dto.nul"), ERR_WS_UTILISATEUR_NON_HABILITE("SEPAMandats.erreur.mandats.securite.habilitationsincorrectes"), ERR_WS_UTILISATEUR_NON_RECONNU(
					"SEPAMandats.erreur.mandats.securite.utilisateur.non.reconnu"),

	/**
	 * The same three missing-parameter cases as creation, keyed under modifierMandat.
	 */
	ERR_WS_MODMANDAT_PARAM_ICS_NUL("SEPAMandats.erreur.ws.modifierMandat.param.ics.nul"), ERR_WS_MODMANDAT_PARAM_RUM_NUL("SEPAMandats.erreur.ws.modifierMandat.param.rum.nul"), ERR_WS_MODMANDAT_PARAM_DTO_NUL(
			"SEPAMandats.erreur.ws.modifierMandat.param.dto.nul"),

	ERR_WS_SUPMANDAT_PARAM_ICS_NUL("SEPAMandats.erreur.ws.supprimerMandat.param.ics.nul"), ERR_WS_SUPMANDAT_PARAM_RUM_NUL("SEPAMandats.erreur.ws.supprimerMandat.param.rum.nul"),

	ERR_WS_IMPMANDAT_ERREUR_GEN("SEPAMandats.erreur.ws.imprimerMandat.erreur.generation"), ERR_WS_IMPMANDAT_MANDAT_NONTROUVE("SEPAMandats.erreur.ws.imprimerMandat.mandat.nontrouve"),

	ERR_WS_MANDAT_NONTROUVE("SEPAMandats.erreur.ws.mandat.nontrouve"), ERR_WS_MANDAT_NONTROUVE_DETAILLE("SEPAMandats.erreur.ws.mandat.nontrouve.avecDetail"),

	/**
	 * Batch state change errors: a null or unknown target state, or a null mandate list.
	 */
	ERR_WS_SETETATLST_PARAM_ETAT_NUL("SEPAMandats.erreur.ws.changeEtatMandats.param.etat.nul"), ERR_WS_SETETATLST_PARAM_ETAT_INCONNU("SEPAMandats.erreur.ws.changeEtatMandats.param.etat.inconnu"), ERR_WS_SETETATLST_PARAM_LISTE_NUL(
			"SEPAMandats.erreur.ws.changeEtatMandats.param.liste.nul"),

	ERR_WS_SUPLST_PARAM_LISTE_NUL("SEPAMandats.erreur.ws.suppressionMandats.param.liste.nul"),

	/**
	 * Search errors: null criteria, or a sort parameter in the wrong format.
	 */
	ERR_WS_RECHERCHEMDT_PARAM_CRITERE_NUL("SEPAMandats.erreur.ws.rechercheMandats.param.criteres.nul"), ERR_WS_RECHERCHEMDT_PARAM_TRI_ERRFORMAT("SEPAMandats.erreur.ws.rechercheMandats.param.tri.format"),

	ERR_WS_EXPORTMANDATS_PARAM_ICS_NUL("SEPAMandats.erreur.ws.exportMandats.param.ics.nul"), ERR_WS_EXPORTMANDATS_PARAM_RUM_NUL("SEPAMandats.erreur.ws.exportMandats.param.rum.nul"),

	ERR_WS_MANDATS_PARAM_RUM_B64("SEPAMandats.erreur.ws.mandats.param.rum.base64"),

	/**
	 * Notification errors, from a null list and an unknown role to mandates found but not
	 * notified, either one at a time or in bulk.
	 */
	ERR_WS_NOTIFICATIONUTIL_PARAM_LISTE_NUL("SEPAMandats.erreur.ws.NotificationMandats.param.liste.nul"), ERR_WS_NOTIFICATIONUTIL_PARAM_ROLE_INCONNU("SEPAMandats.erreur.ws.NotificationMandats.param.role.inconnu"),
	ERR_WS_NOTIFICATIONUTIL_MANDAT_NON_TROUVE("SEPAMandats.erreur.ws.NotificationMandats.mandat.non.trouve"), ERR_WS_NOTIFICATIONUTIL_MANDATS_NON_NOTIFIES(
			"SEPAMandats.erreur.ws.NotificationMandats.mandats.non.notifies"), ERR_WS_NOTIFICATIONUTIL_MANDAT_NON_NOTIFIE("SEPAMandats.erreur.ws.NotificationMandats.mandat.non.notifie"),

	ERR_WS_IMPORTERDOCMANDAT_PARAM_DTO_NUL("SEPAMandats.erreur.ws.importerDocMandat.param.dto.nul"),

	ERR_WS_EXPORTERDOCMANDAT_ERREUR_GEN("SEPAMandats.erreur.ws.exporterDocMandat.erreur.generation"),

	/**
	 * Mandate document errors, covering generation, each missing parameter, an unknown mandate,
	 * uniqueness and a missing document.
	 */
	ERR_WS_DOCMANDAT_ERREUR_GEN("SEPAMandats.erreur.ws.docMandat.erreur.generation"), ERR_WS_DOCMANDAT_PARAM_ICS_NUL("SEPAMandats.erreur.ws.docMandat.param.ics.nul"), ERR_WS_DOCMANDAT_PARAM_RUM_NUL(
			"SEPAMandats.erreur.ws.docMandat.param.rum.nul"), ERR_WS_DOCMANDAT_PARAM_LIBELLE_NUL("SEPAMandats.erreur.ws.docMandat.param.libelle.nul"), ERR_WS_DOCMANDAT_PARAM_DOCUMENT_NUL(
					"SEPAMandats.erreur.ws.docMandat.param.document.nul"), ERR_WS_DOCMANDAT_MANDAT_NONTROUVE("SEPAMandats.erreur.ws.docMandat.mandat.nontrouve"), ERR_WS_DOCMANDAT_UNICITE(
							"SEPAMandats.erreur.ws.docMandat.mandat.unicite"), ERR_WS_DOCMANDAT_NONTROUVE("SEPAMandats.erreur.ws.docMandat.docmandat.nontrouve"),

	/**
	 * The semicolon ends the constant list; the field, constructor and methods must come after it.
	 */
	ERR_WS_MANDATS_AVEC_VALEUR_EN_ERREUR("SEPAMandats.erreur.ws.mandats.msg.avec.valeur.en.erreur");

	/**
	 * Accesseur sur le champ cle.
	 * 
	 * @return la valeur de cle
	 */
	public String getCle() {
		return cle;
	}

	/**
	 * Modificateur sur le champ cle.
	 * 
	 * @param pCle
	 *            la nouvelle valeur
	 */
	public void setCle(final String pCle) {
		// Each enum constant is a single shared instance, so changing its key here affects every
		// later caller in the JVM.
		cle = pCle;
	}

	/**
	 * Cle.
	 */
	private String cle;

	/**
	 * Enum constructors are implicitly private; each constant passes its key string once, when the
	 * class is initialised.
	 */
	private GestionMandatsMessagesEnum(String pCle) {
		this.cle = pCle;
	}

	/**
	 * The arguments are passed on unchanged with the stored key; how placeholders are filled
	 * depends on GestionMandatsCoreMessages.
	 */
	public String format(final Object... args) {
		return GestionMandatsCoreMessages.format(cle, args);
	}

}
