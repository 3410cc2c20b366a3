package com.dallavio.common.tech.file;

import com.dallavio.common.tech.exception.CedDataAccessException;
import com.dallavio.common.tech.exception.CedInvalidContentException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.XMLConstants;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;
import javax.xml.validation.Validator;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.FileFilterUtils;
import org.apache.commons.io.filefilter.IOFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.beanio.BeanIOConfigurationException;
import org.beanio.BeanIOException;
import org.beanio.BeanReader;
import org.beanio.BeanWriter;
import org.beanio.InvalidRecordException;
import org.beanio.StreamFactory;
import org.jsefa.Serializer;
import org.jsefa.common.lowlevel.filter.HeaderAndFooterFilter;
import org.jsefa.csv.CsvDeserializer;
import org.jsefa.csv.CsvIOFactory;
import org.jsefa.csv.annotation.CsvDataType;
import org.jsefa.csv.annotation.CsvField;
import org.jsefa.csv.config.CsvConfiguration;
import org.jsefa.csv.lowlevel.CsvLowLevelSerializer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * Static helpers for files, CSV through Jsefa, fixed formats through BeanIO, and XSD validation.
 * Most path arguments are looked up on the classpath first and on the file system second.
 */
public class FileToolbox {

	/***
	 * Logger
	 */
	private static final Logger log = LoggerFactory.getLogger(FileToolbox.class);
	
	/**
	 * Windows end of line
	 */
	public static final String WINDOWS_ENDLINE_CRLF = "\r\n";
	
	/**
	 * Unix end of line
	 */
	public static final String UNIX_ENDLINE_LF = "\n";
	
	/**
	 * Error message
	 */
	private static final String ERROR_MESSAGE_CANNOT_OPEN_FILE = "Failed to open File";
	
	/**
	 * Error message
	 */
	private static final String ERROR_MESSAGE_CANNOT_READ_FILE = "Failed to read in File";
	
	/**
	 * Error message
	 */
	private static final String ERROR_MESSAGE_CANNOT_WRITE_FILE = "Failed to write in File";
	
	/**
	 * Error message
	 */
	private static final String ERROR_MESSAGE_CANNOT_OPEN_XSD_SCHEMA = "Failed to open xsd schema in File";

    /**
     * XML general entity feature id
     */
    public static String FEATURE_ENTITE = "http://xml.org/sax/features/external-general-entities";

    /**
     * XML doctype declaration feature id
     */
    public static String FEATURE_DECLARATION = "http://apache.org/xml/features/disallow-doctype-decl";

    /**
     * XML parameter entity feature id
     */
    public static String FEATURE_PARAMETER = "http://xml.org/sax/features/external-parameter-entities";

    /**
     * Cache for Xsd Schemas
     */
    private static Map<String, Schema> cacheSchemasXSD = new HashMap<String, Schema>();
	
	/**
	 * Cache Xsd. Une fois inititalise en interne pour performace plus jamais reinitialisé.
	 * @param cheminsXsd
	 */
	public static void initialisationCacheSchemasXSD(String... cheminsXsd) {
		// A null array is ignored. Each XSD is loaded on its own and a failure is only logged, so
		// one bad schema does not stop the others from being cached.
		if (cheminsXsd != null) {
			for (String xsd: cheminsXsd) {
				try {
					getSchema(xsd);
				} catch (Exception e) {
					log.error("Une erreur est apparue lors du chargement du XSD "+xsd, e);
				}
			}
		}
	}
	
	/**
	 * Get schema xsd from file fath
	 * @param pXsdPath
	 * @return
	 * @throws FileNotFoundException
	 * @throws CedDataAccessException
	 */
	private static Schema getSchema(String pXsdPath) throws FileNotFoundException, CedDataAccessException {
        // The cache key is the exact path string, so the same XSD reached by two different strings
        // is compiled twice. Only schemas that compile are stored, so a failing path is retried on
        // every call.
        Schema aSchema = cacheSchemasXSD.get(pXsdPath);
        if (aSchema == null) {
            // creation du schema pour la premiere fois
            SchemaFactory aSchemaFactory = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
            try {
                URL aXsdFileUrl = _getUrl(pXsdPath);
                aSchema = aSchemaFactory.newSchema(aXsdFileUrl);
                cacheSchemasXSD.put(pXsdPath, aSchema);
            }
            // Si le XSD est deja invalide on leve une erreur SAXException
            catch (SAXException e) {
                // Parse errors carry the public id, system id, line and column. Other SAX errors
                // only get the generic message with the path.
                if (e instanceof SAXParseException) {
                    throw new CedDataAccessException(((SAXParseException) e).getPublicId(),
                            ((SAXParseException) e).getSystemId(), ((SAXParseException) e).getLineNumber(),
                            ((SAXParseException) e).getColumnNumber(), e);
                }
                else {
                    throw new CedDataAccessException(ERROR_MESSAGE_CANNOT_OPEN_XSD_SCHEMA + " <" + pXsdPath + ">", e);
                }
            }
        }
        return aSchema;
    }
	
