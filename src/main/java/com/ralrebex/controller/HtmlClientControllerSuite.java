/*
 * Gathers the listed HTML client test classes into a single JUnit 4 suite that the Suite runner
 * executes. The blank lines inside the list only group related classes visually and have no effect
 * on execution.
 */
package com.ralrebex.controller;

import com.ralrebex.htmlclient.command.CommandUtilTest;
import com.ralrebex.htmlclient.operations.adjust.OperationHandlerGroupTest;
import com.ralrebex.htmlclient.operations.export.ExportDataExcelTest;
import com.ralrebex.htmlclient.operations.export.ExportDataSettingsTest;
import com.ralrebex.htmlclient.operations.export.ExportDataWordTest;
import com.ralrebex.htmlclient.operations.export.groups.ExportGroupsExcelTest;
import com.ralrebex.htmlclient.operations.export.groups.ExportGroupsWordTest;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerDeleteTest;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerSaveTest_Command;
import com.ralrebex.htmlclient.operations.handlers.OperationHandlerSaveTest_DataRecord;
import com.ralrebex.htmlclient.operations.operators.RecordCopyOperationsTest;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdaterTest;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdaterTest_Copy;
import com.ralrebex.htmlclient.operations.projectmodule.SaveViewHandlerTest;
import com.ralrebex.htmlclient.operations.settings.OperationHandlerSettingsTest_AnnotationColor;
import com.ralrebex.htmlclient.operations.settings.OperationHandlerSettingsTest_Annotations;
import com.ralrebex.htmlclient.parts.views.SwitchViewsUtilTest;
import com.ralrebex.htmlclient.tasks.TransferTaskTest;
import com.ralrebex.htmlclient.tasks.TransferTaskTestCopy;
import com.ralrebex.htmlclient.tasks.TransferTaskTestCopySettings;
import com.ralrebex.htmlclient.util.ProjectViewsUtilTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * Suite runs the classes in the order they are listed, so ModuleUpdaterTest_Copy runs before
 * ModuleUpdaterTest. Reordering the entries changes which class runs first, which matters for any
 * state one class leaves behind for another.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({
	// Each entry is an imported class reference, so if a listed test class is removed or renamed
	// this suite no longer compiles. The class body stays empty because the annotations alone
	// decide what runs.
	CommandUtilTest.class,
	
	OperationHandlerGroupTest.class,
	ExportGroupsExcelTest.class,
	ExportGroupsWordTest.class,
	
	ExportDataExcelTest.class,
	ExportDataSettingsTest.class,
	ExportDataWordTest.class,
	OperationHandlerDeleteTest.class,
	OperationHandlerSaveTest_Command.class,
	OperationHandlerSaveTest_DataRecord.class,
	RecordCopyOperationsTest.class,
	
	ModuleUpdaterTest_Copy.class,
	ModuleUpdaterTest.class,
	SaveViewHandlerTest.class,
	
	OperationHandlerSettingsTest_AnnotationColor.class,
	OperationHandlerSettingsTest_Annotations.class,
	
	SwitchViewsUtilTest.class,
	
	TransferTaskTest.class,
	TransferTaskTestCopy.class,
	TransferTaskTestCopySettings.class,
	
	ProjectViewsUtilTest.class
	})
public class HtmlClientControllerSuite {

}
