/*
 * Contract for reading type definitions and user records, finding one user by login (optionally
 * with password) or by token, and replacing one user record.
 */
package com.ralrebex.data.system;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.types.TypeDefinition;

import java.util.List;

public interface ISystemDataAccess {

	List<TypeDefinition> getTypeDefinitions();

	Record getUserData(String login, String password, String token, boolean usePassword) throws Exception;

	List<Record> getUsers() throws Exception;

	Record getUser(Long id) throws Exception;

	void updateUserData(Record oldRecord, Record newRecord) throws Exception;
}
