/*
 * Builds fixed type definitions in code and wraps them in TypeRegister objects. Every public
 * builder returns a fresh register made from new objects on each call. Most builders create one or
 * more user types, each attribute pairing an AttributeDataType with a field definition. They then
 * add the `_history` type and the set from createDefaultSystemTypes, which they receive as a
 * register and merge through addTypes. Parent types list subtype names with addSubtypeName, and
 * each named subtype is then built with a true second constructor argument and added to the same
 * register. createHotel instead describes its type as a tree of Record objects handed to a
 * TypeDefinition constructor.
 */
package com.ralrebex.data.testdata;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.data.config.types.TypeRegister;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.BooleanFieldDefinition;
import com.ralrebex.data.types.fields.ChangeHistoryDefinition;
import com.ralrebex.data.types.fields.CommentsDefinition;
import com.ralrebex.data.types.fields.DateFieldDefinition;
import com.ralrebex.data.types.fields.DatetimeFieldDefinition;
import com.ralrebex.data.types.fields.ExternalsDefinition;
import com.ralrebex.data.types.fields.FileFieldDefinition;
import com.ralrebex.data.types.fields.IconFieldDefinition;
import com.ralrebex.data.types.fields.InsertDateFieldDefinition;
import com.ralrebex.data.types.fields.LinkFieldDefinition;
import com.ralrebex.data.types.fields.MultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.MultiSelectionListDefinition;
import com.ralrebex.data.types.fields.PointsSelectionDefinition;
import com.ralrebex.data.types.fields.TextAreaDefinition;
import com.ralrebex.data.types.fields.TextDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.data.types.fields.TextListDefinition;
import com.ralrebex.data.types.fields.TimeFieldDefinition;
import com.ralrebex.data.types.fields.UpdateDateFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailIconFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionCheckboxesDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailMultiSelectionListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailPointsSelectionDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailTextDefinition;

/**
 * Holds only static builders and the String constants below, so no state is shared between calls.
 */
public class TypeDefinitionTestdata {

	/**
	 * Type name of the parent built by createTeilnehmer.
	 */
	public static final String TEILNEHMER = "teilnehmer";

	/**
	 * Same value as the "kontakt" literal that createTeilnehmer passes to addSubtypeName, so a
	 * rename has to change both spellings together.
	 */
	public static final String KONTAKT = "kontakt";

	/**
	 * Used by createHotels; createHotel writes the same value as the literal "hotel" into its type
	 * Record.
	 */
	public static final String HOTEL = "hotel";

	/**
	 * Used both as the subtype name on the HOTEL type and as the name of the subtype definition
	 * itself, so one constant keeps both sides equal.
	 */
	public static final String AUSSTATTUNGSMERKMAL = "ausstattungsmerkmal";

	/**
	 * Shared by createTermin and createTerminExtended, which build two different attribute sets
	 * under this one name.
	 */
	public static final String TERMIN = "termin";

