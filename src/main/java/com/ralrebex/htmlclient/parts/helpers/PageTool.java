package com.ralrebex.htmlclient.parts.helpers;

import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.constant.DesignConstants;
import com.ralrebex.htmlclient.constants.ImgConstants;

/**
 * Helper for pages
 */
public class PageTool {

    public static String getIcon(ContextHandler contextBean, String name) {
        return getIcon(contextBean.getCurrentDesign(), name);
    }

    /**
     * Designs with custom icons use their own subdirectory of the frame images.
     */
    public static String getIcon(String userDesign, String name) {
        // For example, a listed design "d" with name "a.svg" resolves to "frame/d/a.svg"; any
        // other design resolves to "frame/a.svg".
        if (DesignConstants.CUSTOM_SYSTEMINFO_ICONS_DESIGNS.contains(userDesign)) {
            return ImgConstants.getAppImage("frame/" + userDesign + "/" + name);
        }

        return ImgConstants.getAppImage("frame/" + name);
    }

}
