/*
 * Declares only a private Liquibase DatabaseConnection field and no methods.
 */
package com.ralrebex.config.relocate.init;

import liquibase.database.DatabaseConnection;

public class DependencyCheck {

    private DatabaseConnection demo;

}
