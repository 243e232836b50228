package com.ralrebex.manage.util;

/**
 * Pair of two values of different type.
 */
public class Pair<T, S> {

	public T firstvalue;

	public S secondvalue;

	public Pair() {

	}

	public Pair(T firstAndSecond) {
		this.firstvalue = firstAndSecond;
		this.secondvalue = (S)firstAndSecond;
	}

	public Pair(T first, S second) {
		this.firstvalue = first;
		this.secondvalue = second;
	}

	public T getFirst() {
		return firstvalue;
	}

	public void setFirst(T first) {
		this.firstvalue = first;
	}

	public S getSecond() {
		return secondvalue;
	}

	public void setSecond(S second) {
		this.secondvalue = second;
	}

	@Override
	public String toString() {
		return firstvalue + ": " + secondvalue;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((firstvalue == null) ? 0 : firstvalue.hashCode());
		result = prime * result + ((secondvalue == null) ? 0 : secondvalue.hashCode());
		return result;
	}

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
		Pair other = (Pair)obj;
		if (firstvalue == null) {
			if (other.firstvalue != null) {
				return false;
			}
		}
		else if (!firstvalue.equals(other.firstvalue)) {
			return false;
		}
		if (secondvalue == null) {
			if (other.secondvalue != null) {
				return false;
			}
		}
		else if (!secondvalue.equals(other.secondvalue)) {
			return false;
		}
		return true;
	}

	/**
	 * Create a pair from two string values.
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public static Pair<String, String> get(String first, String second) {
		Pair<String, String> newPair = new Pair<String, String>();
		newPair.firstvalue = first;
		newPair.secondvalue = second;
		return newPair;
	}

	/**
	 * Create a pair from a string and an integer.
	 * 
	 * @param first
	 * @param second
	 * @return
	 */
	public static Pair<String, Integer> get(String first, Integer second) {
		Pair<String, Integer> newPair = new Pair<String, Integer>();
		newPair.firstvalue = first;
		newPair.secondvalue = second;
		return newPair;
	}

	public static Pair<Integer, String> get(Integer first, String second) {
		Pair<Integer, String> newPair = new Pair<Integer, String>();
		newPair.firstvalue = first;
		newPair.secondvalue = second;
		return newPair;
	}

	/**
	 * Create a pair for two object values of different types.
	 */
	public static <T, S> Pair<T, S> get(T first, S second) {
		Pair<T, S> newPair = new Pair<T, S>();
		newPair.firstvalue = first;
		newPair.secondvalue = second;
		return newPair;
	}

	/**
	 * Split the given string based on the delimiter into two string elements and create a pair from that.
	 * If splitting fails, the result might be a ArrayIndexOutOfBoundsException.
	 * 
	 * @param full
	 * @param separator
	 * @return
	 */
	public static Pair<String, String> createStringSplitted(String full, String separator) {
		Pair<String, String> newPair = new Pair<String, String>();
		if (full == null) {
			return null;
		}
		String[] splitted = full.split(separator);
		newPair.firstvalue = splitted[0];
		newPair.secondvalue = splitted[1];
		return newPair;
	}
}