	/**
	 * Builds a register with the TEILNEHMER parent, its two subtypes kontakt and ereignisse, the
	 * `_history` type and the default system types.
	 */
	public static TypeRegister createTeilnehmer() {
		TypeDefinition typeDef = new TypeDefinition(TEILNEHMER, false);
		typeDef.addUserAttribute(new TypeAttribute("anrede", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"anrede")));
		typeDef.addUserAttribute(new TypeAttribute("vorname", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"vorname")));
		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"name")));
		typeDef.addUserAttribute(new TypeAttribute("geburtsdatum", null, AttributeDataType.DATE,
			new DateFieldDefinition("geburtsdatum", null)));
		// The STRING_MEDIUM attribute is paired with a TextAreaDefinition given -1 for both
		// numbers, while the STRING_500 attributes above use TextFieldDefinition.
		typeDef.addUserAttribute(new TypeAttribute("umfeld", null, AttributeDataType.STRING_MEDIUM, new TextAreaDefinition(
			"umfeld", Integer.valueOf(-1), Integer.valueOf(-1))));
		// Subtype names are added as plain strings before the subtypes exist; both are built
		// further down with true as the second constructor argument, matching this list.
		typeDef.addSubtypeName("kontakt");
		typeDef.addSubtypeName("ereignisse");

		// The register is created once the parent is complete and then receives each further type
		// in turn; "Test" is the register name most builders here use.
		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		typeDef = new TypeDefinition(KONTAKT, true);
		typeDef.addUserAttribute(new TypeAttribute("typ", null, AttributeDataType.STRING_500, new TextFieldDefinition("typ")));
		typeDef.addUserAttribute(new TypeAttribute("datum", null, AttributeDataType.DATE, new DateFieldDefinition("datum",
			null)));
		typeDef.addUserAttribute(new TypeAttribute("titel", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"titel")));
		register.addType(typeDef);

		// "ereignisse" has no constant, so this literal and the one passed to addSubtypeName above
		// have to be edited together.
		typeDef = new TypeDefinition("ereignisse", true);
		typeDef.addUserAttribute(new TypeAttribute("typ", null, AttributeDataType.STRING_500, new TextFieldDefinition("typ")));
		typeDef.addUserAttribute(new TypeAttribute("datum", null, AttributeDataType.DATE, new DateFieldDefinition("datum",
			null)));
		register.addType(typeDef);

		// History and the default system set are appended last, after all user types.
		register.addType(createHistoryType());
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * Builds a register holding one "person" type with a single attribute and no `_history` or
	 * system types.
	 */
	public static TypeRegister createPersonenTypesOnly() {
		TypeDefinition typeDef = new TypeDefinition("person", false);
		typeDef.addUserAttribute(new TypeAttribute("vorname", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"vorname")));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);
		return register;
	}

	/**
	 * Builds one "dataformats" type with an attribute for each listed AttributeDataType, then adds
	 * `_history` and the default system types.
	 */
	public static TypeRegister createDataformatsType() {
		TypeRegister register = new TypeRegister("Test");

		TypeDefinition typeDef = new TypeDefinition("dataformats", false);
		typeDef.addUserAttribute(new TypeAttribute("text500", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"text500")));
		typeDef.addUserAttribute(new TypeAttribute("text4000", null, AttributeDataType.STRING_4000, new TextFieldDefinition(
			"text4000")));
		// This TextAreaDefinition takes a single null detail argument, unlike the three-argument
		// form used in createTeilnehmer and createHistoryType.
		typeDef.addUserAttribute(new TypeAttribute("textMedium", null, AttributeDataType.STRING_MEDIUM, new TextAreaDefinition(
			"textMedium", null)));
		typeDef.addUserAttribute(new TypeAttribute("datum", null, AttributeDataType.DATE, new DateFieldDefinition("datum",
			null)));
		typeDef.addUserAttribute(new TypeAttribute("truefalse", null, AttributeDataType.BOOLEAN,
			new BooleanFieldDefinition("truefalse", null)));
		// DOUBLE and LONG attributes still use TextFieldDefinition, so here the field definition
		// class is chosen independently of the data type.
		typeDef.addUserAttribute(new TypeAttribute("doublewert", null, AttributeDataType.DOUBLE, new TextFieldDefinition(
			"doublewert")));
		typeDef.addUserAttribute(new TypeAttribute("longwert", null, AttributeDataType.LONG, new TextFieldDefinition(
			"longwert")));
		register.addType(typeDef);

		register.addType(createHistoryType());
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * Builds a "feldtypen" type from TextDefinition, ExternalsDefinition, CommentsDefinition and
	 * ChangeHistoryDefinition fields plus one TextFieldDefinition, then adds `_history`,
	 * `_usersetting` and the default system types.
	 */
	public static TypeRegister createFeldtypenNichtEditierbar() {
		TypeDefinition typeDef = new TypeDefinition("feldtypen", false);
		// The TextDefinition gets its detail from getTextShowDefinition, which fills a Record with
		// the given text, a size and a bold flag.
		typeDef.addUserAttribute(new TypeAttribute("ueberschrift", null, AttributeDataType.STRING_500, new TextDefinition(
			"ueberschrift", getTextShowDefinition("Ueberschrift"))));
		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500, new TextFieldDefinition("name")));
		typeDef.addUserAttribute(new TypeAttribute("externals", null, AttributeDataType.STRING_500, new ExternalsDefinition(
			"externals", null)));
		typeDef.addUserAttribute(new TypeAttribute("comments", null, AttributeDataType.STRING_500, new CommentsDefinition(
			"comments", null)));
		// All five attributes are STRING_500, including the comments and change-history fields,
		// whereas createFeldtypen stores its comments attribute as STRING_MEDIUM.
		typeDef.addUserAttribute(new TypeAttribute("change_history", null, AttributeDataType.STRING_500,
			new ChangeHistoryDefinition("change_history", null)));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		register.addType(createHistoryType());
		register.addType(createUsersettingType());
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * Builds "datentypen" with two multi-selection fields configured through Records, then adds
	 * only `_history`, so unlike most builders it has no default system types.
	 */
	public static TypeRegister createDatentypen() {
		TypeDefinition typeDef = new TypeDefinition("datentypen", false);

		// record and sb are reused for both selection details, but each is replaced with a new
		// instance before reuse, so the two details never share a Record or a builder.
		Record record = null;
		StringBuilder sb = null;

		record = new Record();
		sb = new StringBuilder();
		// The "values" string holds one name=value pair per line, each ending in a newline, such
		// as a=AAA; the checkbox detail below uses the same layout.
		sb.append("a=AAA\n");
		sb.append("b=BBB\n");
		sb.append("c=CCC\n");
		record.setStringValue("values", sb.toString());
		// The detail object is built from the Record before any attribute exists and is passed
		// into MultiSelectionListDefinition further down.
		FieldDetailMultiSelectionListDefinition mehrfachListe = new FieldDetailMultiSelectionListDefinition(record);

		record = new Record();
		sb = new StringBuilder();
		sb.append("one=Eins\n");
		sb.append("two=Zwei\n");
		sb.append("three=Drei\n");
		record.setStringValue("values", sb.toString());
		FieldDetailMultiSelectionCheckboxesDefinition mehrfachCheckboxes = new FieldDetailMultiSelectionCheckboxesDefinition(
			record);

		// The plain attributes below use the same names and field definitions as in
		// createFeldtypen, except for "icon".
		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500, new TextFieldDefinition("name")));
		typeDef.addUserAttribute(new TypeAttribute("beschreibung", null, AttributeDataType.STRING_500, new TextAreaDefinition(
			"beschreibung", null)));
		typeDef.addUserAttribute(new TypeAttribute("geburtsdatum", null, AttributeDataType.DATE,
			new DateFieldDefinition("geburtsdatum", null)));
		typeDef.addUserAttribute(new TypeAttribute("zeit", null, AttributeDataType.TIME, new TimeFieldDefinition("zeit", null)));
		typeDef.addUserAttribute(new TypeAttribute("aktiv", null, AttributeDataType.BOOLEAN,
			new BooleanFieldDefinition("aktiv", null)));
		typeDef.addUserAttribute(new TypeAttribute("premium", null, AttributeDataType.BOOLEAN,
			new BooleanFieldDefinition("premium", null)));
		typeDef.addUserAttribute(new TypeAttribute("grafik", null, AttributeDataType.STRING_500, new FileFieldDefinition(
			"grafik", null)));
		// Here "icon" uses a FileFieldDefinition, while createFeldtypen gives its "icon" an
		// IconFieldDefinition.
		typeDef.addUserAttribute(new TypeAttribute("icon", null, AttributeDataType.STRING_500, new FileFieldDefinition("icon",
			null)));
		// Both selection attributes are stored as STRING_MEDIUM and take the detail objects built
		// above.
		typeDef.addUserAttribute(new TypeAttribute("mehrfach_liste", null, AttributeDataType.STRING_MEDIUM,
			new MultiSelectionListDefinition("mehrfach_liste", mehrfachListe)));
		typeDef.addUserAttribute(new TypeAttribute("mehrfach_check", null, AttributeDataType.STRING_MEDIUM,
			new MultiSelectionCheckboxesDefinition("mehrfach_check", mehrfachCheckboxes)));
		typeDef.addUserAttribute(new TypeAttribute("aufzaehlung", null, AttributeDataType.STRING_4000,
			new TextListDefinition("aufzaehlung", null)));
		typeDef.addUserAttribute(new TypeAttribute("link", null, AttributeDataType.STRING_4000, new LinkFieldDefinition("link",
			-1)));
		typeDef.addUserAttribute(new TypeAttribute("kommentare", null, AttributeDataType.STRING_MEDIUM, new CommentsDefinition(
			"kommentare", null)));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		register.addType(createHistoryType());

		return register;
	}

	/**
	 * Shares most plain fields with createDatentypen, drops the multi-selection fields, and adds
	 * an insert-date special attribute, an icon field and three point selections; then adds
	 * `_history`, `_usersetting` and the default system types.
	 */
	public static TypeRegister createFeldtypen() {
		TypeDefinition typeDef = new TypeDefinition("feldtypen", false);
		FieldDetailIconFieldDefinition iconDetails;
		// erstellt goes through addSpecialAttribute rather than addUserAttribute and pairs
		// DATETIME with an InsertDateFieldDefinition.
		typeDef.addSpecialAttribute(new TypeAttribute("erstellt", null, AttributeDataType.DATETIME,
			new InsertDateFieldDefinition("erstellt")));
		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500, new TextFieldDefinition("name")));
		typeDef.addUserAttribute(new TypeAttribute("beschreibung", null, AttributeDataType.STRING_500, new TextAreaDefinition(
			"beschreibung", null)));
		typeDef.addUserAttribute(new TypeAttribute("geburtsdatum", null, AttributeDataType.DATE,
			new DateFieldDefinition("geburtsdatum", null)));
		typeDef.addUserAttribute(new TypeAttribute("zeit", null, AttributeDataType.TIME, new TimeFieldDefinition("zeit", null)));
		typeDef.addUserAttribute(new TypeAttribute("aktiv", null, AttributeDataType.BOOLEAN,
			new BooleanFieldDefinition("aktiv", null)));
		typeDef.addUserAttribute(new TypeAttribute("premium", null, AttributeDataType.BOOLEAN, new BooleanFieldDefinition(
			"premium", null)));
		typeDef.addUserAttribute(new TypeAttribute("grafik", null, AttributeDataType.STRING_500, new FileFieldDefinition(
			"grafik", null)));
		// The icon detail comes from the static create factory here, whereas createHotels builds
		// one with a null constructor argument.
		iconDetails = FieldDetailIconFieldDefinition.create();
		typeDef.addUserAttribute(new TypeAttribute("icon", null, AttributeDataType.STRING_500, new IconFieldDefinition("icon",
			iconDetails)));
		// The first points detail has the numbers 1, 5 and 1 that createHotel stores as
		// from_value, to_value and step_size for "stars"; the other two details differ only in
		// their first and fourth arguments.
		FieldDetailPointsSelectionDefinition punkte1 = FieldDetailPointsSelectionDefinition.create("stars", null, 1, 5, 1);
		FieldDetailPointsSelectionDefinition punkte2 = FieldDetailPointsSelectionDefinition.create("points_yellow", null, 1,
			10, 1);
		FieldDetailPointsSelectionDefinition punkte3 = FieldDetailPointsSelectionDefinition.create("points_red", null, 1, 6, 1);
		// All three point selections are stored as DOUBLE, each with its own detail object.
		typeDef.addUserAttribute(new TypeAttribute("punkte1", null, AttributeDataType.DOUBLE, new PointsSelectionDefinition(
			"punkte1", punkte1)));
		typeDef.addUserAttribute(new TypeAttribute("punkte2", null, AttributeDataType.DOUBLE, new PointsSelectionDefinition(
			"punkte2", punkte2)));
		typeDef.addUserAttribute(new TypeAttribute("punkte3", null, AttributeDataType.DOUBLE, new PointsSelectionDefinition(
			"punkte3", punkte3)));
		typeDef.addUserAttribute(new TypeAttribute("aufzaehlung", null, AttributeDataType.STRING_4000, new TextListDefinition(
			"aufzaehlung", null)));
		typeDef.addUserAttribute(new TypeAttribute("link", null, AttributeDataType.STRING_4000, new LinkFieldDefinition("link",
			-1)));
		typeDef.addUserAttribute(new TypeAttribute("kommentare", null, AttributeDataType.STRING_MEDIUM, new CommentsDefinition(
			"kommentare", null)));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		register.addType(createHistoryType());
		register.addType(createUsersettingType());
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * Builds TERMIN with a display name and a key on every attribute, including two special
	 * DATETIME attributes, and adds no system types.
	 */
	public static TypeRegister createTermin() {
		TypeDefinition typeDef = new TypeDefinition(TERMIN, false);
		// setKey is chained on the new TypeAttribute and its result goes straight to
		// addUserAttribute, so each key is set before the attribute is added; keys follow the
		// pattern "key-" plus the attribute name.
		typeDef.addUserAttribute(new TypeAttribute("titel", "Titel", AttributeDataType.STRING_500,
			new TextFieldDefinition("titel")).setKey("key-titel"));
		typeDef.addUserAttribute(new TypeAttribute("datum", "Datum", AttributeDataType.DATE,
			new DateFieldDefinition("datum", null)).setKey("key-datum"));
		typeDef.addUserAttribute(new TypeAttribute("uhrzeit", "Uhrzeit", AttributeDataType.TIME,
			new TimeFieldDefinition("uhrzeit", null)).setKey("key-uhrzeit"));
		// erstellt and geaendert are added as special attributes, paired with
		// InsertDateFieldDefinition and UpdateDateFieldDefinition.
		typeDef.addSpecialAttribute(new TypeAttribute("erstellt", "Erstellt am", AttributeDataType.DATETIME,
			new InsertDateFieldDefinition("erstellt")).setKey("key-erstellt"));
		typeDef.addSpecialAttribute(new TypeAttribute("geaendert", "Geändert am", AttributeDataType.DATETIME,
			new UpdateDateFieldDefinition("geaendert")).setKey("key-geaendert"));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);
		return register;
	}

	/**
	 * Builds HOTEL with AUSSTATTUNGSMERKMAL as its subtype, then adds `_history` and the default
	 * system types.
	 */
	public static TypeRegister createHotels() {
		TypeDefinition typeDef = new TypeDefinition(HOTEL, false);
		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500, new TextFieldDefinition("name")));
		// The subtype name is recorded on the parent before the parent is registered; the subtype
		// itself is built further down.
		typeDef.addSubtypeName(AUSSTATTUNGSMERKMAL);

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		// Built with a null argument and used only by the subtype's "icon" attribute.
		FieldDetailIconFieldDefinition iconDetails = new FieldDetailIconFieldDefinition(null);
		typeDef = new TypeDefinition(AUSSTATTUNGSMERKMAL, true);
		typeDef.addUserAttribute(new TypeAttribute("titel", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"titel")));
		typeDef.addUserAttribute(new TypeAttribute("datum", null, AttributeDataType.DATE, new DateFieldDefinition("datum",
			null)));
		typeDef.addUserAttribute(new TypeAttribute("icon", null, AttributeDataType.STRING_500, new IconFieldDefinition("icon",
			iconDetails)));
		// "grafik" is the only attribute in this builder given a display name.
		typeDef.addUserAttribute(new TypeAttribute("grafik", "Grafik", AttributeDataType.STRING_500, new FileFieldDefinition(
			"grafik", null)));
		register.addType(typeDef);

		register.addType(createHistoryType());
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * _history<br>
	 * action<br>
	 * datetime<br>
	 * user<br>
	 * fortype<br>
	 * forid<br>
	 * attributeName<br>
	 * isDiff<br>
	 * oldValueShort<br>
	 * newValueShort<br>
	 * oldValueText<br>
	 * newValueText<br>
	 */
	public static TypeDefinition createHistoryType() {
		// Returned as a bare TypeDefinition rather than a register, so builders can add it next to
		// their own types; createDefaultSystemTypes does not include it.
		TypeDefinition typeDef = new TypeDefinition("_history", false);
		// Marked as a system type, as is every definition from createUsersettingType and the
		// private helpers below.
		typeDef.setIsSystemType(true);
		typeDef.addUserAttribute(new TypeAttribute("action", null, AttributeDataType.STRING_500,
			new TextFieldDefinition("action")));
		typeDef.addUserAttribute(new TypeAttribute("datetime", null, AttributeDataType.DATETIME, new DatetimeFieldDefinition(
			"datetime")));
		typeDef.addUserAttribute(new TypeAttribute("user", null, AttributeDataType.STRING_500, new TextFieldDefinition("user")));
		typeDef.addUserAttribute(new TypeAttribute("fortype", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"fortype")));
		// forid is LONG and fortype STRING_500, the same pairing that `_attachment` and
		// `_access-history` use.
		typeDef.addUserAttribute(new TypeAttribute("forid", null, AttributeDataType.LONG, new TextFieldDefinition("forid")));
		typeDef.addUserAttribute(new TypeAttribute("attributeName", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"attributeName")));
		typeDef.addUserAttribute(new TypeAttribute("isDiff", null, AttributeDataType.BOOLEAN, new BooleanFieldDefinition("isDiff",
			null)));
		typeDef.addUserAttribute(new TypeAttribute("oldValueShort", null, AttributeDataType.STRING_4000, new TextFieldDefinition(
			"oldValueShort")));
		typeDef.addUserAttribute(new TypeAttribute("newValueShort", null, AttributeDataType.STRING_4000, new TextFieldDefinition(
			"newValueShort")));
		// The two long-text values use STRING_MEDIUM with both TextAreaDefinition numbers set to
		// 10, while the short values above are STRING_4000.
		typeDef.addUserAttribute(new TypeAttribute("oldValueText", null, AttributeDataType.STRING_MEDIUM, new TextAreaDefinition(
			"oldValueText", Integer.valueOf(10), Integer.valueOf(10))));
		typeDef.addUserAttribute(new TypeAttribute("newValueText", null, AttributeDataType.STRING_MEDIUM, new TextAreaDefinition(
			"newValueText", Integer.valueOf(10), Integer.valueOf(10))));

		return typeDef;
	}

	/**
	 * _usersetting<br>
	 * details<br>
	 * user<br>
	 */
	public static TypeDefinition createUsersettingType() {
		// Public, so builders can add it directly; createDefaultSystemTypes also adds it.
		TypeDefinition typeDef = new TypeDefinition("_usersetting", false);
		typeDef.setIsSystemType(true);
		typeDef.addUserAttribute(new TypeAttribute("details", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"details")));
		typeDef.addUserAttribute(new TypeAttribute("user", null, AttributeDataType.STRING_500, new TextFieldDefinition("user")));

		return typeDef;
	}

	/**
	 * _reference<br>
	 * reference_type<br>
	 * from_type<br>
	 * from_id<br>
	 * to_type<br>
	 * to_id<br>
	 * forattribute<br>
	 */
	private static TypeDefinition createReferenceType() {
		// from_id and to_id are LONG, each paired with a STRING_500 type name field.
		TypeDefinition typeDef = new TypeDefinition("_reference", false);
		typeDef.setIsSystemType(true);
		typeDef.addUserAttribute(new TypeAttribute("reference_type", null, AttributeDataType.STRING_500,
			new TextFieldDefinition("reference_type")));
		typeDef.addUserAttribute(new TypeAttribute("from_type", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"from_type")));
		typeDef.addUserAttribute(new TypeAttribute("from_id", null, AttributeDataType.LONG, new TextFieldDefinition("from_id")));
		typeDef.addUserAttribute(new TypeAttribute("to_type", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"to_type")));
		typeDef.addUserAttribute(new TypeAttribute("to_id", null, AttributeDataType.LONG, new TextFieldDefinition("to_id")));
		typeDef.addUserAttribute(new TypeAttribute("forattribute", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"forattribute")));

		return typeDef;
	}

	/**
	 * No attributes are added, so the type carries only its name and the system flag; the same
	 * holds for `_config_content`, `_order_info`, `_licenses` and `_userpref`.
	 */
	private static TypeDefinition createUsersType() {
		TypeDefinition typeDef = new TypeDefinition("_users", false);
		typeDef.setIsSystemType(true);
		return typeDef;
	}

	private static TypeDefinition createConfigContents() {
		// Built with no attributes, like `_users`.
		TypeDefinition typeDef = new TypeDefinition("_config_content", false);
		typeDef.setIsSystemType(true);
		return typeDef;
	}

	private static TypeDefinition createAccessHistoryType() {
		// access_time uses DatetimeFieldDefinition, the same as datetime in `_history`.
		TypeDefinition typeDef = new TypeDefinition("_access-history", false);
		typeDef.setIsSystemType(true);
		typeDef.addUserAttribute(new TypeAttribute("projectName", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"projectName")));
		typeDef.addUserAttribute(new TypeAttribute("action", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"action")));
		typeDef.addUserAttribute(new TypeAttribute("fortype", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"fortype")));
		typeDef.addUserAttribute(new TypeAttribute("forid", null, AttributeDataType.LONG, new TextFieldDefinition("forid")));
		typeDef.addUserAttribute(new TypeAttribute("access_time", null, AttributeDataType.DATETIME, new DatetimeFieldDefinition(
			"access_time")));
		return typeDef;
	}

	/**
	 * _attachment:<br>
	 * fortype<br>
	 * forid<br>
	 */
	private static TypeDefinition createAttachmentsType() {
		// Carries only the fortype and forid pair.
		TypeDefinition typeDef = new TypeDefinition("_attachment", false);
		typeDef.setIsSystemType(true);
		typeDef.addUserAttribute(new TypeAttribute("fortype", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"fortype")));
		typeDef.addUserAttribute(new TypeAttribute("forid", null, AttributeDataType.LONG, new TextFieldDefinition("forid")));

		return typeDef;
	}

	private static TypeDefinition createOrderInfoType() {
		// No attributes; createSystemTypesMinimal uses this type on its own.
		TypeDefinition typeDef = new TypeDefinition("_order_info", false);
		typeDef.setIsSystemType(true);
		return typeDef;
	}

	private static TypeDefinition createLicensesType() {
		// No attributes, only the name and the system flag.
		TypeDefinition typeDef = new TypeDefinition("_licenses", false);
		typeDef.setIsSystemType(true);
		return typeDef;
	}

	/**
	 * _view:<br>
	 * name<br>
	 * label<br>
	 * fortype<br>
	 */
	private static TypeDefinition createViewType() {
		// Three text attributes: name, label and fortype.
		TypeDefinition typeDef = new TypeDefinition("_view", false);
		typeDef.setIsSystemType(true);
		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500, new TextFieldDefinition("name")));
		typeDef.addUserAttribute(new TypeAttribute("label", null, AttributeDataType.STRING_500, new TextFieldDefinition("label")));
		typeDef.addUserAttribute(new TypeAttribute("fortype", null, AttributeDataType.STRING_500, new TextFieldDefinition(
			"fortype")));

		return typeDef;
	}

	private static TypeDefinition createUserPrefType() {
		// No attributes, only the name and the system flag.
		TypeDefinition typeDef = new TypeDefinition("_userpref", false);
		typeDef.setIsSystemType(true);
		return typeDef;
	}

	/**
	 * Collects ten system types into a register named "tmp"; within this class the result is only
	 * passed to addTypes or returned. `_history` is not part of it, so builders add
	 * createHistoryType separately.
	 */
	public static TypeRegister createDefaultSystemTypes() {
		TypeRegister register = new TypeRegister("tmp");

		register.addType(createAttachmentsType());
		register.addType(createOrderInfoType());
		register.addType(createLicensesType());
		register.addType(createViewType());
		register.addType(createUserPrefType());
		register.addType(createAccessHistoryType());
		register.addType(createUsersettingType());
		register.addType(createReferenceType());
		register.addType(createUsersType());
		register.addType(createConfigContents());

		return register;
	}

	/**
	 * Holds only `_order_info`, with no `_history` or other system types.
	 */
	public static TypeRegister createSystemTypesMinimal() {
		TypeRegister register = new TypeRegister("minimal");

		register.addType(createOrderInfoType());

		return register;
	}

	/**
	 * The full system set: `_history` first, then the ten default types.
	 */
	public static TypeRegister createSystemTypes() {
		TypeRegister register = new TypeRegister("system_types");

		register.addType(createHistoryType());
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * Builds a single "veranstaltung" type with no attributes and no system types.
	 */
	public static TypeRegister createVeranstaltung() {
		TypeDefinition typeDef = new TypeDefinition("veranstaltung", false);

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);
		return register;
	}

	/**
	 * Reuses the TERMIN name with keys but null display names; it drops uhrzeit and the special
	 * date attributes, adds relevanz, and includes the default system types but not `_history`.
	 */
	public static TypeRegister createTerminExtended() {
		TypeDefinition typeDef = new TypeDefinition(TERMIN, false);
		typeDef.addUserAttribute(new TypeAttribute("titel", null, AttributeDataType.STRING_500,
			new TextFieldDefinition("titel")).setKey("key-titel"));
		typeDef.addUserAttribute(new TypeAttribute("datum", null, AttributeDataType.DATE, new DateFieldDefinition(
			"datum", null)).setKey("key-datum"));
		typeDef.addUserAttribute(new TypeAttribute("relevanz", null, AttributeDataType.STRING_500,
			new TextFieldDefinition("relevanz")).setKey("key-relevanz"));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);
		register.addTypes(createDefaultSystemTypes());

		return register;
	}

	/**
	 * Builds one "document" type with a single keyed attribute and no system types.
	 */
	public static TypeRegister createDocument() {
		TypeDefinition typeDef = new TypeDefinition("document", false);

		typeDef.addUserAttribute(new TypeAttribute("name", null, AttributeDataType.STRING_500,
			new TextFieldDefinition("name")).setKey("key-name"));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		return register;
	}

	/**
	 * All three attributes are date or time values; dauer also uses TIME with a
	 * TimeFieldDefinition.
	 */
	public static TypeRegister createTimesheet() {
		TypeDefinition typeDef = new TypeDefinition("timesheet", false);
		typeDef.addUserAttribute(new TypeAttribute("datum", null, AttributeDataType.DATE, new DateFieldDefinition("datum",
			null)));
		typeDef.addUserAttribute(new TypeAttribute("uhrzeit", null, AttributeDataType.TIME, new TimeFieldDefinition("uhrzeit",
			null)));
		typeDef.addUserAttribute(new TypeAttribute("dauer", null, AttributeDataType.TIME, new TimeFieldDefinition("dauer", null)));

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDef);

		return register;
	}

	/**
	 * Builds the type from a Record tree instead of the attribute API: a "type" record named
	 * hotel, with an "id" subrecord and one "attribute" subrecord per field. Every value, numbers
	 * included, is set as a string.
	 */
	public static TypeRegister createHotel() {
		Record typeRecord = new Record("type");
		typeRecord.setStringValue("name", "hotel");

		Record idRecord = new Record("id");
		idRecord.setStringValue("name", "id");
		typeRecord.addSubrecord(idRecord);

		Record attribute = new Record("attribute");
		attribute.setStringValue("name", "name");
		attribute.setStringValue("displayName", "Name");
		// This attribute has no editField subrecord; the next two attach one to the attribute
		// before the attribute joins the type record.
		attribute.setStringValue("type", "string");
		typeRecord.addSubrecord(attribute);

		// Reassigned for each attribute, so each attribute gets its own editField record.
		Record editFieldDef;

		attribute = new Record("attribute");
		attribute.setStringValue("name", "beschreibung");
		attribute.setStringValue("displayName", "Beschreibung");
		attribute.setStringValue("type", "string4000");
		editFieldDef = new Record("editField");
		editFieldDef.setStringValue("type", "TextArea");
		// width and height are set as the strings "20" and "15", matching the string-only
		// setStringValue calls used throughout.
		editFieldDef.setStringValue("width", "20");
		editFieldDef.setStringValue("height", "15");
		attribute.addSubrecord(editFieldDef);
		typeRecord.addSubrecord(attribute);

		attribute = new Record("attribute");
		attribute.setStringValue("name", "sterne");
		attribute.setStringValue("displayName", "Sterne");
		attribute.setStringValue("type", "string");
		editFieldDef = new Record("editField");
		// The SingleSelectionPoints settings go under point_type, from_value, to_value and
		// step_size, all as strings.
		editFieldDef.setStringValue("type", "SingleSelectionPoints");
		editFieldDef.setStringValue("point_type", "stars");
		editFieldDef.setStringValue("from_value", "1");
		editFieldDef.setStringValue("to_value", "5");
		editFieldDef.setStringValue("step_size", "1");
		attribute.addSubrecord(editFieldDef);
		typeRecord.addSubrecord(attribute);

		// All subrecords are attached before the Record reaches the constructor, together with
		// false as the second argument.
		TypeDefinition typeDefinition = new TypeDefinition(typeRecord, false);

		TypeRegister register = new TypeRegister("Test");
		register.addType(typeDefinition);

		return register;
	}

	/**
	 * Builds the TextDefinition detail from a Record holding the given text, a text_size of "14"
	 * and a text_bold of "true", with both settings stored as strings.
	 */
	private static FieldDetailTextDefinition getTextShowDefinition(String text) {
		Record configRecord = new Record();
		configRecord.setStringValue("text", text);
		configRecord.setStringValue("text_size", "14");
		configRecord.setStringValue("text_bold", "true");

		FieldDetailTextDefinition definition = new FieldDetailTextDefinition(configRecord);

		return definition;
	}

}
