/*
 * Tests SaveViewHandler.applyViewConfiguration by putting a ReadDataAccessMock into the static
 * ReadDataAccess.instance, giving it "_view" records, setting up a dummy project and passing a
 * Command that describes the new view. One test checks that a container selection with copying
 * turned off gives a filter with noResult set to true. The other checks that, with copying turned
 * on, the filter stored on an existing view is carried into the returned ViewConfig. Each test
 * resets ReadDataAccess at its end because the instance is shared static state.
 */
package com.ralrebex.htmlclient.operations.projectmodule;

import com.ralrebex.application.ViewConstants;
import com.ralrebex.application.command.Command;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordIOUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.access.ReadDataAccessMock;
import com.ralrebex.data.filter.AbstractFilterDef;
import com.ralrebex.data.filter.FilterGroupDef;
import com.ralrebex.data.filter.FilterSettingDef;
import com.ralrebex.frontend.TestEnvironment;
import com.ralrebex.frontend.application.ContextHandler;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class SaveViewHandlerTest {


    @Test
    public void testApplyViewConfiguration_ContainerIstHatNoResult() throws Exception {

        ContextHandler contextHandler = TestEnvironment.createContextHandler();

        String viewNameOld = "view1";

        List<Record> records = new ArrayList<>();
        Record recordView = new Record();
        recordView.setStringValue("name", viewNameOld);

        ReadDataAccessMock mock = new ReadDataAccessMock();
        // The mock is given an empty list for "_view", so the handler finds no stored view to read
        // from.
        mock.setTypeRecords("_view", records);

        // The mock must be installed before the handler call, so that every read goes through it
        // rather than the real data access.
        ReadDataAccess.instance = mock;

        TestEnvironment.initDummyProject();

        Command command = new Command();
        command.setData("view", viewNameOld);
        command.setData("add", "yes");
        // Together with "add" and copy set to "false", the container selection type is the case
        // that should yield an empty-result filter.
        command.setData(ViewConstants.VIEW_SELECTION_TYPE, ViewConstants.VIEW_SPECIAL_TYPE_CONTAINER);
        command.setData(ViewConstants.COPY_VIEW_CONFIGURATION, "false");

        ApplyViewParameters parameters = SaveViewHandler.applyViewConfiguration(
            contextHandler, command);
        ViewConfig viewConfig = parameters.viewConfig;

        // -- assert --

        FilterGroupDef filter = viewConfig.getFilter();
        // The Boolean cast picks the assertEquals(Object, Object) overload, so true is compared
        // with the boxed flag.
        Assert.assertEquals(true, (Boolean) filter.getNoResult());

        // -- tear down --

        ReadDataAccess.reset();
    }

    @Test
    public void testApplyViewConfiguration_FilterWirdUebernommen() throws Exception {
        ContextHandler contextHandler = TestEnvironment.createContextHandler();

        String typeName = "type2";
        String viewNameOld = "view2";

        // The session's current type and view point at the stored "type2"/"view2" record that the
        // handler is expected to copy from.
        contextHandler.getSessionBean().setCurrentType(typeName);
        contextHandler.setCurrentView(viewNameOld);

        FilterGroupDef filter = new FilterGroupDef(true);
        FilterSettingDef setting1 = new FilterSettingDef("alter", AbstractFilterDef.FilterMode.contains, "1");
        filter.addFilterSetting(setting1);

        // The filter is stored in serialized text form, as a view record would hold it, so the
        // handler has to parse it back.
        String filterStr = RecordIOUtils.getAsString(filter.asRecord(), true);

        List<Record> records = new ArrayList<>();
        Record recordView = new Record();
        recordView.setStringValue("name", viewNameOld);
        recordView.setStringValue("type", typeName);
        recordView.setStringValue("filter", filterStr);
        records.add(recordView);

        ReadDataAccessMock mock = new ReadDataAccessMock();
        mock.setTypeRecords("_view", records);

        ReadDataAccess.instance = mock;

        TestEnvironment.initDummyProject();

        Command command = new Command();
        command.setData("view", viewNameOld);
        command.setData(ViewConstants.TYPE_NAME, typeName);
        command.setData("add", "yes");
        command.setData(ViewConstants.COPY_VIEW_CONFIGURATION, "true");

        ApplyViewParameters parameters = SaveViewHandler.applyViewConfiguration(contextHandler,
            command);
        ViewConfig viewConfig = parameters.viewConfig;

        // -- assert --

        FilterGroupDef filterNew = viewConfig.getFilter();
        List<FilterSettingDef> settingsCasted = filterNew.getSettingsCasted();
        // The stored filter has exactly one setting, so index 0 must be the copy of setting1.
        FilterSettingDef settingNew1 = settingsCasted.get(0);

        // check filter copied from old view

        Assert.assertEquals(AbstractFilterDef.FilterConnector.and, filterNew.getConnector());
        Assert.assertEquals("alter", settingNew1.getAttributeName());
        Assert.assertEquals(AbstractFilterDef.FilterMode.contains, settingNew1.getMode());
        Assert.assertEquals("1", settingNew1.getValue());

        // -- tear down --

        ReadDataAccess.reset();
    }

}
