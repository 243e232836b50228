/*
 * Converts the elements of an Object array to strings. evaluate skips null elements and splits
 * each remaining one at its first ### into a key and value pair. evaluateStringList keeps each
 * element's toString text in order.
 */
package com.ralrebex.htmlclient.operations;

import com.ralrebex.common.misc.Pair;

import java.util.ArrayList;
import java.util.List;

public class EvaluateJavascript {

    public static List<Pair<String, String>> evaluate(Object[] arr) {
        List<Pair<String, String>> result = new ArrayList<>();

        for (Object object : arr) {
            if (object == null) {
                continue;
            }
            String str = object.toString();

            // Only the first marker splits: "a###b###c" gives (a, b###c), and "a" with no marker
            // gives (a, null).
            int index = str.indexOf("###");
            if (index == -1) {
                result.add(new Pair<>(str, null));
            } else {
                result.add(new Pair<>(str.substring(0, index), str.substring(index + "###".length())));
            }
        }

        return result;
    }

    public static List<String> evaluateStringList(Object[] arr) {
        List<String> list = new ArrayList<>();

        for (Object object : arr) {
            String str = object.toString();
            list.add(str);
        }

        return list;
    }

}
