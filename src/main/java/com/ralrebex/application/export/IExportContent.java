package com.ralrebex.application.export;

/**
 * Content for a document
 */
public interface IExportContent {


}
