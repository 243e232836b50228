package com.ralrebex.data.types;

import com.ralrebex.data.constants.ValidationConstants;

import java.util.HashSet;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;

/**
 * Checks that getValidAttributeName derives unique, valid names from a given name or, when that is
 * null, from the display name.
 */
public class TypeAttributeInfoTest {

  @Test
  public void testNames() {
    // Reserved names plus "geburtstag" and "feld2" count as already taken.
    Set<String> existingAttributes = new HashSet<>();
    existingAttributes.addAll(ValidationConstants.isReservedNamesForUserLowercase());
    existingAttributes.add("geburtstag");
    existingAttributes.add("feld2");

    // A reserved given name gets "2" appended directly.
    String id2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, "id", null);
    Assert.assertEquals("id2", id2);

    String type2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, "type", null);
    Assert.assertEquals("type2", type2);

    String subtype2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, "subtype", null);
    Assert.assertEquals("subtype2", subtype2);

    String parentid2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, "parentid", null);
    Assert.assertEquals("parentid2", parentid2);

    String parenttype2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, "parenttype", null);
    Assert.assertEquals("parenttype2", parenttype2);

    // end with __
    String name1 = "demo";
    // Trailing "__" and a leading "_" are removed from a given name.
    String name1_valid = TypeAttributeInfo.getValidAttributeName(existingAttributes, name1 + "__", null);
    Assert.assertEquals(name1, name1_valid);

    // start with _
    String name2 = "demo";
    String name2_valid = TypeAttributeInfo.getValidAttributeName(existingAttributes, "_" + name2, null);
    Assert.assertEquals(name2, name2_valid);

    // conflicts with given name
    String given_conflict = TypeAttributeInfo.getValidAttributeName(existingAttributes, "geburtstag", null);
    Assert.assertEquals("geburtstag2", given_conflict);

    // no given name; name from displayname
    String given_nodisplay = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "feld4");
    Assert.assertEquals("feld4", given_nodisplay);

    // no given name; name from conflicting displayname
    String given_nodisplay_conflict = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "feld2");
    // A conflict arising from a display name gets "_2" appended, unlike the plain "2" for a given
    // name.
    Assert.assertEquals("feld2_2", given_nodisplay_conflict);

    // no given name; name from invalid displayname (characters)
    String given_nodisplay_invalid1 = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "%10");
    // Display names with other characters or a leading digit yield names starting with "a". For
    // example, "%10" gives "a10", "10$" gives "a10_", "%" gives "a2" and "22222" gives "a22222".
    Assert.assertEquals("a10", given_nodisplay_invalid1);
    // no given name; name from invalid displayname (characters)
    String given_nodisplay_invalid1b = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "10$");
    Assert.assertEquals("a10_", given_nodisplay_invalid1b);

    // no given name; name from invalid displayname
    String given_nodisplay_invalid2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "%");
    Assert.assertEquals("a2", given_nodisplay_invalid2);

    // no given name; name from invalid displayname with invalid name
    String given_nodisplay_invalid_12 = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "22222");
    Assert.assertEquals("a22222", given_nodisplay_invalid_12);

    // only valid symbols -> mapped to name
    String given_nodisplay_valid1 = TypeAttributeInfo.getValidAttributeName(existingAttributes, null, "vorname");
    // Display names made only of lowercase letters and digits are kept unchanged.
    Assert.assertEquals("vorname", given_nodisplay_valid1);

    // only valid symbols -> mapped to name
    String given_nodisplay_valid2 = TypeAttributeInfo.getValidAttributeName(existingAttributes, null,
        "stueckzahl2018");
    Assert.assertEquals("stueckzahl2018", given_nodisplay_valid2);
  }
}
