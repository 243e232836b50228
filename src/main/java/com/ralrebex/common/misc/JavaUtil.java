package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Some java specific utilities
 * 
 */
public class JavaUtil implements IUtil {

	/**
	 * The enum types for java numbers
	 *
	 *
	 */
	public static enum JavaType {
		BYTE,
		SHORT,
		INT,
		DOUBLE,
		LONG;

		public boolean isByte() {
			return this == BYTE;
		}

		public boolean isShort() {
			return this == SHORT;
		}

		public boolean isInt() {
			return this == INT;
		}

		public boolean isDouble() {
			return this == DOUBLE;
		}

		public boolean isLong() {
			return this == LONG;
		}
	}

	/**
	 * Get the java type of an object
	 * 
	 * @param value
	 * @return
	 */
	public static JavaType getJavaType(Object value) {
		// Any other type, such as Float, and a null value both give null.
		if (value instanceof Byte) {
			return JavaType.BYTE;
		}
		if (value instanceof Short) {
			return JavaType.SHORT;
		}
		if (value instanceof Integer) {
			return JavaType.INT;
		}
		if (value instanceof Double) {
			return JavaType.DOUBLE;
		}
		if (value instanceof Long) {
			return JavaType.LONG;
		}
		return null;
	}

	/**
	 * Get the numbers of the java version
	 * 
	 * @param javaVersion
	 * @return
	 */
	public static List<Integer> getJavaVersionNumbers(String javaVersion) {
		// Each dot-separated part adds one number, and a part with "_" adds two. For example,
		// "1.8.0_151" gives [1, 8, 0, 151] and "11.0.2" gives [11, 0, 2]. Unparseable parts become
		// -1.
		List<Integer> result = new ArrayList<>();
		String[] parts = javaVersion.split("\\.");
		for (String part : parts) {
			if (part.contains("_")) {
				String[] withUpdate = part.split("_");
				Integer parsed = IntegerUtil.parseInteger(withUpdate[0], -1);
				result.add(parsed);
				Integer parsed2 = IntegerUtil.parseInteger(withUpdate[1], -1);
				result.add(parsed2);
				continue;
			}

			Integer parsed = IntegerUtil.parseInteger(part, -1);
			result.add(parsed);
		}
		return result;
	}

	/**
	 * Check if java update version 151 or higher
	 * 
	 * @param javaVersion
	 * @return
	 */
	public static boolean isJava8Update151OrHigher(String javaVersion) {
		List<Integer> result = getJavaVersionNumbers(javaVersion);
		Integer first = result.get(0);
		// Majors of 9 and above, such as "11.0.2", pass on the first number alone.
		if (first >= 9) {
			return true;
		}

		// check if this is version 8 from 151 and up
		Integer second = result.get(1);
		// Expects the "1.8.0_NNN" layout, where index 3 is the update. With fewer than four
		// numbers, get(3) throws.
		if (second == 8) {
			Integer update = result.get(3);
			if (update >= 151) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Check if this is a "new" type exception
	 * 
	 * @param exception
	 * @param exceptionClassSimpleName name as the exception would appear in a class compiled with the old java version
	 * @return true if the exception is "new"
	 */
	public static boolean isUnknownException(Exception exception, String exceptionClassSimpleName) {
		if (exception == null) {
			return false;
		}

		Class<? extends Exception> exceptionClass = exception.getClass();
		if (exceptionClass == null) {
			return false;
		}

		// Only the simple name is compared. A class with the same simple name in another package
		// matches, and a subclass does not.
		String className = exceptionClass.getSimpleName();
		return isUnknownException(className, exceptionClassSimpleName);
	}

	/**
	 * Check if this is a "new" type exception
	 * 
	 * @param throwable
	 * @param exceptionClassSimpleName name as the exception would appear in a class compiled with the old java version
	 * @return true if the throwable is "new"
	 */
	public static boolean isUnknownException(Throwable throwable, String exceptionClassSimpleName) {
		if (throwable == null) {
			return false;
		}

		Class<? extends Throwable> throwableClass = throwable.getClass();
		if (throwableClass == null) {
			return false;
		}

		String className = throwableClass.getSimpleName();
		return isUnknownException(className, exceptionClassSimpleName);
	}

	private static boolean isUnknownException(String exceptionFound, String exceptionClassExpected) {
		// Exact, case-sensitive match. A null expected name gives false.
		return exceptionFound.equals(exceptionClassExpected);
	}
}
