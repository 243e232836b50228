/*
 * Builds the HTML for a points-scale field, either a progress bar or a row of images inside a span
 * with class points-selection-frame. The constructor fixes the scale: the "bar" type always uses 1
 * to 100 in steps of 1, and other types use the given from, to and step strings. The constructor
 * also parses the selected value, where -1 means nothing is selected. getElement then picks
 * addProgressBar or addPoints by pointType. In editable mode each image carries its index, its
 * value and click handlers. A hidden field holds the current value and both image names, and the
 * points_selection.js script is registered with the target. Call setSupportsEditing,
 * setRenderOptions and addExtraAttributes before getElement, because rendering reads those fields.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.helper.FromToSteps;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.DoubleUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.aspects.ExtraAttributes;
import com.ralrebex.htmlclient.controls.custom.ProgressbarHtml;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;
import com.ralrebex.htmlclient.html.basic.HtmlContent;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection of a value on a points scale, shown as images or as a progress bar
 */
public class PointsSelectionHtml extends FormElement implements IHasElement, IEditField {

	private static final String JS_SELECTED = "onPointSelected";
	private static final String JS_DESELECTION = "onPointDeselection";

	private HtmlContent target;
	private String pointType;
	private String pointColor;
	/**
	 * -1 marks "no selection". It stays -1 when the constructor gets a null string or when
	 * DoubleUtil.parseDouble returns null.
	 */
	private double selected = -1;
	private FromToSteps steps = null;
	private boolean showAllPoints;
	private boolean compact;
	private boolean supportsEditing = true;
	private RenderOptions renderOptions;
	private ExtraAttributes extraAttributes = new ExtraAttributes();

	@Deprecated
	private List<Pair<String, String>> allValues = new ArrayList<>();
	
	/**
	 * Constructor
	 * 
	 * @param allValues
	 * @param pointType
	 */
	public PointsSelectionHtml(HtmlContent target, String name, List<Pair<String, String>> allValues,
			String pointType, String pointColor, String fromValue, String toValue, String stepSize,
			boolean showAllPoints, String selected, boolean compact) {
		this.target = target;
		this.allValues.addAll(allValues);
		this.name = name;
		this.pointType = pointType;
		this.pointColor = pointColor;

		// The bar type ignores fromValue, toValue and stepSize, so its selected value is always
		// placed on the fixed 1 to 100 scale.
		if ("bar".equals(pointType)) {
			steps = new FromToSteps("1", "100", "1");
		}
		else {
			steps = new FromToSteps(fromValue, toValue, stepSize);
		}

		this.showAllPoints = showAllPoints;

		if (selected != null) {
			Double selectedParsed = DoubleUtil.parseDouble(selected);
			if (selectedParsed != null) {
				this.selected = selectedParsed;
			}
		}
		this.compact = compact;
	}

	@Override
	public XElement getElement() {
		Span element = new Span();
		element.setClassName("points-selection-frame");

		if ("bar".equals(pointType)) {
			addProgressBar(element);
		}
		else {
			addPoints(element, ImgConstants.getFilename(pointType, true), ImgConstants.getFilename(pointType, false));
		}

		return element;
	}

	/**
	 * Set whether editing is supported (false = read-only)
	 * 
	 * @param supportsEditing
	 */
	public void setSupportsEditing(boolean supportsEditing) {
		this.supportsEditing = supportsEditing;
	}

	public void setRenderOptions(RenderOptions renderOptions) {
		this.renderOptions = renderOptions;
	}

	/**
	 * Visible when all points are shown or a value is selected. With showAllPoints false and
	 * selected at -1, addPoints would render no images at all.
	 */
	public boolean isInvisible() {
		if (showAllPoints) {
			return false;
		}
		if (selected != -1) {
			return false;
		}
		return true;
	}

