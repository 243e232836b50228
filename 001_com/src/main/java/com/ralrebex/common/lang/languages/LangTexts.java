package com.ralrebex.common.lang.languages;

import com.ralrebex.common.lang.L;

import java.util.HashMap;

/**
 *  Language texts, internal text constants and their translations
 */
public class LangTexts {

    /**
     * Each constant's value is the same as its name, and that string is the key used with the
     * per-language maps below. If a value is changed, any entry stored under the old string can no
     * longer be found through this constant. Two constants with the same value would share one
     * entry per language, and a later put for that key replaces the earlier text.
     */
    public static final String ChartMin = "ChartMin";

    public static final String ChartGrouping = "ChartGrouping";

    public static final String ChartDatalabels = "ChartDatalabels";

    public static final String ChartMax = "ChartMax";

    public static final String ChartApplyMinMax = "ChartApplyMinMax";

    public static final String ChartInfoYAxisMissing = "ChartInfoYAxisMissing";

    public static final String UserActionOrderInfo = "UserActionOrderInfo";

    public static final String ActionOrder = "ActionOrder";

    /**
     * The shape keys come in flat and rounded pairs, each with the suffixes 1 and 2. A new variant
     * needs a key of its own here rather than reusing an existing one.
     */
    public static final String L_SHAPE_ROUNDED_BIG1 = "L_SHAPE_ROUNDED_BIG1";

    public static final String L_SHAPE_FLAT_BIG2 = "L_SHAPE_FLAT_BIG2";

    public static final String L_SHAPE_ROUNDED_BIG2 = "L_SHAPE_ROUNDED_BIG2";

    public static final String L_SHAPE_FLAT_BIG1 = "L_SHAPE_FLAT_BIG1";

    /**
     * The two import keys differ only in whether the block comes from a subtype or from the root.
     * Both are kept so the two cases can carry separate texts.
     */
    public static final String ImportBlockedBySubtype = "ImportBlockedBySubtype";

    public static final String ImportBlockedByRoot = "ImportBlockedByRoot";

    /**
     * There are two separate keys, one for the exception text and one for the popup variant, so
     * the two texts can differ per language.
     */
    public static final String L_EXCEPTION = "L_EXCEPTION";

    public static final String L_EXCEPTION_POPUP = "L_EXCEPTION_POPUP";

    public static final String NonePlural  = "NonePlural";

    public static final String ChartDatalabelsTop  = "ChartDatalabelsTop";

    public static final String ChartDatalabelsCenter  = "ChartDatalabelsCenter";

    public static final String ChartGroups  = "ChartGroups";

    /**
     * ChartDataFillMode is the key for the setting itself. The three keys below are its options:
     * ignore, zero and interpolate. A new fill option needs its own key added next to these.
     */
    public static final String ChartDataFillMode  = "ChartDataFillMode";
    public static final String ChartDataFillModeIgnore  = "ChartDataFillModeIgnore";
    public static final String ChartDataFillModeZero  = "ChartDataFillModeZero";
    public static final String ChartDataFillModeInterpolate  = "ChartDataFillModeInterpolate";

    /**
     * ChartDataTable is the key for the setting itself. The three keys below name its modes:
     * right, none and below.
     */
    public static final String ChartDataTable  = "ChartDataTable";
    public static final String ChartDataTableModeRight  = "ChartDataTableModeRight";
    public static final String ChartDataTableModeNone  = "ChartDataTableModeNone";
    public static final String ChartDataTableModeBelow  = "ChartDataTableModeBelow";

    public static final String ChartDataLegend  = "ChartDataLegend";

    public static final String ChartDataSize  = "ChartDataSize";

    /**
     * The position keys cover left, right, bottom and top. ChartDataLegendNone below is kept apart
     * from them as the key for having no legend.
     */
    public static final String ChartPositionLeft  = "ChartPositionLeft";
    public static final String ChartPositionRight  = "ChartPositionRight";
    public static final String ChartPositionBottom  = "ChartPositionBottom";
    public static final String ChartPositionTop  = "ChartPositionTop";

