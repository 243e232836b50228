/*
 * Renders stored field values for read-only display, either as DOM elements or as plain display
 * text. getDisplayElement picks a rendering by field kind and returns null when the kind has no
 * special form. createCell tries that first and otherwise turns the value into display text
 * through getDisplayValue before building a plain cell with createCellBasicsOnly. File values in
 * cells go through renderImages, and getDisplayValue maps stored keys to their display labels,
 * including multi-line and multi-select values.
 */
package com.ralrebex.htmlclient.render.fields;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.context.PageContext;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.interfaces.IHasKeyBasedValues;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.PairUtil;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.ValuesRenderUtil;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.data.types.fields.IconFieldDefinition;
import com.ralrebex.data.types.fields.ImageSelectDefinition;
import com.ralrebex.data.types.fields.LabelSelectDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.TextPatternDefinition;
import com.ralrebex.data.types.fields.helpers.LabelConfig;
import com.ralrebex.dataclasses.table.TableValue;
import com.ralrebex.htmlclient.controls.custom.CheckboxImageHtml;
import com.ralrebex.htmlclient.fields.PointsSelectionHtml;
import com.ralrebex.htmlclient.fields.SelectImageControl;
import com.ralrebex.htmlclient.fields.create.FieldValuesUtil;
import com.ralrebex.htmlclient.fields.texts.TextListHtml;
import com.ralrebex.htmlclient.fields.texts.TextListItem;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.misc.FileShowTool;
import com.ralrebex.htmlclient.render.LabelRenderer;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Content;

public class RenderFieldShow implements IRenderField {

