/*
 * Read-only lookup contract for enumerations built at run time: key test, key lookup, lookup by
 * property value, and ordered listing.
 */
package com.dallavio.common.tech.utils.dynenum;

import java.util.List;

public interface IDynamicEnum <E,D extends IDynamicEnumerableConverter<E>>
   {
   public boolean exists(String pEnumKey);
   public E valueOf(String pEnumKey);
   public E valueOf(String pKeyFieldName,Object pKeyFieldValue);
   public List<E> values();
   }
