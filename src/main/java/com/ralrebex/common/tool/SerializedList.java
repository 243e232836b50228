package com.ralrebex.common.tool;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable wrapper of a list, as read results are passed on.
 *
 * @param <T> Type of the entries
 */
public class SerializedList<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<T> list;

	public SerializedList() {
		this.list = new ArrayList<>();
	}

	public SerializedList(List<T> list) {
		this.list = list;
	}

	/**
	 * The wrapped list itself (changes go into this object).
	 */
	public List<T> getList() {
		return list;
	}

	/**
	 * @return the first entry or null if empty
	 */
	public T getFirst() {
		return list.isEmpty() ? null : list.get(0);
	}

	public int getSize() {
		return list.size();
	}

	public boolean isEmpty() {
		return list.isEmpty();
	}
}
