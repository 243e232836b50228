/*
 * Keeps an ordered list of SortSetting entries, the first having the highest priority, and
 * converts it to and from a Record whose subrecords carry a name and a mode. Adding by attribute
 * name keeps at most one entry per name by removing earlier ones. The indexed add toggles the
 * direction instead when the same attribute is already first. Entries added by name carry the
 * STRING data type until applyDataTypes replaces it with the attribute's type and marks id
 * attributes.
 */
package com.ralrebex.data.read;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Several sort settings given by priority. */
public class SortSettings implements Serializable {

    private static final long serialVersionUID = 6937225343338855088L;

    private boolean useOrder = true;
    private boolean orderIsAscending = true;

    private List<SortSetting> settings = new ArrayList<>();

    public SortSettings() {
    }

    /** @param settings - a record with nested "by" records */
    public SortSettings(Record settings) {
        // A null record gives an empty list. Each subrecord's mode goes through isAsc, so a
        // missing or unknown mode becomes ascending with a warning, and a repeated name keeps only
        // its last occurrence, moved to the end.
        if (settings == null) {
            return;
        }
        List<Record> orderAttributeList = settings.getSubrecordsWithChildren();
        for (Record sortSetting : orderAttributeList) {
            String name = sortSetting.getStringValue("name");
            String mode = sortSetting.getStringValue("mode");
            add(name, isAsc(mode));
        }
    }

    /**
     * Appends without removing earlier entries for the same attribute, unlike the other add
     * methods.
     */
    public void add(SortSetting setting) {
        settings.add(setting);
    }

    /**
     * Only the first entry is compared, whatever the index. With "name" ascending first, adding
     * "name" ascending flips it to descending, and adding it descending sets descending; in both
     * cases nothing is inserted. Otherwise earlier entries for the attribute are removed before
     * inserting, so index refers to the list after removal.
     */
    public void add(int index, SortSetting setting) {
        if (!settings.isEmpty()) {
            SortSetting existing = settings.get(0);
            if ((existing != null) && existing.getAttributeName().equals(setting.getAttributeName())) {
                boolean ascendingBefore = existing.isAsc();
                boolean ascendingNow = setting.isAsc();

                // swap ascending (ascending <-> descending), if same as before
                boolean ascending = ascendingNow;
                if (ascendingBefore == ascendingNow) {
                    ascending = !ascendingNow;
                }

                existing.setAscending(ascending);
                return;
            }
        }

        removeAll(setting.getAttributeName());
        settings.add(index, setting);
    }

    /**
     * Replaces any entry for the attribute and appends the new one last, with STRING as its data
     * type until applyDataTypes runs.
     */
    public void add(String attributeName, boolean ascending) {
        removeAll(attributeName);

        settings.add(new SortSetting(attributeName, ascending, DataConstants.JavaDataType.STRING));
    }

    private void removeAll(String attributeName) {
        Iterator<SortSetting> it = settings.iterator();
        while (it.hasNext()) {
            SortSetting current = it.next();
            if (current.getAttributeName().equals(attributeName)) {
                it.remove();
            }
        }
    }

    /**
     * Returns the direction of the first entry for the attribute, with an unset direction read as
     * true, or null when the attribute is not sorted on.
     */
    public Boolean getSorting(String attributeName) {
        for (SortSetting sorting : settings) {
            if (attributeName.equals(sorting.getAttributeName())) {
                return sorting.isAsc();
            }
        }
        return null;
    }

    /**
     * Positional comparison: the sizes must match and each pair must be equal under
     * SortSetting.isEqual; useOrder and orderIsAscending are not compared.
     */
    public boolean isEqual(SortSettings other) {
        int size = this.settings.size();
        int sizeOther = other.getSettings().size();

        if(size != sizeOther) {
            return false;
        }

        int i = 0;
        for(SortSetting setting : settings) {
            SortSetting otherSetting = other.getSettings().get(i);

            boolean isEqual = setting.isEqual(otherSetting);
            if(!isEqual) {
                return false;
            }

            i++;
        }
        return true;
    }

    public SortSetting get(int index) {
        return settings.get(index);
    }

    public boolean isEmpty() {
        return settings.isEmpty();
    }

    public boolean getUseOrder() {
        return useOrder;
    }

    public boolean getOrderIsAscending() {
        return orderIsAscending;
    }

    public List<SortSetting> getSettings() {
        return settings;
    }

    public void setUseOrder(boolean useOrder) {
        this.useOrder = useOrder;
    }

    public void setOrderIsAscending(boolean orderIsAscending) {
        this.orderIsAscending = orderIsAscending;
    }

    public void setSettings(List<SortSetting> settings) {
        this.settings = settings;
    }

    /**
     * Attributes missing from the type definition are skipped with a warning and keep their
     * current data type. Found ones get the attribute's Java data type, and id or id-display
     * attributes are also flagged to sort by id.
     */
    public void applyDataTypes(TypeDefinition typeDefinition) {
        for (SortSetting setting : settings) {
            TypeAttribute attribute = typeDefinition.getAttributeUserAndSpecial(setting.getAttributeName());
            if (attribute == null) {
                Log.warning("Attribute not found for sorting", setting.getAttributeName());
                continue;
            }
            setting.setJavaDataType(attribute.getJavaDataType());

            if (attribute.isIdAttribute() || attribute.isIdDisplayAttribute()) {
                // id attributes are sorted as model ordering
                setting.setSortById(true);
            }
        }
    }

    /**
     * Copies each entry through SortSetting.cloneObj; useOrder and orderIsAscending are not copied
     * and start at their defaults.
     */
    public SortSettings cloneObj() {
        SortSettings result = new SortSettings();
        for(SortSetting setting : settings) {
            result.add(setting.cloneObj());
        }
        return result;
    }

    /**
     * Produces one "by" subrecord per entry, holding the name and mode fields that the record
     * constructor reads. The mode is always "asc" or "desc", since getMode maps an unset direction
     * to "asc".
     */
    public Record asRecord() {
        Record record = new Record("sort");
        for (SortSetting sorting : settings) {
            Record settingRecord = record.addSubRecord("by");
            settingRecord.setStringValue("name", sorting.getAttributeName());
            settingRecord.setStringValue("mode", sorting.getMode());
        }
        return record;
    }

    /**
     * A null or unknown mode logs a warning and defaults to ascending.
     */
    public static boolean isAsc(String mode) {
        if (SortConstants.ASCENDING.equals(mode)) {
            return true;
        }
        else if (SortConstants.DESCENDING.equals(mode)) {
            return false;
        }
        Log.warning("Invalid sort setting");
        return true;
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SortSettings [");

        int i = 0;
        for(SortSetting setting : this.settings) {
            if(i != 0) {
                sb.append("\n");
            }
            sb.append(setting);
            i++;
        }
        sb.append("\n useOrder: ");
        sb.append(this.useOrder);
        sb.append("\n orderIsAscending: ");
        sb.append(orderIsAscending);
        sb.append("\n]");

        return sb.toString();
    }

}
