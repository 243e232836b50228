package com.ralrebex.common.lang.languages;

import java.util.HashMap;

/**
 * Holds the English user-interface texts as a table from key to text. The key is the identifier
 * looked up elsewhere. The value may be a label, an HTML help page, a date pattern or a web
 * address, depending on the key. Renaming a key breaks every lookup that uses the old name, while
 * changing a value only changes what is shown.
 */
public class LangTexts {

	/**
	 * Shared across the class and filled here by init_en. HashMap is not synchronized, so reads
	 * from other threads are reliable only once these writes are finished and made visible to
	 * them. The field is not final, so assigning a new map would drop every entry put here.
	 */
	private static HashMap<String, String> en = new HashMap<>();

	/**
	 * Fills the English table. A put with a key already present replaces the earlier value, so if
	 * a key were written twice, the lower line would win. Running the method again writes the same
	 * pairs, leaving these entries as they were. HashMap keeps no order, so the blank-line groups
	 * and the sequence are layout only.
	 */
	private static void init_en() {
		en.put("CreateButton", "Create");
		en.put("AddButton", "Add");
		en.put("ListButton", "Table Display");
		en.put("EditButton", "Edit");
		en.put("DeleteButton", "Delete");
		en.put("ShowButton", "View");
		en.put("HistoryButton", "History");
		en.put("CancelButton", "Cancel");
		en.put("DeleteButtonTT", "Delete");
		en.put("SearchButtonTT", "Search...");
		en.put("ExportButtonTT", "Export...");
		en.put("ColorizeDialogButtonTT", "Colorize (Dialog)...");
		en.put("ColorizeButtonTT", "Colorize...");
		en.put("QuickAddButtonTT", "Add Quick...");
		en.put("EditInGridButtonTT", "Edit in Grid...");
		en.put("CreateViewTT", "Create View");
		en.put("ChangeTableTitleTT", "Change Title Area...");
		en.put("ColorizeFieldsTT", "Colorize Fields...");
		en.put("ShowIconsTT", "Show Icons...");
		en.put("AddLinksTT", "Create Links...");
		en.put("GoBack", "Back");
		en.put("ManageProject", "Manage Contents");
		en.put("ColorizeInfotext", "Marked with Color:");
		en.put("ExportToInfotext", "Export to:");
		en.put("CreateViewTitle", "Create View");
		en.put("NoProjectOpened", "(No application is opened)");
		en.put("GotoEditTablePage", "Start With Table");
		en.put("GotoEditDetailsPage", "Edit Details");
		en.put("DetailsAddSectionTitle", "Add Section");
		en.put("DetailsAddFieldTitle", "Add Field");

		en.put("MenuBack", "Back");
		en.put("MenuForward", "Forward");
		en.put("MenuGotoSection", "Go to");
		en.put("L_DRAG_DROP_CANCEL", "[Cancel]");
		// These angle brackets are stored raw, unlike the &lt; forms in the HTML help texts.
		// Wherever such a value is placed into HTML, it has to be escaped there. NoValue,
		// SqlSelectDbProvider and LinkDirectionBothWays also carry raw brackets.
		en.put("InfoSorting", "<Sorting>");
		en.put("InfoFiltering", "<Filter>");
		en.put("InfoGrouping", "<Groups>");
		// These six menu titles each begin with an underscore. It is stored as part of the value,
		// not layout. Editing one title without the others leaves the set inconsistent, so change
		// all six together.
		en.put("MenuFile", "_File");
		en.put("MenuEdit", "_Edit");
		en.put("MenuView", "_View");
		en.put("MenuProject", "_Application");
		en.put("MenuExtras", "_Extras");
		en.put("MenuHelp", "_Help");
		en.put("StartPage", "Start");
		en.put("OpenCurrentProject", "Open Current Application");
		en.put("MyProjects", "My Applications");
		en.put("OpenServerProject", "Open Server Project");
		en.put("AppExit", "Exit");

		en.put("PasteFile", "Page: File/Image");
		en.put("Reload", "Reload");
		en.put("Find", "Find");
		en.put("Fullscreen", "Fullscreen");
		en.put("OpenProject", "Open %1%");
		en.put("ProjectSettings", "Settings");
		en.put("DataType", "Table");
		en.put("Form", "Form");
		en.put("EditInTable", "Edit in Table");

		en.put("Export", "Export");
		en.put("MSWord", "Microsoft Word");
		en.put("MSExcel", "Microsoft Excel");
		en.put("MSWordList", "Word: List");
		en.put("MSExcelList", "Excel: List");
		en.put("MSWordDetails", "Word: Detail View");
		en.put("MSExcelDetails", "Excel: Detail View");

		en.put("TableView", "Table View");
		en.put("BlockViewTileWithImage", "Block View: square");
		en.put("BlockViewBigRect", "Block View: big");
		en.put("BlockViewVerticalRect", "Block View: vertical");
		en.put("Design", "Design");
		en.put("Manage", "Manage");
		en.put("AddView", "Add View");
		en.put("DeleteView", "Delete View");
		en.put("Arrange", "Arrange");
		en.put("Language", "Language");
		en.put("German", "German");
		en.put("English", "English");
		en.put("About", "About RalreBex");
		en.put("Sourcecode", "Sourcecode");
		en.put("SourcecodeStructure", "Sourcecode-Structure");
		en.put("SourcecodeStructureFull", "Sourcecode-Structure Full");
		en.put("Move", "Move");
		en.put("Remove", "Remove");
		en.put("DetailSearch", "Detail Search");
		en.put("Configuration", "Configuration");
		en.put("ChangeHistory", "Change History");
		en.put("Dynamic", "Dynamic");
		en.put("Views", "Views");
		en.put("Details", "Details");
		en.put("WorkingDir", "Working Directory");
		en.put("ManageWorkingDir", "Manage Working Directory");
		en.put("AddNewContent", "Add New Content");
		en.put("Project", "Application");
		en.put("Module", "Module");
		en.put("NavigationText", "Text for Navigation Item");
		en.put("Customize", "Customize");
		en.put("LoadExistingFile", "Load Existing File");
		en.put("ModulesInProject", "Modules in Application");
		en.put("ModifyModule", "Modify Module");
		en.put("ConfirmDeleteQuestion", "Really delete?");
		en.put("ChangeStorageType", "Change Storage Mode");
		en.put("Add", "Add");
		en.put("Delete", "Delete");
		en.put("MultiSelection", "Multi Selection");
		en.put("OpenedRecently", "Opened Recently");
		en.put("MyProjectsDirectories", "My Applications");
		en.put("FilePath", "Path");
		en.put("SetWorkingDir", "Set Working Directory");
		en.put("DialogOk", "Ok");
		en.put("DialogCancel", "Cancel");
		en.put("DialogReset", "Reset");
		en.put("DeleteActionForUploads", "Delete Action for Uploads");
		en.put("Yes", "Yes");
		en.put("No", "No");
		en.put("DeleteModuleQuestion", "Delete module?");
		en.put("Settings", "Settings");
		en.put("MyData", "My Data");
		en.put("SaveIn", "Save in");
		en.put("FileOrDirectory", "File/Directory");
		en.put("TitleOrName", "Title/Name");
		en.put("TechnicalName", "Technical Name");
		en.put("AddNew", "Set");
		en.put("FormDraftLine", "Create Form Draft");
		en.put("FormDraftInfo", "Creates a new form with different fields, recommended for data records with many values.");
		en.put("TableDraftLine", "Start with Table");
		en.put("TableDraftInfo", "Creates a table from columns and rows, recommended for simple data records.");
		en.put("SaveButton", "Save");
		// The \" pairs store plain double quotes around the %1% name.
		en.put("OpenPersonalProject", "Change to \"%1%\"");
		en.put("Year", "Year");
		en.put("Month", "Month");
		en.put("Week", "Week");
		en.put("Day", "Day");
		en.put("Hour", "Hour");
		en.put("Minute", "Minute");
		en.put("Descending", "descending");
		en.put("Title", "Title");
		// The allowed set (a-z, A-Z, 0-9, underscore) is stated only in the text.
		// ValidNameInfotext and L_VALUE_WITH_INVALID_CHARS repeat the same set. If the accepted
		// characters change, all three must be edited together.
		en.put("L_ENTER_VALID_NAME", "Please enter a valid value using the following characters: a-z, A-Z, 0-9, _");
		en.put("File", "File");
		en.put("StorageXMLFile", "Application XML-File");
		en.put("StorageXMLFiles", "XML-Files");
		en.put("StorageBinary", "Application APPL-File");
		en.put("StorageExcel", "Excel File");
		en.put("StorageSql", "SQL-Database");
		en.put("Directory", "Directory");
		en.put("ValidNameInfotext", "Allowed characters in names: a-z, A-Z, 0-9, Underscore");
		en.put("SaveAs", "Save As");
		en.put("SaveTypesAs", "Save contents as");
		en.put("OpenFile", "Open");
		en.put("L_EDIT", "Edit");
		en.put("L_DELETE", "Delete");
		en.put("L_NEW", "New");
		en.put("L_SELECT_ALL", "Select All");
		en.put("L_SELECT_GROUP", "Select Group");
		en.put("L_INVERT_SELECTION", "Invert Selection");
		en.put("L_EDIT_VALUES", "Edit");
		en.put("Start", "Start");
		en.put("New", "New");
		en.put("Choose", "Choose");
		en.put("WorkingDirectoryPrefix", "Please choose here, in which directory Data and Configuration (incl. Uploads) are to be stored:");
		en.put("WorkingDirectorySuffix", "If you have an existing configuration you can choose the existing directory here.");
		en.put("L_ERROR_CHOOSE_WORKING_DIR", "Please choose a working directory.");
		en.put("Exclamation", "Information");
		en.put("ProjectBasicSettings", "Application General Settings");
		en.put("SettingsCurrentProject", "Settings for Current Application");
		en.put("ProjectConfiguration", "Application");
		en.put("BasicSettings", "General Settings");
		en.put("CloseButton", "Close");
		en.put("NoProjectsExisting", "(there are no applications in this path yet)");
		en.put("AddContent", "Add Content");
		en.put("ModifiyList", "Modify List");
		en.put("ModifyBlocks", "Display Layout");
		en.put("NoConfigurationExists", "No Configuration Loaded");
		en.put("WorkingDirInfotext", "In the working directory any configuration, data and uploads are stored. (if not configured otherwise)");
		en.put("MoveWorkingDirectory", "Move Working Directory");
		en.put("Edit", "Edit");

		en.put("DirectoryConsistsOf", "The current directory consists of");
		en.put("Directories", "Directories");
		en.put("Files", "Files");
		en.put("MetabyteFileSize", "MB (File Size)");
		en.put("MoveWorkingDir", "Move Working Directory");
		en.put("SetNewWorkingDir", "Set New Working Directory");
		en.put("ChooseNewWorkingDir", "Please choose the new working directory here");
		en.put("MoveWorkingDirInfotext", "The complete configuration will be moved from the current directory to the new one.");
		en.put("FormConfigButton", "Form Editor");
		en.put("ModifyTitleText", "Modify Title Line");
		en.put("ModifyBlockLayout", "Modify Layout");
		en.put("ChooseBlockVariant", "Choose Block Variant");
		en.put("TimeYear", "Year");
		en.put("TimeMonth", "Month");
		en.put("TimeDay", "Day");
		en.put("TimeHour", "Hour");
		en.put("TimeWeek", "Week");
		en.put("TimeMinute", "Minute");
		en.put("TimeSecond", "Second");
		en.put("TimeYears", "Years");
		en.put("TimeMonths", "Months");
		en.put("TimeDays", "Days");
		en.put("TimeWeeks", "Weeks");
		en.put("TimeHours", "Hours");
		en.put("TimeMinutes", "Minutes");
		en.put("TimeSeconds", "Seconds");
		en.put("TimeToday", "Today");
		en.put("TimeNow", "Now");
		en.put("TimeYesterday", "Yesterday");
		en.put("TimeTomorrow", "Tomorrow");
		en.put("TimeDayBeforeYesterday", "The Day Before Yesterday");
		en.put("TimeDayAfterTomorrow", "The Day After Tomorrow");
		en.put("TimeIn", "In");
		en.put("TimeBefore", "Before");
		en.put("L_DUPLICATE_RECORDS", "Duplicate");
		en.put("ModifyComment", "Edit Comment");
		en.put("Duplicate", "Duplicate");
		en.put("ViewSelection", "Selection");
		en.put("Sorting", "Sorting");
		en.put("Filter", "Filter");
		en.put("Grouping", "Grouping");
		en.put("ViewFromSelectionH", "View From Selection");
		en.put("ViewFromSelectionTT", "Creates a view that contains all entries currently selected");
		en.put("NewViewH", "New View");
		en.put("NewViewTT", "Creates a new view using the current list settings");
		en.put("EditViewSettingsTitle", "Edit View Settings");
		en.put("EditViewSettingsH", "Edit View");
		en.put("EditViewSettingsTT", "Edit View Settings");
		en.put("DeleteViewTT", "Deletes the Current View");
		en.put("ModifyTitleTextTT", "Edits the Table Title");
		en.put("ExportWord", "Word-Export");
		en.put("ExportExcel", "Excel-Export");
		en.put("ImportXml", "Import XML Data");
		en.put("ImportXmlTT", "Imports entries from XML");
		en.put("ExportImport", "Export/Import");
		en.put("Misc", "Miscellaneous");
		en.put("Debug", "Debug");
		en.put("DeletePersonalData", "Delete Personal Data...");
		en.put("AddToContainerList", "Add to Item Collection/Remove from Item Collection");
		en.put("RemoveFromContainerList", "Remove from Item Collection \"%1%\"");
		en.put("AddToContainerListParam", "Add to Item Collection \"%1%\"");
		en.put("RemoveAndAddToContainerList", "Remove from Current Item Collection and Add to \"%1%\"");
		en.put("Notifications", "Notifications");
		en.put("System", "System");
		en.put("DeleteAll", "Delete All");
		en.put("SystemInformation", "System Information");
		// Two slots: %1% is the command and %2% its origin. For example, export and menu give
		// "Command was executed: export, Origin: menu".
		en.put("CommandFileExecuted", "Command was executed: %1%, Origin: %2%");
		en.put("ShowPageHeader", "Show Title Area");
		en.put("HidePageHeader", "Hide Title Area");
		en.put("ExportAsText", "Export as Text");
		// \n\n leaves a blank line before the quoted directory at %1%.
		en.put("InvalidDirectory", "The directory selected is invalid, please choose a valid directory.\n\nDirectory: \"%1%\"");
		// %1% is the file name in quotes and %2% its size, after a line break.
		en.put("ExecuteCommandError", "The command could not be executed:\nFile: \"%1%\", Size: %2%");
		en.put("BlockViewTaskItem", "Task Items");
		en.put("L_EDIT_VALUE_H", "Edit Value");
		en.put("ArrangeGroupsHorz", "In Columns");
		en.put("ItemSizeMedium", "Normal");
		en.put("ItemSizeSmall", "Small");
		en.put("ItemSizeCompact", "Compact");
		en.put("PageLayout", "Page Layout");
		en.put("ItemType", "Appearance");
		en.put("ItemTypeBlocks", "Blocks");
		en.put("ItemTypeImage", "Image");
		en.put("ItemImageShow", "Show Image");
		en.put("ItemImageHide", "Do not show image");
		en.put("ItemSizeLine", "Line");
		en.put("MenuNew", "New");
		en.put("StartNewWorkspaceH", "Start New Workspace");
		en.put("StartNewInfo", "Sets a new workspace, where all new settings and contents are saved. This can be a) in the user profile directory b) in a file and c) in a directory.");
		en.put("Storage", "Storage");
		en.put("UserProfileDirectory", "User Profile Directory");
		en.put("StartNewCreateWorkspaceDirectory", "The following directory is created as new workspace");
		en.put("RenameType", "Rename Table");
		en.put("CssModifications", "CSS-Modifications");

		en.put("L_ARRANGE_GROUPS", "Set Group Order...");

		en.put("EditTextH", "Edit Text");
		en.put("ViewExistsError", "A view of this name already exists. Please change the name entered.");
		en.put("ArrangeModulesH", "Arrange Modules");
		en.put("OneBelowTheOther", "One below the other");
		en.put("Group", "Group");
		en.put("Display", "Display");

		en.put("Zoom", "Zoom");
		en.put("EditListLayout", "Table Display");

		en.put("FormPreviewH", "Form Preview");
		en.put("AddFormField", "Add Form Fields");
		en.put("EditFormFields", "Edit Form Fields");
		en.put("MoveUp", "Move Up");
		en.put("MoveDown", "Move Down");
		en.put("PreviousGroup", "Previous Group");
		en.put("NextGroup", "Next Group");

		// The L_FIELD_ keys and the Field keys from SelectionList onward hold the same field-type
		// labels under two naming styles. Each key is separate, so a wording change under one does
		// not reach the other.
		en.put("L_FIELD_TEXT_FIELD", "Text (Single Line)");
		en.put("L_FIELD_TEXT_AREA", "Text (Multi Line)");
		en.put("L_FIELD_SELECTION_LIST", "Selection (Dropdown)");
		en.put("L_FIELD_DATE_FIELD", "Date");
		en.put("L_FIELD_CHECKBOX", "Checkbox");
		en.put("L_FIELDS_SELECTION", "Selection");
		en.put("L_FIELDS_TEXT_FIELDS", "Text Input");
		en.put("L_FIELD_TEXTS", "Text List");
		en.put("L_FIELD_MULTI_SELECTION_CHECKBOXES", "Multi Selection (Checkboxes)");
		en.put("L_FIELD_VALUE_LIST", "Value List");
		en.put("L_FIELDS_SELECTED", "Commonly used");
		en.put("L_FIELD_SELECTION_RADIOBUTTONS", "Selection (Radio Buttons)");
		en.put("L_FIELD_POINTS_SELECTION", "Rating");
		en.put("L_FIELD_ICON", "Icon");
		en.put("L_FIELD_TIME_FIELD", "Time");
		en.put("L_FIELD_UPDATED", "Changed Date (auto)");
		en.put("L_FIELD_CREATED", "Created Date (auto)");
		en.put("L_FIELD_FILE", "Image/File Upload");
		en.put("L_FIELD_WEBLINK", "Link");
		en.put("L_FIELD_EXTERNALS", "File/Link/URL");
		en.put("L_FIELDS_SHOW", "Display/Miscellaneous");
		en.put("L_FIELD_TEXT", "Heading/Text");
		en.put("L_FIELD_ID_DISPLAY", "ID-Display");
		en.put("L_FIELD_CHANGE_HISTORY", "Change History");
		en.put("L_FIELD_COMMENTS", "Comments");

		en.put("LayoutSetting", "Layout Setting");
		en.put("DataTypeLabels", "Modify Labels");
		en.put("L_FIELD_MULTI_SELECTION_LIST", "Multi Selection (List)");

		en.put("AddFieldBefore", "Add Field Before");
		en.put("AddField", "Add Field");
		en.put("AddSection", "Add Section");
		en.put("SetWidthOneColumn", "Width: one column");
		en.put("SetWidthTwoColumns", "Width: two columns");
		en.put("SetWidthThreeColumns", "Width: three columns");
		// Same text as L_CONFIRM_DELETE_ROWS. %1% is the number of selected items, so 4 gives "Do
		// you want to delete the 4 selected items?".
		en.put("ConfirmDeleteSelectedRecords", "Do you want to delete the %1% selected items?");
		en.put("Search", "Search");
		en.put("Found", "Found");
		en.put("L_NEW_IN_DIALOG", "New (Dialog)");

		en.put("PopupEditMode", "Editing Mode");
		en.put("PopupUseTemplate", "Use Template");
		en.put("PopupUseTemplateText", "It is even faster with redefined templates:\n- Person list\n- Hotels\n- ...");
		en.put("PopupEditModeText", "Please choose the variant that fits your use case.");
		en.put("Help", "Help");
		// This value is HTML markup (h2, br, strong), not plain text. Any literal <, > or & in it
		// must be written as an entity. The pieces joined with + are compile-time constants, so
		// Java folds them into one string when compiling and the split costs nothing at run time.
		en.put("EditFormHelp", "<h2>Form Draft</h2>"
				+ "Adds a new form to the current application<br/><br/>"
				+ "<strong>Form Fields</strong> are of a specific type, have labels and internal names<br/>"
				+ "<strong>Layout settings</strong> adjust the arrangement of the fields<br/>"
				+ "<strong>A preview</strong> is shown at the end");
		en.put("EditDetailsPlaceholder", "Add here");
		en.put("ChangedRecentlyMe", "Changed recently (by me)");
		en.put("Created", "Created");
		en.put("Changed", "Changed");
		en.put("Deleted", "Deleted");
		en.put("MoreLowercase", "more");
		en.put("OpenedOrChangedRecently", "Opened recently/Changed recently");
		en.put("DebugWindow", "Show Debug Window");
		en.put("ChangedRecentlyProject", "Changed recently (Application)");
		en.put("DeletedLowercase", "deleted");
		en.put("RecordDoesNotExist", "The requested record does not exist. (Table: %1%)");
		en.put("ResetLowercase", "reset");

		en.put("DisplayAndZoom", "Display");
		en.put("EditTableSettingsTitle", "Table Settings");
		en.put("EditTableSettingsH", "Table Settings");
		en.put("EditTableSettingsTT", "Settings for the table (e.g. sum row)");
		en.put("Of", "of");
		en.put("NotAvailableInWeb", "This function is not useable in the web interface.");
		en.put("FileUploads", "File Uploads");
		en.put("AddAttachment", "Add Attachment");
		en.put("UploadFile", "File Upload");
		en.put("Attachments", "Attachments");
		en.put("RemoveAllH", "Remove All");
		en.put("EditInGrid", "Edit in Grid");
		en.put("L_OPENED_CHANGED_RECENTLY", "Opened/Changed Recently");
		en.put("DeleteAttachmentConfirm", "Do you want to delete this attachment?");
		en.put("EditAttachment", "Edit Attachment");
		en.put("EditAttachmentInfo", "Edit information for attachment");
		en.put("Comments", "Comments");
		en.put("NoComments", "No comments exist");
		en.put("CommentAction", "Comment");
		en.put("Comment", "Comment");
		en.put("Anonymous", "Anonymous");
		en.put("AddCommentButton", "Add Comment");
		en.put("AddCommentAuthorHint", "Please enter your name/pseudonym. Fake names are allowed.");
		en.put("Author", "Your Name");
		en.put("Apply", "Apply");
		en.put("L_SAVE_BUTTON_LABEL_DEFAULT", "Save");
		en.put("ExitConfiguration", "Leave Configuration");
		en.put("NotDeletableTitle", "Not Deletable");
		en.put("LastViewDeletableError", "This is the last view in this module, it cannot be deleted.");
		en.put("By", "by");
		en.put("None", "none");
		en.put("L_RESERVED_NAMES", "The name entered was changed because it matched a name reserved for the system.");
		en.put("L_NAME_EXISTS", "A field of this name already exists, please choose another field name.");
		en.put("L_ENTER_VALID_NUMBER", "Please enter a valid number into the following field");
		en.put("L_NAME", "Name");
		en.put("L_SELECT_REFERENCE_TARGET", "Please choose something for \"Selection of\"");
		en.put("AddSubtype", "Add Subtable");
		en.put("EditUserActions", "User Actions");
		// The percent sign here is plain text, not a slot: a slot needs a number enclosed between
		// two percent signs.
		en.put("ZoomDefault", "Zoom: 100%");

		en.put("SetFilter", "Set Filter");
		en.put("Summary", "Summary");
		en.put("FilterDeactivated", "deactivated");
		en.put("FilterEquals", "equals");
		en.put("FilterContains", "contains");
		en.put("NewInTableTT", "Add multiple new items");
		en.put("SingleLineTextField", "Text (Single Line)");
		en.put("MultiLineTextField", "Text (Multi Line)");
		en.put("AddInTable", "Add in Table");
		en.put("AddInTableDialog", "Add in Table (Dialog)");
		en.put("NavigationStructure", "Structure");
		en.put("NavigationAsPrimaryItem", "Show in Navigation");
		en.put("NavigationPublished", "Published");
		en.put("Creator", "Creator");
		en.put("AddGroup", "Add Group");
		en.put("L_YES", "yes");
		en.put("L_NO", "no");
		en.put("L_EXPAND_MENU", "Expand Menu");
		en.put("FilterRange", "in range");
		en.put("L_ALL_VIEWS", "All Views");
		en.put("L_NAVIGATION", "Navigation");
		en.put("L_ARRANGE_VIEWS", "Modify Navigation");
		en.put("L_MODULE_ORDER", "Module Order");
		en.put("L_EDIT_VIEW", "Edit View");

		en.put("L_DOTS", "...");
		en.put("ChangesPresentTitle", "Changes Present");
		en.put("ChangesPresentConfirm", "There are unsaved changes. Discard changes and proceed?");

		en.put("L_CONFIRM_DELETE_ROWS", "Do you want to delete the %1% selected items?");
		en.put("L_CONFIRM_DELETE_ROW", "Do you want to delete this entry?");
		en.put("L_RELOAD_PAGE", "Reload Page");

		en.put("ModifyDisplayConfigMain", "Design");
		en.put("Columns", "Columns");
		en.put("SortOrderH", "Sort Order");
		en.put("AddSortCriteriaTT", "Click: Add/Remove; Drag/Drop: Rearrange if selected");
		en.put("SubitemShow", "show");
		en.put("SubitemEdit", "edit");
		en.put("SubitemDelete", "delete");
		en.put("PleaseConfirmH", "Please Confirm");
		en.put("ConfirmDeleteRecord", "Do you want to delete this record?");
		en.put("RecordIsDeleted", "This record will be deleted");

		en.put("L_DELETE_FIELD_H", "Delete Field");
		en.put("L_DELETE_SECTION_H", "Delete Section");
		en.put("L_EDIT_TABS_H", "Add/Edit Tabs");
		en.put("L_EDIT_TAB_H", "Edit Tab");
		en.put("L_DELETE_TABS_H", "Delete Tabs Area");
		en.put("L_DELETE_TAB_H", "Delete Tab");
		en.put("L_EDIT_SECTION_H", "Add/Edit Section");
		en.put("L_EDIT_FIELD_H", "Add/Edit Field");
		en.put("L_EDIT_SUBTYPE_H", "Add/Edit Subtable");
		en.put("L_DELETE_SUBTYPE_H", "Delete Subtable");
		en.put("KeyShift", "Shift");
		en.put("KeyCtrl", "Control");
		en.put("SearchResult", "Search Result");
		en.put("EditTableInteractionSettingsH", "Table Interaction");
		en.put("EditTableInteractionSettingsTT", "Modify behavior for interaction of table");
		en.put("L_EDIT_IN_DIALOG", "Edit in Dialog");
		en.put("UserProfile", "Profile");
		en.put("Login", "Login");
		en.put("LoginUsername", "User");
		en.put("LoginPassword", "Password");
		en.put("ManageUsers", "Manage Users");
		en.put("User", "User");
		en.put("StartNew", "Start New");
		en.put("OtherProjectsH", "Applications");
		en.put("ProjectContents", "Contents");
		en.put("Create", "Create");
		en.put("Users", "Users");
		en.put("Roles", "Roles");
		en.put("DateField", "Date");
		en.put("ValuesControlText", "Text Input");
		en.put("ValuesControlList", "Single Values");
		en.put("AddAsAttachment", "Add as Attachment");
		en.put("FromClipboard", "From Clipboard");
		en.put("TableDraft", "Table Draft");
		en.put("FormDraft", "Form Draft");
		en.put("FilterIsNot", "is not equal to");
		en.put("FilterEqualGreater", "greater or equal");
		en.put("FilterEqualSmaller", "smaller or equal");
		en.put("FilterGreater", "greater than");
		en.put("FilterSmaller", "smaller than");
		en.put("AddTabs", "Add Tab Area");
		// The value is a date pattern, not prose. Letter case and the number of repeated letters
		// carry meaning, so translating or retyping it as words breaks it. It differs from
		// FormatDatePickerValidationYear4Digit only in using y where that one uses yy.
		en.put("FormatDatePickerValidation", "y-m-d");
		// This pattern uses lowercase mm, while FormatDatePickerParse and
		// FormatDatePickerJavaFormat use uppercase MM. The entries follow different pattern
		// syntaxes and are not interchangeable. Merging them into one spelling changes what at
		// least one of them means.
		en.put("FormatDatePicker", "yy-mm-dd");
		en.put("Content", "Content");
		en.put("L_DELETE_VIEW", "Delete View");
		en.put("L_ADD_VIEW", "Add View");
		en.put("L_MODIFY_TITLE_TEXT", "Modify Title Line");

		en.put("ResetSorting", "Reset Sorting");
		en.put("ConfigureSorting", "Configure Sorting");
		en.put("ResetFilter", "Reset Filter");
		en.put("ConfigureFilter", "Configure Filter");
		en.put("ResetGrouping", "Reset Grouping");
		en.put("ConfigureGrouping", "Configure Grouping");
		en.put("L_DELETE_COMMENT", "Delete Hint");
		en.put("L_DETAIL_SEARCH", "Detail Search");
		en.put("L_EDIT_COMMENT", "Edit Hint");
		en.put("L_CUSTOMIZE", "Customize");
		en.put("L_ADD_FIELD", "Add Field");
		en.put("L_MODIFY_CONTENTS", "Modify Contents");
		en.put("L_VISIBLE_COLUMNS", "Visible Columns");

		en.put("L_CONFIRM_CANCEL_PAGE", "The changes/input will not be saved and will be lost. Please confirm if you are sure to leave the page.");
		en.put("UserPreferences", "Personal Settings");
		en.put("SetFilterConfiguration", "Set Filter");
		en.put("SetGroupConfiguration", "Set Grouping");
		en.put("SetSortConfiguration", "Set Sorting");
		en.put("Question", "Question");
		en.put("TechnicalError", "Technical Error");
		en.put("L_FIELD_TEXT_PATTERN", "Text/Link (replaced)");
		en.put("L_FIELD_SELECTION_BUTTONS", "Selection (Buttons)");
		en.put("Preview", "Preview");
		// %date% and %dateandtime% are written into this label so the user can see which names to
		// type into a description. They sit inside the explanatory text of this entry and take no
		// argument of their own.
		en.put("TitleDescriptionInfo", "Description (Placeholders: %date%, %dateandtime%)");

		en.put("L_MANDATORY_VALUE_MISSING", "Please enter a valid value into the mandatory field: \"%1%\"");
		// %1% is the error count, and the trailing colon leads into a list. For example, 3 gives
		// "There are 3 errors in the input:".
		en.put("L_INPUT_ERRORS", "There are %1% errors in the input:");
		en.put("L_FIELD_SLIDER", "Slider");
		en.put("RemoveFromCurrentContainer", "Remove from Collection");

		en.put("Available", "Available");
		en.put("Selected", "Selected");
		// The text shows the user two marker syntaxes side by side: percent-delimited names such
		// as %name% for text, and dollar-delimited names such as $stars$ for graphics. The \n
		// splits the explanation into two lines.
		en.put("ModifyBlockLayoutInfo", "The following input fields define the contents at different positions, depending on the display mode.\nPlaceholders for text display (e. g. %name%, %title%) and graphical display (e. g. $stars$) are replaced respectively.");
		en.put("AsText", "As Text");
		en.put("PopupToolbox", "Toolbar");
		en.put("PopupToolboxText", "Filtering/Grouping/Sorting and appearance configuration\nMore Settings: Selection Editing, Configuration, Display Settings, Import/Export, ...");
		en.put("PopupMenu", "Menu");
		en.put("PopupMenuText", "Add/Edit/Remove entries here, with additional options for the current page");
		// These L_OPERATION_ labels parallel the Filter keys (FilterEquals, FilterContains,
		// FilterIsNot and so on) but with different wording, for example "is" here against
		// "equals" there. They are independent entries.
		en.put("L_OPERATION_IS", "is");
		en.put("L_OPERATION_CONTAINS", "contains");
		en.put("L_OPERATION_IS_NOT", "is not equal to");
		en.put("L_OPERATION_RANGE", "is from/to");
		en.put("L_OPERATION_EQUAL_GREATER", "is equal or greater than");
		en.put("L_OPERATION_EQUAL_SMALLER", "is equal or smaller than");
		en.put("L_OPERATION_GREATER", "is greater than");
		en.put("L_OPERATION_SMALLER", "is smaller than");
		en.put("L_AND", "and");
		en.put("L_OR", "or");

		en.put("LicenseData", "License Data");
		// In Java date patterns, MM is the month, while lowercase mm would be minutes. yy is a
		// two-digit year, so the result has the shape YY-MM-DD, eight characters with hyphens.
		en.put("FormatDatePickerParse", "yy-MM-dd");
		// This is the program's display name, held in the table like any other text. Its key name
		// is the same word that appears inside the $AppName$ marker in AppinfoText1a.
		en.put("AppName", "RalreBex");
		en.put("WelcomeTo", "Start New Application");
		en.put("StartTableInfo", "Using this you start a table with columns and rows");
		en.put("StartTableLine1", "Suitable for:");
		en.put("StartTableLine2", "simple records (extendable)");
		en.put("StartTableLine3", "fast drafts and inputs");
		en.put("StartTableLine4", "(later you can freely change between the editing modes)");
		en.put("StartFormInfo", "Using this a form with fields is started");
		en.put("StartFormLine1", "Suitable for:");
		en.put("StartFormLine2", "Records with many fields");
		en.put("StartFormLine3", "Records with special fields (Images, Comments Area, ...), allows to use any field");
		en.put("StartFormLine4", "(later you can freely change between the editing modes)");
		en.put("L_ADJUST_SUBTYPE_COLUMNS", "Adjust Subtable Columns");
		en.put("ProjectContentH", "Open Content");
		en.put("L_COPY", "Copy");
		en.put("L_PASTE", "Paste");
		en.put("L_CUT", "Cut");
		en.put("RevertChanges", "Revert Changes");
		en.put("SaveChanges", "Save Changes");
		en.put("L_DESCENDING", "Descending");
		en.put("L_ASCENDING", "Ascending");
		en.put("ProjectConfigDetails", "Detail description for application, only visible from this page.");
		en.put("MultipleUsers", "The application manages multiple users (Login activated)");
		en.put("ProjectDescription", "Description");
		en.put("ProjectDetails", "Details");
		en.put("ProjectNeedsLogin", "Application needs login");
		en.put("EditDataTypeInTable", "Data can be edited in a table");
		en.put("DeletionModeForUploads", "Deletion mode for uploads");
		en.put("ProjectConfigDescription", "Description of the application, is shown in start page.");
		en.put("MultipleUsersInfo", "If activated, this application is used by multiple users. Then login protection and user specific settings are possible.");
		en.put("EditDataTypeInTableInfo", "If this option is activated, data types can be edited/configured directly in tables. To prevent unintended changes to the data structure this can be deactivated here.");
		en.put("ShowSumFor", "Show sum for");
		en.put("ViewTitle", "Title/Label");
		en.put("Visibility", "Visibility");
		en.put("Description", "Description");
		en.put("ModuleOrder", "Module Order");
		en.put("GroupOrder", "Group Order");
		en.put("GroupBy", "Group by");
		en.put("ShowEmptyGroups", "Show empty groups");
		en.put("PrefixForDisplay", "Prefix for display");
		en.put("SuffixForDisplay", "Suffix for display");
		en.put("PrefixSuffixOnlyForValue", "Prefix/Suffix only for value");
		en.put("LoginName", "Login name");
		en.put("UserFirstname", "First Name");
		en.put("UserLastname", "Name");
		en.put("ChangePasswordAtLogin", "Change password at login");
		en.put("UserTelephone", "Telephone");
		en.put("UserEmail", "E-Mail");
		en.put("UserStatus", "Status");
		en.put("UserRoles", "Roles");
		en.put("UserToken", "Login-Token");
		en.put("InternalName", "Internal name");
		en.put("RoleDisplayName", "Role Label");
		en.put("RoleReadAccess", "Read access to");
		en.put("RoleWriteAccess", "Write access to");
		en.put("MaximumImageHeight", "Maximum image height/width in lines");
		en.put("KeepLineBreaksColumns", "Columns: Keep line breaks");
		en.put("TextAlignTop", "Align content top in rows (if not activated: content aligned centered)");
		en.put("TypeTitle", "Label for table/form");
		en.put("TypeDisplayPattern", "Display pattern");
		en.put("FieldDisplayName", "Label");
		en.put("FieldName", "Internal Name");
		en.put("FieldMandatory", "Mandatory");
		en.put("FieldType", "Field type");
		en.put("FieldWidth", "Field width");
		en.put("FieldHeight", "Field height");
		en.put("FieldValues", "Values");
		en.put("FieldDbValues", "Values of configuration");
		en.put("FieldAppearance", "Appearance");
		en.put("FieldDateRelative", "Relative to today");
		en.put("FieldDisplayFormat", "Display format (optional)");
		en.put("FieldTimeFormat", "Display format (optional)");
		en.put("FieldTargetType", "Selection of");
		en.put("FieldInNewRow", "New line in layout");
		en.put("FieldInfotext", "Input hint");
		en.put("FieldRelativePosition", "Below/Above");
		en.put("FieldMaxWidth", "Maximum width (images)");
		en.put("FieldMaxHeight", "Maximum height (images)");
		en.put("FieldValuesSorted", "Sorted");
		en.put("FieldArrangement", "Arrangement");
		en.put("FieldPreselection", "Preselection");
		en.put("FieldPointType", "Point type");
		en.put("FieldFromValue", "From value");
		en.put("FieldToValue", "To value");
		en.put("FieldStepSize", "Step size");
		en.put("FieldShowAllPoints", "Show all points");
		en.put("FieldValuesForSelectionList", "Values for selection list (optional)");
		en.put("FieldSelectionListHeight", "Height of selection list");
		en.put("FieldVariant", "Variant of appearance");
		en.put("FieldTextShown", "Text shown");
		en.put("FieldBold", "Bold");
		en.put("FieldTextSize", "Text size (pixel)");
		en.put("FieldPattern", "Text (including placeholders)");
		en.put("FieldPerformReplacements", "Replace placeholders");
		en.put("FieldAsLink", "Show as link");
		en.put("FieldUnit", "Unit (e.g. %, $)");
		en.put("ListColumnsInfo", "If no column in selected here all columns are visible");
		en.put("BlockTitle", "Title row");
		en.put("ItemImage", "Image");
		en.put("MiscTypeIcon", "Icon");
		en.put("ActionLabel", "Label");
		en.put("ActionDone", "Action");
		en.put("ActionAttributeName", "For Field");
		en.put("ActionPreselection", "Preselection");
		en.put("Configure", "Configure");
		en.put("AddToSelectionTT", "If checked: The existing selection is kept on selection of another item");
		en.put("Vertical", "One Below the Other");
		en.put("Horizontal", "Side by Side");
		en.put("MoveToArchive", "Move files to archive directory");
		en.put("DeleteUploads", "Delete files (cannot be undone)");
		en.put("DoNothingUploads", "Do nothing - Keep files in Uploads directory");
		en.put("GroupByYear", "Year (Date)");
		en.put("GroupByMonth", "Month (Date)");
		en.put("GroupByWeek", "Week (Date)");
		en.put("GroupByDay", "Day (Date)");
		en.put("GroupByHour", "Hour (Date)");
		en.put("GroupByMinute", "Minute (Date)");
		en.put("Ascending", "Ascending");
		en.put("DescendingH", "Descending");

		en.put("SectionFieldSettings", "Field Settings");
		en.put("SectionMisc", "Miscellaneous");
		en.put("SectionContent1", "Content 1");
		en.put("SectionContent2", "Content 2");
		en.put("SectionContent3", "Content 3");
		// %1% is followed by a period, forming an ordinal in this language: 2 gives "2. Grouping
		// Level". Other languages may need a different shape around the number.
		en.put("TextLevel", "%1%. Grouping Level");
		en.put("TextUser", "User");
		en.put("TextUploads", "Uploads");
		en.put("DataTypes", "Tables");
		en.put("FileFormatH", "File Format");
		en.put("StorageSingleFileTitle", "Single XML File");
		en.put("StorageSingleFileInfo", "For small to average sized applications. All data is saved in a single XML file.");
		en.put("StorageXMLFilesTitle", "Multiple XML Files");
		en.put("StorageXMLFilesInfo", "For small and average applications. The data for a record is saved in a separate directory, using several XML files.");
		en.put("StorageBinaryTitle", "Binary File Format");
		en.put("StorageBinaryInfo", "For small to average sized applications. The data is saved in an application specific binary file format.");
		en.put("StorageExcelTitle", "Single Excel File");
		en.put("StorageExcelInfo", "For small applications. The excel file format is used to store the data.");
		en.put("StorageSQLTitle", "SQL-Database (JDBC)");
		en.put("StorageSQLInfo", "For applications of different sizes. The application connects to a existing database.");
		en.put("SingleFileH", "Single File");
		en.put("SingleFileInfo", "Writes the data into a single file");
		en.put("StorageHomeTitle", "Personal Profile Directory");
		en.put("StorageHomeInfo", "Saves the data into the User Profile Directory of the operation system.");
		en.put("L_ABSOLUTE_PATH_NEEDED", "Please specify a complete (absolute) path");
		en.put("SetStorageModeH", "Set Storage Mode");
		en.put("L_STORAGE_MODE_UNCHANGED", "The storage mode is unchanged, using this setting there is no change to perform.");
		en.put("L_FILEPATH_UNCHANGED", "The file path is unchanged");
		en.put("CurrentApplication", "Current Application");
		en.put("DataSaveToH", "Save As");
		en.put("InfotextUserActions", "With User Actions you can:"
				+ "\n- Add own options in context menu/details view of items, to make frequently used changes easier"
				+ "\n- Run own scripts (Groovy/Java, Javascript), accessible with context menu/button"
				+ "\n- Add own javascript to forms");
		en.put("L_NEW_COLUMN_PLACEHOLDER", "Field1");
		en.put("NewFieldDefaultName", "field");
		en.put("ErrorFindFailed", "The search could not be executed.");
		en.put("Error", "Error");
		en.put("TypeTitlePrefix", "List");

		en.put("PageInformationH", "Copy Page Information");
		// The backslash in the listed characters is written twice in source so that one is stored.
		// The \" stores a plain double quote. The user sees: <, >, &, ", ', \, `
		en.put("L_INVALID_ITEM_TEXT", "Please use only values without the following characters: <, >, &, \", ', \\, `");
		en.put("ApplicationShowTitleLine", "Show Title Line");
		en.put("ApplicationShowNavigation", "Show Navigation Items");
		en.put("ApplicationShowTools", "Show Tools");
		en.put("DesignDefault", "Default");
		en.put("DesignSimple", "Basic");
		en.put("SelectionList", "Selection (Dropdown)");
		en.put("SelectionRadiobuttons", "Selection (Radio Buttons)");
		en.put("SelectionButtons", "Selection (Buttons)");
		en.put("FieldPointsSelection", "Rating");
		en.put("FieldIcon", "Icon");
		en.put("FieldSlider", "Slider");
		en.put("FieldMultiSelectionCheckboxes", "Multi Selection (Checkboxes)");
		en.put("FieldMultiselectionList", "Multi Selection (List)");
		en.put("FieldTime", "Time");
		en.put("FieldCheckbox", "Checkbox");
		en.put("FieldFile", "Image/File Upload");
		en.put("FieldWeblink", "Link");
		en.put("FieldTexts", "Text List");
		en.put("FieldTextPattern", "Text/Link (replaced)");
		en.put("FieldComments", "Comments");
		en.put("FieldText", "Heading/Text");
		en.put("FieldIdDisplay", "ID-Display");
		en.put("FieldUpdated", "Changed Date (auto)");
		en.put("FieldCreated", "Created Date (auto)");
		en.put("L_ITEMS_SELECTED", "Selection");
		en.put("L_OF", "of");
		en.put("ItemsSelectionTT", "Add Selection to Temporary View");
		en.put("GroupNameH", "Group Name");
		en.put("RemoveFieldFromData", "Confirm Deletion. The Data of This Field is Deleted Completely");
		en.put("TitleOfSectionH", "Title of Section");
		en.put("ColumnsInLayout", "Columns in Layout");
		en.put("EditTab", "Edit Tab");
		en.put("AddTabH", "Add Tab");
		en.put("RenameTabH", "Rename Tab");
		en.put("DeleteTabH", "Delete Tab");
		en.put("TabLabelH", "Tab Label");
		en.put("DeleteTabsConfirmation", "This will delete the tabs area. Please click save button to confirm.");
		en.put("DeleteTabConfirmation", "This will delete the tab. Please click the save button to confirm.");
		en.put("DeleteSectionConfirmation", "This will delete the section. Please click the save button to confirm.");
		en.put("FieldsPresentInfo", "This component still contains fields. Please delete all fields in this component before.");
		en.put("EditValueOfColumnH", "Open Dialog for Edit");
		en.put("ButtonModeBorderless", "Default (borderless)");
		en.put("ButtonModeSwitch", "Switches");
		en.put("ButtonModeButtonsBlue", "Single Buttons (selected in blue)");
		en.put("ButtonModeButtonsGreen", "Single Buttons (selected in green)");
		en.put("Stars", "Stars");
		en.put("Dots", "Dots");
		en.put("DotsYellow", "Dots, yellow");
		en.put("DotsRed", "Dots, red");
		en.put("DotsGreen", "Dots, green");
		en.put("DotsBlue", "Dots, blue");
		en.put("ProgressBar", "Progress Bar");
		en.put("NoTimeSpan", "None");
		en.put("FormatDateMode1", "Format: [Date] (In/Before x Days)");
		en.put("FormatDateMode2", "Format: [Date], In/Before x Days");
		en.put("CheckboxDefault", "Default");
		en.put("CheckboxCheck1", "Check (Graphical)");
		// The number in each HeightNN key is the pixel count in its text; for example, Height45 is
		// 45 pixels. If a pixel value changes, rename the key or the text will contradict it.
		en.put("Height24", "One Text Line (24px)");
		en.put("Height45", "45 Pixels");
		en.put("Height70", "70 Pixels");
		en.put("ContainerListFilterTT", "This is a item collection. The content is changed by adding/removing items.");
		en.put("L_DRAG_DROP_CREATE_CONTAINER", "Add Item Collection");
		en.put("L_DRAG_DROP_ADD_TO_GROUP", "Move to Group");
		en.put("L_DRAG_DROP_ADD_TO_VIEW", "Move to View");
		en.put("L_ENTRIES", "Entries");
		en.put("L_DRAG_DROP_ADD_TO_CONTAINER", "Add to Collection");
		en.put("ImportCsvDataH", "Import CSV Data");
		en.put("InputData", "Input Data");
		en.put("PerformImport", "Import");
		// This slot is named, %displayname%, unlike the numbered %1% form used elsewhere. The two
		// syntaxes are different markers, so turning one into the other in a text changes which
		// value fills it. L_EDIT_COLUMN uses the same named form.
		en.put("L_COPY_VALUE", "Copy Values: %displayname%");
		en.put("L_COPY_VALUES", "Copy Values");
		en.put("L_COPY_ROW_VALUES", "Rows");
		en.put("L_COPY_INFOTEXT", "Please use the copy operation of your browser to copy the text into the clipboard.");
		en.put("L_COPY_TITLE", "Copy");
		// Text forms of a checkbox: "[x]" checked and "[ ]" unchecked. Both are three characters
		// long.
		en.put("CheckboxActivated", "[x]");
		en.put("CheckboxNotActivated", "[ ]");

		en.put("FilterAnd", "and");
		en.put("FilterOr", "or");
		en.put("ButtonCreate", "Create");
		en.put("StorageModeXmlProjectFile", "Single XML file");
		en.put("StorageModeXmlModuleFile", "XML file for any module");
		en.put("StorageModeXmlFiles", "XML files for any record");
		en.put("StorageModeBinary", "Application specific file format");
		en.put("StorageModeExcel", "Excel file (.xlsx)");
		en.put("StorageModeSql", "SQL Database (using JDBC)");
		en.put("StorageModeWebservice", "Server Access (Web service)");
		en.put("ViewsInProject", "List of all views in the application");

		// The list is double quote, single quote and semicolon, separated by spaces. \" stores a
		// plain double quote, and \n puts "Please change the input." on its own line.
		en.put("L_DISPLAYNAME_CHARACTERS", "This special characters cannot be used in the label: \" ' ;\nPlease change the input.");
		// With yyyy, Java date patterns print all four year digits, so this yields ten characters
		// in the shape YYYY-MM-DD. Dropping to yy would shorten the year to two digits. Changing
		// MM to mm would print minutes where the month belongs.
		en.put("FormatDatePickerJavaFormat", "yyyy-MM-dd");
		en.put("BlockViewVerticalRectShort", "Vertical");
		en.put("TableViewShort", "Table");
		en.put("BlockViewRectShort", "Square");
		en.put("BlockViewCardsShort", "Cards");
		en.put("BlockViewLinesShort", "Lines");
		en.put("BlockVariableSize", "Adjust Height to Content");
		en.put("Copy", "Copy");
		en.put("CopyAddSeparators", "Add Separators");
		en.put("CopyAddHeadings", "Add Row with Headings");
		en.put("L_VIEW_APPEARANCE", "Modify View");
		en.put("ViewColor", "Colorize");
		en.put("SideMenuOpenClose", "Open/Close Options");
		en.put("Icon", "Icon");
		en.put("AddSeparator", "Add Separator");
		en.put("NavSeparatorTitle", "Title (optional)");
		en.put("NavigationAsMenuItem", "Show in Menu");
		en.put("L_ITEMS_SELECTED_IN_GROUP", "Sum for Selection");
		en.put("L_TABLE_TITLE_NEEDED", "Please enter a title for the table.\n\n(this title is also used to store the data and therefore needed)");
		en.put("L_FORM_TITLE_NEEDED", "Please enter a title for this form.\n\n(this title is also used to store the data and therefore needed)");

		en.put("RecordsCount", "Items Count");
		en.put("BlockViewBrickShort", "Bricks");
		en.put("NewName", "New Name");
		en.put("L_MANDATORY_INPUT_MISSING", "Please enter a value into the field.");
		en.put("L_VALUE_WITH_INVALID_CHARS", "Please change the value '%1%' to only use these characters: a-z, A-Z, 0-9, _");
		en.put("L_TEXT_ITEM_INVALID", "The following input may not be contained in a separate line and are not usable as title: &, +++.\n\nPlease change the text input.");
		en.put("UploadFileH", "Upload File");
		en.put("ChooseDirectory", "Choose Directory");
		en.put("ChooseDirectoryTitle", "Please choose a folder");
		en.put("ChooseFileH", "Choose File");
		en.put("L_ADD_FIELDS", "Please add fields to the form");
		en.put("PasteText", "Paste: CSV-Text");
		en.put("SelectAll", "Select all");
		en.put("InvertSelection", "Invert selection");
		en.put("ArrangeViewsH", "Modify Navigation");
		en.put("ColorRed", "Red");
		en.put("ColorYellow", "Yellow");
		en.put("ColorGreen", "Green");
		en.put("ColorBlue", "Blue");
		en.put("Welcome", "Welcome");
		en.put("WelcomeInfotext", "Easy and Quick Start to Manage Data");
		en.put("FirstLineWithHeadingsH", "First Line Contains Headings");
		en.put("L_ANNOTATIONS", "Annotations");
		en.put("Label", "Label");
		en.put("L_KEY_CTRL", "Ctrl");
		en.put("L_KEY_DEL", "Del");
		en.put("CreateInDialogButton", "Create in Dialog");
		en.put("KeyDelete", "Del");
		en.put("L_DUPLICATE_VIEW", "Duplicate View");
		en.put("DeleteWholeProjectH", "Delete application content. Removes any module, including data.");
		en.put("DeleteProjectQuestion", "CAUTION: This will delete ALL contents of the application (Data, Configuration). This cannot be undone.\n\nDo you want to delete the application content?");
		en.put("MultiSelectionCompactSelectHere", "Select");
		en.put("Ok", "Ok");
		en.put("Cancel", "Cancel");
		en.put("MiscTypeIconInfotext", "This setting does not apply if the application is accessed using a web browser.");
		en.put("NewWorkingDirTitle", "Title");
		en.put("RenameWorkingDirH", "Rename Personal Directory");
		en.put("ManageSystemBasics", "Manage System");
		en.put("LogFile", "Log File");
		en.put("Reset", "Reset");
		en.put("ApplicationErrors", "Errors in Application");
		en.put("ErrorDialog", "Error Dialog");
		en.put("ErrorInApplication", "An error occurred in the application");
		en.put("ErrorInApplicationInfo",
				"The action could not be executed or the page could not be shown because of an error."
						+ " To be able to correct this error please send us the complete error text."
						+ "\nWe suggest to close and restart the software now and redo the action.");
		en.put("ErrorCopyToClipboard", "Copy to Clipboard");
		en.put("CreateShortcut", "Create Shortcut");
		en.put("View", "View");
		en.put("Target", "Target");
		en.put("InvalidFilename", "Please enter valid file name");
		en.put("CreateShortcutInfo",
				"Using this dialog, you create a desktop shortcut that directly leads to this application and (optionally) the view specified.");
		en.put("CreateShortcutError", "The shortcut could not be created (there may be invalid characters in the file name)");
		en.put("L_PASTE_VALUES_FROM_HERE", "Paste Values Start Here");
		en.put("PasteValuesH", "Paste Values");
		en.put("RenameProjectH", "Rename Application");
		// The input goes in single quotes at %1%. For example, "1abc" yields: The input '1abc'
		// needs to start with a letter.
		en.put("L_VALUE_START_WITH_CHAR", "The input '%1%' needs to start with a letter (a-z, A-Z).");
		en.put("L_PAGE_HAS_CHANGES_DISABLED", "This function is disabled because the page has unsaved changes");
		en.put("ItemsOneColumn", "Single Column");
		en.put("MailFrom", "From");
		en.put("MailTo", "To");
		en.put("MailSubject", "Subject");
		en.put("MailContent", "Text");
		en.put("MailState", "State");
		en.put("EMailDelivery", "E-Mail Delivery");
		en.put("Replacements", "Replacements");
		en.put("MailSender", "Sender");
		en.put("EmailsAttribute", "Value with E-Mails");
		en.put("FormatHtml", "HTML Format");
		en.put("EmailStateNew", "Created");
		en.put("EmailStateReady", "Ready to Send");
		en.put("EmailStateSent", "Sent");
		en.put("StartMailing", "Start E-Mailing");
		en.put("GroupHeadingH", "Group Headings");
		en.put("SelectionOnlyH", "Selection Only");
		en.put("ExportAnnotations", "Add Annotations");
		en.put("ExportGroupNone", "Deactivated");
		en.put("ExportGroupSeparated", "Separated");
		en.put("ExportGroupSections", "Table Sections");
		en.put("ExportGroupColumnSingle", "Start of Table: Once");
		en.put("ExportGroupColumnFill", "Start of Table: All Rows");
		en.put("ExportGroups", "Output of Groups");
		en.put("ImageSizeOriginal", "Original Size");
		// ImageSizeNNNN keys carry only the width, and the text adds the height. ImageSize1280 is
		// 1280x800, and ImageSize1920 is 1920x1080.
		en.put("ImageSize1024", "1024x768");
		en.put("ImageSize1280", "1280x800");
		en.put("ImageSize1440", "1440x900");
		en.put("ImageSize1680", "1680x1050");
		en.put("ImageSize1920", "1920x1080");
		en.put("AttachmentsImageDimensions", "Display Size for Attachments (maximum)");
		// It is defined after the larger sizes, but HashMap keeps no insertion order. Its place in
		// the source decides nothing about where it appears in a list.
		en.put("ImageSize800", "800x600");

		en.put("LoginIncorrect", "The login information was not correct");
		en.put("PasswordsDoNotMatch", "The passwords entered (new password) do not match");
		en.put("Text", "Text");
		en.put("ItemInfo", "Info");
		en.put("ItemFormat", "Formatting");
		en.put("ItemValidFor", "Valid For");
		en.put("Annotations", "Annotations");
		en.put("ExampleConfigurations", "Start with Example Configuration");
		en.put("AddExampleData", "Add Example Data");
		en.put("AddExampleViews", "Add Various Views");
		en.put("AddExample", "Add Example Configuration");
		en.put("Number", "Number");
		en.put("LastUpdateH", "Last Update");
		en.put("UserHash", "User-Hash");
		en.put("L_ENTER_TITLE", "Please enter a title");
		en.put("LicenseUsage", "License Usage");
		en.put("Name", "Name");
		en.put("Address", "Address");
		en.put("LicenseCount", "Licenses Count");
		en.put("LicenseHash", "License-Hash");
		en.put("L_PASTE_FROM_CLIPBOARD", "Paste: Image/File from Clipboard");
		en.put("FieldTextFieldShort", "Text Field");
		en.put("FieldSelectionRadioButtonsShort", "Radio Buttons");
		// Each of these three messages states one naming rule: no underscore at the start or end,
		// no double underscore, no fld_ prefix. For example, "_a" matches the first, "a__b" the
		// second and "fld_x" the third.
		en.put("L_NAME_UNDERSCORE_START_END", "The name may not start or end with a underscore (_).");
		en.put("L_NAME_DOUBLE_UNDERSCORE", "The name may not contain double underscores (__).");
		en.put("L_NAME_START_FLD", "The name may not start with \"fld_\".");
		en.put("Paste", "Paste");
		en.put("PasteInvalidFormatTitle", "Format not supported");
		en.put("PasteInvalidFormat", "The data contained in the clipboard could not be read.");
		en.put("SubtypeExistsError", "A table of this name already exists, please choose another name.");
		en.put("L_FIELD_FROM_VALUE", "From Value");
		en.put("L_FIELD_TO_VALUE", "To Value");
		en.put("L_FIELD_STEP_SIZE", "Step Size");
		// The message lists the only accepted settings: from 1, to 100, step 1, which gives 100
		// steps. \n\n puts a blank line between the sentence and the list, and single \n separates
		// the three settings.
		en.put("L_BAR_INVALID_VALUES", "The progress bar currently only supports these values:\n\nFrom value: 1\nTo value: 100\nStep size: 1");
		en.put("L_FIELD_VALUES", "Values");
		en.put("L_FIELD_CONFIG_TEXT", "Text");
		en.put("L_FIELD_CONFIG_DISPLAYTEXT", "Text shown");
		en.put("NewAttributesAsColumns", "New fields are added as column");
		en.put("ItemsConfigAddAnnotations", "Adds a placeholder to display the annotations");
		en.put("Print", "Print");
		en.put("ImportTextStatsLines", "%1% Lines (Data)");
		en.put("ImportTextStatsColumns", "%1% Columns");
		en.put("ImportAutoPreview", "Preview on Paste");

		en.put("ImporttextPlaceholder", "Add CSV-Data here: columns separated by tabs, with or without headings");
		en.put("MailError", "Error Message");
		en.put("MailStateNew", "Created - Waiting for Confirmation");
		en.put("MailStateReady", "In Queue - Dispatch Pending");
		en.put("MailStateSent", "Sent");
		en.put("MailStateError", "Error - Not sent");
		en.put("L_OPEN_IN_FILE_SYSTEM", "Open in File System");
		en.put("L_OPEN_PARENT_IN_FILE_SYSTEM", "Open Directory");
		en.put("PasteNotPossible", "Paste of image/file was not possible");
		en.put("PasteNotPossibleTitle", "Invalid Data");
		en.put("PasteNotPossibleIsText", "Paste of image/file not possible, the clipboard contains text.");
		en.put("BinaryWindow", "Binary-File");
		en.put("ButtonRefresh", "Refresh");
		en.put("FieldCheckboxSelected", "Preselection");
		en.put("L_FILTER_DISSOLVE_GROUP", "Remove Group Level");
		en.put("L_FILTER_ADD_GROUP", "Add Group");
		en.put("L_RELOAD_IMAGE", "Reload Image");
		en.put("DuplicateAttachmentsAsReferences", "Use references to files");
		en.put("DuplicateAttachmentsCopyFiles", "Create new copies of files");
		en.put("DuplicateSubtypes", "Copy subtables");
		en.put("DuplicateAnnotations", "Copy annotations and comments");
		en.put("DuplicateHistory", "Copy change history");
		en.put("DuplicateAttachments", "Files and Attachments");
		en.put("EditTableTitleTT", "Edit title for this table");

		en.put("ModuleName", "Module Name");
		en.put("RenameModuleH", "Rename Module");
		en.put("MoveToModuleH", "Move to Module");
		en.put("MoveToModuleSelection", "Move to module");
		en.put("MoveToModuleNew", "Or: Add new module");
		en.put("L_NAVIGATION_EMPTY_ERROR", "In the navigation there would not be any item visible, please add at least one item to be visible.");

		en.put("DesignStraight", "Reduced");
		en.put("DesignStraight2", "Reduced II");
		en.put("L_OPERATION_STARTS_WITH", "starts with");
		en.put("L_OPERATION_ENDS_WITH", "ends with");
		en.put("FilterStartsWith", "starts with");
		en.put("FilterEndsWith", "ends with");
		en.put("L_KEY_SHIFT", "Shift");
		en.put("L_KEY_ALT", "Alt");
		en.put("L_KEY_BACKSPACE", "Backspace");
		en.put("L_SHORTCUT_ADD", "Add item");
		en.put("L_SHORTCUT_ADD_IN_DIALOG", "Add item in dialog");
		en.put("L_SHORTCUT_FIND", "Full-text search");
		en.put("L_SHORTCUT_RECENT", "Opened/Edited recently");
		en.put("L_SHORTCUT_FILTER", "Configure Filter");
		en.put("L_SHORTCUT_GROUP", "Configure grouping");
		en.put("L_SHORTCUT_SORT", "Configure sorting");
		en.put("L_SHORTCUT_EDIT_IN_TABLE", "Edit in table");
		en.put("L_SHORTCUT_ADD_IN_TABLE", "Add in table");
		en.put("L_SHORTCUT_ADD_IN_TABLE_DIALOG", "Add in table (dialog)");
		en.put("L_SHORTCUT_ENTER", "Enter");
		en.put("L_SHORTCUT_CONFIGURE_LIST", "Edit Table Display");
		en.put("L_SHORTCUT_CONFIGURE_FORM", "Configure form");
		en.put("NoValue", "<No Value>");
		en.put("SupportedFileFormats", "Supported File Formats");
		en.put("Logout", "Logout");
		en.put("L_VIEW_NAME_STARTS_UNDERSCORE", "The technical name cannot start with a underscore (_).");

		en.put("EditCodeH", "Edit Code");
		en.put("EditCodeExecutionH", "Code Execution");
		en.put("Code", "Code");
		en.put("TimeAmount", "Count (Minutes/Hours)");
		en.put("TimeUnit", "Time Unit");
		en.put("Activated", "Active");
		en.put("OperationError", "The operation could not be executed completely");
		en.put("L_CLEAR_VALUE", "Clear Value");
		en.put("L_CONFIRM_CHANGES_TITLE", "Changes Present");
		// Identical to ChangesPresentConfirm. The two keys are stored separately, so editing one
		// leaves the other's text unchanged.
		en.put("L_CHANGES_PRESENT_CONFIRM", "There are unsaved changes. Discard changes and proceed?");
		en.put("AllFilesH", "All Files");
		en.put("ColumnAppearanceOpenH", "Show Separated Columns");
		en.put("CopyViewConfiguration", "Apply Current Settings");
		en.put("DataSourceLockedTitle", "Data Source Locked");
		// One message built from several pieces. \n\n gives blank lines between paragraphs, and
		// the closing question sits after its own blank line. The capitals in DATA LOSS are part
		// of the text.
		en.put("DataSourceLockedText", "The data source is used by another person/program instance (lock exists).\n"
				+ "This can be\n\n"
				+ "a) a long running operation that is executed or\n"
				+ "b) another program instance that has been terminated.\n\n"
				+ "You can remove the lock and read/write the data source again. Do this only if no other program instance does edit the data source any more.\n"
				+ "Otherwise this COULD lead to DATA LOSS.\n\nNow release the lock manually?");
		en.put("DataSourceLockedSubtitle", "Release lock manually?");
		en.put("FileExistsTitle", "File already exists");
		en.put("FileExistsSubtitle", "Confirm Delete");
		en.put("FileExistsText", "The file already exists and needs to be deleted before saving.\n\nDelete this file now?");
		en.put("L_FILTER_REMOVE_ITEM", "Delete Filter Setting");
		en.put("L_FILTER_INVERT_GROUP", "Invert Filter (matches/does not match)");
		en.put("L_FILTER_GROUP_INVERTED", "Inverted (Does not match)");

		en.put("LicensesUsed", "Third Party Licences");
		en.put("ApplicationLicensesUsed", "This software uses the following third-party licenses");
		en.put("ManageUserOptions", "General User Settings");
		en.put("LoginIsOptional", "Access also without login (Users without login are \"Guest\")");
		en.put("LoginForWrite", "Login needed for write operation");
		en.put("LoginAlways", "Access only with login");
		en.put("RightReadData", "Read access (Data)");
		en.put("RightWriteData", "Write access (Data)");
		en.put("RightManageUsers", "Manage users");
		en.put("RightsUnknownUsers", "General rights: Guests");
		en.put("RightsKnownUsers", "General rights: Users with login");
		en.put("RightsGeneral", "Access rights for all");
		en.put("Shortcuts", "Shortcuts");
		en.put("ProjectNeedLogin", "This application needs login");
		en.put("RightModifyConfiguration", "Modify application structure/Add new application content");
		en.put("NoRightToEdit", "(The current user does not have the necessary rights to change the settings)");
		en.put("NoRightsInfo", "No content present, the necessary rights are missing.");
		en.put("ApplicationLicensesUsedImages", "This software uses the following images of third parties");
		// Another pair with identical text under both key styles; FieldFileList follows on the
		// next line.
		en.put("L_FIELD_FILE_LIST", "Images/Files Collection");
		en.put("FieldFileList", "Images/Files Collection");
		en.put("Rename", "Rename");
		// Compared with FormatDatePickerValidation, only the year letter count differs (yy instead
		// of y). That count is the whole difference between the two keys.
		en.put("FormatDatePickerValidationYear4Digit", "yy-m-d");
		en.put("NoLogin", "(No Login)");
		en.put("L_EDIT_COLUMN", "Edit: %displayname%");
		en.put("L_INTERNAL_NAME", "Internal Name");
		en.put("L_DISPLAY_NAME", "Label");
		en.put("L_LOGIN", "Login");
		en.put("L_USER_FIRSTNAME_OR_LASTNAME", "Please enter at least a first name or a last name.");
		en.put("EditConditionedColors", "Conditional Formatting");
		en.put("FieldCondition", "If this field...");
		en.put("FieldColor", "Then: Apply Color");
		en.put("FieldConditionValues", "... contains one of these values");
		en.put("FieldColorFullRow", "Colorize full row");
		en.put("LoginPasswordOld", "Current password");
		en.put("LoginPasswordNew1", "New password");
		en.put("LoginPasswordNew2", "Repeat new password");
		en.put("LoginChangePasswordInfo", "Please set a new password");
		en.put("ChangePasswordH", "Change Password");
		en.put("ChangePassword", "Change password");
		en.put("ChangeMyPasswordH", "Change My Password");
		en.put("LoginErrorOldPassword", "The password entered as current password was not correct");
		en.put("ExportRowsWithConfig", "Selection With Configuration");
		en.put("ImportProjectContentH", "Import Contents");
		en.put("ReadProjectContentH", "Read Configuration");
		en.put("ApplicationOpenContent", "Open Content");
		en.put("OtherProjectsShortH", "Applications");
		en.put("ImportSettings", "Import Settings");
		en.put("ImportCopyDataH", "Import/Copy");
		en.put("ImportHistory", "Transfer change history");
		en.put("ImportAnnotations", "Transfer annotations");
		en.put("ImportRecordOrder", "Transfer order (if existing)");
		en.put("ImportDisplaySettings", "Display settings");
		en.put("ImportUserActions", "User actions");
		en.put("ImportConditionedColors", "Conditional formatting");
		en.put("ImportUsers", "Users/Roles");
		en.put("ImportViews", "Transfer views");
		en.put("ImportFiles", "Copy files");
		en.put("ImportAccessHistory", "Opened/Changed recently");
		// Hex colours in long form (#eedddd) and short form (#eee). The 90% here is plain text,
		// not a slot, since no digit sits between two percent signs.
		en.put("FieldColorInfo", "(Hex format, e.g. #eedddd, #eee; Transparency of 90% will be added)");
		en.put("L_NAME_START_LETTER", "The name needs to start with a letter (a-z, A-Z)");
		en.put("NoRightToRead", "The current user does not have the rights to show this record (Table %1%).");
		// %1% is the licensed number of concurrent users, for example 5 gives "allows 5 users."
		en.put("LicenseLimitReached", "The limit for concurrent users is reached. The current license allows %1% users.");
		en.put("LicenseLimitAnonymousReached", "Please purchase a license to use this application.\nThe maximum number of concurrent users is reached.");
		en.put("MoveLeft", "Move Left");
		en.put("MoveRight", "Move Right");
		en.put("MoveToFront", "Move to Front");
		en.put("MoveToEnd", "Move to End");

		en.put("ClickValueInfotext", "Add placeholder (Click)");
		en.put("ExportContentH", "Export Content");
		en.put("ExportContentZip", "ZIP File");
		en.put("ExportContentZipInfo", "Writes all data and files into a ZIP file. This ZIP file can be imported into another installation.");
		en.put("ExportContentXml", "XML File");
		en.put("ExportContentXmlInfo", "Writes the data into a XML file.\nCaution: No files will be exported.");
		en.put("ImportContentFromXml", "From XML exported");
		en.put("ImportContentFromZip", "From File");
		en.put("EditShowSubtype", "Modify Display");
		en.put("ProjectUpdated", "Data updated (Application was changed outside)");
		en.put("ViewMissingError", "This view does not exist");
		en.put("OpenNewInstance", "Open New Window");
		en.put("L_SAVE_AS", "Save As");
		en.put("EndingAttachment", "Attachment");
		en.put("ExportFullToZip", "Data & Configuration (ZIP)");
		en.put("DesignResponsive", "Mobile");
		en.put("ConfigLanguage", "Language");
		en.put("ResponsiveDesignInfo", "This is a version for mobile devices, with reduced user interface");
		en.put("ResponsiveDesignEnd", "Switch to full desktop version");
		en.put("AppVersionInternal", "v1.5.3");
		en.put("L_PROJECT_CHANGES", "Recent Changes");
		en.put("Open", "Open");
		en.put("Unknown", "Unknown");
		en.put("Annotation", "Annotation");
		en.put("Id", "Id");
		en.put("NoRight", "The user does not have the rights to perform this action.");
		en.put("L_CHANGE_ORDER", "Modify Order");
		en.put("UserActivity", "User Activity");
		// Two forms: percent with a sign, such as 70%, or a bare number taken as pixels, such as
		// 900.
		en.put("FieldMaxHeightInfo", "(in percent or pixel: e.g. 70%, 900)");
		// Same key-to-pixel rule as Height24 to Height70: Height60 is 60 pixels, up to Height600
		// at 600.
		en.put("Height60", "60 Pixels");
		en.put("Height80", "80 Pixels");
		en.put("Height100", "100 Pixels");
		en.put("Height120", "120 Pixels");
		en.put("Height140", "140 Pixels");
		en.put("Height160", "160 Pixels");
		en.put("Height180", "180 Pixels");
		en.put("Height200", "200 Pixels");
		en.put("Height250", "250 Pixels");
		en.put("Height300", "300 Pixels");
		en.put("Height350", "350 Pixels");
		en.put("Height400", "400 Pixels");
		en.put("Height450", "450 Pixels");
		en.put("Height600", "600 Pixels");
		// The number in each key is the share of window width, shown with a percent sign:
		// ImageSizePercent40 reads 40%.
		en.put("ImageSizePercent20", "Window width: 20%");
		en.put("ImageSizePercent40", "Window width: 40%");
		en.put("ImageSizePercent50", "Window width: 50%");
		en.put("ImageSizePercent60", "Window width: 60%");
		en.put("ImageSizePercent70", "Window width: 70%");
		en.put("ImageSizePercent80", "Window width: 80%");
		en.put("ImageSizePercent90", "Window width: 90%");
		en.put("StartWithOwnData", "Start with Own Data");
		en.put("L_SEPARATOR_SELECTED", "Please select a field type");
		en.put("UsePrefixSuffix", "Add Prefix/Suffix");
		en.put("GroupOptions", "Options");
		en.put("GroupTimeRange", "Time Interval");
		en.put("ShowEmptyGroupsTT", "Shows also the groups that do not have entries in the current view");
		en.put("PrefixSuffixOnlyForValueTT", "Prefix and suffix are only applied if the group has text/value");
		en.put("NavigationAsSidemenu", "In Side Menu");
		en.put("DesignSidemenu", "Side Menu");
		en.put("Appearance", "Appearance");
		en.put("ApplicationConfiguration", "Configure Application");
		en.put("ChooseDesign", "Choose Design");
		en.put("ModifyDesign", "Modify Design");
		en.put("ModifyDesignLink", "Show/Hide Page Contents");
		en.put("Import", "Import");
		en.put("CsvDataH", "CSV");
		en.put("CopySettings", "Copy Settings");
		en.put("Word", "Word");
		en.put("Excel", "Excel");
		en.put("Options", "Options");
		en.put("ViewSettingLeft", "Zoom: Smaller");
		en.put("ViewSettingRight", "Zoom: Bigger");
		en.put("VariableSizeTT", "If activated the height of the cards is adjusted to the text content");
		// %1% is the number shown and %2% the total: 50 and 1200 read "Only 50 of 1200 entries are
		// shown here."
		en.put("PreviewLimited", "Only %1% of %2% entries are shown here.");
		en.put("DisplaySettings", "Display Settings");
		en.put("Modify", "Modify");
		en.put("ImagePreviews", "Preview Images (when cursor is above)");
		en.put("InColumnsTT", "If activated, the groups will be shown in columns");
		en.put("L_RESET_GROUP_ORDER", "Reset Group Order");
		en.put("L_TIME_NOW", "Now");

		en.put("ModifyDataType", "Modify Table");
		en.put("Hint", "Hint");
		en.put("SearchProjectsTitle", "Filter Entries (Press enter to open first entry)");
		en.put("FilterNot", "Not");
		en.put("L_FIELD_NAME_START_WITH_CHAR", "Column titles/Field names can only start with characters.");
		en.put("L_COLUMN_TITLES_EQUAL", "Multiple column titles with the same text are not possible.\n\nPlease change the titles to match this.");
		en.put("IconForWindow", "Program Window (Desktop only)");
		en.put("IconShowFor", "Show in");
		en.put("IconForPage", "Page Title");
		en.put("StorageJavaDbTitle", "Java DB/Apache Derby");
		en.put("StorageJavaDbInfo", "Creates a new database in the file system.");
		en.put("Database", "Database");
		en.put("DatabaseInfo", "Write data into a database. Create a database or connect to an existing one.");
		en.put("LogFileDb", "Log File (Database)");
		en.put("StorageSqliteTitle", "SQLite");
		en.put("StorageSqliteInfo", "Creates a new database (SQLite) in the file system.");
		en.put("NotAvailableForSql", "This option is not available for the storage mode data base.");
		en.put("StorageModeProject", "Storage Mode");
		en.put("More", "More");
		en.put("DeleteProjectContents", "Delete Contents");
		en.put("ShowProjectContents", "Show Details");
		en.put("DeleteProjectCheckbox", "Yes, i want to delete all contents");
		// %1% is the module name in quotes, and the capitals are emphasis within the text.
		// DeleteTypeInfo below follows the same pattern with the table name.
		en.put("DeleteModuleInfo", "This will delete the module \"%1%\" WITH ALL TABLES AND THEIR DATA. This action cannot be undone. Are you sure?");
		en.put("DeleteModule", "Delete Module");
		en.put("DeleteType", "Delete Table");
		en.put("DeleteTypeInfo", "This will delete the table \"%1%\" WITH ALL DATA. This action cannot be undone. Are you sure?");
		en.put("PerformDeleteH", "Perform Delete");
		en.put("StorageSqlite", "Database (SQlite)");
		en.put("StatisticsFilesUploads", "Files/Uploads");
		en.put("StatisticsFiles", "File(s)");
		en.put("StatisticsUploadsCount", "Uploads Count");
		en.put("StatisticsUploadsSize", "Size All Uploads");
		en.put("StatisticsRecords", "Records");
		en.put("StatisticsRecordsCountSumH", "Count of All Records");
		en.put("StatisticsSystemRecords", "System Records");
		en.put("UserSettingsH", "User Settings");
		en.put("DebugWriteData", "Write Mass Data");
		en.put("AppErrorsInfo", "Errors occurred that need an action");
		en.put("AppError", "Program Error");
		// %1% is the file being read or written when memory ran out. The solution text is the
		// separate key on the next line.
		en.put("ErrorOutOfMemory", "OutOfMemory: When reading/writing the file %1% the software did not have access to enough memory to perform this action.");
		en.put("ErrorOutOfMemorySolution", "The file size might be to big. It may be necessary to change the storage mode, so that the data is not stored in a single file.");
		en.put("AppErrorsInfoMore", "(These error messages will be discarded with the restart of the application/server)");
		en.put("ErrorOutOfMemoryGeneral", "OutOfMemory: For a operation the software did not have access to enough memory to perform the action.");
		en.put("ErrorOutOfMemoryGeneralSolution",
				"If executed in a web server: The memory available can in most cases be configured in the startup script.");
		// %1% is a size in MB at which page creation stopped, for example 120 gives "At the size
		// of 120 MB...".
		en.put("ErrorOutOfMemoryShowPage",
				"The page requested could not be created. At the size of %1% MB the generation of the page has been aborted because the memory available to the software was not enough.");
		en.put("ErrorOutOfMemoryShowPageSolution", "Please restrict the content so that the page generated is smaller.");
		en.put("L_TABLE_NO_CONTENT", "Please fill in content into the table");
		en.put("AttachmentAdded", "Attachment Added");
		en.put("Attachment", "Attachment");
		en.put("TypeDoesNotExist", "The table \"%1%\" does not exist.");
		en.put("TotalLine", "Total Line");
		en.put("StorageSqlParameters", "SQL Parameters");
		en.put("SqlHostname", "Host Name/IP");
		en.put("SqlDbName", "Database Name");
		en.put("SqlUsername", "Username");
		en.put("SqlPassword", "Password");
		en.put("SqlMariaDb", "MariaDB");
		en.put("SqlProvider", "Database Type");
		en.put("SqlPostgresql", "PostgreSQL");
		// %1% is the point up to which the error stays visible, shown in parentheses.
		en.put("ErrorValidUntil", "(this error is visible until %1%)");
		// This lists four prefixes, each in both cases. The name variant a few lines below has
		// identical wording apart from "title" and "name". Keep the two in step.
		en.put("L_TITLE_START_SYSTEM_IDENTIFIER", "The title cannot start with \"S_\" or \"s_\" or \"X_\" or \"x_\".");
		en.put("L_TITLE_TOO_LONG", "The title is too long.");
		en.put("L_NAME_START_SYSTEM_IDENTIFIER", "The name cannot start with \"S_\" or \"s_\" or \"X_\" or \"x_\".");
		en.put("L_NAME_TOO_LONG", "The name is too long.");
		en.put("L_FIELD_DELETED", "Deleted Date (auto)");
		en.put("ShowDeleted", "Show only deleted records");
		en.put("DeleteRecordsLogical", "Logical Deletion");
		en.put("DeleteRecordsLogicalInfo",
				"If activated records still exist after deletion. A deletion date is applied and they can still be accessed, in views they are hidden by default.\nAnother \"delete\" will restore already deleted records.");
		en.put("ShowDeletedTT", "Only deleted records are shown");
		en.put("ShowDeletedSettingInfo", "If activated this setting will stay applied until the window/application is closed.");
		en.put("RecordsDeleted", "Deleted");
		en.put("AppErrorsCanBeProblem", "These errors might need an action");
		en.put("ErrorWriteFailed", "Could not write the file '%1%'.");
		en.put("ErrorWriteFailedSolution", "The file might be opened in another program or is located in a storage without write permissions.");
		en.put("LogFileErrors", "Log File: Notices/Errors");
		en.put("TrialEnds", "The trial version ends: %1%");
		en.put("FieldDeleted", "Deleted Date (auto)");
		// The slots appear out of numeric order: %2% (the trial length) comes before %1% (the days
		// left). Numbers follow the argument, not the position in the text. For example, arguments
		// 5 and 30 read "The trial version (30 days) expired. There are 5 days left...". A
		// translation may move the slots but must keep each number tied to its meaning.
		en.put("TrialExpiredMessage", "The trial version (%2% days) expired. There are %1% days left until editing of data is disabled.");
		// Here %1% is the trial length, while in TrialExpiredMessage just above it is the days
		// left. The same slot number does not mean the same thing across neighbouring keys.
		en.put("TrialExpiredMessageReadonly", "The trial version (%1% days) expired, no more changes can be done to the data.");
		en.put("TrialExpiredLink", "Order your licenses today, quick and easy.");
		// The value is a web address, not display text. It has to remain a complete absolute
		// address with scheme and host. HelpTutorialLink, HelpCenterLink,
		// AppinfoLinkSolutionsHref, AppinfoLinkTutorialHref, LinkFeatures and
		// ScriptHelpCenterLinkTarget hold addresses in the same way.
		en.put("TrialOrderUrl", "http://www.vendor.example/en/buy.html");

		en.put("ConfigureColumn", "Configure Column");
		// The quoted words today, true and false are values for the user to type, not prose. \n
		// separates the date rule from the checkbox rule.
		en.put("UserActionPreselectionInfo", "For Date Fields: 'today' for current date\nFor Checkboxes: 'true' or 'false' for activated yes/no");
		en.put("Performance", "Performance");
		en.put("CopyPageContentH", "Copy Page Content");

		// %1% names what is copied and %2% is its entry count. TransferCopyXOfY on the next line
		// reads "3 of 10" for 3 and 10.
		en.put("TransferCopy", "Copy: %1%, %2% Entries");
		en.put("TransferCopyXOfY", "%1% of %2%");
		en.put("TransferCreateSystemTypes", "Create System Tables");
		en.put("TransferCreateUserTypes", "Create Application Tables");
		// There are two spaces between the colon and %1% inside the literal, and both are shown.
		en.put("TransferCopySystemData", "Copy System Data:  %1%");
		en.put("ShowProgress", "Show detailed progress");
		en.put("ShowProgressTT",
				"If activated a new page showing the progress of the save operation is opened. This is recommended for saving from/to a SQL database or with huge amount of data, you can see the progress more clearly.");
		en.put("StartNowH", "Start Now");
		en.put("ProgressInit", "Initialize");
		en.put("ProgressTablesDataH", "Data of Tables");
		en.put("ProgressPrecheck", "Check connection/access");
		en.put("ProgressApplying", "Changes being performed");
		en.put("TransferFinished", "Change Storage Mode: Finished");
		en.put("Subtypes", "Subtables");
		en.put("TransferSystemInformation", "System Information");
		en.put("TransferSystemConfiguration", "System Configuration");
		en.put("ErrorInAction", "The action could not be executed");
		en.put("ShowProjectContentsTT",
				"Determines a summary of the data contained in the project. For large stored data this can require some time to finish.");
		en.put("ImportIntoProjectXmlPlaceholder", "Paste XML-Configuration for application here (as exported by another instance)");
		en.put("ImportNoUploadsAvailable", "(no uploads are available, upload a zip-file to be imported)");
		en.put("ImportProjectXmlH", "Import XML");
		en.put("ImportProjectZipH", "Import Zip-File");
		en.put("ImportDataH", "Import Data");
		en.put("ImportConfigurationH", "Import Configuration");
		en.put("EditTabsInformation", "This will add a tab area to the form (can contain tabs and fields). Please click the save button to confirm.");
		en.put("MultiUser", "Multi-User");
		en.put("SingleUser", "Single-User");
		en.put("AddRole", "Add role");
		en.put("Role", "Role");
		en.put("AllExisting", "All existing");
		en.put("ReadOnly", "Read only");
		en.put("ReadAndWrite", "Read, Write");
		en.put("ReadAndWriteAndDelete", "Read, Write, Delete");
		en.put("NotChangeable", "Not changeable");
		en.put("ContentsEditable", "Contents changeable");
		en.put("EditExistingContent", "Edit existing contents");
		en.put("AddEditRole", "Add/Edit role");
		en.put("DataAccess", "Data access");
		en.put("UserExists", "Cannot save user, user \"%1%\" already exists.");
		en.put("RoleExists", "Cannot add role, role \"%1%\" already exists.");
		en.put("RightForTable", "Tables");
		en.put("RightChangeData", "Permissions");
		en.put("AddToSelection", "Add to Selection");
		en.put("TypeDisplayPatternInfotext", "Used to name the items (e.g. in page title),\nusing the button on the right field contents can be added.");
		en.put("NoPassword", "No password entered");
		en.put("NoPasswordTT", "No password was entered. Is this correct?");
		en.put("L_STORAGE_SQL_VALUES_MISSING", "Please enter the full database information");
		en.put("L_MOVE_TO_MODUL_UNCHANGED", "Please select a different module or enter a new module name");
		en.put("InfotextConditionedColoring", "With this configuration lines or cells in the display table are colored.\nThe coloring is performed if a field value matches one of the configured values.");
		en.put("ValuesOfSelectionInfotext", "One value per line");
		en.put("UserLosingManageUsers",
				"With this configuration you will loose the right to manage users."
						+ " If you do not want this, please change the configuration to get the right back.\n\nAfter leaving the application/session you will NOT be able to reassign this right to you.");
		en.put("NoUserManageUsersInfo",
				"With this configuration there would be no user left that is allowed to manage users.\n\n"
						+ "To prevent that nobody has access any more, the access protection will be deactivated if you close the application/session.");
		en.put("UsersWithRightManageUsers", "These users are allowed to manage users");
		en.put("ModifyNavigation", "Modify Views and Navigation");
		en.put("NoRolesPresent",
				"No roles present\n\nWith roles the access to data and configuration options is applied, as needed they are assigned to users.\n"
						+ "The access rights of the general user settings still apply.");

		en.put("NoViewAvailable",
				"The project does not have a view that can be opened (with the current user rights).\n"
						+ "You might need to login to open the project contents.");
		// %1% is the lock file path, placed last after a blank line so it stands on its own. The
		// a) and b) cases share one line.
		en.put("LockIsPresent",
				"The data source cannot be accessed because there is a lock present.\n"
						+ "This can happen if a) a huge/many operations are currently executed on the data source or b) a lock has not been released correctly.\n\n"
						+ "The lock can be released manually by deleting the following file in the file system, do this only if there is currently no access to the data.\n\n"
						+ "Lock file: %1%");
		en.put("TitleAddSum", "Show Records Count");
		en.put("ApplyLicense", "Apply License Key");
		en.put("ApplyLicenseInfo", "Add the text block of the license key here. Any line breaks in the input will be ignored for reading the key.");
		en.put("Error404", "This page does not exist or could not be loaded");
		en.put("ErrorSolutionH", "Error Solution");
		en.put("ErrorContinueWith", "Continue with");
		en.put("ErrorLoadingPage", "An error occurred when loading the page");
		en.put("ErrorSolutionInfo",
				"If this error persists or occurs repeatedly, please send us the following text for diagnosis.");
		// This is the only description here of the stored=shown syntax. With name=Last Name, the
		// stored value is "name" and the user sees "Last Name". A line with only = is the empty
		// entry. \n\n separates the paragraphs, and each example line ends with \n.
		en.put("ValuesControlTT", "One value per line, '=' for an empty entry.\n\nThe text displayed can be different from the value stored,\n"
				+ "to do this use the equal sign as the separator:\n\n"
				+ "[stored]=[shown]\n"
				+ "name=Last Name\n"
				+ "type=Product Type");
		en.put("ExportGroupTT", "Defines how the grouping is shown in the export");
		en.put("StorageSource", "Source");
		en.put("StorageTarget", "Target");
		en.put("StoragePrecheckFileExists", "The target file already exists. It is not possible to write into an existing file.\nFile: %1%");
		en.put("StoragePrecheckDatabaseFileExists", "The database file already exists:%1%\nThis might be the database for another application, please remove this database file to perform this action.");
		en.put("StoragePrecheckSourceIsSqlConnection", "The source is a database connection, the data there will not be removed.");
		en.put("ExceptionInvalidCommand", "The request is invalid or could not be read.");
		en.put("NoApplicationOpened", "No application is opened");
		en.put("ErrorCode", "Error code");
		// The 480 is fixed text inside the message. Nothing here links it to an actual length
		// check. A changed limit needs this entry and L_VALUE_MAX_LENGTH_480 rewritten, and both
		// key names would still say 480.
		en.put("L_MAX_LENGTH_480", "The input length is limited to 480 characters. Please shorten the text input.");
		en.put("L_VALUE_MAX_LENGTH_480", "Single values can only have a length of 480 characters. Please shorten the length of the values.");
		en.put("WelcomeInfotextMore",
				"You create convenient tables/forms in simple steps and set how to show them in views.\n"
						+ "Application can contain various data and are stored separately.");
		en.put("WelcomeBenefit1", "Quick Realisation");
		en.put("WelcomeBenefit2", "Custom-fit Applications");
		en.put("WelcomeBenefit3", "Easy Modifications");
		en.put("WelcomeBenefit4", "Team Work");
		en.put("WelcomeMoreFeatures", "Features Overview (Online)");
		en.put("AppinfoHeading1", "Organise Data");
		en.put("AppinfoHeading2", "Custom Applications");
		en.put("AppinfoHeading3", "Various Solutions");
		// $AppName$ uses the dollar form, not the percent form. Its inner name matches the key
		// AppName defined above. Both dollar signs belong to the marker and must stay unchanged
		// when the sentence is reworded.
		en.put("AppinfoText1a", "With $AppName$ your data is organized to fit the specific use cases");
		en.put("AppinfoText2a", "A wide range of editing options enables to create own applications");
		en.put("AppinfoText3a", "Easy handling and quick modifications allow many options");
		en.put("SelectionOnlyTT", "If activated only the selected lines are copied");
		en.put("ErrorCannotShowContent", "The content cannot be shown");
		en.put("HelpShortAndLinks", "Short Help & Shortcuts");
		en.put("HelpShort", "Short Help: Links (Online)");
		en.put("HelpTutorial", "5-Minutes-Tutorial");
		en.put("HelpTutorialLink", "http://www.vendor.example/en/help-quickstart.html");
		en.put("HelpTutorialInfo", "Shows you the most important features in a quick overview.");
		en.put("HelpCenter", "Help-Center");
		en.put("HelpCenterLink", "http://www.vendor.example/en/help.html");
		en.put("HelpCenterInfo", "More help articles on different topics.");
		// %1% is the hit count and %2% the search term. For example, 12 and oak give: 12 results
		// for "oak". The single-hit and no-hit keys further down take the term as %1% instead. A
		// text moved between these keys must have its slot renumbered.
		en.put("SearchResultFound", "%1% results for \"%2%\"");
		en.put("L_NO_DATATYPE_SELECTED", "Please select contents to save");
		en.put("ImportTypeMissing",
				"A table with this name already exists: %1%. The table will be ignored for import. To import this table please rename the existing table before.");
		en.put("ImportNoTypes", "Note: There are no tables that could be imported.");
		en.put("L_SHORTCUT_SYSTEM_INFORMATION", "Show System Information");
		en.put("NoUserManageUsersButton", "Deactivate Access Protection Now");
		en.put("LogFileNotShowableLink", "The log file cannot be shown, click here to open the folder");
		en.put("ErrorWriteFailedGeneral", "It was not possible to write the data.\n\nError: %1%");
		en.put("ImportNoInput", "There is no data to show yet, please enter the input data below.");
		en.put("ImportTextStatsHeading", "First Line is Heading");
		en.put("L_APPLY_ENDING", "Apply \"%1%\" ending");
		en.put("L_APPLY_ENDING_TT", "Adds the ending for this file format. We suggest to always use the ending of the file format used.");
		en.put("Next", "Next");
		en.put("DialogWelcome", "Dialog \"Welcome\"");

		en.put("AppinfoText1b", "Flexible forms and views help to keep the information clearly represented");
		en.put("AppinfoText2b", "Without complex configuration or programming");
		en.put("AppinfoLinkSolutions", "Show Demo Solutions (Online)");
		en.put("AppinfoLinkSolutionsHref", "http://www.vendor.example/en/demos_online.html");
		en.put("AppinfoLinkTutorial", "Open 5 Minutes Tutorial (Online)");
		en.put("AppinfoLinkTutorialHref", "http://www.vendor.example/en/help-quickstart.html");
		// The %1% list stands between a line break and a blank line, so a multi-line list stays
		// separate from the closing request.
		en.put("L_IMPORT_ERROR_MULTIPLE", "These fields are selected multiple times:\n%1%\n\nThis is not possible, please change the assignments.");

		en.put("KnownUsersH", "Users with Login");
		en.put("ActiveSessions", "Browser-Sessions");
		en.put("OpenedWindows", "Opened Windows");
		en.put("UserAgent", "User Agent");
		en.put("AppInfo", "Notice");
		en.put("NoEntries", "No entries present");
		en.put("AccessFailedNoLicense", "A access to the application was not possible because there were not enough licenses available.\nPlease consider to purchase new licenses to match the count of users.");
		en.put("DiscardHowH", "Discard Now");
		en.put("ResetLogfilesH", "Reset Log Files");
		en.put("UserTokenInfo",
				"(Only for execution in web server) Login can also be performed using the following URL."
						+ " Use only in trusted environments because the URL might be guested or read from browser history.");
		en.put("LoginWithToken", "Login with Token");
		en.put("L_SERVER_PATH", "Server Path");
		en.put("ButtonGenerate", "Generate");
		en.put("RightDeleteData", "Delete (Data)");
		en.put("UserTypeAccess", "Tables Created");
		en.put("UserTypeAccessInfo", "Tables created by the user. The user has full access to the tables selected here.");

		en.put("Separators", "Separators");
		en.put("CsvTextQualifier", "Text Quoting");
		// The doubled backslash stores two characters, a backslash and a lowercase t, not a tab.
		// The label therefore shows the visible text \t. With a single backslash the value would
		// hold a real tab character and show as blank space.
		en.put("SeparatorTabShort", "\\t");
		en.put("SeparatorTab", "Delimiters: Tabulator");
		en.put("SeparatorSemicolon", "Delimiters: Semicolon");
		en.put("SeparatorComma", "Delimiters: Comma");
		en.put("SeparatorSpace", "Delimiters: Space");
		en.put("L_SQL_CANNOT_CHANGE_FIELD_TYPE", "Cannot change the field type\n(in storage mode SQL)");
		// The 500-character figure is part of the text only. It sits beside a field-type change in
		// SQL storage, and its value is not derived from anything in this file.
		en.put("SqlFieldTypeChangeTextWarning", "All existing texts longer than 500 characters will be cut off.\n(Storage mode SQL)");
		en.put("L_CANNOT_CHANGE_FIELD_TYPE", "This field type cannot be changed.");

		en.put("DeleteUndoButtonTT", "Undo Logical Deletion");
		en.put("DeleteButtonLogicalTT", "Delete, logical");
		// The logical variants add "(Logical Deletion)" on a second line via \n. The plural forms
		// keep the %1% count; for example, 4 yields "...the 4 selected items?" followed by the
		// note.
		en.put("L_CONFIRM_DELETE_ROW_LOGICAL", "Do you want to delete this entry?\n(Logical Deletion)");
		en.put("L_CONFIRM_DELETE_ROWS_LOGICAL", "Do you want to delete the %1% selected items?\n(Logical Deletion)");
		en.put("L_CONFIRM_UNDO_DELETE_ROW_LOGICAL", "Do you want to undo the deletion of this entry?\n(Logical Deletion)");
		en.put("L_CONFIRM_UNDO_DELETE_ROWS_LOGICAL", "Do you want to undo the deletion of the %1% selected items?\n(Logical Deletion)");
		en.put("BlockViewFlexShort", "Flex");
		en.put("TypeExistsForExample", "The table(s) '%1%' already exist, to add the existing table(s) need to be renamed before.");
		en.put("LicenseDataReset", "Reset old sessions");

		// This tells the user which pattern letters a date format accepts: dd day, MM numeric
		// month and MMM short month name, yy or yyyy year, EE or EEEE day of week. If the accepted
		// letters change, this text must follow, since nothing here ties the two together.
		en.put("DateFormatInfotext", "dd: Day, MM/MMM: Month, yy/yyyy: Year\nEE/EEEE: Day Of Week");
		// In Java time patterns, H counts hours 0 to 23 and HH pads them to two digits. m and mm
		// are the same for minutes. Only the 24-hour letter is listed.
		en.put("TimeFormatInfotext", "H/HH: Hour, m/mm: Minute");
		en.put("ShowDeletedSubtype", "Show deleted records in subtables");
		// %1% is the file and %2% the error message. Each comes after \n so it starts its own
		// line.
		en.put("ErrorExportProject", "The export could not be executed.\n\nFile: %1%\nError message: %2%");
		en.put("ApplyPreviewValue", "Apply Value of \"Preselection\"");

		en.put("QuoteDefault", "Text Quoting: Quotation Mark (if needed)");
		en.put("QuoteSingleQuote", "Text Quoting: Single Quotation Mark (if needed)");
		en.put("FilterMode", "Filter Mode");
		en.put("And", "And");
		en.put("Or", "Or");
		en.put("L_RESET_SORTING", "Reset Sorting");
		en.put("AddViewInfo", "Add new view");
		en.put("AddViewConfig", "A new view is created");
		en.put("L_IMPORT_ERROR_SEPARATOR", "The separator cannot be selected as assignment.");
		en.put("SubtableLabel", "Label");
		en.put("SubtypeDelete", "Confirm Deletion. Subtable is Deleted Completely, including Data");
		en.put("EditionPersonal", "Personal Edition");
		en.put("EditionPro", "Professional Edition");
		en.put("ConfirmResetLicense", "Discard the current license?");
		en.put("RemoveLicense", "Remove License");
		en.put("Edition", "Edition");
		en.put("OnlyProEdition", "This is a feature of the professional edition");
		en.put("L_STORAGE_MODE_NOT_AVAILABLE", "This modification is not available");
		en.put("L_CONFIRM_DELETE", "Please confirm the deletion");
		en.put("YesDelete", "Yes, delete");
		en.put("LinkFeatures", "http://www.vendor.example/en/product.html");
		en.put("L_CHANGE_GROUP_ORDER", "Modify Group Order");
		en.put("ActivateAll", "select all");
		en.put("ActivateAllTT", "Activates/Deactivates all");
		en.put("L_OPEN", "Open");
		en.put("UploadNoneInfo1", "No Uploads Present");
		// Plain text whose line breaks come only from the \n inside the literals. The + between
		// pieces adds no spacing.
		en.put("UploadNoneInfoTT", "Add new uploads using\n" + "a) copy and paste or\n" + "b) drag and drop (e. g. from file manager).\n"
				+ "Added uploads can be used\n" + "for form fields or may be added as attachments.");
		en.put("UploadNoneWebInfo1", "No Uploads Present");
		en.put("UploadNoneInfo2", "Add using copy/paste or drag/drop");
		en.put("UploadNoneWebInfo2", "Uploads may be used for form fields and as attachments");
		en.put("ClickToHide", "Hide Information: Click");
		en.put("SqlMySQL", "MySQL");
		en.put("ErrorOpenProject", "Application Not Opened");
		en.put("ErrorOpenProjectInfo", "The application could not be opened.");
		en.put("ErrorOpenProjectSql",
				"The access to the SQL data source was not possible. Please ensure that the database management system is running and can be accessed.\n\n"
						+ "Error message: \"%1%\"");
		en.put("L_ITEM_HAS_COMMA", "The values stored may not contain a comma (,).");
		// HTML like EditFormHelp, with h2, br and strong tags. The + pieces are folded into one
		// string at compile time.
		en.put("EditTableHelp", "<h2>Table Draft</h2>"
				+ "Here you create a new table in the current application<br/><br/>"
				+ "In the <strong>columns</strong> you set the column titles and column types. The table <strong>grows</strong> with more input.<br/>"
				+ "An <strong>appropriate form</strong> will be created automatically by saving.");
		en.put("DeleteProjectSqlHint", "The current application is configured to use an connection to a SQL database.\n\n"
				+ "With the deletion of the application the tables in the database will be deleted. "
				+ "The connection to the SQL database remains as configured before.");
		// data.db is written literally into the text. It is the only place in this table that
		// names the file.
		en.put("DeleteProjectSqliteHint", "The current application uses the database file \"data.db\" (SQLite) in this directory.\n\n"
				+ "This file will be deleted and recreated for the new contents.");

		en.put("UploadsUseInfo", "Apply these files on: Open/Edit");
		// %1% is the directory and %2% the error message, on separate lines.
		en.put("ErrorMkdirs", "Directory could not be created: %1%\nError Message: %2%");
		en.put("L_ROLE_DISPLAY_NAME", "Role Label");
		en.put("DeletePersonalProjectSqlHint", "Storage Mode SQL: By deleting this application the storage mode is set to XML.");

		en.put("ColorGray", "Gray");
		en.put("ColorOrange", "Orange");
		en.put("ColorPurple", "Purple");
		en.put("ColorTurquoise", "Turquoise");
		en.put("ColorGreenDark", "Green (Darker)");
		en.put("ColorYellowDark", "Yellow (Darker)");
		en.put("ColorRedDark", "Red (Darker)");
		en.put("ColorBlueDark", "Blue (Darker)");
		en.put("ColorGrayDark", "Gray (Darker)");
		en.put("L_INVALID_ENDING_FOR_STORAGE", "The file ending does not match the file format.\n" + "Please use the correct ending for this file format.");
		en.put("EditBlocksInfotext", "The display layout defines, which contents are shown and how they are arranged (not for table).");
		en.put("TransferSaveAsInfo", "By clicking the button the selected contents are copied to the target location.\n"
				+ "The listing below shows the progress for the different components of the application.");
		en.put("TransferChangeStorageInfo", "Changes the storage mode of this application, by copying the data to the target and removing the source data.\n"
				+ "The listing below shows the progress for the different components of the application.");
		en.put("ProjectContentOpenH", "Contents of Application");

		en.put("OpenStart", "Start Page");
		en.put("AddExampleInfo", "This adds a new example to the current application.\n" + "A quick way to see the possibilities of the software and adaptable to your needs.");
		en.put("SqlMsSQL", "Microsoft SQL");
		en.put("SqlPort", "Port");
		en.put("SqlInstanceName", "Instance Name");
		en.put("SqlSelectDbProvider", "<Choose Type>");
		en.put("SqlDefaultPort", "Port: Default");
		en.put("SqlDefaultPortTT", "If activated, the default port is used (suggested)");
		en.put("L_STORAGE_SELECT_DB_PROVIDER", "Please select the Database Type");
		en.put("StatisticsThumbnailsCount", "Thumbnails Count");
		en.put("StatisticsThumbnailsSize", "Size All Thumbnails");
		en.put("L_EDIT_ANNOTATIONS", "Change");
		en.put("ModifyAnnotations", "Change Annotations");
		en.put("AnnotationColor", "Color");
		en.put("AnnotationIcon", "Icon");
		en.put("AnnotationHint", "Notice");
		en.put("AnnotationLabel", "Label");
		en.put("Type", "Type");
		// Single-character mode labels. Their meanings are in AnnotationModeAddTT (adds) and
		// AnnotationModeChangeTT (replaces same type) a few lines below.
		en.put("AnnotationModeAdd", "+");
		en.put("AnnotationModeChange", "#");
		en.put("ApplyAnnotationHeading", "Apply");
		en.put("AnnotationModeAddTT", "Apply: Adds Annotations");
		en.put("AnnotationModeChangeTT", "Apply: Replaces annotations of same type");
		en.put("AnnotationOptionsHeading", "Mode");
		en.put("HasMoreAnnotationsOfTypeT", "There are more annotations of this type");
		en.put("L_NO_SELECTION", "Please select an entry/some entries.");
		en.put("ApplyAnnotationHeaderTT", "Annotations already existing for this table, to be added easily.");
		en.put("L_ICON_NAME", "Icon Name");
		en.put("PrefixSuffixInfo", "(Space: ~)");
		en.put("PrefixSuffixInfoTT", "The input of '~' forces a space");
		en.put("L_ERROR_LOAD_CONTENT", "Failed to Load");
		en.put("L_ERROR_LOAD_CONTENT_INFO", "Could not load the content. This may be because of a session timeout.\n"
				+ "Please repeat the action after loading a new page.");
		en.put("L_ERROR", "Error");
		en.put("TrialEnterLicense", "Enter My License Key");
		// Same 'true' and 'false' input words as in UserActionPreselectionInfo. Keep them
		// identical in both entries.
		en.put("ConditionedColorValuesInfotext", "One value per line\n" + "For Checkboxes: 'true' or 'false' for activated yes/no");

		// FilterContainsNone and FilterContainsOne repeat the texts of the L_OPERATION_ pair two
		// lines below, under the other key style.
		en.put("FilterContainsNone", "contains none");
		en.put("FilterContainsOne", "contains one");
		en.put("L_OPERATION_CONTAINS_NONE", "contains none");
		en.put("L_OPERATION_CONTAINS_ONE", "contains one");
		// These and the labels that follow carry trailing tab characters after the statement. They
		// sit outside the string literal and do not change any value.
		en.put("LinkDirectionOneWay", "Target");	
		en.put("LinkDirectionBothWays", "Source<>Target");	
		en.put("FieldReference", "Selection User/Entry");	
		en.put("FieldSelectSingle", "One Selectable");
		en.put("FieldSelectMultiple", "Multiple Selectable");
		en.put("FieldSelectionMode", "Selection");	

		en.put("L_FIELD_NUMBER", "Number");	
		en.put("L_FIELD_IMAGE_SELECT", "Selection (Image)");	
		en.put("FieldImageSelect", "Selection (Image)");	
		en.put("FieldNumber", "Number");	
		en.put("FieldCss", "CSS (optional)");	
		en.put("FieldImageSetPresets", "Type");	
		en.put("FieldLabelSelect", "Selection (Labels)");	
		en.put("L_FIELD_LABEL_SELECT", "Selection (Labels)");	
		en.put("L_LABEL_VALUE", "Stored Value");	
		en.put("L_LABEL_DISPLAY_VALUE", "Display Text");	
		en.put("L_LABEL_SHAPE", "Shape");	
		en.put("L_LABEL_COLOR", "Color");	
		en.put("L_LABEL_TEXT_COLOR", "Text Color");	
		en.put("FieldLabelConfig", "Entries");	
		en.put("FieldLabelSetPresets", "Predefined");	
		en.put("FieldColorSelect", "Color Picker");	
		en.put("L_FIELD_COLOR_SELECT", "Color Picker");	
		en.put("L_FIELD_REFERENCE", "Selection User/Entry");	
		// "Min. 2" here and "at least two characters" in ReferenceFindLengthInfo on the next line
		// state the same minimum. If the minimum changes, both need the new figure.
		en.put("ReferenceFindTT", "Find (Min. 2 Characters)");	
		en.put("ReferenceFindLengthInfo", "Please enter at least two characters");

		en.put("L_SHAPE_ROUNDED", "Rounded, medium");			
		en.put("L_SHAPE_ROUNDED_COMPACT", "Rounded, small");			
		en.put("L_SHAPE_FLAT", "Rectangle, medium");			
		en.put("L_SHAPE_FLAT_COMPACT", "Rectangle, small");			
		en.put("L_LABEL_LOW", "Low");			
		en.put("L_LABEL_MEDIUM", "Medium");			
		en.put("L_LABEL_HIGH", "High");			
		en.put("L_LABEL_NEW", "New");	
		en.put("L_LABEL_BLOCKED", "Blocked");	
		en.put("L_LABEL_APPROVED", "Approved");	
		en.put("L_LABEL_PENDING", "Pending");	
		en.put("L_LABEL_ONHOLD", "On Hold");	
		en.put("L_LABEL_REJECTED", "Rejected");	
		en.put("L_LABEL_SUSPENDED", "Suspended");	
		en.put("L_LABEL_ASSIGNED", "Assigned");	
		en.put("L_LABEL_INPROGRESS", "In Progress");	
		en.put("L_LABEL_ACTIVE", "Active");	
		en.put("L_LABEL_COMPLETE", "Complete");	
		en.put("L_LABEL_COMPLETING", "Completing");	
		en.put("L_LABEL_EXECUTED", "Executed");	
		en.put("L_LABEL_CHECKED", "Checked");	
		en.put("L_LABEL_DONE", "Done");	
		en.put("L_LABEL_PLANNING", "In Planing");	
		en.put("L_LABEL_PLANNED", "Planned");	
		en.put("L_LABEL_OPEN", "Open");	
		en.put("L_REMOVE", "Remove");	
		en.put("ModifyLabelConfig", "Modify Entries");	
		en.put("L_ERROR_NO_ENTRIES", "No entries present");	
		en.put("L_ERROR_ENTRY_MISSING_VALUE", "There is an entry without a stored value. Please add this value.");	
		en.put("L_ERROR_FIELD_TYPE_NEED_CREATION", "This field type can only be set for a new field");	
		en.put("BlockViewCalendar", "Calendar");	
		en.put("BlockViewTimeline", "Timeline");	
		en.put("ErrorCalenderDateFieldMissing", "To show this content at least one date field must be present in the form.");
		en.put("ErrorCalenderDateAndTimeFieldMissing", "To show this content at least one date and one time field must be present in the form.");

		en.put("YearInputFieldTT", "Year Number (4 digits), confirm with enter");
		en.put("BlockViewDetails", "Details");
		en.put("ActionGroupAppearance", "Display Options");
		en.put("ActionShowInContextMenu", "Context Menu");
		en.put("ActionShowInDetails", "Details Page");
		en.put("ActionShowIn", "Show in");
		en.put("ActionIcon", "Icon");
		en.put("ActionShowIcon", "Show Icon in (optional)");

		en.put("L_EDIT_FORM_FIELD", "Modify Form Field");	
		en.put("RemoveAllAnnotationsH", "Remove All");	
		en.put("BlockViewChart", "Chart");	
		en.put("ChartTypeBar", "Bar");	
		en.put("ChartTypeLine", "Line");	
		en.put("ChartTypePie", "Circle");	
		en.put("ChartTypeDoughnut", "Doughnut");	
		en.put("ChartShowConfiguration", "Show Configuration");	
		en.put("ChartType", "Chart Type");	
		en.put("ChartLabel", "Label (x-Axis)");	
		en.put("ChartContents", "Content (y-Axis)");	
		en.put("ChartAnimated", "Animated Charts");	
		en.put("ChartGroupsInDataset", "Values of Grouping");	
		en.put("ChartSourceColumn", "Column Values");	
		en.put("ChartSourceGrouping", "Grouping of View");	
		en.put("ChartUseTimeRange", "All Calendar Days in Month");	
		en.put("ChartSumOptions", "Sums");	
		en.put("ChartAddSums", "Add Sum in Group");	
		en.put("ChartAddCounts", "Add Count in Group");	
		en.put("ChartAccumulate", "Accumulate Values");	
		en.put("ChartStacked", "Stacked");	
		en.put("ChartPercentage", "Percental");	
		en.put("ChartLineStyleNormal", "Direct Lines");	
		en.put("ChartLineStyleRounded", "Rounded Lines");	
		en.put("ChartLineStyleSteps", "Stepped Lines");	
		en.put("ChartLineStyleNone", "Dots Only");	
		en.put("ChartDatasetAsLine", "As Line");	
		en.put("ChartContentOptions", "Adjust");	
		en.put("ChartDatasetConfigs", "Modify Appearance");	
		en.put("ChartCountOptions", "Record Counts");	
		en.put("ChartAddRecordCounts", "Total Count");	
		en.put("ChartExtOptions", "x-Axis");	
		en.put("ChartPresentation", "Appearance");	
		en.put("ChartValueOptions", "Modify Data");	
		en.put("ChartInfoPieStacked", "\"Stacked\" is not applied to data shown as circle/doughnut");	
		en.put("ChartTimeRangeGroupingNeeded", "If activated: Show all days in a month (1st - 31th). Only available grouping by date and month is configured for this view.");
		en.put("ChartGrouping", "Current Grouping: %1%");	
		en.put("ChartNoGrouping", "No Grouping Set");	
		en.put("ChartDatalabels", "Labels");	
		en.put("ChartDatalabelsTop", "Top");	
		en.put("ChartMin", "Minimum Value");	
		en.put("ChartMax", "Maximum Value");	
		en.put("ChartApplyMinMax", "Apply Minimum/Maximum");	
		en.put("ChartInfoNoGrouping", "With this option the groups of the view are applied to the x-axis.\nPlease configuration grouping for this view.");	
		en.put("ChartInfoYAxisMissing", "Please select the values for the y-axis here (number or text with numbers)");	
		en.put("UserActionOrderInfo", "Please enter a number. All actions are sorted using this number, in ascending order.");

		en.put("ActionOrder", "Order (optional)");
		en.put("L_SHAPE_ROUNDED_BIG1", "Rounded, big");
		en.put("L_SHAPE_FLAT_BIG2", "Rectangle, very big");
		en.put("L_SHAPE_ROUNDED_BIG2", "Rounded, very big");
		en.put("L_SHAPE_FLAT_BIG1", "Rectangle, big");
		en.put("ImportBlockedBySubtype", "The table %1% is not imported because there are subtables being ignored.");
		en.put("ImportBlockedByRoot", "The subtable %1% is not imported because it depends on a not imported table.");
		// L_EXCEPTION holds HTML (<br/>), while L_EXCEPTION_POPUP on the next line is plain text.
		// The two cannot be swapped between places that expect different formats.
		en.put("L_EXCEPTION", "An error occurred while loading the page.<br/><br/>Please contact us if the error persists."
				+ " A description with screenshot, error text and short depiction of the program state would be very helpful.");
		en.put("L_EXCEPTION_POPUP", "An error occurred while loading the page. Click here for details.");
		// A dash stands for none in plural use. ChartDataFillModeIgnore and ChartDataTableModeNone
		// also store "-".
		en.put("NonePlural", "-");
		en.put("ChartDatalabelsCenter", "Center");
		en.put("ChartGroups", "Groups of View (Sums/Count)");
		en.put("ChartDataFillMode", "Days without Value");
		en.put("ChartDataFillModeIgnore", "-");
		en.put("ChartDataFillModeZero", "Set Value 0");
		en.put("ChartDataFillModeInterpolate", "Interpolate");
		en.put("ChartDataTable", "Data Table");
		en.put("ChartDataTableModeRight", "Right");
		en.put("ChartDataTableModeNone", "-");
		en.put("ChartDataTableModeBelow", "Below");
		en.put("ChartDataLegend", "Legend");
		en.put("ChartDataSize", "Width/Height");
		en.put("ChartPositionLeft", "Left");
		en.put("ChartPositionRight", "Right");
		en.put("ChartPositionBottom", "Bottom");
		en.put("ChartPositionTop", "Top");
		en.put("ChartDataLegendNone", "None");
		en.put("ChartSetSize", "Set Size");
		// Accepted size forms shown as examples: 1200px, a bare 800, 70% and 50vh. The text says
		// percent height must be written as vh instead of %. A single value is enough.
		en.put("ChartSetSizeInfo", "Width/Height of diagram area in pixels/percent (Single value is sufficient);\n"
				+ "e.g. 1200px, 800, 70%, 50vh; Percent for height with \"vh\" instead of \"%\"");

		en.put("ResetAllSessions", "Reset All Sessions");
		en.put("Navigation", "Navigation");
		en.put("SelectionModeActivated", "Selection Mode");	
		en.put("MobileShowViewConfig", "View Options");	
		en.put("CopyValues", "Copy Values");	
		en.put("OpenApplication", "Open Application");	
		// Only one slot here, so the search term is %1%, while in SearchResultFound it was %2%.
		// SearchResultNoneFound on the next line follows the same one-slot shape.
		en.put("SearchResultSingleFound", "One search result for \"%1%\"");	
		en.put("SearchResultNoneFound", "No search result for \"%1%\"");	
		en.put("GroupsShowGraphical", "Show Graphical");
		en.put("GroupsShowCount", "Show Record Count");
		en.put("GroupsShowGraphicalTT", "Values of groups are shown graphical (only for some field types)");
		// As stated to the user, a count appears in parentheses only from two entries up. A group
		// of 1 shows no number, and a group of 3 shows (3).
		en.put("GroupsShowCountTT", "Show number of entries in parentheses (from count 2)");
		en.put("GroupsShowDescendingTT", "Sort values of groups descending");
		en.put("ShortcutViewModeLines", "View: Lines (Zoom II)");
		en.put("ShortcutViewModeTable", "View: Table");
		en.put("ShortcutViewModeCards", "View: Cards (Zoom II)");

		en.put("ExecuteScript", "Execute Script");
		en.put("FileMissing", "File does not exist");
		en.put("ErrorInScript", "Error in Script");
		en.put("MessageType", "Type");
		en.put("Scripts", "Scripts");

		en.put("ScriptEditor", "Script Editor");
		en.put("ScriptsGroovy", "Groovy/Java Scripts");
		en.put("ScriptsJs", "Javascript Scripts");
		en.put("ScriptsOverview", "Scripts Overview");

		// The sequence &#92; is the HTML character reference for a backslash. Written this way,
		// the help shows the literal characters \n for the user to type. A plain \n in Java source
		// would put a real line break into the value, and the example would lose the escape the
		// user is meant to copy.
		en.put("ScriptInfoHelper1", "<h2>Read template</h2>"
				+ "Allows to read a text file, useful if content should be added to a existing file. "
				+ "Templates are read from:<br/>scripts/templates/ (Predefined or your own application)"
				+ "<span class=\"script_code\">// Read template<br/>"
				+ "String templateContent = TEMPLATE.read(\"HTML_Template1.html\");"
				+ "<br/><br/>// Perform replacements (Example)<br/>"
				+ "String page = templateContent.replace(\"%CONTENT%\", \"MY CONTENT\")"
				+ ".replace(\"%PAGE_TITLE%\", PAGE.title);</span>"
				+ "<h2>Return value</h2> "
				+ "<span class=\"script_code\">// Script provides a return value<br/>"
				+ "RESULT.set(\"Sum for year: xx\");<br/>"
				+ "// Append text to return value; set() not necessary for append()<br/>"
				+ "RESULT.append(\"&#92;nSum for month: xx\");</span>");
		// The tildes stand where the example code is indented, one per nesting level. The loop
		// body inside the outer loop has one tilde, and the inner loop body has two. They are
		// stored as part of the text, so removing or adding one changes the depth shown for that
		// line.
		en.put("ScriptInfoPage", "<h2>Grouping of page</h2>"
				+ "<span class=\"script_code\">List&lt;Group&gt; groups = PAGE.getGroups();<br/>"
				+ "for(Group group : groups) {<br/>"
				+ "~// Also Title/Level/Count: group.title, group.level, group.count<br/>~"
				+ "List&lt;Column&gt; columns = group.getColumns();<br/>~"
				+ "List&lt;Record&gt; records = group.getRecords();<br/><br/>~"
				+ "for(Column column : columns) {<br/>~~"
				+ "String name = column.getName();<br/>~~"
				+ "String label = column.getLabel();<br/>~}<br/>}<br/></span>"
				+ "<h2>Current page</h2>"
				+ "PAGE.isView: Is view with records<br/>PAGE.isRecord: Is record opened<br/>"
				+ "PAGE.isWebserver: Application is running in Webserver<br/>"
				+ "PAGE.title: Title of current page<span class=\"script_code\">"
				+ "if (PAGE.isRecord) {<br/>}<br/>if (PAGE.isView) {<br/>"
				+ "}<br/>if (PAGE.isWebserver) {<br/>"
				+ "}<br/>String title = PAGE.title;</span>");
		// Angle brackets of generic types are written as &lt; and &gt;. This value is HTML, and a
		// raw List<Value> would be read as a tag, so the type name would disappear from the help.
		// The same rule applies to every script help entry below.
		en.put("ScriptInfoValue", "<h2>Read values</h2>"
				+ "Reading the values of a records (visible values in table or all values)"
				+ "<span class=\"script_code\">// Visible columns/values<br/>"
				+ "List&lt;Value&gt; values = record.getValues();<br/>"
				+ "for(Value value : values) {<br/>"
				+ "~String name = value.getName(); // Technical Name<br/>"
				+ "~String text = value.getText(); // Display Text<br/>"
				+ "~String obj = value.getObject(); // Java-Object (String, Long, Double, Date, Boolean)<br/>"
				+ "}</span>More contents:<span class=\"script_code\">"
				+ "// All columns/values<br/>List&lt;Value&gt; values = record.getValuesAll();<br/>"
				+ "// Single value<br/>Value value = record.getValue(\"country\");<br/><br/>"
				+ "String color = record.getBackgroundColor();<br/>"
				+ "List&lt;Annotation&gt; annotations = record.getAnnotations();<br/>"
				+ "// Subtables (Contents: tables.title, tables.records, tables.columns)<br/>List&lt;Table&gt; tables = record.getTables();<br/>"
				+ "// Attachments<br/>List&lt;Attachment&gt; attachments = record.getAttachments();<br/></span>");
		en.put("All", "All");
		en.put("SaveAndExecuteButton", "Execute Now");
		en.put("Record", "Record");
		en.put("Application", "Application");
		en.put("ScriptsTemplates", "Templates");
		en.put("ScriptInApplication", "Script/Template in this application");
		en.put("ExecuteScriptGroovy", "Run Script: Groovy/Java");
		en.put("FormAddScript", "Add Own Javascript to Form");
		en.put("FormExecuteScript", "Run Script: Javascript");
		en.put("ActionScriptNameJs", "Javascript");
		en.put("ActionScriptNameGroovy", "Groovy/Java Script");
		en.put("ScriptLineNumber", "Line");
		en.put("ScriptResult", "Script Result");
		en.put("RightRunScripts", "Run Scripts");
		en.put("RightEditScripts", "Edit Scripts");
		en.put("ShowPredefinedScripts", "Show Predefined Scripts");
		en.put("HidePredefinedScriptsInfo", "If activated only the scripts of the application are visible, the predefined scripts are hidden");
		en.put("ScriptGroupRecord", "Records, Page Contents");
		// RECORD is one record and RECORDS a list. The help shows both spelled in capitals because
		// the example code uses them as variable names.
		en.put("ScriptInfoRecord1", "<h2>Record RECORD</h2>"
				+ "Record currently opened"
				+ "<span class=\"script_code\">List&lt;Value&gt; values = RECORD.getValues();</span>"
				+ " Or: "
				+ "<span class=\"script_code\">Record record = RECORD;<br/>List&lt;Value&gt; values = record.getValues();<br/></span>"
				+ "<h2>List&lt;Record&gt; RECORDS</h2>"
				+ "Records of current view"
				+ "<span class=\"script_code\">// Records in loop<br/>List&lt;Record&gt; records = RECORDS;<br/>for(Record record : records) {<br/>}</span>");
		en.put("ScriptButtonValues", "Values");
		en.put("ScriptGroupHelper", "Helper");
		en.put("ScriptButtonHelper1", "Templates/Return");
		en.put("ScriptButtonHelper2", "Escape/Format");
		// Lists the four escape targets and five toHtml overloads by parameter type. Only the
		// wording around the code is prose.
		en.put("ScriptInfoHelper2", "<h2>Escape for special characters</h2>"
				+ "<span class=\"script_code\">// Replaces special characters e.g. &lt;, &gt;<br/>"
				+ "ESCAPE.forHtml(String text)<br/>"
				+ "ESCAPE.forXml(String text)<br/>"
				+ "ESCAPE.forJson(String text)<br/>"
				+ "ESCAPE.forJava(String text)</span>"
				+ "<h2>HTML-Output</h2>"
				+ "<span class=\"script_code\">// Creates HTML-Code for the parameters (also images)<br/>"
				+ "HTML.toHtml(Value value)<br/>"
				+ "HTML.toHtml(String text)<br/>"
				+ "HTML.toHtml(List&lt;Annotation&gt; annotationsList)<br/>"
				+ "HTML.toHtml(Annotation annotation)<br/>"
				+ "HTML.toHtml(Attachment attachment)</span>");
		en.put("ScriptGroupIO", "Read/Write");
		en.put("ScriptButtonIO1", "Read/Change");
		// The two examples show reading all records of a named table, which the text says holds
		// values only, and setting one field value by record, field name and new text.
		en.put("ScriptInfoIO1", "<h2>Reading records</h2>"
				+ "<span class=\"script_code\">// Reads all records of the table named by the parameter<br/>"
				+ "// The records only contain values, no further details (Annotations, Subtables, ...)<br/>"
				+ "List&lt;Record&gt; recordsWithValues = READ.getRecords(String tablename);<br/></span>"
				+ "<h2>Change values</h2>"
				+ "<span class=\"script_code\">// Apply new value<br/>"
				+ "WRITE.setValue(Record record, String fieldname, String newValue);</span>");
		en.put("ScriptGroupFiles", "Files");
		en.put("ScriptButtonFiles1", "Fields, Uploads");
		en.put("ScriptButtonRecords", "Record, Records");
		en.put("ScriptButtonPage", "Grouping, Page");

		// The file help states that open, edit and browse act in the operating system and not in a
		// web server. The write and read examples pair String with text and byte[] with binary
		// content.
		en.put("ScriptInfoFiles2", "<h2>Temp-Files, Open/Edit</h2>"
				+ "<span class=\"script_code\">// Temp Files<br/>"
				+ "File tmp = FILE.temp();<br/>"
				+ "File tmp = FILE.temp(String ending);<br/>"
				+ "File tmp = FILE.temp(String ending, String prefix);<br/><br/>"
				+ "// Open/Edit/Browse in Operating System (not Webserver)<br/>"
				+ "FILE.open(File file);<br/>"
				+ "FILE.edit(File file);<br/>"
				+ "FILE.browse(String url);</span>"
				+ "<h2>File System</h2>"
				+ "<span class=\"script_code\">FILE.write(File file, String text);<br/>"
				+ "FILE.write(File file, byte[] bytes);<br/><br/>"
				+ "String filetext = FILE.read(File file);<br/>"
				+ "byte[] bytes = FILE.readBytes(File file);</span>");

		en.put("ScriptButtonFiles2", "File Access");
		// The three FILE.readBytes forms take a field value, an upload name, or a value with
		// several files (which returns a list). UPLOADS.add accepts either text or bytes under a
		// file name.
		en.put("ScriptInfoFiles1", ""
				+ "<h2>Fields</h2>"
				+ "<span class=\"script_code\">"
				+ "// Read bytes of field value<br/> "
				+ "byte[] bytes = FILE.readBytes(Value value);<br/> "
				+ "// Read bytes of upload<br/> "
				+ "byte[] bytes = FILE.readBytes(\"file.txt\");<br/> "
				+ "// Read multiple files<br/> "
				+ "List&lt;byte[]&gt; filesBytes = FILE.readBytesList(Value value);"
				+ "</span>"
				+ "<h2>Add Uploads</h2>"
				+ "<span class=\"script_code\">UPLOADS.add(\"file.txt\", String text);<br/>"
				+ "UPLOADS.add(\"file.bin\", byte[] bytes);</span>");
		
		en.put("ScriptStorage", "Script Storage");
		en.put("ScriptStorageWorkdir", "Script directories for this application (Preferred)");
		en.put("ScriptStorageApplication", "Script directories for predefined scripts");
		en.put("ScriptStorageInWeb", "(integrated in Webserver Deployment)");

		en.put("SaveAndCloseButton", "Save");
		// Help HTML with example script code. Each \" inside stores a plain quote for the example,
		// and <br/> breaks lines within the code block.
		en.put("ScriptInfoIO2", "<h2>Insert empty record</h2>"
				+ "<span class=\"script_code\">// Add new record<br/>"
				+ "Record newRecord = WRITE.insertNewRecord(String tablename);</span>"
				+ "<h2>Insert record</h2>"
				+ "<span class=\"script_code\">// Add new record<br/>"
				+ "String tablename = \"...\";<br/>"
				+ "Record record = new Record(tablename);<br/>"
				+ "record.setValue(\"firstname\", \"theodora\");"
				+ "<br/><br/>"
				+ "WRITE.insertRecord(record);</span>"
				+ "<h2>Delete record</h2>"
				+ "<span class=\"script_code\">// Delete a record<br/>"
				+ "Record myrecord = RECORD;<br/>"
				+ "WRITE.deleteRecord(myrecord);<br/>"
				+ "WRITE.deleteRecordLogical(myrecord); // Delete Logical</span>"
				+ "Or:"
				+ "<span class=\"script_code\">// Delete record, set using Tablename, ID<br/>"
				+ "String tablename = \"...\";<br/>"
				+ "Long id = 1122;"
				+ "<br/><br/>"
				+ "Record record = new Record(tablename, id);<br/>WRITE.deleteRecord(record);</span>");
		en.put("ScriptButtonIO2", "Create/Delete");
		// The closing list names the variables the scripts can use, ending with UPLOADS and no
		// trailing comma. The example explains that these names are reachable inside a class only
		// through the SCRIPT parameter.
		en.put("ScriptInfoExt1", "<h2>Classes in scripts</h2>"
				+ "Scripts allow to define own classes."
				+ "<br/>"
				+ "Variablen to use in scripts are only available outside of Java-Classes. "
				+ "Because of this they need to be provided in the constructor, an example:"
				+ "<span class=\"script_code\">"
				+ "// Variables PAGE, ESCAPE, UTIL, RESULT, ... are only available outside classes<br/>"
				+ "// Solution: Use variable SCRIPT as parameter, it contains all other variables<br/>"
				+ "new Demo(SCRIPT);"
				+ "<br/><br/>"
				+ "public class Demo {<br/>"
				+ "~private Script s;<br/><br/>"
				+ "~public Demo(Script script) {<br/>"
				+ "~~this.s = script;<br/><br/>"
				+ "~~// Now available:<br/>"
				+ "~~// s.PAGE<br/>"
				+ "~~// s.ESCAPE<br/>"
				+ "~~// s.UTIL<br/>"
				+ "~~// s.RESULT<br/>"
				+ "~~// s.RECORD<br/>"
				+ "~~// s.RECORDS<br/>"
				+ "~~// ...<br/><br/>"
				+ "~~execute();<br/>"
				+ "~}<br/><br/>"
				+ "~private void execute() {<br/>"
				+ "~~s.RESULT.set(\"My Result\");<br/>"
				+ "~}<br/>"
				+ "}</span>"
				+ "Variables: "
				+ "RECORD, "
				+ "RECORDS, "
				+ "PAGE, "
				+ "ESCAPE, "
				+ "UTIL, "
				+ "TEMPLATE, "
				+ "FILE, "
				+ "HTML, "
				+ "READ, "
				+ "WRITE, "
				+ "RESULT, "
				+ "UPLOADS"
				);
		en.put("ScriptGroupExt", "Advanced");
		en.put("ScriptButtonExt1", "Java-Classes");
		
		en.put("ScriptInfoExt2", "<h2>Read template, fill content and write to file</h2>"
				+ "Fills a new template and writes it to a temporary file. "
				+ "Then the file is opened in the system."
				+ "<br/>"
				+ "<span class=\"script_code\">// Read template and replace placeholders<br/>"
				+ "String content = \"MY CONTENT\";"
				+ "<br/><br/>"
				+ "String templateContent = TEMPLATE.read(\"TEMPLATE_HERE.html\");<br/>"
				+ "String page = templateContent.replace(\"%CONTENT%\", content).replace(\"%PAGE_TITLE%\", PAGE.title);"
				+ "<br/><br/>// Temp File<br/>"
				+ "File file = FILE.temp(\".html\");<br/><br/>"
				+ "// Write to file<br/>"
				+ "FILE.write(file, page);<br/><br/>// Open file in System<br/>"
				+ "FILE.open(file);"
				+ "</span>");
		
		en.put("ScriptButtonExt2", "Template-Example");
		
		en.put("ScriptGroupJsValue", "Read/Edit Form Fields");
		en.put("ScriptButtonJsValue1", "$value");
		// $value takes one, two or three arguments: read, set, or set with a true/false selection
		// flag. The examples select blue and deselect green on the same field with two calls.
		en.put("ScriptInfoJsValue1", "<h2>Access to field values: $value</h2>"
				+ "<span class=\"script_code\">"
				+ "// Read Value<br/>"
				+ "var value = $value(fieldname);<br/><br/>"
				+ "// Set Value<br/>"
				+ "$value(fieldname, newValue);<br/><br/>"
				+ "// Set Value: 'selected' as true/false for selections<br/>"
				+ "$value(fieldname, newValue, selected);"
				+ "</span>"
				+ "Examples:"
				+ "<span class=\"script_code\">"
				+ "var value = $value(\"firstname\");<br/><br/>"
				+ "// Set Value age=\"24\"<br/>"
				+ "$value(\"age\", \"24\");<br/><br/>"
				+ "// Select 'blue', deselect 'green'<br/>"
				+ "$value(\"colors\", \"blue\", true);<br/>"
				+ "$value(\"colors\", \"green\", false);"
				+ "</span>");
		en.put("ScriptButtonJsValue2", "$getValue, $setValue");
		// The defaults in the text are selected=true and clearOtherSelections=false. So
		// $setValue("countries", "columbia", true) adds a selection and keeps the others, while
		// the first call with true, true clears before adding brasil.
		en.put("ScriptInfoJsValue2", "<h2>Read/Write field values with $getValue, $setValue</h2>"
				+ "<span class=\"script_code\">"
				+ "// Works like $value<br/>"
				+ "var value = $getValue(\"firstname\");<br/><br/>"
				+ "// $setValue: Like $value<br/>"
				+ "// Default: selected=true<br/>"
				+ "// Default: clearOtherSelections=false<br/>"
				+ "$setValue(fieldname, value, selected, clearOtherSelections);"
				+ "</span>"
				+ "Examples:"
				+ "<span class=\"script_code\">"
				+ "var countries = $getValue(\"countries\");<br/><br/>"
				+ "// Clear Selection, Add Brasil, Columbia, Venezuela<br/>"
				+ "$setValue(\"countries\", \"brasil\", true, true);<br/>"
				+ "$setValue(\"countries\", \"columbia\", true);<br/>"
				+ "$setValue(\"countries\", \"venezuela\", true);<br/><br/>"
				+ "// Deselect Angola<br/>"
				+ "$setValue(\"countries\", \"angola\", false, false);<br/><br/>"
				+ "// Clear, Set Status of Image '4_circle_fill.svg'<br/>"
				+ "$setValue(\"status\", \"4_circle_fill.svg\", true, true);"
				+ "</span>");
		
		en.put("ScriptGroupJsHelp", "Helper");
		en.put("ScriptButtonJsHelp1", "$window");
		en.put("ScriptButtonJsHelp2", "$getField");
		en.put("ScriptGroupJsForm", "Form");
		en.put("ScriptButtonJsForm1", "$showRow, $hideRow");
		en.put("ScriptGroupJsExt", "Advanced");
		en.put("ScriptButtonJsExt1", "Events");

		en.put("ScriptInfoJsHelp1", "<h2>Open window with text: $window</h2>"
				+ "Allows to open a window showing the text given"
				+ "<span class=\"script_code\">"
				+ "// Open Window<br/>"
				+ "$window(\"My Message\");<br/>"
				+ "$window(sometext);"
				+ "<br/></span>");
		// The text tells the user that $getField returns a jQuery object and that it does not work
		// with every field. ScriptInfoJsExt1 below repeats this limit for events.
		en.put("ScriptInfoJsHelp2", "<h2>Get field object: $getField</h2>"
				+ "Does not work with all fields, returns the jQuery-Object"
				+ "<span class=\"script_code\">"
				+ "// Get jQuery Object<br/>"
				+ "var field = $getField(\"age\");<br/>"
				+ "// Read/Edit jQuery Field<br/>"
				+ "field.val(field.val() + \" Years\");"
				+ "<br/></span>");
		
		en.put("ScriptInfoJsForm1", "<h2>Show/Hide lines in form: $showRow, $hideRow</h2>"
				+ "Allows to dynamically show or hide contents of the form"
				+ "<span class=\"script_code\">"
				+ "// Show/Hide Row<br/>"
				+ "$showRow(\"age\");<br/>"
				+ "$hideRow(\"countries\");"
				+ "</span>");
		
		en.put("ScriptInfoJsExt1", "<h2>Examples for jQuery Events</h2>"
				+ "Uses jQuery Events to react to user actions. Works only with fields that are accessible with $getField."
				+ "<span class=\"script_code\">"
				+ "var field = $getField(\"FIELDNAME_HERE\");<br/><br/>"
				+ "// Bind Focus Lost Event<br/>"
				+ "field.bind(\"blur\", function () {<br/>"
				+ "~alert(\"Focus lost, with value: \" + field.val());<br/>"
				+ "});<br/>"
				+ "// Bind Change Event<br/>"
				+ "field.bind(\"change\", function () {<br/>"
				+ "~alert(\"Field edited, with value: \" + field.val());<br/>"
				+ "});"
				+ "</span>"
				+ "Typical Events:<br/>"
				+ "focus: Focus gained<br/>"
				+ "blur: Focus lost<br/>"
				+ "change: Changed<br/>"
				+ "dblclick: Double Click<br/>"
				+ "hover: Mouse overs over field<br/>"
				+ "keyup: Key pressed<br/>");
		
		// %1% is the number of scripts and %2% their names. For example, 2 gives "Delete the 2
		// Script(s)...".
		en.put("DeleteProjectScriptsCheckbox", "Delete the %1% Script(s) of this application: %2%");
		en.put("ScriptFontSizePlusTT", "Increase Font Size");
		en.put("ScriptFontSizeMinusTT", "Decrease Font Size");
		en.put("ScriptContextTT", "Is executed based on this view/record");
		// \n splits the notice into two lines after "new script".
		en.put("ScriptCopyInApplication", "Copy is created - Saving creates new script\n"
				+ "in the script directory of this application");
		en.put("SaveAndExecuteButtonTT", "Execute script now, for this view/record (Saves Script)");
		en.put("ScriptWaitForExecution", "Script is executed, please wait...<br/>(this script may take some time on first execution)");
		en.put("ScriptTypeJava", "Java (.java)");
		en.put("ScriptTypeGroovy", "Groovy (.groovy)");
		en.put("ScriptTypeJavascript", "Javascript (.js)");
		en.put("ScriptTypeSelection", "Script-Type (or from file name)");
		// (.*) is literal text meaning any ending. It is not read as a pattern here.
		en.put("ScriptTypeTemplate", "Template (.*)");
		en.put("ScriptAdd", "Add Script/Template");
		en.put("ScriptFilepath", "File Name/Path");
		
		// Every line of this header starts with //. That makes it comment syntax in Java, Groovy
		// and Javascript alike. A line added here without // would be read as code in whichever
		// language the new script uses. Lines are separated with \n, not a platform line ending.
		en.put("NewScriptJavaComment", ""
				+ "// Script Java/Groovy\n"
				+ "// Variables for page: RECORD, RECORDS, PAGE | RECORD.getValues(), PAGE.getGroups(), PAGE.isRecord ...\n"
				+ "// Read/Write: READ, WRITE, FILE | READ.getRecords(), WRITE.setValue(), WRITE.insertRecord(), FILE.temp() ...\n"
				+ "// Helper: TEMPLATE, ESCAPE, HTML | TEMPLATE.read(), ESCAPE.forJson(), HTML.toHtml() ...");
		
		// The header ends in two line breaks: one closing the last comment line and one more. As a
		// result, the script body starts after an empty line. The leading "" only lets each line
		// sit on its own source line and adds nothing to the value.
		en.put("NewScriptJsComment", ""
				+ "// Script Javascript\n"
				+ "// Functions Available: $value, $getValue, $setValue, $window, $getField, ...\n"
				+ "\n");
		en.put("ScriptButtonHelper3", "Object Information");
		// This uses the same &#92;n form as the template help. Each toString() line in the example
		// visibly ends in \n inside the shown code, rather than breaking the line in the Java
		// value.
		en.put("ScriptInfoHelper3", "<h2>toString() for objects and variables</h2>"
				+ "Objects and variables provide information to the content and available "
				+ "methods using toString()"
				+ "<span class=\"script_code\">// Examples for toString()<br/>"
				+ "String summary = \"\";<br/><br/>"
				+ "summary += RECORD.toString()+\"&#92;n\";<br/>"
				+ "summary += RECORDS.toString()+\"&#92;n\";<br/>"
				+ "summary += PAGE.toString()+\"&#92;n\";<br/><br/>"
				+ "summary += TEMPLATE.toString()+\"&#92;n\";<br/>"
				+ "summary += RESULT.toString()+\"&#92;n\";<br/><br/>"
				+ "summary += READ.toString()+\"&#92;n\";<br/>"
				+ "summary += WRITE.toString()+\"&#92;n\";<br/><br/>"
				+ "summary += UPLOADS.toString()+\"&#92;n\";<br/>"
				+ "summary += FILE.toString()+\"&#92;n\";<br/><br/>"
				+ "RESULT.set(summary);</span>");

		en.put("ExecuteScriptTT", "Execute Script: Java/Groovy");
		en.put("ScriptFilepathInfo", "With Ending (.java, .groovy, .js) or Selection Below");
		en.put("ScriptsApply", "Apply Scripts");
		en.put("ScriptsApplyInfo", "Groovy/Java: a) Run with \"Execute Script\" or b) as User Action (Button)"
				+ "\nJavascript: a) Run as User Action (Button) or b) add your Javascript-Code to form (User Action)"
				+ "\nTemplates: Readable from scripts Groovy/Java");
		en.put("ScriptEditFilenameTT", "Change file name (Click)");
		en.put("ScriptsIntroduction",
				"With scripts you create own functionality with a few lines of code (Individual Export, Import, Preparation, Changes, etc.).\n"
						+ "For commands available and examples use the direct help in the script editor or the reference in our Help-Center:");
		en.put("ScriptHelpCenterLink", "Help-Center (Online)...");
		en.put("ScriptHelpCenterLinkTarget", "https://www.vendor.example/en/help.html");
		en.put("HidePredefinedScripts", "Hide Predefined Scripts");

		en.put("ScriptResultUploads", "New uploads created by the script");
		// The 60 seconds here is fixed text. Any change to the actual timeout needs this sentence
		// changed as well.
		en.put("ScriptErrorTimeout", "The script execution needed to be stopped because it lasted to long (Timeout after 60 seconds)");
		en.put("ScriptResultFileInfos", "Files to be opened/edited");
		en.put("ShowExportInfo", "Export finished, the file will be opened now (Copying of the paths using the buttons below)");
		en.put("CopyToClipboard", "Copy to Clipboard");
		en.put("OrientationPortrait", "Portrait");
		en.put("OrientationLandscape", "Landscape");
		en.put("ExportOptionsTitle", "Title");
		en.put("OrientationAuto", "Auto");
		en.put("ExportFormatWord", "Paper Format (Word)");
		en.put("ExportBorders", "Borders (mm)");
		en.put("ExportOptions", "Export Options");
		en.put("ExportDefaultSheet", "letter");
		en.put("AttachmentsOrder", "Attachments");
		en.put("AttachmentsSetOrder", "Set Order");
		en.put("CanvasHeadingTitle", "Title");
		en.put("SelectColorNone", "Default");
		en.put("CanvasCustomColors", "Colors");
		en.put("CanvasColorScheme", "Color Scheme Selection");
		en.put("CanvasColorHeading", "Heading");
		en.put("CanvasColorContent", "Content");
		en.put("CanvasAdditionHeader", "Header");
		en.put("CanvasAdditionArea", "Area");
		en.put("CanvasAdditionType", "Type");
		en.put("GroupAdjustmentColorHeading", "Heading");
		en.put("GroupAdjustmentColorContent", "Content");
		en.put("L_ADJUST_GROUPS", "Set Group Color");
		en.put("GroupAdjustmentColor", "Color Scheme Selection");
		en.put("ViewTypeFiltered", "Use Filter");
		en.put("ViewSpecialType", "Type");
		en.put("ViewTypeContainer", "Add Manually");
		en.put("AdditionsAdd", "Add Caption");
		en.put("AdditionsAddEdit", "Add/Edit Caption");
		en.put("SelectColorCyan", "Cyan");
		en.put("SelectColorBrown", "Brown");
		en.put("SelectColorYellow", "Yellow");
		en.put("SelectColorOrange", "Orange");
		en.put("SelectColorGray", "Gray");
		en.put("SelectColorRed", "Red");
		en.put("SelectColorBlue", "Blue");
		en.put("SelectColorGreen", "Green");
		en.put("SelectColorBlue2", "Blue 2");
		en.put("SelectColorRed2", "Red 2");
		en.put("SelectColorGreen2", "Green 2");
		en.put("SelectColorCyan2", "Cyan 2");
		en.put("ExportUseTemplate", "Use Templates");
		en.put("ExportTemplateExcel", "Template Excel");
		en.put("ExportTemplateWord", "Template Word");
		en.put("ExportOptionsSavePreset", "Save");
		en.put("ExportOptionsReloadTemplates", "Read Templates Now");
		en.put("ExportOptionsReloadTemplatesTT", "Renew list of templates by reading the templates directory (path below)");
		en.put("ExportOptionsWordOrientationAuto", "For List: Landscape, For Details: Portrait");
		en.put("ExportOptionsSavedPresets", "Save/Load");
		en.put("ViewCategoryEntries", "List (Default)");
		en.put("ViewCategorySpecial", "Special");
		en.put("ViewArrangeAuto", "Automatic");
		en.put("ViewArrangeManual", "Free");
		en.put("ViewSectionAddNew", "New View");
		en.put("ViewSectionMisc", "Specification");
		en.put("ViewSectionSpecial", "Special");
		en.put("ViewTypeViewsArea", "Views");
		en.put("ViewCategory", "Type");
		en.put("ViewSelectionType", "Entries");
		en.put("ViewArrangeType", "Arrange");
		en.put("SeparatorAddBefore", "Before");
		en.put("SeparatorAddAfter", "Behind");
		en.put("L_ADD_SEPARATOR", "Add Separator");
		en.put("L_ADD", "Add");
		en.put("ViewSeparatorColorSelection", "Color Selection");
		en.put("ViewSeparatorCount", "Count");
		en.put("ViewSeparatorPosition", "Position");
		en.put("ViewSeparatorPositionInfo", "Before/After current view");
		en.put("ViewSeparatorColor", "Color");
		en.put("ExportOptionsResetPreset", "Reset");
		en.put("CanvasDistributeEntries", "Prevent Overlapps");
		en.put("PathDirectoryDoesNotExist", "this directory does not exist");
		en.put("CopiedToClipboard", "Copied to Clipboard");
		en.put("ViewSpecialTypeInfotext", "Overview of the Views, for Free Arrangement");
		en.put("ExportSheetWordTT", "Set paper size (only applied for Word-Export without own template)");
		en.put("ExportTemplateWordTT", "Use own Word-Document as template (Update list using button below)");
		en.put("ExportTemplateExcelTT", "Use own Excel-Document as template (Update list using button below)");
		en.put("Collocate", "Arrange");
		en.put("L_ADDITION_HEADER_NEEDS_TEXT", "A heading needs a title, please enter the title");
		en.put("Spanish", "Spanish");
		en.put("L_PATH_NEEDED", "Please specify the path the application will be stored in");
		en.put("LoadExistingDirectory", "Load Existing File in Directory");
		en.put("ProjectCannotOpenFile", "Cannot Open Application");
		en.put("ProjectCannotOpenFileInfo", ""
				+ "To open an application using drag-and-drop:\n"
				+ "\n"
				+ "Please drop a directory that contains a single application into the application window");
		en.put("MacAbout", "About %1%");
		en.put("MacPreferences", "Preferences");
		en.put("MacQuit", "Quit %1%");
		en.put("MacShowAll", "Show All");
		en.put("MacHideAll", "Hide Others");
		en.put("MacHideApplication", "Hide %1%");
		en.put("ShowPathDirectory", "Directory");
		en.put("ShowPathFile", "File");
		en.put("MacSelectDirectory", ""
				+ "Choose Directory: MacOS needs the selection of the directory\n"
				+ "that will contain the files of the application");
		en.put("L_FILENAME_WITHOUT_PATH", "The file name cannot contain path information, please enter only the file name");
		en.put("MacEnterFilename", "(optional) Specify the file name of the application. Please create only one application for a directory");
		en.put("InfotextStorageOfUploads", "(Uploads/attachments will be stored as files in the subdirectory \"uploads\")");
		en.put("HelpCenterOnline", "Help-Center (Online)");
		
		en.put("MacPreferencesNotAvailable", "Please create a application first, with this menu entry you change the preferences of an application");
		
		en.put("ExportFilename", "File");
		en.put("ExportDirectory", "Path");
		en.put("ExportChangeDirectory", "Change Export Directory");
		en.put("ExportFileOverwrite", "overwrite, if existing");
		en.put("ExportDirectoryTemp", "Temp-Directory");
		en.put("ExportFilenameAuto", "Default");
		en.put("ExportDirectoryNeeded", "Selection Pending");
		en.put("ExportFilenameEditTT", "Adjust file name for file export");
		en.put("ExportDirectoryEditTT", "Adjust target directory for file export");
		en.put("ExportDirectorySelectTT", "Select target directory for file export");
		en.put("AddOwnData", "Add Own Data");
		// Two slots: %1% is the application and %2% the storage location. The variant on the next
		// line has only the location, as %1%, since that application is new.
		en.put("AddNewContentStorageInformationAdd", "Adds a new table and form to the application %1%, Storage location: %2%");
		en.put("AddNewContentStorageInformationNew", "Adds a new table and form in a newly created application, Storage location: %1%");

		en.put("ViewsInConfiguration", "Views");
		en.put("ConfigForViewsInfo", "Apply configuration to specific views or to all if nothing selected");
		en.put("NoDelete", "Do not delete");
		en.put("L_FIND_DUPLICATES", "Find Duplicates");
		en.put("FindDuplicates", "Find Duplicates");
		en.put("FindDuplicatesIncludeEmpty", "Consider Empty Values");
		en.put("Duplicates", "Duplicates");
		en.put("NoDuplicates", "No Duplicates");
		en.put("SqlMsSqlDeprectated", "Please use another database the support for this database will end soon");
		en.put("L_COLUMN", "Column");
		en.put("FindDuplicatesInfo", "Duplicates found are marked in the table");
		en.put("ColorMagenta", "Magenta");
		en.put("ErrorSaveRecord", "An error occurred while saving the entry: %1%");
	}

}
