/*
 * Checks that SqlHelperMisc.removePassword masks the password value in a JDBC connection string
 * and returns a string without a password unchanged.
 */
package com.ralrebex.data.sql.source;

import org.junit.Assert;
import org.junit.Test;

public class SqlHelperMiscTest {

    @Test
    public void testRemovePassword() {
        String connect = "jdbc:postgresql://ddd/ss?user=dd&password=zzzzzzzzzzz";
        String connectWithOut = "jdbc:postgresql://ddd/ss?user=dd";

        String connectNew = SqlHelperMisc.removePassword(connect);
        // Only the value after password= is masked, and the key stays.
        Assert.assertEquals("jdbc:postgresql://ddd/ss?user=dd&password=[...]", connectNew);

        connectNew = SqlHelperMisc.removePassword(connectWithOut);
        Assert.assertEquals("jdbc:postgresql://ddd/ss?user=dd", connectNew);
    }

}