  /**
   * Returns null whenever a field kind has no special element, so callers can fall back to text.
   * Kinds without a return in the first chain reach the text-pattern and text checks further down.
   */
  public static XElement getDisplayElement(L.Ln ln, String typeName, FieldDefinition fieldDefinition,
      String value, RenderOptions renderOptions, String maxWidth, String maxHeight, boolean renderImage) {
    if (fieldDefinition == null) {
      return null;
    }

    if (fieldDefinition.isPointsSelection()) {
      PointsSelectionDefinition pointsDef = (PointsSelectionDefinition) fieldDefinition;

      // The value is passed through unchanged, and editing is switched off right after
      // construction. An invisible control yields null, not an empty element.
      PointsSelectionHtml pointsSelection = new PointsSelectionHtml(
        null,
        pointsDef.getName(),
        pointsDef.getFixedValues(),
        pointsDef.getPointType(),
        pointsDef.getPointColor(),
        pointsDef.getFromValue(),
        pointsDef.getToValue(),
        pointsDef.getStepSize(),
        pointsDef.getShowAllPoints(),
        value,
        false
      );

      pointsSelection.setSupportsEditing(false);
      pointsSelection.setRenderOptions(renderOptions);

      if (pointsSelection.isInvisible()) {
        return null;
      }

      return pointsSelection.getElement();
    }
    else if (fieldDefinition.isCheckboxField()) {
      BooleanFieldDefinition booleanDef = (BooleanFieldDefinition) fieldDefinition;
      // Other checkbox variants have no element here and fall through to the checks after this
      // chain.
      if (booleanDef.getVariant() == BooleanFieldDefinition.Variant.GREEN_CHECK) {
        boolean checked = false;
        // Only the exact strings "[x]" and "true" count as checked. Null, "false" or any other
        // text renders unchecked.
        if ("[x]".equals(value) || "true".equals(value)) {
          checked = true;
        }

        CheckboxImageHtml checkbox = new CheckboxImageHtml(
          checked,
          "resources/img/controls_custom/check_checked.svg",
          "resources/img/controls_custom/check_unchecked.svg"
        );
        return checkbox.getElement();
      }
    }
    else if (fieldDefinition.isFileField()) {
      // createCell passes renderImage false together with null renderOptions, so this return comes
      // before renderOptions is read further down.
      if (!renderImage) {
        return null;
      }

      FileFieldDefinition fileField = (FileFieldDefinition) fieldDefinition;

      if (value != null) {
        boolean isImage = FileUtils.isImageFile(value);

        if (isImage) {
          // In thumbnail mode the field's own size limits are not applied, and only sizes given by
          // the caller are used.
          if (!renderOptions.isThumbnail()) {
            if (maxWidth == null) {
              maxWidth = fileField.getMaxWidth();
            }
            if (maxHeight == null) {
              maxHeight = fileField.getMaxHeight();
            }
          }

          ImgHtml img = FileShowTool.getImageRenderedNoPath(value, typeName, true);
          img.setMaxWidth(maxWidth);
          img.setMaxHeight(maxHeight);
          img.setClassString("image");

          if (renderOptions.isDragImageDisabled()) {
            FileShowTool.setDragDisabled(img);
          }

          applyImageInformation(img, value);

          return img.getElement();
        }
      }
      // A null value or a non-image file name yields no element.
      return null;
    }
    else if (fieldDefinition.isIconField()) {
      IconFieldDefinition def = (IconFieldDefinition) fieldDefinition;

      // Blank values and a lone non-breaking space count as empty. Otherwise the value is a file
      // name inside the icon directory; for example icondir "icons" and value "star.png" give
      // resources/icons/star.png.
      if (!StringUtils.isNotAValue(value) && !"\u00A0".equals(value)) {
        ImgHtml img = new ImgHtml("resources/" + def.getIcondir() + "/" + value);
        return img.getElement();
      }
      return null;
    }
    else if (fieldDefinition.isTextList()) {
      TextListHtml textList = new TextListHtml(value);
      Div divContent = new Div();

      List<TextListItem> items = textList.getItems();

      // i counts the items, so that a line break is placed between items but not before the first
      // one.
      int i = 0;
      for (TextListItem item : items) {

        Div divItem = new Div();
        String title = item.getTitle();
        String text = item.getText();

        // The title is shown in bold on its own line only when it is non-empty. The text follows
        // with its newlines turned into br tags.
        if (title != null && !title.isEmpty()) {
          divItem.addElement(new Span(title).setStyle("font-weight: bold;"));
          divItem.addElement(new Br());
        }
        List<Content> content = HtmlUtils.newlinesToBrTags(text);
        divItem.addAllContent(content);

        if (i != 0) {
          divContent.addElement(new Br());
        }
        divContent.addElement(divItem);

        i++;
      }

      return divContent;
    }
    else if (fieldDefinition.isImageSelect()) {
      Div div = new Div();
      div.setClassName("select_image_display");
      ImageSelectDefinition casted = (ImageSelectDefinition) fieldDefinition;
      String imageCss = casted.getImageCss();
      // An empty CSS string is treated as no style, so images get no style attribute.
      if (imageCss != null && imageCss.isEmpty()) {
        imageCss = null;
      }

      List<String> values = StringUtils.splitByComma(value);
      boolean hasContent = false;
      for (String selectedValue : values) {
        // Comma-split parts that are blank or a lone non-breaking space are skipped. If every part
        // is skipped, the div gets a non-breaking space as its text.
        boolean hasValue = StringUtils.isValue(selectedValue) && !"\u00A0".equals(selectedValue);
        if (!hasValue) {
          continue;
        }
        String imagePath = SelectImageControl.getFilePath(ln, null, selectedValue);

        ImgHtml img = new ImgHtml(imagePath);
        if (imageCss != null) {
          img.setStyle(imageCss);
        }
        div.addElement(img);
        hasContent = true;
      }

      if (!hasContent) {
        div.setText("\u00A0");
      }

      return div;
    }
    else if (fieldDefinition.isLabelSelect()) {
      Div div = new Div();
      div.setClassName("select_label_display");

      LabelSelectDefinition casted = (LabelSelectDefinition) fieldDefinition;

      List<String> values = StringUtils.splitByComma(value);
      List<LabelConfig> labelConfigs = casted.getLabelConfigs();

      boolean hasContent = false;
      // The loop runs over the configured labels, not over the value, so labels appear in
      // definition order, value entries without a matching config are ignored, and a repeated
      // entry still gives one label.
      for (LabelConfig config : labelConfigs) {
        String configValue = config.getValue();
        if (!values.contains(configValue)) {
          continue;
        }

        Div rendered = LabelRenderer.render(config);
        div.addElement(rendered);
        hasContent = true;
      }

      if (!hasContent) {
        div.setText("\u00A0");
      }

      return div;
    }

    if (fieldDefinition.isTextPattern()) {
      TextPatternDefinition textPattern = (TextPatternDefinition) fieldDefinition;
      // Both the link text and its target are the raw value. A script-scheme value skips the link
      // and ends in the null return below.
      if (textPattern.getAsLink() && !isScriptLink(value)) {
        LinkHtml link = new LinkHtml(value, value);
        return link.getElement();
      }
    }
    else if (fieldDefinition.isText()) {
      // Shows the definition's fixed text and style. The stored value is not used.
      Span span = new Span();
      TextDefinition text = (TextDefinition) fieldDefinition;
      span.setStyle(text.getStyleString());
      span.setText(text.getText());
      return span;
    }

    return null;
  }

