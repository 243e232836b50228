package com.ralrebex.htmlclient.fields.common;

/**
 * Concrete subclass with nothing added, usable wherever a plain FormElement instance is needed.
 */
public class FormElementExt extends FormElement {
   
    // use methods from FormElement
    
}
