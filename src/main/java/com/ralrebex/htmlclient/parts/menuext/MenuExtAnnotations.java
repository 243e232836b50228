/*
 * Builds the annotations panel as a form that posts a SAVE_SETTING command for the
 * "_edit-record-annotations" setting. The form holds a remove-all button, one button per stored
 * annotation of the current type, three hidden fields and an add/change mode switcher. Both kinds
 * of button run the client call applyAnnotationsToRecords. Whether they are enabled comes from a
 * single CmdInfo.isApplyAnnotationsEnabled check on the current command. Annotations are counted
 * per annotation type, and once a type reaches MAX_COUNT_IN_TYPE a placeholder stands in for the
 * rest of that type.
 */
package com.ralrebex.htmlclient.parts.menuext;

import com.ralrebex.application.command.CmdInfo;
import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.interfaces.IHasElement;
import com.ralrebex.common.interfaces.IHtmlContainer;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.misc.MapUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.frontend.application.ContextHandler;
import com.ralrebex.frontend.controls.CmdButton;
import com.ralrebex.htmlclient.controls.HiddenFieldHtml;
import com.ralrebex.htmlclient.controls.button.ButtonHtml;
import com.ralrebex.htmlclient.controls.show.AnnotationsRenderer;
import com.ralrebex.htmlclient.fields.ButtonsSelection;
import com.ralrebex.htmlclient.html.basic.SpaceHtml;
import com.ralrebex.htmlclient.html.forms.FormHtml;
import com.ralrebex.htmlclient.misc.Js;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listing annotations inside the extended menu.
 */
public class MenuExtAnnotations {

    /**
     * Number of annotation buttons shown per annotation type before the "(...)" placeholder.
     */
    private final static int MAX_COUNT_IN_TYPE = 15;

    public static Div getAnnotationOptions(L.Ln ln, ContextHandler contextHandler) {
        Div div = new Div();
        addExisting(div, ln, contextHandler);
        return div;
    }

    private static void addExisting(Div div, L.Ln ln, ContextHandler contextHandler) {
        Command targetCommand = new Command(CommandPath.SAVE_SETTING);
        targetCommand.setData().setting("_edit-record-annotations");
        FormHtml form = new FormHtml("_form_menu_ext_annotations", contextHandler.writeCommand(targetCommand));

        Div span = new Div(L.getColon(ln, "ApplyAnnotationHeading"));
        span.setTitle(L.get(ln, "ApplyAnnotationHeaderTT"));
        form.addElement(span);

        Command command = contextHandler.getCommand();

        // This is computed once and passed to the remove-all button and to every annotation
        // button, so they share one enabled state.
        boolean canApply = CmdInfo.isApplyAnnotationsEnabled(command);

        addRemoveAll(form, ln, contextHandler, canApply);

        ItemAnnotations annotations = contextHandler.getSessionBean().
            getAnnotationsOfType(contextHandler.getCurrentType());
        if (annotations != null) {
            // The order is applied before iterating, so the capped list keeps the first
            // annotations in that order.
            annotations.applyOrder();

            // at most MAX_COUNT_IN_TYPE annotations per type, followed by a placeholder
            Map<ItemAnnotation.AnnotationType, Integer> groupCounter = new HashMap<>();
            for (ItemAnnotation annotation : annotations.getAnnotationsInNewList()) {
                ItemAnnotation.AnnotationType annotationType = annotation.getAnnotationType();
                // The counter is read before the increment, so it holds how many earlier
                // annotations had this type: null for the first, 1 for the second. The 16th
                // annotation of a type sees 15 and gets the placeholder. The 17th and later see 16
                // or more and are dropped without output, so at most 15 buttons and one
                // placeholder appear per type.
                Integer counter = groupCounter.get(annotationType);
                MapUtils.increment(groupCounter, annotationType);
                if (counter != null) {
                    if (counter == MAX_COUNT_IN_TYPE) {
                        addPlaceholder(form, ln);
                        continue;
                    }
                    else if (counter > MAX_COUNT_IN_TYPE) {
                        continue;
                    }
                }

                addAnnotation(form, annotation, contextHandler, canApply);
            }
        }

        // hidden fields
        HiddenFieldHtml fieldSelection = new HiddenFieldHtml("_menu_ext_annotations_row_selection", null);
        HiddenFieldHtml fieldAnnotations = new HiddenFieldHtml("_menu_ext_annotations_to_apply", null);
        HiddenFieldHtml fieldSingleRecord = new HiddenFieldHtml("_menu_ext_annotations_is_single_record", null);
        form.addElement(fieldSelection);
        form.addElement(fieldAnnotations);
        form.addElement(fieldSingleRecord);

        Div spanOptions = new Div(L.getColon(ln, "AnnotationOptionsHeading"));
        // The spacer clears the left floats of the placeholder and the remove-all button, so the
        // options heading starts on its own line.
        form.addElement(new SpaceHtml(8).setExtraStyle("clear: both;"));
        form.addElement(spanOptions);

        addApplyMode(form, ln, contextHandler);

        div.addElement(form);
    }

