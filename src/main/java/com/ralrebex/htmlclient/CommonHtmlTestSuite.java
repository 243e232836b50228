/*
 * Groups four JUnit 4 test classes into one suite that the Suite runner executes in listed order:
 * a text list field test, a mixed HTML test and two JavaScript tests for edit field validation and
 * locale utilities.
 */
package com.ralrebex.htmlclient;

import com.ralrebex.htmlclient.fields.texts.TextListHtmlTest;
import com.ralrebex.htmlclient.html.basic.HtmlMixedTest;
import com.ralrebex.htmlclient.html.js.configuration.EditFieldValidationJsTest;
import com.ralrebex.htmlclient.html.js.frame.UtilLocaleJsTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({ TextListHtmlTest.class, HtmlMixedTest.class, 

	EditFieldValidationJsTest.class,
	UtilLocaleJsTest.class })
public class CommonHtmlTestSuite {

}
