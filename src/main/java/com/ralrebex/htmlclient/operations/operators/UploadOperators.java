/*
 * Keeps track of uploaded files in the session's user state. addUploadSessionInformation appends
 * one upload record to the current uploads, and storeUploadsForLaterUse copies each current upload
 * into the list of uploads available for later use.
 */
package com.ralrebex.htmlclient.operations.operators;

import com.ralrebex.application.state.SessionData;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.data.Record;
import com.ralrebex.data.uploads.Upload;

public class UploadOperators {

	/**
	 * With clear set, earlier uploads are discarded first, so the record then holds only this
	 * upload.
	 */
	public static void addUploadSessionInformation(SessionData sessionData, boolean clear, final String attributeName, final String filename,
			final String filePathServer, boolean pastedData) {

		UserState userState = sessionData.getUserState();
		Record uploads = userState.getUploadsRecord();

		if (clear) {
			uploads.clear();
		}

		Upload upload = new Upload(filename, filePathServer);
		upload.setIsPastedData(pastedData);
		Record newUpload = upload.asRecord(); // intentionally without id
		// Tags the upload with the attribute it was made for; this field is set only here.
		newUpload.setStringValue("attribute_name", attributeName);
		uploads.addSubrecord(newUpload);
	}

	/**
	 * Store the uploads from current session for later use - add them to the available uploads of the session.
	 *
	 * @param sessionData
	 * @return error message
	 */
	public static String storeUploadsForLaterUse(SessionData sessionData) {

		Record uploads = sessionData.getUserState().getUploadsRecord();
		Record uploadsAvailable = sessionData.getUserState().getUploadsAvailableRecord();

		// Fresh Upload records are built from filename, filepath and pasted_data alone, so
		// attribute_name is not carried over, and the current uploads stay in place.
		for (Record upload : uploads.getSubRecords("upload")) {

			String filename = upload.getStringValue("filename");
			String filepath = upload.getStringValue("filepath");
			boolean isPastedData = upload.getBooleanValue("pasted_data");

			Upload uploadInst = new Upload(filename, filepath);
			uploadInst.setIsPastedData(isPastedData);

			Record newUpload = uploadInst.asRecord(); // intentionally without id
			uploadsAvailable.addSubrecord(newUpload);
		}

		// There is no error path, so this always returns null.
		return null;
	}
}
