/*
 * Checks that RecordRenderer.getAsHtml turns a template of text parts and placeholders into a flat
 * list of JDOM content, filling %name% placeholders from a Record. Each test builds an HtmlMixed
 * template, a Record with id 1 of type "person", and fresh TypeRenderInfo and RenderMeta objects,
 * then inspects the returned nodes. The cases cover how a literal space between two values is kept
 * or dropped when a neighbouring value is null or an annotation placeholder produces nothing. They
 * also cover how a line break becomes an element and how a selection-list field in key-based mode
 * is shown.
 */
package com.ralrebex.frontend.show;

import com.ralrebex.common.annotation.ItemAnnotation;
import com.ralrebex.common.annotation.ItemAnnotations;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.render.RenderMode;
import com.ralrebex.common.data.render.TypeRenderInfo;
import com.ralrebex.common.date.DateConstants;
import com.ralrebex.configclasses.details.RenderMeta;
import com.ralrebex.configclasses.details.RenderOptions;
import com.ralrebex.configclasses.details.RenderOptionsFactory;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.data.types.fields.SelectionListDefinition;
import com.ralrebex.data.types.fields.detail.FieldDetailSelectionListDefinition;
import com.ralrebex.htmlclient.html.basic.HtmlMixed;
import com.ralrebex.htmlclient.html.basic.placeholder.Placeholder;

import java.util.List;

import org.jdom2.Content;
import org.jdom2.Element;
import org.jdom2.Text;
import org.junit.Assert;
import org.junit.Test;

public class RecordRendererTest {

	/**
	 * Shared options for every test except the first, which builds an identical local set.
	 */
	private RenderOptions renderOptions = RenderOptionsFactory.getFullSizeKeepWhitespaces();
	/**
	 * Empty type definition, passed where the template has no field that needs type metadata.
	 */
	private TypeDefinition typeDefinitionDummy = new TypeDefinition();
	
	/**
	 * With both values present, the literal space separator is expected back as a non-breaking
	 * space (U+00A0), giving three Text nodes in template order.
	 */
	@Test
	public void testGetAsHtml_Normalfall() {
		
		HtmlMixed htmlPlaceholders = new HtmlMixed();
		htmlPlaceholders.addText("%vorname%");
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%nachname%");
		
		Record record = new Record(1L, "person");
		record.setStringValue("vorname", "Anton");
		record.setStringValue("nachname", "Blumenfeld");
		
		RenderOptions renderOptions = RenderOptionsFactory.getFullSizeKeepWhitespaces();
		TypeRenderInfo renderInfo = new TypeRenderInfo();
		RenderMeta renderMeta = new RenderMeta();
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlPlaceholders, null, record, renderOptions, 
				null, null, renderInfo, renderMeta);
		
		Assert.assertEquals(3, asHtml.size());
		
		Text text0 = (Text) asHtml.get(0);
		Text text1 = (Text) asHtml.get(1);
		Text text2 = (Text) asHtml.get(2);
		
