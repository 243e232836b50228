/*
 * Orders annotations by type rank, then by the position of their color in
 * ColorConstants.colorOrder, then by icon, highlighting and label. The shared INSTANCE is what
 * ItemAnnotations.applyOrder uses to sort its list.
 */
package com.ralrebex.common.annotation;

import com.ralrebex.common.helper.ColorConstants;
import com.ralrebex.common.misc.CompareUtil;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Comparator for item annotations that orders by type, then by color order and further attributes
 */
public class ItemAnnotationComparator implements Comparator<ItemAnnotation> {


    public static final ItemAnnotationComparator INSTANCE = new ItemAnnotationComparator();

    /**
     * @see Comparator#compare(Object, Object)
     */
    @Override
    public int compare(ItemAnnotation o1, ItemAnnotation o2) {

        int type1 = TYPE2INDEX.get(o1.getAnnotationType());
        int type2 = TYPE2INDEX.get(o2.getAnnotationType());

        // Ranks run from 1 to 4, so the subtraction cannot overflow. COLOR against LABEL gives 1 -
        // 4 = -3, so the color sorts first.
        int result = type1 - type2;

        if (result != 0) {

            return result;
        }

        // compare
        Integer pos1 = 0;
        // Annotations without a color keep position 0. A color missing from colorOrder gives null,
        // which is left to compareNullSafe to order.
        Integer pos2 = 0;

        String color1 = o1.getColor();
        String color2 = o2.getColor();

        if (color1 != null) {

            pos1 = ColorConstants.colorOrder.get(color1);
        }

        if (color2 != null) {

            pos2 = ColorConstants.colorOrder.get(color2);
        }

        result = CompareUtil.compareNullSafe(pos1, pos2);

        if (result != 0) {

            return result;
        }

        // all other attributes:
        result = CompareUtil.compareNullSafe(o1.getIcon(), o2.getIcon());

        if (result != 0) {

            return result;
        }

        result = CompareUtil.compareNullSafe(o1.getHighlighting(), o2.getHighlighting());

        if (result != 0) {

            return result;
        }

        result = CompareUtil.compareNullSafe(o1.getLabel(), o2.getLabel());

        if (result != 0) {

            return result;
        }

        return 0;
    }

    /**
     * Holds a rank for each of the four types. compare unboxes the lookup, so every type must be
     * present here.
     */
    private static Map<ItemAnnotation.AnnotationType, Integer> TYPE2INDEX = new HashMap<ItemAnnotation.AnnotationType, Integer>();

    static {

        TYPE2INDEX.put(ItemAnnotation.AnnotationType.COLOR, 1);
        TYPE2INDEX.put(ItemAnnotation.AnnotationType.ICON, 2);
        TYPE2INDEX.put(ItemAnnotation.AnnotationType.COMMENT, 3);
        TYPE2INDEX.put(ItemAnnotation.AnnotationType.LABEL, 4);
    }
}
