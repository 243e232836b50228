/*
 * Unit tests for DoubleRenderer that compare its German and English output of the same values:
 * every decimal, two rounded decimals, and ungrouped English output.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.lang.L;

import org.junit.Assert;
import org.junit.Test;

public class DoubleRendererTest {

	@Test
	public void renderAllDigits_alleStellen() {

		// German output uses a dot to group thousands and a comma for decimals; English swaps
		// them.
		Assert.assertEquals("200.000,1917",
			DoubleRenderer.renderAllDigits( 200000.1917d, L.Ln.de ) );
		Assert.assertEquals("1,999222",
			DoubleRenderer.renderAllDigits( 1.999222d, L.Ln.de ) );

		Assert.assertEquals("200,000.1917",
			DoubleRenderer.renderAllDigits( 200000.1917d, L.Ln.en ) );
	}

	@Test
	public void render2Digits_nur2Stellen() {

		Assert.assertEquals("200.000,19",
			DoubleRenderer.render2Digits( 200000.1917d, L.Ln.de ) );
		// 1.999222 rounds to 2.00 and the trailing zeros are dropped, leaving "2".
		Assert.assertEquals("2",
			DoubleRenderer.render2Digits( 1.999222d, L.Ln.de ) );
		Assert.assertEquals("1,85",
            DoubleRenderer.render2Digits( 1.85d, L.Ln.de ) );

		Assert.assertEquals("200,000.19",
			DoubleRenderer.render2Digits( 200000.1917d, L.Ln.en ) );
		// 20.1481 rounds up to 20.15 at the second decimal.
		Assert.assertEquals("20.15",
            DoubleRenderer.render2Digits( 20.1481d, L.Ln.en ) );
	}

	@Test
	public void renderAllDigitsNoGroupsEn_PersistenzRichtig() {

		Assert.assertEquals("200000.1917",
			DoubleRenderer.renderAllDigitsNoGroupsEn( 200000.1917d ) );
	}
}
