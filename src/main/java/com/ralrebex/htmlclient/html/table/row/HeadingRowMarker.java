package com.ralrebex.htmlclient.html.table.row;

/**
 * Marker row for the heading row
 */
public class HeadingRowMarker implements IRow {

}
