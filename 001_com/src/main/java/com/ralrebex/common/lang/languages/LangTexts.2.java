package com.ralrebex.common.lang.languages;

import java.util.HashMap;

/**
 * Holds the user-interface texts, keyed by a language-independent identifier, in one static map
 * per language. Keys are compared exactly, including case. HashMap.get returns null for a key that
 * was never put, so a key spelled differently here and at the call site yields no text rather than
 * an error.
 */
public class LangTexts {

	/** German entries */
	private static HashMap<String, String> de = new HashMap<>();
	/**
	 * Fills the German map. The map is created empty when the class loads and stays empty until
	 * this method runs, so any lookup made earlier finds nothing. HashMap.put replaces the value
	 * of a key that is already present, so if a key appeared twice only the later line would
	 * count. Apart from that, the order of the lines has no effect. Running the method again
	 * rewrites the same values. The map is a plain HashMap without locking, so filling it must be
	 * finished before other threads read from it.
	 */
	private static void init_de() {
		de.put("CreateButton", "Anlegen");
		de.put("AddButton", "Hinzufügen");
		de.put("ListButton", "Tabellenanzeige");
		de.put("EditButton", "Bearbeiten");
		de.put("DeleteButton", "Löschen");
		de.put("ShowButton", "Ansicht");
		de.put("HistoryButton", "Änderungsprotokoll");
		de.put("CancelButton", "Abbrechen");
		de.put("DeleteButtonTT", "Löschen");
		de.put("SearchButtonTT", "Suche...");
		de.put("ExportButtonTT", "Exportieren...");
		de.put("ColorizeDialogButtonTT", "Einfärben (Dialog)...");
		de.put("ColorizeButtonTT", "Einfärben...");
		de.put("QuickAddButtonTT", "Schnell anlegen...");
		de.put("EditInGridButtonTT", "In Grid bearbeiten...");
		de.put("CreateViewTT", "Ansicht anlegen");
		de.put("ChangeTableTitleTT", "Titelbereich ändern...");
		de.put("ColorizeFieldsTT", "Felder einfärben...");
		de.put("ShowIconsTT", "Icons anzeigen...");
		de.put("AddLinksTT", "Verlinkung hinzufügen...");
		de.put("GoBack", "Zurück");
		de.put("ManageProject", "Inhalte verwalten");
		de.put("ColorizeInfotext", "Markierung mit Farbe:");
		de.put("ExportToInfotext", "Export nach:");
		de.put("CreateViewTitle", "Ansicht anlegen");
		de.put("NoProjectOpened", "(Keine Anwendung geöffnet)");
		de.put("GotoEditTablePage", "Mit Tabelle starten");
		de.put("GotoEditDetailsPage", "Details bearbeiten");
		de.put("DetailsAddSectionTitle", "Abschnitt hinzufügen");
		de.put("DetailsAddFieldTitle", "Feld hinzufügen");
		de.put("MenuBack", "Zurück");
		de.put("MenuForward", "Vorwärts");
		de.put("MenuGotoSection", "Gehe zu");
		de.put("L_DRAG_DROP_CANCEL", "[Abbrechen]");
		// The angle brackets are literal characters of the label. If this text is placed into
		// HTML, they have to be escaped, or they read as a tag.
		de.put("InfoSorting", "<Sortierung>");
		de.put("InfoFiltering", "<Filter>");
		de.put("InfoGrouping", "<Gruppen>");
		// The underscore is part of the stored label. Its position differs between entries
		// (A_nwendung has it before the n), so it is not a fixed prefix that can be stripped.
		de.put("MenuFile", "_Datei");
		de.put("MenuEdit", "_Bearbeiten");
		de.put("MenuView", "_Ansicht");
		de.put("MenuProject", "A_nwendung");
		de.put("MenuExtras", "_Extras");
		de.put("MenuHelp", "_Hilfe");
		de.put("StartPage", "Startseite");
		de.put("OpenCurrentProject", "Aktuelle Anwendung öffnen");
		de.put("MyProjects", "Meine Anwendungen");
		de.put("OpenServerProject", "Serverprojekt öffnen");
		de.put("AppExit", "Beenden");
		de.put("PasteFile", "Einfügen: Datei/Grafik");
		de.put("Reload", "Neu laden");
		de.put("Find", "Suchen");
		de.put("Fullscreen", "Vollbild");
		// %1% marks where the first inserted value goes; German word order puts it first here.
		// With Kunden as the value, the text reads "Kunden öffnen".
		de.put("OpenProject", "%1% öffnen");
		de.put("ProjectSettings", "Einstellungen");
		de.put("DataType", "Tabelle");
		de.put("Form", "Formular");
		de.put("EditInTable", "In Tabelle bearbeiten");
		de.put("Export", "Exportieren");
		de.put("MSWord", "Microsoft Word");
		de.put("MSExcel", "Microsoft Excel");
		de.put("MSWordList", "Word: Liste");
		de.put("MSExcelList", "Excel: Liste");
		de.put("MSWordDetails", "Word: Detailansicht");
		de.put("MSExcelDetails", "Excel: Detailansicht");
		de.put("TableView", "Tabellenansicht");
		de.put("BlockViewTileWithImage", "Blockansicht: quadratisch");
		de.put("BlockViewBigRect", "Blockansicht: groß");
		de.put("BlockViewVerticalRect", "Blockansicht: vertikal");
		de.put("Design", "Design");
		de.put("Manage", "Verwalten");
		de.put("AddView", "Ansicht hinzufügen");
		de.put("DeleteView", "Ansicht löschen");
		de.put("Arrange", "Reihenfolge ändern");
		de.put("Language", "Sprache");
		de.put("German", "Deutsch");
		de.put("English", "Englisch");
		de.put("About", "Über RalreBex");
		de.put("Sourcecode", "Quellcode");
		de.put("SourcecodeStructure", "Quellcode-Struktur");
		de.put("SourcecodeStructureFull", "Sourcecode-Struktur Vollständig");
		de.put("Move", "Verschieben");
		de.put("Remove", "Entfernen");
		de.put("DetailSearch", "Detailsuche");
		de.put("Configuration", "Konfiguration");
		de.put("ChangeHistory", "Änderungshistorie");
		de.put("Dynamic", "Dynamik");
		de.put("Views", "Ansichten");
		de.put("Details", "Details");
		de.put("WorkingDir", "Arbeitsverzeichnis");
		de.put("ManageWorkingDir", "Arbeitsverzeichnis verwalten");
		de.put("AddNewContent", "Neue Inhalte hinzufügen");
		de.put("Project", "Anwendung");
		de.put("Module", "Modul");
		de.put("NavigationText", "Text für Menüpunkt");
		de.put("Customize", "Anpassen");
		de.put("LoadExistingFile", "Existierende Datei öffnen");
		de.put("ModulesInProject", "Module in Anwendung");
		de.put("ModifyModule", "Modul anpassen");
		de.put("ConfirmDeleteQuestion", "Tatsächlich löschen?");
		de.put("ChangeStorageType", "Speicherart ändern");
		de.put("Add", "Hinzufügen");
		de.put("Delete", "Löschen");
		de.put("MultiSelection", "Mehrfachauswahl");
		de.put("OpenedRecently", "Zuletzt geöffnet");
		de.put("MyProjectsDirectories", "Meine Anwendungen");
		de.put("FilePath", "Pfad");
		de.put("SetWorkingDir", "Arbeitsverzeichnis festlegen");
		de.put("DialogOk", "Ok");
		de.put("DialogCancel", "Abbrechen");
		de.put("DialogReset", "Zurücksetzen");
		de.put("DeleteActionForUploads", "Löschaktion für Uploads");
		de.put("Yes", "Ja");
		de.put("No", "Nein");
		de.put("DeleteModuleQuestion", "Modul tatsächlich löschen?");
		de.put("Settings", "Einstellungen");
		de.put("MyData", "Meine Daten");
		de.put("SaveIn", "Speichern in");
		de.put("FileOrDirectory", "Datei/Verzeichnis");
		de.put("TitleOrName", "Titel/Name");
		de.put("TechnicalName", "Technischer Name");
		de.put("AddNew", "Festlegen");
		de.put("FormDraftLine", "Formular entwerfen");
		de.put("FormDraftInfo", "Erstellt ein Formular mit verschiedenen Feldern, empfohlen für umfangreiche Datensätze.");
		de.put("TableDraftLine", "Mit Tabelle beginnen");
		de.put("TableDraftInfo", "Erstellt eine Tabelle aus Spalten und Zeilen, empfohlen für einfache Datensätze.");
		de.put("SaveButton", "Speichern");
		// The escaped quotes put literal double quotes around the inserted value. With X as the
		// value, the text reads Zu "X" wechseln.
		de.put("OpenPersonalProject", "Zu \"%1%\" wechseln");
		de.put("Year", "Jahr");
		de.put("Month", "Monat");
		de.put("Week", "Woche");
		de.put("Day", "Tag");
		de.put("Hour", "Stunde");
		de.put("Minute", "Minute");
		// Lowercase "absteigend". L_DESCENDING, Ascending and DescendingH hold capitalized forms
		// under other keys.
		de.put("Descending", "absteigend");
		de.put("Title", "Titel");
		// The allowed characters are plain text. They are not built from any rule in this class,
		// so a different rule needs this text edited too.
		de.put("L_ENTER_VALID_NAME", "Bitte vergebene Sie einen Namen mit den gültigen Zeichen: a-z, A-Z, 0-9, _");
		de.put("File", "Datei");
		de.put("StorageXMLFile", "Anwendung XML-Datei");
		de.put("StorageXMLFiles", "XML-Dateien");
		de.put("StorageBinary", "Anwendung APPL-Datei");
		de.put("StorageExcel", "Excel-Datei");
		de.put("StorageSql", "SQL-Datenbank");
		de.put("Directory", "Verzeichnis");
		de.put("ValidNameInfotext", "Erlaubte Zeichen in Bezeichner: a-z, A-Z, 0-9, Unterstrich");
		de.put("SaveAs", "Speichern unter");
		de.put("SaveTypesAs", "Inhalte speichern unter");
		de.put("OpenFile", "Öffnen");
		de.put("L_EDIT", "Bearbeiten");
		de.put("L_DELETE", "Löschen");
		de.put("L_NEW", "Neu");
		de.put("L_SELECT_ALL", "Alle auswählen");
		de.put("L_SELECT_GROUP", "Gruppe auswählen");
		de.put("L_INVERT_SELECTION", "Auswahl umkehren");
		de.put("L_EDIT_VALUES", "Bearbeiten");
		de.put("Start", "Start");
		de.put("New", "Neu");
		de.put("Choose", "Auswählen");
		de.put("WorkingDirectoryPrefix", "Bitte legen Sie hier fest, in welchem Verzeichnis Daten und Konfiguration (inkl. Uploads) gespeichert werden sollen:");
		de.put("WorkingDirectorySuffix", "Wenn Sie bereits eine existierende Konfiguration haben und diese importieren können, können Sie das bestehende Verzeichnis hier auswählen.");
		de.put("L_ERROR_CHOOSE_WORKING_DIR", "Bitte wählen Sie ein Arbeitsverzeichnis aus.");
		de.put("Exclamation", "Hinweis");
		de.put("ProjectBasicSettings", "Grundeinstellungen Anwendung");
		de.put("SettingsCurrentProject", "Einstellungen zur aktuellen Anwendung");
		de.put("ProjectConfiguration", "Anwendung");
		de.put("BasicSettings", "Grundeinstellungen");
		de.put("CloseButton", "Schließen");
		de.put("NoProjectsExisting", "(es existieren noch keine Anwendungen in diesem Pfad)");
		de.put("AddContent", "Inhalt hinzufügen");
		de.put("ModifiyList", "Liste anpassen");
		de.put("ModifyBlocks", "Anzeigelayout");
		de.put("NoConfigurationExists", "Keine Konfiguration geladen");
		de.put("WorkingDirInfotext", "Im Arbeitsverzeichnis werden alle Konfigurationsdaten, Daten und Uploads abgelegt. (davon abweichende Konfiguration zusätzlich möglich)");
		de.put("MoveWorkingDirectory", "Arbeitsverzeichnis verschieben");
		de.put("Edit", "Bearbeiten");
		de.put("DirectoryConsistsOf", "Das aktuelle Verzeichnis besteht aus");
		de.put("Directories", "Verzeichnissen");
		de.put("Files", "Dateien");
		de.put("MetabyteFileSize", "MB (Dateigröße)");
		de.put("MoveWorkingDir", "Arbeitsverzeichnis verschieben");
		de.put("SetNewWorkingDir", "Neues Arbeitsverzeichnis festlegen");
		de.put("ChooseNewWorkingDir", "Bitte wählen Sie hier das neue Arbeitsverzeichnis");
		de.put("MoveWorkingDirInfotext", "Die gesamte Konfiguration wird von dem bisherigen Verzeichnis in das neue Verzeichnis verschoben.");
		de.put("FormConfigButton", "Formulareditor");
		de.put("ModifyTitleText", "Titelzeile anpassen");
		de.put("ModifyBlockLayout", "Layout anpassen");
		de.put("ChooseBlockVariant", "Blockvariante wählen");
		de.put("TimeYear", "Jahr");
		de.put("TimeMonth", "Monat");
		de.put("TimeDay", "Tag");
		de.put("TimeHour", "Stunde");
		de.put("TimeWeek", "Woche");
		de.put("TimeMinute", "Minute");
		de.put("TimeSecond", "Sekunde");
		de.put("TimeYears", "Jahre");
		de.put("TimeMonths", "Monate");
		de.put("TimeDays", "Tage");
		de.put("TimeWeeks", "Wochen");
		de.put("TimeHours", "Stunden");
		de.put("TimeMinutes", "Minuten");
		de.put("TimeSeconds", "Sekunden");
		de.put("TimeToday", "Heute");
		de.put("TimeNow", "Jetzt");
		de.put("TimeYesterday", "Gestern");
		de.put("TimeTomorrow", "Morgen");
		de.put("TimeDayBeforeYesterday", "Vorgestern");
		de.put("TimeDayAfterTomorrow", "Übermorgen");
		de.put("TimeIn", "In");
		de.put("TimeBefore", "Vor");
		de.put("L_DUPLICATE_RECORDS", "Duplizieren");
		de.put("ModifyComment", "Kommentar bearbeiten");
		de.put("Duplicate", "Duplizieren");
		de.put("ViewSelection", "Auswahl");
		de.put("Sorting", "Sortierung");
		de.put("Filter", "Filter");
		de.put("Grouping", "Gruppierung");
		de.put("ViewFromSelectionH", "Ansicht von Auswahl");
		de.put("ViewFromSelectionTT", "Erstellt eine Ansicht, die alle aktuell selektierten Einträge enthält");
		de.put("NewViewH", "Neue Ansicht");
		de.put("NewViewTT", "Erstellt eine neue Ansicht anhand der aktuellen Listeneinstellungen");
		de.put("EditViewSettingsTitle", "Anzeigeeinstellungen bearbeiten");
		de.put("EditViewSettingsH", "Ansicht bearbeiten");
		de.put("EditViewSettingsTT", "Aktuelle Ansichtseinstellungen anpassen");
		de.put("DeleteViewTT", "Löscht die aktuelle Ansicht");
		de.put("ModifyTitleTextTT", "Ändert den Tabellentitel");
		de.put("ExportWord", "Word-Export");
		de.put("ExportExcel", "Excel-Export");
		de.put("ImportXml", "XML-Daten importieren");
		de.put("ImportXmlTT", "Importieren von Einträgen aus XML");
		de.put("ExportImport", "Export/Import");
		de.put("Misc", "Sonstiges");
		de.put("Debug", "Debug");
		de.put("DeletePersonalData", "Persönliche Daten löschen...");
		de.put("AddToContainerList", "Zu Auflistung hinzufügen/aus Auflistung löschen");
		// Same placeholder use in all three container entries: %1% is the list name in quotes.
		de.put("RemoveFromContainerList", "Aus Auflistung \"%1%\" entfernen");
		de.put("AddToContainerListParam", "Zu Auflistung \"%1%\" hinzufügen");
		de.put("RemoveAndAddToContainerList", "Aus aktueller Auflistung entfernen und zu \"%1%\" hinzufügen");
		de.put("Notifications", "Meldungen");
		de.put("System", "System");
		de.put("DeleteAll", "Alle löschen");
		de.put("SystemInformation", "Systeminformation");
		// Two placeholders: %1% is the command and %2% is its source. Each number stands for its
		// own value.
		de.put("CommandFileExecuted", "Kommando wurde ausgeführt: %1%, Quelle: %2%");
		de.put("ShowPageHeader", "Titelzeile anzeigen");
		de.put("HidePageHeader", "Titelzeile verbergen");
		de.put("ExportAsText", "Als Text exportieren");
		// \n\n leaves a blank line between the sentence and the directory line. %1% is shown
		// inside literal double quotes.
		de.put("InvalidDirectory", "Das ausgewählte Verzeichnis ist ungültig, bitte wählen Sie erneut ein Verzeichnis aus.\n\nVerzeichnis: \"%1%\"");
		// %1% is the file name in quotes and %2% its size. The text after the colon starts on a
		// new line.
		de.put("ExecuteCommandError", "Das Kommando konnte nicht ausgeführt werden:\nDatei: \"%1%\", Größe: %2%");
		de.put("BlockViewTaskItem", "Aufgabenkarten");
		de.put("L_EDIT_VALUE_H", "Wert bearbeiten");
		de.put("ArrangeGroupsHorz", "In Spalten");
		de.put("ItemSizeMedium", "Normal");
		de.put("ItemSizeSmall", "Klein");
		de.put("ItemSizeCompact", "Kompakt");
		de.put("PageLayout", "Seitenaufbau");
		de.put("ItemType", "Darstellung");
		de.put("ItemTypeBlocks", "Blöcke");
		de.put("ItemTypeImage", "Grafik");
		de.put("ItemImageShow", "Grafik anzeigen");
		de.put("ItemImageHide", "Grafik nicht anzeigen");
		de.put("ItemSizeLine", "Zeile");
		de.put("MenuNew", "Neu");
		de.put("StartNewWorkspaceH", "Neuen Arbeitsbereich beginnen");
		de.put("StartNewInfo", "Legt einen neuen Arbeitsbereich fest, in dem alle weiteren Einstellungen und Inhalte gespeichert werden. Dies kann a) Im Benutzerprofilverzeichnis b) in einer Datei und c) in einem Verzeichnis sein.");
		de.put("Storage", "Speicherung");
		de.put("UserProfileDirectory", "Benutzerprofilverzeichnis");
		de.put("StartNewCreateWorkspaceDirectory", "Das folgende Verzeichnis wird als Arbeitsbereich neu angelegt");
		de.put("RenameType", "Tabelle umbenennen");
		de.put("CssModifications", "CSS-Anpassungen");
		de.put("L_ARRANGE_GROUPS", "Gruppenreihenfolge festlegen...");
		de.put("EditTextH", "Text bearbeiten");
		de.put("ViewExistsError", "Eine Ansicht mit diesem Namen existiert bereits. Bitte ändern Sie den eingegebenen Namen.");
		de.put("ArrangeModulesH", "Modulreihenfolge festlegen");
		de.put("OneBelowTheOther", "Untereinander");
		de.put("Group", "Gruppe");
		de.put("Display", "Anzeige");
		de.put("Zoom", "Zoom");
		de.put("EditListLayout", "Tabellenanzeige");
		de.put("FormPreviewH", "Formularvorschau");
		de.put("AddFormField", "Formularfelder hinzufügen");
		de.put("EditFormFields", "Formularfelder bearbeiten");
		de.put("MoveUp", "Nach oben verschieben");
		de.put("MoveDown", "Nach unten verschieben");
		de.put("PreviousGroup", "Vorherige Gruppe");
		de.put("NextGroup", "Nächste Gruppe");
		// The L_FIELD_ entries repeat the texts of the Field… entries further down. For example,
		// L_FIELD_CHECKBOX and FieldCheckbox both read "Kontrollkästchen". They are separate keys,
		// so a wording change must be made in both.
		de.put("L_FIELD_TEXT_FIELD", "Textfeld (einzeilig)");
		de.put("L_FIELD_TEXT_AREA", "Textfeld (mehrzeilig)");
		de.put("L_FIELD_SELECTION_LIST", "Auswahl (Dropdown)");
		de.put("L_FIELD_DATE_FIELD", "Datum");
		de.put("L_FIELD_CHECKBOX", "Kontrollkästchen");
		de.put("L_FIELDS_SELECTION", "Auswahl");
		de.put("L_FIELDS_TEXT_FIELDS", "Texteingabe");
		de.put("L_FIELD_TEXTS", "Textliste");
		de.put("L_FIELD_MULTI_SELECTION_CHECKBOXES", "Mehrfachauswahl (Kontrollkst.)");
		de.put("L_FIELD_VALUE_LIST", "Werteliste");
		de.put("L_FIELDS_SELECTED", "Häufig genutzt");
		de.put("L_FIELD_SELECTION_RADIOBUTTONS", "Auswahl (Radio Buttons)");
		de.put("L_FIELD_POINTS_SELECTION", "Wertung");
		de.put("L_FIELD_ICON", "Icon");
		de.put("L_FIELD_TIME_FIELD", "Uhrzeit");
		de.put("L_FIELD_UPDATED", "Zuletzt geändert (automatisch)");
		de.put("L_FIELD_CREATED", "Erstellt (automatisch)");
		de.put("L_FIELD_FILE", "Grafik/Dateiupload");
		de.put("L_FIELD_WEBLINK", "Link");
		de.put("L_FIELD_EXTERNALS", "Datei/Link/URL");
		de.put("L_FIELDS_SHOW", "Anzeige/Sonstiges");
		de.put("L_FIELD_TEXT", "Überschrift/Text");
		de.put("L_FIELD_ID_DISPLAY", "ID-Anzeige");
		de.put("L_FIELD_CHANGE_HISTORY", "Änderungsprotokoll");
		de.put("L_FIELD_COMMENTS", "Kommentarbereich");
		de.put("LayoutSetting", "Layouteinstellung");
		de.put("DataTypeLabels", "Bezeichner anpassen");
		de.put("L_FIELD_MULTI_SELECTION_LIST", "Mehrfachauswahl (Liste)");
		de.put("AddFieldBefore", "Feld vorher einfügen");
		de.put("AddField", "Feld hinzufügen");
		de.put("AddSection", "Abschnitt hinzufügen");
		de.put("SetWidthOneColumn", "Breite: einspaltig");
		de.put("SetWidthTwoColumns", "Breite: zweispaltig");
		de.put("SetWidthThreeColumns", "Breite: dreispaltig");
		// L_CONFIRM_DELETE_ROWS holds the same sentence. With 3 as the value, this reads "Möchten
		// Sie die ausgewählten 3 Einträge löschen?".
		de.put("ConfirmDeleteSelectedRecords", "Möchten Sie die ausgewählten %1% Einträge löschen?");
		de.put("Search", "Suche");
		de.put("Found", "Gefunden");
		de.put("L_NEW_IN_DIALOG", "Neu (Dialog)");
		de.put("PopupEditMode", "Art der Bearbeitung");
		de.put("PopupUseTemplate", "Vorlage übernehmen");
		// The \n escapes break the popup text into lines. The lines that start with "- " form a
		// short list.
		de.put("PopupUseTemplateText", "Noch schneller geht es mit\nvorbereiteten Vorlagen:\n- Personenliste,\n- Hotels,\n- ...");
		de.put("PopupEditModeText", "Bitte wählen Sie hier die Variante, die am Besten zu Ihrem Anwendungsfall passt.");
		de.put("Help", "Hilfe");
		// The value is an HTML fragment with <h2>, <br/> and <strong> tags. It only reads
		// correctly when rendered as HTML, and any text added must escape < and &.
		de.put("EditFormHelp", "<h2>Formularentwurf</h2>Hiermit erstellen Sie ein neues Formular in der aktuellen Anwendung<br/><br/><strong>Formularfelder</strong> haben Feldtypen, Beschriftung und einen internen Namen<br/><strong>Einstellungen zum Layout</strong> legen die Anordnung der Felder fest<br/><strong>Eine Vorschau</strong> wird am Ende angezeigt");
		de.put("EditDetailsPlaceholder", "Hier einfügen");
		de.put("ChangedRecentlyMe", "Zuletzt geändert (von mir)");
		de.put("Created", "Erstellt");
		de.put("Changed", "Geändert");
		de.put("Deleted", "Gelöscht");
		// The Lowercase entries differ from their capitalized counterparts only in the first
		// letter, for example DeletedLowercase "gelöscht" versus Deleted "Gelöscht".
		de.put("MoreLowercase", "mehr");
		de.put("OpenedOrChangedRecently", "Zuletzt geöffnet/Zuletzt geändert");
		de.put("DebugWindow", "Debug-Fenster anzeigen");
		de.put("ChangedRecentlyProject", "Zuletzt geändert (Anwendung)");
		de.put("DeletedLowercase", "gelöscht");
		// %1% is the table name in parentheses.
		de.put("RecordDoesNotExist", "Der angeforderte Datensatz existiert nicht. (Tabelle: %1%)");
		de.put("ResetLowercase", "zurücksetzen");
		de.put("DisplayAndZoom", "Anzeige");
		de.put("EditTableSettingsTitle", "Tabelleneinstellungen");
		de.put("EditTableSettingsH", "Tabelleneinstellungen");
		de.put("EditTableSettingsTT", "Einstellungen zur Anzeige der Tabelle (z.B. Summenzeile)");
		de.put("Of", "von");
		de.put("NotAvailableInWeb", "Diese Funktion ist im Webinterface nicht verwendbar.");
		de.put("FileUploads", "Dateiuploads");
		de.put("AddAttachment", "Anhang hinzufügen");
		de.put("UploadFile", "Datei hochladen");
		de.put("Attachments", "Anhänge");
		de.put("RemoveAllH", "Alle entfernen");
		de.put("EditInGrid", "In Raster bearbeiten");
		de.put("L_OPENED_CHANGED_RECENTLY", "Zuletzt geöffnet/geändert");
		de.put("DeleteAttachmentConfirm", "Möchten Sie diesen Anhang tatsächlich löschen?");
		de.put("EditAttachment", "Anhang bearbeiten");
		de.put("EditAttachmentInfo", "Daten zum Anhang bearbeiten");
		de.put("Comments", "Kommentare");
		de.put("NoComments", "Keine Kommentare vorhanden");
		de.put("CommentAction", "Kommentieren");
		de.put("Comment", "Kommentar");
		de.put("Anonymous", "Anonym");
		de.put("AddCommentButton", "Kommentar hinzufügen");
		de.put("AddCommentAuthorHint", "Trag hier bitte Deinen Namen/Dein Pseudonym ein. Fakenamen sind ausdrücklich erlaubt.");
		de.put("Author", "Dein Name");
		de.put("Apply", "Übernehmen");
		de.put("L_SAVE_BUTTON_LABEL_DEFAULT", "Speichern");
		de.put("ExitConfiguration", "Einstellungen verlassen");
		de.put("NotDeletableTitle", "Nicht löschbar");
		de.put("LastViewDeletableError", "Dies ist die letzte Ansicht im Modul, sie kann nicht gelöscht werden.");
		de.put("By", "von");
		de.put("None", "kein");
		de.put("L_RESERVED_NAMES", "Der Name wurde angepasst weil die Eingabe einem für das System reservierten Namen entsprach.");
		de.put("L_NAME_EXISTS", "Dieser Feldname ist bereits vergeben, bitte wählen Sie einen anderen Feldnamen.");
		de.put("L_ENTER_VALID_NUMBER", "Bitte geben Sie eine gültige Zahl in das folgende Feld ein");
		de.put("L_NAME", "Name");
		de.put("L_SELECT_REFERENCE_TARGET", "Bitte wählen Sie etwas bei \"Auswahl von\" aus");
		de.put("AddSubtype", "Untertabelle hinzufügen");
		de.put("EditUserActions", "Benutzeraktionen");
		// The lone % is not of the %n% form used by the placeholder entries. It is simply the
		// percent sign after 100.
		de.put("ZoomDefault", "Zoom: 100%");
		de.put("SetFilter", "Filter einstellen");
		de.put("Summary", "Zusammenfassung");
		de.put("FilterDeactivated", "deaktiviert");
		de.put("FilterEquals", "ist gleich");
		de.put("FilterContains", "enthält");
		de.put("NewInTableTT", "Mehrere neue Einträge hinzufügen");
		de.put("SingleLineTextField", "Textfeld (einzeilig)");
		de.put("MultiLineTextField", "Textfeld (mehrzeilig)");
		de.put("AddInTable", "In Tabelle hinzufügen");
		de.put("AddInTableDialog", "In Tabelle hinzufügen (Dialog)");
		de.put("NavigationStructure", "Struktur");
		de.put("NavigationAsPrimaryItem", "In Navigation zeigen");
		de.put("NavigationPublished", "Freigaben");
		de.put("Creator", "Ersteller");
		de.put("AddGroup", "Gruppe hinzufügen");
		de.put("L_YES", "ja");
		de.put("L_NO", "nein");
		de.put("L_EXPAND_MENU", "Ausklappmenü");
		de.put("FilterRange", "in Wertebereich");
		de.put("L_ALL_VIEWS", "Alle Ansichten");
		de.put("L_NAVIGATION", "Navigation");
		de.put("L_ARRANGE_VIEWS", "Navigation anpassen");
		de.put("L_MODULE_ORDER", "Modulreihenfolge");
		de.put("L_EDIT_VIEW", "Ansicht bearbeiten");
		// Three separate full stops, not a single ellipsis character.
		de.put("L_DOTS", "...");
		// L_CONFIRM_CHANGES_TITLE and L_CHANGES_PRESENT_CONFIRM further down repeat these two
		// texts under different keys.
		de.put("ChangesPresentTitle", "Änderungen vorhanden");
		de.put("ChangesPresentConfirm", "Es sind noch nicht gespeicherte Änderungen vorhanden. Änderungen verwerfen und fortfahren?");
		de.put("L_CONFIRM_DELETE_ROWS", "Möchten Sie die ausgewählten %1% Einträge löschen?");
		de.put("L_CONFIRM_DELETE_ROW", "Möchten Sie diesen Eintrag löschen?");
		de.put("L_RELOAD_PAGE", "Seite neu laden");
		de.put("ModifyDisplayConfigMain", "Design");
		de.put("Columns", "Spalten");
		de.put("SortOrderH", "Sortierreihenfolge");
		de.put("AddSortCriteriaTT", "Klick: Hinzufügen/Entfernen; Drag/Drop: Umsortieren wenn ausgewählt");
		de.put("SubitemShow", "anzeig.");
		de.put("SubitemEdit", "bearb.");
		de.put("SubitemDelete", "entf.");
		de.put("PleaseConfirmH", "Bitte bestätigen");
		de.put("ConfirmDeleteRecord", "Möchten Sie diesen Eintrag löschen?");
		de.put("RecordIsDeleted", "Dieser Eintrag wird gelöscht");
		de.put("L_DELETE_FIELD_H", "Feld löschen");
		de.put("L_DELETE_SECTION_H", "Abschnitt löschen");
		de.put("L_EDIT_TABS_H", "Tabs hinzufügen/bearbeiten");
		de.put("L_EDIT_TAB_H", "Tab bearbeiten");
		de.put("L_DELETE_TABS_H", "Tabbereich löschen");
		de.put("L_DELETE_TAB_H", "Tab löschen");
		de.put("L_EDIT_SECTION_H", "Abschnitt hinzufügen/bearbeiten");
		de.put("L_EDIT_FIELD_H", "Feld hinzufügen/bearbeiten");
		de.put("L_EDIT_SUBTYPE_H", "Untertabelle hinzufügen/bearbeiten");
		de.put("L_DELETE_SUBTYPE_H", "Untertabelle löschen");
		de.put("KeyShift", "Umschalt");
		de.put("KeyCtrl", "Steuerung");
		de.put("SearchResult", "Suchergebnis");
		de.put("EditTableInteractionSettingsH", "Tabellenverhalten");
		de.put("EditTableInteractionSettingsTT", "Interaktionsverhalten der Tabellen anpassen");
		de.put("L_EDIT_IN_DIALOG", "Bearbeiten in Dialog");
		de.put("UserProfile", "Profil");
		de.put("Login", "Login");
		de.put("LoginUsername", "Benutzername");
		de.put("LoginPassword", "Passwort");
		de.put("ManageUsers", "Benutzerverwaltung");
		de.put("User", "Benutzer");
		de.put("StartNew", "Neu beginnen");
		de.put("OtherProjectsH", "Anwendungen");
		de.put("ProjectContents", "Inhalte");
		de.put("Create", "Anlegen");
		de.put("Users", "Benutzer");
		de.put("Roles", "Rollen");
		de.put("DateField", "Datum");
		de.put("ValuesControlText", "Texteingabe");
		de.put("ValuesControlList", "Einzelwerte");
		de.put("AddAsAttachment", "Als Anhang hinzufügen");
		de.put("FromClipboard", "Aus Zwischenablage");
		de.put("TableDraft", "Tabellenentwurf");
		de.put("FormDraft", "Formularentwurf");
		de.put("FilterIsNot", "ist ungleich");
		de.put("FilterEqualGreater", "größer oder gleich");
		de.put("FilterEqualSmaller", "kleiner oder gleich");
		de.put("FilterGreater", "größer als");
		de.put("FilterSmaller", "kleiner als");
		de.put("AddTabs", "Tabbereich hinzufügen");
		// A shorter pattern than FormatDatePicker, with one letter per date part. The Year4Digit
		// variant further down differs only by one extra y. Both are pattern data, not
		// translatable text.
		de.put("FormatDatePickerValidation", "d.m.y");
		// This pattern uses lowercase mm for the month, so it does not follow Java date-pattern
		// syntax. In a Java pattern, mm means minutes. The Java-style patterns are
		// FormatDatePickerParse and FormatDatePickerJavaFormat, and the two kinds cannot be
		// swapped. Like the other FormatDatePicker entries, this value is pattern data, not
		// wording, and must keep its letters and dots exactly.
		de.put("FormatDatePicker", "dd.mm.yy");
		de.put("Content", "Inhalt");
		de.put("L_DELETE_VIEW", "Ansicht löschen");
		de.put("L_ADD_VIEW", "Ansicht hinzufügen");
		de.put("L_MODIFY_TITLE_TEXT", "Titelzeile anpassen");
		de.put("ResetSorting", "Sortierung zurücksetzen");
		de.put("ConfigureSorting", "Sortierung konfigurieren");
		de.put("ResetFilter", "Filter zurücksetzen");
		de.put("ConfigureFilter", "Filter konfigurieren");
		de.put("ResetGrouping", "Gruppierung zurücksetzen");
		de.put("ConfigureGrouping", "Gruppierung konfigurieren");
		de.put("L_DELETE_COMMENT", "Hinweis löschen");
		de.put("L_DETAIL_SEARCH", "Detailsuche");
		de.put("L_EDIT_COMMENT", "Hinweis bearbeiten");
		de.put("L_CUSTOMIZE", "Anpassen");
		de.put("L_ADD_FIELD", "Feld hinzufügen");
		de.put("L_MODIFY_CONTENTS", "Inhalte anpassen");
		de.put("L_VISIBLE_COLUMNS", "Sichtbare Spalten");
		de.put("L_CONFIRM_CANCEL_PAGE", "Die vorgenommenen Änderungen/Eingaben werden nicht gespeichert und gehen verloren. Bitte bestätigen Sie das Verlassen der Seite wenn Sie sicher sind.");
		de.put("UserPreferences", "Persönliche Einstellungen");
		de.put("SetFilterConfiguration", "Filterung festlegen");
		de.put("SetGroupConfiguration", "Gruppierung festlegen");
		de.put("SetSortConfiguration", "Sortierung festlegen");
		de.put("Question", "Frage");
		de.put("TechnicalError", "Technischer Fehler");
		de.put("L_FIELD_TEXT_PATTERN", "Textanzeige/Link (ersetzt)");
		de.put("L_FIELD_SELECTION_BUTTONS", "Auswahl (Buttons)");
		de.put("Preview", "Vorschau");
		// %date% and %dateandtime% are named tokens inside a hint text. They are not positional
		// placeholders like %1%.
		de.put("TitleDescriptionInfo", "Beschreibung (Platzhalter: %date%, %dateandtime%)");
		// %1% is the name of the mandatory field in quotes.
		de.put("L_MANDATORY_VALUE_MISSING", "Bitte geben Sie einen gültigen Wert in das Pflichtfeld ein: \"%1%\"");
		// %1% is the number of input errors.
		de.put("L_INPUT_ERRORS", "Es sind %1% Fehler bei der Eingabe aufgetreten:");
		de.put("L_FIELD_SLIDER", "Slider");
		de.put("RemoveFromCurrentContainer", "Aus Auflistung entfernen");
		de.put("Available", "Verfügbar");
		de.put("Selected", "Gewählt");
		// The hint names two token styles: percent-delimited for text (%name%, %title%) and
		// dollar-delimited for graphics ($sterne$). Both appear here only as text.
		de.put("ModifyBlockLayoutInfo", "Die folgenden Eingabefelder legen die Inhalte an verschiedenen Positionen fest, je nach Darstellungsart.\nPlatzhalter für textuelle Anzeige (z. B. %name%, %title%) und für grafische Anzeige (z. B. $sterne$) werden entsprechend ersetzt.");
		de.put("AsText", "Textuell");
		de.put("PopupToolbox", "Toolbar");
		de.put("PopupToolboxText", "Filterung/Gruppierung/Sortierung und die Art der Darstellung hier anpassen\nWeitere Einstellungen: Auswahl bearbeiten, Konfiguration, Anzeigeeinstellungen, Import/Export, ...");
		de.put("PopupMenu", "Menü");
		de.put("PopupMenuText", "Hier können Sie Einträge Hinzufügen/Bearbeiten/Löschen,\nmit weiteren Optionen für die aktuelle Seite");
		// The L_OPERATION_ texts begin with "ist" where the Filter… entries above do not.
		// L_OPERATION_EQUAL_GREATER reads "ist größer oder gleich", while FilterEqualGreater reads
		// "größer oder gleich". The two families are not interchangeable.
		de.put("L_OPERATION_IS", "ist");
		de.put("L_OPERATION_CONTAINS", "enthält");
		de.put("L_OPERATION_IS_NOT", "ist ungleich");
		de.put("L_OPERATION_RANGE", "ist von/bis");
		de.put("L_OPERATION_EQUAL_GREATER", "ist größer oder gleich");
		de.put("L_OPERATION_EQUAL_SMALLER", "ist kleiner oder gleich");
		de.put("L_OPERATION_GREATER", "ist größer als");
		de.put("L_OPERATION_SMALLER", "ist kleiner als");
		de.put("L_AND", "und");
		de.put("L_OR", "oder");
		de.put("LicenseData", "Lizenzdaten");
		// Java date-pattern letters: MM is the month and yy gives the last two digits of the year.
		// FormatDatePickerJavaFormat uses yyyy for all four digits. Changing MM to mm here would
		// turn the month into minutes.
		de.put("FormatDatePickerParse", "dd.MM.yy");
		de.put("AppName", "RalreBex");
		de.put("WelcomeTo", "Neue Anwendung beginnen");
		de.put("StartTableInfo", "Hiermit beginnen Sie mit einer Tabelle von Spalten und Zeilen");
		de.put("StartTableLine1", "Gut geeignet für:");
		de.put("StartTableLine2", "einfache Datensätze (erweiterbar)");
		de.put("StartTableLine3", "schnelles Entwerfen und Eingeben");
		de.put("StartTableLine4", "(Im weiteren Verlauf können Sie beliebig zwischen den Entwurfsarten wechseln)");
		de.put("StartFormInfo", "Hiermit erstellen Sie ein Formular anhand der einzelnen Felder");
		de.put("StartFormLine1", "Gut geeignet für:");
		de.put("StartFormLine2", "Datensätzen mit vielen Feldern");
		de.put("StartFormLine3", "Datensätzen mit besonderen Feldern (Grafiken, Kommentarbereich, ...), deckt alle Feldtypen ab");
		de.put("StartFormLine4", "(Im weiteren Verlauf können Sie beliebig zwischen den Entwurfsarten wechseln)");
		de.put("L_ADJUST_SUBTYPE_COLUMNS", "Spalten der Untertabelle anpassen");
		de.put("ProjectContentH", "Inhalt öffnen");
		de.put("L_COPY", "Kopieren");
		de.put("L_PASTE", "Einfügen");
		de.put("L_CUT", "Ausschneiden");
		de.put("RevertChanges", "Einstellungen zurücksetzen");
		de.put("SaveChanges", "Einstellungen speichern");
		de.put("L_DESCENDING", "Absteigend");
		de.put("L_ASCENDING", "Aufsteigend");
		de.put("ProjectConfigDetails", "Bemerkung zur Anwendung, ist nur an dieser Stelle einsehbar.");
		de.put("MultipleUsers", "Die Anwendung unterscheidet Nutzer (Login aktiviert)");
		de.put("ProjectDescription", "Beschreibung");
		de.put("ProjectDetails", "Details");
		de.put("ProjectNeedsLogin", "Anwendung benötigt Login");
		de.put("EditDataTypeInTable", "Daten in Tabelle konfigurierbar");
		de.put("DeletionModeForUploads", "Löschverhalten für Uploads");
		de.put("ProjectConfigDescription", "Eine Beschreibung der Anwendung, wird auf der Startseite angezeigt.");
		de.put("MultipleUsersInfo", "Wenn aktiviert, wird diese Anwendung von mehreren Benutzern verwendet. Es sind dann Loginschutz und benutzerspezifische Einstellungen möglich.");
		de.put("EditDataTypeInTableInfo", "Ist diese Option aktiviert, dann können Sie Datentypen direkt in einer Tabelle bearbeiten/konfigurieren. Um ungewollte Änderungen v.a. bei komplexen Datentypen zu verhindern lässt sich diese Möglichkeit hier deaktivieren.");
		de.put("ShowSumFor", "Summe anzeigen für");
		de.put("ViewTitle", "Titel/Bezeichnung");
		de.put("Visibility", "Sichtbarkeit");
		de.put("Description", "Beschreibung");
		de.put("ModuleOrder", "Modulreihenfolge");
		de.put("GroupOrder", "Gruppenreihenfolge");
		de.put("GroupBy", "Gruppieren nach");
		de.put("ShowEmptyGroups", "Leere Gruppen anzeigen");
		de.put("PrefixForDisplay", "Präfix für Anzeige");
		de.put("SuffixForDisplay", "Suffix für Anzeige");
		de.put("PrefixSuffixOnlyForValue", "Präfix/Suffix nur bei Wert");
		de.put("LoginName", "Loginname");
		de.put("UserFirstname", "Vorname");
		de.put("UserLastname", "Name");
		de.put("ChangePasswordAtLogin", "Passwort bei Login ändern");
		de.put("UserTelephone", "Telefon");
		de.put("UserEmail", "E-Mail");
		de.put("UserStatus", "Status");
		de.put("UserRoles", "Rollen");
		de.put("UserToken", "Login-Schlüssel");
		de.put("InternalName", "Interner Name");
		de.put("RoleDisplayName", "Rollenname");
		de.put("RoleReadAccess", "Lesezugriff auf");
		de.put("RoleWriteAccess", "Schreibzugriff auf");
		de.put("MaximumImageHeight", "Maximale Höhe/Breite der Grafiken in Zeilen");
		de.put("KeepLineBreaksColumns", "Text in diesen Spalten mehrzeilig darstellen");
		de.put("TextAlignTop", "Inhalt in Zeilen oben ausrichten (wenn deaktiviert: zentriert ausrichten)");
		de.put("TypeTitle", "Bezeichner für Tabelle/Formular");
		de.put("TypeDisplayPattern", "Anzeigeformat");
		de.put("FieldDisplayName", "Beschriftung");
		de.put("FieldName", "Interner Name");
		de.put("FieldMandatory", "Pflichtfeld");
		de.put("FieldType", "Feldtyp");
		de.put("FieldWidth", "Feldbreite");
		de.put("FieldHeight", "Feldhöhe");
		de.put("FieldValues", "Werte");
		de.put("FieldDbValues", "Werte aus Konfiguration");
		de.put("FieldAppearance", "Darstellung");
		de.put("FieldDateRelative", "Relativ zu heute");
		de.put("FieldDisplayFormat", "Anzeigeformat (optional)");
		de.put("FieldTimeFormat", "Anzeigeformat (optional)");
		de.put("FieldTargetType", "Auswahl von");
		de.put("FieldInNewRow", "Neue Zeile im Layout");
		de.put("FieldInfotext", "Ausfüllhinweis");
		de.put("FieldRelativePosition", "Unterhalb/Oberhalb");
		de.put("FieldMaxWidth", "Maximale Breite (Grafiken)");
		de.put("FieldMaxHeight", "Maximale Höhe (Grafiken)");
		de.put("FieldValuesSorted", "Alphabetisch sortiert");
		de.put("FieldArrangement", "Anordnung");
		de.put("FieldPreselection", "Vorauswahl");
		de.put("FieldPointType", "Punktart");
		de.put("FieldFromValue", "Von Wert");
		de.put("FieldToValue", "Bis Wert");
		de.put("FieldStepSize", "Schrittgröße");
		de.put("FieldShowAllPoints", "Alle Punkte darstellen");
		de.put("FieldValuesForSelectionList", "Werte für Auswahlliste (optional)");
		de.put("FieldSelectionListHeight", "Höhe der Auswahlliste");
		de.put("FieldVariant", "Art der Darstellung");
		de.put("FieldTextShown", "Anzeigetext");
		de.put("FieldBold", "Fett");
		de.put("FieldTextSize", "Textgröße (Pixel)");
		de.put("FieldPattern", "Text (inkl. Platzhalter)");
		de.put("FieldPerformReplacements", "Platzhalter ersetzen");
		de.put("FieldAsLink", "Als Link darstellen");
		de.put("FieldUnit", "Einheit (z.B. %, €, $)");
		de.put("ListColumnsInfo", "Ist hier keine Spalte ausgewählt, sind alle Spalten sichtbar");
		de.put("BlockTitle", "Titelzeile");
		de.put("ItemImage", "Grafik");
		de.put("MiscTypeIcon", "Icon");
		de.put("ActionLabel", "Beschriftung");
		de.put("ActionDone", "Aktion");
		de.put("ActionAttributeName", "Für Feld");
		de.put("ActionPreselection", "Vorauswahl");
		de.put("Configure", "Konfigurieren");
		de.put("AddToSelectionTT", "Wenn aktiviert: Die bestehende Auswahl bleibt bestehen bei Klick auf neuen Eintrag");
		de.put("Vertical", "Untereinander");
		de.put("Horizontal", "Nebeneinander");
		de.put("MoveToArchive", "Dateien in Archivverzeichnis verschieben");
		de.put("DeleteUploads", "Dateien löschen");
		de.put("DoNothingUploads", "Nichts tun - Dateien in Uploadverzeichnis behalten");
		de.put("GroupByYear", "Jahr (Datum)");
		de.put("GroupByMonth", "Monat (Datum)");
		de.put("GroupByWeek", "Woche (Datum)");
		de.put("GroupByDay", "Tag (Datum)");
		de.put("GroupByHour", "Stunde (Datum)");
		de.put("GroupByMinute", "Minute (Datum)");
		de.put("Ascending", "Aufsteigend");
		de.put("DescendingH", "Absteigend");
		de.put("SectionFieldSettings", "Feldeinstellungen");
		de.put("SectionMisc", "Sonstiges");
		de.put("SectionContent1", "Inhalt 1");
		de.put("SectionContent2", "Inhalt 2");
		de.put("SectionContent3", "Inhalt 3");
		// The dot after %1% makes a German ordinal: with 2 as the value, the text reads "2.
		// Gruppierungsebene".
		de.put("TextLevel", "%1%. Gruppierungsebene");
		de.put("TextUser", "Benutzer");
		de.put("TextUploads", "Uploads");
		de.put("DataTypes", "Tabellen");
		de.put("FileFormatH", "Dateiformat");
		de.put("StorageSingleFileTitle", "Einzelne XML-Datei");
		de.put("StorageSingleFileInfo", "Für kleine bis mittelgroße Anwendungen. Alle Daten werden in einer XML-Datei abgespeichert.");
		de.put("StorageXMLFilesTitle", "Mehrere XML-Dateien");
		de.put("StorageXMLFilesInfo", "Geeignet für kleine bis mittlere Anwendungen. Die Daten werden innerhalb eines Verzeichnisses abgespeichert, darin mehrere XML-Dateien.");
		de.put("StorageBinaryTitle", "Eigenes Dateiformat");
		de.put("StorageBinaryInfo", "Für kleine bis mittelgroße Anwendungen. Die Daten werden in einem anwendungsspezifischen Binärdateiformat gespeichert.");
		de.put("StorageExcelTitle", "Einzelne Excel-Datei");
		de.put("StorageExcelInfo", "Geeignet für kleinere Anwendungen. Es wird das Excel-Format benutzt, um die Daten abzuspeichern.");
		de.put("StorageSQLTitle", "SQL-Datenbank (JDBC)");
		de.put("StorageSQLInfo", "Geeignet für verschiedene Anwendungen verschiedener Größen. Die Anwendung stellt eine Verbindung zu einer bestehenden Datenbank her.");
		de.put("SingleFileH", "Einzelne Datei");
		de.put("SingleFileInfo", "Daten in eine einzelne Datei schreiben");
		de.put("StorageHomeTitle", "Persönliches Profilverzeichnis");
		de.put("StorageHomeInfo", "Speichert die Daten in das Benutzerprofilverzeichnis des Betriebssystems.");
		de.put("L_ABSOLUTE_PATH_NEEDED", "Bitte legen Sie einen vollständigen (absoluten) Pfad fest");
		de.put("SetStorageModeH", "Speicherart festlegen");
		de.put("L_STORAGE_MODE_UNCHANGED", "Die Speicherart ist unverändert, mit dieser Einstellung ergibt sich keine Änderung.");
		de.put("L_FILEPATH_UNCHANGED", "Der Dateipfad wurde nicht geändert");
		de.put("CurrentApplication", "Aktuelle Anwendung");
		de.put("DataSaveToH", "Speichern unter");
		de.put("InfotextUserActions", "Mit Aktionen können Sie:\n- Eigene Optionen in Kontextmenü/Detailansicht hinzufügen, um häufig benötige Änderungen zu vereinfachen\n- Eigene Scripts ausführen (Groovy/Java, Javascript), über Kontextmenü/Button\n- Eigenes Javascript zu Formularen hinzufügen");
		// The default placeholder for a new column ends in a digit, while NewFieldDefaultName on
		// the next line is lowercase without one.
		de.put("L_NEW_COLUMN_PLACEHOLDER", "Feld1");
		de.put("NewFieldDefaultName", "feld");
		de.put("ErrorFindFailed", "Die Suche konnte nicht ausgeführt werden.");
		de.put("Error", "Fehler");
		de.put("TypeTitlePrefix", "Liste");
		de.put("PageInformationH", "Seiteninformation kopieren");
		// Java escapes: \" gives a double quote and \\ gives one backslash. The text as shown
		// lists the characters < > & " ' \ and `.
		de.put("L_INVALID_ITEM_TEXT", "Bitte verwenden Sie nur Werte ohne die folgenden Zeichen: <, >, &, \", ', \\, `");
		de.put("ApplicationShowTitleLine", "Titelzeile anzeigen");
		de.put("ApplicationShowNavigation", "Navigationspunkte anzeigen");
		de.put("ApplicationShowTools", "Tools anzeigen");
		de.put("DesignDefault", "Standard");
		de.put("DesignSimple", "Einfach");
		// These Field… and Selection… texts duplicate the matching L_FIELD_ entries. Each key is
		// looked up separately, so the two copies can drift apart if only one is edited.
		de.put("SelectionList", "Auswahl (Dropdown)");
		de.put("SelectionRadiobuttons", "Auswahl (Radio Buttons)");
		de.put("SelectionButtons", "Auswahl (Buttons)");
		de.put("FieldPointsSelection", "Wertung");
		de.put("FieldIcon", "Icon");
		de.put("FieldSlider", "Slider");
		de.put("FieldMultiSelectionCheckboxes", "Mehrfachauswahl (Kontrollkst.)");
		de.put("FieldMultiselectionList", "Mehrfachauswahl (Liste)");
		de.put("FieldTime", "Uhrzeit");
		de.put("FieldCheckbox", "Kontrollkästchen");
		de.put("FieldFile", "Grafik/Dateiupload");
		de.put("FieldWeblink", "Link");
		de.put("FieldTexts", "Textliste");
		de.put("FieldTextPattern", "Textanzeige/Link (ersetzt)");
		de.put("FieldComments", "Kommentarbereich");
		de.put("FieldText", "Überschrift/Text");
		de.put("FieldIdDisplay", "ID-Anzeige");
		de.put("FieldUpdated", "Zuletzt geändert (automatisch)");
		de.put("FieldCreated", "Erstellt (automatisch)");
		de.put("L_ITEMS_SELECTED", "Auswahl");
		de.put("L_OF", "von");
		de.put("ItemsSelectionTT", "Auswahl zu in temporärer Ansicht hinzufügen");
		de.put("GroupNameH", "Gruppenname");
		de.put("RemoveFieldFromData", "Löschen bestätigen. Die Daten des Feldes werden vollständig gelöscht");
		de.put("TitleOfSectionH", "Titel des Abschnitts");
		de.put("ColumnsInLayout", "Anzahl Spalten im Layout");
		de.put("EditTab", "Tab bearbeiten");
		de.put("AddTabH", "Tab hinzufügen");
		de.put("RenameTabH", "Tab umbenennen");
		de.put("DeleteTabH", "Tab löschen");
		de.put("TabLabelH", "Tabbeschriftung");
		de.put("DeleteTabsConfirmation", "Hiermit löschen Sie den Tabbereich. Bitte klicken Sie \"Speichern\" zum Bestätigen.");
		de.put("DeleteTabConfirmation", "Hiermit löschen Sie das Tab. Bitte klicken Sie \"Speichern\" zum Bestätigen.");
		de.put("DeleteSectionConfirmation", "Hiermit löschen Sie den Abschnitt. Bitte klicken Sie \"Speichern\" zum Bestätigen.");
		de.put("FieldsPresentInfo", "Es sind noch Felder enthalten. Bitte löschen Sie zuerst alle Felder.");
		de.put("EditValueOfColumnH", "Dialog zum Bearbeiten öffnen");
		de.put("ButtonModeBorderless", "Normal (randlos)");
		de.put("ButtonModeSwitch", "Umschalter");
		de.put("ButtonModeButtonsBlue", "Einzelbuttons (blau markiert)");
		de.put("ButtonModeButtonsGreen", "Einzelbuttons (grün markiert)");
		de.put("Stars", "Sternchen");
		de.put("Dots", "Punkte");
		de.put("DotsYellow", "Punkte, gelb");
		de.put("DotsRed", "Punkte, rot");
		de.put("DotsGreen", "Punkte, grün");
		de.put("DotsBlue", "Punkte, blau");
		de.put("ProgressBar", "Fortschrittsbalken");
		de.put("NoTimeSpan", "Ohne");
		de.put("FormatDateMode1", "Format: [Datum] (In/Vor x Tage)");
		de.put("FormatDateMode2", "Format: [Datum], In/Vor x Tage");
		de.put("CheckboxDefault", "Normal");
		de.put("CheckboxCheck1", "Haken (Grafisch)");
		// This is the only Height entry described in words, but it follows the same rule: 24 in
		// the key matches 24px in the text.
		de.put("Height24", "Eine Textzeile (24px)");
		de.put("Height45", "45 Pixel");
		de.put("Height70", "70 Pixel");
		de.put("ContainerListFilterTT", "Dies ist eine Auflistung. Die enthaltenen Einträge werden manuell hinzugefügt/entfernt.");
		de.put("L_DRAG_DROP_CREATE_CONTAINER", "Auflistung anlegen");
		de.put("L_DRAG_DROP_ADD_TO_GROUP", "Zu Gruppe verschieben");
		de.put("L_DRAG_DROP_ADD_TO_VIEW", "In Ansicht verschieben");
		de.put("L_ENTRIES", "Einträge");
		de.put("L_DRAG_DROP_ADD_TO_CONTAINER", "Zu Liste hinzufügen");
		de.put("ImportCsvDataH", "CSV-Daten importieren");
		de.put("InputData", "Eingabedaten");
		de.put("PerformImport", "Importieren");
		// This entry uses the named placeholder %displayname% instead of %1%. L_EDIT_COLUMN uses
		// the same name.
		de.put("L_COPY_VALUE", "Werte kopieren: %displayname%");
		de.put("L_COPY_VALUES", "Werte kopieren");
		de.put("L_COPY_ROW_VALUES", "Zeilen");
		de.put("L_COPY_INFOTEXT", "Bitte nutzen Sie die Kopierfunktion des Browsers um diesen Text in die Zwischenablage zu kopieren.");
		de.put("L_COPY_TITLE", "Kopieren");
		// Both markers are exactly three characters: the bracket pair with either x or a space
		// between.
		de.put("CheckboxActivated", "[x]");
		de.put("CheckboxNotActivated", "[ ]");
		de.put("FilterAnd", "und");
		de.put("FilterOr", "oder");
		de.put("ButtonCreate", "Erstellen");
		de.put("StorageModeXmlProjectFile", "Einzelne XML-Datei");
		de.put("StorageModeXmlModuleFile", "Eine XML-Datei je Modul");
		de.put("StorageModeXmlFiles", "XML-Dateien pro Datensatz");
		de.put("StorageModeBinary", "Eigenes Dateiformat");
		de.put("StorageModeExcel", "Excel-Datei (.xlsx)");
		de.put("StorageModeSql", "SQL-Datenbank (via JDBC)");
		de.put("StorageModeWebservice", "Serverzugriff (Webservice)");
		de.put("ViewsInProject", "Liste aller Ansichten in der Anwendung");
		// The forbidden characters " ' ; are shown separated by spaces. The \n starts the request
		// on a new line.
		de.put("L_DISPLAYNAME_CHARACTERS", "Diese Sonderzeichen können nicht in der Beschriftung verwendet werden: \" ' ;\nBitte ändern Sie die Eingabe entsprechend ab.");
		// Same Java pattern letters as FormatDatePickerParse, but with a four-digit year (yyyy).
		de.put("FormatDatePickerJavaFormat", "dd.MM.yyyy");
		de.put("BlockViewVerticalRectShort", "Vertikal");
		de.put("TableViewShort", "Tabelle");
		de.put("BlockViewRectShort", "Quadrat");
		de.put("BlockViewCardsShort", "Karten");
		de.put("BlockViewLinesShort", "Zeilen");
		de.put("BlockVariableSize", "Höhe an Inhalt anpassen");
		de.put("Copy", "Kopieren");
		de.put("CopyAddSeparators", "Trennzeichen hinzufügen");
		de.put("CopyAddHeadings", "Zeile mit Überschriften hinzufügen");
		de.put("L_VIEW_APPEARANCE", "Anzeige anpassen");
		de.put("ViewColor", "Einfärben");
		de.put("SideMenuOpenClose", "Optionen öffnen/schließen");
		de.put("Icon", "Icon");
		de.put("AddSeparator", "Trenner hinzufügen");
		de.put("NavSeparatorTitle", "Titel (optional)");
		de.put("NavigationAsMenuItem", "In Menü-Ausklappliste zeigen");
		de.put("L_ITEMS_SELECTED_IN_GROUP", "Summe für Auswahl");
		de.put("L_TABLE_TITLE_NEEDED", "Bitte vergeben Sie einen Titel für die Tabelle.\n\n(dieser Titel wird in ähnlicher Form auch zur internen Speicherung verwendet und daher benötigt)");
		de.put("L_FORM_TITLE_NEEDED", "Bitte vergeben Sie einen Titel für dieses Formular.\n\n(dieser Titel wird in ähnlicher Form auch zur internen Speicherung verwendet und daher benötigt)");
		de.put("RecordsCount", "Anzahl Einträge");
		de.put("BlockViewBrickShort", "Rechteck");
		de.put("NewName", "Neuer Name");
		de.put("L_MANDATORY_INPUT_MISSING", "Bitte geben Sie in das Feld einen Wert ein.");
		// %1% is the offending value in single quotes. The allowed characters are listed as plain
		// text.
		de.put("L_VALUE_WITH_INVALID_CHARS", "Bitte ändern Sie den Wert '%1%' auf eine Eingabe mit den gültigen Zeichen: a-z, A-Z, 0-9, _");
		// The forbidden sequences are "&" and "+++", written as plain text.
		de.put("L_TEXT_ITEM_INVALID", "Die folgenden Zeichenfolgen dürfen nicht einzeln in einer Zeile vorkommen und sind nicht als Titel verwendbar: &, +++.\n\nBitte ändern Sie die Eingabe entsprechend ab.");
		de.put("UploadFileH", "Datei laden");
		de.put("ChooseDirectory", "Verzeichnis wählen");
		de.put("ChooseDirectoryTitle", "Bitte wählen Sie ein Verzeichnis aus");
		de.put("ChooseFileH", "Datei wählen");
		de.put("L_ADD_FIELDS", "Bitte fügen Sie Felder zu dem Formular hinzu");
		de.put("PasteText", "Einfügen: CSV-Text");
		de.put("SelectAll", "Alle auswählen");
		de.put("InvertSelection", "Auswahl umkehren");
		de.put("ArrangeViewsH", "Navigation anpassen");
		de.put("ColorRed", "Rot");
		de.put("ColorYellow", "Gelb");
		de.put("ColorGreen", "Grün");
		de.put("ColorBlue", "Blau");
		de.put("Welcome", "Willkommen");
		de.put("WelcomeInfotext", "Jetzt einfach und schnell Daten organisieren");
		de.put("FirstLineWithHeadingsH", "Erste Zeile enthält Überschriften");
		de.put("L_ANNOTATIONS", "Anmerkungen");
		de.put("Label", "Label");
		de.put("L_KEY_CTRL", "Strg");
		de.put("L_KEY_DEL", "Entf");
		de.put("CreateInDialogButton", "Anlegen in Dialog");
		de.put("KeyDelete", "Entf");
		de.put("L_DUPLICATE_VIEW", "Ansicht duplizieren");
		de.put("DeleteWholeProjectH", "Alle Inhalte der Anwendung löschen. Entfernt alle Module, inklusive Daten.");
		de.put("DeleteProjectQuestion", "ACHTUNG: Hiermit löschen Sie ALLE Inhalte in dieser Anwendung (Daten, Konfiguration). Dies lässt sich nicht rückgängig machen.\n\nMöchten Sie den Inhalt der Anwendung tatsächlich löschen?");
		de.put("MultiSelectionCompactSelectHere", "Auswahl");
		de.put("Ok", "Ok");
		de.put("Cancel", "Abbrechen");
		de.put("MiscTypeIconInfotext", "Diese Einstellung hat keinen Effekt bei Ausführung der Anwendung in einem Webbrowser.");
		de.put("NewWorkingDirTitle", "Titel");
		de.put("RenameWorkingDirH", "Persönliches Verzeichnis umbenennen");
		de.put("ManageSystemBasics", "Systemverwaltung");
		de.put("LogFile", "Logdatei");
		de.put("Reset", "Zurücksetzen");
		de.put("ApplicationErrors", "Fehler in Anwendung");
		de.put("ErrorDialog", "Fehlerdialog");
		de.put("ErrorInApplication", "Es ist ein Fehler in der Anwendung aufgetreten");
		de.put("ErrorInApplicationInfo", "Die angeforderte Aktion konnte nicht ausgeführt werden oder die gewünschte Seite ist aufgrund eines Fehlers nicht anzeigbar. Um den Fehler beheben zu können bitten wird Sie uns den vollständigen Fehlertext zu schicken.\nWir empfehlen die Software zu beenden und neu zu starten und die Aktion wieder auszuführen.");
		de.put("ErrorCopyToClipboard", "In Zwischenablage kopieren");
		de.put("CreateShortcut", "Verknüpfung erstellen");
		de.put("View", "Ansicht");
		de.put("Target", "Ziel");
		de.put("InvalidFilename", "Bitte gültigen Dateinamen eintragen");
		de.put("CreateShortcutInfo", "Hiermit erzeugen Sie eine Desktopverknüpfung, die direkt die aktuelle Anwendung und (optional) die angegebene Ansicht öffnet.");
		de.put("CreateShortcutError", "Die Verknüpfung konnte nicht erstellt werden (Möglicherweise enthält der Dateiname noch ungültige Sonderzeichen)");
		de.put("L_PASTE_VALUES_FROM_HERE", "Werte ab dieser Zelle einfügen");
		de.put("PasteValuesH", "Werte einfügen");
		de.put("RenameProjectH", "Anwendung umbenennen");
		// %1% is the entered value in single quotes, as in L_VALUE_WITH_INVALID_CHARS.
		de.put("L_VALUE_START_WITH_CHAR", "Die Eingabe '%1%' muss mit einem Buchstaben beginnen (a-z, A-Z).");
		de.put("L_PAGE_HAS_CHANGES_DISABLED", "Die Funktion ist deaktiviert da die Seite noch ungespeicherte Änderungen hat");
		de.put("ItemsOneColumn", "Nur einspaltig");
		de.put("MailFrom", "Von");
		de.put("MailTo", "An");
		de.put("MailSubject", "Betreff");
		de.put("MailContent", "Text");
		de.put("MailState", "Status");
		de.put("EMailDelivery", "E-Mail Versand");
		de.put("Replacements", "Ersetzungen");
		de.put("MailSender", "Absender");
		de.put("EmailsAttribute", "Wert mit E-Mails");
		de.put("FormatHtml", "HTML-Format");
		de.put("EmailStateNew", "Erstellt");
		de.put("EmailStateReady", "Zum Versand");
		de.put("EmailStateSent", "Versandt");
		de.put("StartMailing", "E-Mail Versand starten");
		de.put("GroupHeadingH", "Gruppenüberschriften");
		de.put("SelectionOnlyH", "Nur Auswahl");
		de.put("ExportAnnotations", "Anmerkungen ausgeben");
		de.put("ExportGroupNone", "Deaktiviert");
		de.put("ExportGroupSeparated", "Getrennt");
		de.put("ExportGroupSections", "Tabellenabschnitte");
		de.put("ExportGroupColumnSingle", "Tabellenbeginn: Einmalig");
		de.put("ExportGroupColumnFill", "Tabellenbeginn: Alle Zeilen");
		de.put("ExportGroups", "Ausgabe der Gruppen");
		de.put("ImageSizeOriginal", "Originalgröße");
		// The number in the key is the width of the size shown: ImageSize1024 reads 1024x768.
		// ImageSize800 is put further down; HashMap ignores insertion order, so that has no
		// effect.
		de.put("ImageSize1024", "1024x768");
		de.put("ImageSize1280", "1280x800");
		de.put("ImageSize1440", "1440x900");
		de.put("ImageSize1680", "1680x1050");
		de.put("ImageSize1920", "1920x1080");
		de.put("AttachmentsImageDimensions", "Anzeigegröße für Anhänge (maximal)");
		de.put("ImageSize800", "800x600");
		de.put("LoginIncorrect", "Die eingegebenen Logindaten waren nicht korrekt");
		de.put("PasswordsDoNotMatch", "Die eingegebenen Passwörter (neues Passwort) stimmten nicht überein");
		de.put("Text", "Text");
		de.put("ItemInfo", "Info");
		de.put("ItemFormat", "Format");
		de.put("ItemValidFor", "Gültig für");
		de.put("Annotations", "Anmerkungen");
		de.put("ExampleConfigurations", "Mit Beispielkonfiguration starten");
		de.put("AddExampleData", "Beispieldaten hinzufügen");
		de.put("AddExampleViews", "Verschiedene Ansichten hinzufügen");
		de.put("AddExample", "Beispielkonfiguration hinzufügen");
		de.put("Number", "Nummer");
		de.put("LastUpdateH", "Zuletzt geändert");
		de.put("UserHash", "User-Hash");
		de.put("L_ENTER_TITLE", "Bitte geben Sie einen Titel ein");
		de.put("LicenseUsage", "Lizenzverwendung");
		de.put("Name", "Name");
		de.put("Address", "Adresse");
		de.put("LicenseCount", "Anzahl Lizenzen");
		de.put("LicenseHash", "Lizenz-Hash");
		de.put("L_PASTE_FROM_CLIPBOARD", "Einfügen: Grafik/Datei aus Zwischenablage");
		de.put("FieldTextFieldShort", "Textfeld");
		de.put("FieldSelectionRadioButtonsShort", "Radio Buttons");
		de.put("L_NAME_UNDERSCORE_START_END", "Der Name kann nicht mit Unterstrich (_) beginnen oder enden.");
		de.put("L_NAME_DOUBLE_UNDERSCORE", "Der Name kann keine doppelten Unterstriche (__) enthalten.");
		de.put("L_NAME_START_FLD", "The Name kann nicht mit \"fld_\" beginnen.");
		de.put("Paste", "Einfügen");
		de.put("PasteInvalidFormatTitle", "Format nicht unterstützt");
		de.put("PasteInvalidFormat", "Die in der Zwischenablage enthaltenen Daten konnte nicht gelesen werden.");
		de.put("SubtypeExistsError", "Eine Tabelle mit diesem Namen existiert bereits, bitte wählen Sie einen anderen Namen.");
		de.put("L_FIELD_FROM_VALUE", "Von Wert");
		de.put("L_FIELD_TO_VALUE", "Bis Wert");
		de.put("L_FIELD_STEP_SIZE", "Schrittgröße");
		// The allowed values 1, 100 and 1 are literal text, each on its own line after a blank
		// line. They do not follow from anything in this class.
		de.put("L_BAR_INVALID_VALUES", "Der Fortschrittsbalken erlaubt aktuell nur folgende Werte:\n\nVon Wert: 1\nBis Wert: 100\nSchrittgröße: 1");
		de.put("L_FIELD_VALUES", "Werte");
		de.put("L_FIELD_CONFIG_TEXT", "Text");
		de.put("L_FIELD_CONFIG_DISPLAYTEXT", "Anzeigetext");
		de.put("NewAttributesAsColumns", "Neue Felder automatisch hinzufügen");
		de.put("ItemsConfigAddAnnotations", "Fügt einen Platzhalter zum Anzeigen der Anmerkungen");
		de.put("Print", "Drucken");
		// %1% is the number of data lines; the columns entry on the next line uses %1% for the
		// number of columns.
		de.put("ImportTextStatsLines", "%1% Zeilen (Daten)");
		de.put("ImportTextStatsColumns", "%1% Spalten");
		de.put("ImportAutoPreview", "Vorschau bei Einfügen");
		// The text says columns are separated by tabs; this is a hint to the user, not a setting.
		de.put("ImporttextPlaceholder", "Hier CSV-Daten einfügen: Spalten durch Tabs getrennt, mit oder ohne Überschriften");
		de.put("MailError", "Fehlertext");
		de.put("MailStateNew", "Erstellt - Warten auf Bestätigung");
		de.put("MailStateReady", "In Warteschlange - Versand steht bevor");
		de.put("MailStateSent", "Gesendet");
		de.put("MailStateError", "Fehler - Versand nicht erfolgt");
		de.put("L_OPEN_IN_FILE_SYSTEM", "In Dateisystem öffnen");
		de.put("L_OPEN_PARENT_IN_FILE_SYSTEM", "Verzeichnis öffnen");
		de.put("PasteNotPossible", "Das Einfügen einer Grafik/Datei war nicht möglich");
		de.put("PasteNotPossibleTitle", "Ungültige Daten");
		de.put("PasteNotPossibleIsText", "Einfügen von Grafik/Datei nicht möglich, die Zwischenablage enthält Text.");
		de.put("BinaryWindow", "Binary-File");
		de.put("ButtonRefresh", "Aktualisieren");
		de.put("FieldCheckboxSelected", "Vorauswahl");
		de.put("L_FILTER_DISSOLVE_GROUP", "Gruppenebene entfernen");
		de.put("L_FILTER_ADD_GROUP", "Neue Gruppe erzeugen");
		de.put("L_RELOAD_IMAGE", "Grafik neu laden");
		de.put("DuplicateAttachmentsAsReferences", "Referenzen auf Dateien verwenden");
		de.put("DuplicateAttachmentsCopyFiles", "Neue Kopien der Dateien erzeugen");
		de.put("DuplicateSubtypes", "Untertabellen kopieren");
		de.put("DuplicateAnnotations", "Anmerkungen und Kommentare kopieren");
		de.put("DuplicateHistory", "Änderungshistorie kopieren");
		de.put("DuplicateAttachments", "Dateien und Anhänge");
		de.put("EditTableTitleTT", "Titel für diese Tabelle anpassen");
		de.put("ModuleName", "Modulname");
		de.put("RenameModuleH", "Modul umbenennen");
		de.put("MoveToModuleH", "In Modul verschieben");
		de.put("MoveToModuleSelection", "Verschieben in Modul");
		de.put("MoveToModuleNew", "Oder: Neues Modul anlegen");
		de.put("L_NAVIGATION_EMPTY_ERROR", "In der Navigation wären keine Punkte mehr sichtbar, bitte fügen Sie mindestens einen Punkt als sichtbar hinzu.");
		de.put("DesignStraight", "Reduziert");
		de.put("DesignStraight2", "Reduziert II");
		// The L_OPERATION_ and Filter variants of "beginnt mit" and "endet mit" have the same text
		// here, unlike the comparison entries.
		de.put("L_OPERATION_STARTS_WITH", "beginnt mit");
		de.put("L_OPERATION_ENDS_WITH", "endet mit");
		de.put("FilterStartsWith", "beginnt mit");
		de.put("FilterEndsWith", "endet mit");
		de.put("L_KEY_SHIFT", "Umschalt");
		de.put("L_KEY_ALT", "Alt");
		de.put("L_KEY_BACKSPACE", "Rücktaste");
		de.put("L_SHORTCUT_ADD", "Eintrag anlegen");
		de.put("L_SHORTCUT_ADD_IN_DIALOG", "Eintrag in Dialog anlegen");
		de.put("L_SHORTCUT_FIND", "Volltextsuche");
		de.put("L_SHORTCUT_RECENT", "Zuletzt geöffnet/bearbeitet");
		de.put("L_SHORTCUT_FILTER", "Filter konfigurieren");
		de.put("L_SHORTCUT_GROUP", "Gruppierung konfigurieren");
		de.put("L_SHORTCUT_SORT", "Sortieren konfigurieren");
		de.put("L_SHORTCUT_EDIT_IN_TABLE", "In Tabelle bearbeiten");
		de.put("L_SHORTCUT_ADD_IN_TABLE", "In Tabelle hinzufügen");
		de.put("L_SHORTCUT_ADD_IN_TABLE_DIALOG", "In Tabelle hinzufügen (Dialog)");
		de.put("L_SHORTCUT_ENTER", "Eingabe");
		de.put("L_SHORTCUT_CONFIGURE_LIST", "Tabellenanzeige konfigurieren");
		de.put("L_SHORTCUT_CONFIGURE_FORM", "Formular konfigurieren");
		// The angle brackets are part of the text, as in the Info* entries above.
		de.put("NoValue", "<Ohne Wert>");
		de.put("SupportedFileFormats", "Unterstützte Dateiformate");
		de.put("Logout", "Abmelden");
		de.put("L_VIEW_NAME_STARTS_UNDERSCORE", "Der technische Name kann nicht mit einem Unterstrich beginnen (_).");
		de.put("EditCodeH", "Code bearbeiten");
		de.put("EditCodeExecutionH", "Codeausführung");
		de.put("Code", "Code");
		de.put("TimeAmount", "Anzahl (Minuten/Stunden)");
		de.put("TimeUnit", "Zeiteinheit");
		de.put("Activated", "Aktiviert");
		de.put("OperationError", "Die Operation konnte nicht vollständig ausgeführt werden");
		de.put("L_CLEAR_VALUE", "Wert löschen");
		de.put("L_CONFIRM_CHANGES_TITLE", "Änderungen vorhanden");
		de.put("L_CHANGES_PRESENT_CONFIRM", "Es sind noch nicht gespeicherte Änderungen vorhanden. Änderungen verwerfen und fortfahren?");
		de.put("AllFilesH", "Alle Dateien");
		de.put("ColumnAppearanceOpenH", "Spalten getrennt darstellen");
		de.put("CopyViewConfiguration", "Aktuelle Einstellungen übernehmen");
		de.put("DataSourceLockedTitle", "Datenquelle gesperrt");
		de.put("DataSourceLockedText", "Die Datenquelle wird aktuell von einer anderen Person/Programminstanz verwendet (Sperrung vorhanden).\n\nDies kann\na) eine umfangreiche Aktion sein, die gerade ausgeführt wird oder\nb) die andere Programminstanz wurde unerwartet beendet und die Sperrung existiert noch.\n\nSie können die Sperrung manuell aufheben und damit die Datenquelle bearbeiten. Tun Sie das nur wenn Sie sicher sind, dass die andere Programminstanz die Datenquelle nicht mehr bearbeitet.\nAndernfalls KANN dies zu DATENVERLUST führen.\n\nJetzt die Sperrung manuell aufheben?");
		de.put("DataSourceLockedSubtitle", "Sperrung manuell aufheben?");
		de.put("FileExistsTitle", "Datei existiert bereits");
		de.put("FileExistsSubtitle", "Löschen bestätigen");
		de.put("FileExistsText", "Die Datei existiert bereits und muss vor dem Speichern gelöscht werden.\n\nDiese Datei jetzt löschen?");
		de.put("L_FILTER_REMOVE_ITEM", "Filtereinstellung löschen");
		de.put("L_FILTER_INVERT_GROUP", "Filter umkehren (trifft zu/trifft nicht zu)");
		de.put("L_FILTER_GROUP_INVERTED", "Invertiert (Trifft nicht zu)");
		de.put("LicensesUsed", "Lizenzen Dritter");
		de.put("ApplicationLicensesUsed", "Diese Software nutzt folgende Lizenzen Dritter");
		de.put("ManageUserOptions", "Benutzer-Grundeinstellungen");
		de.put("LoginIsOptional", "Zugang auch ohne Login (Benutzer ohne Login sind \"Gast\")");
		de.put("LoginForWrite", "Login ist bei Schreibzugriff erforderlich");
		de.put("LoginAlways", "Zugang nur mit Login");
		de.put("RightReadData", "Lesezugriff (Daten)");
		de.put("RightWriteData", "Schreibzugriff (Daten)");
		de.put("RightManageUsers", "Benutzer verwalten");
		de.put("RightsUnknownUsers", "Allgemeine Rechte: Gäste");
		de.put("RightsKnownUsers", "Allgemeine Rechte: Benutzer mit Login");
		de.put("RightsGeneral", "Zugriffsrechte für alle");
		de.put("Shortcuts", "Tastenkombinationen");
		de.put("ProjectNeedLogin", "Diese Anwendung benötigt ein Login");
		de.put("RightModifyConfiguration", "Struktur der Anwendung ändern/Neue Inhalte hinzufügen");
		de.put("NoRightToEdit", "(Der aktuelle Nutzer verfügt nicht über die nötigen Rechte zum Ändern dieser Einstellungen)");
		de.put("NoRightsInfo", "Kein Inhalt vorhanden, es fehlen die nötigen Rechte zum Anzeigen.");
		de.put("ApplicationLicensesUsedImages", "Diese Software nutzt folgende Grafiken Dritter");
		de.put("L_FIELD_FILE_LIST", "Grafiksammlung/Dateien");
		de.put("FieldFileList", "Grafiksammlung/Dateien");
		de.put("Rename", "Umbenennen");
		de.put("FormatDatePickerValidationYear4Digit", "d.m.yy");
		de.put("NoLogin", "(Kein Login)");
		de.put("L_EDIT_COLUMN", "Bearbeiten: %displayname%");
		de.put("L_INTERNAL_NAME", "Interner Name");
		de.put("L_DISPLAY_NAME", "Beschriftung");
		de.put("L_LOGIN", "Login");
		de.put("L_USER_FIRSTNAME_OR_LASTNAME", "Bitte geben Sie mindestens einen Vornamen oder Nachnamen ein.");
		de.put("EditConditionedColors", "Bedingtes Einfärben");
		de.put("FieldCondition", "Wenn dieses Feld...");
		de.put("FieldColor", "Dann: Farbe anwenden");
		de.put("FieldConditionValues", "... einen dieser Werte enthält");
		de.put("FieldColorFullRow", "Gesamte Zeile einfärben");
		de.put("LoginPasswordOld", "Bisheriges Passwort");
		de.put("LoginPasswordNew1", "Neues Passwort");
		de.put("LoginPasswordNew2", "Neues Passwort wiederholen");
		de.put("LoginChangePasswordInfo", "Bitte vergeben Sie ein neues Passwort");
		de.put("ChangePasswordH", "Passwort ändern");
		de.put("ChangePassword", "Passwort ändern");
		de.put("ChangeMyPasswordH", "Mein Passwort ändern");
		de.put("LoginErrorOldPassword", "Das eingegebene bisherige Passwort war falsch");
		de.put("ExportRowsWithConfig", "Auswahl mit Konfiguration");
		de.put("ImportProjectContentH", "Inhalte importieren");
		de.put("ReadProjectContentH", "Konfiguration lesen");
		de.put("ApplicationOpenContent", "Inhalt öffnen");
		de.put("OtherProjectsShortH", "Anwendungen");
		de.put("ImportSettings", "Import-Umfang");
		de.put("ImportCopyDataH", "Importieren/Kopieren");
		de.put("ImportHistory", "Änderungshistorie übernehmen");
		de.put("ImportAnnotations", "Anmerkungen übernehmen");
		de.put("ImportRecordOrder", "Reihenfolge übernehmen (falls vorhanden)");
		de.put("ImportDisplaySettings", "Anzeigeeinstellungen");
		de.put("ImportUserActions", "Benutzeraktionen");
		de.put("ImportConditionedColors", "Bedingtes Einfärben");
		de.put("ImportUsers", "Benutzer/Rollen");
		de.put("ImportViews", "Ansichten übernehmen");
		de.put("ImportFiles", "Dateien kopieren");
		de.put("ImportAccessHistory", "Zuletzt geöffnet/geändert");
		// Two hex forms are given as examples: six digits (#eedddd) and three digits (#eee).
		de.put("FieldColorInfo", "(Hexformat, z.B. #eedddd, #eee; Transparenz 90% wird ergänzt)");
		de.put("L_NAME_START_LETTER", "Der Name muss mit einem Buchstaben beginnen (a-z, A-Z)");
		// %1% is the table name in parentheses.
		de.put("NoRightToRead", "Der aktuelle Nutzer besitzt nicht die Rechte zum Lesen dieses Eintrags (Tabelle %1%).");
		// %1% is the number of users the license allows.
		de.put("LicenseLimitReached", "Das Limit für gleichzeitige Benutzer ist erreicht. Die aktuelle Lizenz erlaubt %1% Nutzer.");
		de.put("LicenseLimitAnonymousReached", "Bitte erwerben Sie eine Lizenz zur Verwendung dieser Anwendung.\nDie maximale Anzahl von gleichzeitigen Nutzern ist erreicht.");
		de.put("MoveLeft", "Nach links");
		de.put("MoveRight", "Nach rechts");
		de.put("MoveToFront", "Nach Vorne");
		de.put("MoveToEnd", "Nach hinten");
		de.put("ClickValueInfotext", "Platzhalter hinzufügen (Klick)");
		de.put("ExportContentH", "Inhalte exportieren");
		de.put("ExportContentZip", "ZIP-Datei");
		de.put("ExportContentZipInfo", "Schreibt alle Daten und Dateien in eine ZIP-Datei. Diese ZIP-Datei kann in eine andere Installation importiert werden.");
		de.put("ExportContentXml", "XML-Datei");
		de.put("ExportContentXmlInfo", "Schreibt die Daten in eine XML-Datei.\nAchtung: Es werden KEINE Dateien exportiert.");
		de.put("ImportContentFromXml", "Aus exportiertem XML");
		de.put("ImportContentFromZip", "Aus Datei");
		de.put("EditShowSubtype", "Anzeige anpassen");
		de.put("ProjectUpdated", "Daten sind aktuell (Anwendung wurde außerhalb geändert)");
		de.put("ViewMissingError", "Diese Ansicht existiert nicht");
		de.put("OpenNewInstance", "Neues Fenster öffnen");
		de.put("L_SAVE_AS", "Speichern unter");
		de.put("EndingAttachment", "Anhang");
		de.put("ExportFullToZip", "Daten & Konfiguration (ZIP)");
		de.put("DesignResponsive", "Mobile");
		de.put("ConfigLanguage", "Sprache");
		de.put("ResponsiveDesignInfo", "Dies ist eine Version für mobile Geräte, mit reduzierter Oberfläche");
		de.put("ResponsiveDesignEnd", "Zur vollständigen Desktop-Version wechseln");
		de.put("AppVersionInternal", "v1.5.3");
		de.put("L_PROJECT_CHANGES", "Letzte Änderungen");
		de.put("Open", "Öffnen");
		de.put("Unknown", "Unbekannt");
		de.put("Annotation", "Anmerkung");
		de.put("Id", "Id");
		de.put("NoRight", "Der Nutzer besitzt nicht die Rechte für diese Aktion.");
		de.put("L_CHANGE_ORDER", "Reihenfolge ändern");
		de.put("UserActivity", "Benutzeraktivität");
		// Percent or pixels: a bare number such as 900 is meant as pixels, and 70% as a
		// percentage.
		de.put("FieldMaxHeightInfo", "(in Prozent oder Pixel: z.B. 70%, 900)");
		// The number in each Height key equals the pixel value in its text, from Height60 with "60
		// Pixel" to Height600 with "600 Pixel".
		de.put("Height60", "60 Pixel");
		de.put("Height80", "80 Pixel");
		de.put("Height100", "100 Pixel");
		de.put("Height120", "120 Pixel");
		de.put("Height140", "140 Pixel");
		de.put("Height160", "160 Pixel");
		de.put("Height180", "180 Pixel");
		de.put("Height200", "200 Pixel");
		de.put("Height250", "250 Pixel");
		de.put("Height300", "300 Pixel");
		de.put("Height350", "350 Pixel");
		de.put("Height400", "400 Pixel");
		de.put("Height450", "450 Pixel");
		de.put("Height600", "600 Pixel");
		// The number in the key equals the percentage in the text: ImageSizePercent50 reads
		// "Fensterbreite: 50%". The same pattern runs through ImageSizePercent90.
		de.put("ImageSizePercent20", "Fensterbreite: 20%");
		de.put("ImageSizePercent40", "Fensterbreite: 40%");
		de.put("ImageSizePercent50", "Fensterbreite: 50%");
		de.put("ImageSizePercent60", "Fensterbreite: 60%");
		de.put("ImageSizePercent70", "Fensterbreite: 70%");
		de.put("ImageSizePercent80", "Fensterbreite: 80%");
		de.put("ImageSizePercent90", "Fensterbreite: 90%");
		de.put("StartWithOwnData", "Mit eigenen Daten starten");
		de.put("L_SEPARATOR_SELECTED", "Bitte wählen Sie einen Feldtyp aus");
		de.put("UsePrefixSuffix", "Präfix/Suffix hinzufügen");
		de.put("GroupOptions", "Optionen");
		de.put("GroupTimeRange", "Zeitintervall");
		de.put("ShowEmptyGroupsTT", "Zeigt auch die Gruppen an, die in der Ansicht keine Einträge haben");
		de.put("PrefixSuffixOnlyForValueTT", "Präfix und Suffix werden nur angewandt, wenn die Gruppe einen Text/Wert hat");
		de.put("NavigationAsSidemenu", "In Seitenmenü");
		de.put("DesignSidemenu", "Seitenmenü");
		de.put("Appearance", "Darstellung");
		de.put("ApplicationConfiguration", "Anwendung konfigurieren");
		de.put("ChooseDesign", "Design auswählen");
		de.put("ModifyDesign", "Design anpassen");
		de.put("ModifyDesignLink", "Seiteninhalte anzeigen/ausblenden");
		de.put("Import", "Importieren");
		de.put("CsvDataH", "CSV");
		de.put("CopySettings", "Kopiereinstellungen");
		de.put("Word", "Word");
		de.put("Excel", "Excel");
		de.put("Options", "Optionen");
		de.put("ViewSettingLeft", "Zoom: Kleiner");
		de.put("ViewSettingRight", "Zoom: Größer");
		de.put("VariableSizeTT", "Wenn aktiviert passt sich die Höhe der Karten an den Textinhalt an");
		// With 50 and 1200 as the values, the text reads "Es werden nur 50 von 1200 Einträgen
		// angezeigt."
		de.put("PreviewLimited", "Es werden nur %1% von %2% Einträgen angezeigt.");
		de.put("DisplaySettings", "Anzeigeeinstellungen");
		de.put("Modify", "Anpassen");
		de.put("ImagePreviews", "Vorschau für Grafiken anzeigen (wenn Cursor darüber)");
		de.put("InColumnsTT", "Wenn aktiviert, werden die Gruppen nebeneinander in Spalten angezeigt");
		de.put("L_RESET_GROUP_ORDER", "Gruppenreihenfolge zurücksetzen");
		de.put("L_TIME_NOW", "Jetzt");
		de.put("ModifyDataType", "Tabelle anpassen");
		de.put("Hint", "Hinweis");
		de.put("SearchProjectsTitle", "Einträge filtern (Enter öffnet ersten Eintrag)");
		de.put("FilterNot", "Nicht");
		de.put("L_FIELD_NAME_START_WITH_CHAR", "Es sind nur Spaltentitel/Feldnamen möglich die mit einem Buchstaben beginnen.");
		de.put("L_COLUMN_TITLES_EQUAL", "Mehrere gleiche Spaltentitel sind nicht möglich.\n\nBitte ändern Sie die Titel entsprechend ab.");
		de.put("IconForWindow", "Programmfenster (nur Desktopanwendung)");
		de.put("IconShowFor", "Anzeigen in");
		de.put("IconForPage", "Seitentitel");
		de.put("StorageJavaDbTitle", "Java DB/Apache Derby");
		de.put("StorageJavaDbInfo", "Erzeugt eine neue Datenbank im Dateisystem.");
		de.put("Database", "Datenbank");
		de.put("DatabaseInfo", "Schreibt die Daten in eine Datenbank. Erstellt eine Datenbank oder verbindet sich damit.");
		de.put("LogFileDb", "Logdatei (Datenbank)");
		de.put("StorageSqliteTitle", "SQLite");
		de.put("StorageSqliteInfo", "Erzeugt eine neue Datenbank (SQLite) im Dateisystem.");
		de.put("NotAvailableForSql", "Diese Funktion ist bei der Speicherart Datenbank nicht verfügbar.");
		de.put("StorageModeProject", "Speicherart");
		de.put("More", "Mehr");
		de.put("DeleteProjectContents", "Inhalte löschen");
		de.put("ShowProjectContents", "Details anzeigen");
		de.put("DeleteProjectCheckbox", "Ja, ich will alle Inhalte löschen");
		// %1% is the module name in quotes. The capitalized words are part of the warning text.
		de.put("DeleteModuleInfo", "Hiermit löschen Sie das Modul \"%1%\" MIT ALLEN TABELLEN UND DEREN DATEN. Diese Aktion lässt sich nicht rückgängig machen. Sind Sie sicher?");
		de.put("DeleteModule", "Modul löschen");
		de.put("DeleteType", "Tabelle löschen");
		// %1% is the table name in quotes, as in DeleteModuleInfo.
		de.put("DeleteTypeInfo", "Hiermit löschen Sie die Tabelle \"%1%\" mit ALLEN DATEN. Diese Aktion lässt sich nicht rückgängig machen. Sind Sie sicher?");
		de.put("PerformDeleteH", "Löschen ausführen");
		de.put("StorageSqlite", "Datenbank (SQlite)");
		de.put("StatisticsFilesUploads", "Dateien/Uploads");
		de.put("StatisticsFiles", "Datei(en)");
		de.put("StatisticsUploadsCount", "Anzahl Uploads");
		de.put("StatisticsUploadsSize", "Gesamtgröße Uploads");
		de.put("StatisticsRecords", "Datensätze");
		de.put("StatisticsRecordsCountSumH", "Gesamtanzahl der Datensätze");
		de.put("StatisticsSystemRecords", "Datensätze des Systems");
		de.put("UserSettingsH", "Benutzereinstellungen");
		de.put("DebugWriteData", "Massendaten schreiben");
		de.put("AppErrorsInfo", "Es sind Fehler aufgetreten die eine Aktion erfordern");
		de.put("AppError", "Programmfehler");
		// %1% is the file being read or written when memory ran out.
		de.put("ErrorOutOfMemory", "OutOfMemory: Beim Zugriff (Lesen/Schreiben) auf die Datei %1% stand dem Programm nicht mehr genügend Arbeitsspeicher zur Verfügung.");
		de.put("ErrorOutOfMemorySolution", "Die Datei ist möglicherweise zu groß geworden. Es kann nötig sein, auf eine andere Speicherart zu wechseln, die die Daten nicht in eine einzelne Datei schreibt.");
		de.put("AppErrorsInfoMore", "(Diese Fehlermeldungen werden mit Schließen/Neustart des Programms/des Servers wieder verworfen)");
		de.put("ErrorOutOfMemoryGeneral", "OutOfMemory: Für eine Aktion stand dem Programm nicht mehr genügend Arbeitsspeicher zur Verfügung.");
		de.put("ErrorOutOfMemoryGeneralSolution", "Bei Ausführung im Webserver: Der verfügbare Speicher lässt sich i.d.R. im Startskript des Servers festlegen.");
		// %1% is a size in megabytes; the unit MB follows in the text.
		de.put("ErrorOutOfMemoryShowPage", "Die angeforderte Seite konnte nicht erstellt werden. Bei einer Größe von %1% MB wurde die Erzeugung der Seite abgebrochen, weil der verfügbare Arbeitsspeicher in der Software nicht ausreichte.");
		de.put("ErrorOutOfMemoryShowPageSolution", "Bitte schränken Sie die Anzeige so ein, dass eine kleinere Seite erzeugt wird.");
		de.put("L_TABLE_NO_CONTENT", "Bitte tragen Sie in die Tabelle etwas ein");
		de.put("AttachmentAdded", "Anhang hinzugefügt");
		de.put("Attachment", "Anhang");
		// %1% is the table name in quotes.
		de.put("TypeDoesNotExist", "Die Tabelle \"%1%\" existiert nicht.");
		de.put("TotalLine", "Summenzeile");
		de.put("StorageSqlParameters", "SQL Parameter");
		de.put("SqlHostname", "Hostname/IP");
		de.put("SqlDbName", "Datenbankname");
		de.put("SqlUsername", "Benutzername");
		de.put("SqlPassword", "Passwort");
		de.put("SqlMariaDb", "MariaDB");
		de.put("SqlProvider", "Datenbanktyp");
		de.put("SqlPostgresql", "PostgreSQL");
		// %1% is inserted after "bis" and marks how long the error stays visible.
		de.put("ErrorValidUntil", "(dieser Fehler ist noch bis %1% sichtbar)");
		// Both letter cases of each prefix are listed (S_, s_, X_, x_). The same list is repeated
		// in L_NAME_START_SYSTEM_IDENTIFIER.
		de.put("L_TITLE_START_SYSTEM_IDENTIFIER", "Der Titel kann nicht mit \"S_\" oder \"s_\" oder \"X_\" oder \"x_\" beginnen.");
		de.put("L_TITLE_TOO_LONG", "Der Titel ist zu lang.");
		de.put("L_NAME_START_SYSTEM_IDENTIFIER", "Der Name kann nicht mit \"S_\" oder \"s_\" oder \"X_\" oder \"x_\" beginnen.");
		de.put("L_NAME_TOO_LONG", "Der Name ist zu lang.");
		de.put("L_FIELD_DELETED", "Gelöscht (automatisch)");
		de.put("ShowDeleted", "Nur gelöschte Datensätze anzeigen");
		de.put("DeleteRecordsLogical", "Logisches Löschen");
		de.put("DeleteRecordsLogicalInfo", "Wenn aktiviert bleiben Datensätze nach dem Löschen bestehen. Sie erhalten ein Löschdatum und sind weiterhin abrufbar, werden aber bei der Ansicht ausgeblendet.\nEin erneutes \"Löschen\" hebt die Löschung wieder auf.");
		de.put("ShowDeletedTT", "Es werden nur gelöschte Datensätze angezeigt");
		de.put("ShowDeletedSettingInfo", "Wenn aktiviert bleibt diese Einstellung bis zum Schließen des Fensters/der Anwendung bestehen.");
		de.put("RecordsDeleted", "Gelöschte");
		de.put("AppErrorsCanBeProblem", "Diese Fehler könnten eine Aktion erfordern");
		// %1% is the file name in single quotes.
		de.put("ErrorWriteFailed", "Das Schreiben der Datei '%1%' war nicht möglich.");
		de.put("ErrorWriteFailedSolution", "Die Datei könnte in einem anderen Programm geöffnet sein oder sich auf einem Datenträger befinden für den kein Schreibzugriff besteht.");
		de.put("LogFileErrors", "Logdatei: Hinweise/Fehler");
		// %1% is inserted after the colon and marks when the trial ends.
		de.put("TrialEnds", "Die Testversion endet: %1%");
		de.put("FieldDeleted", "Gelöscht (automatisch)");
		// The numbers of the placeholders do not follow their position in the text. %2% comes
		// first and is the trial length in days; %1% is the number of days left. With a 30-day
		// trial and 5 days left, this reads "Die Testversion (30 Tage) ist abgelaufen. Es
		// verbleiben noch 5 Tage …". The read-only variant below uses %1% for the trial length
		// instead, so the same number means different things in the two keys.
		de.put("TrialExpiredMessage", "Die Testversion (%2% Tage) ist abgelaufen. Es verbleiben noch %1% Tage bis sich keine Änderungen mehr vornehmen lassen.");
		// Here %1% is the trial length in days, unlike TrialExpiredMessage, where %1% is the
		// number of days left.
		de.put("TrialExpiredMessageReadonly", "Die Testversion (%1% Tage) ist abgelaufen, es sind keine weiteren Änderungen an den Daten mehr möglich.");
		de.put("TrialExpiredLink", "Bestellen Sie nun ihre Lizenzen, schnell und einfach.");
		de.put("TrialOrderUrl", "http://www.vendor.example/de/buy.html");
		de.put("ConfigureColumn", "Spalte konfigurieren");
		de.put("UserActionPreselectionInfo", "Bei Datumsfeldern: 'today' für aktuelles Datum\nBei Kontrollkästchen: 'true' oder 'false' für aktiviert ja/nein");
		de.put("Performance", "Performance");
		de.put("CopyPageContentH", "Seiteninhalt kopieren");
		// %1% is what is being copied and %2% the number of entries.
		de.put("TransferCopy", "Kopieren: %1%, %2% Einträge");
		// %1% is the current position and %2% the total, so 3 and 10 give "3 von 10". TransferCopy
		// above uses %2% for the number of entries.
		de.put("TransferCopyXOfY", "%1% von %2%");
		de.put("TransferCreateSystemTypes", "Systemtabellen erstellen");
		de.put("TransferCreateUserTypes", "Anwendungstabellen erstellen");
		de.put("TransferCopySystemData", "Systemdaten kopieren: %1%");
		de.put("ShowProgress", "Ausführliche Fortschrittsanzeige");
		de.put("ShowProgressTT", "Wenn aktiviert wird eine neue Seite angezeigt, mit dem Fortschritt des Speichervorgangs. Empfohlen bei Speichern von/zu einer SQL-Datenbank oder sehr großen Datenmengen, da damit der Fortschritt besser nachvollziehbar ist.");
		de.put("StartNowH", "Jetzt starten");
		de.put("ProgressInit", "Einrichten");
		de.put("ProgressTablesDataH", "Daten der Tabellen");
		de.put("ProgressPrecheck", "Verbindung/Zugriff prüfen");
		de.put("ProgressApplying", "Anpassung läuft");
		de.put("TransferFinished", "Speicherart ändern: Abgeschlossen");
		de.put("Subtypes", "Untertabellen");
		de.put("TransferSystemInformation", "Systeminformation");
		de.put("TransferSystemConfiguration", "Systemkonfiguration");
		de.put("ErrorInAction", "Die Aktion konnte nicht ausgeführt werden");
		de.put("ShowProjectContentsTT", "Ermittelt eine Zusammenfassung der im Projekt enthaltenen Daten. Bei größeren Datenbeständen kann dies etwas Zeit in Anspruch nehmen.");
		de.put("ImportIntoProjectXmlPlaceholder", "XML-Konfiguration für Anwendung hier einfügen (wie exportiert aus anderer Instanz)");
		de.put("ImportNoUploadsAvailable", "(aktuell keine Uploads verfügbar, laden Sie eine Zip-Datei zum Importieren hoch)");
		de.put("ImportProjectXmlH", "XML Importieren");
		de.put("ImportProjectZipH", "Zip-Datei importieren");
		de.put("ImportDataH", "Daten importieren");
		de.put("ImportConfigurationH", "Konfiguration importieren");
		de.put("EditTabsInformation", "Hiermit wird dem Formular ein Tabbereich hinzugefügt (kann Tabs und Felder enthalten). Bitte klicken Sie \"Speichern\" zum Bestätigen.");
		de.put("MultiUser", "Mehrbenutzer");
		de.put("SingleUser", "Einzelbenutzer");
		de.put("AddRole", "Rolle hinzufügen");
		de.put("Role", "Rolle");
		de.put("AllExisting", "Alle vorhandenen");
		de.put("ReadOnly", "Nur Lesen");
		de.put("ReadAndWrite", "Lesen, Schreiben");
		de.put("ReadAndWriteAndDelete", "Lesen, Schreiben, Löschen");
		de.put("NotChangeable", "Nicht änderbar");
		de.put("ContentsEditable", "Inhalte änderbar");
		de.put("EditExistingContent", "Bestehenden Inhalt anpassen");
		de.put("AddEditRole", "Rolle hinzufügen/bearbeiten");
		de.put("DataAccess", "Datenzugriff");
		// %1% is the user name in quotes; RoleExists on the next line uses the same form for a
		// role.
		de.put("UserExists", "Anlegen nicht möglich, es existiert bereits ein Benutzer \"%1%\".");
		de.put("RoleExists", "Anlegen nicht möglich, es existiert bereits eine Rolle \"%1%\".");
		de.put("RightForTable", "Tabellen");
		de.put("RightChangeData", "Berechtigungen");
		de.put("AddToSelection", "Zu Auswahl hinzufügen");
		de.put("TypeDisplayPatternInfotext", "Wird benutzt um einzelne Einträge zu benennen (in Seitentitel usw.),\nüber die Auswahlliste rechts lassen sich Feldinhalte hinzufügen.");
		de.put("NoPassword", "Kein Passwort eingetragen");
		de.put("NoPasswordTT", "Es wurde noch kein Passwort eingegeben. Ist dies korrekt?");
		de.put("L_STORAGE_SQL_VALUES_MISSING", "Bitte füllen Sie alle Felder zur Datenbank aus");
		de.put("L_MOVE_TO_MODUL_UNCHANGED", "Bitte wählen Sie ein abweichendes Modul aus oder vergeben Sie einen neuen Modulnamen");
		de.put("InfotextConditionedColoring", "Mit dieser Einstellung lässt sich festlegen, wie Zeilen oder Zellen innerhalb der Anzeigetabelle eingefärbt werden.\nDie Einfärbung erfolgt wenn ein Feld einen der festgelegten Werte hat.");
		de.put("ValuesOfSelectionInfotext", "Ein Wert pro Zeile");
		de.put("UserLosingManageUsers", "Mit dieser Einstellung verlieren Sie die Berechtigung zur Verwaltung von Benutzern. Wenn Sie dies nicht beabsichtigen, ändern Sie bitte umgehend die Einstellungen ab.\n\nMit Verlassen der Anwendung/der Sitzung können Sie sich die Berechtigung NICHT mehr zuweisen.");
		de.put("NoUserManageUsersInfo", "Mit dieser Einstellung würde es keinen Benutzer mehr geben, der das Recht zur Verwaltung von Benutzern hat.\n\nUm zu verhindern, dass niemand mehr Zugriff hat wird der Zugriffsschutz vollständig aufgehoben, falls Sie nun die Anwendung/Sitzung beenden.");
		de.put("UsersWithRightManageUsers", "Diese Benutzer haben das Recht zur Benutzerverwaltung");
		de.put("ModifyNavigation", "Ansichten und Navigation anpassen");
		de.put("NoRolesPresent", "Keine Rollen vorhanden\n\nMit Rollen steuern Sie den Zugriff auf Daten und Konfigurationsanpassungen, sie werden bei Bedarf den Benutzern zugeordnet.\nDie Zugriffsrechte der Benutzer-Grundeinstellungen gelten weiterhin.");
		de.put("NoViewAvailable", "Das Projekt besitzt keine Ansicht die geöffnet werden kann (mit den aktuellen Berechtigungen).\nEs könnte eine Anmeldung notwendig sein um auf Projektinhalte zugreifen zu können.");
		// Same text as DataSourceLockedText except for the ending. The last line gives %1% as the
		// file to delete to remove the lock.
		de.put("LockIsPresent", "Die Datenquelle wird aktuell von einer anderen Person/Programminstanz verwendet (Sperrung vorhanden).\n\nDies kann\na) eine umfangreiche Aktion sein, die gerade ausgeführt wird oder\nb) die andere Programminstanz wurde unerwartet beendet und die Sperrung existiert noch.\n\nSie können die Sperrung manuell aufheben und damit die Datenquelle bearbeiten. Tun Sie das nur wenn Sie sicher sind, dass aktuell keine andere Programminstanz die Datenquelle bearbeitet.\nAndernfalls KANN dies zu DATENVERLUST führen.\n\nZum Aufheben der Sperrung löschen Sie diese Datei im Dateisystem:\n%1%");
		de.put("TitleAddSum", "Anzahl der Einträge anzeigen");
		de.put("ApplyLicense", "Lizenzschlüssel");
		// Says line breaks in the pasted key are ignored. This is text for the user; nothing in
		// this class strips them.
		de.put("ApplyLicenseInfo", "Fügen Sie hier den Textblock des Lizenzschlüssels ein. Jegliche Zeilenumbrüche werden bei Auswertung des Schlüssels ignoriert.");
		de.put("Error404", "Diese Seite existiert nicht oder konnte nicht geladen werden");
		de.put("ErrorSolutionH", "Fehlerbehebung");
		de.put("ErrorContinueWith", "Fortfahren mit");
		de.put("ErrorLoadingPage", "Es ist ein Fehler beim Laden der Seite aufgetreten");
		de.put("ErrorSolutionInfo", "Sollte dieser Fehler bestehen bleiben oder sich wiederholen, senden Sie uns bitte den folgenden Text zur Diagnose.");
		// Describes the value-list format shown to the user: one value per line, [stored]=[shown].
		// "typ=Produktart" stores typ and shows Produktart, and a single "=" stands for an empty
		// entry.
		de.put("ValuesControlTT", "Pro Zeile ein Wert, '=' für einen leeren Eintrag.\n\nDer Anzeigetext kann von dem gespeicherten Wert abweichen,\ndazu das Gleichheitszeichen als Trennzeichen verwenden:\n\n[gespeichert]=[anzeige]\nname=Nachname\ntyp=Produktart");
		de.put("ExportGroupTT", "Legt fest, wie die Gruppierung im Export erscheint");
		de.put("StorageSource", "Quelle");
		de.put("StorageTarget", "Ziel");
		// %1% is the target file on the line after the newline.
		de.put("StoragePrecheckFileExists", "Die Zieldatei existiert bereits. Es ist nicht möglich in eine existierende Datei zu schreiben.\nDatei: %1%");
		// %1% is the database file on its own line, between two newlines.
		de.put("StoragePrecheckDatabaseFileExists", "Die Datenbankdatei existiert bereits:\n%1%\nDies könnte die Datenbank für eine andere Anwendung sein, bitte entfernen Sie zuerst diese Datenbankdatei.");
		de.put("StoragePrecheckSourceIsSqlConnection", "Die Quelle ist eine Datenbankverbindung, die Daten dort werden nicht entfernt.");
		de.put("ExceptionInvalidCommand", "Die Anfrage ist ungültig bzw. konnte nicht gelesen werden.");
		de.put("NoApplicationOpened", "Es ist keine Anwendung geöffnet");
		de.put("ErrorCode", "Fehlercode");
		// 480 is literal text and is not taken from any constant in this class. A different limit
		// needs this text and L_VALUE_MAX_LENGTH_480 changed by hand.
		de.put("L_MAX_LENGTH_480", "Die Eingabe ist auf eine Maximallänge von 480 Zeichen beschränkt. Bitte verkürzen Sie die Texteingabe.");
		de.put("L_VALUE_MAX_LENGTH_480", "Einzelne Werte können nur eine maximale Länge von 480 Zeichen haben. Bitte verkürzen Sie die Länge der Werte.");
		de.put("WelcomeInfotextMore", "In einfachen Schritten erzeugen Sie passende Tabellen/Formulare und legen die Art der Darstellung in Ansichten fest.\nAnwendungen können unterschiedliche Daten enthalten und lassen sich separat abspeichern.");
		de.put("WelcomeBenefit1", "Schnelle Umsetzung");
		de.put("WelcomeBenefit2", "Passgenaue Anwendungen");
		de.put("WelcomeBenefit3", "Leichte Anpassungen");
		de.put("WelcomeBenefit4", "Teamarbeit");
		de.put("WelcomeMoreFeatures", "Featureüberblick (Online)");
		de.put("AppinfoHeading1", "Daten organisieren");
		de.put("AppinfoHeading2", "Eigene Anwendungen");
		de.put("AppinfoHeading3", "Vielfältige Lösungen");
		// $AppName$ uses dollar delimiters and a name, unlike the numbered %1% placeholders
		// elsewhere.
		de.put("AppinfoText1a", "Mit $AppName$ organisieren Sie Daten passend zum Anwendungsfall");
		de.put("AppinfoText2a", "Umfangreiche Bearbeitungsoptionen lassen eigene Anwendungen entstehen");
		de.put("AppinfoText3a", "Einfache Handhabung und schnelle Anpassungen erlauben viele Einsatzgebiete");
		de.put("SelectionOnlyTT", "Wenn aktiviert werden nur die ausgewählten Zeilen kopiert");
		de.put("ErrorCannotShowContent", "Der Inhalt kann aktuell nicht angezeigt werden");
		de.put("HelpShortAndLinks", "Kurzhilfe & Tastenkombinationen");
		de.put("HelpShort", "Kurzhilfe: Links (Online)");
		de.put("HelpTutorial", "5-Minuten-Tutorial");
		de.put("HelpTutorialLink", "http://www.vendor.example/de/help-quickstart.html");
		de.put("HelpTutorialInfo", "Zeigt Ihnen die wichtigen Features in einer schnellen Übersicht.");
		de.put("HelpCenter", "Hilfe-Center");
		de.put("HelpCenterLink", "http://www.vendor.example/de/help.html");
		de.put("HelpCenterInfo", "Mehr Hilfeartikel zu unterschiedlichen Themen.");
		// %1% is the number of hits and %2% the search text in quotes. The one-hit and no-hit
		// variants further down use %1% for the search text instead.
		de.put("SearchResultFound", "%1% Suchergebnisse für \"%2%\"");
		de.put("L_NO_DATATYPE_SELECTED", "Bitte wählen Sie Inhalte zum Speichern aus");
		// %1% is the table that already exists.
		de.put("ImportTypeMissing", "Es existiert bereits eine Tabelle: %1%. Diese Tabelle wird für den Import ignoriert. Um den Import dieser Tabelle vorzunehmen benennen Sie bitte vorher die existierende Tabelle um.");
		de.put("ImportNoTypes", "Hinweis: Es gibt keine Tabellen die importiert werden können.");
		de.put("L_SHORTCUT_SYSTEM_INFORMATION", "Systeminformationen anzeigen");
		de.put("NoUserManageUsersButton", "Zugriffsschutz jetzt aufheben");
		de.put("LogFileNotShowableLink", "Die Logdatei lässt sich nicht anzeigen, hier klicken um das Verzeichnis zu öffnen");
		// \n\n separates the sentence from the error line, and %1% is the error.
		de.put("ErrorWriteFailedGeneral", "Das Schreiben der Daten war nicht möglich.\n\nFehler: %1%");
		de.put("ImportNoInput", "Es gibt noch keine Daten zum Anzeigen, bitte fügen Sie die Eingabedaten unten ein.");
		de.put("ImportTextStatsHeading", "Erste Zeile ist Überschrift");
		// %1% is the file ending in quotes.
		de.put("L_APPLY_ENDING", "Endung \"%1%\" anwenden");
		de.put("L_APPLY_ENDING_TT", "Fügt die Endung für dieses Dateiformat an. Wir empfehlen immer die passende Endung zum Dateiformat zu verwenden.");
		de.put("Next", "Weiter");
		de.put("DialogWelcome", "Dialog \"Willkommen\"");
		de.put("AppinfoText1b", "Flexible Formulare und Ansichten erleichtern die Verwaltung Ihres Datenbestandes");
		de.put("AppinfoText2b", "Ganz ohne komplizierte Einrichtung oder Programmieraufwand");
		de.put("AppinfoLinkSolutions", "Beispielanwendungen anzeigen (Online)");
		de.put("AppinfoLinkSolutionsHref", "http://www.vendor.example/de/demos_online.html");
		de.put("AppinfoLinkTutorial", "5-Minuten Tutorial öffnen (Online)");
		de.put("AppinfoLinkTutorialHref", "http://www.vendor.example/de/help-quickstart.html");
		// %1% is the list of fields, set off by blank lines before and after.
		de.put("L_IMPORT_ERROR_MULTIPLE", "Diese Felder sind mehrmals ausgewählt:\n%1%\n\nDies ist nicht möglich, bitte ändern Sie die Zuweisung.");
		de.put("KnownUsersH", "Benutzer mit Login");
		de.put("ActiveSessions", "Sitzungen (Browser-Session)");
		de.put("OpenedWindows", "Geöffnete Fenster");
		de.put("UserAgent", "User Agent");
		de.put("AppInfo", "Hinweise");
		de.put("NoEntries", "Keine Einträge vorhanden");
		de.put("AccessFailedNoLicense", "Ein Zugriff auf die Anwendung war nicht möglich weil zu diesem Zeitpunkt nicht ausreichend Lizenzen verfügbar waren.\nBitte überlegen Sie, die Menge der Lizenzen an die Zahl der Nutzer anzupassen.");
		de.put("DiscardHowH", "Jetzt verwerfen");
		de.put("ResetLogfilesH", "Logdateien zurücksetzen");
		de.put("UserTokenInfo", "(Nur bei Ausführung in Webserver) Login kann auch direkt über die folgende URL erfolgen. Nur verwenden in vertrauenswürdigen Umgebungen, da ein Erraten/Ausspähen der URL denkbar ist.");
		de.put("LoginWithToken", "Login mit Schlüssel");
		de.put("L_SERVER_PATH", "Server-Pfad");
		de.put("ButtonGenerate", "Generieren");
		de.put("RightDeleteData", "Löschen (Daten)");
		de.put("UserTypeAccess", "Erstellte Tabellen");
		de.put("UserTypeAccessInfo", "Von diesem Benutzer angelegte Tabellen. Der Benutzer hat vollen Zugriff auf die hier ausgewählten Tabellen.");
		de.put("Separators", "Trennzeichen");
		de.put("CsvTextQualifier", "Textbegrenzung");
		// The Java literal "\\t" holds two characters, a backslash and a t, not a tab character.
		// It is shown as text naming the separator.
		de.put("SeparatorTabShort", "\\t");
		de.put("SeparatorTab", "Trennzeichen: Tabulator");
		de.put("SeparatorSemicolon", "Trennzeichen: Semikolon");
		de.put("SeparatorComma", "Trennzeichen: Komma");
		de.put("SeparatorSpace", "Trennzeichen: Leerzeichen");
		de.put("L_SQL_CANNOT_CHANGE_FIELD_TYPE", "Diese Änderung am Feldtypen ist nicht möglich\n(bei Speicherart SQL)");
		// 500 is literal text, not derived from any value here.
		de.put("SqlFieldTypeChangeTextWarning", "Alle bisherigen Eingaben über 500 Zeichen Länge werden abgeschnitten.\n(bei Speicherart SQL)");
		de.put("L_CANNOT_CHANGE_FIELD_TYPE", "Dieser Feldtyp lässt sich nachträglich nicht mehr ändern.");
		de.put("DeleteUndoButtonTT", "Logisches Löschen aufheben");
		de.put("DeleteButtonLogicalTT", "Löschen, logisch");
		// The \n puts the note "(Logisches Löschen)" on its own line. The three entries that
		// follow use the same layout.
		de.put("L_CONFIRM_DELETE_ROW_LOGICAL", "Möchten Sie diesen Eintrag löschen?\n(Logisches Löschen)");
		de.put("L_CONFIRM_DELETE_ROWS_LOGICAL", "Möchten Sie die ausgewählten %1% Einträge löschen?\n(Logisches Löschen)");
		de.put("L_CONFIRM_UNDO_DELETE_ROW_LOGICAL", "Möchten Sie das Löschen dieses Eintrags zurücknehmen?\n(Logisches Löschen)");
		de.put("L_CONFIRM_UNDO_DELETE_ROWS_LOGICAL", "Möchten Sie das Löschen der ausgewählten %1% Einträge zurücknehmen?\n(Logisches Löschen)");
		de.put("BlockViewFlexShort", "Flex");
		// %1% holds one or more table names in single quotes. The text allows for either number
		// with "muss/müssen".
		de.put("TypeExistsForExample", "Die Tabelle(n) '%1%' existieren bereits, für das Hinzufügen muss/müssen diese umbenannt werden.");
		de.put("LicenseDataReset", "Alte Sitzungen zurücksetzen");
		// The help text uses the same pattern letters as the Java formats above: MM is the month,
		// and in the time hint below, mm is minutes.
		de.put("DateFormatInfotext", "dd: Tag, MM/MMM: Monat, yy/yyyy: Jahr\nEE/EEEE: Wochentag");
		de.put("TimeFormatInfotext", "H/HH: Stunde, m/mm: Minute");
		de.put("ShowDeletedSubtype", "Gelöschte Datensätze in Untertabellen anzeigen");
		// %1% is the file and %2% the error message, each on its own line.
		de.put("ErrorExportProject", "Der Export konnte nicht ausgeführt werden.\n\nDatei: %1%\nFehlermeldung: %2%");
		de.put("ApplyPreviewValue", "Anwenden von Wert \"Vorauswahl\"");
		de.put("QuoteDefault", "Textbegrenzer: Anführungszeichen (bei Bedarf)");
		de.put("QuoteSingleQuote", "Textbegrenzer: Einfache Anführungszeichen (bei Bedarf)");
		de.put("FilterMode", "Filter-Modus");
		de.put("And", "Und");
		de.put("Or", "Oder");
		de.put("L_RESET_SORTING", "Sortierung zurücksetzen");
		de.put("AddViewInfo", "Neue Ansicht hinzufügen");
		de.put("AddViewConfig", "Eine neue Ansicht wird erstellt");
		de.put("L_IMPORT_ERROR_SEPARATOR", "Das Trennzeichen ist nicht als Zuweisung auswählbar.");
		de.put("SubtableLabel", "Beschriftung");
		de.put("SubtypeDelete", "Löschen bestätigen. Untertabelle wird vollständig gelöscht, mit allen enthaltenen Daten");
		de.put("EditionPersonal", "Personal Edition");
		de.put("EditionPro", "Professional Edition");
		de.put("ConfirmResetLicense", "Die Lizenz tatsächlich verwerfen?");
		de.put("RemoveLicense", "Lizenz entfernen");
		de.put("Edition", "Edition");
		de.put("OnlyProEdition", "Dies ist ein Feature der Professional-Edition");
		de.put("L_STORAGE_MODE_NOT_AVAILABLE", "Die Änderung ist nicht verfügbar");
		de.put("L_CONFIRM_DELETE", "Bitte bestätigen Sie das Löschen");
		de.put("YesDelete", "Ja, löschen");
		de.put("LinkFeatures", "http://www.vendor.example/de/product.html");
		de.put("L_CHANGE_GROUP_ORDER", "Gruppenreihenfolge ändern");
		de.put("ActivateAll", "alle wählen");
		de.put("ActivateAllTT", "Aktiviert/Deaktiviert alle");
		de.put("L_OPEN", "Öffnen");
		de.put("UploadNoneInfo1", "Keine Uploads vorhanden");
		de.put("UploadNoneInfoTT", "Neue Uploads mit\na) Kopieren und Einfügen oder\nb) Drag and Drop (u. a. Dateimanager) einfügen.\nDie aufgelisteten Uploads lassen sich für Formularfelder verwenden\noder als Anhänge hinzufügen.");
		de.put("UploadNoneWebInfo1", "Keine Uploads vorhanden");
		de.put("UploadNoneInfo2", "Hinzufügen mit Kopieren/Einfügen oder Drag/Drop");
		de.put("UploadNoneWebInfo2", "Uploads lassen sich für Formularfelder und als Anhänge verwenden");
		de.put("ClickToHide", "Information ausblenden: Klicken");
		de.put("SqlMySQL", "MySQL");
		de.put("ErrorOpenProject", "Anwendung nicht geöffnet");
		de.put("ErrorOpenProjectInfo", "Das Öffnen der Anwendung war nicht möglich.");
		// %1% is the error message, shown inside literal double quotes after a blank line.
		de.put("ErrorOpenProjectSql", "Der Zugriff auf die SQL-Datenquelle war nicht möglich. Bitte stellen Sie sicher dass das Datenbankmanagementsystem ausgeführt wird und zugreifbar ist.\n\nFehlermeldung: \"%1%\"");
		de.put("L_ITEM_HAS_COMMA", "Die gespeicherten Werte können kein Komma (,) enthalten.");
		// HTML fragment in the same form as EditFormHelp.
		de.put("EditTableHelp", "<h2>Tabellenentwurf</h2>Hiermit erstellen Sie eine neue Tabelle in der aktuellen Anwendung<br/><br/>In den <strong>Spalten</strong> legen Sie Spaltentitel und -typ fest. Die Tabelle <strong>wächst</strong> mit Eingaben mit.<br/>Ein <strong>Formular</strong> wird anschließend automatisch erzeugt.");
		de.put("DeleteProjectSqlHint", "Die aktuelle Anwendung ist als Anbindung an eine SQL-Datenbank konfiguriert.\n\nMit Löschen dieser Anwendung werden die Datentabellen in der Datenbank entfernt. Die Anbindung an die Datenbank bleibt bestehen.");
		// The file name data.db is written into the text, not inserted through a placeholder.
		de.put("DeleteProjectSqliteHint", "Die aktuelle Anwendung nutzt die Datenbankdatei \"data.db\" (SQLite) in diesem Verzeichnis.\n\nDiese Datei wird gelöscht und für neue Inhalte wieder neu erstellt.");
		de.put("UploadsUseInfo", "Diese Dateien sind anwendbar bei: Anzeige/Bearbeiten");
		// %1% is the directory and %2% the error message, on separate lines.
		de.put("ErrorMkdirs", "Verzeichnis konnte nicht angelegt werden: %1%\nFehlermeldung: %2%");
		de.put("L_ROLE_DISPLAY_NAME", "Rollenname");
		de.put("DeletePersonalProjectSqlHint", "Speicherart SQL: Mit Löschen dieser Anwendung wird die Speicherart auf XML geändert.");
		de.put("ColorGray", "Grau");
		de.put("ColorOrange", "Orange");
		de.put("ColorPurple", "Lila");
		de.put("ColorTurquoise", "Türkis");
		de.put("ColorGreenDark", "Grün (dunkler)");
		de.put("ColorYellowDark", "Gelb (dunkler)");
		de.put("ColorRedDark", "Rot (dunkler)");
		de.put("ColorBlueDark", "Blau (dunkler)");
		de.put("ColorGrayDark", "Grau (dunkler)");
		de.put("L_INVALID_ENDING_FOR_STORAGE", "Die Dateiendung entspricht nicht dem Dateiformat.\nBitte verwenden Sie die korrekte Endung für dieses Dateiformat.");
		de.put("EditBlocksInfotext", "Das Anzeigelayout bestimmt, welche Inhalte angezeigt werden und wie diese angeordnet sind (ausgenommen Tabelle).");
		de.put("TransferSaveAsInfo", "Mit Klick auf den Button werden die ausgewählten Inhalte an den Zielort kopiert.\nDie Auflistung unten zeigt dabei den Fortschritt für die einzelnen Bestandteile der Anwendung.");
		de.put("TransferChangeStorageInfo", "Ändert die Speicherart der Anwendung, durch Kopieren der Daten und anschließendem Löschen der Quelldaten.\nDie Auflistung unten zeigt dabei den Fortschritt für die einzelnen Bestandteile der Anwendung.");
		de.put("ProjectContentOpenH", "Inhalte der Anwendung");
		de.put("OpenStart", "Startseite");
		de.put("AddExampleInfo", "Hiermit fügen Sie eine Beispielkonfiguration zu der aktuellen Anwendung hinzu.\nNach dem Hinzufügen lässt sich die Konfiguration an Ihre Bedürfnisse anpassen.");
		de.put("SqlMsSQL", "Microsoft SQL");
		de.put("SqlPort", "Port");
		de.put("SqlInstanceName", "Instanzname");
		de.put("SqlSelectDbProvider", "<Typ wählen>");
		de.put("SqlDefaultPort", "Port: Standard");
		de.put("SqlDefaultPortTT", "Wenn aktiviert, wird der Standardport für die Verbindung verwendet (empfohlen)");
		de.put("L_STORAGE_SELECT_DB_PROVIDER", "Bitte wählen Sie den Datenbanktyp aus");
		de.put("StatisticsThumbnailsCount", "Anzahl Thumbnails");
		de.put("StatisticsThumbnailsSize", "Gesamtgröße Thumbnails");
		de.put("L_EDIT_ANNOTATIONS", "Ändern");
		de.put("ModifyAnnotations", "Anmerkungen ändern");
		de.put("AnnotationColor", "Farbe");
		de.put("AnnotationIcon", "Icon");
		de.put("AnnotationHint", "Hinweis");
		de.put("AnnotationLabel", "Label");
		de.put("Type", "Art");
		// Single-symbol labels. Their meaning is given by the two TT entries that follow.
		de.put("AnnotationModeAdd", "+");
		de.put("AnnotationModeChange", "#");
		de.put("ApplyAnnotationHeading", "Anwenden");
		de.put("AnnotationModeAddTT", "Anwenden: Fügt Anmerkungen hinzu");
		de.put("AnnotationModeChangeTT", "Anwenden: Ersetzt Anmerkungen des gleichen Typs");
		de.put("AnnotationOptionsHeading", "Verhalten");
		de.put("HasMoreAnnotationsOfTypeT", "Es gibt noch mehr Anmerkungen von diesem Typ");
		de.put("L_NO_SELECTION", "Bitte wählen Sie einen Eintrag/mehrere Einträge aus.");
		de.put("ApplyAnnotationHeaderTT", "Bereits vorhandene Anmerkungen dieser Tabelle, zum leichten Hinzufügen.");
		de.put("L_ICON_NAME", "Icon Name");
		// The ~ stands for a space that is forced into a prefix or suffix, as the tooltip on the
		// next line explains.
		de.put("PrefixSuffixInfo", "(Leerzeichen: ~)");
		de.put("PrefixSuffixInfoTT", "Die Eingabe von '~' erzwingt ein Leerzeichen");
		de.put("L_ERROR_LOAD_CONTENT", "Laden nicht möglich");
		de.put("L_ERROR_LOAD_CONTENT_INFO", "Der Inhalt konnte nicht geladen werden. Möglicherweise ist die Session abgelaufen.\nBitte führen Sie die Aktion nach dem Laden einer neuen Seite erneut aus.");
		de.put("L_ERROR", "Fehler");
		de.put("TrialEnterLicense", "Lizenzschlüssel eingeben");
		de.put("ConditionedColorValuesInfotext", "Ein Wert pro Zeile\nBei Kontrollkästchen: 'true' oder 'false' für aktiviert ja/nein");
		// FilterContains… and L_OPERATION_CONTAINS_… hold the same text under separate keys.
		de.put("FilterContainsNone", "enthält keines");
		de.put("FilterContainsOne", "enthält eines");
		de.put("L_OPERATION_CONTAINS_NONE", "enthält keines");
		de.put("L_OPERATION_CONTAINS_ONE", "enthält eines");
		de.put("LinkDirectionOneWay", "Ziel");
		de.put("LinkDirectionBothWays", "Quelle<>Ziel");
		de.put("FieldReference", "Auswahl Benutzer/Eintrag");
		de.put("FieldSelectSingle", "Eines auswählbar");
		de.put("FieldSelectMultiple", "Mehrere auswählbar");
		de.put("FieldSelectionMode", "Auswahl");
		de.put("L_FIELD_NUMBER", "Zahl");
		de.put("L_FIELD_IMAGE_SELECT", "Auswahl (Grafik)");
		de.put("FieldImageSelect", "Auswahl (Grafik)");
		de.put("FieldNumber", "Zahl");
		de.put("FieldCss", "CSS (optional)");
		de.put("FieldImageSetPresets", "Art");
		de.put("FieldLabelSelect", "Auswahl (Labels)");
		de.put("L_FIELD_LABEL_SELECT", "Auswahl (Labels)");
		de.put("L_LABEL_VALUE", "Wert gespeichert");
		de.put("L_LABEL_DISPLAY_VALUE", "Anzeigetext");
		de.put("L_LABEL_SHAPE", "Form");
		de.put("L_LABEL_COLOR", "Farbe");
		de.put("L_LABEL_TEXT_COLOR", "Textfarbe");
		de.put("FieldLabelConfig", "Einträge");
		de.put("FieldLabelSetPresets", "Vordefiniert");
		de.put("FieldColorSelect", "Farbauswahl");
		de.put("L_FIELD_COLOR_SELECT", "Farbauswahl");
		de.put("L_FIELD_REFERENCE", "Auswahl Benutzer/Eintrag");
		// The minimum of two characters is stated as text here and in ReferenceFindLengthInfo on
		// the next line.
		de.put("ReferenceFindTT", "Suchen (mind. 2 Zeichen)");
		de.put("ReferenceFindLengthInfo", "Bitte mindestens zwei Zeichen eingeben");
		de.put("L_SHAPE_ROUNDED", "Abgerundet, mittel");
		de.put("L_SHAPE_ROUNDED_COMPACT", "Abgerundet, klein");
		de.put("L_SHAPE_FLAT", "Rechteck, mittel");
		de.put("L_SHAPE_FLAT_COMPACT", "Rechteck, klein");
		de.put("L_LABEL_LOW", "Niedrig");
		de.put("L_LABEL_MEDIUM", "Mittel");
		de.put("L_LABEL_HIGH", "Hoch");
		de.put("L_LABEL_NEW", "Neu");
		de.put("L_LABEL_BLOCKED", "Blockiert");
		de.put("L_LABEL_APPROVED", "Freigegeben");
		de.put("L_LABEL_PENDING", "Anstehend");
		de.put("L_LABEL_ONHOLD", "Wartend");
		de.put("L_LABEL_REJECTED", "Abgelehnt");
		de.put("L_LABEL_SUSPENDED", "Zurückgestellt");
		de.put("L_LABEL_ASSIGNED", "Zugewiesen");
		de.put("L_LABEL_INPROGRESS", "In Bearbeitung");
		de.put("L_LABEL_ACTIVE", "Aktiv");
		de.put("L_LABEL_COMPLETE", "Vollständig");
		de.put("L_LABEL_COMPLETING", "In Abschluss");
		de.put("L_LABEL_EXECUTED", "Ausgeführt");
		de.put("L_LABEL_CHECKED", "Geprüft");
		de.put("L_LABEL_DONE", "Erledigt");
		de.put("L_LABEL_PLANNING", "In Planung");
		de.put("L_LABEL_PLANNED", "Geplant");
		de.put("L_LABEL_OPEN", "Offen");
		de.put("L_REMOVE", "Entfernen");
		de.put("ModifyLabelConfig", "Einträge anpassen");
		de.put("L_ERROR_NO_ENTRIES", "Es sind keine Einträge vorhanden");
		de.put("L_ERROR_ENTRY_MISSING_VALUE", "Es gibt einen Eintrag für den kein gespeicherter Wert eingetragen ist. Bitte ergänzen Sie dies.");
		de.put("L_ERROR_FIELD_TYPE_NEED_CREATION", "Dieser Feldtyp lässt sich nur für ein neues Feld festlegen");
		de.put("BlockViewCalendar", "Kalender");
		de.put("BlockViewTimeline", "Timeline");
		de.put("ErrorCalenderDateFieldMissing", "Zur Anzeige muss mindestens ein Feld Datum im Formular vorhanden sein.");
		de.put("ErrorCalenderDateAndTimeFieldMissing", "Zur Anzeige muss jeweils ein Datum- und Uhrzeitfeld im Formular enthalten sein.");
		de.put("YearInputFieldTT", "Jahreszahl (4-stellig), mit Enter bestätigen");
		de.put("BlockViewDetails", "Details");
		de.put("ActionGroupAppearance", "Anzeigeeinstellungen");
		de.put("ActionShowInContextMenu", "Kontextmenü");
		de.put("ActionShowInDetails", "Detailanzeige");
		de.put("ActionShowIn", "Anzeige in");
		de.put("ActionIcon", "Icon");
		de.put("ActionShowIcon", "Icon anzeigen in (optional)");
		de.put("L_EDIT_FORM_FIELD", "Formularfeld anpassen");
		de.put("RemoveAllAnnotationsH", "Alle entfernen");
		de.put("BlockViewChart", "Diagramm");
		de.put("ChartTypeBar", "Balken");
		de.put("ChartTypeLine", "Linien");
		de.put("ChartTypePie", "Kreis");
		de.put("ChartTypeDoughnut", "Donut");
		de.put("ChartShowConfiguration", "Konfiguration anzeigen");
		de.put("ChartType", "Diagrammtyp");
		de.put("ChartLabel", "Beschriftung (x-Achse)");
		de.put("ChartContents", "Inhalte (y-Achse)");
		de.put("ChartAnimated", "Animierte Diagramme");
		de.put("ChartGroupsInDataset", "Werte der Gruppierung");
		de.put("ChartSourceColumn", "Spaltenwerte");
		de.put("ChartSourceGrouping", "Gruppierung der Ansicht");
		de.put("ChartUseTimeRange", "Alle Kalendertage im Monat");
		de.put("ChartSumOptions", "Summen");
		de.put("ChartAddSums", "Summe je Gruppe hinzufügen");
		de.put("ChartAddCounts", "Anzahl je Gruppe hinzufügen");
		de.put("ChartAccumulate", "Werte aufaddieren");
		de.put("ChartStacked", "Gestapelt");
		de.put("ChartPercentage", "Prozentual");
		de.put("ChartLineStyleNormal", "Linien gerade");
		de.put("ChartLineStyleRounded", "Linien abgerundet");
		de.put("ChartLineStyleSteps", "Linien als Stufen");
		de.put("ChartLineStyleNone", "Nur Punkte");
		de.put("ChartDatasetAsLine", "Als Linie");
		de.put("ChartContentOptions", "Anpassen");
		de.put("ChartDatasetConfigs", "Darstellung anpassen");
		de.put("ChartCountOptions", "Anzahl Einträge");
		de.put("ChartAddRecordCounts", "Gesamtanzahl");
		de.put("ChartExtOptions", "X-Achse");
		de.put("ChartPresentation", "Darstellung");
		de.put("ChartValueOptions", "Daten anpassen");
		de.put("ChartInfoPieStacked", "\"Gestapelt\" wirkt sich nicht auf Daten aus die als Kreis/Donut angezeigt werden");
		// The day range "1. - 31." is written into the text.
		de.put("ChartTimeRangeGroupingNeeded", "Wenn aktiviert: Alle Tage eines Monats (1. - 31.) anzeigen. Nur verfügbar wenn die Ansicht eine Gruppierung nach Datum und Monat hat.");
		// %1% is the name of the current grouping.
		de.put("ChartGrouping", "Aktuelle Gruppierung: %1%");
		de.put("ChartNoGrouping", "Keine Gruppierung festgelegt");
		de.put("ChartDatalabels", "Beschriftungen");
		de.put("ChartDatalabelsTop", "Oben");
		de.put("ChartMin", "Minimalwert");
		de.put("ChartMax", "Maximalwert");
		de.put("ChartApplyMinMax", "Minimum/Maximum festlegen");
		de.put("ChartInfoNoGrouping", "Hiermit werden die Gruppen der Ansicht auf die x-Achse abgebildet.\nBitte legen Sie eine Gruppierung für die Ansicht fest.");
		de.put("ChartInfoYAxisMissing", "Bitte wählen Sie hier die Werte für die y-Achse (Zahlen oder Text mit Zahlen)");
		de.put("UserActionOrderInfo", "Bitte Zahl eintragen. Alle Aktionen werden aufsteigend nach dieser Zahl sortiert.");
		de.put("ActionOrder", "Reihenfolge (optional)");
		de.put("L_SHAPE_ROUNDED_BIG1", "Abgerundet, groß");
		de.put("L_SHAPE_FLAT_BIG2", "Rechteck, sehr groß");
		de.put("L_SHAPE_ROUNDED_BIG2", "Abgerundet, sehr groß");
		de.put("L_SHAPE_FLAT_BIG1", "Rechteck, groß");
		// %1% is the table name; ImportBlockedByRoot on the next line uses %1% for the sub-table.
		de.put("ImportBlockedBySubtype", "Die Tabelle %1% kann nicht importiert werden weil Untertabellen davon nicht importierbar sind.");
		de.put("ImportBlockedByRoot", "Die Untertabelle %1% kann nicht importiert werden weil sie von einer nicht importierten Tabelle abhängt.");
		// Contains <br/> tags, so it is meant for HTML output. The popup variant on the next line
		// has no markup.
		de.put("L_EXCEPTION", "Es ist ein Fehler auf der Seite aufgetreten.<br/><br/>Bitte kontaktieren Sie uns falls dieser Fehler weiterhin auftritt. Eine Beschreibung mit Screenshot, Fehlertext und einer kurzen Schilderung des Programmzustands wäre sehr hilfreich.");
		de.put("L_EXCEPTION_POPUP", "Es ist ein Fehler auf der Seite aufgetreten. Hier klicken für Details.");
		// A hyphen stands for "none" here, as in ChartDataFillModeIgnore and
		// ChartDataTableModeNone.
		de.put("NonePlural", "-");
		de.put("ChartDatalabelsCenter", "Mitte");
		de.put("ChartGroups", "Gruppen der Ansicht (Summen/Anzahl)");
		de.put("ChartDataFillMode", "Tage ohne Wert");
		de.put("ChartDataFillModeIgnore", "-");
		de.put("ChartDataFillModeZero", "Wert 0 festlegen");
		de.put("ChartDataFillModeInterpolate", "Interpolieren");
		de.put("ChartDataTable", "Wertetabelle");
		de.put("ChartDataTableModeRight", "Rechts");
		de.put("ChartDataTableModeNone", "-");
		de.put("ChartDataTableModeBelow", "Unterhalb");
		de.put("ChartDataLegend", "Legende");
		de.put("ChartDataSize", "Breite/Höhe");
		de.put("ChartPositionLeft", "Links");
		de.put("ChartPositionRight", "Rechts");
		de.put("ChartPositionBottom", "Unten");
		de.put("ChartPositionTop", "Oben");
		de.put("ChartDataLegendNone", "Keine");
		de.put("ChartSetSize", "Größe festlegen");
		// The example sizes mix units. For height, the text asks for vh instead of % when using
		// percent.
		de.put("ChartSetSizeInfo", "Breite/Höhe der Diagrammfläche (eine Eingabe ist ausreichend)\nz. B. 1200px, 800, 70%, 50vh; Prozent bei Höhe mit \"vh\" anstatt \"%\"");
		de.put("ResetAllSessions", "Alle Sessions zurücksetzen");
		de.put("Navigation", "Navigation");
		de.put("SelectionModeActivated", "Auswahlmodus");
		de.put("MobileShowViewConfig", "Anzeigeeinstellungen");
		de.put("CopyValues", "Werte kopieren");
		de.put("OpenApplication", "Anwendung öffnen");
		// Singular form. %1% is the search text here, not a count.
		de.put("SearchResultSingleFound", "Ein Suchergebnis für \"%1%\"");
		de.put("SearchResultNoneFound", "Kein Suchergebnis für \"%1%\"");
		de.put("GroupsShowGraphical", "Grafisch darstellen");
		de.put("GroupsShowCount", "Anzahl Einträge anzeigen");
		de.put("GroupsShowGraphicalTT", "Werte der Gruppen werden grafisch dargestellt (nur für bestimmte Feldtypen)");
		// The threshold "ab 2 Stück" is stated as text only.
		de.put("GroupsShowCountTT", "Die Anzahl der Einträge in Klammern dahinter anzeigen (ab 2 Stück)");
		de.put("GroupsShowDescendingTT", "Werte der Gruppen absteigend sortiert");
		de.put("ShortcutViewModeLines", "Ansicht: Zeilen (Zoom II)");
		de.put("ShortcutViewModeTable", "Ansicht: Tabelle");
		de.put("ShortcutViewModeCards", "Ansicht: Karten (Zoom II)");
		de.put("ExecuteScript", "Script ausführen");
		de.put("FileMissing", "Datei existiert nicht");
		de.put("ErrorInScript", "Fehler in Script");
		de.put("MessageType", "Art");
		de.put("Scripts", "Scripts");
		de.put("ScriptEditor", "Scripteditor");
		de.put("ScriptsGroovy", "Groovy/Java Skript");
		de.put("ScriptsJs", "Javascript Skripte");
		de.put("ScriptsOverview", "Script-Übersicht");
		// The value is an HTML fragment. In the example code, &lt; and &gt; stand for < and > so
		// that generic types are not read as tags. &#92; is the HTML entity for a backslash, so
		// the reader sees the characters \n in the example instead of a line break. The \" escapes
		// only close Java string quoting around the class attribute.
		de.put("ScriptInfoHelper1", "<h2>Template lesen</h2>Erlaubt das Auslesen einer Textdatei, hilfreich wenn Inhalt in eine bestehende Datei eingefügt werden soll. Templates werden gelesen aus:<br/>scripts/templates/ (Vordefiniert oder eigene Anwendung)<span class=\"script_code\">// Template lesen<br/>String templateContent = TEMPLATE.read(\"HTML_Template1.html\");<br/><br/>// Ersetzungen vornehmen (Beispiel)<br/>String page = templateContent.replace(\"%CONTENT%\", \"MY CONTENT\").replace(\"%PAGE_TITLE%\", PAGE.title);</span><h2>Rückgabewert</h2> <span class=\"script_code\">// Script liefert einen Rückgabewert<br/>RESULT.set(\"Summe für Jahr: xx\");<br/>// Text an Rückgabewert anhängen; vorheriges set() nicht erforderlich<br/>RESULT.append(\"&#92;nSumme für Monat: xx\");<br/></span>");
		// Same HTML conventions as ScriptInfoHelper1. The number of leading tildes matches how
		// deep the example code is nested: one tilde inside the outer loop and two inside the
		// inner loop.
		de.put("ScriptInfoPage", "<h2>Gruppierung</h2><span class=\"script_code\">List&lt;Group&gt; groups = PAGE.getGroups();<br/>for(Group group : groups) {<br/>~// Auch Titel/Level/Anzahl: group.title, group.level, group.count<br/>~List&lt;Column&gt; columns = group.getColumns();<br/>~List&lt;Record&gt; records = group.getRecords();<br/><br/>~for(Column column : columns) {<br/>~~String name = column.getName();<br/>~~String label = column.getLabel();<br/>~}<br/>}<br/></span><h2>Aktuelle Seite</h2>PAGE.isView: Ist Ansicht mit Records<br/>PAGE.isRecord: Ist Detailansicht<br/>PAGE.isWebserver: Anwendung wird in Webserver ausgeführt<br/>PAGE.title: Titel der aktuellen Seite<span class=\"script_code\">if (PAGE.isRecord) {<br/>}<br/>if (PAGE.isView) {<br/>}<br/>if (PAGE.isWebserver) {<br/>}<br/>String title = PAGE.title;</span>");
		// HTML fragment with &lt; and &gt; around the generic types. // comments inside the code
		// spans are part of the example shown to the user, not Java comments in this file.
		de.put("ScriptInfoValue", "<h2>Werte auslesen</h2>Auslesen der Werte eines Records (Sichtbare Werte der Tabelle oder alle Werte)<span class=\"script_code\">// Sichtbare Spalten/Werte<br/>List&lt;Value&gt; values = record.getValues();<br/>for(Value value : values) {<br/>~String name = value.getName(); // Technischer Name<br/>~String text = value.getText(); // Anzeigetext<br/>~String obj = value.getObject(); // Java-Objekt (String, Long, Double, Date, Boolean)<br/>}</span>Weitere Inhalte:<span class=\"script_code\">// Alle Spalten/Werte<br/>List&lt;Value&gt; values = record.getValuesAll();<br/>// Einzelwert<br/>Value value = record.getValue(\"country\");<br/><br/>String color = record.getBackgroundColor();<br/>List&lt;Annotation&gt; annotations = record.getAnnotations();<br/>// Subtables (Inhalte: tables.title, tables.records, tables.columns)<br/>List&lt;Table&gt; tables = record.getTables();<br/>// Attachments<br/>List&lt;Attachment&gt; attachments = record.getAttachments();<br/></span>");
		de.put("All", "Alle");
		de.put("SaveAndExecuteButton", "Jetzt ausführen");
		de.put("Record", "Record");
		de.put("Application", "Anwendung");
		de.put("ScriptsTemplates", "Templates");
		de.put("ScriptInApplication", "Script/Template in dieser Anwendung");
		de.put("ExecuteScriptGroovy", "Script: Groovy/Java ausführen");
		de.put("FormAddScript", "Eigenes Javascript zu Formular hinzufügen");
		de.put("FormExecuteScript", "Script: Javascript ausführen");
		de.put("ActionScriptNameJs", "Javascript");
		de.put("ActionScriptNameGroovy", "Groovy/Java Script");
		de.put("ScriptLineNumber", "Zeile");
		de.put("ScriptResult", "Script Ergebnis");
		de.put("RightRunScripts", "Scripts ausführen");
		de.put("RightEditScripts", "Scripts bearbeiten");
		de.put("ShowPredefinedScripts", "Vordefinierte Scripts anzeigen");
		de.put("HidePredefinedScriptsInfo", "Wenn aktiviert sind nur die Scripts der Anwendung sichtbar, die vordefinierten Scripts sind nicht verborgen");
		de.put("ScriptGroupRecord", "Records, Seiteninhalt");
		// HTML fragment; RECORD and RECORDS are names inside the example script text, not
		// identifiers of this class.
		de.put("ScriptInfoRecord1", "<h2>Record RECORD</h2>Geöffneter Record in Detailansicht<span class=\"script_code\">List&lt;Value&gt; values = RECORD.getValues();</span> Oder: <span class=\"script_code\">Record record = RECORD;<br/>List&lt;Value&gt; values = record.getValues();<br/></span><h2>List&lt;Record&gt; RECORDS</h2>Records der Ansicht<span class=\"script_code\">// Records in Schleife<br/>List&lt;Record&gt; records = RECORDS;<br/>for(Record record : records) {<br/>}</span>");
		de.put("ScriptButtonValues", "Werte");
		de.put("ScriptGroupHelper", "Hilfsmittel");
		de.put("ScriptButtonHelper1", "Templates/Rückgabe");
		de.put("ScriptButtonHelper2", "Escape/Format");
		de.put("ScriptInfoHelper2", "<h2>Escape für Sonderzeichen</h2><span class=\"script_code\">// Ersetzt Sonderzeichen, z. B. &lt;, &gt;<br/>ESCAPE.forHtml(String text)<br/>ESCAPE.forXml(String text)<br/>ESCAPE.forJson(String text)<br/>ESCAPE.forJava(String text)</span><h2>HTML-Ausgabe</h2><span class=\"script_code\">// Erzeugt passenden HTML-Code (auch Grafiken)<br/>HTML.toHtml(Value value)<br/>HTML.toHtml(String text)<br/>HTML.toHtml(List&lt;Annotation&gt; annotationsList)<br/>HTML.toHtml(Annotation annotation)<br/>HTML.toHtml(Attachment attachment)</span>");
		de.put("ScriptGroupIO", "Lesen/Schreiben");
		de.put("ScriptButtonIO1", "Lesen/Ändern");
		de.put("ScriptInfoIO1", "<h2>Lesen von Records</h2><span class=\"script_code\">// Liest alle Records für eine Tabelle, festgelegt durch Parameter<br/>// Die Records enthalten nur Werte, keine weiteren Details (Annotations, Untertabellen, ...)<br/>List&lt;Record&gt; recordsWithValues = READ.getRecords(String tablename);<br/></span><h2>Werte abändern</h2><span class=\"script_code\">// Neuen Wert festlegen<br/>WRITE.setValue(Record record, String fieldname, String newValue);</span>");
		de.put("ScriptGroupFiles", "Dateien");
		de.put("ScriptButtonFiles1", "Felder, Uploads");
		de.put("ScriptButtonRecords", "Record, Records");
		de.put("ScriptButtonPage", "Gruppierung, Seite");
		de.put("ScriptInfoFiles2", "<h2>Temp-Dateien, Öffnen/Bearbeiten</h2><span class=\"script_code\">// Temp Files<br/>File tmp = FILE.temp();<br/>File tmp = FILE.temp(String ending);<br/>File tmp = FILE.temp(String ending, String prefix);<br/><br/>// Open/Edit/Browse in Operating System (not Webserver)<br/>FILE.open(File file);<br/>FILE.edit(File file);<br/>FILE.browse(String url);</span><h2>Dateisystem</h2><span class=\"script_code\">FILE.write(File file, String text);<br/>FILE.write(File file, byte[] bytes);<br/><br/>String filetext = FILE.read(File file);<br/>byte[] bytes = FILE.readBytes(File file);</span>");
		de.put("ScriptButtonFiles2", "Dateizugriff");
		de.put("ScriptInfoFiles1", "<h2>Felder</h2><span class=\"script_code\">// Read bytes of field value<br/> byte[] bytes = FILE.readBytes(Value value);<br/> // Read bytes of upload<br/> byte[] bytes = FILE.readBytes(\"file.txt\");<br/> // Read multiple files<br/> List&lt;byte[]&gt; filesBytes = FILE.readBytesList(Value value);</span><h2>Uploads hinzufügen</h2><span class=\"script_code\">UPLOADS.add(\"file.txt\", String text);<br/>UPLOADS.add(\"file.bin\", byte[] bytes);</span>");
		de.put("ScriptStorage", "Script Speicherung");
		de.put("ScriptStorageWorkdir", "Scriptverzeichnisse für diese Anwendung (hat Vorrang)");
		de.put("ScriptStorageApplication", "Scriptverzeichnisse für vordefinierte Scripts");
		de.put("ScriptStorageInWeb", "(integriert in Webserver Deployment)");
		de.put("SaveAndCloseButton", "Speichern");
		// Example script text as an HTML fragment. The names and numbers in it are sample values
		// inside the help text.
		de.put("ScriptInfoIO2", "<h2>Einfügen von Record</h2><span class=\"script_code\">// Neuen Record anlegen<br/>Record newRecord = WRITE.insertNewRecord(String tablename);</span><h2>Einfügen von Record</h2><span class=\"script_code\">// Neuen Record anlegen<br/>String tablename = \"...\";<br/>Record record = new Record(tablename);<br/>record.setValue(\"firstname\", \"theodora\");<br/><br/>WRITE.insertRecord(record);</span><h2>Löschen von Record</h2><span class=\"script_code\">// Record löschen<br/>Record myrecord = RECORD;<br/>WRITE.deleteRecord(myrecord);<br/>WRITE.deleteRecordLogical(myrecord); // Logisch Löschen</span>Oder:<span class=\"script_code\">// Record löschen, durch Angabe von Tablename, ID<br/>String tablename = \"...\";<br/>Long id = 1122;<br/><br/>Record record = new Record(tablename, id);<br/>WRITE.deleteRecord(record);</span>");
		de.put("ScriptButtonIO2", "Anlegen/Löschen");
		// The example class shows its nesting with tildes, the same way as ScriptInfoPage, up to
		// two tildes inside the constructor body.
		de.put("ScriptInfoExt1", "<h2>Klassen in Scripts</h2>In Scripts lassen sich auch eigene Klassen definieren.<br/>Variablen zur Nutzung in Scripts sind aber innerhalb von Java-Klassen nicht verfügbar. Deshalb müssen Sie im Konstruktor übergeben werden, ein Beispiel:<span class=\"script_code\">// Variablen PAGE, ESCAPE, UTIL, RESULT, ... sind nur außerhalb von Klassen verfügbar<br/>// Lösung: Variable SCRIPT als Parameter verwendet, sie enthält zusätzlich alle Variablen<br/>new Demo(SCRIPT);<br/><br/>public class Demo {<br/>~private Script s;<br/><br/>~public Demo(Script script) {<br/>~~this.s = script;<br/><br/>~~// Jetzt in Klasse verfügbar:<br/>~~// s.PAGE<br/>~~// s.ESCAPE<br/>~~// s.UTIL<br/>~~// s.RESULT<br/>~~// s.RECORD<br/>~~// s.RECORDS<br/>~~// ...<br/><br/>~~execute();<br/>~}<br/><br/>~private void execute() {<br/>~~s.RESULT.set(\"My Result\");<br/>~}<br/>}</span>Variablen: RECORD, RECORDS, PAGE, ESCAPE, UTIL, TEMPLATE, FILE, HTML, READ, WRITE, RESULT, UPLOADS");
		de.put("ScriptGroupExt", "Erweitert");
		de.put("ScriptButtonExt1", "Java-Klassen");
		de.put("ScriptInfoExt2", "<h2>Template lesen, befüllen und als Datei auf Festplatte schreiben</h2>Befüllt ein geladenes Template und schreibt es als temporäre Datei. Anschließend öffnet das System die Datei.<br/><span class=\"script_code\">// Read template and replace placeholders<br/>String content = \"MY CONTENT\";<br/><br/>String templateContent = TEMPLATE.read(\"TEMPLATE_HERE.html\");<br/>String page = templateContent.replace(\"%CONTENT%\", content).replace(\"%PAGE_TITLE%\", PAGE.title);<br/><br/>// Temp File<br/>File file = FILE.temp(\".html\");<br/><br/>// Write to file<br/>FILE.write(file, page);<br/><br/>// Open file in System<br/>FILE.open(file);</span>");
		de.put("ScriptButtonExt2", "Template-Beispiel");
		de.put("ScriptGroupJsValue", "Formularfelder lesen/ändern");
		de.put("ScriptButtonJsValue1", "$value");
		// The $value calls are example JavaScript in help text. The \" escapes produce the quotes
		// around the example arguments.
		de.put("ScriptInfoJsValue1", "<h2>Zugriff auf Feldwerte: $value</h2><span class=\"script_code\">// Wert lesen<br/>var value = $value(fieldname);<br/><br/>// Wert festlegen<br/>$value(fieldname, newValue);<br/><br/>// Wert festlegen: 'selected' als \"true\" oder \"false\" für Selektion<br/>$value(fieldname, newValue, selected);</span>Beispiele:<span class=\"script_code\">var value = $value(\"firstname\");<br/><br/>// Festlegen von age=\"24\"<br/>$value(\"age\", \"24\");<br/><br/>// Selektieren von 'blue', Deselektieren von 'green'<br/>$value(\"colors\", \"blue\", true);<br/>$value(\"colors\", \"green\", false);</span>");
		de.put("ScriptButtonJsValue2", "$getValue, $setValue");
		// Help text only. The defaults it names (selected=true, clearOtherSelections=false) are
		// stated here as text and are not derived from any value in this class.
		de.put("ScriptInfoJsValue2", "<h2>Feldwerte lesen/schreiben mit $getValue, $setValue</h2><span class=\"script_code\">// Funktioniert wie $value<br/>var value = $getValue(\"firstname\");<br/><br/>// $setValue: Wie $value<br/>// Standard: selected=true<br/>// Standard: clearOtherSelections=false<br/>$setValue(fieldname, value, selected, clearOtherSelections);</span>Beispiele:<span class=\"script_code\">var countries = $getValue(\"countries\");<br/><br/>// Auswahl zurücksetzen, Hinzufügen von Brasil, Columbia, Venezuela<br/>$setValue(\"countries\", \"brasil\", true, true);<br/>$setValue(\"countries\", \"columbia\", true);<br/>$setValue(\"countries\", \"venezuela\", true);<br/><br/>// Deselektieren von Angola<br/>$setValue(\"countries\", \"angola\", false, false);<br/><br/>// Zurücksetzen, Wert von status setzen auf \"4_circle_fill.svg\"<br/>$setValue(\"status\", \"4_circle_fill.svg\", true, true);</span>");
		de.put("ScriptGroupJsHelp", "Hilfsmittel");
		de.put("ScriptButtonJsHelp1", "$window");
		de.put("ScriptButtonJsHelp2", "$getField");
		de.put("ScriptGroupJsForm", "Formular");
		de.put("ScriptButtonJsForm1", "$showRow, $hideRow");
		de.put("ScriptGroupJsExt", "Erweitert");
		de.put("ScriptButtonJsExt1", "Events");
		de.put("ScriptInfoJsHelp1", "<h2>Fenster mit Text öffnen: $window</h2>Ermöglicht das Öffnen eines Fensters mit Textinhalt<span class=\"script_code\">// Fenster öffnen<br/>$window(\"My Message\");<br/>$window(sometext);<br/></span>");
		de.put("ScriptInfoJsHelp2", "<h2>Feld-Objekt beziehen: $getField</h2>Funktioniert nicht mit allen Feldern, liefert das jQuery-Objekt<span class=\"script_code\">// jQuery Objekt<br/>var field = $getField(\"age\");<br/>// Lesen/Schreiben von jQuery Feld<br/>field.val(field.val() + \" Years\");<br/></span>");
		de.put("ScriptInfoJsForm1", "<h2>Zeilen im Formular einblenden/ausblenden: $showRow, $hideRow</h2>Erlaubt das dynamische Ein-/Ausblenden von Formularinhalten<span class=\"script_code\">// Zeile einblenden/ausblenden<br/>$showRow(\"age\");<br/>$hideRow(\"countries\");</span>");
		de.put("ScriptInfoJsExt1", "<h2>Beispiele für Events mit jQuery</h2>Nutzt jQuery Events zur Reaktion auf Benutzeraktionen. Funktioniert nur mit Felder, die mit $getField zugreifbar sind.<span class=\"script_code\">var field = $getField(\"FIELDNAME_HERE\");<br/><br/>// Bind Focus Lost Event<br/>field.bind(\"blur\", function () {<br/>~alert(\"Fokus verloren, mit Wert: \" + field.val());<br/>});<br/>// Bind Change Event<br/>field.bind(\"change\", function () {<br/>~alert(\"Feld bearbeitet, mit Wert: \" + field.val());<br/>});</span>Typische Events:<br/>focus: Fokus erhalten<br/>blur: Fokus verloren<br/>change: Geändert<br/>dblclick: Doppelklick<br/>hover: Maus über Feld<br/>keyup: Taste gedrückt<br/>");
		// %1% is the number of scripts and %2% their names.
		de.put("DeleteProjectScriptsCheckbox", "Löschen der %1% Script(s) in dieser Anwendung: %2%");
		de.put("ScriptFontSizePlusTT", "Schriftgröße erhöhen");
		de.put("ScriptFontSizeMinusTT", "Schriftgröße verringern");
		de.put("ScriptContextTT", "Wird ausgeführt basierend auf dieser Ansicht/diesem Record");
		de.put("ScriptCopyInApplication", "Kopie wird erstellt - Speichern erzeugt neues Script\nin Scriptverzeichnis dieser Anwendung");
		de.put("SaveAndExecuteButtonTT", "Script jetzt ausführen, für diese Ansicht/diesen Record (Speichert Script)");
		de.put("ScriptWaitForExecution", "Script wird ausgeführt, bitte warten...<br/>(dieses Script kann beim ersten Ausführen länger dauern)");
		de.put("ScriptTypeJava", "Java (.java)");
		de.put("ScriptTypeGroovy", "Groovy (.groovy)");
		de.put("ScriptTypeJavascript", "Javascript (.js)");
		de.put("ScriptTypeSelection", "Script-Typ (oder aus Dateiname)");
		de.put("ScriptTypeTemplate", "Template (.*)");
		de.put("ScriptAdd", "Script/Template hinzufügen");
		de.put("ScriptFilepath", "Dateiname/-pfad");
		// Every line of this text starts with //, so it can stand at the top of a new Java or
		// Groovy script and remain a comment. The \n escapes separate the lines.
		de.put("NewScriptJavaComment", "// Script Java/Groovy\n// Variablen für Seite: RECORD, RECORDS, PAGE | RECORD.getValues(), PAGE.getGroups(), PAGE.isRecord ...\n// Lesen/Schreiben: READ, WRITE, FILE | READ.getRecords(), WRITE.setValue(), WRITE.insertRecord(), FILE.temp() ...\n// Hilfsmittel: TEMPLATE, ESCAPE, HTML | TEMPLATE.read(), ESCAPE.forJson(), HTML.toHtml() ...");
		// Every line starts with //, and the text ends with \n\n, so anything placed after it
		// begins after a blank line.
		de.put("NewScriptJsComment", "// Script Javascript\n// Verfügbare Funktionen: $value, $getValue, $setValue, $window, $getField, ...\n\n");
		de.put("ScriptButtonHelper3", "Objektinformationen");
		de.put("ScriptInfoHelper3", "<h2>toString() für Objekte und Variablen</h2>Objekte und Variablen liefern Informationen zu Inhalt und verfügbaren Methoden über toString()<span class=\"script_code\">// Beispiele für toString()<br/>String summary = \"\";<br/><br/>summary += RECORD.toString()+\"&#92;n\";<br/>summary += RECORDS.toString()+\"&#92;n\";<br/>summary += PAGE.toString()+\"&#92;n\";<br/><br/>summary += TEMPLATE.toString()+\"&#92;n\";<br/>summary += RESULT.toString()+\"&#92;n\";<br/><br/>summary += READ.toString()+\"&#92;n\";<br/>summary += WRITE.toString()+\"&#92;n\";<br/><br/>summary += UPLOADS.toString()+\"&#92;n\";<br/>summary += FILE.toString()+\"&#92;n\";<br/><br/>RESULT.set(summary);</span>");
		de.put("ExecuteScriptTT", "Ausführen eines Scripts: Java/Groovy");
		de.put("ScriptFilepathInfo", "Mit Endung (.java, .groovy, .js) oder Auswahl unten");
		de.put("ScriptsApply", "Scripts anwenden");
		de.put("ScriptsApplyInfo", "Groovy/Java: a) Ausführen über \"Script ausführen\" oder b) als Benutzeraktion (Button)\nJavascript: a) Ausführen als Benutzeraktion (Button) oder b) eigenes Javascript zu Formular hinzufügen (Benutzeraktion)\nTemplates: Lesbar aus Skript Groovy/Java heraus");
		de.put("ScriptEditFilenameTT", "Dateinamen ändern (Klicken)");
		de.put("ScriptsIntroduction", "Mit Scripts erzeugen Sie mit wenigen Zeilen Code eigene Funktionalität (Individueller Export, Import, Aufbereitung, Änderungen, uvm.).\nFür verfügbare Befehle und Beispiele nutzen Sie die Direkthilfe im Scripteditor oder die Referenz in unserem Hilfe-Center:");
		de.put("ScriptHelpCenterLink", "Hilfe-Center (Online)...");
		de.put("ScriptHelpCenterLinkTarget", "https://www.vendor.example/de/help.html");
		de.put("HidePredefinedScripts", "Vordefinierte Scripts verbergen");
		de.put("ScriptResultUploads", "Neue Uploads erzeugt von Script");
		// The 60 seconds are written into the text. A different timeout needs the text changed by
		// hand.
		de.put("ScriptErrorTimeout", "Die Scriptausführung musste abgebrochen werden, weil das Script zu lange dauerte (Timeout nach 60 Sekunden)");
		de.put("ScriptResultFileInfos", "Dateien zum Öffnen/Editieren");
		de.put("ShowExportInfo", "Export abgeschlossen, die Datei wird nun geöffnet (Kopieren der Pfade über die Buttons unten)");
		de.put("CopyToClipboard", "In Zwischenablage kopieren");
		de.put("OrientationPortrait", "Hochformat");
		de.put("OrientationLandscape", "Querformat");
		de.put("ExportOptionsTitle", "Titel");
		de.put("OrientationAuto", "Auto");
		de.put("ExportFormatWord", "Papierformat (Word)");
		de.put("ExportBorders", "Ränder (mm)");
		de.put("ExportOptions", "Exportoptionen");
		de.put("ExportDefaultSheet", "A4");
		de.put("AttachmentsOrder", "Anhänge");
		de.put("AttachmentsSetOrder", "Reihenfolge festlegen");
		de.put("CanvasHeadingTitle", "Titel");
		de.put("SelectColorNone", "Standard");
		de.put("CanvasCustomColors", "Farben");
		de.put("CanvasColorScheme", "Farbschema Auswahl");
		de.put("CanvasColorHeading", "Überschrift");
		de.put("CanvasColorContent", "Inhalt");
		de.put("CanvasAdditionHeader", "Überschrift");
		de.put("CanvasAdditionArea", "Bereich");
		de.put("CanvasAdditionType", "Art");
		de.put("GroupAdjustmentColorHeading", "Überschrift");
		de.put("GroupAdjustmentColorContent", "Inhalt");
		de.put("L_ADJUST_GROUPS", "Gruppenfarbe festlegen");
		de.put("GroupAdjustmentColor", "Farbschema Auswahl");
		de.put("ViewTypeFiltered", "Filter verwenden");
		de.put("ViewSpecialType", "Typ");
		de.put("ViewTypeContainer", "Manuell hinzufügen");
		de.put("AdditionsAdd", "Beschriftung hinzufügen");
		de.put("AdditionsAddEdit", "Beschriftung hinzufügen/ändern");
		de.put("SelectColorCyan", "Cyan");
		de.put("SelectColorBrown", "Braun");
		de.put("SelectColorYellow", "Gelb");
		de.put("SelectColorOrange", "Orange");
		de.put("SelectColorGray", "Grau");
		de.put("SelectColorRed", "Rot");
		de.put("SelectColorBlue", "Blau");
		de.put("SelectColorGreen", "Grün");
		de.put("SelectColorBlue2", "Blau 2");
		de.put("SelectColorRed2", "Rot 2");
		de.put("SelectColorGreen2", "Grün 2");
		de.put("SelectColorCyan2", "Cyan 2");
		de.put("ExportUseTemplate", "Vorlagen verwenden");
		de.put("ExportTemplateExcel", "Vorlage Excel");
		de.put("ExportTemplateWord", "Vorlage Word");
		de.put("ExportOptionsSavePreset", "Speichern");
		de.put("ExportOptionsReloadTemplates", "Vorlagen jetzt lesen");
		de.put("ExportOptionsReloadTemplatesTT", "Liste der Vorlagen neu aus Vorlagenverzeichnis einlesen (Pfad unten)");
		de.put("ExportOptionsWordOrientationAuto", "Bei Liste: Querformat, bei Details: Hochformat");
		de.put("ExportOptionsSavedPresets", "Speichern/Laden");
		de.put("ViewCategoryEntries", "Liste (Standard)");
		de.put("ViewCategorySpecial", "Spezial");
		de.put("ViewArrangeAuto", "Automatisch");
		de.put("ViewArrangeManual", "Frei");
		de.put("ViewSectionAddNew", "Neue Ansicht");
		de.put("ViewSectionMisc", "Spezifikation");
		de.put("ViewSectionSpecial", "Spezial");
		de.put("ViewTypeViewsArea", "Ansichten");
		de.put("ViewCategory", "Art");
		de.put("ViewSelectionType", "Einträge");
		de.put("ViewArrangeType", "Anordnen");
		de.put("SeparatorAddBefore", "Davor");
		de.put("SeparatorAddAfter", "Dahinter");
		de.put("L_ADD_SEPARATOR", "Trenner hinzufügen");
		de.put("L_ADD", "Hinzufügen");
		de.put("ViewSeparatorColorSelection", "Farbauswahl");
		de.put("ViewSeparatorCount", "Anzahl");
		de.put("ViewSeparatorPosition", "Position");
		de.put("ViewSeparatorPositionInfo", "Vor/Hinter aktueller Ansicht");
		de.put("ViewSeparatorColor", "Farbe");
		de.put("ExportOptionsResetPreset", "Zurücksetzen");
		de.put("CanvasDistributeEntries", "Überlappen verhindern");
		de.put("PathDirectoryDoesNotExist", "dieses Verzeichnis existiert nicht");
		de.put("CopiedToClipboard", "In Zwischenablage kopiert");
		de.put("ViewSpecialTypeInfotext", "Übersicht der Ansichten, zum freien Anordnen");
		de.put("ExportSheetWordTT", "Papierformat festlegen (nur wirksam bei Word-Export ohne eigene Vorlage)");
		de.put("ExportTemplateWordTT", "Eigenes Word-Dokument als Vorlage verwenden (Update der Liste durch Button unten)");
		de.put("ExportTemplateExcelTT", "Eigenes Excel-Dokument als Vorlage verwenden (Update der Liste durch Button unten)");
		de.put("Collocate", "Anordnen");
		de.put("L_ADDITION_HEADER_NEEDS_TEXT", "Eine Überschrift benötigt einen Titel, bitte geben Sie einen Titel ein.");
		de.put("Spanish", "Spanisch");
		de.put("L_PATH_NEEDED", "Bitte legen Sie das Verzeichnis fest in dem die Anwendung gespeichert wird");
		de.put("LoadExistingDirectory", "Existierende Datei in Verzeichnis öffnen");
		de.put("ProjectCannotOpenFile", "Anwendung kann nicht geöffnet werden");
		de.put("ProjectCannotOpenFileInfo", "Öffnen einer Anwendung mittels Drag/Drop:\n\nBitte ziehen Sie ein Verzeichnis in dem sich eine einzelne Anwendung befindet in das Programmfenster");
		// %1% is the inserted name; MacQuit and MacHideApplication use the same placeholder.
		de.put("MacAbout", "Über %1%");
		de.put("MacPreferences", "Einstellungen");
		de.put("MacQuit", "%1% beenden");
		de.put("MacShowAll", "Alle einblenden");
		de.put("MacHideAll", "Andere ausblenden");
		de.put("MacHideApplication", "%1% ausblenden");
		de.put("ShowPathDirectory", "Verzeichnis");
		de.put("ShowPathFile", "Datei");
		de.put("MacSelectDirectory", "Verzeichnis wählen: MacOS erfordert das Auswählen des Verzeichnisses\nin dem die Anwendung gespeichert werden soll.");
		de.put("L_FILENAME_WITHOUT_PATH", "Der Dateiname kann kein Pfadangabe enthalten, bitte nur den Dateinamen eintragen");
		de.put("MacEnterFilename", "(optional) Dateiname der Anwendung festlegen. Bitte erstellen Sie nur eine Anwendung pro Verzeichnis");
		de.put("InfotextStorageOfUploads", "(Uploads/Anhänge werden als Dateien im Unterverzeichnis \"uploads\" abgelegt)");
		de.put("HelpCenterOnline", "Hilfe-Center (Online)");
		de.put("MacPreferencesNotAvailable", "Bitte erstellen Sie zuerst eine Anwendung, mit diesem Menüpunkt ändern Sie die Einstellungen einer Anwendung");
		de.put("ExportFilename", "Datei");
		de.put("ExportDirectory", "Pfad");
		de.put("ExportChangeDirectory", "Exportverzeichnis wechseln");
		de.put("ExportFileOverwrite", "überschreiben, wenn vorhanden");
		de.put("ExportDirectoryTemp", "Temp-Verzeichnis");
		de.put("ExportFilenameAuto", "Standard");
		de.put("ExportDirectoryNeeded", "Auswahl ausstehend");
		de.put("ExportFilenameEditTT", "Dateiname für Dateiexport anpassen");
		de.put("ExportDirectoryEditTT", "Zielverzeichnis für Dateiexport anpassen");
		de.put("ExportDirectorySelectTT", "Zielverzeichnis für Dateiexport auswählen");
		de.put("AddOwnData", "Eigene Daten hinzufügen");
		// %1% is the application name and %2% the storage location. In the "New" variant on the
		// next line, %1% is the location, so the first placeholder means different things in these
		// two keys.
		de.put("AddNewContentStorageInformationAdd", "Fügt eine neue Tabelle mit Formular zu der Anwendung %1% hinzu, Speicherort: %2%");
		// %1% is the storage location, unlike the "Add" variant above, where it is the
		// application.
		de.put("AddNewContentStorageInformationNew", "Erstellt eine neue Tabelle mit Formular in einer neu erstellten Anwendung, Speicherort: %1%");
		de.put("ViewsInConfiguration", "Ansichten");
		de.put("ConfigForViewsInfo", "Konfiguration auf bestimmte Ansichten anwenden, oder auf alle Übrigen ohne Auswahl");
		de.put("NoDelete", "Nicht löschen");
		de.put("L_FIND_DUPLICATES", "Duplikate finden");
		de.put("FindDuplicates", "Duplikate finden");
		de.put("FindDuplicatesIncludeEmpty", "Leere Einträge berücksichtigen");
		de.put("Duplicates", "Duplikate");
		de.put("NoDuplicates", "Keine Duplikate");
		de.put("SqlMsSqlDeprectated", "Bitte verwenden Sie eine andere Datenbank, die Unterstützung für diese Datenbank wird in Kürze eingestellt");
		de.put("L_COLUMN", "Spalte");
		de.put("FindDuplicatesInfo", "Duplikate werden in der Tabelle farblich markiert");
		de.put("ColorMagenta", "Magenta");
		// %1% is the error text, placed after the colon.
		de.put("ErrorSaveRecord", "Beim Speichern des Eintrags ist ein Fehler aufgetreten: %1%");
	}

}
