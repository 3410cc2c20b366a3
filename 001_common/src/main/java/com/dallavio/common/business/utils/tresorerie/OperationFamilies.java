/*
 * Holds one process-wide registry of OperationFamily values behind static methods. The set of
 * families is filled at run time from a collection, from a static enum class, or one value at a
 * time, and is then queried by family name through OperationFamilyEnumerableConverter. Every
 * caller shares the same static instance, so the registry has to be initialised before it is
 * looked up.
 */
package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.tresorerie.OperationFamily;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class OperationFamilies extends DynamicEnumFromCollection<OperationFamily, OperationFamilyEnumerableConverter> {

  /**
   * The single shared store behind all the static methods. These methods never use the inherited
   * instance state of an OperationFamilies object.
   */
  private static final DynamicEnumFromCollection<OperationFamily, OperationFamilyEnumerableConverter> operationFamilies = new DynamicEnumFromCollection<OperationFamily, OperationFamilyEnumerableConverter>();

  public static void _add(final OperationFamily op) {
    operationFamilies.add(op, new OperationFamilyEnumerableConverter());
  }
  
  public static void _initAll(final Collection<OperationFamily> pEnumValues) {
    operationFamilies.initAll(pEnumValues, new OperationFamilyEnumerableConverter());	  
  }

  public static void _initAll(final Class<? extends Enum<?>> pDefaultStaticEnumClass) {
    operationFamilies.initAll(pDefaultStaticEnumClass);    
  }

  public static boolean _exists(final String pFamilyName) {
    return operationFamilies.exists(pFamilyName);
  }

  /**
   * Throws IllegalArgumentException when no registered family has that name.
   */
  public static OperationFamily _valueOf(final String pFamilyName) throws IllegalArgumentException {
    return operationFamilies.valueOf(pFamilyName);
  }

  public static List<OperationFamily> _values() {
    return operationFamilies.values();
  }

  public static boolean _isEmpty() {
    if (operationFamilies == null) {
      return true;
    } else {
      return operationFamilies.isEmpty();
    }
  }

}
