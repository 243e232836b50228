/*
 * Renders two previews of a type's list display configuration.
 * "edit-list-config-preview-structure" copies the settings of the show list returned for a null
 * view into an in-memory Record. These are the column names as display names, the multiline and
 * sum columns, image height and two flags, and the record is rendered with the details layout of
 * the "_list_edit_layout" type. With the "edit" flag it also queues script that clicks the
 * configure button. "edit-list-config-preview" renders at most 50 of the type's records in table
 * mode, with a notice when the result was cut. Both return a type-missing message when the type
 * has no display config.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.configclasses.project.module.DisplayConfigDetails;
import com.ralrebex.configclasses.project.module.DisplayConfigList;
import com.ralrebex.configclasses.project.module.ViewMode;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.config.ShowList;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.meta.DisplayModeSettings;
import com.ralrebex.htmlclient.common.PageContentCommon;
import com.ralrebex.htmlclient.context.DisplayCtx;
import com.ralrebex.htmlclient.controls.InfotextHtml;
import com.ralrebex.htmlclient.controls.details.DetailsHtmlCreator;
import com.ralrebex.htmlclient.html.js.JsCollector;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.meta.ShowRecords;

import java.util.ArrayList;
import java.util.List;

public class PageContentsEditListConfig extends AbstractPageContents {

  private ContextHandler contextBean;

  public PageContentsEditListConfig(ContextHandler contextBean) {
    this.contextBean = contextBean;
  }

  /**
   * Any insert name other than the two handled here gives an empty list.
   */
  @Override
  public List<XElement> handle(String insertName) throws Exception {

    List<XElement> result = new ArrayList<XElement>();

    if (insertName.equals("edit-list-config-preview-structure")) {

      String typeName = contextBean.getCurrentType();
      Ln ln = contextBean.getLn();

      // "edit" counts as false when the command does not carry it.
      boolean edit = contextBean.getCommand().getValueAsBoolean("edit", false);

      DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
      if (displayConfig == null) {

        PageContentCommon.addTypeMissing(result, typeName, ln);

        return result;
      }

      // Filled only when a list config exists; otherwise the form below is rendered from an empty
      // record.
      Record record = new Record();

      // --- list config ---
      DisplayConfigList listConfig = displayConfig.getListConfig();
      if (listConfig != null) {

        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

        // A null view name is passed, so this branch takes the list setup returned for no
        // particular view.
        ShowList showListForView = listConfig.getShowListForViewOrMain(null);

        String imageHeight = showListForView.getImageHeights();
        // Falls back to "100" when the show list has no image height, so the field never shows
        // null.
        if (imageHeight == null) {
          imageHeight = "100";
        }

        // Attribute names are turned into their display names via the type definition and joined
        // with commas; the same is done for multiline and sum columns.
        record.setStringValue("columns",
            TypeDefinitionInfo.getDisplayNamesCommaSeperated(typeDefinition, showListForView.getColumns()));

        record.setStringValue("columns_multiline",
            TypeDefinitionInfo.getDisplayNamesCommaSeperated(typeDefinition, showListForView.getColumnsMultiline()));

        record.setStringValue("image_height", imageHeight);

        record.setBooleanValue("text_align_top", showListForView.isTextAlignTop());

        record.setBooleanValue("new_attributes_as_column", showListForView.getNewAttributesAsColumn());

        record.setStringValue("sumColumns",
            TypeDefinitionInfo.getDisplayNamesCommaSeperated(typeDefinition, showListForView.getSumColumns()));
      }

      // The preview form uses the fields, layout and texts of the "_list_edit_layout" type, not
      // those of the previewed type.
      TypeDefinition typeDefinitionListConfig =
          MiscDataAccess.getInstance().getTypeDefinition("_list_edit_layout");

      DisplayConfig displayConfigPreview = FrontendConfiguration.getDisplayConfigOfType("_list_edit_layout");
      DisplayConfigDetails detailsConfig = displayConfigPreview.getDetailsConfig();
      // Combines the filled record with the components of the details container and the display
      // texts for the current language.
      FieldsSet fieldsTable = new FieldsSet(record, detailsConfig.getComponentsInContainer(),
          typeDefinitionListConfig, displayConfigPreview.getDisplayTexts(ln), null, null);

      result.add(new DetailsHtmlCreator(fieldsTable, null, DisplayCtx.get(ln, null)).getElement());

      // --- edit ---
      if (edit) {
        // jQuery expression that clicks the button whose name attribute is "configure".
        String clickConfigureButtonJs = "$(\"button[name='configure']\").click()";

        // The click is wrapped by JsUtil.runCodeLater and added as a script snippet after the
        // form.
        String jsEdit = JsUtil.runCodeLater("showDialogWithContentAndSaveButton", clickConfigureButtonJs, true);
        result.add(JsCollector.getSnippedWrapped(jsEdit));
      }

    } else if (insertName.equals("edit-list-config-preview")) {

      String typeName = contextBean.getCurrentType();
      Ln ln = contextBean.getLn();

      // Upper bound on the rows shown in the preview.
      int MAX_COUNT = 50;

      DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType(typeName);
      if (displayConfig == null) {

        PageContentCommon.addTypeMissing(result, typeName, ln);

        return result;
      }

      // Table mode settings; sum columns are copied from the list config when there is one and
      // otherwise left as created.
      DisplayModeSettings settings = DisplayModeSettings.create(ViewMode.table);

      // --- list config ---
      DisplayConfigList listConfig = displayConfig.getListConfig();
      if (listConfig != null) {

        ShowList showList = listConfig.getShowListForViewOrMain(null);

        settings.setSumColumns(showList.getSumColumns());
      }

      ShowRecords showRecords = new ShowRecords(contextBean, settings, null, true, false);
      // Any value other than -1 is taken as the count before limiting; with 120 records found, the
      // notice gets "50" and "120" as its two values.
      int countBefore = showRecords.getRecordQueryResult().limitToCount(MAX_COUNT);

      if (countBefore != -1) {
        InfotextHtml info = new InfotextHtml(L.replaced(ln, "PreviewLimited", MAX_COUNT + "", countBefore + ""));
        result.add(info.getElement());
      }

      // The records are rendered after the optional notice, so the notice appears above the table.
      result.addAll(showRecords.render());
    }

    return result;
  }

}
