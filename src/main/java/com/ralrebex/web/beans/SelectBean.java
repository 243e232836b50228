/*
 * Backs a search page for one record type. getFullPage runs a QUERY_RECORDS command.
 * getSearchResultsTables reads every record of the type, sorted by name and vorname. It keeps only
 * the records that match the region, archiviert and date interval request parameters. The result
 * is cached for the life of the bean. getRegionen caches the region settings, which getRegion and
 * getSearchParametersDisplayString use to turn a region key into its text.
 */
package com.ralrebex.web.beans;

import com.ralrebex.application.command.Command;
import com.ralrebex.application.command.CommandPath;
import com.ralrebex.application.data.FieldsSet;
import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RenderSettings;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.Pair;
import com.ralrebex.data.access.MiscDataAccess;
import com.ralrebex.data.access.ReadDataAccess;
import com.ralrebex.data.misc.DataUtils;
import com.ralrebex.data.read.ReadSetting;
import com.ralrebex.data.read.ReadSettings;
import com.ralrebex.data.render.RenderUtils;
import com.ralrebex.data.settings.SettingsDataAccess;
import com.ralrebex.data.system.SystemDataAccess;
import com.ralrebex.data.types.TypeDefinition;
import com.ralrebex.dataclasses.details.FieldsGroup;
import com.ralrebex.dataclasses.table.DataTables;
import com.ralrebex.frontend.FrontendConfiguration;
import com.ralrebex.frontend.request.RequestData;
import com.ralrebex.htmlclient.request.PageRequest;
import com.ralrebex.web.beans.base.BaseTableBean;
import com.ralrebex.web.beans.misc.ContextBean;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

@Deprecated
public class SelectBean extends BaseTableBean {

	public SelectBean(ContextBean contextBean) {
		super(contextBean);
	}

	/**
	 * Built on the first call to getSearchResultsTables and reused afterwards, so later calls
	 * ignore a different renderSettings.
	 */
	private DataTables searchResultTable = null;

	@Override
	public String getFullPage() throws Exception {
		RequestData requestData = getAllRequestData();

		Command command = new Command(CommandPath.QUERY_RECORDS);
		if (checkAndExecuteCommand(command)) { return null; }

		contextHandler.storeRequestData(requestData);
		return PageRequest.requestPageContentDefault(contextHandler, command);
	}

	/**
	 * Cache of (text1, text2) pairs from the region settings, loaded on the first call to
	 * getRegionen.
	 */
	private List<Pair<String, String>> regionen;

	public List<Pair<String, String>> getRegionen() throws Exception {
		if (regionen != null) { return regionen; }

		List<Record> entries = SettingsDataAccess.getInstance().getSettings(null, "region", "text1");

		List<Pair<String, String>> values = new ArrayList<Pair<String, String>>();

		for (Record record : entries) {
			values.add(new Pair<String, String>(record.getStringValue("text1"), record.getStringValue("text2")));
		}

		regionen = values;

		return regionen;
	}

	/**
	 * Returns (login, full name) pairs; not cached, so the users are read again on each call.
	 */
	public List<Pair<String, String>> getUsersForList() throws Exception {
		List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();

		for (Record record : SystemDataAccess.getInstance().getUsers()) {
			String login = record.getStringValue("login");

			String firstname = record.getStringValue("firstname");
			String name = record.getStringValue("name");

			// For example, firstname "Ada" and name "Lang" give "Ada Lang"; without a firstname
			// the name stands alone.
			String fullName = (firstname == null ? "" : firstname + " ") + name;

			result.add(new Pair<String, String>(login, fullName));
		}

		return result;
	}

	public DataTables getSearchResultsTables() throws Exception {
		return getSearchResultsTables(new RenderSettings().setVisual(true));
	}

	public DataTables getSearchResultsTables(RenderSettings renderSettings) throws Exception {
		if (searchResultTable == null) {
			String von = getStringParameter("von_date_input");
			String bis = getStringParameter("bis_date_input");

			String archiviert = getStringParameter("archiviert");
			String regionKey = getStringParameter("region");

			// Both dates are parsed with the context's language settings.
			DateTime vonDate = DateUtils.parseLocalDateTime(contextHandler.getLn(), von);
			DateTime bisDate = DateUtils.parseLocalDateTime(contextHandler.getLn(), bis);

			String typeName = getTypeName();
			TypeDefinition typeDefinition = MiscDataAccess.getInstance().getTypeDefinition(typeName);

			// configuration
			Record typeLayoutConfig = FrontendConfiguration.getDisplaySettings(typeName);
			String columnWidths = typeLayoutConfig.getSubRecord("list").getStringValue("columnWidths");

			ReadSetting sortName = new ReadSetting("name", "asc");
			ReadSetting sortVorname = new ReadSetting("vorname", "asc");

			// All records of the type are read without a filter, sorted by name and then vorname
			// ascending; the filtering happens in memory below.
			List<Record> records = ReadDataAccess.getInstance().readRecords(createUserContext(), typeName, null, null, ReadSettings.get(sortName, sortVorname));

			List<Record> recordsShow = new ArrayList<Record>();

			for (Record record : records) {
				String teilnehmerRegion = record.getStringValue("region");

				// A missing or empty region keeps every record. Otherwise the region must match
				// exactly, and records with no region are dropped.
				if (regionKey != null && !regionKey.isEmpty()) {
					if (teilnehmerRegion == null || !teilnehmerRegion.equals(regionKey)) {
						continue;
					}
				}

				// Any non-empty archiviert value must equal the record's value exactly, for
				// example "ja".
				if (archiviert != null && archiviert.length() > 0) {
					String recordArchiviert = record.getStringValue("archiviert");
					if (!archiviert.equals(recordArchiviert)) {
						continue;
					}
				}

				DateTime start = record.getDateTimeValue("anmeldedatum");
				DateTime end = record.getDateTimeValue("abmeldedatum");

				// A record is kept only when its anmeldedatum–abmeldedatum interval overlaps the
				// requested interval, as decided by DateUtils.overlapsInterval.
				boolean overlaps = DateUtils.overlapsInterval(vonDate, bisDate, start, end);
				if (overlaps) {
					recordsShow.add(record);
				}
			}

			searchResultTable = createTables(recordsShow, typeDefinition, typeLayoutConfig, null, columnWidths, renderSettings);
		}

		return searchResultTable;
	}

