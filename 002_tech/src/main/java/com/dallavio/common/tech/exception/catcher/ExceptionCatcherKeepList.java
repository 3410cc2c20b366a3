package com.dallavio.common.tech.exception.catcher;

import com.dallavio.common.tech.exception.DallavioException;

import java.util.ArrayList;
import java.util.List;

/**
 * Retourner les Exceptions capturées à la fin des traitements :-=!!
 *
 */
public class ExceptionCatcherKeepList implements IExceptionCatcher {

	/**
	 * Constante SerialVersionUID.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * La Liste des Exceptions capturées :-=!!
	 */
	private List<DallavioException> listExceptions = new ArrayList<DallavioException>();

	/**
	 * @return Les Exceptions capturées pour traitement court-circuité :-=!!
	 */
	public List<DallavioException> getListExceptions() {
		// Returns the live list rather than a copy, so changes made by the caller alter what was
		// collected.
		return listExceptions;
	}

	/**
	 * Never throws. Every exception is appended in arrival order, and duplicates and nulls are
	 * kept. ArrayList is not synchronized.
	 */
	@Override
	public <TE extends DallavioException> void handleException(
			TE pDallavioException) throws TE {
		// Conserver
		listExceptions.add(pDallavioException);
	}

}
