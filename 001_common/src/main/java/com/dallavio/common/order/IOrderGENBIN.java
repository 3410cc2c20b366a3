package com.dallavio.common.order;

/**
 * Order for GENBIN Files
 *
 */
public interface IOrderGENBIN extends IOrder {
    /**
     * Returns File data
     *
     * @return File data
     */
    public byte[] getFileData();

    /**
     * Sets File data
     */
    public void setFileData(byte[] pFileData);
}
