/*
 * Declares no members, so it holds no state and offers no methods.
 */
package com.ralrebex.data.webservice;

public class WebserviceManager {

}
