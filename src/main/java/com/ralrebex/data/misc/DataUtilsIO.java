/*
 * Saves a record as an XML file and reads one back. writeRecordForTypeDefinition builds a root
 * element for the record and has applyValues copy the type's attributes onto it, then writes the
 * document to disk. applyValues turns each value into text with getPersistanceString and stores it
 * as an XML attribute or a child element, depending on the attribute's storage mode. readRecord
 * reads the root record back through an XML data source.
 */
package com.ralrebex.data.misc;

import com.ralrebex.common.data.Record;
import com.ralrebex.common.data.Record.StorageMode;
import com.ralrebex.common.data.write.RecordWriter;
import com.ralrebex.common.date.DateConstants.AttributeDataType;
import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;
import com.ralrebex.common.log.LogExt;
import com.ralrebex.common.misc.DateUtils;
import com.ralrebex.common.misc.FileUtils;
import com.ralrebex.common.misc.XmlUtils;
import com.ralrebex.data.DataConstants;
import com.ralrebex.data.source.IDataSource;
import com.ralrebex.data.source.impl.XmlDataSource;
import com.ralrebex.data.types.TypeAttribute;
import com.ralrebex.data.types.TypeDefinition;

import java.io.File;
import java.util.Date;
import java.util.Set;

import org.jdom2.Document;
import org.jdom2.Element;

public class DataUtilsIO
implements IUtil
{
	/**
	 * Write the given record to the given file
	 */
	public static void writeRecordForTypeDefinition(TypeDefinition typeDefinition, Record record, File file, boolean includeSubrecords)
	{
		Element newRoot = RecordWriter.createRecordElement(record, true);

		Document doc = new Document(newRoot);

		// A null filter set means every attribute of the type is written.
		applyValues(typeDefinition, record, doc.getRootElement(), null);

		try
		{
			// Missing parent directories are created first, so a new path can be written to.
			FileUtils.mkdirsOfParent(file);

			LogExt.log("store", "write record", file.getAbsolutePath(), record);

			RecordWriter.writeXMLtoFile(doc, file);

		}
		catch (Exception e)
		{
			// Failures are only logged, so the caller cannot tell whether the file was written.
			Log.error("Error writing record", file, e);
		}
	}

	public static void applyValues(TypeDefinition typeDefinition, Record record, Element rootElement, Set<String> attributesOnly)
	{
		for (TypeAttribute attribute : typeDefinition.getAttributes())
		{
			String name = attribute.getName();

			// The filter applies only when the set is non-null and non-empty, so an empty set
			// writes every attribute, just as null does.
			if (attributesOnly != null && !attributesOnly.isEmpty())
			{
				if (!attributesOnly.contains(name))
				{
					continue;
				}
			}

			String value = getPersistanceString(attribute.getName(), attribute.getDataType(), record);

			if (attribute.getStorageModeNotNull() == StorageMode.attr) // store as attribute
			{
				// In attribute mode a missing value becomes an empty string, so the XML attribute
				// is always present.
				if (value == null)
				{
					value = "";
				}

				XmlUtils.setAttributeValue(rootElement, name, value);
			}
			else if (attribute.getStorageMode() == StorageMode.elem) // store as element
			{
				if (value == null)
				{
					// In element mode a missing value removes the child, so an absent element
					// stands for null.
					XmlUtils.removeChild(rootElement, name); // no value, remove if exists
				}
				else
				{
					XmlUtils.setChildValue(rootElement, name, value);
				}
			}
			else
			{
				// Any other mode is logged and the attribute is skipped.
				Log.warning("Invalid storage mode", attribute.getStorageMode());
			}
		}

		// System attributes ignore the filter set and are always stored as child elements.
		for (TypeAttribute attribute : typeDefinition.getAttributesSystem())
		{
			String name = attribute.getName();

			String value = getPersistanceString(attribute.getName(), attribute.getDataType(), record);

			if (value == null)
			{
				XmlUtils.removeChild(rootElement, name); // no value, remove if exists
			}
			else
			{
				XmlUtils.setChildValue(rootElement, name, value);
			}
		}
	}

	/**
	 * Maps the attribute's data type to the matching typed getter on the record and renders the
	 * value as text, returning null when the value is missing. DATE and DATETIME use the same
	 * date-time rendering, while TIME renders only the time.
	 */
	public static String getPersistanceString(String attributeName, AttributeDataType attributeDataType, Record record)
	{
		if (attributeDataType == AttributeDataType.BOOLEAN)
		{
			Boolean value = record.getBooleanValue(attributeName);

			if (value == null)
			{
				return null;
			}
			else
			{
				return value + "";
			}
		}
		else if (attributeDataType == AttributeDataType.DATE)
		{
			Date value = record.getDateValue(attributeName);

			if (value == null)
			{
				return null;
			}
			else
			{
				return DateUtils.renderDateTimeInternational(value);
			}
		}
		else if (attributeDataType == AttributeDataType.TIME)
		{
			Date value = record.getDateValue(attributeName);

			if (value == null)
			{
				return null;
			}
			else
			{
				return DateUtils.renderTimeInternational(value);
			}
		}
		else if (attributeDataType == AttributeDataType.DATETIME)
		{
			Date value = record.getDateValue(attributeName);

			if (value == null)
			{
				return null;
			}
			else
			{
				return DateUtils.renderDateTimeInternational(value);
			}
		}
		else if (attributeDataType == AttributeDataType.LONG)
		{
			Long value = record.getLongValue(attributeName);

			if (value == null)
			{
				return null;
			}
			else
			{
				return value + "";
			}
		}
		else if (attributeDataType == AttributeDataType.DOUBLE)
		{
			Double value = record.getDoubleValue(attributeName);

			if (value == null)
			{
				return null;
			}
			else
			{
				return value + "";
			}
		}
		else if (DataConstants.isStringType(attributeDataType)) // string types
		{
			// String-typed values are returned unchanged, so a null stays null.
			return record.getStringValue(attributeName); // also null values
		}

		// An unhandled type logs a warning whose exception carries the stack trace, then returns
		// null, which applyValues turns into an empty attribute or a removed element.
		Log.warning("Missing data type", new Exception());

		return null;
	}

	/**
	 * Read the root record from the given XML file
	 */
	public static Record readRecord(File file)
	{
		IDataSource dataSource = new XmlDataSource(file, false);

		// Reads only the root record of the file.
		return dataSource.getReadDataSource(true).readRoot(null);
	}
}
