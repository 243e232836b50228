/*
 * Searches the records of one type for a free-text value. It builds one condition for each string,
 * date, time and double attribute and reads the matches through a DataHandle. The root search also
 * adds records whose _usersetting annotations mention the value, then repeats the attribute search
 * on each subtype and lists the parents of the matching subrecords. One RecordList is appended to
 * the caller's list for each type or subtype with hits. Errors are logged rather than thrown, so
 * the caller may keep a partly filled list.
 */
package com.ralrebex.data.find;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.find.ReadConditions.ConditionType;
import com.ralrebex.data.misc.DataContext;
import com.ralrebex.data.misc.DeleteUtil;
import com.ralrebex.data.misc.RecordList;
import com.ralrebex.data.misc.RecordUtilsHigh;
import com.ralrebex.data.process.DataHandle;
import com.ralrebex.data.process.IDataHandle;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.TypeDefinitionInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Functionality to find records based on a search value
 * 
 */
public class SearchTool {


	/**
	 * Find record (view modes) for all root records including subtypes
	 * 
	 * @param ln
	 * @param searchValue
	 * @param rootDefinition
	 * @param typeRegister
	 * @param recordLists
	 * @param showDeleted
	 */
	public static void readSearchResultForRootType(Ln ln, String searchValue, TypeDefinition rootDefinition,
			TypeRegister typeRegister, List<RecordList> recordLists, boolean showDeleted) {

		String typeName = rootDefinition.getName();

		try {
			// The handle is closed only after both the root search and the subtype search, because
			// findInSubtypes reuses this same handle to read parent records.
			try (DataHandle dataHandle = DataHandle.create(DataContext.create(null, typeName))) {
				List<Record> recordsForType = findRootRecordsForText(dataHandle, ln, rootDefinition, searchValue,
						showDeleted);
				// A type with no hits adds no RecordList, so recordLists only gets entries for
				// types that matched.
				if (recordsForType != null && !recordsForType.isEmpty()) {
					recordLists.add(new RecordList(rootDefinition, recordsForType));
				}
				// Subtypes are searched even when the root type itself matched nothing.
				findInSubtypes(dataHandle, ln, searchValue, rootDefinition, typeRegister, recordLists, showDeleted);
			}
		} catch (Exception e) {
			// Every exception, including one thrown during the subtype search, ends here; lists
			// added before the failure stay in recordLists.
			Log.error("Error finding value", searchValue, typeName, e);
		}
	}

	/**
	 * Find records for a type
	 * 
	 * @param ln
	 * @param searchValue
	 * @param rootDefinition
	 * @param recordLists
	 * @param showDeleted
	 */
	public static void readSearchResultForTypeOnly(Ln ln, String searchValue, TypeDefinition rootDefinition,
			List<RecordList> recordLists, boolean showDeleted) {

		String typeName = rootDefinition.getName();

		try {
			try (DataHandle dataHandle = DataHandle.create(DataContext.create(null, typeName))) {
				// Unlike the root search, this reads attribute matches only: no annotation lookup
				// and no subtypes.
				List<Record> recordsForType = findRecordsForText(dataHandle, ln, rootDefinition, searchValue, showDeleted);
				if (recordsForType != null && !recordsForType.isEmpty()) {
					recordLists.add(new RecordList(rootDefinition, recordsForType));
				}
			}
		} catch (Exception e) {
			Log.error("Error finding value", searchValue, typeName, e);
		}
	}

	/**
	 * Find root records for a type based on a search value
	 * 
	 * @param dataHandle
	 * @param ln
	 * @param rootDefinition
	 * @param searchValue
	 * @param showDeleted
	 * @return
	 * @throws Exception
	 */
	protected static List<Record> findRootRecordsForText(IDataHandle dataHandle, Ln ln, TypeDefinition rootDefinition,
			String searchValue, boolean showDeleted) throws Exception {

		String typeName = rootDefinition.getName();

		ReadConditions conditions = getReadConditionsForType(ln, searchValue, rootDefinition);
		// hasCondition is taken before the show-deleted filter is added, so that filter alone does
		// not count as a search condition.
		boolean hasAttributeConditions = conditions.hasCondition();

		conditions = DeleteUtil.applyShowDeleted(conditions, showDeleted);

		List<Record> recordsDirect = null;
		if (hasAttributeConditions) {
			// When the type has no searchable attribute condition, the direct read is skipped
			// entirely.
			recordsDirect = dataHandle.readRecords(typeName, conditions);
		}
		if (recordsDirect == null) {
			// An empty list is used in place of null so the annotation hits can be merged into it.
			recordsDirect = new ArrayList<>();
		}

		// Annotation hits are looked up whether or not attribute conditions exist, so a type with
		// no searchable attributes can still return records.
		List<Record> recordsByComment = readRecordsOfAnnotations(dataHandle, typeName, searchValue);

		// Direct matches come first in the result, followed by annotation hits merged in by
		// addIfNotExisting.
		RecordUtilsHigh.addIfNotExisting(recordsDirect, recordsByComment);

		return recordsDirect;
	}

