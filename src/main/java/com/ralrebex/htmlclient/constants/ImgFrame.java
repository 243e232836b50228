/*
 * Holds string constants naming image files under resources/img/frame/, each built by joining the
 * shared DIR prefix with a file name or with a design subfolder plus file name. No method here
 * reads or resolves these paths. They are plain relative strings that other code passes on to
 * whatever loads or links the image. Every field is a static final String set from a constant
 * expression, so each is a compile-time constant. Classes that use one keep the joined text, so
 * they must be rebuilt after a value here changes.
 */
package com.ralrebex.htmlclient.constants;

public class ImgFrame {

	/**
	 * Ends in a slash, so each join below needs no separator; without it BELL would read
	 * resources/img/framebell.svg instead of resources/img/frame/bell.svg. The path has no leading
	 * slash, so it is relative.
	 */
	public static final String DIR = "resources/img/frame/";

	public static final String BELL = DIR + "bell.svg";
	public static final String BELL_CONFIG = DIR + "bell_config.svg";
	public static final String BELL_DARK = DIR + "bell_dark.svg";
	public static final String CONFIGURE_SMALL = DIR + "configure_small.svg";
	public static final String CONFIGURE_SMALL_BLACK = DIR + "configure_small_black.svg";
	/**
	 * Names follow the path: the subfolder and file name are upper-cased, with slashes and hyphens
	 * turned into underscores, so design_responsive/bell.svg becomes DESIGN_RESPONSIVE_BELL. Each
	 * design_* subfolder repeats file names found directly under DIR, giving one variant per
	 * design.
	 */
	public static final String DESIGN_RESPONSIVE_BELL = DIR + "design_responsive/bell.svg";
	public static final String DESIGN_RESPONSIVE_BELL_CONFIG = DIR + "design_responsive/bell_config.svg";
	public static final String DESIGN_RESPONSIVE_BELL_DARK = DIR + "design_responsive/bell_dark.svg";
	public static final String DESIGN_RESPONSIVE_ICON_SETTINGS = DIR + "design_responsive/icon-settings.svg";
	public static final String DESIGN_SIDEMENU_BELL = DIR + "design_sidemenu/bell.svg";
	public static final String DESIGN_SIDEMENU_BELL_CONFIG = DIR + "design_sidemenu/bell_config.svg";
	public static final String DESIGN_SIDEMENU_BELL_DARK = DIR + "design_sidemenu/bell_dark.svg";
	public static final String DESIGN_SIDEMENU_CONFIGURE_SMALL = DIR + "design_sidemenu/configure_small.svg";
	public static final String DESIGN_SIDEMENU_ICON_SEARCH_DARK = DIR + "design_sidemenu/icon-search-dark.svg";
	public static final String DESIGN_SIDEMENU_ICON_SEARCH = DIR + "design_sidemenu/icon-search.svg";
	public static final String DESIGN_SIDEMENU_ICON_SETTINGS = DIR + "design_sidemenu/icon-settings.svg";
	public static final String DESIGN_SIMPLE_BELL = DIR + "design_simple/bell.svg";
	public static final String DESIGN_SIMPLE_BELL_CONFIG = DIR + "design_simple/bell_config.svg";
	public static final String DESIGN_SIMPLE_BELL_DARK = DIR + "design_simple/bell_dark.svg";
	public static final String DESIGN_SIMPLE_CONFIGURE_SMALL = DIR + "design_simple/configure_small.svg";
	public static final String DESIGN_SIMPLE_ICON_SEARCH_DARK = DIR + "design_simple/icon-search-dark.svg";
	public static final String DESIGN_SIMPLE_ICON_SEARCH = DIR + "design_simple/icon-search.svg";
	public static final String DESIGN_SIMPLE_ICON_SETTINGS = DIR + "design_simple/icon-settings.svg";
	public static final String DESIGN_STRAIGHT_BELL_CONFIG = DIR + "design_straight/bell_config.svg";
	public static final String DESIGN_STRAIGHT_BELL_DARK = DIR + "design_straight/bell_dark.svg";
	public static final String DESIGN_STRAIGHT_CONFIGURE_SMALL = DIR + "design_straight/configure_small.svg";
	public static final String DESIGN_STRAIGHT_ICON_SEARCH = DIR + "design_straight/icon-search.svg";
	public static final String DESIGN_STRAIGHT_ICON_SETTINGS = DIR + "design_straight/icon-settings.svg";
	public static final String DESIGN_STRAIGHT2_BELL_CONFIG = DIR + "design_straight2/bell_config.svg";
	public static final String DESIGN_STRAIGHT2_BELL_DARK = DIR + "design_straight2/bell_dark.svg";
	public static final String DESIGN_STRAIGHT2_CONFIGURE_SMALL = DIR + "design_straight2/configure_small.svg";
	public static final String DESIGN_STRAIGHT2_ICON_SEARCH_DARK = DIR + "design_straight2/icon-search-dark.svg";
	public static final String DESIGN_STRAIGHT2_ICON_SEARCH = DIR + "design_straight2/icon-search.svg";
	public static final String DESIGN_STRAIGHT2_ICON_SETTINGS = DIR + "design_straight2/icon-settings.svg";
	public static final String ICON_PROJECTDATA_BLACK = DIR + "icon-projectdata-black.svg";
	/**
	 * This file name mixes a hyphen and an underscore (icon-projectdata_white.svg), unlike its
	 * black partner, so the file name cannot be rebuilt from the constant name alone.
	 */
	public static final String ICON_PROJECTDATA_WHITE = DIR + "icon-projectdata_white.svg";
	public static final String ICON_SEARCH_DARK = DIR + "icon-search-dark.svg";
	public static final String ICON_SEARCH = DIR + "icon-search.svg";
	public static final String ICON_SETTINGS_BLACK = DIR + "icon-settings-black.svg";
	public static final String ICON_SETTINGS = DIR + "icon-settings.svg";
	public static final String LOGO_COLOR = DIR + "logo_color.svg";
	public static final String LOGO_GRAY = DIR + "logo_gray.svg";
	public static final String LOGO_GRAY_DARK = DIR + "logo_gray_dark.svg";
	public static final String LOGO_WHITE = DIR + "logo_white.svg";
	public static final String USER = DIR + "user.svg";
	public static final String USER_GRAY = DIR + "user_gray.svg";
	public static final String WARNING = DIR + "warning.svg";
}
