/*
 * Tests TextListHtml's conversion between a list of title and text items and its stored text. In
 * the stored text a "+++" line separates items, and an item's text follows a "&" line placed after
 * its title. The first test parses such text. The others build items with addItem, then check the
 * asStorageText output or parse it back.
 */
package com.ralrebex.htmlclient.fields.texts;

import java.util.List;

import org.junit.Assert;
import org.junit.Test;

public class TextListHtmlTest {

    @Test
    public void testApplyValue() {
        String TITLE1 = "aaaaa";
        String TITLE2 = "bbb";
        String TEXT3 = "ccccccccccccc";

        StringBuilder sb = new StringBuilder();

        sb.append(TITLE1);
        sb.append("\n");
        sb.append("+++\n");

        sb.append(TITLE2);
        sb.append("\n");
        sb.append("+++\n");

        // An item with no title starts directly with the "&" line, so the third item parses with a
        // null title and the text TEXT3.
        sb.append("&\n");
        sb.append(TEXT3);

        String input = sb.toString();

        TextListHtml textList = new TextListHtml(input);
        List<TextListItem> items = textList.getItems();

        TextListItem item1 = items.get(0);
        TextListItem item2 = items.get(1);
        TextListItem item3 = items.get(2);

        Assert.assertEquals(TITLE1, item1.getTitle());
        // A title with no "&" line after it parses with a null text, not an empty one.
        Assert.assertEquals(null, item1.getText());

        Assert.assertEquals(TITLE2, item2.getTitle());
        Assert.assertEquals(null, item2.getText());

        Assert.assertEquals(null, item3.getTitle());
        Assert.assertEquals(TEXT3, item3.getText());
    }

    @Test
    public void testAsStorageText() {
        // A null input adds no items, since the expected text below holds exactly the four items
        // added here.
        TextListHtml textList = new TextListHtml(null);
        textList.addItem(null, "TEXT1");
        textList.addItem("TITLE2", null);
        textList.addItem("TITLE3", "TEXT3");
        textList.addItem(null, "TEXT4");

        String storageText = textList.asStorageText();

        StringBuilder sb = new StringBuilder();

        sb.append("&\n");
        sb.append("TEXT1\n");
        sb.append("+++\n");

        sb.append("TITLE2\n");
        sb.append("+++\n");

        sb.append("TITLE3\n");
        sb.append("&\n");
        sb.append("TEXT3\n");
        sb.append("+++\n");

        sb.append("&\n");
        // The last item ends with no trailing newline and no separator.
        sb.append("TEXT4");

        Assert.assertEquals(sb.toString(), storageText);
    }

    /**
     * A text line ending with "&" is kept when the stored value is read back.
     */
    @Test
    public void testTextWithAmpersandAtLineEnd() {
        TextListHtml textList = new TextListHtml(null);
        textList.addItem("Shopping", "Salt &\npepper");

        // Reading the stored text back shows that the "&" inside "Salt &" is not taken as the
        // start of a new text section.
        TextListItem item = new TextListHtml(textList.asStorageText()).getItems().get(0);

        Assert.assertEquals("Shopping", item.getTitle());
        Assert.assertEquals("Salt &\npepper", item.getText());
    }

    /**
     * An empty stored value gives an empty item, which is not written back as the title "null".
     */
    @Test
    public void testEmptyItemAsStorageText() {
        TextListHtml textList = new TextListHtml("");
        textList.addItem("Call", null);

        // The expected value holds no separator and no leading blank item, so the empty input adds
        // nothing to the output.
        Assert.assertEquals("Call", textList.asStorageText());
    }

}
