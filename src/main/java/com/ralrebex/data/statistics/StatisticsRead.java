/*
 * Gathers statistics by reading stored data and scanning directories. Record statistics come from
 * reading every eligible root type together with its subtypes and the history records for those
 * types, all fed into one RecordsStatistics. Project statistics also add the size of a given file
 * and the counts and sizes of files in the uploads and thumbnails directories.
 */
package com.ralrebex.data.statistics;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.List;

public class StatisticsRead {

    /**
     * Counts records only; no files are inspected.
     */
    public static RecordsStatistics readStatistics(TypeRegister typeRegister) throws Exception {
        RecordsStatistics statistics = new RecordsStatistics();
        readRootTypes(statistics, typeRegister, true);
        return statistics;
    }

    public static ProjectStatistics readProjectStatistics(TypeRegister typeRegister, File file, File uploadsDir,
            File thumbnailsDir) throws Exception {

        ProjectStatistics result = new ProjectStatistics();

        // Records are read before the directories are scanned. The two steps fill separate parts
        // of the result and do not depend on each other.
        readRootTypes(result.getRecords(), typeRegister, true);

        readUploadsAll(result, file, uploadsDir, thumbnailsDir);

        return result;
    }

    private static void readRootTypes(RecordsStatistics statistics, TypeRegister typeRegister,
            boolean includeSystemtypes) throws Exception {
        typeRegister.getTypeDefinitionsUserOnly();
        // One data context is created per call and shared by every root type that is read.
        IDataContext dataContext = DataContext.create();
        for (TypeDefinition typeDefinition : typeRegister.getTypeDefinitions()) {

            // Metatypes are skipped before the system-type check is reached.
            if (typeDefinition.isMetatypeForRecord()) {
                continue;
            }

            String typeName = typeDefinition.getName();

            // Among system types, only the seven names listed here are kept and any other is
            // skipped. User types go straight on to the root-type check.
            if (typeDefinition.isSystemType()) {
                boolean add = false;
                if ("_view".equals(typeName)) {
                    add = true;
                }
                if ("_usersetting".equals(typeName)) {
                    add = true;
                }
                if ("_order_info".equals(typeName)) {
                    add = true;
                }
                if ("_notification".equals(typeName)) {
                    add = true;
                }
                if ("_access-history".equals(typeName)) {
                    add = true;
                }
                if ("_userpref".equals(typeName)) {
                    add = true;
                }
                if ("_attachment".equals(typeName)) {
                    add = true;
                }
                if (!add) {
                    continue;
                }
            }

            // Non-root types are not read on their own; their records are reached as subtypes of a
            // root type.
            if (typeDefinition.isRootType()) {
                readRootType(statistics, typeDefinition, typeRegister, dataContext);
            }
        }
    }

    private static void readRootType(RecordsStatistics statistics, TypeDefinition typeDefinition,
            TypeRegister typeRegister, IDataContext dataContext) throws Exception {

        String typeName = typeDefinition.getName();

        // A new handle is opened for each root type and closed by try-with-resources, even when a
        // read throws.
        try (DataHandle handle = DataHandle.create(dataContext)) {

            List<String> subtypes = typeDefinition.getSubtypes();
            List<TypeDefinition> subtypesDefinitions = typeRegister.getTypeDefinitions(subtypes);

            // read and analyse records
            List<Record> records = handle.readRecordsWithSubtypes(typeDefinition, subtypesDefinitions, null);
            // Each root record and each of its subrecords of the listed subtypes is added. A root
            // record with three subtype records adds four entries.
            for (Record rootRecord : records) {
                statistics.addRecord(rootRecord);

                for (TypeDefinition subtype : subtypesDefinitions) {
                    List<Record> subtypeRecords = rootRecord.getSubRecords(subtype.getName());

                    for (Record subtypeRecord : subtypeRecords) {
                        statistics.addRecord(subtypeRecord);
                    }
                }
            }

            // read and analyse history records
            ReadConditions condition = new ReadConditions();
            // History records are selected by their "fortype" field, first for the root type name
            // and then once per subtype name.
            condition.addStringIsCondition("fortype", typeName);
            List<Record> historyRecords = handle.readRecords("_history", condition, null);
            for (Record record : historyRecords) {
                statistics.addRecord(record);
            }
            for (TypeDefinition subtype : subtypesDefinitions) {
                ReadConditions condititonSubtype = new ReadConditions();
                condititonSubtype.addStringIsCondition("fortype", subtype.getName());
                List<Record> historyRecordsSubtype = handle.readRecords("_history", condititonSubtype, null);
                for (Record record : historyRecordsSubtype) {
                    statistics.addRecord(record);
                }
            }
        }
    }

    /**
     * Read all uploads and thumbnails for files.
     */
    private static void readUploadsAll(ProjectStatistics statistics, File file, File uploadsDir, File thumbnailsDir) {

        ProjectFilesStatistics files = statistics.getFiles();

        // The given file's length is recorded once per call.
        files.setFileLength(file, file.length());

        // listFiles returns null when the path is not a directory or cannot be read, and then no
        // uploads are counted.
        File[] uploads = uploadsDir.listFiles();
        if (uploads != null) {
            for (File upload : uploads) {
                // Only regular files directly inside the directory count; subdirectories are
                // neither counted nor searched.
                if (upload.isFile()) {
                    files.addUpload(upload.length());
                }
            }
        }

        File[] thumbnails = thumbnailsDir.listFiles();
        if (thumbnails != null) {
            for (File thumbnail : thumbnails) {
                if (thumbnail.isFile()) {
                    files.addThumbnail(thumbnail.length());
                }
            }
        }
    }

}
