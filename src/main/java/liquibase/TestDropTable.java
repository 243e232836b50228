/*
 * Builds a type "aaa" with one STRING_500 text attribute and then stops on Assert.fail before
 * running the Liquibase changelog at a fixed path.
 */
package liquibase;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Assert;
import org.junit.Test;

public class TestDropTable {
    
    @Test
    public void testDropTable() throws Exception {
        
        File file = new File("C:/tmp/dropTable.xml");
        
        // type definition
        TypeDefinition type1 = new TypeDefinition("aaa", false);
        type1.addUserAttribute(new TypeAttribute("field1", null,
            DateConstants.AttributeDataType.STRING_500,
            new TextFieldDefinition("field1")));
        
        // Assert.fail throws an AssertionError, so the test always fails here and executeChangelog
        // below is never called.
        Assert.fail("Test veraltet");
        
        LiquibaseHelper.executeChangelog(file, null, true);
    }
    
}
