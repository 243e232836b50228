/*
 * Checks that renaming a type in views changes a stored view's type name: one view of type
 * "teilnehmer" is added, the type is renamed to "kontakt", and all views are read back.
 */
package com.ralrebex.application.access;

import com.ralrebex.application.TestEnvironment;
import com.ralrebex.configclasses.project.module.ViewConfig;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class ConfigUpdateAccessTest {

    @Test
    public void testRenameTypeInViews() {
        TestEnvironment.startWithTeilnehmer();

        ViewConfig viewConfig = new ViewConfig("view1", "teilnehmer", null, "Anton");
        ConfigUpdateAccess.getInstance().addView(viewConfig);

        ConfigUpdateAccess.getInstance().renameTypeInViews(null, "teilnehmer", "kontakt");

        List<ViewConfig> viewConfigs = ConfigAccess.getInstance().getViewConfigsAll(null);

        Assert.assertEquals(1, viewConfigs.size());
        // The single view must now carry the new type name instead of "teilnehmer".
        Assert.assertEquals("kontakt", viewConfigs.get(0).getTypeName());
    }

}
