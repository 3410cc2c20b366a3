/*
 * Finds the first FieldInError, in the set's iteration order, whose getFieldId equals the given
 * id, or null if the set is null or holds no match.
 */
package com.dallavio.common.exception.catcher;

import java.util.Set;

public class FieldInErrorToolbox {
    public static FieldInError _getFromSet(Set<FieldInError> pFieldsInError, String pFieldId) {
        // A null id is rejected outright.
        if (pFieldId == null) {
            throw new IllegalArgumentException("pFieldId param must not be null");
        }

        if (pFieldsInError == null) {
            return null;
        }

        // TODO Optimiser l'algo
        for (FieldInError aFieldInError : pFieldsInError) {
            if (pFieldId.equals(aFieldInError.getFieldId())) {
                return aFieldInError;
            }
        }
        return null;
    }
}
