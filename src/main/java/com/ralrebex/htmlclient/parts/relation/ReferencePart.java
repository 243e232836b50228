/*
 * Supports reference editing in three ways: a search that turns matching records into selectable
 * buttons, rendering stored reference selections into display text, and loading a record's
 * outgoing references into an edit context. The search first drops every requested type the
 * logged-in user may not read. It then runs a flat global search and builds one button per hit,
 * whose click calls the client-side function referenceItemSelected. The other two methods fill
 * display texts on Reference objects through ShowReferences before joining them or storing them on
 * the EditCtx.
 */
package com.ralrebex.htmlclient.parts.relation;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.show.ShowReferences;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RecordUtils;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.util.DisplayConfigInfo;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.RecordList;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.controls.ButtonsListAreaHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.Js;

import java.util.Iterator;
import java.util.List;

/**
 * Part helpers for references
 */
public class ReferencePart {

    /**
     * @param contextHandler to get data access
     * @param searchPattern
     * @param typesStr
     */
    public static XElement getReferenceFindResult(
        ContextHandler contextHandler,
        String searchPattern,
        String typesStr)
        throws Exception {

        L.Ln ln = contextHandler.getLn();
        Div div = new Div();

        // typesStr is a comma-separated list of type names; walking it with an explicit iterator
        // lets unreadable types be removed during the loop.
        List<String> types = StringUtils.splitByComma(typesStr);
        // remove types with no rights to read
        String loginName = contextHandler.getUserLogin();
        Iterator<String> typesIt = types.iterator();
        while (typesIt.hasNext()) {
            String typeName = typesIt.next();
            boolean hasRight = UserRights.hasRightReadForType(loginName, typeName);
            if (!hasRight) {
                typesIt.remove();
            }
        }

        // The search runs only over the types left after the rights filter.
        List<RecordList> recordResult = ReadDataAccess.getInstance().globalSearchFlat(
            ln,
            searchPattern,
            types,
            null,
            false);

        ButtonsListAreaHtml buttons = new ButtonsListAreaHtml();
        for (RecordList recordList : recordResult) {
            TypeDefinition typeDefinition = recordList.getTypeDefinition();
            String typeName = typeDefinition.getName();
            // Each result list is rendered with its type's display pattern and visible title,
            // fetched once per type rather than once per record.
            DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true);
            String pattern = DisplayConfigInfo.getDisplayConfigPattern(displayConfig);
            String typeTitle = DisplayConfigInfo.getVisibleTitle(displayConfig);
            List<Record> records = recordList.getRecords();
            int counter = 0;
            for (Record record : records) {
                String label = record.getFilledPattern(ln, pattern, typeDefinition.getRenderInfo());
                String recordIndicator = RecordUtils.getTitleIndicator(typeTitle, record.getId());
                // The text is cut to 50 characters and only then given the record indicator, so
                // the indicator is always kept in full. Only the JS call gets the escaped text.
                label = StringUtils.limitText(label, ReferenceRenderer.TEXT_LENGTH_LIMIT, -1);
                label = label + " " + recordIndicator;
                // The click handler passes the clicked element, the escaped label, the type name
                // and the record id to referenceItemSelected, and the trailing return false keeps
                // the button's default action from running.
                String addJs = Js.getCall(
                    "referenceItemSelected",
                    Js.JsString.JQ_THIS,
                    JsUtil.escapeForJsString(label),
                    typeName,
                    record.getId()) + "return false;";
                Command command = new Command(addJs);
                buttons.addButton(label, null, command);
                // The check comes before the increment, so counter values 0 to 20 each add a
                // button and the loop stops after the 21st record of a type; the limit applies per
                // type, not to the whole result.
                if (counter >= 20) {
                    break;
                }
                counter++;
            }
        }
        div.addElement(buttons);

        return div;
    }

    /**
     * Render reference display text
     */
    public static XElement renderReferenceText(
        ContextHandler contextHandler,
        String referencesJson)
                throws Exception {

        // Input is split line by line, each line being one stored reference selection.
        List<String> referenceLines = StringUtils.splitByLine(referencesJson);
        List<Reference> references = ReferencePersistence.fromSelection(referenceLines);
        IDataContext dataContext = contextHandler.createContext();
        // All users are read once and shared by every renderDisplayText call instead of being
        // fetched per reference.
        List<User> users = RightPersistence.readUsersAll(null);
        for (Reference reference : references) {
            ShowReferences.renderDisplayText(contextHandler.getLn(), reference, null, dataContext, users);
        }
        // The joined display texts of all references are wrapped in a single Span.
        String referencesText = ReferenceRenderer.joinReferencesDisplayTexts(references, true);
        return new Span(referencesText);
    }

    public static void readReferences(
        IDataContext dataContext,
        EditCtx editCtx,
        RecordId recordId) {

        // Returning early leaves the EditCtx references untouched.
        if (recordId.isMissingId()) {
            // dont read anything for new or unknown Ids
            return;
        }

        // reference records
        ReadConditions conditions = new ReadConditions();
        // Selects _reference records whose source is this record, matched on both type name and
        // id.
        conditions.addStringIsCondition("from_type", recordId.getTypeName());
        conditions.addLongIsCondition("from_id", recordId.getId());

        List<Record> referenceRecords = null;
        // A read failure is only logged with the record id; processing continues with
        // referenceRecords still null.
        try {
            referenceRecords = DataHandle.readRecords(dataContext, "_reference", conditions);
        } catch (Exception e) {
            Log.warning("Failed to read reference records", recordId, e.getMessage());
        }

        List<Reference> references = ReferencePersistence.fromRecords(referenceRecords);

        // render references display text
        for (Reference reference : references) {
            // Only record references get a rendered display text here; other kinds are passed on
            // without it being set.
            if (reference.isRecordReference()) {
                String rendered = ShowReferences.renderRecordDisplayText(
                    editCtx.getLn(),
                    null,
                    dataContext,
                    reference);
                reference.setDisplayText(rendered);
            }
        }
        // The list is stored on the context whether or not any display text was set.
        editCtx.setReferences(references);
    }

}
