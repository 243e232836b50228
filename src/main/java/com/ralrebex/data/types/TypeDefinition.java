package com.ralrebex.data.types;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.render.RenderMode;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.common.interfaces.ICopyDeep;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.LinkedHashMapUnique;
import com.ralrebex.common.misc.LookupMap;
import com.ralrebex.data.persist.TypeDefinitionPersistence;
import com.ralrebex.data.types.fields.DeleteDateFieldDefinition;
import com.ralrebex.data.types.fields.IDFieldDefinition;
import com.ralrebex.data.types.fields.InsertDateFieldDefinition;
import com.ralrebex.data.types.fields.UpdateDateFieldDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailDefinition;
import com.ralrebex.data.types.fields.helpers.FieldDefinitionInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Definition of a type
 */
public class TypeDefinition implements Serializable, ITypeDefinitionSerializeable, ICopyDeep<TypeDefinition> {

	private static final long serialVersionUID = 5770823831056169182L;

	//
	// Type info

	private String typeName;
	/**
	 * Both defaults apply unless a constructor or setter overrides them.
	 */
	private String module = "Default";
	private String idName = "id";
	private String key;

	//
	// Attribute infos

	private LinkedHashMapUnique<TypeAttribute> attributesList = new LinkedHashMapUnique<TypeAttribute>();
	private LinkedHashMapUnique<TypeAttribute> attributesSystemList = new LinkedHashMapUnique<TypeAttribute>();
	private LinkedHashMapUnique<TypeAttribute> attributesSpecialList = new LinkedHashMapUnique<TypeAttribute>(); // e.g.
																													// insertdate/updatedate/deletedate

	//
	// Sub types

	private List<String> subtypes = new ArrayList<String>();

	//
	// Render info

	private TypeRenderInfo renderInfo = new TypeRenderInfo();

	//
	// Misc info

	private boolean isSystemType;
	private boolean isPersisted = false;
	private boolean hasParent = false; // true, if type has a parent type (i.e. is a non-root type)

	/**
	 * Default constructor
	 */
	public TypeDefinition() {
		initialize();
	}

	/**
	 * Constructor without configuration record
	 * 
	 * @param name
	 *            name of the type
	 * @param hasParent
	 *            true, if the type has a parent type (i.e. is a non-root type)
	 */
	public TypeDefinition(String name, boolean hasParent) {
		this.typeName = name;
		this.hasParent = hasParent;

		initialize();
	}

	/**
	 * Constructor with configuration
	 * 
	 * @param typeConfig
	 *            the configuration
	 * @param isSystemType
	 *            true, if this type defines a system type, otherwise false
	 */
	public TypeDefinition(Record typeConfig, boolean isSystemType) {
		this.isSystemType = isSystemType;

		// The type name stays null when the record has no "name" value.
		typeName = typeConfig.getStringValue("name");

		module = typeConfig.getStringValue("module");
		// Only null falls back to "Default" here; an empty module string is kept, unlike in
		// setModule.
		if (module == null) {
			module = "Default";
		}

		String idName = typeConfig.getStringValue("idName");
		if (idName != null) {
			this.idName = idName;
		}

		Record idRecord = typeConfig.getSubRecord("id");
		if (idRecord != null) {
			// An "id" sub-record takes precedence over an "idName" value given on the same record.
			this.idName = idRecord.getNameAttribute();
		}

		// The id attribute is built in initialize() from idName, so this call must come after
		// idName is resolved from "idName" and the "id" sub-record; called earlier, the id
		// attribute would always be named "id".
		initialize();

		key = typeConfig.getStringValue("key");

		// A missing value means the type is not persisted and is a root type.
		isPersisted = typeConfig.getStringAsBooleanValue("is_persisted", false);
		hasParent = typeConfig.getStringAsBooleanValue("has_parent", false);

		//
		// Attributes

		for (Record attributeRecord : typeConfig.getSubRecords("attribute")) {
			TypeAttribute attribute = new TypeAttribute(attributeRecord);
			// Auto date fields (insertdate/updatedate/deletedate) go to the special list,
			// everything else to the user list.
			if (attribute.isSystemAutoDateField()) {
				// insertdate/updatedate/deletedate
				attributesSpecialList.add(attribute);
			} else {
				attributesList.add(attribute);
			}
		}

		// Each "subtype" sub-record contributes its "type" value; duplicates are not filtered.
		for (Record subtypeRecord : typeConfig.getSubRecords("subtype")) {
			subtypes.add(subtypeRecord.getStringValue("type"));
		}

		// For system types only the id attribute from initialize() is registered in the render
		// info; attributes read from the configuration get no render modes.
		if (!isSystemType) {
			updateAttributesInfo();
		}
		updateAttributesInfoSpecial();
	}

