/*
 * Holds the type names that the generic storage tests pass to reads, inserts and sub-record
 * lookups.
 */
package com.ralrebex.data.generic;

import com.ralrebex.data.base.BaseStorageStrategyTest;

/**
 * Base class for generic tests
 */
public class StorageStrategyBase extends BaseStorageStrategyTest
{
  public static final String TEILNEHMER = "teilnehmer";

  protected static final String KONTAKT = "kontakt";

  protected static final String DATAFORMATS = "dataformats";
}
