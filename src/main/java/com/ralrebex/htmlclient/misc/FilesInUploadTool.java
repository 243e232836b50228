/*
 * Renders uploads as HTML in two forms. One is a list of current uploads with remove and
 * attachment buttons (applyUploadedInfo through createUploadDiv). The other is a selection area
 * whose entries select a file when clicked (getDivUploadSelection through applyUploadSelection,
 * createImageDiv or createNonImageDiv, then applyOnClick). Environment.isWeb and isRichClient
 * decide URL encoding, displayed paths and temp-file link targets. Files whose parent directory
 * equals the uploads working directory are shown without their directory.
 */
package com.ralrebex.htmlclient.misc;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.data.misc.EnvironmentUtils;
import com.ralrebex.data.uploads.Upload;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.html.table.XTable;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;

import java.io.File;
import java.util.List;

/**
 * Methods to display files and images in the uploads area
 * 
 */
public class FilesInUploadTool {

	/**
	 * getDivUploadSelection picks between these two class names according to forFileList.
	 */
	private static final String CLASS_AREA_FOR_FIELD = "uploads_available_for_field";
	private static final String CLASS_AREA_FOR_FILE_LIST = "uploads_available_for_file_list";

	/**
	 * The fixed width with word-wrap lets long directory paths wrap instead of widening the
	 * layout.
	 */
	private static final String STYLE_FILEPATH_DIV = "width: 190px; word-wrap: break-word;";


	/**
	 * @param uploads
	 * @param ln
	 * @param element
	 * @param removeUploadCommandStr
	 * @param addAttachmentStr
	 * @param isShowRecord
	 *            if requested together with a record - or standalone
	 * @param hasRightEdit
	 */
	public static void applyUploadedInfo(List<Upload> uploads, L.Ln ln, XElement element,
			String removeUploadCommandStr, String addAttachmentStr, boolean isShowRecord,
			boolean hasRightEdit) {

		// i is the upload's position in list order and is passed along as the item index.
		int i = 0;
		for (Upload upload : uploads) {

			XElement uploadItem =
					createUploadDiv(ln, upload.getFilename(), upload.getFilepath(), i,
							removeUploadCommandStr, addAttachmentStr, isShowRecord,
							upload.isPastedData(), hasRightEdit);

			element.addElement(uploadItem);

			// force linebreak
			Div divider = new Div();
			// The clear:both divider makes the next upload start below the previous one.
			divider.setStyle("clear:both;");
			element.addElement(divider);

			i++;
		}

	}

	public static void applyUploadSelection(com.ralrebex.common.data.Record uploadsAvailableRecord, XElement element,
			boolean forFileList) {

		TableLayout tab = new TableLayout(5);
		tab.setClassName("form_uploads_selection");

		List<Upload> uploads = Upload.getAll(uploadsAvailableRecord);

		for (Upload upload : uploads) {

			String filename = upload.getFilename();
			String filepath = upload.getFilepath();
			// This flag is computed per upload and decides whether the directory line is shown
			// beneath the file name.
			boolean isInUploadsDir = isFileInUploadsDirectory(filepath);

			boolean isImage = FileUtils.isImageFile(filename);
			File file = upload.getFile().getAbsoluteFile();

			// If the client is neither rich nor web this stays null, and a null value leaves a
			// non-image entry without a click handler.
			String filepathShown = null;

			if (Environment.isRichClient()) {
				filepathShown = file.getAbsolutePath();
			}
			else if (Environment.isWeb()) {
				// filename only, for web client

				filepathShown = filename;
			}

			if (isImage) {
				// The counter -1 marks entries that have no position index in the selection table.
				Div imageDiv = createImageDiv(filepath, filename, filepathShown, -1, forFileList, isInUploadsDir);

				tab.add(imageDiv);
			}
			else {
				// linkTmpFile is false here, so non-image entries show a plain filename span
				// rather than a download link.
				Div fileDiv = createNonImageDiv(filepath, filename, filepathShown, -1,
						forFileList, false, isInUploadsDir);

				tab.add(fileDiv);
			}
		}

		element.addElement(tab);
	}

