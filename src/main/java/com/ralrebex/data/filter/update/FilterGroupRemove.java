/*
 * Removes filter settings from a group tree: either every setting on a given attribute, found by
 * walking subgroups recursively, or the id-equals settings for a list of record ids. Both methods
 * change the group they are given instead of copying it.
 */
package com.ralrebex.data.filter.update;

import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.AbstractFilterDef.FilterMode;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;

import java.util.ArrayList;
import java.util.List;

public class FilterGroupRemove
{
    /**
     * Remove all settings for the given attribute, recursively.
     * 
     * @return the number of removed settings
     */
    public static int removeSettingsForAttributeRec(FilterGroupDef group, String attributeName)
    {
        if (group == null)
        {
            return 0;
        }
        
        int changes = 0;
        
        List<AbstractFilterDef> settings = group.getSettings();
        
        // Matches are collected first and removed after the loop, because removing from the list
        // during the for-each would throw ConcurrentModificationException.
        List<AbstractFilterDef> settingsToRemove = new ArrayList<AbstractFilterDef>();
        
        for (AbstractFilterDef setting : settings)
        {
            if (setting.isSetting())
            {
                FilterSettingDef settingDef = (FilterSettingDef) setting;
                
                String settingAttribute = settingDef.getAttributeName();
                if (EqualsUtil.isEqual(settingAttribute, attributeName))
                {
                    settingsToRemove.add(setting);
                }
            }
            else if (setting.isGroup())
            {
                FilterGroupDef subgroup = (FilterGroupDef) setting;
                
                // Subgroups stay in place even when this empties them; only their removed settings
                // are counted. Example: with attribute a, the settings a and a plus a subgroup
                // holding a and b return 3.
                changes += removeSettingsForAttributeRec(subgroup, attributeName);
            }
        }
        
        settings.removeAll(settingsToRemove);
        
        changes += settingsToRemove.size();
        
        return changes;
    }
    
    /**
     * Remove the given ids from the filter.
     */
    public static FilterGroupDef removeRecordIdsFromFilter(FilterGroupDef filter, List<Long> ids)
    {
        if (filter == null)
        {
            filter = new FilterGroupDef(false);
            
            // empty filter, set no result
            filter.setNoResult(true);
        }
        
        // ids must not be null. Each id becomes an id-equals setting holding the decimal text of
        // the id; whether that matches an existing setting is decided by removeFilterSetting.
        for (Long id : ids)
        {
            filter.removeFilterSetting(new FilterSettingDef("id", FilterMode.equals, "" + id));
        }
        
        if (filter.getSettings().isEmpty())
        {
            // filter is now empty, set no result
            filter.setNoResult(true);
        }
        
        return filter;
    }
}
