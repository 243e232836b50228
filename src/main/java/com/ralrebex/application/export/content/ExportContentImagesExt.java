/*
 * Holds an ordered list of image definitions plus optional text as export content; addImage
 * appends images, setText sets the text, and toString prints both.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.application.export.definitions.ExportImageDef;

import java.util.ArrayList;
import java.util.List;

/**
 * Images and Texts, extended version
 * 
 */
public class ExportContentImagesExt implements IExportContent {

	/**
	 * Kept in insertion order; getImageDefs returns this same list, so callers can change it
	 * directly.
	 */
	private List<ExportImageDef> imageDefs;

	// optional text
	private String text;
	
	/**
	 * Constructor
	 */
	public ExportContentImagesExt() {
		this.imageDefs = new ArrayList<>();
	}

	public void addImage(String filename, int width, int height) {
		imageDefs.add(new ExportImageDef(filename, width, height));
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public List<ExportImageDef> getImageDefs() {
		return imageDefs;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		
		sb.append("ExportContentImagesExt [imageDefs=");
		
		int i = 0;
		for (ExportImageDef imageDef : imageDefs) {
			// A newline goes between entries but not before the first, so two images print as "
			// a\n b".
			if (i > 0) {
				sb.append("\n");
			}
			sb.append(" " + imageDef);
			i++;
		}
		
		sb.append(", text=");
		// Text that was never set prints as null.
		sb.append(text);
		
		sb.append("]");
		
		return sb.toString();
	}
	
}
