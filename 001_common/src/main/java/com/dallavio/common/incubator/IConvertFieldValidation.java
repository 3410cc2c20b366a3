/*
 * Lets ConvertFieldValidator ask an object whether the named constraint holds.
 */
package com.dallavio.common.incubator;

public interface IConvertFieldValidation {
    boolean isConvertFieldValid(String pName);
}
