package com.ralrebex.application.export;

/**
 * Callers reach the native paragraph object only through getImplementation.
 */
public interface IExportParagraph {

    /**
     * @return implementation details for internal use
     */
    Object getImplementation();

}
