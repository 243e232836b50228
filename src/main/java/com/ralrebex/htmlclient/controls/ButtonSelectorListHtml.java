/*
 * Collects title rows and AreaButton entries in insertion order and renders them as one div of
 * stacked rows. Each button row is a horizontal layout holding either a clickable button or a
 * plain label, an optional edit button and an optional information icon. The flags clickable,
 * editButton and compact are read only when getElement runs, so they can be set before or after
 * entries are added.
 */
package com.ralrebex.htmlclient.controls;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandWriterSimple;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.XElement;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.common.misc.UrlUtils;
import com.ralrebex.htmlclient.controls.button.AreaButton;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.button.InformationIcon;
import com.ralrebex.htmlclient.html.basic.ImgHtml;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.js.JsUtil;
import com.ralrebex.htmlclient.html.layout.HorzDivsLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists of buttons vertically to pick one
 */
public class ButtonSelectorListHtml implements IHasElement {

    private static final String CSS_CLASS = "button_selector";
    private static final String CSS_CLASS_COMPACT = "button_selector_compact";
    private static final String CSS_BUTTON = "button_selector_button";
    private static final String CSS_TITLE = "button_selector_title";
    /**
     * Public, unlike the other class names, so other code can refer to the row class.
     */
    public static final String CSS_ENTRY = "button_selector_entry";
    private static final String CSS_TITLE_AREA = "button_selector_title_area";
    private static final String CSS_EDIT_BUTTON = "button_selector_edit_button";

    /**
     * Appended to the outer div's class list after the base or compact class.
     */
    private String customClassName = null;
    /**
     * When false, rows show the label in a plain div and the button's command is never rendered.
     */
    private boolean clickable = true;
    /**
     * The edit button is drawn only when this is true and the entry also has an edit command.
     */
    private boolean editButton = false;
    private boolean compact = false;

    /**
     * Holds titles and buttons together, and their order here is the order in which they are
     * rendered.
     */
    private List<AreaButton> buttons = new ArrayList<>();

    /**
     * Stored as an AreaButton built from the title alone, and getElement renders it as a heading
     * div instead of a button row.
     */
    public void addTitle(String title) {
        AreaButton title1 = new AreaButton(title);
        buttons.add(title1);
    }

    /**
     * Returns the entry so callers can set further details on it, such as a click message, an edit
     * command or style attributes, before rendering.
     */
    public AreaButton addButton(String label, String icon, Command command, String modifierClass,
            InformationIcon informationIcon) {
        AreaButton button = new AreaButton(label, icon, command);
        button.setModifierClass(modifierClass);
        button.setInformationIcon(informationIcon);
        buttons.add(button);
        return button;
    }

    public boolean isEmpty() {
        return buttons.isEmpty();
    }

    public void setCustomClassName(String customClassName) {
        this.customClassName = customClassName;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public void setEditButton(boolean editButton) {
        this.editButton = editButton;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public XElement getElement() {
        Div div = new Div();
        // The compact flag selects the base class. For example, compact with custom "wide" yields
        // the base "button_selector_compact" joined with "wide".
        div.setClassName(StringUtils.joinSpace((compact ? CSS_CLASS_COMPACT : CSS_CLASS), customClassName));

        for (AreaButton buttonDef : buttons) {
            if (buttonDef.isTitle()) {
                Div title1 = new Div();
                title1.setClassName(CSS_TITLE);
                title1.setText(buttonDef.getLabel());
                div.addElement(title1);

            } else {
                HorzDivsLayout buttonLayout = new HorzDivsLayout();
                buttonLayout.setClassName(CSS_ENTRY);

                String modifierClass = buttonDef.getModifierClass();
                // This replaces the class set just above, so a modifier such as "active" ends up
                // joined to "button_selector_entry" on the row.
                buttonLayout.setClassName(StringUtils.joinSpace(CSS_ENTRY, modifierClass));

                if (clickable) {
                    ButtonHtml button = new ButtonHtml(buttonDef.getLabel());
                    button.setTitle(buttonDef.getTitle());

                    Command command = buttonDef.getCommand();
                    if (command != null) {
                        // A command that carries its own script uses it verbatim, and no click
                        // message or timeout wrapping is added.
                        if (command.hasJavascript()) {
                            button.getExtraAttribute().add("onclick", command.getJavascript());

                        } else {
                            String commandStr = CommandWriterSimple.writeCommand(command);

                            String clickMessage = buttonDef.getClickMessage();
                            String jsBefore = "";
                            // Backslashes are doubled before quotes are escaped. If the order were
                            // reversed, the backslash added before each quote would be doubled
                            // again. For example, It's becomes It\'s inside the single-quoted JS
                            // argument.
                            if (clickMessage != null) {
                                jsBefore = "showDelayedMessageInDialog('"
                                        + clickMessage.replace("\\", "\\\\").replace("'", "\\'") + "');";
                            }

                            // The message call runs first, then the command call wrapped by
                            // JsUtil.wrapInTimout. The trailing "return false;" cancels the
                            // button's default browser action.
                            String js = jsBefore + JsUtil.wrapInTimout(JsUtil.getOnclickJs(commandStr))
                                    + "return false;";
                            button.getExtraAttribute().add("onclick", js);
                        }
                    }

                    // Extra attributes from the entry are added after the onclick set above.
                    button.getExtraAttribute().addAll(buttonDef.getExtraAttributes().getExtraAttributes());
                    button.getStyleAttributes().addClass(CSS_BUTTON);
                    buttonLayout.add(button);

                } else {
                    Div title1 = new Div();
                    title1.setText(buttonDef.getLabel());
                    title1.setClassName(CSS_TITLE_AREA);
                    buttonLayout.add(title1);
                }

                // This reuses the name command for the edit command. Its handler is not wrapped in
                // a timeout and shows no click message.
                Command command = buttonDef.getEditCommand();
                if (editButton && command != null) {
                    ButtonHtml editButtonObj = new ButtonHtml(null);
                    editButtonObj.setClass(CSS_EDIT_BUTTON);
                    ImgHtml icon = new ImgHtml("resources/img/common/edit-black.svg");
                    icon.setSvg16();
                    editButtonObj.setContent(icon);
                    String commandStr = CommandWriterSimple.writeCommand(command);
                    String js = JsUtil.getOnclickJs(commandStr);
                    editButtonObj.getExtraAttribute().add("onclick", js + "return false;");
                    buttonLayout.add(editButtonObj);
                }

                InformationIcon informationIcon = buttonDef.getInformationIcon();
                if (informationIcon != null) {
                    // When a file target is present, the icon is wrapped in a link to that file's
                    // absolute path as built by UrlUtils. Otherwise only the bare icon is added.
                    File parentDir = informationIcon.getFileTarget();

                    ImgHtml icon = new ImgHtml(informationIcon.getIcon());
                    icon.setSvg16();
                    icon.setTitle(informationIcon.getLabel());

                    if (parentDir != null) {
                        String target = UrlUtils.createAbsoluteLinksPath(parentDir.getAbsolutePath());
                        LinkHtml infoLink = new LinkHtml(icon.getElement(), target);
                        buttonLayout.add(infoLink);
                    } else {
                        buttonLayout.add(icon);
                    }
                }

                XElement buttonLayoutElement = buttonLayout.getElement();
                // The entry's own style attributes are applied to the rendered row element, not to
                // the inner button.
                buttonDef.getStyleAttributes().apply(buttonLayoutElement);

                div.addElement(buttonLayoutElement);
            }
        }

        return div;
    }

}
