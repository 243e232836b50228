/*
 * Holds one display configuration register, labelled "Project-global", created with the object and
 * returned as is by its getter.
 */
package com.ralrebex.application.appstate;

import com.ralrebex.common.app.IAppState;
import com.ralrebex.configclasses.register.DisplayConfigRegister;

/**
 * State of project display data.
 */
public class AppStateProjectDisplay
    implements IAppState
{
    private DisplayConfigRegister displayConfigRegisterGlobal = new DisplayConfigRegister("Project-global");


    public DisplayConfigRegister getDisplayConfigRegister()
    {
        return displayConfigRegisterGlobal;
    }
}