    /**
     * The placeholder floats left like the buttons beside it, and its tooltip explains that more
     * annotations of this type exist.
     */
    private static void addPlaceholder(FormHtml form, L.Ln ln) {
        Span span = new Span("(...)");
        span.setStyle("float: left; padding-top: 0.5em; padding-bottom: 0px;");
        span.setTitle(L.get(ln, "HasMoreAnnotationsOfTypeT"));
        form.addElement(span);
    }

    private static void addApplyMode(FormHtml form, L.Ln ln, ContextHandler contextHandler) {
        Div container = new Div();
        container.setStyle("clear: both; padding-top: 3px;");

        List<Pair<String, String>> values = new ArrayList<>();
        values.add(Pair.get("add", L.get(ln, "AnnotationModeAdd")));
        values.add(Pair.get("change", L.get(ln, "AnnotationModeChange")));

        // A missing or non-value session entry falls back to "add". On a change, the script stores
        // the clicked element's itemvalue under the same session key, so the next render
        // preselects it.
        String selection = contextHandler.getSessionValue("_apply_annotations_mode");
        if (StringUtils.isNotAValue(selection)) {
            selection = "add";
        }

        ButtonsSelection applyMode = new ButtonsSelection(values, selection, "_apply_annotation_mode", "switcher");
        // Button titles are added in the same order as the values list: add first, then change.
        applyMode.addButtonTitle(L.get(ln, "AnnotationModeAddTT"));
        applyMode.addButtonTitle(L.get(ln, "AnnotationModeChangeTT"));
        applyMode.setFixedSize(true);
        applyMode.setOnSelectionChangedJs(
            Js.getCall(
                "setSessionValue",
                "_apply_annotations_mode",
                Js.JsString.get(Js.JsString.JQ_THIS + ".attr('itemvalue')")
            )
        );

        container.addElement(applyMode);

        form.addElement(container);
    }

    private static void addRemoveAll(FormHtml form, L.Ln ln, ContextHandler contextHandler, boolean canApply) {
        Command command = contextHandler.getCommand();

        // The call gets the clicked element and whether the current command shows a single record.
        String applyJs = Js.getCall(
            "applyAnnotationsToRecords",
            Js.JsString.JQ_THIS,
            CmdInfo.isShowRecord(command)
        );

        CmdButton button = new CmdButton(
            null,
            L.get(ln, "RemoveAllAnnotationsH"),
            null,
            "resources/img/common/delete-black-smaller.svg",
            (String)null
        );
        button.setStyle("float: left;padding-top: 3px; padding-bottom: 3px;");
        button.setIsBorderless();
        button.setJavascript(applyJs);
        // When applying is not allowed, the button is still added but disabled.
        if (!canApply) {
            button.setEnabled(false);
        }
        form.addElement(button);
    }

    private static void addAnnotation(IHtmlContainer parent, ItemAnnotation annotation,
            ContextHandler contextHandler, boolean canApply) {
        Command command = contextHandler.getCommand();
        String applyJs = Js.getCall(
            "applyAnnotationsToRecords",
            Js.JsString.JQ_THIS,
            CmdInfo.isShowRecord(command)
        );

        ButtonHtml button = new ButtonHtml(null);
        button.setTypeButton();
        button.setClass(StringUtils.joinSpace("annotation-button"));
        // The annotation's JSON goes into the config attribute; every annotation button shares the
        // same onclick call, so this attribute is all that tells them apart.
        button.getExtraAttribute().add("config", annotation.getJson());
        button.getExtraAttribute().setOnClick(applyJs);
        if (!canApply) {
            button.setDisabled();
        }
        // The comment becomes the tooltip only for annotation types that report having one.
        if (annotation.isTypeWithTooltip()) {
            button.setTitle(annotation.getComment());
        }

        IHasElement rendered = AnnotationsRenderer.renderAnnotation(annotation, -1L);
        button.setContent(rendered);
        parent.addElement(button);
    }
}
