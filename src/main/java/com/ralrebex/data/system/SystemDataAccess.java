/*
 * Implements the user and type-definition lookups against the "_users" type. Each user method
 * first fetches that type definition from MiscDataAccess. It then reads or writes through a data
 * source opened for the app-users context, which BaseDataAccess provides. Type definitions come
 * straight from the project's type register rather than from a data source. getUserData tries
 * login before token and returns only the first match or null.
 */
package com.ralrebex.data.system;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.data.access.BaseDataAccess;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

@Deprecated
public class SystemDataAccess extends BaseDataAccess implements ISystemDataAccess {

	private static ISystemDataAccess instance = null;

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static ISystemDataAccess getInstance() {
		if (instance == null) {
			instance = new SystemDataAccess();
		}
		return instance;
	}

	public List<TypeDefinition> getTypeDefinitions() {
		return AppStateProjectData.get().getTypeRegister().getTypeDefinitions();
	}

	public Record getUserData(String login, String password, String token, boolean usePassword) throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");
		List<Record> found = null;
		// Login takes precedence, so a given token is ignored whenever login is non-null; with
		// neither, nothing is read and the method returns null.
		if (login != null) {
			// The condition compares against the encoded Base64 form, so it matches only stored
			// passwords encoded the same way.
			String passwordEncoded = Utils.encodeAndBase64(password);

			ReadConditions conditions = new ReadConditions().addStringIsCondition("login", login);
			// With usePassword false, the login value alone selects the user.
			if (usePassword) {
				conditions.addStringIsCondition("password", passwordEncoded);
			}

			found = getReadDataSource(
				DataContext.createAppUsersConfig(), true).readRecordsNoSubtypes(typeDefinition, conditions,
					null).getList();
		} else if (token != null) {
			found = getReadDataSource(
				DataContext.createAppUsersConfig(), true).readRecordsNoSubtypes(typeDefinition,
					new ReadConditions().addStringIsCondition("token", token), null).getList();
		}

		// Several records may match; only the first in read order is returned.
		if ((found != null) && !found.isEmpty()) {
			return found.get(0);
		}
		return null;
	}

	public List<Record> getUsers() throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");
		List<Record> found = getReadDataSource(
			DataContext.createAppUsersConfig(), true).readRecordsNoSubtypes(typeDefinition, new ReadConditions(),
				null).getList();

		return found;
	}

	/**
	 * Unlike getUsers and getUserData, this read includes subtypes.
	 */
	public Record getUser(Long id) throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");
		Record found = getReadDataSource(
			DataContext.createAppUsersConfig(), true).readRecordWithSubtypes(typeDefinition, RecordId.create(id), null,
				null);

		return found;
	}

	/**
	 * The old record is passed along with the new one so the data source can work out what
	 * changed.
	 */
	public void updateUserData(Record oldRecord, Record newRecord) throws Exception {

		TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_users");

		getWriteDataSource(
			DataContext.createAppUsersConfig(), true).updateRecord(typeDefinition, oldRecord, newRecord, null, true);
	}
}
