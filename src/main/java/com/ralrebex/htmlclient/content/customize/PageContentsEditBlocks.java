/*
 * Builds the preview shown while a user configures the blocks of the current type. The
 * "edit-blocks-preview-structure" insert renders an info text plus one placeholder record derived
 * from the stored show item, or from a default block config when none is stored. The
 * "edit-blocks-preview" insert reads records of the current type filtered by an EQUALS date
 * condition on "del" with a null value, and renders at most the first five. Both inserts render
 * through ShowRecords with the display mode chosen by getDisplayMode.
 */
package com.ralrebex.htmlclient.content.customize;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ItemZoom;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.find.DateCondition;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.frontend.show.ItemsUtil;
import com.ralrebex.frontend.util.ViewExtendedUtil;
import com.ralrebex.htmlclient.content.AbstractPageContents;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.meta.ShowRecords;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Provide page contents for block configuration
 */
public class PageContentsEditBlocks extends AbstractPageContents {

    /**
     * Supplies the current type, language, view settings and data context for both inserts.
     */
    private ContextHandler contextBean;


    public PageContentsEditBlocks(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    /**
     * Any insert name other than the two handled below yields an empty list.
     */
    @Override
    public List<XElement> handle(String insertName) throws Exception {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("edit-blocks-preview-structure")) {
            DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(contextBean.getCurrentType());
            ShowItem showItem = ConfigAccess.getInstance().getShowItem(null, contextBean.getCurrentType());
            // No stored show item for the type, so a default one is built from the type definition
            // and the details config of the type's display config.
            if (showItem == null) {
                showItem = ItemsUtil.createDefaultBlockConfig(contextBean.getTypeDefinition(),
                                                              displayConfig.getDetailsConfig());
            }

            // The preview shows field names instead of real data, so the block layout is visible
            // even when the type has no records.
            Record demoRecord = createDemoRecord(showItem);

            ShowRecords showRecords = new ShowRecords(contextBean, getDisplayMode(), null, false, false);
            showRecords.setRecords(Arrays.asList(demoRecord));
            
            // Added before the rendered records so the info text sits above the preview.
            InfotextHtml infotext = new InfotextHtml(L.get(contextBean.getLn(), "EditBlocksInfotext"));
            result.add(infotext.getElement());

            result.addAll(showRecords.render());
        }

        if (insertName.equals("edit-blocks-preview")) {
            TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(contextBean.getCurrentType());
            
            ReadConditions conditions = new ReadConditions();
            conditions.addDateCondition(new DateCondition(ReadConditions.ConditionType.EQUALS, "del", null));
            List<Record> allRecords = DataHandle.readRecords(contextBean.createContext(), typeDefinition.getName(), conditions);
            List<Record> selection;
            // Caps the preview at five records; with twelve results only indices 0 to 4 are shown.
            // subList returns a view backed by allRecords, not a separate list.
            if (allRecords.size() > 5) {
                selection = allRecords.subList(0, 5);
            } else {
                selection = allRecords;
            }
            ShowRecords showRecords = new ShowRecords(contextBean, getDisplayMode(), null, false, false);
            showRecords.setRecords(selection);
            result.addAll(showRecords.render());
        }

        return result;
    }

    /**
     * Starts from items mode with BRICK items at ZOOM_4. The default is replaced only when a
     * current view exists, its effective mode is normal, items or columns_view, and it yields a
     * non-null item type. The replacement still uses ViewMode.items, taking only the item type and
     * the zoom parsed from the view's zoom string.
     */
    private DisplayModeSettings getDisplayMode() {
        DisplayModeSettings itemDisplay =
            DisplayModeSettings
                .create(ViewMode.items, ItemType.BRICK, ItemZoom.ZOOM_4);

        if (contextBean.hasCurrentView()) { 
            ViewMode viewMode = ViewExtendedUtil.getEffectiveViewMode(contextBean);
            if (viewMode == ViewMode.normal ||
                viewMode == ViewMode.items || 
                viewMode == ViewMode.columns_view) {

                String zoom = ViewExtendedUtil.getEffectiveViewZoomString(contextBean);
                ItemType itemType = ViewExtendedUtil.getEffectiveItemType(contextBean);
                if (itemType != null) {
                    itemDisplay =
                        DisplayModeSettings
                            .create(ViewMode.items, itemType, ItemZoom.parse(zoom));
                }
            }
        }
        return itemDisplay;
    }

    /**
     * Create a demo record with fields [field_name]
     */
    private Record createDemoRecord(ShowItem typeDisplay) {
        Record record = new Record();
        if (typeDisplay == null) {
            return record;
        }

        String title = typeDisplay.getTitlePattern();
        if (title != null) {
            List<String> fields = StringUtils.getPatternsContained(title);
            for (String field : fields) {
                record.setStringValue(field, "[" + field + "]");
            }
        }
        for (String text : typeDisplay.getInfo().getValues()) {
            List<String> fields = StringUtils.getPatternsContained(text);
            for (String field : fields) {
                record.setStringValue(field, "[" + field + "]");
            }
        }
        
        return record;
    }

}
