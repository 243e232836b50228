/*
 * These tests migrate records that already sit in single-directory XML storage. Each test first
 * stores test records through the storage strategy. It then describes the change as an old and a
 * new TypeDefinition inside a TypeDefinitionDiff and applies that diff to one record at a time
 * through the update strategy. Both strategies use the same target directory, so the update sees
 * what was just stored. The tests contain no assertions and pass as long as no exception is
 * thrown.
 */
package migrate;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.data.xml.source.strategy.singledirectory.SingleDirectoryXmlStorage;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.xml.strategy.IXmlStorageUpdate;
import com.ralrebex.datamanagement.modifysource.xml.strategy.SingleDirectoryXmlStorageUpdate;

import org.junit.Test;

import testdata.TestDataProvider;

public class TestMigrate
{
	private static IXmlStorageStrategy strategy = new SingleDirectoryXmlStorage();
	/**
	 * The update strategy is static like the storage strategy and is given the same base directory
	 * in every test.
	 */
	private static IXmlStorageUpdate strategyUpdate = new SingleDirectoryXmlStorageUpdate();

	@Test
	public void testRenameType()
	{
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);
		strategyUpdate.setBaseDirectory(TestDataProvider.TARGET_DIR);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());

		for (Record termin : TestDataProvider.createTermine())
		{
			strategy.storeRecord(termin);
		}

		// The two definitions have no attributes and differ only in name, termin versus
		// veranstaltung.
		TypeDefinition typeDefinitionOld = new TypeDefinition("termin", false);

		TypeDefinition typeDefinitionNew = new TypeDefinition("veranstaltung", false);

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("migrate-termine", typeDefinitionOld, typeDefinitionNew);

		// The register is switched to the new type before the diff is applied, while the records
		// passed in are still built by createTermine.
		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createVeranstaltung());

		for (Record termin : TestDataProvider.createTermine())
		{
			strategyUpdate.applyChange(typeDefinitionDiff, termin);
		}
	}

	@Test
	public void testRenameColumn()
	{
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);
		strategyUpdate.setBaseDirectory(TestDataProvider.TARGET_DIR);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTermin());

		for (Record termin : TestDataProvider.createTermine())
		{
			strategy.storeRecord(termin);
		}

		TypeDefinition typeDefinitionOld = new TypeDefinition("termin", false);
		// The old side has one user attribute, titel.
		TypeAttribute typeAttributeOld = new TypeAttribute("titel", null, DateConstants.AttributeDataType.STRING_500,
				new TextFieldDefinition("titel"));
		// The attribute that addUserAttribute returns is kept, so the key is set on the instance
		// the definition holds.
		typeAttributeOld = typeDefinitionOld.addUserAttribute(typeAttributeOld);
		typeAttributeOld.setKey("aaa");

		TypeDefinition typeDefinitionNew = new TypeDefinition("termin", false);
		TypeAttribute typeAttributeNew = new TypeAttribute("titel2", null, DateConstants.AttributeDataType.STRING_500,
				new TextFieldDefinition("titel2"));
		typeAttributeNew = typeDefinitionNew.addUserAttribute(typeAttributeNew);
		// Old and new attributes share the key "aaa" and differ only in name, titel versus titel2,
		// which makes the diff describe a column rename.
		typeAttributeNew.setKey("aaa");

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("rename-column", typeDefinitionOld, typeDefinitionNew);

		for (Record termin : TestDataProvider.createTermine())
		{
			strategyUpdate.applyChange(typeDefinitionDiff, termin);
		}
	}

	@Test
	public void testRenameSubType()
	{
		strategy.setBaseDirectory(TestDataProvider.TARGET_DIR);
		strategyUpdate.setBaseDirectory(TestDataProvider.TARGET_DIR);

		MiscDataAccess.getInstance().setTypeRegister(TypeDefinitionTestdata.createTeilnehmer());

		Record teilnehmer = TestDataProvider.createTeilnehmer();

		// store
		strategy.storeRecord(teilnehmer);

		TypeDefinition typeDefinitionOld = new TypeDefinition("kontakt", false);

		TypeDefinition typeDefinitionNew = new TypeDefinition("kontakt2", false);

		// This diff renames the subtype kontakt rather than the participant type.
		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("rename-subtype", typeDefinitionOld, typeDefinitionNew);

		// The diff is applied to each record that getSubrecordsWithChildren returns, because the
		// renamed type belongs to the subrecords.
		for (Record teilnehmerToUpdate : teilnehmer.getSubrecordsWithChildren())
		{
			strategyUpdate.applyChange(typeDefinitionDiff, teilnehmerToUpdate);
		}
	}
}
