/*
 * Appends a trial-expiry notice to the given element: a localized message, a line break, an order
 * link, a non-breaking space, and a link whose target is targetAddKey for entering a license.
 * Which message text is used depends on the static LicenseManager state, read at call time.
 */
package com.ralrebex.htmlclient.parts.application;

import com.ralrebex.application.system.LicenseManager;
import com.ralrebex.common.date.DateDifference;
import com.ralrebex.common.date.DateDifferenceUtil;
import com.ralrebex.common.dom.Div;
import com.ralrebex.common.dom.Span;
import com.ralrebex.common.lang.L;
import com.ralrebex.common.lang.L.Ln;
import com.ralrebex.htmlclient.html.basic.Br;
import com.ralrebex.htmlclient.html.basic.LinkHtml;
import com.ralrebex.htmlclient.html.misc.WebLinkHtml;

import org.jdom2.Element;
import org.joda.time.DateTime;

public class ExpiredPart {

	public static void applyExpired(Ln ln, Element contentDiv, String targetAddKey) {
		Div expiredDiv = new Div();
		expiredDiv.setClassName("app_message_trial");

		String text = null;

		if (LicenseManager.EXPIRED_ALL) {
			text = L.replaced(ln, "TrialExpiredMessageReadonly", "90");
		} else {
			// The day count is the distance from now to the license end plus 30 days, taken as an
			// absolute value; a license that ended 10 days ago gives 20.
			DateTime date = new DateTime(LicenseManager.LICENSE_END);
			date = date.plusDays(30);
			DateDifference diff = DateDifferenceUtil.toDuration(DateTime.now(), date);
			text = L.replaced(ln, "TrialExpiredMessage", "" + diff.getDaysAbsolute(), "60");
		}

		Span textSpan = new Span();
		textSpan.setText(text);

		Span orSpan = new Span("\u00a0");

		WebLinkHtml linkHtml = new WebLinkHtml(ln, L.get(ln, "TrialExpiredLink"), L.get(ln, "TrialOrderUrl"));
		linkHtml.applyInWindow();

		LinkHtml enterLink = new LinkHtml("(" + L.get(ln, "TrialEnterLicense") + ")", targetAddKey);

		expiredDiv.addElement(textSpan);
		expiredDiv.addElement(new Br());
		expiredDiv.addElement(linkHtml);
		expiredDiv.addElement(orSpan);
		expiredDiv.addElement(enterLink);

		contentDiv.addContent(expiredDiv.getElement());
	}

}
