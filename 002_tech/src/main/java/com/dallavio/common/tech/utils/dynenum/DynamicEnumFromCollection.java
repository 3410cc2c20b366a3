/*
 * Holds an enumeration built at run time. Values are kept in an ordered list, which values() and
 * the property search walk, and in a map from string key to value, which exists and valueOf(key)
 * consult. The initAll variants fill both structures, either from an enum class whose constants
 * wrap the values or from a collection. The add method appends one value and creates the
 * structures if needed. Every lookup first requires both structures to be non-empty and otherwise
 * throws MissingResourceException.
 */
package com.dallavio.common.tech.utils.dynenum;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

public class DynamicEnumFromCollection <E,D extends IDynamicEnumerableConverter<E>> implements IDynamicEnum<E, D>
   {
   protected static final String ERROR_MESSAGE_NOT_INITIALIZED = "Empty Dynamic Enum, must be initialized before use";
   protected static final String ERROR_MESSAGE_UNKNWON         = "Dynamic Enum Value Unknown";

   /**
    * Keeps insertion order and keeps duplicates; backs values() and the property search.
    */
   private List<E>          dynamicEnumValuesOrderedList;
   /**
    * Maps key to value; for a repeated key the map keeps the last value while the list still holds
    * both.
    */
   private Map<String,E>    dynamicEnumValueMap;

   /**
    * Fonction permettant de charger TOUT le contenu de l'enum statique UNIQUEMENT
    * si la classe (E) de la dynamic enum (DynamicEnumFromCollection) implémentée PAR (<code>? extends Enum<?></code>) est 
    * dérivée de l'interface IStaticEnumToDynEnum.
    * <br>
    * <code>public static enum MyStatics  <br>
    *                               { <br>
    *                               MY_ENUM1 = MyPossibleDynamics.MY_ENUM_VALUE_1 ,<br>
    *                               MY_ENUM2 = MyPossibleDynamics.MY_ENUM_VALUE_2,  <br>
    *                               MY_ENUM3 = MyPossibleDynamics.MY_ENUM_VALUE_3,  <br>
    *                               MY_ENUM4 = MyPossibleDynamics.MY_ENUM_VALUE_4,  <br>
    *                               MY_ENUM5 = MyPossibleDynamics.MY_ENUM_VALUE_5   <br>
    *                               }  <br>
    *</code>
    */
   public void initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass)
      {
      // Each constant must implement IStaticEnumToDynEnum, or the cast below fails with
      // ClassCastException; the key is the constant's toString, which is its name unless
      // overridden. Any earlier content is replaced.
      Enum<?>[] aEnumConstants = pDefaultStaticEnumClass.getEnumConstants();
      int aNumDynamicEnumerables = aEnumConstants.length;
      dynamicEnumValuesOrderedList = new ArrayList<E>(aNumDynamicEnumerables);
      dynamicEnumValueMap          = new HashMap<String,E>(aNumDynamicEnumerables);
      for (Enum<?> aEnumValue : aEnumConstants)
         {
         @SuppressWarnings("unchecked")
         IStaticEnumToDynEnum<E> aEnumValueConvertible = (IStaticEnumToDynEnum<E>) aEnumValue;
         dynamicEnumValuesOrderedList.add(aEnumValueConvertible.getEnumValue());
         dynamicEnumValueMap.put(aEnumValueConvertible.toString(),aEnumValueConvertible.getEnumValue());
         }
      }
   /**
    * Fonction permettant de charger TOUT le contenu de l'enum statique 
    * seront répertorisées :
    * <ul>
    *    <li>comme clé de l'énumération dynamique, la chaine issue du pEnumarableConverter.getEnumKey()</li>
    *    <li>comme valeur de l'énumération statique (et donc dynamique), la classe <code>? extends Enum<?></code> .getEnumValue()</li>
    * </ul>
    */
   public void initAll(Class<? extends Enum<?>> pDefaultStaticEnumClass,D pEnumarableConverter)
      {
      // Same as the other enum-class variant, except that the key comes from the converter applied
      // to the wrapped value rather than from the constant.
      Enum<?>[] aEnumConstants = pDefaultStaticEnumClass.getEnumConstants();
      int aNumDynamicEnumerables = aEnumConstants.length;
      dynamicEnumValuesOrderedList = new ArrayList<E>(aNumDynamicEnumerables);
      dynamicEnumValueMap          = new HashMap<String,E>(aNumDynamicEnumerables);
      for (Enum<?> aEnumValue : aEnumConstants)
         {
         @SuppressWarnings("unchecked")
         IStaticEnumToDynEnum<E> aEnumValueConvertible = (IStaticEnumToDynEnum<E>) aEnumValue;
         dynamicEnumValuesOrderedList.add(aEnumValueConvertible.getEnumValue());
         dynamicEnumValueMap.put(pEnumarableConverter.getEnumKey(aEnumValueConvertible.getEnumValue()),aEnumValueConvertible.getEnumValue());
         }
      }
   public void initAll(Collection<E> pEnumValues, D pEnumarableConverter)
      {
      // The collection's iteration order sets the order that values() returns.
      int aNumDynamicEnumerables = pEnumValues.size();
      dynamicEnumValuesOrderedList = new ArrayList<E>(aNumDynamicEnumerables);
      dynamicEnumValueMap          = new HashMap<String,E>(aNumDynamicEnumerables);
      for (E aEnumValue : pEnumValues)
         {
         dynamicEnumValuesOrderedList.add(aEnumValue);
         dynamicEnumValueMap.put(pEnumarableConverter.getEnumKey(aEnumValue), aEnumValue);
         }
      }
   public void add(E elt,D pEnumarableConverter)
      {
      // Lazy creation lets add build an enum without any initAll call; a later initAll call
      // discards what add put in.
      if (dynamicEnumValuesOrderedList == null)
         dynamicEnumValuesOrderedList = new ArrayList<E>();
      if (dynamicEnumValueMap == null)
         dynamicEnumValueMap          = new HashMap<String,E>();
      dynamicEnumValuesOrderedList.add(elt);
      dynamicEnumValueMap.put(pEnumarableConverter.getEnumKey(elt), elt);
      }
   @Override
   public boolean exists(String pEnumKey)
      {
      this.xCheckInitialized();
      return dynamicEnumValueMap.containsKey(pEnumKey);
      }
   @Override
   public E valueOf(String pEnumKey) throws IllegalArgumentException
      {
      this.xCheckInitialized();
      // A missing key and a key mapped to null are treated alike; a null key shows as empty in the
      // message.
      E aEnumValue = dynamicEnumValueMap.get(pEnumKey);
      if (aEnumValue == null)
         throw new IllegalArgumentException(ERROR_MESSAGE_UNKNWON+" for <"+(pEnumKey!=null?pEnumKey:"")+">");
      return aEnumValue;
      }
   @Override
   public E valueOf(String pKeyFieldName,Object pKeyFieldValue) throws IllegalArgumentException
      {
      // Linear search in list order that returns the first element whose bean property with this
      // display name (by default the property name) equals the given value; for example, ("code",
      // "FR") calls getCode() on each element.
      this.xCheckInitialized();
      try
         {
         for (E aEnumValue : dynamicEnumValuesOrderedList)
            {
            BeanInfo aObjectInfo = Introspector.getBeanInfo(aEnumValue.getClass());
            for (PropertyDescriptor aProperty : aObjectInfo.getPropertyDescriptors())
               {
               if (pKeyFieldName.equals(aProperty.getDisplayName()))
                  {
                  // A property without a getter raises NullPointerException here, and a null
                  // pKeyFieldValue fails on the next line; these, like introspection errors,
                  // become IllegalArgumentException through the catch.
                  Object aPropertyObject = aProperty.getReadMethod().invoke(aEnumValue);
                  if (pKeyFieldValue.equals(aPropertyObject))
                     return aEnumValue;
                  }
               }
            }
         }
      catch(Exception e)
         {
         throw new IllegalArgumentException(ERROR_MESSAGE_UNKNWON+" for <"+(pKeyFieldName!=null?pKeyFieldName:"")+"> = <"+(pKeyFieldValue!=null?pKeyFieldValue:"")+">",e);
         }
      // Reached when no element matched, including when no property had the given name.
      throw new IllegalArgumentException(ERROR_MESSAGE_UNKNWON+" for <"+(pKeyFieldName!=null?pKeyFieldName:"")+"> = <"+(pKeyFieldValue!=null?pKeyFieldValue:"")+">");
      }
   @Override
   public List<E> values()
      {
      this.xCheckInitialized();
      // Returns a copy, so callers cannot change the enum's order or content.
      return new ArrayList<E>(dynamicEnumValuesOrderedList);
      }

   private void xCheckInitialized()
      {
      // An enum initialised with an empty collection also counts as uninitialised.
      if (dynamicEnumValueMap == null         || dynamicEnumValueMap.size() <= 0 ||
          dynamicEnumValuesOrderedList == null|| dynamicEnumValuesOrderedList.size() <= 0
         )
         throw new MissingResourceException(ERROR_MESSAGE_NOT_INITIALIZED+" <"+this.getClass().getName()+">","DynamicEnumFromCollection","");
      }

   /**
    * Unlike the lookups, this never throws, and it checks only the map.
    */
   public boolean isEmpty()
      {
      if (dynamicEnumValueMap == null)
         return true;
      else
         return dynamicEnumValueMap.isEmpty();
      }
   }
