/*
 * Builds history groups for record create, update and delete actions, and rebuilds groups from
 * stored history rows. On update, getDiff compares rendered values, stores string attributes as
 * patch text, and collects the pre-change value of every changed attribute that has no earlier
 * history into a second CREATE group. On read, createGroups first replays the patches in list
 * order for each attribute and record id. It then cuts the rows into groups wherever date, record
 * id, type or action changes. Both steps modify the list and the records passed in.
 */
package com.ralrebex.data.history;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.data.context.IDataContext;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.Utils;
import com.ralrebex.common.model.ValueModel;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.DataConstants.HistoryAction;
import com.ralrebex.data.access.HistoryDataAccess;
import com.ralrebex.data.misc.NameIdKey;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.text.TextDiffUtil;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoryManager {

    /**
     * Appended to an attribute name in the flattened value record built by createGroup to hold the
     * old value; for attribute "title" the key is "title#####old", while "title" itself holds the
     * new value.
     */
    public static final String OLD_VALUE_SUFFIX = "#####old";

    /**
     * Key suffix in the same value record for the attribute's display name.
     */
    public static final String DISPLAY_NAME_SUFFIX = "#####label";

    /**
     * Every attribute except the ID display one becomes an entry with no old value and its
     * rendered value as the new value; attributes rendering to null or an empty string get no
     * entry.
     */
    public HistoryGroup getCreatedData(IDataContext context, Record newRecord, Long newId,
            TypeDefinition typeDefiniton) throws Exception {

        HistoryGroup group = new HistoryGroup();
        group.setHistoryAction(HistoryAction.CREATE);
        group.setCreatedDate(new Date());

        group.setForId(newId);
        group.setForType(typeDefiniton.getName());

        group.setUser(context.getUserDisplayName());

        for (TypeAttribute attribute : typeDefiniton.getAttributes()) {

            // irrelevant attribute
            if (attribute.isIdDisplayAttribute()) {
                continue;
            }

            // Rendered with the persistence settings, the same ones getDiff uses, so stored values
            // and later comparisons share one format.
            String value = RenderUtils.getInstance().renderValue(
                    typeDefiniton, newRecord, attribute, RenderSettings.PERSISTENCE);
            if (value == null || value.isEmpty()) {
                continue;
            }

            HistoryEntry entry = new HistoryEntry(
                    attribute.getName(), attribute.getDisplayName(), null,
                    value, attribute.getDataType());
            group.addHistoryEntry(entry);
        }

        return group;
    }

    /**
     * Copies each attribute, rendered for the given language, into a fresh record as a string;
     * null or empty renderings leave the key absent rather than storing an empty string.
     */
    public Record getRecordRenderedAsStrings(Ln ln, Record record, TypeDefinition typeDefiniton)
            throws Exception {

        Record newRecord = new Record();

        for (TypeAttribute attribute : typeDefiniton.getAttributes()) {

            // irrelevant attribute
            if (attribute.isIdDisplayAttribute()) {
                continue;
            }

            String value = RenderUtils.getInstance().renderValue(
                    typeDefiniton, record, attribute, RenderSettings.getVisualForLn(ln));
            if (value == null || value.isEmpty()) {
                continue;
            }

            newRecord.setStringValue(attribute.getName(), value);
        }

        return newRecord;
    }

    /**
     * @return group[0] data group for the state before the change/create action, if any. This is
     *         not populated if the item was just created. group[1] group representing the change.
     */
    public Pair<HistoryGroup, HistoryGroup> getDiff(IDataContext context, String user,
            Record oldRecord, Record newRecord, TypeDefinition typeDefiniton) throws Exception {

        // Returns the CREATE group for the prior state (when built) paired with the UPDATE group
        // holding only the attributes whose rendered values differ.
        String typeName = typeDefiniton.getName();

        // Both holders are filled lazily: existing history is queried only once some attribute has
        // changed, and the CREATE group exists only if a changed attribute had no earlier history.
        ValueModel<Set<String>> attributeNamesChanged = new ValueModel<Set<String>>();
        ValueModel<HistoryGroup> groupCreate = new ValueModel<HistoryGroup>();

        HistoryGroup group = new HistoryGroup();
        group.setHistoryAction(HistoryAction.UPDATE);
        group.setCreatedDate(new Date());

        // The group is keyed by the old record's id, while the new record is kept as the reference
        // record.
        group.setForId(oldRecord.getId());
        group.setForType(typeName);

        group.setUser(user);

        group.setRefRecord(newRecord);

        for (TypeAttribute attribute : typeDefiniton.getAttributes()) {

            String attributeName = attribute.getName();

            String oldValue = RenderUtils.getInstance().renderValue(
                    typeDefiniton, oldRecord, attribute, RenderSettings.PERSISTENCE);

            // An attribute absent from the new record is not part of this update and is skipped,
            // whatever the old record holds.
            boolean hasNewValue = newRecord.hasSubRecord(attributeName);
            if (!hasNewValue) {
                continue;
            }
            String newValue = RenderUtils.getInstance().renderValue(
                    typeDefiniton, newRecord, attribute, RenderSettings.PERSISTENCE);

            boolean equals = Utils.equalsForHistory(oldValue, newValue);
            if (!equals) {

                HistoryEntry entry = new HistoryEntry(
                        attributeName, attribute.getDisplayName(), oldValue,
                        newValue, attribute.getDataType());

                // For string types the entry is rewritten to hold only a patch, so readers must
                // replay it with prepareHistoryRecordsUndiff to get full values back.
                if (DataConstants.isStringType(attribute.getDataType())) {
                    prepareHistoryEntryForDiff(entry);
                }

                if (attributeNamesChanged.isEmpty()) {

                    // read which attributes already have history entries
                    readExistingAttributeChanges(context, oldRecord, attributeNamesChanged);
                }

                // Uses the local oldValue, which still has the full text even though the entry's
                // old value was just cleared by the patch step.
                applyCreateAction(typeName, attribute, oldRecord, newRecord, oldValue,
                        attributeNamesChanged, groupCreate);

                group.addHistoryEntry(entry);
            }
        }

        return Pair.get(groupCreate.getValue(), group);
    }

    /**
     * Unlike getCreatedData, ID display attributes are kept and only null renderings are skipped,
     * so empty strings are recorded.
     */
    public HistoryGroup getDeletedData(IDataContext context, Record record,
            TypeDefinition typeDefiniton) throws Exception {

        HistoryGroup group = new HistoryGroup();
        group.setHistoryAction(HistoryAction.DELETE);
        group.setCreatedDate(new Date());

        group.setForId(record.getId());
        group.setForType(typeDefiniton.getName());

        group.setUser(context.getUserDisplayName());

        // store reference to the deleted data record
        group.setRefRecord(record);

        for (TypeAttribute attribute : typeDefiniton.getAttributes()) {

            String value = RenderUtils.getInstance().renderValue(
                    typeDefiniton, record, attribute, RenderSettings.PERSISTENCE);
            if (value == null) {
                continue;
            }

            HistoryEntry entry = new HistoryEntry(
                    attribute.getName(), attribute.getDisplayName(), null,
                    value, attribute.getDataType());
            group.addHistoryEntry(entry);
        }

        return group;
    }

    /**
     * Rows must be ordered so that rows of one change are adjacent and each patch row follows the
     * row it was made from. The dummy row appended below stays in the caller's list.
     */
    public List<HistoryGroup> createGroups(List<Record> historyRecords, String typeName,
            boolean readEntries) {

        List<HistoryGroup> groups = new ArrayList<HistoryGroup>();

        if (historyRecords.isEmpty()) {
            return groups;
        }

        // Patches are resolved before grouping so every group and entry sees full values.
        prepareHistoryRecordsUndiff(historyRecords);

        // add dummy record for group append
        Record dummyRecord = new Record((String) null);
        dummyRecord.setDateValue("datetime", null);
        historyRecords.add(dummyRecord);

        List<Record> groupRecords = new ArrayList<Record>();

        String lastAction = null;
        Date lastDate = null;
        Long lastForId = null;
        String lastForType = null;

        // group properly
        for (Record curr : historyRecords) {

            String currAction = curr.getStringValue("action");
            Long forId = curr.getLongValue("forid");
            String forType = curr.getStringValue("fortype");
            Date currentDate = curr.getDateValue("datetime");

            // A new group starts when any of date, record id, type or action changes; rows (D, 5,
            // UPDATE), (D, 5, UPDATE), (D, 6, UPDATE) give one group of two rows and then a new
            // one.
            boolean isDifferent = !EqualsUtil.equalsNullSafe(currentDate, lastDate);
            if (!isDifferent) {
                isDifferent = !EqualsUtil.equalsNullSafe(forId, lastForId);
            }
            if (!isDifferent) {
                isDifferent = !EqualsUtil.equalsNullSafe(forType, lastForType);
            }

            if (!isDifferent) {
                isDifferent = !EqualsUtil.equalsNullSafe(currAction, lastAction);
            }

            // lastDate is null before the first row, so nothing is flushed until a row with a date
            // has been collected; groupRecords is therefore never empty when createGroup runs.
            if (lastDate != null && isDifferent) {

                String typeOfGroup = null;
                // With no type name given, rows may span types, so each group takes the type of
                // its own rows.
                if (typeName == null) {
                    typeOfGroup = lastForType;
                }
                else {
                    typeOfGroup = typeName;
                }

                HistoryGroup newGroup = createGroup(groupRecords, lastAction, typeOfGroup,
                        readEntries);
                // lastDate is the date shared by all rows of the flushed group.
                newGroup.setCreatedDate(lastDate);

                groups.add(newGroup);

                groupRecords.clear();
                groupRecords.add(curr);

                lastDate = currentDate;
                lastForId = forId;
                lastForType = forType;
                lastAction = currAction;

                continue;
            }

            groupRecords.add(curr);
            lastDate = currentDate;
            lastForId = forId;
            lastForType = forType;
            lastAction = currAction;
        }

        return groups;
    }

    /**
     * @return true if the groups contain an entry with type CREATE for the given ID
     */
    public static boolean hasCreateHistoryEntries(List<HistoryGroup> groups, String typeName,
            Long id) {
        for (HistoryGroup group : groups) {

            Long idGroup = group.getForId();
            String typeNameGroup = group.getForType();

            // Both id and type must match, so a CREATE for the same id under another type does not
            // count.
            if (group.getHistoryAction() == HistoryAction.CREATE) {
                if (EqualsUtil.isEqual(idGroup, id) && EqualsUtil.isEqual(typeNameGroup, typeName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Loads the stored history groups of the old record and keeps the union of their attribute
     * names, which tells applyCreateAction which attributes already have a recorded past.
     */
    private void readExistingAttributeChanges(IDataContext context, Record oldRecord,
            ValueModel<Set<String>> attributeNamesChanged) throws Exception {

        RecordId recordId = oldRecord.getRecordId();

        List<HistoryGroup> historyGroupsExisting = HistoryDataAccess.getInstance().getHistoryGroups(
                Ln.en, context, recordId, true);
        attributeNamesChanged.setValue(getAllAttributeNames(historyGroupsExisting));
    }

    /**
     * For an attribute never seen in history, adds its pre-change value as the new value of an
     * entry in the CREATE group, building that group on first need, so the history shows the state
     * before the first tracked change.
     */
    private void applyCreateAction(String typeName, TypeAttribute attribute, Record oldRecord,
            Record newRecord, String oldValue, ValueModel<Set<String>> attributeNamesChanged,
            ValueModel<HistoryGroup> groupCreate) throws Exception {

        String attributeName = attribute.getName();

        // if the attribute was not changed so far, we create
        // the representation of a data before the change
        if (!attributeNamesChanged.contains(attributeName)) {

            if (groupCreate.isEmpty()) {
                groupCreate.setValue(createGroupForOldRecord(typeName, oldRecord, newRecord));
            }

            HistoryEntry entryCreated = new HistoryEntry(
                    attributeName, attribute.getDisplayName(), null, oldValue,
                    attribute.getDataType());
            groupCreate.getValue().addHistoryEntry(entryCreated);
        }
    }

    private HistoryGroup createGroupForOldRecord(String typeName, Record oldRecord, Record newRecord) {
        HistoryGroup group = new HistoryGroup();
        group.setHistoryAction(HistoryAction.CREATE);
        // Dated by the old record's "cre" value rather than the current time, so the synthetic
        // group sorts as the record's original state.
        group.setCreatedDate(
                oldRecord.getDateValue("cre"));
        group.setForId(oldRecord.getId());
        group.setForType(typeName);
        group.setRefRecord(newRecord);
        return group;
    }

    /**
     * Keeps the last full value per attribute name and record id. A patch row is applied to that
     * value, or to the start value held in the patch, or to "" if neither exists. It then writes
     * back both the value before and the restored value. Rows holding neither value are skipped
     * and leave the map unchanged.
     */
    private void prepareHistoryRecordsUndiff(List<Record> historyRecords) {

        Map<NameIdKey, String> valuesBefore = new HashMap<NameIdKey, String>();

        for (Record record : historyRecords) {

            String attributeName = record.getStringValue("attributeName");
            Long forId = record.getLongValue("forid");
            boolean isDifference = record.getBooleanValue("isDiff", false);

            String valueShort = record.getStringValue("newValueShort");
            String valueText = record.getStringValue("newValueText");

            NameIdKey key = NameIdKey.create(attributeName, forId);

            // short or long value?
            Boolean isShort = null;
            if (valueShort != null) {
                isShort = true;
            }
            // When both columns are set, the text column wins.
            if (valueText != null) {
                isShort = false;
            }
            if (isShort == null) {
                continue;
            }

            String newValue = null;

            if (isShort) {
                // short value
                if (valueShort != null) {
                    newValue = valueShort;
                }
            }
            else {
                // long value
                newValue = valueText;
            }

            // Example: a full row "abc" is stored; a following patch row for the same key is
            // applied to "abc", its old value becomes "abc" and its new value the restored text.
            if (isDifference) {
                String valueBefore = valuesBefore.get(key);

                String patchText = newValue;
                if (valueBefore == null) {
                    // look if we can get the start value from the difference itself
                    valueBefore = TextDiffUtil.getStartValue(patchText);
                    if (valueBefore == null) {
                        valueBefore = "";
                    }
                }

                String actualValue = TextDiffUtil.restoreFromPatch(valueBefore, patchText);

                // write back to record
                if (isShort) {
                    record.setStringValue("oldValueShort", valueBefore);
                    record.setStringValue("newValueShort", actualValue);
                }
                else {
                    record.setStringValue("oldValueText", valueBefore);
                    record.setStringValue("newValueText", actualValue);
                }

                // The restored value becomes the base for the next patch with the same key.
                valuesBefore.put(key, actualValue);
            }
            else {
                // store for next
                valuesBefore.put(key, newValue);
            }
        }
    }

    /**
     * Flattens all rows of one group into a single value record keyed by attribute name; a later
     * row for the same attribute overwrites an earlier one.
     */
    private HistoryGroup createGroup(List<Record> groupRecords, String action, String typeName,
            boolean readEntries) {

        HistoryGroup newGroup = new HistoryGroup();

        newGroup.setForType(typeName);
        newGroup.setHistoryAction(DataConstants.getHistoryAction(action));

        Record valueRecord = new Record((String) null);
        for (Record record : groupRecords) {

            String attributeName = record.getStringValue("attributeName");
            String attributeDisplayName = record.getStringValue("attrDisplayName");
            String oldStringValueText500 = record.getStringValue("oldValueShort");
            String newStringValueText500 = record.getStringValue("newValueShort");
            String oldStringValueText = record.getStringValue("oldValueText");
            String newStringValueText = record.getStringValue("newValueText");
            Long forId = record.getLongValue("forid");

            // The short column is preferred, and the text column is used only when the short one
            // is null.
            String oldStringValue = oldStringValueText500;
            if (oldStringValue == null) {
                oldStringValue = oldStringValueText;
            }
            String newStringValue = newStringValueText500;
            if (newStringValue == null) {
                newStringValue = newStringValueText;
            }

            valueRecord.setStringValue(attributeName + OLD_VALUE_SUFFIX, oldStringValue);
            valueRecord.setStringValue(attributeName + DISPLAY_NAME_SUFFIX, attributeDisplayName);
            valueRecord.setStringValue(attributeName, newStringValue);

            // The group takes the first non-null record id among its rows.
            if (newGroup.getForId() == null) {
                newGroup.setForId(forId);
            }

            // create real history entries?
            if (readEntries) {
                HistoryEntry entry = new HistoryEntry(attributeName, attributeDisplayName,
                        oldStringValue, newStringValue, null);
                newGroup.addHistoryEntry(entry);
            }
        }

        // The user comes from the first row; the caller guarantees at least one row.
        newGroup.setUser(groupRecords.get(0).getStringValue("user"));
        newGroup.setRecord(valueRecord);

        return newGroup;
    }

    /**
     * Replaces the entry's values with a patch from old to new and flags it as difference-only,
     * dropping the old value since the reader rebuilds it.
     */
    private void prepareHistoryEntryForDiff(HistoryEntry entry) {

        String oldValue = entry.getOldValue();
        String newValue = entry.getNewValue();

        String diff = TextDiffUtil.getPatchText(oldValue, newValue);

        entry.setIsDifferenceOnly(true);
        entry.setOldValue(null);
        entry.setNewValue(diff);
    }

    /**
     * Union of the attribute names of all groups; duplicates collapse, and no groups give an empty
     * set.
     */
    private static Set<String> getAllAttributeNames(List<HistoryGroup> groups) {

        Set<String> result = new HashSet<String>();

        for (HistoryGroup historyGroup : groups) {

            result.addAll(historyGroup.getAttributeNames());
        }

        return result;
    }
}
