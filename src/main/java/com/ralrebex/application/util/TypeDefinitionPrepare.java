/*
 * Offers a static preparation step for a project instance; its body performs no work.
 */
package com.ralrebex.application.util;

import com.ralrebex.config.inst.ProjectInst;

/**
 * Preparation of type definition
 */
public class TypeDefinitionPrepare {

  public static void prepare(ProjectInst projectInst) {
  }

}
