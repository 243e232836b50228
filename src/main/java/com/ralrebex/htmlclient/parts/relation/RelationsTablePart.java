/*
 * Renders a table of one record's outgoing links. It reads the _link records whose source matches
 * the main record's type and id, and gives each a display_text taken from the linked target
 * record. It then shows them under a heading, with open and delete actions for each row. If no
 * links are found, or reading them fails, an empty Div is returned. The constructor only stores
 * its arguments; getElement does all the reading and rendering on each call.
 */
package com.ralrebex.htmlclient.parts.relation;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandHandler;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.find.ReadConditions;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.table.DataTable;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.htmlclient.controls.table.DataTableRenderer;
import com.ralrebex.htmlclient.html.heading.HeadingHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part showing the related records for a given record
 */
public class RelationsTablePart implements IHasElement {

    private L.Ln ln;
    private Record mainRecord;
    private IDataContext context;

    /**
     * @param ln localization
     * @param context
     * @param mainRecord
     */
    public RelationsTablePart(
        L.Ln ln,
        IDataContext context,
        Record mainRecord) {

        this.ln = ln;
        this.mainRecord = mainRecord;
        this.context = context;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();

        String typeName = mainRecord.getTypeName();
        Long id = mainRecord.getId();
        // read links in tabular form
        ReadConditions readConditions = new ReadConditions();
        readConditions.addStringIsCondition("link_from", typeName);
        readConditions.addLongIsCondition("link_from_id", id);
        // Starting from an empty list means a failed read falls through to the empty check below
        // and yields an empty Div.
        List<Record> links = new ArrayList<Record>();
        try {
            links = DataHandle.readRecords(context, "_link", readConditions);
        } catch (Exception e) {
            Log.error("Error reading links", typeName, id, e);
        }
        if (links.isEmpty()) {
            return div;
        }

        // Each link record is enriched in place, so the same records later feed the DataTable.
        for (Record record : links) {
            String targetTypeName = record.getStringValue("link_to");
            Long targetId = record.getLongValue("link_to_id");
            TypeDefinition targetTypeDefinition = MiscDataAccess.getInstance().getTypeDefinition(
                targetTypeName);
            DisplayConfig targetDisplayConfig = FrontendConfiguration.getDisplayConfigOfType(targetTypeName);
            TypeRenderInfo renderInfo = targetTypeDefinition.getRenderInfo();

            Record targetRecord = null;
            try {
                // The target is read with a fresh DataContext created for its type, not with the
                // part's own context.
                targetRecord = DataHandle.readRecord(
                    DataContext.create(null, targetTypeDefinition.getName()),
                    RecordId.create(targetTypeName, targetId));
            } catch (Exception e) {
                Log.error("Error reading record", targetTypeName, targetId);
            }
            // A missing or unreadable target leaves that row without display_text, but the row
            // stays in the table.
            if (targetRecord == null) {
                continue;
            }
            // set the display text for the linked record
            record.setStringValue("display_text",
                targetRecord.getFilledPattern(ln, targetDisplayConfig.getDisplayPattern(), renderInfo));
        }

        TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition("_link");
        DisplayConfig displayConfig = FrontendConfiguration.getDisplayConfigOfType("_link");

        // These four columns are the ones shown, and each of them is rendered as a link.
        List<String> columns = Arrays.asList("display_text", "link_to", "link_to_id", "comment");

        HeadingHtml heading = new HeadingHtml("Verlinkungen", 2);
        div.addElement(heading);

        // Display texts come from the _link display config, and the table width comes from its
        // list config.
        DataTable tableData = new DataTable(typeDefinition, links, displayConfig.getDisplayTexts(null));
        tableData.setColumnNames(columns);
        tableData.setColumnsAsLink(columns);
        tableData.setTableWidth(displayConfig.getListConfig().getTableWidth());
        // %link_to% and %link_to_id% are placeholders for each row's target type and id; the written command has them
        // URL-encoded, the row's values fill them in plain form.
        Command commandOpen =
            new Command(CommandPath.SHOW_RECORD)
            .setType("%link_to%").setId("%link_to_id%");
        Command commandDelete =
            new Command(CommandPath.DELETE_RECORD)
            .setType("_link").setId("%id%").setData("confirmed", "yes");
        Command commandShowDetails =
            new Command(CommandPath.SHOW_RECORD)
            .setType(typeName).setId(id);
        // After a delete, the following command reopens the main record's detail view, built from
        // its real type name and id rather than from placeholders.
        commandDelete.setFollowingCommand(commandShowDetails);
        String commandOpenStr = CommandHandler.instance.write(commandOpen)
            .replace(UrlUtils.encodeUrlUTF8("%link_to%"), "%link_to%")
            .replace(UrlUtils.encodeUrlUTF8("%link_to_id%"), "%link_to_id%");
        // The delete pattern is JavaScript: it asks for confirmation, navigates to the delete
        // command with %id% restored for per-row substitution, and returns false to stop the
        // default click action.
        String commandDeleteStr = "if (confirm('Diese Verlinkung löschen?')) "
                + Js.newlocationWithSemicolon(CommandHandler.instance.write(commandDelete)
                    .replace(UrlUtils.encodeUrlUTF8("%id%"), "%id%")) + "return false;";

        DataTableRenderer tableHtml = new DataTableRenderer(ln, tableData);
        tableHtml.setHrefPattern(commandOpenStr);
        tableHtml.setDeleteColumnPattern(commandDeleteStr);
        div.addElement(tableHtml);

        return div;
    }

}
