/*
 * Holds the main and tree type registers and answers type lookups against the main one, returning
 * null, false or an empty list when the register or the type is missing. Write control,
 * attachments, file deletion, closing and connection tests are passed on to the write, meta and
 * misc data sources that BaseDataAccess resolves for each context. The registers must be set
 * through the setters before the lookups run; getTypeDefinitions, getTypeDefinitionsOfNames and
 * getTypeDefinitionTree use them without a null check. One shared instance is reached through
 * getInstance.
 */
package com.ralrebex.data.access;

import com.ralrebex.common.constant.N;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.access.intf.IMiscDataAccess;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.meta.IMetaDataSource;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.source.intf.IWriteDataSource;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Element;

/**
 * Miscellaneous data access methods, also used in other DataAccess implementations inside this package.
 */
public class MiscDataAccess extends BaseDataAccess implements IMiscDataAccess {

	// members

	/**
	 * Current type register
	 */
	private TypeRegister typeRegister = null;

	/**
	 * Current type register for tree data
	 */
	private TypeRegister typeRegisterTree = null;

	// instance

	/**
	 * Singleton instance
	 */
	private static IMiscDataAccess instance = null;

	/**
	 * @return the singleton instance
	 */
	public static IMiscDataAccess getInstance() {
		// Created lazily on the first call; every later call returns the same object until the
		// process ends, since this class offers no reset.
		if (instance == null) {
			instance = new MiscDataAccess();
		}
		return instance;
	}

	// public methods

	@Override
	public TypeRegister getTypeRegister() {
		return typeRegister;
	}

	/**
	 * Copies the register's entries into a new list, so callers can add to or remove from the
	 * result without changing the register's list; the context argument is not used.
	 */
	@Override
	public List<TypeDefinition> getTypeDefinitions(IDataContext context, boolean includeSystemTypes) {
		List<TypeDefinition> result = new ArrayList<TypeDefinition>();
		if (includeSystemTypes) {
			result.addAll(typeRegister.getTypeDefinitions());
		} else {
			result.addAll(typeRegister.getTypeDefinitionsUserOnly());
		}
		return result;
	}

	@Override
	public List<TypeDefinition> getTypeDefinitionsOfNames(List<String> types) {
		return typeRegister.getTypeDefinitions(types);
	}

	@Override
	public TypeDefinition getTypeDefinition(String typeName) {
		// Without a register this logs at debug level and returns null rather than throwing, so
		// every caller of this method must handle null.
		if (typeRegister == null) {
			Log.debug("No type register present; there might be no project opened", typeName);
			return null;
		}
		TypeDefinition found = typeRegister.getTypeDefinition(typeName);
		// An unknown name is logged as a warning together with the whole register, which helps
		// show which names were actually present.
		if (found == null) {
			Log.warning("Type definition does not exist in type register", "MISSING: '" + typeName + "'", "FOUND: ", typeRegister);
			return null;
		}
		return found;
	}

	@Override
	public boolean getTypeHasAttributes(String type) {
		// An unknown type, or a missing register, counts as having no user attributes, because
		// getTypeDefinition returns null in both cases.
		TypeDefinition found = getTypeDefinition(type);
		if (found == null) {
			return false;
		}
		return found.hasUserAttributes();
	}

	@Override
	public TypeDefinition getTypeDefinitionTree(IDataContext context, String type) {
		return typeRegisterTree.getTypeDefinition(type);
	}

	@Override
	public List<String> getFormFieldNames(String typeName) {

		// An unknown type gives an empty, modifiable list rather than null, so callers can iterate
		// over the result without a check.
		TypeDefinition typeDefinition = getTypeDefinition(typeName);
		if (typeDefinition == null) {
			Log.warning("Missing type", typeName);
			return new ArrayList<String>();
		}

		List<String> fieldNames = new ArrayList<String>();

		// Only editable attributes become form fields; each name is mapped through
		// N.getFormFieldName, and the list order follows the attribute list.
		List<String> editableAttributes = TypeDefinitionInfo.getAttributeNamesEditableOnly(typeDefinition);
		for (String name : editableAttributes) {
			fieldNames.add(N.getFormFieldName(name));
		}

		return fieldNames;
	}