	/**
	 * Read in a File
	 * @param pFilePath
	 * @return
	 * @throws IOException
	 */
	public static String _readFileContent(String pFilePath) throws IOException {
		StringBuilder aFileContent = new StringBuilder();
		
		// Get the file from class loader
		InputStream aInputStream = null;
		if (aInputStream == null) {
			// A classpath resource wins over a file system file with the same relative path.
			aInputStream = FileToolbox.class.getClassLoader().getResourceAsStream(pFilePath);
		}
		
		// Not found in class loader, then from outside file system
		if (aInputStream == null) {
			File aFile = new File(pFilePath);
			// Throws FileNotFoundException when the path exists neither on the classpath nor on
			// disk.
			aInputStream = new FileInputStream(aFile);
		}
		
		// Read in the file
		InputStreamReader aInputStreamReader = new InputStreamReader(aInputStream, "UTF-8");
		int aChar;
		// read() returns -1 at end of stream.
		while ((aChar = aInputStreamReader.read()) != -1) {
			aFileContent.append((char) aChar);
		}
	    aInputStream.close();
		
		return aFileContent.toString();
	}
	
	/**
	 * Get a file input stream
	 * @param pFilePath
	 * @return
	 * @throws CedDataAccessException
	 * @throws FileNotFoundException
	 */
	public static FileInputStream _getFileInputStream(String pFilePath) throws CedDataAccessException, FileNotFoundException {
		FileInputStream aFileInputStream = new FileInputStream(_getFile(pFilePath));
		return aFileInputStream;
	}
	
	/**
	 * Get a file output stream
	 * @param pFilePath
	 * @return
	 * @throws CedDataAccessException
	 * @throws FileNotFoundException
	 */
	public static FileOutputStream _getFileOutputStream(String pFilePath) throws CedDataAccessException, FileNotFoundException {
		File aFile;
		try {
			aFile = _getFile(pFilePath);
		} catch (FileNotFoundException e) {
			// A file that does not exist yet is created at its path.
			aFile = new File(pFilePath);
		}
		FileOutputStream aFileOutputStream = new FileOutputStream(aFile);
		return aFileOutputStream;
	}
	
	/**
	 * Return File object from its path
	 * @param pFilePath
	 * @return
	 * @throws FileNotFoundException
	 */
	public static File _getFile(String pFilePath) throws FileNotFoundException {

		URL aFileUrl = FileToolbox.class.getClassLoader().getResource(pFilePath);
		File aFile = null;
		if (aFileUrl != null) {
			// Classpath hits skip the canRead check that file system paths get. The URL's
			// percent-encoded path (e.g. %20 for a space) is decoded.
			aFile = FileUtils.toFile(aFileUrl);
		}
		else {
			// Try to access file on file system. Throws if it cannot be read
			aFile = new File(pFilePath);
			// A missing or unreadable path is reported as FileNotFoundException.
			if (!aFile.canRead()) {
				throw new FileNotFoundException(pFilePath);
			}
		}

		return aFile;
	}

	/**
	 * Return URL from path
	 * @param pFilePath
	 * @return
	 * @throws FileNotFoundException
	 */
	public static URL _getUrl(String pFilePath) throws FileNotFoundException {
		URL aFileUrl = FileToolbox.class.getClassLoader().getResource(pFilePath);
		if (aFileUrl == null) {
			// Second lookup through the system class loader. Only when both lookups miss is
			// FileNotFoundException thrown.
			aFileUrl = FileToolbox.class.getClassLoader().getSystemResource(pFilePath);
			if (aFileUrl == null) {
				throw new FileNotFoundException(pFilePath);
			}
		}
		return aFileUrl;
	}
	
