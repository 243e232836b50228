/*
 * Collects the outcome of a copy run: an error flag and its text, the names of views copied,
 * affected filenames without duplicates, old-to-new id mappings per type, a flag for data source
 * initialisation and a register of changed types. Copy code fills it as it runs, for example
 * RecordsCopyUtil adding one id mapping per inserted record. Callers then read the lists and look
 * up new ids.
 */
package com.ralrebex.data.copy;

import com.ralrebex.data.config.types.TypeRegister;

import java.util.ArrayList;
import java.util.List;

/**
 * Results from transfer copy
 */
public class TransferResults {

	private boolean hasError = false;
	private String errorText = null;

	private List<String> viewsCopied = new ArrayList<String>();
	private List<String> filenamesAffected = new ArrayList<String>();
	private IdMappings idMappings = new IdMappings();
	private boolean initDataSourceDone = false;
	private TypeRegister typesChanged = new TypeRegister("types-changed");

	/**
	 * @param errorText
	 */
	public void setHasError(String errorText) {
		// Any error text, even null, marks the result as failed, because hasError reads only the
		// flag.
		this.hasError = true;
		this.errorText = errorText;
	}

	public boolean hasError() {
		return hasError;
	}

	public void resetError() {
		this.hasError = false;
		this.errorText = null;
	}

	public String getErrorText() {
		return errorText;
	}

	public void addViewCopied(String viewName) {
		viewsCopied.add(viewName);
	}

	public void addFilenameAffected(String filenameAffected) {
		// ignore if filename already in list
		if (filenamesAffected.contains(filenameAffected)) {
			return;
		}
		// The linear contains check keeps the first-seen order, so adding a, b, a leaves [a, b].
		filenamesAffected.add(filenameAffected);
	}

	public List<String> getViewsCopied() {
		return viewsCopied;
	}

	public void add(TransferResults other) {
		// Only view names are merged, and duplicates among them are kept. The other result's
		// filenames, id mappings, error state and changed types are not taken over.
		viewsCopied.addAll(other.viewsCopied);
	}

	public List<String> getFilenamesAffected() {
		return filenamesAffected;
	}

	public void setInitDataSourceDone(boolean initDataSourceDone) {
		this.initDataSourceDone = initDataSourceDone;
	}

	public boolean isInitDataSourceDone() {
		return initDataSourceDone;
	}

	public void addIdMapping(String typeName, long before, long after) {
		idMappings.addIdMapping(typeName, before, after);
	}

	public long getIdMapped(String typeName, long before) {
		// Unboxing into the long return value throws NullPointerException if the lookup yields
		// null. getIdMappedOrNull hands back the Long as it is.
		Long value = idMappings.getIdMapped(typeName, before, false);
		return value;
	}

	public Long getIdMappedOrNull(String typeName, long before) {
		return idMappings.getIdMapped(typeName, before, true);
	}

	public TypeRegister getTypesChanged() {
		return typesChanged;
	}

	public void addTypesChanged(TypeRegister typesChanged) {
		// A null register is ignored; otherwise its types are added into this object's own
		// register.
		if (typesChanged == null) {
			return;
		}
		this.typesChanged.addTypes(typesChanged);
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("TransferResults [hasError=");
		builder.append(hasError);
		builder.append(", errorText=");
		builder.append(errorText);
		builder.append(", viewsCopied=");
		builder.append(viewsCopied);
		builder.append(", filenamesAffected=");
		builder.append(filenamesAffected);
		builder.append(", idMappings=");
		builder.append(idMappings);
		builder.append(", initDataSourceDone=");
		builder.append(initDataSourceDone);
		builder.append("]");
		return builder.toString();
	}

}
