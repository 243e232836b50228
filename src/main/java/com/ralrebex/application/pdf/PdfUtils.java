/*
 * Deprecated class exposing one static writePDF method that declares Exception.
 */
package com.ralrebex.application.pdf;

@Deprecated
public class PdfUtils {

	public static void writePDF() throws Exception {
	}

}
