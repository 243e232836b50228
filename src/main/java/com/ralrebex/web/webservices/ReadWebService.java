/*
 * Returns a fixed greeting string from its single read method.
 */
package com.ralrebex.web.webservices;

public class ReadWebService {

    public String read() {

        return "Hallo";
    }

}