	/**
	 * Get the list of files in a directory (and sub directory if required) which are newer than a given time and
	 * optionaly match a given extension
	 * @param pDirectoryPath
	 * @return
	 * @throws FileNotFoundException 
	 */
	public static Collection<File> _getListFilesNewer(String pDirectoryPath, boolean pIncludeSubDirectory, String pOptionalFileExtension, Date pOptionalNewerThanDate) throws FileNotFoundException {

		File aDirectory = FileToolbox._getFile(pDirectoryPath);
		
		IOFileFilter aFileOnlyFilter = FileFilterUtils.fileFileFilter();
		// A null or empty extension disables name filtering. The suffix match is case-sensitive,
		// e.g. ".csv" accepts "a.csv" but not "a.CSV".
		IOFileFilter aFileNameFilter = StringUtils.isEmpty(pOptionalFileExtension)	? FileFilterUtils.trueFileFilter() : FileFilterUtils.suffixFileFilter(pOptionalFileExtension);
		IOFileFilter aFileFilter = FileFilterUtils.andFileFilter(aFileOnlyFilter, aFileNameFilter);
		
		// Filter by date
		if (pOptionalNewerThanDate != null) {
			// With acceptOlder=false only files modified strictly after the date are kept.
			IOFileFilter aFileDateFilter = FileFilterUtils.ageFileFilter(pOptionalNewerThanDate, false);
			aFileFilter = FileFilterUtils.andFileFilter(aFileFilter, aFileDateFilter);
		}

		// A null directory filter stops recursion. The true filter descends into every
		// subdirectory. Directories themselves are never returned because of the file-only filter.
		IOFileFilter aDirectoryFileFilter = pIncludeSubDirectory ? FileFilterUtils.trueFileFilter() : null;

		Collection<File> aFileCollection = FileUtils.listFiles(aDirectory, aFileFilter, aDirectoryFileFilter);
		
		return aFileCollection;
	}

	/**
	 * Create a directory and all of its parent if required
	 * @param pDirectoryPath
	 * @return
	 */
	public static File _createDirectory(String pDirectoryPath) {
		File aDirectory = new File(pDirectoryPath);
		// The result of mkdirs is not checked, so the File is returned whether or not the
		// directory exists.
		aDirectory.mkdirs();
		return aDirectory;
	}
	
	/**
	 * Delete a directory or a file
	 * @param pDirectoryPath
	 */
	public static void _deleteDirectory(String pDirectoryPath) {
		File aDirectory =  new File(pDirectoryPath);
		xDeleteFile(aDirectory);
	}

	/**
	 * Delete a directory or a file
	 * @param pDirectory
	 */
	public static void _deleteDirectory(File pDirectory) {
		xDeleteFile(pDirectory);
	}

	/**
	 * Delete a file and all of its content wheter it's a directory or a file
	 * @param pFile
	 */
	public static void _deleteFile(File pFile) {
		xDeleteFile(pFile);
	}

	/**
	 * Delete a directory or a file
	 * @param pFileToDeletePath
	 */
	public static void _deleteFile(String pFileToDeletePath) {
		File aFile =  new File(pFileToDeletePath);
		xDeleteFile(aFile);
	}
	
	/**
	 * Save jsefa mapped objects into a CSV File
	 * @param pJsefaAnnotatedObjects
	 * @param pFilePath
	 * @param pAddHeader 
	 * @throws IOException 
	 */
	public static <T> void _saveInCsvFile(List<T> pJsefaAnnotatedObjects, String pFilePath, boolean pAddHeader) throws IOException {

		// The class of the first element drives serialization and the header for the whole list.
		// An empty list throws IndexOutOfBoundsException.
		T aFirstObject = pJsefaAnnotatedObjects.get(0);
		Serializer serializer = CsvIOFactory.createFactory(aFirstObject.getClass()).createSerializer();

		// create a writer
		Writer aWriter = new FileWriter(pFilePath);
		serializer.open(aWriter);

		// Write header
		if (pAddHeader) {
			((CsvLowLevelSerializer)serializer.getLowLevelSerializer()).writeLine( _xGetJsefaClassCsvHeaderLine(aFirstObject.getClass(), null));
		}
		
		// Write elements
		for (T aObject : pJsefaAnnotatedObjects) {
			serializer.write(aObject);
		}
		// close(true) also closes the underlying FileWriter.
		serializer.close(true);

	}
	
