/*
 * Small collection helpers: converting between string lists and pairs, joining numbers into text,
 * copying stacks and replacing values. Each builds and returns a new collection or string and
 * leaves its input unchanged.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Stack;

public class CollectionUtils implements IUtil {

	/**
	 * Keeps only the first half of each pair. Since `fromList` builds pairs with both halves
	 * equal, `toList(fromList(x))` yields x's elements again.
	 */
	public static List<String> toList(List<Pair<String, String>> selectList) {
		List<String> result = new ArrayList<String>();
		for (Pair<String, String> entry : selectList) {
			result.add(entry.getFirst());
		}
		return result;
	}

	public static List<Pair<String, String>> fromList(List<String> input) {
		List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
		for (String oneString : input) {
			result.add(new Pair<String, String>(oneString, oneString));
		}
		return result;
	}

	/**
	 * Puts a separator before every element except the first; for example [1, 2, 3] gives "1,2,3",
	 * and an empty collection gives "". A null element is appended as "null".
	 */
	public static String joinWithComma(Collection<Long> uids) {
		StringBuilder builder = new StringBuilder();
		int index = 0;
		for (Long oneUid : uids) {
			if (index != 0) {
				builder.append(",");
			}
			builder.append(oneUid);
			index++;
		}
		return builder.toString();
	}

	/**
	 * Same scheme as `joinWithComma` but separated by newlines, so [1, 2] gives "1\n2".
	 */
	public static String joinLine(Collection<Long> uids) {
		StringBuilder builder = new StringBuilder();
		int index = 0;
		for (Long oneUid : uids) {
			if (index != 0) {
				builder.append("\n");
			}
			builder.append(oneUid);
			index++;
		}
		return builder.toString();
	}

	/**
	 * @param old
	 * @return stack of same size and same elements
	 */
	public static <T> Stack<T> copyStack(Stack<T> old) {
		Stack<T> newStack = new Stack<T>();
		// Because `Stack` is a `Vector`, `addAll` appends in index order, so the bottom and top
		// stay the same. The elements themselves are shared, not copied.
		newStack.addAll(old);
		return newStack;
	}

	/**
	 * Replaces every occurrence of such value
	 * 
	 * @param collection
	 * @param valueToReplace
	 * @param newValueToStore
	 * @return
	 */
	public static List<String> replaceInCollection(Collection<String> collection, String valueToReplace,
			String newValueToStore) {
		// The result keeps the input's iteration order and size. Each element matching
		// `valueToReplace` according to `EqualsUtil.isEqual` becomes `newValueToStore`.
		List<String> result = new ArrayList<String>();
		for (String value : collection) {
			if (EqualsUtil.isEqual(value, valueToReplace)) {
				result.add(newValueToStore);
			} else {
				result.add(value);
			}
		}
		return result;
	}

}
