/*
 * Holds the filter settings for choosing attributes: flags for read-only, text-renderable,
 * text-based writable and auto-date attributes, plus an optional set of allowed names. By default,
 * read-only attributes are accepted and no other restriction applies. Each of the two static
 * factories changes one setting from those defaults.
 */
package com.ralrebex.data.types;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Settings for type attributes selection. Used to limit the scope of select attributes
 */
public class TypeAttributeSelection
{
    /**
     * Defaults to true, so attributes that are read-only for users are accepted unless
     * excludeReadonlyForUsers is used.
     */
    private boolean acceptReadonlyForUsers = true;
    
    /** set to true to exclude all attributes not suited to be rendered as text */
    private boolean renderableAsTextOnly = false;
    
    /** if set to true, only string-based attributes will be included */
    private boolean textBasedWritableOnly = false;
    
    /**
     * Empty by default, which means no name restriction; it is filled only through
     * forAttributeNames.
     */
    private Set<String> attributeNamesOnly = new HashSet<String>();
    
    /** exclude auto-date fields */
    private boolean excludeAutoDateFields = false;
    
    
    public TypeAttributeSelection()
    {
        super();
    }
    
    
    public boolean getAcceptReadonlyForUsers()
    {
        return acceptReadonlyForUsers ;
    }


    public void setAcceptReadonlyForUsers(boolean acceptReadonlyForUsers)
    {
        this.acceptReadonlyForUsers = acceptReadonlyForUsers;
    }


    public void setRenderableAsTextOnly(boolean renderableAsTextOnly)
    {
        this.renderableAsTextOnly = renderableAsTextOnly;
    }
    
    
    public boolean getRenderableAsTextOnly()
    {
        return renderableAsTextOnly;
    }
    
    
    public void setTextBasedWritableOnly(boolean textBasedWritableOnly)
    {
        this.textBasedWritableOnly = textBasedWritableOnly;
    }
    
    
    public boolean getTextBasedWritableOnly()
    {
        return textBasedWritableOnly;
    }
    
    
    public void setExcludeAutoDateFields(boolean excludeAutoDateFields)
    {
        this.excludeAutoDateFields = excludeAutoDateFields;
    }


    public boolean getExcludeAutoDateFields()
    {
        return excludeAutoDateFields;
    }


    /**
     * Tells whether a name list was given; callers need it because acceptAttributeName returns
     * false for every name while the set is empty.
     */
    public boolean getHasAttributeSelection()
    {
        return !attributeNamesOnly.isEmpty();
    }


    /**
     * Checks only membership in the name set; the boolean flags play no part here.
     */
    public boolean acceptAttributeName(String attributeName)
    {
        if (attributeNamesOnly.contains(attributeName))
        {
            return true;
        }
        return false;
    }


    /**
     * Replaces any previous names with a copy of the given ones; duplicate names collapse into one
     * entry.
     */
    private void setAttributeNamesOnly(Collection<String> attributeNamesOnly)
    {
        this.attributeNamesOnly.clear();
        this.attributeNamesOnly.addAll(attributeNamesOnly);
    }


    public static TypeAttributeSelection excludeReadonlyForUsers()
    {
        TypeAttributeSelection selection = new TypeAttributeSelection();
        selection.setAcceptReadonlyForUsers(false);
        return selection;
    }


    /**
     * The resulting selection accepts only the listed names; all other settings keep their
     * defaults.
     */
    public static TypeAttributeSelection forAttributeNames(Collection<String> attributeNamesOnly)
    {
        TypeAttributeSelection selection = new TypeAttributeSelection();
        selection.setAttributeNamesOnly(attributeNamesOnly);
        return selection;
    }

}
