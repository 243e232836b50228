package com.ralrebex.htmlclient.html.table.row;

/**
 * Interface for a row element
 */
public interface IRow {
}
