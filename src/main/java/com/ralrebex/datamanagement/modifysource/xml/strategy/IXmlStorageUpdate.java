/*
 * Contract for applying one type diff to one record's XML storage, under a base directory that is
 * set first.
 */
package com.ralrebex.datamanagement.modifysource.xml.strategy;

import com.ralrebex.common.data.Record;
import com.ralrebex.datamanagement.diff.TypeDefinitionDiff;

import java.io.File;

public interface IXmlStorageUpdate {

    void setBaseDirectory(File baseDirectory);

    void applyChange(TypeDefinitionDiff diff, Record forRecord);

}
