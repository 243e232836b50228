package com.ralrebex.htmlclient.controls.edit;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.data.filter.FilterUtils;
import com.ralrebex.data.filter.info.FilterDefInfo;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.fields.ButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.MultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListDefinition;
import com.ralrebex.data.types.fields.RadioButtonsSelectionDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionCheckboxesDefinition;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.constants.JsConstants;
import com.ralrebex.htmlclient.context.EditCtx;
import com.ralrebex.htmlclient.fields.create.EditFieldHtml;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.flyout.CmdItem;
import com.ralrebex.htmlclient.html.flyout.Flyout;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

/**
 * Filler contents for the filter
 */
public class FilterContentUtil
{

  private static String FLOAT_NAME_TEXT_OPERATORS = "_filter_text_operators";
  private static String FLOAT_NAME_SELECTION_OPERATORS = "_filter_selection_operators";
  private static String FLOAT_NAME_MULTI_SELECTION_OPERATORS = "_filter_multi_selection_operators";
  private static String FLOAT_NAME_DATE_OPERATORS = "_filter_date_operators";
  private static String FLOAT_NAME_DOUBLE_OPERATORS = "_filter_double_operators";
  private static String FLOAT_NAME_REFERENCE_OPERATORS = "_filter_reference_operators";

  private static String FLOAT_NAME_SIMPLE_OPERATORS = "_filter_simple_operators";

  public static HtmlContent getContent(
    L.Ln ln,
    FieldDefinition fieldDefinition,
    TypeAttribute attribute,
    List<FilterSettingDef> filterDef,
    EditCtx editCtxFilter)
  {
    HtmlContent result = null;

    boolean isDefaultContent = false;
    // The checks below are separate if-chains, not one chain. A later match overwrites an earlier
    // result, so the order of the blocks decides which rendering a field gets. A field that
    // matches nothing returns null.
    if (fieldDefinition.isTextField())
    {
      result = HtmlContent.create(createTextfieldContent(fieldDefinition, filterDef));
    }
    else if (fieldDefinition.isTextArea())
    {
      // The text area definition is cloned before its maximum size is set to 12 by 2, so the
      // field's own definition keeps its size outside the filter.
      TextAreaDefinition fieldDefAdapted = ((TextAreaDefinition) fieldDefinition).createClone();
      fieldDefAdapted.setMaximumSize(12, 2);
      result = HtmlContent.create(createTextfieldContent(fieldDefAdapted, filterDef));
    }

    if (fieldDefinition.isColorSelect())
    {
      isDefaultContent = true;
    }

    if (fieldDefinition.isSelectionList())
    {
      result = createSelectionListContent(fieldDefinition, attribute.getName(), filterDef);
    }
    else if (fieldDefinition.isRadioButtonsSelection())
    {
      // The clone keeps the vertical layout local to the filter; the type's radio button
      // definition stays horizontal if it was.
      RadioButtonsSelectionDefinition definitionClone =
        ((RadioButtonsSelectionDefinition) fieldDefinition).getClone();
      definitionClone.setHorizontal(false);
      result = createDefaultContent(ln, definitionClone, attribute.getName(), filterDef, editCtxFilter);
    }
    else if (fieldDefinition.isButtonsSelection())
    {
      ButtonsSelectionDefinition fieldDef = (ButtonsSelectionDefinition) fieldDefinition;
      // A buttons selection is shown as a vertical radio button list built from a cloned value
      // set. The filter never uses the original buttons definition.
      RadioButtonsSelectionDefinition buttonsSelectionDefinition =
        new RadioButtonsSelectionDefinition(fieldDef.getName(), fieldDef.getValuesSet().getClone());
      buttonsSelectionDefinition.setHorizontal(false);
      result = createDefaultContent(
        ln,
        buttonsSelectionDefinition,
        attribute.getName(),
        filterDef,
        editCtxFilter);
    }
    else if (fieldDefinition.isPointsSelection())
    {
      isDefaultContent = true;
    }

    if (fieldDefinition.isNumberField())
    {
      isDefaultContent = true;
    }

    // Multi-selection fields return at once, so none of the later blocks, including the default
    // and reference handling, apply to them.
    if (fieldDefinition.isMultiSelectionCheckboxes() || fieldDefinition.isMultiSelectionList())
    {
      return createMultiSelectionContent(fieldDefinition, filterDef);
    }

    if (fieldDefinition.isSlider())
    {
      isDefaultContent = true;
    }

    if (fieldDefinition.isDateField())
    {
      result = createDateContent(ln, fieldDefinition, filterDef);
    }
    else if (fieldDefinition.isSystemAutoDate())
    {
      result = createDateContent(ln, fieldDefinition, filterDef);
    }
    else if (fieldDefinition.isTimeField())
    {
      result = createTimeContent(ln, fieldDefinition, filterDef);
    }

    if (fieldDefinition.isCheckboxField())
    {
      result = createCheckboxContent(fieldDefinition, attribute.getName(), filterDef);
    }
    else if (fieldDefinition.isIconField())
    {
      isDefaultContent = true;
    }
    else if (fieldDefinition.isLinkField())
    {
      result = HtmlContent.create(createTextfieldContent(fieldDefinition, filterDef));
    }
    else if (fieldDefinition.isFileField())
    {
      // A file field is filtered through a plain text field named after the attribute. The file
      // field definition itself is not rendered.
      TextFieldDefinition textFieldDefinition =
        new TextFieldDefinition(attribute.getName());
      result = HtmlContent.create(createTextfieldContent(textFieldDefinition, filterDef));
    }

    if (fieldDefinition.isImageSelect() || fieldDefinition.isLabelSelect())
    {
      isDefaultContent = true;
    }

    // The default content is applied after all the type checks, so it replaces any result set
    // earlier for a field whose flag was raised.
    if (isDefaultContent)
    {
      result = createDefaultContent(ln, fieldDefinition, attribute.getName(), filterDef, editCtxFilter);
    }

    // This check runs last, so a reference field always gets the default edit field, whatever was
    // chosen above.
    if (fieldDefinition.isReferenceField())
    {
      result = createDefaultContent(ln, fieldDefinition, attribute.getName(), filterDef, editCtxFilter);
    }

    return result;
  }

