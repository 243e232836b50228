/*
 * Holds two navigation tree flags with defaults and converts them to and from a Record. asRecord
 * and setSettings use the same keys, so a saved record can be read back.
 */
package com.ralrebex.frontend.navigation;

import com.ralrebex.common.data.Record;

public class NavigationTreeSettings {

    /** show modules */
    boolean showModules = true;

    /** show settings */
    boolean showSettings = false;

    /**
     * @return whether show modules
     */
    public boolean isShowModules() {
        return showModules;
    }

    /**
     * @param showModules
     */
    public void setShowModules(boolean showModules) {
        this.showModules = showModules;
    }

    /**
     * @return whether show settings
     */
    public boolean isShowSettings() {
        return showSettings;
    }

    /**
     * @param showSettings
     */
    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
    }

    /**
     * A null record, or a key that parses to null, leaves the current value. For example, a record
     * holding only showSettings=true keeps showModules as it was.
     */
    public void setSettings(Record record) {
        if (record == null) {
            return;
        }
        Boolean showModulesInst = record.getBooleanValueParsed("showModules");
        if (showModulesInst != null) {
            this.showModules = showModulesInst;
        }
        Boolean showSettingsInst = record.getBooleanValueParsed("showSettings");
        if (showSettingsInst != null) {
            this.showSettings = showSettingsInst;
        }
    }

    public Record asRecord() {
        // Writes both flags under the same keys that setSettings reads.
        Record record = new Record("navigationSettings");
        record.setBooleanValue("showModules", showModules);
        record.setBooleanValue("showSettings", showSettings);
        return record;
    }

}
