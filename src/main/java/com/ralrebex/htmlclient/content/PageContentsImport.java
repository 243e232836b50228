/*
 * Fills named page insertion points with the forms for importing text, XML or CSV data, and
 * returns an empty list for any other name. The CSV form has two gates. ChecksUtil.hasProject must
 * pass, and missingRightWrite must not stop it. Both receive the result list, so whatever they add
 * to it is what the caller gets back in place of the form.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.check.ChecksUtil;
import com.ralrebex.htmlclient.pages.import_data.ImportCsvDataPage;
import com.ralrebex.htmlclient.pages.import_data.ImportTextPage;
import com.ralrebex.htmlclient.pages.import_data.ImportXmlPage;

import java.util.ArrayList;
import java.util.List;

public class PageContentsImport
  extends AbstractPageContents
{
  private ContextHandler contextBean;


  public PageContentsImport(ContextHandler contextBean)
  {
    this.contextBean = contextBean;
  }

  @Override
  public List<XElement> handle(String insertName)
    throws Exception
  {
    List<XElement> result = new ArrayList<>();

    if (insertName.equals("import_text_form")) {
      ImportTextPage page = new ImportTextPage(contextBean);
      result.addAll(page.getElements());
    } else if (insertName.equals("import_xml_form")) {
      // The XML form also queues misc/validate.js once in the end-of-file script collector, so the
      // buttons on that form find validateInput().
      ImportXmlPage page = new ImportXmlPage(contextBean);
      result.addAll(page.getElements());
      // its preview and import buttons call validateInput()
      contextBean.getJsCollectorEndOfFile().addFileContentOnce("misc/validate.js");
    } else if (insertName.equals("import_csv_data_form") &&
               ChecksUtil.hasProject(contextBean.getLn(), result)) {
      // The write right is checked against the current type, and only once a project is known to
      // exist. When the right is missing, the list is returned without the CSV form.
      if (missingRightWrite(contextBean, result, contextBean.getCurrentType())) {
        return result;
      }
      ImportCsvDataPage page = new ImportCsvDataPage(contextBean);
      result.addAll(page.getElements());
    }
    return result;
  }

}
