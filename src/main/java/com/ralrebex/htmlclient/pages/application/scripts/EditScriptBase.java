/*
 * Base class for the parts of a script editor. Each area method builds one div and adds it as a
 * new value cell of the given row. Subclasses fill the info and selector divs through the
 * applyInfo and applySelectors hooks. A selector button calls scriptApplyInfo with an info name,
 * and addInfo gives the hidden help block that same name as a class, so a button and its block are
 * tied only by that string. Help texts are XML markup, in which "~" marks indentation.
 */
package com.ralrebex.htmlclient.pages.application.scripts;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.fields.TextAreaHtml;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.misc.PathLinkHtml;
import com.ralrebex.htmlclient.html.table.cell.CellHtml;
import com.ralrebex.htmlclient.html.table.row.RowHtml;
import com.ralrebex.htmlclient.misc.Js;
import com.ralrebex.script.util.ScriptUtils;

import ralrebex.system.FileInfo;

import java.util.List;

import org.jdom2.Content;
import org.jdom2.Element;
import org.jdom2.Text;

public abstract class EditScriptBase {

  private static final String CSS_INFO = "script_editor_info";
  private static final String CSS_SELECTORS = "script_editor_selectors";
  private static final String CSS_ERROR = "script_editor_error";
  private static final String CSS_RESULT = "script_editor_result";
  private static final String CSS_FILEINFO = "script_editor_fileinfo";

  /**
   * Language used for every localized lookup. It is set once by the constructor and read by
   * subclasses.
   */
  protected L.Ln ln;

  /**
   * Hook called by addInfoArea to fill the info div, usually through addInfo calls.
   */
  public abstract void applyInfo(Div div);

  /**
   * Hook called by addSelectorArea after any error message, usually through addSelectorHeading and
   * addSelectorButton calls.
   */
  public abstract void applySelectors(Div div);

  public EditScriptBase(L.Ln ln) {
    this.ln = ln;
  }

  public void addInfoArea(RowHtml row) {
    Div div = new Div();
    div.setClassName(CSS_INFO);
    applyInfo(div);
    CellHtml cell = row.addValue(div);
    cell.setClassString("script_cell_info");
  }

  /**
   * errorMessage is optional. When it is given, it comes before the selectors in the same div.
   */
  public void addSelectorArea(RowHtml row, IHasElement errorMessage) {
    Div div = new Div();
    div.setClassName(CSS_SELECTORS);

    if (errorMessage != null) {
      div.addElement(errorMessage);
    }

    applySelectors(div);

    CellHtml cell = row.addValue(div);
    cell.setClassString("script_cell_selector");
  }

  public void addErrorArea(RowHtml row, String text) {
    Div div = new Div();
    // The error area is hidden inline even when text is set, so showing it is left to the page.
    div.setStyle("display: none; padding-top: 1em;");
    div.setClassName(CSS_ERROR);
    div.setText(text);
    row.addValue(div);
  }

  public void addResultArea(RowHtml row, String text) {
    Div div = new Div();
    div.setClassName(CSS_RESULT);

    Span span = new Span(L.getColon(this.ln, "ScriptResult"));
    div.addElement(span);

    TextAreaHtml textarea = new TextAreaHtml(null, text, -1, -1);
    div.addElement(textarea);

    row.addValue(div);
  }

  public void addFileinfoArea(RowHtml row, String fileInfoStr) {
    Div div = new Div();
    div.setClassName(CSS_FILEINFO);

    Span span = new Span(L.getColon(this.ln, "ScriptResultFileInfos"));
    div.addElement(span);

    Div infosDiv = new Div();
    // ScriptUtils turns the serialized string into FileInfo entries. Each entry becomes a path
    // link followed by a line break, so an empty list leaves only the label.
    List<FileInfo> infos = ScriptUtils.getFileinfos(fileInfoStr);

    for (FileInfo info : infos) {
      // The link points at the absolute-link form of the full path, while the parent path is shown
      // as the directory.
      String linkTarget = UrlUtils.createAbsoluteLinksPath(info.getFullPath());
      String fileParentPath = info.getParentPath();
      PathLinkHtml field = new PathLinkHtml(this.ln, info.getPresentationString(), null, linkTarget);
      field.showDirectory(fileParentPath);
      infosDiv.addElement(field);
      infosDiv.addElement(new Br());
    }

    div.addElement(infosDiv);

    row.addValue(div);
  }

  protected void addSelectorHeading(Div div, String text) {
    HeadingHtml heading = new HeadingHtml(text, 3);
    div.addElement(heading);
  }

  protected void addSelectorButton(Div div, String text, String infoName) {
    ButtonHtml button = new ButtonHtml(text);
    button.setClass("button-flat-default");
    // "return false;" follows the call, so the click handler returns false, which in a browser
    // cancels the button's default action, such as submitting a form.
    button.getExtraAttribute().setOnClick(Js.getCall("scriptApplyInfo", infoName) + "return false;");
    div.addElement(button);
  }

  protected void addInfo(Div div, String infoName, String html) {
    Div content = new Div();
    content.addClassName("script_info");
    // The info name becomes a class of the block; this is how a selector button's scriptApplyInfo
    // argument finds it. The block starts hidden.
    content.addClassName(infoName);
    content.setStyle("display: none;");

    try {
      // The markup is parsed as XML, and the children of its root are moved into the block, so the
      // root element itself is not part of the output.
      Element textAsElement = XmlUtils.parseXml(html);
      List<Content> contents = XmlUtils.getChildrenDetached(textAsElement);
      for (Content current : contents) {
        replaceRec(current);
        content.addContent(current);
      }
      div.addElement(content);
    } catch (Exception e) {
      Log.warning("Failed to parse script info", e.getMessage());
    }
  }

  /**
   * Four non-breaking spaces; unlike plain spaces, a browser does not collapse them.
   */
  private static final String INDENT = "\u00a0\u00a0\u00a0\u00a0";

  // Replaces '~' with indentation spaces in all text nodes, recursively
  private void replaceRec(Content current) {
    // Elements recurse into their children, and text nodes get the replacement; for example, "a~b"
    // becomes "a" plus four non-breaking spaces plus "b". Other node kinds are left as they are.
    if (current instanceof Element) {
      Element elem = (Element) current;
      List<Content> contents = elem.getContent();
      for (Content child : contents) {
        replaceRec(child);
      }
    }
    if (current instanceof Text) {
      Text text = (Text) current;
      String value = text.getText();
      value = value.replace("~", INDENT);
      text.setText(value);
    }
  }

}
