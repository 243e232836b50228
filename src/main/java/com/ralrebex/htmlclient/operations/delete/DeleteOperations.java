/*
 * Cleans up data tied to records being deleted: uploaded files named in file attributes,
 * attachment records and their files, a type's stored id order, and record ids in container view
 * filters. Each method works through the given DataHandle, registering deletes and updates on it
 * through its add methods. File removal follows the project's uploads delete mode, which can skip
 * deletion or move files to an archive. A file is kept while another record or attachment still
 * names it.
 */
package com.ralrebex.htmlclient.operations.delete;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.ProjectSettings;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.update.FilterGroupRemove;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.htmlclient.operations.operators.RecordUploadsUtil;

import java.util.List;
import java.util.Set;

public class DeleteOperations {

   /**
    * Delete files for record
    *
    * @param handle
    * @param record
    * @param typeName
    * @param attributeNameOnly only delete one attribute (null -> delete all)
    * @param checkSettings if true, only delete if that behavior is set in the settings, if false, always execute
    * @throws Exception
    */

   public static void deleteRecordFiles(DataHandle handle, Record record, String typeName, String attributeNameOnly,
            boolean checkSettings)
      throws Exception {

      // Stays false when checkSettings is false, so the delete mode is never read and files are
      // deleted rather than archived.
      boolean moveToArchive = false;

      if (checkSettings) {

         ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();
         ProjectSettings.UploadsDeleteMode uploadsDeleteMode = projectSettings.getUploadsDeleteMode();
         // DO_NOTHING ends the method before the type definition is even looked up.
         if (uploadsDeleteMode == ProjectSettings.UploadsDeleteMode.DO_NOTHING) {
            return;
         }
         moveToArchive = (uploadsDeleteMode == ProjectSettings.UploadsDeleteMode.MOVE_TO_ARCHIVE);
      }

      TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

      // Only file and file-list attributes are handled, and when attributeNameOnly is set, every
      // other attribute is skipped.
      for (TypeAttribute attribute : typeDefinition.getAttributes()) {

         if (!attribute.isFile() && !attribute.isFileList()) {
            continue;
         }

         String attributeName = attribute.getName();
         if ((attributeNameOnly != null) && EqualsUtil.isDifferent(attributeName, attributeNameOnly)) {
            continue;
         }

         String filenamesStr = record.getStringValue(attributeName);
         // A file-list value holds several names split on vertical bars, so "a.pdf|b.png" yields
         // two names, each checked and deleted on its own.
         List<String> filenames = StringUtils.splitByVertLine(filenamesStr);

         for (String filename : filenames) {

            try {
               // A count of 1 leads on to deletion, while a count of 2 or more means another
               // record also uses the name and the file is kept.
               int countFileUsed = RecordUploadsUtil.getCountFileUsed(handle, typeName, attributeName, filename);
               if (countFileUsed > 1) {
                  // file is still used elsewhere, keep it on disk
                  continue;
               }
            }
            catch (Exception e) {
               // If the usage count cannot be read, the file is treated as still in use: the error
               // is logged and the loop moves to the next name.
               Log.error("Error reading uploaded files information", e);
               continue;
            }

            try {
               MiscDataAccess.getInstance().deleteFile(handle.getDataContext(), filename, null, moveToArchive);
            }
            catch (Exception e) {
               // Delete failures are logged, not rethrown, so the remaining files are still
               // processed. No file path is passed here, unlike for attachments.
               Log.error("Error deleting file", e);
            }
         }
      }
   }

