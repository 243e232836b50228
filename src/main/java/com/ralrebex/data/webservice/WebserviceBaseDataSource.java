/*
 * Holds the data source configuration shared by the read, write and misc webservice data sources,
 * which extend this class. Each subclass calls the protected getService with its own
 * WebservicesEnum value and keeps the result in a field of its own. getModuleName supplies the
 * module name that those subclasses pass as the first argument of every remote call.
 */
package com.ralrebex.data.webservice;

import com.ralrebex.common.data.DataSourceConfig;

public class WebserviceBaseDataSource {

	/**
	 * The Read, Write and Misc namespaces are the same string; only Config uses a different one.
	 */
	public static final String WEBSERVICE_NAMESPACE_CONFIG = "http://webservice.application.service.example/";
	public static final String WEBSERVICE_NAMESPACE_READ = "http://external.webservice.data.service.example/";
	public static final String WEBSERVICE_NAMESPACE_WRITE = "http://external.webservice.data.service.example/";
	public static final String WEBSERVICE_NAMESPACE_MISC = "http://external.webservice.data.service.example/";

	/**
	 * Each value selects one of the namespace constants above inside getService.
	 */
	public enum WebservicesEnum {
		Config, Read, Write, Misc
	}

	private DataSourceConfig config;

	/**
	 * Constructor
	 * 
	 * @param config
	 */
	public WebserviceBaseDataSource(DataSourceConfig config) {
		this.config = config;
	}

	/**
	 * Get Service
	 * 
	 * @param serviceToCall
	 * @param serviceName
	 * @param serviceClass
	 * @return
	 */
	protected Object getService(WebservicesEnum serviceToCall, String serviceName, Class serviceClass) {

		config.getServername();

		String String_Path = config.getServerpath();
		if (String_Path != null && String_Path.isEmpty()) {
			String_Path = null;
		}

		String namespaceURI = null;

		if (serviceToCall == WebservicesEnum.Config) {
			namespaceURI = WEBSERVICE_NAMESPACE_CONFIG;

		} else if (serviceToCall == WebservicesEnum.Read) {
			namespaceURI = WEBSERVICE_NAMESPACE_READ;

		} else if (serviceToCall == WebservicesEnum.Write) {
			namespaceURI = WEBSERVICE_NAMESPACE_WRITE;

		} else if (serviceToCall == WebservicesEnum.Misc) {
			namespaceURI = WEBSERVICE_NAMESPACE_MISC;
		}

		Object serviceObject = null;

		return serviceObject;
	}

	/**
	 * Reads the module name from config on every call instead of storing a copy.
	 */
	protected String getModuleName() {
		return config.getModuleName();
	}

	public String toStringCompact() {
		return this.toString();
	}

}
