/*
 * Pairs a title with its own copy of the given objects; getObjects returns that internal,
 * modifiable list.
 */
package com.ralrebex.data.misc;

import java.util.ArrayList;
import java.util.List;

/**
 * List with a title
 */
public class LabeledList<T>
{
	private final String title;
	private final List<T> objects = new ArrayList<T>();

	public LabeledList(String title, List<T> newObjects)
	{
		this.title = title;
		this.objects.addAll(newObjects);
	}

	public String getTitle()
	{
		return title;
	}

	public List<T> getObjects()
	{
		return objects;
	}
}
