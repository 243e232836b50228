/*
 * Base for the client-side data sources that reach the external services. It holds the
 * DataSourceConfig that supplies the module name and the server path. It also maps each
 * WebservicesEnum value to the namespace URI of its service, and the Read, Write and Misc services
 * share one URI. Subclasses call getService with their enum value and cast the result to the
 * matching interface.
 */
package com.ralrebex.data.webserviceminimal;

import com.ralrebex.common.data.DataSourceConfig;

@Deprecated
public class TextServiceBaseDataSource {

    public static final String WEBSERVICE_NAMESPACE_CONFIG = "http://webservice.application.vendor.example/";
    public static final String WEBSERVICE_NAMESPACE_READ = "http://external.webservice.data.vendor.example/";
    public static final String WEBSERVICE_NAMESPACE_WRITE = "http://external.webservice.data.vendor.example/";
    public static final String WEBSERVICE_NAMESPACE_MISC = "http://external.webservice.data.vendor.example/";

    public enum WebservicesEnum {
        Config,
        Read,
        Write,
        Misc
    };

    /**
     * Set once by the constructor. getModuleName and getService read it on every call, so it must
     * not be null.
     */
    protected DataSourceConfig config;

    public TextServiceBaseDataSource(DataSourceConfig config) {
        this.config = config;
    }

    // service lookup is disabled, always returns null
    protected Object getService(WebservicesEnum serviceToCall, String serviceName, Class serviceClass) {
        config.getServername();
        String serverpath = config.getServerpath();
        
    	// An empty server path is treated the same as an absent one; a null path stays null.
    	if ((serverpath != null) && (serverpath.isEmpty())) {
    		serverpath = null;
    	}

        String namespaceURI = null;
        // Picks the namespace by service, for example Read selects WEBSERVICE_NAMESPACE_READ. An
        // enum value not listed here would leave namespaceURI null.
        if (serviceToCall == WebservicesEnum.Config) {
            namespaceURI = WEBSERVICE_NAMESPACE_CONFIG;
        }
        else if (serviceToCall == WebservicesEnum.Read) {
            namespaceURI = WEBSERVICE_NAMESPACE_READ;
        }
        else if (serviceToCall == WebservicesEnum.Write) {
            namespaceURI = WEBSERVICE_NAMESPACE_WRITE;
        }
        else if (serviceToCall == WebservicesEnum.Misc) {
            namespaceURI = WEBSERVICE_NAMESPACE_MISC;
        }

        Object result = null;
        return result;
    }

    protected String getModuleName() {
        return config.getModuleName();
    }

}
