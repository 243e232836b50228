/*
 * Renders an HTML select element from key/label pairs and marks every option whose key is in the
 * selected list. The setters and add methods only change fields that getElement reads, so they
 * must be called before it. getElement also adds the compact class to the control's own class
 * list. An empty option list produces a select fixed at 160 pixels wide with a non-breaking space
 * as its content.
 */
package com.ralrebex.htmlclient.fields;

import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.htmlclient.fields.common.FormElement;
import com.ralrebex.htmlclient.fields.common.IEditField;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection drop down control
 */
public class SelectHtml extends FormElement implements IHasElement, IEditField {

    /**
     * Keys of the preselected options; there can be more than one for multi-selection.
     */
    private List<String> selected = new ArrayList<>();
    
    /**
     * -1 means no size attribute is written.
     */
    private int height = -1;
    private String onchange = null;
    private boolean selectedAsAttribute = false;
    private boolean compact = false;

    /**
     * Options in display order, each pairing the submitted key with the shown label.
     */
    public List<Pair<String, String>> options = new ArrayList<>();
    
    /**
     * Constructor
     * 
     * @param name
     * @param title
     * @param selected
     */
    public SelectHtml(String name, String title, String selected) {
        this.name = name;
        this.title = title;
        
        // A null selected string is stored as a null entry, which matches only an option whose key
        // is null.
        setSelected(selected);

    }

    /**
     * Constructor
     * 
     * @param name
     * @param title
     * @param selected
     * @param height
     */
    public SelectHtml(String name, String title, String selected, int height) {
        this(name, title, selected);
        
        this.height = height;
    }

    /**
     * Uses the same string as both the key and the label.
     */
    public void add(String keyAndValue) {
        this.options.add(new Pair<>(keyAndValue, keyAndValue));
    }

    public void add(String key, String value) {
        this.options.add(new Pair<>(key, value));
    }

    public void addOptions(List<Pair<String,String>> options) {
        this.options.addAll(options);
    }
    
	public void addAll(List<String> values) {
		if (values == null) {
			return;
		}
		for (String value : values) {
			this.add(value, value);
		}
	}
    
    /**
     * Set selected
     * 
     * @param selected
     */
    public void setSelected(String selected) {
    	// The single-value form replaces the whole selection.
    	this.selected.clear();
    	this.selected.add(selected);
    }

    /**
     * Set selected, may support multiple options
     * 
     * @param selected
     */
    public void setSelected(List<String> selected) {
    	// The list form appends without clearing. For example, setSelected("a") followed by
    	// setSelected(List.of("b")) leaves both "a" and "b" selected.
    	this.selected.addAll(selected);
    }


    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Set whether to show the first selected option as attribute.
     * 
     * @param selectedAsAttribute
     */
    public void setSelectedAsAttribute(boolean selectedAsAttribute) {
        this.selectedAsAttribute = selectedAsAttribute;
    }

    public void setOnchange(String onchange) {
        this.onchange = onchange;
    }

    /**
     * Set to compact style
     * 
     * @param compact
     */
    public void setCompact(boolean compact) {
        this.compact = compact;
    }
    
	@Override
    public XElement getElement() {
        // addClass changes the control's own class list before configure is called with the select
        // class.
        if (compact) {
            addClass("select_compact");
        }

        XElement select = new XElement("select");
        if (name != null) {
            select.setAttribute("name", name);
            select.setAttribute("id", name);
        }

        if (title != null) {
            select.setAttribute("title", title);
        }

        configure(select, INPUTFIELD_SELECT_CLASS);
        
        if (style != null) {
            select.setStyle(style);
        }
        
        if (height != -1) {
            // A size attribute renders the select as a list box showing that many rows.
            select.setAttribute("size", "" + height);
        }

        if (onchange != null) {
            select.setAttribute("onchange", onchange);
        }
        
        for (Pair<String, String> optionDef : this.options) {
            XElement option = new XElement("option");
            
            option.setAttribute("value", optionDef.getFirst());

            // Matching uses the key, while the label is only the visible text.
            if (this.selected.contains(optionDef.getFirst())) {
            	option.setSelected();
            }

            option.setText(optionDef.getSecond());

            select.addContent(option);
        }

        if (options.isEmpty()) {
            select.setText("\u00A0");
            select.setStyle("width: 160px;");
        }
        
        if (disabled) {
            select.setDisabled();
        }

        // Only the first selected key is exposed as the preselection attribute, and only when the
        // list is not empty.
        if (selectedAsAttribute && !this.selected.isEmpty()) {
            select.setAttribute("preselection", this.selected.get(0));
        }

        return select;
    }

}
