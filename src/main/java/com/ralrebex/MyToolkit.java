/*
 * Declares a public class whose only member is Java's implicit no-argument constructor.
 */
package com.ralrebex;

public class MyToolkit {
}
