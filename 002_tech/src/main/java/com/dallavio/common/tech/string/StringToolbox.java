package com.dallavio.common.tech.string;

import com.dallavio.common.tech.exception.CedDataAccessException;
import com.dallavio.common.tech.exception.CedInvalidContentException;
import com.dallavio.common.tech.file.FileToolbox;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ResourceBundle;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.lang3.StringUtils;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class StringToolbox {
/**
 * Loaded when the class initializes; a missing CFONBCharacters bundle or key stops the class from
 * initializing.
 */
private static final ResourceBundle aBundle = ResourceBundle.getBundle("CFONBCharacters");
private static final String specialCharacters = aBundle.getString("special.characters.allowed");

	// --------------------------
	// Messages diverses
	// --------------------------
	private static final String ERROR_MESSAGE_CANNOT_OPEN_XSD_SCHEMA = "Failed to open xsd schema in File";
	private static final String ERROR_MESSAGE_CANNOT_ACCESS_DATA = "Failed to access data for validation";
	
	// --------------------------
	// Pattern
	// --------------------------
	public static String NUMERIC_PATTERN = "[0-9]*";
	/**
	 * Both patterns end in a star, so an empty string matches them.
	 */
	public static String ALPHANUMERIC_PATTERN = "[a-zA-Z0-9]*";;

	/**
	 * Returns true only if the data parses as well-formed XML. Malformed content gives false,
	 * while I/O or parser configuration errors become IllegalStateException.
	 */
	public static boolean _isXml(String pData) { 
		InputSource aInputSource = new InputSource( new StringReader( pData ) );
		try {
			final DocumentBuilder aParser;
			final DocumentBuilderFactory aFactory = DocumentBuilderFactory.newInstance();
			// Pas de résolution des entités ni DTD externes
			aFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			aFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			aFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			aFactory.setExpandEntityReferences(false);
			aParser = aFactory.newDocumentBuilder();
			aParser.parse( aInputSource );
			return true;
		} catch (SAXException e) {
			return false;
		} catch (IOException e) {
			throw new IllegalStateException("Weird IOExceoption on reading ByteArrayInputStream from String", e);
		} catch (ParserConfigurationException e) {
			throw new IllegalStateException("Weird ParserConfigurationException on getting DocumentBuilder", e);
		}
	}	
	
	/**
	 * Blank arguments are rejected before any I/O. An unreadable schema gives
	 * CedDataAccessException, and content that fails the schema gives CedInvalidContentException.
	 */
	public static void _validateXsd(String pData, String pXsdPath) throws CedDataAccessException, CedInvalidContentException, FileNotFoundException {
		if ( StringUtils.isBlank(pData) ) {
			throw new IllegalArgumentException("Invalid blank pData parameter");
		}
		if ( StringUtils.isBlank(pXsdPath) ) {
			throw new IllegalArgumentException("Invalid blank pXsdPath parameter");
		}
		
		final SchemaFactory aSchemaFactory;
		Schema aSchema;

		aSchemaFactory =
				SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
		
		aSchema = null;
		try {
			URL aXsdFileUrl = FileToolbox._getUrl(pXsdPath);
			aSchema = aSchemaFactory.newSchema(aXsdFileUrl);
		} catch (SAXException e) {
			throw new CedDataAccessException(ERROR_MESSAGE_CANNOT_OPEN_XSD_SCHEMA+" <"+pXsdPath+">",e);
		}

		// Instancier le validateur qui effectuera la gestion technique de la validation
		Validator validator = aSchema.newValidator();

		// Instancier la source de données à contrôler
		SAXSource aSource = new SAXSource( new InputSource(new StringReader(pData)) );

		try {
			// Interdire l'accès aux DTD et schémas externes référencés par les données
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_DTD, "");
			validator.setProperty(XMLConstants.ACCESS_EXTERNAL_SCHEMA, "");

			// Effectuer le contrôle
			validator.validate(aSource);

		} catch (SAXException e) {
			// Parse errors carry their line and column; other SAX errors are reported with the
			// data and the schema path.
			if ( e instanceof SAXParseException ) {
				throw new CedInvalidContentException(((SAXParseException)e).getMessage(),((SAXParseException)e).getLineNumber(),((SAXParseException)e).getColumnNumber(), e);
			}
			else {
				throw new CedInvalidContentException(pData, pXsdPath, e);
			}
		} catch (IOException e) {
			throw new CedDataAccessException(ERROR_MESSAGE_CANNOT_ACCESS_DATA,e);
		}
	}
	
	/**
	 * Pads on the left up to pExpectedLength. A string that is already that long or longer is
	 * returned unchanged, never truncated. Example: "42", '0', 5 gives "00042".
	 */
	public static String _leftPad(String pString, char pPadChar, int pExpectedLength){
		StringBuilder aStringBuilder = new StringBuilder();
		
		// Ajout des caractères de paddings
		for ( int i=pString.length(); i < pExpectedLength; i++ ){
			aStringBuilder.append(pPadChar);
		}
		// ajout de la chaine passée en paramètre
		aStringBuilder.append(pString);

		return aStringBuilder.toString();
	}
	
	/**
	 * StringUtils.substring clamps indices to the string bounds and returns null for null input,
	 * so out-of-range indices do not throw. Example: "ABC", 1, 10 gives "BC".
	 */
	public static String _readSubString(String pString, int pBeginIndex, int pEndIndex){
		String aString = StringUtils.substring(pString,pBeginIndex,pEndIndex);
		return aString;
	}

	/**
	 * Trims the extract and turns an empty or all-blank result into null.
	 */
	public static String _readSubStringEmptyNull(String pString, int pBeginIndex, int pEndIndex){
		return StringUtils. trimToNull(_readSubString(pString,pBeginIndex,pEndIndex));
	}

	/**
	 * A null string counts as matching. String.matches requires the pattern to cover the whole
	 * string.
	 */
	public static boolean _isRespectingPattern(String pString, String pPattern ) {
		if ( pString == null ) {
			return true;
		}
		return pString.matches(pPattern);
	}
	
	public static boolean _isAlphaNum(String pString ) {
		return _isRespectingPattern(pString, ALPHANUMERIC_PATTERN);
	}
	public static boolean _isNum(String pString ) {
		return _isRespectingPattern(pString, NUMERIC_PATTERN);
	}

	/**
	 * Returns null instead of throwing when the extract is null or does not match.
	 */
	public static String _readRespectingPatternSafe(String pString, int pBeginIndex, int pEndIndex,
			String pPattern){
		String aString;
		try {
			aString = _readRespectingPattern(pString,pBeginIndex,pEndIndex, pPattern);
		} catch (CedInvalidContentException e) {
			aString = null;
		}
		return aString;
	}

	public static String _readRespectingPattern(String pString, int pBeginIndex, int pEndIndex,
			String pPattern) throws CedInvalidContentException{
		String aString = _readSubString(pString,pBeginIndex,pEndIndex);
		
		// Unlike _isRespectingPattern, this rejects a null extract.
		if ( aString != null && aString.matches(pPattern)) {
			return aString;
		}
		else {
			// The exception reports the whole input string rather than the extract.
			throw new CedInvalidContentException(pString, pPattern, null);
		}
	}

	public static String _readAlphaNumSafe(String pString, int pBeginIndex, int pEndIndex){
		
		return _readRespectingPatternSafe(pString, pBeginIndex, pEndIndex, ALPHANUMERIC_PATTERN);
	}
	public static String _readAlphaNum(String pString, int pBeginIndex, int pEndIndex) throws CedInvalidContentException{
		return _readRespectingPattern(pString, pBeginIndex, pEndIndex, ALPHANUMERIC_PATTERN);
	}
	public static String _readNumSafe(String pString, int pBeginIndex, int pEndIndex){
		return _readRespectingPatternSafe(pString, pBeginIndex, pEndIndex, NUMERIC_PATTERN);
	}
	public static String _readNum(String pString, int pBeginIndex, int pEndIndex) throws CedInvalidContentException{
		return _readRespectingPattern(pString, pBeginIndex, pEndIndex, NUMERIC_PATTERN);
	}
	
	public static Date _readDateSafe(String pString, int pBeginIndex, String pDateFormatPattern){
		Date aDate;
		try {
			aDate = _readDate(pString,pBeginIndex,pDateFormatPattern);
		} catch (CedInvalidContentException e) {
			aDate = null;
		}
		return aDate;
	}
	public static Date _readDate(String pString, int pBeginIndex, String pDateFormatPattern) throws CedInvalidContentException{
		// Reads exactly as many characters as the format pattern has. Example: "yyyyMMdd" reads 8
		// characters starting at pBeginIndex.
		String aString = _readSubString(pString,pBeginIndex,pBeginIndex+pDateFormatPattern.length());
		SimpleDateFormat aSimpleDateFormat = new SimpleDateFormat(pDateFormatPattern);
		// With strict parsing, out-of-range fields such as month 13 throw instead of rolling over.
		aSimpleDateFormat.setLenient(false);
		try {
			Date aDate = aSimpleDateFormat.parse(aString);
			return aDate;
		} catch (ParseException e) {
			throw new CedInvalidContentException(aString, pDateFormatPattern, e);
		}
	}
	
	/**
	 * Returns null when the extract is not a valid number.
	 */
	public static BigDecimal _readBigDecimalSafe(String pString, int pBeginIndex, int pEndIndex){
		BigDecimal aBigDecimal;
		try {
			aBigDecimal = _readBigDecimal(pString, pBeginIndex, pEndIndex);
		} catch (CedInvalidContentException e) {
			aBigDecimal = null;
		}
		return aBigDecimal;
	}
	public static BigDecimal _readBigDecimal(String pString, int pBeginIndex, int pEndIndex) throws CedInvalidContentException{
		String aValue = _readSubString(pString, pBeginIndex, pEndIndex);
		try {
			// Accepts BigDecimal syntax such as "-12.50" or "1E3". Leading or trailing spaces in
			// the extract make it fail.
			BigDecimal aBigDecimal = new BigDecimal(aValue);
			return aBigDecimal;
		} catch ( NumberFormatException e ){
			throw new CedInvalidContentException(aValue,NumberFormatException.class.getName(),e);
		}
	}
	
	/**
	 * A null date writes the empty string rather than null.
	 */
	public static String _writeDate(Date pDate, String pDateFormatPattern){
		if ( pDate == null ) {
			return StringUtils.EMPTY;
		}
		else {
			SimpleDateFormat aSimpleDateFormat = new SimpleDateFormat(pDateFormatPattern);
			String aString = aSimpleDateFormat.format(pDate);
			return aString;
		}
	}
	
