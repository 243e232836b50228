/*
 * Keeps an ordered list of annotations for one item and answers lookups for the first annotation
 * of each type. The static getAnnotations turns tag records into annotations according to their
 * settingtype column, and applyOrder sorts the list with ItemAnnotationComparator. addAllUnique
 * merges another collection into this one, skipping duplicates.
 */
package com.ralrebex.common.annotation;

import com.ralrebex.common.annotation.ItemAnnotation.AnnotationType;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.ListUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collection of item annotations
 */
public class ItemAnnotations {


    /**
     * To deactivate a color
     */
    public static final String TAG_COLOR_NONE = "none";


    // ---------------------------------------------------------------------------------------


    private List<ItemAnnotation> annotations = new ArrayList<ItemAnnotation>(5);

    public void add(ItemAnnotation annotation) {

        annotations.add(annotation);
    }

    /**
     * Offers each annotation of the given collection, in that collection's order, to
     * ListUtils.addObjectIfNotExisting against this list.
     */
    public void addAllUnique(ItemAnnotations annotations) {

        for (ItemAnnotation newAnnotation : annotations.getAnnotations()) {

            ListUtils.addObjectIfNotExisting(this.annotations, newAnnotation);
        }
    }

    /**
     * Returns this so calls can be chained. The elements are appended without any duplicate check.
     */
    public ItemAnnotations addAll(List<ItemAnnotation> list) {

        annotations.addAll(list);
        return this;
    }

    /**
     * Returns the live backing list, so changes made by the caller alter this collection.
     * getAnnotationsInNewList instead returns a separate list holding the same annotation objects.
     */
    public List<ItemAnnotation> getAnnotations() {

        return annotations;
    }

    public List<ItemAnnotation> getAnnotationsInNewList() {

        List<ItemAnnotation> result = new ArrayList<ItemAnnotation>();

        result.addAll(annotations);

        return result;
    }

    public boolean isEmpty() {

        return annotations.isEmpty();
    }

    /**
     * Order list of annotations using the annotation comparator
     */
    public void applyOrder() {

        // sort
        Collections.sort(annotations, ItemAnnotationComparator.INSTANCE);
    }


    /**
     * @return the first annotation that is the color
     */
    public ItemAnnotation getColor() {

        return getAnnotation(AnnotationType.COLOR);
    }

    /**
     * @return the first annotation that is the comment
     */
    public ItemAnnotation getComment() {

        return getAnnotation(AnnotationType.COMMENT);
    }

    /**
     * @return the first annotation that is the icon
     */
    public ItemAnnotation getIcon() {

        return getAnnotation(AnnotationType.ICON);
    }

    /**
     * @return the first annotation that is the label
     */
    public ItemAnnotation getLabel() {

        return getAnnotation(AnnotationType.LABEL);
    }

    /**
     * Scans the list and returns the first match in list order, or null if there is none. After
     * applyOrder, that is the first match in comparator order.
     */
    private ItemAnnotation getAnnotation(AnnotationType type) {

        if (annotations == null) {

            return null;
        }

        for (ItemAnnotation annotation : annotations) {

            if (annotation.isType(type)) {

                return annotation;
            }
        }

        return null;
    }

    /**
     * Factory method. Get the list of annotations for an item, from the data records of tags
     *
     * @param tagRecords
     * @return annotation collection
     */
    public static ItemAnnotations getAnnotations(List<Record> tagRecords) {

        // A null record list gives null rather than an empty collection, so callers must check for
        // null.
        if (tagRecords == null) {

            return null;
        }

        ItemAnnotations result = new ItemAnnotations();


        for (Record tag : tagRecords) {

            String settingType = tag.getStringValue("settingtype");
            String tagName = tag.getStringValue("tag");
            String tagDetails = tag.getStringValue("details");

            ItemAnnotation created = null;

            if (ItemAnnotationUtil.TYPE_COLOR_IN_CONFIG.equals(settingType)) {

                String color = tagName;

                // The value none switches the color off, so no COLOR annotation is created for
                // that record.
                if (ItemAnnotations.TAG_COLOR_NONE.equals(tagName)) {

                    color = null;
                }

                if (color != null) {

                    created = ItemAnnotation.color(color);
                }
            }
            else if (ItemAnnotationUtil.TYPE_HINT_IN_CONFIG.equals(settingType)) {

                created = ItemAnnotation.comment(tagName);
            }
            else if (ItemAnnotationUtil.TYPE_ICON_IN_CONFIG.equals(settingType)) {

                created = ItemAnnotation.icon(tagName, tagDetails);
            }
            else if (ItemAnnotationUtil.TYPE_LABEL_IN_CONFIG.equals(settingType)) {

                // For labels, the details column is passed as the highlighting, not as a comment.
                created = ItemAnnotation.label(tagName, tagDetails);
            }

            // include record ref
            if (created != null) {

                // Records with an unknown settingtype, or with a none color, reach this point with
                // created still null and are skipped.
                created.setRecordId(tag.getRecordId());

                result.add(created);
            }
        }

        // An empty result is also reported as null; for example, two records that both have color
        // none give null, not an empty collection.
        if (result.isEmpty()) {

            return null;
        }

        return result;
    }

    @Override
    public String toString() {

        StringBuilder builder = new StringBuilder();

        builder.append("ItemAnnotations [");

        // Separates annotations with a line holding --, with none before the first.
        boolean first = true;

        for (ItemAnnotation annotation : annotations) {

            if (first) {

                first = false;
            }
            else {

                builder.append("\n--\n");
            }

            builder.append(annotation);
        }

        builder.append("]");

        return builder.toString();
    }
}
