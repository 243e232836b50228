/*
 * Applies type-definition diffs to data stored in XML files. The constructor picks a storage
 * strategy from the config type: single-file storage for module or standalone files, and
 * single-directory storage for one directory. It keeps the same object as the file locator. apply
 * walks the diffs: a new type only makes sure its file or directory exists, a deleted type is
 * skipped, and a renamed type is read with its subtypes and rewritten, either as one shared
 * document or as one file per record. Module rename and move go to common code and are accepted
 * only with single-file storage.
 */
package com.ralrebex.datamanagement.modifysource.xml;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.LogExt;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.xml.source.strategy.IXmlFileLocator;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;
import com.ralrebex.data.xml.source.strategy.singlefile.SingleFileXmlStorage;
import com.ralrebex.datamanagement.diff.TypeAttributeDiff;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.DataSourceUpdaterCommon;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jdom2.Element;

public class XmlDataSourceUpdater implements IDataSourceUpdater {

    /**
     * Holds the same object as strategyFileLocator, seen through a different interface; both are
     * fixed in the constructor.
     */
    private IXmlStorageStrategy storageStrategy;
    private IXmlFileLocator strategyFileLocator;

    public XmlDataSourceUpdater(DataSourceConfig dataSourceConfig) {
        DataSourceType dataSourceType = dataSourceConfig.getType();

        if (dataSourceType == DataSourceType.XML_MODULE_FILES 
                || dataSourceType == DataSourceType.XML_STANDALONE_FILE) {
            storageStrategy = new SingleFileXmlStorage(dataSourceConfig.getFile(), null, 
                    dataSourceConfig.isStepDownToTypeRoot());
        } else if (dataSourceType == DataSourceType.XML_ONE_DIRECTORY) {
            storageStrategy = new SingleDirectoryXmlStorage();
            // The no-argument constructor receives no location, so the base directory is set right
            // after it.
            storageStrategy.setBaseDirectory(dataSourceConfig.getFile());
        } else {
            // Any other type fails here, so an updater that was built always has a strategy.
            throw new IllegalArgumentException("Unsupported data source type: " + dataSourceType);
        }
        // Each chosen strategy is assumed to implement the locator interface as well; if one did
        // not, this cast would throw ClassCastException.
        strategyFileLocator = (IXmlFileLocator) storageStrategy;
    }

    @Override
    public void apply(IDataSource dataSource, List<TypeDefinitionDiff> diffs) throws Exception {
        // Only XmlDataSource is accepted; any other IDataSource fails here with
        // ClassCastException.
        XmlDataSource xmlDataSource = (XmlDataSource) dataSource;
        DataSourceConfig dataSourceConfig = xmlDataSource.getDataSourceConfig();
        DataSourceType type = dataSourceConfig.getType();
        
        for (TypeDefinitionDiff diff : diffs) {
            if (diff.isNew()) {
                if (type == DataSourceType.XML_MODULE_FILES) {
                    // This placeholder record named "root" is used only to find the module file;
                    // if that file is missing, a document is written for it so that the new type
                    // has storage.
                    Record dummyRecord = new Record("root");
                    File file = strategyFileLocator.getFileForRecord(dummyRecord, null);
                    if (!file.exists()) {
                        storageStrategy.writeRecordDocument(dummyRecord, null);
                    }
                } else if (type == DataSourceType.XML_ONE_DIRECTORY) {
                    // In directory mode a new type needs only the base directory. A standalone
                    // file needs nothing at this point.
                    File file = strategyFileLocator.getBaseDirectory();
                    FileUtils.mkdirs(file);
                }
                // A new type has no stored records yet, so it skips rename handling.
                continue;
            }
            if (diff.isDeleted()) {
                // A deleted type leaves its stored data as it is.
                continue;
            }
            // Attribute renames are applied only as part of a name change, inside
            // handleRenameType.
            if (diff.isNameChanged()) {
                handleRenameType(dataSource, diff, type);
            }
            
        }
    }

    private void handleRenameType(IDataSource dataSource, TypeDefinitionDiff diff, DataSourceType type) 
            throws Exception {
        // Subtype definitions are looked up by the names listed in the old definition, so the
        // records can be read together with their subrecords.
        List<TypeDefinition> subtypes = MiscDataAccess.getInstance().getTypeDefinitionsOfNames(diff.getBefore()
                .getSubtypes());
        
        // Reading uses the old definition because the stored data still carries the old type name.
        List<Record> records = dataSource.getReadDataSource(true).readRecordsWithSubtypes(diff.getBefore(), 
                subtypes, null, null);
        
        // The single-file modes keep all records in one document, which is edited in memory and
        // written once. Directory mode handles each record's own file.
        if (type == DataSourceType.XML_MODULE_FILES || type == DataSourceType.XML_STANDALONE_FILE) {
            handleAllRecordsInXmlFile(diff, records, subtypes);
        } else if (type == DataSourceType.XML_ONE_DIRECTORY) {
            for (Record record : records) {
                handleRecordInXmlFile(diff, record);
            }
        }
    }

