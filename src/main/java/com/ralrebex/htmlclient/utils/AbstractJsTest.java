/*
 * Base class for JUnit tests that run scripts in the JDK's JavaScript script engine. JUnit calls
 * setUp before each test, giving every test a fresh engine with no globals left over from earlier
 * tests. Tests then load script resources with the read methods and inspect results through
 * getVariable or the Invocable handle.
 */
package com.ralrebex.htmlclient.utils;

import com.ralrebex.htmlclient.JsTestsPackage;
import com.ralrebex.htmlclient.html.js.JsCodeRoot;

import java.io.InputStream;
import java.io.InputStreamReader;

import javax.script.Invocable;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

import org.junit.Before;

/**
 * Js Test Object for Java JsEngine
 */
public abstract class AbstractJsTest {

    protected ScriptEngine engine;
    protected Invocable js;


    @Before
    public void setUp() throws Exception {
        engine = new ScriptEngineManager().getEngineByName ( "JavaScript" );
        // Calling script functions by name goes through this same engine viewed as Invocable.
        js = (Invocable) engine;
    }

    protected void readScript(String path) throws Exception {
        // A relative path resolves against the package of JsCodeRoot. A missing resource yields a
        // null stream, so building the reader throws NullPointerException.
        try ( InputStream javaScript = JsCodeRoot.class.getResourceAsStream ( path );
              InputStreamReader reader = new InputStreamReader ( javaScript ) ) {
            engine.eval ( reader );
        }
    }

    protected void readTestEnvScript(String path) throws Exception {
        // Same as readScript, but paths resolve against the package of JsTestsPackage.
        try ( InputStream javaScript = JsTestsPackage.class.getResourceAsStream ( path );
              InputStreamReader reader = new InputStreamReader ( javaScript ) ) {
            engine.eval ( reader );
        }
    }

    protected Object getVariable(String name) throws Exception {
        return engine.get ( name );
    }

}
