/*
 * Turns an insert name plus a parameter string into a single form control: a directory chooser, a
 * text field or a select list. The text and select inserts parse the parameter string as key=value
 * pairs joined by '&'. A text field's value can be resolved through the current command. Unknown
 * insert names produce an empty list.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.state.ViewContext;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.SystemInst;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.InputFieldHtml;
import com.ralrebex.htmlclient.controls.io.SelectDirectoryHtml;
import com.ralrebex.htmlclient.fields.SelectHtml;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Displays inserts for controls
 */
public class PageContentsControls {

	private ContextHandler contextBean;


	public PageContentsControls(ContextHandler contextBean) {
		this.contextBean = contextBean;
	}

	public List<XElement> handle(String insertName, String params) throws Exception {

		List<XElement> result = new ArrayList<XElement>();

		if (insertName.equals("select_directory")) {

			// The directory chooser is bound to the view context stored under "select_directory".
			ViewContext context = contextBean.getViewContext("select_directory");

			String typeKey = null;
			// Only the exact parameter "working_directory" sets a type key; any other parameter,
			// including null, leaves it null.
			if ("working_directory".equals(params)) {
				typeKey = "working_directory";
			}

			String value = null;
			// When a working directory is already set, the chooser is prefilled with its absolute
			// path; otherwise it starts with no value.
			if (AppStateSystem.get().hasWorkingDirectory()) {
				value = SystemInst.getWorkingDirectoryOnly().getAbsolutePath();
			}

			SelectDirectoryHtml selectDirectory = new SelectDirectoryHtml(contextBean.getCommandHandler(),
					contextBean.getLn(), context, value, typeKey);

			result.add(selectDirectory.getElement());
		}

		// params: key=value pairs separated by '&' (name, size, value)
		else if (insertName.equals("text_field")) {

			Map<String, String> parameters = StringUtils.toPairHash(params, "&");

			// Size falls back to 60 when "size" is absent or not a number. For example,
			// "name=q&size=abc" gives 60, and so does "name=q", because parseInt(null) throws and
			// the exception is swallowed.
			int size = 60;
			try {
				size = Integer.parseInt(parameters.get("size"));
			}
			catch (Exception e) {
				// ignore
			}

			String value = parameters.get("value");
			// A value containing '%' is treated as a command parameter name with every '%'
			// removed. For example, "value=%user%" shows the command's "user" value.
			if (value != null && value.contains("%")) {
				String parameterName = value.replace("%", "");
				value = contextBean.getCommand().getValue(parameterName);
			}

			InputFieldHtml field = new InputFieldHtml(parameters.get("name"), size);
			field.setValue(value);
			result.add(field.getElement());
		}

		// params: key=value pairs separated by '&', all but "name" become options
		else if (insertName.equals("select_field")) {

			List<Pair<String, String>> parameters = StringUtils.toPairList(params, "&");
			Map<String, String> parametersHash = StringUtils.toPairHash(params, "&");

			SelectHtml select = new SelectHtml(parametersHash.get("name"), parametersHash.get("name"), "xml");
			for (Pair<String, String> parameter : parameters) {
				// Every pair except "name" becomes an option. For example, "name=fmt&a=A&b=B"
				// builds the select "fmt" with options (a, A) and (b, B), in the order the pair
				// list returns them.
				if (parameter.firstvalue.equals("name")) {
					continue;
				}

				select.add(parameter.firstvalue, parameter.secondvalue);
			}

			result.add(select.getElement());
		}

		return result;
	}

}
