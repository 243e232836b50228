/*
 * Client-side read data source that forwards IReadDataSource calls to an IRead service, passing
 * the configured module name. Each remote read is first logged through Log.remoteAccess. The
 * WithSubtypes reads and readValues unescape every record received, undoing the escaping applied
 * by the server-side Read. readRecordsNoSubtypes builds an HTTP post instead of going through the
 * IRead service. Operations that this source does not support throw IllegalStateException or
 * return null.
 */
package com.ralrebex.data.webserviceminimal;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PathSteps;
import com.ralrebex.common.performance.Performance;
import com.ralrebex.common.tool.SerializedList;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.source.DataSourceAux;
import com.ralrebex.data.source.intf.IReadDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.webservice.external.IRead;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Deprecated
public class TextServiceReadDataSource extends TextServiceBaseDataSource implements IReadDataSource {

    /**
     * Filled lazily by the private getService on first use and then reused for all later reads.
     */
    private IRead read;

    public TextServiceReadDataSource(DataSourceConfig config) {
        super(config);
    }

    @Override
    public Record readRecordNoSubtypes(TypeDefinition typeDefinition, RecordId recordId) throws Exception {
        Log.remoteAccess("readRecordNoSubtypes", recordId);
        Record result = getService().readRecordNoSubtypes(getModuleName(), typeDefinition, recordId);
        return result;
    }

    @Override
    public SerializedList<Record> readRecordsNoSubtypes(TypeDefinition typeDefinition, ReadConditions conditions,
            ReadSettings readSettings) throws Exception {
        Log.remoteAccess("readRecordsNoSubtypes", conditions);

        // The request goes to a fixed host and port rather than to the server path in the config.
        String ipPort = "203.0.113.10:9000/online";
    	HttpPost post = new HttpPost("http://"+ipPort+"/service");
        Map<String, String> parameters = new HashMap<>();
        // The module name is the only parameter sent, under the key "1".
        parameters.put("1", getModuleName());


        // Starts the READ_RECORDS timer just before the post, so the measured span covers the
        // request.
        Performance.start("READ_RECORDS");

        post.post(parameters);

        return null;
    }

    @Override
    public List<Record> readValues(TypeDefinition typeDefinition, ReadConditions conditions, ReadSettings readSettings, List<String> attributeNames) throws Exception {
        Log.remoteAccess("readValues", conditions, attributeNames);
        List<Record> result = getService().readValues(getModuleName(), typeDefinition, conditions, readSettings, attributeNames);
        for (Record record : result) {
            // Unescaping mirrors Read.readValues, which escapes every record it returns. Skipping
            // this step would hand callers the escaped values.
            record.unescape();
        }
        return result;
    }

    @Override
    public List<Record> readRecordsWithSubtypes(TypeDefinition typeDefinition, List<TypeDefinition> subtypes, ReadConditions readConditions,
			ReadSettings readSettings) throws Exception {
        Log.remoteAccess("readRecordsWithSubtypes", typeDefinition, readConditions);
        List<Record> result = getService().readRecordsWithSubtypes(getModuleName(), typeDefinition, subtypes, readConditions, readSettings);
        for (Record record : result) {
            record.unescape();
        }
        return result;
    }

    @Override
    public Record readRecordWithSubtypes(TypeDefinition typeDefinition, RecordId recordId, List<TypeDefinition> subtypes, ReadSettings readSettings) throws Exception {
        Log.remoteAccess("readRecordWithSubtypes", recordId);
        Record result = getService().readRecordWithSubtypes(getModuleName(), typeDefinition, recordId, subtypes, readSettings);
        // Unlike readRecordNoSubtypes, this result is unescaped, matching the server, which
        // escapes only the WithSubtypes and readValues results.
        result.unescape();
        return result;
    }

    @Override
    public TypeDefinition createTypeDefinition(Record typeRecord) {
        // Building type definitions from records is not supported by this source.
        throw new IllegalStateException("Not implemented");
    }

    private IRead getService() {
        // The lookup runs only while the field is null, so a null result from the lookup causes it
        // to be repeated on the next call.
        if (read == null) {
            read = (IRead)getService(WebservicesEnum.Read, "Read", IRead.class);
        }
        return read;
    }

    @Override
    public void resetCache() {
    }

    @Override
    public DataSourceAux getDataSourceAux() {
        return null;
    }

    @Override
    public List<Record> readRootsStartWith(String rootName) {
        return null;
    }

    @Override
    public String toStringCompact() {
    	return toString();
    }

    @Override
    public String getInfo() {
        return null;
    }

	@Override
	public Record readRoot(String rootName) {
		// Root, next-record and node-path reads are not supported here, and each throws
		// IllegalStateException.
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public Record readNext(TypeDefinition typeDefinition, ReadConditions condition, Pair<String, Long> limit, boolean isAfter)
			throws Exception {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public Record readNodeRecord(PathSteps pathSteps) {
		throw new IllegalStateException("Not implemented");
	}

}
