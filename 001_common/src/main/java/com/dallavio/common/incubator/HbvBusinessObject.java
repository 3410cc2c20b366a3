package com.dallavio.common.incubator;

import com.dallavio.common.base.HbvBusinessObjectBasic;
import com.dallavio.common.exception.CedHbvValidationException;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Set;

import javax.validation.ConstraintViolation;
import javax.validation.metadata.BeanDescriptor;
import javax.validation.metadata.PropertyDescriptor;

/**
 * Base gérant validation Bean JSR303
 * 
 * Noter qu'on pourrait faire mieux en automatisant la story des exceptions coté setter
 * en utilisant le scheme suivant:
 * 
 * 1) TryCatch de l'exception du Bean validator dans un Callback de type PostSet
 * 2) Stack Memory des erreurs de validation et evaluation de validateProperties + global
 * 3) Validation Avant setter (peut générer des exceptions car en fonction du setter)
 * 4) Annotation spécifique qui indique pour chaque setter si on valide pas ou valide avant et/ou après
 * 
 * 			=> à creuser.
 * 
 * Remarque:
 * 	pour l'instant utilisons un code non réutilisable
 * 
 * 
 */
public class HbvBusinessObject<TypeId extends Serializable> extends HbvBusinessObjectBasic<TypeId> {
	
	public enum HbvValidationPolicy
	{
		
		/**
		 * 	Validation déléguée à la JSF => Défaut si HbvBusinessObjectBasic
		 */
		JSF_VALIDATION,
		
		/**
		 * 	Validation explicitement lancée par l'appelé
		 */
		MANUAL_VALIDATION,
		
		/**
		 * La Validation suit le pseudo algo AUTO_PRE_VALIDATION
		 * - quand on appelle le setter on lance la validation de la propriété et de l'objet
		 */
		AUTO_PRE_VALIDATION,
		
		/**
		 * La Validation suit le pseudo algo AUTO_POST_VALIDATION
		 * - quand on appelle le setter on lance la validation après initialisation
		 */
		AUTO_POST_VALIDATION
	}

	// the caller of this object is responsible to set the value
	private HbvValidationPolicy validationPolicy = HbvValidationPolicy.MANUAL_VALIDATION;
	
	/**
	 * Both constructors overwrite the field's initial value. An instance built without arguments
	 * therefore validates on every xSetField call.
	 */
	public HbvBusinessObject() {
		this.validationPolicy = HbvValidationPolicy.AUTO_PRE_VALIDATION;
	}
	
	public HbvBusinessObject(HbvValidationPolicy pValidationPolicy) {
		this.validationPolicy = pValidationPolicy;
	}
	
	
	public HbvValidationPolicy getValidationPolicy() {
		return validationPolicy;
	}
	
	public void setValidationPolicy(HbvValidationPolicy pValidationPolicy)  {
		this.validationPolicy = pValidationPolicy;
	}
	
