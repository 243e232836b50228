/*
 * Registers each "type" subrecord of the given record with the TypeRegister through addType;
 * records for which addType returns null are skipped, and exceptions from addType propagate to the
 * caller.
 */
package com.ralrebex.data.types;

import com.ralrebex.common.data.Record;
import com.ralrebex.data.config.types.TypeRegister;

import java.util.ArrayList;
import java.util.List;

/**
 * Reading Type definitions
 */
public class TypeDefinitionReader {

  public static void readTypes(Record root, TypeRegister typeRegister, String moduleName) throws Exception {

    List<String> typeNames = new ArrayList<String>();
    List<Record> types = root.getSubRecords("type");

    for (Record type : types) {
      TypeDefinition definition = typeRegister.addType(type, false, true);
      if (definition == null) {
        continue;
      }

      typeNames.add(definition.getName());
    }
  }
}
