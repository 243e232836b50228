/*
 * Holds the form layout of a type as a tree under one root container; its children are sections,
 * tabs, tables and fields, built by DetailsReader or from a column list. Lookups walk this tree.
 * Paths are comma-separated steps resolved from the root, and recursive queries collect fields or
 * edit sections at any depth. addMissingAttributes keeps every given attribute in the form by
 * appending absent ones to the last top-level edit section.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.AbstractComponentConfig;
import com.ralrebex.configclasses.details.ContainerComponentConfig;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.FieldConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;
import com.ralrebex.configclasses.details.io.DetailsReader;
import com.ralrebex.configclasses.util.FormSteps;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DisplayConfigDetails {

	/**
	 * Parent of all top-level components.
	 */
	private ContainerComponentConfig rootComponent = new ContainerComponentConfig();

	/**
	 * An empty column list leaves the form empty, so hasFormContent returns false.
	 */
	public DisplayConfigDetails(List<String> columns) {

		if (!columns.isEmpty()) {
			EditSectionConfig config = EditSectionConfig.getEditSection(columns);
			rootComponent.addComponent(config);
		}
	}

	public DisplayConfigDetails(Record config) {

		for (Record subrecord : config.getSubRecordsComplex()) {
			// Subrecords that are not component configs are skipped.
			if (!AbstractComponentConfig.isPartConfig(subrecord)) {
				continue;
			}
			// The root is passed as parent, so top-level components point back to it; removal and
			// getClosestSectionForPath depend on that link.
			AbstractComponentConfig newComponent = DetailsReader.read(subrecord, this.rootComponent);

			this.rootComponent.addComponent(newComponent);
		}
	}

	/**
	 * index counts all direct children of the root, not edit sections only.
	 */
	public void insertEditSection(EditSectionConfig section, int index) {
		rootComponent.addComponent(index, section);
	}

	public void addComponent(AbstractComponentConfig component) {
		// The parent is set here so that parent-based lookups and removal work for added
		// components.
		component.setParent(rootComponent);
		rootComponent.addComponent(component);
	}

	/**
	 * Example: with fields a and b anywhere in the tree and newColumns [a, c], only c is added, to
	 * the last top-level edit section. When the root holds no edit section, a new empty one is
	 * appended at the end first.
	 */
	public void addMissingAttributes(List<String> newColumns) {

		EditSectionConfig editSection = getLastEditSection();
		if (editSection == null) {
			editSection = new EditSectionConfig();
			rootComponent.addComponent(editSection);
		}

		// Field names found anywhere count as present, including those inside tabs and nested
		// sections.
		List<FieldConfig> fields = getFieldConfigsRecursive();
		Set<String> attributeNames = new HashSet<>();
		for (FieldConfig config : fields) {
			attributeNames.add(config.getName());
		}

		for (String newColumn : newColumns) {
			if (!attributeNames.contains(newColumn)) {
				editSection.addField(newColumn);
			}
		}
	}

	public FieldConfig getFieldOfPath(String path) {

		AbstractComponentConfig component = getPartForPath(path);
		if (component instanceof FieldConfig) {
			return (FieldConfig) component;
		}
		return null;
	}

	/**
	 * Only direct children of the root are considered, so sections inside tabs are ignored.
	 */
	public EditSectionConfig getLastEditSection() {

		List<EditSectionConfig> sections = getEditSectionsOfRoot();
		if (!sections.isEmpty()) {
			return sections.get(sections.size() - 1);
		}

		return null;
	}

	private List<EditSectionConfig> getEditSectionsOfRoot() {

		List<EditSectionConfig> result = new ArrayList<>();
		for (AbstractComponentConfig part : this.rootComponent.getComponents()) {
			if (part instanceof EditSectionConfig) {
				result.add((EditSectionConfig) part);
			}
		}
		return result;
	}

	public List<EditSectionConfig> getEditSectionsRecursive() {
		return rootComponent.getEditSectionsRecursive();
	}

	/**
	 * Only direct children of the root are returned; nested tables are not.
	 */
	public List<TableSectionConfig> getTableSections() {

		List<TableSectionConfig> result = new ArrayList<>();
		for (AbstractComponentConfig part : this.rootComponent.getComponents()) {
			if (part instanceof TableSectionConfig) {
				result.add((TableSectionConfig) part);
			}
		}
		return result;
	}

	/**
	 * Names come in the order of the recursive section list and may repeat.
	 */
	public List<String> getAttributesEditedRec() {

		List<String> result = new ArrayList<>();
		for (EditSectionConfig editSection : getEditSectionsRecursive()) {
			result.addAll(editSection.getAttributeNames());
		}

		return result;
	}

	/**
	 * The path is split by commas into steps, which are resolved from the root starting at step 0.
	 */
	public AbstractComponentConfig getPartForPath(String path) {

		List<String> steps = StringUtils.splitByComma(path);
		return getPartForPath(steps);
	}

	public AbstractComponentConfig getPartForPath(FormSteps formSteps) {
		return getPartForPath(formSteps.getSteps());
	}

	public AbstractComponentConfig getPartForPath(List<String> steps) {

		AbstractComponentConfig found = rootComponent.getPartForPath(steps, 0);
		if (found != null) {
			return found;
		}

		return null;
	}

	/**
	 * Starts at the part the path names and walks up through parents, returning the first edit
	 * section found, which may be the part itself. Returns null if the path resolves to nothing or
	 * the chain ends without a section.
	 */
	public EditSectionConfig getClosestSectionForPath(String path) {

		List<String> steps = StringUtils.splitByComma(path);
		AbstractComponentConfig found = rootComponent.getPartForPath(steps, 0);

		// Caps the walk at 50 levels so a parent cycle cannot loop forever; reaching the cap logs
		// a warning and returns null.
		int counter = 50;
		while (counter > 0) {
			if (found instanceof EditSectionConfig) {
				return (EditSectionConfig) found;
			} else if (found == null) {
				return null;
			}

			found = found.getParent();

			counter--;
		}

		Log.warning("Error finding section", path);
		return null;
	}

	public List<AbstractComponentConfig> getParts() {
		return rootComponent.getComponents();
	}

	public ContainerComponentConfig getComponentsInContainer() {
		// Returns a new container given the root's top-level children; the root itself is left as
		// it is.
		return (ContainerComponentConfig) new ContainerComponentConfig().addComponents(rootComponent.getComponents());
	}

	/**
	 *
	 * @return field configurations, may contain config instances of same type
	 */
	public List<FieldConfig> getFieldConfigsRecursive() {

		List<FieldConfig> result = new ArrayList<>();
		return getFieldConfigsRecursive(rootComponent.getComponents(), result);
	}

	/**
	 * Depth-first: each field is added before the fields below it, in child order.
	 */
	private List<FieldConfig> getFieldConfigsRecursive(List<AbstractComponentConfig> components,
			List<FieldConfig> fields) {

		for (AbstractComponentConfig component : components) {
			if (component instanceof FieldConfig) {
				fields.add((FieldConfig) component);
			}
			if (component instanceof AbstractComponentConfig) {
				getFieldConfigsRecursive(((AbstractComponentConfig) component).getComponents(), fields);
			}
		}

		return fields;
	}

	public boolean hasFormContent() {
		return !this.rootComponent.getComponents().isEmpty();
	}

	/**
	 * Index among the root's children, as computed by AbstractComponentConfig.getIndexOf.
	 */
	public int getIndexInParent(AbstractComponentConfig component) {
		return AbstractComponentConfig.getIndexOf(rootComponent, component);
	}
}
