/*
 * Deletes records of one type, either physically or logically, together with their subtype
 * records. A logical delete skips files, attachments, user settings, history and references. Both
 * public entry points build RecordId lists for deleteRecordsInternal, which fills a DeleteSet
 * through one DataHandle. The set first reads everything dependent, then deletes in a fixed order
 * and commits once. A physical delete then clears order info lists in a second handle, every
 * deleted id is reported to RecordsLifecycle and declined ids are logged. removeUploadsFromSession
 * separately drops session upload entries whose file appears in a given list.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.lifecycle.RecordsLifecycle;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.sets.DeleteSet;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.htmlclient.operations.delete.DeleteOperations;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.joda.time.DateTime;

public class RecordDeleteOperations {

  /**
   * Takes the type from the id itself, so a single-record call needs no separate type name.
   */
  public static void deleteRecord(IDataContext dataContext, String username, RecordId recordId,
      DateTime time, boolean isLogical) throws Exception {

    deleteRecordsInternal(dataContext, recordId.getTypeName(), username, Arrays.asList(recordId), time, isLogical);
  }

  public static void deleteRecords(IDataContext dataContext, String username, String typeName,
      List<Long> ids, DateTime time, boolean isLogical) throws Exception {

    // Pairs each id with the given type; an empty list still runs through the full delete and
    // commit.
    List<RecordId> recordIds = new ArrayList<>();
    for (Long id : ids) {
      recordIds.add(RecordId.create(typeName, id));
    }

    deleteRecordsInternal(dataContext, typeName, username, recordIds, time, isLogical);
  }

  private static void deleteRecordsInternal(IDataContext dataContext, String typeName, String username,
      List<RecordId> recordIds, DateTime time, boolean isLogical) throws Exception {

    // Filled inside the first handle's block and read after it closes; an exception before that
    // point leaves the method anyway.
    List<RecordId> idsDeleted = null;
    List<RecordId> idsNotDeleted = null;
    boolean isPhysical = !isLogical;
    {
      DeleteSet deleteSet = new DeleteSet(typeName);

      // The users type gets its own reference lookup below.
      boolean isUsersType = "_users".equals(typeName);

      try (DataHandle dataHandle = DataHandle.create(dataContext, username)) {

        // Above 50 ids, for example 51, the handle logs less.
        if (recordIds.size() > 50) {
          // reduced logging for large deletions
          dataHandle.setLoggingReduced();
        }

        // All reading steps run before any deleting step, and the file and attachment helpers
        // iterate what these reads collected.
        deleteSet.addRecords(dataHandle, recordIds, time, isLogical);

        deleteSet.readSubtypes(dataHandle);

        // Only a physical delete gathers user settings, history and references; a logical delete
        // leaves them in place.
        if (isPhysical) {
          deleteSet.readUsersettings(dataHandle);
          deleteSet.readHistory(dataHandle);
          if (isUsersType) {
            deleteSet.readReferencesOfUser(dataHandle);
          }
          else {
            deleteSet.readReferences(dataHandle);
          }
        }

        // Both file helpers return at once for a logical delete.
        deleteRecordFiles(deleteSet, dataHandle, typeName, isLogical);
        deleteSubtypeFiles(deleteSet, dataHandle, isLogical);
        if (isPhysical) {
          deleteAttachments(dataHandle, deleteSet);
          deleteSet.deleteUsersettings(dataHandle);
          deleteSet.deleteHistory(dataHandle);
          deleteSet.deleteReferences(dataHandle);
        }
        // Subtype records are deleted before their parent records.
        deleteSet.deleteSubtypeRecords(dataHandle);
        deleteSet.deleteRecords(dataHandle);
        deleteSet.deleteAccessHistory(dataHandle);
        deleteFromViews(dataHandle, deleteSet);

        // Forces the commit even when the change tracker reports nothing, then writes all queued
        // changes at once.
        dataHandle.getChanges().setForceHasChanges(true);
        dataHandle.performChanges();

        // Ids actually deleted versus those the set declined; both are used after the handle
        // closes.
        idsDeleted = deleteSet.getIdsToDelete();
        idsNotDeleted = deleteSet.getDeleteDeclined();
      }
    }

    // Uses a fresh handle after the first one has committed its changes.
    if (isPhysical) {
      // delete records from order info lists
      try (DataHandle dataHandle = DataHandle.create(dataContext, username)) {
        // Groups deleted ids by type, for example three ids of one type give one entry holding a
        // set of three, so each type's order info is updated in one call.
        Map<String, Set<Long>> idsMapped = RecordUtils.getRecordIdsMapped(idsDeleted);
        for (Map.Entry<String, Set<Long>> entry : idsMapped.entrySet()) {
          DeleteOperations.deleteRecordsFromOrderInfo(dataHandle, entry.getKey(), entry.getValue());
        }
        dataHandle.performChanges();
      }
    }

    // Runs for logical and physical deletes alike, but only for ids that were deleted.
    for (RecordId recordId : idsDeleted) {
      RecordsLifecycle.recordUpdated(recordId);
    }

    // Declined ids don't stop the method; they are only logged as a warning.
    if (!idsNotDeleted.isEmpty()) {
      Log.warning("Not deleted", idsNotDeleted);
    }
  }

  private static void deleteFromViews(DataHandle dataHandle, DeleteSet deleteSet) throws Exception {

    String typeName = deleteSet.getTypeName();
    // System types are left out of view cleanup.
    boolean isSystemType = TypeDefinitionInfo.isSystemType(typeName);
    if (isSystemType) {
      return;
    }

    DeleteOperations.deleteRecordsFromViews(dataHandle, typeName, deleteSet.getIdsToDelete());
  }

  private static void deleteRecordFiles(DeleteSet deleteSet, DataHandle dataHandle,
      String typeName, boolean isLogical) throws Exception {

    if (isLogical) { // logical deletion keeps the files
      return;
    }

    for (Record record : deleteSet.getRecordsToDelete()) {
      DeleteOperations.deleteRecordFiles(dataHandle, record, typeName, null, true);
    }
  }

  private static void deleteSubtypeFiles(DeleteSet deleteSet, DataHandle dataHandle, boolean isLogical)
      throws Exception {

    if (isLogical) { // logical deletion keeps the files
      return;
    }

    Map<String, List<Record>> subtypeRecords = deleteSet.getSubtypeRecords();
    for (Map.Entry<String, List<Record>> entry : subtypeRecords.entrySet()) {
      String subtypeName = entry.getKey();
      List<Record> records = entry.getValue();
      for (Record record : records) {
        DeleteOperations.deleteRecordFiles(dataHandle, record, subtypeName, null, true);
      }
    }
  }

  private static void deleteAttachments(DataHandle dataHandle, DeleteSet deleteSet) throws Exception {

    // Main records use the set's type name, subtype records the map key of their subtype.
    for (Record recordKern : deleteSet.getRecordsToDelete()) {
      DeleteOperations.deleteRecordAttachments(dataHandle, deleteSet.getTypeName(), recordKern.getId(),
          null);
    }

    Map<String, List<Record>> subtypeRecords = deleteSet.getSubtypeRecords();
    for (Map.Entry<String, List<Record>> entry : subtypeRecords.entrySet()) {
      String subtypeName = entry.getKey();
      List<Record> records = entry.getValue();
      for (Record record : records) {
        DeleteOperations.deleteRecordAttachments(dataHandle, subtypeName, record.getId(), null);
      }
    }
  }

  /**
   * Edits the session's upload record in place; files are matched with File.equals, which compares
   * path names, so a differently written path to the same file won't match.
   */
  public static void removeUploadsFromSession(UserState userState, List<File> files) {
    Record recordUploadAvailable = userState.getUploadsAvailableRecord();
    List<Upload> uploadsCurrent = Upload.getAll(recordUploadAvailable);
    for (Upload current : uploadsCurrent) {

      File file = current.getFile();
      boolean inUploads = files.contains(file);
      if (inUploads) {
        recordUploadAvailable.removeSubrecord(current.getRecord());
      }
    }
  }

}
