/*
 * Reads every record of a named table for script use, after a rights check for the logged-in user.
 * Raw records come from the data handle, and each is converted to a script Record by
 * ScriptPrepareRecord against one shared set of preparation state: a view-mode Page, a reference
 * set, a tag-records map and marker definitions. The language, handle and context given to the
 * constructor are kept for all calls.
 */
package ralrebex;

import com.ralrebex.common.lang.L;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.MarkerDefinitions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.ReferenceSet;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.script.misc.ScriptContext;
import com.ralrebex.script.prepare.ScriptPrepareRecord;
import com.ralrebex.script.util.ScriptRightsUtil;

import ralrebex.system.ScriptException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Read {

    private L.Ln ln;
    private DataHandle handle;
    private ScriptContext scriptContext;

    public Read(L.Ln ln, DataHandle handle, ScriptContext scriptContext) {
        this.ln = ln;
        this.handle = handle;
        this.scriptContext = scriptContext;
    }

    public List<Record> getRecords(String tablename) throws ScriptException {
        List<Record> scriptRecords = new ArrayList<>();

        // Rights are checked before any data is read.
        checkTypeName(tablename);

        // read data
        List<com.ralrebex.common.data.Record> records;
        try {
            records = handle.readRecords(tablename, null);
        }
        catch (Exception e) {
            // Any failure from the handle is wrapped in a ScriptException, keeping the cause.
            throw new ScriptException("Failed to read records", e);
        }

        // prepare to let values be prepared
        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(tablename);
        Page page = new Page();
        page.isRecord = false;
        page.isView = true;
        // These objects are created once per call and shared by all records, so state gathered
        // while preparing one record carries over to the next record of the same table.
        ReferenceSet references = new ReferenceSet();
        Map<Long, List<com.ralrebex.common.data.Record>> tagRecordsMap = new HashMap<>();
        MarkerDefinitions markerDefinitions = new MarkerDefinitions();

        // prepare records
        for (com.ralrebex.common.data.Record record : records) {
            List<String> names = record.getNames();

            Record converted = ScriptPrepareRecord.prepareRecord(ln, handle, page, typeDefinition, record, names,
                    names, tagRecordsMap, references, markerDefinitions);

            scriptRecords.add(converted);
        }

        return scriptRecords;
    }

    /**
     * Check rights for accessing table
     *
     * @param typeName
     * @throws ScriptException
     */
    private void checkTypeName(String typeName) throws ScriptException {
        String loginName = scriptContext.getLoginName();
        // System type names are accepted by their own check; any other table goes on to the
        // read/write check for the same login.
        boolean ok = ScriptRightsUtil.checkSystemTypeName(true, loginName, typeName);
        if (ok) {
            return;
        }
        ScriptRightsUtil.checkReadWrite(true, loginName, typeName);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("READ");
        builder.append("\n List<Record> getRecords(String tablename) | Read all records of this table");

        return builder.toString();
    }

}
