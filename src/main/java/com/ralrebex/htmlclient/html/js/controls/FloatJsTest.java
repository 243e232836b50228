package com.ralrebex.htmlclient.html.js.controls;

import com.ralrebex.htmlclient.utils.AbstractJsTest;
import com.ralrebex.htmlclient.utils.JsDocument;
import com.ralrebex.htmlclient.utils.JsElement;
import com.ralrebex.htmlclient.utils.JsWindow;

import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * Loads browser stubs and the helper scripts, then the script under test, into the engine for each
 * test.
 */
public class FloatJsTest extends AbstractJsTest {

	@Before
	public void init() throws Exception {
		// The stubs are registered before any script is read, so scripts that touch window or
		// document while loading find them.
		engine.put("window", new JsWindow());
		engine.put("document", new JsDocument());
		
		readTestEnvScript("js/misc/JsGetScroll.js");
		readTestEnvScript("utils/JsEnv.js");

		readScript("controls/float.js");
	}
	
	/** 
	 * Top/Bottom aligned - not responsive
	 */
	@Test
	public void checkDefault_PositionKorrekt() throws Exception {
		/*
		 * Voraussetzungen:
		 * - Beim Klick auf das Element and position (200, 100)
		 * - Top/Bottom aligned
		 * - nicht responsive
		 * - SCROLL_TOP ist bei 50
		 */
		
		int SCROLL_TOP = 50;
		// Exposed to the scripts as a global before the float is shown.
		engine.put("SCROLL_TOP", SCROLL_TOP);
		
		boolean hasContentFrame = true;
		Map<String, String> css = testShowFloat(200, 100, hasContentFrame);
		
		// Expected top 150 is the clicked top 200 minus SCROLL_TOP 50.
		Assert.assertEquals("150", css.get("top"));
		Assert.assertEquals("100", css.get("left")); // left gleich clicked Element
	}

	/** 
	 * Top/Bottom aligned - responsive
	 */
	@Test
	public void checkResponsive_PositionKorrekt() throws Exception {
		/*
		 * Voraussetzungen:
		 * - Beim Klick auf das Element and position (200, 100)
		 * - Top/Bottom aligned
		 * - responsive
		 * - SCROLL_TOP ist bei 50
		 */

		int SCROLL_TOP = 50;
		engine.put("SCROLL_TOP", SCROLL_TOP);
		
		boolean hasContentFrame = false;
		Map<String, String> css = testShowFloat(200, 100, hasContentFrame);
		
		// Without a content frame SCROLL_TOP 50 is not subtracted, so top stays at the clicked top
		// 200.
		Assert.assertEquals("200", css.get("top"));
		Assert.assertEquals("100", css.get("left")); // left gleich clicked Element
	}

	/** 
	 * Top/Bottom aligned - not responsive: Wenn nicht mehr sichtbar, dann wird es verschoben
	 */
	@Test
	public void checkDefault_NichtMehrSichtbar_FloatVerschoben() throws Exception {
		/*
		 * Voraussetzungen:
		 * - Beim Klick auf das Element and position (800, 100)
		 * - Top/Bottom aligned
		 * - nicht responsive
		 * - SCROLL_TOP ist bei 3
		 */
		
		int SCROLL_TOP = 3;
		engine.put("SCROLL_TOP", SCROLL_TOP);
		
		boolean hasContentFrame = true;
		Map<String, String> css = testShowFloat(800, 100, hasContentFrame);
		
		int TOP_EXPECTED = 466;
		Assert.assertEquals(TOP_EXPECTED+"", css.get("top"));
		Assert.assertEquals("100", css.get("left")); // left gleich clicked Element
	}
	
	/** 
	 * Top/Bottom aligned - responsive: Wenn nicht mehr sichtbar, dann wird es verschoben
	 */
	@Test
	public void checkResponsive_NichtMehrSichtbar_FloatVerschoben() throws Exception {
		/*
		 * Voraussetzungen:
		 * - Beim Klick auf das Element and position (800, 100)
		 * - Top/Bottom aligned
		 * - responsive
		 * - SCROLL_TOP ist bei 3
		 */
		
		int SCROLL_TOP = 3;
		engine.put("SCROLL_TOP", SCROLL_TOP);
		
		boolean hasContentFrame = false;
		Map<String, String> css = testShowFloat(800, 100, hasContentFrame);
		
		// The responsive case expects the default result plus the scroll offset: 466 + 3 = 469.
		int TOP_EXPECTED = 466+SCROLL_TOP;
		Assert.assertEquals(TOP_EXPECTED+"", css.get("top"));
		Assert.assertEquals("100", css.get("left")); // left gleich clicked Element
	}

	/**
	 * Shows a 40x99 float below the clicked element, with no offsets and other floats kept, and
	 * returns the CSS the script wrote onto the float.
	 */
	private Map<String, String> testShowFloat(int elementClickedTop, int elementClickedLeft, boolean hasContentFrame) throws Exception {
		Integer offsetX = null;
		Integer offsetY = null;
		String position = "bottom";
		boolean keepOtherFloats = true;
		boolean applyTopScrolling = false;
		
		JsElement elementClicked = new JsElement();
		elementClicked.setPosition(elementClickedTop, elementClickedLeft);
		elementClicked.setHasContentFrame(hasContentFrame);
		
		JsElement floatElem = new JsElement(40, 99); // hoehe 40, breite 99
		
		js.invokeFunction("toggleFloatInternal", elementClicked, floatElem, null, offsetX, offsetY, position, keepOtherFloats, applyTopScrolling);
		
		// Values come back as strings, hence the string comparisons in the tests.
		return floatElem.getCss();
	}

}
