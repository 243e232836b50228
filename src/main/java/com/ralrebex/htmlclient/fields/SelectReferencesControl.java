/*
 * Builds a form control for choosing references: an add button, a selection area with a close
 * button, a search field and optional user and record-type panels, and a listing of the currently
 * chosen references. Browser scripts named in the onclick and oninput attributes drive the
 * control, and the search field passes a select_reference content URL with the searched types and
 * a %FIND% placeholder. The chosen references travel in a hidden field, one
 * ReferencePersistence.asJson string per line. addUsers and addTypesSelectable must be called
 * before getElement, because the areas are built only from what they have collected.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.application.command.Command;
import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.reference.Reference;
import com.ralrebex.data.reference.ReferencePersistence;
import com.ralrebex.data.reference.ReferenceRenderer;
import com.ralrebex.data.rights.RightPersistence;
import com.ralrebex.data.rights.User;
import com.ralrebex.htmlclient.controls.ButtonsListAreaHtml;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.button.ButtonImgHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.ContentTool;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Field control for selecting References
 */
public class SelectReferencesControl extends FormElement implements IHasElement, IEditField {

  public static final String CLASS_CONTROL = "reference_control";
  private static final String CLASS_SELECT_AREA = "reference_select_area";
  private static final String CLASS_SELECTION_AREA = "reference_selection_area";
  private static final String CLASS_RECORDS_AREA = "reference_select_records";
  private static final String CLASS_USERS_AREA = "reference_select_users";
  private static final String CLASS_REFERENCE_ITEM = "reference_item";

  private static final String CLASS_FIELD_FILTER = "reference_filter_field";

  public static final String JS_ITEM_SELECTED = "referenceItemSelected";

  private static final String JS_UPDATE_RESULT = "referenceUpdateResult";
  private static final String JS_ITEM_REMOVE = "referenceItemRemove";

  private L.Ln ln;

  /**
   * Stays null until addUsers runs; null means no users panel, and user references are then
   * rendered with a null user list.
   */
  private List<User> users;
  private List<String> typeNamesSearched = new ArrayList<>();

  /**
   * Sent to the browser in the mode attribute; it becomes multiple when null is passed.
   */
  private String selectionMode;
  private List<Reference> references;

  public SelectReferencesControl(L.Ln ln, String attributeName, String selectionMode, List<Reference> references) {
    this.ln = ln;
    this.name = attributeName;
    this.selectionMode = selectionMode;
    this.references = references;

    if (this.selectionMode == null) {
      this.selectionMode = "multiple";
    }
  }

  public void addUsers() {
    // Reads all users through readUsersAll with a null argument, replacing any earlier list.
    users = RightPersistence.readUsersAll(null);
  }

  public void addTypesSelectable(Collection<String> types) {
    // Types accumulate across calls, and duplicates are kept.
    typeNamesSearched.addAll(types);
  }

  @Override
  public XElement getElement() {

    Div control = new Div();

    control.setAttribute("attribute", N.removeFormFieldMarker(name));
    control.setAttribute("mode", selectionMode);

    configure(control, CLASS_CONTROL);

    // Each onclick string ends with return false so the click does not also perform the browser's
    // default action.
    String openRefListJs = Js.getCall("referenceAddButton", Js.JsString.JQ_THIS) + "return false;";

    // button to add a reference
    ButtonImgHtml button = new ButtonImgHtml(null, null, "resources/img/controls/link-symbol.svg", openRefListJs);
    button.setStyle("padding: 6px 12px 6px 2px; margin-bottom: 3px;");
    button.setClassButtonBorderlessSmall();
    button.setImageClassName("svg_icon_16");
    control.addElement(button);

    Div selectionArea = getSelectionArea();
    control.addElement(selectionArea);

    Div itemsListing = getItemsListingArea();
    control.addElement(itemsListing);

    return control;
  }