  /**
   * Creates the icon element which opens the flyout menu with the operations choice
   *
   * @param jsCollector
   * @param fieldDefinition
   * @param attribute
   *
   * @return
   */
  public static HtmlContent getOperationElement(
    JsCollector jsCollector,
    FieldDefinition fieldDefinition,
    TypeAttribute attribute)
  {
    String attributeName = attribute.getName();

    // A color select is grouped with the text fields here, so it gets the text operator menu even
    // though getContent renders the default edit field for it.
    boolean isText =
      fieldDefinition.isTextField()
      || fieldDefinition.isTextArea()
      || fieldDefinition.isLinkField()
      || fieldDefinition.isColorSelect();
    boolean isFile =
      fieldDefinition.isFileField();
    boolean isMultiSelection =
      fieldDefinition.isMultiSelectionList()
      || fieldDefinition.isMultiSelectionCheckboxes();
    boolean isMultiSelectionImageLabels =
      (fieldDefinition.isImageSelect() || fieldDefinition.isLabelSelect());
    if (isText || isFile)
    {
      return HtmlContent.create(getModeButtonText(jsCollector, attributeName));
    }
    else
    {
      boolean isSelection =
        fieldDefinition.isSelectionList()
        || fieldDefinition.isRadioButtonsSelection()
        || fieldDefinition.isButtonsSelection();
      if (isSelection)
      {
        return HtmlContent.create(getModeButtonSelection(jsCollector, attributeName));
      }
      else if (isMultiSelection || isMultiSelectionImageLabels)
      {
        return HtmlContent.create(getModeButtonMultiSelection(jsCollector, attributeName));
      }
      else if (fieldDefinition.isReferenceField())
      {
        return HtmlContent.create(getModeButtonReference(jsCollector, attributeName));
      }
      else if (fieldDefinition.isDateField() || fieldDefinition.isSystemAutoDate())
      {
        return HtmlContent.create(getModeButtonDate(jsCollector, attributeName));
      }
      else if (fieldDefinition.isTimeField())
      {
        // Time fields share the date operator menu.
        return HtmlContent.create(getModeButtonDate(jsCollector, attributeName));
      }
      else if (fieldDefinition.isPointsSelection())
      {
        return HtmlContent.create(getModeDouble(jsCollector, attributeName));
      }
      else if (fieldDefinition.isSlider())
      {
        return HtmlContent.create(getModeDouble(jsCollector, attributeName));
      }
      else if (fieldDefinition.isNumberField())
      {
        return HtmlContent.create(getModeDouble(jsCollector, attributeName));
      }
      else if (fieldDefinition.isCheckboxField() || fieldDefinition.isIconField())
      {
        // Only checkbox fields pass their type as the button's category attribute; icon fields
        // pass none.
        String category = null;
        if (fieldDefinition.isCheckboxField())
        {
          category = fieldDefinition.getType();
        }
        return HtmlContent.create(getModeButtonSimple(jsCollector, attributeName, category));
      }
    }
    // Field types not listed here get no operation button.
    return null;
  }

