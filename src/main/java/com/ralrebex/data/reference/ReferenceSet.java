/*
 * Keeps reference lists keyed by the id of the record they start from, such as the map built by
 * ReferenceUtil.getReferences, and can flatten them into one ReferenceList.
 */
package com.ralrebex.data.reference;

import java.util.HashMap;
import java.util.Map;

public class ReferenceSet {

    private Map<Long, ReferenceList> id2References = new HashMap<Long, ReferenceList>();

    public void addAll(Map<Long, ReferenceList> id2References) {
        // putAll replaces the list of an id already present instead of merging the two lists.
        this.id2References.putAll(id2References);
    }

    public Map<Long, ReferenceList> getId2References() {
        return this.id2References;
    }

    /**
     * Returns null, not an empty list, for an id that has no entry.
     */
    public ReferenceList getReferencesForId(Long id) {
        return this.id2References.get(id);
    }

    /**
     * The id order follows HashMap iteration, which is unspecified; the order inside each id's
     * list is kept.
     */
    public ReferenceList getAllAsList() {

        ReferenceList list = new ReferenceList();
        for (Map.Entry<Long, ReferenceList> entry : this.id2References.entrySet()) {

            list.addAll(entry.getValue());
        }

        return list;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReferenceSet [id2References=");
        builder.append(this.id2References);
        builder.append("]");
        return builder.toString();
    }

}