    public static final String ChartDataLegendNone  = "ChartDataLegendNone";

    public static final String ChartSetSize  = "ChartSetSize";

    public static final String ChartSetSizeInfo  = "ChartSetSizeInfo";

    /**
     * The constant and its Info variant form a pair: one key for the option and one for its
     * explanatory text. The same name-plus-Info pattern is used for ChartSetSize and
     * ChartSetSizeInfo above.
     */
    public static final String ChartNoGrouping = "ChartNoGrouping";

    public static final String ChartInfoNoGrouping = "ChartInfoNoGrouping";

    public static final String ResetAllSessions = "ResetAllSessions";

    public static final String Navigation = "Navigation";

    public static final String SelectionModeActivated = "SelectionModeActivated";

    public static final String MobileShowViewConfig = "MobileShowViewConfig";

    public static final String CopyValues = "CopyValues";

    public static final String OpenApplication = "OpenApplication";

    public static final String SearchResultSingleFound = "SearchResultSingleFound";

    public static final String SearchResultNoneFound = "SearchResultNoneFound";

    public static final String GroupsShowGraphical = "GroupsShowGraphical";

    public static final String GroupsShowCount = "GroupsShowCount";

    public static final String GroupsShowGraphicalTT = "GroupsShowGraphicalTT";

    public static final String GroupsShowCountTT = "GroupsShowCountTT";

    public static final String GroupsShowDescendingTT = "GroupsShowDescendingTT";

    public static final String ShortcutViewModeLines = "ShortcutViewModeLines";

    public static final String ShortcutViewModeTable = "ShortcutViewModeTable";

    public static final String ShortcutViewModeCards = "ShortcutViewModeCards";

    public static final String ExecuteScript = "ExecuteScript";

    public static final String FileMissing = "FileMissing";

    public static final String ErrorInScript = "ErrorInScript";

    public static final String MessageType = "MessageType";

    public static final String Scripts = "Scripts";

    public static final String ScriptEditor = "ScriptEditor";

    public static final String ScriptsGroovy = "ScriptsGroovy";

    public static final String ScriptsJs = "ScriptsJs";

    public static final String ScriptsOverview = "ScriptsOverview";

    /**
     * The script keys share a numbering scheme. Group, Button and Info keys with the same area and
     * number, such as ScriptButtonIO1 and ScriptInfoIO1, belong together. A new entry in an area
     * should take the next free number in both.
     */
    public static final String ScriptInfoHelper1 = "ScriptInfoHelper1";

    public static final String ScriptInfoPage = "ScriptInfoPage";

    public static final String ScriptInfoValue = "ScriptInfoValue";

    public static final String All = "All";

    public static final String SaveAndExecuteButton = "SaveAndExecuteButton";

    public static final String Record = "Record";

    public static final String Application = "Application";

    public static final String ScriptsTemplates = "ScriptsTemplates";

    public static final String ScriptInApplication = "ScriptInApplication";

    public static final String ExecuteScriptGroovy = "ExecuteScriptGroovy";

    public static final String FormAddScript = "FormAddScript";

    public static final String FormExecuteScript = "FormExecuteScript";

    public static final String ActionScriptNameJs = "ActionScriptNameJs";

    public static final String ActionScriptNameGroovy = "ActionScriptNameGroovy";

    public static final String ScriptLineNumber = "ScriptLineNumber";

    public static final String ScriptResult = "ScriptResult";

    public static final String RightRunScripts = "RightRunScripts";

    public static final String RightEditScripts = "RightEditScripts";

    public static final String ShowPredefinedScripts = "ShowPredefinedScripts";

    public static final String HidePredefinedScriptsInfo = "HidePredefinedScriptsInfo";

    public static final String ScriptGroupRecord = "ScriptGroupRecord";

    public static final String ScriptInfoRecord1 = "ScriptInfoRecord1";

    public static final String ScriptButtonValues = "ScriptButtonValues";

    public static final String ScriptGroupHelper = "ScriptGroupHelper";

    public static final String ScriptButtonHelper1 = "ScriptButtonHelper1";

    public static final String ScriptButtonHelper2 = "ScriptButtonHelper2";

