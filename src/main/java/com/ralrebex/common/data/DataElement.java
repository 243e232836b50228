package com.ralrebex.common.data;

/**
 * Root / base abstract Class for all data objects (records etc.)
 */
public abstract class DataElement {

}