	/**
	 * Load objects from a CSV File
	 * @param pJsefaAnnotatedObjectClass
	 * @param pFilePath
	 * @param pIsHeader - true if the file has a header
	 * @throws IOException
	 */
	public static <T> List<T> _loadFromCsvFile(Class<T> pJsefaAnnotatedObjectClass, String pFilePath, boolean pIsHeader) throws IOException {
		
		Serializer serializer = CsvIOFactory.createFactory(pJsefaAnnotatedObjectClass).createSerializer();

		// Prepare reader
		CsvConfiguration config = new CsvConfiguration();
		if (pIsHeader) {
			// Filters out one leading header line, with no footer.
			config.setLineFilter(new HeaderAndFooterFilter(1, false, true));
		}
		CsvDeserializer deserializer = CsvIOFactory.createFactory(config, pJsefaAnnotatedObjectClass).createDeserializer();
		// FileReader decodes with the platform default charset, not UTF-8.
		Reader aReader = new FileReader(pFilePath);
		deserializer.open(aReader);
		
		//Read objects
		List<T> aObjectLists = new ArrayList<T>();
		while (deserializer.hasNext()) {
			T aObject = (T) deserializer.next();
			aObjectLists.add(aObject);
		}
	
		//close the reader
		deserializer.close(true);		
		
		return aObjectLists;
	}
	
	/**
	 * Save in File
	 * @param pBeanIoMappedObjects
	 * @param pFilePath
	 * @param pBeanIoMappingFilePath
	 * @param pBeanIoMappingStreamName
	 * @param pBeanIoMappingProperties
	 * @param pAddHeader
	 * 
	 * @throws CedDataAccessException 
	 * @throws IllegalArgumentException 
	 * @throws FileNotFoundException
	 * @throws BeanIOConfigurationException 
	 * @throws BeanIOException
	 */
	public static <T> void _saveInFile(List<T> pBeanIoMappedObjects, String pFilePath, String pBeanIoMappingFilePath,
			String pBeanIoMappingStreamName, Properties pBeanIoMappingProperties, Boolean pAddHeader) throws CedDataAccessException, IllegalArgumentException, BeanIOConfigurationException, BeanIOException, FileNotFoundException {

		// validate parameters
		if (pBeanIoMappedObjects == null) {
			throw new IllegalArgumentException("Invalid null pBeanIoMappedObjects parameter");
		}
		if (StringUtils.isEmpty(pFilePath)) {
			throw new IllegalArgumentException("Invalid null/empty pFilePath parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingFilePath)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingFilePath parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingStreamName)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingStreamName parameter");
		}
		
		// create a StreamFactory
		StreamFactory aStreamFactory = StreamFactory.newInstance();
	
		// load the mapping file from path
		aStreamFactory.load(_getFile(pBeanIoMappingFilePath),
				pBeanIoMappingProperties);	
	
		// create a writer on the given stream
		BeanWriter aBeanWriter = aStreamFactory.createWriter(pBeanIoMappingStreamName, new File(pFilePath));
		
		try {
			// A null pAddHeader counts as false. With true, the mapping must define a record named
			// "header".
			if ((pAddHeader != null) && (pAddHeader)){
				aBeanWriter.write("header", null);
			}
			for (T aObject : pBeanIoMappedObjects) {
				aBeanWriter.write(aObject);
			}
		} catch (BeanIOException e) {
			throw new CedDataAccessException("BeanId Failed to write File <" + pFilePath + ">", e);
		} finally {
			// Flush and close run even when a write fails, so a partly written file can remain.
			aBeanWriter.flush();
			aBeanWriter.close();
		}
	}
	
