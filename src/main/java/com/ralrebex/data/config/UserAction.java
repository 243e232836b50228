package com.ralrebex.data.config;

import com.ralrebex.common.misc.CompareUtil;
import com.ralrebex.common.misc.StringUtils;

import java.util.Comparator;
import java.util.List;

/**
 * An action that a user can perform
 *
 */
public class UserAction {

	/**
	 * comparator to sort user actions
	 */
	public static final UserActionComparator USER_ACTION_COMPARATOR = new UserActionComparator();

	/**
	 * Values used in the showIn and showIcon lists.
	 */
	public static final String SHOW_IN_CONTEXTMENU = "context_menu";
	public static final String SHOW_IN_DETAILS = "details";

	/** modify a single field */
	private static final String MODE_EDIT_FIELD = "edit_field";

	/** set specified value */
	private static final String MODE_SET_VALUE = "set_value";

	/** execute a script */
	public static final String MODE_EXECUTE_SCRIPT = "execute_script";
	
	/** add a field for input at form creation */
	public static final String MODE_FORM_ADD_SCRIPT = "form_add_script";
	
	/** execute a form script */
	public static final String MODE_FORM_EXECUTE_SCRIPT = "form_execute_script";

	private Long id;
	private String fortype;
	private String forattribute;
	private String itemAction;
	private String label;
	private String preselection;

	private String scriptJs;
	private String scriptGroovy;

	private List<String> showIn;
	private String icon;
	private List<String> showIcon;
	private Double order;

	/**
	 * showIn and showIcon remain null until setConfig is called.
	 */
	public UserAction(Long id, String fortype, String forattribute, String itemAction, String label,
			String preselection) {
		super();
		this.id = id;
		this.fortype = fortype;
		this.forattribute = forattribute;
		this.itemAction = itemAction;
		this.label = label;
		this.preselection = preselection;
	}

	/**
	 * @param showIn
	 * @param icon
	 * @param showIcon
	 * @param order
	 */
	public void setConfig(String showIn, String icon, String showIcon, Double order) {
		// showIn and showIcon are parsed from comma lists here. Before this call,
		// showInContextmenu, showInDetails and the icon checks throw on the null list.
		this.showIn = StringUtils.splitByComma(showIn);
		this.icon = icon;
		this.showIcon = StringUtils.splitByComma(showIcon);
		// order may be null. The comparator treats null as 0.0.
		this.order = order;
	}

	/**
	 * @param scriptJs
	 * @param scriptGroovy
	 */
	public void setScripts(String scriptJs, String scriptGroovy) {
		this.scriptJs = scriptJs;
		this.scriptGroovy = scriptGroovy;
	}

	/**
	 * @return id
	 */
	public Long getId() {
		return id;
	}

	/**
	 * @return fortype
	 */
	public String getFortype() {
		return fortype;
	}

	/**
	 * @return forattribute
	 */
	public String getForattribute() {
		return forattribute;
	}

	/**
	 * @return itemAction
	 */
	public String getItemAction() {
		return itemAction;
	}

	/**
	 * @return isEditField
	 */
	public boolean isEditField() {
		// Mode checks compare itemAction exactly, and a null itemAction matches no mode.
		return MODE_EDIT_FIELD.equals(itemAction);
	}

	/**
	 * @return isSetValue
	 */
	public boolean isSetValue() {
		return MODE_SET_VALUE.equals(itemAction);
	}

	/**
	 * @return isExecuteScript
	 */
	public boolean isExecuteScript() {
		return MODE_EXECUTE_SCRIPT.equals(itemAction);
	}
	
	/**
	 * @return isFormAddScript
	 */
	public boolean isFormAddScript() {
		return MODE_FORM_ADD_SCRIPT.equals(itemAction);
	}
	
	/**
	 * @return isFormExecuteScript
	 */
	public boolean isFormExecuteScript() {
		return MODE_FORM_EXECUTE_SCRIPT.equals(itemAction);
	}

	/**
	 * @return label
	 */
	public String getLabel() {
		return label;
	}

	/**
	 * @return preselection
	 */
	public String getPreselection() {
		return preselection;
	}

	/**
	 * @return scriptJs
	 */
	public String getScriptJs() {
		return scriptJs;
	}

	/**
	 * @return scriptGroovy
	 */
	public String getScriptGroovy() {
		return scriptGroovy;
	}

	/**
	 * @return showIn list
	 */
	public List<String> getShowIn() {
		return showIn;
	}

	/**
	 * @return showIn configuration as string with list
	 */
	public String getShowInStr() {
		return StringUtils.joinWithComma(showIn);
	}

	public boolean showInContextmenu() {
		return showIn.contains(SHOW_IN_CONTEXTMENU);
	}

	public boolean showInDetails() {
		return showIn.contains(SHOW_IN_DETAILS);
	}

	/**
	 * @return icon
	 */
	public String getIcon() {
		return icon;
	}

	/**
	 * @return showIcon list
	 */
	public List<String> getShowIcon() {
		return showIcon;
	}

	/**
	 * @return is shown as icon in contextmenu
	 */
	public boolean showIconInContextmenu() {
		return showIcon.contains(SHOW_IN_CONTEXTMENU);
	}

	/**
	 * @return is shown as icon in details
	 */
	public boolean showIconInDetails() {
		return showIcon.contains(SHOW_IN_DETAILS);
	}

	/**
	 * @return showIcon as string with comma list
	 */
	public String getShowIconStr() {
		return StringUtils.joinWithComma(showIcon);
	}
	
	/**
	 * @return order
	 */
	public Double getOrder() {
		return order;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("UserAction [");
		builder.append("id=").append(id);
		builder.append("\n fortype=").append(fortype);
		builder.append("\n forattribute=").append(forattribute);
		builder.append("\n itemAction=").append(itemAction);
		builder.append("\n label=").append(label);
		builder.append("\n preselection=").append(preselection);
		builder.append("\n showIn=").append(showIn);
		builder.append("\n icon=").append(icon);
		builder.append("\n showIcon=").append(showIcon);
		builder.append("]");
		return builder.toString();
	}


	/**
	 * Comparator for sorting user actions by order
	 *
	 */
	private static class UserActionComparator implements Comparator<UserAction> {

		/**
		 * Sorts ascending by order.
		 */
		@Override
		public int compare(UserAction item1, UserAction item2) {
			Double order1 = item1.getOrder();
			Double order2 = item2.getOrder();
			// Null orders count as 0.0, so unordered actions sort between negative and positive
			// orders. For example, orders 2, null and -1 sort as -1, null, 2.
			if (order1 == null) {
				order1 = 0.0;
			}
			if (order2 == null) {
				order2 = 0.0;
			}
			return CompareUtil.compareNullSafe(order1, order2);
		}

	}

}
