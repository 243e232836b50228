package com.ralrebex.common.interfaces;

/**
 * Implemented by classes that are able to create a deep copy
 */
public interface ICopyDeep<T> {

	/**
	 * @return a copy of this object in a fully deep way (does not share any state with the existing instance, ...)
	 */
	T copyDeep();

}
