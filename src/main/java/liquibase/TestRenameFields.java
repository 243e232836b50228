/*
 * Builds two versions of type "aaa": the first has an attribute field1, and the second has field2
 * with the key copied from field1. It then constructs a diff named renameColumn1 between them. The
 * diff is created but not stored, and the test then fails on purpose through Assert.fail.
 */
package liquibase;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;
import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class TestRenameFields {
    
    @Test
    public void testRenameField() throws Exception {
        
        File file = new File("C:/tmp/rename.xml");
        
        // type definition
        TypeDefinition type1 = new TypeDefinition("aaa", false);
        TypeAttribute attributeOld = type1.addUserAttribute(new TypeAttribute("field1", null,
            DateConstants.AttributeDataType.STRING_500,
            new TextFieldDefinition("field1")));
        
        TypeDefinition type2 = new TypeDefinition("aaa", false);
        TypeAttribute attributeNew = type2.addUserAttribute(new TypeAttribute("field2", null,
            DateConstants.AttributeDataType.STRING_500,
            new TextFieldDefinition("field2")));

        // same key
        attributeNew.setKey(attributeOld.getKey());
        
        new TypeDefinitionDiff("renameColumn1", type1, type2);
        
        // Assert.fail throws an AssertionError, so the test always ends here and the changelog at
        // the fixed path is never executed.
        Assert.fail("Test veraltet");
        
        LiquibaseHelper.executeChangelog(file, null, true);
    }
    
}