  /**
   * Creates the content for the filter field with default html field.
   *
   * @param fieldDefinition
   * @param filterDefs
   *
   * @return
   */
  private static XElement createTextfieldContent(FieldDefinition fieldDefinition, List<FilterSettingDef> filterDefs)
  {
    // A null target is passed to EditFieldHtml, and only the element is kept from its result.
    String value = FilterUtils.getValueForSettings(filterDefs);

    EditCtx editCtx = new EditCtx();
    editCtx.setShowCompact(true);
    editCtx.setShowInfotext(false);
    return EditFieldHtml.getFieldElement(null, fieldDefinition, value, editCtx).getElement();
  }

  /**
   * Creates the content for a filter field using the default edit field.
   *
   * @param ln
   * @param fieldDefinition
   * @param filterDefs
   * @param editCtxFilter
   *
   * @return
   */
  private static HtmlContent createDefaultContent(
    L.Ln ln,
    FieldDefinition fieldDefinition,
    String attributeName,
    List<FilterSettingDef> filterDefs,
    EditCtx editCtxFilter)
  {

    String value = FilterUtils.getValueForSettings(filterDefs);
    EditCtx editCtx = new EditCtx();
    editCtx.setShowCompact(true);
    editCtx.setShowInfotext(false);
    // Recently used icons are carried over from the filter context, so editCtxFilter must not be
    // null.
    editCtx.getFieldUserSettings().setRecentIconsUsed(editCtxFilter.getFieldUserSettings().getRecentIconsUsed());
    // ln is only set when given, so a null ln leaves the EditCtx default in place.
    if (ln != null)
    {
      editCtx.setLn(ln);
    }
    return EditFieldHtml.getFieldElement(null, fieldDefinition, value, editCtx);
  }

  /**
   * Creates the content for the filter field which is a Selection-List.
   *
   * @param fieldDefinition
   * @param attributeName
   * @param filterDefs
   *
   * @return
   */
  private static HtmlContent createSelectionListContent(
    FieldDefinition fieldDefinition,
    String attributeName,
    List<FilterSettingDef> filterDefs)
  {

    HtmlContent html = new HtmlContent();
    String value = FilterUtils.getValueForSettings(filterDefs);

    XElement field =
      EditFieldHtml.getFieldElement(html, fieldDefinition, value, new EditCtx()).getElement();
    html.addElement(field);
    return html;
  }

