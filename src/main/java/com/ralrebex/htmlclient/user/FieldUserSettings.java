/*
 * Keeps the recently used icon names as one list that is refilled in place, either from a
 * comma-separated config string or from another list, and hands out that same list instance.
 */
package com.ralrebex.htmlclient.user;

import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FieldUserSettings {

	private List<String> recentIconsUsed = new ArrayList<String>();

	public void setRecentIconsUsed(String configString)
	{
		recentIconsUsed.clear();
		recentIconsUsed.addAll(StringUtils.splitByComma(configString));
	}

	public void setRecentIconsUsed(List<String> list)
	{
		// Copying first keeps the list intact when the caller passes this object's own list back
		// in, because clear() would otherwise empty the source before addAll reads it.
		final List<String> copy = new ArrayList<String>(list);
		recentIconsUsed.clear();
		recentIconsUsed.addAll(copy);
	}

	public List<String> getRecentIconsUsed()
	{
		// The live list is returned, so a caller's edits change these settings directly.
		return recentIconsUsed;
	}

	@Override
    public String toString()
    {
	    final StringBuilder builder = new StringBuilder();
	    builder.append("FieldUserSettings [recentIconsUsed=");
	    builder.append(recentIconsUsed);
	    builder.append("]");
	    return builder.toString();
    }

}