   /**
    * Removes the attachment records of one record, matched by fortype and forid and optionally one
    * filename, after deleting or archiving their files. Under DO_NOTHING it returns early, so the
    * attachment records themselves are kept too.
    */
   public static void deleteRecordAttachments(DataHandle handle, String type, Long id, String filenameOnly)
      throws Exception {

      ProjectSettings projectSettings = ProjectsManager.getCurrentConfiguration().getProjectSettings();

      ProjectSettings.UploadsDeleteMode uploadsDeleteMode = projectSettings.getUploadsDeleteMode();
      if (uploadsDeleteMode == ProjectSettings.UploadsDeleteMode.DO_NOTHING) {
         return;
      }

      boolean moveToArchive = (uploadsDeleteMode == ProjectSettings.UploadsDeleteMode.MOVE_TO_ARCHIVE);

      ReadConditions conditions = new ReadConditions();
      if (filenameOnly != null) {
         conditions.addStringIsCondition("filename", filenameOnly);
      }
      conditions.addStringIsCondition("fortype", type);
      conditions.addLongIsCondition("forid", id);

      List<Record> attachments = handle.readRecords("_attachment", conditions);
      for (Record attachment : attachments) {

         if (projectSettings.getUploadsDeleteMode() != ProjectSettings.UploadsDeleteMode.DO_NOTHING) {
            deleteAttachmentFile(handle, attachment, moveToArchive);
         }

         // The attachment record is deleted without history even when its file was kept because
         // another attachment shares it.
         handle.addDeleteIgnoreHistory(attachment.getRecordId());
      }
   }

   /**
    * Removes the given ids from the type's saved order in _order_info. Only the first matching
    * record is used, and with no record nothing changes.
    */
   public static void deleteRecordsFromOrderInfo(DataHandle handle, String typeName, Set<Long> ids)
      throws Exception {

      ReadConditions conditions = new ReadConditions();
      conditions.addStringIsCondition("fortype", typeName);

      List<Record> positionRecords = handle.readRecords("_order_info", conditions);
      if (!positionRecords.isEmpty()) {

         Record positionRecord = positionRecords.get(0);
         String order = positionRecord.getStringValue("order");
         List<Long> idOrder = IdUtils.getIdsNoType(order);

         // For example, stored ids [3, 7, 9] with ids {7} leave [3, 9], which is joined and
         // written back.
         idOrder.removeAll(ids);

         String newValue = LongUtil.joinLine(idOrder);
         positionRecord.setStringValue("order", newValue);

         handle.addUpdateIgnoreHistory(positionRecord);
      }
   }

   /**
    * Deletes the file of one attachment record but leaves the record itself, which the caller
    * deletes.
    */
   public static void deleteAttachmentFile(DataHandle handle, Record attachment, boolean moveToArchive)
      throws Exception {

      String filename = attachment.getStringValue("filename");
      String filepath = attachment.getStringValue("filepath");

      ReadConditions attachmentsWithFilenameConditions = new ReadConditions();
      attachmentsWithFilenameConditions.addStringIsCondition("filename", filename);

      List<Record> attachmentsWithFilename = handle.readRecords("_attachment",
               attachmentsWithFilenameConditions);
      // Exactly one match means no other attachment uses the name; with zero or several matches no
      // file is deleted.
      if (attachmentsWithFilename.size() == 1) {

         // only delete the file when no other attachment uses it
         MiscDataAccess.getInstance().deleteFile(handle.getDataContext(), filename, filepath, moveToArchive);
      }
   }

   /**
    * Strips the given record ids from the filters of container views for this type.
    */
   public static void deleteRecordsFromViews(DataHandle handle, String typeName, List<RecordId> recordIds) {

      List<ViewConfig> views = ConfigAccess.getInstance().getViewConfigurationsForType(handle, typeName);
      for (ViewConfig view : views) {

         // Views of another type are skipped, and so are views that are not container views.
         if (EqualsUtil.isDifferent(typeName, view.getTypeName())) {
            continue;
         }

         if (!view.isContainerView()) {
            continue;
         }

         FilterGroupDef filter = view.getFilter();
         // The numeric ids are taken from the RecordIds and removed from the view's filter group;
         // nothing is returned or stored here.
         FilterGroupRemove.removeRecordIdsFromFilter(filter, RecordUtils.getIds(recordIds));
      }
   }
}
