package com.dallavio.common.tech.exception.catcher;

import com.dallavio.common.tech.exception.DallavioException;

/**
 * Interface de Gestion des Exceptions capturées : conservation ou propagation.
 *
 */
public interface IExceptionCatcher {

	/**
	 * Traitement d'une Exception capturée.
	 * 
	 * @param pDallavioException
	 *            Exception capturée :-=!!
	 * @throws TE selon l'implémentation
	 */
	public abstract <TE extends DallavioException> void handleException(TE pDallavioException)
			throws TE;

}