	/**
	 * Runs from every constructor: one id attribute in the user list and the three system date
	 * attributes cre, upd and del.
	 */
	private void initialize() {
		//
		// set 'default' attribute - user-visible id

		TypeAttribute idAttribute = new TypeAttribute(idName, idName, DateConstants.AttributeDataType.LONG,
				new IDFieldDefinition(idName));
		// Adding through addUserAttribute also registers the id attribute for id display in the
		// render info.
		addUserAttribute(idAttribute);

		//
		// set system attribute - insert date

		TypeAttribute createdAttribute = new TypeAttribute("cre", "cre", DateConstants.AttributeDataType.DATETIME,
				new InsertDateFieldDefinition("cre"));
		attributesSystemList.add(createdAttribute);

		//
		// set system attribute - update date

		TypeAttribute updatedAttribute = new TypeAttribute("upd", "upd", DateConstants.AttributeDataType.DATETIME,
				new UpdateDateFieldDefinition("upd"));
		attributesSystemList.add(updatedAttribute);

		//
		// set system attribute - delete date

		TypeAttribute deletedAttribute = new TypeAttribute("del", "del", DateConstants.AttributeDataType.DATETIME,
				new DeleteDateFieldDefinition("del"));
		attributesSystemList.add(deletedAttribute);
	}

