package com.dallavio.common.order;

/**
 * Order for GENTXT Files
 *
 */
public interface IOrderGENTXT extends IOrder {
    /**
     * Returns File data
     *
     * @return File data
     */
    public String getFileData();

    /**
     * Sets File data
     */
    public void setFileData(String pFileData);
}
