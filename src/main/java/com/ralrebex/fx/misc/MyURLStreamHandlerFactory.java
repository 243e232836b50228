package com.ralrebex.fx.misc;

/**
 * Anchor of the resources of this package: FxBrowser loads browser-style.css relative to it.
 */
public class MyURLStreamHandlerFactory {

}
