/*
 * Shows a modal dialog that creates a desktop shortcut file ending in ".lnk" for the working file,
 * optionally opening a chosen view. init builds the grid of fields and the button bar, then wires
 * the name listener, whose first run needs buttonOk to exist. Typing a name recomputes the target
 * path shown below it and enables OK only for a valid filename. OK asks before overwriting an
 * existing file, calls SystemUtil.createShortcut with the name, installation directory, working
 * file and selected view, and closes the dialog only when that succeeds.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.EqualsUtil;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.common.misc.SystemUtil;
import com.ralrebex.frontend.dialogs.MessageDialogs;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Border;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.BorderStroke;
import javafx.scene.layout.BorderStrokeStyle;
import javafx.scene.layout.BorderWidths;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.CornerRadii;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.WindowEvent;

public class FxCreateShortcutDialog {

	private Ln ln;

	private Stage dialog;
	private Stage owner;

	private int width;
	private int height;

	private VBox contentArea;

	private HBox buttonBar;
	private GridPane paneFields;

	private Button buttonOk;
	private Button buttonCancel;

	private TextField textFieldName;
	private Label textFieldTarget;
	/**
	 * Its item indexes match allViewNamesSorted one for one, so the OK handler maps the selected
	 * index straight back to a view name.
	 */
	private ComboBox comboBoxViews;

	private String currentViewName;
	private List<Pair<String, String>> allViewNamesSorted;

	public FxCreateShortcutDialog(Ln ln, Stage owner, int width, int height, String currentViewName) {
		this.ln = ln;
		this.owner = owner;
		this.width = width;
		this.height = height;
		this.currentViewName = currentViewName;
		init();
	}

	private void init() {

		dialog = new Stage();

		allViewNamesSorted = ProjectInfo.getAllViewNamesSorted();
		// The blank entry at index 0 stands for no view; the OK handler passes null for it.
		allViewNamesSorted.add(0, new Pair<>("", ""));

		contentArea = new VBox(2);

		// initLayout must run before addContent, which adds its children to paneFields, and
		// addButtons before initListeners, which enables or disables buttonOk.
		initLayout();

		addContent();
		addButtons();

		initListeners();

		BorderPane pane = new BorderPane();
		pane.setCenter(paneFields);
		pane.setBottom(buttonBar);

		Scene scene = new Scene(pane, Color.web("#666970"));
		dialog.setScene(scene);

		dialog.setTitle(L.get(ln, "CreateShortcut"));

		// A size of -1 leaves the stage at its default in that dimension.
		if (width != -1) {
			dialog.setWidth(width);
		}
		if (height != -1) {
			dialog.setHeight(height);
		}

		// Owner and modality can only be set before the stage is first shown, which happens later
		// in show.
		dialog.initOwner(owner);
		dialog.initModality(Modality.APPLICATION_MODAL);
	}

	/**
	 * For a pair ("orders", "Orders") the item reads "Orders (orders)", while the blank pair shows
	 * as an empty item. When several entries equal currentViewName the last one is selected; with
	 * no match, index 0 is selected and the name field is given a null label as its text.
	 */
	private void addContent() {

		comboBoxViews = new ComboBox();

		String currentViewLabel = null;
		int selected = 0;
		int i = 0;
		for (Pair<String, String> item : allViewNamesSorted) {
			if (EqualsUtil.equalsNullSafe(item.getFirst(), currentViewName)) {
				selected = i;
				currentViewLabel = item.getSecond();
			}
			if (item.getFirst().isEmpty()) {
				comboBoxViews.getItems().add(item.getFirst());
			} else {
				comboBoxViews.getItems().add(item.getSecond() + " (" + item.getFirst() + ")");
			}
			i++;
		}
		comboBoxViews.getSelectionModel().select(selected);

		int row = 1;
		Label label = null;

		label = new Label(L.get(ln, "CreateShortcutInfo"));
		label.setWrapText(true);
		// The info text spans both columns of the first row; each row below puts a label in column
		// 1 and its control in column 2.
		GridPane.setConstraints(label, 1, row, 2, 1);
		paneFields.getChildren().add(label);

		row++;

		label = new Label(L.getColon(ln, "FieldName"));
		GridPane.setConstraints(label, 1, row);
		paneFields.getChildren().add(label);

		textFieldName = new TextField();
		textFieldName.setText(currentViewLabel);
		GridPane.setConstraints(textFieldName, 2, row);
		paneFields.getChildren().add(textFieldName);

		row++;

		label = new Label(L.getColon(ln, "View"));
		GridPane.setConstraints(label, 1, row);
		paneFields.getChildren().add(label);
		GridPane.setConstraints(comboBoxViews, 2, row);
		paneFields.getChildren().add(comboBoxViews);

		row++;

		label = new Label(L.getColon(ln, "Target"));
		GridPane.setConstraints(label, 1, row);
		paneFields.getChildren().add(label);

		textFieldTarget = new Label();
		textFieldTarget.setWrapText(true);
		GridPane.setConstraints(textFieldTarget, 2, row);
		paneFields.getChildren().add(textFieldTarget);

	}

	private void initListeners() {
		textFieldName.textProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
				updateOnNameChanged();
			}
		});
		// Called once directly so the target label and OK state are correct before the user types
		// anything.
		updateOnNameChanged();
	}

	/**
	 * For a name "Sales" the target is "Sales.lnk" in the user's desktop directory, shown as its
	 * canonical path. If that path cannot be built, or the name is not a valid filename or has
	 * characters invalid for a process, a bracketed localized placeholder is shown and OK is
	 * disabled. OK therefore cannot be pressed while the placeholder is shown.
	 */
	private void updateOnNameChanged() {
		String filename = textFieldName.getText();
		File targetFile = new File(Environment.getUserDesktopDir(), filename + ".lnk");
		String pathString = null;
		try {
			pathString = targetFile.getCanonicalPath();
		} catch (IOException e) {
			Log.warning("Error creating path for target file", e);
		}

		if (!FileUtils.isValidFilename(filename) || FileUtils.containsInvalidCharactersForProcess(filename)) {
			pathString = null;
		}

		if (pathString == null) {
			pathString = "[" + L.get(ln, "InvalidFilename") + "]";
			buttonOk.setDisable(true);
		} else {
			buttonOk.setDisable(false);
		}

		textFieldTarget.setText(pathString);
		textFieldTarget.setTooltip(new Tooltip(pathString));
	}

	/**
	 * Uses a transparent stroke as spacing around the region.
	 */
	private void applyBorder(Region region) {
		applyBorder(region, 3);
	}

	private void applyBorder(Region region, int width) {
		region.setBorder(new Border(
				new BorderStroke[] { new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE, CornerRadii.EMPTY,
						new BorderWidths(width)) }));
	}

	@SuppressWarnings("unused")
	private void applyInsets(Region region, int width) {
		region.setPadding(new Insets(width));
	}

	private void initLayout() {

		paneFields = new GridPane();
		paneFields.setPadding(new Insets(10, 10, 10, 10));
		paneFields.setHgap(6);
		paneFields.setVgap(8);

		@SuppressWarnings("unused")
		ColumnConstraints columnFieldLeft = new ColumnConstraints(100, 100, Double.MAX_VALUE);
	}

	private void addButtons() {

		buttonBar = new HBox(8);
		buttonBar.setPrefHeight(50);
		buttonBar.setAlignment(Pos.CENTER_RIGHT);

		buttonOk = new Button();
		buttonOk.setText(L.get(ln, "DialogOk"));
		buttonOk.setMinWidth(80);
		buttonOk.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {

				File file = FileUtils.getFileIfPossible(textFieldTarget.getText());
				if (file.exists()) {
					boolean overwrite = MessageDialogs.instance.showQuestionDialog(L.get(ln, "FileExistsTitle"),
							L.get(ln, "FileExistsSubtitle"), L.get(ln, "FileExistsText"), true);
					// Declining the overwrite question returns with the dialog still open, so the
					// user can choose another name.
					if (!overwrite) {
						return;
					}
				}

				int index = comboBoxViews.getSelectionModel().getSelectedIndex();
				String viewName = null;
				// Index 0 is the blank entry and -1 means nothing is selected; both leave viewName
				// null.
				if (index > 0) {
					viewName = allViewNamesSorted.get(index).getFirst();
				}

				boolean success = SystemUtil.createShortcut(textFieldName.getText(),
						Environment.getInstallationDir(), ApplicationInst.getWorkingFileOrDirectory(), viewName);

				// On failure the dialog stays open after the error message, so the user can retry
				// or cancel.
				if (!success) {
					MessageDialogs.instance.showErrorDialog(L.get(ln, "Error"),
							Arrays.asList(L.get(ln, "CreateShortcutError")));
					return;
				}

				close();
			}
		});
		// Makes Enter trigger OK while it is enabled.
		buttonOk.setDefaultButton(true);

		buttonCancel = new Button();
		buttonCancel.setText(L.get(ln, "DialogCancel"));
		buttonCancel.setMinWidth(80);
		buttonCancel.setOnAction(new EventHandler<ActionEvent>() {

			@Override
			public void handle(ActionEvent event) {
				close();
			}
		});

		dialog.setOnHidden(new EventHandler<WindowEvent>() {

			@Override
			public void handle(WindowEvent event) {
			}
		});

		// The trailing empty Label adds one more spacing gap, keeping Cancel off the right edge.
		buttonBar.getChildren().addAll(buttonOk, buttonCancel, new Label());

	}

	private void close() {
		dialog.close();
	}

	/**
	 * Returns at once; because of APPLICATION_MODAL, input to the application's other windows is
	 * blocked until this stage closes.
	 */
	public void show() {
		dialog.show();
	}

}
