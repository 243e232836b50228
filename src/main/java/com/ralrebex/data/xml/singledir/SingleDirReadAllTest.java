package com.ralrebex.data.xml.singledir;

import com.ralrebex.data.base.BaseStorageStrategyTest;

public class SingleDirReadAllTest extends BaseStorageStrategyTest {

	// TODO: test reread of a full type file, loop over all generated records and check ids and some value

}
