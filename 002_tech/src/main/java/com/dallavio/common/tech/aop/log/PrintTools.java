/*
 * Builds multi-line, tab-indented text that describes a method call or an object for logging. Each
 * public entry point writes begin and end banner lines around one or two named values and hands
 * each value to the four-argument appender. That appender prints simple values with toString,
 * walks collections element by element, and otherwise lists an object's readable bean properties,
 * going one indent level deeper at each step. A per-thread identity set records the beans being
 * printed, so a cyclic reference prints a marker instead of recursing again.
 */
package com.dallavio.common.tech.aop.log;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

public final class PrintTools {

	private PrintTools() {
	}	
	private static final String METHOD = "Method '" ;

	// Beans currently being printed on this thread, so a reference back to one of them is not
	// followed again.
	private static final ThreadLocal<Set<Object>> BEANS_IN_PROGRESS = new ThreadLocal<Set<Object>>() {
		@Override
		protected Set<Object> initialValue() {
			// Identity-based, so two distinct beans that are equal() are both printed, while the
			// same instance reached again inside itself is caught.
			return Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		}
	};
	
	
	public static String getPrintableMethodBeforeCall(String pMethodName, Collection<Object> pMethodParameters) {

		return(getPrintableMethodBeforeCall(pMethodName, pMethodParameters, 0));
	}

	/**
	 * For method a.B.m called with the single argument 5 this yields five lines: the Begin banner;
	 * a tab then 'Parameters' : List Size 1 Begin -----; two tabs then 'Parameters[0]': 5; a tab
	 * then 'Parameters' List End -----; and the End banner.
	 */
	public static String getPrintableMethodBeforeCall(String pMethodName, Collection<Object> pMethodParameters, int pIndentLevel) {

		StringBuilder aStringBuilder = new StringBuilder();

		xStringBuiderAppend(aStringBuilder, pIndentLevel  ,	METHOD + pMethodName + "' Before Call - Begin >>>>");
		xStringBuiderAppend(aStringBuilder, pIndentLevel+1,	"Parameters", pMethodParameters);
		xStringBuiderAppend(aStringBuilder, pIndentLevel  ,	METHOD + pMethodName + "' Before Call - End >>>>");

		return(aStringBuilder.toString());
	}

	public static String getPrintableMethodAfterCall(String pMethodName, long pMethodCallDurationMs, Object pMethodResult) {

		return(getPrintableMethodAfterCall(pMethodName, pMethodCallDurationMs, pMethodResult, 0));
	}

	public static String getPrintableMethodAfterCall(String pMethodName, long pMethodCallDurationMs, Object pMethodResult, int pIndentLevel) {

		StringBuilder aStringBuilder = new StringBuilder();

		xStringBuiderAppend(aStringBuilder, pIndentLevel  ,	METHOD + pMethodName + "' After Call took " + pMethodCallDurationMs + " milliseconds to run - Begin >>>>");
		xStringBuiderAppend(aStringBuilder, pIndentLevel+1,	"Result", pMethodResult);
		xStringBuiderAppend(aStringBuilder, pIndentLevel  ,	METHOD + pMethodName + "' After Call took " + pMethodCallDurationMs + " milliseconds to run - End >>>>");

		return(aStringBuilder.toString());
	}

	public static String getPrintableMethod(String pMethodName, Collection<Object> pMethodParameters, long pMethodCallDurationMs, Object pMethodResult) {

		return(getPrintableMethod(pMethodName, pMethodParameters, pMethodCallDurationMs, pMethodResult, 0));
	}

	public static String getPrintableMethod(String pMethodName, Collection<Object> pMethodParameters, long pMethodCallDurationMs, Object pMethodResult, int pIndentLevel) {

		StringBuilder aStringBuilder = new StringBuilder();

		xStringBuiderAppend(aStringBuilder, pIndentLevel  ,	METHOD + pMethodName + "' took " + pMethodCallDurationMs + " milliseconds to run - Begin >>>>");
		xStringBuiderAppend(aStringBuilder, pIndentLevel+1,	"Parameters", pMethodParameters);
		xStringBuiderAppend(aStringBuilder, pIndentLevel+1,	"Result", pMethodResult);

		xStringBuiderAppend(aStringBuilder, pIndentLevel  ,	METHOD + pMethodName + "' took " + pMethodCallDurationMs + " milliseconds to run - End >>>>");

		return(aStringBuilder.toString());
	}

	public static String getPrintableObject(String pObjectName, Object pObject) {

		return(getPrintableObject(pObjectName, pObject, 0));
	}

	public static String getPrintableObject(String pObjectName, Object pObject, int pIndentLevel) {

		StringBuilder aStringBuilder = new StringBuilder();

		xStringBuiderAppend(aStringBuilder, pIndentLevel,	pObjectName, pObject);

		return(aStringBuilder.toString());
	}




