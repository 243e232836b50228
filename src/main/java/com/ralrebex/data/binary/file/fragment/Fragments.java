/*
 * Holds shared fragment layouts. TOC_START is one static instance of two integers, so the values
 * it reads are shared by all callers.
 */
package com.ralrebex.data.binary.file.fragment;

import com.ralrebex.data.binary.file.fragment.BinFragment.BinType;

public class Fragments {

	public final static BinFragment TOC_START = BinFragment.create(BinType.INTEGER, BinType.INTEGER);
	
}
