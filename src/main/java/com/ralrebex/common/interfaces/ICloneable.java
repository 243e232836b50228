package com.ralrebex.common.interfaces;

/**
 * To be implemented by classes that can clone themselves.
 */
public interface ICloneable<T> {

	/**
	 * @return a clone of this object
	 */
	T getClone();

}
