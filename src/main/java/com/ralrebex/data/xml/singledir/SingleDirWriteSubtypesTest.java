package com.ralrebex.data.xml.singledir;

import com.ralrebex.data.base.BaseStorageStrategyTest;

public class SingleDirWriteSubtypesTest extends BaseStorageStrategyTest {

	// TODO: write record with 2 subtypes
	// TODO: check write is OK

}
