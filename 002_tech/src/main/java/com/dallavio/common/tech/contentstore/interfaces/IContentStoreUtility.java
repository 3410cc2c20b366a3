/*
 * Declares a file-handling contract. It writes bytes, streams, characters, strings, readers or
 * line lists to a File, each with a variant taking an append flag, and reads a File back in those
 * same shapes. It copies or moves with an optional overwrite flag, and stores a stream under a
 * file name, returning a FileInfo that retrieves it later. It also tidies a path or picks a
 * non-clashing file name in a directory. Only signatures are declared, so all behaviour, including
 * the mode used by the forms without a flag, belongs to the implementing class.
 */
package com.dallavio.common.tech.contentstore.interfaces;

import com.dallavio.common.tech.file.FileInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.List;

public interface IContentStoreUtility  {

	

	public void write(File pTarget, byte[] pSource) throws IOException;

	public void write(File pTarget, byte[] pSource, boolean pAppend) throws IOException;

	public void write(File pTarget, InputStream pSource) throws IOException;

	/**
	 * The returned FileInfo is the handle retrieveFile takes to read the stored content back; the
	 * overload below also passes a type string.
	 */
	public FileInfo storeFile(InputStream pSource, String pFileName) throws IOException;

	public FileInfo storeFile(InputStream pSource, String pType, String pFileName) throws IOException;

	public InputStream retrieveFile(FileInfo pFileInfo) throws IOException;

	public void write(File pTarget, InputStream pSource, boolean pAppend) throws IOException;

	public void write(File pTarget, char[] pSource) throws IOException;

	public void write(File pTarget, char[] pSource, boolean pAppend) throws IOException;

	public void write(File pTarget, String pSource) throws IOException;

	public void write(File pTarget, String pSource, boolean pAppend) throws IOException;

	public void write(File pTarget, Reader pSource) throws IOException;

	public void write(File pTarget, Reader pSource, boolean pAppend) throws IOException;

	public void write(File pTarget, List<String> pSource) throws IOException;

	public void write(File pTarget, List<String> pSource, boolean pAppend) throws IOException;

	public byte[] readBytes(File pSource) throws IOException;

	public InputStream readStream(File pSource) throws IOException;

	public char[] readChars(File pSource) throws IOException;

	public String readString(File pSource) throws IOException;

	public Reader readReader(File pSource) throws IOException;

	public List<String> readRecords(File pSource) throws IOException;

	public void copy(File pSource, File pTarget) throws IOException;

	public void copy(File pSource, File pTarget, boolean pOverwrite) throws IOException;

	public void move(File pSource, File pTarget) throws IOException;

	public void move(File pSource, File pTarget, boolean pOverwrite) throws IOException;

	/**
	* manage file Path
	*
	* @param pFilePath source file path
	* @return trimmed file path
	*/
	public String trimFilePath(String pFilePath);

	/**
	* Make file name unique in specified directory
	*
	* @param pDirectory directory
	* @param pFileName file name
	* @return the unique file
	*/
	public File uniqueFile(File pDirectory, String pFileName) throws IOException;

	
}
