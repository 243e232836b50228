package com.ralrebex.data.xml.singledir;

import com.ralrebex.data.base.BaseStorageStrategyTest;

public class SingleDirWriteTest extends BaseStorageStrategyTest {

	// TODO: write and read record, check values

}
