/*
 * Provides an in-page search bar whose text drives highlighting in the client's web content
 * through JavaScript calls. initSearchBar builds the controls and must run before the other
 * methods, which use the field and label it creates; the caller places getContentContainer in the
 * window. Every text change, and each time the field gains focus, runs find. find clears old
 * highlights, highlights the text, jumps to the next hit, then reads back the hit count and
 * position to update the label. Enter steps to the next hit, and Escape hides the bar through
 * Start.
 */
package com.ralrebex.fx;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EscapeUtils;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.Start;

import java.util.Arrays;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.paint.Color;

public class FxSearchBar {

    private static final String SEARCHFIELD_DEFAULT_STYLE = "-fx-font-size: 0.8em;";
    private static final String RESULTS_DEFAULT_STYLE = "-fx-padding: 0.2em;";

    private Start parent;
    private RichClientInstance clientInstance;

    private HBox contentContainer;
    private Label resultsLabel;
    private TextField field;

    /**
     * Set from script results; null until find has completed once.
     */
    private Integer resultsCount;
    /**
     * Position of the current hit as reported by the page script.
     */
    private Integer resultsPos;

    public FxSearchBar(Start parent, RichClientInstance clientInstance) {
        this.parent = parent;
        this.clientInstance = clientInstance;
    }

    public void initSearchBar(BorderPane parentPane) {

        // Labels are set once here, so they stay in the language that was current when the bar was
        // built.
        L.Ln ln = ContextState.getLn();

        this.contentContainer = new HBox(8);
        HBox buttonContainer = new HBox();
        buttonContainer.paddingProperty().set(new Insets(2, 2, 2, 2));

        Button buttonClose = new Button();
        buttonClose.setText("x");
        buttonClose.setStyle("-fx-padding: 0.05em 0.4em 0.05em 0.4em;");

        Label findLabel = new Label();
        findLabel.setText(L.getColon(ln, "Search"));
        findLabel.setStyle("-fx-padding: 0.2em");

        this.resultsLabel = new Label();
        this.resultsLabel.setStyle(RESULTS_DEFAULT_STYLE);
        this.resultsLabel.setTextFill(Color.web("#666666"));

        buttonClose.addEventHandler(ActionEvent.ACTION, new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent actionEvent) {
                parent.hideSearch();
            }
        });

        this.field = new TextField();
        this.field.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                find(newValue);
            }
        });
        this.field.setOnKeyPressed(new EventHandler<KeyEvent>() {
            @Override
            public void handle(KeyEvent event) {
                // Enter only moves the current hit, so the position is read again but the count is
                // not.
                if (event.getCode() == KeyCode.ENTER) {
                    clientInstance.executeScript("scrollToNextSearchResult();");
                    updateResultsPos();
                    updateInfotext();
                }

                if (event.getCode() == KeyCode.ESCAPE) {
                    parent.hideSearch();
                }
            }
        });
        this.field.focusedProperty().addListener(new ChangeListener<Boolean>() {

            @Override
            public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
                // Gaining focus repeats the search on the field's current text; null tells find to
                // read the field.
                if (newValue != null && newValue) {
                    find(null);
                }
            }
        });

        this.field.setStyle(SEARCHFIELD_DEFAULT_STYLE);
        this.field.setMinWidth(400);

        buttonContainer.getChildren().add(buttonClose);

        this.contentContainer.getChildren().add(buttonContainer);
        this.contentContainer.getChildren().add(findLabel);
        this.contentContainer.getChildren().add(this.field);
        this.contentContainer.getChildren().add(this.resultsLabel);
    }

    public void find(String text) {

        if (text == null) {
            text = this.field.getText();
        }

        // Clearing first keeps highlights from a previous term out of the new result.
        clientInstance.executeScript("resetSearch(); removeHighlight($('body'));");

        // Escaping keeps quotes and backslashes in the search text from ending the single-quoted
        // JavaScript string.
        String escaped = EscapeUtils.escapeForJavascriptSinglequoted(text);

        try {
            clientInstance.executeScript("highlight($('body'), '" + escaped + "'); scrollToNextSearchResult();");
        }
        catch (Exception e) {
            L.Ln ln = ContextState.getLn();

            Log.error("Error highlighting text", text, e.getMessage());
            MessageDialogs.instance.showErrorDialog(L.get(ln, "Error"),
                    Arrays.asList(L.get(ln, "ErrorFindFailed")));

            // Clearing the field fires the text listener, so find runs again with empty text;
            // runLater defers this until the current event has finished.
            Platform.runLater(new Runnable() {
                @Override
                public void run() {
                    field.setText("");
                }
            });
            return;
        }

        // Both values are read again from the page after each successful search, before the label
        // is rebuilt.
        updateResultsCount();
        updateResultsPos();
        updateInfotext();
    }

    private void updateResultsCount() {
        // The cast requires the script to return an integer number.
        this.resultsCount = (Integer) clientInstance.executeScript("getNumberOfSearchResults();");
    }

    private void updateResultsPos() {
        this.resultsPos = (Integer) clientInstance.executeScript("getResultPos();");
    }

    private void updateInfotext() {
        L.Ln ln = ContextState.getLn();

        boolean hasInput = !field.getText().isEmpty();
        // Example: text with 5 hits where the second is current gives the localized Found label,
        // then 2, the word for Of, and 5. Text with no hits ends in 0 on a red background. An
        // empty field gives an empty label in the default style.
        boolean hasResults = this.resultsCount > 0;

        String infoText = "";
        if (hasInput) {
            infoText += L.getColSp(ln, "Found");

            if (hasResults) {
                infoText += this.resultsPos + " " + L.get(ln, "Of") + " " + this.resultsCount;
            }
            else {
                infoText += "0";
            }
        }

        if (!hasResults && hasInput) {
            this.resultsLabel.setStyle(RESULTS_DEFAULT_STYLE + "-fx-background-color: #FF6666;");
        }
        else {
            this.resultsLabel.setStyle(RESULTS_DEFAULT_STYLE);
        }

        this.resultsLabel.setText(infoText);
    }

    public void reset() {
        // Removes highlights but leaves the field text, so the next focus on the field searches
        // again.
        clientInstance.executeScript("resetSearch(); removeHighlight($('body'));");
    }

    public void requestFocusTextfield() {
        this.field.requestFocus();
    }

    public HBox getContentContainer() {
        return contentContainer;
    }

}
