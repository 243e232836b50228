/*
 * Renders the top menu and toolbar inserts, chosen by name in handle. The title insert builds a
 * table with the page title and, when a view is shown outside configuration, a subheader from the
 * view config with its date placeholders filled in at render time. The option area appears unless
 * the user's stored value says otherwise, and it may add one-time info popups. Each popup is
 * dropped from the not-seen list once it has been rendered. The mobile inserts hand off to their
 * toolbar parts.
 */
package com.ralrebex.htmlclient.content;

import com.ralrebex.application.access.ConfigAccess;
import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.HtmlUtils;
import com.ralrebex.configclasses.project.module.ViewConfig;
import com.ralrebex.data.access.UserDataAccess;
import com.ralrebex.data.appstate.AppStateSystem;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.htmlclient.controls.InfoPopupHtml;
import com.ralrebex.htmlclient.html.layout.TableLayout;
import com.ralrebex.htmlclient.meta.ShowRecordsOptionsArea;
import com.ralrebex.htmlclient.pages.frame.PageTitle;
import com.ralrebex.htmlclient.pages.frame.TopMenuCommon;
import com.ralrebex.htmlclient.pages.frame.TopMenuSimple;
import com.ralrebex.htmlclient.parts.toolbar.ContentTopMobile;
import com.ralrebex.htmlclient.parts.toolbar.ContentTopMobileViews;

import java.util.ArrayList;
import java.util.List;

import org.jdom2.Content;
import org.joda.time.DateTime;

/**
 * Content for sub-templates related to: top menu and toolbar
 * 
 */
public class PageContentsTop extends AbstractPageContents
{
    private ContextHandler contextHandler;

    public PageContentsTop(ContextHandler contextBean)
    {
        this.contextHandler = contextBean;
    }

    @Override
    public List<XElement> handle(String insertName)
        throws Exception
    {
        List<XElement> result = new ArrayList<>();

        if (insertName.equals("pageIconTitle"))
        {
            // not used, still in template
            result.add( new Span() );
        }
        else if (insertName.equals("content_title"))
        {
            result.add( getContentTitle().getElement() );
        }
        else if (insertName.equals("content_title_link"))
        {
            // Title and navigation menu go into the result. The context menu call takes no result
            // list, so it adds nothing to this insert.
            TopMenuSimple.applyPageTitle( contextHandler, result );
            TopMenuSimple.addNavigationMenu( contextHandler, result );
            
            TopMenuCommon.addContextMenu( contextHandler );
        }
        else if (insertName.equals("content_option_area"))
        {
            // Visible by default. Only a stored "content_options_visible" equal to "false" hides
            // the area.
            boolean contentOptionsVisible = ! UserDataAccess.getInstance().getUserValueEquals( null,
                contextHandler.getUsername(), "content_options_visible", "false" );
            if ( contentOptionsVisible )
            {
                ShowRecordsOptionsArea optionsArea = new ShowRecordsOptionsArea( contextHandler );
                result.addAll( optionsArea.renderTopArea() );

                showInfoPopups( result );
            }
            else
            {
                // An empty span is added in place of the option area when it is hidden.
                result.add( new Span() );
            }
        }
        else if (insertName.equals("content_option_area_mobile_views"))
        {
            com.ralrebex.common.data.Record mobileRecord = this.contextHandler.getUserState().getMobileRecord();
            // Defaults to false when the mobile record holds no "show_view_config" value.
            boolean showViewConfig = mobileRecord.getBooleanValue( "show_view_config", false );
            if (showViewConfig)
            {
                ContentTopMobileViews content = new ContentTopMobileViews( contextHandler );
                result.add( content.getContentTop() );
            }
        }
        else if (insertName.equals("content_option_area_mobile"))
        {
            ContentTopMobile topPart = new ContentTopMobile( contextHandler );
            result.add( topPart.getContentTop() );
        }
        return result;
    }

