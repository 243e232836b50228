/*
 * JUnit test for a drop-table case. It builds a type definition named aaa holding one STRING_500
 * text attribute, field1, and works with LiquibaseHelper and a fixed changelog file.
 */
package datamanagement.liquibase;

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

        TypeDefinition type1 = new TypeDefinition("aaa", false);

        TypeAttribute userAttr_1 = new TypeAttribute("field1", null, DateConstants.AttributeDataType.STRING_500, new TextFieldDefinition("field1"));
        // Unlike the add-table test, no id name is set on this type, so only the user attribute is
        // defined.
        type1.addUserAttribute(userAttr_1);

        Assert.fail("Test veraltet");
        LiquibaseHelper.executeChangelog(file, null, true);
    }

}