	/**
	 * True for null and for types whose toString is printed directly instead of introspected, so a
	 * null value prints as 'name': null.
	 */
	public static boolean isToStringAvailable(Object pObject) {

		boolean		aToStringAvailable = false;

		if( (pObject == null) || ( (pObject instanceof String)	||
								   (pObject instanceof Number)	||
								   (pObject instanceof Boolean)	||
								   (pObject instanceof Character)	||
								   (pObject instanceof Class)	||
								   (pObject instanceof Date)	||
								   (pObject instanceof Calendar)||
					pObject.getClass().isEnum() ||
					pObject.getClass().isPrimitive() )) {

			aToStringAvailable = true;
		}

		return(aToStringAvailable);
	}




	private static void xStringBuiderAppend(StringBuilder pStringBuilder, int pIndentLevel, String pObjectName, Object pObject) {

		if(isToStringAvailable(pObject)) {

			xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "': " + pObject);
			return;
		}

		// Only a Collection gets element-by-element output; maps and arrays are not Collections
		// and fall through to bean introspection.
		boolean aIsCollection = (pObject != null) && (pObject instanceof Collection);

		if(aIsCollection) {
		
			Collection<?>					aCollection			= (Collection<?>)pObject;
			int								aCollectionIndex	= 0;
			// An empty collection prints one line and no Begin/End pair.
			if(aCollection.size() <= 0) {
			
				xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "' : " + "List Empty");
				return;
			}
		
			xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "' : " + "List Size " + aCollection.size() + " Begin -----");
		
			for(Iterator<?> aCollectionIterator = aCollection.iterator(); aCollectionIterator.hasNext();) {
			
				Object		aCollectionObject = aCollectionIterator.next();
				// Element names are the owner name plus the position in iteration order, e.g.
				// Parameters[0], Parameters[1].
				xStringBuiderAppend(pStringBuilder, pIndentLevel+1, pObjectName+"["+aCollectionIndex+"]", aCollectionObject);
				aCollectionIndex++;
			}
		
			xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "' List End -----");
			return;
		}


		Set<Object>					aBeansInProgress = BEANS_IN_PROGRESS.get();
		// add returns false when this exact instance is already being printed further up the
		// current recursion, which stops endless descent on back-references.
		if(!aBeansInProgress.add(pObject)) {

			xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "' : Reference To Enclosing Object");
			return;
		}

		xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "' : Begin -----");

		BeanInfo					aObjectInfo = null;

		try {

			// Bean introspection of a class includes the class property inherited from Object, so
			// a type with no getters of its own still yields one descriptor.
			aObjectInfo = Introspector.getBeanInfo(pObject.getClass());

			{
				int											nbrProperties = 0;

				for(PropertyDescriptor aProperty : aObjectInfo.getPropertyDescriptors()) {

					String								aPropertyName = aProperty.getDisplayName();
					Object								aPropertyObject = null;
					try {

						// A property with no getter has a null read method; the resulting
						// exception, like one thrown by the getter itself, is caught and printed
						// as the property's value, and the remaining properties are still printed.
						aPropertyObject = aProperty.getReadMethod().invoke(pObject);
					}
					catch(Exception e) {

						aPropertyObject = "Property Introspection Error - " + e.getMessage();
					}

					xStringBuiderAppend(pStringBuilder, pIndentLevel + 1, aPropertyName, aPropertyObject);
					nbrProperties++;
				}
				// One property or fewer usually means only class was found, so the object's own
				// toString is added to give the output some content.
				if(nbrProperties <= 1) {

					xStringBuiderAppend(pStringBuilder, pIndentLevel + 1, "'" + pObjectName + "'.toString : " + pObject);
				}
			}

		}
		catch(Exception e) {

			// On failure the End line is skipped, but the finally block still releases the bean.
			xStringBuiderAppend(pStringBuilder, pIndentLevel + 1, "Object Introspection Error- " + e.getMessage());
			return;
		}
		finally {

			// Removing on the way out lets the same instance appear again as a sibling and be
			// printed in full; dropping the ThreadLocal once the set is empty leaves nothing held
			// on the thread between top-level calls.
			aBeansInProgress.remove(pObject);
			if(aBeansInProgress.isEmpty()) {

				BEANS_IN_PROGRESS.remove();
			}
		}



		xStringBuiderAppend(pStringBuilder, pIndentLevel, "'" + pObjectName + "' End -----");
	}

	private static void xStringBuiderAppend(StringBuilder pStringBuilder, int pIndentLevel, String pText) {

		// One tab per indent level, then the text and a newline.
		for(int i = 0; i < pIndentLevel; i++) {

			pStringBuilder.append("\t");
		}
		pStringBuilder.append(pText + "\n");
	}



}
