package com.dallavio.common.tech.utils.dynenum;

/**
 * initAll(Class) casts each constant of the enum to this type to read its value.
 */
public interface IStaticEnumToDynEnum<E>
   {
   /***
    * Return the enum value associated to the instance
    */
   public E getEnumValue();
   }
