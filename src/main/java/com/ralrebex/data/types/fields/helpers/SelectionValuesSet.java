/*
 * Holds the key/display pairs of a selection field together with its preselected key, layout
 * arrangement and sorted flag. The ordered pair list is the single source; two caches derived from
 * it, a per-Ln list of converted pairs and a key-to-display map, are built lazily on first request
 * and cleared whenever readFromConfig or setValues replaces the list. Callers read pairs through
 * getValues and look up display text through getDisplayValue.
 */
package com.ralrebex.data.types.fields.helpers;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.interfaces.ICloneable;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.ListOfPairs;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectionValuesSet implements ICloneable<SelectionValuesSet> {

    private static final String ARRANGEMENT_HORIZONTAL = "horizontal";

    private List<Pair<String, String>> values;

    /**
     * Cache of getValues(Ln) results keyed by the Ln argument, so each conversion of the pair list
     * happens once per key until the values change.
     */
    private Map<Ln, ListOfPairs> valuesMultilingual;
    /**
     * Built from values on first lookup; with duplicate keys the later pair wins.
     */
    private HashMap<String, String> hashedValues;
    private String preselection;
    private String arrangement;
    private boolean valuesAreSorted;

    public SelectionValuesSet() {
        this.values = new ArrayList<Pair<String, String>>();
        this.valuesMultilingual = new HashMap<Ln, ListOfPairs>();
        this.hashedValues = new HashMap<String, String>();
    }

    /**
     * A missing or blank values entry leaves the current pairs and caches untouched, but
     * preselection, arrangement and values_sorted are always overwritten, with values_sorted
     * defaulting to false.
     */
    public void readFromConfig(Record baseRecord) {
        Record valuesRecord = baseRecord.getSubRecord("values");
        if (valuesRecord != null) {
            String valuesStr = valuesRecord.getStringValue();
            if ((valuesStr != null) && (!valuesStr.trim().isEmpty())) {
                this.values = StringUtils.toPairListFromLines(valuesRecord.getStringValue());
                this.valuesMultilingual.clear();
                this.hashedValues.clear();
            }
        }

        this.preselection = baseRecord.getStringValue("preselection");
        this.arrangement = baseRecord.getStringValue("arrangement");
        this.valuesAreSorted = baseRecord.getBooleanValueParsed("values_sorted", false);
    }

    public String getPreselection() {
        return preselection;
    }

    public String getArrangement() {
        return this.arrangement;
    }

    public boolean isHorizontal() {
        if (ARRANGEMENT_HORIZONTAL.equals(arrangement)) {
            return true;
        }
        return false;
    }

    /**
     * Passing false clears the arrangement entirely, so any other arrangement string read from
     * config is lost.
     */
    public void setHorizontal(boolean horizontal) {
        if (horizontal) {
            this.arrangement = ARRANGEMENT_HORIZONTAL;
        } else {
            this.arrangement = null;
        }
    }

    public void setValues(List<Pair<String, String>> newValues) {
        // Copied before clearing because the argument may be the very list returned by
        // getValues(); clearing it first would leave nothing to add back.
        List<Pair<String, String>> copy = new ArrayList<Pair<String, String>>(newValues);
        this.values.clear();
        this.valuesMultilingual.clear();
        this.hashedValues.clear();

        this.values.addAll(copy);
    }

    private void prepareDisplayValues() {
        // Rebuilds only when the map is empty, relying on every replacement of values to clear it;
        // an empty values list is just rescanned each call.
        if (this.hashedValues.isEmpty()) {
            for (Pair<String, String> value : this.values) {
                this.hashedValues.put(value.firstvalue, value.secondvalue);
            }
        }
    }

    public List<Pair<String, String>> getValues() {
        return values;
    }

    /**
     * A null Ln returns the base list; otherwise each display value is passed through
     * L.getForPlaceholder with that Ln and the result cached, keeping keys and order unchanged.
     */
    public List<Pair<String, String>> getValues(Ln ln) {
        if (ln == null) {
            return values;
        }

        ListOfPairs found = valuesMultilingual.get(ln);
        if (found == null) {
            found = new ListOfPairs();
            for (Pair<String, String> entry : this.values) {
                found.add(entry.getFirst(), L.getForPlaceholder(ln, entry.getSecond()));
            }
            valuesMultilingual.put(ln, found);
        }

        return found.getContent();
    }

    public String getDisplayValue(String key) {
        this.prepareDisplayValues();

        return this.hashedValues.get(key);
    }

    public HashMap<String, String> getDisplayValues() {
        this.prepareDisplayValues();

        return hashedValues;
    }

    public boolean getValuesAreSorted() {
        return this.valuesAreSorted;
    }

    /**
     * The clone gets its own list holding the same Pair objects plus the scalar settings; its
     * caches start empty and fill on demand.
     */
    @Override
    public SelectionValuesSet getClone() {
        SelectionValuesSet cloned = new SelectionValuesSet();
        cloned.values.addAll(this.values);
        cloned.preselection = this.preselection;
        cloned.arrangement = this.arrangement;
        cloned.valuesAreSorted = this.valuesAreSorted;
        return cloned;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(this.getClass().getSimpleName() + " [");
        builder.append("values=");
        builder.append(this.values);
        builder.append(", preselection=");
        builder.append(this.preselection);
        builder.append(", valuesAreSorted=");
        builder.append(this.valuesAreSorted);
        builder.append("]");
        return builder.toString();
    }

}
