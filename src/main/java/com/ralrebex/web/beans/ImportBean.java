/*
 * Imports records of the current type from XML text in the "data" parameter, inserting them
 * through DataHandle. An "export" root holds several records, each inserted in turn; any other
 * root is read as a single record. isPreShow triggers the import and returns true whatever the
 * import result.
 */
package com.ralrebex.web.beans;

import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.xml.source.misc.XmlDataUtils;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.List;

import org.jdom2.Document;
import org.jdom2.Element;

@Deprecated
public class ImportBean extends BaseTableBean {

  public ImportBean(ContextBean contextBean) {
    super(contextBean);
  }

  @Override
  public String getFullPage() throws Exception {
    return null;
  }

  public boolean performImport() throws Exception {
    String data = getStringParameter("data");
    String type = getTypeName();

    // Without a data parameter nothing is parsed or inserted and false is returned.
    if (data == null) {
      return false;
    }

    Log.debug("data", data);

    TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(type);
    Pair<String, Document> document = XmlUtils.getTextAsDocument(data);
    Element rootElement = document.getSecond().getRootElement();

    // The root element's name picks the mode: an export element means a list of records, anything
    // else one record.
    if ("export".equals(rootElement.getName())) {

      List<com.ralrebex.common.data.Record> records = XmlDataUtils.createRecords(rootElement, typeDefinition);

      for (com.ralrebex.common.data.Record subrecord : records) {
        DataHandle.insert(createUserContext(), subrecord);
      }
    }
    else {
      com.ralrebex.common.data.Record record = XmlDataUtils.createRecord(rootElement, typeDefinition, null);
      DataHandle.insert(createUserContext(), record);
    }

    return true;
  }

  @Override
  public boolean isPreShow() throws Exception {
    performImport();
    return true;
  }
}
