/*
 * Builds an EditRecordComponent for editing a record. The public method picks the record: a
 * predefined one, a new or read subtype record taken from the ContextHandler, or a new or read
 * record for the given RecordId. The private overload then looks up the display config and type
 * definition by the chosen record's type name. canEditSubtype decides whether the context's
 * current subtype is edited instead of the record itself.
 */
package com.ralrebex.frontend.pages;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.edit.EditRecordComponent;

public class EditRecordCommon {

  private ContextHandler contextHandler;

  /**
   * When true and the context names a current subtype, that subtype's record is edited in place of
   * the record given by the RecordId.
   */
  private boolean canEditSubtype;

  public EditRecordCommon(ContextHandler contextHandler, boolean canEditSubtype) {
    super();
    this.contextHandler = contextHandler;
    this.canEditSubtype = canEditSubtype;
  }

  /**
   * @param recordPredefined
   *          optional, used instead of reading the record
   */
  public EditRecordComponent getEditRecordTable(L.Ln ln, RecordId recordId, Record recordPredefined) throws Exception {
    Long subtypeId = contextHandler.getCurrentSubtypeId();
    String subtypeName = contextHandler.getCurrentSubtype();

    Record record = null;

    Long id = recordId.getId();
    // The context is always built from the main record's type name, also when a subtype record is
    // read with it.
    IDataContext dataContext = contextHandler.createContext(recordId.getTypeName());
    if (recordPredefined != null) {
      record = recordPredefined;
    }
    else {
      // A subtype name with no subtype id means a new subtype record; with an id, the existing one
      // is read under the main record.
      if ((this.canEditSubtype) && subtypeName != null) {
        if (subtypeId == null) {
          record = new Record(subtypeName);
        }
        else {
          record = readCurrentSubtype(dataContext, recordId);
        }
      }
      else {
        // A RecordId without an id yields a new empty record of that type, so nothing is read.
        if (id == null) {
          record = new Record(recordId.getTypeName());
        }
        else {
          record = DataHandle.readRecord(dataContext, recordId);
        }
      }
    }

    return getEditRecordTable(ln, record);
  }

  private EditRecordComponent getEditRecordTable(L.Ln ln, Record record) throws Exception {
    String editedRecordName = record.getTypeName();

    DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(editedRecordName);
    // A type without a display config cannot be rendered, so this fails rather than returning a
    // partial component.
    if (displayConfig == null) {
      throw new IllegalStateException("Display configuration not found: " + editedRecordName);
    }

    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(editedRecordName);

    return new EditRecordComponent(record, displayConfig, typeDefinition, new RenderContext(ln));
  }

  private Record readCurrentSubtype(IDataContext dataContext, RecordId parentRecordId) throws Exception {
    // Id and type come from the context again, not from the caller; only the parent comes from the
    // argument.
    Long id = contextHandler.getCurrentSubtypeId();
    String typeName = contextHandler.getCurrentSubtype();

    RecordId recordId = RecordId.create(typeName, id);
    // The parent link makes the read address the subtype record that belongs to the main record.
    recordId.setParent(parentRecordId);

    return DataHandle.readRecord(dataContext, recordId);
  }

}