	/**
	 * Find records for a type based on a search value
	 * 
	 * @param dataHandle
	 * @param ln
	 * @param rootDefinition
	 * @param searchValue
	 * @param showDeleted
	 * @return
	 * @throws Exception
	 */
	protected static List<Record> findRecordsForText(IDataHandle dataHandle, Ln ln, TypeDefinition rootDefinition,
			String searchValue, boolean showDeleted) throws Exception {

		String typeName = rootDefinition.getName();

		ReadConditions conditions = getReadConditionsForType(ln, searchValue, rootDefinition);
		boolean hasAttributeConditions = conditions.hasCondition();

		conditions = DeleteUtil.applyShowDeleted(conditions, showDeleted);

		if (!hasAttributeConditions) {
			// Null, not an empty list, signals that no attribute condition was built; the caller
			// checks for both null and empty.
			return null;
		}

		return dataHandle.readRecords(typeName, conditions);
	}

	/**
	 * @param dataHandle
	 * @param typeName
	 * @param searchValue
	 * @return
	 * @throws Exception
	 */
	private static List<Record> readRecordsOfAnnotations(IDataHandle dataHandle, String typeName, String searchValue)
			throws Exception {

		List<Record> recordsByComment = new ArrayList<>();

		// Two groups sit under the default outer ReadConditions: fortype must equal the searched
		// type, and the second group holds the hint/comment and label alternatives.
		ReadConditions outerConditions = new ReadConditions();

		ReadConditions conditionsForType = new ReadConditions();
		conditionsForType.addStringIsCondition("fortype", typeName);

		// Built with false, like the groups that the inline comments below describe as "in"
		// alternatives, so either annotation branch can match.
		ReadConditions condition2Groups = new ReadConditions(false);
		ReadConditions condition2sub1_1 = getAnnotationsGroupHintComment(searchValue);
		ReadConditions condition2sub1_2 = getAnnotationsGroupLabel(searchValue);
		condition2Groups.addSubcondition(condition2sub1_1);
		condition2Groups.addSubcondition(condition2sub1_2);

		outerConditions.addSubcondition(conditionsForType);
		outerConditions.addSubcondition(condition2Groups);

		// Annotations are stored as _usersetting records, each pointing at its target through
		// fortype and forid.
		List<Record> commentRecords = dataHandle.readRecords("_usersetting", outerConditions);

		for (Record commentRecord : commentRecords) {
			// Since fortype was filtered to typeName, every id built here refers to a record of
			// the searched type.
			RecordId recordIdForComment = RecordId.create(commentRecord.getStringValue("fortype"),
					commentRecord.getLongValue("forid"));
			// One readRecord per annotation row, so a record with several matching annotations is
			// read and added once per row.
			Record rec = dataHandle.readRecord(recordIdForComment);
			recordsByComment.add(rec);
		}
		return recordsByComment;
	}

	/**
	 * Matches annotations whose settingtype is comment or record_comment and whose tag or details
	 * contain the value, ignoring case.
	 */
	private static ReadConditions getAnnotationsGroupHintComment(String searchValue) throws Exception {
		// search in comments (hints, labels)
		ReadConditions condition2Sub1 = new ReadConditions(true);

		// settingtype in
		ReadConditions conditionSettingType = new ReadConditions(false);
		conditionSettingType.addStringIsCondition("settingtype", "comment");
		conditionSettingType.addStringIsCondition("settingtype", "record_comment");

		// and text matches
		ReadConditions conditionsTextContent = new ReadConditions(false);
		conditionsTextContent.addStringCondition("tag", searchValue, ConditionType.LIKE_IGNORE_CASE);
		conditionsTextContent.addStringCondition("details", searchValue, ConditionType.LIKE_IGNORE_CASE);

		condition2Sub1.addSubcondition(conditionSettingType);
		condition2Sub1.addSubcondition(conditionsTextContent);

		return condition2Sub1;
	}

	/**
	 * Matches label annotations; only the tag is compared to the value, because labels are
	 * searched without details.
	 */
	private static ReadConditions getAnnotationsGroupLabel(String searchValue) throws Exception {
		// search in comments (hints, labels)
		ReadConditions condition2Sub2 = new ReadConditions(true);

		// settingtype is
		ReadConditions condition2Sub2Sub1 = new ReadConditions(false);
		condition2Sub2Sub1.addStringIsCondition("settingtype", "label");

		ReadConditions condition2Sub2Sub2 = new ReadConditions(false);
		condition2Sub2Sub2.addStringCondition("tag", searchValue, ConditionType.LIKE_IGNORE_CASE);

		condition2Sub2.addSubcondition(condition2Sub2Sub1);
		condition2Sub2.addSubcondition(condition2Sub2Sub2);

		return condition2Sub2;
	}