	/**
	 * Load from File
	 * @param pFilePath
	 * @param pBeanIoMappingFilePath
	 * @param pBeanIoMappingStreamName
	 * @param pBeanIoMappingProperties
	 * 
	 * @return
	 * 
	 * @throws CedDataAccessException
	 * @throws BeanIOConfigurationException
	 * @throws BeanIOException
	 * @throws IllegalArgumentException 
	 * @throws FileNotFoundException 
	 */
	public static <T> List<T> _loadFromFile(String pFilePath, String pBeanIoMappingFilePath, String pBeanIoMappingStreamName,
			Properties pBeanIoMappingProperties) throws CedDataAccessException, IllegalArgumentException, FileNotFoundException {
		
		Object aObject;

		// validate parameters
		if (StringUtils.isEmpty(pFilePath)) {
			throw new IllegalArgumentException("Invalid null/empty pFilePath parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingFilePath)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingFilePath parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingStreamName)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingStreamName parameter");
		}
		
		// create a StreamFactory
		StreamFactory aStreamFactory = StreamFactory.newInstance();
		
		// load the mapping file from path
		try {
			// The mapping is first tried as a file system path, then as a classpath resource.
			aStreamFactory.load(pBeanIoMappingFilePath, pBeanIoMappingProperties);	
		} catch (BeanIOException e) {
			// Cherche le fichier dans la classpath par exemple
			try {
				aStreamFactory.loadResource(pBeanIoMappingFilePath, pBeanIoMappingProperties);	
			} catch (BeanIOException e1) {
				throw new IllegalArgumentException("Failed to read config File <" + pBeanIoMappingFilePath  + ">", e);
			}
		}
		
		// create a reader on the given stream
		BeanReader aBeanReader = null;

		// read the objects in a loop
		List<T> aObjectLists = new ArrayList<T>();
		try {
			// The data file is resolved through _getFile, so classpath first, then file system.
			aBeanReader = aStreamFactory.createReader(pBeanIoMappingStreamName, _getFile(pFilePath));
			
			// read() returns null at end of stream.
			while ((aObject = aBeanReader.read()) != null) {
				aObjectLists.add((T) aObject);
			}
		} catch (BeanIOException e) {
			throw new CedDataAccessException("BeanId Failed to read File <" + pFilePath + ">", e);
		} finally {
			// The reader is null when createReader failed.
			if (aBeanReader != null) {
				aBeanReader.close();
			}
		}
		
		return aObjectLists;
	}
	
	/**
	 * Build csv header line from Jsefa annotations. Manage recursivity
	 * @param pClass
	 * @param pPrefix
	 * @return
	 */
	private static String _xGetJsefaClassCsvHeaderLine(Class<?> pClass, String pPrefix) {
		
		Map<Integer, String> csvFieldNameMap = new HashMap<>();

		for (Field aField : pClass.getDeclaredFields()) {
			for (Annotation aAnnotation : aField.getAnnotations()) {
				if (aAnnotation instanceof CsvField) {
					// CsvField positions are 1-based and the map is 0-based, so pos=1 goes to
					// index 0.
					int aFieldPosition = ((CsvField)aAnnotation).pos();
					// A field whose type carries @CsvDataType is a nested Jsefa type. Its header is
					// built recursively and placed as one comma-joined segment at the field's
					// position, e.g. field "addr" with nested "city" and "zip" gives
					// "addr.city,addr.zip".
					if (aField.getType().isAnnotationPresent(CsvDataType.class)) {
						csvFieldNameMap.put(aFieldPosition-1, _xGetJsefaClassCsvHeaderLine(aField.getType(), aField.getName() + "."));
					}
					else {
						// trimToEmpty turns the null prefix of the top-level call into "".
						csvFieldNameMap.put(aFieldPosition-1, StringUtils.trimToEmpty(pPrefix) + aField.getName());
					}
				}
			}
		}
		
		// Place field names at correct position
		String aHeaderLine = "";
		// Walks indexes 0 to size-1, so positions are expected to run 1, 2, 3... without gaps,
		// e.g. pos 1, 2 and 3 give size 3.
		for (int i = 0; i < csvFieldNameMap.size(); i++) {
			String aFieldCsvHeader= csvFieldNameMap.get(i);
			if (i>0) {
				aHeaderLine += "," + aFieldCsvHeader;
			}
			else {
				aHeaderLine += aFieldCsvHeader;
			}
		}
		return aHeaderLine;
	}
	
