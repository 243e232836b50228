/*
 * Builds the types "aaa" and "bbb" and constructs a diff from the first to the second, followed by
 * the reverse diff, each meant to be followed by a changelog run. The first Assert.fail stops the
 * test before any changelog runs.
 */
package liquibase;

import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

/**
 * Rename table in database source
 */
public class TestRenameTable {

    @Test
    public void testRenameTable() throws Exception {

        File file = new File("C:/tmp/renameTable.xml");

        // type definition
        TypeDefinition type1 = new TypeDefinition("aaa", false);
        TypeDefinition type2 = new TypeDefinition("bbb", false);

        new TypeDefinitionDiff("renameTable1", type1, type2);
        // Assert.fail throws an AssertionError, so everything after this line, including the
        // reverse diff, is never reached.
        Assert.fail("Test veraltet");

        LiquibaseHelper.executeChangelog(file, null, true);

        // type definition
        new TypeDefinitionDiff("renameTable2", type2, type1);
        Assert.fail("Test veraltet");

        LiquibaseHelper.executeChangelog(file, null, true);
    }

}
