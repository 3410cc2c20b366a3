package com.dallavio.sdd.mandats.services.rapprochement;

import com.dallavio.common.operation.IOperation;
import com.dallavio.common.order.IOrderBasePRE;
import com.dallavio.sdd.mandats.modele.Mandat;
import com.dallavio.sdd.mandats.modele.rapprochement.InfoIdentification;
import com.dallavio.sdd.mandats.modele.rapprochement.RapprochementMandatException;

/**
 * Points d'extension appeles pendant le rapprochement des operations d'un ordre PRE avec les mandats.
 */
public interface IRapprochementMandatOrdreService {

	/**
	 * Listener de pre rapprochement appele au niveau de l'ordre.
	 *
	 * @param idReferentiel de l'application
	 * @param ordre         ordre PRE
	 * @return ics utilise pour le rapprochement
	 * @throws RapprochementMandatException si erreur
	 */
	String preRapprochement(String idReferentiel, IOrderBasePRE ordre) throws RapprochementMandatException;

	/**
	 * Rapprochement d'une operation avec le modele.
	 *
	 * @param idReferentiel      ID referentiel de l'application
	 * @param ordre              order pre
	 * @param operation          operation
	 * @param infoIdentification informations obtenus sur les identification
	 * @param mandat             mandat en cours de traitement (nouveau ou existant)
	 * @throws RapprochementMandatException en cas d'erreur pour lever une erreur de traitement
	 */
	void rapprochementOp(String idReferentiel, IOrderBasePRE ordre, IOperation operation,
			InfoIdentification infoIdentification, Mandat mandat) throws RapprochementMandatException;

	/**
	 * Listener de post rapprochement appele au niveau de l'ordre.
	 *
	 * @param idReferentiel ID referentiel de l'application
	 * @param ordrePre      ordre PRE
	 */
	void postRapprochement(String idReferentiel, IOrderBasePRE ordrePre);
}
