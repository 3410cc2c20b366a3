/*
 * Adds nothing to IOperationVIR, so any IOperationVTR works wherever an IOperationVIR is expected.
 */
package com.dallavio.common.operation;

public interface IOperationVTR extends IOperationVIR
{
}
