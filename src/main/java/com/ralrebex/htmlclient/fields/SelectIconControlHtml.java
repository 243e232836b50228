/*
 * Builds an icon picker form control as a DOM tree: a preview of the current icon with a reset
 * button, a name label and a filter box, then a row of recently used icons, a scrollable grid of
 * the available icons, and a hidden field holding the value under the field name. Every icon
 * button and the reset button carry a group attribute equal to the field name and a value
 * attribute that starts with _img_, and getElement makes sure the select_icon.js script is added
 * for them. The icon file names come from a cache shared by the whole class. setRecentIconsUsed
 * has to be called before getElement for the recent row to show anything.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.misc.IconsInIconControl;
import com.ralrebex.htmlclient.misc.Js;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectIconControlHtml extends FormElement implements IHasElement, IEditField {

  /**
   * Cache of icon file names shared by every instance; it is read and filled only inside the block
   * in getListOfIcons that is synchronized on the class.
   */
  private static List<String> listOfIcons = new LinkedList<>();

  private L.Ln ln;
  private HtmlContent target;
  private String name;
  private String value;
  private String subdir;
  /**
   * This is the control's own list, refilled by setRecentIconsUsed; it is empty by default, so the
   * recent row then renders as an empty div.
   */
  private List<String> recentIconsUsed = new ArrayList<>();
  private boolean compactMode = false;

  public SelectIconControlHtml(L.Ln ln, HtmlContent target, String name, String value,
                               String subdir, boolean compactMode) {

    this.ln = ln;
    this.target = target;
    this.name = name;
    this.value = value;
    this.subdir = subdir;
    this.compactMode = compactMode;
  }

  @Override
  public XElement getElement() {
    Div div = new Div();
    div.setClassName("icon-selection-control");

    // The directory is resources/ plus subdir under the installation dir; createButtonForImage
    // builds image paths with the same resources/ plus subdir prefix.
    File directory = Environment.getInstallationDirSubDir("resources/" + subdir);

    Div selectedArea = createIconSelectedPanel();
    div.addElement(selectedArea);

    Div recentIcons = createRecentIconsPanel();
    div.addElement(recentIcons);

    Div iconsArea = getFloatIcons(directory);
    if (iconsArea != null) {
      div.addElement(iconsArea);
    }

    HiddenFieldHtml hiddenField = new HiddenFieldHtml(name, value);
    div.addElement(hiddenField);

    HtmlContent.ensureJsFileAdded(target, "controls/select_icon.js", null, div);

    return div;
  }

  private Div getFloatIcons(File directory) {
    // This local list shadows the static cache and is the copy that getListOfIcons returns.
    List<String> listOfIcons = getListOfIcons(directory);

    Div iconsDiv = createIconPanel(listOfIcons);

    // Compact mode only shrinks the scroll box, to 200x120 px instead of 300x180 px; the icons are
    // the same.
    if (compactMode) {
      iconsDiv.setStyle("overflow: auto; width: 200px; height: 120px;");
    } else {
      iconsDiv.setStyle("overflow: auto; width: 300px; height: 180px;");
    }

    return iconsDiv;
  }

  private List<String> getListOfIcons(File directory) {
    synchronized (SelectIconControlHtml.class) {
      // The cache is filled only while it is empty, so the first call decides its content and
      // later calls with another directory get the same names. If the directory does not exist and
      // the environment is not web, the cache stays empty and the next call reads again.
      if (listOfIcons.isEmpty()) {
        Log.debug("Reading icons in directory", directory.getAbsolutePath());

        if (directory.exists()) {
          File[] files = directory.listFiles(getFilenameFilter());
          for (int i = 0; i < files.length; i++) {
            File file = files[i];
            listOfIcons.add(file.getName());
          }
        }

        // In the web environment the names from IconsInIconControl.icons are appended after the
        // files found on disk.
        if (Environment.isWeb()) {
          listOfIcons.addAll(IconsInIconControl.icons);
        }
      }

      // A copy is returned so callers iterate outside the lock and cannot change the shared cache.
      return new ArrayList<>(listOfIcons);
    }
  }

  private FilenameFilter getFilenameFilter() {
    FilenameFilter filter = new FilenameFilter() {

      @Override
      public boolean accept(File dir, String filename) {
        return FileUtils.isImageFile(filename);
      }
    };
    return filter;
  }

  private Div createIconSelectedPanel() {

    Div div = new Div();

    String fullPath = null;
    if (value != null) {
      fullPath = "resources/" + subdir + "/" + value;
    }

    Div imgDiv = new Div();
    imgDiv.setStyle("padding: 0.5em; width: 18px; height: 16px; float: left; background-color: #eee;");

    ImgHtml img = new ImgHtml(fullPath);
    img.setId(N.getFieldPartName(name, "ICON_IMAGE_PREVIEW"));
    imgDiv.addElement(img);

    div.addElement(imgDiv);

    div.addElement(createButtonResetIcon());

    Div optionsDiv = createOptionsDiv();
    div.addElement(optionsDiv);

    return div;
  }

  private Div createOptionsDiv() {
    Div optionsDiv = new Div();
    optionsDiv.setStyle("display: inline-block; width: 240px; text-align: right;");

    optionsDiv.addElement(createNameInfo());
    optionsDiv.addElement(createNameFilter());

    return optionsDiv;
  }

  private Div createRecentIconsPanel() {
    Div div = new Div();
    div.setStyle("height: 30px; clear: both; padding-top: 4px;");

    for (String iconFile : recentIconsUsed) {
      ButtonDef button = createButtonForImage(iconFile);
      div.addElement(button);
    }

    return div;
  }

  private Div createIconPanel(List<String> listOfIcons) {
    Div div = new Div();
    div.setClassName("_resize_element_enabled");

    for (String icon : listOfIcons) {
      ButtonDef button = createButtonForImage(icon);
      div.addElement(button);
    }

    return div;
  }

  private ButtonDef createButtonResetIcon() {
    ButtonDef buttonDelete = new ButtonDef(0, null, "resources/img/common/delete-black-smaller.svg", null);
    // The reset button's value is the bare _img_ prefix with no file name, while image buttons
    // append their file name to it, and both use the same group.
    buttonDelete.getExtraAttributes().add("value", "_img_");
    buttonDelete.getExtraAttributes().add("group", name);
    buttonDelete.setClassname(StringUtils.joinSpace("icon-selection-button", "icon-reset-selection"));
    return buttonDelete;
  }

  private Span createNameInfo() {
    Span span = new Span();
    span.setClassName("icon-selection-name");

    // The label shows the file name without its ending, e.g. star.png becomes star; if
    // getFilenameWithEnding gives no first part, the whole value is shown. An empty or missing
    // value gives a non-breaking space instead of empty text.
    if (StringUtils.isValue(value)) {
      Pair<String, String> filenameWithEnding = FileUtils.getFilenameWithEnding(value);
      String noEnding = value;
      if (filenameWithEnding.getFirst() != null) {
        noEnding = filenameWithEnding.getFirst();
      }
      span.setText(noEnding);
    } else {
      span.setText("\u00a0");
    }
    return span;
  }

  private TextFieldHtml createNameFilter() {
    TextFieldHtml field = new TextFieldHtml(null, null, 3);
    field.setTitle(L.get(ln, "Filter"));
    field.addClass(StringUtils.joinSpace("form_field_default_compact", "_resize_field_disabled"));
    // Each input calls selectIconApplyFilter and each key release calls selectIconUsedFiltered,
    // both with the field and the event.
    field.addCustomAttribute("oninput", Js.getCall("selectIconApplyFilter", Js.JsString.JQ_THIS, Js.JsString.get(
        "event")));
    field.addCustomAttribute("onkeyup", Js.getCall("selectIconUsedFiltered", Js.JsString.JQ_THIS, Js.JsString.get(
        "event")));
    return field;
  }

  private ButtonDef createButtonForImage(String filename) {
    String fullPath = "resources/" + subdir + "/" + filename;

    ButtonDef button = new ButtonDef(0, null, fullPath, null);
    // Example: subdir icons and file star.png give the image path resources/icons/star.png and the
    // value _img_star.png.
    button.getExtraAttributes().add("value", "_img_" + filename);
    button.setClassname("icon-selection-button");
    button.getExtraAttributes().add("group", name);

    return button;
  }

  /**
   * Copies the given names into the control's own list, replacing earlier ones, so later changes
   * to the caller's list have no effect here.
   */
  public void setRecentIconsUsed(List<String> recentIconsUsed) {
    this.recentIconsUsed.clear();
    this.recentIconsUsed.addAll(recentIconsUsed);
  }

}
