/*
 * Embeds a JavaFX WebView in a Region and exposes it through the rich client's browser-component
 * interface. The constructor builds the view and wires its alert, confirm and error handlers,
 * drag-over acceptance, ctrl-wheel zoom and a key listener. It also adds load-state listeners that
 * install the Java bridge as window.java and notify the lifecycle listener after each successful
 * load. setLocation posts navigation to the FX thread and routes it through the listener stored by
 * setLocationListener, so that must be called first. The remaining methods read the DOM back as
 * text, convert script results to arrays, snapshot the view for printing and keep the zoom in sync
 * with app state for the main window.
 */
package com.ralrebex.fx;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.MathUtils;
import com.ralrebex.common.misc.XmlQueryW3c;
import com.ralrebex.common.misc.XmlUtilsW3c;
import com.ralrebex.common.model.ValueModels;
import com.ralrebex.data.appstate.AppStateRichClient;
import com.ralrebex.data.appstate.AppStateUsers;
import com.ralrebex.frontend.dialogs.MessageDialogs;
import com.ralrebex.frontend.util.BrowserControl;
import com.ralrebex.fx.misc.MyURLStreamHandlerFactory;
import com.ralrebex.fx.misc.SnapshotWorker;
import com.ralrebex.htmlclient.html.js.IJsBridge;
import com.ralrebex.htmlclient.state.ContextState;
import com.ralrebex.interfaces.IBrowserComponent;
import com.ralrebex.interfaces.ILocationListener;
import com.ralrebex.interfaces.IRichClientLifecycleListener;
import com.ralrebex.rich.JavascriptToJavaCalls;

import java.awt.Desktop;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.concurrent.Worker;
import javafx.event.EventHandler;
import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.Cursor;
import javafx.scene.SnapshotParameters;
import javafx.scene.image.WritableImage;
import javafx.scene.input.DragEvent;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.ScrollEvent;
import javafx.scene.input.TransferMode;
import javafx.scene.layout.Region;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebErrorEvent;
import javafx.scene.web.WebEvent;
import javafx.scene.web.WebView;
import javafx.util.Callback;

import javax.imageio.ImageIO;

import netscape.javascript.JSObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Browser component based on JavaFX
 */
public class FxBrowser extends Region implements IBrowserComponent, BrowserControl.IBrowserControl {

    /**
     * The WebView child, sized to fill this region in layoutChildren.
     */
    private WebView browser;
    private WebEngine webEngine;
    /**
     * Only stored and returned by its setter and getter; this is not the object installed as
     * window.java.
     */
    private IJsBridge javascriptBridge;

    /**
     * When true, setZoom also saves the zoom level into AppStateRichClient.
     */
    private boolean isMainWindow;

    /**
     * getPageHasChanged reports a change only when both flags are true; gotoPage resets them to
     * true and false.
     */
    private boolean checkPageChanges = true;
    private boolean pageHasChanges = false;

    /**
     * Null until setAppStateUser is called; the confirm handler reads the UI language from it.
     */
    private AppStateUsers appStateUser = null;

    /**
     * May be null, in which case no page-loaded notification is registered.
     */
    private IRichClientLifecycleListener lifecycleListener;

    /**
     * Set by setLocationListener and used by setLocation; navigation through setLocation fails
     * while it is null.
     */
    private ILocationListener internalLocationChangedListener = null;

    /**
     * Exposed to page scripts as window.java after each successful load.
     */
    private JavascriptToJavaCalls javascriptBridgeInstance = null;


    /**
     * The stylesheet is resolved relative to MyURLStreamHandlerFactory's package, not this
     * class's.
     */
    public FxBrowser(IRichClientLifecycleListener lifecycleListener, boolean isMainWindow) {
        super();

        this.lifecycleListener = lifecycleListener;
        this.isMainWindow = isMainWindow;

        //apply the styles
        getStylesheets().add(
                MyURLStreamHandlerFactory.class.getResource("browser-style.css").toExternalForm());

        // set up the web view
        initBrowser();
    }

