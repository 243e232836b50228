/*
 * Shared string constants: a constraint-name attribute key and a primary-key prefix.
 */
package com.ralrebex.datamanagement.modifysource.sql;

public class LiquibaseConstants {

  public static final String CONSTRAINT_NAME = "constraintName";

  public static final String PRIMARY_KEY_PREFIX = "PK_RALREBEX_";

}
