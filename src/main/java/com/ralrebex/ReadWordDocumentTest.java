/*
 * Opens a read-only .docx file from the "import/word" test directory, parses it into a
 * WordDocument and dumps it. There are no assertions, so the test fails only if loading or dumping
 * throws. The try-with-resources closes the stream.
 */
package com.ralrebex;

import com.ralrebex.application.word.WordDocument;
import com.ralrebex.common.JUnitTestsConstants;
import com.ralrebex.common.misc.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import org.junit.Test;

public class ReadWordDocumentTest
{
  @Test
  public void readDocument_Annotations()
    throws FileNotFoundException, IOException
  {
    File targetFile = JUnitTestsConstants.getReadonlyFileInDirectory("import/word", "DATEINAME.docx");

    try (FileInputStream inputStream = FileUtils.getInputStream(targetFile))
    {
      WordDocument document = new WordDocument(inputStream);
      document.dump();
    }
  }

}
