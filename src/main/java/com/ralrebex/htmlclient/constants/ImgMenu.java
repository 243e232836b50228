/*
 * Holds relative paths to menu images and related files under resources/img/menu/, each made by
 * appending a file name, sometimes with a design subfolder, to DIR. The values are compile-time
 * constants, so callers keep the joined string and must be rebuilt when one changes. Many images
 * come as a plain and an -inverse pair. The design_flat1 and design_orange subfolders carry
 * matching file sets, so a variant can be chosen by switching to the constant with the same
 * suffix.
 */
package com.ralrebex.htmlclient.constants;

public class ImgMenu {

	/**
	 * The trailing slash keeps each join a valid path, so ADD becomes resources/img/menu/add.svg.
	 */
	public static final String DIR = "resources/img/menu/";

	public static final String ADD = DIR + "add.svg";
	/**
	 * An -inverse file maps to an _INVERSE constant: add_addition-inverse.svg becomes
	 * ADD_ADDITION_INVERSE, next to ADD_ADDITION for add_addition.svg.
	 */
	public static final String ADD_ADDITION_INVERSE = DIR + "add_addition-inverse.svg";
	public static final String ADD_ADDITION = DIR + "add_addition.svg";
	public static final String ADD_DIALOG = DIR + "add_dialog.svg";
	/**
	 * This class mixes SVG and PNG files, so the extension belongs to each value and is not
	 * implied by the constant name; ARROW_MOVE ends in .png while ADD ends in .svg.
	 */
	public static final String ARROW_MOVE = DIR + "arrow_move.png";
	public static final String BRICK_INVERSE = DIR + "brick-inverse.png";
	public static final String BRICK = DIR + "brick.png";
	public static final String CALENDAR_INVERSE = DIR + "calendar-inverse.png";
	public static final String CALENDAR = DIR + "calendar.png";
	public static final String CARDS_INVERSE = DIR + "cards-inverse.png";
	public static final String CARDS = DIR + "cards.png";
	public static final String CHART_INVERSE = DIR + "chart-inverse.png";
	public static final String CHART = DIR + "chart.png";
	public static final String CHECK = DIR + "check.svg";
	public static final String DELETE = DIR + "delete.svg";
	public static final String DELETE_UNDO = DIR + "delete_undo.svg";
	/**
	 * The design_default, design_sidemenu and design_simple subfolders each hold a more-dots.svg,
	 * so the three MORE_DOTS constants share a file name and differ only in folder.
	 */
	public static final String DESIGN_DEFAULT_MORE_DOTS = DIR + "design_default/more-dots.svg";
	/**
	 * The design_flat1 and design_orange subfolders share file names such as blocks1.png,
	 * check.png and table.png, with export.png listed only for design_flat1.
	 */
	public static final String DESIGN_FLAT1_BLOCKS1 = DIR + "design_flat1/blocks1.png";
	public static final String DESIGN_FLAT1_BLOCKS2 = DIR + "design_flat1/blocks2.png";
	public static final String DESIGN_FLAT1_CHECK = DIR + "design_flat1/check.png";
	public static final String DESIGN_FLAT1_EXPORT = DIR + "design_flat1/export.png";
	public static final String DESIGN_FLAT1_EYE = DIR + "design_flat1/eye.png";
	public static final String DESIGN_FLAT1_FILTER = DIR + "design_flat1/filter.png";
	public static final String DESIGN_FLAT1_GROUP = DIR + "design_flat1/group.png";
	/**
	 * This value names a text file, icon_colors.txt, not an image, although it sits among the
	 * image paths; design_orange has its own at DESIGN_ORANGE_ICON_COLORS.
	 */
	public static final String DESIGN_FLAT1_ICON_COLORS = DIR + "design_flat1/icon_colors.txt";
	public static final String DESIGN_FLAT1_IMPORT_EXPORT = DIR + "design_flat1/import_export.png";
	public static final String DESIGN_FLAT1_MAGNIFIER = DIR + "design_flat1/magnifier.png";
	public static final String DESIGN_FLAT1_SETTINGS = DIR + "design_flat1/settings.png";
	public static final String DESIGN_FLAT1_SORT = DIR + "design_flat1/sort.png";
	public static final String DESIGN_FLAT1_TABLE = DIR + "design_flat1/table.png";
	public static final String DESIGN_ORANGE_BLOCKS1 = DIR + "design_orange/blocks1.png";
	public static final String DESIGN_ORANGE_BLOCKS2 = DIR + "design_orange/blocks2.png";
	public static final String DESIGN_ORANGE_CHECK = DIR + "design_orange/check.png";
	public static final String DESIGN_ORANGE_EYE = DIR + "design_orange/eye.png";
	public static final String DESIGN_ORANGE_FILTER = DIR + "design_orange/filter.png";
	public static final String DESIGN_ORANGE_GROUP = DIR + "design_orange/group.png";
	public static final String DESIGN_ORANGE_ICON_COLORS = DIR + "design_orange/icon_colors.txt";
	public static final String DESIGN_ORANGE_IMPORT_EXPORT = DIR + "design_orange/import_export.png";
	public static final String DESIGN_ORANGE_MAGNIFIER = DIR + "design_orange/magnifier.png";
	public static final String DESIGN_ORANGE_SETTINGS = DIR + "design_orange/settings.png";
	public static final String DESIGN_ORANGE_SORT = DIR + "design_orange/sort.png";
	public static final String DESIGN_ORANGE_TABLE = DIR + "design_orange/table.png";
	public static final String DESIGN_SIDEMENU_MORE_DOTS = DIR + "design_sidemenu/more-dots.svg";
	public static final String DESIGN_SIMPLE_MORE_DOTS = DIR + "design_simple/more-dots.svg";
	public static final String DETAILS_INVERSE = DIR + "details-inverse.png";
	public static final String DETAILS = DIR + "details.png";
	public static final String DISK = DIR + "disk.png";
	public static final String EDIT = DIR + "edit.svg";
	public static final String EDIT_BLUE = DIR + "edit_blue.svg";
	public static final String EDIT_IN_TABLE = DIR + "edit_in_table.svg";
	/**
	 * Constant names keep every word of the file name in upper case, so
	 * edit_in_table_dialog_white.svg becomes EDIT_IN_TABLE_DIALOG_WHITE.
	 */
	public static final String EDIT_IN_TABLE_DIALOG_WHITE = DIR + "edit_in_table_dialog_white.svg";
	public static final String EDIT_IN_TABLE_WHITE = DIR + "edit_in_table_white.svg";
	public static final String ERASER = DIR + "eraser.png";
	public static final String FLEX_INVERSE = DIR + "flex-inverse.png";
	public static final String FLEX = DIR + "flex.png";
	public static final String HISTORY_BLACK = DIR + "history-black.svg";
	public static final String HISTORY = DIR + "history.svg";
	/**
	 * The icon- prefixed SVGs mostly come in plain and -inverse pairs, such as ICON_FILTER and
	 * ICON_FILTER_INVERSE; ICON_CONTAINERLIST, ICON_IMPORT_EXPORT and ICON_UPLOADS have no inverse
	 * here.
	 */
	public static final String ICON_ARROW_MORE_INVERSE = DIR + "icon-arrow-more-inverse.svg";
	public static final String ICON_ARROW_MORE = DIR + "icon-arrow-more.svg";
	public static final String ICON_CONTAINERLIST = DIR + "icon-containerlist.svg";
	public static final String ICON_FILTER_INVERSE = DIR + "icon-filter-inverse.svg";
	public static final String ICON_FILTER = DIR + "icon-filter.svg";
	public static final String ICON_GROUP_INVERSE = DIR + "icon-group-inverse.svg";
	public static final String ICON_GROUP = DIR + "icon-group.svg";
	/**
	 * ImgMenuext defines constants with the same names, ICON_IMPORT_EXPORT and ICON_UPLOADS, that
	 * point into resources/img/menuext/ instead, so the class a caller imports decides which file
	 * it gets.
	 */
	public static final String ICON_IMPORT_EXPORT = DIR + "icon-import-export.svg";
	public static final String ICON_MULTISELECT_INVERSE = DIR + "icon-multiselect-inverse.svg";
	public static final String ICON_MULTISELECT = DIR + "icon-multiselect.svg";
	public static final String ICON_OPTIONS_INVERSE = DIR + "icon-options-inverse.svg";
	public static final String ICON_OPTIONS = DIR + "icon-options.svg";
	public static final String ICON_SETTINGS_SIDEMENU_INVERSE = DIR + "icon-settings-sidemenu-inverse.svg";
	public static final String ICON_SETTINGS_SIDEMENU = DIR + "icon-settings-sidemenu.svg";
	public static final String ICON_SINGLESELECT_INVERSE = DIR + "icon-singleselect-inverse.svg";
	public static final String ICON_SINGLESELECT = DIR + "icon-singleselect.svg";
	public static final String ICON_SORT_INVERSE = DIR + "icon-sort-inverse.svg";
	public static final String ICON_SORT = DIR + "icon-sort.svg";
	public static final String ICON_UPLOADS = DIR + "icon-uploads.svg";
	public static final String ICON_VIEWS_INVERSE = DIR + "icon-views-inverse.svg";
	public static final String ICON_VIEWS = DIR + "icon-views.svg";
	public static final String LAYERS = DIR + "layers.png";
	/**
	 * LAYERS is a PNG while LAYERS_ADD and LAYERS_ADD_REMOVE are SVGs, so these related names do
	 * not share a format.
	 */
	public static final String LAYERS_ADD = DIR + "layers_add.svg";
	public static final String LAYERS_ADD_REMOVE = DIR + "layers_add_remove.svg";
	public static final String LINES_INVERSE = DIR + "lines-inverse.png";
	public static final String LINES = DIR + "lines.png";
	/**
	 * MINUS_WHITE is a PNG with a hyphenated name while MINUS is an SVG, so the two do not form a
	 * plain and -inverse pair like most others.
	 */
	public static final String MINUS_WHITE = DIR + "minus-white.png";
	public static final String MINUS = DIR + "minus.svg";
	public static final String OPEN = DIR + "open.svg";
	public static final String OVERLAP_INVERSE = DIR + "overlap-inverse.svg";
	public static final String OVERLAP = DIR + "overlap.svg";
	public static final String PAGE_WHITE = DIR + "page_white.png";
	public static final String PAGE_WHITE_DELETE = DIR + "page_white_delete.png";
	public static final String PAGE_WHITE_EDIT = DIR + "page_white_edit.png";
	public static final String PLUS = DIR + "plus.svg";
	public static final String RENAME = DIR + "rename.png";
	public static final String REVERT = DIR + "revert.svg";
	public static final String SCRIPTS_INVERSE = DIR + "scripts-inverse.svg";
	public static final String SCRIPTS = DIR + "scripts.svg";
	/**
	 * SCRIPTS_RUN pairs with SCRIPTS_RUN_INVERSE in the same way SCRIPTS pairs with
	 * SCRIPTS_INVERSE, all as SVG files.
	 */
	public static final String SCRIPTS_RUN_INVERSE = DIR + "scripts_run-inverse.svg";
	public static final String SCRIPTS_RUN = DIR + "scripts_run.svg";
	public static final String SQUARE_INVERSE = DIR + "square-inverse.png";
	public static final String SQUARE = DIR + "square.png";
	public static final String TABLE_INVERSE = DIR + "table-inverse.png";
	public static final String TABLE = DIR + "table.png";
	public static final String TEXT = DIR + "text.png";
	public static final String VERTICAL_INVERSE = DIR + "vertical-inverse.png";
	public static final String VERTICAL = DIR + "vertical.png";
}