    private void showInfoPopups(List<XElement> result)
    {
        Ln ln = contextHandler.getLn();

        // When popups are disabled system-wide no popup is added, and the not-seen messages stay
        // in place.
        if ( AppStateSystem.get().getSystemConfiguration().getPopupsDisabled() ) {
            return;
        }

        // Each popup is shown once. After its element is added and its anchor is registered with
        // the page's JS collector, the message is removed so later renders skip it.
        boolean showMessage = AppStateUsers.get().getMessageNotSeenByUser( "toolbox" );
        if ( showMessage )
        {
            String popupId = "_info_popup_toolbox";
            InfoPopupHtml popup = new InfoPopupHtml( ln, popupId, L.get( ln, "PopupToolbox" ), L.get( ln,
                "PopupToolboxText" ) );
            popup.setUp( true );

            result.add( popup.getElement() );

            // Anchors the toolbox popup to the element id "_icon_filtering" with offsets -12 and
            // 55.
            this.contextHandler.getJsCollectorPageContent().addGui().addPopup( "_icon_filtering", popupId, -12, 55 );
            AppStateUsers.get().removeMessageNotSeenByUser( "toolbox" );
        }

        showMessage = AppStateUsers.get().getMessageNotSeenByUser( "menu" );
        if ( showMessage )
        {
            String popupId = "_info_popup_menu";
            InfoPopupHtml popup = new InfoPopupHtml( ln, popupId, L.get( ln, "PopupMenu" ), L.get( ln, "PopupMenuText" ) );
            popup.setUp( false );

            result.add( popup.getElement() );

            // Anchors the menu popup to "add_record" with offsets -12 and -80, and its setUp flag
            // is false, unlike the toolbox popup.
            this.contextHandler.getJsCollectorPageContent().addGui().addPopup( "add_record", popupId, -12, -80 );
            AppStateUsers.get().removeMessageNotSeenByUser( "menu" );
        }
    }

    private List<XElement> getPageTitle()
        throws Exception
    {
        PageTitle pageTitle = new PageTitle( contextHandler );
        return pageTitle.getElements();
    }

    private TableLayout getContentTitle()
        throws Exception
    {
        TableLayout contentLeft = new TableLayout( false );

        Command command = this.contextHandler.getCommand();
        // The subheader is considered only when the command is showing a view.
        boolean includeSubtitle = CmdInfo.isShowingView( command );

        /*
         * Table Title
         */
        Div titleDiv = new Div();
        titleDiv.setStyle( "padding-left: 1.1em;" );

        titleDiv.addAll( getPageTitle() );
        contentLeft.addElement( titleDiv );

        /*
         * Table Subheadline
         */
        if ( includeSubtitle )
        {
            String viewName = this.contextHandler.getCurrentViewName();
            if (viewName != null)
            {
                ViewConfig viewConfig = ConfigAccess.getInstance().getViewConfiguration( viewName );

                // Configuration commands suppress the subheadline, and so does a view name with no
                // view config.
                boolean showSubheadline = ! CmdInfo.isConfiguration( command );
                if ( showSubheadline && viewConfig != null )
                {
                    XElement subheader = getSubheader( viewConfig.getDescription(), viewConfig.getAddSum() );
                    contentLeft.addElementVerticalAlignMiddle( subheader );
                }
            }
        }

        return contentLeft;
    }

    private XElement getSubheader(String descriptionText, boolean addSum)
        throws Exception
    {
        // A null description becomes a single space, so the replace calls below always have a
        // string.
        if (descriptionText == null) {
            descriptionText = " ";
        }
        Div div = new Div();
        div.setClassName( "table-description" );

        Ln ln = this.contextHandler.getLn();

        if ( addSum ) {
            // The "add_sum" attribute is set only when true and is otherwise absent.
            div.setAttribute( "add_sum", "true" );
        }
        // The two placeholders do not overlap, because "%dateandtime%" does not contain "%date%".
        // For example, "As of %date%" becomes "As of " followed by today's rendered date.
        descriptionText = descriptionText.replace( "%date%", DateUtils.renderDate( ln, DateTime.now() ) );
        descriptionText = descriptionText.replace( "%dateandtime%", DateUtils.renderDatetime( this.contextHandler.getLn(), DateTime.now() ) );

        // Newlines in the description become br tags, and the resulting nodes are added to the
        // div.
        List<Content> content = HtmlUtils.newlinesToBrTags( descriptionText );
        div.addAllContent( content );

        return div;
    }
}
