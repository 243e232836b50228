/*
 * Shared helpers for the menus. They enable or disable entries depending on whether the browser
 * page has unsaved changes, and they classify the main window's last command as a view or a shown
 * record.
 */
package com.ralrebex.fx.menu;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.rich.RichClientInstance;
import com.rwu.menu.menudef.base.MenuEntryDef;

/**
 * Common functions for menu items
 */
public class MenuCommon {

    private RichClientInstance clientInstance;

    public MenuCommon(RichClientInstance clientInstance) {
        this.clientInstance = clientInstance;
    }

    /**
     * Every entry gets the same state: disabled while the page has changes, enabled otherwise;
     * when no entries are passed, nothing happens.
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
     * The static checks read RichClientInstance.mainInstance, not the instance passed to the
     * constructor.
     */
    public static boolean isView() {
        Command mostRecentCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        boolean showView = CmdInfo.isShowingView(mostRecentCommand);
        return showView;
    }
    
    public static boolean isShowRecord() {
        Command mostRecentCommand = RichClientInstance.mainInstance.getLastMainWindowCommand();
        boolean showRecord = CmdInfo.isShowRecord(mostRecentCommand);
        return showRecord;
    }
    
    /**
     * True when either a view or a single record is shown; both checks look at the same last
     * command.
     */
    public static boolean hasViewContext() {
        boolean showRecord = isShowRecord();
        boolean isView = isView();
        boolean hasContext = isView || showRecord;
        return hasContext;
    }

}
