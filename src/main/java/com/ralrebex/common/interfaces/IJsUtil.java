package com.ralrebex.common.interfaces;

/**
 * Interface for utility classes that should only be used on the client side (GWT application). The implementing classes
 * should be recognized and handled differently by the GWT (client application) compiler Therefore the interface has to be
 * included/used directly without using any kind of container This is bad to read, but is the reason for the interface name
 * "IJsUtil"
 */
public interface IJsUtil {

}
