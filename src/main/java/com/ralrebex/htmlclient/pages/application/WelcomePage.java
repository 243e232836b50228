/*
 * Builds the three-page start screen as one div appended to the caller's list. The top area holds
 * two language-dependent images per page, and the content area holds a heading, two paragraphs and
 * navigation controls per page. Each top page and its content page carry the same "appinfo_page
 * page_N" class string. Pages 2 and 3 start hidden in both areas, so only page 1 shows on load.
 * Back and next buttons call the script function changePage, and a row of three indicators marks
 * the current page.
 */
package com.ralrebex.htmlclient.pages.application;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.P;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.css.CssCollector;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.List;

/**
 * Start page
 */
public class WelcomePage {

  /**
   * One wrapper div carries the stylesheet, the script, the top area and the contents, so the
   * result list gains exactly one element per call.
   */
  public static void add(L.Ln ln, List<XElement> result) {
    Div div = new Div();

    // The stylesheet and script elements are placed inside the wrapper ahead of the visible parts,
    // so they go wherever the page is inserted.
    div.addElement(CssCollector.getFile("misc/application_info.css"));
    div.addElement(JsCollector.getJs("application/application_info.js"));

    // The top area is added before the contents, so the images come first in document order.
    addTop(ln, div);

    addContents(ln, div);

    result.add(div);
  }

  private static void addTop(Ln ln, Div parent) {
    Div div = new Div();
    div.setClassName("appinfo_top");

    Div top1 = new Div();
    // This class string matches the content div built in addContent1, which pairs this image page
    // with its text page.
    top1.setClassName("appinfo_page page_1");

    ImgHtml start1a = getImage(ln, 1, 1);
    ImgHtml start1b = getImage(ln, 1, 2);

    top1.addElements(start1a, start1b);

    Div top2 = new Div();
    top2.setClassName("appinfo_page page_2");
    // Pages 2 and 3 are hidden inline, in the same way as their content pages, so only page 1 is
    // visible at first.
    top2.setDisplayNone();

    ImgHtml start2a = getImage(ln, 2, 1);
    ImgHtml start2b = getImage(ln, 2, 2);

    top2.addElements(start2a, start2b);

    Div top3 = new Div();
    top3.setClassName("appinfo_page page_3");
    top3.setDisplayNone();

    ImgHtml start3a = getImage(ln, 3, 1);
    ImgHtml start3b = getImage(ln, 3, 2);

    top3.addElements(start3a, start3b);

    div.addElement(top1);
    div.addElement(top2);
    div.addElement(top3);

    parent.addElement(div);
  }

  private static void addContents(Ln ln, Div parent) {
    Div div = new Div();

    // The call order fixes the document order of the pages, 1 to 3, matching the order of the top
    // pages.
    addContent1(ln, div);
    addContent2(ln, div);
    addContent3(ln, div);

    parent.addElement(div);
  }

  private static void addContent1(Ln ln, Div parent) {
    Div div = new Div();
    div.setClassName("appinfo_page page_1");

    addHeading(div, L.get(ln, "AppinfoHeading1"));

    // Only this first text goes through getWithAppVariables; every other text is a plain localized
    // lookup.
    addInfotext(ln, div, L.getWithAppVariables(ln, "AppinfoText1a"), L.get(ln, "AppinfoText1b"), false);

    addButtons(ln, div, 1);

    parent.addElement(div);
  }

  private static void addContent2(Ln ln, Div parent) {
    Div div = new Div();

    div.setDisplayNone();
    div.setClassName("appinfo_page page_2");

    addHeading(div, L.get(ln, "AppinfoHeading2"));

    addInfotext(ln, div, L.get(ln, "AppinfoText2a"), L.get(ln, "AppinfoText2b"), false);

    addButtons(ln, div, 2);

    parent.addElement(div);

  }

  private static void addContent3(Ln ln, Div parent) {
    Div div = new Div();

    div.setDisplayNone();
    div.setClassName("appinfo_page page_3");

    addHeading(div, L.get(ln, "AppinfoHeading3"));

    // Page 3 has no second text, so an empty string is passed, and addLinks is true so that the
    // two web links follow the paragraphs.
    addInfotext(ln, div, L.get(ln, "AppinfoText3a"), "", true);

    addButtons(ln, div, 3);

    parent.addElement(div);
  }

  private static void addHeading(Div parent, String text) {
    HeadingHtml heading = new HeadingHtml(text, 1);
    parent.addElement(heading);
  }

