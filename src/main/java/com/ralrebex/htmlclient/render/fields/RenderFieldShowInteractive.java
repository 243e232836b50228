/*
 * Writes a field value into an element that already exists on the page. It tries an interactive
 * form first, such as file links, image previews, file lists or web links, then the read-only
 * element from RenderFieldShow, and finally plain display text. The filenames-only flag of the
 * render context turns off file previews in both renderers.
 */
package com.ralrebex.htmlclient.render.fields;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.data.render.RenderContext;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.dataclasses.base.FieldData;
import com.ralrebex.htmlclient.fields.FileListHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;

import java.util.List;

import org.jdom2.Content;

public class RenderFieldShowInteractive implements IRenderField {

  /**
   * Render into an existing element
   *
   * Try to render field as interactive element (that is embedded in the element)
   *
   * @param ln
   *
   * @param element must be present in the page
   * @param fieldData
   * @param value
   * @param maxWidth
   * @param maxHeight
   * @param typeName
   * @param renderOptions
   * @param renderContext
   * @param interactive whether interactive elements should be rendered
   */
  public static void applyValue(L.Ln ln, XElement element, FieldData fieldData, String value,
      String maxWidth, String maxHeight, String typeName, RenderOptions renderOptions,
      RenderContext renderContext, boolean interactive) {

    if (fieldData != null) {
      FieldDefinition fieldDefinition = fieldData.getFieldDefinition();

      if (interactive) {
        XElement elementInteractive = getInteractiveElement(ln, fieldDefinition, typeName, value,
            maxWidth, maxHeight, renderOptions, renderContext);

        if (elementInteractive != null) {
          element.addContent(elementInteractive);
          return;
        }
      }

      // When there is no render context, images are rendered. A filenames-only context makes
      // getDisplayElement return null for file fields, so the names end up as text below.
      boolean renderImage = (renderContext == null) ? true : !renderContext.getFilenamesOnly();

      XElement elementFromRenderer = RenderFieldShow.getDisplayElement(ln, typeName,
        fieldDefinition, value, renderOptions, maxWidth, maxHeight, renderImage);

      if (elementFromRenderer != null) {
        element.addContent(elementFromRenderer);
        return;
      }
    }

    // A null value with no element adds nothing to the target element.
    if (value != null) {

      FieldDefinition definition = fieldData != null ? fieldData.getFieldDefinition() : null;
      // Passing no page context means the "_type_attributes" lookup in getDisplayValue is skipped
      // here.
      value = RenderFieldShow.getDisplayValue(definition, value, ln, null, false);

      if (value != null && value.contains("\n")) {
        List<Content> content = HtmlUtils.newlinesToBrTags(value);
        element.addContent(content);
      }
      else {
        try {
          element.setText(value);
        } catch (Exception e) {
          element.setText("##Not available##");
          Log.warning("Cannot set value for element", e.getMessage());
        }
      }
    }
  }

  /**
   * Render one field value as element, and interactive fields as interactive elements
   *
   * @param ln
   * @param fieldDefinition
   * @param typeName
   * @param value
   * @param maxWidth
   * @param maxHeight
   * @param renderOptions
   * @param renderContext
   * @return the element constructed
   */
  private static XElement getInteractiveElement(L.Ln ln, FieldDefinition fieldDefinition, String typeName, String value,
      String maxWidth, String maxHeight, RenderOptions renderOptions, RenderContext renderContext) {

    // Returns null whenever no interactive form applies, so applyValue moves on to the read-only
    // renderer.
    if (fieldDefinition == null) {
      return null;
    }

    // file field with preview, can link to file
    if (fieldDefinition.isFileField()) {

      // For file and file list fields, a null renderContext means files are rendered.
      if (renderContext != null && renderContext.getFilenamesOnly()) {
        return null;
      }

      FileFieldDefinition fileField = (FileFieldDefinition) fieldDefinition;

      // For a non-null file value, renderOptions must be non-null, because the thumbnail flag is
      // read from it. A null value leaves this branch and reaches the link check below.
      if (value != null) {

        boolean isImage = FileUtils.isImageFile(value);
        String filePath = null;

        if (isImage) {
          filePath = EnvironmentUtils.getFullImagePath(value, typeName, renderOptions.isThumbnail());
        }
        else {
          filePath = EnvironmentUtils.getFullFilePath(value, typeName);
          // In the rich client, the file path is turned into an absolute links path by UrlUtils
          // before the link is built.
          if (Environment.isRichClient()) {
            filePath = UrlUtils.createAbsoluteLinksPath(filePath);
          }
        }

        LinkHtml link = null;

        // The field's size limits fill in only the sizes the caller left null. The image is
        // wrapped in a link to its own path and uses that path as its title.
        if (isImage) {
          if (maxWidth == null) {
            maxWidth = fileField.getMaxWidth();
          }
          if (maxHeight == null) {
            maxHeight = fileField.getMaxHeight();
          }

          ImgHtml img = new ImgHtml(filePath);
          img.setTitle(filePath);
          img.setMaxWidth(maxWidth);
          img.setMaxHeight(maxHeight);

          link = new LinkHtml(img.getElement(), filePath);
        }
        else {
          link = new LinkHtml(value, filePath);
        }

        link.setInNewWindow(true);

        return link.getElement();
      }
    }
    else if (fieldDefinition.isFileListField()) {

      // In filenames-only mode, the separated names are shown one per line as text, with no file
      // controls.
      if (renderContext != null && renderContext.getFilenamesOnly()) {
        String valueVisual = StringUtils.joinNewline(StringUtils.splitByVertLine(value));
        Span span = new Span();
        HtmlUtils.applyText(span, valueVisual);
        return span.getElement();
      }

      FileListHtml fileList = new FileListHtml(ln, null, value);
      return fileList.getElement();
    }

    // Link fields open in a new window, using the value as both text and target. Script-scheme
    // values are not linked and give null.
    if (fieldDefinition.isLinkField() && !isScriptLink(value)) {

      LinkHtml link = new LinkHtml(value, value);
      link.setInNewWindow(true);

      return link.getElement();
    }

    return null;
  }

  /**
   * Uses the same normalisation as RenderFieldShow: characters at or below space are dropped, the
   * rest is lowercased, and the result is checked for the javascript: and vbscript: prefixes.
   */
  private static boolean isScriptLink(String value) {
    if (value == null) {
      return false;
    }
    StringBuilder normalized = new StringBuilder();
    for (char c : value.toCharArray()) {
      if (c > ' ') {
        normalized.append(Character.toLowerCase(c));
      }
    }
    String result = normalized.toString();
    return result.startsWith("javascript:") || result.startsWith("vbscript:");
  }

}
