/*
 * Declares a public class with no fields or methods.
 */
package com.ralrebex.rich;

public class RichClientDialogs {

}
