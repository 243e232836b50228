/*
 * Renders HTML views of a binary file's tables of contents and data parts for inspection.
 * getTocInfo lists every toc and its entries as sized div blocks, prefixed by a style block read
 * from the bin_info.css resource. getBinInfo walks the same tocs and looks up each entry's data
 * part in the BinRegister. For used entries it decodes the record and shows the raw bytes beside
 * it. Block heights scale with byte lengths, so larger entries appear taller.
 */
package com.ralrebex.data.binary.file.info;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DoubleRenderer;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.data.binary.file.BinReader;
import com.ralrebex.data.binary.file.content.BinPart;
import com.ralrebex.data.binary.file.content.BinRegister;
import com.ralrebex.data.binary.file.content.Toc;
import com.ralrebex.data.binary.file.content.TocEntry;
import com.ralrebex.data.binary.file.content.TocRegister;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class BinInfo {

	public static String getTocInfo(TocRegister tocRegister) throws IOException {

		StringBuilder sb = new StringBuilder();

		addClasses(sb);

		List<Toc> tocs = tocRegister.getTocs();

		sb.append("<div class='toc_list'>\n");
		for (Toc toc : tocs) {
			
			sb.append("<div class='toc'>\n");
			sb.append("<span class='toc_info'>toc #" + toc.getOffset() + "</span>");

			List<TocEntry> tocEntries = toc.getTocEntries();
			for (TocEntry entry : tocEntries) {

				String className = "toc_entry";
				if (entry.isFreeSpace()) {
					className += " toc_free_space";

				} else {
					className += " toc_used_space";
				}

				String key = entry.getKey();
				long entryLength = entry.getEnd() - entry.getOffset();

				long offsetEntry = entry.getOffset();
				
				long tocEntryLength = entry.getEnd() - entry.getOffset();
				// An entry spans from its offset to its end, at 1.5 px per byte, e.g. offset 100
				// and end 140 give 40 bytes and 60 px.
				int heightPx = (int) (tocEntryLength * 1.5);
				
				sb.append("  <div style='height: " + heightPx + "px;' class='" + className + "'>\n");

				// info position
				sb.append("<span class='toc_entry_pos'>#" + offsetEntry + "</span>");
				// info: data start position
				sb.append("<span class='toc_entry_target'>-&gt; #" + entry.getDataPos() + "</span>");

				// info: key
				sb.append("<span class='toc_entry_info'>" + key + "</span>");
				
				// info: dimension
				sb.append("<span class='toc_entry_dimension'>(" + entryLength + ") #" + entry.getEnd() + "</span>");

				sb.append("\n  </div>\n");
			}			
			sb.append("</div>\n");
		}		
		sb.append("</div>\n");
		
		return sb.toString();
	}
	
	public static String getBinInfo(TocRegister tocRegister, BinRegister binRegister) throws IOException {

		StringBuilder sb = new StringBuilder();

		List<Toc> tocs = tocRegister.getTocs();

		sb.append("<div class='bin_content'>\n");
		
		for (Toc toc : tocs) {

			sb.append("<div class='bin_for_toc'>\n");
			
			List<TocEntry> tocEntries = toc.getTocEntries();
			for (TocEntry entry : tocEntries) {
	
				String className = "bin_entry";
				
				long dataPos = entry.getDataPos();
				
				// The label is chosen in order: type and id by default, then key and address when
				// the type name is null. The [empty] label for free space overrides both.
				String contentString = "type=" + entry.getTypeName() + ", id=" + entry.getRecordId();
				if (entry.getTypeName() == null) {
					contentString = entry.getKeyAndAddress();
				}
				if (entry.isFreeSpace()) {
					contentString = "[empty] " + entry.getKeyAndAddress();
				}
				// The part is fetched even for free space, because its length still drives the
				// size label and the block height.
				BinPart part = binRegister.getPart(dataPos);
				
				StringBuilder detailsStr = new StringBuilder();
				if (!entry.isFreeSpace()) {
					Record record = BinReader.readRecord(part);
					// ISO-8859-1 maps each byte to exactly one char, so the raw bytes appear one
					// to one. Angle brackets are then replaced so the bytes cannot form tags.
					String binaryStr = new String(part.getBytes(), "ISO-8859-1");
					
					binaryStr = binaryStr.replace("<", "-");
					binaryStr = binaryStr.replace(">", "-");
					detailsStr.append(binaryStr);
					detailsStr.append("<br/>-------------<br/>");
					detailsStr.append(record.toString());
				}
				
				// Kilobytes at 1024 bytes each, e.g. 2048 bytes give 2.0 before two-digit
				// rendering.
				double lengthKb = part.getLength() / 1024.0;
				
				int heightPx = getHeight(part.getLength());
				// One px per three bytes with an 80 px floor, e.g. 600 bytes give 200 px, while 90
				// bytes give 30, which is raised to 80.
				if (heightPx < 80) {
					heightPx = 80;
				}
				sb.append("  <div style='height: " + heightPx + "px;' class='" + className + "' title=''>\n");
				
				// info position
				sb.append("<span class='bin_entry_pos'>#" + dataPos + "</span>");
	
				// info: content
				sb.append("<span class='bin_entry_content'>" + contentString + "</span>");
				
				// info: size
				sb.append("<span class='bin_entry_info'>" + DoubleRenderer.render2Digits(lengthKb, Ln.en) + " kb</span>");
	
				sb.append("<span class='bin_entry_details'>" + detailsStr + "</span>");
				
				sb.append("</div>\n");
			}
	
			sb.append("</div>\n");
		}
		
		sb.append("</div>\n");
		
		return sb.toString();
	}
	
	private static void addClasses(StringBuilder sb) throws IOException {
		
		sb.append("<style>\n");

		// The resource is looked up next to this class, and its URL path is then read as a regular
		// file through FileUtils.
		String fileStr = BinInfo.class.getResource("bin_info.css").getFile();
		File file = new File(fileStr);
		String css = FileUtils.readFile(file);

		sb.append(css);

		sb.append("</style>\n");
	}
	
	private static int getHeight(long byteLength) {
		
		// The cast binds before the division, so the long is narrowed to int first and then
		// divided by 3, e.g. 300 becomes 100.
		int height = (int) byteLength / 3;
		
		return height;
	}
	
}