	private DataTables createTables(List<Record> records, TypeDefinition typeDefinition, Record typeLayoutConfig, String displayPattern, String columnWidths,
			RenderSettings renderSettings) throws Exception {
		DataTables result = new DataTables();

		RenderUtils.getInstance().getForeignLinks(typeDefinition);
		DataUtils.createGroupsByConfiguration(records, typeLayoutConfig.getSubRecordOfPath("list", "group"));

		return result;
	}

	/**
	 * Counts the rows of the first table from the default visual rendering.
	 */
	public int getSearchResultsCount() throws Exception {
		return getSearchResultsTables().getTable(0).getRows().size();
	}

	public String getSearchParametersDisplayString() throws Exception {
		String von = getStringParameter("von_date_input");
		String bis = getStringParameter("bis_date_input");

		String archiviert = getStringParameter("archiviert");
		String regionKey = getStringParameter("region");

		// An empty date counts as no bound, the same as a missing parameter.
		if (von != null && von.isEmpty()) {
			von = null;
		}
		if (bis != null && bis.isEmpty()) {
			bis = null;
		}

		// With neither bound set, a fixed no-limit text is used. Otherwise the result is "from -
		// to", with "unbegrenzt" in place of a missing side; for example, only von set gives von +
		// " - unbegrenzt".
		String interval = "";
		if (von == null && bis == null) {
			interval = "Keine Zeiteinschr\ufffdnkung";
		} else {
			if (von != null) {
				interval += von;
			} else {
				interval += "unbegrenzt";
			}

			interval += " - ";

			if (bis != null) {
				interval += bis;
			} else {
				interval += "unbegrenzt";
			}
		}

		String regionText = "Alle Regionen";
		if (regionKey != null && !regionKey.isEmpty()) {
			// The key is turned into its display text through getRegion.
			regionText = "Region: " + getRegion(regionKey);
		}

		String archiviertText = "Archivierte und nicht Archivierte";
		// Only "ja" and "nein" change the text. Any other value keeps the text for both, although
		// the filter in getSearchResultsTables still applies it.
		if ("ja".equals(archiviert)) {
			archiviertText = "Nur Archivierte";
		}
		if ("nein".equals(archiviert)) {
			archiviertText = "Nur nicht Archivierte";
		}

		return regionText + ", " + interval + ", " + archiviertText;
	}

	@SuppressWarnings("unused")
	private Record getUser(String login) throws Exception {
		for (Record record : SystemDataAccess.getInstance().getUsers()) {
			if (record.getStringValue("login").equals(login)) { return record; }
		}

		return null;
	}

	/**
	 * Searches the cached regions linearly, matching the key against the second value and
	 * returning the first. It returns null when nothing matches.
	 */
	private String getRegion(String regionKey) throws Exception {
		for (Pair<String, String> record : getRegionen()) {
			if (record.getSecond().equals(regionKey)) { return record.getFirst(); }
		}

		return null;
	}

	/**
	 * Returns null when there is no type name or no details table.
	 */
	public List<FieldsGroup> getTableRowGroups(Record record) throws Exception {
		if (getTypeName() == null) { return null; }

		FieldsSet table = getDetailsTable(record);
		if (table == null) { return null; }

		return table.getTableRowGroups();
	}

	@Deprecated
	public FieldsSet getDetailsTable(Record record) throws Exception {
		Record layoutConfig = FrontendConfiguration.getDisplaySettings(record.getTypeName());
		Record newLayoutConfig = layoutConfig.createCopy();

		Record layout = newLayoutConfig.getSubRecord("layout");
		layout.clear();

		Record section = layout.addSubRecord("Section");
		section.setStringValue("Left", "vorname,name,geburtsdatum,telefon_festnetz,telefon_mobil,email,anmeldedatum,abmeldedatum");
		section.setStringValue("Right", "");

		section = layout.addSubRecord("Section");
		section.setStringValue("name", "Adresse");
		section.setStringValue("Left", "strasse,postleitzahl,ort,region");
		section.setStringValue("Right", "");

		return null;
	}

}
