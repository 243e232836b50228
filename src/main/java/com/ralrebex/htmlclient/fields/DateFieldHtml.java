/*
 * Renders a text input for a date plus the JavaScript that turns it into a date picker. The script
 * comes from the template fields/date_field.js, with placeholders filled from the field name,
 * localized date formats, the initial value, the show-on mode and the language code. When a target
 * content is given, the script goes into that content's collector. Otherwise a new collector is
 * created and embedded in the returned div.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.js.JsCollector;

import org.joda.time.DateTime;

public class DateFieldHtml extends FormElement implements IHasElement, IEditField {

    private DateTime date;
    private boolean showPickButton;
    private L.Ln ln;
    private HtmlContent target;

    public DateFieldHtml(L.Ln ln, HtmlContent target, String name, DateTime date, boolean showPickButton) {
        this.ln = ln;
        this.target = target;
        this.name = name;
        this.date = date;
        this.showPickButton = showPickButton;
    }

    @Override
    public XElement getElement() {
        XElement div = new XElement("div");

        // The field name serves as both the name and the id of the input.
        String id = this.name;

        this.addClass(FormElement.INPUTFIELD_CLASS);

        XElement element = new XElement("input");
        element.setAttribute("type", "text");
        element.setAttribute("name", id);
        element.setAttribute("id", id);
        this.configure(element);

        div.addContent(element);


        // Passed as %SHOW_ON%: "focus" by default, or "both" when a pick button is requested.
        String showOnSetting = "focus";
        if (this.showPickButton) {
            showOnSetting = "both";
        }

        // With no date, %HAS_VALUE% becomes "false" and %VALUE% receives null.
        String hasValueStr = "false";
        String valueStr = null;
        if (this.date != null) {
            valueStr = DateUtils.renderDateForDatepicker(this.date);
            hasValueStr = "true";
        }

        JsCollector js = null;
        if (this.target != null) {
            js = this.target.getJs();
        } else {
            js = new JsCollector();
        }

        // ln must not be null, since ln.name() fills %LANGUAGE_CODE%.
        js.addFileContent("fields/date_field.js",
                "%NAME%", this.name,
                "%DATE_FORMAT_PICKER%", L.get(this.ln, "FormatDatePicker"),
                "%HAS_VALUE%", hasValueStr,
                "%VALUE%", valueStr,
                "%DATE_FORMAT1%", L.get(this.ln, "FormatDatePickerValidation"),
                "%DATE_FORMAT2%", L.get(this.ln, "FormatDatePickerValidationYear4Digit"),
                "%SHOW_ON%", showOnSetting,
                "%LANGUAGE_CODE%", this.ln.name());

        // An invisible field is hidden by a client-side script snippet, not in the markup.
        if (!this.visible) {
            js.addSnippet("$getFormField('"+id+"').hide();");
        }

        // Only a collector created here is appended to the div; a target's collector is output by
        // its owner.
        if (this.target == null) {
            div.addContent(js.getElement());
        }


        return div;
    }

}
