/*
 * Holds one display annotation for an item: a color, comment, icon or label, with only the fields
 * for its type filled in. The static factories set the fields for each type, and
 * ItemAnnotations.getAnnotations builds annotations from tag records and attaches the source
 * record ID. Equality, hashing and JSON output cover the type and the content fields, while the
 * record ID and the CSS class are reachable only through their getters.
 */
package com.ralrebex.common.annotation;

import com.ralrebex.common.data.RecordId;

import org.json.JSONObject;

/**
 * A annotation to an item
 */
public class ItemAnnotation {


    /**
     * The order of these constants does not decide sorting; ItemAnnotationComparator uses its own
     * rank map.
     */
    public enum AnnotationType { COLOR, COMMENT, ICON, LABEL };

    private AnnotationType annotationType;

    private String color;
    /**
     * Set only by color(String), as the CSS prefix followed by the color name.
     */
    private String colorCss;
    private String icon;
    /**
     * Holds the comment text for COMMENT annotations and the tooltip detail for ICON annotations.
     */
    private String comment;
    private String label;
    private String highlighting;

    // optional record ID
    private RecordId recordId;



    public ItemAnnotation(AnnotationType annotationType) {

        this.annotationType = annotationType;
    }

    public String getColor() {
        return color;
    }

    public String getColorCss() {
        return colorCss;
    }

    public String getComment() {
        return comment;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getHighlighting() {
        return highlighting;
    }


    /**
     * @return TRUE if the type of this annotation is the given
     */
    public boolean isType(AnnotationType type) {

        return annotationType == type;
    }

    /**
     * @return TRUE if given type can be accompanied by a tooltip (e.g. the comment)
     */
    public boolean isTypeWithTooltip() {

        // COMMENT and ICON are the only types whose comment field is filled, so only they have
        // text to show as a tooltip.
        return (annotationType == AnnotationType.COMMENT || annotationType == AnnotationType.ICON);
    }

    public AnnotationType getAnnotationType() {

        return annotationType;
    }


    public void setRecordId(RecordId recordId) {
        this.recordId = recordId;
    }

    public RecordId getRecordId() {
        return recordId;
    }


    /**
     * org.json leaves out keys whose value is null, so a color annotation yields just type and
     * color. The output is indented by two spaces and omits colorCss and the record ID.
     */
    public String getJson() {

        JSONObject obj = new JSONObject();

        // The type is written under its configuration name; for example, COLOR becomes tag.
        obj.put("type", ItemAnnotationUtil.getAnnotationTypeString(annotationType));

        obj.put("color", color);
        obj.put("icon", icon);
        obj.put("comment", comment);

        obj.put("label", label);
        obj.put("highlighting", highlighting);

        return obj.toString(2);
    }

    public static ItemAnnotation color(String color) {

        ItemAnnotation annotation = new ItemAnnotation(AnnotationType.COLOR);
        annotation.color = color;
        // For example, the color red gives the CSS class row-color-red.
        annotation.colorCss = ItemAnnotationUtil.COLOR_CSS_PREFIX + color;

        return annotation;
    }

    public static ItemAnnotation comment(String comment) {

        ItemAnnotation annotation = new ItemAnnotation(AnnotationType.COMMENT);
        annotation.comment = comment;

        return annotation;
    }

    public static ItemAnnotation icon(String icon, String comment) {

        ItemAnnotation annotation = new ItemAnnotation(AnnotationType.ICON);
        annotation.icon = icon;
        annotation.comment = comment;

        return annotation;
    }

    public static ItemAnnotation label(String label, String highlighting) {

        ItemAnnotation annotation = new ItemAnnotation(AnnotationType.LABEL);
        annotation.label = label;
        annotation.highlighting = highlighting;

        return annotation;
    }

    /**
     * Generic factory that puts content into the field for the given type. details is read only
     * for ICON, and highlighting only for LABEL. Unlike color(String), it leaves colorCss unset.
     */
    public static ItemAnnotation get(AnnotationType annotationType, String content, String details,
        String highlighting) {

        ItemAnnotation annotation = new ItemAnnotation(annotationType);

        if (annotationType == AnnotationType.COLOR) {

            annotation.color = content;
        }

        if (annotationType == AnnotationType.ICON) {

            annotation.icon = content;
            annotation.comment = details;
        }

        if (annotationType == AnnotationType.LABEL) {

            annotation.label = content;
            annotation.highlighting = highlighting;
        }

        if (annotationType == AnnotationType.COMMENT) {

            annotation.comment = content;
        }

        return annotation;
    }


    /**
     * Mixes the type and the five content fields with the usual multiplier 31, counting null as 0.
     * recordId and colorCss are left out, to match equals.
     */
    @Override
    public int hashCode() {

        final int prime = 31;

        int result = 1;

        result = prime * result + ((annotationType == null) ? 0 : annotationType.hashCode());
        result = prime * result + ((color == null) ? 0 : color.hashCode());
        result = prime * result + ((comment == null) ? 0 : comment.hashCode());
        result = prime * result + ((highlighting == null) ? 0 : highlighting.hashCode());
        result = prime * result + ((icon == null) ? 0 : icon.hashCode());
        result = prime * result + ((label == null) ? 0 : label.hashCode());

        return result;
    }

    /**
     * Two annotations are equal when their exact class, type and five content strings match, with
     * null matching only null. The record ID and CSS class are ignored, so equal tags from
     * different records count as one.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }

        if (obj == null) {

            return false;
        }

        if (getClass() != obj.getClass()) {

            return false;
        }

        ItemAnnotation other = (ItemAnnotation) obj;

        if (annotationType != other.annotationType) {

            return false;
        }

        if (color == null) {

            if (other.color != null) {

                return false;
            }
        }
        else if (!color.equals(other.color)) {

            return false;
        }

        if (comment == null) {

            if (other.comment != null) {

                return false;
            }
        }
        else if (!comment.equals(other.comment)) {

            return false;
        }

        if (highlighting == null) {

            if (other.highlighting != null) {

                return false;
            }
        }
        else if (!highlighting.equals(other.highlighting)) {

            return false;
        }

        if (icon == null) {

            if (other.icon != null) {

                return false;
            }
        }
        else if (!icon.equals(other.icon)) {

            return false;
        }

        if (label == null) {

            if (other.label != null) {

                return false;
            }
        }
        else if (!label.equals(other.label)) {

            return false;
        }

        return true;
    }

    @Override
    public String toString() {

        // Puts each field on its own line, including colorCss, which getJson omits.
        StringBuilder builder = new StringBuilder();

        builder.append("ItemAnnotation [annotationType=");
        builder.append(annotationType);
        builder.append("\ncolor=");
        builder.append(color);
        builder.append("\ncolorCss=");
        builder.append(colorCss);
        builder.append("\nicon=");
        builder.append(icon);
        builder.append("\ncomment=");
        builder.append(comment);
        builder.append("\nlabel=");
        builder.append(label);
        builder.append("\nhighlighting=");
        builder.append(highlighting);
        builder.append("]");

        return builder.toString();
    }
}
