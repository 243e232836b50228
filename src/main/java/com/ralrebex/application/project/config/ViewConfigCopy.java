package com.ralrebex.application.project.config;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.configclasses.project.module.ItemType;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.ConfigPersistence;
import com.ralrebex.data.process.DataHandle;

import java.util.ArrayList;
import java.util.List;

public class ViewConfigCopy {

    /**
     * Copies the stored settings of viewNameOld to the new view, dropping those the new view type
     * would not use. Each copy is inserted as a new record without history.
     */
    public static void duplicateViewConfigs(IDataContext dataContext, String viewNameOld,
        ViewConfig viewConfigNew) throws Exception {
        
        String viewNameNew = viewConfigNew.getName();
        
        List<Record> viewConfigs = ConfigPersistence.readConfigsAll(dataContext, viewNameOld);
        
        List<Record> copiedViewConfigs = getViewConfigCopied(viewConfigs, viewConfigNew);

        for (Record viewConfig : copiedViewConfigs) {
            // The id is reset so the insert creates a new record instead of addressing the source
            // view's record.
            viewConfig.resetId();
            // Retargets the copy; otherwise the setting would still belong to the old view.
            viewConfig.setStringValue("forview", viewNameNew);
            
            DataHandle.insertIgnoreHistory(dataContext, viewConfig);
        }
    }

    private static List<Record> getViewConfigCopied(List<Record> viewConfigs, ViewConfig viewConfigNew)
        throws Exception {
        
        boolean isCanvas = viewConfigNew.isCanvas();
        boolean isViewsArea = viewConfigNew.isViewArea();
        
        String itemTypeStr = viewConfigNew.getItemType();
        ItemType itemType = ItemType.parse(itemTypeStr);

        List<Record> configRecordsCopied = new ArrayList<Record>();
        
        for (Record record : viewConfigs) {
            // only copy "available" settings that would be used in the target view type
            
            String group = record.getStringValue("group");
            String setting = record.getStringValue("setting");

            // Only settings in the view_options group are filtered; records of every other group
            // are always copied.
            boolean isViewOptions = EqualsUtil.isEqual("view_options", group);
            if (isViewOptions) {
                
                // ignore item positions config if new view is not canvas
                if (EqualsUtil.isEqual("item_positions", setting) && !isCanvas) {
                    continue;
                }
                
                // ignore views area if not a views area
                if (EqualsUtil.isEqual("views_area", setting) && !isViewsArea) {
                    continue;
                }
                
                // ignore page additions config if new view is not a canvas or a view area
                if (EqualsUtil.isEqual("page_additions", setting) && !isViewsArea && !isCanvas) {
                    continue;
                }
                
                // ignore chart config only if it's not a chart or views area or canvas
                if (EqualsUtil.isEqual("chart_config", setting)
                    && (isViewsArea || isCanvas || itemType != ItemType.CHART)) {
                    
                    continue;
                }
            }

            configRecordsCopied.add(record);
        }
        
        return configRecordsCopied;
    }

}
