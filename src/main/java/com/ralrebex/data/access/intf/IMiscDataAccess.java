package com.ralrebex.data.access.intf;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Type definitions, XML export, writing to storage, attachments and connection checks.
 */
public interface IMiscDataAccess {

	/**
	 * Set separately from setTypeRegisterTree; only one getter exists.
	 */
	public void setTypeRegister(TypeRegister typeRegister);

	public void setTypeRegisterTree(TypeRegister typeRegister);

	public TypeRegister getTypeRegister();

	/**
	 * Get a list of all type definitions.
	 *
	 * @param context
	 * @param skipConfigFile
	 * @return
	 */
	public List<TypeDefinition> getTypeDefinitions(IDataContext context, boolean skipConfigFile);

	/**
	 * Needs no context, unlike getTypeDefinitions.
	 */
	public List<TypeDefinition> getTypeDefinitionsOfNames(List<String> typeNames);

	/**
	 * Without subtypes; getTypeDefinitionTree reads them.
	 */
	public TypeDefinition getTypeDefinition(String recordType);

	/**
	 * Get a type definition, with subtypes read
	 *
	 * @param context
	 * @param basetype
	 * @return
	 */
	public TypeDefinition getTypeDefinitionTree(IDataContext context, String basetype);

	public boolean getTypeHasAttributes(String filetype);

	public List<String> getFormFieldNames(String typeName);

	/**
	 * Check if storage contains a file for the type
	 *
	 * @param typeName
	 * @return
	 */
	public boolean hasTypeDefinition(String typeName);

	/**
	 * Get xml for records
	 *
	 * @param context
	 * @param records
	 * @return
	 */
	public String getXml(IDataContext context, List<com.ralrebex.common.data.Record> records);

	/**
	 * Write out changes to file immediately
	 *
	 * @param context
	 * @param clearAll
	 * @param close
	 *
	 * @throws Exception
	 */
	public void writeNow(IDataContext context, boolean clearAll, boolean close) throws Exception;

	/**
	 * Write meta information to file system
	 *
	 * @throws Exception
	 */
	public void writeMetaInformation(IDataContext context) throws Exception;

	/**
	 * @param context
	 *
	 * @throws Exception
	 */
	public void applyProjectConfigChange(IDataContext context) throws Exception;

	/**
	 * Make sure the storage for the context is closed (if activated)
	 *
	 * @param context
	 */
	public void ensureClose(IDataContext context);

	/**
	 * Add attachment file
	 *
	 * @param context
	 * @param type
	 * @param key
	 * @param id
	 * @param fileName
	 * @param contents
	 * @param fileField
	 * @throws Exception
	 */
	public void addAttachment(IDataContext context, String type, String key, long id, String fileName, byte[] contents,
			String fileField) throws Exception;

	/**
	 * delete attachment file
	 *
	 * @param context
	 * @param type
	 * @param filename
	 * @param fullPath
	 * @throws Exception
	 */
	public void deleteFile(IDataContext context, String type, String filename, boolean fullPath) throws Exception;

	/**
	 * Declares no checked exception, unlike the writes in this interface.
	 */
	public IMetaDataSource getMetaDataSourceForContext(IDataContext context);

	/**
	 * Declares no checked exception; the outcome comes back as a String.
	 */
	public String testConnection(IDataContext context);

}
