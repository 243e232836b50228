/*
 * Export content that collects LabelConfig entries in the order they were added, plus an IntModel
 * counter fixed at construction. getLabels returns the live list, so callers can change it
 * directly.
 */
package com.ralrebex.application.export.content;

import com.ralrebex.application.export.IExportContent;
import com.ralrebex.common.model.IntModel;
import com.ralrebex.data.types.fields.helpers.LabelConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of labels
 */
public class ExportContentLabels implements IExportContent {

    private List<LabelConfig> labels = new ArrayList<>();
    private IntModel imgCounter;

    public ExportContentLabels(IntModel imgCounter) {
        this.imgCounter = imgCounter;
    }

    public void addLabel(LabelConfig label) {
        this.labels.add(label);
    }

    public List<LabelConfig> getLabels() {
        return this.labels;
    }

    public IntModel getImgCounter() {
        return imgCounter;
    }

}