  /**
   * Tries a special element first. The null render options and the false renderImage flag mean
   * file fields never become images here, so they fall through to the text path.
   */
  public static CellHtml createCell(L.Ln ln, FieldDefinition fieldDefinition, Long id,
      TableValue valueData, String typeName, RenderOptions renderOptions, PageContext pageContext) {

    XElement element = getDisplayElement(ln, typeName, fieldDefinition, valueData.getValue(), null, null, null, false);
    if (element != null) {
      CellHtml cell = new CellHtml(element);

      applyDefaultInfo(cell, valueData, renderOptions);

      return cell;
    }

    // This overwrites the value held by valueData with its display text, and the caller sees that
    // change. The fallback cell is built from a Record that has only the id, with links off and no
    // width.
    valueData.setValue(getDisplayValue(fieldDefinition, valueData.getValue(), ln, pageContext, false));
    return createCellBasicsOnly(ln, null, new Record().setId(id), false,
        valueData, typeName, null, null, false, renderOptions);
  }

  public static CellHtml createCellBasicsOnly(L.Ln ln, Command contextCommand, Record record, boolean isFirstLine,
      TableValue value, String typeName,
      String hrefPattern, String onclickPattern, boolean useLinks, RenderOptions renderOptions) {

    // The link branch runs only when the caller enables links and the value is marked as a link.
    // In that case the file branch is skipped, even for a file value.
    boolean isLink = value.isAsLink();
    boolean isFile = value.isFile();

    CellHtml cell = null;
    if (useLinks && isLink) {
      // The href pattern takes precedence over the onclick pattern, and both are filled in from
      // the record. Without either pattern the cell opens the record through a SHOW_RECORD command
      // combined with the context command.
      if (hrefPattern != null) { // use pattern
        String href = record.getFilledPattern(ln, hrefPattern, null);
        cell = new CellHtml(value.getValue());
        cell.setHref(href);
      }
      else if (onclickPattern != null) { // use pattern
        String onclick = record.getFilledPattern(ln, onclickPattern, null);

        // Values with newlines use the HTML form, so their line breaks survive inside the
        // clickable cell.
        if (HtmlUtils.hasNewlines(value.getValue())) {
          cell = new CellHtml(value.getValueAsHtml(), onclick);
        }
        else {
          cell = new CellHtml(value.getValue(), onclick);
        }
      }
      else { // normal record link
        Command command = new Command(CommandPath.SHOW_RECORD).setId(typeName, record.getId());
        Command fullCommand = Command.createCombination(contextCommand, command);
        cell = new CellHtml(value.getValueAsHtml(), fullCommand);
      }
    }
    else if (isFile) {
      cell = new CellHtml();
      String filenamesStr = value.getValue();
      List<IHasElement> contents = renderImages(filenamesStr, typeName, renderOptions);
      for (IHasElement content : contents) {
        cell.addContent(content.getElement());
      }
    }

    // Reached for plain values, and also when the link branch builds no cell. Multiline columns
    // from the render options get br tags; everything else becomes a single text cell.
    if (cell == null) {
      String attributeName = value.getAttributeName();
      String valueStr = value.getValue();
      if (renderOptions != null && renderOptions.getMultilineColumns().contains(attributeName)) {
        cell = new CellHtml();
        cell.addAllContent(HtmlUtils.newlinesToBrTags(valueStr));
      }
      else {
        cell = new CellHtml(valueStr);
      }

      // The width is set only on the first line, and only when the value carries a width.
      if ((value.getWidth() != null) && isFirstLine) {
        cell.setWidth(value.getWidth());
      }
    }

    // Runs for every cell, including link and file cells.
    applyDefaultInfo(cell, value, renderOptions);

    return cell;
  }

  /**
   * Renders the images and file names of a file value
   *
   * @param filenamesStr
   * @param typeName
   * @param renderOptions
   * @return
   */
  public static List<IHasElement> renderImages(String filenamesStr, String typeName, RenderOptions renderOptions) {
    // The file names are split by StringUtils.splitByVertLine. Exactly one image file becomes a
    // bare image. Any other mix goes into one shared nowrap div, with non-image names as text
    // spans.
    List<String> filenames = StringUtils.splitByVertLine(filenamesStr);

    Div div = null;
    List<IHasElement> contents = new ArrayList<>();

    int imagesShown = 0;
    for (String filename : filenames) {

      boolean isImage = FileUtils.isImageFile(filename);

      if (isImage && filenames.size() == 1) { // single image

        // div is not needed
        ImgHtml img = FileShowTool.getImageRenderedNoPath(filename, typeName, true);
        applyRenderOptions(img, renderOptions);

        applyImageInformation(img, filename);
        contents.add(img);
      }
      else { // several files or a single non-image file

        // The div is created lazily and added to the result once, so every later file lands in the
        // same div.
        if (div == null) {
          div = new Div();
          div.setStyle("white-space: nowrap;");
          contents.add(div);
        }

        if (!isImage) {
          Span span = new Span(filename);
          div.addElement(span);
          // Non-image names do not count toward the image limit.
          continue;
        }

        ImgHtml img = FileShowTool.getImageRenderedNoPath(filename, typeName, true);
        applyRenderOptions(img, renderOptions);
        applyImageInformation(img, filename);
        div.addElement(img);

        imagesShown++;

        // At most eight images are shown in the div; for example, ten image names show the first
        // eight and drop the rest.
        if (imagesShown >= 8) {
          break;
        }
      }
    }

    return contents;
  }

