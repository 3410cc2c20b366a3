/*
 * Serves stylesheet hrefs met during an XSLT transform as resources on this class's classpath,
 * ignoring the base URI. A missing resource raises TransformerException instead of returning null.
 */
package com.dallavio.sdd.mandats.utils;

import java.net.URL;

import javax.xml.transform.Source;
import javax.xml.transform.TransformerException;
import javax.xml.transform.URIResolver;
import javax.xml.transform.stream.StreamSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class URIResourceResolver implements URIResolver{
	private static final Logger LOGGER = LoggerFactory.getLogger(URIResourceResolver.class);

    @Override
    public Source resolve(String pHref, String pBase) throws TransformerException {
        URL urlStyleSheet = getClass().getClassLoader().getResource(pHref);
        if (urlStyleSheet == null) {
            throw new TransformerException("Resource not found on classpath: " + pHref);
        }
        
        LOGGER.info(pHref + " -> " + urlStyleSheet.getPath());
        
        // The resource is opened a second time as a stream, and this StreamSource carries no
        // system id.
        Source source = new StreamSource(getClass().getClassLoader().getResourceAsStream(pHref));
        
        return source;
    }
}
