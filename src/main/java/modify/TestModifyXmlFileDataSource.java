/*
 * These tests run rename changes against a source that is one XML file. Each test copies a
 * read-only XML file into the xml_single_file target directory. It then builds an XmlDataSource
 * and an XmlDataSourceUpdater on the same config and applies the change. Records are checked by
 * looking up their elements through the updater's storage strategy, with a Record holding only a
 * type name and an id as the key. testRenameType_withRenamedAttribute builds its own diff that
 * renames the type and an attribute together.
 */
package modify;

import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.xml.XmlDataSourceUpdater;

import java.io.File;
import java.util.Arrays;

import org.jdom2.Element;
import org.junit.Assert;
import org.junit.Test;

import suites.normal.DataManagementTestSuite;

/**
 * Test modifications in single XML file source
 */
public class TestModifyXmlFileDataSource
{
	/**
	 * This holds the read-only input files, which are copied before any change.
	 */
	private File readonlyDirectory = JUnitTestsConstants.getReadonlyDirectory("testdaten");

	private File targetDir = DataManagementTestSuite.getTargetDir("xml_single_file");

	/**
	 * This is the new participant type name, which differs from the one the binary test uses.
	 */
	private static final String		TEILNEHMER_NAME_NEW = "teilnehmer_neu";

	@Test
	public void testRenameType() throws Exception
	{
		// prepare source
		File fileSource = new File(readonlyDirectory, "termine.xml");
		// The copy is the file that the update rewrites.
		File targetFile = new File(targetDir, "veranstaltungen.xml");
		FileUtils.copyFile(fileSource, targetFile);

		// prepare updater
		DataSourceConfig dataSourceConfig = DataSourceConfig.createXmlOneFileSourceConfig(targetFile, true);
		IDataSource dataSource = new XmlDataSource(dataSourceConfig);
		// The source and the updater share one config, so both work on the same copied file.
		XmlDataSourceUpdater dataSourceUpdater = new XmlDataSourceUpdater(dataSourceConfig);

		// rename
		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRenameType();

		// check
		Record termin1, termin2;

		// These records serve only as lookup keys: the new type name plus ids 1 and 2.
		termin1 = new Record("veranstaltung");
		termin2 = new Record("veranstaltung");
		termin1.setId(1L);
		termin2.setId(2L);

		checkElement(dataSourceUpdater.getStorageStrategy(), termin1);
		checkElement(dataSourceUpdater.getStorageStrategy(), termin2);
	}

	@Test
	public void testRenameType_withRenamedAttribute() throws Exception
	{
		File fileSource = new File(readonlyDirectory, "termine.xml");
		File targetFile = new File(targetDir, "veranstaltungen_zeitpunkt.xml");
		FileUtils.copyFile(fileSource, targetFile);

		DataSourceConfig dataSourceConfig = DataSourceConfig.createXmlOneFileSourceConfig(targetFile, true);
		IDataSource dataSource = new XmlDataSource(dataSourceConfig);
		XmlDataSourceUpdater dataSourceUpdater = new XmlDataSourceUpdater(dataSourceConfig);

		// "termin" becomes "veranstaltung", and in the same change "datum" becomes "zeitpunkt".
		TypeDefinition typeDefinitionOld = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
		// The new side comes from a second createTermin call, so the changes below leave the old
		// side as it was.
		TypeDefinition typeDefinitionNew = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
		typeDefinitionNew.setName("veranstaltung");
		typeDefinitionNew.getAttributeUser("datum").setName("zeitpunkt");
		// Both renames, of the type and of datum, are applied in a single diff.
		dataSourceUpdater.apply(dataSource,
				Arrays.asList(new TypeDefinitionDiff("rename", typeDefinitionOld, typeDefinitionNew)));

		// A fresh updater reads the written file again.
		Record termin1 = new Record("veranstaltung");
		termin1.setId(1L);
		Element element = new XmlDataSourceUpdater(dataSourceConfig).getStorageStrategy().getRecordElement(termin1);

		// The date value must now sit under the child zeitpunkt, in the text form stored in the
		// file.
		Assert.assertEquals("2017-12-24 00:00:00", element.getChildText("zeitpunkt"));
		// The old child datum must be gone, so the attribute was moved rather than copied.
		Assert.assertNull(element.getChild("datum"));
	}

	@Test
	public void testRenameType_withSubtypes() throws Exception
	{
		// prepare source
		File fileSource = new File(readonlyDirectory, "teilnehmer.xml");
		File targetFile = new File(targetDir, "teilnehmer.xml");
		FileUtils.copyFile(fileSource, targetFile);

		// prepare updater
		DataSourceConfig dataSourceConfig = DataSourceConfig.createXmlOneFileSourceConfig(targetFile, true);
		IDataSource dataSource = new XmlDataSource(dataSourceConfig);
		XmlDataSourceUpdater dataSourceUpdater = new XmlDataSourceUpdater(dataSourceConfig);

		// rename
		ModifyTestHelper test = new ModifyTestHelper(dataSource, dataSourceUpdater);
		test.testRenameType_withSubtypes(TEILNEHMER_NAME_NEW);

		// check

		// teilnehmer
		Record teilnehmer = new Record(TEILNEHMER_NAME_NEW);
		// The lookup uses the new type name with id 1.
		teilnehmer.setId(1L);

		Element teilnehmerElement = dataSourceUpdater.getStorageStrategy().getRecordElement(teilnehmer);

		// The element itself must now be named after the new type.
		Assert.assertEquals(TEILNEHMER_NAME_NEW, teilnehmerElement.getName());

		// kontakt
		Record kontakt = new Record("kontakt");
		// The kontakt subtype keeps its own name and is looked up with id 1.
		kontakt.setId(1L);

		Element kontaktElement = dataSourceUpdater.getStorageStrategy().getRecordElement(kontakt);

		Assert.assertEquals("kontakt", kontaktElement.getName());
		// The parenttype child of the subrecord must name the renamed parent type.
		Assert.assertEquals(TEILNEHMER_NAME_NEW, kontaktElement.getChildText("parenttype"));
	}

	/**
	 * Asserts that the element exists, is named veranstaltung and has an id attribute equal to the
	 * record's id string.
	 */
	private void checkElement(IXmlStorageStrategy storageStrategy, Record record)
	{
		Element termin1Element = storageStrategy.getRecordElement(record);

		Assert.assertNotNull(termin1Element);
		Assert.assertEquals("veranstaltung", termin1Element.getName());
		Assert.assertEquals(record.getIdString(), termin1Element.getAttributeValue("id"));
	}

	public void testAll() throws Exception
	{
	}
}
