/*
 * Wraps a mutable list of references that can be appended to, merged with another list and
 * filtered by the attribute each reference belongs to.
 */
package com.ralrebex.data.reference;

import com.ralrebex.common.misc.EqualsUtil;

import java.util.ArrayList;
import java.util.List;

public class ReferenceList {

    private List<Reference> references = new ArrayList<Reference>();

    public void add(Reference reference) {
        this.references.add(reference);
    }

    public void addAll(ReferenceList referenceList) {
        this.references.addAll(referenceList.getReferences());
    }

    /**
     * Returns the backing list itself, so changes made through it change this ReferenceList.
     */
    public List<Reference> getReferences() {
        return this.references;
    }

    /**
     * Builds a new list of the references whose forattribute matches attributeName under
     * EqualsUtil.isEqual; the stored list is left unchanged.
     */
    public List<Reference> getReferences(String attributeName) {

        List<Reference> result = new ArrayList<>();
        for (Reference reference : this.references) {

            if (EqualsUtil.isEqual(attributeName, reference.getForattribute())) {
                result.add(reference);
            }
        }

        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ReferenceList [references=");
        builder.append(this.references);
        builder.append("]");
        return builder.toString();
    }

}
