/*
 * Orders files only by their last name component, delegating null handling to
 * CompareUtil.compareNullSafe.
 */
package com.ralrebex.common.misc.comparator;

import com.ralrebex.common.misc.CompareUtil;

import java.io.File;
import java.util.Comparator;

/**
 * Compare files
 */
public class FilesComparator implements Comparator<File>
{
  public static FilesComparator INSTANCE = new FilesComparator();

  @Override
  public int compare(File first, File second)
  {
    // Directories are ignored, so equally named files in different folders compare as 0.
    String name1 = first.getName();
    String name2 = second.getName();

    return CompareUtil.compareNullSafe(name1, name2);
  }


}
