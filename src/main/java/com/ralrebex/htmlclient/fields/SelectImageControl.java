/*
 * Renders a row or column of image buttons from (file name, label) pairs as a form control in
 * which the user marks one or several images. Each button calls the imageControlSelect script with
 * the single-selection flag, carries its file name in an image attribute, and starts with the
 * selected class when that name is in the selected list. A hidden field under the control's name
 * holds the selected names joined with commas. setIsSystemField and setImageCss take effect only
 * if called before getElement.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.ButtonImgHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Control with selection of an image, from a set of predefined selectable images.
 */
public class SelectImageControl extends FormElement implements IHasElement, IEditField {

  private static final String IMAGE_PATH = "resources/select/";
  private static final String IMAGE_PATH_SYSTEM = "resources/img/select/";
  private static final String CSS_CONTROL = "select_image_control";
  private static final String JS_SELECT = "imageControlSelect";

  private L.Ln ln;

  private String name;
  /**
   * The image definitions are copied into this list, while selected keeps the list the caller
   * passed in.
   */
  private List<Pair<String, String>> imagesDef = new ArrayList<>();
  private List<String> selected = new ArrayList<>();
  private boolean singleSelection;
  private boolean vertical;
  private boolean isSystemField = false;

  private String imageCss = null;

  public SelectImageControl(L.Ln ln, String name, List<Pair<String, String>> imagesDef, List<String> selected,
    boolean singleSelection, boolean vertical) {

    this.ln = ln;
    this.name = name;
    this.imagesDef.addAll(imagesDef);
    this.selected = selected;
    this.singleSelection = singleSelection;
    this.vertical = vertical;
  }

  public void setIsSystemField(boolean isSystemField) {
    this.isSystemField = isSystemField;
  }

  public void setImageCss(String imageCss) {
    this.imageCss = imageCss;
  }

  @Override
  public XElement getElement() {
    Div div = new Div();
    div.setAttribute("attribute", N.removeFormFieldMarker(name));

    configure(div, CSS_CONTROL);

    boolean first = true;
    for (Pair<String, String> imageDef : imagesDef) {

      // System fields take their images from resources/img/select/, all others from
      // resources/select/.
      String subdir = isSystemField ? IMAGE_PATH_SYSTEM : IMAGE_PATH;
      String image = imageDef.getFirst();
      String imagePath = getFilePath(ln, subdir, imageDef.getFirst());
      String label = imageDef.getSecond();

      // The trailing return false stops the browser's default click action after the script call.
      String selectJs = Js.getCall(JS_SELECT, Js.JsString.JQ_THIS, singleSelection) + "return false;";

      boolean isSelected = selected.contains(image);

      ButtonImgHtml button = new ButtonImgHtml(null, null, imagePath, selectJs);
      button.setClass(StringUtils.joinSpace("button_borderless", isSelected ? "selected" : null));
      button.setTitle(label);
      button.getExtraAttribute().add("image", image);

      if (imageCss != null) {
        button.setImageStyle(imageCss);
      }

      // In vertical mode a line break goes before every button except the first, so N images give
      // N-1 breaks.
      if (vertical && !first) {
        div.addElement(new Br());
      }
      div.addElement(button);
      first = false;
    }

    HiddenFieldHtml hiddenField = new HiddenFieldHtml(name, StringUtils.joinWithComma(selected));
    div.addElement(hiddenField);

    return div;
  }

  /**
   * Prefixes the file name with the subdir, which must end with a slash; a null subdir falls back
   * to resources/select/, e.g. (null, star.png) gives resources/select/star.png. The ln argument
   * does not affect the path.
   */
  public static String getFilePath(L.Ln ln, String subdir, String imageFilename) {
    if (subdir == null) {
      subdir = IMAGE_PATH;
    }

    return subdir + imageFilename;
  }

}
