/*
 * Collects the controller-side JUnit 4 tests into one suite. These cover command utilities,
 * operation handlers for grouping, delete, save and settings, and Excel and Word exports of data
 * and groups. They also cover record copy and delete operators, project module updating, transfer
 * tasks and project view utilities. The class body is empty; only the annotations matter.
 */
package com.ralrebex.htmlclient;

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
import com.ralrebex.htmlclient.operations.operators.RecordDeleteOperationsTest;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdaterTest;
import com.ralrebex.htmlclient.operations.projectmodule.ModuleUpdaterTest_Copy;
import com.ralrebex.htmlclient.operations.settings.OperationHandlerSettingsTest_AnnotationColor;
import com.ralrebex.htmlclient.operations.settings.OperationHandlerSettingsTest_Annotations;
import com.ralrebex.htmlclient.tasks.TransferTaskTest;
import com.ralrebex.htmlclient.tasks.TransferTaskTestCopy;
import com.ralrebex.htmlclient.tasks.TransferTaskTestCopySettings;
import com.ralrebex.htmlclient.util.ProjectViewsUtilTest;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The Suite runner runs these classes in array order, one after another. The copy variant of the
 * module updater test therefore runs before the plain one. Related classes are grouped by package;
 * adding a test class here is enough to include it in the suite run.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ CommandUtilTest.class, OperationHandlerGroupTest.class,

	ExportGroupsExcelTest.class, ExportGroupsWordTest.class,

	ExportDataExcelTest.class, ExportDataSettingsTest.class, ExportDataWordTest.class,

	OperationHandlerDeleteTest.class, OperationHandlerSaveTest_Command.class, OperationHandlerSaveTest_DataRecord.class,

	RecordCopyOperationsTest.class, RecordDeleteOperationsTest.class,

	ModuleUpdaterTest_Copy.class, ModuleUpdaterTest.class,

	OperationHandlerSettingsTest_AnnotationColor.class, OperationHandlerSettingsTest_Annotations.class,

	TransferTaskTest.class, TransferTaskTestCopy.class, TransferTaskTestCopySettings.class,

	ProjectViewsUtilTest.class })
public class HtmlClientControllerSuite {

}
