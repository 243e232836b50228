/*
 * Holds one menu entry built by MenuCreator and read by TopMenuBase when rendering: its label,
 * selection flags, the Command written as the link target, and a list of child entries. The
 * constructor sets the identity fields, while display attributes such as color, icon, visibility,
 * special type and extra class are filled afterwards through setters. Visibility queries delegate
 * to a NavVisible and answer false while none has been set, and the special type drives
 * isSeparator and isGroupView.
 */
package com.ralrebex.htmlclient.pages.base;

import com.ralrebex.application.command.Command;
import com.ralrebex.configclasses.constants.ConfigConstants;
import com.ralrebex.configclasses.project.module.NavVisible;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu item (extracted for intermediate storing)
 * 
 */
public class NavMenuItem {

	private String label;

	private String itemGroup;

	private boolean selected;

	private boolean isPrimary;

	/**
	 * When true, TopMenuBase adds "subitem-selected" to the rendered class string.
	 */
	private boolean childItemSelected = false;

	/**
	 * Defaults to true, unlike the other flags, so an item built without calling the setter
	 * reports an expand menu.
	 */
	private boolean expandMenuPresent = true;

	private boolean isApplyable = false;

	/**
	 * While this stays null, every isVisibleIn... query returns false.
	 */
	private NavVisible visible = null;

	private Command command;

	/**
	 * getSubitems returns this list itself, so anything a caller adds to the returned list becomes
	 * a child of this item.
	 */
	private List<NavMenuItem> subitems = new ArrayList<NavMenuItem>();

	/**
	 * Null means TopMenuBase appends no extra class for this item.
	 */
	private String extraClassName = null;

	private String itemName = null;

	private String typeName = null;

	private String filterDisplayText;

	private String color;

	private String icon;

	private ConfigConstants.NavigationSpecialType specialType;

	public NavMenuItem(String label, String itemGroup, boolean selected, Command command, String itemName, String typeName,
			String filterDisplayText, boolean isPrimary) {
		super();
		this.label = label;
		this.itemGroup = itemGroup;
		this.selected = selected;
		this.command = command;
		this.itemName = itemName;
		this.typeName = typeName;
		this.filterDisplayText = filterDisplayText;
		this.isPrimary = isPrimary;
	}

	/**
	 * No duplicate check; adding the same item twice makes it appear twice as a child.
	 */
	public void addSubitem(NavMenuItem item) {
		subitems.add(item);
	}

	public String getLabel() {
		return label;
	}

	public String getItemGroup() {
		return itemGroup;
	}

	public boolean isSelected() {
		return selected;
	}

	public Command getCommand() {
		return command;
	}

	public List<NavMenuItem> getSubitems() {
		return subitems;
	}

	public boolean getChildItemSelected() {
		return childItemSelected;
	}

	public void setChildItemSelected(boolean childItemSelected) {
		this.childItemSelected = childItemSelected;
	}

	public String getExtraClassName() {
		return extraClassName;
	}

	public void setExtraClassName(String extraClassName) {
		this.extraClassName = extraClassName;
	}

	public String getItemName() {
		return itemName;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getFilterDisplayText() {
		return filterDisplayText;
	}

	public boolean isExpandMenuPresent() {
		return expandMenuPresent;
	}

	public void setExpandMenuPresent(boolean expandMenuPresent) {
		this.expandMenuPresent = expandMenuPresent;
	}

	public void setIsApplyable(boolean isApplyable) {
		this.isApplyable = isApplyable;
	}

	public boolean getIsApplyable() {
		return isApplyable;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setSpecialType(ConfigConstants.NavigationSpecialType specialType) {
		this.specialType = specialType;
	}

	public ConfigConstants.NavigationSpecialType getSpecialType() {
		return specialType;
	}

	/**
	 * Returns false while specialType is unset, since null never equals SEPARATOR.
	 */
	public boolean isSeparator() {
		return (this.specialType == ConfigConstants.NavigationSpecialType.SEPARATOR);
	}

	public boolean isGroupView() {
		return (this.specialType == ConfigConstants.NavigationSpecialType.GROUP);
	}

	public void setVisible(NavVisible visible) {
		this.visible = visible;
	}

	/**
	 * Null visible means not configured, reported as hidden rather than throwing.
	 */
	public boolean isVisibleInNavigation() {
		if (visible == null) {
			return false;
		}
		return visible.getVisibleInNavigation();
	}

	public boolean isVisibleInNavigationMore() {
		if (visible == null) {
			return false;
		}
		return visible.getVisibleInNavigationMore();
	}

	public boolean isVisibleInSidemenu() {
		if (visible == null) {
			return false;
		}
		return visible.getVisibleInSidemenu();
	}

	public boolean isPrimary() {
		return isPrimary;
	}

	/**
	 * Multi-line dump for logging; subitems are appended through their own toString, so nested
	 * children print in full.
	 */
	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("NavMenuItem [label=");
		builder.append(label);
		builder.append(",\n visible=");
		builder.append(visible);
		builder.append(",\n itemGroup=");
		builder.append(itemGroup);
		builder.append(",\n selected=");
		builder.append(selected);
		builder.append(",\n childItemSelected=");
		builder.append(childItemSelected);
		builder.append(",\n expandMenuPresent=");
		builder.append(expandMenuPresent);
		builder.append(",\n isApplyable=");
		builder.append(isApplyable);
		builder.append(",\n command=");
		builder.append(command);
		builder.append(",\n subitems=");
		builder.append(subitems);
		builder.append(",\n extraClassName=");
		builder.append(extraClassName);
		builder.append(",\n itemName=");
		builder.append(itemName);
		builder.append(",\n typeName=");
		builder.append(typeName);
		builder.append(",\n filterDisplayText=");
		builder.append(filterDisplayText);
		builder.append(",\n color=");
		builder.append(color);
		builder.append(",\n icon=");
		builder.append(icon);
		builder.append(",\n specialType=");
		builder.append(specialType);
		builder.append("]");
		return builder.toString();
	}


}