    public static final String ScriptInfoHelper2 = "ScriptInfoHelper2";

    public static final String ScriptGroupIO = "ScriptGroupIO";

    public static final String ScriptButtonIO1 = "ScriptButtonIO1";

    public static final String ScriptInfoIO1 = "ScriptInfoIO1";

    public static final String ScriptGroupFiles = "ScriptGroupFiles";

    public static final String ScriptButtonFiles1 = "ScriptButtonFiles1";

    public static final String ScriptButtonRecords = "ScriptButtonRecords";

    public static final String ScriptButtonPage = "ScriptButtonPage";

    public static final String ScriptInfoFiles2 = "ScriptInfoFiles2";

    public static final String ScriptButtonFiles2 = "ScriptButtonFiles2";

    public static final String ScriptInfoFiles1 = "ScriptInfoFiles1";

    public static final String ScriptStorage = "ScriptStorage";

    public static final String ScriptStorageWorkdir = "ScriptStorageWorkdir";

    public static final String ScriptStorageApplication = "ScriptStorageApplication";

    public static final String ScriptStorageInWeb = "ScriptStorageInWeb";

    public static final String SaveAndCloseButton = "SaveAndCloseButton";

    public static final String ScriptInfoIO2 = "ScriptInfoIO2";

    public static final String ScriptButtonIO2 = "ScriptButtonIO2";

    public static final String ScriptInfoExt1 = "ScriptInfoExt1";

    public static final String ScriptGroupExt = "ScriptGroupExt";

    public static final String ScriptButtonExt1 = "ScriptButtonExt1";

    public static final String ScriptInfoExt2 = "ScriptInfoExt2";

    public static final String ScriptButtonExt2 = "ScriptButtonExt2";

    public static final String ScriptGroupJsValue = "ScriptGroupJsValue";

    public static final String ScriptButtonJsValue1 = "ScriptButtonJsValue1";

    public static final String ScriptInfoJsValue1 = "ScriptInfoJsValue1";

    public static final String ScriptButtonJsValue2 = "ScriptButtonJsValue2";

    public static final String ScriptInfoJsValue2 = "ScriptInfoJsValue2";

    public static final String ScriptGroupJsHelp = "ScriptGroupJsHelp";

    public static final String ScriptButtonJsHelp1 = "ScriptButtonJsHelp1";

    public static final String ScriptButtonJsHelp2 = "ScriptButtonJsHelp2";

    public static final String ScriptGroupJsForm = "ScriptGroupJsForm";

    public static final String ScriptButtonJsForm1 = "ScriptButtonJsForm1";

    public static final String ScriptGroupJsExt = "ScriptGroupJsExt";

    public static final String ScriptButtonJsExt1 = "ScriptButtonJsExt1";

    public static final String ScriptInfoJsHelp1 = "ScriptInfoJsHelp1";

    public static final String ScriptInfoJsHelp2 = "ScriptInfoJsHelp2";

    public static final String ScriptInfoJsForm1 = "ScriptInfoJsForm1";

    public static final String ScriptInfoJsExt1 = "ScriptInfoJsExt1";

    public static final String DeleteProjectScriptsCheckbox = "DeleteProjectScriptsCheckbox";

    public static final String ScriptFontSizePlusTT = "ScriptFontSizePlusTT";

    public static final String ScriptFontSizeMinusTT = "ScriptFontSizeMinusTT";

    public static final String ScriptContextTT = "ScriptContextTT";

    public static final String ScriptCopyInApplication = "ScriptCopyInApplication";

    public static final String SaveAndExecuteButtonTT = "SaveAndExecuteButtonTT";

    public static final String ScriptWaitForExecution = "ScriptWaitForExecution";

    public static final String ScriptTypeJava = "ScriptTypeJava";

    public static final String ScriptTypeGroovy = "ScriptTypeGroovy";

    public static final String ScriptTypeJavascript = "ScriptTypeJavascript";

    public static final String ScriptTypeSelection = "ScriptTypeSelection";

    public static final String ScriptTypeTemplate = "ScriptTypeTemplate";