	@Override
	public boolean hasTypeDefinition(String type) {
		// This is a silent existence check: unlike getTypeDefinition, it logs nothing for a
		// missing register or a missing type.
		if (typeRegister == null) {
			return false;
		}
		TypeDefinition found = typeRegister.getTypeDefinition(type);
		return found != null;
	}

	@Override
	public String getXml(IDataContext context, List<Record> records) {
		Element rootElement = DataUtils.getXML(records);
		// A null element from DataUtils.getXML is passed on as a null string instead of an empty
		// document.
		if (rootElement == null) {
			return null;
		}
		return XmlUtils.writeElement(rootElement);
	}

	@Override
	public void setTypeRegister(TypeRegister typeRegister) {
		this.typeRegister = typeRegister;
	}

	@Override
	public void setTypeRegisterTree(TypeRegister typeRegisterTree) {
		this.typeRegisterTree = typeRegisterTree;
	}

	@Override
	public void writeNow(IDataContext context, boolean projectConfigChange, boolean withCleanup) throws Exception {
		// Either source may be null for this context, so each step below runs only when the source
		// it needs is present.
		IWriteDataSource writeDataSource = getWriteDataSource(context, false);
		IMetaDataSource metaDataSource = getMetaDataSource(context);

		boolean hasWriteDataSource = writeDataSource != null;
		boolean hasMetaDataSource = metaDataSource != null;

		// Cleanup runs first, before any configuration change or data write, and only when the
		// caller asks for it and a meta source exists.
		if (withCleanup && hasMetaDataSource) {
			metaDataSource.cleanupIfNecessary();
		}
		// The configuration change is applied before the data is written; when there is no meta
		// source, applyProjectConfigChange logs a warning instead of failing.
		if (projectConfigChange) {
			applyProjectConfigChange(context);
		}

		if (hasWriteDataSource) {
			writeDataSource.writeIfPossible();
		}

		if (hasMetaDataSource) {
			// The project configuration state is written only when all three hold: the
			// configuration changed, a write source exists, and that source reports a project
			// file.
			if (projectConfigChange && hasWriteDataSource) {
				if (writeDataSource.isDataSourceWithProjectFile()) {
					metaDataSource.writeProjectConfigState();
				}
			}
			// The state update after a write runs whenever a meta source exists, whatever the
			// flags are.
			metaDataSource.updateStateAfterWrite();
		}
	}

	@Override
	public void writeMetaInformation(IDataContext context) throws Exception {
		IMetaDataSource metaDataSource = getMetaDataSource(context);
		if (metaDataSource != null) {
			metaDataSource.writeProjectConfigState();
		}
	}

	@Override
	public void applyProjectConfigChange(IDataContext context) throws Exception {
		IMetaDataSource metaDataSource = getMetaDataSource(context);
		if (metaDataSource != null) {
			metaDataSource.applyProjectConfigState();
		} else {
			Log.warning("Cannot write project config change", context);
		}
	}

	@Override
	public void addAttachment(IDataContext context, String filename, String forTypeName, long forId, String comment, byte[] bytes, String username)
			throws Exception {
		// The misc data source is fetched with true, and any exception from adding the attachment
		// reaches the caller.
		getMiscDataSource(context, true).addAttachment(filename, forTypeName, forId, comment, bytes, username);
	}

	@Override
	public void deleteFile(IDataContext context, String filename, String filepath, boolean moveToArchive) throws Exception {
		getMiscDataSource(context, true).deleteFile(filename, filepath, moveToArchive);
	}

	@Override
	public IMetaDataSource getMetaDataSourceForContext(IDataContext context) {
		return getMetaDataSource(context);
	}

	@Override
	public void ensureClose(IDataContext context) {
		// The source is fetched with false and may be null, in which case closing does nothing.
		IMiscDataSource miscDataSource = getMiscDataSource(context, false);
		if (miscDataSource != null) {
			miscDataSource.ensureClose();
		}
	}

	@Override
	public String testConnection(IDataContext context) {
		return getMiscDataSource(context, true).testConnection();
	}

}
