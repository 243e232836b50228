/*
 * Declares insert, update and delete of one record within a module. Update receives both the old
 * and the new record, and Write hands each call to a storage write data source.
 */
package com.ralrebex.data.webservice.external;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.TypeDefinition;

public interface IWrite {

	public void insertRecord(String moduleName, Record record, TypeDefinition typeDefinition) throws Exception;

	public void updateRecord(String moduleName, TypeDefinition typeDefinition, Record oldRecord, Record newRecord) throws Exception;

	public void deleteRecord(String moduleName, TypeDefinition typeDefinition, Record recordToDelete) throws Exception;

}
