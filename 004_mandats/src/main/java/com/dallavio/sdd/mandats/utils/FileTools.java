/*
 * Static helpers that normalize a path string with FilenameUtils, then create, delete or test a
 * directory at it. Creation and deletion act only when the existence check calls for it, and turn
 * an IOException into an UncheckedIOException after logging it.
 */
package com.dallavio.sdd.mandats.utils;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FileTools {
	static Logger logger = LoggerFactory.getLogger(FileTools.class);
	
	/**
	 * Crée le répertoire s'il n'existe pas.
	 */
	public static void xCreatePath(String pPath){
		final File pFile = new File(FilenameUtils.normalize(pPath));
		if(!pFile.exists()) {
			try {
				// An IOException is logged and rethrown, so the caller learns that the directory is
				// missing.
				FileUtils.forceMkdir(pFile);
			} catch (IOException e) {
				logger.info("ERREUR:intialiser le repertoire applicative " + pPath);		
				logger.info(e.getMessage());
				throw new UncheckedIOException(e);
			}		
		}
	}
	/**
	 * Supprime le répertoire s'il existe.
	 */
	public static void xDeletePath(String pPath){
		final File pFile = new File(FilenameUtils.normalize(pPath));
		if(pFile.exists()) {
			try {
				// forceDelete removes a directory together with all its contents, or a single file
				// if the path names one.
				FileUtils.forceDelete(pFile);
			} catch (IOException e) {
				logger.info("ERREUR:Suppresion du repertoire applicative " + pPath);		
				logger.error(e.getMessage());
				throw new UncheckedIOException(e);
			}		
		}
	}
	
	/**
	 * Returns true for any existing file-system entry, a plain file as well as a directory.
	 */
	public static boolean xExitPath(String pPath){
		final File pFile = new File(FilenameUtils.normalize(pPath));
		return pFile.exists();
	}
}
