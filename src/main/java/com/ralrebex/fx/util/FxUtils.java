/*
 * Gathers JavaFX helpers for loading images, testing the Java version, saving and restoring stage
 * bounds, sizing to a screen, reading JavaScript object members and launching an executable.
 * Window bounds round-trip as a semicolon-separated x;y;width;height string stored under a caller
 * key in user data. Restoring checks the saved position against the visual bounds of the connected
 * screens. The screen-fitting code finds the screen that overlaps a window most and scales a
 * zoomed size down to fit it.
 */
package com.ralrebex.fx.util;

import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.IntegerUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.data.access.UserDataAccess;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.Rectangle2D;
import javafx.scene.image.Image;
import javafx.stage.Screen;
import javafx.stage.Stage;
import javafx.stage.Window;

import netscape.javascript.JSObject;

import org.apache.commons.lang3.SystemUtils;

public class FxUtils {

	/**
	 * Returns null when the file cannot be read; the stream is closed once the Image constructor
	 * has consumed it.
	 */
	public static Image readImageFromFile(File file) {

		try {
			try (InputStream is = FileUtils.getInputStream(file);) {

				return new Image(is);
			}
		} catch (IOException e) {
			Log.error("Error reading file", e);
		}

		return null;
	}

	/**
	 * Java 1.5 through 1.7 are rejected outright; otherwise the part after the underscore is
	 * parsed, so 1.8.0_60 yields 60 and returns true, while 1.8.0_31 yields 31 and returns false.
	 */
	public static boolean getJavaSupportsDialogs() {

		String javaVersion = SystemUtils.JAVA_VERSION;

		if (SystemUtils.IS_JAVA_1_5) {
			return false;
		}
		if (SystemUtils.IS_JAVA_1_6) {
			return false;
		}
		if (SystemUtils.IS_JAVA_1_7) {
			return false;
		}

		// 1.8.0_XXX
		String javaUpdateNumber = javaVersion.substring(javaVersion.indexOf("_") + 1);
		// Text that cannot be parsed maps to -1, which fails the comparison below.
		Integer parsed = IntegerUtil.parseInteger(javaUpdateNumber, -1);
		if (parsed != null) {
			if (parsed >= 40) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns true for Java 8 with an update number from 20 up to 39.
	 */
	public static boolean getJava8WithControlsFx() {

		String javaVersion = SystemUtils.JAVA_VERSION;

		if (SystemUtils.IS_JAVA_1_8) {

			// 1.8.0_XXX
			String javaUpdateNumber = javaVersion.substring(javaVersion.indexOf("_") + 1);
			Integer parsed = IntegerUtil.parseInteger(javaUpdateNumber, -1);
			if (parsed != null) {
				if (parsed >= 20) {
					if (parsed < 40) {
						return true;
					}
				}
			}
		}

		return false;
	}

	public static void storeWindowBounds(String key, Stage stage) {

		try {
			// Stored as e.g. "120.0;80.0;1024.0;768.0"; errors are only logged, so closing a
			// window never fails here.
			UserDataAccess.getInstance().setUserValue(null, key,
					"" + stage.getX() + ";" + stage.getY() + ";" + stage.getWidth() + ";" + stage.getHeight());
		} catch (Exception e) {
			Log.error("Error storing window size", e);
		}

	}

	public static void restoreWindowBounds(Stage stage, String key) {

		try {

			String sizeStr = null;

			// Values are read only while a project instance is current; otherwise nothing is
			// restored.
			if (ProjectsManager.hasCurrentInstance()) {
				sizeStr = UserDataAccess.getInstance().getUserValue(null, null, key);
			}

			if (sizeStr == null) {
				return;
			}

			String[] parts = sizeStr.split(";");

			// The location needs a positive x and a point inside some screen; a saved x of 0 or
			// less leaves the stage where it is.
			if (parts.length >= 2) {
				Double x = DoubleUtil.parseDouble(parts[0]);
				if (x != null) {
					if (x > 0) {
						restoreLocation(stage, Pair.get(DoubleUtil.parseDouble(parts[0]),
								DoubleUtil.parseDouble(parts[1])));
					}
				}
			}

			// Size is applied independently of location, so an off-screen position still restores
			// width and height.
			if (parts.length >= 4) {
				restoreSize(stage, Pair.get(DoubleUtil.parseDouble(parts[2]), DoubleUtil.parseDouble(parts[3])));
			}

		} catch (Exception e) {
			Log.error("Error reading window size", e);
		}

	}

	private static void restoreLocation(Stage stage, Pair<Double, Double> position) {

		// don't restore into non visible space
		if (!isInVisibleArea(position)) {
			return;
		}

		stage.setX(position.getFirst());
		stage.setY(position.getSecond());
	}

	private static void restoreSize(Stage stage, Pair<Double, Double> size) {
		stage.setWidth(size.getFirst());
		stage.setHeight(size.getSecond());
	}

	private static boolean isInVisibleArea(Pair<Double, Double> size) {

		Double x = size.getFirst();
		Double y = size.getSecond();

		// Only the top-left point is tested, against each screen's visual bounds, which exclude
		// task bars.
		for (Screen screen : Screen.getScreens()) {

			Rectangle2D visibleBounds = screen.getVisualBounds();

			boolean contains = visibleBounds.contains(x, y);

			if (contains) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Limit given size, multiplied by the zoom, to the size of the screen the
	 * window is mostly on.
	 */
	public static Pair<Integer, Integer> zoomSizeLimitToScreen(int width, int height, double zoom, Window window) {

		Rectangle2D rect = new Rectangle2D(window.getX(), window.getY(), window.getWidth(), window.getHeight());

		ObservableList<Screen> screensOfWindow = Screen.getScreensForRectangle(rect);
		// Returns null when the window lies on no screen, so callers must handle that.
		if (screensOfWindow.isEmpty()) {
			return null;
		}

		Screen firstScreen = getScreenBiggestIntersect(screensOfWindow, rect);

		Rectangle2D visualBounds = firstScreen.getVisualBounds();

		double screenWidth = visualBounds.getWidth();
		double screenHeight = visualBounds.getHeight();

		// Example: 1000 by 800 at zoom 1.5 gives 1500 by 1200. On a 1920 by 1040 visual area only
		// the height exceeds, so factorY is 1040/1200, about 0.867, and factorX defaults to 1. The
		// factor becomes about 0.767 and the result is about 1150 by 920.
		int widthTarget = (int) (zoom * width);
		int heightTarget = (int) (zoom * height);

		Double factorX = null;
		Double factorY = null;

		if (widthTarget > screenWidth) {
			factorX = screenWidth / widthTarget;
		}
		if (heightTarget > screenHeight) {
			factorY = screenHeight / heightTarget;
		}

		if (factorX != null || factorY != null) {
			if (factorX == null) {
				factorX = 1.;
			}
			if (factorY == null) {
				factorY = 1.;
			}
			// Subtracting 0.1 leaves a margin, so a size that is too large ends up noticeably
			// smaller than the screen rather than filling it exactly.
			double factor = Math.min(factorX, factorY) - 0.1;

			widthTarget = (int) (widthTarget * factor);
			heightTarget = (int) (heightTarget * factor);
		}

		return Pair.get(widthTarget, heightTarget);
	}

	private static Screen getScreenBiggestIntersect(ObservableList<Screen> screensOfWindow, Rectangle2D rectWindow) {

		double sizeUsed = 0;
		Screen screenUsed = null;
		for (Screen screen : screensOfWindow) {
			Rectangle2D bounds = screen.getVisualBounds();

			Rectangle2D intersectionArea = intersection(bounds, rectWindow);

			double intersectionSize = intersectionArea.getWidth() * intersectionArea.getHeight();
			// A strict comparison keeps the first screen on a tie; if all areas are zero, the
			// first listed screen is returned.
			if (intersectionSize > sizeUsed) {
				screenUsed = screen;
				sizeUsed = intersectionSize;
			}
		}

		if (screenUsed == null) {
			return screensOfWindow.get(0);
		}

		return screenUsed;
	}

	private static Rectangle2D intersection(Rectangle2D src1, Rectangle2D src2) {

		final double x1 = Math.max(src1.getMinX(), src2.getMinX());
		final double y1 = Math.max(src1.getMinY(), src2.getMinY());
		final double x2 = Math.min(src1.getMaxX(), src2.getMaxX());
		final double y2 = Math.min(src1.getMaxY(), src2.getMaxY());

		final double width = x2 - x1;
		final double height = y2 - y1;
		return new Rectangle2D(x1, y1, width, height);
	}

	public static Map<String, String> getValuesFromJsObject(JSObject jsObject, List<String> names) {

		Map<String, String> settings = new HashMap<String, String>();
		for (String name : names) {
			Object object = jsObject.getMember(name);
			// String concatenation turns a null member into the text "null" instead of leaving the
			// key out.
			settings.put(name, "" + object);
		}

		return settings;
	}

	public static void runNewInstance() {

		File installDir = Environment.getInstallationDir();

		// Matches names ending in .exe regardless of case.
		File[] files = installDir.listFiles(new FilenameFilter() {

			@Override
			public boolean accept(File dir, String name) {
				name = name.toLowerCase();
				if (name.endsWith(".exe")) {
					return true;
				}
				return false;
			}
		});

		// The array is null when the installation directory cannot be listed; in that case and
		// when nothing matches, nothing is launched.
		if (files == null || files.length == 0) {
			return;
		}

		// Takes the first match; listFiles guarantees no ordering, so with several executables the
		// choice is not defined.
		String executableName = files[0].getName();
		File executable = new File(installDir, executableName);
		
		SystemUtil.runExe(executable);
	}
}
