/*
 * Builds an HTML diagnostic page for a BinFile. It shows the table-of-contents and bin-register
 * summaries from BinInfo, then the file's content overview and pseudo-file text, under a base href
 * pointing at the runtime directory so relative links resolve there. writeHtmlInfo saves the page
 * to a file and opens it with the desktop's default application.
 */
package com.ralrebex.data.keyvalue.source.strategy.binfile;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.binary.file.content.BinFile;
import com.ralrebex.data.binary.file.content.BinRegister;
import com.ralrebex.data.binary.file.content.TocRegister;
import com.ralrebex.data.binary.file.info.BinInfo;
import com.ralrebex.data.source.impl.KeyValueDataSource;

import java.awt.Desktop;
import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

public class BinFileInfo {

	public static BinFile getBinFile(KeyValueDataSource source) {

		// The cast requires the source's strategy to be a BinFileKeyValueStrategy; any other
		// strategy causes a ClassCastException.
		BinFileKeyValueStrategy strategy = (BinFileKeyValueStrategy) source.getState().getStrategy();

		return strategy.getSource().getBinFile();
	}

	public static String getHtmlInfo(BinFile binFile) throws IOException {

		StringBuilder sb = new StringBuilder();

		TocRegister tocRegister = binFile.getTocRegister();
		BinRegister binRegister = binFile.getBinRegister();

		String tocInfo = BinInfo.getTocInfo(tocRegister);
		String binInfo = BinInfo.getBinInfo(tocRegister, binRegister);

		File file = Environment.getRuntimeDir();
		String baseUri = file.toURI().toString();

		sb.append("<html>");
		sb.append("<head>");
		sb.append("<BASE href='" + baseUri + "' />");
		sb.append("<style>");
		sb.append("</style>");
		sb.append("</head>");
		sb.append("<body>\n\n");
		sb.append(tocInfo);
		sb.append(binInfo);

		sb.append("<div class='bin_file_info'>");
		sb.append(binFile.getFileContentOverview());
		sb.append("<br/>");
		sb.append("<br/>");
		sb.append(binFile.getPseudoFileText());
		sb.append("</div>");

		sb.append("\n\n</body></html>");

		return sb.toString();
	}

	public static void writeHtmlInfo(BinFile binFile, File file) throws IOException {

		// The page is built before the try, so errors while building it propagate; errors while
		// saving or opening are only logged.
		String info = getHtmlInfo(binFile);
		try {
			FileUtils.writeToFile(file, info);

			Desktop.getDesktop().open(file);

		} catch (UnsupportedEncodingException e) {
			Log.error("Error writing html info", e);

		} catch (IOException e) {
			Log.error("Error writing html info", e);
		}
	}
}
