/*
 * Renames a record type across views, user rights, history, stored records, the data source, file
 * configuration and session state, and for a delete it updates the data source only. The rename
 * goes through separate stages, each with its own try block that logs and swallows its exceptions,
 * so a failing stage does not stop the later ones. Inside one stage, the first failure skips the
 * rest of that stage. The project is reopened at the end whatever happened.
 */
package com.ralrebex.htmlclient.util;

import com.ralrebex.application.access.ConfigUpdateAccess;
import com.ralrebex.application.project.ProjectsManager;
import com.ralrebex.application.state.SessionData;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.config.readwrite.ContentReadWrite;
import com.ralrebex.config.update.FileConfigurationUpdater;
import com.ralrebex.config.update.IModuleConfigurationUpdater;
import com.ralrebex.data.ModuleTypeConstants;
import com.ralrebex.data.access.AuxDataAccess;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datatransfer.util.DataSourceHighLevelUtil;
import com.ralrebex.htmlclient.operations.operators.UserRightOperations;

import java.util.List;

public class ModuleModificationUtil implements IUtil {

	public static void handleRenameType(String userLogin, SessionData sessionDataObject, String typeName,
			String newTypeName)
	{
		// rename type in configuration

		String projectName = ProjectsManager.getCurrentName();

		// This single context is shared by the views handle and the handles opened in moveToType
		// and moveReferencesToType.
		IDataContext context = DataContext.create();

		// remember type definition prior to rename
		TypeDefinition typeDefintionOld = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		// A deep copy is used so the old definition stays unchanged and can be compared against
		// the renamed one in updateTypeDefinition.
		TypeDefinition typeDefinition = typeDefintionOld.copyDeep();
		typeDefinition.setName(newTypeName);

		// rename type in views configuration (in memory)

		try (DataHandle dataHandle = DataHandle.create(context, true))
		{
			ConfigUpdateAccess.getInstance().renameTypeInViews(dataHandle, typeName, newTypeName);

			dataHandle.performChanges();
		}
		catch (Exception e)
		{
			Log.error("Failed to rename type for views", e);
		}

		// This call sits outside every try block, so an exception here propagates and skips every
		// later stage, including the project reopen.
		UserRightOperations.applyUserRightsForUser(userLogin, typeName, newTypeName);

		// rename type in data source

		try
		{
			// Order matters within this block, because a failure in any step skips the steps after
			// it, including the data source definition update.
			HistoryDataAccess.getInstance().moveHistoryToType(typeName, newTypeName);

			AuxDataAccess.getInstance().moveAccessHistoryToType(projectName, typeName, newTypeName);

			moveToType(context, typeName, newTypeName);
			moveReferencesToType(context, typeName, newTypeName);

			// The old definition is passed with its renamed copy so the data source can apply the
			// difference between them.
			DataSourceHighLevelUtil.updateTypeDefinition(typeDefintionOld, typeDefinition);

		}
		catch (Exception e)
		{
			Log.error("Error updating data source", e);
		}

		// rename type in static configuration

		try (DataHandle dataHandle = DataHandle.createForChangeProjectConfig())
		{
			ContentReadWrite readWrite = new ContentReadWrite(AppStateProjectData.get().getStorageCenter());

			readWrite.readConfiguration();

			IModuleConfigurationUpdater configUpdater = new FileConfigurationUpdater(readWrite);

			configUpdater.renameType(typeName, newTypeName);

			// rename in "types-created-in-session" list
			String listString = sessionDataObject.getValue("_types_created_in_session");
			List<String> typesCreated = StringUtils.splitByComma(listString);
			// newTypeName is added only when typeName was in the list.
			if (typesCreated.remove(typeName))
			{
				typesCreated.add(newTypeName);
			}

			sessionDataObject.setValue("_types_created_in_session", StringUtils
					.joinWithComma(typesCreated));
		}
		catch (Exception e)
		{
			Log.error("Failed to rename type in configuration", e);
		}

		// The reopen runs even if earlier stages logged errors, so it picks up whatever state they
		// left.
		ProjectsManager.reopenCurrentProject(true);
	}

	public static void applyDeleteTypeToDataSource(SessionData sessionDataObject, String typeName)
	{
		// remember type definition prior to delete
		TypeDefinition typeDefintionOld = MiscDataAccess.getInstance().getTypeDefinition(typeName);

		try
		{
			// The old definition is paired with null as the new one, and a failure is only logged.
			DataSourceHighLevelUtil.updateTypeDefinition(typeDefintionOld, null);
		}
		catch (Exception e)
		{
			Log.error("Error updating data source", e);
		}
	}

	/**
	 * Rename type references in attachment objects and type related system types
	 *
	 * @throws Exception
	 */
	private static void moveToType(IDataContext context, String typeNameOld, String typeNameNew) throws Exception
	{
		// One handle covers the attachment records and every type-related system type, and their
		// changes are performed together at the end.
		try (DataHandle dataHandle = DataHandle.create(context))
		{
			RecordUtilsHigh.changeAttributeValueForTypeRecords(dataHandle, "_attachment",
					"fortype", typeNameOld, typeNameNew);

			for (String type : ModuleTypeConstants.getTypeRelatedSystemTypes())
			{
				RecordUtilsHigh.changeAttributeValueForTypeRecords(dataHandle, type, "fortype",
						typeNameOld, typeNameNew);
			}

			dataHandle.performChanges();
		}
	}

	/**
	 * Rename type references in the "reference" values
	 *
	 * @throws Exception
	 */
	private static void moveReferencesToType(IDataContext context, String typeNameOld, String typeNameNew)
			throws Exception
	{
		// from_type and to_type use separate handles, so the from_type changes are already
		// performed before the to_type pass starts, and they stay applied if that second pass
		// fails.
		try (DataHandle dataHandle = DataHandle.create(context))
		{
			RecordUtilsHigh.changeAttributeValueForTypeRecords(dataHandle, "_reference",
					"from_type", typeNameOld, typeNameNew);

			dataHandle.performChanges();
		}

		try (DataHandle dataHandle = DataHandle.create(context))
		{
			RecordUtilsHigh.changeAttributeValueForTypeRecords(dataHandle, "_reference",
					"to_type", typeNameOld, typeNameNew);

			dataHandle.performChanges();
		}
	}
}
