package com.ralrebex.common.interfaces;

/**
 * Implemented by classes that can deliver/provide the value of an identifier field
 */
public interface IIdentifier {

	/**
	 * Name of the identifier field this class provides values for.
	 */
	String getIdentifierName();

}
