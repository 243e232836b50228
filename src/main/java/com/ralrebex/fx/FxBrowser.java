/*
 * Wraps a JavaFX WebView in a resizable region that the rest of the client drives through the
 * browser-component and browser-control interfaces. The constructor loads a stylesheet and builds
 * the view. It wires alert, confirm and error handlers, drag-over, ctrl+wheel zoom, key-release
 * handling, and load-state listeners: after each successful load these expose a Java bridge object
 * to the page as window.java and notify the optional lifecycle listener. Pages arrive either by
 * URL through setLocation, which defers to the listener registered with setLocationListener, or as
 * HTML through setPage, which writes a reused temp file and loads it. The unsaved-change flags are
 * shared with FxBrowserChangeListener, which reads getPageHasChanged before letting a navigation
 * through; gotoPage resets both flags.
 */
package com.ralrebex.fx;

import com.ralrebex.common.lang.L;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.misc.FileUtils;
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

public class FxBrowser extends Region implements IBrowserComponent, BrowserControl.IBrowserControl {

	/**
	 * Created once in initBrowser; layoutChildren stretches it over this region's whole area.
	 */
	private WebView browser;

	private WebEngine webEngine;

	/**
	 * Set from outside through setJavascriptBridgeInstance. This is separate from
	 * javascriptBridgeInstance, which is the object page scripts see as window.java.
	 */
	private IJsBridge javascriptBridge;

	/**
	 * Only when true does setZoom write the zoom back to the rich-client app state.
	 */
	private boolean isMainWindow;

	/**
	 * getPageHasChanged combines this with pageHasChanges, so a navigation prompts only when both
	 * are true. gotoPage resets this to true and pageHasChanges to false.
	 */
	private boolean checkPageChanges = true;

	private boolean pageHasChanges = false;

	/**
	 * Supplies the language for the confirm dialog here and in FxBrowserChangeListener, so
	 * setAppStateUser must be called before either dialog can appear.
	 */
	private AppStateUsers appStateUser = null;

	private IRichClientLifecycleListener lifecycleListener;

	/**
	 * setLocation passes this to gotoPage, which calls it directly, so setLocationListener must
	 * have run before any setLocation call.
	 */
	private ILocationListener internalLocationChangedListener = null;

	/**
	 * One instance per browser. It is bound again after every successful load because each loaded
	 * page gets a new window object.
	 */
	private JavascriptToJavaCalls javascriptBridgeInstance = null;

	/**
	 * Constructor
	 * 
	 * @param lifecycleListener can be null
	 * @param isMainWindow
	 */
	public FxBrowser(IRichClientLifecycleListener lifecycleListener, boolean isMainWindow) {
		this.lifecycleListener = lifecycleListener;
		this.isMainWindow = isMainWindow;

		// The stylesheet is looked up next to MyURLStreamHandlerFactory on the classpath. If
		// browser-style.css is not there, getResource returns null and this line throws.
		getStylesheets().add(MyURLStreamHandlerFactory.class.getResource("browser-style.css").toExternalForm());

		initBrowser();
	}

