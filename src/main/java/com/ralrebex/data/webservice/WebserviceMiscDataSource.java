/*
 * Exposes remote file operations as a misc data source by handing each file call to an IMisc
 * service obtained through the base class. The service is fetched on first use and cached in a
 * field. The class also implements IMisc itself, so it can be used wherever either interface is
 * expected.
 */
package com.ralrebex.data.webservice;

import com.ralrebex.common.data.DataSourceConfig;
import com.ralrebex.data.source.intf.IMiscDataSource;
import com.ralrebex.data.webservice.external.IMisc;

public class WebserviceMiscDataSource extends WebserviceBaseDataSource implements IMiscDataSource, IMisc {

	private IMisc misc;

	public WebserviceMiscDataSource(DataSourceConfig config) {
		super(config);
	}

	@Override
	public String testConnection() {
		throw new IllegalStateException("Not implemented");
	}

	@Override
	public byte[] getFileBytes(String moduleName, String filename) throws Exception {
		return getService().getFileBytes(moduleName, filename);
	}

	@Override
	public void addAttachment(String filename, String forTypeName, long forId, String comment,
			byte[] bytes, String username) throws Exception {
		getService().addAttachment(filename, forTypeName, forId, comment, bytes, username);
	}

	@Override
	public void deleteFile(String fileName, String pathName, boolean moveToArchive) throws Exception {
		getService().deleteFile(fileName, pathName, moveToArchive);
	}

	/**
	 * The first file call triggers the lookup with the Misc enum value and the name "Misc"; while
	 * misc is set, later calls reuse it.
	 */
	private IMisc getService() {
		if (this.misc == null) {
			this.misc = (IMisc) getService(WebservicesEnum.Misc, "Misc", IMisc.class);
		}
		return this.misc;
	}

	@Override
	public void resetCache() {

	}

	@Override
	public void ensureClose() {

	}

}
