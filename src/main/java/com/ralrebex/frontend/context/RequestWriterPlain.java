/*
 * Supplies the uploads prefix as the external URL form of the application's uploads working
 * directory, converted through a URI.
 */
package com.ralrebex.frontend.context;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.request.IRequestWriter;

import java.net.MalformedURLException;
import java.net.URI;

public class RequestWriterPlain implements IRequestWriter {

    @Override
    public String getUploadsPrefix() throws MalformedURLException {
        URI uri = ApplicationInst.getWorkingDirectoryUploads().toURI();
        return uri.toURL().toExternalForm();
    }

}
