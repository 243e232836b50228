package com.ralrebex.web.request;

import com.ralrebex.application.command.Command;
import com.ralrebex.frontend.request.RequestData;

import jakarta.servlet.http.HttpServletRequest;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Helpers between servlet requests, request data and the beans of the web application.
 */
public class RequestHelper {

	/**
	 * Builds the command from the request parameters; of a repeated parameter the first value is
	 * used. Without action and subject (e.g. key=storeInSession) the command holds only the values,
	 * as the desktop's CommandReaderBase.readCommand(String) gives it.
	 */
	public static Command createCommandFromRequest(HttpServletRequest request) {
		Map<String, String> params = new HashMap<String, String>();
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			String[] values = entry.getValue();
			params.put(entry.getKey(), (values.length > 0) ? values[0] : null);
		}

		Command command = asRequestData(params).createCommand();
		if (command == null) {
			command = new Command();
			command.addData(params);
		}
		return command;
	}

	public static RequestData asRequestData(Map<String, String> params) {
		RequestData data = new RequestData();
		if (params != null) {
			data.addData(params);
		}
		return data;
	}

	/**
	 * Makes the request the current one of this thread, for requests that do not pass the
	 * dispatcher servlet.
	 */
	public static void setCurrentRequest(HttpServletRequest request) {
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request));
	}

	/**
	 * Bean of the web application by name, found through the current request.
	 */
	public static Object getBean(String name) {
		HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.currentRequestAttributes()).getRequest();
		return WebApplicationContextUtils.getRequiredWebApplicationContext(request.getServletContext()).getBean(name);
	}

}
