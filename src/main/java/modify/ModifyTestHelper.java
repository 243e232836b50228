/*
 * Shared scenario steps for the updater tests of the binary, Excel and XML sources. Each step
 * builds one TypeDefinitionDiff and passes it, as a one-element list, to the updater together with
 * the data source given to the constructor. A null old definition is used to add a type and a null
 * new definition to remove one; with both given, the diff describes a change. Callers check the
 * results themselves, because the way to read them differs per source.
 */
package modify;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.IDataSourceUpdater;

import java.util.Arrays;

public class ModifyTestHelper
{
	/**
	 * The source and the updater are fixed at construction and used by every step.
	 */
	private IDataSource dataSource;
	private IDataSourceUpdater dataSourceUpdater;

	public ModifyTestHelper(IDataSource dataSource, IDataSourceUpdater dataSourceUpdater)
	{
		this.dataSource = dataSource;
		this.dataSourceUpdater = dataSourceUpdater;
	}

	/**
	 * Removes both termin and veranstaltung. Each removal has its own try, so a failing first
	 * removal does not skip the second; exceptions are printed and not thrown again.
	 */
	public void cleanup()
	{
		// The old side is identified by name only, through TypeDefinitionInfo.createForName.
		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("remove-termin", TypeDefinitionInfo.createForName("termin"), null);
		try
		{
			dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		typeDefinitionDiff = new TypeDefinitionDiff("remove-veranstaltung", TypeDefinitionInfo.createForName("veranstaltung"), null);
		try
		{
			dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Returns the added definition so the caller can compare it with what the source now holds.
	 */
	public TypeDefinition testAddType() throws Exception
	{
		TypeRegister typeRegister = TypeDefinitionTestdata.createTermin();

		TypeDefinition typeDefinition = typeRegister.getTypeDefinition("termin");

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("create-termine", null, typeDefinition);

		dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));

		return typeDefinition;
	}

	/**
	 * The two definitions have no attributes, so the diff describes only a change of type name
	 * from termin to veranstaltung.
	 */
	public void testRenameType() throws Exception
	{
		TypeDefinition typeDefinitionOld = new TypeDefinition("termin", false);

		TypeDefinition typeDefinitionNew = new TypeDefinition("veranstaltung", false);

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("migrate-termine", typeDefinitionOld, typeDefinitionNew);

		dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
	}

	public void testRenameType_withSubtypes(String newTypeName) throws Exception
	{
		TypeRegister typeRegister = TypeDefinitionTestdata.createTeilnehmer();
		// The participant register is installed on the singleton because callers need it
		// afterwards; the binary test, for example, looks up kontakt there.
		MiscDataAccess.getInstance().setTypeRegister(typeRegister);

		TypeDefinition typeDefinitionOld = typeRegister.getTypeDefinition("teilnehmer");

		// The old side is the full teilnehmer definition, while the new side is a bare definition
		// that carries only the name the caller gives.
		TypeDefinition typeDefinitionNew = new TypeDefinition(newTypeName, false);

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("migrate-teilnehmer", typeDefinitionOld, typeDefinitionNew);

		dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
	}

	public void testRemoveType() throws Exception
	{
		TypeRegister typeRegister = TypeDefinitionTestdata.createTermin();

		TypeDefinition typeDefinition = typeRegister.getTypeDefinition("termin");

		// set new name to identify the type to delete
		typeDefinition.setName("veranstaltung");

		// The old side keeps the termin attributes but is named veranstaltung, so this removes the
		// renamed type.
		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("remove-veranstaltung", typeDefinition, null);

		dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
	}

	public void testRenameColumn() throws Exception
	{
		TypeDefinition typeDefinitionOld = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
		// Old and new come from separate createTermin calls, and only the new one is edited, so
		// the diff can compare the original against the edited attributes.
		TypeDefinition typeDefinitionNew = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");

		TypeAttribute typeAttributeDatum = typeDefinitionNew.getAttributeUser("datum");

		// Only the name of datum changes, to zeitpunkt; everything else matches the old
		// definition.
		typeAttributeDatum.setName("zeitpunkt");

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("renameColumn1", typeDefinitionOld, typeDefinitionNew);

		dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
	}

	public void testChangeColumnType() throws Exception
	{
		TypeDefinition typeDefinitionOld = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");
		TypeDefinition typeDefinitionNew = TypeDefinitionTestdata.createTermin().getTypeDefinition("termin");

		// change data type of 'titel'
		TypeAttribute typeAttributeTitel = typeDefinitionNew.getAttributeUser("titel");

		// The only difference between the definitions is the data type of titel.
		typeAttributeTitel.setDataType(DateConstants.AttributeDataType.STRING_MEDIUM);

		TypeDefinitionDiff typeDefinitionDiff = new TypeDefinitionDiff("changeColumnType", typeDefinitionOld, typeDefinitionNew);

		dataSourceUpdater.apply(dataSource, Arrays.asList(typeDefinitionDiff));
	}

	public IDataSourceUpdater getDataSourceUpdater()
	{
		return dataSourceUpdater;
	}
}