	/**
	 * Validate a file against a xsd schema.
	 * @param pFilePath
	 * @param pXsdPath
	 * @throws CedDataAccessException
	 * @throws CedInvalidContentException
	 * @throws FileNotFoundException
	 */
	public static void _validateXsd(String pFilePath, String pXsdPath) throws CedDataAccessException, CedInvalidContentException, FileNotFoundException {

		// Validate arguments
		if (StringUtils.isBlank(pFilePath))
			throw new IllegalArgumentException("Invalid blank pFilePath parameter");
		if (StringUtils.isBlank(pXsdPath))
			throw new IllegalArgumentException("Invalid blank pXsdPath parameter");

		// Get schema
		Schema aSchema = getSchema(pXsdPath);

		// Build SAX Source
		SAXSource aSource;
		try {
			// Utilisation de SAXParserFactory pour gérer les espaces de nommage
			SAXParserFactory SAXpf = SAXParserFactory.newInstance();
			// Namespace awareness is needed so elements can be matched against the namespaced
			// declarations of the schema.
			if (!SAXpf.isNamespaceAware()){
				SAXpf.setNamespaceAware(true);
			}
			SAXParser SAXparser = SAXpf.newSAXParser();
			XMLReader xmlReader = SAXparser.getXMLReader();

		    // XXE : on ne parse plus les entités externes
		    xmlReader.setFeature(FEATURE_ENTITE,false);
		    xmlReader.setFeature(FEATURE_PARAMETER,false);
		    xmlReader.setFeature(FEATURE_DECLARATION, true);
			
		    // The XML file is opened straight from the file system, unlike the schema, which is
		    // resolved through the classpath.
		    aSource = new SAXSource(xmlReader, new InputSource(new FileInputStream(pFilePath)));
		}
		catch (FileNotFoundException | ParserConfigurationException | SAXException e) {
			throw new CedDataAccessException(ERROR_MESSAGE_CANNOT_OPEN_FILE  + " <" + pFilePath + "> for validation", e);
		}

		try {
			// A Validator is created per call because a Schema can be shared across threads and a
			// Validator cannot.
			Validator validator = aSchema.newValidator();
			// The validator itself also refuses external general entities.
			validator.setFeature(FEATURE_ENTITE,false);
			validator.validate(aSource);
		}
		catch (SAXException e) {
			// Only parse exceptions carry a line and column. Other SAX errors are reported with
			// both paths.
			if (e instanceof SAXParseException) {
				throw new CedInvalidContentException(((SAXParseException) e).getMessage(), ((SAXParseException) e).getLineNumber(),
						((SAXParseException) e).getColumnNumber(), e);
			}
			else {
				throw new CedInvalidContentException(pFilePath,pXsdPath, e);
			}
		}
		catch (IOException e) {
			throw new CedDataAccessException(ERROR_MESSAGE_CANNOT_READ_FILE  + " <" + pFilePath + ">", e);
		}
	}
	
