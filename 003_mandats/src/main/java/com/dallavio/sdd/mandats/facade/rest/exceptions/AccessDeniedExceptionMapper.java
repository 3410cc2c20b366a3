/*
 * Maps a Spring Security AccessDeniedException to an HTTP 401 response whose body is the exception
 * message.
 */
package com.dallavio.sdd.mandats.facade.rest.exceptions;

import javax.ws.rs.core.GenericEntity;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.springframework.security.access.AccessDeniedException;

public class AccessDeniedExceptionMapper implements ExceptionMapper<AccessDeniedException> {

	public AccessDeniedExceptionMapper() {
		super();
	}

	@Override
	public Response toResponse(AccessDeniedException pException) {
		// The anonymous GenericEntity subclass keeps the String type argument at runtime, so
		// JAX-RS can choose a body writer.
		GenericEntity<String> ge = new GenericEntity<String>(pException.getMessage()) {};
		return Response.status(Response.Status.UNAUTHORIZED).entity(ge).build();
	}
}