    private void handleAllRecordsInXmlFile(TypeDefinitionDiff diff, List<Record> records,
            List<TypeDefinition> subtypes) throws IOException {
        
        LogExt.log("diff", "applyDiff", diff.getDump());
        
        // The first record serves as a handle to the shared document. With no records, the parent
        // element is not renamed and nothing is written.
        Record firstRecord = records.isEmpty() ? null : records.get(0);
        
        // Attribute renames go into the record elements, since the document is what gets written.
        // They run before the type rename, while the elements are still found by the old name.
        for (Record record : records) {
            Element element = storageStrategy.getRecordElement(record);
            for (TypeAttributeDiff attributeDiff : diff.getAttributeDiffs()) {
                if (attributeDiff.isRenamed()) {
                    for (Element child : element.getChildren()) {
                        if (child.getName().equals(attributeDiff.getOldName())) {
                            // Only direct children of the record element whose name matches the
                            // old attribute name are renamed.
                            child.setName(attributeDiff.getNewName());
                        }
                    }
                }
            }
        }

        if (diff.isNameChanged()) {
            for (Record record : records) {
                Element element = storageStrategy.getRecordElement(record);
                element.setName(diff.getNewName());
            }
            // The parent element that holds the record elements takes the new type name as well;
            // it is reached once, through the first record.
            if (firstRecord != null) {
                Element recordParentElement = storageStrategy.getRecordParentElement(firstRecord, null);
                recordParentElement.setName(diff.getNewName());
            }
        }
        
        for (TypeDefinition subtype : subtypes) {
            String subtypeName = subtype.getName();
            for (Record record : records) {
                List<Record> subrecords = record.getSubRecords(subtypeName);
                for (Record subrecord : subrecords) {
                    Element element = storageStrategy.getRecordElement(subrecord);
                    // Each subrecord of each subtype gets its "parenttype" child set to the new
                    // type name, so it still points to its parent type.
                    XmlUtils.setChildValue(element, "parenttype", diff.getNewName());
                }
            }
        }
        
        if (firstRecord != null) {
            // One write through the first record stores the document that all the edits above
            // changed.
            storageStrategy.writeRecordDocument(firstRecord, null);
        }
    }

    private void handleRecordInXmlFile(TypeDefinitionDiff diff, Record forRecord) throws IOException {
        LogExt.log("diff", "applyDiff", diff.getDump());

        if (diff.isNameChanged()) {
            
            // Only records without a parent are moved. The file path is taken before and after
            // setName, because the path depends on the record's name.
            if (!forRecord.hasParent()) {
                File file = strategyFileLocator.getFileForRecord(forRecord, null);
                forRecord.setName(diff.getNewName());

                // If the old file does not exist, nothing is moved; a failed move throws
                // IOException.
                if (file.exists()) {
                    File newFile = strategyFileLocator.getFileForRecord(forRecord, null);
                    FileUtils.mkdirsOfParent(newFile);
                    if (!file.renameTo(newFile)) {
                        throw new IOException("Could not move " + file + " to " + newFile);
                    }
                }                
            }

            // The record element is renamed in memory; the write below stores it in the file that
            // now matches the new name.
            Element element = storageStrategy.getRecordElement(forRecord);
            element.setName(diff.getNewName());
            
            storageStrategy.writeRecordDocument(forRecord, null);
        }

        for (TypeAttributeDiff attributeDiff : diff.getAttributeDiffs()) {
            applyAttributeDiff(forRecord, attributeDiff);
        }

        // This write stores the attribute renames, so a name change writes the record twice.
        storageStrategy.writeRecordDocument(forRecord, null);
    }

    private void applyAttributeDiff(Record record, TypeAttributeDiff attributeDiff) {
        if (attributeDiff.isRenamed()) {
            // Attribute renames are made on the Record's children, not on the XML element as in
            // handleAllRecordsInXmlFile.
            record.renameChildren(attributeDiff.getOldName(), attributeDiff.getNewName());
        }
    }

    /**
     * @return the storageStrategy
     */
    public IXmlStorageStrategy getStorageStrategy() {
        return storageStrategy;
    }

    @Override
    public void renameModule(IDataSource dataSource, String moduleNameOld, String moduleNameNew) 
            throws Exception {
        // Module operations need single-file storage; directory storage is rejected with
        // IllegalArgumentException.
        if (!(storageStrategy instanceof SingleFileXmlStorage)) {
            throw new IllegalArgumentException("Unsupported storage strategy: " + storageStrategy);
        }
        DataSourceUpdaterCommon.renameModule(dataSource, moduleNameOld, moduleNameNew);
    }

    @Override
    public void moveToModule(IDataSource dataSource, String typeMoved, String moduleNameSource, String targetModule) 
            throws Exception {
        if (!(storageStrategy instanceof SingleFileXmlStorage)) {
            throw new IllegalArgumentException("Unsupported storage strategy: " + storageStrategy);
        }
        DataSourceUpdaterCommon.moveToModule(dataSource, typeMoved, moduleNameSource, targetModule);
    }

}
