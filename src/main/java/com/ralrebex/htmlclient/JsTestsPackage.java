/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrebex.htmlclient;

/**
 * Only the implicit public no-argument constructor exists.
 */
public class JsTestsPackage {

}
