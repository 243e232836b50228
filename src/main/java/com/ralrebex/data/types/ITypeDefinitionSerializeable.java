/*
 * Declares the accessors a type definition exposes for serialization: name, id name, key,
 * attribute collections including system attributes, and subtype names. setKey returns the
 * TypeDefinition so that calls can be chained.
 */
package com.ralrebex.data.types;

import java.util.Collection;
import java.util.List;

/**
 * Serializable interface for Type definitions
 */
public interface ITypeDefinitionSerializeable
{
    public String getName();
    

    public void setName(
            String name);


    public String getIdName();


    public void setIdName(
            String idName);
    

    public String getKey();
    
    
    public TypeDefinition setKey(
            String key);
    
    
    public Collection<TypeAttribute> getAttributes();


    public Collection<TypeAttribute> getAttributesSystem();


    public List<String> getSubtypes();


    public void setSubtypes(
            List<String> subtypes);

}
