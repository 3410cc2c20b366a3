package com.dallavio.common.order;

/**
 * Order for GENXML Files
 *
 */
public interface IOrderGENXML extends IOrderGENTXT {
}
