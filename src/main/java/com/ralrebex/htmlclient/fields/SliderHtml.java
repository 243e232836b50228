/*
 * Renders a slider form control: a bar div with min, max and preselection attributes and a mouse
 * handler, a focusable handle with key and mouse handlers inside it, a number div with an optional
 * unit, and a hidden field with the current value. The constructor normalizes the value once.
 * getElement then adds a script that runs applySliderValueToGui later on the bar found from the
 * field name, so the browser applies the hidden value to the bar.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.misc.Js;

import java.util.Locale;

/**
 * A slider GUI control.
 */
public class SliderHtml extends FormElement implements IHasElement, IEditField {

  private static final String SLIDER_AREA_CLASS = "slider-control-area";
  private static final String SLIDER_CONTROL_CLASS = "slider-control";
  private static final String SLIDER_CONTROL_COMPACT_CLASS = "slider-control-compact";
  private static final String SLIDER_CONTROL_HANDLE_CLASS = "slider-control-handle";
  private static final String SLIDER_CONTROL_NUMBER_CLASS = "slider-control-number";

  private double fromValue;
  private double toValue;
  private int preselectionValue;
  private String unit;
  private boolean compact = false;

  public SliderHtml(String name, String value, double fromValue, double toValue, Double preselection, String unit,
    L.Ln ln, Locale locale, boolean compact) {

    this.value = value;

    // With no value, the start value is the preselection cut to an integer, or else fromValue cut
    // to an integer, e.g. preselection 3.7 gives 3 and fromValue 0.5 gives 0.
    if (value == null) {
      if (preselection != null) {
        this.value = "" + preselection.intValue();
      } else {
        this.value = "" + Double.valueOf(fromValue).intValue();
      }
    } else {
      // A given value is parsed with the user's language and locale and then rendered again by
      // DoubleRenderer; when parsing returns null, the raw text is kept.
      Double valueParsed = DoubleUtil.parseDoubleLocal(value, ln, locale);
      if (valueParsed != null) {
        this.value = DoubleRenderer.renderAllDigitsNoGroupsEn(valueParsed);
      }
    }

    // The preselection falls back to fromValue in the same way, and intValue truncates toward
    // zero, so 2.9 becomes 2 and -1.5 becomes -1.
    if (preselection != null) {
      this.preselectionValue = preselection.intValue();
    } else {
      this.preselectionValue = Double.valueOf(fromValue).intValue();
    }

    this.fromValue = fromValue;
    this.toValue = toValue;
    this.name = name;
    this.unit = unit;
    this.compact = compact;
  }

  @Override
  public XElement getElement() {

    Div div = new Div();

    configure(div, SLIDER_AREA_CLASS);

    Div barDiv = new Div();
    barDiv.setClassName(SLIDER_CONTROL_CLASS);
    barDiv.setAttribute("onmousedown", Js.getCall("sliderOnMouseDown", Js.JsString.JQ_THIS, Js.JsString.JQ_EVENT));

    if (compact) {
      barDiv.addClassName(SLIDER_CONTROL_COMPACT_CLASS);
    }

    // min and max are written the way Java renders doubles, e.g. 0.0 and 100.0, while preselection
    // is written as an integer.
    barDiv.setAttribute("min", "" + fromValue);

    barDiv.setAttribute("max", "" + toValue);

    barDiv.setAttribute("preselection", "" + preselectionValue);

    HiddenFieldHtml hidden = new HiddenFieldHtml(this.name, this.value);
    barDiv.addElement(hidden);

    Span handle = new Span();
    handle.setAttribute("onkeydown", Js.getCall("sliderOnKeyDown", Js.JsString.JQ_THIS, Js.JsString.JQ_EVENT));
    handle.setAttribute("onmousedown", Js.getCall("sliderHandleOnMouseDown", Js.JsString.JQ_THIS, Js.JsString.JQ_EVENT));

    handle.setClassName(SLIDER_CONTROL_HANDLE_CLASS);

    // tabindex 0 puts the handle in the tab order, so it can take focus and receive the keydown
    // events.
    handle.setAttribute("tabindex", "0");
    barDiv.addElement(handle);
    div.addElement(barDiv);

    Div numberField = new Div();
    if (unit != null) {
      // The unit is escaped because it is placed into an HTML attribute.
      numberField.setAttribute("unit", HtmlUtils.escape(unit));
    }
    numberField.setClassName(SLIDER_CONTROL_NUMBER_CLASS);
    div.addElement(numberField);

    // The selector finds the element whose id equals the field name and climbs to the enclosing
    // slider bar, e.g. the name price gives $('#price').closest('.slider-control').
    String jsSelector = "$('#" + this.name + "').closest('." + SLIDER_CONTROL_CLASS + "')";
    div.addElement(JsCollector.getSnippedWrapped(
        JsUtil.runFunctionLater("applySliderValueToGui", Js.JsString.get(jsSelector))));

    return div;
  }
}
