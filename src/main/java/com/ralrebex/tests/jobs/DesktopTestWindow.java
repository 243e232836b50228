package com.ralrebex.tests.jobs;

import com.ralrebex.application.instance.ApplicationInst;
import com.ralrebex.common.app.Environment;
import com.ralrebex.fx.FxBrowser;
import com.ralrebex.rich.RichClientInstance;
import com.ralrebex.start.RalreBex;
import com.ralrebex.start.Start;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javafx.application.Platform;
import javafx.collections.ListChangeListener;
import javafx.concurrent.Worker;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ButtonBase;
import javafx.scene.control.Labeled;
import javafx.scene.control.Menu;
import javafx.scene.control.MenuBar;
import javafx.scene.control.MenuItem;
import javafx.scene.text.Text;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;
import javafx.stage.Modality;
import javafx.stage.Stage;
import javafx.stage.Window;

import org.junit.Assert;

/**
 * Harness for desktop job tests: starts the real program (RalreBex.main) once per JVM, with a fresh
 * user home and Java preferences in a new dir under the working dir (target/test-run) and, as
 * installation folder, the classpath folder holding resources/js/application.js (target/classes).
 * Needs a display (DISPLAY, e.g. under xvfb-run).
 * Every wait fails the test after {@link #TIMEOUT_SECONDS}.
 *
 * <pre>
 * private static DesktopTestWindow w;
 *
 * &#64;BeforeClass
 * public static void startProgram() throws Exception {
 * 	w = DesktopTestWindow.start(); // returns when the first page has loaded; call before any other program class is used
 * }
 *
 * &#64;Test
 * public void job() throws Exception {
 * 	w.command("action=show&amp;subject=projects"); // what a link passes to newlocation(); waits for the next page
 * 	w.click("#_sidebar_recent"); // jQuery selector, native click (onclick/jQuery handlers run); waits for the next page
 * 	w.menu("File", "Start"); // fires the menu item of the real menu bar ("..." and "_" ignored); waits for the next page
 * 	w.scriptAndWait("$('form').submit()"); // any JS that leads to a page load; waits for it
 * 	Object title = w.script("document.title"); // JS in the page on the FX thread, returns its result
 * 	String html = w.html(); // current page HTML
 * 	w.client().getCurrentCommand(); // RichClientInstance of Start.MAIN_WINDOW_INSTANCE
 * 	w.onFx(() -&gt; ...); // any code on the FX thread, returns its result
 * 	w.answerDialogs("Yes"); // next modal dialog(s) of the program are answered with the button of this text
 * 	w.dialogs(); // texts of all modal dialogs shown so far (one without queued answer gets its cancel button, else its last button)
 * }
 * </pre>
 */
public class DesktopTestWindow {

	public static final int TIMEOUT_SECONDS = 60;

	private static DesktopTestWindow instance;

	private final AtomicInteger pages = new AtomicInteger();

	private final ConcurrentLinkedQueue<String> answers = new ConcurrentLinkedQueue<String>();

	private final List<String> dialogs = Collections.synchronizedList(new ArrayList<String>());

	private FxBrowser browser;

	/**
	 * Starts the program (once per JVM) and waits for its first page.
	 */
	public static synchronized DesktopTestWindow start() throws Exception {
		return start(null);
	}

	/**
	 * Starts the program (once per JVM) with the given system configuration, written as system.xml
	 * into the user config dir (e.g. &lt;config&gt;&lt;runCommands&gt;true&lt;/runCommands&gt;&lt;/config&gt;),
	 * and waits for its first page.
	 */
	public static synchronized DesktopTestWindow start(String systemXml) throws Exception {
		if (instance != null) {
			return instance;
		}
		File home = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "home").toFile();
		System.setProperty("user.home", home.getPath());
		System.setProperty("java.util.prefs.userRoot", new File(home, "prefs").getPath());
		URL app = DesktopTestWindow.class.getResource("/resources/js/application.js");
		Assert.assertNotNull("no installation folder on the classpath (resources/js/application.js)", app);
		Environment.setInstallationDir(new File(app.toURI()).getParentFile().getParentFile().getParentFile());
		if (systemXml != null) {
			Environment.getUserConfigDir().mkdirs();
			Files.writeString(new File(Environment.getUserConfigDir(), "system.xml").toPath(), systemXml);
		}

		Thread main = new Thread(() -> RalreBex.main(new String[0]), "RalreBex-main");
		main.setDaemon(true);
		main.start();

