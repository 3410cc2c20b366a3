/*
 * Three-valued operation direction, IN, OUT or IN_OUT, held by OperationInterCode.
 */
package com.dallavio.common.business.tresorerie;

import java.io.Serializable;

public enum OperationDirection 
implements Serializable
{
	IN , OUT, IN_OUT;
	
}
