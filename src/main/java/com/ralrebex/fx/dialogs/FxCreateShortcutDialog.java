/*
 * Builds a modal dialog that creates a desktop .lnk shortcut by passing the chosen name, the
 * installation directory, the current working file or directory and an optional view name to
 * SystemUtil.createShortcut. The name field drives the dialog: each edit recomputes the target
 * path on the user's desktop and enables OK only while that path is valid. The view list comes
 * from ProjectInfo with an empty entry inserted first, and combo box positions match that list one
 * to one, so index 0 means no view. OK asks before overwriting an existing file and closes the
 * dialog only when the shortcut was created.
 */
package com.ralrebex.fx.dialogs;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.application.project.ProjectInfo;
import com.ralrebex.common.app.Environment;
import com.ralrebex.common.lang.L;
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
import javafx.scene.Node;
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

    private L.Ln ln;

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
	 * Items are display strings whose positions line up with allViewNamesSorted; the OK handler
	 * relies on that to recover the view name from the selected index.
	 */
	private ComboBox comboBoxViews;

	private String currentViewName;

	/**
	 * Pairs of view name (first) and display label (second); element 0 is the empty pair added in
	 * init().
	 */
	private List<Pair<String, String>> allViewNamesSorted;

    public FxCreateShortcutDialog(L.Ln ln, Stage owner, int width, int height, String currentViewName) {
        this.ln = ln;
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.currentViewName = currentViewName;

        init();
    }

    private void init() {

        this.dialog = new Stage();

        this.allViewNamesSorted = ProjectInfo.getAllViewNamesSorted();
        // This empty pair becomes the combo box's blank entry, meaning the shortcut carries no
        // view.
        this.allViewNamesSorted.add(0, new Pair<String, String>("", ""));

        this.contentArea = new VBox(2.0);

        // Call order is required: addContent() fills the paneFields created by initLayout(), and
        // initListeners() at once runs updateOnNameChanged(), which needs textFieldName from
        // addContent() and buttonOk from addButtons().
        initLayout();
        addContent();
        addButtons();

        initListeners();

        BorderPane pane = new BorderPane();
        pane.setCenter(this.paneFields);
        pane.setBottom(this.buttonBar);

        Scene scene = new Scene(pane, Color.web("#666970"));
        dialog.setScene(scene);
        dialog.setTitle(L.get(this.ln, "CreateShortcut"));

        if (this.width != -1) {
            this.dialog.setWidth(this.width);
        }
        if (this.height != -1) {
            this.dialog.setHeight(this.height);
        }
        this.dialog.initOwner(this.owner);
        // APPLICATION_MODAL blocks input to the application's other windows while this one is
        // open; like initOwner, it must be set before the first show().
        this.dialog.initModality(Modality.APPLICATION_MODAL);
    }

    /**
     * Selects the entry matching currentViewName and prefills the name field with its label. With
     * pairs [("",""), ("main","Main")] and currentViewName "main", the items are "" and "Main
     * (main)", selected becomes 1 and the name field gets "Main". With no match the blank entry
     * stays selected and the label stays null; if several entries match, the last one wins.
     */
    private void addContent() {

    	this.comboBoxViews = new ComboBox();

    	String currentViewLabel = null;
    	int selected = 0;
    	int i = 0;
        for (Pair<String, String> item : this.allViewNamesSorted) {
        	if (EqualsUtil.equalsNullSafe(item.getFirst(), this.currentViewName)) {
        		selected = i;
        		currentViewLabel = item.getSecond();
        	}
        	// The blank entry is shown as an empty string rather than as " ()".
        	if (item.getFirst().isEmpty()) {
        		this.comboBoxViews.getItems().add(item.getFirst());
        	} else {
        		this.comboBoxViews.getItems().add(item.getSecond() + " (" + item.getFirst() + ")");
        	}
        	i++;
        }
        this.comboBoxViews.getSelectionModel().select(selected);

        // Rows start at 1 and only columns 1 and 2 are used; the info label spans both columns.
        int row = 1;
        Label label = new Label(L.get(this.ln, "CreateShortcutInfo"));
        label.setWrapText(true);
        GridPane.setConstraints(label, 1, row, 2, 1);
        this.paneFields.getChildren().add(label);

        row++;
        label = new Label(L.getColon(this.ln, "FieldName"));
        GridPane.setConstraints(label, 1, row);
        this.paneFields.getChildren().add(label);
        this.textFieldName = new TextField();
        this.textFieldName.setText(currentViewLabel);
        GridPane.setConstraints(this.textFieldName, 2, row);
        this.paneFields.getChildren().add(this.textFieldName);

        row++;
        label = new Label(L.getColon(this.ln, "View"));
        GridPane.setConstraints(label, 1, row);
        this.paneFields.getChildren().add(label);
        GridPane.setConstraints(this.comboBoxViews, 2, row);
        this.paneFields.getChildren().add(this.comboBoxViews);

        row++;
        label = new Label(L.getColon(this.ln, "Target"));
        GridPane.setConstraints(label, 1, row);
        this.paneFields.getChildren().add(label);
        // A wrapping label rather than an editable field, because the target is always derived
        // from the name.
        this.textFieldTarget = new Label();
        this.textFieldTarget.setWrapText(true);
        GridPane.setConstraints(this.textFieldTarget, 2, row);
        this.paneFields.getChildren().add(this.textFieldTarget);
	}

	private void initListeners() {

        // Each text change recomputes the target; the direct call afterwards sets the initial path
        // and button state for the prefilled name.
        this.textFieldName.textProperty().addListener(new ChangeListener<String>() {
            @Override
            public void changed(ObservableValue<? extends String> observable, String oldValue, String newValue) {
                updateOnNameChanged();
            }
        });

        updateOnNameChanged();
	}

    /**
     * Builds <desktop>/<name>.lnk and shows its canonical path; a name "Report" gives the
     * canonical form of Report.lnk in the desktop directory. When canonicalisation throws, or
     * FileUtils rejects the name as a filename or for process use, the bracketed InvalidFilename
     * text is shown instead and OK is disabled.
     */
    private void updateOnNameChanged() {

    	String filename = this.textFieldName.getText();

    	File targetFile = new File(Environment.getUserDesktopDir(), filename + ".lnk");

    	String pathString = null;
    	try {
    		pathString = targetFile.getCanonicalPath();
		} catch (IOException exp) {
			Log.warning("Error creating path for target file", exp);
		}
    	if (!FileUtils.isValidFilename(filename)
    			|| FileUtils.containsInvalidCharactersForProcess(filename)) {
    		pathString = null;
    	}

    	if (pathString == null) {
    		pathString = "[" + L.get(this.ln, "InvalidFilename") + "]";
        	buttonOk.setDisable(true);
    	} else {
        	buttonOk.setDisable(false);
    	}

        this.textFieldTarget.setText(pathString);
    	// The tooltip repeats the full text, which may be long for the wrapping label.
    	this.textFieldTarget.setTooltip(new Tooltip(pathString));
    }

	private void applyBorder(Region c) {
        applyBorder(c, 3);
    }

    private void applyBorder(Region c, int size) {
        c.setBorder(new Border(new BorderStroke(Color.TRANSPARENT, BorderStrokeStyle.NONE,
                CornerRadii.EMPTY, new BorderWidths(size))));
    }

    private void applyInsets(Region c, int inset) {
        c.setPadding(new Insets(inset));
    }

	/**
     * Initialize the general layout of the dialog
     */
    private void initLayout() {

        this.paneFields = new GridPane();
        this.paneFields.setPadding(new Insets(10));
        this.paneFields.setHgap(6.0);
        this.paneFields.setVgap(8.0);

        new ColumnConstraints(100.0, 100.0, Double.MAX_VALUE);
    }

    private void addButtons() {
        this.buttonBar = new HBox(8);
        this.buttonBar.setPrefHeight(50);
        this.buttonBar.setAlignment(Pos.CENTER_RIGHT);

        this.buttonOk = new Button();
        this.buttonOk.setText(L.get(this.ln, "DialogOk"));
        this.buttonOk.setMinWidth(80);
        this.buttonOk.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {

            	// The path is read back from the target label; OK can only be clicked while that
            	// label holds a real path rather than the bracketed error text.
            	File file = FileUtils.getFileIfPossible(textFieldTarget.getText());
            	if (file.exists()) {
                	boolean overwrite = MessageDialogs.instance.showQuestionDialog(
                			L.get(ln, "FileExistsTitle"),
                			L.get(ln, "FileExistsSubtitle"),
                			L.get(ln, "FileExistsText"),
                			true);
                	// Declining leaves the dialog open so the name can be changed.
                	if (!overwrite) {
                		return;
                	}
            	}

            	int index = comboBoxViews.getSelectionModel().getSelectedIndex();
            	String viewName = null;
            	// Index 0 is the blank entry, so the view name stays null; any other index maps to
            	// the pair at the same position.
            	if (index > 0) {
            		viewName = allViewNamesSorted.get(index).getFirst();
            	}
            	boolean created = SystemUtil.createShortcut(
            			textFieldName.getText(),
            			Environment.getInstallationDir(),
            			ApplicationInst.getWorkingFileOrDirectory(),
            			viewName);

            	// The dialog stays open after the error message so the user can retry.
            	if (!created) {
            		MessageDialogs.instance.showErrorDialog(L.get(ln, "Error"),
            				Arrays.asList(new String[]{L.get(ln, "CreateShortcutError")}));
            		return;
            	}

				close();
            }
        });
        // Enter fires OK as the default button, but not while updateOnNameChanged() has disabled
        // it.
        this.buttonOk.setDefaultButton(true);


        this.buttonCancel = new Button();
        this.buttonCancel.setText(L.get(this.ln, "DialogCancel"));
        this.buttonCancel.setMinWidth(80);
        this.buttonCancel.setOnAction(new EventHandler<ActionEvent>() {
            @Override
            public void handle(ActionEvent event) {
                close();
            }
        });

        this.dialog.setOnHidden(new EventHandler<WindowEvent>() {
            @Override
            public void handle(WindowEvent event) {
            }
        });

        this.buttonBar.getChildren().addAll(new Node[]{this.buttonOk, this.buttonCancel, new Label()});
    }

    private void close() {
        this.dialog.close();
    }

    public void show() {
        this.dialog.show();
    }
}
