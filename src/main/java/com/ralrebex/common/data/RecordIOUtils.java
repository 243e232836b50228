/*
 * Converts records to and from XML text. Writing builds a JDOM document with RecordWriter and
 * serializes it through XmlUtils; reading turns the text into an element and builds the record
 * with RecordUtils.
 */
package com.ralrebex.common.data;

import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.XmlUtils;

import java.io.IOException;
import java.io.StringWriter;

import org.jdom2.Document;
import org.jdom2.Element;

public class RecordIOUtils
implements IUtil {

  public static String getAsString(Record record, boolean noEmptyRecords) {
    // With noEmptyRecords set, a record without sub-records yields null instead of XML.
    if (noEmptyRecords) {
      if (!record.hasSubRecords()) {
        return null;
      }
    }

    StringWriter sw = new StringWriter();
    Document document = RecordWriter.writeToDocument(record, true, false);
    try {
      XmlUtils.writeDocument(document, sw, false);
    }
    catch (IOException e) {
      Log.error("Error converting record to string", e);
    }

    return sw.toString();
  }

  public static Record parseRecord(String text) {
    Element element = XmlUtils.getTextAsElement(text);
    // Text that yields no element gives null rather than a record.
    if (element == null) {
      return null;
    }

    return RecordUtils.createRecord(element);
  }
}
