package com.ralrebex.htmlclient.html.js;

import com.ralrebex.htmlclient.constants.JsConstants.Position;
import com.ralrebex.htmlclient.misc.Js;

import java.util.HashMap;
import java.util.Map;

public class JsFactory {

	/**
	 * Maps each position to the text put into %FLOAT_POSITION%. A position without an entry maps
	 * to null.
	 */
	private static Map<Position, String> POSITION_STRINGS = new HashMap<>();
	static {
		POSITION_STRINGS.put(Position.TOP_RIGHT, "top_right");
		POSITION_STRINGS.put(Position.TOP_BEHIND, "top_behind");
		POSITION_STRINGS.put(Position.CENTER_RIGHT, "center_right");
		// BOTTOM_RIGHT is written as plain "bottom".
		POSITION_STRINGS.put(Position.BOTTOM_RIGHT, "bottom");
		POSITION_STRINGS.put(Position.BOTTOM_LEFT, "bottom_left");
		POSITION_STRINGS.put(Position.BOTTOM_CENTER, "bottom_center");
	}

	/**
	 * Returns null for a null or unmapped position.
	 */
	public static String getPositionString(Position position) {
		return POSITION_STRINGS.get(position);
	}

	/***************************************************************
	 * Container
	 **************************************************************/

	public static class JavascriptBase {

		/**
		 * Every helper adds to the collector passed in here. Most return it for chaining.
		 */
		protected JsCollector jsCollector;

		public JavascriptBase(JsCollector jsCollector) {
			this.jsCollector = jsCollector;
		}

	}

	public static class JavascriptRead extends JavascriptBase {

		public JavascriptRead(JsCollector jsCollector) {
			super(jsCollector);
		}

		public JsCollector addReadValuesJs() {
			jsCollector.addFileContent("read/readValues.js");
			return jsCollector;
		}

	}

	public static class JavascriptEditing extends JavascriptBase {

		public JavascriptEditing(JsCollector jsCollector) {
			super(jsCollector);
		}

		public JsCollector addFormsJsLink() {
			// The file is linked, not inlined, so this collector must not also hold inline code
			// when rendered.
			jsCollector.addFileLinked("resources/js/forms.js");
			return jsCollector;
		}

	}

	public static class JavascriptGui extends JavascriptBase {

		public JavascriptGui(JsCollector jsCollector) {
			super(jsCollector);
		}

		public JsCollector addFloatoverJs() {
			// This helper uses the once variant, so repeated calls keep a single copy of float.js.
			jsCollector.addFileContentOnce("controls/float.js");
			return jsCollector;
		}

		public JsCollector addPopup(String targetId, String popupId, int offsetX, int offsetY) {
			// The position call is added before the popup script. info_popup.js is added on every
			// call, each time with its own popup id.
			jsCollector.addSnippet(Js.getCall("setPopupPosition", targetId, popupId, offsetX, offsetY));
			jsCollector.addFileContent("controls/info_popup.js", "%POPUP_ID%", popupId);
			return jsCollector;
		}

	}

	public static class JavascriptBinding extends JavascriptBase {

		public JavascriptBinding(JsCollector jsCollector) {
			super(jsCollector);
		}

		/**
		 * Binds the button with the float.
		 *
		 * @param buttonId Id of the button
		 * @param floatId Id of the float to open
		 * @param jsFloatOpened Javascript to execute when the float is opened, null for none
		 * @param position Position of the float, null for top right
		 * @param applyTopScrolling If the page should be forced to scroll to the top
		 */
		public void bindButtonToFloat(String buttonId, String floatId, String jsFloatOpened, Position position,
			boolean applyTopScrolling) {
			// A null script becomes empty text, so its placeholder is replaced with nothing.
			if (jsFloatOpened == null) {
				jsFloatOpened = "";
			}
			// A missing position defaults to top right, written as "top_right".
			if (position == null) {
				position = Position.TOP_RIGHT;
			}
			String positionStr = POSITION_STRINGS.get(position);
			// Placeholders and values alternate. The boolean is inserted as the text "true" or
			// "false".
			jsCollector.addFileContent("controls/float_binding_generic.js"
				, "%CLICKED_NAME%", buttonId
				, "%FLOAT_NAME%", floatId
				, "%AFTER_FLOAT_OPENED_JS%", jsFloatOpened
				, "%FLOAT_POSITION%", positionStr
				, "%APPLY_TOP_SCROLLING%", applyTopScrolling + ""
			);
		}

		/**
		 * Bind to mouseover of a second level element.
		 *
		 * @param buttonName Name of the object to bind
		 * @param floatName Id of the float that will be opened
		 * @param position Position of the float to open
		 */
		public void bindMouseoverToFloatSecond(String buttonName, String floatName, Position position) {
			// The position is not defaulted here and should be one of the mapped values.
			String positionStr = POSITION_STRINGS.get(position);
			jsCollector.addFileContent("controls/float_binding_mouseover_second_level.js"
				, "%ELEMENT_NAME%", buttonName
				, "%FLOAT_NAME%", floatName
				, "%FLOAT_POSITION%", positionStr
			);
		}

		/**
		 * @param buttonName Name of the object to bind.
		 * @param floatName Name of the content to show on mouseover.
		 */
		public void bindMouseoverToShowContent(String buttonName, String floatName) {
			jsCollector.addFileContent("controls/show_content_binding_mouseover.js"
				, "%ELEMENT_NAME%", buttonName
				, "%CONTENT_NAME%", floatName
			);
		}

		/**
		 * Bind to enter key pressed.
		 *
		 * @param fieldName Name of the field in which the enter key is pressed
		 * @param buttonNameExecuted Name of the button that will be executed when enter key is pressed in
		 *          the field.
		 */
		public void bindEnterKey(String fieldName, String buttonNameExecuted) {
			jsCollector.addFileContent("misc/enter_key_binding.js"
				, "%FIELD_NAME%", fieldName
				, "%BUTTON_NAME%", buttonNameExecuted
			);
		}

		/**
		 * Bind given Javascript to Enter key pressed while focus is in given field.
		 *
		 * @param fieldName Name of the field in which the enter key is pressed
		 * @param js Javascript that will be executed when enter key is pressed in the field.
		 */
		public void bindEnterJs(String fieldName, String js) {
			// The given javascript is inserted as text at %JS% without changes.
			jsCollector.addFileContent("misc/enter_key_js.js"
				, "%FIELD_NAME%", fieldName
				, "%JS%", js
			);
		}

	}

	public static class JavascriptSubmit extends JavascriptBase {

		public JavascriptSubmit(JsCollector jsCollector) {
			super(jsCollector);
		}

		public void addSaveToUrl() {
			jsCollector.addFileContent("save/save_to_url.js");
		}

		public JsCollector addSubmitPage() {
			jsCollector.addFileContent("save/submit_page.js");
			return jsCollector;
		}

		public JsCollector addStorePost(boolean isWeb) {
			// Web pages get the dummy post data script, while other pages get the storing one.
			if (isWeb) {
				jsCollector.addFileContent("save/store_post_data_dummy.js");
			} else {
				jsCollector.addFileContent("save/store_post_data.js");
			}
			return jsCollector;
		}

	}

	public static class JavascriptValidation extends JavascriptBase {

		public JavascriptValidation(JsCollector jsCollector) {
			super(jsCollector);
		}

		public JsCollector addValidate() {
			jsCollector.addFileContent("misc/validate.js");
			return jsCollector;
		}

	}

}
