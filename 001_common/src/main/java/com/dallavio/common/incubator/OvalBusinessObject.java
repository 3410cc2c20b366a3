/*
 * Assigns fields by reflection for subclass setters and applies one of four validation policies to
 * each assignment. xSetField looks the field up with getDeclaredField on the runtime class, so the
 * field must be declared in the concrete subclass itself and not inherited. Whole-object
 * validate() runs through xTryValidate only when every declared field passes validateProperty.
 */
package com.dallavio.common.incubator;

import com.dallavio.common.exception.CedOvalValidationException;

import java.io.Serializable;
import java.lang.reflect.Field;

/*
 * Business object whose fields are assigned by reflection and validated
 * according to the selected validation policy.
 */

public class OvalBusinessObject<TypeId extends Serializable>
	extends OvalBusinessObjectBasic<TypeId>
{
	public enum OvalValidationPolicy { JSF_VALIDATION, MANUAL_VALIDATION , AUTO_PRE_VALIDATION , AUTO_POST_VALIDATION };
	/**
	 * The field starts as MANUAL_VALIDATION, but the no-argument constructor switches it to
	 * AUTO_PRE_VALIDATION.
	 */
	private OvalValidationPolicy validationPolicy = OvalValidationPolicy.MANUAL_VALIDATION;
	 public OvalBusinessObject()
	 {
		 validationPolicy = OvalValidationPolicy.AUTO_PRE_VALIDATION;
	 }
	 
	 public OvalBusinessObject(OvalValidationPolicy pValidationPolicy)
	 {
		 this.validationPolicy = pValidationPolicy;
	 }
	 
	 public OvalValidationPolicy getValidationPolicy()
	{
		return validationPolicy;
	}

	public void setValidationPolicy(OvalValidationPolicy pValidationPolicy)
	{
		validationPolicy = pValidationPolicy;
	} 


	 protected<FieldType, ClassType>  void xSetField(String pFieldName, FieldType pValue)  throws CedOvalValidationException
	 {
		 Field aField = null;
		 boolean aOldAccessibilty = false;
		 try
		{
			// Retrouver le champ => indispensable pour affecter un champ privé
			aField = this.getClass().getDeclaredField(pFieldName);
			aOldAccessibilty = aField.isAccessible();
			aField.setAccessible(true);
			
			// JSF and MANUAL only assign. AUTO_PRE passes the value through validateValue before
			// assigning and restores the old value if the object check then throws. AUTO_POST
			// assigns first and leaves the new value in place if validation throws.
			switch(validationPolicy)
				{
					case JSF_VALIDATION:
					case MANUAL_VALIDATION:
						aField.set(this, pValue);
						break;
					case AUTO_PRE_VALIDATION:
					{
						// OLD VALUE
						FieldType pSavedValue = (FieldType) aField.get(this);
						// SET AND VALIDATE NEW VALUE
						aField.set(this, validateValue(pFieldName, pValue));
						// RESET IN CASE OF FAIL
						try
						{
							xTryValidate();
						}
						catch (CedOvalValidationException e)
						{
							aField.set(this, pSavedValue);
							throw e;
						}
					}
						break;
						
					case AUTO_POST_VALIDATION:
						aField.set(this, pValue);
						// VALIDATE SINGLE VALUE
						validateProperty(pFieldName);
						// VALIDATE GLOBAL VALUE
						xTryValidate();
						break;
				}
		}
		catch (IllegalAccessException e)
		{
			// A missing field name comes out as IllegalArgumentException and an access failure as
			// SecurityException, both unchecked.
			throw new SecurityException(e);
		}
		catch (NoSuchFieldException e)
		{
			throw new IllegalArgumentException(e);
		}
		 finally
		{
			 // Restores the earlier accessibility flag whether the assignment succeeded or threw.
			 if(aField != null)
			 {
				 aField.setAccessible(aOldAccessibilty);
			 }
		}
	 }
	 
	 
	 private boolean xIsAllPropertiesValid()
	 {
		 Field[] aFields = this.getClass().getDeclaredFields();
		 for (Field aField : aFields)
		 {
			 try
			{
				 validateProperty(aField.getName());
			}
			catch (CedOvalValidationException e)
			{
				return false;
			}
		}
		 return true;
		 
	 }
	 
	 private void xTryValidate() throws CedOvalValidationException
	 {
		 // If any property fails, validate() is skipped and nothing is thrown, so under AUTO_PRE
		 // no rollback happens in that case.
		 if(xIsAllPropertiesValid())
		 {
			 validate();
		 }
	 }

}
