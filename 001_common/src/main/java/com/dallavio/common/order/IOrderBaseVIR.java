/*
 * Adds no members, so it keeps only the common order contract.
 */
package com.dallavio.common.order;

public interface IOrderBaseVIR extends IOrder {}
