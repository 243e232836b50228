/*
 * Builds JavaScript snippets as strings for form submission: calls that store values, validate
 * input, reset page changes, disable the clicked element and submit by post. getBeforeSubmit joins
 * storing, validation and an optional reset inside one try/catch block.
 */
package com.ralrebex.htmlclient.html.js;

import com.ralrebex.common.interfaces.IJsUtil;
import com.ralrebex.htmlclient.misc.Js;

public class JsSubmit implements IJsUtil {

	private static String STORE_VALUES = "storeValues";

	public static String RESET_PAGE_CHANGES = Js.getCallIfExisting("resetPageChanges");

	private static String SUBMIT_POST = "submitPost";

	public static String VALIDATE_INPUT = Js.getCallCodeIfExisting("validateInput",
			"if (validateInput() == false) return false;");

	/**
	 * Built once at class load from VALIDATE_INPUT, so getValidateJs returns this same string on
	 * every call.
	 */
	private static String VALIDATE_INPUT_TRY_CATCH = JsUtil.wrapInTryCatch(VALIDATE_INPUT, "Failed to validate");

	public static String DISABLE_ON_CLICK = Js.getCall("makeElementDisabled", Js.JsString.JQ_THIS);

	public static String getBeforeSubmit(boolean resetPageChanges, String valuesToStore) {

		StringBuilder sb = new StringBuilder();
		JsUtil.startTryCatch(sb);

		// A null argument is cast to Object[] so getStoreValues gets a null array and emits the
		// call with no arguments; a non-null string becomes its single argument.
		if (valuesToStore == null) {
			sb.append(getStoreValues((Object[]) null));
		} else {
			sb.append(getStoreValues(valuesToStore));
		}
		sb.append(" ");
		String onclickValidation = VALIDATE_INPUT;
		sb.append(onclickValidation);
		sb.append(" ");
		// Reset is placed after the validation code, so that code's early return false can skip
		// it.
		if (resetPageChanges) {
			sb.append(RESET_PAGE_CHANGES);
		}

		JsUtil.endTryCatch(sb, "Submit failed");

		return sb.toString();
	}

	public static String getStoreValues(Object... valuesToStore) {
		if (valuesToStore == null) {
			return Js.getCall(STORE_VALUES);
		} else {
			return Js.getCall(STORE_VALUES, valuesToStore);
		}
	}

	public static String getValidateJs() {
		return VALIDATE_INPUT_TRY_CATCH;
	}

	public static String getResetChangesJs() {
		return RESET_PAGE_CHANGES;
	}

	public static String getSubmitWithPost(String element) {
		// A null element makes the call target the jQuery this value.
		if (element == null) {
			return Js.getCall(SUBMIT_POST, Js.JsString.JQ_THIS);
		}
		return Js.getCall(SUBMIT_POST, Js.JsString.get(element));
	}

}