	/**
	 * 
	 * Si les HibernateValidator sont renseignés sur les setters, ce setter permet de deléguer la
	 * validation à la validationPolicy
	 * 
	 * Ce setter n'existe pas dans HbvBusinessObjectBasic car il y a des clients qui n'attendent
	 * pas de validation automatique en utilisant des annotationImmediat.
	 * 
	 * Noter qu'on pourrait faire mieux en automatisant la story des exceptions coté setter
	 * en utilisant le scheme suivant:
	 * 
	 * 1) TryCatch de l'exception du Bean validator dans un Callback de type PostSet
	 * 2) Stack Memory des erreurs de validation et evaluation de validateProperties + global
	 * 3) Validation Avant setter (peut générer des exceptions car en fonction du setter)
	 * 4) Annotation spécifique qui indique pour chaque setter si on valide pas ou valide avant et/ou après
	 * 
	 * 	=> à creuser.
	 * 
	 * Remarque:
	 * 	pour l'instant utilisons un code non réutilisable
	 * 
	 * @param pFieldName
	 * @param pValue
	 * @throws CedHbvValidationException
	 */
	protected <FieldType, ClassType> void xSetField(String pFieldName, FieldType pValue) throws CedHbvValidationException {
	    // Rajouter synchronisation sur ce champs.

	    
		Field aField = null;
		boolean aOldAccessibilty = false;
		
		try {
			// Looks the field up on the runtime class only. The field must be declared by the
			// concrete subclass itself; an inherited one gives NoSuchFieldException, rethrown as
			// IllegalArgumentException.
			aField = this.getClass().getDeclaredField(pFieldName);
			// The previous accessibility is restored in finally, whichever path is taken.
			aOldAccessibilty = aField.isAccessible();
			aField.setAccessible(true);
			switch (this.validationPolicy) {
			case JSF_VALIDATION:
			case MANUAL_VALIDATION:
				aField.set(this, pValue);
				break;
			case AUTO_PRE_VALIDATION:
				@SuppressWarnings("unchecked")
				FieldType pSavedValue = (FieldType) aField.get(this);
				// Stores what validateValue returns. If validateValue throws, nothing has been
				// assigned yet.
				aField.set(this, validateValue(pFieldName, pValue));
				try {
					xTryValidate();
				} catch (CedHbvValidationException e) {
					// Rolls back before rethrowing, so the caller sees the failure and the field
					// keeps its previous value.
					aField.set(this, pSavedValue);
					throw e;
				}
				break;
			case AUTO_POST_VALIDATION:
                // Assigned before any check, so a failing validation in this mode leaves the new
                // value in place.
                aField.set(this, pValue);
                // Ou bien ajout de la validation post.
                this.<ClassType, FieldType>validateProperty(pFieldName);  
                xTryValidate();
				break;
			}
		} catch (IllegalAccessException e) {
			// Reflection failures are turned into unchecked exceptions, so callers only declare
			// CedHbvValidationException.
			throw new SecurityException(e);
		} catch (NoSuchFieldException e) {
			throw new IllegalArgumentException(e);
		} finally {
			if (aField != null) {
				aField.setAccessible(aOldAccessibilty);
			}
		}
	}
	
	
	
	/**
	 * 
	 * Permet de faire une validation "plus par champ => tu balanceras la validation des Callback" => à optimiser
	 * 
	 * Cette methode peut servir à une classe soeur qui va evaluer toutes les propriétés d'une classe
	 * en validant propriété par propriété pour un calcul partiel après calcul ou referentiel par 
	 * annotationImmediat.
	 * 
	 * POUR REMARQUE:
	 * ATTENTION: comme on est en BusinessObjectBasic ça veut pas dire que validator est existe forcement
	 * 
	 * @return
	 */
	private boolean xIsAllPropertiesValid() {
		// Only properties backed by a field declared on the concrete class are checked. Other
		// constrained properties, such as getter-only ones, are skipped.
		BeanDescriptor aConstraints = validator.getConstraintsForClass(this.getClass());
		Set <PropertyDescriptor> aPropertyDescriptorSet = aConstraints.getConstrainedProperties();
		for (PropertyDescriptor aPropertyDescriptor :aPropertyDescriptorSet) {
			String aPropertyName =  aPropertyDescriptor.getPropertyName();
			try {
				this.getClass().getDeclaredField(aPropertyName);
			} catch (NoSuchFieldException e) {
				continue;
			}
			Set<ConstraintViolation<HbvBusinessObject<TypeId>>> aConstraintViolationSet = validator.validateProperty(this, aPropertyName);
			// Stops at the first property that has any violation.
			if (aConstraintViolationSet.size() > 0) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 
	 * Lance la validation globale de l'objet si toutes ses propriétés sont valides.
	 * 
	 * POUR REMARQUE:
	 * ATTENTION: comme on est en BusinessObjectBasic ça veut pas dire que validator est existe forcement
	 * 
	 */	
	private void xTryValidate() throws CedHbvValidationException {
		// Whole-object validation runs only once every field-backed property passes on its own, so
		// class-level checks never see an object with an invalid field.
		if (xIsAllPropertiesValid() == true){
			this.validate();
		}
	}
	

}
