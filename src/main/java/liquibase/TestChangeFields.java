/*
 * Builds two versions of type "aaa", each with a STRING_500 text attribute named field2, copies
 * the old attribute's key onto the new one, and then constructs a diff named changeDataType1
 * between the two versions. The diff object is created but not stored or passed on.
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

public class TestChangeFields {
    
    @Test
    public void testRenameField() throws Exception {
        
        File file = new File("C:/tmp/change.xml");
        
        // type definition
        TypeDefinition type1 = new TypeDefinition("aaa", false);
        TypeAttribute attributeOld = type1.addUserAttribute(new TypeAttribute("field2", null,
            DateConstants.AttributeDataType.STRING_500,
            new TextFieldDefinition("field2")));
        
        TypeDefinition type2 = new TypeDefinition("aaa", false);
        TypeAttribute attributeNew = type2.addUserAttribute(new TypeAttribute("field2", null,
            DateConstants.AttributeDataType.STRING_500,
            new TextFieldDefinition("field2")));

        // same key
        attributeNew.setKey(attributeOld.getKey());
        
        new TypeDefinitionDiff("changeDataType1", type1, type2);
        // Assert.fail throws an AssertionError, so the test always ends here as failed and the
        // executeChangelog call below is never reached.
        Assert.fail("Test veraltet");
        
        LiquibaseHelper.executeChangelog(file, null, true);
    }
    
}
