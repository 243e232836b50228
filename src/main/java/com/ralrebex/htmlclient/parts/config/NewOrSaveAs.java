/*
 * Builds the HTML pieces shared by the new-project and save-as dialogs: toggle-button rows for the
 * save target and the file format, file and directory pickers, SQL connection settings, a data
 * type checklist, hidden info panels and a common script. Callers add rows to an XTable they own,
 * in the order they want them shown, and then append the info areas, the hidden fields and the
 * script once per page. Button groups, hidden field names and info panel ids are tied together by
 * shared strings. Each toggle button is bound to a hidden field named by setFieldForSelection, and
 * each info panel is named "info_" plus a button id.
 */
package com.ralrebex.htmlclient.parts.config;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.ViewContext;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.data.DataSourceType;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.data.DataSourceConfigConstants;
import com.ralrebex.config.inst.ContentInst;
import com.ralrebex.config.inst.ProjectInst;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.data.constants.DataSourceBasicConstants;
import com.ralrebex.data.license.UserLicense;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.button.ButtonToggleDef;
import com.ralrebex.htmlclient.controls.ErrortextHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.PasswordFieldHtml;
import com.ralrebex.htmlclient.controls.io.SelectDirectoryHtml;
import com.ralrebex.htmlclient.controls.io.SelectNewFileHtml;
import com.ralrebex.htmlclient.fields.CheckboxFieldHtml;
import com.ralrebex.htmlclient.fields.MultiSelectionCheckboxes;
import com.ralrebex.htmlclient.fields.SelectHtml;
import com.ralrebex.htmlclient.fields.TextFieldHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOrSaveAs {

  /** The "save target" and "file format" have an infotext that can be handled by file selection */
  public static final String INFOTEXT_SAVE_TARGET = "infotext_save_target";
  public static final String INFOTEXT_FILE_FORMAT = "infotext_fileformat";

  /**
   * Ids of the three target toggle buttons, and through getInfoArea the suffixes of their info
   * panels, e.g. info_target_home.
   */
  public static final String SAVE_TARGET_HOME = "target_home";
  public static final String SAVE_TARGET_SINGLEFILE = "target_file";
  public static final String SAVE_TARGET_DATABASE = "target_db";

  /**
   * Name of the hidden field created in getHiddenFields, which getStorageTargetButton binds every
   * target button to.
   */
  public static final String FIELD_SAVE_TARGET = "save_in";

  /**
   * Row id given to the file-format row in addStorageIcons.
   */
  public static final String ROW_STORAGE_MODE = "row_storage_mode";

  /**
   * Returns a new list on each call, so callers may change it. The same four strings are the
   * button ids in addStorageIcons and the panel suffixes in getInfoAreasStorage, and this list is
   * the group passed to every storage-mode button.
   */
  public static List<String> getStorageButtonIds() {
    List<String> buttons = new ArrayList<String>();
    buttons.add("project_xmlfile");
    buttons.add("binaryfile");
    buttons.add("jdbc");
    buttons.add("sqlite");
    return buttons;
  }

  /**
   * Comma-joined form of the storage ids, built through StringUtils.joinWithComma.
   */
  public static String getStorageButtonIdsStr() {
    return StringUtils.joinWithComma(getStorageButtonIds());
  }

  /**
   * Group list for the target buttons, in the order home, single file, database.
   */
  public static List<String> getTargetButtonIds() {
    List<String> buttons = new ArrayList<String>();
    buttons.add(SAVE_TARGET_HOME);
    buttons.add(SAVE_TARGET_SINGLEFILE);
    buttons.add(SAVE_TARGET_DATABASE);
    return buttons;
  }

  /**
   * Comma-joined target ids. StartNewPage passes this string to ButtonToggleDef.getSelectJs
   * together with FIELD_SAVE_TARGET.
   */
  public static String getTargetButtonIdsStr() {
    return StringUtils.joinWithComma(getTargetButtonIds());
  }

  /**
   * Every target button gets the full three-id group and the FIELD_SAVE_TARGET field, whether or
   * not all three buttons are placed on the page.
   */
  private static ButtonToggleDef getStorageTargetButton(String id, String filename) {
    ButtonToggleDef button = new ButtonToggleDef(null, id, filename, getTargetButtonIds());
    button.setFieldForSelection(FIELD_SAVE_TARGET);
    return button;
  }

  /**
   * Binds the button to the storage_mode hidden field and the four storage ids. It is preselected
   * only when selection equals storageMode, so the null selection passed at every call in
   * addStorageIcons leaves all format buttons unselected.
   */
  private static ButtonToggleDef getStorageModeXml(DataSourceType storageMode, String id, String filename,
      DataSourceType selection) {
    ButtonToggleDef button = new ButtonToggleDef(null, id, filename, getStorageButtonIds());
    button.setFieldForSelection("storage_mode");

    if (selection == storageMode) {
      button.setPreselected(true);
    }

    return button;
  }

  /**
   * Returns a hidden container with a titled, localized panel for each of the three targets,
   * including those that addSaveTarget may leave out.
   */
  public static IHasElement getInfoAreasSaveTarget(L.Ln ln) {
    Div div = new Div();
    div.setDisplayNone();

    div.addElement(getInfoArea(SAVE_TARGET_HOME, L.get(ln, "StorageHomeTitle"),
        L.get(ln, "StorageHomeInfo"), null));
    div.addElement(getInfoArea(SAVE_TARGET_SINGLEFILE, L.get(ln, "SingleFileH"),
        L.get(ln, "SingleFileInfo"), null));
    div.addElement(getInfoArea(SAVE_TARGET_DATABASE, L.get(ln, "Database"),
        L.get(ln, "DatabaseInfo"), null));
    return div;
  }

  /**
   * Returns a hidden container with one panel per storage format. Only the jdbc panel can carry an
   * extra notice.
   */
  public static IHasElement getInfoAreasStorage(L.Ln ln) {
    Div div = new Div();
    div.setDisplayNone();

    // The OnlyProEdition notice is added unless the license is the Pro edition or the app runs in
    // the macOS desktop sandbox. For example, a non-Pro license outside the sandbox shows it under
    // the SQL panel.
    boolean hintOnlyPro = true;
    UserLicense userLicense = AppStateUsers.get().getUserLicense();
    if (userLicense.isEditionPro()) {
      hintOnlyPro = false;
    }
    if (Environment.isMacDesktopSandbox()) {
      hintOnlyPro = false;
    }

    XElement additionalContent = null;
    if (hintOnlyPro) {
      InfotextHtml infotext = new InfotextHtml(L.get(ln, "OnlyProEdition"));
      additionalContent = infotext.getElement();
    }

    div.addElement(getInfoArea("project_xmlfile",
        L.get(ln, "StorageSingleFileTitle"), L.get(ln, "StorageSingleFileInfo"), null));
    div.addElement(getInfoArea("binaryfile", L.get(ln, "StorageBinaryTitle"),
        L.get(ln, "StorageBinaryInfo"), null));
    div.addElement(getInfoArea("sqlite", L.get(ln, "StorageSqliteTitle"),
        L.get(ln, "StorageSqliteInfo"), null));
    div.addElement(getInfoArea("jdbc", L.get(ln, "StorageSQLTitle"),
        L.get(ln, "StorageSQLInfo"), additionalContent));
    return div;
  }

  /**
   * Two empty hidden inputs named save_in and storage_mode. They share the names that the target
   * and format toggle buttons are bound to.
   */
  public static IHasElement getHiddenFields() {
    Span span = new Span();

    HiddenFieldHtml fieldTarget = new HiddenFieldHtml(FIELD_SAVE_TARGET, null);
    HiddenFieldHtml fieldStorageMode = new HiddenFieldHtml("storage_mode", null);
    span.addElement(fieldTarget);
    span.addElement(fieldStorageMode);
    return span;
  }

  /**
   * The panel id is "info_" + id, e.g. info_jdbc, which ties it to the button with that id. The
   * text goes through HtmlUtils.toHtmlSpan, and additionalContent, when it is not null, is placed
   * after it.
   */
  public static IHasElement getInfoArea(String id, String title, String text,
      XElement additionalContent) {
    Div div = new Div(null, "info_" + id);
    Span titleSpan = new Span(title, "info-heading");
    Span content = HtmlUtils.toHtmlSpan(text);

    div.addElement(titleSpan);
    div.addElement(new Br());
    div.addElement(content);
    if (additionalContent != null) {
      div.addElement(additionalContent);
    }
    return div;
  }

  /**
   * Adds the file-format row under ROW_STORAGE_MODE, then an empty infotext row with id
   * INFOTEXT_FILE_FORMAT, then a fixed note about uploads. The XML and binary buttons are always
   * shown, while sqlite and then jdbc are shown only when sql is true.
   */
  public static void addStorageIcons(ContextHandler contextHandler, XTable table, L.Ln ln,
      boolean sql) {
    //
    // select storage mode
    //

    // File Format

    RowHtml row = table.addRow(ROW_STORAGE_MODE);
    row.addValue(L.getMandatoryColon(ln, "FileFormatH"));

    ButtonToggleDef storageModeXml = getStorageModeXml(DataSourceType.XML_STANDALONE_FILE,
        "project_xmlfile", "resources/img/lobby/storage_xml_file.svg", null);
    ButtonToggleDef storageModeBinary = getStorageModeXml(DataSourceType.KEY_VALUE,
        "binaryfile", "resources/img/lobby/storage_binary.svg", null);
    ButtonToggleDef storageModeJdbc = getStorageModeXml(DataSourceType.SQL, "jdbc",
        "resources/img/lobby/server.svg", null);
    // jdbc and sqlite both use DataSourceType.SQL and differ only in their id and position.
    ButtonToggleDef storageModeSqlite = getStorageModeXml(DataSourceType.SQL,
        "sqlite", "resources/img/lobby/server.svg", null);

    // The value 4 gives each format button "padding: 0.4em;" and the svg_icon_48 image class.
    prepareToggleButton(storageModeXml, 4);
    prepareToggleButton(storageModeBinary, 4);
    prepareToggleButton(storageModeJdbc, 4);
    prepareToggleButton(storageModeSqlite, 4);

    Div contentDiv = new Div();
    contentDiv.addElement(storageModeXml);
    contentDiv.addElement(storageModeBinary);
    if (sql) {
      contentDiv.addElement(storageModeSqlite);
      contentDiv.addElement(storageModeJdbc);
    }
    row.addValue(contentDiv);

    // Id is also used to fill infotext with buttons
    Div infotext = new Div();
    infotext.setId(INFOTEXT_FILE_FORMAT);
    infotext.setStyle("width: 400px; padding-top: 0.4em; padding-bottom: 0.5em;");
    row = table.addRow();
    row.addValue(" ");
    row.addValue(infotext);

    infotext = new Div(L.get(ln, "InfotextStorageOfUploads"));
    infotext.setStyle("width: 400px; padding-top: 0.4em; padding-bottom: 0.5em;");
    row = table.addRow();
    row.addValue(" ");
    row.addValue(infotext);
  }

  /**
   * Padding is built by joining strings, so paddingZeroPointEm acts as a tenths digit. 4 gives
   * "padding: 0.4em;" and 2 gives 0.2em, but 10 would give 0.10em, not 1em.
   */
  private static void prepareToggleButton(ButtonToggleDef button, int paddingZeroPointEm) {
    button.setImageClassName("svg_icon_48");
    button.setStyle("padding: 0." + paddingZeroPointEm + "em;");
  }

  /**
   * Adds the target button row under labelText, then a row holding an empty box with id
   * INFOTEXT_SAVE_TARGET and a fixed minimum height.
   */
  public static void addSaveTarget(ContextHandler contextHandler, XTable table, L.Ln ln,
      boolean homeAsTarget, String labelText, boolean sql) {
    RowHtml row = table.addRow();
    row.addValue(labelText);

    ButtonToggleDef inHome = getStorageTargetButton(SAVE_TARGET_HOME,
        "resources/img/lobby/icon-home.svg");
    ButtonToggleDef inFile = getStorageTargetButton(SAVE_TARGET_SINGLEFILE,
        "resources/img/lobby/icon-file.svg");
    ButtonToggleDef inDatabase = getStorageTargetButton(SAVE_TARGET_DATABASE,
        "resources/img/lobby/server.svg");

    prepareToggleButton(inHome, 2);
    prepareToggleButton(inFile, 2);
    prepareToggleButton(inDatabase, 2);

    Div contentDiv = new Div();
    // Home is shown only when homeAsTarget is true, and single file is always shown. Database is
    // shown only when sql is true and the system configuration has database storage activated.
    if (homeAsTarget) {
      contentDiv.addElement(inHome);
    }
    contentDiv.addElement(inFile);
    if (sql && AppStateSystem.get().getSystemConfiguration().isStorageDatabaseActivated()) {
      contentDiv.addElement(inDatabase);
    }
    row.addValue(contentDiv);

    // Id is also used to fill infotext with buttons
    Div infotext = new Div();
    infotext.setId(INFOTEXT_SAVE_TARGET);
    infotext.setStyle("width: 400px; padding-top: 0.4em; padding-bottom: 0.5em; min-height: 4.3em;");
    row = table.addRow();
    row.addValue("\u00a0");
    row.addValue(infotext);
  }

  /**
   * Adds a visible row storage_file_row whose picker uses the select_file view context and the
   * name storage_file. addSelectFilenameOnly uses the same context and name, so a page carries one
   * of the two, as StartNewPage does.
   */
  public static void addSelectFile(ContextHandler contextHandler, XTable table, L.Ln ln,
      String pathPreselection, boolean isEditable) {
    RowHtml row = table.addRow("storage_file_row");
    row.addValue(L.getColon(ln, "File"));

    ViewContext context = contextHandler.getViewContext("select_file");
    SelectNewFileHtml files = new SelectNewFileHtml(contextHandler.getCommandHandler(),
        contextHandler.getLn(), context, pathPreselection, "storage_file");
    files.setEditable(isEditable);

    Div contentDiv = new Div();
    contentDiv.setStyle("padding-bottom: 1.2em");

    contentDiv.addElement(files);

    row.addValue(contentDiv);
  }

  /**
   * The row starts hidden and the picker disabled, with element id storage_directory_area.
   * pathPreselection may be null, which is what StartNewPage passes.
   */
  public static void addSelectDirectory(ContextHandler contextHandler, XTable table, L.Ln ln,
      String pathPreselection) {
    RowHtml row = table.addRow("storage_directory_row");
    row.setStyle("display: none;");
    row.addValue(L.getColon(ln, "Directory"));

    ViewContext context = contextHandler.getViewContext("select_directory");
    SelectDirectoryHtml files = new SelectDirectoryHtml(contextHandler.getCommandHandler(),
        contextHandler.getLn(), context, pathPreselection, "storage_directory");
    files.setEnabled(false);
    files.setElementId("storage_directory_area");

    Div contentDiv = new Div();
    contentDiv.setStyle("padding-bottom: 1.2em");

    contentDiv.addElement(files);

    row.addValue(contentDiv);
  }

  /**
   * Hidden counterpart of addSelectFile that shows the chosen file without its full path
   * (setFullPath(false)).
   */
  public static void addSelectFilenameOnly(ContextHandler contextHandler, XTable table, L.Ln ln,
      String pathPreselection) {
    RowHtml row = table.addRow("storage_filename_row");
    row.setStyle("display: none;");
    row.addValue(L.getColon(ln, "File"));

    ViewContext context = contextHandler.getViewContext("select_file");
    SelectNewFileHtml files = new SelectNewFileHtml(contextHandler.getCommandHandler(),
        contextHandler.getLn(), context, pathPreselection, "storage_file");
    files.setFullPath(false);

    Div contentDiv = new Div();
    contentDiv.setStyle("padding-bottom: 1.2em");

    contentDiv.addElement(files);

    row.addValue(contentDiv);
  }

  /**
   * Adds a hidden row under rowId with an empty first cell, and converts the text's newlines to br
   * tags.
   */
  public static void addDescription(ContextHandler contextHandler, XTable table, L.Ln ln,
      String text, String rowId) {

    RowHtml row = table.addRow(rowId);
    row.setStyle("display: none;");
    row.addEmptyCell();

    Span span = new Span();
    span.addAllContent(HtmlUtils.newlinesToBrTags(text));
    row.addValue(span);
  }

  /**
   * Lists every root type of the current project as a checkbox. For example, type order with title
   * Orders in module sales is labelled "Orders" (order) [sales]. An empty selectedValues means
   * select all: each type name is appended to that same list, so the list must be modifiable and
   * the caller sees it filled.
   */
  public static IHasElement createFieldDatatypes(L.Ln ln, boolean disabled,
      List<String> selectedValues) {
    boolean selectAll = selectedValues.isEmpty();

    List<Pair<String, String>> allValues = new ArrayList<Pair<String, String>>();
    ProjectInst projectInst = ProjectsManager.getCurrentInstance();
    ContentInst content = projectInst.getContent();
    for (TypeDefinition typeDefinition : content.getTypeRegister().getTypeDefinitionsRootOnly()) {
      String typeName = typeDefinition.getName();
      String module = typeDefinition.getModule();

      String title =
          ConfigAccess.getInstance().getDisplayConfigOfType(typeName, true).getTitle();

      String label = "\"" + title + "\" (" + typeDefinition.getName() + ") [" + module + "]";
      allValues.add(new Pair<String, String>(typeName, label));

      if (selectAll) {
        selectedValues.add(typeName);
      }
    }

    MultiSelectionCheckboxes multiSelectCheckboxes =
        new MultiSelectionCheckboxes(ln, allValues, selectedValues, "datatypes", -1, false);
    multiSelectCheckboxes.setDisabled(disabled);
    multiSelectCheckboxes.setStyle("padding-bottom: 1em;");
    return multiSelectCheckboxes;
  }

  /**
   * Adds row row_save_target_file with an 80-wide file_path text field, prefilled with
   * pathPreselection and made read-only when editable is false.
   */
  public static void addSaveToFile(L.Ln ln, XTable table, String pathPreselection, boolean editable) {
    RowHtml row = table.addRow();
    row.setId("row_save_target_file");
    row.addValue(L.getColon(ln, "DataSaveToH"));
    row.addValue(NewOrSaveAs.getTargetContent(pathPreselection, editable));
  }

  private static IHasElement getTargetContent(String pathPreselection, boolean editable) {
    String value = pathPreselection;
    TextFieldHtml textfield = new TextFieldHtml("file_path", value, 80);

    if (!editable) {
      textfield.setEditable(false);
    }

    return textfield;
  }

  /**
   * Builds a hidden row_jdbc row holding a nested parameters table: provider, MS SQL notice, host
   * with port, instance, database name, user and password. Host, instance, database and user are
   * prefilled from the arguments, while the password field is never given a value here.
   */
  public static void addStorageSettingsSql(L.Ln ln, XTable table,
      DataSourceBasicConstants.SqlProvider sqlProvider,
      String labelText, String hostname, int dbPort, String dbInstanceName, String dbName,
      String username) {
    RowHtml row = table.addRow();
    row.setId("row_jdbc");
    row.setStyle("display: none;");
    row.addValue(labelText);

    XTable tableContent = new XTable();
    tableContent.setClassString("parameters");

    // Provider

    String providerSelected = DataSourceConfigConstants.getProviderName(sqlProvider);

    // The provider select starts on the name that DataSourceConfigConstants returns for
    // sqlProvider; "-" is the placeholder option.
    SelectHtml dbProvider = new SelectHtml("provider", null, providerSelected);
    dbProvider.add("-", L.get(ln, "SqlSelectDbProvider"));
    dbProvider.add("mariadb", L.get(ln, "SqlMariaDb"));
    dbProvider.add("mysql", L.get(ln, "SqlMySQL"));
    dbProvider.add("postgresql", L.get(ln, "SqlPostgresql"));

    // Host / Port

    TextFieldHtml fieldHost = new TextFieldHtml("host", null, 20);
    TextFieldHtml fieldPort = new TextFieldHtml("port", null, 12);

    // DB Name / Instance

    TextFieldHtml fieldDbName = new TextFieldHtml("database_name", null, 20);
    TextFieldHtml fieldInstanceName = new TextFieldHtml("instance", null, 20);

    // User / Password

    TextFieldHtml fieldUser = new TextFieldHtml("user", null, 20);

    // Hidden bracketed NoPassword note with id password_info, placed under the password field.
    Span spanPasswordInfo = new Span().setId("password_info");
    spanPasswordInfo.setStyle("display: none;");
    spanPasswordInfo.setText(L.brackets(ln, "NoPassword"));
    spanPasswordInfo.setTitle(L.get(ln, "NoPasswordTT"));

    PasswordFieldHtml fieldPassword = new PasswordFieldHtml("password", 20);

    Div passwordContent = new Div();
    passwordContent.addElement(fieldPassword);
    passwordContent.addElement(new Br());
    passwordContent.addElement(spanPasswordInfo);

    //
    // Fill values
    //

    // Host / Instance / DbName

    fieldHost.setValue(hostname);
    fieldInstanceName.setValue(dbInstanceName);
    fieldDbName.setValue(dbName);

    // User
    fieldUser.setValue(username);

    // Infotext Microsoft MS SQL

    ErrortextHtml infotextMicrosoftSQL = new ErrortextHtml(L.get(ln, "SqlMsSqlDeprectated"));
    infotextMicrosoftSQL.setClassname("infotext_mssql");
    infotextMicrosoftSQL.setStyle("display: none;");

    //
    // Add rows / columns
    //

    addRowSqlParameter(tableContent, L.getColon(ln, "SqlProvider"), dbProvider);
    addRowSqlParameter(tableContent, null, infotextMicrosoftSQL);

    addRowHostnamePort(ln, tableContent, L.getColon(ln, "SqlHostname"), fieldHost, fieldPort,
        dbPort);

    // Of all the parameter rows, only the instance row gets the class row_mssql.
    RowHtml instanceRow = addRowSqlParameter(tableContent, L.getColon(ln, "SqlInstanceName"),
        fieldInstanceName);
    instanceRow.setClass("row_mssql");

    addRowSqlParameter(tableContent, L.getColon(ln, "SqlDbName"), fieldDbName);

    addRowSqlParameter(tableContent, L.getColon(ln, "SqlUsername"), fieldUser);
    addRowSqlParameter(tableContent, L.getColon(ln, "SqlPassword"), passwordContent);

    //
    // Finish
    //

    row.addValue(tableContent);
  }

  /**
   * Appends the shared dialog script, handing JsCollector.getJs the file endings .apl for
   * %ENDING_XML% and .ap for %ENDING_BINARY%.
   */
  public static void addJsSaveCommon(List<XElement> result) {
    Map<String, String> parameters = new HashMap<String, String>();
    parameters.put("%ENDING_XML%", ".apl");
    parameters.put("%ENDING_BINARY%", ".ap");
    result.add(JsCollector.getJs("dialog/new_save_common.js", parameters));
  }

  /**
   * A null label gives an empty first cell, as for the MS SQL notice row. The row is returned so
   * that callers can add a class to it.
   */
  private static RowHtml addRowSqlParameter(XTable table, String label, IHasElement content) {
    RowHtml row = table.addRow();

    if (label == null) {
      row.addEmptyCell();
    } else {
      row.addValue(label);
    }

    row.addValue(content);
    return row;
  }

  /**
   * dbPort -1 means the default port: the port field stays empty and _use_default_port is checked.
   * For example, 5432 fills the field with "5432" and leaves the box unchecked. The port label and
   * field share the _port_input span.
   */
  private static void addRowHostnamePort(L.Ln ln, XTable table, String label, TextFieldHtml fieldHost,
      TextFieldHtml fieldPort, int dbPort) {
    Span span = new Span(" | " + L.getColon(ln, "SqlPort"));

    if (dbPort != -1) {
      fieldPort.setValue("" + dbPort);
    }

    CheckboxFieldHtml portDefault = new CheckboxFieldHtml("_use_default_port",
        L.get(ln, "SqlDefaultPort"), true);
    portDefault.setChecked(dbPort == -1);
    portDefault.setTitle(L.get(ln, "SqlDefaultPortTT"));

    Span spanPortValue = new Span();
    spanPortValue.setId("_port_input");
    spanPortValue.addElement(span);
    spanPortValue.addElement(fieldPort);

    Div content = new Div();
    content.addElement(fieldHost);
    content.addElement(portDefault);
    content.addElement(spanPortValue);

    RowHtml row = table.addRow();
    row.addValue(label);
    row.addValue(content);
  }

}
