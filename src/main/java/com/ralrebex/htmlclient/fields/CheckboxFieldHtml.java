/*
 * Renders a checkbox input, optionally wrapped in a span together with a label that points at it.
 * getElement chooses an id (the explicit id, otherwise the name) and sets the value, name,
 * checked, disabled, title, item value, click script and group attributes. It then returns either
 * the bare input or the span containing input and label. The text goes either into the input
 * itself or into the label, never both. The click script comes from onchangeJs when that is set,
 * and otherwise from the notify flag.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.misc.Js;

public class CheckboxFieldHtml extends FormElement implements IHasElement, IEditField {

    /**
     * Shown next to the box, either as the input's own text or as the label's text, depending on
     * whether a label tag is used.
     */
    private String text;
    private boolean checked = false;
    private String groupName;
    private String id;
    /**
     * Written to an "itemvalue" attribute. It is separate from formValue, which always fills the
     * value attribute.
     */
    private String value;
    /**
     * Submitted value attribute; no setter changes it, so every checkbox here has value "true".
     */
    private String formValue = "true";
    private String onchangeJs;
    private String labelClassname = null;
    private boolean withLabel = false;
    private boolean addOnclickNotify = false;
    private boolean applyJsEscape = false;

    private boolean displayNone = false;

    public CheckboxFieldHtml(String name, String text, boolean withLabel) {
        this.name = name;
        this.text = text;
        this.withLabel = withLabel;
    }

    /**
     * This constructor leaves text null and withLabel false, so the checkbox is rendered without a
     * label or text.
     */
    @Deprecated
    public CheckboxFieldHtml(String name, boolean checked) {
        this.name = name;
        this.checked = checked;
    }

    public CheckboxFieldHtml(String name, boolean checked, boolean withLabel) {
        this(name, checked);
        this.withLabel = withLabel;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelClassname(String labelClassname) {
        this.labelClassname = labelClassname;
    }

    @Override
    public XElement getElement() {
        // A label needs an id for its for attribute. With neither an id nor a name, the checkbox
        // renders without a label even when withLabel is set.
        boolean useLabelTag = this.withLabel;

        String checkboxId = this.id;
        if (checkboxId == null) {
            checkboxId = this.name;
        }
        if (checkboxId == null) {
            useLabelTag = false;
        }

        XElement element = new XElement("input");
        element.setAttribute("type", "checkbox");
        element.setAttribute("value", this.formValue);

        if (checkboxId != null) {
            element.setAttribute("id", checkboxId);
        }
        if (this.name != null) {
            element.setAttribute("name", this.name);
        }

        this.configure(element);
        if (this.checked) {
            element.setAttribute("checked", "checked");
        }
        if (this.disabled) {
            element.setDisabled();
        }
        // Without a label tag, the text is placed inside the input element and prefixed with a
        // non-breaking space.
        if (!useLabelTag && (this.text != null)) {
            element.setText("\u00A0" + this.text);
        }
        if (this.title != null) {
            element.setAttribute("title", this.title);
        }
        if (this.value != null) {
            element.setAttribute("itemvalue", this.value);
        }
        // An explicit onchangeJs takes precedence. The notify call is used only when onchangeJs is
        // null and addOnclickNotify is true. Both are placed in the onclick attribute.
        if (this.onchangeJs != null) {
            element.setAttribute("onclick", this.onchangeJs);
        } else if (this.addOnclickNotify) {
            String callListener = Js.getCallIfExisting("onFieldChanged", Js.JsString.JQ_THIS);
            // When enabled, the generated call is escaped for use inside a single-quoted
            // JavaScript string before it is stored as the attribute.
            if (this.applyJsEscape) {
                callListener = EscapeUtils.escapeForJavascriptSinglequoted(callListener);
            }
            element.setAttribute("onclick", callListener);
        }
        // A group name also marks the checkbox with multiselection="yes".
        if (this.groupName != null) {
            element.setAttribute("group", this.groupName);
            element.setAttribute("multiselection", "yes");
        }

        // In the label form, the field's style goes onto the wrapping span.
        if (useLabelTag) {
            Span span = new Span();
            if (this.style != null) {
                span.setStyle(this.style);
            }

            // displayNone only has an effect in the label form, where it hides both the input and
            // the label but not the span. In the bare-input form it is ignored.
            if (this.displayNone) {
                element.appendStyle("display: none;");
            }

            span.addElement(element);

            /* label */
            LabelForHtml label = new LabelForHtml(checkboxId, this.text);

            // In the rich client the webkit label class is used, joined with any custom label
            // class. The class is set only when the joined string passes StringUtils.isValue.
            String classWebkit = null;
            if (Environment.isRichClient()) {
                classWebkit = "checkbox_label_webkit";
            }
            String labelClass = StringUtils.joinSpace(classWebkit, this.labelClassname);
            if (StringUtils.isValue(labelClass)) {
                label.setClass(labelClass);
            }
            // The label gets the same tooltip as the checkbox's title.
            label.setTooltip(this.title);

            XElement labelElement = label.getElement();

            if (this.displayNone) {
                labelElement.appendStyle("display: none;");
            }
            span.addElement(labelElement);

            return span;
        }

        return element;
    }

    public String getOnchangeJs() {
        return this.onchangeJs;
    }

    public void setOnchangeJs(String onchangeJs) {
        this.onchangeJs = onchangeJs;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setAddOnclickNotify(boolean addOnclickNotify) {
        this.addOnclickNotify = addOnclickNotify;
    }

    public void setApplyJsEscape(boolean applyJsEscape) {
        this.applyJsEscape = applyJsEscape;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    public void setDisplayNone(boolean displayNone) {
        this.displayNone = displayNone;
    }

}
