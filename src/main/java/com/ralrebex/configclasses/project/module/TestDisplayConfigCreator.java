/*
 * Builds fixed example display configurations for a few named containers. Each static method
 * creates a new DisplayConfig with a container name and an empty list. It then adds sections to
 * that config's details part in order. Most sections are edit sections with a heading and an
 * ordered list of field names. The hotel config also adds a table section. The methods share no
 * state, so each call returns a separate object.
 */
package com.ralrebex.configclasses.project.module;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.misc.StringUtils;
import com.ralrebex.configclasses.details.EditSectionConfig;
import com.ralrebex.configclasses.details.TableSectionConfig;

import java.util.ArrayList;

/**
 * Create example config
 */
public class TestDisplayConfigCreator {

	/**
	 * Uses the same "feldtypen" container name as createFeldtypenDisplayConfig but a different
	 * field list, so a caller picks one of the two.
	 */
	public static DisplayConfig createFeldtypenNichtEditierbarDisplayConfig() {
		DisplayConfig displayConfig = new DisplayConfig("feldtypen", new ArrayList<>());
		// Sections are attached through the details config taken from the new DisplayConfig, which
		// is the object this method returns.
		DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();

		EditSectionConfig section1 = new EditSectionConfig();
		section1.setHeading("Feldtypen");
		section1.addField("ueberschrift");
		section1.addField("name");
		section1.addField("externals");
		section1.addField("comments");
		section1.addField("change_history");
		detailsConfig.addComponent(section1);

		return displayConfig;
	}

	public static DisplayConfig createTeilnehmerDisplayConfig() {
		DisplayConfig displayConfig = new DisplayConfig("teilnehmer", new ArrayList<>());
		DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();

		EditSectionConfig section1 = new EditSectionConfig();
		section1.setHeading("Persönliche Daten");
		section1.addField("anrede");
		section1.addField("vorname");
		section1.addField("name");
		section1.addField("geburtsdatum");
		section1.addField("umfeld");
		detailsConfig.addComponent(section1);

		return displayConfig;
	}

	/**
	 * Lists fifteen fields for "feldtypen" in one edit section.
	 */
	public static DisplayConfig createFeldtypenDisplayConfig() {
		DisplayConfig displayConfig = new DisplayConfig("feldtypen", new ArrayList<>());
		DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();

		EditSectionConfig section1 = new EditSectionConfig();
		section1.setHeading("Feldtypen");
		section1.addField("name");
		section1.addField("beschreibung");
		section1.addField("geburtsdatum");
		section1.addField("erstellt");
		section1.addField("zeit");
		section1.addField("aktiv");
		section1.addField("premium");
		section1.addField("grafik");
		section1.addField("icon");
		section1.addField("punkte1");
		section1.addField("punkte2");
		section1.addField("punkte3");
		section1.addField("aufzaehlung");
		section1.addField("link");
		section1.addField("kommentare");
		detailsConfig.addComponent(section1);

		return displayConfig;
	}

	public static DisplayConfig createHotelsDisplayConfig() {
		DisplayConfig displayConfig = new DisplayConfig("hotel", new ArrayList<>());
		DisplayConfigDetails detailsConfig = displayConfig.getDetailsConfig();

		EditSectionConfig section1 = new EditSectionConfig();
		section1.setHeading("Grunddaten");
		section1.addField("name");
		detailsConfig.addComponent(section1);

		// The table section is set up from a Record of string settings. "container" names the
		// related container, "title" the heading, and "columns" the column names joined by commas.
		Record ausstattungsmerkmalTableConfig = new Record();
		// This matches the container name that createHotelsAusstattungsmerkmalDisplayConfig uses.
		ausstattungsmerkmalTableConfig.setStringValue("container", "ausstattungsmerkmal");
		ausstattungsmerkmalTableConfig.setStringValue("title", "Ausstattung");
		ausstattungsmerkmalTableConfig.setStringValue("columns", StringUtils.joinComma("grafik", "titel", "datum", "icon"));
		TableSectionConfig section2 = new TableSectionConfig(ausstattungsmerkmalTableConfig);
		// Added after the edit section, so the hotel details hold two components in that order.
		detailsConfig.addComponent(section2);

		return displayConfig;
	}

	public static DisplayConfig createHotelsAusstattungsmerkmalDisplayConfig() {
		// Sets only the container name and an empty list, with no sections added.
		return new DisplayConfig("ausstattungsmerkmal", new ArrayList<>());
	}

}
