/*
 * Keeps one process-wide registry of OperationInterCode values, keyed by CFONB code through
 * OperationInterCodeEnumerableConverter, and exposes it through static methods. The registry is
 * filled from a collection, a static enum class or single additions. It is then read by code, or
 * scanned for the code tied to a file type and a transaction direction.
 * BeanIoOperationInterCodeHandler resolves parsed fields through it, so it must be filled before
 * any records are read.
 */
package com.dallavio.common.business.utils.tresorerie;

import com.dallavio.common.business.filetype.FileType;
import com.dallavio.common.business.tresorerie.OperationInterCode;
import com.dallavio.common.business.tresorerie.TransactionDirection;
import com.dallavio.common.tech.utils.dynenum.DynamicEnumFromCollection;

import java.util.Collection;
import java.util.List;

public class OperationInterCodes extends DynamicEnumFromCollection<OperationInterCode, OperationInterCodeEnumerableConverter> {

  /**
   * Field name handed to the registry's field-based lookup in _valueOfCfonbCode.
   */
  private static String CFONB_CODE_FIELD_NAME = "cfonbCode";

  /**
   * Created as an anonymous subclass. Every static method below reads and writes this one
   * instance.
   */
  private static final DynamicEnumFromCollection<OperationInterCode, OperationInterCodeEnumerableConverter> operationInterCodes = new DynamicEnumFromCollection<OperationInterCode, OperationInterCodeEnumerableConverter>() {};

  public static void _add(final OperationInterCode op) {
    operationInterCodes.add(op, new OperationInterCodeEnumerableConverter());
  }
  
  public static void _initAll(final Collection<OperationInterCode> pEnumValues) {
	operationInterCodes.initAll(pEnumValues, new OperationInterCodeEnumerableConverter());	  
  }

  public static void _initAll(final Class<? extends Enum<?>> pDefaultStaticEnumClass) {
    operationInterCodes.initAll(pDefaultStaticEnumClass, new OperationInterCodeEnumerableConverter());    
  }

  public static boolean _exists(final String pCfonbCode) {
    return operationInterCodes.exists(pCfonbCode);
  }

  public static OperationInterCode _valueOf(final FileType pFileType, final TransactionDirection pTransactionDirection) throws IllegalArgumentException {
	// Scans codes in the order _values returns them and returns the first whose file type and
	// direction both equal the arguments. Codes with no file type are skipped, so a null pFileType
	// never matches. A code registered as BOTH matches only when BOTH is requested.
	for (OperationInterCode aOperationInterCode : _values()) {
		if (aOperationInterCode.getFileFype() != null &&
			aOperationInterCode.getFileFype().equals(pFileType) &&
			aOperationInterCode.getTransactionDirection().equals(pTransactionDirection)) {
			return aOperationInterCode;			
		}
	}
	// The message tolerates a null file type, but a null direction ends in NullPointerException
	// from name() rather than IllegalArgumentException.
	throw new IllegalArgumentException("Dynamic Enum Value Unknown for FileType <" + ((pFileType != null) ? (pFileType.getShortCode() + "-" + pFileType.getFormatIso20022()) : "") + "> and OperationDirection <" + pTransactionDirection.name() + ">");	
  }

  // Falls back to a code registered for both directions when none matches the given one
  public static OperationInterCode _valueOfBothAllowed(final FileType pFileType, final TransactionDirection pTransactionDirection) throws IllegalArgumentException {
	// Example: for a file type that has only a BOTH code, a request for CREDIT fails the first
	// scan and the second scan returns the BOTH code. When an exact-direction code exists, it is
	// always returned first.
	try {
	  return _valueOf(pFileType, pTransactionDirection);
	} catch (IllegalArgumentException ex1) {
	  try {
        return _valueOf(pFileType, TransactionDirection.BOTH);
	  } catch (IllegalArgumentException ex2) {  		
	    // Both failed lookups are reported together, naming the requested direction and BOTH.
	    throw new IllegalArgumentException("Dynamic Enum Value Unknown for FileType <" + ((pFileType != null) ? (pFileType.getShortCode() + "-" + pFileType.getFormatIso20022()) : "") + "> and OperationDirection <" + pTransactionDirection.name() + "> or <" + TransactionDirection.BOTH.name() + ">");	
      }    
    }  
   }

  public static OperationInterCode _valueOf(final String pCfonbCode) throws IllegalArgumentException {
    // Looks up by the registry key, which the converter makes the CFONB code. _valueOfCfonbCode
    // instead passes the field name to the registry's field-based lookup.
    return operationInterCodes.valueOf(pCfonbCode);
  }

  public static OperationInterCode _valueOfCfonbCode(final String pCfonbCode) throws IllegalArgumentException {
    return operationInterCodes.valueOf(CFONB_CODE_FIELD_NAME, pCfonbCode);
  }

  public static List<OperationInterCode> _values() {
    // Backs the scans in _valueOf(FileType, TransactionDirection), so those lookups see the same
    // registered set as the string lookups.
    return operationInterCodes.values();
  }

  public static boolean _isEmpty() {
    if (operationInterCodes == null) {
      return true;
    } else {
      return operationInterCodes.isEmpty();
    }
  }
  
}
