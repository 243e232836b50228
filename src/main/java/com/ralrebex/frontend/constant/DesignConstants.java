/*
 * Names the UI designs as string identifiers and groups them into lists for design-specific icon
 * and system-info handling. It also builds image paths, which can depend on the current design.
 * The static block fills DESIGNS_AVAILABLE with design identifiers paired with a second string.
 * FLAT1, FLAT2, ORANGE, MINIMAL_BG and STRAIGHT2 are not among them.
 */
package com.ralrebex.frontend.constant;

import com.ralrebex.common.misc.Pair;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignConstants {

	private static final String IMG_PATH = "resources/img/";

	public static final String DESIGN_FLAT1 = "design_flat1";

	public static final String DESIGN_FLAT2 = "design_flat2";

	public static final String DESIGN_ORANGE = "design_orange";

	public static final String DESIGN_DEFAULT = "design_default";

	public static final String DESIGN_MINIMAL_BG = "design_minimal_bg";

	public static final String DESIGN_SIMPLE = "design_simple";

	public static final String DESIGN_SIDEMENU = "design_sidemenu";

	public static final String DESIGN_STRAIGHT = "design_straight";

	public static final String DESIGN_STRAIGHT2 = "design_straight2";

	public static final String DESIGN_RESPONSIVE = "design_responsive";

	/**
	 * Empty list, so a membership check on it is false for every design.
	 */
	public static final List<String> CUSTOM_MENU_ICONS_DESIGNS = Arrays.asList(new String[0]);

	public static final List<String> CUSTOM_ICON_CONTAINER_ICONS_DESIGNS = Arrays.asList(
		DESIGN_FLAT1,
		DESIGN_ORANGE
	);

	public static final List<String> CUSTOM_SYSTEMINFO_ICONS_DESIGNS = Arrays.asList(
		DESIGN_SIMPLE,
		DESIGN_SIDEMENU,
		DESIGN_STRAIGHT,
		DESIGN_STRAIGHT2,
		DESIGN_RESPONSIVE
	);

	public static final List<String> SYSTEMINFO_COMPACT_DESIGNS = Arrays.asList(
			DESIGN_STRAIGHT
	);

	/**
	 * Returns the image path, within a subdirectory of the current design if design specific
	 */
	public static String getAppImage(ContextHandler contextHandler, String subdir, String filename,
			boolean designSpecific) {
		if (designSpecific) {
			String design = contextHandler.getCurrentDesign();

			// With no current design the default design's subdirectory is used. For example,
			// subdir "icons" and file "a.svg" give resources/img/icons/design_default/a.svg.
			if (design == null) {
				design = DESIGN_DEFAULT;
			}
			return IMG_PATH + subdir + "/" + design + "/" + filename;
		} else {
			// Images that are not design specific skip the design level, for example
			// resources/img/icons/a.svg.
			return IMG_PATH + subdir + "/" + filename;
		}
	}

	/**
	 * Responsive design
	 */
	public static boolean isDesignResponsive(String design) {
		return DESIGN_RESPONSIVE.equals(design);
	}

	/**
	 * Design: Simple
	 */
	public static boolean isDesignSimple(String design) {
		return DESIGN_SIMPLE.equals(design);
	}

	/**
	 * Design: Sidemenu
	 */
	public static boolean isDesignSidemenu(String design) {
		return DESIGN_SIDEMENU.equals(design);
	}

	/**
	 * Design: Straight 1 or 2
	 */
	public static boolean isDesignStraight(String design) {
		// Both straight variants count, so design_straight2 is handled like design_straight.
		return DESIGN_STRAIGHT.equals(design) || DESIGN_STRAIGHT2.equals(design);
	}

	/**
	 * Public and mutable, filled once in the static block below. Its order is default, simple,
	 * straight, sidemenu, responsive.
	 */
	public static List<Pair<String, String>> DESIGNS_AVAILABLE = new ArrayList<Pair<String, String>>();

	static {
		DESIGNS_AVAILABLE.add(Pair.get(DESIGN_DEFAULT, "DesignDefault"));
		DESIGNS_AVAILABLE.add(Pair.get(DESIGN_SIMPLE, "DesignSimple"));
		DESIGNS_AVAILABLE.add(Pair.get(DESIGN_STRAIGHT, "DesignStraight"));
		DESIGNS_AVAILABLE.add(Pair.get(DESIGN_SIDEMENU, "DesignSidemenu"));
		DESIGNS_AVAILABLE.add(Pair.get(DESIGN_RESPONSIVE, "DesignResponsive"));
	}

}
