package com.dallavio.sdd.mandats.fonctions.importexport;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Colonne CSV associée à un champ : nom et ordre de la colonne.
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface CsvCol {
	/**
	 * RUNTIME retention lets reflection read these; unset elements default to name "" and order 0.
	 */
	String value() default "";
	int order() default 0;
}
