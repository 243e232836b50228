/*
 * Export content pairing an item's annotations with an IntModel counter. Both are stored by
 * reference at construction and only handed back through getters.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.model.IntModel;

/**
 * Content of annotations
 */
public class ExportContentAnnotations implements IExportContent {

    private ItemAnnotations annotations;
    private IntModel imgCounter;

    public ExportContentAnnotations(ItemAnnotations annotations, IntModel imgCounter) {
        this.annotations = annotations;
        this.imgCounter = imgCounter;
    }

    public ItemAnnotations getAnnotations() {
        return this.annotations;
    }

    public IntModel getImgCounter() {
        return imgCounter;
    }

}