	public static Div getDivUploadSelection(com.ralrebex.common.data.Record uploadsAvailableRecord, boolean forFileList) {

		Div uploadsAvailableDiv = new Div();

		if (forFileList) {
			uploadsAvailableDiv.setClassName(CLASS_AREA_FOR_FILE_LIST);
		}
		else {
			uploadsAvailableDiv.setClassName(CLASS_AREA_FOR_FIELD);
		}

		// A null record still yields the empty classed div, so callers always get an element they
		// can place.
		if (uploadsAvailableRecord != null) {

			FilesInUploadTool.applyUploadSelection(uploadsAvailableRecord, uploadsAvailableDiv,
					forFileList);
		}

		return uploadsAvailableDiv;
	}

	/**
	 * Create a div to show uploaded info
	 * 
	 * @param ln 
	 * @param filename
	 * @param filepath
	 * @param i
	 * @param removeCommandPrefix
	 * @param addAttachmentPrefix
	 * @param isShowRecord
	 * @param isPastedData
	 * @param hasRightEdit
	 * @return
	 */
	private static XElement createUploadDiv(L.Ln ln, String filename, String filepath, int i,
			String removeCommandPrefix, String addAttachmentPrefix, boolean isShowRecord,
			boolean isPastedData, boolean hasRightEdit) {

		// The table has three rows. The first holds the delete button on the left and, spanning
		// two rows on the right, the file content. The second holds the attachment button aligned
		// to the bottom. The third holds a spacer, plus image info for image files.
		boolean isWeb = Environment.isWeb();
		boolean isInUploadsDir = isFileInUploadsDirectory(filepath);

		XTable table = new XTable();
		table.setClassString("menu_extended_uploads_item");
		table.setWidth100percent(false);

		String fileSrc = null;
		String imageSrc = null;

		RowHtml row = table.addRow();

		CellHtml cellLeftTop = row.addCell();
		cellLeftTop.addContent(new Span("\u00a0")); // make space for button (when added below)

		CellHtml cellRight = row.addCell();
		// The row span of 2 keeps the content beside both option cells.
		cellRight.setRowSpan(2);

		row = table.addRow();
		CellHtml cellLeftBottom = row.addCell();
		cellLeftBottom.setStyle("vertical-align: bottom;");
		
		Div contentDiv = new Div();

		boolean isImage = FileUtils.isImageFile(filename);

		String filenameForUrl = null;
		String filepathForUrl = null;

		// The web client gets double-encoded URL values and the bare filename as file id.
		// Otherwise values are encoded once and the absolute path is the id.
		if (isWeb) {
			filenameForUrl = UrlUtils.encodeUrlUTF8DoubleEncode(filename);
			filepathForUrl = UrlUtils.encodeUrlUTF8DoubleEncode(filepath);

			fileSrc = filename;
		}
		else {
			filenameForUrl = UrlUtils.encodeUrlUTF8(filename);
			filepathForUrl = UrlUtils.encodeUrlUTF8(filepath);

			// get full file name and use that as unique identifier
			File fileFull = new File(filepath);
			fileSrc = fileFull.getAbsolutePath();
		}

		// Prefix P gives "P&filename=<encoded name>&filepath=<encoded path>".
		String removeCommandStr = removeCommandPrefix + "&filename=" + filenameForUrl;
		removeCommandStr += "&filepath=" + filepathForUrl;

		Div optionsTopDiv = new Div();
		Div optionsButtomDiv = new Div();

		// The delete button is added for every upload, while the attachment button below needs
		// both hasRightEdit and isShowRecord.
		ButtonDef deleteButton = new ButtonDef("x", L.get(ln, "Remove"), null, removeCommandStr);
		deleteButton.setClassname("button-style-default button-style-smaller");

		optionsTopDiv.addElement(deleteButton);

		// ui options
		if (hasRightEdit && isShowRecord) {
			// The attachment command carries only the encoded filename, not the path.
			String addAttachmentCommand = addAttachmentPrefix + "&filename=" + filenameForUrl;

			// icon attachment
			ButtonDef asAttachmentButton = new ButtonDef("<", L.get(ln, "AddAsAttachment"), null, addAttachmentCommand);
			asAttachmentButton.setStyle("font-family: monospace; height: 40px;");
			asAttachmentButton.setClassname("button-style-default button-style-smaller");

			optionsButtomDiv.addElement(asAttachmentButton);
		}

		cellLeftTop.addContent(optionsTopDiv);
		cellLeftBottom.addContent(optionsButtomDiv);

		// whether to link temporary files via command
		boolean linkTmpFile = isPastedData;

		if (isImage) {
			// getImg returns the rendered element and its src, and the src is later stored as the
			// image_src attribute.
			Pair<IHasElement, String> content = getImg(filepath, filename, linkTmpFile);

			contentDiv.addElement(content.getFirst());
			imageSrc = content.getSecond();
		}
		else {
			// Passing null for filepathForField means upload-list entries get no select-on-click
			// handler.
			Div fileDiv = createNonImageDiv(filepath, filename, null, i, false, linkTmpFile, isInUploadsDir);
			contentDiv.addElement(fileDiv);
		}

		cellRight.addContent(contentDiv);

		row = table.addRow();
		// The third row always starts with a non-breaking-space cell, and only images add an info
		// cell after it.
		row.addValue("\u00a0");

		if (isImage) {
			CellHtml cellInfo = row.addCell();
			cellInfo.addContent(getImgInfo(ln, filepath, filename, isPastedData, isInUploadsDir));
		}

		// These attributes expose file id, name, image flag ("true" or "false") and, for images
		// only, the image source on the returned table element.
		table.getExtraAttributes().add("file", fileSrc);
		table.getExtraAttributes().add("filename", filename);

		if (imageSrc != null) {
			table.getExtraAttributes().add("image_src", imageSrc);
		}

		table.getExtraAttributes().add("is_image", "" + isImage);

		return table.getElement();
	}

