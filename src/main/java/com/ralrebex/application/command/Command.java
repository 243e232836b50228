/*
 * Holds one application command: an action, a subject and an optional subject extension that
 * together form a CommandPath, plus a string key/value data map carrying parameters such as type,
 * id, view, parentid and window flags. Callers build commands through the constructors and chained
 * setters, then query them through the is… checks and the typed value getters. Record identity is
 * read from the "type" and "id" entries, falling back to the first entry of "ids". Some setters
 * copy action and subject into the data map, so the enum fields and those map entries can differ
 * until getDataFull runs. Commands can nest through a context command and a following command, and
 * may carry javascript, a javascriptAfter string and a JsParam.
 */
package com.ralrebex.application.command;

import com.ralrebex.application.command.misc.JsParam;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.interfaces.IValueSource;
import com.ralrebex.common.misc.BooleanUtil;
import com.ralrebex.common.misc.DebugUtils;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.IdUtils;
import com.ralrebex.common.misc.LongUtil;
import com.ralrebex.common.misc.ToStringUtils;
import com.ralrebex.common.misc.Utils;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * A command consisting of an action, a subject and an optional subject extension.
 * <p>
 * Commands may carry additional "data" parameters. Additionally, the command may contain an optional
 * javascript to execute.
 * <p>
 * For overlapping popup windows, two pieces of data may be used: A "context"
 * and a "following" command.
 */
