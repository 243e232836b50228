/*
 * Declares ResourceProvider, which has no fields or methods.
 */
package com.ralrebex.application.system;

public class ResourceProvider {

}
