package com.ralrebex.common.lang.languages;

import java.util.HashMap;

/**
 * Holds Spanish display texts in a static map from a text key to its value. Keys are exact,
 * case-sensitive strings, so "Descending", "DescendingH" and "L_DESCENDING" are three separate
 * entries even where their meaning is the same. Every value is an ordinary Java string literal:
 * escapes such as \" and \n, and any + concatenation, are resolved when the class is compiled, not
 * when the text is shown.
 */
public class LangTexts
  {

  /**
   * Starts empty when the class is loaded and holds entries only after init_es has run.
   * HashMap.get returns null for a key that was never put, so a misspelt key gives null instead of
   * an exception. HashMap has no locking of its own, so init_es has to complete before any other
   * thread reads from es.
   */
  private static HashMap<String, String> es = new HashMap<String, String>();


  /**
   * Puts every Spanish text into es. put replaces the value of a key that is already present.
   * Running the method again leaves the same keys with the same values, and a key written twice
   * inside the method ends up with the later value. The order of the calls has no effect beyond
   * that last-write rule, and the method only adds entries, never removes them.
   */
  private static void init_es()
    {
    // Several keys share one value; for example CreateButton and ButtonCreate both map to "Crear".
    // Each key is its own entry, so rewording one leaves the others unchanged.
    es.put( "CreateButton", "Crear" );
    es.put( "AddButton", "Añadir" );
    es.put( "ListButton", "Visualización de la tabla" );
    es.put( "EditButton", "Editar" );
    es.put( "DeleteButton", "Eliminar" );
    es.put( "ShowButton", "Vista" );
    es.put( "HistoryButton", "Historial de cambios" );
    es.put( "CancelButton", "Cancelar" );

    es.put( "DeleteButtonTT", "Eliminar" );
    es.put( "SearchButtonTT", "Búsqueda..." );
    es.put( "ExportButtonTT", "Exportar..." );
    es.put( "ColorizeDialogButtonTT", "Colorear (Diálogo)..." );
    es.put( "ColorizeButtonTT", "Colorear..." );
    es.put( "QuickAddButtonTT", "Añadir rápido..." );
    es.put( "EditInGridButtonTT", "Editar en cuadrícula..." );
    es.put( "CreateViewTT", "Crear vista" );
    es.put( "ChangeTableTitleTT", "Cambiar área de título..." );
    es.put( "ColorizeFieldsTT", "Colorear campos..." );
    es.put( "ShowIconsTT", "Mostrar iconos..." );
    es.put( "AddLinksTT", "Crear vínculos..." );

    es.put( "GoBack", "Atrás" );
    es.put( "ManageProject", "Administrar contenido" );
    es.put( "ColorizeInfotext", "Marcado con Color:" );
    es.put( "ExportToInfotext", "Exportar a:" );
    es.put( "CreateViewTitle", "Crear vista" );
    es.put( "NoProjectOpened", "(Ninguna aplicación está abierta)" );
    es.put( "GotoEditTablePage", "Comience con una tabla" );
    es.put( "GotoEditDetailsPage", "Editar detalles" );
    es.put( "DetailsAddSectionTitle", "Añadir apartado" );
    es.put( "DetailsAddFieldTitle", "Añadir campo" );

    es.put( "MenuBack", "Atrás" );
    es.put( "MenuForward", "Adelante" );
    es.put( "MenuGotoSection", "Ir a" );

    es.put( "L_DRAG_DROP_CANCEL", "[Cancelar]" );
    es.put( "InfoSorting", "<Ordenación>" );
    es.put( "InfoFiltering", "<Filtro>" );
    es.put( "InfoGrouping", "<Grupos>" );

    // The leading underscore is part of each stored value. All six top-level menu entries in this
    // block begin with it, while MenuBack, MenuForward and MenuNew do not. A new top-level menu
    // text in this block would follow the same form.
    es.put( "MenuFile", "_Archivo" );
    es.put( "MenuEdit", "_Editar" );
    es.put( "MenuView", "_Ver" );
    es.put( "MenuProject", "_Aplicación" );
    es.put( "MenuExtras", "_Herramientas" );
    es.put( "MenuHelp", "_Ayuda" );

    es.put( "StartPage", "Página de inicio" );
    es.put( "OpenCurrentProject", "Abrir aplicación actual" );
    es.put( "MyProjects", "Mis aplicaciones" );
    es.put( "OpenServerProject", "Abrir proyecto de servidor" );

    es.put( "AppExit", "Salir" );
    es.put( "PasteFile", "Pegar: Archivo/Imagen" );
    es.put( "Reload", "Recargar" );
    es.put( "Find", "Buscar" );

    es.put( "Fullscreen", "Pantalla completa" );
    // %1% is a numbered token kept literally in the value. With Ventas in its place the text would
    // read "Abrir Ventas". A translation has to carry the same tokens as the key it replaces, or
    // the filled-in part is lost.
    es.put( "OpenProject", "Abrir %1%" );
    es.put( "ProjectSettings", "Configuración" );
    es.put( "DataType", "Tabla" );
    es.put( "Form", "Forma" );
    es.put( "EditInTable", "Editar en tabla" );
    es.put( "Export", "Exportar" );
    es.put( "MSWord", "Microsoft Word" );
    es.put( "MSExcel", "Microsoft Excel" );
    es.put( "MSWordList", "Word: Lista" );
    es.put( "MSExcelList", "Excel: Lista" );
    es.put( "MSWordDetails", "Word: Vista de detalle" );
    es.put( "MSExcelDetails", "Excel: Vista de detalle" );

    es.put( "TableView", "Vista de tabla" );
    es.put( "BlockViewTileWithImage", "Vista de bloque: cuadrado" );
    es.put( "BlockViewBigRect", "Vista de bloque: grande" );
    es.put( "BlockViewVerticalRect", "Vista de bloque: vertical" );

    es.put( "Design", "Diseño" );
    es.put( "Manage", "Administrar" );
    es.put( "AddView", "Añadir vista" );
    es.put( "DeleteView", "Elimiar vista" );
    es.put( "Arrange", "Arreglar" );
    es.put( "Language", "Idioma" );
    es.put( "German", "Alemán" );
    es.put( "English", "Inglés" );
    es.put( "About", "Acerca de RalreBex" );
    es.put( "Sourcecode", "Código fuente" );
    es.put( "SourcecodeStructure", "Código fuente estructura" );
    es.put( "SourcecodeStructureFull", "Código fuente estructura completa" );

    es.put( "Move", "Mover" );
    es.put( "Remove", "Eliminar" );
    es.put( "DetailSearch", "Búsqueda de detalles" );
    es.put( "Configuration", "Configuración" );
    es.put( "ChangeHistory", "Historial de cambios" );

    es.put( "Dynamic", "Dinámica" );
    es.put( "Views", "Vistas" );
    es.put( "Details", "Detalles" );
    es.put( "WorkingDir", "Directorio de trabajo" );
    es.put( "ManageWorkingDir", "Administrar directorio de trabajo" );
    es.put( "AddNewContent", "Añadir nuevo contenido" );
    es.put( "Project", "Aplicación" );
    es.put( "Module", "Módulo" );
    es.put( "NavigationText", "Texto para el elemento de navegación" );
    es.put( "Customize", "Personalizar" );
    es.put( "LoadExistingFile", "Cargar archivo existente" );

    es.put( "ModulesInProject", "Módulos en aplicación" );
    es.put( "ModifyModule", "Modificar módulo" );
    es.put( "ConfirmDeleteQuestion", "¿Realmente eliminar?" );
    es.put( "ChangeStorageType", "Cambiar el modo de almacenamiento" );

    es.put( "Add", "Añadir" );
    es.put( "Delete", "Eliminar" );
    es.put( "MultiSelection", "Selección múltiple" );

    es.put( "OpenedRecently", "Abierto recientemente" );
    es.put( "MyProjectsDirectories", "Mis aplicaciones" );
    es.put( "FilePath", "Ruta" );
    es.put( "SetWorkingDir", "Establecer directorio de trabajo" );
    es.put( "DialogOk", "Aceptar" );
    es.put( "DialogCancel", "Cancelar" );
    es.put( "DialogReset", "Restablecer" );

    es.put( "DeleteActionForUploads", "Eliminar acción para subidas" );
    es.put( "Yes", "Sí" );
    es.put( "No", "No" );
    es.put( "DeleteModuleQuestion", "¿Eliminar módulo?" );

    es.put( "Settings", "Configuración" );
    es.put( "MyData", "Mis datos" );
    es.put( "SaveIn", "Guardar en" );
    es.put( "FileOrDirectory", "Archivo/Directorio" );
    es.put( "TitleOrName", "Título/Nombre" );
    es.put( "TechnicalName", "Nombre técnico" );
    es.put( "AddNew", "Establecer" );

    es.put( "FormDraftLine", "Crear borrador de formulario" );
    es.put( "FormDraftInfo",
            "Crea un nuevo formulario con campos diferentes, recomendado para registros de datos con muchos valores." );
    es.put( "TableDraftLine", "Comience con una tabla" );
    es.put( "TableDraftInfo",
            "Crea una tabla a partir de columnas y filas, recomendadas para registros de datos simples." );

    es.put( "SaveButton", "Guardar" );

    // \" inside the literal puts a real double quote into the value. With Ventas for %1% the text
    // reads Cambiar a "Ventas".
    es.put( "OpenPersonalProject", "Cambiar a \"%1%\"" );

    es.put( "Year", "Año" );
    es.put( "Month", "Mes" );
    es.put( "Week", "Semana" );
    es.put( "Day", "Día" );
    es.put( "Hour", "Hora" );
    es.put( "Minute", "Minuto" );
    es.put( "Descending", "descendente" );

    es.put( "Title", "Título" );
    es.put( "L_ENTER_VALID_NAME",
            "Introduzca un valor válido con los siguientes caracteres: a-z, A-Z, 0-9, _" );

    es.put( "File", "Archivo" );
    es.put( "StorageXMLFile", "Aplicación XML-Archivo" );
    es.put( "StorageXMLFiles", "Archivos XML" );
    es.put( "StorageBinary", "Aplicación APPL-Archivo" );
    es.put( "StorageExcel", "Archivo de Excel" );
    es.put( "StorageSql", "Base de datos SQL" );
    es.put( "Directory", "Directorio" );
    es.put( "ValidNameInfotext", "Caracteres permitidos en los nombres: a-z, A-Z, 0-9, guion" );
    es.put( "SaveAs", "Guardar como" );
    es.put( "SaveTypesAs", "Guardar contenido como" );

    es.put( "OpenFile", "Abrir" );

    es.put( "L_EDIT", "Editar" );
    es.put( "L_DELETE", "Eliminar" );
    es.put( "L_NEW", "Nuevo" );
    es.put( "L_SELECT_ALL", "Seleccionar todo" );
    es.put( "L_SELECT_GROUP", "Seleccionar grupo" );
    es.put( "L_INVERT_SELECTION", "Invertir selección" );
    es.put( "L_EDIT_VALUES", "Editar" );

    es.put( "Start", "Inicio" );
    es.put( "New", "Nuevo" );
    es.put( "Choose", "Elegir" );

    es.put( "WorkingDirectoryPrefix",
            "Por favor, elija aquí, en qué directorio se almacenarán los datos y la configuración (incl. subidas):" );
    es.put( "WorkingDirectorySuffix",
            "Si tiene una configuración existente, puede elegir el directorio existente aquí." );
    es.put( "L_ERROR_CHOOSE_WORKING_DIR", "Elija un directorio de trabajo." );

    es.put( "Exclamation", "Nota" );

    es.put( "ProjectBasicSettings", "Configuración general de la aplicación" );
    es.put( "SettingsCurrentProject", "Configuración de la aplicación actual" );
    es.put( "ProjectConfiguration", "Aplicación" );
    es.put( "BasicSettings", "Configuración general" );
    es.put( "CloseButton", "Cerrar" );
    es.put( "NoProjectsExisting", "(todavía no hay aplicaciones en esta ruta)" );
    es.put( "AddContent", "Añadir contenido" );
    es.put( "ModifiyList", "Modificar tabla" );
    es.put( "ModifyBlocks", "Colocación" );
    es.put( "NoConfigurationExists", "Sin carga de configuración" );
    es.put( "WorkingDirInfotext",
            "En el directorio de trabajo se almacenan cualquier configuración, datos y subidas. (si no está configurado de lo contrario)" );
    es.put( "MoveWorkingDirectory", "Movar directorio de trabajo" );
    es.put( "Edit", "Editar" );
    es.put( "DirectoryConsistsOf", "El directorio actual consta de" );
    es.put( "Directories", "Directorios" );
    es.put( "Files", "Archivos" );
    es.put( "MetabyteFileSize", "MB (tamaño de archivo)" );
    es.put( "MoveWorkingDir", "Movar directorio de trabajo" );
    es.put( "SetNewWorkingDir", "Establecer nuevo directorio de trabajo" );
    es.put( "ChooseNewWorkingDir", "Por favor, elija el nuevo directorio de trabajo aquí" );
    es.put( "MoveWorkingDirInfotext",
            "La configuración completa se moverá del directorio actual al nuevo." );
    es.put( "FormConfigButton", "Editor de formularios" );
    es.put( "ModifyTitleText", "Modificar línea de título" );
    es.put( "ModifyBlockLayout", "Modificar colocación" );
    es.put( "ChooseBlockVariant", "Elija Block Variant" );

///// Start Time Texts
    es.put( "TimeYear", "Año" );
    es.put( "TimeMonth", "Mes" );
    es.put( "TimeDay", "Día" );
    es.put( "TimeHour", "Hora" );
    es.put( "TimeWeek", "Semana" );
    es.put( "TimeMinute", "Minuto" );
    es.put( "TimeSecond", "Segundo" );
    // Singular and plural are separate keys, such as TimeDay "Día" and TimeDays "Días". Spanish
    // plurals here differ by more than a final letter in some cases, as with Mes and Meses, so
    // neither form can be derived from the other.
    es.put( "TimeYears", "Años" );
    es.put( "TimeMonths", "Meses" );
    es.put( "TimeDays", "Días" );
    es.put( "TimeWeeks", "Semanas" );
    es.put( "TimeHours", "Horas" );
    es.put( "TimeMinutes", "Minutos" );
    es.put( "TimeSeconds", "Segundos" );

    es.put( "TimeToday", "Hoy" );
    es.put( "TimeNow", "Ahora" );
    es.put( "TimeYesterday", "Ayer" );
    es.put( "TimeTomorrow", "Mañana" );
    es.put( "TimeDayBeforeYesterday", "El día antes de ayer" );
    es.put( "TimeDayAfterTomorrow", "El día después de mañana" );
    es.put( "TimeIn", "Dentro de" );
    es.put( "TimeBefore", "Antes" );
/////// End Time Texts

    es.put( "L_DUPLICATE_RECORDS", "Duplicar" );
    es.put( "ModifyComment", "Editar comentario" );

    es.put( "Duplicate", "Duplicar" );
    es.put( "ViewSelection", "Selección" );
    es.put( "Sorting", "Ordenación" );
    es.put( "Filter", "Filtro" );
    es.put( "Grouping", "Agrupación" );
    es.put( "ViewFromSelectionH", "Vista desde la selección" );
    es.put( "ViewFromSelectionTT", "Crea una vista que contiene todas las entradas seleccionadas actualmente" );
    es.put( "NewViewH", "Nueva vista" );
    es.put( "NewViewTT", "Crea una nueva vista utilizando la configuración de la lista actual" );

    es.put( "EditViewSettingsTitle", "Editar configuración de vista" );
    es.put( "EditViewSettingsH", "Editar vista" );
    es.put( "EditViewSettingsTT", "Editar configuración de vista" );

    es.put( "DeleteViewTT", "Elimina la vista actual" );
    es.put( "ModifyTitleTextTT", "Edita el título de la tabla" );
    es.put( "ExportWord", "Exportar a Word" );
    es.put( "ExportExcel", "Exportar a Excel" );
    es.put( "ImportXml", "Importar datos XML" );
    es.put( "ImportXmlTT", "Importa entradas desde XML" );
    es.put( "ExportImport", "Exportación/Importación" );
    es.put( "Misc", "Misceláneos" );
    es.put( "Debug", "Depuración" );
    es.put( "DeletePersonalData", "Eliminar datos personales..." );

    es.put( "AddToContainerList",
            "Agregar a la colección de elementos/Eliminar de la colección de elementos" );
    es.put( "RemoveFromContainerList", "Eliminar de la colección de artículos \"%1%\"" );
    es.put( "AddToContainerListParam", "Agregar a la colección de elementos \"%1%\"" );
    es.put( "RemoveAndAddToContainerList",
            "Quitar de la colección de elementos actual y agregar a \"%1%\"" );

    es.put( "Notifications", "Notificaciones" );
    es.put( "System", "Sistema" );
    es.put( "DeleteAll", "Eliminar todo" );
    es.put( "SystemInformation", "Información del sistema" );

    // Two numbered tokens. A translation may place them in any order, since each token is
    // identified by its number.
    es.put( "CommandFileExecuted", "Se ejecutó el comando: %1%, Origen: %2%" );

    es.put( "ShowPageHeader", "Mostrar área de título" );
    es.put( "HidePageHeader", "Ocultar área de título" );
    es.put( "ExportAsText", "Exportar como texto" );

    // \n\n leaves one empty line between the message and the directory line. The escaped quotes
    // wrap the directory path in real double quotes.
    es.put( "InvalidDirectory",
            "El directorio seleccionado no es válido, elija un directorio válido.\n\nDirectorio: \"%1%\"" );
    es.put( "ExecuteCommandError", "No se pudo ejecutar el comando:\nArchivo: \"%1%\", Tamaño: %2%" );
    es.put( "BlockViewTaskItem", "Elementos de tarea" );

    es.put( "L_EDIT_VALUE_H", "Editar valor" );

    es.put( "ArrangeGroupsHorz", "En columnas" );
    es.put( "ItemSizeMedium", "Normal" );
    es.put( "ItemSizeSmall", "Pequeño" );
    es.put( "ItemSizeCompact", "Compacto" );
    es.put( "PageLayout", "Colocación de página" );

    es.put( "ItemType", "Apariencia" );
    es.put( "ItemTypeBlocks", "Bloques" );
    es.put( "ItemTypeImage", "Imagen" );
    es.put( "ItemImageShow", "Mostrar imagen" );
    es.put( "ItemImageHide", "No mostrar imagen" );
    es.put( "ItemSizeLine", "Línea" );

    es.put( "MenuNew", "Nuevo" );
    es.put( "StartNewWorkspaceH", "Iniciar nuevo espacio de trabajo" );
    es.put( "StartNewInfo",
            "Establece un nuevo espacio de trabajo, donde se guardan todos los nuevos ajustes y contenidos. Puede ser a) en el directorio de perfil de usuario b) en un archivo y c) en un directorio." );
    es.put( "Storage", "Almacenamiento" );
    es.put( "UserProfileDirectory", "Directorio de perfiles de usuario" );
    es.put( "StartNewCreateWorkspaceDirectory",
            "El siguiente directorio se crea como nuevo espacio de trabajo" );

    es.put( "RenameType", "Cambiar el nombre de la tabla" );
    es.put( "CssModifications", "Modificaciones CSS" );
    es.put( "L_ARRANGE_GROUPS", "Establecer orden de grupos..." );
    es.put( "EditTextH", "Editar texto" );

    es.put( "ViewExistsError",
            "Ya existe una vista de este nombre. Por favor, cambie el nombre introducido." );
    es.put( "ArrangeModulesH", "Organizar módulos" );

    es.put( "OneBelowTheOther", "Uno por debajo del otro" );
    es.put( "Group", "Grupo" );
    es.put( "Display", "Visualización" );
    es.put( "Zoom", "Zoom" );

    es.put( "EditListLayout", "Visualización de la tabla" );
    es.put( "FormPreviewH", "Vista previa del formulario" );
    es.put( "AddFormField", "Agregar campos de formulario" );
    es.put( "EditFormFields", "Editar campos de formulario" );

    es.put( "MoveUp", "Mover hacia arriba" );
    es.put( "MoveDown", "Mover hacia abajo" );
    es.put( "PreviousGroup", "Grupo anterior" );
    es.put( "NextGroup", "Próximo Grupo" );

////// Start Field Types
    es.put( "L_FIELD_TEXT_FIELD", "Texto (Línea única)" );
    es.put( "L_FIELD_TEXT_AREA", "Texto (Multilineal)" );
    es.put( "L_FIELD_SELECTION_LIST", "Selección (Dropdown)" );
    es.put( "L_FIELD_DATE_FIELD", "Fecha" );
    es.put( "L_FIELD_CHECKBOX", "Casilla" );
    es.put( "L_FIELDS_SELECTION", "Selección" );
    es.put( "L_FIELDS_TEXT_FIELDS", "Entrada de texto" );
    es.put( "L_FIELD_TEXTS", "Lista de texto" );
    es.put( "L_FIELD_MULTI_SELECTION_CHECKBOXES", "Selección múltiple (Casillas de verificación)" );
    es.put( "L_FIELD_VALUE_LIST", "Lista de valores" );
    es.put( "L_FIELDS_SELECTED", "De uso común" );
    es.put( "L_FIELD_SELECTION_RADIOBUTTONS", "Selección (Botones de radio)" );
    es.put( "L_FIELD_POINTS_SELECTION", "Valoración" );
    es.put( "L_FIELD_ICON", "Icono" );
    es.put( "L_FIELD_TIME_FIELD", "Hora" );
    es.put( "L_FIELD_UPDATED", "Fecha de cambio (automático)" );
    es.put( "L_FIELD_CREATED", "Fecha de creación (automática)" );
    es.put( "L_FIELD_FILE", "Carga de imagen/archivo" );
    es.put( "L_FIELD_WEBLINK", "Enlace" );
    es.put( "L_FIELD_EXTERNALS", "Archivo/Enlace/URL" );

    es.put( "L_FIELDS_SHOW", "Visualización/Misceláneos" );
    es.put( "L_FIELD_TEXT", "Encabezado/Texto" );
    es.put( "L_FIELD_ID_DISPLAY", "Mostrar ID" );
    es.put( "L_FIELD_CHANGE_HISTORY", "Historial de cambios" );
    es.put( "L_FIELD_COMMENTS", "Comentarios" );

    es.put( "LayoutSetting", "Configuración de colocación" );
    es.put( "DataTypeLabels", "Modificar etiquetas" );
    es.put( "L_FIELD_MULTI_SELECTION_LIST", "Selección múltiple (Lista)" );

    es.put( "AddFieldBefore", "Añadir campo antes" );
    es.put( "AddField", "Añadir campo" );

    es.put( "AddSection", "Añadir apartado" );

    es.put( "SetWidthOneColumn", "Ancho: una columnas" );
    es.put( "SetWidthTwoColumns", "Ancho: dos columnas" );
    es.put( "SetWidthThreeColumns", "Ancho: tres columnas" );
    es.put( "ConfirmDeleteSelectedRecords", "¿Desea eliminar los elementos seleccionados %1%?" );
    es.put( "Search", "Búsqueda" );
    es.put( "Found", "Encontrado" );

    es.put( "L_NEW_IN_DIALOG", "Nuevo (Diálogo)" );
    es.put( "PopupEditMode", "Modo de edición" );
    es.put( "PopupUseTemplate", "Usar plantilla" );
    es.put( "PopupUseTemplateText",
            "Es aún más rápido con plantillas redefinidas:\n- Person list\n- Hotels\n- ..." );
    es.put( "PopupEditModeText", "Por favor, elija la variante que se adapte a su caso de uso." );
    es.put( "Help", "Ayuda" );

    // The value is HTML. <h2>, <strong> and <br/> are markup, so a literal < or & in new wording
    // would need &lt; or &amp;. The four + pieces join at compile time into one string, and each
    // piece after the first begins directly after the previous <br/>.
    es.put( "EditFormHelp",
            "<h2>Borrador del formulario</h2> Agrega un nuevo formulario a la aplicación actual<br/><br/>"
                    + "<strong>Campos de formulario</strong> son de un tipo específico, tienen etiquetas y nombres internos<br/>"
                    + "<strong>Configuración de colocación</strong> ajustar la disposición de los campos<br/>"
                    + "<strong>Una vista previa</strong> se muestra al final" );
    es.put( "EditDetailsPlaceholder", "Añadir aquí" );

    es.put( "ChangedRecentlyMe", "Cambiado recientemente (por mí)" );
    es.put( "Created", "Creado" );
    es.put( "Changed", "Cambiado" );
    es.put( "Deleted", "Eliminado" );
    es.put( "MoreLowercase", "más" );

    es.put( "OpenedOrChangedRecently", "Abierto recientemente/cambiado recientemente" );
    es.put( "DebugWindow", "Mostrar ventana de depuración" );
    es.put( "ChangedRecentlyProject", "Cambiado recientemente (aplicación)" );
    es.put( "DeletedLowercase", "Eliminado" );

    es.put( "RecordDoesNotExist",
            "El registro solicitado no existe. (Tabla: %1%)" );
    es.put( "ResetLowercase", "restablecer" );

    es.put( "DisplayAndZoom", "Visualización" );
    es.put( "EditTableSettingsTitle", "Configuración de la tabla" );
    es.put( "EditTableSettingsH", "Configuración de la tabla" );
    es.put( "EditTableSettingsTT",
            "Configuración de la tabla (por ejemplo, fila de suma)" );
    es.put( "Of", "de" );

    es.put( "NotAvailableInWeb", "Esta función no se puede utilizar en la interfaz web." );

    es.put( "FileUploads", "Subidas de archivos" );
    es.put( "AddAttachment", "Añadir archivo adjunto" );
    es.put( "UploadFile", "Carga de archivos" );
    es.put( "Attachments", "Archivos adjuntos" );

    es.put( "RemoveAllH", "Eliminar todo" );
    es.put( "EditInGrid", "Editar en cuadrícula" );

    es.put( "L_OPENED_CHANGED_RECENTLY", "Abierto/Cambiado Recientemente" );

    es.put( "DeleteAttachmentConfirm", "¿Desea eliminar este archivo adjunto?" );
    es.put( "EditAttachment", "Editar archivo adjunto" );
    es.put( "EditAttachmentInfo", "Editar información para archivos adjuntos" );

    es.put( "Comments", "Comentarios" );
    es.put( "NoComments", "No existen comentarios" );
    es.put( "CommentAction", "Comentario" );
    es.put( "Comment", "Comentario" );
    es.put( "Anonymous", "Anónimo" );
    es.put( "AddCommentButton", "Añadir comentario" );
    es.put( "AddCommentAuthorHint",
            "Introduce tu nombre/seudónimo. Se permiten nombres falsos." );
    es.put( "Author", "Tu nombre" );

    es.put( "Apply", "Aplicar" );
    es.put( "L_SAVE_BUTTON_LABEL_DEFAULT", "Guardar" );

    es.put( "ExitConfiguration", "Dejar configuración" );

    es.put( "NotDeletableTitle", "No eliminable" );
    es.put( "LastViewDeletableError",
            "Esta es la última vista de este módulo, no se puede eliminar." );

    es.put( "By", "por" );
    es.put( "None", "ninguno" );

    es.put( "L_RESERVED_NAMES",
            "El nombre introducido se ha cambiado porque coincide con un nombre reservado para el sistema." );
    es.put( "L_NAME_EXISTS", "Ya existe un campo con este nombre, elija otro nombre de campo." );
    es.put( "L_ENTER_VALID_NUMBER",
            "Introduzca un número válido en el siguiente campo" );
    es.put( "L_NAME", "Nombre" );
    es.put( "L_SELECT_REFERENCE_TARGET", "Por favor, elija algo para \"Selección de\"" );

    es.put( "AddSubtype", "Añadir subtabla" );
    es.put( "EditUserActions", "Acciones del usuario" );
    // "100%" ends in a single percent sign with no digits and no closing percent after it, so it
    // is plain text. A token has a number between two percent signs, as in %1%.
    es.put( "ZoomDefault", "Zoom: 100%" );

    es.put( "SetFilter", "Establecer filtro" );
    es.put( "Summary", "Resumen" );
    es.put( "FilterDeactivated", "desactivado" );
    es.put( "FilterEquals", "es igual a" );
    es.put( "FilterContains", "contiene" );

    es.put( "NewInTableTT", "Añadir varios elementos nuevos" );
    es.put( "SingleLineTextField", "Texto (Línea única)" );
    es.put( "MultiLineTextField", "Texto (Multilineal)" );
    es.put( "AddInTable", "Añadir en tabla" );
    es.put( "AddInTableDialog", "Añadir en tabla (Diálogo)" );

    es.put( "NavigationStructure", "Estructura" );
    es.put( "NavigationAsPrimaryItem", "Mostrar en navegación" );
    es.put( "NavigationPublished", "Publicado" );
    es.put( "Creator", "Creador" );
    es.put( "AddGroup", "Añadir grupo" );

    es.put( "L_YES", "sí" );
    es.put( "L_NO", "no" );
    es.put( "L_EXPAND_MENU", "Menú desplegable" );
    es.put( "FilterRange", "en rango" );
    es.put( "L_ALL_VIEWS", "Todas las vistas" );
    es.put( "L_NAVIGATION", "Navegación" );

    es.put( "L_ARRANGE_VIEWS", "Modificar navegación" );
    es.put( "L_MODULE_ORDER", "Orden del módulo" );
    es.put( "L_EDIT_VIEW", "Editar vista" );
    es.put( "L_DOTS", "..." );

    es.put( "ChangesPresentTitle", "Cambios presentes" );
    es.put( "ChangesPresentConfirm",
            "Hay cambios no guardados. ¿Descartar los cambios y proceder?" );

    // The plural question carries the count as %1%, while the singular form in the next key has no
    // token. A count of one therefore needs the other key to avoid reading "los 1 elementos".
    es.put( "L_CONFIRM_DELETE_ROWS", "¿Desea eliminar los %1% elementos seleccionados?" );
    es.put( "L_CONFIRM_DELETE_ROW", "¿Desea eliminar esta entrada?" );
    es.put( "L_RELOAD_PAGE", "Recargar página" );
    es.put( "ModifyDisplayConfigMain", "Diseño" );
    es.put( "Columns", "Columnas" );
    es.put( "SortOrderH", "Ordenación" );
    es.put( "AddSortCriteriaTT",
            "Haga clic en: Agregar/Quitar; Arrastrar/Soltar: Reorganizar si está seleccionado" );
    es.put( "SubitemShow", "mostrar" );
    es.put( "SubitemEdit", "editar" );
    es.put( "SubitemDelete", "eliminar" );
    es.put( "PleaseConfirmH", "Por favor confirme" );
    es.put( "ConfirmDeleteRecord", "¿Desea eliminar este registro?" );
    es.put( "RecordIsDeleted", "Este registro se eliminará" );
    es.put( "L_DELETE_FIELD_H", "Eliminar campo" );
    es.put( "L_DELETE_SECTION_H", "Elimiar apartado" );
    es.put( "L_EDIT_TABS_H", "Añadir/Editar pestañas" );
    es.put( "L_EDIT_TAB_H", "Editar pestaña" );
    es.put( "L_DELETE_TABS_H", "Eliminar área de pestañas" );
    es.put( "L_DELETE_TAB_H", "Eliminar pestaña" );
    es.put( "L_EDIT_SECTION_H", "Añadir/Editar apartado" );
    es.put( "L_EDIT_FIELD_H", "Añadir/Editar campo" );
    es.put( "L_EDIT_SUBTYPE_H", "Añadir/Editar subtabla" );
    es.put( "L_DELETE_SUBTYPE_H", "Eliminar subtabla" );
    es.put( "KeyShift", "Mayús" );
    es.put( "KeyCtrl", "Control" );
    es.put( "SearchResult", "Resultado de la búsqueda" );

    es.put( "EditTableInteractionSettingsH", "Interacción de la tabla" );
    es.put( "EditTableInteractionSettingsTT", "Modificar el comportamiento para la interacción de la tabla" );
    es.put( "L_EDIT_IN_DIALOG", "Editar en el cuadro de diálogo" );

    es.put( "UserProfile", "Perfil" );
    es.put( "Login", "Iniciar sesión" );
    es.put( "LoginUsername", "Usuario" );
    es.put( "LoginPassword", "Contraseña" );
    es.put( "ManageUsers", "Administrar usuarios" );
    es.put( "User", "Usuario" );
    es.put( "StartNew", "Iniciar nuevo" );
    es.put( "OtherProjectsH", "Aplicaciones" );
    es.put( "ProjectContents", "Contenido" );
    es.put( "Create", "Crear" );

    es.put( "Users", "Usuarios" );
    es.put( "Roles", "Papeles" );

    es.put( "DateField", "Fecha" );
    es.put( "ValuesControlText", "Entrada de texto" );
    es.put( "ValuesControlList", "Valores únicos" );

    es.put( "AddAsAttachment", "Añadir como archivo adjunto" );
    es.put( "FromClipboard", "Desde el Portapapeles" );

    es.put( "TableDraft", "Borrador de tabla" );
    es.put( "FormDraft", "Borrador de formulario" );

    es.put( "FilterIsNot", "no es igual a" );
    es.put( "FilterEqualGreater", "mayor o igual" );
    es.put( "FilterEqualSmaller", "menor o igual" );
    es.put( "FilterGreater", "mayor que" );
    es.put( "FilterSmaller", "menor que" );

    es.put( "AddTabs", "Añadir área de pestaña" );
    es.put( "FormatDatePickerValidation", "d/m/y" );
    // Uses lower-case m for the month, unlike FormatDatePickerParse and
    // FormatDatePickerJavaFormat, which use upper-case MM. The two groups follow different pattern
    // letters, so a value cannot be copied from one group into the other.
    es.put( "FormatDatePicker", "dd/mm/yy" );

    es.put( "Content", "Contenido" );

    es.put( "L_DELETE_VIEW", "Elimiar vista" );
    es.put( "L_ADD_VIEW", "Añadir vista" );
    es.put( "L_MODIFY_TITLE_TEXT", "Modificar línea de título" );

    es.put( "ResetSorting", "Restablecer ordenación" );
    es.put( "ConfigureSorting", "Configurar la ordenación" );
    es.put( "ResetFilter", "Restablecer filtro" );
    es.put( "ConfigureFilter", "Configurar filtro" );
    es.put( "ResetGrouping", "Restablecer agrupación" );
    es.put( "ConfigureGrouping", "Configurar agrupación" );
    es.put( "L_DELETE_COMMENT", "Eliminar nota" );
    es.put( "L_DETAIL_SEARCH", "Búsqueda de detalles" );
    es.put( "L_EDIT_COMMENT", "Editar nota" );
    es.put( "L_CUSTOMIZE", "Personalizar" );
    es.put( "L_ADD_FIELD", "Añadir campo" );
    es.put( "L_MODIFY_CONTENTS", "Modificar contenido" );
    es.put( "L_VISIBLE_COLUMNS", "Columnas visibles" );
    es.put( "L_CONFIRM_CANCEL_PAGE",
            "Los cambios/entradas no se guardarán y se perderán. Confirme si está seguro de salir de la página." );
    es.put( "UserPreferences", "Configuración personal" );
    es.put( "SetFilterConfiguration", "Establecer filtro" );
    es.put( "SetGroupConfiguration", "Establecer agrupación" );
    es.put( "SetSortConfiguration", "Establecer ordenación" );
    es.put( "Question", "Pregunta" );
    es.put( "TechnicalError", "Error técnico" );

    es.put( "L_FIELD_TEXT_PATTERN", "Texto/Enlace (sustituido)" );
    es.put( "L_FIELD_SELECTION_BUTTONS", "Selección (Botones)" );

    es.put( "Preview", "Vista previa" );

    // %date% and %dateandtime% are written here in the form the user types them. They stay in
    // English inside this Spanish text, which shows that their spelling does not follow the
    // language.
    es.put( "TitleDescriptionInfo", "Descripción (Espaciador: %date%, %dateandtime%)" );

    es.put( "L_MANDATORY_VALUE_MISSING",
            "Introduzca un valor válido en el campo obligatorio: \"%1%\"" );
    es.put( "L_INPUT_ERRORS",
            "Hay errores %1% en la entrada:" );

    es.put( "L_FIELD_SLIDER", "Slider" );

    es.put( "RemoveFromCurrentContainer", "Eliminar de la colección" );

    es.put( "Available", "Disponible" );
    es.put( "Selected", "Seleccionado" );

    // %name% and %title% use percent signs, while $stars$ uses dollar signs. The text itself tells
    // apart text output and graphic output by these two forms.
    es.put( "ModifyBlockLayoutInfo",
            "Los siguientes campos de entrada definen el contenido en diferentes posiciones, dependiendo del modo de visualización.\n"
                    + "Espaciadores para la visualización de texto (por ejemplo, %name%, %title%) y la visualización gráfica (por ejemplo, $stars$) se sustituyen respectivamente." );

    es.put( "AsText", "Como texto" );

    es.put( "PopupToolbox", "Toolbar" );
    es.put( "PopupToolboxText",
            "Filtrado/Agrupación/Ordenación y configuración de apariencia\nMás Ajustes: Edición de selección, Configuración, Configuración de pantalla, Importación/Exportación, ..." );
    es.put( "PopupMenu", "Menú" );
    es.put( "PopupMenuText",
            "Añadir/Editar/Eliminar entradas aquí, con opciones adicionales para la página actual" );

    es.put( "L_OPERATION_IS", "es" );
    es.put( "L_OPERATION_CONTAINS", "contiene" );
    es.put( "L_OPERATION_IS_NOT", "no es igual a" );
    es.put( "L_OPERATION_RANGE", "es de/a" );
    es.put( "L_OPERATION_EQUAL_GREATER", "es igual o mayor que" );
    es.put( "L_OPERATION_EQUAL_SMALLER", "es igual o menor que" );
    es.put( "L_OPERATION_GREATER", "es mayor que" );
    es.put( "L_OPERATION_SMALLER", "es más pequeño que" );
    es.put( "L_AND", "y" );
    es.put( "L_OR", "o" );

    es.put( "LicenseData", "Datos de licencia" );

    // In Java date patterns MM is the month and lower-case mm would be minutes, so this value has
    // to keep the upper-case MM. With this pattern the text 05/03/24 reads as day 5, month 3 and
    // the two-digit year 24.
    es.put( "FormatDatePickerParse", "dd/MM/yy" );

    es.put( "AppName", "RalreBex" );
    es.put( "WelcomeTo", "Iniciar nueva aplicación" );
    es.put( "StartTableInfo", "Usando esto se inicia una tabla con columnas y filas" );
    es.put( "StartTableLine1", "Adecuado para:" );
    es.put( "StartTableLine2", "registros simples (extensibles)" );
    es.put( "StartTableLine3", "borradores e entradas rápidas" );
    es.put( "StartTableLine4", "(más tarde puede cambiar libremente entre los modos de edición)" );
    es.put( "StartFormInfo", "Usando este formulario se inicia un formulario con campos" );
    es.put( "StartFormLine1", "Adecuado para:" );
    es.put( "StartFormLine2", "Registros con muchos campos" );
    es.put( "StartFormLine3",
            "Registros con campos especiales (Imágenes, área de comentarios, ...), permite utilizar cualquier campo" );
    es.put( "StartFormLine4", "(más tarde puede cambiar libremente entre los modos de edición)" );

    es.put( "L_ADJUST_SUBTYPE_COLUMNS", "Ajustar columnas subtables" );

    es.put( "ProjectContentH", "Abrir contenido" );

    es.put( "L_COPY", "Copiar" );
    es.put( "L_PASTE", "Pegar" );
    es.put( "L_CUT", "Cortar" );

    es.put( "RevertChanges", "Restablecer cambios" );
    es.put( "SaveChanges", "Guardar cambios" );

    es.put( "L_DESCENDING", "Descendente" );
    es.put( "L_ASCENDING", "Ascendente" );

    es.put( "ProjectConfigDetails",
            "Descripción detallada de la aplicación, solo visible desde esta página." );
    es.put( "MultipleUsers", "La aplicación administra varios usuarios (inicio de sesión activado)" );
    es.put( "ProjectDescription", "Descripción" );
    es.put( "ProjectDetails", "Detalles" );
    es.put( "ProjectNeedsLogin", "La aplicación necesita inicio de sesión" );
    es.put( "EditDataTypeInTable", "Los datos se pueden editar en una tabla" );
    es.put( "DeletionModeForUploads", "Modo de eliminación para subidas" );

    es.put( "ProjectConfigDescription",
            "Descripción de la aplicación, se muestra en la página de inicio." );
    es.put( "MultipleUsersInfo",
            "Si está activada, esta aplicación es utilizada por varios usuarios. A continuación, la protección de inicio de sesión y la configuración específica del usuario son posibles." );
    es.put( "EditDataTypeInTableInfo",
            "Si esta opción está activada, los tipos de datos se pueden editar/configurar directamente en las tablas. Para evitar cambios no deseados en la estructura de datos, esto se puede desactivar aquí." );

    es.put( "ShowSumFor", "Mostrar suma para" );

    es.put( "ViewTitle", "Título/Etiqueta" );
    es.put( "Visibility", "Visibilidad" );
    es.put( "Description", "Descripción" );
    es.put( "ModuleOrder", "Orden del módulo" );
    es.put( "GroupOrder", "Orden de grupo" );
    es.put( "GroupBy", "Agrupar por" );
    es.put( "ShowEmptyGroups", "Mostrar grupos vacíos" );
    es.put( "PrefixForDisplay", "Prefijo para la visualización" );
    es.put( "SuffixForDisplay", "Sufijo para visualización" );
    es.put( "PrefixSuffixOnlyForValue", "Prefijo/Sufijo sólo para el valor" );

    es.put( "LoginName", "Nombre de inicio de sesión" );
    es.put( "UserFirstname", "Nombre" );
    es.put( "UserLastname", "Apellido" );
    es.put( "ChangePasswordAtLogin", "Cambiar contraseña al iniciar sesión" );
    es.put( "UserTelephone", "Teléfono" );
    es.put( "UserEmail", "Correo electrónico" );
    es.put( "UserStatus", "Estado" );
    es.put( "UserRoles", "Papeles" );
    es.put( "UserToken", "Login-Token" );

    es.put( "InternalName", "Nombre interno" );
    es.put( "RoleDisplayName", "Etiqueta del papel" );
    es.put( "RoleReadAccess", "Acceso de lectura a" );
    es.put( "RoleWriteAccess", "Acceso de escritura a" );

    es.put( "MaximumImageHeight", "Altura/ancho máximo de la imagen en líneas" );
    es.put( "KeepLineBreaksColumns", "Columnas: Mantener saltos de línea" );
    es.put( "TextAlignTop",
            "Alinear el contenido en la parte superior en filas (si no está activado: contenido alineado centrado)" );
    es.put( "TypeTitle", "Etiqueta para tabla/formulario" );
    es.put( "TypeDisplayPattern", "Patrón de visualización" );

    es.put( "FieldDisplayName", "Etiqueta" );
    es.put( "FieldName", "Nombre interno" );
    es.put( "FieldMandatory", "Obligatorio" );
    es.put( "FieldType", "Tipo de campo" );

    es.put( "FieldWidth", "Ancho del campo" );
    es.put( "FieldHeight", "Altura del campo" );
    es.put( "FieldValues", "Valores" );
    es.put( "FieldDbValues", "Valores de configuración" );
    es.put( "FieldAppearance", "Apariencia" );

    es.put( "FieldDateRelative", "Relativo a hoy" );
    es.put( "FieldDisplayFormat", "Formato de visualización (opcional)" );
    es.put( "FieldTimeFormat", "Formato de visualización (opcional)" );
    es.put( "FieldTargetType", "Selección de" );
    es.put( "FieldInNewRow", "Nueva línea en el diseño" );
    es.put( "FieldInfotext", "Sugerencia de entrada" );
    es.put( "FieldRelativePosition", "Abajo/Arriba" );
    es.put( "FieldMaxWidth", "Ancho máximo (imágenes)" );
    es.put( "FieldMaxHeight", "Altura máxima (imágenes)" );
    es.put( "FieldValuesSorted", "Ordenado alfabético" );
    es.put( "FieldArrangement", "Colocación" );
    es.put( "FieldPreselection", "Preselección" );
    es.put( "FieldPointType", "Tipo de punto" );
    es.put( "FieldFromValue", "Desde el valor" );
    es.put( "FieldToValue", "Hasta el valor" );
    es.put( "FieldStepSize", "Tamaño del paso" );
    es.put( "FieldShowAllPoints", "Mostrar todos los puntos" );
    es.put( "FieldValuesForSelectionList", "Valores para la lista de selección (opcional)" );
    es.put( "FieldSelectionListHeight", "Altura de la lista de selección" );
    es.put( "FieldVariant", "Variante de la apariencia" );
    es.put( "FieldTextShown", "Texto mostrado" );
    es.put( "FieldBold", "Negrita" );
    es.put( "FieldTextSize", "Tamaño del texto (píxel)" );
    es.put( "FieldPattern", "Texto (con espaciadores)" );
    es.put( "FieldPerformReplacements", "Reemplazar espaciadores" );
    es.put( "FieldAsLink", "Mostrar como enlace" );
    es.put( "FieldUnit", "Unidad (por ejemplo, %, $)" );

    es.put( "ListColumnsInfo", "Si no hay ninguna columna seleccionada aquí todas las columnas son visibles" );

    es.put( "BlockTitle", "Fila de título" );
    es.put( "ItemImage", "Imagen" );
    es.put( "MiscTypeIcon", "Icono" );

    es.put( "ActionLabel", "Etiqueta" );
    es.put( "ActionDone", "Acción" );
    es.put( "ActionAttributeName", "Para Field" );
    es.put( "ActionPreselection", "Preselección" );

    es.put( "Configure", "Configurar" );
    es.put( "AddToSelectionTT",
            "Si está marcada: La selección existente se mantiene en la selección de otro elemento" );

    es.put( "Vertical", "Uno por debajo del otro" );
    es.put( "Horizontal", "En batería" );

    es.put( "MoveToArchive", "Mover archivos al directorio de archivado" );
    es.put( "DeleteUploads", "Eliminar archivos (no se puede deshacer)" );
    es.put( "DoNothingUploads", "No hacer nada - Mantener archivos en el directorio de subidas" );

    es.put( "GroupByYear", "Año (Fecha)" );
    es.put( "GroupByMonth", "Mes (Fecha)" );
    es.put( "GroupByWeek", "Semana (Fecha)" );
    es.put( "GroupByDay", "Día (Fecha)" );
    es.put( "GroupByHour", "Hora (Fecha)" );
    es.put( "GroupByMinute", "Minuto (Fecha)" );

    es.put( "Ascending", "Ascendente" );
    es.put( "DescendingH", "Descendente" );

    es.put( "SectionFieldSettings", "Configuración de campo" );
    es.put( "SectionMisc", "Misceláneos" );
    es.put( "SectionContent1", "Contenido 1" );
    es.put( "SectionContent2", "Contenido 2" );
    es.put( "SectionContent3", "Contenido 3" );

    // With 2 for %1% the text reads "2. Nivel de agrupación". The period right after the token
    // turns the number into an ordinal, so a translation has to keep it directly after %1%.
    es.put( "TextLevel", "%1%. Nivel de agrupación" );
    es.put( "TextUser", "Usuario" );
    es.put( "TextUploads", "Subidas" );

    es.put( "DataTypes", "Tablas" );

    es.put( "FileFormatH", "Formato de archivo" );
    es.put( "StorageSingleFileTitle", "Archivo XML único" );
    es.put( "StorageSingleFileInfo",
            "Para aplicaciones de tamaño pequeño a medio. Todos los datos se guardan en un único archivo XML." );
    es.put( "StorageXMLFilesTitle", "Múltiples archivos XML" );
    es.put( "StorageXMLFilesInfo",
            "Para aplicaciones pequeñas y medias. Los datos de un registro se guardan en un directorio independiente, utilizando varios archivos XML." );
    es.put( "StorageBinaryTitle", "Formato de archivo binario" );
    es.put( "StorageBinaryInfo",
            "Para aplicaciones de tamaño pequeño a medio. Los datos se guardan en un formato de archivo binario específico de la aplicación." );
    es.put( "StorageExcelTitle", "Archivo único de Excel" );
    es.put( "StorageExcelInfo",
            "Para aplicaciones pequeñas. El formato de archivo de Excel se utiliza para almacenar los datos." );
    es.put( "StorageSQLTitle", "Base de datos SQL (JDBC)" );
    es.put( "StorageSQLInfo",
            "Para aplicaciones de diferentes tamaños. La aplicación se conecta a una base de datos existente." );
    es.put( "SingleFileH", "Archivo único" );
    es.put( "SingleFileInfo", "Escribe los datos en un único archivo" );
    es.put( "StorageHomeTitle", "Directorio de perfiles personales" );
    es.put( "StorageHomeInfo", "Guarda los datos en el directorio de perfiles de usuario del sistema operativo." );
    es.put( "L_ABSOLUTE_PATH_NEEDED", "Especifique una ruta completa (absoluta)" );
    es.put( "SetStorageModeH", "Cambiar el modo de almacenamiento" );
    es.put( "L_STORAGE_MODE_UNCHANGED",
            "El modo de almacenamiento no cambia, utilizando esta configuración no hay ningún cambio que realizar." );
    es.put( "L_FILEPATH_UNCHANGED", "La ruta del archivo no se ha cambiado" );

    es.put( "CurrentApplication", "Aplicación actual" );

    es.put( "DataSaveToH", "Guardar como" );

    es.put( "InfotextUserActions",
            "Con las acciones del usuario puede:\n"
                    + "- Añadir opciones propias en el menú contextual/vista de detalles de los elementos, para hacer los cambios utilizados con frecuencia más fácil\n"
                    + "- Ejecutar propios scripts (Groovy/Java, Javascript), accesible con el menú contextual/botón\n"
                    + "- Añadir propio javascript a los formularios" );

    // "Campo1" starts with a letter and uses only characters from a-z, A-Z and 0-9, the set named
    // in L_ENTER_VALID_NAME and L_VALUE_START_WITH_CHAR. NewFieldDefaultName, "campo", keeps to
    // the same set.
    es.put( "L_NEW_COLUMN_PLACEHOLDER", "Campo1" );

    es.put( "NewFieldDefaultName", "campo" );

    es.put( "ErrorFindFailed", "No se pudo ejecutar la búsqueda." );
    es.put( "Error", "Error" );

    es.put( "TypeTitlePrefix", "Lista" );

    es.put( "PageInformationH", "Copiar información de página" );

    // In the literal, \\ stores one backslash and \" stores one double quote. The user therefore
    // sees the list as: <, >, &, ", ', \, `.
    es.put( "L_INVALID_ITEM_TEXT",
            "Por favor, utilice sólo valores sin los siguientes caracteres: <, >, &, \", ', \\, `" );
    es.put( "ApplicationShowTitleLine", "Mostrar línea de título" );
    es.put( "ApplicationShowNavigation", "Mostrar elementos de navegación" );
    es.put( "ApplicationShowTools", "Mostrar herramientas" );

    es.put( "DesignDefault", "Predeterminado" );
    es.put( "DesignSimple", "Simplificado" );

    es.put( "SelectionList", "Selección (Dropdown)" );
    es.put( "SelectionRadiobuttons",
            "Selección (Botones de radio)" );
    es.put( "SelectionButtons", "Selección (Botones)" );

    es.put( "FieldPointsSelection", "Valoración" );
    es.put( "FieldIcon", "Icono" );
    es.put( "FieldSlider", "Slider" );

    es.put( "FieldMultiSelectionCheckboxes",
            "Selección múltiple (Casillas de verificación)" );
    es.put( "FieldMultiselectionList", "Selección múltiple (Lista)" );

    es.put( "FieldTime", "Hora" );
    es.put( "FieldCheckbox", "Casilla" );
    es.put( "FieldFile", "Carga de imagen/archivo" );
    es.put( "FieldWeblink", "Enlace" );

    es.put( "FieldTexts", "Lista de texto" );

    es.put( "FieldTextPattern", "Texto/Enlace (sustituido)" );
    es.put( "FieldComments", "Comentarios" );
    es.put( "FieldText", "Encabezado/Texto" );
    es.put( "FieldIdDisplay", "Mostrar ID" );

    es.put( "FieldUpdated", "Fecha de cambio (automático)" );
    es.put( "FieldCreated", "Fecha de creación (automática)" );

    es.put( "L_ITEMS_SELECTED", "Selección" );
    es.put( "L_OF", "de" );

    es.put( "ItemsSelectionTT", "Añadir selección a una vista temporal" );
    es.put( "GroupNameH", "Nombre del grupo" );
    es.put( "RemoveFieldFromData",
            "Confirme la eliminación. Los datos de este campo se eliminan por completo" );
    es.put( "TitleOfSectionH", "Título de la Sección" );
    es.put( "ColumnsInLayout", "Columnas en colocación" );

    es.put( "EditTab", "Editar pestaña" );
    es.put( "AddTabH", "Añadir pestaña" );
    es.put( "RenameTabH", "Cambiar el nombre de la pestaña" );
    es.put( "DeleteTabH", "Eliminar pestaña" );
    es.put( "TabLabelH", "Etiqueta de pestaña" );

    es.put( "DeleteTabsConfirmation",
            "Esto eliminará el área de pestañas. Haga clic en el botón Guardar para confirmar." );
    es.put( "DeleteTabConfirmation",
            "Esto eliminará la pestaña. Haga clic en el botón Guardar para confirmar." );
    es.put( "DeleteSectionConfirmation",
            "Esto eliminará el apartado. Haga clic en el botón Guardar para confirmar." );

    es.put( "FieldsPresentInfo",
            "Este componente todavía contiene campos. Elimine todos los campos de este componente antes." );
    es.put( "EditValueOfColumnH", "Abrir diálogo para editar" );

    es.put( "ButtonModeBorderless", "Predeterminado (sin bordes)" );
    es.put( "ButtonModeSwitch", "Selector" );
    es.put( "ButtonModeButtonsBlue", "Botones individuales (seleccionados en azul)" );
    es.put( "ButtonModeButtonsGreen", "Botones individuales (seleccionados en verde)" );

    es.put( "Stars", "Estrellas" );
    es.put( "Dots", "Puntos" );
    es.put( "DotsYellow", "Puntos, amarillo" );
    es.put( "DotsRed", "Puntos, rojo" );
    es.put( "DotsGreen", "Puntos, verde" );
    es.put( "DotsBlue", "Puntos, azul" );
    es.put( "ProgressBar", "Barra de progreso" );

    es.put( "NoTimeSpan", "Ninguno" );
    es.put( "FormatDateMode1", "Formato: [Fecha] (En/Antes de x Días)" );
    es.put( "FormatDateMode2", "Formato: [Fecha], En/Antes de x Días" );

    es.put( "CheckboxDefault", "Predeterminado" );
    es.put( "CheckboxCheck1", "Comprobación (gráfico)" );

    // The number in each Height key matches the pixel value in its text. Height24 reads 24px, and
    // the later keys up to Height600 read the same number in píxeles.
    es.put( "Height24", "Una línea de texto (24px)" );
    es.put( "Height45", "45 píxeles" );
    es.put( "Height70", "70 píxeles" );

    es.put( "ContainerListFilterTT",
            "Esta es una colección de elementos. El contenido se cambia agregando o quitando elementos." );
    es.put( "L_DRAG_DROP_CREATE_CONTAINER", "Añadir colección de registros" );
    es.put( "L_DRAG_DROP_ADD_TO_GROUP", "Mover al grupo" );
    es.put( "L_DRAG_DROP_ADD_TO_VIEW", "Mover a la vista" );
    es.put( "L_ENTRIES", "Entradas" );
    es.put( "L_DRAG_DROP_ADD_TO_CONTAINER", "Añadir a colección" );

    es.put( "ImportCsvDataH", "Importar datos CSV" );
    es.put( "InputData", "Datos de entrada" );
    es.put( "PerformImport", "Importación" );

    // %displayname% is a named token. L_EDIT_COLUMN uses the same name, so both texts take the
    // same value.
    es.put( "L_COPY_VALUE", "Copiar valores: %displayname%" );
    es.put( "L_COPY_VALUES", "Copiar valores" );
    es.put( "L_COPY_ROW_VALUES", "Filas" );
    es.put( "L_COPY_INFOTEXT",
            "Utilice la operación de copia de su navegador para copiar el texto en el portapapeles." );
    es.put( "L_COPY_TITLE", "Copiar" );

    // "[x]" and "[ ]" are both three characters long, so swapping the checked text for the
    // unchecked text keeps the width of the line.
    es.put( "CheckboxActivated", "[x]" );
    es.put( "CheckboxNotActivated", "[ ]" );

    es.put( "FilterAnd", "y" );
    es.put( "FilterOr", "o" );

    es.put( "ButtonCreate", "Crear" );

    es.put( "StorageModeXmlProjectFile", "Archivo XML único" );
    es.put( "StorageModeXmlModuleFile", "XML para cualquier módulo" );
    es.put( "StorageModeXmlFiles", "Archivos XML para cualquier registro" );
    es.put( "StorageModeBinary", "Formato de archivo específico de la aplicación" );
    es.put( "StorageModeExcel", "Archivo de Excel (.xlsx)" );
    es.put( "StorageModeSql", "Base de datos SQL (mediante JDBC)" );
    es.put( "StorageModeWebservice", "Acceso al servidor (servicio web)" );

    es.put( "ViewsInProject", "Lista de todas las vistas de la aplicación" );

    // \" stores a double quote and \n starts a new line. The listed characters read as " ' ; at
    // the end of the first line, and the request to change the input stands on the second line.
    es.put( "L_DISPLAYNAME_CHARACTERS",
            "Estos caracteres especiales no se pueden utilizar en la etiqueta: \" ' ;\nPor favor, cambie la entrada." );
    // Same day, month, year order as FormatDatePickerParse, but with yyyy for a four-digit year.
    // The date 5 March 2024 gives 05/03/2024 here and 05/03/24 with FormatDatePickerParse.
    es.put( "FormatDatePickerJavaFormat", "dd/MM/yyyy" );

    es.put( "BlockViewVerticalRectShort", "Vertical" );
    es.put( "TableViewShort", "Tabla" );
    es.put( "BlockViewRectShort", "Cuadrado" );
    es.put( "BlockViewCardsShort", "Tarjetas" );
    es.put( "BlockViewLinesShort", "Líneas" );
    es.put( "BlockVariableSize", "Ajustar la altura al contenido" );

    es.put( "Copy", "Copiar" );
    es.put( "CopyAddSeparators", "Añadir separadores" );
    es.put( "CopyAddHeadings", "Añadir fila con encabezados" );
    es.put( "L_VIEW_APPEARANCE", "Modificar vista" );
    es.put( "ViewColor", "Colorear" );
    es.put( "SideMenuOpenClose", "Abrir/Cerrar Opciones" );
    es.put( "Icon", "Icono" );
    es.put( "AddSeparator", "Añadir separador" );
    es.put( "NavSeparatorTitle", "Título (opcional)" );
    es.put( "NavigationAsMenuItem", "Mostrar en menú" );
    es.put( "L_ITEMS_SELECTED_IN_GROUP", "Suma para la selección" );

    es.put( "L_TABLE_TITLE_NEEDED",
            "Introduzca un título para la tabla.\n\n(este título también se utiliza para almacenar los datos y, por lo tanto, es necesario)" );
    es.put( "L_FORM_TITLE_NEEDED",
            "Introduzca un título para este formulario.\n\n(este título también se utiliza para almacenar los datos y, por lo tanto, es necesario)" );
    es.put( "RecordsCount", "Recuento de entradas" );

    es.put( "BlockViewBrickShort", "Ladrillos" );
    es.put( "NewName", "Nuevo nombre" );

    es.put( "L_MANDATORY_INPUT_MISSING", "Introduzca un valor en el campo." );
    es.put( "L_VALUE_WITH_INVALID_CHARS",
            "Por favor, cambie el valor '%1%' para utilizar sólo estos caracteres: a-z, A-Z, 0-9, _" );
    es.put( "L_TEXT_ITEM_INVALID",
            "Es posible que la siguiente entrada no esté contenida en una línea independiente y no se pueda utilizar como título: &, +++.\n\nPor favor, cambie la entrada de texto." );
    es.put( "UploadFileH", "Cargar archivo" );
    es.put( "ChooseDirectory", "Elija Directorio" );
    es.put( "ChooseDirectoryTitle", "Por favor, elija un directorio" );
    es.put( "ChooseFileH", "Elija archivo" );
    es.put( "L_ADD_FIELDS", "Agregue campos al formulario" );

    es.put( "PasteText", "Pegar: Texto CSV" );
    es.put( "SelectAll", "Seleccionar todo" );
    es.put( "InvertSelection", "Invertir selección" );
    es.put( "ArrangeViewsH", "Modificar navegación" );
    es.put( "ColorRed", "Rojo" );
    es.put( "ColorYellow", "Amarillo" );
    es.put( "ColorGreen", "Verde" );
    es.put( "ColorBlue", "Azul" );
    es.put( "Welcome", "Bienvenido" );
    es.put( "WelcomeInfotext", "Inicio fácil y rápido para administrar datos" );
    es.put( "FirstLineWithHeadingsH", "Primera línea contiene encabezados" );
    es.put( "L_ANNOTATIONS", "Anotaciones" );
    es.put( "Label", "Etiqueta" );
    es.put( "L_KEY_CTRL", "Ctrl" );
    es.put( "L_KEY_DEL", "Supr" );

    es.put( "CreateInDialogButton", "Crear en diálogo" );
    es.put( "KeyDelete", "Supr" );
    es.put( "L_DUPLICATE_VIEW", "Duplicar vista" );
    es.put( "DeleteWholeProjectH",
            "Eliminar el contenido de la aplicación. Elimina cualquier módulo, incluidos los datos." );
    es.put( "DeleteProjectQuestion",
            "ADVERTENCIA: Esto eliminará TODO el contenido de la aplicación (Datos, Configuración). Esto no se puede deshacer.\n\n¿Desea eliminar el contenido de la aplicación?" );
    es.put( "MultiSelectionCompactSelectHere", "Seleccionar" );
    es.put( "Ok", "Aceptar" );
    es.put( "Cancel", "Cancelar" );

    es.put( "MiscTypeIconInfotext",
            "Esta configuración no se aplica si se accede a la aplicación mediante un explorador web." );

    es.put( "NewWorkingDirTitle", "Título" );

    es.put( "RenameWorkingDirH", "Cambiar el nombre del directorio personal" );
    es.put( "ManageSystemBasics", "Administrar sistema" );
    es.put( "LogFile", "Archivo de registro" );
    es.put( "Reset", "Restablecer" );

    es.put( "ApplicationErrors", "Errores en la aplicación" );
    es.put( "ErrorDialog", "Diálogo de error" );
    es.put( "ErrorInApplication", "Se ha producido un error en la aplicación" );
    es.put( "ErrorInApplicationInfo",
            "No se pudo ejecutar la acción o no se pudo mostrar la página debido a un error. Para poder corregir este error por favor envíenos el texto de error completo.\nSugerimos cerrar y reiniciar el software ahora y rehacer la acción." );
    es.put( "ErrorCopyToClipboard", "Copiar en el portapapeles" );

    es.put( "CreateShortcut", "Crear acceso directo" );
    es.put( "View", "Vista" );
    es.put( "Target", "Destino" );
    es.put( "InvalidFilename", "Introduzca un nombre de archivo válido" );
    es.put( "CreateShortcutInfo",
            "Con este cuadro de diálogo, se crea un acceso directo de escritorio que conduce directamente a esta aplicación y (opcionalmente) a la vista especificada." );

    es.put( "CreateShortcutError",
            "No se pudo crear el acceso directo (puede haber caracteres no válidos en el nombre de archivo)" );

    es.put( "L_PASTE_VALUES_FROM_HERE", "Los valores de pegar comienzan aquí" );
    es.put( "PasteValuesH", "Pegar valores" );

    es.put( "RenameProjectH", "Renombrar aplicación" );
    es.put( "L_VALUE_START_WITH_CHAR",
            "La entrada '%1%' debe comenzar con una letra (a-z, A-Z)." );

    es.put( "L_PAGE_HAS_CHANGES_DISABLED",
            "Esta función está deshabilitada porque la página tiene cambios no guardados" );
    es.put( "ItemsOneColumn", "Columna única" );

    es.put( "MailFrom", "De" );
    es.put( "MailTo", "A" );
    es.put( "MailSubject", "Asunto" );
    es.put( "MailContent", "Texto" );
    es.put( "MailState", "Estado" );
    es.put( "EMailDelivery", "Entrega de correo electrónico" );
    es.put( "Replacements", "Reemplazos" );
    es.put( "MailSender", "Remitente" );
    es.put( "EmailsAttribute", "Valor con correos electrónicos" );
    es.put( "FormatHtml", "Formato HTML" );
    es.put( "EmailStateNew", "Creado" );
    es.put( "EmailStateReady", "Listo para enviar" );
    es.put( "EmailStateSent", "Enviado" );
    es.put( "StartMailing", "Iniciar E-Mailing" );

    es.put( "GroupHeadingH", "Titular de grupo" );

    es.put( "SelectionOnlyH", "Sólo selección" );

    es.put( "ExportAnnotations", "Añadir anotaciones" );
    es.put( "ExportGroupNone", "Desactivado" );
    es.put( "ExportGroupSeparated", "Separados" );
    es.put( "ExportGroupSections", "Secciones de tabla" );
    es.put( "ExportGroupColumnSingle", "Inicio de la tabla: Una vez" );
    es.put( "ExportGroupColumnFill", "Inicio de la tabla: Todas las filas" );
    es.put( "ExportGroups", "Salida de grupos" );

    es.put( "ImageSizeOriginal", "Tamaño original" );
    // The number in each ImageSize key is the width in its text, so ImageSize1280 is 1280x800.
    // ImageSize800 further down follows the same form.
    es.put( "ImageSize1024", "1024x768" );
    es.put( "ImageSize1280", "1280x800" );
    es.put( "ImageSize1440", "1440x900" );
    es.put( "ImageSize1680", "1680x1050" );
    es.put( "ImageSize1920", "1920x1080" );
    es.put( "AttachmentsImageDimensions", "Tamaño de visualización de los archivos adjuntos (máximo)" );

    es.put( "ImageSize800", "800x600" );

    es.put( "LoginIncorrect", "La información de inicio de sesión no era correcta" );

    es.put( "PasswordsDoNotMatch",
            "Las contraseñas introducidas (nueva contraseña) no coinciden" );

    es.put( "Text", "Texto" );

    es.put( "ItemInfo", "Información" );
    es.put( "ItemFormat", "Formato" );
    es.put( "ItemValidFor", "Válido para" );

    es.put( "Annotations", "Anotaciones" );

    es.put( "ExampleConfigurations", "Comience con una configuración de ejemplo" );
    es.put( "AddExampleData", "Agregar datos de ejemplo" );
    es.put( "AddExampleViews", "Añadir varias vistas" );
    es.put( "AddExample", "Agregar configuración de ejemplo" );

    es.put( "Number", "Número" );
    es.put( "LastUpdateH", "Ultima actualización" );
    es.put( "UserHash", "User-Hash" );

    es.put( "L_ENTER_TITLE", "Por favor, introduzca un título" );
    es.put( "LicenseUsage", "Uso de la licencia" );
    es.put( "Name", "Nombre" );
    es.put( "Address", "Dirección" );
    es.put( "LicenseCount", "Recuento de licencias" );
    es.put( "LicenseHash", "Hash de licencia" );

    es.put( "L_PASTE_FROM_CLIPBOARD", "Pegar: Imagen/Archivo desde el Portapapeles" );
    es.put( "FieldTextFieldShort", "Campo de texto" );
    es.put( "FieldSelectionRadioButtonsShort", "Botones de radio" );

    es.put( "L_NAME_UNDERSCORE_START_END",
            "El nombre no puede comenzar o terminar con un carácter de subrayado (_)." );
    es.put( "L_NAME_DOUBLE_UNDERSCORE", "El nombre no puede contener guiones bajos dobles (__)." );
    es.put( "L_NAME_START_FLD", "Es posible que el nombre no comience con \"fld_\"." );
    es.put( "Paste", "Pegar" );
    es.put( "PasteInvalidFormatTitle", "Formato no soportado" );
    es.put( "PasteInvalidFormat", "Los datos contenidos en el portapapeles no se pudieron leer." );
    es.put( "SubtypeExistsError", "Una tabla con este nombre ya existe, elija otro nombre." );

    es.put( "L_FIELD_FROM_VALUE", "Desde el valor" );
    es.put( "L_FIELD_TO_VALUE", "Hasta el valor" );
    es.put( "L_FIELD_STEP_SIZE", "Tamaño del paso" );
    // The allowed values are written as literals: from 1, to 100, step 1. That range gives 100
    // steps, and changing the accepted range means changing this text as well.
    es.put( "L_BAR_INVALID_VALUES",
            "La barra de progreso actualmente solo admite estos valores:\n\n"
                    + "Desde valor: 1\nHasta valor: 100\nTamaño del paso: 1" );
    es.put( "L_FIELD_VALUES", "Valores" );
    es.put( "L_FIELD_CONFIG_TEXT", "Texto" );
    es.put( "L_FIELD_CONFIG_DISPLAYTEXT", "Texto mostrado" );
    es.put( "NewAttributesAsColumns", "Los nuevos campos se agregan como columna" );

    es.put( "ItemsConfigAddAnnotations", "Agrega un marcador de posición para mostrar las anotaciones" );
    es.put( "Print", "Imprimir" );

    // With 12 for %1% this reads "12 Líneas (Datos)". The column count in the next key uses the
    // same single token.
    es.put( "ImportTextStatsLines", "%1% Líneas (Datos)" );
    es.put( "ImportTextStatsColumns", "%1% Columnas" );
    es.put( "ImportAutoPreview", "Vista previa al pegar" );

    es.put( "ImporttextPlaceholder",
            "Añadir CSV-Datos aquí: columnas separadas por pestañas, con o sin encabezados" );
    es.put( "MailError", "Mensaje de error" );

    es.put( "MailStateNew", "Creado - Esperando confirmación" );
    es.put( "MailStateReady", "En cola - Despacho pendiente" );
    es.put( "MailStateSent", "Enviado" );
    es.put( "MailStateError", "Error - No enviado" );

    es.put( "L_OPEN_IN_FILE_SYSTEM", "Abrir en el sistema de archivos" );
    es.put( "L_OPEN_PARENT_IN_FILE_SYSTEM", "Abrir directorio" );

    es.put( "PasteNotPossible", "No fue posible pegar imagen/archivo" );
    es.put( "PasteNotPossibleTitle", "Datos no válidos" );
    es.put( "PasteNotPossibleIsText",
            "Pegar imagen/archivo no es posible, el portapapeles contiene texto." );

    es.put( "BinaryWindow", "Archivo Binario" );
    es.put( "ButtonRefresh", "Actualizar" );
    es.put( "FieldCheckboxSelected", "Preselección" );

    es.put( "L_FILTER_DISSOLVE_GROUP", "Eliminar nivel de grupo" );
    es.put( "L_FILTER_ADD_GROUP", "Añadir grupo" );
    es.put( "L_RELOAD_IMAGE", "Volver a cargar imagen" );
    es.put( "DuplicateAttachmentsAsReferences", "Usar referencias a archivos" );
    es.put( "DuplicateAttachmentsCopyFiles", "Crear nuevas copias de archivos" );
    es.put( "DuplicateSubtypes", "Copiar subtablas" );
    es.put( "DuplicateAnnotations", "Copiar anotaciones y comentarios" );
    es.put( "DuplicateHistory", "Copiar historial de cambios" );
    es.put( "DuplicateAttachments", "Archivos y archivos adjuntos" );
    es.put( "EditTableTitleTT", "Editar título para esta tabla" );
    es.put( "ModuleName", "Nombre del módulo" );
    es.put( "RenameModuleH", "Cambiar el nombre del módulo" );
    es.put( "MoveToModuleH", "Mover al módulo" );
    es.put( "MoveToModuleSelection", "Mover al módulo" );
    es.put( "MoveToModuleNew", "O: Añadir nuevo módulo" );
    es.put( "L_NAVIGATION_EMPTY_ERROR",
            "En la navegación no habría ningún elemento visible, agregue al menos un elemento para que sea visible." );

    es.put( "DesignStraight", "Reducido" );
    es.put( "DesignStraight2", "Reducido II" );
    es.put( "L_OPERATION_STARTS_WITH", "comienza con" );
    es.put( "L_OPERATION_ENDS_WITH", "termina con" );
    es.put( "FilterStartsWith", "comienza con" );
    es.put( "FilterEndsWith", "termina con" );

    es.put( "L_KEY_SHIFT", "Mayús" );
    es.put( "L_KEY_ALT", "Alt" );
    es.put( "L_KEY_BACKSPACE", "Retroceso" );
    es.put( "L_SHORTCUT_ADD", "Añadir elemento" );
    es.put( "L_SHORTCUT_ADD_IN_DIALOG", "Añadir elemento en el cuadro de diálogo" );
    es.put( "L_SHORTCUT_FIND", "Búsqueda de texto completo" );
    es.put( "L_SHORTCUT_RECENT", "Abierto/Editado recientemente" );
    es.put( "L_SHORTCUT_FILTER", "Configurar filtro" );
    es.put( "L_SHORTCUT_GROUP", "Configurar la agrupación" );
    es.put( "L_SHORTCUT_SORT", "Configurar la ordenación" );
    es.put( "L_SHORTCUT_EDIT_IN_TABLE", "Editar en tabla" );
    es.put( "L_SHORTCUT_ADD_IN_TABLE", "Añadir en tabla" );
    es.put( "L_SHORTCUT_ADD_IN_TABLE_DIALOG", "Agregar tabla (diálogo)" );
    es.put( "L_SHORTCUT_ENTER", "Enter" );
    es.put( "L_SHORTCUT_CONFIGURE_LIST", "Editar visualización de la tabla" );
    es.put( "L_SHORTCUT_CONFIGURE_FORM", "Configurar formulario" );
    es.put( "NoValue", "<Sin valor>" );
    es.put( "SupportedFileFormats", "Formatos de archivo compatibles" );
    es.put( "Logout", "Cerrar sesión" );
    es.put( "L_VIEW_NAME_STARTS_UNDERSCORE",
            "El nombre técnico no puede comenzar con un carácter de subrayado (_)." );
    es.put( "EditCodeH", "Editar código" );
    es.put( "EditCodeExecutionH", "Ejecución de código" );
    es.put( "Code", "Código" );
    es.put( "TimeAmount", "Cantidad (Minutos/Horas)" );
    es.put( "TimeUnit", "Unidad de tiempo" );
    es.put( "Activated", "Activado" );
    es.put( "OperationError", "La operación no se pudo ejecutar completamente" );
    es.put( "L_CLEAR_VALUE", "Eliminar valor" );
    es.put( "L_CONFIRM_CHANGES_TITLE", "Cambios presentes" );
    es.put( "L_CHANGES_PRESENT_CONFIRM",
            "Hay cambios no guardados. ¿Descartar los cambios y proceder?" );
    es.put( "AllFilesH", "Todos los archivos" );

    es.put( "ColumnAppearanceOpenH", "Mostrar columnas separadas" );
    es.put( "CopyViewConfiguration", "Aplicar la configuración actual" );

    es.put( "DataSourceLockedTitle", "Fuente de datos bloqueada" );
    // The seven pieces join at compile time into one string. \n\n before each new paragraph leaves
    // an empty line, and a single \n keeps the a) and b) items on consecutive lines.
    es.put( "DataSourceLockedText",
            "El origen de datos es utilizado por otra persona/instancia de programa (existe el bloqueo).\n"
                    + "Es puede ser\n\n"
                    + "a) una operación de larga ejecución que se ejecuta o\n"
                    + "b) otra instancia de programa que se ha terminado.\n\n"
                    + "Puede quitar el bloqueo y leer/escribir el origen de datos de nuevo. ¿Esto solo si ninguna otra instancia del programa edita el origen de datos más.\n"
                    + "Esto PODRÍA dar lugar a la pérdida de datos.\n\n"
                    + "Liberar el bloqueo manualmente ahora?" );
    es.put( "DataSourceLockedSubtitle", "¿Liberar el bloqueo manualmente?" );
    es.put( "FileExistsTitle", "El archivo ya existe" );
    es.put( "FileExistsSubtitle", "Confirmar eliminación" );
    es.put( "FileExistsText",
            "El archivo ya existe y necesita ser eliminado antes de guardar.\n\nEliminar este archivo ahora?" );
    es.put( "L_FILTER_REMOVE_ITEM", "Eliminar configuración de filtro" );
    es.put( "L_FILTER_INVERT_GROUP", "Invertir filtro (coincide/no coincide)" );
    es.put( "L_FILTER_GROUP_INVERTED", "Invertido (no coincide)" );
    es.put( "LicensesUsed", "Licencias de terceros" );
    es.put( "ApplicationLicensesUsed", "Este software utiliza las siguientes licencias de terceros" );
    es.put( "ManageUserOptions", "Configuración general del usuario" );
    es.put( "LoginIsOptional",
            "Acceso también sin inicio de sesión (los usuarios sin inicio de sesión son \"Invitado\")" );
    es.put( "LoginForWrite", "Inicio de sesión necesario para la operación de escritura" );
    es.put( "LoginAlways", "Acceso solo con inicio de sesión" );
    es.put( "RightReadData", "Acceso de lectura (datos)" );
    es.put( "RightWriteData", "Acceso de escritura (datos)" );
    es.put( "RightManageUsers", "Administrar usuarios" );
    es.put( "RightsUnknownUsers", "Derechos generales: Invitados" );
    es.put( "RightsKnownUsers", "Derechos generales: Usuarios con inicio de sesión" );
    es.put( "RightsGeneral", "Derechos de acceso para todos" );
    es.put( "Shortcuts", "Combinación de teclas" );
    es.put( "ProjectNeedLogin", "Esta aplicación necesita inicio de sesión" );
    es.put( "RightModifyConfiguration",
            "Modificar la estructura de la aplicación/Agregar nuevo contenido de la aplicación" );
    es.put( "NoRightToEdit",
            "(El usuario actual no tiene los derechos necesarios para cambiar la configuración)" );
    es.put( "NoRightsInfo", "No hay contenido presente, faltan los derechos necesarios." );
    es.put( "ApplicationLicensesUsedImages", "Este software utiliza las siguientes imágenes de terceros" );
    es.put( "L_FIELD_FILE_LIST", "Colección de imágenes/archivos" );
    es.put( "FieldFileList", "Colección de imágenes/archivos" );
    es.put( "Rename", "Renombrar" );
    // Differs from FormatDatePickerValidation only in the year letters, yy instead of y. The two
    // keys are separate and cannot be used in place of each other.
    es.put( "FormatDatePickerValidationYear4Digit", "d/m/yy" );

    es.put( "NoLogin", "(Sin inicio de sesión)" );
    es.put( "L_EDIT_COLUMN", "Editar: %displayname%" );
    es.put( "L_INTERNAL_NAME", "Nombre interno" );
    es.put( "L_DISPLAY_NAME", "Etiqueta" );
    es.put( "L_LOGIN", "Iniciar sesión" );
    es.put( "L_USER_FIRSTNAME_OR_LASTNAME", "Introduzca al menos un nombre o un apellido." );

    es.put( "EditConditionedColors", "Formato condicional" );
    es.put( "FieldCondition", "Si este campo..." );
    es.put( "FieldColor", "Entonces: Aplicar color" );
    es.put( "FieldConditionValues", "... contiene uno de estos valores" );
    es.put( "FieldColorFullRow", "Colorear fila completa" );

    es.put( "LoginPasswordOld", "Contraseña actual" );
    es.put( "LoginPasswordNew1", "Nueva contraseña" );
    es.put( "LoginPasswordNew2", "Repita la nueva contraseña" );
    es.put( "LoginChangePasswordInfo", "Por favor, establezca una nueva contraseña" );
    es.put( "ChangePasswordH", "Cambiar contraseña" );
    es.put( "ChangePassword", "Cambiar contraseña" );
    es.put( "ChangeMyPasswordH", "Cambiar mi contraseña" );
    es.put( "LoginErrorOldPassword", "La contraseña introducida como contraseña actual no era correcta" );
    es.put( "ExportRowsWithConfig", "Selección con configuración" );
    es.put( "ImportProjectContentH", "Importar contenido" );
    es.put( "ReadProjectContentH", "Leer configuración" );
    es.put( "ApplicationOpenContent", "Abrir contenido" );
    es.put( "OtherProjectsShortH", "Aplicaciones" );
    es.put( "ImportSettings", "Configuración de importación" );
    es.put( "ImportCopyDataH", "Importación/Copiar" );
    es.put( "ImportHistory", "Transferir historial de cambios" );
    es.put( "ImportAnnotations", "Transferir anotaciones" );
    es.put( "ImportRecordOrder", "Orden de transferencia (si existe)" );
    es.put( "ImportDisplaySettings", "Opciones de visualización" );
    es.put( "ImportUserActions", "Acciones del usuario" );
    es.put( "ImportConditionedColors", "Formato condicional" );
    es.put( "ImportUsers", "Usuarios/Papeles" );
    es.put( "ImportViews", "Transferir vistas" );
    es.put( "ImportFiles", "Copiar archivos" );
    es.put( "ImportAccessHistory", "Abierto/Cambiado recientemente" );
    // #eedddd and #eee are six-digit and three-digit hex colour examples. In CSS the short form
    // doubles each digit, so #eee equals #eeeeee.
    es.put( "FieldColorInfo",
            "(Formato hexadecimal, por ejemplo, #eedddd, #eee; Se añade transparencia de 90%)" );
    es.put( "L_NAME_START_LETTER", "El nombre debe comenzar con una letra (a-z, A-Z)" );
    es.put( "NoRightToRead", "El usuario actual no tiene los derechos para mostrar este registro (Tabla %1%)." );
    es.put( "LicenseLimitReached",
            "Se alcanza el límite para los usuarios simultáneos. La licencia actual permite %1% de usuarios." );
    es.put( "LicenseLimitAnonymousReached",
            "Por favor, compre una licencia para utilizar esta aplicación.\nSe alcanza el número máximo de usuarios simultáneos." );
    es.put( "MoveLeft", "Mover a la izquierda" );
    es.put( "MoveRight", "Mover a la derecha" );
    es.put( "MoveToFront", "Mover al frente" );
    es.put( "MoveToEnd", "Mover al final" );

    es.put( "ClickValueInfotext", "Agregar marcador de posición (Haga clic)" );

    es.put( "ExportContentH", "Contenido de exportación" );
    es.put( "ExportContentZip", "Zip Archivo" );
    es.put( "ExportContentZipInfo",
            "Escribe todos los datos y archivos en un archivo ZIP. Este archivo ZIP se puede importar a otra instalación." );
    es.put( "ExportContentXml", "Archivo XML" );
    es.put( "ExportContentXmlInfo",
            "Escribe los datos en un archivo XML.\nCaution: No se exportará ningún archivo." );
    es.put( "ImportContentFromXml", "Desde XML exportado" );
    es.put( "ImportContentFromZip", "Desde archivo" );

    es.put( "EditShowSubtype", "Modificar visualización" );

    es.put( "ProjectUpdated", "Datos actualizados (la aplicación se ha cambiado fuera)" );
    es.put( "ViewMissingError", "Esta vista no existe" );
    es.put( "OpenNewInstance", "Abrir nueva ventana" );
    es.put( "L_SAVE_AS", "Guardar como" );

    es.put( "EndingAttachment", "Archivo adjunto" );
    es.put( "ExportFullToZip", "Datos & Configuración (ZIP)" );
    es.put( "DesignResponsive", "Móvil" );
    es.put( "ConfigLanguage", "Idioma" );
    es.put( "ResponsiveDesignInfo", "Esta es una versión para dispositivos móviles, con una interfaz de usuario reducida" );
    es.put( "ResponsiveDesignEnd", "Cambiar a la versión de escritorio completa" );
    es.put( "AppVersionInternal", "v1.5.3" );
    es.put( "L_PROJECT_CHANGES", "Cambios recientes" );
    es.put( "Open", "Abrir" );
    es.put( "Unknown", "Desconocido" );
    es.put( "Annotation", "Anotación" );
    es.put( "Id", "Id" );
    es.put( "NoRight", "El usuario no tiene los derechos para realizar esta acción." );
    es.put( "L_CHANGE_ORDER", "Modificar orden" );
    es.put( "UserActivity", "Actividad del usuario" );
    es.put( "FieldMaxHeightInfo", "(en porcentaje o píxel: por ejemplo, 70%, 900)" );
    es.put( "Height60", "60 píxeles" );
    es.put( "Height80", "80 píxeles" );
    es.put( "Height100", "100 píxeles" );
    es.put( "Height120", "120 píxeles" );
    es.put( "Height140", "140 píxeles" );
    es.put( "Height160", "160 píxeles" );
    es.put( "Height180", "180 píxeles" );
    es.put( "Height200", "200 píxeles" );
    es.put( "Height250", "250 píxeles" );
    es.put( "Height300", "300 píxeles" );
    es.put( "Height350", "350 píxeles" );
    es.put( "Height400", "400 píxeles" );
    es.put( "Height450", "450 píxeles" );
    es.put( "Height600", "600 píxeles" );
    // The number in each ImageSizePercent key matches the percentage in its text, from 20 to 90.
    // The % here is plain text, since no digits and closing percent sign follow it.
    es.put( "ImageSizePercent20", "Ancho de la ventana: 20%" );
    es.put( "ImageSizePercent40", "Ancho de la ventana: 40%" );
    es.put( "ImageSizePercent50", "Ancho de la ventana: 50%" );
    es.put( "ImageSizePercent60", "Ancho de la ventana: 60%" );
    es.put( "ImageSizePercent70", "Ancho de la ventana: 70%" );
    es.put( "ImageSizePercent80", "Ancho de la ventana: 80%" );
    es.put( "ImageSizePercent90", "Ancho de la ventana: 90%" );
    es.put( "StartWithOwnData", "Comience con datos propios" );
    es.put( "L_SEPARATOR_SELECTED", "Seleccione un tipo de campo" );

    es.put( "UsePrefixSuffix", "Añadir prefijo/sufijo" );
    es.put( "GroupOptions", "Opciones" );
    es.put( "GroupTimeRange", "Intervalo de tiempo" );
    es.put( "ShowEmptyGroupsTT", "Muestra también los grupos que no tienen entradas en la vista actual" );
    es.put( "PrefixSuffixOnlyForValueTT", "Prefijo y sufijo solo se aplican si el grupo tiene texto/valor" );

    es.put( "NavigationAsSidemenu", "En el menú lateral" );
    es.put( "DesignSidemenu", "Menú lateral" );
    es.put( "Appearance", "Apariencia" );
    es.put( "ApplicationConfiguration", "Configurar aplicación" );
    es.put( "ChooseDesign", "Elija Diseño" );
    es.put( "ModifyDesign", "Modificar diseño" );
    es.put( "ModifyDesignLink", "Mostrar/ocultar contenido de la página" );
    es.put( "Import", "Importación" );
    es.put( "CsvDataH", "CSV" );
    es.put( "CopySettings", "Copiar configuración" );
    es.put( "Word", "Word" );
    es.put( "Excel", "Excel" );
    es.put( "Options", "Opciones" );
    es.put( "ViewSettingLeft", "Zoom: Más pequeño" );
    es.put( "ViewSettingRight", "Zoom: Más grande" );
    es.put( "VariableSizeTT", "Si se activa la altura de las tarjetas se ajusta al contenido del texto" );
    es.put( "PreviewLimited", "Aquí solo se muestra el %1% de las entradas %2%." );
    es.put( "DisplaySettings", "Opciones de visualización" );
    es.put( "Modify", "Modificar" );
    es.put( "ImagePreviews", "Vista previa de imágenes (cuando el cursor está por encima)" );
    es.put( "InColumnsTT", "Si se activa, los grupos se mostrarán en columnas" );
    es.put( "L_RESET_GROUP_ORDER", "Restablecer orden de grupo" );
    es.put( "L_TIME_NOW", "Ahora" );
    es.put( "ModifyDataType", "Modificar tabla" );
    es.put( "Hint", "Nota" );
    es.put( "SearchProjectsTitle", "Entradas de filtro (Pulse Intro para abrir la primera entrada)" );
    es.put( "FilterNot", "No" );

    es.put( "L_FIELD_NAME_START_WITH_CHAR",
            "Los títulos de columna/nombres de campo solo pueden comenzar con caracteres." );
    es.put( "L_COLUMN_TITLES_EQUAL",
            "No es posible que se pueden realizar varios títulos de columna con el mismo texto.\n\n"
                    + "Por favor, cambie los títulos para que coincidan con esto." );

    es.put( "IconForWindow", "Ventana de programa (solo versión de escritorio)" );
    es.put( "IconShowFor", "Mostrar en" );
    es.put( "IconForPage", "Título de la página" );

    es.put( "StorageJavaDbTitle", "Java DB/Apache Derby" );
    es.put( "StorageJavaDbInfo", "Crea una nueva base de datos en el sistema de archivos." );
    es.put( "Database", "Base de datos" );
    es.put( "DatabaseInfo", "Escribir datos en una base de datos. Cree una base de datos o conéctese a una existente." );
    es.put( "LogFileDb", "Archivo de registro (Base de datos)" );
    es.put( "StorageSqliteTitle", "Sqlite" );
    es.put( "StorageSqliteInfo", "Crea una nueva base de datos (SQLite) en el sistema de archivos." );
    es.put( "NotAvailableForSql", "Esta característica no está disponible para el tipo de almacenamiento De base de datos." );
    es.put( "StorageModeProject", "Modo de almacenamiento" );
    es.put( "More", "Más" );
    es.put( "DeleteProjectContents", "Eliminar contenido" );
    es.put( "ShowProjectContents", "Mostrar detalles" );
    es.put( "DeleteProjectCheckbox", "Sí, quiero eliminar todo el contenido" );
    // Each fragment ends with a space where the sentence continues; without it two words would run
    // together. The \"%1%\" token puts the module name in real double quotes.
    es.put( "DeleteModuleInfo", "Esto eliminará el módulo \"%1%\" "
            + "CON TODAS LAS TABLAS  Y SUS DATOS. "
            + "Esta acción no se puede deshacer. "
            + "¿Estás seguro?" );
    es.put( "DeleteModule", "Eliminar módulo" );
    es.put( "DeleteType", "Eliminar tabla" );
    // Same fragment rule as DeleteModuleInfo. Without the trailing space after "DATOS." the text
    // would read "DATOS.Esta acción".
    es.put( "DeleteTypeInfo", "Esto eliminará la tabla \"%1%\" "
            + "CON TODOS LOS DATOS. "
            + "Esta acción no se puede deshacer. "
            + "¿Estás seguro?" );
    es.put( "PerformDeleteH", "Realizar eliminación" );
    es.put( "StorageSqlite", "Base de datos (SQlite)" );

    es.put( "StatisticsFilesUploads", "Archivos/Subidas" );
    es.put( "StatisticsFiles", "Archivo(s)" );
    es.put( "StatisticsUploadsCount", "Recuento de subidas" );
    es.put( "StatisticsUploadsSize", "Tamaño de todas las subidas" );
    es.put( "StatisticsRecords", "Registros" );
    es.put( "StatisticsRecordsCountSumH", "Recuento de todos los registros" );
    es.put( "StatisticsSystemRecords", "Registros del sistema" );

    es.put( "UserSettingsH", "Configuración de usuario" );
    es.put( "DebugWriteData", "Escribir datos masivos" );
    es.put( "AppErrorsInfo", "Se han producido errores que necesitan una acción" );
    es.put( "AppError", "Error del programa" );
    es.put( "ErrorOutOfMemory",
            "OutOfMemory: Al leer/escribir el archivo %1% el software no tenía acceso a suficiente memoria para realizar esta acción." );
    // The three fragments end with a space before the next +, so the sentence stays one line with
    // single spaces between its parts.
    es.put( "ErrorOutOfMemorySolution",
            "El tamaño del archivo podría ser grande. "
                    + "Puede ser necesario cambiar el modo de almacenamiento, "
                    + "de modo que los datos no se almacenen en un solo archivo." );
    es.put( "AppErrorsInfoMore", "(Estos mensajes de error se descartarán con el reinicio de la aplicación/servidor)" );
    es.put( "ErrorOutOfMemoryGeneral", "OutOfMemory: Para una operación, el software no tenía acceso a suficiente memoria para realizar la acción." );
    es.put( "ErrorOutOfMemoryGeneralSolution",
            "Si se ejecuta en un servidor web: la memoria disponible en la mayoría de los casos se puede configurar en el script de inicio." );
    es.put( "ErrorOutOfMemoryShowPage",
            "No se ha podido crear la página solicitada. Con el tamaño de %1% MB, la generación de la página se ha anulado porque la memoria disponible para el software no era suficiente." );
    es.put( "ErrorOutOfMemoryShowPageSolution",
            "Restrinja el contenido para que la página generada sea más pequeña." );
    es.put( "L_TABLE_NO_CONTENT", "Por favor, rellene el contenido en la tabla" );
    es.put( "AttachmentAdded", "Archivo adjunto añadido" );
    es.put( "Attachment", "Archivo adjunto" );
    es.put( "TypeDoesNotExist", "La tabla \"%1%\" no existe." );
    es.put( "TotalLine", "Línea de suma" );
    es.put( "StorageSqlParameters", "Parámetros SQL" );
    es.put( "SqlHostname", "Nombre de host/IP" );
    es.put( "SqlDbName", "Nombre de la base de datos" );
    es.put( "SqlUsername", "Nombre de usuario" );
    es.put( "SqlPassword", "Contraseña" );
    es.put( "SqlMariaDb", "MariaDB" );
    es.put( "SqlProvider", "Tipo de base de datos" );

    es.put( "SqlPostgresql", "Postgresql" );
    es.put( "ErrorValidUntil", "(este error es visible hasta %1%)" );
    // Lists four prefixes, S_ and X_ in upper and lower case. L_NAME_START_SYSTEM_IDENTIFIER two
    // keys further on repeats the same list for names.
    es.put( "L_TITLE_START_SYSTEM_IDENTIFIER",
            "El título no puede comenzar con \"S_\" o \"s_\" o \"X_\" o \"x_\"." );
    es.put( "L_TITLE_TOO_LONG", "El título es demasiado largo." );
    es.put( "L_NAME_START_SYSTEM_IDENTIFIER",
            "El nombre no puede comenzar con \"S_\" o \"s_\" o \"X_\" o \"x_\"." );
    es.put( "L_NAME_TOO_LONG", "El nombre es demasiado largo." );
    es.put( "L_FIELD_DELETED", "Fecha de eliminación (automático)" );
    es.put( "ShowDeleted", "Mostrar solo registros eliminados" );
    es.put( "DeleteRecordsLogical", "Eliminación lógica" );
    es.put( "DeleteRecordsLogicalInfo",
            "Si está activado: los registros siguen existiendo después de la eliminación. Se aplica una fecha de eliminación y todavía se puede acceder a ellos, en las vistas están ocultos de forma predeterminada." );
    es.put( "ShowDeletedTT", "Solo se muestran los registros eliminados" );
    es.put( "ShowDeletedSettingInfo",
            "Si se activa, este ajuste se aplicará hasta que se cierre la ventana/aplicación." );
    es.put( "RecordsDeleted", "Eliminado" );

    es.put( "AppErrorsCanBeProblem", "Estos errores pueden necesitar una acción" );
    es.put( "ErrorWriteFailed", "No se pudo escribir el archivo '%1%'." );
    es.put( "ErrorWriteFailedSolution",
            "El archivo puede abrirse en otro programa o se encuentra en un almacenamiento sin permisos de escritura." );

    es.put( "LogFileErrors", "Archivo de registro: Avisos/Errores" );

    es.put( "TrialEnds", "Finaliza la versión de prueba: %1%" );
    es.put( "FieldDeleted", "Fecha de eliminación (automático)" );
    // %2% comes before %1% in this sentence, so numbered tokens are matched by their number and
    // not by their position. With 14 for %2% and 5 for %1%, the first sentence reads "La versión
    // de prueba (14 días) expiró." and the second "Quedan 5 días".
    es.put( "TrialExpiredMessage",
            "La versión de prueba (%2% días) expiró. "
                    + "Quedan %1% días hasta que se deshabilite la edición de datos." );
    es.put( "TrialExpiredMessageReadonly",
            "La versión de prueba (%1% días) expiró, no se pueden realizar más cambios en los datos." );
    es.put( "TrialExpiredLink", "Pida sus licencias hoy, rápido y fácil." );
    es.put( "TrialOrderUrl", "http://www.vendor.example/es/buy.html" );

    es.put( "ConfigureColumn", "Configurar columna" );
    es.put( "UserActionPreselectionInfo",
            "Para los campos de fecha: 'today' la fecha actual\nPara casillas de verificación: 'true' o 'false' para activado sí/no" );
    es.put( "Performance", "Rendimiento" );

    es.put( "CopyPageContentH", "Copiar contenido de la página" );
    // Two tokens, a name and a count. With Clientes and 40 the text reads "Copiar: Clientes, 40
    // Entradas".
    es.put( "TransferCopy", "Copiar: %1%, %2% Entradas" );
    // With 3 for %1% and 10 for %2% this reads "3 de 10".
    es.put( "TransferCopyXOfY", "%1% de %2%" );
    es.put( "TransferCreateSystemTypes", "Crear tablas de sistema" );
    es.put( "TransferCreateUserTypes", "Crear tablas de aplicacion" );
    es.put( "TransferCopySystemData", "Copiar datos del sistema: %1%" );
    es.put( "ShowProgress", "Mostrar progreso detallado" );
    es.put( "ShowProgressTT",
            "Si se activa una nueva página que muestra el progreso de la operación de guardar se abre. "
                    + "Esto se recomienda para guardar desde/a una base de datos SQL o con una gran cantidad de datos, "
                    + "se puede ver el progreso más claramente." );
    es.put( "StartNowH", "Comience ahora" );
    es.put( "ProgressInit", "Inicializar" );
    es.put( "ProgressTablesDataH", "Datos de tablas" );
    es.put( "ProgressPrecheck", "Comprobar conexión/acceso" );
    es.put( "ProgressApplying", "La adaptación está en curso" );
    es.put( "TransferFinished", "Cambiar modo de almacenamiento: Terminado" );
    es.put( "Subtypes", "Subtablas" );
    es.put( "TransferSystemInformation", "Información del sistema" );
    es.put( "TransferSystemConfiguration", "Configuración del sistema" );
    es.put( "ErrorInAction", "La acción no pudo ser ejecutada" );
    es.put( "ShowProjectContentsTT",
            "Determina un resumen de los datos contenidos en el proyecto. "
                    + "Para los datos almacenados de gran tamaño, esto puede requerir algún tiempo para finalizar." );
    es.put( "ImportIntoProjectXmlPlaceholder",
            "Pegar configuración XML para la aplicación aquí (como exportado de otra instancia)" );
    es.put( "ImportNoUploadsAvailable",
            "(no hay subidas disponibles, cargue un archivo zip para importar)" );
    es.put( "ImportProjectXmlH", "Importar XML" );
    es.put( "ImportProjectZipH", "Importar archivo Zip" );
    es.put( "ImportDataH", "Importar datos" );
    es.put( "ImportConfigurationH", "Configuración de importación" );

    es.put( "EditTabsInformation",
            "Esto agregará un área de ficha al formulario (puede contener pestañas y campos). Haga clic en el botón Guardar para confirmar." );

    es.put( "MultiUser", "Multiusuario" );
    es.put( "SingleUser", "Un solo usuario" );
    es.put( "AddRole", "Añadir papel" );
    es.put( "Role", "Papel" );
    es.put( "AllExisting", "Todos los existentes" );
    es.put( "ReadOnly", "Solo lectura" );
    es.put( "ReadAndWrite", "Leer, Escribir" );
    es.put( "ReadAndWriteAndDelete", "Leer, Escribir, Eliminar" );
    es.put( "NotChangeable", "No modificable" );
    es.put( "ContentsEditable", "Contenido sin cambios" );
    es.put( "EditExistingContent", "Editar contenido existente" );
    es.put( "AddEditRole", "Añadir/Editar papel" );
    es.put( "DataAccess", "Acceso a datos" );

////// User/Role Config Errors
    es.put( "UserExists", "No se puede guardar el usuario, el usuario \"%1%\" ya existe." );
    es.put( "RoleExists", "No se puede agregar el papel, el papel \"%1%\" ya existe." );

    es.put( "RightForTable", "Tablas" );
    es.put( "RightChangeData", "Permisos" );
    es.put( "AddToSelection", "Añadir a la selección" );

    es.put( "TypeDisplayPatternInfotext",
            "Se utiliza para nombrar los elementos (por ejemplo, en el título de la página), se puede agregar el uso de\n"
                    + "utilizando el botón en el contenido del campo derecho." );
    es.put( "NoPassword", "No se ha introducido ninguna contraseña" );

    es.put( "NoPasswordTT", "No se ha introducido ninguna contraseña. ¿Es esto correcto?" );

    es.put( "L_STORAGE_SQL_VALUES_MISSING", "Introduzca la información completa de la base de datos" );
    es.put( "L_MOVE_TO_MODUL_UNCHANGED",
            "Seleccione un módulo diferente o introduzca un nuevo nombre de módulo" );

    es.put( "InfotextConditionedColoring",
            "Con esta configuración, las líneas o celdas de la tabla de visualización se colorean.\n"
                    + "La coloración se realiza si un valor de campo coincide con uno de los valores configurados." );
    es.put( "ValuesOfSelectionInfotext", "Un valor por línea" );

    es.put( "UserLosingManageUsers",
            "Con esta configuración perderá sin derecho a administrar usuarios. "
                    + "Si no desea esto, cambie la configuración para obtener la derecha de vuelta.\n\n"
                    + "Después de salir de la aplicación/sesión no será capaz de reasignar este derecho a usted." );
    es.put( "NoUserManageUsersInfo",
            "Con esta configuración no quedaría ningún usuario que se le permita administrar usuarios.\n\n"
                    + "Para evitar que ya nadie tenga acceso, la protección de acceso se desactivará si cierra la aplicación/sesión." );
    es.put( "UsersWithRightManageUsers", "Estos usuarios pueden administrar usuarios" );
    es.put( "ModifyNavigation", "Modificar vistas y navegación" );

    es.put( "NoRolesPresent",
            "No hay papeles\n\n"
                    + "Con papeles se aplica el acceso a los datos y las opciones de configuración, "
                    + "según sea necesario, se asignan a los usuarios.\n"
                    + "Los derechos de acceso de la configuración general de usuario todavía se aplican." );

    es.put( "NoViewAvailable",
            "El proyecto no tiene una vista que se pueda abrir (con los derechos de usuario actuales).\n"
                    + "Es posible que deba iniciar sesión para abrir el contenido del proyecto." );

    // %1% is the last part of the text, after two empty lines and a label, so the lock file path
    // stands on a line of its own.
    es.put( "LockIsPresent",
            "No se puede acceder al origen de datos porque hay un bloqueo presente.\n"
                    + "Esto puede suceder si a) una enorme/muchas operaciones se ejecutan actualmente en el origen de datos "
                    + "o b) un bloqueo no se ha liberado correctamente.\n\n"
                    + "El bloqueo se puede liberar manualmente eliminando el siguiente archivo en el sistema de archivos, "
                    + "haga esto sólo si actualmente no hay acceso a los datos.\n\n"
                    + "Archivo de bloqueo: %1%" );

    es.put( "TitleAddSum", "Mostrar recuento de registros" );
    es.put( "ApplyLicense", "Aplicar clave de licencia" );
    es.put( "ApplyLicenseInfo",
            "Agregue el bloque de texto de la clave de licencia aquí. "
                    + "Cualquier saltos de línea en la entrada se ignorará para leer la clave." );
    es.put( "Error404", "Esta página no existe o no se ha podido cargar" );
    es.put( "ErrorSolutionH", "Solución de errores" );
    es.put( "ErrorContinueWith", "Continúe con" );

    es.put( "ErrorLoadingPage", "Se ha producido un error al cargar la página" );
    es.put( "ErrorSolutionInfo",
            "Si este error persiste o se produce repetidamente, envíenos el siguiente texto para el diagnóstico." );

    // The literal ''=\" stores two single quotes, an equals sign and one double quote. The example
    // lines below show the [guardado]=[mostrado] form, with the stored value to the left of the
    // equals sign and the shown text to its right.
    es.put( "ValuesControlTT",
            "Un valor por línea, ''=\" para una entrada vacía.\n\n"
                    + "El texto mostrado puede ser diferente del valor almacenado,\n"
                    + "para hacer esto utilice el signo igual como el separador:\n\n"
                    + "[guardado]=[mostrado]\n"
                    + "name=Apellido\n"
                    + "type=Tipo de producto" );

    es.put( "ExportGroupTT", "Define cómo se muestra la agrupación en la exportación" );
    es.put( "StorageSource", "Origen" );
    es.put( "StorageTarget", "Destino" );
    es.put( "StoragePrecheckFileExists",
            "El archivo de destino ya existe. No es posible escribir en un archivo existente.\nArchivo: %1%" );
    es.put( "StoragePrecheckDatabaseFileExists",
            "El archivo de base de datos ya existe:"
                    + "%1%\n"
                    + "Esta podría ser la base de datos para otra aplicación, "
                    + "quite este archivo de base de datos para realizar esta acción." );
    es.put( "StoragePrecheckSourceIsSqlConnection", "El origen es una conexión de base de datos, los datos allí no se eliminarán." );
    es.put( "ExceptionInvalidCommand", "La solicitud no es válida o no se ha podido leer." );
    es.put( "NoApplicationOpened", "Ninguna aplicación está abierta" );
    es.put( "ErrorCode", "Código de error" );
    // The limit 480 appears in the key name and as a literal in the text. L_VALUE_MAX_LENGTH_480
    // repeats the same number, so a different limit needs both texts and both keys changed.
    es.put( "L_MAX_LENGTH_480", "La longitud de entrada está limitada a 480 caracteres. Acorte la entrada de texto." );
    es.put( "L_VALUE_MAX_LENGTH_480",
            "Los valores individuales solo pueden tener una longitud de 480 caracteres. Por favor, acorte la longitud de los valores." );

    es.put( "WelcomeInfotextMore",
            "En pasos sencillos, se crean tablas/formularios coincidentes y se determina el tipo de representación en las vistas.\n"
                    + "Las aplicaciones pueden contener datos diferentes y se pueden almacenar por separado." );
    es.put( "WelcomeBenefit1", "Realización rápida" );
    es.put( "WelcomeBenefit2", "Aplicaciones personalizadas" );
    es.put( "WelcomeBenefit3", "Modificaciones fáciles" );
    es.put( "WelcomeBenefit4", "Trabajo en equipo" );
    es.put( "WelcomeMoreFeatures", "Descripción general de las características (Online)" );

    es.put( "AppinfoHeading1", "Organizar datos" );
    es.put( "AppinfoHeading2", "Aplicaciones personalizadas" );
    es.put( "AppinfoHeading3", "Varias soluciones" );
    // $AppName$ uses dollar signs rather than the percent form of %1%, so it is a different kind
    // of token from the numbered ones.
    es.put( "AppinfoText1a", "Con $AppName$ sus datos están organizados para adaptarse a los casos de uso específicos" );
    es.put( "AppinfoText2a", "Una amplia gama de opciones de edición permite crear aplicaciones propias" );
    es.put( "AppinfoText3a", "El manejo fácil y las modificaciones rápidas permiten muchas opciones" );
    es.put( "SelectionOnlyTT", "Si se activa sólo se copian las líneas seleccionadas" );
    es.put( "ErrorCannotShowContent", "El contenido no se puede mostrar" );
    es.put( "HelpShortAndLinks", "Ayuda corta & accesos directos" );
    es.put( "HelpShort", "Breve ayuda: Enlaces (en línea)" );
    es.put( "HelpTutorial", "5-Minutos-Tutorial" );
    es.put( "HelpTutorialLink", "http://www.vendor.example/es/help-quickstart.html" );
    es.put( "HelpTutorialInfo", "Muestra las características más importantes en una visión general rápida." );
    es.put( "HelpCenter", "Centro de ayuda" );
    es.put( "HelpCenterLink", "http://www.vendor.example/es/help.html" );
    es.put( "HelpCenterInfo", "Más artículos de ayuda sobre diferentes temas." );
    // %1% carries the number of results and %2% the searched text. The cases of one result and of
    // no result are separate keys, SearchResultSingleFound and SearchResultNoneFound, which carry
    // only the search text as %1%.
    es.put( "SearchResultFound", "%1% resultados para \"%2%\"" );
    es.put( "L_NO_DATATYPE_SELECTED", "Seleccione el contenido que desea guardar" );
    es.put( "ImportTypeMissing",
            "Ya existe una tabla con este nombre: %1%. "
                    + "La tabla se omitirá para la importación. "
                    + "Para importar esta tabla, cambie el nombre de la tabla existente antes." );
    es.put( "ImportNoTypes", "Nota: No hay tablas que se puedan importar." );
    es.put( "L_SHORTCUT_SYSTEM_INFORMATION", "Mostrar información del sistema" );
    es.put( "NoUserManageUsersButton", "Desactivar la protección de acceso ahora" );
    es.put( "LogFileNotShowableLink", "El archivo de registro no se puede mostrar, haga clic aquí para abrir el directorio" );
    // \n\n puts the error text from %1% after one empty line.
    es.put( "ErrorWriteFailedGeneral", "No fue posible escribir los datos.\n\nError: %1%" );
    es.put( "ImportNoInput", "No hay datos que mostrar todavía, por favor ingrese los datos de entrada a continuación." );
    es.put( "ImportTextStatsHeading", "La primera línea es el titular" );
    es.put( "L_APPLY_ENDING", "Aplicar terminación \"%1%\"" );
    es.put( "L_APPLY_ENDING_TT", "Agrega el final para este formato de archivo. Sugerimos utilizar siempre el final del formato de archivo utilizado." );
    es.put( "Next", "Adelante" );
    es.put( "DialogWelcome", "Diálogo \"Bienvenido\"" );
    es.put( "AppinfoText1b", "Los formularios y puntos de vista flexibles ayudan a mantener la información claramente representada" );
    es.put( "AppinfoText2b", "Sin configuración o programación complejas" );
    es.put( "AppinfoLinkSolutions", "Mostrar soluciones de demostración (Online)" );
    es.put( "AppinfoLinkSolutionsHref", "http://www.vendor.example/es/demos_online.html" );
    es.put( "AppinfoLinkTutorial", "Abrir tutorial de 5 minutos (Online)" );
    es.put( "AppinfoLinkTutorialHref", "http://www.vendor.example/es/help-quickstart.html" );
    es.put( "L_IMPORT_ERROR_MULTIPLE",
            "Estos campos se seleccionan varias veces:\n%1%\n\nEsto no es posible, cambie las asignaciones." );

    es.put( "KnownUsersH", "Usuarios con inicio de sesión" );
    es.put( "ActiveSessions", "Browser-Sessions" );
    es.put( "OpenedWindows", "Ventanas abiertas" );
    es.put( "UserAgent", "Agente de usuario" );
    es.put( "AppInfo", "Notas" );

    es.put( "NoEntries", "No hay entradas presentes" );
    es.put( "AccessFailedNoLicense",
            "Un acceso a la aplicación no era posible porque no había suficientes licencias disponibles.\n"
                    + "Tenga en cuenta la compra de nuevas licencias para que coincidan con el número de usuarios." );
    es.put( "DiscardHowH", "Descartar ahora" );
    es.put( "ResetLogfilesH", "Restablecer archivos de registro" );

    es.put( "UserTokenInfo",
            "(Sólo para la ejecución en el servidor web) El inicio de sesión también se puede realizar mediante la siguiente dirección URL. "
                    + "Utilícelo solo en entornos de confianza porque la dirección URL puede ser invitada o leída del historial del explorador." );
    es.put( "LoginWithToken", "Iniciar sesión con Token" );
    es.put( "L_SERVER_PATH", "Ruta del servidor" );
    es.put( "ButtonGenerate", "Generar" );
    es.put( "RightDeleteData", "Eliminar (Datos)" );
    es.put( "UserTypeAccess", "Tablas creadas" );
    es.put( "UserTypeAccessInfo",
            "Tablas creadas por el usuario. " +
                    "El usuario tiene acceso completo a las tablas seleccionadas aquí." );

    es.put( "Separators", "Separadores" );
    es.put( "CsvTextQualifier", "Limitador de texto" );
    // The literal "\\t" stores two characters, a backslash and the letter t, not a tab character.
    // The value is therefore 2 characters long, and code that needs a real tab cannot take it from
    // here unchanged.
    es.put( "SeparatorTabShort", "\\t" );
    es.put( "SeparatorTab", "Delimitadores: Tabulador" );
    es.put( "SeparatorSemicolon", "Delimitadores: Punto y coma" );
    es.put( "SeparatorComma", "Delimitadores: Coma" );
    es.put( "SeparatorSpace", "Delimitadores: Espacio" );
    es.put( "L_SQL_CANNOT_CHANGE_FIELD_TYPE", "No se puede cambiar el tipo de campo\n(en modo de almacenamiento SQL)" );
    es.put( "SqlFieldTypeChangeTextWarning", "Todos los textos existentes de más de 500 caracteres se cortarán.\n(modo de almacenamiento SQL)" );
    es.put( "L_CANNOT_CHANGE_FIELD_TYPE", "Este tipo de campo no se puede cambiar." );

    es.put( "DeleteUndoButtonTT", "Deshacer eliminación lógica" );
    es.put( "DeleteButtonLogicalTT", "Eliminar, lógico" );

    es.put( "L_CONFIRM_DELETE_ROW_LOGICAL",
            "¿Desea eliminar esta entrada?\n"
                    + "(Eliminación lógica)" );

    es.put( "L_CONFIRM_DELETE_ROWS_LOGICAL",
            "¿Desea eliminar los %1% elementos seleccionados?\n"
                    + "(Eliminación lógica)" );

    es.put( "L_CONFIRM_UNDO_DELETE_ROW_LOGICAL",
            "¿Desea deshacer la eliminación de esta entrada?\n"
                    + "(Eliminación lógica)" );

    es.put( "L_CONFIRM_UNDO_DELETE_ROWS_LOGICAL",
            "¿Desea deshacer la eliminación de los %1% elementos seleccionados?\n"
                    + "(Eliminación lógica)" );

    es.put( "BlockViewFlexShort", "Flex" );
    es.put( "TypeExistsForExample",
            "La(s) tabla(s) '%1%' ya existen, para agregar las tablas existentes deben cambiarse de nombre antes." );

    es.put( "LicenseDataReset", "Restablecer sesiones antiguas" );
    // The pattern letters named in this help text (dd, MM/MMM, yy/yyyy, EE/EEEE) are plain text.
    // They only agree with FormatDatePickerParse and FormatDatePickerJavaFormat as long as both
    // are changed together.
    es.put( "DateFormatInfotext", "dd: Día, MM/MMM: Mes, yy/yyyy: Año\nEE/EEEE: Día de la Semana" );
    // Lower-case m stands for minutes here, while the date help in the line above uses upper-case
    // M for months. This matches the Java pattern letters, where the case of the letter decides
    // between month and minute.
    es.put( "TimeFormatInfotext", "H/HH: Hora, m/mm: Minuto" );

    es.put( "ShowDeletedSubtype", "Mostrar registros eliminados en subtablas" );
    es.put( "ErrorExportProject",
            "No se pudo ejecutar la exportación.\n\n"
                    + "Archivo: %1%\nMensaje de error: %2%" );
    es.put( "ApplyPreviewValue", "Aplicar valor de \"Preselección\"" );
    es.put( "QuoteDefault", "Limitador de texto: comillas (si es necesario)" );
    es.put( "QuoteSingleQuote", "Limitador de texto: comillas simples (si es necesario)" );
    es.put( "FilterMode", "Modo de filtro" );
    es.put( "And", "Y" );
    es.put( "Or", "O" );
    es.put( "L_RESET_SORTING", "Restablecer ordenación" );
    es.put( "AddViewInfo", "Añadir nueva vista" );
    es.put( "AddViewConfig", "Se crea una nueva vista" );
    es.put( "L_IMPORT_ERROR_SEPARATOR", "El separador no se puede seleccionar como asignación." );

    es.put( "SubtableLabel", "Etiqueta" );
    es.put( "SubtypeDelete", "Confirme la eliminación. Subtabla se elimina por completo, incluidos los datos" );
    es.put( "EditionPersonal", "Edición Personal" );
    es.put( "EditionPro", "Edición Profesional" );
    es.put( "ConfirmResetLicense", "¿Desechar la licencia actual?" );
    es.put( "RemoveLicense", "Eliminar licencia" );
    es.put( "Edition", "Edición" );
    es.put( "OnlyProEdition", "Esta es una característica de la edición profesional" );
    es.put( "L_STORAGE_MODE_NOT_AVAILABLE", "Esta modificación no está disponible" );
    es.put( "L_CONFIRM_DELETE", "Confirme la eliminación" );
    es.put( "YesDelete", "Sí, eliminar" );

    es.put( "LinkFeatures", "http://www.vendor.example/es/product.html" );
    es.put( "L_CHANGE_GROUP_ORDER", "Modificar orden de grupo" );
    es.put( "ActivateAll", "seleccionar todos" );
    es.put( "ActivateAllTT", "Activar/Desactivar todos" );
    es.put( "L_OPEN", "Abrir" );

    es.put( "UploadNoneInfo1", "No hay subidas presentes" );
    es.put( "UploadNoneInfoTT", "Agregue nuevas subidas usando\n"
            + "a) copiar y pegar o\n"
            + "b) arrastrar y soltar (por ejemplo, desde el administrador de archivos).\n"
            + "Las subidas añadidas se pueden usar\n"
            + "para los campos de formulario o se pueden agregar como archivos adjuntos." );
    es.put( "UploadNoneWebInfo1", "No hay subidas presentes" );
    es.put( "UploadNoneInfo2", "Añadir usando copiar/pegar o arrastrar/soltar" );
    es.put( "UploadNoneWebInfo2", "Las subidas se pueden utilizar para campos de formulario y como archivos adjuntos" );

    es.put( "ClickToHide", "Ocultar información: Haga clic en" );
    es.put( "SqlMySQL", "MySQL" );
    es.put( "ErrorOpenProject", "Aplicación no abierta" );
    es.put( "ErrorOpenProjectInfo", "No se ha podido abrir la aplicación." );
    // %1% sits in real double quotes, written as \" inside the literal, so an empty error text
    // still shows as "".
    es.put( "ErrorOpenProjectSql",
            "El acceso al origen de datos SQL no era posible. "
                    + "Asegúrese de que el sistema de administración de bases de datos se está ejecutando y se puede acceder a ellos.\n\n"
                    + "Mensaje de error: \"%1%\"" );

    es.put( "L_ITEM_HAS_COMMA", "Los valores almacenados no pueden contener una coma (,)." );

    es.put( "EditTableHelp",
            "<h2>Borrador de tabla</h2> Aquí se crea una nueva tabla en la aplicación actual<br/><br/>"
                    + "En las <strong>columnas</strong> se establecen los títulos de columna y los tipos de columna. "
                    + "La tabla <strong> crece</strong> con más input.<br/> "
                    + "Un formulario <strong>apropiado</strong> se creará automáticamente guardando." );

    es.put( "DeleteProjectSqlHint",
            "La aplicación actual está configurada para utilizar una conexión a una base de datos SQL.\n\n"
                    + "Con la eliminación de la aplicación se eliminarán las tablas de la base de datos. "
                    + "La conexión a la base de datos SQL permanece como se configuró antes." );

    // The file name "data.db" is written into the text in real double quotes, as a fixed literal.
    es.put( "DeleteProjectSqliteHint",
            "La aplicación actual utiliza el archivo de base de datos \"data.db\" (SQLite) en este directorio.\n\n"
                    + "Este archivo se eliminará y se volverá a crear para el nuevo contenido." );

    es.put( "UploadsUseInfo", "Aplique estos archivos en: Abrir/Editar" );

    es.put( "ErrorMkdirs", "No se pudo crear el directorio: %1%\nError: %2%" );
    es.put( "L_ROLE_DISPLAY_NAME", "Etiqueta de papel" );
    es.put( "DeletePersonalProjectSqlHint",
            "Modo de almacenamiento SQL: al eliminar esta aplicación, el modo de almacenamiento se establece en XML." );

    es.put( "ColorGray", "Gris" );
    es.put( "ColorOrange", "Naranja" );
    es.put( "ColorPurple", "Púrpura" );
    es.put( "ColorTurquoise", "Turquesa" );
    es.put( "ColorGreenDark", "Verde (más oscuro)" );
    es.put( "ColorYellowDark", "Amarillo (más oscuro)" );
    es.put( "ColorRedDark", "Rojo (más oscuro)" );
    es.put( "ColorBlueDark", "Azul (Más oscuro)" );
    es.put( "ColorGrayDark", "Gris (más oscuro)" );

    es.put( "L_INVALID_ENDING_FOR_STORAGE",
            "El final del archivo no coincide con el formato de archivo.\n"
                    + "Utilice el final correcto para este formato de archivo." );

    es.put( "EditBlocksInfotext", "El diseño de visualización define, qué contenido se muestra y cómo se organizan (no para la tabla)." );
    es.put( "TransferSaveAsInfo",
            "Al hacer clic en el botón, el contenido seleccionado se copia en la ubicación de destino.\n"
                    + "El listado siguiente muestra el progreso de los diferentes componentes de la aplicación." );
    es.put( "TransferChangeStorageInfo",
            "Cambia el modo de almacenamiento de esta aplicación, copiando los datos en el destino y eliminando los datos de origen.\n"
                    + "La lista siguiente muestra el progreso de los diferentes componentes de la aplicación." );
    es.put( "ProjectContentOpenH", "Contenido de la aplicación" );
    es.put( "OpenStart", "Página de inicio" );
    es.put( "AddExampleInfo",
            "Esto añade un nuevo ejemplo a la aplicación actual.\n"
                    + "A forma rápida de ver las posibilidades del software y adaptable a sus necesidades." );

    es.put( "SqlMsSQL", "Microsoft SQL" );
    es.put( "SqlPort", "Puerto" );
    es.put( "SqlInstanceName", "Nombre de instancia" );
    es.put( "SqlSelectDbProvider", "<Elegir tipo>" );
    es.put( "SqlDefaultPort", "Puerto: Predeterminado" );
    es.put( "SqlDefaultPortTT", "Si está activado, se utiliza el puerto predeterminado (recomendado)" );
    es.put( "L_STORAGE_SELECT_DB_PROVIDER", "Seleccione el Tipo de base de datos" );

    es.put( "StatisticsThumbnailsCount", "Recuento de miniaturas" );
    es.put( "StatisticsThumbnailsSize", "Tamaño de todas las miniaturas" );

    es.put( "L_EDIT_ANNOTATIONS", "Cambiar" );
    es.put( "ModifyAnnotations", "Cambiar anotaciones" );
    es.put( "AnnotationColor", "Color" );
    es.put( "AnnotationIcon", "Icono" );
    es.put( "AnnotationHint", "Nota" );
    es.put( "AnnotationLabel", "Etiqueta" );
    es.put( "Type", "Tipo" );
    es.put( "AnnotationModeAdd", "+" );
    es.put( "AnnotationModeChange", "#" );
    es.put( "ApplyAnnotationHeading", "Aplicar" );
    es.put( "AnnotationModeAddTT", "Aplicar: Añade anotaciones" );
    es.put( "AnnotationModeChangeTT", "Aplicar: Reemplaza anotaciones del mismo tipo" );
    es.put( "AnnotationOptionsHeading", "Modo" );
    es.put( "HasMoreAnnotationsOfTypeT", "Hay más anotaciones de este tipo" );
    es.put( "L_NO_SELECTION", "Seleccione una entrada/algunas entradas." );
    es.put( "ApplyAnnotationHeaderTT", "Anotaciones ya existentes para esta tabla, que se agregarán fácilmente." );
    es.put( "L_ICON_NAME", "Nombre del icono" );
    es.put( "PrefixSuffixInfo", "(Espacio: ~)" );
    es.put( "PrefixSuffixInfoTT", "La entrada de '~' fuerza un espacio" );

    es.put( "L_ERROR_LOAD_CONTENT", "No se pudo cargar" );
    es.put( "L_ERROR_LOAD_CONTENT_INFO",
            "No se pudo cargar el contenido. "
                    + "Esto puede deberse a un tiempo de espera de sesión.\n"
                    + "Por favor repita la acción después de cargar una nueva página." );
    es.put( "L_ERROR", "Error" );

    es.put( "TrialEnterLicense", "Introduzca mi clave de licencia" );
    es.put( "ConditionedColorValuesInfotext", "Un valor por línea\nPara casillas de verificación: 'true' o 'false' para sí/no activado" );
    es.put( "FilterContainsNone", "no contiene ninguno" );
    es.put( "FilterContainsOne", "contiene una" );
    es.put( "L_OPERATION_CONTAINS_NONE", "no contiene ninguno" );
    es.put( "L_OPERATION_CONTAINS_ONE", "contiene una" );

    es.put( "LinkDirectionOneWay", "Destino" );
    es.put( "LinkDirectionBothWays", "Origen<>Destino" );

    es.put( "FieldReference", "Selección Usuario/Entrada" );
    es.put( "FieldSelectSingle", "Un seleccionable" );
    es.put( "FieldSelectMultiple", "Múltiples seleccionables" );
    es.put( "FieldSelectionMode", "Selección" );
    es.put( "L_FIELD_NUMBER", "Número" );
    es.put( "L_FIELD_IMAGE_SELECT", "Selección (Imagen)" );
    es.put( "FieldImageSelect", "Selección (Imagen)" );
    es.put( "FieldNumber", "Número" );
    es.put( "FieldCss", "CSS (opcional)" );
    es.put( "FieldImageSetPresets", "Tipo" );

    es.put( "FieldLabelSelect", "Selección (Etiquetas)" );
    es.put( "L_FIELD_LABEL_SELECT", "Selección (Etiquetas)" );

    es.put( "L_LABEL_VALUE", "Valor almacenado" );
    es.put( "L_LABEL_DISPLAY_VALUE", "Mostrar texto" );
    es.put( "L_LABEL_SHAPE", "Forma" );
    es.put( "L_LABEL_COLOR", "Color" );
    es.put( "L_LABEL_TEXT_COLOR", "Color del texto" );
    es.put( "FieldLabelConfig", "Entradas" );
    es.put( "FieldLabelSetPresets", "Predefinidos" );

    es.put( "FieldColorSelect", "Selector de color" );
    es.put( "L_FIELD_COLOR_SELECT", "Selector de color" );
    es.put( "L_FIELD_REFERENCE", "Selección Usuario/Entrada" );

    // States a minimum of 2 characters as a digit, while ReferenceFindLengthInfo says "dos". The
    // two are separate literals and do not follow each other.
    es.put( "ReferenceFindTT", "Buscar (Mín. 2 Caracteres)" );
    es.put( "ReferenceFindLengthInfo", "Por favor, introduzca al menos dos caracteres" );

    es.put( "L_SHAPE_ROUNDED", "Redondeado, medio" );
    es.put( "L_SHAPE_ROUNDED_COMPACT", "Redondeado, pequeño" );
    es.put( "L_SHAPE_FLAT", "Rectángulo, medio" );
    es.put( "L_SHAPE_FLAT_COMPACT", "Rectángulo, pequeño" );
    es.put( "L_LABEL_LOW", "Bajo" );
    es.put( "L_LABEL_MEDIUM", "Medio" );
    es.put( "L_LABEL_HIGH", "Alto" );
    es.put( "L_LABEL_NEW", "Nuevo" );
    es.put( "L_LABEL_BLOCKED", "Bloqueado" );
    es.put( "L_LABEL_APPROVED", "Aprobado" );
    es.put( "L_LABEL_PENDING", "Pendiente" );
    es.put( "L_LABEL_ONHOLD", "En espera" );
    es.put( "L_LABEL_REJECTED", "Negado" );
    es.put( "L_LABEL_SUSPENDED", "Suspendido" );
    es.put( "L_LABEL_ASSIGNED", "Asignado" );
    es.put( "L_LABEL_INPROGRESS", "En curso" );
    es.put( "L_LABEL_ACTIVE", "Activo" );
    es.put( "L_LABEL_COMPLETE", "Completo" );
    es.put( "L_LABEL_COMPLETING", "Completar" );
    es.put( "L_LABEL_EXECUTED", "Ejecutado" );
    es.put( "L_LABEL_CHECKED", "Comprobado" );
    es.put( "L_LABEL_DONE", "Hecho" );
    es.put( "L_LABEL_PLANNING", "En Planificación" );
    es.put( "L_LABEL_PLANNED", "Planeado" );
    es.put( "L_LABEL_OPEN", "Abrir" );
    es.put( "L_REMOVE", "Eliminar" );
    es.put( "ModifyLabelConfig", "Modificar entradas" );
    es.put( "L_ERROR_NO_ENTRIES", "No hay entradas presentes" );
    es.put( "L_ERROR_ENTRY_MISSING_VALUE", "Hay una entrada sin un valor almacenado. Agregue este valor." );
    es.put( "L_ERROR_FIELD_TYPE_NEED_CREATION", "Este tipo de campo solo se puede establecer para un nuevo campo" );

    es.put( "BlockViewCalendar", "Calendario" );
    es.put( "BlockViewTimeline", "Timeline" );
    es.put( "ErrorCalenderDateFieldMissing", "Para mostrar este contenido, al menos un campo de fecha debe estar presente en el formulario." );
    es.put( "ErrorCalenderDateAndTimeFieldMissing", "Para mostrar este contenido, al menos una fecha y un campo de tiempo deben estar presentes en el formulario." );
    es.put( "YearInputFieldTT", "Número de año (4 dígitos), confirme con entrar" );

    es.put( "BlockViewDetails", "Detalles" );
    es.put( "ActionGroupAppearance", "Opciones de visualización" );

    es.put( "ActionShowInContextMenu", "Menú Contextual" );
    es.put( "ActionShowInDetails", "Página de detalles" );
    es.put( "ActionShowIn", "Mostrar en" );
    es.put( "ActionIcon", "Icono" );
    es.put( "ActionShowIcon", "Mostrar icono en (opcional)" );

    es.put( "L_EDIT_FORM_FIELD", "Modificar campo de formulario" );
    es.put( "RemoveAllAnnotationsH", "Eliminar todo" );

    es.put( "BlockViewChart", "Diagrama" );
    es.put( "ChartTypeBar", "Bar" );
    es.put( "ChartTypeLine", "Línea" );
    es.put( "ChartTypePie", "Círculo" );
    es.put( "ChartTypeDoughnut", "Dona" );
    es.put( "ChartShowConfiguration", "Mostrar configuración" );

    es.put( "ChartType", "Tipo de gráfico" );
    es.put( "ChartLabel", "Etiqueta (Axis x)" );
    es.put( "ChartContents", "Contenido (eje y)" );
    es.put( "ChartAnimated", "Gráficos animados" );
    es.put( "ChartGroupsInDataset", "Valores de agrupación" );
    es.put( "ChartSourceColumn", "Valores de columna" );
    es.put( "ChartSourceGrouping", "Agrupación de vistas" );
    es.put( "ChartUseTimeRange", "Todos los días calendario en el mes" );
    es.put( "ChartSumOptions", "Sumas" );
    es.put( "ChartAddSums", "Añadir suma en grupo" );
    es.put( "ChartAddCounts", "Añadir recuento en grupos" );

    es.put( "ChartAccumulate", "Acumular valores" );
    es.put( "ChartStacked", "Apilados" );
    es.put( "ChartPercentage", "Porcentaje" );
    es.put( "ChartLineStyleNormal", "Líneas directas" );
    es.put( "ChartLineStyleRounded", "Líneas redondeadas" );
    es.put( "ChartLineStyleSteps", "Líneas escalonadas" );
    es.put( "ChartLineStyleNone", "Sólo puntos" );
    es.put( "ChartDatasetAsLine", "Como línea" );

    es.put( "ChartContentOptions", "Adaptar" );
    es.put( "ChartDatasetConfigs", "Modificar apariencia" );
    es.put( "ChartCountOptions", "Recuento de registros" );
    es.put( "ChartAddRecordCounts", "Recuento total" );
    es.put( "ChartExtOptions", "eje x" );
    es.put( "ChartPresentation", "Apariencia" );
    es.put( "ChartValueOptions", "Modificar datos" );
    es.put( "ChartInfoPieStacked", "\"Apilado\" no se aplica a los datos mostrados como círculo/doughnut" );
    es.put( "ChartTimeRangeGroupingNeeded",
            "Si está activado: Mostrar todos los días de un mes (1o - 31o). "
                    + "Solo se configura la agrupación disponible por fecha y mes para esta vista." );
    es.put( "ChartGrouping", "Agrupación actual: %1%" );
    es.put( "ChartNoGrouping", "Sin conjunto de agrupación" );

    es.put( "ChartDatalabels", "Etiquetas" );
    es.put( "ChartDatalabelsTop", "Arriba" );
    es.put( "ChartMin", "Valor mínimo" );
    es.put( "ChartMax", "Valor máximo" );
    es.put( "ChartApplyMinMax", "Aplicar mínimo/máximo" );
    es.put( "ChartInfoNoGrouping", "Con esta opción, los grupos de la vista se aplican a la agrupación de configuración x-axis.\n"
            + "Please para esta vista." );
    es.put( "ChartInfoYAxisMissing", "Seleccione los valores para el eje Y aquí (número o texto con números)" );

    es.put( "UserActionOrderInfo", "Por favor, introduzca un número. Todas las acciones se ordenan utilizando este número, en orden ascendente." );
    es.put( "ActionOrder", "Orden (opcional)" );

    es.put( "L_SHAPE_ROUNDED_BIG1", "Redondeado, grande" );
    es.put( "L_SHAPE_FLAT_BIG2", "Rectángulo, muy grande" );
    es.put( "L_SHAPE_ROUNDED_BIG2", "Redondeado, muy grande" );
    es.put( "L_SHAPE_FLAT_BIG1", "Rectángulo, grande" );
    es.put( "ImportBlockedBySubtype", "La tabla %1% no se importa porque se omiten las subtablas." );
    es.put( "ImportBlockedByRoot", "La subtabla %1% no se importa porque depende de una tabla no importada." );

    // Holds HTML line breaks (<br/><br/>), while L_EXCEPTION_POPUP in the next key has no markup.
    // A plain-text change to this one still has to keep its tags valid.
    es.put( "L_EXCEPTION", "Se ha producido un error al cargar la página.<br/><br/>"
            + "Póngase en contacto con nosotros si el error persiste. "
            + "Una descripción con captura de pantalla, texto de error "
            + "y breve representación del estado del programa sería muy útil." );
    es.put( "L_EXCEPTION_POPUP", "Se ha producido un error al cargar la página. Haga clic aquí para obtener más información." );
    // The value is a single hyphen. ChartDataFillModeIgnore and ChartDataTableModeNone use the
    // same one-character text.
    es.put( "NonePlural", "-" );

    es.put( "ChartDatalabelsCenter", "Centro" );
    es.put( "ChartGroups", "Grupos de vistas (Sumas/Recuento)" );
    es.put( "ChartDataFillMode", "Días sin valor" );
    es.put( "ChartDataFillModeIgnore", "-" );
    es.put( "ChartDataFillModeZero", "Establecer valor 0" );
    es.put( "ChartDataFillModeInterpolate", "Interpolar" );
    es.put( "ChartDataTable", "Tabla de datos" );
    es.put( "ChartDataTableModeRight", "Correcto" );
    es.put( "ChartDataTableModeNone", "-" );
    es.put( "ChartDataTableModeBelow", "Abajo" );
    es.put( "ChartDataLegend", "Leyenda" );
    es.put( "ChartDataSize", "Anchura/Altura" );
    es.put( "ChartPositionLeft", "Izquierda" );
    es.put( "ChartPositionRight", "Correcto" );
    es.put( "ChartPositionBottom", "Parte inferior" );
    es.put( "ChartPositionTop", "Arriba" );
    es.put( "ChartDataLegendNone", "Ninguno" );
    es.put( "ChartSetSize", "Establecer tamaño" );
    es.put( "ChartSetSizeInfo",
            "Anchura/Altura del área del diagrama en píxeles/porcentaje (El valor único es suficiente);\n"
                    + "por ejemplo, 1200px, 800, 70%, 50vh; Porcentaje de altura con \"vh\" en lugar de \"%\"" );

    es.put( "ResetAllSessions", "Restablecer todas las sesiones" );
    es.put( "Navigation", "Navegación" );
    es.put( "SelectionModeActivated", "Modo selección" );
    es.put( "MobileShowViewConfig", "Opciones de la vista" );
    es.put( "CopyValues", "Copiar valores" );
    es.put( "OpenApplication", "Abrir aplicación" );
    es.put( "SearchResultSingleFound", "Un resultado de búsqueda para \"%1%\"" );
    es.put( "SearchResultNoneFound", "No hay resultado de búsqueda para \"%1%\"" );

    es.put( "GroupsShowGraphical", "Mostrar gráfico" );
    es.put( "GroupsShowCount", "Mostrar recuento de registros" );
    es.put( "GroupsShowGraphicalTT", "Los valores de los grupos se muestran gráficos (solo para algunos tipos de campo)" );
    es.put( "GroupsShowCountTT", "Mostrar el número de entradas entre paréntesis (del recuento 2)" );
    es.put( "GroupsShowDescendingTT", "Ordenar los valores de los grupos descendentes" );

    es.put( "ShortcutViewModeLines", "Vista: Lineas (Zoom II)" );
    es.put( "ShortcutViewModeTable", "Vista: Tabla" );
    es.put( "ShortcutViewModeCards", "Vista: Cartas (Zoom II)" );

    es.put( "ExecuteScript", "Ejecutar script" );
    es.put( "FileMissing", "El archivo no existe" );
    es.put( "ErrorInScript", "Error en el script" );
    es.put( "MessageType", "Tipo" );

    es.put( "Scripts", "Scripts" );
    es.put( "ScriptEditor", "Editor de scripts" );
    es.put( "ScriptsGroovy", "Scripts Groovy/Java" );
    es.put( "ScriptsJs", "Javascript Scripts" );
    es.put( "ScriptsOverview", "Descripción general de los scripts" );

    // &#92; is the HTML character reference for a backslash. The page shows the two characters \n
    // inside the example code instead of breaking the line there. Each \" in the literal puts a
    // real double quote into the value, so the example reads as valid Java string literals.
    es.put( "ScriptInfoHelper1",
            "<h2>Leer plantilla</h2> Permite leer un archivo de texto, útil si el contenido se debe agregar a un archivo existente. Las plantillas se leen desde:<br/>scripts/templates/ (Predefinido o su propia aplicación)"
                    + "<span class=\"script_code\">// Leer plantilla<br/>String templateContent = TEMPLATE.read(\"HTML_Template1.html\");<br/><br/> // Realizar reemplazos (Ejemplo)<br/>String page = templateContent.replace(\"%CONTENT%\", \"MY CONTENT\").replace(\"%PAGE_TITLE%\", PAGE.title);</span>"
                    + " <h2>Valor de retorno</h2> <span class=\"script_code\">// Script proporciona un valor de retorno<br/>RESULT.set(\"Sum for year: xx\");<br/> // Añadir texto a valor de retorno; set() no es necesario para append()<br/>RESULT.append(\"&#92;nSuma por mes: xx\");</span>" );

    // &lt; and &gt; let List<Group> and List<Column> appear as text instead of being read as tags.
    // The tildes are stored as they stand, one at the start of each line inside the loop and two
    // inside the nested loop.
    es.put( "ScriptInfoPage",
            "<h2>Agrupación de la página</h2>"
                    + "<span class=\"script_code\">"
                    + "List&lt;Group&gt; groups = PAGE.getGroups();<br/> "
                    + "for(Group group : groups) {<br/>"
                    + "~// También Título/Nivel/Número: group.title, group.level, group.count<br/>"
                    + "~List&lt;Column&gt; columns = group.getColumns();<br/>"
                    + "~List&lt;Grabar&gt; records = group.getRecords();<br/><br/>"
                    + "~for(Column column : columns) {<br/>"
                    + "~~String name = column.getName();<br/>"
                    + "~~String label = column.getLabel();<br/>"
                    + "~}<br/>"
                    + "}"
                    + "</span><br/>"
                    + " <h2>Página actual</h2><br/>PAGE.isView: Es vista con registros<br/>PAGE.isRecord: El registro abierto<br/>PAGE.isWebserver: La aplicación se está ejecutando en Webserver<br/>PAGE.title: Título de la página actual"
                    + "<span class=\"script_code\">"
                    + "if (PAGE.isRecord) {<br/>"
                    + "}<br/>"
                    + "if (PAGE.isView) {<br/>"
                    + "}<br/>"
                    + "if (PAGE.isWebserver) {<br/>"
                    + "}<br/>"
                    + "String title = PAGE.title"
                    + "</span>" );

    es.put( "ScriptInfoValue",
            "<h2>Leer valores</h2> Lectura de los valores de un registro (valores visibles en la tabla o en todos los valores)"
                    + "<span class=\"script_code\">// Columnas/valores visibles<br/>List&lt;Value&gt; values = record.getValues();<br/> for(Value value : values) {<br/>"
                    + "~String name = value.getName(); // Nombre técnico<br/>"
                    + "~String text = value.getText(); // Texto<br/>"
                    + "~String obj = value.getObject(); // Java-Object (String, Long, Double, Date, Boolean)<br/>}</span>"
                    + "Más contenido:"
                    + "<span class=\"script_code\">// Todas las columnas/valores<br/>List&lt;Value&gt; values = record.getValuesAll();<br/> // Valor único<br/>Value value = record.getValue(\"country\");<br/><br/> "
                    + "String color = record.getBackgroundColor();<br/> "
                    + "List&lt;Annotation&gt; annotations = record.getAnnotations();<br/> // Subtables (Contenidos: tables.title, tables.records, tables.columns)<br/>List&lt;Table&gt; tables = record.getTables();<br/> // Attachments<br/>List&lt;Attachment&gt; attachments = record.getAttachments();<br/></span>" );

    es.put( "All", "Todos" );
    es.put( "SaveAndExecuteButton", "Ejecutar ahora" );
    es.put( "Record", "Record" );
    es.put( "Application", "Aplicación" );
    es.put( "ScriptsTemplates", "Plantillas" );
    es.put( "ScriptInApplication", "Script/Plantilla en esta aplicación" );
    es.put( "ExecuteScriptGroovy", "Ejecutar script: Groovy/Java" );
    es.put( "FormAddScript", "Añadir propio Javascript al formulario" );
    es.put( "FormExecuteScript", "Ejecutar script: Javascript" );
    es.put( "ActionScriptNameJs", "Javascript" );
    es.put( "ActionScriptNameGroovy", "Groovy/Java Script" );
    es.put( "ScriptLineNumber", "Línea" );
    es.put( "ScriptResult", "Resultado del script" );
    es.put( "RightRunScripts", "Ejecutar scripts" );
    es.put( "RightEditScripts", "Editar scripts" );
    es.put( "ShowPredefinedScripts", "Mostrar scripts predefinidos" );
    es.put( "HidePredefinedScriptsInfo", "Si se activa, sólo los scripts de la aplicación son visibles, los scripts predefinidos se ocultan" );
    es.put( "ScriptGroupRecord", "Registros, Contenido de la página" );
    es.put( "ScriptInfoRecord1", "<h2>Record RECORD</h2> Registro actualmente abierto"
            + "<span class=\"script_code\">List&lt;Value&gt; values = RECORD.getValues();</span>"
            + " O: <span class=\"script_code\">Record record = RECORD;<br/>"
            + " List&lt;Value&gt; values = record.getValues();<br/></span>"
            + " <h2>Lista&lt;Record&gt; RECORDS</h2> Registros de la vista actual"
            + "<span class=\"script_code\">"
            + "// Registros en vista<br/>List&lt;Record&gt; records = RECORDS;<br/> for(Record record : records) {<br/>"
            + "}</span>" );
    es.put( "ScriptButtonValues", "Valores" );
    es.put( "ScriptGroupHelper", "Ayudante" );
    es.put( "ScriptButtonHelper1", "Plantillas/Retorno" );
    es.put( "ScriptButtonHelper2", "Escape/Formato" );

    // &lt; and &gt; in the first example comment show the characters that ESCAPE replaces. Written
    // as raw < and >, they would be read as markup.
    es.put( "ScriptInfoHelper2", "<h2>Escape para caracteres especiales</h2><span class=\"script_code\">"
            + "// Reemplaza caracteres especiales, por ejemplo: &lt;, &gt;<br/>"
            + "ESCAPE.forHtml(String text)<br/>"
            + "ESCAPE.forXml(String text)<br/>"
            + "ESCAPE.forJson(String text)<br/>"
            + "ESCAPE.forJava(String text)</span>"
            + "<h2>HTML-Output</h2><span class=\"script_code\">"
            + "// Crea HTML-Code para los parámetros (también images)<br/>"
            + "HTML.toHtml(Value value)<br/>"
            + "HTML.toHtml(String text)<br/>"
            + "HTML.toHtml(List&lt;Annotation&gt; annotations) <br/>"
            + "HTML.toHtml(Annotation annotation)<br/> "
            + "HTML.toHtml(Attachment attachment)</span>" );

    es.put( "ScriptGroupIO", "Lectura/escritura" );
    es.put( "ScriptButtonIO1", "Lectura/Cambio" );
    es.put( "ScriptInfoIO1",
            "<h2>Lectura de registros</h2>"
                    + "<span class=\"script_code\">"
                    + "// Lee todos los registros de la tabla nombrados por el parámetro<br/>"
                    + "// Los registros solo contienen valores, sin más detalles (Anotaciones, Subtablas, ...)<br/> "
                    + "List&lt;Record&gt; recordsWithValues = READ.getRecords(String tablename);"
                    + "<br/></span>"
                    + " <h2>Cambiar valores</h2>"
                    + "<span class=\"script_code\">"
                    + "// Aplicar nuevo valor<br/>"
                    + "WRITE.setValue(Record record, String fieldname, String newValue);</span>" );

    es.put( "ScriptGroupFiles", "Archivos" );
    es.put( "ScriptButtonFiles1", "Campos, Subidas" );
    es.put( "ScriptButtonRecords", "Registro, Registros" );
    es.put( "ScriptButtonPage", "Agrupación, Página" );

    es.put( "ScriptInfoFiles2", "<h2>Temp-Files, Abrir/Editar</h2>"
            + "<span class=\"script_code\">"
            + "// Archivos temporales<br/>"
            + "Archivo tmp = FILE.temp();<br/> "
            + "Archivo tmp = FILE.temp(String ending);<br/> "
            + "Archivo tmp = FILE.temp(String ending, String prefix);<br/><br/> "
            + "// Abrir/Editar en el sistema operativo (menos Webserver)<br/>FILE.open(File file);<br/> FILE.edit(File file);<br/> FILE.browse(String url);</span>"
            + " <h2>Sistema de archivos</h2>"
            + "<span class=\"script_code\">"
            + "FILE.write(File file, String text);<br/> "
            + "FILE.write(File file, byte[] bytes);<br/><br/> "
            + "String filetext = FILE.read(File file);<br/> "
            + "bytes[] bytes = FILE.readBytes(File file);"
            + "</span>" );

    es.put( "ScriptButtonFiles2", "Acceso a archivos" );
    es.put( "ScriptInfoFiles1", "<h2>Campos</h2><span class=\"script_code\">// Leer bytes de valor<br/> bytes[] bytes = FILE.readBytes(Value value);<br/> "
            + "// Leer bytes de carga<br/> bytes[] bytes = FILE.readBytes(\"file.txt\");<br/> "
            + "// Leer varios archivos<br/> List&lt;byte[]&gt; filesBytes = FILE.readBytesList(Value value);"
            + "</span><h2>Agregar subidas</h2>"
            + "<span class=\"script_code\">"
            + "UPLOADS.add(\"file.txt\", String text);<br/> "
            + "UPLOADS.add(\"file.bin\", byte[] bytes);"
            + "</span>" );

    es.put( "ScriptStorage", "Almacenamiento de scripts" );
    es.put( "ScriptStorageWorkdir", "Directorios de script para esta aplicación (Preferido)" );
    es.put( "ScriptStorageApplication", "Directorios de scripts para scripts predefinidos" );
    es.put( "ScriptStorageInWeb", "(integrado en Webserver Deployment)" );
    es.put( "SaveAndCloseButton", "Guardar" );
    es.put( "ScriptInfoIO2", "<h2>Insertar un registro vacío</h2>"
            + "<span class=\"script_code\">"
            + "// Añadir nuevo registro<br/>Record newRecord = WRITE.insertNewRecord(String tablename);</span>"
            + " <h2>Insertar registro</h2>"
            + "<span class=\"script_code\">"
            + "// Agregar nuevo registro<br/>String tablename = \"...\";<br/> "
            + "Record record = new Record(tablename);<br/> "
            + "record.setValue(\"firstname\", \"theodora\");<br/><br/> "
            + "WRITE.insertRecord(record);"
            + "</span>"
            + " <h2>Eliminar un registro</h2>"
            + "<span class=\"script_code\">"
            + "// Eliminar un registro<br/>Record myrecord = RECORD;<br/> WRITE.deleteRecord(myrecord);<br/> WRITE.deleteRecordLogical(myrecord); // Eliminar Logical</span>"
            + "O:<span class=\"script_code\">"
            + "// Eliminar registro, establecer con Tablename, ID<br/>String tablename = \"...\";<br/> Long id = 1122;<br/><br/> "
            + "Record record = new Record(tablename, id);<br/> WRITE.deleteRecord(record);"
            + "</span>" );

    es.put( "ScriptButtonIO2", "Crear/Eliminar" );
    // One tilde marks lines inside the class body and two tildes mark lines inside its methods,
    // following the nesting of the braces in the example.
    es.put( "ScriptInfoExt1", "<h2>Clases en scripts</h2> Los scripts permiten definir clases propias.<br/>"
            + " Variables para usar en scripts sólo están disponibles fuera de Java-Classes. "
            + "Debido a esto, es necesario proporcionarlos en el constructor, un ejemplo:"
            + "<span class=\"script_code\">"
            + "// Variables PAGE, ESCAPE, UTIL, RESULT, ... sólo están disponibles fuera de las clases<br/>"
            + "// Solución: Utilice la variable SCRIPT como parámetro, contiene todas las demás variables<br/>new Demo(SCRIPT);<br/><br/> public class Demo {<br/>"
            + "~private Script s;<br/><br/>"
            + "~public Demo(Script script) {<br/>"
            + "~~this.s = script;<br/><br/>"
            + "~~Ahora disponible:<br/>~~// s.PAGE<br/>"
            + "~~// s.ESCAPE<br/>~~// s.UTIL<br/>~~"
            + "// s.RESULT<br/>~~// s.RECORD<br/>"
            + "~~// s.RECORDS<br/>~~// ...<br/><br/>"
            + "~~execute();<br/>~}<br/><br/>"
            + "~private void execute() { <br/>~~s.RESULT.set(\"My Result\");<br/>"
            + "~}<br/>}</span>"
            + "Variables: RECORD, RECORDS, PAGE, ESCAPE, UTIL, TEMPLATE, FILE, HTML, READ, WRITE, RESULT, UPLOADS" );

    es.put( "ScriptGroupExt", "Avanzada" );
    es.put( "ScriptButtonExt1", "Clases Java" );
    es.put( "ScriptInfoExt2", "<h2>Leer plantilla, rellenar contenido y escribir en archivo</h2>"
            + " Rellena una nueva plantilla y la escribe en un archivo temporal. "
            + "A continuación, el archivo se abre en el sistema de sistema operativo.<br/> "
            + "<span class=\"script_code\">"
            + "// Leer la plantilla y reemplazar<br/> "
            + "String content = \"MY CONTENT\";<br/><br/> "
            + "String templateContent = TEMPLATE.read(\"TEMPLATE_HERE.html\");<br/> "
            + "String page = templateContent.replace(\"%CONTENT%\", content).replace(\"%PAGE_TITLE%\", PAGE.title);<br/><br/> "
            + "// Archivo temporal<br/>File file = FILE.temp(\".html\");<br/><br/> "
            + "// Escribir archivo<br/>FILE.write(file, page);<br/><br/> "
            + "// Abrir archivo en sistema operativo<br/>FILE.open(file);</span>" );

    es.put( "ScriptButtonExt2", "Ejemplo Plantilla" );
    es.put( "ScriptGroupJsValue", "Leer/Editar campos de formulario" );
    // The value is the function name itself, $value, so it reads the same in every language. The
    // same holds for the other button texts that name $ functions.
    es.put( "ScriptButtonJsValue1", "$value" );
    es.put( "ScriptInfoJsValue1",
            "<h2>Acceso a los valores</h2>"
                    + "De campo: $value "
                    + "<span class=\"script_code\">// Valor de lectura<br/>var valor = $value(fieldname);<br/><br/> "
                    + "// Establecer valor<br/>$value (fieldname, newValue);<br/><br/> "
                    + "// Establecer valor: 'selected' con true/false para selecciones<br/>$value(fieldname, newValue, selected);"
                    + "</span> Ejemplos:"
                    + "<span class=\"script_code\">"
                    + "var value = $value(\"firstname\");<br/><br/> "
                    + "// Establecer la edad del valor \"24\"<br/>$value(\"age\", \"24\"); <br/><br/> "
                    + "// Seleccione 'blue', anule la selección de 'green'<br/>$value(\"colores\", \"blue\", true);<br/> "
                    + "$value(\"colores\", \"green\", false);"
                    + "</span>" );

    es.put( "ScriptButtonJsValue2", "$getValue, $setValue" );
    es.put( "ScriptInfoJsValue2",
            "<h2>Leer/Escribir valores con $getValue, $setValue</h2>"
                    + "<span class=\"script_code\">"
                    + "// Funciona como $value<br/>var value = $getValue(\"firstname\");<br/><br/> "
                    + "// $setValue: Al igual que $value<br/>// Predeterminado: selected=true<br/>"
                    + "// Predeterminado: clearOtherSelections=false<br/>$setValue(fieldname, value, selected, clearOtherSelections);"
                    + "</span> Ejemplos:"
                    + "<span class=\"script_code\">"
                    + "var countries = $getValue(\"countries\");<br/><br/> "
                    + "// Anule la selección, Añadir Brasil, Columbia, Venezuela<br/>$setValue(\"countries\", \"brasil\", true, true);<br/> "
                    + "$setValue(\"countries\", \"columbia\", verdadero);<br/> "
                    + "$setValue(\"countries\", \"venezuela\", verdadero);<br/><br/> "
                    + "// Anule la selección de Angola<br/>$setValue(\"countries\", \"angola\", falso, falso);<br/><br/> "
                    + "// Anule la selección, establecer status=\"4_circle_fill.svg\"<br/>$setValue(\"status\", \"4_circle_fill.svg\", true, true);"
                    + "</span>" );

    es.put( "ScriptGroupJsHelp", "Ayudante" );
    es.put( "ScriptButtonJsHelp1", "$window" );
    es.put( "ScriptButtonJsHelp2", "$getField" );
    es.put( "ScriptGroupJsForm", "Forma" );
    es.put( "ScriptButtonJsForm1", "$showRow, $hideRow" );
    es.put( "ScriptGroupJsExt", "Avanzada" );
    es.put( "ScriptButtonJsExt1", "Eventos" );

    es.put( "ScriptInfoJsHelp1",
            "<h2>Abrir ventana con texto: $window</h2>"
                    + " Permite abrir una ventana que muestra el texto dado"
                    + "<span class=\"script_code\">"
                    + "// Abrir ventana<br/>"
                    + "$window(\"Mi mensaje\");<br/> "
                    + "$window(sometext);<br/>"
                    + "</span>" );

    es.put( "ScriptInfoJsHelp2",
            "<h2>Obtener objeto de campo: $getField</h2>"
                    + " No funciona con todos los campos, devuelve el jQuery-Object"
                    + "<span class=\"script_code\">"
                    + "// Get jQuery Object<br/>"
                    + "var field = $getField(\"age\");<br/>"
                    + "// Read/Edit jQuery Field<br/>"
                    + "field.val(field.val() + \" Years\");<br/>"
                    + "</span>" );

    es.put( "ScriptInfoJsForm1",
            "<h2>Mostrar/ocultar líneas en forma: $showRow, $hideRow</h2> "
                    + "Permite mostrar u ocultar dinámicamente el contenido del formulario"
                    + "<span class=\"script_code\">"
                    + "// Mostrar/ocultar fila<br/>"
                    + "$showRow(\"age\");<br/> "
                    + "$hideRow(\"countries\");"
                    + "</span>" );

    es.put( "ScriptInfoJsExt1",
            "<h2>Ejemplos de eventos jQuery</h2> "
                    + "Utiliza jQuery Events para reaccionar a las acciones del usuario. "
                    + "Funciona solo con campos a los que se puede acceder con $getField. "
                    + "<span class=\"script_code\">var field = $getField(\"FIELDNAME_HERE\");<br/><br/> "
                    + "// Bind Focus Lost Event<br/>"
                    + "field.bind(\"blur\", function() {<br/>"
                    + "alert(\"Foco perdido, con el valor: \" + field.val());<br/>"
                    + "});<br/> "
                    + "// Bind Change Event<br/>"
                    + "field.bind(\"change\", function() {<br/>"
                    + "alert(\"Campo editado, con valor: \" + field.val());<br/>"
                    + "});"
                    + "</span>"
                    + " Eventos típicos:<br/>"
                    + "focus: Enfoque ganado<br/>"
                    + "blur: Enfoque perdido<br/>"
                    + "change: Cambiado<br/>"
                    + "dblclick: Doble clic<br/>"
                    + "hover: Ratón sobre campo<br/>"
                    + "keyup: Tecla presionada<br/>" );

    es.put( "DeleteProjectScriptsCheckbox", "Eliminar los %1% scripts  de esta aplicación: %2%" );
    es.put( "ScriptFontSizePlusTT", "Aumentar el tamaño de la fuente" );
    es.put( "ScriptFontSizeMinusTT", "Disminuir el tamaño de fuente" );
    es.put( "ScriptContextTT", "Se ejecuta en base a esta vista/registro" );
    es.put( "ScriptCopyInApplication", "Se crea copia - Guardar crea un nuevo script en el directorio de script de esta aplicación" );
    es.put( "SaveAndExecuteButtonTT", "Ejecutar script ahora, para esta vista/registro (Guarda script)" );
    es.put( "ScriptWaitForExecution", "El script está ejecutado, por favor espere...<br/> (este script puede tardar algún tiempo en la primera ejecución)" );
    es.put( "ScriptTypeJava", "Java (.java)" );
    es.put( "ScriptTypeGroovy", "Groovy (.groovy)" );
    es.put( "ScriptTypeJavascript", "Javascript (.js)" );
    es.put( "ScriptTypeSelection", "Tipo de script (o desde el nombre de archivo)" );
    es.put( "ScriptTypeTemplate", "Plantilla (.*)" );
    es.put( "ScriptAdd", "Añadir script/plantilla" );
    es.put( "ScriptFilepath", "Nombre de archivo/ruta" );
    // Every line starts with //, so the whole value is a valid comment block at the top of a Java
    // or Groovy script. \n separates the lines, and the last line has no trailing break.
    es.put( "NewScriptJavaComment",
            "// Script Java/Groovy\n"
                    + "// Variables para la página: RECORD, RECORDS, PAGE | RECORD.getValues(), PAGE.getGroups(), PAGE.isRecord ...\n"
                    + "// Leer/Escribir: READ, WRITE, FILE | READ.getRecords(), WRITE.setValue(), WRITE.insertRecord(), FILE.temp() ...\n"
                    + "// Auxiliar: TEMPLATE, ESCAPE, HTML | TEMPLATE.read(), ESCAPE.forJson(), HTML.toHtml() ..." );
    // Ends with \n\n, which leaves one empty line after the two comment lines for the script body.
    es.put( "NewScriptJsComment", "// Script Javascript\n"
            + "// Funciones Disponibles: $value, $getValue, $setValue, $window, $getField, ...\n\n" );
    es.put( "ScriptButtonHelper3", "Información de objeto" );

    // Every summary line appends "&#92;n", which shows as the two characters \n. The example
    // therefore reads as Java string concatenation rather than as a line break in the help text.
    es.put( "ScriptInfoHelper3",
            "<h2>toString() para objetos y variables</h2> "
                    + "Los objetos y las variables proporcionan información al contenido y a los métodos "
                    + "disponibles mediante toString()"
                    + "<span class=\"script_code\">"
                    + "// Ejemplos de resumen de toString()<br/>String summary = \"\";<br/><br/> "
                    + "summary += RECORD.toString()+\"&#92;n\";<br/> "
                    + "summary += RECORDS.toString()+\"&#92;n\";<br/> "
                    + "summary += PAGE.toString()+\"&#92;n\";<br/><br/> "
                    + "summary += TEMPLATE.toString()+\"&#92;n\";<br/> "
                    + "summary += RESULT.toString()+\"&#92;n\";<br/><br/> "
                    + "summary += READ.toString()+\"&#92;n\";<br/> "
                    + "summary += WRITE.toString()+\"&#92;n\";<br/><br/> "
                    + "summary += UPLOADS.toString()+\"&#92;n\";<br/> "
                    + "summary += FILE.toString()+\"&#92;n\";<br/><br/> "
                    + "RESULT.set(summary);"
                    + "</span>" );

    es.put( "ExecuteScriptTT", "Ejecutar script: Java/Groovy" );
    es.put( "ScriptFilepathInfo", "Con final (.java, .groovy, .js) o selección a continuación" );
    es.put( "ScriptsApply", "Aplicar scripts" );
    es.put( "ScriptsApplyInfo", "Groovy/Java: a) Ejecutar con \"Ejecutar script\" o b) como Acción del usuario (Botón)\n"
            + "Javascript: a) Ejecutar como acción de usuario (Botón) o b) añadir su código Javascript al formulario (Acción del usuario)\n"
            + "Templates: Legible a partir de scripts Groovy/Java" );
    es.put( "ScriptEditFilenameTT", "Cambiar nombre de archivo (Haga clic)" );
    es.put( "ScriptsIntroduction", "Con los scripts se crea una funcionalidad propia con unas pocas líneas de código (Exportación individual, Importación, Preparación, Cambios, etc.). \n"
            + "Para comandos disponibles y ejemplos utilizan la ayuda directa en el editor de scripts o la referencia en nuestro Centro de Ayuda:" );
    es.put( "ScriptHelpCenterLink", "Centro de Ayuda (Online)..." );
    es.put( "ScriptHelpCenterLinkTarget", "https://www.vendor.example/es/help.html" );
    es.put( "HidePredefinedScripts", "Ocultar scripts predefinidos" );
    es.put( "ScriptResultUploads", "Nuevas subidas creadas por el script" );
    // "60 segundos" is a literal inside the text and does not follow any timeout setting.
    es.put( "ScriptErrorTimeout", "La ejecución del script debía detenerse porque duró a largo (tiempo de espera después de 60 segundos)" );
    es.put( "ScriptResultFileInfos", "Archivos que se abrirán/editarán" );

    es.put( "ShowExportInfo", "Exportación terminada, el archivo se abrirá ahora (Copia de las rutas utilizando los botones de abajo)" );
    es.put( "CopyToClipboard", "Copiar en el portapapeles" );
    es.put( "OrientationPortrait", "Vertical" );
    es.put( "OrientationLandscape", "Horizontal" );
    es.put( "ExportOptionsTitle", "Título" );
    es.put( "OrientationAuto", "Auto" );
    es.put( "ExportFormatWord", "Formato de papel (Word)" );
    es.put( "ExportBorders", "Bordes (mm)" );
    es.put( "ExportOptions", "Opciones de exportación" );
    es.put( "ExportDefaultSheet", "A4" );

    es.put( "AttachmentsOrder", "Archivos adjuntos" );
    es.put( "AttachmentsSetOrder", "Establecer orden" );

    es.put( "CanvasHeadingTitle", "Título" );
    es.put( "SelectColorNone", "Predeterminado" );
    es.put( "CanvasCustomColors", "Colores" );
    es.put( "CanvasColorScheme", "Selección de esquemas de color" );
    es.put( "CanvasColorHeading", "encabezado" );
    es.put( "CanvasColorContent", "Contenido" );

    es.put( "CanvasAdditionHeader", "Rúbrica" );
    es.put( "CanvasAdditionArea", "Área" );
    es.put( "CanvasAdditionType", "Tipo" );
    es.put( "GroupAdjustmentColorHeading", "Titular" );
    es.put( "GroupAdjustmentColorContent", "Contenido" );
    es.put( "L_ADJUST_GROUPS", "Establecer color de grupo" );
    es.put( "GroupAdjustmentColor", "Selección de esquemas de color" );

    es.put( "ViewTypeFiltered", "Usar filtro" );
    es.put( "ViewSpecialType", "Tipo" );
    es.put( "ViewTypeContainer", "Añadir manualmente" );
    es.put( "AdditionsAdd", "Añadir título" );
    es.put( "AdditionsAddEdit", "Añadir/Editar título" );
    es.put( "SelectColorCyan", "Cian" );
    es.put( "SelectColorBrown", "Marrón" );
    es.put( "SelectColorYellow", "Amarillo" );
    es.put( "SelectColorOrange", "Naranja" );
    es.put( "SelectColorGray", "Gris" );
    es.put( "SelectColorRed", "Rojo" );
    es.put( "SelectColorBlue", "Azul" );
    es.put( "SelectColorGreen", "Verde" );
    es.put( "SelectColorBlue2", "Azul 2" );
    es.put( "SelectColorRed2", "Rojo 2" );
    es.put( "SelectColorGreen2", "Verde 2" );
    es.put( "SelectColorCyan2", "Cian 2" );
    es.put( "ExportUseTemplate", "Usar plantillas" );
    es.put( "ExportTemplateExcel", "Plantilla Excel" );
    es.put( "ExportTemplateWord", "Plantilla Word" );
    es.put( "ExportOptionsSavePreset", "Guardar" );
    es.put( "ExportOptionsReloadTemplates", "Leer plantillas ahora" );
    es.put( "ExportOptionsReloadTemplatesTT", "Renovar lista de plantillas leyendo el directorio templates (ruta a continuación)" );
    es.put( "ExportOptionsWordOrientationAuto", "Para lista: Horizontal, Para detalles: Vertical" );
    es.put( "ExportOptionsSavedPresets", "Guardar/Cargar" );
    es.put( "ViewCategoryEntries", "Lista (predeterminada)" );
    es.put( "ViewCategorySpecial", "Especial" );
    es.put( "ViewArrangeAuto", "Automático" );
    es.put( "ViewArrangeManual", "Libre" );
    es.put( "ViewSectionAddNew", "Nueva vista" );
    es.put( "ViewSectionMisc", "Especificación" );
    es.put( "ViewSectionSpecial", "Especial" );
    es.put( "ViewTypeViewsArea", "Vistas" );
    es.put( "ViewCategory", "Tipo" );
    es.put( "ViewSelectionType", "Entradas" );
    es.put( "ViewArrangeType", "Colocar" );
    es.put( "SeparatorAddBefore", "Antes" );
    es.put( "SeparatorAddAfter", "Detrás" );
    es.put( "L_ADD_SEPARATOR", "Añadir separador" );
    es.put( "L_ADD", "Añadir" );
    es.put( "ViewSeparatorColorSelection", "Selección de color" );
    es.put( "ViewSeparatorCount", "Cantidad" );
    es.put( "ViewSeparatorPosition", "Posición" );
    es.put( "ViewSeparatorPositionInfo", "Antes/después de la vista actual" );
    es.put( "ViewSeparatorColor", "Color" );
    es.put( "ExportOptionsResetPreset", "Restablecer" );
    es.put( "CanvasDistributeEntries", "Evitar superposiciones" );
    es.put( "PathDirectoryDoesNotExist", "este directorio no existe" );
    es.put( "CopiedToClipboard", "Copiado al Portapapeles" );
    es.put( "ViewSpecialTypeInfotext", "Visión general de las vistas, para el arreglo libre" );
    es.put( "ExportSheetWordTT", "Establecer tamaño de papel (solo se aplica a Exportar a Word sin plantilla propia)" );
    es.put( "ExportTemplateWordTT", "Usar su propio documento de Word como plantilla (actualizar lista usando el botón de abajo)" );
    es.put( "ExportTemplateExcelTT", "Usar su propio documento de Excel como plantilla (actualizar lista usando el botón de abajo)" );
    es.put( "Collocate", "Colocar" );
    es.put( "L_ADDITION_HEADER_NEEDS_TEXT", "Un encabezado necesita un título, por favor ingrese el título" );
    es.put( "Spanish", "Español" );
    es.put( "L_PATH_NEEDED", "Por favor, especifique la ruta en la que se almacenará la aplicación" );
    es.put( "LoadExistingDirectory", "Cargar archivo existente en el directorio" );
    es.put( "ProjectCannotOpenFile", "No se puede abrir la aplicación" );
    es.put( "ProjectCannotOpenFileInfo", "Para abrir una aplicación mediante arrastrar y soltar:"
            + "\n\nSuelte un directorio que contenga una sola aplicación en la ventana de la aplicación" );
    es.put( "MacAbout", "Acerca de %1%" );
    es.put( "MacPreferences", "Preferencias" );
    es.put( "MacQuit", "Salir de %1%" );
    es.put( "MacShowAll", "Mostrar todos" );
    es.put( "MacHideAll", "Ocultar otros" );
    es.put( "MacHideApplication", "Ocultar %1%" );
    es.put( "ShowPathDirectory", "Directorio" );
    es.put( "ShowPathFile", "Archivo" );
    es.put( "MacSelectDirectory", "Elegir directorio: MacOS necesita la selección del directorio que\n"
            + "contendrá los archivos de la aplicación" );
    es.put( "L_FILENAME_WITHOUT_PATH",
            "El nombre de archivo no puede contener información de ruta, introduzca sólo el nombre de archivo" );
    es.put( "MacEnterFilename", "(opcional) Especifique el nombre de archivo de la aplicación. "
            + "Por favor, cree sólo una aplicación para un directorio" );
    es.put( "InfotextStorageOfUploads", "(Las subidas/archivos adjuntos se almacenarán como archivos en el subdirectorio \"uploads\")" );
    es.put( "HelpCenterOnline", "Centro de ayuda (Online)" );
    es.put( "MacPreferencesNotAvailable",
            "Por favor, cree una aplicación primero, con esta entrada de menú se cambian las preferencias de una aplicación" );
    es.put( "ExportFilename", "Archivo" );
    es.put( "ExportDirectory", "Directorio" );
    es.put( "ExportChangeDirectory", "Cambiar directorio de exportación" );
    es.put( "ExportFileOverwrite", "sobrescribir, si existe" );
    es.put( "ExportDirectoryTemp", "Temp-Directorio" );
    es.put( "ExportFilenameAuto", "Predeterminado" );
    es.put( "ExportDirectoryNeeded", "Selección pendiente" );
    es.put( "ExportFilenameEditTT", "Ajustar el nombre de archivo para la exportación de archivos" );
    es.put( "ExportDirectoryEditTT", "Ajustar el directorio de destino para la exportación de archivos" );
    es.put( "ExportDirectorySelectTT", "Seleccionar el directorio de destino para la exportación de archivos" );
    es.put( "AddOwnData", "Añadir datos propios" );
    es.put( "AddNewContentStorageInformationAdd",
            "Agrega una nueva tabla y formulario a la aplicación %1%, Ubicación de almacenamiento: %2%" );
    es.put( "AddNewContentStorageInformationNew",
            "Agrega una nueva tabla y formulario en una aplicación recién creada, Ubicación de almacenamiento: %1%" );
    es.put( "ViewsInConfiguration", "Vistas" );
    es.put( "ConfigForViewsInfo", "Aplique la configuración a vistas específicas o a todos si no hay nada seleccionado" );
    es.put( "NoDelete", "No elimine" );
    es.put( "L_FIND_DUPLICATES", "Encontrar duplicados" );
    es.put( "FindDuplicates", "Encontrar duplicados" );
    es.put( "FindDuplicatesIncludeEmpty", "Considere valores vacíos" );
    es.put( "Duplicates", "Duplicados" );
    es.put( "NoDuplicates", "Sin duplicados" );
    es.put( "SqlMsSqlDeprectated", "Por favor, utilice otra base de datos que el soporte para esta base de datos terminará pronto" );
    es.put( "L_COLUMN", "Columna" );
    es.put( "FindDuplicatesInfo", "Los duplicados encontrados se marcan en la tabla" );
    es.put( "ColorMagenta", "Magenta" );
    es.put( "ErrorSaveRecord", "Se ha producido un error al guardar la entrada: %1%" );
    }

  }
