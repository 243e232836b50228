/*
 * Builds the HTML element lists for two page inserts: a global search results page and a reference
 * selection list. handle picks the insert by name. For the search page it can add a back button
 * and a search form, then search all root types the user may read. It renders one simple table per
 * result list, with tag and reference records loaded in chunks of 200, and publishes counts and
 * type names as page data and JavaScript snippets. Every method reads the command, language,
 * session and JavaScript collectors through the ContextHandler given to the constructor.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.BasicConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.RecordList;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.misc.ButtonBarHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.htmlclient.misc.SubmitTool;
import com.ralrebex.htmlclient.parts.contextmenu.DataSetContextMenu;
import com.ralrebex.htmlclient.parts.selection.SelectionSupportUtil;
import com.ralrebex.htmlclient.parts.tables.DataTableTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PageContentsFind extends AbstractPageContents {

    /**
     * Shared per-request context: source of the command, request data, language, user login and
     * page data sink, and target for collected JavaScript snippets.
     */
    private ContextHandler contextBean;

    public PageContentsFind(ContextHandler contextBean) {
        super();
        this.contextBean = contextBean;
    }

    /**
     * Add contents for the find feature
     *
     * @param insertName
     * @return
     * @throws Exception
     */
    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        // Any other insert name yields an empty list; a null insertName throws
        // NullPointerException here.
        if (insertName.equals("find_value_results")) {
            // Controls are added before the results so the form and back button render above the
            // result tables.
            addFindControls(result);
            addFindResult(result);
        } else if (insertName.equals("select_reference")) {
            addSelectReference(result);
        }

        return result;
    }

    private void addFindControls(List<XElement> result) throws Exception {
        L.Ln ln = contextBean.getLn();

        Command command = contextBean.getCommand();

        // The controls are opt-in: they appear only when the command carries has_search_controls
        // as true, and the flag defaults to false.
        boolean hasControls = command.getValueAsBoolean("has_search_controls", false);
        if (!hasControls) {
            return;
        }

        addButtonBack(result);

        String searchText = command.getValue("_find_field_in_page");

        // find field with search button
        Command targetCommand = new Command(CommandPath.FIND_VALUE);
        // The flag is copied onto the target command so the page reached by submitting the form
        // shows the controls again.
        targetCommand.addData("has_search_controls", "true");
        // The submit script sends the current value of the _find_field_in_page field along with
        // the target command.
        String saveJavascript = SubmitTool.getSubmitJavascript(contextBean.writeCommand(targetCommand), new String[] { "_find_field_in_page" }, "");

        FormHtml form = new FormHtml("_find_controls_form", contextBean.writeCommand(targetCommand));

        Div div = new Div();
        div.setClassName("search_controls");

        TextFieldHtml searchField = new TextFieldHtml("_find_field_in_page", searchText, 20);
        searchField.addClass("form_field_default");

        // The leading non-breaking space keeps a gap between the search icon and the label text.
        ButtonDef iconButton = new ButtonDef("\u00A0" + L.get(ln, "Find"), null, "resources/img/frame/icon-search-dark.svg", null);
        iconButton.setTextInRowWithImage(true);
        // Appending "return false;" stops the default click action after the script has submitted.
        iconButton.setJavascript(saveJavascript + "return false;");
        iconButton.setClassname("button_borderless");
        iconButton.setImageSvg16();

        div.addElement(new Span(L.getColon(ln, "Find")));
        div.addElement(new Br());
        div.addElement(searchField);
        div.addElement(iconButton);

        form.addElement(div);

        result.add(form.getElement());

        // Focus is set in a timeout via the page content collector so the field exists when the
        // script runs.
        contextBean.getJsCollectorPageContent().addSnippet(JsUtil.getFocusFieldInTimeout("#_find_field_in_page"));
    }

    private void addButtonBack(List<XElement> result) throws Exception {
        L.Ln ln = contextBean.getLn();

        Command buttonBack = new Command(CommandPath.SHOW_VIEW);
        // Going back targets the most recently shown view, not a fixed one.
        buttonBack.setView(contextBean.getMostRecentViewName());

        ButtonBarHtml buttonBar = new ButtonBarHtml();
        ButtonDef button = new ButtonDef(L.get(ln, "GoBack"), null, null, contextBean.writeCommand(buttonBack));
        button.setClassname("button-style-default");

        buttonBar.addButton(button);

        result.add(buttonBar.getElement());
        result.add(new Br().getElement());
    }

    /**
     * Add result for value find (search)
     *
     * @param result
     * @throws Exception
     */
    private void addFindResult(List<XElement> result) throws Exception {
        Command command = contextBean.getCommand();

        // When find_no_result is set, nothing is added: no label, tables, rights snippet or page
        // data.
        boolean noResult = command.getValueAsBoolean("find_no_result", false);
        if (noResult) {
            return;
        }

        L.Ln ln = contextBean.getLn();

        String typeName = contextBean.getCurrentType();

        // extract search string, decoding params
        String searchText = command.getValue("_search_field_text");
        // The search text may arrive URL-encoded in _search_field_text; if decoding yields null,
        // the in-page form field is used instead.
        searchText = UrlUtils.decodeUrlUTF8(searchText);
        if (searchText == null) {
            searchText = command.getValue("_find_field_in_page");
        }

        // searchGlobal is always true, so the current type read above is cleared and the search
        // never narrows to it.
        boolean searchGlobal = true;

        // find and collect result content
        List<String> typeNamesFound = new ArrayList<>();
        Record typeNamesData = new Record();

        // A missing search text becomes the empty string before it goes into the labels and the
        // search call.
        if (searchText == null) {
            searchText = "";
        }

        List<String> typeNamesIgnored = new ArrayList<>();

        if (searchGlobal) {
            typeName = null;
        }

        StringBuilder sbRights = new StringBuilder();
        List<String> typeNames = MiscDataAccess.getInstance().getTypeRegister().getTypeNames();
        // Each registered type is checked once: types without read right go into the ignore list
        // for the search, and write and delete rights are pushed into the client-side
        // USER_RIGHTS_WRITE and USER_RIGHTS_DELETE arrays.
        for (String typeNameForRight : typeNames) {

            // write rights of all types to JS

            String userLogin = contextBean.getUserLogin();
            if (UserRights.missingRightRead(userLogin, typeNameForRight)) {
                typeNamesIgnored.add(typeNameForRight);
            }

            if (UserRights.hasRightWriteForType(userLogin, typeNameForRight)) {
                sbRights.append(Js.getMethodCall("USER_RIGHTS_WRITE", "push", typeNameForRight));
            }
            if (UserRights.hasRightDeleteForType(userLogin, typeNameForRight)) {
                sbRights.append(Js.getMethodCall("USER_RIGHTS_DELETE", "push", typeNameForRight));
            }
        }

        // All rights calls are emitted as one snippet, even when the builder is empty.
        contextBean.getJsCollectorPageContent().addSnippet(sbRights.toString());

        boolean showDeleted = contextBean.getSessionValueBoolean("show_deleted");
        // A null type list asks for all root types; ignored types and the session's show_deleted
        // flag narrow the result.
        List<RecordList> recordResult = ReadDataAccess.getInstance().globalSearchRootTypes(ln, searchText, typeName == null ? null : Arrays.asList(typeName), typeNamesIgnored, showDeleted);

        // fullCount sums the records of every list, so lists of 3 and 2 records give 5.
        long fullCount = 0;
        for (RecordList list : recordResult) {
            fullCount += list.getRecords().size();
        }

        String label;
        // Zero and one get their own texts; with 5 hits SearchResultFound is filled with "5" and
        // the search text.
        if (fullCount == 0) {
            label = L.replaced(ln, "SearchResultNoneFound", searchText);
        } else if (fullCount == 1) {
            label = L.replaced(ln, "SearchResultSingleFound", searchText);
        } else {
            label = L.replaced(ln, "SearchResultFound", fullCount + "", searchText);
        }

        InfotextHtml infoResults = new InfotextHtml(label);
        infoResults.setStylePlain(true);
        result.add(infoResults.getElement());

        result.add(new SpaceHtml(12).getElement());

        // Each result list becomes its own table, in the order the search returned them.
        for (RecordList list : recordResult) {
            TypeDefinition typeDefinitionRoot = list.getTypeDefinition();
            TypeDefinition typeDefinitionSubtype = list.getSubtypeDefinition();
            List<Record> recordList = list.getRecords();
            String typeNameRoot = typeDefinitionRoot.getName();
            DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(typeNameRoot, true);

            // create title
            StringBuilder sb = new StringBuilder();
            // Title is the configured display title or the type name, with " > " and the subtype
            // title or name when the list has a subtype, then ": " and the list size, giving for
            // example "Orders > Returns: 4".
            if (displayConfig.getTitle() != null) {
                sb.append(displayConfig.getTitle());
            } else {
                sb.append(typeNameRoot);
            }
            if (typeDefinitionSubtype != null) {
                sb.append(" > ");
                String typeNameSubtype = typeDefinitionSubtype.getName();
                DisplayConfig displayConfigSubtype = ConfigAccess.getInstance().getDisplayConfigOfType(typeNameSubtype, true);
                if (displayConfigSubtype.getTitle() != null) {
                    sb.append(displayConfigSubtype.getTitle());
                } else {
                    sb.append(typeDefinitionSubtype.getName());
                }
            }
            sb.append(": ");
            sb.append(recordList.size());

            // Tags and references are read only for the records of this list and handed to the
            // table tool with them.
            List<Record> tagRecords = readTagRecords(typeNameRoot, list);
            List<Record> referenceRecords = readReferenceRecords(typeNameRoot, list);

            XElement tableHtml = DataTableTool.getDataTableSimple(contextBean, typeNameRoot, sb.toString(), list.getRecords(), tagRecords, referenceRecords);
            result.add(tableHtml);

            // A root type can return several lists (one per subtype), but it is recorded only once
            // in the type name list and the page data.
            if (!typeNamesFound.contains(typeNameRoot)) {
                typeNamesFound.add(typeNameRoot);
                typeNamesData.addChild("type", typeNameRoot);
            }
        }

        // write search result info
        Record searchResultData = new Record();
        // Both the search-result and records-info page data carry the same total count.
        searchResultData.setLongValue("count", fullCount);
        Record infoRecord = new Record("records-info");
        infoRecord.setLongValue("recordsCount", fullCount);

        contextBean.setPageData("search-result", searchResultData);
        contextBean.setPageData("type-names", typeNamesData);
        contextBean.setPageData("records-info", infoRecord);

        // Registers the context menu used on the find result tables.
        DataSetContextMenu helper = new DataSetContextMenu(contextBean);
        helper.addContextMenuFindResult();

        // set selection quick panel
        SelectionSupportUtil.addSelectionHiddenFields(contextBean, result, typeNamesFound);

        // bind type names to JS (for add to selection)
        contextBean.getJsCollectorPageContent().addSnippet("$('#_TYPE_NAMES').val('" + StringUtils.joinWithComma(typeNamesFound) + "');");
    }

    /**
     * Read tag records of all records of given type
     *
     * @param typeName
     * @param recordList
     * @return
     */
    private List<Record> readTagRecords(String typeName, RecordList recordList) {
        List<Record> tagRecordsAll = new ArrayList<>();
        // Records are split into chunks of 200 so each query carries at most 200 id conditions;
        // 450 records give three reads of 200, 200 and 50.
        List<RecordList> chunks = RecordUtilsHigh.getChunked(recordList, 200);

        for (RecordList chunk : chunks) {
            ReadConditions conditions = new ReadConditions();

            ReadConditions conditionsType = new ReadConditions();
            // Holds one forid condition per record in the chunk and is combined with the fortype
            // condition under the outer conditions.
            ReadConditions conditionsIds = new ReadConditions(false);

            conditionsType.addStringIsCondition("fortype", typeName);

            List<Record> records = chunk.getRecords();
            for (Record record : records) {
                conditionsIds.addLongIsCondition("forid", record.getId());
            }

            conditions.addSubcondition(conditionsType);
            conditions.addSubcondition(conditionsIds);

            // A failed read is logged and its chunk skipped, so the method returns whatever the
            // other chunks produced instead of failing the page.
            try (DataHandle handle = DataHandle.create(DataContext.create(null, typeName))) {
                // Tags are _usersetting records whose fortype is the root type and whose forid is
                // one of the chunk's record ids.
                List<Record> tagRecordsChunk = handle.readRecords("_usersetting", conditions);

                tagRecordsAll.addAll(tagRecordsChunk);
            } catch (Exception e) {
                Log.error("Error reading tags for search result", typeName, conditions, e);
            }
        }

        return tagRecordsAll;
    }

    /**
     * Read reference records of all records of given type
     *
     * @param typeName
     * @param recordList
     * @return
     */
    private List<Record> readReferenceRecords(String typeName, RecordList recordList) {
        List<Record> recordsAll = new ArrayList<>();
        // Chunked to 200 records like the tag read, with the same one-condition-per-id layout.
        List<RecordList> chunks = RecordUtilsHigh.getChunked(recordList, 200);

        for (RecordList chunk : chunks) {
            ReadConditions conditions = new ReadConditions();

            ReadConditions conditionsType = new ReadConditions();
            ReadConditions conditionsIds = new ReadConditions(false);

            conditionsType.addStringIsCondition("from_type", typeName);

            List<Record> records = chunk.getRecords();
            for (Record record : records) {
                Long id = record.getId();
                conditionsIds.addLongIsCondition("from_id", id);
            }

            conditions.addSubcondition(conditionsType);
            conditions.addSubcondition(conditionsIds);

            // As with tags, a failing chunk is logged and left out of the returned list.
            try (DataHandle handle = DataHandle.create(DataContext.create(null, typeName))) {
                // References are _reference records whose from_type is the root type and whose
                // from_id is one of the chunk's record ids.
                List<Record> recordsChunk = handle.readRecords("_reference", conditions);

                recordsAll.addAll(recordsChunk);
            } catch (Exception e) {
                Log.error("Error reading references for search result", typeName, conditions, e);
            }
        }

        return recordsAll;
    }

    /**
     * Add the selection page contents. Search for data and shows the result.
     *
     * @param result
     * @throws Exception
     */
    @Deprecated
    private void addSelectReference(List<XElement> result) throws Exception {
        // Both the target type and the attribute to fill come from the request data, not from the
        // command.
        String referenceTo = contextBean.getRequestData().getValue("referenceTo");
        String attributeName = contextBean.getRequestData().getValue("attributeName");

        DisplayConfig displayConfig = ConfigAccess.getInstance().getDisplayConfigOfType(referenceTo, true);
        // Called for its effect only; the returned content is not used.
        ProjectsManager.getContentOfType(referenceTo);

        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(referenceTo);

        // Records of the target type are read with null conditions and shown unfiltered.
        List<Record> results = DataHandle.readRecords(DataContext.create(null, referenceTo), referenceTo, null);

        String displayPattern = displayConfig.getDisplayPattern();
        // Without a configured display pattern, the first user attribute is used as a placeholder
        // pattern.
        if (((displayPattern == null) && !typeDefinition.getAttributeNamesUser().isEmpty())) {
            displayPattern = BasicConstants.getAsPlaceholderText(typeDefinition.getAttributeNamesUser().get(0));
        }

        // Every inserted value is escaped for a single-quoted JavaScript string; %id% stays in the
        // pattern as written for the table tool.
        String javascriptPattern = "referenceSelected('" + escapeJsString(referenceTo) + "', '" + escapeJsString(attributeName) + "', '%id%', '"
                + escapeJsString(displayPattern) + "');";
        // On the web the call goes to the opener window, which then closes the popup; otherwise
        // the call is prefixed with "java.".
        if (Environment.isWeb()) {
            javascriptPattern = "window.opener." + javascriptPattern + "window.close();";
        } else {
            javascriptPattern = "java." + javascriptPattern;
        }

        P p = new P();
        // The table title is the fixed text "Auswahl" and is not run through the language lookup.
        XElement tableHtml = DataTableTool.getDataTableSimple(contextBean.getLn(), referenceTo, "Auswahl", results, javascriptPattern, null);
        p.addElement(tableHtml);

        result.add(p);
    }

    /**
     * Escapes a value for use inside a single-quoted JavaScript string literal.
     */
    private static String escapeJsString(String value) {
        // Null passes through unchanged, so callers concatenating the result get the text "null".
        if (value == null) {
            return null;
        }
        // Extra capacity of 16 covers a few escapes without regrowing the builder.
        StringBuilder sb = new StringBuilder(value.length() + 16);
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Each character is handled once, so the order of cases does not matter; for example
            // O'Brien becomes O\'Brien.
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // Angle brackets and ampersand become Unicode escapes so the string cannot end a
                // script block or form HTML entities when embedded in markup.
                case '<': sb.append("\\u003C"); break;
                case '>': sb.append("\\u003E"); break;
                case '&': sb.append("\\u0026"); break;
                // U+2028 and U+2029 are escaped because older JavaScript treats them as line
                // terminators inside string literals.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
