/*
 * Holds four in-memory lookup tables of display configuration: detail settings, item settings and
 * navigation lists keyed by user type, and view-config lists keyed by user data key. Callers fill
 * them through overloaded set methods, where the compiler picks the target map from the static
 * types of key and value. They read them back with the getters and empty all four at once with
 * reset. The maps are plain HashMaps with no synchronization, and a later set for the same key
 * replaces the earlier value.
 */
package com.ralrebex.application.appconfigstate;

import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.configclasses.project.module.NavConfig;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.config.ShowDetails;
import com.ralrebex.data.config.ShowItem;
import com.ralrebex.data.user.UserDataKey;
import com.ralrebex.data.user.type.UserTypeKey;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cached configuration data
 */
public class ConfigCache
{
    private Map<UserTypeKey, ShowDetails> showDetailsConfig = new HashMap<>();

    private Map<UserTypeKey, ShowItem> showItemConfig = new HashMap<>();

    private Map<UserTypeKey, List<NavConfig>> navConfigs = new HashMap<>();

    private Map<UserDataKey, List<ViewConfig>> moduleViewConfigs = new HashMap<>();


    public void set(UserTypeKey key, ShowDetails detailsConfig)
    {
        showDetailsConfig.put(key, detailsConfig);
    }

    public void set(UserTypeKey key, ShowItem config)
    {
        showItemConfig.put(key, config);
    }

    public void set(UserDataKey key, List<ViewConfig> viewConfigs)
    {
        moduleViewConfigs.put(key, viewConfigs);
    }

    public void set(UserTypeKey key, List<NavConfig> configs)
    {
        navConfigs.put(key, configs);
    }

    public ShowDetails getDetailsConfig(UserTypeKey key)
    {
        // Returns null when nothing was set for the key, including after reset.
        return showDetailsConfig.get(key);
    }

    public ShowItem getItemConfig(UserTypeKey key)
    {
        return showItemConfig.get(key);
    }

    public List<ViewConfig> getViewConfigs(UserDataKey key)
    {
        return moduleViewConfigs.get(key);
    }


    public List<ViewConfig> createViewConfigs(UserDataKey key)
    {
        // Passes the cache's own map, not a copy, to MapUtils.ensureHasListGeneric, so the helper
        // works directly on moduleViewConfigs.
        return MapUtils.ensureHasListGeneric(moduleViewConfigs, key);
    }

    public List<NavConfig> getNavConfig(UserTypeKey key)
    {
        return navConfigs.get(key);
    }

    public void reset()
    {
        showDetailsConfig.clear();
        showItemConfig.clear();
        navConfigs.clear();
        moduleViewConfigs.clear();
    }
}
