/*
 * Declares an empty class whose only member is a no-argument constructor.
 */
package com.ralrebex.codeunused;

public class MyToolkit {

    public MyToolkit() {
        super();
    }
}