		DesktopTestWindow w = new DesktopTestWindow();
		w.waitUntil("program window", () -> Start.MAIN_WINDOW_INSTANCE != null
				&& Start.MAIN_WINDOW_INSTANCE.getRichClientInstance() != null);
		w.onFx(() -> w.listen());
		w.waitPage(0);
		instance = w;
		return w;
	}

	/**
	 * Counts loaded pages (the page file FxBrowser.setPage writes) and answers modal dialogs.
	 */
	private Object listen() {
		browser = (FxBrowser) client().getBrowserComponent();
		WebEngine engine = browser.getWebEngine();
		engine.getLoadWorker().stateProperty().addListener((o, old, state) -> {
			if (state == Worker.State.SUCCEEDED && engine.getLocation().equals(browser.getPageLocation())) {
				pages.incrementAndGet();
			}
		});
		if (engine.getLoadWorker().getState() == Worker.State.SUCCEEDED
				&& engine.getLocation().equals(browser.getPageLocation())) {
			pages.incrementAndGet();
		}
		Window.getWindows().addListener((ListChangeListener<Window>) c -> {
			while (c.next()) {
				for (Window window : c.getAddedSubList()) {
					Platform.runLater(() -> answer(window));
				}
			}
		});
		return null;
	}

	private void answer(Window window) {
		if (!(window instanceof Stage) || ((Stage) window).getModality() == Modality.NONE || !window.isShowing()
				|| window.getScene() == null) {
			return;
		}
		List<Node> nodes = new ArrayList<Node>();
		collect(window.getScene().getRoot(), nodes);
		StringBuilder text = new StringBuilder();
		List<ButtonBase> buttons = new ArrayList<ButtonBase>();
		for (Node node : nodes) {
			if (node instanceof WebView) {
				return; // a window of the program showing pages, no message dialog
			} else if (node instanceof ButtonBase) {
				buttons.add((ButtonBase) node);
			} else if (node instanceof Labeled && ((Labeled) node).getText() != null) {
				text.append(((Labeled) node).getText()).append('\n');
			} else if (node instanceof Text && !(node.getParent() instanceof Labeled)) {
				text.append(((Text) node).getText()).append('\n');
			}
		}
		if (buttons.isEmpty()) {
			return;
		}
		dialogs.add(text.toString().trim());
		String answer = answers.poll();
		ButtonBase pressed = null;
		for (ButtonBase button : buttons) {
			if (answer != null && normalize(answer).equals(normalize(button.getText()))) {
				pressed = button;
			} else if (answer == null && pressed == null && button instanceof javafx.scene.control.Button
					&& ((javafx.scene.control.Button) button).isCancelButton()) {
				pressed = button;
			}
		}
		if (pressed == null) {
			if (answer != null) {
				dialogs.add("(no button '" + answer + "' in the dialog above)");
			}
			pressed = buttons.get(buttons.size() - 1);
		}
		pressed.fire();
	}

	private static void collect(Node node, List<Node> nodes) {
		nodes.add(node);
		if (node instanceof Parent) {
			for (Node child : ((Parent) node).getChildrenUnmodifiable()) {
				collect(child, nodes);
			}
		}
	}

	private static String normalize(String text) {
		return text == null ? "" : text.replace("_", "").replaceAll("(\\.\\.\\.|\u2026)$", "").trim();
	}

	/**
	 * Executes a command as a link of the page does: newlocation('&gt;' + command). Waits for the next page.
	 */
	public void command(String command) throws Exception {
		String location = command.startsWith(">") ? command : ">" + command;
		scriptAndWait("newlocation('" + location.replace("\\", "\\\\").replace("'", "\\'") + "')");
	}

	/**
	 * Clicks the first element matching the jQuery selector (native click, so onclick and jQuery handlers
	 * run, links are followed). Waits for the next page.
	 */
	public void click(String selector) throws Exception {
		String quoted = "'" + selector.replace("\\", "\\\\").replace("'", "\\'") + "'";
		Assert.assertEquals("elements matching " + selector, true,
				script("$(" + quoted + ").length > 0"));
		scriptAndWait("$(" + quoted + ")[0].click()");
	}

	/**
	 * Fires the menu item of the program's menu bar with the given text path, e.g. "File", "Start page".
	 * Waits for the next page.
	 */
	public void menu(String... path) throws Exception {
		toNextPage(() -> onFx(() -> {
			MenuBar bar = (MenuBar) Start.MAIN_WINDOW_INSTANCE.getBorderPaneMain().getTop();
			List<MenuItem> items = new ArrayList<MenuItem>(bar.getMenus());
			MenuItem found = null;
			for (String name : path) {
				found = null;
				List<String> texts = new ArrayList<String>();
				for (MenuItem item : items) {
					texts.add(item.getText());
					if (normalize(name).equals(normalize(item.getText()))) {
						found = item;
					}
				}
				Assert.assertNotNull("menu item " + name + " among " + texts, found);
				if (found instanceof Menu) {
					items = ((Menu) found).getItems();
				}
			}
			found.fire();
			return null;
		}));
	}

	/**
	 * Runs the script in the page (no wait for a page load) and returns its result.
	 */
	public Object script(String javascript) throws Exception {
		return onFx(() -> browser.executeScript(javascript));
	}

	/**
	 * Runs the script in the page and waits for the page load it leads to.
	 */
	public void scriptAndWait(String javascript) throws Exception {
		toNextPage(() -> script(javascript));
	}

	/**
	 * Waits up to 10 s until the script in the page gives true (dialog content the page loads without a new page);
	 * fails if it doesn't.
	 */
	public void until(String condition) throws Exception {
		for (int i = 0; i < 500 && !Boolean.TRUE.equals(script(condition)); i++) {
			Thread.sleep(20);
		}
		if (!Boolean.TRUE.equals(script(condition))) {
			throw new AssertionError(condition);
		}
	}

	/**
	 * Opens the context menu of the first element matching the selector and clicks its entry (no wait).
	 */
	public void contextMenu(String selector, String entry) throws Exception {
		script("$('" + selector + "').first().trigger($.Event('contextmenu', {pageX: 5, pageY: 5}))");
		script("$('.contextMenuPopup a').filter(function() { return $(this).text() == '" + entry + "'; }).click()");
	}

	/**
	 * @return the stored project file(s) (.apl) of the working folder
	 */
	public String stored() throws Exception {
		StringBuilder sb = new StringBuilder();
		for (File file : ApplicationInst.getWorkingDirectory().listFiles((dir, name) -> name.endsWith(".apl"))) {
			sb.append(Files.readString(file.toPath()));
		}
		return sb.toString();
	}

	/**
	 * @return the HTML of the current page
	 */
	public String html() throws Exception {
		return (String) script("document.documentElement.outerHTML");
	}

	public RichClientInstance client() {
		return Start.MAIN_WINDOW_INSTANCE.getRichClientInstance();
	}

	/**
	 * Queues answers (button texts) for the next modal dialogs of the program, in order.
	 */
	public void answerDialogs(String... buttonTexts) {
		Collections.addAll(answers, buttonTexts);
	}

	/**
	 * @return the texts of all modal dialogs shown so far
	 */
	public List<String> dialogs() {
		return new ArrayList<String>(dialogs);
	}

	/**
	 * Runs the code on the FX thread and returns its result; its exception is thrown here.
	 */
	public <T> T onFx(Callable<T> code) throws Exception {
		FutureTask<T> task = new FutureTask<T>(code);
		Platform.runLater(task);
		try {
			return task.get(TIMEOUT_SECONDS, TimeUnit.SECONDS);
		} catch (java.util.concurrent.ExecutionException e) {
			if (e.getCause() instanceof Error) {
				throw (Error) e.getCause();
			}
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		} catch (java.util.concurrent.TimeoutException e) {
			throw new AssertionError("FX thread busy for " + TIMEOUT_SECONDS + " s; dialogs: " + dialogs());
		}
	}

	private void toNextPage(Callable<?> action) throws Exception {
		// a load still under way (the page of a command file, say) would else count as the page of this action
		for (int i = 0; i < TIMEOUT_SECONDS * 50 && onFx(() -> browser.getWebEngine().getLoadWorker().isRunning()); i++) {
			Thread.sleep(20);
		}
		int before = pages.get();
		action.call();
		waitPage(before);
	}

	private void waitPage(int before) throws Exception {
		waitUntil("next page", () -> pages.get() > before);
		onFx(() -> null);
	}

	private void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + TIMEOUT_SECONDS * 1000L;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timeout waiting for " + what + "; dialogs: " + dialogs);
			}
			Thread.sleep(20);
		}
	}

}
