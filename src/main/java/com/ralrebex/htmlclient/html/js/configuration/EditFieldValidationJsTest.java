/*
 * Loads a German language file, a text utility script and the field-name validation script into an
 * inherited script engine, then checks that validateFieldNameInput returns the expected German
 * message for each invalid name and null for each valid one.
 */
package com.ralrebex.htmlclient.html.js.configuration;

import com.ralrebex.htmlclient.utils.AbstractJsTest;

import javax.script.ScriptException;

import org.junit.Assert;
import org.junit.Test;

public class EditFieldValidationJsTest extends AbstractJsTest {

	@Test
	public void checkFieldNames() throws Exception {
		readScript("lang/de.js");
		readScript("frame/util_text.js");
		readScript("configuration/edit_field_validation.js");

		String msg = "Der Name muss mit einem Buchstaben beginnen (a-z, A-Z)";
		checkFieldname("11", msg);

		msg = "Der Name kann nicht mit Unterstrich (_) beginnen oder enden.";
		checkFieldname("_hallo", msg);

		msg = "Der Name kann keine doppelten Unterstriche (__) enthalten.";
		checkFieldname("Ein__Name", msg);

		msg = "The Name kann nicht mit \"fld_\" beginnen.";
		checkFieldname("fld_invalid", msg);

		// These names break none of the rules above, so the function should return null.
		checkFieldname("Hallo_Welt", null);
		checkFieldname("vorname", null);
		checkFieldname("stueckzahl2018", null);
	}

	private void checkFieldname(String fieldname, String expected) throws NoSuchMethodException, ScriptException {
		// Assert.assertEquals compares the returned object with the expected string, so expected
		// and result must both be null, or be equal strings.
		Object result = js.invokeFunction("validateFieldNameInput", fieldname);
		Assert.assertEquals(expected, result);
	}

}
