package com.ralrebex.script.util;

import groovy.lang.GroovyClassLoader;

/**
 * Class loader for scripts; scripts see the classes of the application (script API)
 */
public class MyGroovyClassLoader extends GroovyClassLoader {

    public MyGroovyClassLoader() {
        super(MyGroovyClassLoader.class.getClassLoader());
    }

}