	/**
	 * Generate a new key for this type definition
	 */
	public void generateKey() {
		this.key = TypeDefinitionPersistence.generateKey();
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public TypeDefinition setKey(String key) {
		this.key = key;

		return this;
	}

	/**
	 * @return the attribute, carrying the reference id from a parent type
	 */
	public TypeAttribute getUserAttribute() {
		// Returns the first attribute with a reference field, in list order, or null when the type
		// has none.
		for (TypeAttribute attribute : attributesList.getValues()) {
			if (attribute.getFieldDefinition() != null && attribute.getFieldDefinition().isReferenceField()) {
				return attribute;
			}
		}

		return null;
	}

	/**
	 * Get the attribute, carrying the id of an instance
	 * 
	 * @return the attribute
	 */
	public TypeAttribute getIdAttribute() {
		for (TypeAttribute attribute : attributesList.getValues()) {
			if (attribute.isIdAttribute()) {
				return attribute;
			}
		}

		return null;
	}

	//
	// Get user attributes

	/**
	 * Get the list of all names of all user attributes (type specific attributes), this excludes the special attributes
	 * like insertdate/updatedate/deletedate
	 * 
	 * @return list with all names (possibly empty, but not null)
	 */
	public List<String> getAttributeNamesUser() {
		List<String> attributeNames = new ArrayList<String>();
		// getUserAttributes skips the id attribute, so its name is not in this list.
		for (TypeAttribute attribute : getUserAttributes()) {
			attributeNames.add(attribute.getName());
		}

		return attributeNames;
	}

	/**
	 * Get the list of all names of all user attributes (type specific attributes), include special attributes (i.e.
	 * insertdate/updatedate/deletedate), but without system attributes
	 * 
	 * @return list with all names (possibly empty, but not null)
	 */
	public List<String> getAttributeNamesUserAndSpecial() {
		List<String> attributeNames = new ArrayList<String>();

		attributeNames.addAll(getAttributeNamesUser());
		attributeNames.addAll(getAttributeNamesSpecial());

		return attributeNames;
	}

	/**
	 * Get the list of all names of all user attributes (type specific attributes), including also special attributes
	 * (insertdate/updatedate/deletedate) and system attributes
	 * 
	 * @return the result
	 */

	public List<String> getAttributeNamesUserSpecialSystem() {
		List<String> attributeNames = new ArrayList<String>();

		attributeNames.addAll(getAttributeNamesUser());
		attributeNames.addAll(getAttributeNamesSpecial());
		attributeNames.addAll(getAttributeNamesSystem());

		return attributeNames;
	}

	//
	// get special attributes

	public List<String> getAttributeNamesSpecial() {
		List<String> attributeNames = new ArrayList<String>();
		for (TypeAttribute attribute : attributesSpecialList.getValues()) {
			attributeNames.add(attribute.getName());
		}

		return attributeNames;
	}

	//
	// get system attributes

	public List<String> getAttributeNamesSystem() {
		List<String> attributeNames = new ArrayList<String>();
		for (TypeAttribute attribute : attributesSystemList.getValues()) {
			attributeNames.add(attribute.getName());
		}

		return attributeNames;
	}

	//
	// Get one attribute

	/**
	 * @param name
	 *            attribute name
	 * @return the attribute info of the named attribute
	 */
	public TypeAttribute getAttributeUser(String name) {
		return attributesList.get(name);
	}

	/**
	 * @param name
	 *            attribute name
	 * @return the type of the named attribute, or null, if not found
	 */
	public FieldDetailDefinition.FieldTypeEnum getAttributeTypeUser(String name) {
		TypeAttribute attribute = attributesList.get(name);
		if (attribute == null) {
			return null;
		}
		return attribute.getFieldDefinitionType();
	}

	/**
	 * @param name
	 *            attribute name
	 * @return the attribute info of the named attribute, this includes also special attributes (e.g.
	 *         insertdate/updatedate/deletedate), whereas NOT the system attributes (cre, upd, del)
	 */
	public TypeAttribute getAttributeUserAndSpecial(String name) {
		TypeAttribute found = attributesList.get(name);
		// A user attribute wins over a special attribute with the same name.
		if (found != null) {
			return found;
		} else {
			return attributesSpecialList.get(name);
		}
	}

	/**
	 * @param name
	 *            attribute name
	 * @return the attribute info of the named attribute, including also special attributes (e.g.
	 *         insertdate/updatedate/deletedate) and system attributes (cre, upd, del)
	 */
	public TypeAttribute getAttributeUserSpecialSystem(String name) {
		// Lookup order is user, then special, then system; the first hit is returned.
		TypeAttribute found = getAttributeUserAndSpecial(name);
		if (found != null) {
			return found;
		} else {
			return attributesSystemList.get(name);
		}
	}

	//
	// Get special/system attributes

	/**
	 * @param name
	 *            attribute name
	 * @return the attribute info of the named special attribute (e.g. insertdate/updatedate/deletedate)
	 */
	public TypeAttribute getAttributeSpecial(String name) {
		return attributesSpecialList.get(name);
	}

	/**
	 * @return collection of all special attributes of this type (e.g. insertdate/updatedate/deletedate)
	 */
	public Collection<TypeAttribute> getAttributesSpecial() {
		return attributesSpecialList.getValues();
	}

	//
	// Get all attributes of some category

	@Override
	public Collection<TypeAttribute> getAttributes() {
		return attributesList.getValues();
	}

	@Override
	public Collection<TypeAttribute> getAttributesSystem() {
		return attributesSystemList.getValues();
	}

	//
	// Get user attributes (type specific attributes, excluding special attributes and system attributes)

	/**
	 * @return a list of all user attributes, without the id attribute
	 */
	public List<TypeAttribute> getUserAttributes() {
		// A fresh list on each call, without the id attribute.
		List<TypeAttribute> result = new LinkedList<TypeAttribute>();
		for (TypeAttribute attribute : attributesList.getValues()) {
			if (attribute.isIdAttribute()) {
				continue;
			}
			result.add(attribute);
		}

		return result;
	}

	/**
	 * Get a list of all user attributes, including the id attribute
	 * 
	 * @return the result
	 */
	public List<TypeAttribute> getUserAttributesAll() {
		// A fresh list on each call, including the id attribute.
		List<TypeAttribute> result = new ArrayList<TypeAttribute>();
		result.addAll(attributesList.getValues());

		return result;
	}

	//
	// Get user attributes (type specific attributes, including special attributes)

	/**
	 * Get a list of all user attributes, including special attributes (insertdate/updatedate/deletedate), but not
	 * system attributes
	 * 
	 * @return the result
	 */
	public List<TypeAttribute> getUserAttributesAndSpecial() {
		List<TypeAttribute> result = new LinkedList<TypeAttribute>();
		for (TypeAttribute attribute : attributesList.getValues()) {
			if (attribute.isIdAttribute()) {
				continue;
			}
			result.add(attribute);
		}

		result.addAll(attributesSpecialList.getValues());

		return result;
	}

	//
	// Display name

	/**
	 * @param name
	 *            the name of the attribute
	 * @return the display name, or null, if name is null or if attribute is not found
	 */
	public String getAttributeDisplayName(String name) {
		if (name == null) {
			return null;
		}

		TypeAttribute attribute = this.getAttributeUserAndSpecial(name);
		if (attribute == null) {
			return null;
		}
		return attribute.getDisplayName();
	}

	//
	// Render info

	/**
	 * @return render mode information for the type attributes
	 */
	public TypeRenderInfo getRenderInfo() {
		return renderInfo;
	}

	//
	// Add (not special) attributes

	/**
	 * Replaces existing attributes with new ones, adds all that are new.
	 * 
	 * @param newAttributes
	 *            the collection of attributes
	 */
	public void addAttributesReplace(Collection<TypeAttribute> newAttributes) {
		// Existing attributes keep their order, replaced in place; new names are appended in the
		// given order. Example: current [id, a, b] with new [b2 named b, c] gives [id, a, b2, c].
		List<TypeAttribute> newList = new ArrayList<TypeAttribute>();

		Collection<TypeAttribute> currentAttributes = this.attributesList.getValues();

		// add all old ones (replace where needed)
		for (TypeAttribute attribute : currentAttributes) {
			String attrName = attribute.getName();
			TypeAttribute found = TypeDefinitionInfo.getAttributeFromList(newAttributes, attrName);
			if (found != null) {
				newList.add(found);
			} else {
				newList.add(attribute);
			}
		}

		// add all new ones
		for (TypeAttribute attribute : newAttributes) {
			TypeAttribute existing = TypeDefinitionInfo.getAttributeFromList(currentAttributes, attribute.getName());
			if (existing == null) {
				newList.add(attribute);
			}
		}

		// Both loops read currentAttributes, so the clear must come after the new list is fully
		// built.
		this.attributesList.clear();
		this.attributesList.addAll(newList);

		updateAttributesInfo();
	}

	/**
	 * Add an attribute to this type.
	 * 
	 * <pre>
	 * Note: If the name of the attribute already exists, it is replaced.
	 * </pre>
	 * 
	 * @param newAttribute
	 *            the new attribute
	 * @return the added attribute, or null, in case parameter is null
	 */
	public TypeAttribute addUserAttribute(TypeAttribute newAttribute) {
		if (newAttribute != null) {
			attributesList.add(newAttribute);
		} else {
			Log.warning("Cannot add null attribute");
		}

		// The render info is rebuilt even when nothing was added because the attribute was null.
		updateAttributesInfo();

		return newAttribute;
	}

	/**
	 * Add attribute for insertdate/updatedate/deletedate.
	 * 
	 * <pre>
	 * Note: If the name of the attribute already exists, it is replaced.
	 * </pre>
	 * 
	 * @param newAttribute
	 *            the attribute that is added (e.g. InsertDateAttribute / UpdateDateAttribute)
	 */
	public void addSpecialAttribute(TypeAttribute newAttribute) {
		if (newAttribute != null) {
			attributesSpecialList.add(newAttribute);
		} else {
			Log.warning("Cannot add null attribute");
		}

		updateAttributesInfoSpecial();
	}

	//
	// Replace an attribute

	/**
	 * Replaces an existing attribute by another one
	 * 
	 * @param newAttribute
	 *            the new attribute value
	 */
	public void replaceAttribute(TypeAttribute newAttribute) {
		this.attributesList.remove(newAttribute);
		this.attributesList.add(newAttribute);

		updateAttributesInfo();
	}

	//
	// Render info manipulation

	/**
	 * Set the render mode for one of the attributes of this type.
	 * 
	 * @param attributeName
	 *            the name of the attribute
	 * @param mode
	 *            the render mode
	 */
	public void setRenderMode(String attributeName, RenderMode mode) {
		renderInfo.setMode(attributeName, mode);
	}

	//
	// Subtypes

	@Override
	public List<String> getSubtypes() {
		// Returns the list held by this type, not a copy.
		return subtypes;
	}

	/**
	 * Add name of a subtype
	 * 
	 * @param typeName
	 *            the subtype name
	 */
	public void addSubtypeName(String typeName) {
		subtypes.add(typeName);
	}

	/**
	 * Add names of subtypes
	 * 
	 * @param typeNames
	 *            the subtype names
	 */
	public void addSubtypeNames(List<String> typeNames) {
		subtypes.addAll(typeNames);
	}

	@Override
	public void setSubtypes(List<String> subtypes) {
		// The given list is stored as is and becomes the list later add calls change.
		this.subtypes = subtypes;
	}

	//
	// Module

	/**
	 * Set the module of this type
	 * 
	 * @param module
	 *            the module
	 */
	public void setModule(String module) {
		// Null and empty both become "Default", so getModule never returns an empty value set
		// here.
		if (module == null || module.isEmpty()) {
			module = "Default";
		}
		this.module = module;
	}

	//
	// Set name

	@Override
	public String getName() {
		return typeName;
	}

	public String getModule() {
		// Fills in "Default" on read as well, so callers never see a null module.
		if (module == null) {
			module = "Default";
		}
		return module;
	}

	@Override
	public void setName(String name) {
		this.typeName = name;
	}

	@Override
	public void setIdName(String idName) {
		// Only the stored name changes; the id attribute created at construction keeps its earlier
		// name.
		this.idName = idName;
	}

	/**
	 * Retrieve the display name for some attribute
	 * 
	 * @param attributeName
	 *            the internal name of an attribute
	 * @return the display name
	 */
	public String getDisplayName(String attributeName) {
		// Looks only at user attributes; getAttributeDisplayName also covers special ones.
		TypeAttribute attribute = getAttributeUser(attributeName);
		if (attribute == null) {
			return null;
		}
		return attribute.getDisplayName();
	}

	/**
	 * @return lookup, mapping attribute names to display names
	 */
	public LookupMap getDisplayNamesLookup() {
		LookupMap map = new LookupMap();
		// System attributes are left out; attributes without a display name get no entry. Special
		// attributes are added after the user ones.
		for (TypeAttribute attribute : attributesList.getValues()) {
			String displayName = attribute.getDisplayName();
			if (displayName != null) {
				map.add(attribute.getName(), attribute.getDisplayName());
			}
		}
		for (TypeAttribute attribute : attributesSpecialList.getValues()) {
			String displayName = attribute.getDisplayName();
			if (displayName != null) {
				map.add(attribute.getName(), attribute.getDisplayName());
			}
		}

		return map;
	}

	@Override
	public String getIdName() {
		return idName;
	}

	/**
	 * Set whether this type is a system type
	 * 
	 * @param isSystemType
	 *            true, if this type is a system type, false otherwise
	 */
	public void setIsSystemType(boolean isSystemType) {
		this.isSystemType = isSystemType;
	}

	/**
	 * @return true, if this is a root type, i.e. has no parent
	 */
	public boolean isRootType() {
		return !hasParent;
	}

	/**
	 * @return true, if this type has a parent
	 */
	public boolean hasParent() {
		return hasParent;
	}

	/**
	 * @return true, if this type is a system type (e.g. User)
	 */
	public boolean isSystemType() {
		return isSystemType;
	}

	/**
	 * @return true, if this not a system type
	 */
	public boolean isUserType() {
		return !isSystemType;
	}

	/**
	 * @return true, if the instances of this type shall be persisted
	 */
	public boolean isPersisted() {
		return this.isPersisted;
	}

	/**
	 * @return true, if this type is the (system) type for a record that has type/module information attached
	 */
	public boolean isMetatypeForRecord() {
		// Only the type named "_history" counts as a metatype.
		return "_history".equals(typeName);
	}

	/**
	 * Check if this type has some attributes besides the 'id'
	 */
	public boolean hasUserAttributes() {
		// Returns true at the first non-id attribute; special and system attributes do not count.
		for (TypeAttribute attribute : attributesList.getValues()) {
			if (attribute.isIdAttribute()) {
				continue;
			}
			return true;
		}

		return false;
	}

	@Override
	public TypeDefinition copyDeep() {
		// The no-arg constructor already adds an id attribute named "id", so the copy clears the
		// list and takes all of this type's user attributes, including its id attribute.
		TypeDefinition newDef = new TypeDefinition();
		newDef.setName(typeName);
		newDef.idName = idName;
		newDef.isSystemType = isSystemType;
		newDef.isPersisted = isPersisted;

		newDef.setModule(module);
		newDef.setKey(key);

		newDef.attributesList.clear();
		newDef.attributesList.addAll(this.attributesList.getValues());
		newDef.attributesSpecialList.addAll(this.attributesSpecialList.getValues());

		newDef.addSubtypeNames(subtypes);

		newDef.hasParent = hasParent;
		// Render info is rebuilt from the copied attributes, not copied, so modes set through
		// setRenderMode are not kept.
		newDef.updateAttributesInfo();

		return newDef;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + ": name=" + typeName;
	}

	private void updateAttributesInfo() {
		// The reset drops every mode set through setRenderMode, so those modes are lost whenever
		// the user attributes change through add, replace or addAttributesReplace.
		this.renderInfo.reset();

		for (TypeAttribute attribute : attributesList.getValues()) {
			String name = attribute.getName();
			// An attribute that is both an id or id-display attribute and a time field is
			// registered only for id display. Otherwise the first match among time, text list and
			// key based values sets the mode; other attributes get no mode.
			if (attribute.isIdAttribute() || attribute.isIdDisplayAttribute()) {
				this.renderInfo.addIdDisplayAttribute(name);
			} else {
				if (attribute.isTimeField()) {
					this.renderInfo.setMode(name, RenderMode.TIME_ONLY);
				} else if (attribute.isTextList()) {
					this.renderInfo.setMode(name, RenderMode.TEXT_LIST);
				} else if (FieldDefinitionInfo.hasKeyBaseValues(attribute)) {
					this.renderInfo.setMode(name, RenderMode.KEY_BASED_VALUES);
				}
			}
		}
	}

	private void updateAttributesInfoSpecial() {
		// Only the special part of the render info is reset, so user attribute modes survive a
		// change to special attributes.
		this.renderInfo.resetSpecial();

		for (TypeAttribute attribute : attributesSpecialList.getValues()) {
			String name = attribute.getName();
			if (attribute.isInsertDateField()) {
				this.renderInfo.addInsertAttribute(name);
			} else if (attribute.isUpdateDateField()) {
				this.renderInfo.addUpdateAttribute(name);
			} else if (attribute.isDeleteDateField()) {
				this.renderInfo.addDeleteAttribute(name);
			}
		}
	}
}
