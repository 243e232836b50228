package com.ralrebex.data.source.intf;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

/**
 * Sub-source for reading records and named roots. Methods declaring Exception leave error handling
 * to callers.
 */
public interface IReadDataSource extends IBaseDataSource {

    /**
     * Read node record at specific path
     * 
     * @param path
     * @return
     * @throws Exception
     */
    @Deprecated
    public Record readNodeRecord(PathSteps path) throws Exception;

    /**
     * Reads a single root object by its exact name.
     */
    public Record readRoot(String rootName);

    /**
     * Reads every root whose name starts with the given prefix.
     */
    public List<Record> readRootsStartWith(String prefix);

    public DataSourceAux getDataSourceAux();

    public String getInfo();

    /**
     * Reads the record next to startId, moving forward or backward. startId pairs a string with a
     * long id.
     */
    public Record readNext(TypeDefinition typeDef, ReadConditions conditions, Pair<String, Long> startId, boolean forward)
        throws Exception;

    /**
     * Reads one record of typeDef without including subtype records, unlike
     * readRecordWithSubtypes.
     */
    public Record readRecordNoSubtypes(TypeDefinition typeDef, RecordId recordId)
        throws Exception;

    /**
     * Reads matching records of typeDef only, without subtype records, and returns them as a
     * SerializedList.
     */
    public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDef, ReadConditions conditions,
        ReadSettings settings) throws Exception;

    /**
     * Reads records matching the conditions, limited to the given property names.
     */
    public List<Record> readValues(TypeDefinition typeDef, ReadConditions conditions, ReadSettings settings,
        List<String> propertyNames) throws Exception;

    /**
     * Read records for given type, possibly including subtype records
     * 
     * @param recordsTypeDef
     *            type to read records for
     * @param allowedTypeDefs
     *            list of subtypes to include records for
     * @param conditions
     * @param settings
     * @return
     * @throws Exception
     */
    public List<Record> readRecordsWithSubtypes(TypeDefinition recordsTypeDef, List<TypeDefinition> allowedTypeDefs,
        ReadConditions conditions, ReadSettings settings) throws Exception;

    /**
     * Read a record
     * 
     * @param typeDef
     * @param recordId
     * @param allowedTypeDefs
     * @param readSettings
     * @return
     * @throws Exception
     */
    public Record readRecordWithSubtypes(TypeDefinition typeDef, RecordId recordId, List<TypeDefinition> allowedTypeDefs, ReadSettings readSettings)
        throws Exception;

    /**
     * Create a type definition from a type meta-record
     * 
     * @param typeRecord
     * @return
     */
    @Deprecated
    public TypeDefinition createTypeDefinition(Record typeRecord);

}
