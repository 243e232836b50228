/*
 * A button definition that supplies an element and reports whether it is only a separator.
 */
package com.ralrebex.dataclasses.views;

import com.ralrebex.common.interfaces.IHasElement;

public interface IButtonDef extends IHasElement
{
	public boolean isSeparator();
}
