/*
 * Base validation hooks used by OvalBusinessObject, where the only check is that the named field
 * exists on the runtime class. validateProperty reads the field value by reflection and hands it
 * to validateValue, and isPropertyValid and isValueValid turn those calls into booleans. Nothing
 * here throws CedOvalValidationException, so the boolean forms return true for declared fields,
 * and undeclared names escape as IllegalArgumentException.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.base.BusinessObject;
import com.dallavio.common.exception.CedOvalValidationException;

import java.io.Serializable;
import java.lang.reflect.Field;

public  class OvalBusinessObjectBasic<TypeId extends Serializable>
 extends BusinessObject<TypeId>
{ 
	/**
	 * Empty here, so whole-object rules belong in overrides; OvalBusinessObject calls this only
	 * after all fields pass.
	 */
	public void validate() throws CedOvalValidationException
	{
	}
	
	/**
	 * aFieldValue is read from the declared field and passed to validateValue. An undeclared
	 * name throws IllegalArgumentException.
	 */
	public void validateProperty(String pFieldName) throws CedOvalValidationException
	{
		Object aFieldValue = null;

		try
		{
			Field[] aFields = this.getClass().getDeclaredFields();
			
			for (Field aField : aFields)
			{
				// Prints every declared field name to standard output on each call, before the
				// lookup.
				System.out.println(aField.getName());
			}
			
			Field aPropertyField = this.getClass().getDeclaredField(pFieldName);
			// Accessibility is needed to read private subclass fields, and it is left enabled
			// afterwards.
			aPropertyField.setAccessible(true);
			aFieldValue = aPropertyField.get(this);
		}
		catch (IllegalArgumentException e)
		{
			throw new IllegalArgumentException("Cannot access Field Info for fieldName <" + pFieldName + ">",e);
		}
		catch (SecurityException e)
		{
			throw new IllegalArgumentException("Cannot access Field Info for fieldName <" + pFieldName + ">",e);
		}
		catch (NoSuchFieldException | IllegalAccessException e)
		{
			throw new IllegalArgumentException("Cannot access Field Info for fieldName <" + pFieldName + ">",e);
		}
        
		 validateValue(pFieldName, aFieldValue);

	}
	
	public boolean isPropertyValid(String pPropertyName)
	{
		// Only the checked validation exception maps to false; an IllegalArgumentException for an
		// unknown name still propagates.
		try{		validateProperty(pPropertyName);		}catch (CedOvalValidationException e) { return false;}
		
		return true;
	}

	public<FieldType> FieldType validateValue(String pFieldName, FieldType pValue) throws CedOvalValidationException
	{
		try
		{
			// Only checks that the field exists
			this.getClass().getDeclaredField(pFieldName);
		}
		catch (SecurityException e)
		{
			throw new IllegalArgumentException("Cannot access Field Info for fieldName <" + pFieldName + ">",e);
		}
		catch (NoSuchFieldException e)
		{
			throw new IllegalArgumentException("Cannot access Field Info for fieldName <" + pFieldName + ">",e);
		}
		return pValue;
	}
	
	public<FieldType> boolean isValueValid(String pPropertyName , FieldType pValue)
	{
		try{		validateValue(pPropertyName, pValue);		}catch (CedOvalValidationException e) { return false;}
		return true;
	}
	
	
}