  /**
   * Creates the content for the filter field which is a Multi-Selection-List.
   *
   * @param fieldDefinition
   * @param filterDefs
   * @return
   */
  private static HtmlContent createMultiSelectionContent(
    FieldDefinition fieldDefinition,
    List<FilterSettingDef> filterDefs)
  {

    HtmlContent html = new HtmlContent();
    // values and valuesSorted keep their null and false defaults unless the field is a multi
    // selection list or checkboxes, which are the only callers.
    List<Pair<String, String>> values = null;
    boolean valuesSorted = false;
    if (fieldDefinition.isMultiSelectionList())
    {
      MultiSelectionListDefinition multiSelectionListDefinition =
        (MultiSelectionListDefinition) fieldDefinition;
      valuesSorted = multiSelectionListDefinition.getValuesSorted();
      values = multiSelectionListDefinition.getFixedValues();
    }
    else if (fieldDefinition.isMultiSelectionCheckboxes())
    {
      MultiSelectionCheckboxesDefinition multiSelectionListDefinition =
        (MultiSelectionCheckboxesDefinition) fieldDefinition;
      valuesSorted = multiSelectionListDefinition.getValuesSorted();
      values = multiSelectionListDefinition.getFixedValues(null);
    }

    FieldDetailMultiSelectionCheckboxesDefinition definition =
      new FieldDetailMultiSelectionCheckboxesDefinition();
    definition.getValuesSet().setValues(values);
    definition.setValuesSorted(valuesSorted);

    // A multi selection list is also rendered as checkboxes in the filter. The fixed values and
    // sort flag are copied into a new checkboxes definition.
    MultiSelectionCheckboxesDefinition checkboxesDefinition =
      new MultiSelectionCheckboxesDefinition(fieldDefinition.getName(), definition);

    String value = FilterUtils.getValueForSettings(filterDefs);
    // The stored filter value separates entries with semicolons, but the checkboxes field expects
    // one per line. For example, "a;b" becomes "a" and "b" on separate lines. A null value is
    // passed on unchanged.
    if (value != null)
    {
      List<String> selectedValues = StringUtils.splitBySemicolon(value);
      value = StringUtils.joinNewline(selectedValues);
    }

    XElement field = EditFieldHtml.getFieldElement(html, checkboxesDefinition, value, new EditCtx()).getElement();
    html.addElement(field);
    return html;
  }

  /**
   * Creates the content for the filter field which is a date.
   *
   * @param ln
   * @param fieldDefinition
   * @param filterDefs
   *
   * @return
   */
  private static HtmlContent createDateContent(L.Ln ln, FieldDefinition fieldDefinition, List<FilterSettingDef> filterDefs)
  {

    // Date fields read the value with getValuesString, unlike text and selection fields, which use
    // getValueForSettings.
    String value = FilterUtils.getValuesString(filterDefs);

    HtmlContent target = new HtmlContent();

    EditCtx editCtx = new EditCtx();
    editCtx.setDateFieldsReduced(true);
    editCtx.setLn(ln);
    editCtx.setIsInFilter(true);
    editCtx.setShowInfotext(false);
    HtmlContent fieldFrom = EditFieldHtml.getFieldElement(null, fieldDefinition, value, editCtx);

    // The second field is a fresh context. It gets FILTER_TO_SUFFIX so its name differs from the
    // first field, starts hidden and empty, and is added after the first.
    editCtx = new EditCtx();
    editCtx.setDateFieldsReduced(true);
    editCtx.setNameSuffix(FilterUtils.FILTER_TO_SUFFIX);
    editCtx.setFieldVisible(false);
    editCtx.setLn(ln);
    editCtx.setIsInFilter(true);
    editCtx.setShowInfotext(false);
    HtmlContent fieldto = EditFieldHtml.getFieldElement(null, fieldDefinition, null, editCtx);

    target.addElement(fieldFrom.getElement());
    target.addElement(fieldto.getElement());
    return target;
  }

