package com.dallavio.common.operation;

/**
 * Définit une opération PRE, non rejet
 *
 */
public interface IOperationBasePRE extends IOperation {
}
