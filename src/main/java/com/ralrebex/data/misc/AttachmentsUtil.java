/*
 * Manages files attached to records. readAttachments loads the "_attachment" records whose fortype
 * and forid match a record id and returns them ordered by orderindex. addAttachment writes the
 * bytes into the uploads directory under a free filename, then inserts a record whose orderindex
 * follows the highest existing one. deleteAttachment registers the filename for reload, then
 * deletes or archives the stored file, then removes any thumbnail of the same name. Each path
 * built from a filename is checked with isInDirectory before any write, move or delete.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.ListUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.setting.Attachment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class AttachmentsUtil implements IUtil {

    /**
     * Holds no state, so one instance is shared by every call to readAttachments.
     */
    private static AttachmentsComparator COMPARATOR;

    static {
        COMPARATOR = new AttachmentsComparator();
    }

    /**
     * Reads through the given handle when it is non-null and otherwise through the static
     * DataHandle read with the context; the context is not used when a handle is given.
     */
    public static List<Attachment> readAttachments(DataHandle handle, IDataContext context, RecordId recordId)
	    throws Exception {
	ReadConditions conditions = new ReadConditions();
	conditions.addStringIsCondition("fortype", recordId.getTypeName());
	conditions.addLongIsCondition("forid", recordId.getId());

	List<Record> attachmentRecords = null;
	if (handle != null) {
	    attachmentRecords = handle.readRecords("_attachment", conditions);
	} else {
	    attachmentRecords = DataHandle.readRecords(context, "_attachment", conditions);
	}
		List<Attachment> result = new ArrayList<Attachment>();
		for (Record attachmentRecord : attachmentRecords) {
			Attachment attachment = new Attachment(attachmentRecord);
			result.add(attachment);
		}
	// The read passes no ReadSetting, so the result is ordered here by orderindex with a null-safe
	// comparison.
	Collections.sort(result, COMPARATOR);
		return result;
	}

    public static void addAttachment(String filename, String forTypeName, long forId, String comment, byte[] bytes,
            String username) throws Exception {
        // store in uploads dir
	File uploadsDirectory = AppStateSystem.get().getUploadsDirectory();
	// disambiguate the filename
	filename = FileUtils.getUnusedFilenameInDirectory(uploadsDirectory, filename);
	// The filename may differ from the one passed in after disambiguation, and the record stores
	// this changed name, so later deletes must use the name from the record.
	File file = new File(uploadsDirectory, filename);
	// Rejects names that resolve outside the uploads directory before anything is written.
	if (!isInDirectory(uploadsDirectory, file)) {
	    throw new IOException("Invalid attachment filename: " + filename);
	}
	// The file is written before the record is inserted, so if addAttachmentRecord throws, the
	// file is already on disk.
	FileUtils.writeToFile(bytes, file);

        // add record
	addAttachmentRecord(filename, comment, forTypeName, forId, username);
    }

    /**
     * Only files are touched here; the "_attachment" record is left as it is. If
     * deleteAttachmentFile throws, the thumbnail step does not run.
     */
    public static void deleteAttachment(String filename, boolean moveToArchive) throws Exception {
	EnvironmentUtils.addFileToReload(filename);

	deleteAttachmentFile(filename, moveToArchive);

	deleteAttachmentThumbnailFile(filename);
    }

    private static void deleteAttachmentFile(String filename, boolean moveToArchive) throws IOException {
	File directory = AppStateSystem.get().getUploadsDirectory();
	File file = new File(directory, filename);
	if (!isInDirectory(directory, file)) {
	    throw new IOException("Invalid attachment filename: " + filename);
	}

	// The archive target is checked against the archive directory as well, since the same filename
	// is resolved against a second base.
	if (moveToArchive) {
	    File archiveDirectory = AppStateSystem.get().getUploadsArchiveDirectory();
	    File newFile = new File(archiveDirectory, filename);
	    if (!isInDirectory(archiveDirectory, newFile)) {
		throw new IOException("Invalid attachment filename: " + filename);
	    }
	    FileUtils.moveFileRenameIfNecessary(file, newFile);
	} else {
	    FileUtils.deleteFileAndParent(file);
	}
    }

    private static void deleteAttachmentThumbnailFile(String filename) {
        File directory = AppStateSystem.get().getThumbnailsDirectory();
        File thumbnailFile = new File(directory, filename);
        // Unlike the main file, an invalid or missing thumbnail is skipped silently rather than
        // raising an error.
        if (!isInDirectory(directory, thumbnailFile)) {
            return;
        }
        if (thumbnailFile.exists()) {
            FileUtils.deleteFileAndParent(thumbnailFile);
        }
    }

    /**
     * Canonical paths resolve ".." segments and symbolic links, and Path.startsWith compares whole
     * name elements. For example, with base /data/uploads, "../x" becomes /data/x and fails, and
     * /data/uploads2/x fails too. A name resolving to the base itself, such as ".", is refused. If
     * canonicalization throws, the result is false.
     */
    private static boolean isInDirectory(File directory, File file) {
        try {
            Path base = directory.getCanonicalFile().toPath();
            Path path = file.getCanonicalFile().toPath();
            return !path.equals(base) && path.startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Computes the next orderindex as the last existing value plus one, or 0 when the target has
     * no attachments yet. For example, existing indices 0, 1 and 4 give 5. It always uses a fresh
     * default context, whatever context the caller holds.
     */
    public static void addAttachmentRecord(String filename, String comment, String forTypeName, long forId,
            String username) throws Exception {
        IDataContext context = DataContext.create();

	ReadConditions conditions = new ReadConditions();
	conditions.addStringIsCondition("fortype", forTypeName);
	conditions.addLongIsCondition("forid", forId);
	ReadSetting readSetting = new ReadSetting("orderindex", "asc");
	// Sorting as LONG gives numeric order, so 10 comes after 9 and the last element holds the
	// highest index.
	readSetting.addSortSetting("orderindex", true, DataConstants.JavaDataType.LONG);
	Long orderIndex = Long.valueOf(0);
	List<Record> attachmentsExisting = DataHandle.readRecords(context, "_attachment", conditions,
	        readSetting);
	if (!attachmentsExisting.isEmpty()) {
	    Record last = ListUtils.getLast(attachmentsExisting);
	    orderIndex = Long.valueOf(last.getLongValue("orderindex") + 1);
	}

        // store record in _attachment
	Record record = new Record("_attachment");
	record.setStringValue("filename", filename);
	record.setStringValue("comment", comment);
        record.setStringValue("fortype", forTypeName);
	record.setLongValue("forid", Long.valueOf(forId));
	record.setDateValue("uploadtime", new Date());
	record.setLongValue("orderindex", orderIndex);
	// The insert is attributed to the given username.
	DataHandle.insertIgnoreHistory(context, record, username);
    }

    private static class AttachmentsComparator implements Comparator<Attachment> {

	@Override
        public int compare(Attachment first, Attachment second) {
	    Long index1 = first.getOrderindex();
	    Long index2 = second.getOrderindex();
	    return CompareUtil.compareNullSafe(index1, index2);
	}
    }

    /**
     * Any read failure is logged and turned into null, so callers must check for null rather than
     * catch.
     */
    public static Record getAttachmentRecord(DataHandle handle, long attachmentId) {
	try {
	    return handle
	            .readRecord(RecordId.create("_attachment", Long.valueOf(attachmentId)));
	} catch (Exception ex) {
	    Log.error("Error reading attachment information", ex);
	    return null;
	}
    }
}