  /**
   * Creates the content for the filter field which is a time.
   *
   * @param ln
   * @param fieldDefinition
   * @param filterDefs
   *
   * @return
   */
  private static HtmlContent createTimeContent(L.Ln ln, FieldDefinition fieldDefinition, List<FilterSettingDef> filterDefs)
  {

    String value = FilterUtils.getValuesString(filterDefs);

    HtmlContent target = new HtmlContent();

    // Unlike the date content, the time fields are neither reduced nor stripped of info text.
    EditCtx editCtx = new EditCtx();
    editCtx.setLn(ln);
    editCtx.setIsInFilter(true);
    HtmlContent fieldFrom = EditFieldHtml.getFieldElement(null, fieldDefinition, value, editCtx);

    editCtx = new EditCtx();
    editCtx.setNameSuffix(FilterUtils.FILTER_TO_SUFFIX);
    editCtx.setFieldVisible(false);
    editCtx.setLn(ln);
    editCtx.setIsInFilter(true);
    HtmlContent fieldto = EditFieldHtml.getFieldElement(null, fieldDefinition, null, editCtx);

    target.addElement(fieldFrom.getElement());
    target.addElement(fieldto.getElement());
    return target;
  }

  /**
   * Creates the checkbox for the filter content.
   *
   * @param fieldDefinition
   * @param filterDefs
   *
   * @return
   */
  private static HtmlContent createCheckboxContent(
    FieldDefinition fieldDefinition,
    String attributeName,
    List<FilterSettingDef> filterDefs)
  {

    String value = FilterUtils.getValuesString(filterDefs);

    HtmlContent target =
      EditFieldHtml.getFieldElement(null, fieldDefinition, value, new EditCtx());
    return target;
  }

