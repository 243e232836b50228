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

    public static boolean hasViewContext() {
        boolean showRecord = isShowRecord();
        boolean isView = isView();
        boolean hasContext = isView || showRecord;
        return hasContext;
    }

}
