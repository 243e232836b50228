/*
 * Holds a String and an Integer that can be serialized and changed in place through setters.
 * hashCode comes from a Pair built from the same two values, matching equals, which also accepts a
 * Pair.
 */
package com.ralrebex.common.misc;

import java.io.Serializable;

/**
 * Serializable pair of a name and an index (a step of PathSteps). Equal to a PairPlain or Pair
 * with the same values.
 */
public class PairPlain implements Serializable {

	private static final long serialVersionUID = 1L;

	private String first;

	/**
	 * The no-argument constructor leaves this null, so getSecond can return null even though the
	 * other constructor and the setter take an int.
	 */
	private Integer second;

	public PairPlain() {
		// nothing
	}

	public PairPlain(String first, int second) {
		this.first = first;
		this.second = second;
	}

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public Integer getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}

	@Override
	public int hashCode() {
		return new Pair<String, Integer>(first, second).hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof PairPlain) {
			PairPlain other = (PairPlain) obj;
			return EqualsUtil.equalsNullSafe(first, other.first) && EqualsUtil.equalsNullSafe(second, other.second);
		}
		if (obj instanceof Pair) {
			Pair<?, ?> other = (Pair<?, ?>) obj;
			return EqualsUtil.equalsNullSafe(first, other.getFirst()) && EqualsUtil.equalsNullSafe(second, other.getSecond());
		}
		return false;
	}

	@Override
	public String toString() {
		// For example, first "item" with second 2 prints "item: 2".
		return first + ": " + second;
	}
}
