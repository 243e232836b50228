/*
 * Static helpers that use Java reflection to read and write fields, call methods, load classes and
 * build objects. Field, method and constructor lookups use the getDeclared* methods of the given
 * class, so only members declared directly on that class are found, not inherited ones. Field and
 * method helpers call setAccessible(true) before use, so private members can be reached.
 * getAllFields builds a text dump of one object's fields and recurses into values whose runtime
 * class is in a given set.
 */
package com.ralrebex.common.misc;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

public class ReflectionUtils {

	/**
	 * Pass null as source for a static field; a field declared only on a superclass throws
	 * NoSuchFieldException, so pass the declaring class.
	 */
	public static Object getPrivateFieldValue(Class<?> clazz, String fieldname, Object source)
			throws NoSuchFieldException, SecurityException,
			IllegalArgumentException, IllegalAccessException {
		
		Field field = clazz.getDeclaredField(fieldname);
		field.setAccessible(true);
		return field.get(source);
	}

	/**
	 * The parameter class must match the declared type exactly, e.g. int.class rather than
	 * Integer.class for an int parameter; exceptions thrown by the called method arrive wrapped in
	 * InvocationTargetException.
	 */
	public static Object executePrivateMethod(Class<?> clazz, Object object, String methodName,
			Class<?> parameterClass, Object parameterValue)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		
		Method method = clazz.getDeclaredMethod(methodName, parameterClass);
		method.setAccessible(true);
		return method.invoke(object, parameterValue);
	}

	/**
	 * Two-argument form; the classes and values pair up by position.
	 */
	public static Object executePrivateMethod(Class<?> clazz, Object object, String methodName,
			Class<?> parameterClass1, Class<?> parameterClass2, Object parameterValue1, Object parameterValue2)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		
		Method method = clazz.getDeclaredMethod(methodName, parameterClass1, parameterClass2);
		method.setAccessible(true);
		return method.invoke(object, parameterValue1, parameterValue2);
	}
	
	/**
	 * getDeclaredMethod gives a new copy on each call, so the accessible method is returned for the
	 * caller to invoke.
	 */
	public static Method makeAccessible(Class<?> clazz, String methodName) throws NoSuchMethodException, SecurityException {
		Method method = clazz.getDeclaredMethod(methodName);
		method.setAccessible(true);
		return method;
	}

	/**
	 * For no-argument methods; pass null as object for a static method.
	 */
	public static Object executePrivateMethod(Class<?> clazz, Object object, String methodName)
			throws NoSuchMethodException, SecurityException,
			IllegalAccessException, IllegalArgumentException,
			InvocationTargetException {
		
		Method method = clazz.getDeclaredMethod(methodName);
		method.setAccessible(true);
		return method.invoke(object);
	}

	/**
	 * Class.forName loads and initializes the class through the loader of ReflectionUtils and
	 * throws ClassNotFoundException when the name is unknown.
	 */
	public static Class<?> getClassFromFullName(String name) throws Exception {
		return Class.forName(name);
	}

	/**
	 * No setAccessible call here, so the constructor must be accessible from this class or
	 * newInstance throws IllegalAccessException; both arrays must follow the constructor's
	 * parameter order.
	 */
	public static Object createObject(Class<?> clazz, Class<?>[] parameterClasses,
			Object[] parameterValues) 
			throws Exception {

		Constructor<?> constructor = clazz.getDeclaredConstructor(parameterClasses);
		return constructor.newInstance(parameterValues);
	}

	/**
	 * Setting a static final field this way still throws IllegalAccessException.
	 */
	public static void setPrivateFieldValue(Class<?> clazz, String fieldname, Object source, Object value)
			throws NoSuchFieldException, SecurityException,
			IllegalArgumentException, IllegalAccessException {
		
		Field field = clazz.getDeclaredField(fieldname);
		field.setAccessible(true);
		field.set(source, value);
	}

	/**
	 * Writes one name=value line for each declared field of clazz, and replaces any value whose
	 * runtime class is in subclasses with its own dump between separator lines. A null value leads
	 * to subclasses.contains(null), so the set must allow null lookups.
	 */
	public static String getAllFields(Class<?> clazz, Object source, Set<Class<?>> subclasses)
			throws IllegalArgumentException, IllegalAccessException {
		
		StringBuilder sb = new StringBuilder();
		sb.append(clazz.getSimpleName() + ": ");
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			field.setAccessible(true);
			Object value = field.get(source);
			Class<?> subclass = null;
			if (value != null) {
				subclass = value.getClass();
			}
			if (subclasses.contains(subclass)) {
				value = "=========================\n" + getAllFields(subclass, value, subclasses) + "===========================\n";
			}
			sb.append(field.getName() + "=" + value + "\n");
		}
		return sb.toString();
	}
}
