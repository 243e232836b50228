package com.ralrebex.common.interfaces;

/**
 * Interface for utility classes. The implementing classes can be included wherever
 */
public interface IUtil {

}
