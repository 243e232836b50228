/*
 * Builds in-memory sample records for the storage tests: a document with two elements, a
 * teilnehmer with three kontakt children and five termine. Every call creates new Record
 * instances, so tests can build the same data twice and compare by values.
 */
package testdata;

import com.ralrebex.common.data.Record;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TestDataProvider {

	/**
	 * Fixed absolute output path used as the storage base directory by the read and store tests;
	 * it is marked deprecated and is not final.
	 */
	@Deprecated
	public static File TARGET_DIR = new File("X:/UnitTests/datamanagement"); 
	
	public static Record createDocument1() {
		Record record = new Record("document");
		record.setId(1L);
		record.addAttribute("name", "Peter Pan");
		record.setKeyString("document-peter-pan");
		
		// Child ids are numbered from 1 within this parent, independent of the parent's own id.
		Record element1 = record.addChild("element");
		element1.setId(1L);
		element1.addAttribute("type", "heading");
		element1.addAttribute("text", "Einleitung");
		
		Record element2 = record.addChild("element");
		element2.setId(2L);
		element2.addAttribute("type", "text");
		element2.addAttribute("text", "Ein Text...");
		
		return record;
	}

	public static Record createTeilnehmer() {
		Record record = new Record("teilnehmer");
		record.setId(1L);
		record.addAttribute("name", "Peter Pan");
		record.setKeyString("teilnehmer-peter-pan");
		
		Record element1 = record.addChild("kontakt");
		element1.setId(1L);
		element1.addAttribute("datum", "12.02.1214");
		element1.addAttribute("inhalt", "Begr\u00fc\u00dfung");
		
		Record element2 = record.addChild("kontakt");
		element2.setId(2L);
		element2.addAttribute("datum", "18.02.1214");
		element2.addAttribute("inhalt", "Intensivierung");
		
		Record element3 = record.addChild("kontakt");
		element3.setId(3L);
		element3.addAttribute("datum", "22.02.1214");
		element3.addAttribute("inhalt", "Abschluss");
		
		return record;
	}

	public static List<Record> createTermine() {
		List<Record> result = new ArrayList<Record>();
		
		result.add(createTermin(1L, "Training", "01.02.2014"));
		result.add(createTermin(2L, "Geburtstag", "05.06.2014"));
		result.add(createTermin(3L, "Fu\u00dfballspiel", "01.09.2014"));
		result.add(createTermin(4L, "Klassentreffen", "06.10.2014"));
		result.add(createTermin(5L, "Weihnachtsmarkt", "06.12.2014"));
				
		return result;
	}
	
	private static Record createTermin(long id, String titel, String datum) {
		Record record = new Record("termin");		
		record.setId(id);
		// Key built from the id, e.g. id 3 gives "termin-Nr_3".
		record.setKeyString(new StringBuilder("termin-Nr_").append(id).toString());		

		// Title and date are stored as named child values rather than as attributes.
		record.addChild("titel", titel);
		
		record.addChild("datum", datum);		
						
		return record;
	}
	
}