    private void initBrowser() {

        browser = new WebView();
        webEngine = browser.getEngine();
        getChildren().add(browser);

        // Turns off the WebView's built-in right-click menu.
        browser.setContextMenuEnabled(false);

        initMessageHandling();

        initDragDrop();

        initMouseZoom();

        // special key handling
        FxBrowserKeyListener listener = new FxBrowserKeyListener(this, this);
        // Key releases go to FxBrowserKeyListener, which gets this object both as the component
        // and as the browser control.
        browser.setOnKeyReleased(listener);

        // Javascript bridge for Java <-> JS calls
        javascriptBridgeInstance = new JavascriptToJavaCalls(this);

        // Each loaded page has a fresh window object, so the bridge is installed again on every
        // SUCCEEDED state; page scripts can call window.java only once loading has finished.
        webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {

            @Override
            public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState,
                    Worker.State newState) {

                if (newState == Worker.State.SUCCEEDED) {
                    JSObject win = (JSObject) webEngine.executeScript("window");
                    win.setMember("java", javascriptBridgeInstance);
                }
            }
        });

        if (lifecycleListener != null) {
            webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {

                @Override
                public void changed(
                        ObservableValue<? extends Worker.State> ov, Worker.State oldState,
                        Worker.State newState) {

                    // Fires once for each successful load, including loads started by setPage.
                    if (newState == Worker.State.SUCCEEDED) {
                        lifecycleListener.browserPageLoaded();
                    }
                }
            });
        }
    }

    /**
     * Starts a SnapshotWorker on this component; printFinished is the method that writes a
     * captured image out.
     */
    @Override
    public void print() {

        SnapshotWorker worker = new SnapshotWorker(this);
        worker.startSnapshot();
    }

    /**
     * Writes the image as a PNG to a new temp file and opens it with the system's default viewer;
     * I/O failures are only logged.
     */
    public void printFinished(BufferedImage image) {

        // write snapshot to temp file
        try {
            File tempFile = File.createTempFile("print", ".png");
            ImageIO.write(image, "png", tempFile);

            // open with the default application
            Desktop.getDesktop().open(tempFile);

        } catch (IOException e) {
            Log.error("Error writing image file", e);
        }
    }

    /**
     * Passing null as the target image makes JavaFX allocate a new image sized to the view.
     */
    public WritableImage snapshotBrowser(SnapshotParameters parameters) {

        // take snapshot of browser
        WritableImage image = browser.snapshot(parameters, null);
        return image;
    }

    private void initMessageHandling() {

        // alert()
        webEngine.setOnAlert(new EventHandler<WebEvent<String>>() {

            @Override
            public void handle(WebEvent<String> event) {

                showAlert(event.getData());
            }
        });

        // confirm()
        webEngine.setConfirmHandler(new Callback<String, Boolean>() {

            @Override
            public Boolean call(String msg) {

                // Uses the language from appStateUser, so setAppStateUser must have been called
                // before a page calls confirm(); alerts take their language from ContextState
                // instead.
                L.Ln ln = (L.Ln) appStateUser.getValueModels().getValue(ValueModels.ValueKey.LANGUAGE);
                Boolean confirmed = MessageDialogs.instance.showQuestionDialog(
                        L.get(ln, "PleaseConfirmH"),
                        L.get(ln, "Question"),
                        msg, false);

                // The value returned here becomes the result of the page's confirm() call.
                return confirmed;
            }
        });

        // Logs every error reported by the web engine.
        webEngine.setOnError(new EventHandler<WebErrorEvent>() {

            @Override
            public void handle(WebErrorEvent event) {

                Log.error("Error in WebEngine", event.getMessage(), event.getException());
            }
        });
    }

    private void initDragDrop() {

        // allow drag & drop
        browser.setOnDragOver(new EventHandler<DragEvent>() {

            @Override
            public void handle(DragEvent event) {
                // Accepting COPY on drag-over is what lets the WebView receive drops at all.
                event.acceptTransferModes(TransferMode.COPY);
            }
        });
    }

    private void initMouseZoom() {

        // mouse wheel listener with control key pressed (for zoom)
        browser.setOnScroll(new EventHandler<ScrollEvent>() {

            // zoom step per wheel unit
            private double SCALE_DELTA = 0.05;

            @Override
            public void handle(ScrollEvent event) {

                // Without Ctrl the event is left alone, so the page scrolls normally.
                if (!event.isControlDown()) {
                    return;
                }

                if (event.getDeltaY() == 0) {
                    return;
                }

                // Consumed so that a zoom gesture does not also scroll the page.
                event.consume();

                boolean zoomIn = event.getDeltaY() > 0;
                // Converts the raw delta into wheel notches, e.g. deltaY 80 with multiplierY 40
                // gives 2 units; fractional deltas from smooth scrolling truncate to 0 and are
                // raised to 1.
                double unitsChangedDouble = Math.abs(event.getDeltaY()) / event.getMultiplierY();
                int unitsChanged = (int) unitsChangedDouble;
                if (unitsChanged <= 0) {
                    unitsChanged = 1;
                }

                double zoom = getZoom();

                // make zoom different depending on current zoom level
                double zoomDelta = SCALE_DELTA;
                // At 200% or more, each notch changes zoom by 0.15 instead of 0.05. For example,
                // 2.0 zoomed out one notch gives 1.85, and 1.0 zoomed in two notches gives 1.10.
                if (zoom >= 2) {
                    zoomDelta = 3 * SCALE_DELTA;
                }

                zoom = getTargetZoom(zoom, unitsChanged, zoomDelta, zoomIn);
                // Sets a floor of 5%; there is no upper limit.
                if (zoom <= 0.05) {
                    zoom = 0.05;
                }

                // round to 5% steps
                zoom = MathUtils.floorToPercent(zoom, 5);

                setZoom(zoom);
            }

            // The change is linear: notches times step, negated when zooming out.
            private double getTargetZoom(double zoom, int unitsChanged, double zoomFactor, boolean zoomIn) {

                double scaleDiff = unitsChanged * zoomFactor;
                if (!zoomIn) {
                    scaleDiff = -scaleDiff;
                }
                return zoom + scaleDiff;
            }
        });
    }

    @Override
    public void cancel() {
        // Stops the current page load; WebEngine calls belong on the FX thread, which is why
        // cancelASync exists.
        webEngine.getLoadWorker().cancel();
    }

    @Override
    public void setLocation(final String url) {

        // Important! Always run this in the FX Thread!
        Platform.runLater(new Runnable() {

            @Override
            public void run() {

                // Runs through gotoPage so the page-change flags are reset before the listener is
                // told about the new location.
                gotoPage(internalLocationChangedListener, url);
            }
        });
    }

    @Override
    public void setPage(final String html) {

        // Loads an HTML string directly and bypasses gotoPage, so the page-change flags are left
        // as they were.
        webEngine.loadContent(html);
    }

    @Override
    public Object executeScript(String javascript) {

        // WebEngine requires this to be called on the FX thread; the result is whatever the engine
        // converts the script value into.
        return webEngine.executeScript(javascript);
    }

    @Override
    public void setLocationListener(final ILocationListener listener) {

        // Each call adds another state listener without removing earlier ones, while only the
        // latest listener is kept for setLocation.
        FxBrowserChangeListener newListener = new FxBrowserChangeListener(this, listener);
        webEngine.getLoadWorker().stateProperty().addListener(newListener);

        internalLocationChangedListener = listener;
    }

    public void gotoPage(ILocationListener listener, String location) {

        // Resets the flags to their initial state before notifying the listener.
        pageHasChanges = false;
        checkPageChanges = true;

        listener.newLocation(location);
    }

    @Override
    public boolean addReturnForFunctions() {

        return false;
    }

    /**
     * Array-like JS objects are read slot by slot up to their length, e.g. [1, 'a'] gives a
     * two-element array. A missing or non-numeric length gives an empty array. A Boolean is
     * wrapped in a one-element array and null stays null. Any other type, such as a plain string
     * or number, throws.
     */
    @Override
    public Object[] convertFunctionResult(Object object) {

        if (object instanceof JSObject) {
            JSObject jsObject = (JSObject) object;
            List<Object> values = new ArrayList<Object>();
            int size = 0;

            Object len = jsObject.getMember("length");
            if (len instanceof Number) {
                size = ((Number) len).intValue();
            }

            for (int i = 0; i < size; i++) {
                Object value = jsObject.getSlot(i);
                values.add(value);
            }

            return values.toArray();
        }

        if (object instanceof Boolean) {
            return new Object[] {
                (Boolean) object
            };
        }

        if (object == null) {
            return null;
        }

        throw new IllegalStateException("Invalid return type: " + object);
    }

    private void showAlert(String msg) {

        L.Ln ln = ContextState.getLn();
        MessageDialogs.instance.showExclamationDialog(L.get(ln, "Exclamation"), Arrays.asList(msg));
    }

    @Override
    public String getSetCookieCall(String name, String value) {

        // Builds script text by inserting name and value as they are between single quotes, e.g.
        // name a and value b give setClientValue('a', 'b');.
        return "setClientValue('" + name + "', '" + value + "');";
    }

    @Override
    public String getSetSessionCall(String name, String value) {

        return "setSessionValue('" + name + "', '" + value + "');";
    }

    @Override
    public String getCurrentDocumentString() {

        Document doc = webEngine.getDocument();
        if (!checkIsDocument(doc)) {
            return null;
        }

        // The serializer escapes markup characters, so the replacements below turn entities back
        // into raw characters, starting with comment markers, e.g. &lt;!-- becomes <!--.
        String result = XmlUtilsW3c.getStringFromDocument(doc);

        // fix some escapings due to (Xml usage)

        result = result.replace("&lt;!--", "<!--");
        result = result.replace("--&gt;", "-->");

        result = result.replace("&lt;", "<");
        result = result.replace("&gt;", ">");
        // &amp; is replaced last, so "&amp;lt;" becomes "&lt;" rather than "<".
        result = result.replace("&amp;", "&");

        return result;
    }

    @Override
    public String getDocumentStacktrace() {

        Document doc = webEngine.getDocument();
        if (!checkIsDocument(doc)) {
            return null;
        }

        // Takes the text of the element with class _error_stack and removes each run of eighteen
        // spaces followed by a newline.
        Element stacktraceElement = XmlQueryW3c.findElementWithClass(doc.getDocumentElement(), "_error_stack");
        String textContent = stacktraceElement.getTextContent();
        textContent = textContent.replaceAll("                  \n", "");
        return textContent;
    }

    private static boolean checkIsDocument(Document doc) {

        if (doc == null) {
            // A new Exception is passed only to record the caller's stack in the warning.
            Log.warning("Document is null", new Exception("webEngine.getDocument() == null"));
            return false;
        }

        return true;
    }

    @Override
    public String getCurrentDocumentHtmlStructure(boolean fullText) {

        Document doc = webEngine.getDocument();

        StringBuilder result = XmlUtilsW3c.getFormattedDocument(doc, fullText);

        return result.toString();
    }

    @Override
    public void cancelASync() {

        // Posts cancel to the FX thread, so callers on other threads can stop a load.
        Platform.runLater(new Runnable() {

            @Override
            public void run() {

                cancel();
            }
        });
    }

    public void setAppStateUser(AppStateUsers appStateUser) {
        this.appStateUser = appStateUser;
    }

    @Override
    public IJsBridge getJavascriptBridgeInstance() {

        return javascriptBridge;
    }

    @Override
    public void setJavascriptBridgeInstance(final IJsBridge javascriptBridge) {

        this.javascriptBridge = javascriptBridge;
    }

    @Override
    public void setZoom(double zoom) {

        browser.setZoom(zoom);

        // Only the main window saves its zoom, so other windows do not change the stored user
        // zoom.
        if (isMainWindow) {
            AppStateRichClient.get().setUserZoom(zoom);
        }
    }

    @Override
    public double getZoom() {

        return browser.getZoom();
    }

    @Override
    public void setPageHasChanges(boolean hasChanges) {

        this.pageHasChanges = hasChanges;
    }

    @Override
    public void setCheckPageChanges(boolean checkPageChanges) {

        this.checkPageChanges = checkPageChanges;
    }

    @Override
    public boolean hasPageChanges() {

        return this.pageHasChanges;
    }

    @Override
    public void setCursorDefault() {

        browser.setCursor(Cursor.DEFAULT);
    }

    @Override
    public void paste() {

        try {
            // Sends a synthetic Ctrl+V key press (the sixth argument is the control flag) to the
            // WebView, which lets its own paste handling run; any failure is logged.
            KeyEvent event = new KeyEvent(KeyEvent.KEY_PRESSED, null, null, KeyCode.V, false, true, false, false);
            browser.fireEvent(event);

        } catch (Exception e) {
            Log.error("Failed to trigger paste", e);
        }
    }

    @Override
    public void cut() {

        try {
            // Same approach as paste, with Ctrl+X.
            KeyEvent event = new KeyEvent(KeyEvent.KEY_PRESSED, null, null, KeyCode.X, false, true, false, false);
            browser.fireEvent(event);

        } catch (Exception e) {
            Log.error("Failed to trigger cut", e);
        }
    }

    @Override
    protected void layoutChildren() {

        double w = getWidth();
        double h = getHeight();
        // The WebView always fills the whole region.
        layoutInArea(browser, 0, 0, w, h, 0, HPos.CENTER, VPos.CENTER);
    }

    @Override
    protected double computePrefWidth(double height) {

        // The preferred size is a fixed 750 by 500, whatever the other dimension is.
        return 750;
    }

    @Override
    protected double computePrefHeight(double width) {

        return 500;
    }

    public WebEngine getWebEngine() {

        return webEngine;
    }

    public AppStateUsers getAppStateUser() {

        return appStateUser;
    }

    public boolean getPageHasChanged() {

        // Unlike hasPageChanges, this also honours checkPageChanges: after
        // setCheckPageChanges(false), hasPageChanges can be true while this returns false.
        if (checkPageChanges && pageHasChanges) {
            return true;
        }

        return false;
    }
}