	private static Div createImageDiv(String filepath, String filename,
			String filepathForField, int counter, boolean forFileList, boolean isInUploadsDir) {

		Div imageDiv = new Div();
		imageDiv.setStyle("float: left;width: 240px;");

		// Img
		File fileFilepath = new File(filepath);
		// The image src comes from FileShowTool and differs between rich client (file URL) and web
		// client.
		ImgHtml img = FileShowTool.getImageRendered(fileFilepath, filename);
		// Selection thumbnails are capped at 160 pixels, while upload-list images use 190.
		img.setMaxHeight(160);
		img.setMaxWidth(160);
		String imageSrc = img.getSrc();

		Span filenameSpan = new Span(filename);

		imageDiv.addElement(img);
		imageDiv.addElement(new Br());
		imageDiv.addElement(filenameSpan);

		if (!isInUploadsDir) {

			// filepath
			String fileDirectoryShown = getFileDirectoryShown(filepath);

			Span filepathSpan = new Span(fileDirectoryShown);

			imageDiv.addElement(new Br());
			imageDiv.addElement(filepathSpan);
		}

		// The existing style is read back and appended, so the float and width set above are kept;
		// this needs setStyle to have run first.
		imageDiv.setStyle("cursor: pointer;" + imageDiv.getAttributeValue("style"));
		applyOnClick(imageDiv, filepath, filename, filepathForField, imageSrc, forFileList, true);

		return imageDiv;
	}

	private static Pair<IHasElement, String> getImg(String filepath, String filename, boolean linkTmpFile) {

		ImgHtml img = FileShowTool.getImageRendered(new File(filepath), filename);
		img.setMaxHeight(190);
		img.setMaxWidth(190);

		String imgSrc = img.getSrc();

		// Pasted data are wrapped in a link to the temp download target that opens in a new
		// window.
		if (linkTmpFile) {
			String target = getLinkTargetTemp(filename);

			LinkHtml link = new LinkHtml(filename, target);
			link.setInNewWindow(true);
			link.setContent(img.getElement());

			return Pair.get(link, imgSrc);
		}

		return Pair.get(img, imgSrc);
	}

	private static Div getImgInfo(L.Ln ln, String filepath, String filenameImg,
			boolean isPastedData, boolean isInUploadsDir) {

		Span filenameSpan = null;
		// Pasted data show a bracketed localized "FromClipboard" label instead of their filename.
		if (isPastedData) {
			filenameSpan = new Span(L.brackets(ln, "FromClipboard"));
		}
		else {
			filenameSpan = new Span(filenameImg);
		}

		Div imageDiv = new Div();
		imageDiv.addElement(filenameSpan);

		if (!isInUploadsDir) {

			// filepath div
			String fileDirectoryShown = getFileDirectoryShown(filepath);

			Div filepathDiv = new Div(fileDirectoryShown);
			filepathDiv.setStyle(STYLE_FILEPATH_DIV);

			imageDiv.addElement(new Br());
			imageDiv.addElement(filepathDiv);
		}

		return imageDiv;
	}

