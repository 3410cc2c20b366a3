/*
 * Empty subtype of IOperation; it tags an operation kind without adding members.
 */
package com.dallavio.common.operation;

public interface IOperationBaseVIR extends IOperation {
}
