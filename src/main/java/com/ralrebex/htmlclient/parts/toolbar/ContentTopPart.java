/*
 * Builds the XML element for the toolbar at the top of the content area: an outer box that holds a
 * wrapper of icon containers. getContentTop reads the command, type name and view from the context
 * handler and returns the empty box early when there is no view diff, or when the command needs a
 * record that is missing from the page. Otherwise it adds containers and separators in a fixed
 * order and ends with the extended menu button. The navigation-modify right is read at most once
 * per call, through one BoolModel that three checks share via readRightModifyNavigation.
 */
package com.ralrebex.htmlclient.parts.toolbar;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.rights.UserRights;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.model.BoolModel;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.view.ViewDiff;
import com.ralrebex.htmlclient.button.ButtonDef;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerActions;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerAdditions;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerAppearance;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerCanvas;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerChanges;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerDetails;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSelection;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.IconContainerSortFilterGroup;
import com.ralrebex.htmlclient.parts.tableconfig.iconcontainer.misc.IconContainerSeparator;

/**
 * Table function icons for the content (top) area.
 * 
 */
public class ContentTopPart {

    /**
     * Source of the command, type name, view, user login and language for every lookup; it is set
     * once in the constructor.
     */
    private ContextHandler contextBean;

    public ContentTopPart(ContextHandler contextBean) {
        this.contextBean = contextBean;
    }

    public XElement getContentTop() throws Exception {
        L.Ln ln = contextBean.getLn();

        TableLayout layout = ContentTopCommon.createContentBox();

        Command command = contextBean.getCommand();
        String typeName = contextBean.getCurrentType();

        boolean hasListOptions = CmdInfo.isShowingView(command);
        boolean isShowRecord = CmdInfo.isShowRecord(command);

        ViewConfig viewConfig = contextBean.getCurrentView();
        // A null current view counts as not a canvas, so the canvas-only container is skipped.
        boolean isCanvas = (viewConfig != null ? viewConfig.isCanvas() : false);

        boolean isViewsArea = command.equalsPath(CommandPath.SHOW_VIEWS_AREA);

        ViewDiff viewDiff = ContentTopCommon.getViewDiff(contextBean);
        // Without a view diff no icons are built, but the empty box is still returned, so the
        // caller always gets an element.
        if (viewDiff == null) {
            return layout.getElement();
        }
        // A command that needs a record whose record is missing from the page also yields the
        // empty box.
        if (CmdInfo.commandNeedsRecord(command, typeName) && contextBean.isMissingRecordInPage()) {
            return layout.getElement();
        }

        boolean hasRightEdit = UserRights.hasRightWriteForType(contextBean.getUserLogin(), typeName);

        TableLayout content = ContentTopCommon.createIconWrapper();

        // Starts with no value and is shared by the three canvas or views-area blocks below. On a
        // canvas view, for example, all three blocks call readRightModifyNavigation, but only the
        // first one queries UserRights.
        BoolModel rightModifyNavigation = new BoolModel();

        // The block order sets the icon order: additions, then canvas tools (canvas only), then a
        // separator, each shown only with the navigation-modify right.
        if (isCanvas || isViewsArea) {
            readRightModifyNavigation(rightModifyNavigation);
            if (rightModifyNavigation.isTrue()) {
                IconContainerAdditions canvas = new IconContainerAdditions(contextBean);
                ContentTopCommon.addIconContainerWrapped(canvas, content);
            }
        }
        if (isCanvas) {
            readRightModifyNavigation(rightModifyNavigation);
            if (rightModifyNavigation.isTrue()) {
                IconContainerCanvas canvas = new IconContainerCanvas(contextBean);
                ContentTopCommon.addIconContainerWrapped(canvas, content);
            }
        }

        if (isCanvas || isViewsArea) {
            readRightModifyNavigation(rightModifyNavigation);
            if (rightModifyNavigation.isTrue()) {
                content.addElement(new IconContainerSeparator());
            }
        }

        if (hasListOptions) {
            IconContainerChanges changes = new IconContainerChanges(contextBean);
            changes.setViewDiff(viewDiff);
            ContentTopCommon.addIconContainerWrapped(changes, content);

            // The changes container is always added for views, but its trailing separator only
            // when the view diff reports changes.
            if (viewDiff.hasAnyChanges()) {
                content.addElement(new IconContainerSeparator());
            }

            IconContainerSortFilterGroup sortFilterGroup = new IconContainerSortFilterGroup(contextBean);
            ContentTopCommon.addIconContainerWrapped(sortFilterGroup, content);

            content.addElement(new IconContainerSeparator());

            IconContainerAppearance viewTypes = new IconContainerAppearance(contextBean, false);
            ContentTopCommon.addIconContainerWrapped(viewTypes, content);

            content.addElement(new IconContainerSeparator());
        }

        if (hasListOptions) {
            IconContainerSelection selection = new IconContainerSelection(contextBean, false);
            ContentTopCommon.addIconContainerWrapped(selection, content);
        }

        // Details need both a shown record and write right for the current type; the separator
        // after them is left out when details has annotations.
        if (CmdInfo.isShowRecord(command) && hasRightEdit) {
            IconContainerDetails details = new IconContainerDetails(contextBean);
            content.addElement(details);
            if (!details.hasAnnotations()) {
                content.addElement(new IconContainerSeparator());
            }
        }

        // Actions appear for both views and shown records and are always followed by a separator
        // before the menu button.
        if (hasListOptions || isShowRecord) {
            IconContainerActions viewActions = new IconContainerActions(contextBean, false);
            content.addElement(viewActions);
            content.addElement(new IconContainerSeparator());
        }

        // The menu button is added whatever the command, so every toolbar that passes the early
        // returns holds at least this icon.
        ButtonDef icon = ContentTopCommon.getOpenMenuExtended(ln);
        content.add(icon);

        layout.add(content.getElement(), true);
        return layout.getElement();
    }

    /**
     * Reads the navigation modify right only once, the value is kept in the model.
     */
    private void readRightModifyNavigation(BoolModel valueModel) {
        // A model that already has a value acts as a per-call cache, so the right is not looked up
        // again.
        if (valueModel.hasValue()) {
            return;
        }
        boolean rightModifyNavigation = UserRights.hasRightModifyNavigation(contextBean.getUserLogin());
        valueModel.setValue(rightModifyNavigation);
    }

}
