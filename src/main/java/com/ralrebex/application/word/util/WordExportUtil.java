/*
 * Writes low-level OOXML into POI documents. A parsed XML fragment is copied into an existing
 * element through XmlBeans cursors. Page setup goes into the body's section properties, which are
 * created on first use. A hyperlink run is appended to a paragraph. Nothing is kept between calls.
 */
package com.ralrebex.application.word.util;

import java.math.BigInteger;

import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFHyperlinkRun;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBody;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageMar;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTPageSz;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTSectPr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STPageOrientation;

/**
 * Low level helpers for Word export
 */
public class WordExportUtil {

	/**
	 * Twips per millimetre (1440 per inch)
	 */
	private static final double TWIPS_PER_MM = 1440 / 25.4;

	/**
	 * Append the xml fragment (one root element, namespaces declared) as last child of parent
	 */
	public static void addXml(XmlObject parent, String xml) throws Exception {
		XmlObject fragment = XmlObject.Factory.parse(xml);
		try (XmlCursor source = fragment.newCursor(); XmlCursor target = parent.newCursor()) {
			// Moves from the fragment's document node to its root element, so that element is what
			// gets copied.
			source.toFirstChild();
			// Positions just before the parent's end tag, making the copy its last child.
			target.toEndToken();
			source.copyXml(target);
		}
	}

	/**
	 * Set page size (points) and orientation; margins in millimetres, -1 keeps the margin
	 */
	public static void applyOrientation(boolean landscape, int pageWidth, int pageHeight, XWPFDocument doc,
				long marginLeft, long marginRight, long marginTop, long marginBottom) {
		CTBody body = doc.getDocument().getBody();
		// Reuses the body's section properties when present, so earlier page settings on that
		// section stay.
		CTSectPr sectPr = body.isSetSectPr() ? body.getSectPr() : body.addNewSectPr();

		CTPageSz pageSize = sectPr.isSetPgSz() ? sectPr.getPgSz() : sectPr.addNewPgSz();
		pageSize.setOrient(landscape ? STPageOrientation.LANDSCAPE : STPageOrientation.PORTRAIT);
		// Points become twips by multiplying by 20, so 595 by 842 points becomes 11900 by 16840.
		// The long multiply keeps large sizes from overflowing int.
		pageSize.setW(BigInteger.valueOf(pageWidth * 20L));
		pageSize.setH(BigInteger.valueOf(pageHeight * 20L));

		CTPageMar pageMar = sectPr.getPgMar();
		if (pageMar == null) {
			// all attributes are required: Word defaults (1 inch margins)
			pageMar = sectPr.addNewPgMar();
			pageMar.setLeft(BigInteger.valueOf(1440));
			pageMar.setRight(BigInteger.valueOf(1440));
			pageMar.setTop(BigInteger.valueOf(1440));
			pageMar.setBottom(BigInteger.valueOf(1440));
			pageMar.setHeader(BigInteger.valueOf(720));
			pageMar.setFooter(BigInteger.valueOf(720));
			pageMar.setGutter(BigInteger.ZERO);
		}
		// Each margin is overridden only when it is not -1; otherwise the existing value or the
		// default set above stays.
		if (marginLeft != -1) {
			pageMar.setLeft(mmToTwips(marginLeft));
		}
		if (marginRight != -1) {
			pageMar.setRight(mmToTwips(marginRight));
		}
		if (marginTop != -1) {
			pageMar.setTop(mmToTwips(marginTop));
		}
		if (marginBottom != -1) {
			pageMar.setBottom(mmToTwips(marginBottom));
		}
	}

	private static BigInteger mmToTwips(long mm) {
		// Example: 20 mm times about 56.69 gives 1133.86, which rounds to 1134 twips.
		return BigInteger.valueOf(Math.round(mm * TWIPS_PER_MM));
	}

	/**
	 * Append a link to an external target, shown as plain text
	 */
	public static void appendExternalHyperlinkTextonly(String text, String target, XWPFParagraph paragraph) {
		XWPFHyperlinkRun run = paragraph.createHyperlinkRun(target);
		run.setText(text);
	}

}