		Assert.assertEquals("Anton", text0.getText());
		Assert.assertEquals("\u00A0" , text1.getText());
		Assert.assertEquals("Blumenfeld" , text2.getText());
	}
	
	@Test
	public void testGetAsHtml_leereInhalte_keinLeerzeichenVorne() {
		
		HtmlMixed htmlPlaceholders = new HtmlMixed();
		htmlPlaceholders.addText("%vorname%");
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%nachname%");
		
		Record record = new Record(1L, "person");
		// With the first value null, the expected list holds only the surname, so the space that
		// would lead the output must be dropped along with the empty value.
		record.setStringValue("vorname" , null);
		record.setStringValue("nachname", "Blumenfeld");
		
		TypeRenderInfo renderInfo = new TypeRenderInfo();
		RenderMeta renderMeta = new RenderMeta();
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlPlaceholders, typeDefinitionDummy, record, renderOptions, 
				null, null, renderInfo, renderMeta);
		
		Assert.assertEquals(1, asHtml.size());
		
		Text text0 = (Text) asHtml.get(0);
		
		Assert.assertEquals("Blumenfeld", text0.getText());
	}

	@Test
	public void testGetAsHtml_mitZeilenumbruch_keinLeerzeichenVorne() {
		
		HtmlMixed htmlPlaceholders = new HtmlMixed();
		htmlPlaceholders.addText("%vorname%");
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%nachname%");
		// The newline part is expected as an element named "br" between the two lines' contents;
		// assertTexts compares elements by name.
		htmlPlaceholders.addText("\n");
		htmlPlaceholders.addText("%strasse%");
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%hausnummer%");
		
		Record record = new Record(1L, "person");
		record.setStringValue("vorname" , "Anton");
		record.setStringValue("nachname", "Blumenfeld");
		// The null street starts the second line, so the space after it must vanish too and "15"
		// follows the br directly.
		record.setStringValue("strasse", null);
		record.setStringValue("hausnummer", "15");
		
		TypeRenderInfo renderInfo = new TypeRenderInfo();
		RenderMeta renderMeta = new RenderMeta();
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlPlaceholders, typeDefinitionDummy, record, renderOptions, 
				null, null, renderInfo, renderMeta);
		
		assertTexts(asHtml, "Anton", "\u00A0", "Blumenfeld", "br", "15");
	}
	
	@Test
	public void testGetAsHtml_mitAnnotations_keinLeerzeichenVorne() {
		
		HtmlMixed htmlPlaceholders = new HtmlMixed();
		// The special placeholder "_A" is filled from the ItemAnnotations argument rather than
		// from a record field.
		htmlPlaceholders.addPlaceholder(Placeholder.createSpecial("_A"));
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%nachname%");
		
		Record record = new Record(1L, "person");
		record.setStringValue("nachname", "Blumenfeld");
		
		TypeRenderInfo renderInfo = new TypeRenderInfo();
		RenderMeta renderMeta = new RenderMeta();
		// Empty annotations make "_A" render nothing, so the following space is dropped just as it
		// is for a null field value.
		ItemAnnotations annotations = new ItemAnnotations();
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlPlaceholders, typeDefinitionDummy, record, renderOptions, 
				null, annotations, renderInfo, renderMeta);
		
		assertTexts(asHtml, "Blumenfeld");
	}

	@Test
	public void testGetAsHtml_mitAnnotations_mitLeerzeichen() {
		
		HtmlMixed htmlPlaceholders = new HtmlMixed();
		htmlPlaceholders.addPlaceholder(Placeholder.createSpecial("_A"));
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%nachname%");
		
		Record record = new Record(1L, "person");
		record.setStringValue("nachname", "Blumenfeld");
		
		TypeRenderInfo renderInfo = new TypeRenderInfo();
		RenderMeta renderMeta = new RenderMeta();
		// A single icon annotation is tied to this record's id through setRecordId, and the output
		// is expected to start with an "img" element and keep the space as U+00A0.
		ItemAnnotation annotation = ItemAnnotation.icon("bla.png", null);
		annotation.setRecordId(record.getRecordId());
		ItemAnnotations annotations = new ItemAnnotations();
		annotations.add(annotation);
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlPlaceholders, typeDefinitionDummy, record, renderOptions, 
				null, annotations, renderInfo, renderMeta);
		
		assertTexts(asHtml, "img", "\u00A0", "Blumenfeld");
	}
	
	/**
	 * "typ" holds "aa", one of the list keys, and the output is expected to show "aa" unchanged,
	 * followed by the non-breaking space.
	 */
	@Test
	public void testGetAsHtml_Auswahllisten_LeerzeichenVorhanden() {
		
		Record record = new Record(1L, "person");
		record.setStringValue("typ", "aa");
		record.setStringValue("nachname", "Blumenfeld");
		
		List<Content> asHtml = getContent_Auswahlliste(record);
		
		Assert.assertEquals(3, asHtml.size());
		
		Text text0 = (Text) asHtml.get(0);
		Text text1 = (Text) asHtml.get(1);
		Text text2 = (Text) asHtml.get(2);
		
		Assert.assertEquals("aa", text0.getText());
		Assert.assertEquals("\u00A0" , text1.getText());
		Assert.assertEquals("Blumenfeld" , text2.getText());
	}
	
	/**
	 * A null selection value behaves like a null text value, leaving no leading space before the
	 * surname.
	 */
	@Test
	public void testGetAsHtml_Auswahllisten_KeinLeerzeichen() {
		
		Record record = new Record(1L, "person");
		record.setStringValue("typ", null);
		record.setStringValue("nachname", "Blumenfeld");
		
		List<Content> asHtml = getContent_Auswahlliste(record);
		
		Assert.assertEquals(1, asHtml.size());
		
		Text text0 = (Text) asHtml.get(0);
		
		Assert.assertEquals("Blumenfeld", text0.getText());
	}

	/**
	 * Renders "%typ% %nachname%" for the given record, using a type definition in which "typ" is a
	 * selection list and the render mode for "typ" is KEY_BASED_VALUES.
	 */
	private List<Content> getContent_Auswahlliste(Record record) {
		HtmlMixed htmlPlaceholders = new HtmlMixed();
		htmlPlaceholders.addText("%typ%");
		htmlPlaceholders.addText(" ");
		htmlPlaceholders.addText("%nachname%");
		
		TypeRenderInfo renderInfo = new TypeRenderInfo();
		renderInfo.setMode("typ", RenderMode.KEY_BASED_VALUES);
		RenderMeta renderMeta = new RenderMeta();

		TypeDefinition typeDefinition = getTypeDefinitionList();
		List<Content> asHtml = RecordRenderer.getAsHtml(htmlPlaceholders, typeDefinition, record, renderOptions, 
				null, null, renderInfo, renderMeta);
		
		return asHtml;
	}

	/**
	 * Type definition with the single user attribute "typ", a STRING_500 selection list whose
	 * config record stores the allowed values as one newline-separated string, here the three
	 * entries aa, bb and cc.
	 */
	private TypeDefinition getTypeDefinitionList() {
		TypeDefinition typeDefinition = new TypeDefinition();
		
		Record recordConfig = new Record();
		recordConfig.setStringValue("values" , "aa\nbb\ncc");
		FieldDetailSelectionListDefinition fieldConfig = new FieldDetailSelectionListDefinition(recordConfig);
		
		SelectionListDefinition fieldDefinition = new SelectionListDefinition("typ", fieldConfig);
		
		TypeAttribute attribute = new TypeAttribute("typ", null, DateConstants.AttributeDataType.STRING_500,
				fieldDefinition);
		
		typeDefinition.addUserAttribute(attribute);
		
		return typeDefinition;
	}

	/**
	 * Compares each node with the expected strings in order: Text nodes by their text, Element
	 * nodes by their tag name, and any other Content as null, which never matches a non-null
	 * expectation.
	 */
	private void assertTexts(List<Content> list, String ... expectedTexts) {
		
		// The size is asserted first so the loop cannot index past the end of a shorter list, and
		// the message prints the whole list.
		Assert.assertEquals("Falscher Inhalt: " + list, expectedTexts.length, list.size());
		int index = 0;
		for (String expected : expectedTexts) {
			String textContent = null;
			Content content = list.get(index);
			if (content instanceof Text) {
				textContent = ((Text) content).getText();
			}
			if (content instanceof Element) {
				textContent = ((Element) content).getName();
			}
			Assert.assertEquals("Abweichend: " + expected + " | " + textContent, expected, textContent);
			index++;
		}		
	}
}
