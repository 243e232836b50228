package com.ralrebex.common.interfaces;

/**
 * Interface for ITypeConstants interface container
 */
public interface ITypeConstants extends IConstants {

}
