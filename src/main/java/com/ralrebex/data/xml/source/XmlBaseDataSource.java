/*
 * Provides the shared base for the XML data source classes by routing element lookups, document
 * writes and cache resets to the storage strategy held by the shared XmlDataSourceState.
 * Subclasses inherit access to that state and strategy through protected fields, and these helpers
 * locate a type's root element, the file root element, or a single record's element.
 */
package com.ralrebex.data.xml.source;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.RecordId;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.source.intf.IBaseDataSource;
import com.ralrebex.data.xml.source.strategy.IXmlStorageStrategy;

import java.io.IOException;
import java.util.List;

import org.jdom2.Element;
import org.jdom2.JDOMException;

/**
 * XML Implementation of a IBaseDataSource.
 */
public class XmlBaseDataSource implements IBaseDataSource {

	protected XmlDataSourceState data;

	protected IXmlStorageStrategy storageStrategy;

	public XmlBaseDataSource(XmlDataSourceState data) {
		this.data = data;

		// The strategy is copied from the state once here, so this class keeps using it even if
		// the state were to hand out a different strategy later.
		this.storageStrategy = data.getStorageStrategy();
	}

	protected Element getTypeRootElement(String typeName) {
		// A throwaway record of the requested type is built only so the strategy can work out that
		// type's parent element; null is passed as the second argument.
		return storageStrategy.getRecordParentElement(new Record(typeName), null);
	}

	protected Element getFileRootElement() {
		return storageStrategy.getRootElement(null);
	}

	@Deprecated
	protected List<Element> getTypeChildren(Element parent, String typeName, Long id) {
		// The strategy is asked for all record elements of the given type.
		return storageStrategy.getAllRecordElements(null, typeName);
	}

	protected Element getRecordElement(RecordId recordId) throws JDOMException, IOException {
		// A record with an id is looked up by the strategy through a temporary record carrying
		// that id; without an id, the element is reached by walking the id's steps down from the
		// type's root element.
		if (recordId.getId() != null) {
			Record tmpRecord = new Record(recordId.getTypeName());
			tmpRecord.setRecordId(recordId);

			return storageStrategy.getRecordElement(tmpRecord);
		}
		else {
			Element root = getTypeRootElement(recordId.getTypeName());
			return XmlUtils.getElement(root, recordId.getSteps());
		}
	}

	protected void writeDocument(Record record, Record refRecord) throws JDOMException, IOException {
		storageStrategy.writeRecordDocument(record, refRecord);
	}

	@Override
	public void resetCache() {
		storageStrategy.resetCache();
	}

	@Override
	public String toString() {
		return "XmlBaseDataSource [data=" + data + "]";
	}

	@Override
	public String toStringCompact() {
		return "XmlBaseDataSource [data=" + data.toStringCompact() + "]";
	}

}