  private static void addInfotext(Ln ln, Div parent, String text1, String text2, boolean addLinks) {
    Div div = new Div();
    div.setClassName("appinfo_text");

    P p1 = new P();
    // Both paragraphs are always added, so page 3 still gets an empty second paragraph.
    HtmlUtils.applyText(p1, text1);

    P p2 = new P();
    HtmlUtils.applyText(p2, text2);

    div.addElements(p1, p2);

    // The label and the target of each link both come from localized keys, so each language can
    // point to its own page.
    if (addLinks) {
      WebLinkHtml link = new WebLinkHtml(ln, L.get(ln, "AppinfoLinkSolutions"), L.get(ln, "AppinfoLinkSolutionsHref"));
      div.addElement(link);

      WebLinkHtml link2 = new WebLinkHtml(ln, L.get(ln, "AppinfoLinkTutorial"), L.get(ln, "AppinfoLinkTutorialHref"));
      div.addElement(link2);
    }

    parent.addElement(div);
  }

  /**
   * pos is the 1-based page number and selects which of the three indicators is drawn as selected.
   */
  private static void addButtons(Ln ln, Div parent, int pos) {
    Div div = new Div();
    div.setClassName("appinfo_controls");

    ButtonHtml buttonBack = new ButtonHtml(L.get(ln, "GoBack"));
    ButtonHtml buttonForward = new ButtonHtml(L.get(ln, "Next"));

    // Both buttons call the same function; the boolean argument is false for back and true for
    // forward.
    buttonBack.getExtraAttribute().setOnClick(Js.getCall("changePage", false));
    buttonForward.getExtraAttribute().setOnClick(Js.getCall("changePage", true));

    buttonBack.setClass("flat-button flat-button-blue appinfo_button appinfo_button_back");
    buttonForward.setClass("flat-button flat-button-blue appinfo_button appinfo_button_forward");

    // The back button is turned into its element so it can be disabled in the markup. Every page
    // is built with it disabled, while the forward button is added as a control and stays enabled.
    XElement buttonBackElement = buttonBack.getElement();
    buttonBackElement.setDisabled();
    div.addElement(buttonBackElement);

    // The indicators sit between the back and forward buttons.
    addPageIndex(div, pos);

    div.addElement(buttonForward);

    parent.addElement(div);
  }

  private static void addPageIndex(Div parent, int pos) {
    Span span = new Span();
    span.setStyle("padding-left: 2em; padding-right: 2em;");

    // For pos 1 to 3 exactly one indicator is selected; for example, pos 2 gives unselected,
    // selected, unselected. Any other value leaves all three unselected.
    span.addElement(getPageIndicator(pos == 1));
    span.addElement(getPageIndicator(pos == 2));
    span.addElement(getPageIndicator(pos == 3));

    parent.addElement(span);
  }

  private static ImgHtml getPageIndicator(boolean selected) {
    String path = null;
    if (selected) {
      path = "resources/img/info/selected.svg";
    } else {
      path = "resources/img/info/unselected.svg";
    }
    ImgHtml img = new ImgHtml(path);
    img.setSvg16();
    return img;
  }

  /**
   * Picks the screenshot by language, page and number. For example, Ln.es, page 2, number 1 gives
   * resources/img/info/en/start2a.png. Any other language, or a page or number outside 1 to 3 and
   * 1 to 2, leaves path null, and that null is passed to ImgHtml.
   */
  private static ImgHtml getImage(Ln ln, int page, int number) {
    String path = null;
    if (ln == Ln.de) {
      if (page == 1) {
        if (number == 1) {
          path = "resources/img/info/de/start1a.png";
        } else if (number == 2) {
          path = "resources/img/info/de/start1b.png";
        }
      }
      if (page == 2) {
        if (number == 1) {
          path = "resources/img/info/de/start2a.png";
        } else if (number == 2) {
          path = "resources/img/info/de/start2b.png";
        }
      }
      if (page == 3) {
        if (number == 1) {
          path = "resources/img/info/de/start3a.png";
        } else if (number == 2) {
          path = "resources/img/info/de/start3b.png";
        }
      }
    }
    else if (ln == Ln.en || ln == Ln.es) {
      if (page == 1) {
        if (number == 1) {
          path = "resources/img/info/en/start1a.png";
        } else if (number == 2) {
          path = "resources/img/info/en/start1b.png";
        }
      }
      if (page == 2) {
        if (number == 1) {
          path = "resources/img/info/en/start2a.png";
        } else if (number == 2) {
          path = "resources/img/info/en/start2b.png";
        }
      }
      if (page == 3) {
        if (number == 1) {
          path = "resources/img/info/en/start3a.png";
        } else if (number == 2) {
          path = "resources/img/info/en/start3b.png";
        }
      }
    }
    ImgHtml img = new ImgHtml(path);
    // Every screenshot gets the same class, whether or not a path was found.
    img.setClassString("appinfo_img");
    return img;
  }

}
