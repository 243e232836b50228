/*
 * Renders the record listing for the records_view insertion point and returns an empty list for
 * any other insert name. It reads the current type, view and language from the ContextHandler. It
 * stops early, with a notice when no view is set or with nothing when the user lacks rights.
 * Otherwise it gathers display settings from the view's saved user state, the type's display
 * config and ViewExtendedUtil into a DisplayModeSettings. ShowRecords renders with those settings,
 * optionally after a duplicate search, and its tag records are then stored in the session bean
 * under the type name.
 */
package com.ralrebex.htmlclient.content.show;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.application.state.UserState;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayMode;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.meta.ShowRecords;
import com.ralrebex.htmlclient.pages.FindDuplicatesPage;

import java.util.ArrayList;
import java.util.List;

public class PageContentsShow extends AbstractPageContents {

    private ContextHandler contextBean;

    public PageContentsShow(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<XElement>();

        if (insertName.equals("records_view")) {
            String typeName = contextBean.getCurrentType();
            ViewConfig viewConfig = contextBean.getCurrentView();
            L.Ln ln = contextBean.getLn();

            // A missing view yields a single infotext element instead of records, and the rights
            // check below is not reached in that case.
            if (viewConfig == null) {
                InfotextHtml infotext = new InfotextHtml(L.get(ln, "ViewMissingError"));
                result.add(infotext.getElement());
                return result;
            }

            // Without view rights the result stays empty, so nothing is rendered and the session
            // annotation records are not touched.
            if (!UserRights.hasRightForView(contextBean.getUserLogin(), viewConfig)) {
                return result;
            }

            Command command = contextBean.getCommand();

            // A non-null name value switches on the duplicate search below. It holds a
            // comma-separated list of attribute names; for example "title,author" gives two
            // attributes.
            String findDuplicates = command.getStringValue("name");

            // optional custom find settings for search
            FindDuplicatesPage duplicatesPage = null;

            String viewName = viewConfig.getName();

            UserState userState = contextBean.getUserState();
            com.ralrebex.common.data.Record viewStateRecord = userState.getBasics(viewName);

            DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
            List<String> sumColumns = displayConfig.getListConfig().getShowListForViewOrMain(viewName).getSumColumns();

            String itemImageMode = viewStateRecord.getStringValue("item_image_mode");

            // Images are shown for any mode other than disabled, including a null mode when the
            // state record has no such value.
            boolean showImage = !"disabled".equals(itemImageMode);

            // The same negated comparison is used here and below: only an explicit variable_size
            // turns fixed size off, and only single_column turns multiple columns off.
            boolean fixedSize = !"variable_size".equals(ViewExtendedUtil
                    .getItemSizeMode(contextBean));

            boolean multipleColumns = !"single_column".equals(ViewExtendedUtil
                    .getItemLayoutMode(contextBean));

            ViewConstants.AppearanceType appearanceType = ViewExtendedUtil.getEffectiveColumnAppearanceType(contextBean);

            DisplayMode displayMode = ViewExtendedUtil.getEffectiveDisplayMode(contextBean);

            // A manual arrange type sets useCanvas, which also forces grouping to be ignored in
            // the settings.
            boolean useCanvas = viewConfig.getArrangeType() == ConfigConstants.ViewArrangeType.MANUAL;

            DisplayModeSettings displayModeSettings = DisplayModeSettings.create(null);
            displayModeSettings.setDisplayMode(displayMode);
            displayModeSettings.setShowImage(showImage);
            displayModeSettings.setFixedSize(fixedSize);
            displayModeSettings.setShowMultipleColumns(multipleColumns);
            displayModeSettings.setSumColumns(sumColumns);
            displayModeSettings.setAppearanceType(appearanceType);
            displayModeSettings.setUseCanvas(useCanvas);
            if (useCanvas) {
                displayModeSettings.setIgnoreGrouping(true);
            }

            ShowRecords showRecords = new ShowRecords(contextBean, displayModeSettings, null, true, true);

            // The duplicate search is attached to ShowRecords before render() is called.
            // include_empty is read as a boolean from the same command.
            if (findDuplicates != null) {
                boolean includeEmpty = command.getValueAsBoolean("include_empty");

                List<String> attributes = StringUtils.splitByComma(findDuplicates);

                duplicatesPage = new FindDuplicatesPage(typeName, attributes, includeEmpty);
                showRecords.findDuplicates(duplicatesPage);
            }

            List<XElement> rendered = showRecords.render();

            // The duplicate-search parameter element is placed ahead of the rendered records in
            // the result.
            if (duplicatesPage != null) {
                result.add(duplicatesPage.getParameters(ln, viewName));
            }

            result.addAll(rendered);

            // This runs after render() and takes the tag records from the query result held by
            // ShowRecords, storing them as the session's annotation records for this type.
            contextBean.getSessionBean().setAnnotationsRecords(typeName, showRecords.getRecordQueryResult().getTagRecords());
        }

        return result;
    }

}
