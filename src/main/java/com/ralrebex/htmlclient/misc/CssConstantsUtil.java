/*
 * Marks a button for inverse coloring by storing its normal image and a derived "-inverse" image
 * name as extra attributes and adding a CSS class.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.htmlclient.button.ButtonDef;

public class CssConstantsUtil {

	/**
	 * Make button inverse colored
	 * 
	 * @param button
	 * @param imagePath
	 */
	public static void applyInverse(ButtonDef button, String imagePath) {

		String imageInverse = getImageInverse(imagePath);

		button.getExtraAttributes().add("button_img", imagePath);
		button.getExtraAttributes().add("button_inverse", imageInverse);

		button.addExtraClassName("button_inverse");
	}

	private static String getImageInverse(String imageName) {

		if (imageName.contains("-inverse")) {
			return imageName;
		}

		// <name>-inverse.<extension>
		int index = imageName.lastIndexOf(".");
		// The name needs a dot: "logo.png" gives "logo-inverse.png", while a name without a dot
		// makes lastIndexOf return -1 and substring throw.
		return imageName.substring(0, index) + "-inverse" + imageName.substring(index);
	}

}