	private static Div createNonImageDiv(String filepath, String filename,
			String filepathForField, int counter, boolean forFileList, boolean linkTmpFile,
			boolean isInUploadsDir) {

		Div fileDiv = new Div();
		fileDiv.setFloatLeft();

		// A click handler and pointer cursor are attached only when a field path is given.
		if (filepathForField != null) {
			applyOnClick(fileDiv, filepath, filename, filepathForField, null, forFileList, false);
			fileDiv.setStyle("cursor: pointer;" + fileDiv.getAttributeValue("style"));
		}

		fileDiv.addElement(new Br());

		if (linkTmpFile) {
			String target = getLinkTargetTemp(filename);

			LinkHtml link = new LinkHtml(filename, target);
			link.setInNewWindow(true);
			fileDiv.addElement(link);
		}
		else {
			Span filenameSpan = new Span(filename);
			fileDiv.addElement(filenameSpan);
		}

		if (!isInUploadsDir) {

			// filepath
			String fileDirectoryShown = getFileDirectoryShown(filepath);

			Div filepathDiv = new Div(fileDirectoryShown);
			filepathDiv.setStyle(STYLE_FILEPATH_DIV);

			fileDiv.addElement(new Br());
			fileDiv.addElement(filepathDiv);
		}

		return fileDiv;
	}

	/**
	 * Apply on-click script to div
	 * 
	 * @param div
	 * @param filepath path to file
	 * @param filename the filename without path
	 * @param filepathForField path to file which is put into field
	 * @param imageSrc
	 * @param forFileList
	 * @param isImage
	 */
	private static void applyOnClick(Div div, String filepath, String filename,
			String filepathForField, String imageSrc, boolean forFileList, boolean isImage) {

		// The path is made absolute against the process working directory when it is relative.
		File fileFilepathFull = new File(filepath);
		String fileFilepathFullStr = fileFilepathFull.getAbsolutePath();

		// For the file list, setFileSelectedForFileList gets jQuery this, the escaped absolute
		// path, the filename, imageSrc and the image flag. Otherwise setFileSelectedForFileField
		// gets only the escaped field path.
		if (forFileList) {
			String jsCall =
					Js.getCall("setFileSelectedForFileList", Js.JsString.JQ_THIS,
							EscapeUtils.escapeForJavascriptSinglequoted(fileFilepathFullStr), filename, imageSrc, isImage);

			div.setOnclick(jsCall);
		}
		else {
			String selectJs = getJsSelectFile(EscapeUtils.escapeForJavascriptSinglequoted(filepathForField));
			div.setOnclick(selectJs);
		}
	}

	private static String getJsSelectFile(String filepath) {

		return Js.getCall("setFileSelectedForFileField", Js.JsString.JQ_THIS,
				filepath);
	}

	/**
	 * For given file name, create the associated link target (command), which
	 * when clicked downloads the tmp file.
	 *
	 * @param filename
	 * @return
	 */
	public static String getLinkTargetTemp(String filename) {

		// The web client links to the temp image servlet with the URL-encoded filename. The rich
		// client links to a serialized DOWNLOAD_FILE command carrying the raw filename.
		if (Environment.isWeb()) {
			String filenameEncoded = UrlUtils.encodeUrlUTF8(filename);

			return EnvironmentUtils.getTempImageServletPath() + "?filename=" + filenameEncoded;
		}

		if (Environment.isRichClient()) {
			Command command = new Command(CommandPath.DOWNLOAD_FILE);
			command.setData("filename", filename);

			return CommandWriterSimple.writeCommand(command);
		}

		// This returns null when the environment is neither web nor rich client.
		return null;
	}

	private static boolean isFileInUploadsDirectory(String filepath) {
		// determine whether the file is in the upload directory already
		File filepathServer = new File(filepath);
		File filepathServerParent = filepathServer.getParentFile();
		boolean isInUploadsDir = false;

		// Only the direct parent is compared, so a file in a subdirectory of the uploads directory
		// counts as outside it.
		if (EqualsUtil.isEqual(ApplicationInst.getWorkingDirectoryUploads(), filepathServerParent)) {
			isInUploadsDir = true;
		}

		return isInUploadsDir;
	}
	
	/**
	 * Get displayed file directory
	 * 
	 * @param filepath
	 * @return
	 */
	private static String getFileDirectoryShown(String filepath) {
		File fileDirectory = new File(filepath).getParentFile();
		
		String directoryShown = filepath;
		// A path without a parent, such as "a.png", is shown as given, while "/tmp/x/a.png" shows
		// "/tmp/x".
		if (fileDirectory != null) {
			directoryShown = fileDirectory.getAbsolutePath();
		}
		
		return directoryShown;
	}

}