    public static final String ScriptAdd = "ScriptAdd";

    public static final String ScriptFilepath = "ScriptFilepath";

    public static final String NewScriptJavaComment = "NewScriptJavaComment";

    public static final String NewScriptJsComment = "NewScriptJsComment";

    public static final String ScriptButtonHelper3 = "ScriptButtonHelper3";

    public static final String ScriptInfoHelper3 = "ScriptInfoHelper3";

    public static final String ExecuteScriptTT = "ExecuteScriptTT";

    public static final String ScriptFilepathInfo = "ScriptFilepathInfo";

    public static final String ScriptsApply = "ScriptsApply";

    public static final String ScriptsApplyInfo = "ScriptsApplyInfo";

    public static final String ScriptEditFilenameTT = "ScriptEditFilenameTT";

    public static final String ScriptsIntroduction = "ScriptsIntroduction";

    /**
     * The link text and its target are separate keys, so each language can set both its own
     * wording and its own target.
     */
    public static final String ScriptHelpCenterLink = "ScriptHelpCenterLink";

    public static final String ScriptHelpCenterLinkTarget = "ScriptHelpCenterLinkTarget";

    public static final String HidePredefinedScripts = "HidePredefinedScripts";

    public static final String ScriptResultUploads = "ScriptResultUploads";

    public static final String ScriptErrorTimeout = "ScriptErrorTimeout";

    public static final String ScriptResultFileInfos = "ScriptResultFileInfos";

    public static final String ShowExportInfo = "ShowExportInfo";

    public static final String CopyToClipboard = "CopyToClipboard";

    /**
     * The orientation keys cover portrait, landscape and auto. ExportOptionsWordOrientationAuto
     * further down is a separate key and is not shared with OrientationAuto.
     */
    public static final String OrientationPortrait  = "OrientationPortrait";

    public static final String OrientationLandscape = "OrientationLandscape";

    public static final String ExportOptionsTitle = "ExportOptionsTitle";

    public static final String OrientationAuto = "OrientationAuto";

    public static final String ExportFormatWord = "ExportFormatWord";

    public static final String ExportBorders = "ExportBorders";

    public static final String ExportOptions = "ExportOptions";

    public static final String ExportDefaultSheet = "ExportDefaultSheet";

    public static final String AttachmentsOrder = "AttachmentsOrder";

    public static final String AttachmentsSetOrder = "AttachmentsSetOrder";

    public static final String CanvasHeadingTitle = "CanvasHeadingTitle";

    public static final String SelectColorNone = "SelectColorNone";

    public static final String CanvasCustomColors = "CanvasCustomColors";

    public static final String CanvasColorScheme = "CanvasColorScheme";

    public static final String CanvasColorHeading = "CanvasColorHeading";

    public static final String CanvasColorContent = "CanvasColorContent";

    public static final String CanvasAdditionHeader = "CanvasAdditionHeader";

    public static final String CanvasAdditionArea = "CanvasAdditionArea";

    public static final String CanvasAdditionType = "CanvasAdditionType";

    public static final String GroupAdjustmentColorHeading = "GroupAdjustmentColorHeading";

    public static final String GroupAdjustmentColorContent = "GroupAdjustmentColorContent";

    public static final String L_ADJUST_GROUPS = "L_ADJUST_GROUPS";

    public static final String GroupAdjustmentColor = "GroupAdjustmentColor";

    public static final String ViewTypeFiltered = "ViewTypeFiltered";

    public static final String ViewSpecialType = "ViewSpecialType";

    public static final String ViewTypeContainer = "ViewTypeContainer";

    public static final String AdditionsAdd = "AdditionsAdd";

    public static final String AdditionsAddEdit = "AdditionsAddEdit";

    /**
     * The select color keys with the suffix 2 are separate keys from the ones without it, so each
     * language can set its own text for both.
     */
    public static final String SelectColorCyan = "SelectColorCyan";

    public static final String SelectColorBrown = "SelectColorBrown";

    public static final String SelectColorYellow = "SelectColorYellow";

    public static final String SelectColorOrange = "SelectColorOrange";

