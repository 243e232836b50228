/*
 * Builds a type "aaa" with an id name and one STRING_500 text attribute, then runs the Liquibase
 * changelog at a fixed file path. The type is never passed to executeChangelog, so the outcome
 * depends only on the contents of that file.
 */
package liquibase;

import com.ralrebex.common.date.DateConstants;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.TextFieldDefinition;
import com.ralrebex.datamanagement.modifysource.sql.LiquibaseHelper;

import java.io.File;

import org.junit.Test;

public class TestAddTable {
    
    @Test
    public void testAddTable() throws Exception {
        
        File file = new File("C:/tmp/addTable.xml");
        
        // type definition
        TypeDefinition type1 = new TypeDefinition("aaa", false);
        type1.setIdName("id");
        type1.addUserAttribute(new TypeAttribute("field1", null,
            DateConstants.AttributeDataType.STRING_500,
            new TextFieldDefinition("field1")));
        
        LiquibaseHelper.executeChangelog(file, null, true);
    }
    
}
