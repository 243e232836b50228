/*
 * Wraps one client instance and reports whether its browser component has unsaved page changes.
 * Static methods read the main instance's last main window command to tell whether a view or a
 * single record is shown.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.rich.RichClientInstance;
import com.rwu.menu.menudef.base.MenuEntryDef;

public class MenuCommon {

    private RichClientInstance clientInstance;

    public MenuCommon(RichClientInstance clientInstance) {
        this.clientInstance = clientInstance;
    }

    /**
     * Reads the change flag once and applies it to every item, so all items are disabled while
     * changes are pending and re-enabled otherwise; calling with no items does nothing.
     */
    public void disableEnableOnPageChanges(MenuEntryDef... items) {
        boolean hasPageChanges = hasPageChanges();
        for (MenuEntryDef item : items) {
            item.setDisable(hasPageChanges);
        }
    }

    public boolean hasPageChanges() {
        return clientInstance.getBrowserComponent().hasPageChanges();
    }

    public RichClientInstance getClientInstance() {
        return clientInstance;
    }

    /**
     * Because this method is static, it consults RichClientInstance.mainInstance and not the
     * instance held by this object.
     */
    public static boolean isView() {
        Command mostRecentCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        return CmdInfo.isShowingView(mostRecentCommand);
    }

    public static boolean isShowRecord() {
        Command mostRecentCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        return CmdInfo.isShowRecord(mostRecentCommand);
    }

    /**
     * Both checks run before the result is combined, so this is true when either a view or a shown
     * record is current.
     */
    public static boolean hasViewContext() {
        boolean showRecord = isShowRecord();
        boolean isView = isView();
        return isView || showRecord;
    }

}
