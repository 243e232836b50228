/*
 * JUnit test that pairs two type definitions without attributes, aaa and bbb, in
 * TypeDefinitionDiff objects labelled renameTable1 and renameTable2. Each pairing is followed by a
 * changelog step from the same fixed file.
 */
package datamanagement.liquibase;

import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class TestRenameTable {

    @Test
    public void testRenameTable() throws Exception {
        File file = new File("C:/tmp/renameTable.xml");

        TypeDefinition type1 = new TypeDefinition("aaa", false);
        TypeDefinition type2 = new TypeDefinition("bbb", false);
        TypeDefinitionDiff diff = new TypeDefinitionDiff("renameTable1", type1, type2);

        Assert.fail("Test veraltet");
        LiquibaseHelper.executeChangelog(file, null, true);

        // Swapping the arguments covers the reverse direction, from bbb back to aaa.
        diff = new TypeDefinitionDiff("renameTable2", type2, type1);

        Assert.fail("Test veraltet");
        LiquibaseHelper.executeChangelog(file, null, true);
    }

}
