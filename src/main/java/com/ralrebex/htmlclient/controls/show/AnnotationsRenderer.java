/*
 * Turns item annotations into HTML. renderAnnotations first calls applyOrder, then passes each
 * annotation to renderAnnotation and appends each non-null result to one HtmlContent.
 * renderAnnotation chooses the markup by type: a colour span for COLOR, a FloatoverInformation for
 * COMMENT, an icon image for ICON and a styled span for LABEL. Any other type yields null and is
 * left out.
 */
package com.ralrebex.htmlclient.controls.show;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.constant.ImgBasicConstants;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

public class AnnotationsRenderer {

	public static HtmlContent renderAnnotations(ItemAnnotations annotations, long id, boolean includeColor) {
		
		HtmlContent content = new HtmlContent();
		
		// Null annotations give an empty HtmlContent, never null.
		if (annotations == null) {
			return content;
		}
		
		// applyOrder runs before the loop, so elements are appended in the order it leaves.
		annotations.applyOrder();
		
		for (ItemAnnotation annotation : annotations.getAnnotations()) {
			
			// includeColor affects COLOR annotations only; the other types are always passed to
			// renderAnnotation.
			if (annotation.isType(AnnotationType.COLOR) && ! includeColor) {
				continue;
			}
			
			IHasElement element = renderAnnotation(annotation, id);
			if (element != null) {
				content.addElement(element.getElement());
			}
		}
		
		return content;
	}

	public static IHasElement renderAnnotation(ItemAnnotation annotation, long id) {
		
		if (annotation.isType(AnnotationType.COLOR)) {
			String colorCss = annotation.getColorCss();
			Span span = new Span();
			span.setClassName(StringUtils.joinSpace("item-annotation-color", colorCss));
			// The non-breaking space gives the colour span text content.
			span.setText("\u00a0");
			
			return span;
			
		} else if (annotation.isType(AnnotationType.COMMENT)) {
			
			FloatoverInformation floatover = new FloatoverInformation(null, annotation.getComment());
			// id is read only here: an id of -1 shows the comment through the title attribute
			// instead of a floating div.
			if (id == -1) {
				floatover.setUseTitle();
			}
			
			return floatover;
			
		} else if (annotation.isType(AnnotationType.ICON)) {
			
			ImgHtml img = new ImgHtml(ImgBasicConstants.getIcon(annotation.getIcon()));
			img.setClassString("pixel_icon_16 annotation-icon");
			img.setTitle(annotation.getComment());
			
			return img;
			
		} else if (annotation.isType(AnnotationType.LABEL)) {
			
			Span span = new Span();
			span.setText(annotation.getLabel());
			
			// A highlighting value of 3, for example, gives the class string "item-annotation-area
			// row-color-3".
			String highlightCss = null;
			if (annotation.getHighlighting() != null) {
				highlightCss = "row-color-" + annotation.getHighlighting();
			}
			
			span.setClassName(StringUtils.joinSpace("item-annotation-area", highlightCss));
			
			return span;
			
		} else {
			
			return null;
		}
	}
	
}