  private static IHasElement getModeButtonSimple(JsCollector jsCollector, String name, String category)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_SIMPLE_OPERATORS, category);
  }

  private static IHasElement getModeButtonText(JsCollector jsCollector, String name)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_TEXT_OPERATORS, null);
  }

  private static IHasElement getModeButtonSelection(JsCollector jsCollector, String name)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_SELECTION_OPERATORS, null);
  }

  private static IHasElement getModeButtonMultiSelection(JsCollector jsCollector, String name)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_MULTI_SELECTION_OPERATORS, null);
  }

  private static IHasElement getModeButtonReference(JsCollector jsCollector, String name)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_REFERENCE_OPERATORS, null);
  }

  private static IHasElement getModeButtonDate(JsCollector jsCollector, String name)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_DATE_OPERATORS, null);
  }

  private static IHasElement getModeDouble(JsCollector jsCollector, String name)
  {
    return getModeButton(jsCollector, name, FLOAT_NAME_DOUBLE_OPERATORS, null);
  }

  /**
   * Return the button for a mode.
   *
   * @param jsCollector
   * @param name
   * @param floatName
   * @param category
   *
   * @return
   */
  private static IHasElement getModeButton(JsCollector jsCollector, String name, String floatName, String category)
  {
    // The button id is the attribute name plus the mode suffix. Its click opens the flyout named
    // floatName.
    String name2 = name + FilterUtils.FILTER_MODE_COMPONENT_SUFFIX;
    ButtonDef icon = new ButtonDef(0, name2, null, null);
    icon.setClassname("filter-operation-button");
    if (category != null)
    {
      icon.getExtraAttributes().add("category", category);
    }
    // Before the flyout opens, the binding stores the attribute name in _filter_attribute_clicked.
    // That is how a flyout item shared by all attributes knows which attribute it applies to.
    jsCollector.addBinding().bindButtonToFloat(
      name2,
      floatName,
      "_filter_attribute_clicked = '"+name+"'",
      JsConstants.Position.BOTTOM_LEFT,
      true);
    return icon;
  }

  /**
   * Every float name used by a mode button needs its flyout here. A mode button whose flyout is
   * missing has nothing to open.
   */
  public static Div getOperationFlyouts(L.Ln ln)
  {
    Div div = new Div();
    div.addElement(getSimpleOperations(ln));
    div.addElement(getTextOperations(ln));
    div.addElement(getListOperations(ln));
    div.addElement(getMultiSelectOperations(ln));
    div.addElement(getReferenceOperations(ln));
    div.addElement(getDateOperations(ln));
    div.addElement(getPointOperations(ln));
    return div;
  }

  /**
   * Create the floating menus for the simple mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getSimpleOperations(L.Ln ln)
  {
    // Items appear in the order they are added. Every menu starts with the deactivated item.
    Flyout flyout = new Flyout(null, FLOAT_NAME_SIMPLE_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemEquals(ln, flyout);
    addItemIsNot(ln, flyout);
    return flyout;
  }

  /**
   * Create the floating menus for the text mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getTextOperations(L.Ln ln)
  {
    Flyout flyout = new Flyout(null, FLOAT_NAME_TEXT_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemEquals(ln, flyout);
    addItemContains(ln, flyout);
    addItemIsNot(ln, flyout);
    addItemStartsWith(ln, flyout);
    addItemEndsWith(ln, flyout);
    return flyout;
  }

  /**
   * Create the floating menus for the list mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getListOperations(L.Ln ln)
  {
    Flyout flyout = new Flyout(null, FLOAT_NAME_SELECTION_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemEquals(ln, flyout);
    addItemIsNot(ln, flyout);
    return flyout;
  }

  /**
   * Create the floating menus for the multi selection mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getMultiSelectOperations(L.Ln ln)
  {
    // The multi selection menu offers equals in addition to the reference menu's operations.
    Flyout flyout = new Flyout(null, FLOAT_NAME_MULTI_SELECTION_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemContainsOne(ln, flyout);
    addItemContains(ln, flyout);
    addItemEquals(ln, flyout);
    addItemContainsNone(ln, flyout);
    return flyout;
  }

  /**
   * Create the floating menus for the reference mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getReferenceOperations(L.Ln ln)
  {
    Flyout flyout = new Flyout(null, FLOAT_NAME_REFERENCE_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemContainsOne(ln, flyout);
    addItemContains(ln, flyout);
    addItemContainsNone(ln, flyout);
    return flyout;
  }

  /**
   * Create the floating menus for the date mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getDateOperations(L.Ln ln)
  {
    Flyout flyout = new Flyout(null, FLOAT_NAME_DATE_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemEquals(ln, flyout);
    addItemRange(ln, flyout);
    addItemIsNot(ln, flyout);
    addItemEqualGreater(ln, flyout);
    addItemEqualSmaller(ln, flyout);
    return flyout;
  }

  /**
   * Create the floating menus for the points mode buttons.
   * There is a different set of item for each kind of field.
   *
   * @param ln
   *
   * @return
   */
  private static Flyout getPointOperations(L.Ln ln)
  {
    Flyout flyout = new Flyout(null, FLOAT_NAME_DOUBLE_OPERATORS);
    addItemDeactivated(ln, flyout);
    addItemEquals(ln, flyout);
    addItemIsNot(ln, flyout);
    addItemEqualGreater(ln, flyout);
    addItemEqualSmaller(ln, flyout);
    return flyout;
  }

  /**
   * Add the item which represents the deactivated mode.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemDeactivated(L.Ln ln, Flyout flyout)
  {
    String jsCall =
      getCallOperationSelected(FilterMode.disabled);
    flyout.addItem(L.get(ln, "FilterDeactivated"), null, null, null, jsCall);
  }

  /**
   * Add the item which represents the Equals mode.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemEquals(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.equals);
    CmdItem item =
      flyout.addItem(L.get(ln, "FilterEquals"), null, null, "resources/img/filter/icon-equal.svg", jsCall);
    item.setImageClass("svg_icon_16");
  }


  /**
   * Add the item which represents the isNot mode.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemIsNot(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.notEquals);
    CmdItem item =
      flyout.addItem(L.get(ln, "FilterIsNot"), null, null, "resources/img/filter/icon-unequal.svg", jsCall);
    item.setImageClass("svg_icon_16");
  }

  /**
   * Add the item which represents the Contains mode.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemContains(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.contains);
    CmdItem item =
      flyout.addItem(L.get(ln, "FilterContains"), null, null, "resources/img/filter/icon-contains.svg", jsCall);
    item.setImageClass("svg_icon_16");
  }

  /**
   * Add the item which represents the ContainsNone mode for reference and multi selection fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemContainsNone(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.containsNone);
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterContainsNone"),
        null,
        null,
        "resources/img/filter/icon-unequal.svg",
        jsCall);
    item.setImageClass("svg_icon_16");
  }

  /**
   * Add the item which represents the ContainsOne mode for reference and multi selection fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemContainsOne(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.containsOne);
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterContainsOne"),
        null,
        null,
        "resources/img/filter/icon-contains.svg",
        jsCall);
    item.setImageClass("svg_icon_16");
  }

  /**
   * Add the item which represents the EqualGreater mode for date and number fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemEqualGreater(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.equalGreater);
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterEqualGreater"),
        null,
        null,
        "resources/img/filter/icon-greater-than.svg",
        jsCall);
    item.setImageClass("svg_icon_16");
  }

  /**
   * Add the item which represents the EqualSmaller mode for date and number fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemEqualSmaller(L.Ln ln, Flyout flyout)
  {
    String jsCall = getCallOperationSelected(FilterMode.equalSmaller);
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterEqualSmaller"),
        null,
        null,
        "resources/img/filter/icon-less-than.svg",
        jsCall);
    item.setImageClass("svg_icon_16");
  }

  /**
   * Return the javascript call of a filter mode.
   *
   * @param mode
   *          the filter operation mode
   * @return
   */
  private static String getCallOperationSelected(FilterMode mode)
  {
    // The appended "return false;" stops the browser's default action for the clicked item after
    // the mode is applied.
    String jsCall = Js.getCall("applyOperationSelected", Js.JsString.get(FilterDefInfo.getJavascriptContant(mode)));
    return jsCall + "return false;";
  }

  /**
   * Add the item which represents the Range mode for date fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemRange(L.Ln ln, Flyout flyout)
  {
    // Range, starts with and ends with pass a JavaScript constant name directly instead of using
    // getCallOperationSelected. The page's scripts must define OPERATION_RANGE,
    // OPERATION_STARTS_WITH and OPERATION_ENDS_WITH.
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterRange"),
        null,
        null,
        ImgConstants.getAppImage("filter/icon-contains.svg"),
        "applyOperationSelected(OPERATION_RANGE);return false;");
    // This item sizes its icon with an inline width, while the others use the svg_icon_16 class.
    item.setImageStyle("width: 16px;");
  }

  /**
   * Add the item which represents the StartsWith mode for string fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemStartsWith(L.Ln ln, Flyout flyout)
  {
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterStartsWith"),
        null,
        null,
        ImgConstants.getAppImage("filter/icon-contains.svg"),
        "applyOperationSelected(OPERATION_STARTS_WITH);return false;");
    item.setImageClass("svg_icon_16");
  }

  /**
   * Add the item which represents the EndsWith mode for string fields.
   *
   * @param ln
   * @param flyout
   */
  private static void addItemEndsWith(L.Ln ln, Flyout flyout)
  {
    CmdItem item =
      flyout.addItem(
        L.get(ln, "FilterEndsWith"),
        null,
        null,
        ImgConstants.getAppImage("filter/icon-contains.svg"),
        "applyOperationSelected(OPERATION_ENDS_WITH);return false;");
    item.setImageClass("svg_icon_16");
  }
}
