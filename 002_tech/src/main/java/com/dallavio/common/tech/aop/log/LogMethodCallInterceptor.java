/*
 * Wraps an intercepted method call so that, while the active flag is set, a debug entry with the
 * declaring class, method name and arguments is written before the call, and another with the
 * elapsed milliseconds and the return value after it. Both entries are formatted by PrintTools.
 */
package com.dallavio.common.tech.aop.log;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogMethodCallInterceptor implements MethodInterceptor {


	private final Logger log = LoggerFactory.getLogger(getClass());

	/**
	 * Off by default; until setActive(true) is called, invoke only proceeds, with no formatting or
	 * timing.
	 */
	private boolean active = false;


	public boolean isActive() {
		return active;
	}

	public void setActive(boolean pActive) {
		this.active = pActive;
	}




	@SuppressWarnings("unchecked")
	public Object invoke(MethodInvocation pMethodInvocation) throws Throwable {

		String				aMethodName = "";

		if(this.isActive()) {

			Method				aMethod = pMethodInvocation.getMethod();
			
			aMethodName = aMethod.getDeclaringClass().getName() + "." + aMethod.getName();
			List<Object>		aListParameters = Arrays.asList(pMethodInvocation.getArguments());
			log.debug(PrintTools.getPrintableMethodBeforeCall(aMethodName, aListParameters));
		}

		long				aStartTime = 0;
		if(this.isActive()) {

			aStartTime = System.currentTimeMillis();
		}

		// If the target throws, the exception propagates from here and no after-call entry is
		// written.
		Object aResult = pMethodInvocation.proceed();

		long				aDuration = 0;
		if(this.isActive()) {

			aDuration = System.currentTimeMillis() - aStartTime;
		}

		if(this.isActive()) {

			log.debug(PrintTools.getPrintableMethodAfterCall(aMethodName, aDuration, aResult));
		}

		return(aResult);
	}


}
