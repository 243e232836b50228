/*
 * Renders a color field: a text input of size 10 inside a div, followed by a script that sets up a
 * wheel color picker on that input when the document is ready. The script finds the input through
 * the selector "#" followed by the field name, and it also paints the input's background in the
 * current value.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.Js;

public class ColorSelectControl extends FormElement implements IHasElement, IEditField {

    private static final String CLASS_CONTROL = "select_color_control";

    private String name;
    private String value;

    public ColorSelectControl(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        div.setClassName(CLASS_CONTROL);

        TextFieldHtml field = new TextFieldHtml(this.name, this.value, 10);
        XElement fieldElement = field.getElement();
        // Styling is applied to the input element together with the standard input-field class,
        // not to the wrapping div.
        this.configure(fieldElement, FormElement.INPUTFIELD_CLASS);

        div.addElement(fieldElement);

        String initJs = getAddColorPicker("#"+this.name);
        div.addElement(JsCollector.getSnippedWrapped(JsUtil.wrapInDocumentReady(initJs)));

        return div;
    }

    /**
     * Builds jQuery statements, one per line. They first set the picker's data attributes (CSS
     * format, preview, sliders whsvp), then set the background color from the field's current
     * value, and last start the plugin with validation and auto-formatting off. The data
     * attributes are set before the plugin call.
     */
    private static String getAddColorPicker(String fieldSelector) {
        StringBuilder sb = new StringBuilder();

        String jquerySelect = "$('"+fieldSelector+"')";
        String params = "{validate: false, autoFormat: false}";

        sb.append(Js.getMethodCall(jquerySelect, "attr", "data-wcp-format", "css"));
        sb.append("\n");
        sb.append(Js.getMethodCall(jquerySelect, "attr", "data-wcp-preview", "true"));
        sb.append("\n");
        sb.append(Js.getMethodCall(jquerySelect, "attr", "data-wcp-sliders", "whsvp"));
        sb.append("\n");

        sb.append(Js.getMethodCall(jquerySelect, "css", "background-color", Js.JsString.get("$('"+fieldSelector+"').val()")));
        sb.append("\n");

        sb.append(Js.getMethodCall(jquerySelect, "wheelColorPicker", Js.JsString.get(params)));
        sb.append("\n");

        return sb.toString();
    }

}
