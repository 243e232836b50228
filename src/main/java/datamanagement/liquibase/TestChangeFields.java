/*
 * JUnit test that builds two type definitions named aaa, each with a STRING_500 text attribute
 * named field2. It gives the second attribute the first one's key and then constructs a
 * TypeDefinitionDiff labelled changeDataType1 between them.
 */
package datamanagement.liquibase;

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

    /**
     * Changes of field name need to specify equal field key.
     */
    @Test
    public void testRenameField() throws Exception {
        File file = new File("C:/tmp/change.xml");

        TypeDefinition type1 = new TypeDefinition("aaa", false);
        TypeAttribute userAttr_1 = new TypeAttribute("field2", null, DateConstants.AttributeDataType.STRING_500, new TextFieldDefinition("field2"));
        // The attribute returned by addUserAttribute is kept here, because its key is what the
        // second attribute copies below.
        userAttr_1 = type1.addUserAttribute(userAttr_1);

        TypeDefinition type2 = new TypeDefinition("aaa", false);
        TypeAttribute userAttr_2 = new TypeAttribute("field2", null, DateConstants.AttributeDataType.STRING_500, new TextFieldDefinition("field2"));
        userAttr_2 = type2.addUserAttribute(userAttr_2);
        // The Javadoc above requires equal keys for two attributes to count as the same field, and
        // here name and data type are also equal on both sides.
        userAttr_2.setKey(userAttr_1.getKey());

        new TypeDefinitionDiff("changeDataType1", type1, type2);

        Assert.fail("Test veraltet");
        LiquibaseHelper.executeChangelog(file, null, true);
    }

}
