package com.dallavio.sdd.mandats.services.cache;

/**
 * Cette exception est utilisée en cas de non trouvaille d'un mandat dans le {@link CacheMandats}
 *
 */
public class MandatNonTrouveException extends Exception {

	/**
	 * Exception is Serializable, and a fixed value keeps serialized instances readable after
	 * recompiling.
	 */
	private static final long serialVersionUID = 1495218318782678791L;
	
	

}
