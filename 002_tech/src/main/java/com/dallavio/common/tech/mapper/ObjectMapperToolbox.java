/*
 * Maps a source object onto an existing destination, or into a new instance of a given class, with
 * Dozer, using one DozerBeanMapper per mapping-file path. Both static _mapObject methods delegate
 * to a single shared service built in the static initializer. Its getDozerBeanMapper returns the
 * cached mapper for a path, or creates one, registers that file and caches it on first use. Each
 * configuration path string is therefore set up once and then reused by all later calls.
 */
package com.dallavio.common.tech.mapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.dozer.DozerBeanMapper;

public class ObjectMapperToolbox {

	private static class XObjectMapperService {
		// ------------------------
		// Infrastructure de gestion du service
		private final Map<String,DozerBeanMapper> dozerMappers;
		{
			dozerMappers = new HashMap<String,DozerBeanMapper>();
		}
		
		/**
		 * The check-then-put on the cache runs under locks on both the service and the map, so
		 * concurrent first calls for one path still end up sharing a single mapper. Keys are plain
		 * strings, so two different spellings of the same file produce two separate mappers.
		 */
		public synchronized DozerBeanMapper getDozerBeanMapper(String pMappingConfigurationFilePath){
			DozerBeanMapper aDozerMapper;
			
			synchronized (dozerMappers) {
				if ( dozerMappers.containsKey(pMappingConfigurationFilePath) ){
					aDozerMapper = dozerMappers.get(pMappingConfigurationFilePath);
				}
				else {
					aDozerMapper = new DozerBeanMapper();
					aDozerMapper.setMappingFiles(Arrays.asList(pMappingConfigurationFilePath));
					dozerMappers.put(pMappingConfigurationFilePath, aDozerMapper);
				}
			}
			return aDozerMapper;
		}
	
		public <GSourceObjectType, GDestinationObjectType> GDestinationObjectType mapObject(
				GSourceObjectType pSourceObject,
				GDestinationObjectType pDestinationObject,
				String pMappingConfigurationFilePath){
	
			// Fills the caller's destination in place and returns that same instance.
			getDozerBeanMapper(pMappingConfigurationFilePath).map(pSourceObject, pDestinationObject);
			return pDestinationObject;
		}
	
		public <GSourceObjectType, GDestinationObjectType> GDestinationObjectType mapObject(
				GSourceObjectType pSourceObject,
				Class<GDestinationObjectType> pDestinationObjectClass,
				String pMappingConfigurationFilePath){
			
			DozerBeanMapper aDozerMapper = getDozerBeanMapper(pMappingConfigurationFilePath);
			
			GDestinationObjectType aDestinationObject = aDozerMapper.map(pSourceObject, pDestinationObjectClass);
			return aDestinationObject;
		}
	}

	// Instance du service partagé

	private static final XObjectMapperService _aObjectMapperService;
	static {
		_aObjectMapperService = new XObjectMapperService();
	}
	
	public static <GSourceObjectType, GDestinationObjectType> GDestinationObjectType _mapObject(GSourceObjectType pSourceObject,
			GDestinationObjectType pDestinationObject,String pMappingConfigurationFilePath){

		return _aObjectMapperService.mapObject(pSourceObject,
				pDestinationObject, pMappingConfigurationFilePath);
	}
	
	public static <GSourceObjectType, GDestinationObjectType> GDestinationObjectType _mapObject(GSourceObjectType pSourceObject,
			Class<GDestinationObjectType> pDestinationObjectClass, String pMappingConfigurationFilePath){
		
		return _aObjectMapperService.mapObject(pSourceObject,
				pDestinationObjectClass, pMappingConfigurationFilePath);
	}

}
