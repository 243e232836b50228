/*
 * Holds test data sources in static fields: init(File) replaces the single source that
 * getDataSource() returns, while init(File, int) stores extra sources by index for
 * getDataSource(int); before init, both getters return null.
 */
package bin.access;

import com.ralrebex.data.source.impl.KeyValueDataSource;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TestDataSource {


	private static KeyValueDataSource dataSource;
	
	
	private static Map<Integer, KeyValueDataSource> dataSources = new HashMap<>();
	

	public static void init(File file) throws Exception {
		dataSource = new KeyValueDataSource(file);
		
		
		// Only the single-source init brings the metadata up to date right after opening; indexed
		// sources are stored as created.
		dataSource.getMetaDataSource().ensureIsUpToDate();
	}
	
	

	public static void init(File file, int index) throws Exception {
		KeyValueDataSource newDataSource = new KeyValueDataSource(file);
		
		dataSources.put(index, newDataSource);
	}

	public static KeyValueDataSource getDataSource() {
		return dataSource;
	}

	public static KeyValueDataSource getDataSource(int index) {
		return dataSources.get(index);
	}


}
