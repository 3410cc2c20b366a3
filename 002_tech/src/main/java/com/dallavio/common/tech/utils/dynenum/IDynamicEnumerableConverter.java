package com.dallavio.common.tech.utils.dynenum;

/**
 * The key returned here is what exists and valueOf(String) match against.
 */
public interface IDynamicEnumerableConverter<E>
   {
   /**
    * Element to use as dynamic enum key to bind with the object elt
    */
   public String getEnumKey(E pEnumElement);
   }
