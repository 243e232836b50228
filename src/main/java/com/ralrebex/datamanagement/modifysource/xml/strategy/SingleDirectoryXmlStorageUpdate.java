/*
 * Applies a type diff to one record that is stored in its own file under a base directory. It
 * follows the same steps as directory mode in XmlDataSourceUpdater, but every failure is logged
 * and the method returns instead of throwing. applyChange uses the directory last given to
 * setBaseDirectory.
 */
package com.ralrebex.datamanagement.modifysource.xml.strategy;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogExt;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.xml.source.strategy.IXmlFileLocator;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;
import com.ralrebex.datamanagement.diff.TypeAttributeDiff;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;

import java.io.File;
import java.io.IOException;

import org.jdom2.Element;

public class SingleDirectoryXmlStorageUpdate implements IXmlStorageUpdate {

    /**
     * Both strategies are static, so every instance shares them; they are two separate objects,
     * one used to locate files and one to read and write elements.
     */
    private static IXmlStorageStrategy strategy = new SingleDirectoryXmlStorage();
    private static IXmlFileLocator strategyFileLocator = new SingleDirectoryXmlStorage();

    private File baseDirectory;

    @Override
    public void applyChange(TypeDefinitionDiff diff, Record forRecord) {
        LogExt.log("diff", "applyDiff", diff.getDump());
        // Because the strategies are shared, the directory is set on both on every call, before
        // any path is resolved.
        strategyFileLocator.setBaseDirectory(baseDirectory);
        strategy.setBaseDirectory(baseDirectory);

        if (diff.isNameChanged()) {
            if (!forRecord.hasParent()) {
                File file = strategyFileLocator.getFileForRecord(forRecord, null);
                forRecord.setName(diff.getNewName());

                File newFile = strategyFileLocator.getFileForRecord(forRecord, null);

                try {
                    // A failure to create the directory is only logged, and the move is still
                    // tried.
                    FileUtils.mkdirsOfParent(newFile);
                } catch (IOException e) {
                    Log.error("Failed to create directory", newFile.getParentFile(), e);
                }

                // The old file's existence is not checked, so a missing file makes renameTo return
                // false. The method then returns, which skips the element rename and the attribute
                // diffs.
                if (!file.renameTo(newFile)) {
                    Log.error("Failed to rename file", file, new IOException("Could not move to " + newFile));
                    return;
                }
            }

            Element element = strategy.getRecordElement(forRecord);
            element.setName(diff.getNewName());

            try {
                strategy.writeRecordDocument(forRecord, null);
            } catch (IOException e) {
                Log.error("Failed to update directory storage", e);
                // A failed write ends the call before the attribute renames are applied.
                return;
            }
        }

        for (TypeAttributeDiff attributeDiff : diff.getAttributeDiffs()) {
            applyAttributeDiff(forRecord, attributeDiff);
        }

        try {
            // This write stores the attribute renames, so after a name change the record is
            // written twice.
            strategy.writeRecordDocument(forRecord, null);
        } catch (IOException e) {
            Log.error("Failed to update directory storage", e);
            return;
        }
    }

    private void applyAttributeDiff(Record record, TypeAttributeDiff attributeDiff) {
        if (attributeDiff.isRenamed()) {
            record.renameChildren(attributeDiff.getOldName(), attributeDiff.getNewName());
        }
    }

    @Override
    public void setBaseDirectory(File directory) {
        baseDirectory = directory;
    }

}