	/**
	 * Export objects in a stream
	 * 
	 * @param pBeanIoMappedObjects
	 * @param pOutputStream
	 * @param pBeanIoMappingFilePath
	 * @param pBeanIoMappingStreamName
	 * @param pBeanIoMappingProperties
	 * @param pAddHeader 
	 * 
	 * @throws CedInvalidContentException 
	 * @throws FileNotFoundException
	 */
	public static <T> void _exportInStream(List<T> pBeanIoMappedObjects, OutputStream pOutputStream, String pBeanIoMappingFilePath,
			String pBeanIoMappingStreamName, Properties pBeanIoMappingProperties, Boolean pAddHeader) throws CedInvalidContentException, FileNotFoundException {

		// validate parameters
		if (pBeanIoMappedObjects == null) {
			throw new IllegalArgumentException("Invalid null pBeanIoMappedObjects parameter");
		}
		if (pOutputStream == null) {
			throw new IllegalArgumentException("Invalid null pOutputStream parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingFilePath)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingFilePath parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingStreamName)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingStreamName parameter");
		}
		
		// create a StreamFactory
		StreamFactory aStreamFactory = StreamFactory.newInstance();
	
		// load the mapping file from path
		aStreamFactory.load(_getFile(pBeanIoMappingFilePath),
				pBeanIoMappingProperties);	
	
		// create a writer on the given stream
		BeanWriter aBeanWriter = aStreamFactory.createWriter(pBeanIoMappingStreamName, new OutputStreamWriter(pOutputStream));
		
		try {
			if ((pAddHeader != null) && (pAddHeader)){
				aBeanWriter.write("header", null);
			}
			for (T aObject : pBeanIoMappedObjects) {
				aBeanWriter.write(aObject);
			}
		} catch (BeanIOException e) {
			throw new CedInvalidContentException(pBeanIoMappingFilePath, "Header", e);
		} finally {
			// Closing the BeanWriter also closes the caller's output stream.
			aBeanWriter.flush();
			aBeanWriter.close();
		}
	}

	
	/**
	 * Import objects from a stream
	 * 
	 * @param pInputStream
	 * @param pBeanIoMappingFilePath
	 * @param pBeanIoMappingStreamName
	 * @param pBeanIoMappingProperties
	 * @param pBeanIoObjectInErrorFactory - optional
	 * 
	 * @return
	 * 
	 * @throws CedInvalidContentException
	 * @throws BeanIOConfigurationException
	 * @throws BeanIOException
	 * @throws IllegalArgumentException 
	 */
	public static <T> List<T> _importFromStream(InputStream pInputStream, String pBeanIoMappingFilePath, String pBeanIoMappingStreamName,
			Properties pBeanIoMappingProperties, IBeanIoObjectInErrorFactory pBeanIoObjectInErrorFactory) throws CedInvalidContentException {
		
		Object aObject;

		// validate parameters
		if (pInputStream == null) {
			throw new IllegalArgumentException("Invalid null/empty pInputStream parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingFilePath)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingFilePath parameter");
		}
		if (StringUtils.isEmpty(pBeanIoMappingStreamName)) {
			throw new IllegalArgumentException("Invalid null/empty pBeanIoMappingStreamName parameter");
		}
		
		// create a StreamFactory
		StreamFactory aStreamFactory = StreamFactory.newInstance();
		
		// load the mapping file from path
		try {
			aStreamFactory.load(pBeanIoMappingFilePath, pBeanIoMappingProperties);	
		} catch (BeanIOException e) {
			// Cherche le fichier dans la classpath par exemple
			try {
				aStreamFactory.loadResource(pBeanIoMappingFilePath, pBeanIoMappingProperties);	
			} catch (BeanIOException e1) {
				throw new IllegalArgumentException("Failed to read config File <" + pBeanIoMappingFilePath  + ">", e);
			}
		}
		
		// create a reader on the given stream
		BeanReader aBeanReader = null;

		// read the objects in a loop
		List<T> aObjectLists = new ArrayList<T>();
		try {
			// The InputStreamReader uses the platform default charset.
			aBeanReader = aStreamFactory.createReader(pBeanIoMappingStreamName, new InputStreamReader(pInputStream));
			
			// Keep invalid records when an error factory is given
			BeanIoReaderErrorKeepExceptionsHandler aErrorHandler = null;
			// Without an error factory, BeanIO's default handling applies and an invalid record
			// ends the read with CedInvalidContentException.
			if (pBeanIoObjectInErrorFactory != null) {
				aErrorHandler = new BeanIoReaderErrorKeepExceptionsHandler();
				aBeanReader.setErrorHandler(aErrorHandler);
			}
			while ((aObject = aBeanReader.read()) != null) {
				aObjectLists.add((T) aObject);
			}
			
			// Append one object in error per invalid record
			if (aErrorHandler != null) {
				// Error objects are appended after all valid records, so the list does not keep
				// input order and mixes T with factory results.
				List<InvalidRecordException> aList = aErrorHandler.getInvalidRecordExceptionList();
				for (InvalidRecordException aInvalidRecordException : aList) {
					aObjectLists.add((T) pBeanIoObjectInErrorFactory.buildObjectInError(aInvalidRecordException));
				}
			}
			

		} catch (BeanIOException e) {
			throw new CedInvalidContentException(pBeanIoMappingFilePath, "Header", e);
		} finally {
			if (aBeanReader != null) {
				// Closing the reader also closes the caller's input stream.
				aBeanReader.close();
			}
		}
		
		return aObjectLists;
	}
	
	/**
	 * Recursively delete a file or a folder
	 * @param pFile
	 */
	private static void xDeleteFile(File pFile) {

		// Plain files are deleted directly. Anything else has its children deleted first, because
		// a directory can only be removed once it is empty.
		if (pFile.isFile()) {
			pFile.delete();
		} else {
			// listFiles returns null for a missing path or a non-directory, and then only the
			// final delete is attempted.
			File[] aListFiles = pFile.listFiles();
			if (aListFiles != null) {
				for (File aFile : aListFiles) {
					xDeleteFile(aFile);
				}
			}
			// Delete results are not checked, so the method returns normally whether or not
			// anything was removed.
			pFile.delete();
		}
	}
}
