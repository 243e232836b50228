/*
 * Tests that the delete operation handler removes root-type records together with their upload
 * files, history entries and subtype records, run once against each of three prepared data formats
 * (xml, binary, sqlite). runTest starts the application environment on a directory, builds the
 * handler, deletes record 1 and then record 3, and checks the stored state after each delete. The
 * checks after the second delete build on the first, so the two deletes must keep this order. All
 * reads go through the one static context; only the sqlite test closes it afterwards.
 */
package com.ralrebex.htmlclient.operations.handlers;

import com.ralrebex.application.TestEnvironment;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.environment.ApplicationTestEnvironment;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.AppConstants;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.AssertFilesUtil;
import com.ralrebex.data.misc.AssertUtils;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.frontend.application.ContextHandler;

import java.io.File;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

/**
 * Tests for operation handler for delete
 */
public class OperationHandlerDeleteTest {

	private static final String TYPE_ROOT = "aufgabe";
	private static final String TYPE_SUBTYPE = "verlauf";

	/**
	 * Created once when the class loads and shared by every test and every read, so its state
	 * carries from one test to the next.
	 */
	private static IDataContext context = DataContext.create("Default", TYPE_ROOT);

	@Test
	public void testDeleteRecord_Xml() throws Exception {

		// Each format test starts from its own fixture directory under delete/delete_default.
		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("delete/delete_default/xml");

		runTest(workingDirectory);
	}

	@Test
	public void testDeleteRecord_Binary() throws Exception {

		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("delete/delete_default/binary");

		runTest(workingDirectory);
	}

	@Test
	public void testDeleteRecord_Sqlite() throws Exception {

		File workingDirectory = JUnitTestsConstants.prepareReadonlyDirectory("delete/delete_default/sqlite");

		runTest(workingDirectory);

		// Closes the shared context after the sqlite run; this line is reached only if runTest did
		// not throw.
		MiscDataAccess.getInstance().ensureClose(context);
	}

	/**
	 * @param workingDirectory
	 * @throws Exception
	 */
	private void runTest(File workingDirectory) throws Exception {

		ApplicationTestEnvironment.startWithDirectory(workingDirectory);

		ContextHandler handler = TestEnvironment.createContextHandler();
		// constructor
		OperationHandlerDelete operation = new OperationHandlerDelete(handler, null);

		Command deleteCommand = new Command(CommandPath.DELETE_RECORD);
		// Record 1 is deleted first; every later check assumes this delete has already happened.
		deleteCommand.setRecordIdValues(RecordId.create(TYPE_ROOT, 1L));

		operation.handle(deleteCommand);

		checkDeleteId1();
		checkDeleteId1Files(workingDirectory);
		checkDeleteId1History();
		checkDeleteId1Subtypes();

		deleteCommand = new Command(CommandPath.DELETE_RECORD);
		// Record 3 is deleted second, so the expected counts below reflect both deletes.
		deleteCommand.setRecordIdValues(RecordId.create(TYPE_ROOT, 3L));

		operation.handle(deleteCommand);

		checkDeleteId3();
		checkDeleteId3Files(workingDirectory);
		checkDeleteId3History();
		checkDeleteId3Subtypes();
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId1() throws Exception {
		List<Record> aufgaben = ReadDataAccess.getInstance().readRecords(context, TYPE_ROOT, null, null, null);
		// After the first delete, exactly two root records must remain: ids 2 and 3.
		Assert.assertEquals(2, aufgaben.size());
		Record aufgabe2 = new Record(2L, TYPE_ROOT);
		Record aufgabe3 = new Record(3L, TYPE_ROOT);
		AssertUtils.assertHasRecord(aufgabe2, aufgaben);
		AssertUtils.assertHasRecord(aufgabe3, aufgaben);
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId1Files(File workingDirectory) throws Exception {
		File uploads = AppConstants.getUploadsDirectory(workingDirectory);
		File uploadsArchive = AppConstants.getUploadsArchiveDirectory(workingDirectory);

		// Deleting record 1 moves down.png, green.png and red.png from uploads into the archive,
		// while symbol1.png stays in uploads; the files are archived, not removed outright.
		AssertFilesUtil.assertHasFiles(uploads, "symbol1.png");
		AssertFilesUtil.assertIsMissingFiles(uploads, "down.png", "green.png", "red.png");
		AssertFilesUtil.assertHasFiles(uploadsArchive, "down.png", "green.png", "red.png");
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId1History() throws Exception {
		List<Record> history = ReadDataAccess.getInstance().readRecords(context, "_history", null, null, null);
		// Exactly two history entries must remain, one CREATE and one UPDATE, both for attribute
		// "grafik".
		Assert.assertEquals(2, history.size());
		Record verlaufCreate = new Record();
		verlaufCreate.setStringValue("action",
				DataConstants.getHistoryActionPersistence(DataConstants.HistoryAction.CREATE));
		verlaufCreate.setStringValue("attributeName", "grafik");
		Record verlaufChange = new Record();
		verlaufChange.setStringValue("action",
				DataConstants.getHistoryActionPersistence(DataConstants.HistoryAction.UPDATE));
		verlaufChange.setStringValue("attributeName", "grafik");
		AssertUtils.assertHasRecord(verlaufCreate, history);
		AssertUtils.assertHasRecord(verlaufChange, history);
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId1Subtypes() throws Exception {

		List<Record> subtypes = ReadDataAccess.getInstance().readRecords(context, TYPE_SUBTYPE, null, null, null);
		// Three subtype records must remain after record 1 is deleted.
		Assert.assertEquals(3, subtypes.size());
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId3() throws Exception {
		List<Record> aufgaben = ReadDataAccess.getInstance().readRecords(context, TYPE_ROOT, null, null, null);
		// After both deletes, only root record 2 must remain.
		Assert.assertEquals(1, aufgaben.size());
		Record aufgabe2 = new Record(2L, TYPE_ROOT);
		AssertUtils.assertHasRecord(aufgabe2, aufgaben);
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId3Files(File workingDirectory) throws Exception {
		File uploads = AppConstants.getUploadsDirectory(workingDirectory);
		File uploadsArchive = AppConstants.getUploadsArchiveDirectory(workingDirectory);

		// Deleting record 3 also archives symbol1.png, so uploads holds none of the four files and
		// the archive holds all four.
		AssertFilesUtil.assertIsMissingFiles(uploads, "down.png", "green.png", "red.png", "symbol1.png");
		AssertFilesUtil.assertHasFiles(uploadsArchive, "down.png", "green.png", "red.png", "symbol1.png");
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId3History() throws Exception {
		List<Record> history = ReadDataAccess.getInstance().readRecords(context, "_history", null, null, null);
		// No history entries may remain, so the two left after the first delete must have been
		// removed with record 3.
		Assert.assertEquals(0, history.size());
	}

	/**
	 * @throws Exception
	 */
	private void checkDeleteId3Subtypes() throws Exception {
		List<Record> subtypes = ReadDataAccess.getInstance().readRecords(context, TYPE_SUBTYPE, null, null, null);
		// No subtype records may remain, so the three left after the first delete must have been
		// removed with record 3.
		Assert.assertEquals(0, subtypes.size());
	}

}
