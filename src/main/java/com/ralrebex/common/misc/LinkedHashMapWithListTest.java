/*
 * Checks that LinkedHashMapWithList keeps two views of its entries. Removing a key from its lookup
 * hash makes getWithKey return null for that key, while the entry still shows up in getValues.
 * Entries are keyed by the identifier name that the nested IIdentifier stub returns.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IIdentifier;

import java.util.Collection;

import org.junit.Assert;
import org.junit.Test;

public class LinkedHashMapWithListTest {

    @Test
    public void testRemoveFromHash() {
        LinkedHashMapWithList<PayloadDummy> list = new LinkedHashMapWithList<PayloadDummy>();

        list.add(PayloadDummy.get("33"));
        list.add(PayloadDummy.get("11"));
        list.add(PayloadDummy.get("22"));

        Assert.assertNotNull(list.getWithKey("11"));
        Assert.assertNotNull(list.getWithKey("22"));
        Assert.assertNotNull(list.getWithKey("33"));

        // remove from hash, but not from the values
        list.removeFromHash("22");

        Assert.assertNull(list.getWithKey("22"));

        // should still be available
        boolean found = false;
        Collection<PayloadDummy> values = list.getValues();
        // The value list is searched by identifier name because the hash lookup for "22" is gone;
        // found stays false if the entry was also dropped from the values.
        for (PayloadDummy value : values) {
            String identifierName = value.getIdentifierName();
            if ("22".equals(identifierName)) {
                found = true;
                break;
            }
        }
        Assert.assertTrue(found);
    }

    /**
     * A minimal IIdentifier whose identifier name is the key passed to get, so the test chooses
     * the keys that getWithKey looks up.
     */
    private static class PayloadDummy implements IIdentifier {

        private String key;

        @Override
        public String getIdentifierName() {
            return this.key;
        }

        public static PayloadDummy get(String key) {
            PayloadDummy payload = new PayloadDummy();
            payload.key = key;
            return payload;
        }
    }
}
