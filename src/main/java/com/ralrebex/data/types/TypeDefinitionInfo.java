/*
 * Static helpers that pick attributes out of a TypeDefinition by field kind, data type,
 * editability or a TypeAttributeSelection, and map between attribute names and display names. Most
 * methods walk one of the definition's attribute views (all attributes, user, user-and-special,
 * special or system) in order and collect names, name/display-name pairs or the attributes
 * themselves into a new list. Selection-based filtering goes through getTypeAttributes and
 * matches. Further helpers create bare definitions, find definitions in a list by name, and sort
 * attributes by name with one shared stateless comparator.
 */
package com.ralrebex.data.types;

import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.types.fields.FieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;
import com.ralrebex.data.types.fields.helpers.FieldTypeInformation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

/**
 * Utility class for TypeDefinition
 */
public class TypeDefinitionInfo {

  /**
   * @param typeDefinition
   * @return list of attribute names, including ID-attribute in case it is defined for the type
   */
  public static List<String> getAttributeNamesWithId(TypeDefinition typeDefinition) {

    // Collects the name of every entry of getAttributes in its order with no filtering, so whether
    // an ID attribute appears depends only on what getAttributes returns.
    List<String> attributeNames = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      attributeNames.add(attribute.getName());
    }

    return attributeNames;
  }

  /**
   * @param typeDefinition
   * @return list of attribute names for the given type, which are ID display attributes
   */
  public static List<String> getAttributeNamesIdDisplay(TypeDefinition typeDefinition) {

    List<String> attributeNames = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {

      // Only ID display attributes are kept; getFieldTypeInformation uses this list to mark each
      // of these names as IDDisplayField.
      if (attribute.isIdDisplayAttribute()) {
        attributeNames.add(attribute.getName());
      }
    }

    return attributeNames;
  }

  /**
   * @param typeDefinition type definition
   * @return list of attribute names of user and special attributes with a renderable value
   */
  public static List<String> getAttributeNamesWithRenderableValue(TypeDefinition typeDefinition) {

    List<String> attributeNames = new ArrayList<>();

    // Walks user and special attributes and asks each attribute itself whether its value is
    // renderable, unlike getAttributeNamesWithTextValue, which checks the field type enum and
    // covers user attributes only.
    for (TypeAttribute attribute : typeDefinition.getUserAttributesAndSpecial()) {

      if (!attribute.isRenderableValue()) {
        continue;
      }

      attributeNames.add(attribute.getName());
    }

    return attributeNames;
  }

  /**
   * @param typeDefinition
   * @return list of attribute names, which qualify for being visually represented in an overview
   */
  public static List<String> getAttributeNamesVisualForDisplay(TypeDefinition typeDefinition) {

    List<String> attributeNames = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getUserAttributesAndSpecial()) {

      // The decision rests solely on the field type enum; FieldDefinitionInfo decides which types
      // count as visual.
      FieldDetailDefinition.FieldTypeEnum fieldType = attribute.getFieldDefinitionType();
      if (!FieldDefinitionInfo.isVisualForDisplay(fieldType)) {
        continue;
      }

      attributeNames.add(attribute.getName());
    }

    return attributeNames;
  }

  /**
   * @param typeDefinition
   * @return list of names of attributes that can be edited directly by user
   */
  public static List<String> getAttributeNamesEditableOnly(TypeDefinition typeDefinition) {

    // Every attribute of the definition is checked with isDirectlyEditable, and the definition's
    // order is kept.
    List<String> editable = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {

      if (isDirectlyEditable(attribute)) {
        editable.add(attribute.getName());
      }
    }

    return editable;
  }

  /**
   * @param typeDefinition type definition
   * @param attributeNames attribute names
   * @return list of given attribute names, which can be edited directly by user
   */
  public static List<String> getAttributeNamesEditableOnly(TypeDefinition typeDefinition,
      List<String> attributeNames) {

    List<String> editable = new ArrayList<>();

    for (String attributeName : attributeNames) {

      // Only user attributes are looked up, so special or system attribute names are logged as
      // missing and dropped; the result keeps the order of attributeNames.
      TypeAttribute attribute = typeDefinition.getAttributeUser(attributeName);

      if (attribute == null) {
        Log.warning("No attribute definition for attribute", attributeName);
        continue;
      }

      if (isDirectlyEditable(attribute)) {
        editable.add(attributeName);
      }
    }

    return editable;
  }

  /**
   * @param typeDefinition
   * @return list of names of attributes that are not saved immediately in the default edit form, e.g.
   *         text list
   */
  public static List<String> getAttributeNamesNotSavedInDefaultEdit(TypeDefinition typeDefinition) {

    List<String> editable = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {

      // Attributes without a field definition are skipped; only text list fields are collected.
      if (attribute.getFieldDefinition() != null) {
        if (attribute.getFieldDefinition().isTextList()) {
          editable.add(attribute.getName());
        }
      }
    }

    return editable;
  }

  /**
   * @param typeDefinition
   * @return list of names of all attributes, which can be statistically sum up (e.g. numbers, points)
   */
  public static List<String> getAttributeNamesCanHaveSum(TypeDefinition typeDefinition) {

    List<String> canHaveNumbers = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {

      FieldDefinition fieldDefinition = attribute.getFieldDefinition();
      if (fieldDefinition == null) {
        continue;
      }

      // The checks below are alternatives: any one that holds sets the flag, and the attribute is
      // added at most once even if several match, e.g. a number field that also counts as
      // text-only content is listed one time.
      boolean addAttribute = false;

      if (FieldDefinitionInfo.isTextOnlyContent(fieldDefinition.getClass())) {
        addAttribute = true;
      }

      if (fieldDefinition.isSelectionList() || fieldDefinition.isRadioButtonsSelection()
          || fieldDefinition.isButtonsSelection()) {
        addAttribute = true;
      }

      if (fieldDefinition.isIconField() || fieldDefinition.isFileField()) {
        addAttribute = true;
      }

      if (fieldDefinition.isPointsSelection() || fieldDefinition.isCheckboxField()
          || fieldDefinition.isTimeField()) {
        addAttribute = true;
      }

      if (fieldDefinition.isNumberField()) {
        addAttribute = true;
      }

      if (addAttribute) {
        canHaveNumbers.add(attribute.getName());
      }
    }

    return canHaveNumbers;
  }

  /**
   * @param typeDefinition
   * @return list of names of attributes that contain multi line content
   */
  public static List<String> getAttributeNamesMultilineContent(TypeDefinition typeDefinition) {

    List<String> result = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {

      // Classification is by the attribute's field definition class.
      if (FieldDefinitionInfo.isMultilineContent(attribute.getFieldDefinitionClass())) {
        result.add(attribute.getName());
      }
    }

    return result;
  }

  /**
   * @param typeDefinition
   * @return list of attribute names (and display names, if defined) that have some rendered text
   *         value
   */
  public static List<Pair<String, String>> getAttributeNamesWithTextValue(
      TypeDefinition typeDefinition) {

    List<Pair<String, String>> result = new ArrayList<>();

    // Only user attributes are considered; each kept entry pairs the internal name with the
    // display name, which may be null when none is set.
    for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {

      FieldDetailDefinition.FieldTypeEnum fieldType = attribute.getFieldDefinition().getTypeEnum();
      if (!FieldDefinitionInfo.isRenderableValue(fieldType)) {
        continue;
      }

      result.add(new Pair<>(attribute.getName(), attribute.getDisplayName()));
    }

    return result;
  }

  /**
   * @param typeDefinition
   * @return list of attribute names (and display names, if defined) of fields that can be used for
   *         grouping data
   */
  public static List<Pair<String, String>> getAttributeNamesGroupable(TypeDefinition typeDefinition) {

    List<Pair<String, String>> result = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getUserAttributesAndSpecial()) {

      FieldDetailDefinition.FieldTypeEnum fieldType = attribute.getFieldDefinition().getTypeEnum();
      // An attribute must pass both checks, renderable and groupable field type; failing either
      // one skips it.
      if (!FieldDefinitionInfo.isRenderableValue(fieldType)
          || !FieldDefinitionInfo.isGroupableByField(fieldType)) {
        continue;
      }

      String attributeName = attribute.getName();
      String attributeDisplayName = attribute.getDisplayName();

      result.add(new Pair<>(attributeName, attributeDisplayName));
    }

    return result;
  }

  public static List<TypeAttribute> getDateAttributes(TypeDefinition typeDefinition) {

    List<TypeAttribute> found = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      // Selection is by stored data type through DataConstants, unlike getAttributesDate, which
      // asks the attribute whether it is a date field.
      if (DataConstants.isDateType(attribute.getDataType())) {
        found.add(attribute);
      }
    }

    return found;
  }

  public static List<TypeAttribute> getTimeAttributes(TypeDefinition typeDefinition) {

    List<TypeAttribute> found = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      if (DataConstants.isTimeType(attribute.getDataType())) {
        found.add(attribute);
      }
    }

    return found;
  }

  public static List<TypeAttribute> getDoubleAttributes(TypeDefinition typeDefinition) {

    List<TypeAttribute> found = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      if (DataConstants.isDoubleType(attribute.getDataType())) {
        found.add(attribute);
      }
    }

    return found;
  }

  public static List<TypeAttribute> getStringAttributes(TypeDefinition typeDefinition) {

    List<TypeAttribute> found = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      if (DataConstants.isStringType(attribute.getDataType())) {
        found.add(attribute);
      }
    }

    return found;
  }

  public static List<Pair<String, String>> getAttributeNamesWithDisplayNames(
      TypeDefinition typeDefinition,
      List<String> attributeNames) {

    List<Pair<String, String>> result = new ArrayList<>();

    // Display names come from the definition's lookup map; each input name yields exactly one
    // pair, in input order, holding whatever the lookup returns for it.
    LookupMap displayNamesLookup = typeDefinition.getDisplayNamesLookup();

    for (String attributeName : attributeNames) {
      result.add(new Pair<>(attributeName, displayNamesLookup.getValue(attributeName)));
    }

    return result;
  }

  public static List<String> getDisplayNames(TypeDefinition typeDefinition,
      List<String> attributeNames) {

    List<String> result = new ArrayList<>();

    // A null list yields an empty result instead of failing.
    if (attributeNames == null) {
      return result;
    }

    for (String attributeName : attributeNames) {

      TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
      // Unknown names add a null placeholder so the result stays index-aligned with
      // attributeNames, e.g. [a, missing, b] gives [A, null, B].
      if (attribute == null) {
        result.add(null);
        continue;
      }
      result.add(attribute.getDisplayName());
    }

    return result;
  }

  public static String getDisplayNamesCommaSeperated(TypeDefinition typeDefinition,
      List<String> attributeNames) {

    // Names not found reach the join as null entries from getDisplayNames.
    List<String> result = getDisplayNames(typeDefinition, attributeNames);

    return StringUtils.joinWithComma(result);
  }

  public static List<String> getAttributeNames(Collection<TypeAttribute> attributes) {
    List<String> result = new ArrayList<>();

    for (TypeAttribute attribute : attributes) {
      result.add(attribute.getName());
    }

    return result;
  }

  public static List<String> getAttributeNamesAndDisplayNames(List<TypeAttribute> attributes) {
    List<String> result = new ArrayList<>();

    for (TypeAttribute attribute : attributes) {
      result.add(attribute.getName());
      // Produces a flat list with each name directly followed by its display name when one exists;
      // for attributes a (display A) and b (none) the result is [a, A, b].
      if (attribute.getDisplayName() != null) {
        result.add(attribute.getDisplayName());
      }
    }

    return result;
  }

  public static List<TypeAttribute> getTypeAttributes(TypeDefinition typeDefinition, TypeAttributeSelection selection) {
    List<TypeAttribute> found = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {

      // matches applies every filter set in the selection; the result keeps the definition's
      // attribute order.
      boolean add = matches(attribute, selection);

      if (add) {
        found.add(attribute);
      }
    }

    return found;
  }

  public static List<TypeAttribute> getAttributes(TypeDefinition typeDefinition,
      Class<? extends FieldDefinition> fieldDefinionClass) {
    List<TypeAttribute> result = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      FieldDefinition fieldDefinition = attribute.getFieldDefinition();
      if (fieldDefinition == null) {
        continue;
      }

      // Exact class equality, so attributes whose field definition is a subclass of the given
      // class are not returned.
      if (fieldDefinition.getClass().equals(fieldDefinionClass)) {
        result.add(attribute);
      }
    }

    return result;
  }

  public static List<TypeAttribute> getAttributes(TypeDefinition typeDefinition, List<String> attributeNames) {
    // The result follows the definition's attribute order rather than the order of attributeNames,
    // and each attribute still goes through every check in matches.
    TypeAttributeSelection selection = TypeAttributeSelection.forAttributeNames(attributeNames);

    return getTypeAttributes(typeDefinition, selection);
  }

  public static List<TypeAttribute> getAttributesDate(TypeDefinition typeDefinition) {
    List<TypeAttribute> result = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      // Asks the attribute itself, in contrast to getDateAttributes, which tests the data type.
      if (attribute.isDateField()) {
        result.add(attribute);
      }
    }

    return result;
  }

  public static List<TypeAttribute> getAttributesTime(TypeDefinition typeDefinition) {
    List<TypeAttribute> result = new ArrayList<>();

    for (TypeAttribute attribute : typeDefinition.getAttributes()) {
      if (attribute.isTimeField()) {
        result.add(attribute);
      }
    }

    return result;
  }

  public static List<TypeAttribute> getAttributesSorted(TypeDefinition typeDefinition) {
    List<TypeAttribute> result = new ArrayList<>();
    // Copying into a new list first means the sort below reorders only this list, not the
    // collection returned by getAttributes.
    result.addAll(typeDefinition.getAttributes());

    sortAttributes(result);

    return result;
  }

  public static List<TypeAttribute> getAttributesWritable(TypeDefinition typeDefinition) {

    List<TypeAttribute> result = new LinkedList<>();

    // Only writable user attributes are taken; the system attributes appended afterwards get no
    // writable check and always come after the user attributes.
    for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {
      if (attribute.isWriteable()) {
        result.add(attribute);
      }
    }

    result.addAll(typeDefinition.getAttributesSystem());

    return result;
  }

  public static TypeAttribute getAttributeFromList(Collection<TypeAttribute> attributes, String name) {

    for (TypeAttribute attribute : attributes) {
      // Returns the first attribute whose name equals the given one, or null; a null name matches
      // nothing because equals is called on the attribute's name.
      if (attribute.getName().equals(name)) {
        return attribute;
      }
    }

    return null;
  }

  public static List<String> getAttributeTypes(List<TypeAttribute> attributes) {
    List<String> result = new ArrayList<>();

    for (TypeAttribute attribute : attributes) {
      result.add(attribute.getFieldTypeString());
    }

    return result;
  }

  public static FieldTypeInformation getFieldTypeInformation(TypeDefinition typeDefinition) {

    FieldTypeInformation information = new FieldTypeInformation();

    // Special attributes are registered with their own field type first; afterwards every ID
    // display attribute is registered with the fixed type IDDisplayField rather than its actual
    // field type.
    for (TypeAttribute attribute : typeDefinition.getAttributesSpecial()) {
      information.setFieldType(attribute.getName(), attribute.getFieldDefinitionType());
    }

    List<String> idDisplayFields = getAttributeNamesIdDisplay(typeDefinition);
    for (String idDisplayField : idDisplayFields) {
      information.setFieldType(idDisplayField, FieldDetailDefinition.FieldTypeEnum.IDDisplayField);
    }

    return information;
  }

  public static TypeAttribute getAttributeWithKeyOrName(TypeDefinition typeDefinition, String keyOrName) {

    for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {

      // The first user attribute whose key-or-name equals the argument wins; null when none does.
      if (attribute.getKeyOrName().equals(keyOrName)) {
        return attribute;
      }
    }

    return null;
  }

  public static TypeAttribute getAttributeWithDisplayName(TypeDefinition typeDefinition, String displayName) {

    for (TypeAttribute attribute : typeDefinition.getUserAttributes()) {

      // The first user attribute with a matching display name wins; null when none matches.
      if (EqualsUtil.equalsNullSafe(attribute.getDisplayName(), displayName)) {
        return attribute;
      }
    }

    return null;
  }

  public static List<TypeAttribute> getUserAndSystemAttributesNotIdDisplay(TypeDefinition typeDefinition,
      boolean addIdAttribute) {

    List<TypeAttribute> result = new LinkedList<>();

    for (TypeAttribute attribute : typeDefinition.getUserAttributesAll()) {

      // The ID attribute is kept only when addIdAttribute is true, while ID display attributes are
      // always dropped; the system attributes appended below bypass both filters.
      if (attribute.isIdAttribute() && !addIdAttribute) {
        continue;
      }
      if (attribute.isIdDisplayAttribute()) {
        continue;
      }
      result.add(attribute);
    }

    result.addAll(typeDefinition.getAttributesSystem());

    return result;
  }

  public static String getUnusedAttributeName(TypeDefinition typeDefinition, L.Ln ln) {
    // Candidate names are the localized prefix followed by a counter starting at 1.
    String prefix = L.get(ln, "NewFieldDefaultName");

    int i = 1;
    // Only user attributes are checked for collisions: with prefix P, if P1 and P2 exist the loop
    // stops at 3 and returns P3.
    while (typeDefinition.getAttributeUser(prefix + i) != null) {
      i++;
    }
    return prefix + i;
  }

  private static boolean isDirectlyEditable(TypeAttribute attribute) {

    // An attribute counts as directly editable unless it is read-only for users, a text list or a
    // file list; any one of these excludes it.
    if (attribute.isReadonlyForUser()) {
      return false;
    }

    if (attribute.isTextList()) {
      return false;
    }

    if (attribute.isFileList()) {
      return false;
    }

    return true;
  }

  public static boolean matches(TypeAttribute attribute, TypeAttributeSelection selection) {
    // The attribute must have a field definition, since the overload calls getClass on it.
    return matches(attribute.getFieldDefinition(), selection);
  }

  public static boolean matches(FieldDefinition fieldDefinition, TypeAttributeSelection selection) {

    // Starts as a match and lets each enabled criterion veto it; no check short-circuits the
    // others. Example: with only auto date exclusion enabled, an auto date field is rejected and
    // every other field is accepted.
    boolean matches = true;

    Class<? extends FieldDefinition> fieldDefinitionClass = fieldDefinition.getClass();

    if (selection.getRenderableAsTextOnly() && !FieldDefinitionInfo.isRenderableAsText(fieldDefinitionClass)) {
      matches = false;
    }

    if (!selection.getAcceptReadonlyForUsers() && FieldDefinitionInfo.isReadOnlyForUsers(fieldDefinitionClass)) {
      matches = false;
    }

    if (selection.getTextBasedWritableOnly() &&
        !FieldDefinitionInfo.isTextBasedWritableValue(fieldDefinitionClass)) {

      matches = false;
    }

    if (selection.getExcludeAutoDateFields() && FieldDefinitionInfo.isAutoDateField(fieldDefinitionClass)) {
      matches = false;
    }

    // The name filter uses the field definition's name, not the attribute's.
    if (selection.getHasAttributeSelection() && !selection.acceptAttributeName(fieldDefinition.getName())) {
      matches = false;
    }

    return matches;
  }

  public static boolean hasAttributeUser(TypeDefinition typeDefinition, String name) {
    TypeAttribute found = typeDefinition.getAttributeUser(name);

    return found != null;
  }

  public static boolean hasAttributeUserOrSpecial(TypeDefinition typeDefinition, String name) {
    TypeAttribute found = typeDefinition.getAttributeUserAndSpecial(name);

    return found != null;
  }

  public static void sortAttributes(List<TypeAttribute> attributes) {
    // Sorts the caller's list in place by attribute name through the shared comparator.
    Collections.sort(attributes, ATTRIBUTE_COMPARATOR);
  }

  public static TypeDefinition createForName(String typeName) {
    return createForNameAndId(typeName, null);
  }

  public static TypeDefinition createForNameAndId(String typeName, String idName) {
    // The ID name may be null, as createForName passes.
    TypeDefinition typeDefinition = new TypeDefinition(typeName, false);
    typeDefinition.setIdName(idName);
    return typeDefinition;
  }

  public static List<String> getTypeNames(List<TypeDefinition> typeDefinitions) {
    List<String> found = new ArrayList<String>();

    for (TypeDefinition typeDefinition : typeDefinitions) {
      found.add(typeDefinition.getName());
    }

    return found;
  }

  public static boolean isSystemType(String typeName) {

    // A plain prefix test; a null type name throws NullPointerException here.
    if (typeName.startsWith(SystemConstants.SYSTEM_TYPES_PREFIX)) {
      return true;
    }

    return false;
  }

  public static String getDisplayName(TypeDefinition typeDefinition, String attributeName) {
    // Falls back to the raw attribute name only when no user or special attribute exists; an
    // existing attribute's display name is returned as is, even if null.
    String label = attributeName;

    TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(attributeName);
    if (attribute != null) {
      label = attribute.getDisplayName();
    }

    return label;
  }

  public static TypeDefinition getTypeDefinition(List<TypeDefinition> typeDefinitions, String typeName) {
    for (TypeDefinition typeDefinition : typeDefinitions) {
      // Returns the first definition whose name equals typeName, or null when none does.
      if (EqualsUtil.isEqual(typeDefinition.getName(), typeName)) {
        return typeDefinition;
      }
    }

    return null;
  }


  /**
   * One comparator instance holds no state and is reused by every sortAttributes call.
   */
  private static AttributeComparator ATTRIBUTE_COMPARATOR = new AttributeComparator();

  private static class AttributeComparator implements Comparator<TypeAttribute> {

    @Override
    public int compare(TypeAttribute o1, TypeAttribute o2) {
      // Attributes are ordered by name only, through CompareUtil.compareNullSafe.
      return CompareUtil.compareNullSafe(o1.getName(), o2.getName());
    }
  }
}
