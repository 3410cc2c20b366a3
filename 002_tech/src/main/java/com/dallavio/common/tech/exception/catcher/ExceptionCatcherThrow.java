/*
 * Implements the catcher strategy that rethrows each handled exception immediately instead of
 * collecting it for later.
 */
package com.dallavio.common.tech.exception.catcher;

import com.dallavio.common.tech.exception.DallavioException;

/**
 * Aussitôt Propager les Exceptions capturées :-=!!
 *
 */
public class ExceptionCatcherThrow implements IExceptionCatcher {

	/**
	 * The generic TE makes the caller's exact subtype the declared throw, so callers need only
	 * catch that type.
	 */
	@Override
	public <TE extends DallavioException> void handleException(
			TE pDallavioException) throws TE {
		// Propager
		throw pDallavioException;
	}

}
