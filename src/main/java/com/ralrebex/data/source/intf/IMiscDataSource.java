package com.ralrebex.data.source.intf;

/**
 * Sub-source for connection tests, attachment files and closing data access instances.
 */
public interface IMiscDataSource extends IBaseDataSource {

    /**
     * Test connection to data source
     * 
     * @return
     */
    public String testConnection();

    public void addAttachment(String typeName, String fieldName, long fileLength, String fileName, byte[] bytes, String attachmentId)
        throws Exception;

    /**
     * The download flag is passed through to the implementation.
     */
    public void deleteFile(String typeName, String fieldName, boolean download) throws Exception;

    /**
     * Ensure that data access instances are closed
     */
    public void ensureClose();
}