    public static final String SelectColorGray = "SelectColorGray";

    public static final String SelectColorRed = "SelectColorRed";

    public static final String SelectColorBlue = "SelectColorBlue";

    public static final String SelectColorGreen = "SelectColorGreen";

    public static final String SelectColorBlue2 = "SelectColorBlue2";

    public static final String SelectColorRed2 = "SelectColorRed2";

    public static final String SelectColorGreen2 = "SelectColorGreen2";

    public static final String SelectColorCyan2 = "SelectColorCyan2";

    public static final String ExportUseTemplate  = "ExportUseTemplate";

    public static final String ExportTemplateExcel  = "ExportTemplateExcel";

    public static final String ExportTemplateWord  = "ExportTemplateWord";

    public static final String ExportOptionsSavePreset = "ExportOptionsSavePreset";

    public static final String ExportOptionsReloadTemplates = "ExportOptionsReloadTemplates";

    public static final String ExportOptionsReloadTemplatesTT = "ExportOptionsReloadTemplatesTT";

    public static final String ExportOptionsWordOrientationAuto = "ExportOptionsWordOrientationAuto";

    public static final String ExportOptionsSavedPresets = "ExportOptionsSavedPresets";

    public static final String ViewCategoryEntries = "ViewCategoryEntries";

    public static final String ViewCategorySpecial = "ViewCategorySpecial";

    public static final String ViewArrangeAuto = "ViewArrangeAuto";

    public static final String ViewArrangeManual = "ViewArrangeManual";

    public static final String ViewSectionAddNew = "ViewSectionAddNew";

    public static final String ViewSectionMisc = "ViewSectionMisc";

    public static final String ViewSectionSpecial = "ViewSectionSpecial";

    public static final String ViewTypeViewsArea = "ViewTypeViewsArea";

    public static final String ViewCategory = "ViewCategory";

    public static final String ViewSelectionType = "ViewSelectionType";

    public static final String ViewArrangeType = "ViewArrangeType";

    /**
     * The separator keys for adding before and adding after are kept apart, so each direction can
     * have its own text.
     */
    public static final String SeparatorAddBefore = "SeparatorAddBefore";

    public static final String SeparatorAddAfter = "SeparatorAddAfter";

    public static final String L_ADD_SEPARATOR = "L_ADD_SEPARATOR";

    public static final String L_ADD = "L_ADD";

    public static final String ViewSeparatorColorSelection = "ViewSeparatorColorSelection";

    public static final String ViewSeparatorCount = "ViewSeparatorCount";

    public static final String ViewSeparatorPosition = "ViewSeparatorPosition";

    public static final String ViewSeparatorPositionInfo = "ViewSeparatorPositionInfo";

    public static final String ViewSeparatorColor = "ViewSeparatorColor";

    public static final String ExportOptionsResetPreset = "ExportOptionsResetPreset";

    public static final String CanvasDistributeEntries = "CanvasDistributeEntries";

    public static final String PathDirectoryDoesNotExist = "PathDirectoryDoesNotExist";

    public static final String CopiedToClipboard = "CopiedToClipboard";

    public static final String ViewSpecialTypeInfotext = "ViewSpecialTypeInfotext";

    public static final String ExportSheetWordTT = "ExportSheetWordTT";

    public static final String ExportTemplateWordTT = "ExportTemplateWordTT";

    public static final String ExportTemplateExcelTT = "ExportTemplateExcelTT";

    public static final String Collocate = "Collocate";

    public static final String L_ADDITION_HEADER_NEEDS_TEXT = "L_ADDITION_HEADER_NEEDS_TEXT";

    public static final String Spanish = "Spanish";

    public static final String L_PATH_NEEDED = "L_PATH_NEEDED";

    public static final String LoadExistingDirectory = "LoadExistingDirectory";

    public static final String ProjectCannotOpenFile = "ProjectCannotOpenFile";

    public static final String ProjectCannotOpenFileInfo = "ProjectCannotOpenFileInfo";

    public static final String MacAbout = "MacAbout";

    public static final String MacPreferences = "MacPreferences";