	/**
	 * Add point style
	 * 
	 * @param element
	 * @param selectedImage
	 * @param unselectedImage
	 */
	private void addPoints(XElement element, String selectedImage, String unselectedImage) {

		// In editable mode the step count is sent to the client as the "points" attribute.
		int numberOfSteps = steps.getNumberOfSteps();

		List<String> controlClasses = new ArrayList<>();

		Span layout = new Span();

		controlClasses.add("points-selection");
		controlClasses.addAll(classes);

		if (supportsEditing) {
			controlClasses.add("submit_on_enter");
			controlClasses.add("points-selection-editable");
			layout.setAttribute("tabindex", "0");
			layout.setAttribute("onkeydown", "onPointsKeyPressed(event)");

			layout.setAttribute("attribute", name);
			layout.setAttribute("points", "" + numberOfSteps);
		}
		else {
			// Read-only layouts carry only the value: points_selected is "0" when nothing is
			// selected, otherwise the parsed double, for example "3.0".
			if (selected == -1) {
				layout.setAttribute("points_selected", "0");
			}
			else {
				layout.setAttribute("points_selected", "" + selected);
			}
		}
		extraAttributes.apply(layout);
		applyCustomAttributes(layout);
		layout.setClassName(StringUtils.joinSpace(controlClasses));

		boolean hasImages = false;
		List<Double> allSteps = steps.getAllSteps();
		int i = 0;
		for (Double currentValue : allSteps) {
			String imgFile = null;
			// A step counts as selected when its value is at or below the selected value. For
			// example, with steps 1 to 5 and selected 3, values 1, 2 and 3 get the selected image.
			// Values 4 and 5 get the unselected image only when showAllPoints is true. Otherwise
			// the loop stops at value 4. With selected at -1, no step above -1 is ever selected.
			boolean isSelected = (currentValue <= selected);
			if (!showAllPoints && !isSelected) {
				break;
			}
			if (isSelected) {
				imgFile = ImgConstants.getAppImage("points/" + selectedImage);
			}
			else {
				imgFile = ImgConstants.getAppImage("points/" + unselectedImage);
			}

			ImgHtml img = new ImgHtml(imgFile);
			if (supportsEditing) {
				// The image id is counted from the field name and the same index i that is stored
				// as itemindex, so the id and itemindex of an image agree.
				img.setId(N.getFieldNameCounted(name, i));
				img.setOnclick(Js.getCall(JS_SELECTED, Js.JsString.JQ_THIS));
				img.setOnDblclickJs(Js.getCall(JS_DESELECTION, Js.JsString.JQ_THIS));
				img.getExtraAttributes().add("itemindex", "" + i);
				img.getExtraAttributes().add("itemvalue", "" + currentValue);
			}
			layout.addElement(img);
			hasImages = true;
			i++;
		}

		// A non-breaking space keeps the layout span from being empty when no image was added, for
		// example when nothing is selected and showAllPoints is false.
		if (!hasImages) {
			layout.setText("\u00A0");
		}

		element.addElement(layout);

		if (supportsEditing) {
			String selectedString = null;
			// The hidden field gets null instead of the string "-1" when nothing is selected.
			if (selected != -1) {
				selectedString = "" + selected;
			}
			HiddenFieldHtml valueField = new HiddenFieldHtml(name, selectedString);
			XElement hiddenFieldElement = valueField.getElement();

			// The image file names are passed on the hidden field, not as full paths, so the
			// client script can swap the selected and unselected images.
			hiddenFieldElement.setAttribute("selectedImage", selectedImage);
			hiddenFieldElement.setAttribute("unselectedImage", unselectedImage);

			element.addElement(hiddenFieldElement);

			HtmlContent.ensureJsFileAdded(target, "controls/points_selection.js", null, element);
		}
	}

	/**
	 * Add extra attributes
	 * 
	 * @param extraAttributes
	 */
	public void addExtraAttributes(ExtraAttributes extraAttributes) {
		this.extraAttributes.addAll(extraAttributes.getExtraAttributes());
	}

	/**
	 * Add progress-bar style
	 * 
	 * @param element
	 */
	private void addProgressBar(XElement element) {
		int numberOfSteps = steps.getNumberOfSteps();

		// The custom attributes are merged into the extraAttributes field itself, and that
		// combined set goes to the progress bar together with the class string.
		extraAttributes.addAll(customAttributes);

		ProgressbarHtml progressbar = new ProgressbarHtml(name, this.selected, numberOfSteps, supportsEditing,
				renderOptions, getClassString(null), extraAttributes);
		progressbar.setCompact(compact);
		element.addElement(progressbar);
	}

}
