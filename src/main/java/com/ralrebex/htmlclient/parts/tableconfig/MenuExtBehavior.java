package com.ralrebex.htmlclient.parts.tableconfig;

/**
 * @deprecated
 */
@Deprecated
public class MenuExtBehavior {

}