public class Command
    implements IValueSource
{

    /**
     * Parameter values keyed by name; every typed getter parses from these strings. setDataMap
     * replaces the whole map and keeps the caller's map rather than copying it.
     */
    private Map<String, String> data = new HashMap<String, String>();

    /**
     * Together these three fields form the command's path; any of them may be null, e.g. the
     * javascript-only constructor leaves all three unset.
     */
    private CommandConstants.Action action;
    private CommandConstants.Subject subject;
    private CommandConstants.SubjectExt subjectExt;

    /**
     * Context for overlapping popups; createCombination attaches a cloned context to a cloned
     * child.
     */
    private Command contextCommand = null;
    private Command followingCommand = null;

    private String javascript;
    private String javascriptAfter;

    private String anchorName = null;
    private boolean enabled = true;
    private boolean visible = true;

    /**
     * Fluent helpers bound to this command, created once per instance and returned by setData()
     * and hasValue().
     */
    private ParamHandler paramHandler = new ParamHandler(this);

    private ParamCompare paramCompare = new ParamCompare(this);

    private JsParam jsParam = null;

    /**
     * Record attached by the caller; cloneCommand does not carry it over.
     */
    private com.ralrebex.common.data.Record dataRecord = null;

    /**
     * Data key whose value "yes" marks the command for a window; any other value, or no entry,
     * reads as false in isInWindow.
     */
    private static final String IN_WINDOW_KEY = "in_window";

    private static final String IN_MAIN_WINDOW = "in_main_window";

    private boolean ensureOnlyOnce = false;


    public Command()
    {

    }

    /**
     * Sets only the three path fields; unlike setAction, nothing is written to the data map.
     */
    public Command( CommandConstants.Action action, CommandConstants.Subject subject,
            CommandConstants.SubjectExt subjectExt
    )
    {
        this.action = action;
        this.subject = subject;
        this.subjectExt = subjectExt;
    }

    public Command( String javascript )
    {
        setJavascript( javascript );
    }

    public Command( CommandPath path )
    {
        this( path.getAction(), path.getSubject(), path.getSubjectExt() );
    }

    /**
     * dataKeyValues alternates key and value, e.g. ("type", "task", "id", "12") adds two entries.
     */
    public Command( CommandPath path, String... dataKeyValues )
    {
        this( path );
        addData( dataKeyValues );
    }

    public Command( CommandConstants.Action action, CommandConstants.Subject subject, String... dataKeyValues )
    {
        // The cast selects the (Action, Subject, SubjectExt) constructor; a bare null would not
        // pick it unambiguously.
        this( action, subject, (CommandConstants.SubjectExt) null );
        addData( dataKeyValues );
    }

    public Command( CommandConstants.Action action, CommandConstants.Subject subject,
            CommandConstants.SubjectExt subjectExt, Map<String, String> data
    )
    {
        this( action, subject, subjectExt );
        // A null map leaves the data empty instead of failing in putAll.
        if ( data != null )
            this.data.putAll( data );
    }

    public String getValue( String key )
    {
        return data.get( key );
    }

    /**
     * Returns defaultValue both when the key is absent and when BooleanUtil cannot parse the text.
     */
    public boolean getValueBoolean( String key, boolean defaultValue )
    {
        Boolean loaded = getValueBoolean( key );
        if ( loaded == null)
            return defaultValue;
        else
            return loaded.booleanValue();
    }

    /**
     * Three outcomes: null for a missing key, null for text BooleanUtil cannot parse, otherwise
     * the parsed value.
     */
    public Boolean getValueBoolean( String key )
    {
        String result = getValue( key );
        if ( result == null)
            return null;
        
        Boolean parsed = BooleanUtil.parseBoolean(result);
        if ( parsed == null)
            return null;
        
        return parsed.booleanValue();
    }

    @Override
    public Long getValueAsLong( String key )
    {
        return LongUtil.parseLong(data.get( key ));
    }

    /**
     * Missing or unparsable values read as false through BooleanUtil.parseBooleanDefaultFalse.
     */
    public boolean getValueAsBoolean( String key )
    {
        return BooleanUtil.parseBooleanDefaultFalse(data.get( key ));
    }

    // COMMANDS CHECKS

    public boolean isShowView()
    {
        // Uses equalsPath, so the subject extension is compared only if SHOW_VIEW carries an
        // extension other than undefined.
        return equalsPath( CommandPath.SHOW_VIEW );
    }

    public boolean isShowColumnsView()
    {
        return equalsPath( CommandPath.SHOW_COLUMNS_VIEW );
    }

    public boolean isShowTableView()
    {
        return equalsPath( CommandPath.SHOW_TABLE_VIEW );
    }

    /**
     * Checks action and subject only; any subject extension is accepted.
     */
    public boolean isShowDocument()
    {
        return action == CommandConstants.Action.show && subject == CommandConstants.Subject.document;
    }

    public boolean isShowPage()
    {
        return action == CommandConstants.Action.show && subject == CommandConstants.Subject.page;
    }

    public boolean isEditDocument()
    {
        return action == CommandConstants.Action.edit && subject == CommandConstants.Subject.document;
    }

    public boolean isAddRecord()
    {
        return action == CommandConstants.Action.add && subject == CommandConstants.Subject.record;
    }

    @Deprecated
    public boolean isConfigure()
    {
        // True for three configuration actions: configure, project_configuration and
        // configure_system.
        return action == CommandConstants.Action.configure || action == CommandConstants.Action.project_configuration
                || action == CommandConstants.Action.configure_system;
    }

    public boolean isInWindow()
    {
        return "yes".equals( data.get( IN_WINDOW_KEY ) );
    }

    public boolean isReadCommand()
    {
        return true;
    }

    /**
     * Save, edit, add and upload count as writes; delete is reported separately by
     * isDeleteCommand. CommandConstants.isEditCommand uses a different set (save and delete).
     */
    public boolean isWriteCommand()
    {
        // write command?
        if ( action == CommandConstants.Action.save )
            return true;

        if ( action == CommandConstants.Action.edit )
            return true;

        if ( action == CommandConstants.Action.add )
            return true;

        if ( action == CommandConstants.Action.upload )
            return true;

        return false;
    }

    public boolean isDeleteCommand()
    {
        if ( action == CommandConstants.Action.delete )
            return true;

        return false;
    }

    /**
     * Requires the exact lowercase text "true" under "add"; spellings such as "TRUE" or "yes" do
     * not match.
     */
    public boolean hasAddParameter()
    {
        return "true".equals( getStringValue( "add" ) );
    }

    public boolean hasAction()
    {
        return action != null;
    }

    public CommandConstants.Action getAction()
    {
        return action;
    }

    public CommandConstants.Subject getSubject()
    {
        return subject;
    }

    public CommandConstants.SubjectExt getSubjectExt()
    {
        return subjectExt;
    }

    /**
     * Returns the live map, so changes made by the caller alter this command.
     */
    public Map<String, String> getData()
    {
        return data;
    }

    /**
     * Copy without the record identity keys "type" and "id"; action, subject and every other entry
     * stay.
     */
    public Map<String, String> getDataReduced()
    {
        Map<String, String> result = new HashMap<String, String>();

        for ( Map.Entry<String, String> entry : data.entrySet() )
        {
            String key = entry.getKey();

            // exclude record identification values
            if ( key.equals( "type" ) || key.equals( "id" ) )
                continue;

            result.put( entry.getKey(), entry.getValue() );
        }

        return result;
    }

    /**
     * Copy with the path keys "action" and "subject" and the identity keys "id" and "type"
     * removed, leaving the remaining parameters.
     */
    public Map<String, String> getUserData()
    {
        Map<String, String> result = new HashMap<String, String>();
        result.putAll( data );
        result.remove( "action" );
        result.remove( "subject" );
        result.remove( "id" );
        result.remove( "type" );
        return result;
    }

    /**
     * Writes action and subject into this command's own data map and returns that same map, so
     * calling it mutates the command. action must be non-null or toString fails; subject and
     * subjectExt may be null and are joined with a comma separator.
     */
    public Map<String, String> getDataFull()
    {
        // add action and subject to user data
        data.put( "action", action.toString() );
        String subjectStr = Utils.join( Arrays.asList( subject == null ? null : subject.toString(),
                subjectExt == null ? null : subjectExt.toString() ), "," );
        data.put( "subject", subjectStr );

        return data;
    }

    public Command setData( String key, String value )
    {
        data.put( key, value );
        return this;
    }

    public Command addData( Map<String, String> data )
    {
        this.data.putAll( data );
        return this;
    }

    public Command removeData( String key )
    {
        data.remove( key );
        return this;
    }

    /**
     * Reads the array in pairs; an odd-length array fails at i + 1 with
     * ArrayIndexOutOfBoundsException after the earlier pairs were already stored. A repeated key
     * keeps its last value.
     */
    public Command addData( String... dataKeyValues )
    {
        for ( int i = 0; i < dataKeyValues.length; i += 2 )
        {
            String key = dataKeyValues[i];
            String value = dataKeyValues[i + 1];

            data.put( key, value );
        }

        return this;
    }

    @Override
    public String toString()
    {
        return toStringAll( true);
    }

    public String toStringSingleLine()
    {
        return toStringAll( false);
    }

    public String toStringBasicsOnly()
    {
        return DebugUtils.getValueString( "Command", "action", action, "subject", subject, "subjectext", subjectExt, "view",
                data.get( "view" ));
    }

    /**
     * Multiline output puts the data on a new line; single-line output appends it after a comma.
     */
    private String toStringAll( boolean multiline )
    {
        String dataStr = ( multiline ? "\n" : ", " ) + ToStringUtils.getString( data, multiline, 200 );
        return DebugUtils.getValueString( "Command", "action", action, "subject", subject, "subjectext", subjectExt, "data",
                dataStr );
    }

    /**
     * Stores the given map itself, not a copy, so later getData calls and setters act on the
     * caller's map.
     */
    public void setDataMap( Map<String, String> data )
    {
        this.data = data;
    }

    /**
     * Also mirrors the action into the "action" data entry; a null action fails in toString after
     * the field was already assigned.
     */
    public Command setAction( CommandConstants.Action action )
    {
        this.action = action;

        data.put( "action", action.toString() );
        return this;
    }

    /**
     * setSubjectExt runs last and calls getDataFull, so afterwards the data map holds the new
     * action and subject as well.
     */
    public Command setCommandPath( CommandPath path )
    {
        setAction( path.getAction() );
        setSubject( path.getSubject() );
        setSubjectExt( path.getSubjectExt() );
        return this;
    }

    public Command setSubject( CommandConstants.Subject subject )
    {
        this.subject = subject;
        return this;
    }

    /**
     * Calls getDataFull to refresh the "action" and "subject" data entries, which requires action
     * to be set beforehand.
     */
    public Command setSubjectExt( CommandConstants.SubjectExt subjectExt )
    {
        this.subjectExt = subjectExt;

        getDataFull();
        return this;
    }

    public Command setInWindow()
    {
        data.put( IN_WINDOW_KEY, "yes" );
        return this;
    }
    
    /**
     * Dimensions are stored as decimal strings, e.g. 800 and 600 become "800" and "600".
     */
    public Command setInWindow( int width, int height)
    {
        data.put( IN_WINDOW_KEY, "yes" );
        data.put( "in_window_width", width+ "" );
        data.put( "in_window_height", height + "" );
        return this;
    }

    /**
     * false removes the key rather than storing another value, so isInWindow then reads false from
     * its absence.
     */
    public Command setInWindow( boolean value )
    {
        if ( value )
        {
            data.put( IN_WINDOW_KEY, "yes" );
        }
        else
        {
            data.remove( IN_WINDOW_KEY );
        }
        return this;
    }

    public Command setInMainWindow( boolean value )
    {
        if ( value )
        {
            data.put( IN_MAIN_WINDOW, "yes" );
        }
        else
        {
            data.remove( IN_MAIN_WINDOW );
        }
        return this;
    }

    /**
     * Only the exact value "yes" counts; absence or any other text returns false.
     */
    public boolean getInMainWindow()
    {
        String value = data.get( IN_MAIN_WINDOW );
        if ( value != null && value.equals( "yes" ))
        {
            return true;
        }
        return false;
    }

    /**
     * Applies in a fixed order: data entries first, then any non-null action, subject, extension
     * and javascript, and removals last, so a key listed as removed is dropped even if the same
     * parameters just added it. A null argument leaves the command unchanged.
     */
    public Command applyCommandParameters( CommandParameters parameters )
    {
        if ( parameters == null )
            return this;

        // add parameter data
        for ( Map.Entry<String, String> entry : parameters.getData().entrySet() )
        {
            setData( entry.getKey(), entry.getValue() );
        }

        // set action
        if ( parameters.getAction() != null )
            this.action = parameters.getAction();

        // set subject
        if ( parameters.getSubject() != null )
        {
            this.subject = parameters.getSubject();
            // A stale "subject" data entry would otherwise disagree with the new subject field.
            removeData( "subject" );
        }

        // set subject ext
        if ( parameters.getSubjectExt() != null )
            this.subjectExt = parameters.getSubjectExt();

        // set javascript
        if ( parameters.getJavascript() != null )
            this.javascript = parameters.getJavascript();

        // remove parameters
        for ( String removed : parameters.getParametersRemoved() )
        {
            removeData( removed );
        }

        return this;
    }

    /**
     * Copies the path and the data entries into a new map; context and following commands,
     * javascript, anchor name, enabled and visible flags, JsParam and data record are not carried
     * over.
     */
    public Command cloneCommand()
    {
        Command result = new Command( action, subject, subjectExt );
        result.addData( data );
        return result;
    }

    /**
     * Copies only the named keys; a key missing here is stored in the clone with a null value.
     */
    public Command cloneCommandWithValues( String... valuesCopied )
    {
        Command result = new Command( action, subject, subjectExt );
        for ( String value : valuesCopied )
        {
            result.setData( value, data.get( value ) );
        }
        return result;
    }

    public String getJavascript()
    {
        return javascript;
    }

    public boolean hasJavascript()
    {
        return javascript != null;
    }

    public Command setJavascript( String javascript )
    {
        this.javascript = javascript;
        return this;
    }

    /**
     * Check if the action and the subject of a command equal that of an "Command Path"
     * <p>
     * A SubjectExt for the command path can be set to undefined, then it is not checked (a command may have a subject ext,
     * so this method returns true on command with any subject ext).
     */
    public boolean equalsPath( CommandPath path )
    {
        // Action and subject must match; the extension is compared only when the path's extension
        // is not undefined. E.g. a command show/view/in_grid matches a path show/view/undefined
        // but not show/view/page.
        if ( !EqualsUtil.equalsNullSafe( action, path.getAction() ) )
            return false;
        if ( !EqualsUtil.equalsNullSafe( subject, path.getSubject() ) )

            return false;

        if ( path.getSubjectExt() != CommandConstants.SubjectExt.undefined )
        {
            if ( !EqualsUtil.equalsNullSafe( subjectExt, path.getSubjectExt() ) )
                return false;
        }

        return true;
    }

    /**
     * Like equalsPath, but never compares the subject extension.
     */
    public boolean equalsPathActionSubject( CommandPath path )
    {
        if ( !EqualsUtil.equalsNullSafe( action, path.getAction() ) )
            return false;

        if ( !EqualsUtil.equalsNullSafe( subject, path.getSubject() ) )
            return false;

        return true;
    }

    /**
     * Builds a new CommandPath on each call from the current fields.
     */
    public CommandPath getPath()
    {
        return new CommandPath( action, subject, subjectExt );
    }

    public Command getContextCommand()
    {
        return contextCommand;
    }

    public boolean hasContextCommand()
    {
        return contextCommand != null;
    }

    /**
     * Returns a "anchor name" to indicate the position of this command in the HTML page.
     */
    public String getAnchorName()
    {
        return anchorName;
    }

    /**
     * Sets a "anchor name" to indicate the position of this command in the HTML page.
     */
    public Command setAnchorName( String anchorName )
    {
        this.anchorName = anchorName;
        return this;
    }

    public void setContextCommand( Command contextCommand )
    {
        this.contextCommand = contextCommand;
    }

    public Command getFollowingCommand()
    {
        return followingCommand;
    }

    public Command setFollowingCommand( Command followingCommand )
    {
        this.followingCommand = followingCommand;
        return this;
    }

    public void setPath( CommandPath path )
    {
        this.action = path.getAction();
        this.subject = path.getSubject();
        this.subjectExt = path.getSubjectExt();
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public void setIsVisible( boolean visible )
    {
        this.visible = visible;
    }

    public Command setEnabled( boolean enabled )
    {
        this.enabled = enabled;
        return this;
    }

    /**
     * Copies each named value from fromCommand; names absent there are set to null here.
     */
    public void applyValues( Command fromCommand, String... names )
    {
        for ( String name : names )
        {
            setData( name, fromCommand.getValue( name ) );
        }
    }

    /**
     * Returns the shared ParamCompare helper; the two-argument overload compares directly instead.
     */
    public ParamCompare hasValue()
    {
        return paramCompare;
    }

    /**
     * Compared through Utils.equals with expectedValue as the first argument.
     */
    public boolean hasValue( String name, String expectedValue )
    {
        String value = getValue( name );
        return Utils.equals( expectedValue, value );
    }

    /**
     * Both parts may come from the "ids" fallback used by getType and getIdFromString.
     */
    public boolean hasRecord()
    {
        // check if type and id are present
        if ( getType() != null && getIdFromString() != null )
        {
            return true;
        }

        return false;
    }

    /**
     * Set the "type" as a data value.
     */
    public Command setType( String typeName )
    {
        data.put( "type", typeName );
        return this;
    }

    public Command setSubtype( String subtypeName )
    {
        data.put( "subtype", subtypeName );
        return this;
    }

    public Command setView( String viewName )
    {
        data.put( "view", viewName );
        return this;
    }

    /**
     * Set the "id" as a data value.
     */
    public Command setId( Long id )
    {
        data.put( "id", "" + id );
        return this;
    }

    /**
     * Set the "id" as a data value.
     */
    public Command setId( String id )
    {
        data.put( "id", id );
        return this;
    }

    /**
     * Set the "type" and "id" as a data value.
     */
    public Command setId( String typeName, Long id )
    {
        setType( typeName );
        setId( id );
        return this;
    }

    /**
     * A null recordId leaves the data unchanged.
     */
    public Command setId( RecordId recordId )
    {
        if ( recordId == null )
            return this;

        setType( recordId.getTypeName() );
        setId( recordId.getId() );
        return this;
    }

    public Command setId( String typeName, String id )
    {
        setType( typeName );
        setId( id );
        return this;
    }

    public void setEnsureOnlyOnce( boolean ensureOnlyOnce )
    {
        this.ensureOnlyOnce = ensureOnlyOnce;
    }

    public void setJavascriptAfter( String javascriptAfter )
    {
        this.javascriptAfter = javascriptAfter;
    }

    /**
     * With a null context the child is returned as is, not cloned. Otherwise the context is
     * cloned; a null child returns that clone alone, else the child is cloned too, the context
     * clone loses its "id" entry and is attached as the child clone's context.
     */
    public static Command createCombination( Command contextCommand, Command childCommand )
    {
        if ( contextCommand == null )
            return childCommand;

        Command newContextCommand = contextCommand.cloneCommand();

        if ( childCommand == null )
            return newContextCommand;

        Command newChildCommand = childCommand.cloneCommand();
        newContextCommand.removeData( "id" );
        newChildCommand.setContextCommand( newContextCommand );

        return newChildCommand;
    }

    /**
     * Prefers the "type" entry; only if it is absent does it take the first type listed in the
     * "ids" value through IdUtils.
     */
    public String getType()
    {
        String type = getValue( "type" );

        if ( type == null )
        {
            type = IdUtils.getFirstType( getValue( "ids" ) );
        }

        return type;
    }

    public String getViewName()
    {
        return getValue( "view" );
    }

    public String getParentTypeName()
    {
        return getValue( "parenttype" );
    }

    /**
     * Null unless both the type and a numeric id resolve; parent values are not included, unlike
     * createRecordId.
     */
    public RecordId getRecordId()
    {
        String typeName = getType();
        Long id = getIdFromString();

        if ( typeName != null && id != null )
        {
            return RecordId.create( typeName, id );
        }

        return null;
    }

    public RecordId getParentRecordId()
    {
        String parentTypeName = getParentTypeName();
        Long parentId = getParentIdFromString();

        if ( parentTypeName != null && parentId != null )
        {
            return RecordId.create( parentTypeName, parentId );
        }

        return null;
    }

    /**
     * Falls back to the first id in "ids" only when "id" is absent; the chosen text is then parsed
     * by LongUtil.parseLong.
     */
    public Long getIdFromString()
    {
        String idStr = getValue( "id" );
        if ( idStr == null )
            idStr = IdUtils.getFirstId( getValue( "ids" ), null );
        return LongUtil.parseLong( idStr );
    }

    public Long getParentIdFromString()
    {
        String idStr = getValue( "parentid" );
        return LongUtil.parseLong( idStr );
    }

    public boolean getEnsureOnlyOnce()
    {
        return ensureOnlyOnce;
    }

    /**
     * Fluent helper accessor sharing its name with the two-argument setter.
     */
    public ParamHandler setData()
    {
        return paramHandler;
    }

    /**
     * Returns null only when both id and type are missing, so the result may carry a null type or
     * a null id; parent id and type are attached from "parentid" and "parenttype".
     */
    public RecordId createRecordId()
    {
        Long id = getIdFromString();
        // hint: the type may be null
        String typeName = getType();

        if ( id == null && typeName == null )
            return null;

        return new RecordId( typeName, id, null ).setParent( getParentIdFromString(), getParentTypeName(), null );
    }

    /**
     * Unlike setId(RecordId), recordId must be non-null; "parenttype" and "parentid" are always
     * written from the record id's values.
     */
    public Command setRecordIdValues( RecordId recordId )
    {
        setId( recordId.getId() );
        setType( recordId.getTypeName() );

        setData( "parenttype", recordId.getParentTypeName() );
        setData( "parentid", recordId.getParentIdString() );
        return this;
    }
    public JsParam getJsParam()
    {
        return jsParam;
    }

    public void setJavascriptParameter( String parameterName, String parameterCode )
    {
        jsParam = JsParam.get( parameterName, parameterCode );
    }

    /**
     * Replaces any previous JsParam; continueBehind is always applied, while double quoting is
     * only switched on, so the JsParam default stays when useDoubleQuote is false.
     */
    public void setJavascriptParameterSelection( boolean useDoubleQuote, boolean continueBehind )
    {
        jsParam = JsParam.getSelection();
        jsParam.setContinueBehind( continueBehind );
        if ( useDoubleQuote )
            jsParam.setUseDoubleQuote( true );
    }

    public com.ralrebex.common.data.Record getDataRecord()
    {
        return dataRecord;
    }

    public void setDataRecord( com.ralrebex.common.data.Record dataRecord )
    {
        this.dataRecord = dataRecord;
    }

    /**
     * Same lookup as getValueBoolean with a default value.
     */
    public boolean getBooleanValue( String key, boolean defaultValue )
    {
        return getValueBoolean( key, defaultValue);
    }

    public String getJavascriptAfter()
    {
        return javascriptAfter;
    }

    @Override
    public String getStringValue( String key )
    {
        return getValue( key );
    }
    
    /**
     * Tries the keys in the given order and returns the first non-null value; null when no key has
     * one or no keys are given.
     */
    public String getStringValueFirst ( String... keys)
    {
        for ( String key : keys)
        {
            String value = getStringValue( key);
            if ( value != null)
                return value;
        }
        
        return null;
    }

    @Override
    public boolean getValueAsBoolean( String key, boolean defaultValue )
    {
        return BooleanUtil.parseBoolean(data.get( key),defaultValue);
    }

    public boolean valueEquals( String key, String compareValue )
    {
        return EqualsUtil.isEqual( getStringValue( key ), compareValue );
    }
    
    /**
     * Compares action, subject, subjectExt and the data map; javascript, context and following
     * commands, flags and the data record are ignored. The enum fields are compared by identity.
     */
    public boolean equalsCommand(Command obj) 
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Command other = obj;
        if (action != other.action)
        {
            return false;
        }
        if (data == null)
        {
            if (other.data != null)
            {
                return false;
            }
        }
        else if (!data.equals(other.data))
        {
            return false;
        }
        if (subject != other.subject)
        {
            return false;
        }
        if (subjectExt != other.subjectExt)
        {
            return false;
        }
        return true;
    }

    @Override
    public Boolean getBooleanValue( String key )
    {
        return null;
    }

}
