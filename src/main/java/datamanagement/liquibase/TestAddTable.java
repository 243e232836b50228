/*
 * Builds a type definition named aaa, with id name id and one STRING_500 text attribute, then
 * passes a fixed changelog file to LiquibaseHelper.executeChangelog with a null second argument
 * and true.
 */
package datamanagement.liquibase;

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

        TypeDefinition type1 = new TypeDefinition("aaa", false);
        type1.setIdName("id");

        // The attribute name and its text field definition both use field1, and the second
        // constructor argument is left null.
        TypeAttribute userAttr_1 = new TypeAttribute("field1", null, DateConstants.AttributeDataType.STRING_500, new TextFieldDefinition("field1"));
        type1.addUserAttribute(userAttr_1);

        LiquibaseHelper.executeChangelog(file, null, true);
    }

}
