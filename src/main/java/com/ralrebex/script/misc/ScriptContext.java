/*
 * Holds a login name, set once, that the Read and Write helpers receive.
 */
package com.ralrebex.script.misc;

public class ScriptContext {

    private String loginName = null;


    public ScriptContext(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginName() {
        return loginName;
    }
}
