package com.ralrebex.common.interfaces;

/**
 * Interface that defines that an implementing class is a container of constants (only constants fields). The implementing
 * classes should be handled with "final" and "abstract" so that they cannot be instantiated.
 */
public interface IConstants {

}
