/*
 * Represents one table row for scripts: a table name, an optional id, an ordered list of named
 * values, subtables, attachments, annotations and a background marker. Values are kept in
 * insertion order and looked up by name, with the first match winning; the visible-only accessors
 * filter that same list. New values are appended by addValue, which setValue also uses when a name
 * is missing. toString lists the available methods unless valuesOnly is set, which leaves just the
 * name and id.
 */
package ralrebex;

import com.ralrebex.data.setting.ItemMarker;
import com.ralrebex.data.setting.ItemMarkers;

import ralrebex.system.Annotations;

import java.util.ArrayList;
import java.util.List;

public class Record {

    public String name = null;
    public Long id = null;

    /**
     * Null until setBackground is called, and while null no background color is reported.
     */
    private ItemMarkers background = null;
    private Annotations annotations = new Annotations();

    private List<Value> valuesAll = new ArrayList<>();

    private List<Table> tables = new ArrayList<>();

    /**
     * Stays null, not empty, until setAttachments is called.
     */
    private List<Attachment> attachments = null;

    /**
     * Constructor for new record (not added to tables yet!)
     *
     * @param name Tablename for record
     */
    public Record(String name) {
        // The id stays null for a record not yet in the tables.
        this.name = name;
    }

    /**
     * Constructor for known record in tables
     *
     * @param name Tablename for record
     * @param id id of record
     */
    public Record(String name, Long id) {
        this.name = name;
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getValueNames() {
        List<String> names = new ArrayList<>();

        // Keeps insertion order and skips hidden values; a duplicate name appears once for each
        // value that has it.
        for (Value value : valuesAll) {
            if (value.isVisible()) {
                names.add(value.getName());
            }
        }

        return names;
    }

    public List<String> getValueNamesAll() {
        List<String> names = new ArrayList<>();

        for (Value value : valuesAll) {
            names.add(value.getName());
        }

        return names;
    }

    public List<Value> getValues() {
        List<Value> result = new ArrayList<>();

        for (Value value : valuesAll) {
            if (value.isVisible()) {
                result.add(value);
            }
        }

        return result;
    }

    public List<Value> getValuesAll() {
        List<Value> result = new ArrayList<>();

        // Copies into a new list, so adding or removing here does not change the record; the Value
        // objects themselves are shared.
        for (Value value : valuesAll) {
            result.add(value);
        }

        return result;
    }

    public Value getValue(String name) {
        for (Value value : valuesAll) {
            // A null name matches nothing, and with duplicate names only the first value is found.
            if (name != null && name.equals(value.getName())) {
                return value;
            }
        }

        return null;
    }

    public Value setValue(String name, String valueStr) {
        Value found = getValue(name);
        if (found == null) {
            // A missing name is appended as a hidden value with no label or object, so it shows up
            // in getValuesAll but not in getValues or getValueNames.
            addValue(name, null, valueStr, null, false);
            return getLastValue();
        }

        // An existing value is changed in place and keeps its position in the list.
        found.setValue(valueStr);
        return found;
    }

    public Value getLastValue() {
        // Returns null on an empty record, otherwise the most recently added value.
        if (valuesAll.isEmpty()) {
            return null;
        }
        return valuesAll.get(valuesAll.size() - 1);
    }

    public String getText(String name) {
        Value found = getValue(name);
        // An unknown name gives null instead of throwing.
        if (found == null) {
            return null;
        }
        return found.getText();
    }

    public Object getObject(String name) {
        Value found = getValue(name);
        if (found == null) {
            return null;
        }
        return found.getObject();
    }

    public List<Annotation> getAnnotations() {
        return annotations.getAnnotations();
    }

    public String getBackgroundColor() {
        if (background == null) {
            return null;
        }
        // Only the first marker's background color counts; a missing or empty marker set yields
        // null.
        if (background.getMarkers().isEmpty()) {
            return null;
        }

        return ((ItemMarker) background.getMarkers().get(0)).getBackgroundColor();
    }

    public List<Table> getTables() {
        // Returns the live list, so subtables are added through it.
        return tables;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setBackground(ItemMarkers background) {
        this.background = background;
    }

    /**
     * Adds a new value to the end of all values
     */
    public Value addValue(String name, String label, String valueStr, Object valueObject, boolean visible) {
        Value value = new Value(name, label, valueStr, valueObject, visible);
        // Duplicate names are not checked, so a second value with the same name is stored but
        // getValue never finds it.
        valuesAll.add(value);
        return value;
    }

    public String plus(Object other) {
        // Concatenates this record's full text form with the other operand; a record followed by
        // "!" gives text ending in "]!".
        return toString() + other;
    }

    @Override
    public String toString() {
        return toString(false);
    }

    public String toString(boolean valuesOnly) {
        StringBuilder builder = new StringBuilder();

        builder.append("Record [");
        builder.append("\n name=");
        builder.append(name);
        builder.append("\n id=");
        builder.append(id);

        // With valuesOnly the method listing is left out, so only the name and id are printed.
        if (!valuesOnly) {
            builder.append("\n");
            builder.append("\n Record(String tablename) | Constructor for new record");
            builder.append("\n Record(String tablename, Long id) | Constructor for new record");
            builder.append("\n");
            builder.append("\n String getName() | Get tablename");
            builder.append("\n Long getId() | Get id of this record");
            builder.append("\n");
            builder.append("\n List<String> getValueNames() | Get names of visible values");
            builder.append("\n List<String> getValueNamesAll() | Get names of all values");
            builder.append("\n");
            builder.append("\n List<Value> getValues() | Get visible values");
            builder.append("\n List<Value> getValuesAll() | Get all values");
            builder.append("\n Value getValue(String name) | Get value for fieldname");
            builder.append("\n Value setValue(String name, String valueStr) | Set value as string, will be parsed to Java Object if necessary");
            builder.append("\n");
            builder.append("\n String getText(String name) | Get text for fieldname");
            builder.append("\n Object getObject(String name) | Get object for fieldname");
            builder.append("\n");
            builder.append("\n String getBackgroundColor() | Get background color for record, or null");
            builder.append("\n List<Annotation> getAnnotations() | Get annotations of record");
            builder.append("\n");
            builder.append("\n List<Table> getTables() | Get subtables of record");
            builder.append("\n List<Attachment> getAttachments() | Get attachments of record");
            builder.append("\n");
            builder.append("\n String toString(boolean valuesOnly) | Limit toString output: do not show methods");
        }

        builder.append("\n]");

        return builder.toString();
    }

}