  private Div getSelectionArea() {

    Div area = new Div();
    area.setClassName(CLASS_SELECT_AREA);

    String finishedJs = Js.getCall("referenceFinishedButton", Js.JsString.JQ_THIS) + "return false;";

    ButtonHtml button = new ButtonHtml("\u00a0x\u00a0");
    button.getExtraAttribute().setOnClick(finishedJs);
    button.getStyleAttributes().addClass("button_borderless_small");
    area.addElement(button);

    String typesStr = StringUtils.joinWithComma(typeNamesSearched);
    // The URL carries the types joined with commas, e.g. Task,Note, and the literal %FIND% as the
    // find parameter; it is handed unchanged to referenceUpdateResult on every input.
    String contentUrl = ContentTool.getContentRequestString("select_reference", (String) null, "types", typesStr,
        "find", "%FIND%");

    String onInputJs = Js.getCall(JS_UPDATE_RESULT, Js.JsString.JQ_THIS, contentUrl);

    TextFieldHtml input = new TextFieldHtml(null, null, 12);
    input.setTitle(L.get(ln, "ReferenceFindTT"));
    input.addClass(CLASS_FIELD_FILTER);
    input.addCustomAttribute("oninput", onInputJs);

    area.addElement(input);

    InfotextHtml infotext = new InfotextHtml(L.get(ln, "ReferenceFindLengthInfo"));
    infotext.setStyle("display: none;");
    infotext.setClassName("reference_select_infotext");
    area.addElement(infotext);

    if (users != null) {
      Div usersArea = getUsersArea();
      area.addElement(usersArea);
    }

    // The record area is an empty div carrying the attribute name, and it is added only when at
    // least one type was registered.
    if (!typeNamesSearched.isEmpty()) {
      Div typesArea = getTypesArea();
      area.addElement(typesArea);
    }

    return area;
  }

  private Div getItemsListingArea() {

    Div area = new Div();
    area.setClassName(CLASS_SELECTION_AREA);

    addReferencesSelection(area);

    return area;
  }

  private void addReferencesSelection(Div area) {

    StringBuilder sb = new StringBuilder();

    // A null list gives no items and an empty hidden field.
    if (references != null) {
      for (Reference reference : references) {
        // The indicator marks the item div and is also the argument that the remove script
        // receives.
        String indicator = reference.getIndicator();

        Div item = new Div();
        item.setClassName(CLASS_REFERENCE_ITEM);
        item.setAttribute("indicator", indicator);

        if (reference.isUserReference()) {
          ImgHtml img = new ImgHtml("resources/img/frame/user_gray.svg");
          item.addElement(img);
        }

        String text = reference.getDisplayText();

        // For user references the shown text is rendered from the users read by addUsers, not from
        // the reference's own display text.
        if (reference.isUserReference()) {
          text = ReferenceRenderer.renderUserDisplayText(users, reference.getToId());
        }

        Span span = new Span(text);
        item.addElement(span);

        String removeJs = Js.getCall(JS_ITEM_REMOVE, Js.JsString.JQ_THIS, indicator) + "return false;";

        ButtonHtml button = new ButtonHtml("x");
        button.setClass("button_borderless_small");
        button.setTypeButton();
        button.getExtraAttribute().setOnClick(removeJs);
        item.addElement(button);

        area.addElement(item);

        // Entries are separated by newlines with none before the first, e.g. two references give
        // json1, a newline, then json2.
        if (sb.length() > 0) {
          sb.append("\n");
        }

        sb.append(ReferencePersistence.asJson(reference));
      }
    }

    HiddenFieldHtml hiddenField = new HiddenFieldHtml(name, sb.toString());
    area.addElement(hiddenField);
  }

  private Div getUsersArea() {

    Div area = new Div();
    area.setClassName(CLASS_USERS_AREA);

    ButtonsListAreaHtml userButtons = new ButtonsListAreaHtml();
    userButtons.setCustomClassName("reference_users_list");

    // With at most five users every button is visible from the start; with six or more all of them
    // start hidden, e.g. 6 users give 6 hidden buttons.
    boolean showUsersOnOpen = users.size() <= 5;

    for (User user : users) {

      String label = ReferenceRenderer.renderUserDisplayText(user);
      // The label goes into a JavaScript call string, so an escaped copy is used there.
      String jsLabel = JsUtil.escapeForJsString(label);

      // The call passes the escaped label, the _users marker, the user id and true to
      // referenceItemSelected.
      String addJs = Js.getCall(JS_ITEM_SELECTED, Js.JsString.JQ_THIS, jsLabel, "_users", user.getId(), true)
          + "return false;";
      Command command = new Command(addJs);

      AreaButton areaButton = userButtons.addButton(label, null, command);
      areaButton.setImage("resources/img/frame/user_gray.svg");

      if (!showUsersOnOpen) {
        areaButton.getStyleAttributes().setStyleDisplayNone();
      }
    }

    area.addElement(userButtons);

    return area;
  }

  private Div getTypesArea() {

    Div area = new Div();
    area.setClassName(CLASS_RECORDS_AREA);

    area.setAttribute("attribute", N.removeFormFieldMarker(name));

    return area;
  }

}
