package com.ralrebex.common.interfaces;

/**
 * Interface for IRequestConstants interface container
 */
public interface IRequestConstants extends IConstants {

}
