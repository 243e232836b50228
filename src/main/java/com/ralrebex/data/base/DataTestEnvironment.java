/*
 * Registers a data source in the application's storage center under a given context and also under
 * the app-user, project and users-config contexts, then installs a type register.
 * startDefaultDataSource builds an unpacked XML source over a fixed file and registers it under
 * this class's static context, which getContext returns.
 */
package com.ralrebex.data.base;

import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.appstate.AppStateProjectData;
import com.ralrebex.data.appstorage.StorageCenter;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.testdata.TypeDefinitionTestdata;

import java.io.File;

public class DataTestEnvironment {

	/**
	 * Created once when the class loads and shared by every startDefaultDataSource call and every
	 * getContext caller.
	 */
	private static DataContext context = DataContext.create();

	public static void startDefaultDataSource() {

		TypeRegister typeRegister = TypeDefinitionTestdata.createSystemTypes();
		startDefaultDataSource(typeRegister);
	}

	public static void startDefaultDataSource(TypeRegister typeRegister) {

		File dummyFile = new File("C:/tmp/out.apl");
		XmlDataSource dummy = new XmlDataSource(dummyFile, false);

		registerInStorageCenter(context, dummy);

		MiscDataAccess.getInstance().setTypeRegister(typeRegister);
	}

	public static IDataContext getContext() {
		return context;
	}

	/**
	 * The same source is registered for four contexts, so user state, project state and user
	 * configuration all use the test's storage target.
	 */
	public static void registerInStorageCenter(IDataContext context, IDataSource dataSource) {

		StorageCenter storageCenter = AppStateProjectData.get().getStorageCenter();

		storageCenter.addContentStorageMode(context, dataSource);

		// register user context
		storageCenter.addContentStorageMode(DataContext.createAppUserState(), dataSource);

		// register project
		storageCenter.addContentStorageMode(DataContext.createProjectState(), dataSource);

		// register configuration
		storageCenter.addContentStorageMode(DataContext.createAppUsersConfig(), dataSource);
	}

}
