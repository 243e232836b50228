/*
 * Gathers one field for each of the application's constant holder types in a single class that
 * itself implements IConstants. The fields are package-private and have no initialisers, and
 * nothing in the class assigns them, so each one holds null. Other classes in the util package can
 * reach them directly, since no accessors are declared.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.application.ApplicationConstants;
import com.ralrebex.application.SessionConstants;
import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.command.CommandConstants;
import com.ralrebex.application.command.ParamConstants;
import com.ralrebex.common.constant.SystemConstants;
import com.ralrebex.common.constant.config.BasicConfigConstants;
import com.ralrebex.common.interfaces.IConstants;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.constants.UserConfigConstants;
import com.ralrebex.controller.constants.ExportConstants;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.Constants;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.FieldConstants;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.SystemTypeConstants;
import com.ralrebex.data.TypeConstants;
import com.ralrebex.data.constants.CssConstants;
import com.ralrebex.data.history.HistoryConstants;
import com.ralrebex.frontend.FrontendConstants;
import com.ralrebex.htmlclient.constants.ImgConstants;
import com.ralrebex.htmlclient.html.HtmlConstants;
import com.ralrebex.htmlclient.xml.XmlRequestConstants;

public class ConstantRegistry implements IConstants {

	/**
	 * Each field is typed by a constant holder class, and its value is the default null.
	 */
	FieldConstants fieldConstants;
	ImgConstants imgConstants;
	ConfigConstants configConstants;
	ApplicationConstants applicationConstants;
	CommandConstants commandConstants;
	FrontendConstants frontendConstants;
	Constants constants;
	ParamConstants paramConstants;
	HistoryConstants historyConstants;
	DataConstants dataConstants;
	ViewConstants viewConstants;
	SessionConstants sessionConstants;
	UserConfigConstants userConfigConstants;
	ExportConstants exportContants;
	CssConstants cssConstants;
	HtmlConstants htmlConstants;
	XmlRequestConstants xmlRequestConstants;
	BasicConfigConstants basicConfigConstants;
	AppConstants appConstants;
	SystemConstants systemConstants;
	SystemTypeConstants systemTypeConstants;
	ModuleTypeConstants moduleTypeConstants;
	TypeConstants typeConstants;

}