    public static final String MacQuit = "MacQuit";

    public static final String MacShowAll = "MacShowAll";

    public static final String MacHideAll = "MacHideAll";

    public static final String MacHideApplication = "MacHideApplication";

    public static final String ShowPathDirectory = "ShowPathDirectory";

    public static final String ShowPathFile = "ShowPathFile";

    public static final String MacSelectDirectory = "MacSelectDirectory";

    public static final String L_FILENAME_WITHOUT_PATH = "L_FILENAME_WITHOUT_PATH";

    public static final String MacEnterFilename = "MacEnterFilename";

    public static final String InfotextStorageOfUploads = "InfotextStorageOfUploads";

    public static final String HelpCenterOnline = "HelpCenterOnline";

    public static final String MacPreferencesNotAvailable = "MacPreferencesNotAvailable";

    public static final String ExportFilename = "ExportFilename";

    public static final String ExportDirectory = "ExportDirectory";

    public static final String ExportChangeDirectory = "ExportChangeDirectory";

    public static final String ExportFileOverwrite = "ExportFileOverwrite";

    public static final String ExportDirectoryTemp = "ExportDirectoryTemp";

    public static final String ExportFilenameAuto = "ExportFilenameAuto";

    public static final String ExportDirectoryNeeded = "ExportDirectoryNeeded";

    public static final String ExportFilenameEditTT  = "ExportFilenameEditTT";

    public static final String ExportDirectoryEditTT = "ExportDirectoryEditTT";

    public static final String ExportDirectorySelectTT = "ExportDirectorySelectTT";

    public static final String AddOwnData = "AddOwnData";

    public static final String AddNewContentStorageInformationAdd = "AddNewContentStorageInformationAdd";

    public static final String AddNewContentStorageInformationNew = "AddNewContentStorageInformationNew";

    public static final String ViewsInConfiguration = "ViewsInConfiguration";

    public static final String ConfigForViewsInfo = "ConfigForViewsInfo";

    public static final String NoDelete = "NoDelete";

    public static final String L_FIND_DUPLICATES = "L_FIND_DUPLICATES";

    public static final String FindDuplicates = "FindDuplicates";

    public static final String FindDuplicatesIncludeEmpty = "FindDuplicatesIncludeEmpty";

    public static final String Duplicates = "Duplicates";

    public static final String NoDuplicates = "NoDuplicates";

    /**
     * The value matches the constant's name letter for letter, so both must be written exactly as
     * they stand when used as a key.
     */
    public static final String SqlMsSqlDeprectated = "SqlMsSqlDeprectated";

    public static final String L_COLUMN = "L_COLUMN";

    public static final String FindDuplicatesInfo = "FindDuplicatesInfo";

    public static final String ColorMagenta  = "ColorMagenta";

    public static final String ErrorSaveRecord = "ErrorSaveRecord";

    /*
     * text holder
     */

    protected static HashMap<L.Ln, HashMap<String, String>> texts = new HashMap<>();

    // German
    private static HashMap<String, String> de = new HashMap<String, String>();

    // English
    private static HashMap<String, String> en = new HashMap<String, String>();

    // Spanish
    private static HashMap<String, String> es = new HashMap<String, String>();

    static {
        // The static block runs once, when the class is first initialized. Java runs static
        // initializers in textual order, so this block must stay below the declarations of texts,
        // de, en and es. Placed above them, the maps would not exist yet, and the compiler already
        // rejects such a forward reference. A language never put into texts gives null from
        // texts.get, so callers must expect null for it.
        texts.put(L.Ln.de, de);
        // The German map is registered before init_de runs. This order is harmless because texts
        // holds a reference to the same map object as de, so anything added to de afterwards can
        // still be reached through texts.get(L.Ln.de).
        init_de();
        // Each language gets its own map, so the same key can hold a different text per language.
        // The maps are never shared between entries of texts.
        texts.put(L.Ln.en, en);
        init_en();
        // The same register-then-fill order as for German. Swapping the put and the init call
        // would not change what texts can reach, because only the map reference is stored.
        texts.put(L.Ln.es, es);
        init_es();
    }

}