  private static void applyDefaultInfo(CellHtml cell, TableValue value, RenderOptions renderOptions) {
    if (value.hasBackgroundColor()) {
      // setStyle sets the cell's style to the background colour CSS. The top-align option adds a
      // CSS class instead of a style.
      cell.setStyle(value.getBackgroundColorCss());
    }
    if (renderOptions != null && renderOptions.isTextAlignTop()) {
      cell.addClassString("table-cell-top");
    }
  }

  /**
   * Every image gets the "image" class plus either the height class from the options or
   * image_in_table when none is given.
   */
  private static void applyRenderOptions(ImgHtml img, RenderOptions renderOptions) {
    String imgClassname = null;
    if (renderOptions != null) {
      imgClassname = renderOptions.getImageHeightsCssClass();
    }
    if (imgClassname == null) {
      // default class
      imgClassname = "image_in_table";
    }
    img.setClassString("image " + imgClassname);
    if (renderOptions != null && renderOptions.isDragImageDisabled()) {
      FileShowTool.setDragDisabled(img);
    }
  }

  private static void applyImageInformation(ImgHtml img, String filename) {
    // Stores the raw file name on the image as a "filename" attribute.
    img.getExtraAttributes().add("filename", filename);
  }

  /**
   * Drops every character at or below the space character and lowercases the rest before testing
   * the scheme. For example, " Java Script:x" becomes "javascript:x" and counts as a script link.
   * Null is never one.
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

  /**
   * Render the display value of a field attribute
   *
   * @param fieldDefinition
   * @param value
   * @param ln
   * @param pageContext
   * @param applyMultipleValues whether the value could be multiselect
   * @return
   */
  public static String getDisplayValue(FieldDefinition fieldDefinition, String value, L.Ln ln,
      PageContext pageContext, boolean applyMultipleValues) {

    // Only fields with key-based values are translated. All other values are returned unchanged.
    if (!(fieldDefinition instanceof IHasKeyBasedValues)) {
      return value;
    }

    // get values from classes
    if (pageContext != null) {
      if (fieldDefinition.isSelectionList()) {
        SelectionListDefinition list = (SelectionListDefinition) fieldDefinition;
        String key = list.getKey();
        // The "_type_attributes" list is resolved from the page context. When the value is not
        // among its keys, the code falls through to the generic lookup below.
        if ("_type_attributes".equals(key)) {
          List<Pair<String, String>> listValues =
              FieldValuesUtil.getContentValues(key, pageContext, ln);
          Pair<String, String> found = PairUtil.getByKey(listValues, value);
          if (found != null) {
            return found.getSecond();
          }
        }
      }
    }

    IHasKeyBasedValues keyBased = (IHasKeyBasedValues) fieldDefinition;

    // Each line is mapped on its own, and a line with no display value keeps its raw text. For
    // example, "a\nzz" with only "a" mapped to "Alpha" gives "Alpha\nzz".
    if (StringUtils.containsNewlines(value)) {
      List<String> lines = StringUtils.splitByLine(value);
      for (int i = 0; i < lines.size(); i++) {
        String line = lines.get(i);
        String displayValue = keyBased.getDisplayValue(line);
        if (displayValue != null) {
          lines.set(i, displayValue);
        }
      }
      return StringUtils.joinNewline(lines);
    }
    else if (applyMultipleValues) {
      return ValuesRenderUtil.getMultiselectDisplayValue(value, keyBased, null);
    }
    else {
      String displayValue = keyBased.getDisplayValue(value);
      // An unknown key shows as its raw value. Translation applies only on this single-value path,
      // and only when a language is given.
      if (displayValue == null) {
        return value;
      }

      if (fieldDefinition.isTranslated() && ln != null) {
        return L.getForPlaceholder(ln, displayValue);
      }

      return displayValue;
    }
  }

}