	private void initBrowser() {
		browser = new WebView();

		webEngine = browser.getEngine();

		getChildren().add(browser);

		browser.setContextMenuEnabled(false);

		initMessageHandling();

		initDragDrop();
				
		initMouseZoom();

		// Keys are handled on release. This browser serves both as the control that runs scripts
		// and as the component that receives pasted content.
		FxBrowserKeyListener listener = new FxBrowserKeyListener(this, this);
		browser.setOnKeyReleased(listener);

		javascriptBridgeInstance = new JavascriptToJavaCalls(this);

		// listen for page loaded to inject any JS
		webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {

			@Override
			public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState, Worker.State newState) {
				// Only SUCCEEDED rebinds the bridge; failed or cancelled loads leave the page
				// without window.java.
				if (newState == Worker.State.SUCCEEDED) {
					// bind the java object to window.java
					JSObject win = (JSObject) webEngine.executeScript("window");
					win.setMember("java", javascriptBridgeInstance);
				}
			}
		});

		// With no lifecycle listener this second state listener is never registered.
		if (lifecycleListener != null) {
			webEngine.getLoadWorker().stateProperty().addListener(new ChangeListener<Worker.State>() {

				@Override
				public void changed(ObservableValue<? extends Worker.State> ov, Worker.State oldState, Worker.State newState) {
					if (newState == Worker.State.SUCCEEDED) {
						lifecycleListener.browserPageLoaded();
					}
				}
			});
		}
	}

	@Override
	public void print() {
		// Only starts a SnapshotWorker on this component; the capture itself happens there.
		SnapshotWorker worker = new SnapshotWorker(this);
		worker.startSnapshot();
	}

	/**
	 * Writes the image to a new temp PNG and opens it with the desktop's default handler. Any
	 * printing is left to that application. Write or open failures are only logged.
	 */
	public void printFinished(BufferedImage image) {
		try {
			File tempFile = File.createTempFile("print", ".png");
			ImageIO.write(image, "png", tempFile);
			Desktop.getDesktop().open(tempFile);
		} catch (IOException e) {
			Log.error("Error writing image file", e);
		}
	}

	public WritableImage snapshotBrowser(SnapshotParameters parameters) {
		// A null target image lets JavaFX allocate a new WritableImage sized to the view.
		return browser.snapshot(parameters, null);
	}

	private void initMessageHandling() {
		webEngine.setOnAlert(new EventHandler<WebEvent<String>>() {

			@Override
			public void handle(WebEvent<String> event) {
				showAlert(event.getData());
			}
		});

		browser.getEngine().setConfirmHandler(new Callback<String, Boolean>() {

			@Override
			public Boolean call(String msg) {
				// The language comes from appStateUser, whereas showAlert reads it from
				// ContextState.
				L.Ln ln = (L.Ln) appStateUser.getValueModels().getValue(ValueModels.ValueKey.LANGUAGE);
				Boolean confirmed = MessageDialogs.instance.showQuestionDialog(
						L.get(ln, "PleaseConfirmH"), L.get(ln, "Question"), msg, false);
				// The dialog's answer becomes the return value of the page script's confirm()
				// call.
				return confirmed;
			}
		});

		webEngine.setOnError(new EventHandler<WebErrorEvent>() {

			@Override
			public void handle(WebErrorEvent event) {
				Log.error("Error in WebEngine", event.getMessage(), event.getException());

			}
		});
	}

	/**
	 * Accepting COPY on every drag over the view marks it as a drop target. No drop handler is set
	 * here, so dropped content goes to WebView's own handling.
	 */
	private void initDragDrop() {
		browser.setOnDragOver(new EventHandler<DragEvent>() {

			@Override
			public void handle(DragEvent event) {
				event.acceptTransferModes(TransferMode.COPY);
			}
		});
	}

	private void initMouseZoom() {
		// zoom with ctrl + mouse wheel
		browser.setOnScroll(new EventHandler<ScrollEvent>() {

			private double SCALE_DELTA = 0.05;

			@Override
			public void handle(ScrollEvent event) {
				// Plain wheel scrolling is left to the WebView; only ctrl+wheel zooms.
				if (!event.isControlDown()) {
					return;
				}
				if (event.getDeltaY() == 0) {
					return;
				}

				// Consumed so the page does not also scroll for this wheel event.
				event.consume();

				boolean zoomIn = event.getDeltaY() > 0;
				// Converts pixels to wheel notches. For example, deltaY 80 with multiplierY 40
				// gives 2 units, and at zoom 1.0 zooming in gives 1.0 + 2 * 0.05 = 1.10.
				double unitsChangedDouble = Math.abs(event.getDeltaY()) / event.getMultiplierY();
				int unitsChanged = (int) unitsChangedDouble;
				// Small trackpad deltas cast down to 0 units; forcing 1 makes every ctrl-scroll
				// move the zoom by at least one step.
				if (unitsChanged <= 0) {
					unitsChanged = 1;
				}

				double zoom = getZoom();

				// at 200% or more, use a larger increment
				double zoomDelta = SCALE_DELTA;

				// From 200% upward each unit is 0.15. For example, 2.0 zoomed in by one unit
				// becomes 2.15 before flooring.
				if (zoom >= 2.0) {
					zoomDelta = 3 * SCALE_DELTA;
				}

				double targetZoom = getTargetZoom(zoom, unitsChanged, zoomDelta, zoomIn);
				zoom = targetZoom;

				// Lower bound of 5%; there is no upper bound.
				if (zoom <= 0.05) {
					zoom = 0.05;
				}

				// floor to a percentage value that is a multiple of 5
				zoom = MathUtils.floorToPercent(zoom, 5);

				setZoom(zoom);
			}

			private double getTargetZoom(double zoom, int unitsChanged, double zoomFactor, boolean zoomIn) {
				double scaleDiff = unitsChanged * zoomFactor;
				if (!zoomIn) {
					scaleDiff = -scaleDiff;
				}
				return zoom + scaleDiff;
			}
		});
	}

	// Public APIs
	// -------------------------------------------------------------------------

	@Override
	public void cancel() {
		// Stops the engine's current load. Like other WebEngine calls it belongs on the FX thread;
		// cancelASync provides that route.
		webEngine.getLoadWorker().cancel();
	}

	@Override
	public void setLocation(final String url) {
		// Deferred to the FX thread. The URL is not loaded here; it goes to the registered
		// location listener, which decides what to load.
		Platform.runLater(new Runnable() {

			@Override
			public void run() {
				// note this will lead to the calling
				// the listener, set by setLocationListener
				gotoPage(internalLocationChangedListener, url);
			}
		});
	}

	/**
	 * JavaFX WebKit loads no file: resources (the linked scripts and styles under the base element)
	 * into a page given by loadContent, so each page is written to this file and loaded from it.
	 */
	private File pageFile = null;

	@Override
	public void setPage(String html) {
		try {
			// The file is created lazily, reused for every page and deleted at JVM exit. Because
			// the URL stays the same, FxBrowserChangeListener can recognise these loads through
			// getPageLocation and skip them.
			if (pageFile == null) {
				pageFile = File.createTempFile("page", ".htm");
				pageFile.deleteOnExit();
			}
			FileUtils.writeToFile(pageFile, html);
			// Loading reads the file just written, so each call replaces the page shown.
			webEngine.load(getPageLocation());
		} catch (IOException e) {
			Log.error("Error writing page file", e);
		}
	}

	/**
	 * @return the location of the pages set by setPage, null before the first one
	 */
	public String getPageLocation() {
		// Yields a file: URI of the temp file, or null before the first setPage.
		if (pageFile == null) {
			return null;
		}
		return pageFile.toPath().toUri().toString();
	}

	@Override
	public Object executeScript(String javascript) {
		return webEngine.executeScript(javascript);
	}

	@Override
	public void setLocationListener(ILocationListener listener) {
		// Each call adds a further state listener and leaves the earlier ones registered. Only the
		// latest listener is stored for setLocation.
		FxBrowserChangeListener newListener = new FxBrowserChangeListener(this, listener);

		webEngine.getLoadWorker().stateProperty().addListener(newListener);

		this.internalLocationChangedListener = listener;
	}

	public void gotoPage(ILocationListener listener, String location) {
		// Every new location starts with no pending changes and with change checking switched back
		// on.
		pageHasChanges = false;
		checkPageChanges = true;

		listener.newLocation(location);
	}

	@Override
	public boolean addReturnForFunctions() {
		return false;
	}

	@Override
	public Object[] convertFunctionResult(Object object) {
		// A JavaScript array arrives as a JSObject; its length member gives the count, and getSlot
		// reads each index. For example, [true, 'a'] becomes {true, "a"}. An object without a
		// numeric length gives an empty array.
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
		} else if (object instanceof Boolean) {
			return new Object[] { (Boolean) object };
		} else if (object == null) {
			return null;
		} else {
			// Any other result type is rejected, e.g. a String or Number returned by the script.
			throw new IllegalStateException("Invalid return type: " + object);
		}
	}

	private void showAlert(String msg) {
		L.Ln ln = ContextState.getLn();
		MessageDialogs.instance.showExclamationDialog(L.get(ln, "Exclamation"), Arrays.asList(new String[] { msg }));
	}

	@Override
	public String getSetCookieCall(String name, String value) {
		// Name and value go into single-quoted JavaScript string literals exactly as given. For
		// example, ("a", "b") gives setClientValue('a', 'b');.
		return "setClientValue('" + name + "', '" + value + "');";
	}

	@Override
	public String getSetSessionCall(String name, String value) {
		return "setSessionValue('" + name + "', '" + value + "');";
	}

	// Getter / Setter
	// -------------------------------------------------------------------------

	@Override
	public String getCurrentDocumentString() {
		Document doc = webEngine.getDocument();

		// With no document loaded this returns null, and checkIsDocument logs a warning.
		boolean isDocument = checkIsDocument(doc);
		if (!isDocument) {
			return null;
		}

		String result = XmlUtilsW3c.getStringFromDocument(doc);

		// unescape entities
		result = result.replace("&lt;!--", "<!--");
		result = result.replace("--&gt;", "-->");
		result = result.replace("&lt;", "<");
		result = result.replace("&gt;", ">");
		result = result.replace("&amp;", "&");

		return result;
	}

	@Override
	public String getDocumentStacktrace() {
		Document doc = webEngine.getDocument();

		boolean isDocument = checkIsDocument(doc);
		if (!isDocument) {
			return null;
		}

		// Takes the element with class _error_stack, so the page must contain one.
		Element stacktraceElement = XmlQueryW3c.findElementWithClass(doc.getDocumentElement(), "_error_stack");
		String textContent = stacktraceElement.getTextContent();
		// remove indentation-only lines
		textContent = textContent.replaceAll("                  \n", "");
		return textContent;
	}

	/**
	 * Shared null guard for the document getters. The new Exception is never thrown; it only puts
	 * the caller's stack trace into the warning.
	 */
	private static boolean checkIsDocument(Document doc) {
		if (doc == null) {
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
		// Lets callers off the FX thread stop a load; the cancel runs later on the FX thread.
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
		return this.javascriptBridge;
	}

	@Override
	public void setJavascriptBridgeInstance(IJsBridge javascriptBridge) {
		this.javascriptBridge = javascriptBridge;
	}

	@Override
	public void setZoom(double zoom) {
		// Wheel zoom and outside callers both come through here.
		browser.setZoom(zoom);

		// write back, but only for main instance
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
		// Returns the raw flag; getPageHasChanged also honours checkPageChanges.
		return pageHasChanges;
	}

	@Override
	public void setCursorDefault() {
		browser.setCursor(Cursor.DEFAULT);
	}

	@Override
	public void paste() {
		try {
			// Builds a synthetic ctrl+V key press (the sixth argument is the control flag) and
			// fires it at the view for WebView's own editing. FxBrowserKeyListener only listens
			// for key releases, so its paste logic does not run for this event.
			KeyEvent event = new KeyEvent(KeyEvent.KEY_PRESSED, null, null,
					KeyCode.V, false, true, false, false);
			browser.fireEvent(event);
		} catch (Exception e) {
			Log.error("Failed to trigger paste", e);
		}
	}

	@Override
	public void cut() {
		try {
			// Synthetic ctrl+X press, fired at the view the same way as in paste.
			KeyEvent event = new KeyEvent(KeyEvent.KEY_PRESSED, null, null,
					KeyCode.X, false, true, false, false);
			browser.fireEvent(event);
		} catch (Exception e) {
			Log.error("Failed to trigger cut", e);
		}
	}
	
	@Override
	protected void layoutChildren() {
		final double w = getWidth();
		final double h = getHeight();
		// The view always fills this region's full width and height.
		layoutInArea(browser, 0, 0, w, h, 0, HPos.CENTER, VPos.CENTER);
	}

	@Override
	protected double computePrefWidth(double height) {
		// Preferred size of 750 by 500 applies only when the parent leaves the size open.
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
		// only check if enabled
		return (checkPageChanges && pageHasChanges);
	}
}
