/*
 * Builds display configuration objects from configuration records. createShowItem turns one record
 * into a ShowItem. readListConfig walks a list of records and applies each one to the show list
 * that the DisplayConfig gives for that record's "forview" value.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.config.ItemInfo;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.config.persistence.ShowListPersistence;

import java.util.List;

/**
 * Utility class for DisplayConfig
 * 
 */
public class DisplayConfigUtil {

    /**
     * Instantiate a ShowItem from a configuration record
     */
    public static ShowItem createShowItem(Record config) {
        String titlePattern = config.getStringValue("titlePattern");
        String textPattern = config.getStringValue("textPattern");

        String imageName = config.getStringValue("image");

        String info1 = config.getStringValue("info1");
        String info2 = config.getStringValue("info2");
        String info3 = config.getStringValue("info3");

        // The image flag depends only on whether the "image" value came back non-null, and the
        // ShowItem gets null as its first argument.
        boolean showImage = (imageName != null);

        return new ShowItem(null, showImage, titlePattern, textPattern, imageName, ItemInfo.get(info1, info2,
                        info3));
    }

    /**
     * Fill the list configs in a DisplayConfig object
     */
    public static void readListConfig(DisplayConfig displayConfig, List<Record> showListConfigs) {
        for (Record config : showListConfigs) {

            // Each record is applied to the show list obtained for this value. The method returns
            // nothing, so its whole effect lies in the objects it fills.
            String viewNames = config.getStringValue("forview");

            ShowList showList = displayConfig.getListConfig().getOrCreateShowListForViewnames(viewNames);

            ShowListPersistence.fillConfigObject(showList, config);
        }
    }

}