/**
 * Normalisation (supprime les caractères non valides en CFONB)
 * @param pString
 * @return String
 */
public static String normalizeCFONBString(String pString)  {
	StringBuilder result = new StringBuilder();
	char c;
	int longueurChaine;

	/* Normalisation de la chaine laissée */
	if (pString == null) {
		// Null input is rejected; an empty string returns an empty string.
		throw new NullPointerException("Nom de fichier null");
	} else {
		longueurChaine = pString.length();
		for (int i = 0; i < longueurChaine; i++) {
			c = pString.charAt(i);
			/*
			 * on ne traite que les caractères non alphanumérique classique, ça
			 * va tout seul
			 */
			if ((Character.getNumericValue(c) < 0)
					&& (Character.isLetterOrDigit(c))) {
				// Only letters without a numeric value reach this switch. ASCII letters report 10
				// to 35 and digits 0 to 9, so they pass through unchanged.
				switch (c) {
				case 0x88 : // à (code Mac Roman)
				case 0x89 : // â (code Mac Roman)
				case 0x8A : // ä (code Mac Roman)
				case 0xE0 : // à minuscule avec accent grave
				case 0xE1 : // á minuscule avec accent aigu
				case 0xE2 : // â minuscule avec accent circonflexe
				case 0xE3 : // ã minuscule avec tilde
				case 0xE4 : // ä minuscule avec tréma
					c = 'a';
				break;
				case 0x8D : // ç (code Mac Roman)
				case 0xE7 : // ç minuscule avec cédille
					c = 'c';
				break;
				case 0x8E : // é (code Mac Roman)
				case 0x8F : // è (code Mac Roman)
				case 0x90 : // ê (code Mac Roman)
				case 0x91 : // ë (code Mac Roman)
				case 0xE8 : // è minuscule avec accent grave
				case 0xE9 : // é minuscule avec accent aigu
				case 0xEA : // ê minuscule avec accent circonflexe
				case 0xEB : // ë minuscule avec tréma
					c = 'e';
				break;
				case 0x94 : // î (code Mac Roman)
				case 0x95 : // ï (code Mac Roman)
				case 0xEE : // î minuscule avec accent circonflexe
				case 0xEF : // ï minuscule avec tréma
					c = 'i';
				break;
				case 0x99 : // ô (code Mac Roman)
				case 0x9A : // ö (code Mac Roman)
				case 0xF4 : // ô minuscule avec accent circonflexe
				case 0xF6 : // ö minuscule avec tréma
					c = 'o';
				break;
				case 0x9D : // ù (code Mac Roman)
				case 0x9E : // û (code Mac Roman)
				case 0x9F : // ü (code Mac Roman)
				case 0xF9 : // ù minuscule avec accent grave
				case 0xFB : // û minuscule avec accent circonflexe
				case 0xFC : // ü minuscule avec tréma
					c = 'u';
				break;
				case 0xC0 : // À majuscule avec accent grave
				case 0xC1 : // Á majuscule avec accent aigu
				case 0xC2 : // Â majuscule avec accent circonflexe
				case 0xC3 : // Ã majuscule avec tilde
				case 0xC4 : // Ä majuscule avec tréma
				case 0xC5 : // Å majuscule avec rond
					c = 'A';
				break;
				case 0xC7 : // Ç majuscule avec cédille
					c = 'C';
				break;
				case 0xC8 : // È majuscule avec accent grave
				case 0xC9 : // É majuscule avec accent aigu
				case 0xCA : // Ê majuscule avec accent circonflexe
				case 0xCB : // Ë majuscule avec tréma
					c = 'E';
				break;
				case 0xCC : // Ì majuscule avec accent grave
					c = 'I';
				break;
				default:
					// Any other such letter becomes '&'. The next test keeps it only if it is
					// among the allowed special characters; otherwise it becomes a space.
					c = '&';
				break;
				}
			}
			// Letters, digits and allowed special characters are kept, and every other character
			// becomes a space, so the output length always equals the input length.
			if ((!Character.isLetterOrDigit(c))
					&& (specialCharacters.indexOf(c) < 0)) {
				/* on enlève les caractères qui restent */
				result.append(' ');
			} else {
				/* on garde le caractère normalisé */
				result.append(c);
			}
		}
		return result.toString();
	}
}

	/**
	 * Inserts pToInsert between chunks of pEveryN characters, never at the end. Null or empty
	 * input gives null; a non-positive step or an empty insert returns the input unchanged.
	 * Example: "ABCDEFG", 3, " " gives "ABC DEF G".
	 */
	public static String _insertEveryN(String pValue, int pEveryN, String pToInsert) {
		// Préconditionnements
		if ( StringUtils.isEmpty(pValue) ) {
			return null;
		}
		if ( pEveryN <= 0 || StringUtils.isEmpty(pToInsert) ) {
			return pValue;
		}
		// Calculs et traitements de la méthode
		StringBuilder aStringBuilder = new StringBuilder();
		String aResultString;
		int aIndex = 0;
		
		while ( aIndex < pValue.length() ) {
			aStringBuilder.append(StringUtils.substring(pValue, aIndex, aIndex+pEveryN)  );
			aIndex=aIndex+pEveryN;
			
			// Checked after advancing, so no separator follows the last chunk.
			if ( aIndex < pValue.length() ) {
				aStringBuilder.append(pToInsert);
			}
		}
		
		aResultString = aStringBuilder.toString();
		return aResultString;
	}
	
}