	/**
	 * Find records in subtypes
	 * 
	 * @param dataHandle
	 * @param ln
	 * @param searchValue
	 * @param rootDefinition
	 * @param typeRegister
	 * @param recordLists
	 * @param showDeleted
	 */
	private static void findInSubtypes(DataHandle dataHandle, Ln ln, String searchValue, TypeDefinition rootDefinition,
			TypeRegister typeRegister, List<RecordList> recordLists, boolean showDeleted) throws Exception {

		// Subtype names from the root definition are resolved to definitions through the register.
		List<TypeDefinition> subtypes = typeRegister.getTypeDefinitions(rootDefinition.getSubtypes());
		for (TypeDefinition subtype : subtypes) {
			List<Record> subtypeRecords = findRootRecordsForText(dataHandle, ln, subtype, searchValue, showDeleted);
			if (subtypeRecords == null) {
				continue;
			}

			// The list is labelled with the root definition plus the subtype, and holds parent
			// records rather than the matching subrecords.
			RecordList subtypeSearchResult = new RecordList(rootDefinition, (List<Record>) null);
			subtypeSearchResult.setSubtypeDefinition(subtype);
			List<Record> parentRecords = new ArrayList<>();

			for (Record subrecord : subtypeRecords) {
				RecordId parentRecordId = subrecord.getParentRecordId();
				// A record without a parent id cannot be mapped to a root record, so it is logged
				// and skipped.
				if (parentRecordId == null) {
					Log.warning("Search: Is not a subrecord", subrecord.getTypeName(), subrecord.getId());
					continue;
				}
				// Parents are read through the same open handle as the search.
				Record parentRecord = dataHandle.readRecord(parentRecordId);
				// A parent with several matching subrecords is added only once.
				int parentCountBefore = parentRecords.size();
				RecordUtilsHigh.addIfNotExisting(parentRecords, Collections.singletonList(parentRecord));
				// A growth in size tells that addIfNotExisting took the parent as new; only then
				// is it added to the result.
				if (parentRecords.size() > parentCountBefore) {
					subtypeSearchResult.addRecord(parentRecord);
				}
			}

			// A subtype whose hits all lacked a parent id adds nothing.
			if (!subtypeSearchResult.isEmpty()) {
				recordLists.add(subtypeSearchResult);
			}
		}
	}

	/**
	 * Get read conditions for a type and a search value
	 * 
	 * @param ln
	 * @param searchValue
	 * @param typeDefinition
	 * @return
	 */
	private static ReadConditions getReadConditionsForType(Ln ln, String searchValue, TypeDefinition typeDefinition) {
		// One condition per attribute is collected in a single group built with false.
		ReadConditions conditions = new ReadConditions(false);

		List<TypeAttribute> stringFields = TypeDefinitionInfo.getStringAttributes(typeDefinition);
		for (TypeAttribute stringField : stringFields) {
			// String attributes use a case-insensitive like match on the raw search value.
			conditions.addStringLikeIgnoreCaseCondition(stringField.getName(), searchValue);
		}

		List<TypeAttribute> dateFields = TypeDefinitionInfo.getDateAttributes(typeDefinition);
		for (TypeAttribute dateField : dateFields) {
			// The locale-related ln and the date-time and time flags are passed so the condition
			// can interpret the search text for this field kind.
			DateCondition condition = new DateCondition(ln, dateField.getName(), searchValue,
					dateField.isDateTimeField(), dateField.isTimeField());

			conditions.addDateCondition(condition);
		}
		List<TypeAttribute> timeFields = TypeDefinitionInfo.getTimeAttributes(typeDefinition);
		// Time attributes get the same DateCondition as date attributes, with their own flags.
		for (TypeAttribute timeField : timeFields) {
			DateCondition condition = new DateCondition(ln, timeField.getName(), searchValue,
					timeField.isDateTimeField(), timeField.isTimeField());
			conditions.addDateCondition(condition);
		}

		List<TypeAttribute> doubleFields = TypeDefinitionInfo.getDoubleAttributes(typeDefinition);
		for (TypeAttribute doubleField : doubleFields) {
			// Double attributes also receive ln along with the raw text.
			DoubleCondition condition = new DoubleCondition(ln, doubleField.getName(), searchValue);
			conditions.addDoubleCondition(condition);
		}

		return conditions;
	}

}
