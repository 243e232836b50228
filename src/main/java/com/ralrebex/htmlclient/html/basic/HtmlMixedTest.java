/*
 * Unit tests that pin down how HtmlMixed.createForRendered splits a pattern into ordered parts,
 * read back through getPartCount and getPlaceholder(index). A $name$ token becomes a
 * PlaceholderRendered whose target drops the dollar signs. A %name% token is its own part with its
 * percent signs kept. Each newline is a separate part, and a token broken by a newline is left as
 * plain text.
 */
package com.ralrebex.htmlclient.html.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralrebex.htmlclient.html.basic.placeholder.PlaceholderRendered;
import com.ralrebex.htmlclient.html.basic.placeholder.PlaceholderText;

import org.junit.Test;

public class HtmlMixedTest
{
  @Test
  public void testRenderedPlaceholder()
  {
    String pattern = "Hallo $abc$ Welt";
    HtmlMixed mixed = HtmlMixed.createForRendered(pattern);

    // The three parts are "Hallo ", the placeholder abc and " Welt".
    assertEquals(3, mixed.getPartCount());
  }

  @Test
  public void testRenderedPlaceholderOnly()
  {
    String pattern = "$abc$";
    HtmlMixed mixed = HtmlMixed.createForRendered(pattern);

    // A pattern that is only one placeholder yields a single part, with no empty text parts on
    // either side.
    assertEquals(1, mixed.getPartCount());
  }

  @Test
  public void testRenderedPlaceholder_BeginntMitPlatzhalter()
  {
    String pattern = "$bewertung$ %l_nge% km $highlights$";
    HtmlMixed mixed = HtmlMixed.createForRendered(pattern);

    // Parts: bewertung, " ", "%l_nge%", " km ", highlights, so the percent token is split from the
    // spaces around it.
    assertEquals(5, mixed.getPartCount());

    PlaceholderRendered rendered1 = (PlaceholderRendered) mixed.getPlaceholder(0);
    PlaceholderText text1 = (PlaceholderText) mixed.getPlaceholder(1);

    PlaceholderText text2 = (PlaceholderText) mixed.getPlaceholder(2);
    PlaceholderText text3 = (PlaceholderText) mixed.getPlaceholder(3);

    PlaceholderRendered rendered2 = (PlaceholderRendered) mixed.getPlaceholder(4);

    assertEquals("bewertung", rendered1.getTarget());
    assertEquals(" ", text1.getTarget());
    assertEquals("%l_nge%", text2.getTarget());
    assertEquals(" km ", text3.getTarget());
    assertEquals("highlights", rendered2.getTarget());
  }

  @Test
  public void testRenderedPlaceholder_Mehrzeilig()
  {
    String pattern = "%l_nge%\n\n$bewertung$ Sterne";
    HtmlMixed mixed = HtmlMixed.createForRendered(pattern);

    // "\n\n" gives two single-newline parts rather than one merged run.
    assertEquals(5, mixed.getPartCount());

    assertEquals("%l_nge%", mixed.getPlaceholder(0).getTarget());
    assertEquals("\n", mixed.getPlaceholder(1).getTarget());
    assertEquals("\n", mixed.getPlaceholder(2).getTarget());
    assertEquals("bewertung", mixed.getPlaceholder(3).getTarget());
    assertTrue(mixed.getPlaceholder(3) instanceof PlaceholderRendered);
    assertEquals(" Sterne", mixed.getPlaceholder(4).getTarget());
  }

  @Test
  public void testRenderedPlaceholder_Platzhalter_ungueltig()
  {
    String pattern = "%aa\nbb% $11\n22$";
    HtmlMixed mixed = HtmlMixed.createForRendered(pattern);

    // Neither pair of delimiters forms a placeholder here, so the text is split only at the two
    // newlines.
    assertEquals(5, mixed.getPartCount());

    assertEquals("%aa", mixed.getPlaceholder(0).getTarget());
    assertEquals("\n", mixed.getPlaceholder(1).getTarget());
    assertEquals("bb% $11", mixed.getPlaceholder(2).getTarget());
    assertEquals("\n", mixed.getPlaceholder(3).getTarget());
    assertEquals("22$", mixed.getPlaceholder(4).getTarget());
  }

  @Test
  public void testRenderedPlaceholder_Mit_Ziffern()
  {
    String pattern = "-%anzeige1%";
    HtmlMixed mixed = HtmlMixed.createForRendered(pattern);

    // A digit inside the name still keeps "%anzeige1%" as one part, apart from the leading "-".
    assertEquals(2, mixed.getPartCount());

    assertEquals("-", mixed.getPlaceholder(0).getTarget());
    assertEquals("%anzeige1%", mixed.getPlaceholder(1).getTarget());
  }
}
