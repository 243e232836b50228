/*
 * Holds one process-wide list of system view configuration records, reached through get(); callers
 * change that list directly, as there is no setter.
 */
package com.ralrebex.data.system;

import com.ralrebex.common.data.Record;

import java.util.ArrayList;
import java.util.List;

public class SystemState {

  private static SystemState INSTANCE = new SystemState();

  private List<Record> systemViewConfigs = new ArrayList<>();

  public List<Record> getSystemViewConfigs() {
    return systemViewConfigs;
  }

  public static SystemState get() {
	return INSTANCE;
  }

}
