/*
 * Builds the export fragments: the text export form, a dialog header shown only in the rich
 * client, the content export page, and a page shown after an export. That last page reads
 * "filepath" and "error" from the current command. It shows an info text, then the error when one
 * is given, and a link to the exported file that also points at its directory.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.common.app.Environment;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.dialog.DialogParts;
import com.ralrebex.htmlclient.html.misc.ErrorInfoHtml;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.pages.export.ExportContentPage;
import com.ralrebex.htmlclient.pages.export_data.ExportTextPage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PageContentsExport extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsExport(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * "show_export" is checked by a separate if rather than in the else-if chain; since all names
   * differ, at most one branch runs either way.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("export_as_text_form")) {

      ExportTextPage page = new ExportTextPage(contextBean);
      result.addAll(page.getElements());

    } else if (insertName.equals("export_content_head")) {

      // Outside the rich client the header is left out and the list stays empty.
      if (Environment.isRichClient()) {

        Ln ln = contextBean.getLn();
        XElement dialogHead =
            DialogParts.getDialogHead("resources/img/application/save_as.svg", L.get(ln, "ExportContentH"), null);

        result.add(dialogHead);
      }

    } else if (insertName.equals("export_content")) {

      ExportContentPage page = new ExportContentPage(contextBean);
      result.add(page.getElement());
    }

    if (insertName.equals("show_export")) {

      addShowExport(result);
    }

    return result;
  }

  // --------------------------------------------------

  private void addShowExport(List<XElement> result) {

    Ln ln = contextBean.getLn();
    String filepath = contextBean.getCommand().getStringValue("filepath");
    String errorText = contextBean.getCommand().getStringValue("error");

    // The parent directory is taken only when FileUtils resolves the path to a file; otherwise
    // pathOnly stays null and is handed to showDirectory as such.
    File filepathFull = FileUtils.getFileIfPossible(filepath);
    String pathOnly = null;
    if (filepathFull != null) {
      pathOnly = filepathFull.getParent();
    }

    InfotextHtml infotext = new InfotextHtml(L.get(ln, "ShowExportInfo"));
    result.add(infotext.getElement());

    result.add(new Br().getElement());

    // The error block and its line break appear only when the command's error text has a value.
    if (StringUtils.isValue(errorText)) {

      ErrorInfoHtml error = new ErrorInfoHtml(errorText);
      result.add(error.getElement());

      result.add(new Br().getElement());
    }

    // Links the full file path given by the command, not the resolved File.
    PathLinkHtml link = new PathLinkHtml(ln, filepath, null, null);
    link.showDirectory(pathOnly);
    result.add(link.getElement());
  }

}
