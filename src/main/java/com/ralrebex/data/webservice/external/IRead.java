/*
 * Declares record reads addressed by module name and type definition, selecting either one record
 * by RecordId or a list by ReadConditions. The variants differ in whether a list of subtype
 * definitions and ReadSettings are passed, and readValues also takes a list of attribute names.
 * Read implements it on the server by handing each call to a storage read data source.
 * TextServiceReadDataSource calls it from the client side.
 */
package com.ralrebex.data.webservice.external;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public interface IRead {

	public Record readRecordNoSubtypes(String moduleName, TypeDefinition typeDefinition, RecordId recordId) throws Exception;

	public List<Record> readRecordsNoSubtypes(String moduleName, TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings) throws Exception;

	public Record readRecordWithSubtypes(String moduleName, TypeDefinition typeDefinition, RecordId recordId,
			List<TypeDefinition> subtypes, ReadSettings readSettings) throws Exception;

	public List<Record> readRecordsWithSubtypes(String moduleName, TypeDefinition typeDefinition, List<TypeDefinition> subtypes,
			ReadConditions readConditions, ReadSettings readSettings) throws Exception;

	public List<Record> readValues(String moduleName, TypeDefinition typeDefinition, ReadConditions conditions,
			ReadSettings readSettings, List<String> attributeNames) throws Exception;

}
