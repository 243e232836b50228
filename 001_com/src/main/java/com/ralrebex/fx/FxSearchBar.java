/*
 * Builds an in-page search bar that highlights text by running scripts in the client instance.
 * initSearchBar creates the controls and wires their listeners. Every text change, and every time
 * the field gains focus, goes through find, which clears the old highlight and highlights the new
 * text. find then reads the match count and current position back from the page for the results
 * label. Enter advances to the next match, and Escape or the close button hands control back to
 * the parent through hideSearch; initSearchBar must run before any other method, because they all
 * use the controls it creates.
 */
package com.ralrebex.fx;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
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
	 * Values read back from the page scripts; both stay null until find or Enter has run, and
	 * updateInfotext relies on resultsCount having been set.
	 */
	private Integer resultsCount;
	private Integer resultsPos;

	public FxSearchBar(Start parent, RichClientInstance clientInstance) {
		this.parent = parent;
		this.clientInstance = clientInstance;
	}

	/**
	 * Fills contentContainer in the order close button, label, field, result text;
	 * getContentContainer hands that box to the caller to place.
	 */
	public void initSearchBar(BorderPane parentPane) {

		Ln ln = ContextState.getLn();

		contentContainer = new HBox(8);

		HBox buttonContainer = new HBox();
		buttonContainer.paddingProperty().set(new Insets(2, 2, 2, 2));

		Button buttonClose = new Button();
		buttonClose.setText("x");
		buttonClose.setStyle("-fx-padding: 0.05em 0.4em 0.05em 0.4em;");

		Label findLabel = new Label();
		findLabel.setText(L.getColon(ln, "Search"));
		findLabel.setStyle("-fx-padding: 0.2em");

		resultsLabel = new Label();
		resultsLabel.setStyle(RESULTS_DEFAULT_STYLE);
		resultsLabel.setTextFill(Color.web("#666666"));

		buttonClose.addEventHandler(ActionEvent.ACTION, new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent actionEvent) {
				parent.hideSearch();
			}
		});

		field = new TextField();
		field.textProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				find(newValue);
			}
		});

		field.setOnKeyPressed(new EventHandler<KeyEvent>() {

			@Override
			public void handle(KeyEvent event) {
				if (event.getCode() == KeyCode.ENTER) {
					// Only the position changes here; the count stays as find left it, because the
					// highlighted text is unchanged.
					clientInstance.executeScript("scrollToNextSearchResult();");
					updateResultsPos();
					updateInfotext();
				}
				if (event.getCode() == KeyCode.ESCAPE) {
					parent.hideSearch();
				}
			}
		});

		field.focusedProperty().addListener(new ChangeListener<Boolean>() {

			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				// Passing null makes find reuse the field's current text, so the highlight is
				// rebuilt when the user returns to the bar.
				if (newValue != null && newValue == true) {
					find(null);
				}
			}
		});
		field.setStyle(SEARCHFIELD_DEFAULT_STYLE);

		field.setMinWidth(400);

		buttonContainer.getChildren().add(buttonClose);

		contentContainer.getChildren().add(buttonContainer);
		contentContainer.getChildren().add(findLabel);
		contentContainer.getChildren().add(field);
		contentContainer.getChildren().add(resultsLabel);
	}

	public void find(String text) {

		if (text == null) {
			text = field.getText();
		}

		// The previous highlight is removed first so matches from the old text do not remain next
		// to the new ones.
		clientInstance.executeScript("resetSearch(); removeHighlight($('body'));");

		// The text is spliced between single quotes in the script below, so quotes and backslashes
		// in it must be escaped.
		String escaped = EscapeUtils.escapeForJavascriptSinglequoted(text);

		try {
			clientInstance.executeScript("highlight($('body'), '" + escaped + "'); scrollToNextSearchResult();");

		} catch (Exception e) {
			Ln ln = ContextState.getLn();
			Log.error("Error highlighting text", text, e.getMessage());
			MessageDialogs.instance.showErrorDialog(L.get(ln, "Error"), Arrays.asList(L.get(ln, "ErrorFindFailed")));

			// Clearing the field later on the FX thread fires the text listener, whose find("")
			// then runs after this call has returned instead of re-entering it.
			Platform.runLater(new Runnable() {

				@Override
				public void run() {
					field.setText("");
				}
			});
			return;
		}

		updateResultsCount();
		updateResultsPos();

		updateInfotext();
	}

	private void updateResultsCount() {
		resultsCount = (Integer) clientInstance.executeScript("getNumberOfSearchResults();");
	}

	private void updateResultsPos() {
		resultsPos = (Integer) clientInstance.executeScript("getResultPos();");
	}

	/**
	 * For input "abc" with 5 matches at position 2, the text is the localized "Found" prefix, then
	 * "2", the localized "Of" and "5". With input but no matches it shows the prefix and "0" on a
	 * red background. With an empty field the label is blank and unstyled.
	 */
	private void updateInfotext() {

		Ln ln = ContextState.getLn();

		boolean hasInput = !field.getText().isEmpty();
		boolean hasResults = resultsCount > 0;

		String infoText = "";
		if (hasInput) {
			String found = L.getColSp(ln, "Found");
			infoText += found;
			if (hasResults) {
				infoText += resultsPos + " " + L.get(ln, "Of") + " " + resultsCount;
			} else {
				infoText += "0";
			}
		}

		if (!hasResults && hasInput) {
			resultsLabel.setStyle(RESULTS_DEFAULT_STYLE + "-fx-background-color: #FF6666;");
		} else {
			resultsLabel.setStyle(RESULTS_DEFAULT_STYLE);
		}

		resultsLabel.setText(infoText);

	}

	/**
	 * Runs the same clearing script as the start of find, but leaves the field text and results
	 * label as they are.
	 */
	public void reset() {
		clientInstance.executeScript("resetSearch(); removeHighlight($('body'));");
	}

	public void requestFocusTextfield() {
		field.requestFocus();
	}

	public HBox getContentContainer() {
		return contentContainer;
	}

}
