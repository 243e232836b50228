/*
 * Assembles a page header div from an optional logo image, module title and project subtitle, each
 * added only when its getter returns non-null. The context handler given at construction is stored
 * in contextBean.
 */
package com.ralrebex.htmlclient.parts.frame;

import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.html.basic.ImgHtml;

public class PageHeaderPart {

    private ContextHandler contextBean;

    public PageHeaderPart(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    public XElement getElement() throws Exception {
        Div div = new Div();

        String logo = getLogo();
        if (logo != null) {
            ImgHtml img = new ImgHtml(logo);
            img.setClassString("logo");
            div.addElement(img);
        }

        // Titles are added with addContent and the logo with addElement, all into the same div in
        // the order logo, title, subtitle.
        String moduleTitle = getModuleTitle();
        if (moduleTitle != null) {
            Div title = new Div();
            title.setText(moduleTitle);
            title.setAttribute("class", "module-title");
            div.addContent(title);
        }

        String projectSubtitle = getProjectSubtitle();
        if (projectSubtitle != null) {
            Div title = new Div();
            title.setText(projectSubtitle);
            title.setAttribute("class", "module-subtitle");
            div.addContent(title);
        }

        // The bottom spacer depends only on the module title, so a subtitle on its own gets no
        // spacer.
        if (moduleTitle != null) {
            Div space = new Div();
            space.setStyle("padding-bottom: 25px;");
            div.addContent(space);
        }

        return div;
    }

    /**
     * A null return makes getElement add no logo image; null from the two title getters likewise
     * skips their divs.
     */
    private String getLogo() throws Exception {
        return null;
    }

    private String getModuleTitle() throws Exception {
        return null;
    }

    private String getProjectSubtitle() throws Exception {
        return null;
    }


}
