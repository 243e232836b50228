/*
 * Builds zip archives from lists of files and extracts entries from existing archives. Both
 * writers pass through writeCommon: data files go to the archive root, and upload files go under
 * the uploadsDir prefix. A file that fails to be added is logged and skipped, so an archive can
 * come out incomplete. writeFirstXmlFile copies the first non-empty .xml entry in archive order.
 * writeAllInSubdir copies every non-empty entry whose direct parent equals the given subdirectory
 * into a flat target directory. writeToZipFile and writeFirstXmlFile throw I/O errors; the other
 * two log them.
 */
package com.ralrebex.common.misc;

import com.ralrebex.common.interfaces.IUtil;
import com.ralrebex.common.log.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Utils for working with zip files
 */
public class ZipFileUtils implements IUtil
{
  /**
   * Write files into a zip file
   *
   * @param outFile
   * @param dataFiles
   * @param uploadsDir
   * @param uploadFiles
   * @throws IOException
   */
  public static void writeToZipFile(File outFile, List<File> dataFiles,
    String uploadsDir, List<File> uploadFiles) throws IOException
  {
    try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFile)))
    {
      writeCommon(out, dataFiles, uploadsDir, uploadFiles);
    }
  }

  /**
   * Write files into an (ZIP-) output stream
   *
   * @param outputStream
   * @param dataFiles
   * @param uploadsDir
   * @param uploadFiles
   */
  public static void writeToOutputStreamCloseStream(OutputStream outputStream, List<File> dataFiles,
    String uploadsDir, List<File> uploadFiles)
  {
    // Closing the ZipOutputStream also closes the caller's outputStream, which is why the method
    // name ends in CloseStream.
    try (ZipOutputStream out = new ZipOutputStream(outputStream))
    {
      writeCommon(out, dataFiles, uploadsDir, uploadFiles);
    }
    catch (IOException e)
    {
      Log.error("Error writing zip output stream", e);
    }
  }

  private static void writeCommon(ZipOutputStream out, List<File> dataFiles,
    String uploadsDir, List<File> uploadFiles)
  {
    // A null subdirectory puts the data files at the archive root. Uploads follow under their
    // prefix.
    addToZip(out, null, dataFiles);

    addToZip(out, uploadsDir, uploadFiles);
  }


  /**
   * Find first XML file in zip file and copy it to the target
   *
   * @param zipFileIn
   * @param targetFile
   * @throws IOException
   */
  public static void writeFirstXmlFile(File zipFileIn, File targetFile) throws IOException
  {
    try (ZipFile zipFile = new ZipFile(zipFileIn))
    {
      final Enumeration<? extends ZipEntry> entries = zipFile.entries();

      while (entries.hasMoreElements())
      {
        final ZipEntry entry = entries.nextElement();
        if (entry.isDirectory())
        {
          continue;
        }
        // Only a size of exactly 0 is skipped. An entry whose size is unknown reports -1 and is
        // still considered.
        if (entry.getSize() == 0)
        {
          final String path = entry.getName();
          Log.warning("Cannot use file in zip file", path);
          continue;
        }

        final String path = entry.getName();
        // The comparison is case-insensitive, so "data/Export.XML" matches. Entries inside folders
        // count too.
        if (path.toLowerCase().endsWith(".xml"))
        {
          InputStream inputStream = zipFile.getInputStream(entry);
          FileUtils.writeInputStream(inputStream, targetFile);

          // use first matching
          break;
        }
      }
    }
    catch (Exception e)
    {
      // The exception is rethrown unchanged, so callers see the original error after
      // try-with-resources has closed the ZipFile.
      throw e; // re-throw
    }
  }

  /**
   * Find all files in a subdirectory in zip file and copy them to the target dir
   *
   * @param zipFileIn
   * @param subdirectory
   * @param targetDirectory
   */
  public static void writeAllInSubdir(File zipFileIn, String subdirectory, File targetDirectory)
  {
    // Declared outside the try so that the finally block can close it. It stays null if opening
    // the archive fails.
    ZipFile zipFile = null;
    try
    {
      zipFile = new ZipFile(zipFileIn);

      final Enumeration<? extends ZipEntry> entries = zipFile.entries();

      while (entries.hasMoreElements())
      {
        final ZipEntry entry = entries.nextElement();
        if (entry.isDirectory())
        {
          continue;
        }
        if (entry.getSize() == 0)
        {
          final String path = entry.getName();
          Log.warning("Cannot use file in zip file", path);
          continue;
        }

        final String path = entry.getName();

        File file = new File(path);
        String parentDir = file.getParent();

        // Only the direct parent, as java.io.File parses the entry name, must match. With
        // subdirectory "uploads", "uploads/a.png" matches, while "uploads/x/a.png" and "a.png"
        // (null parent) do not.
        if (parentDir != null && parentDir.equals(subdirectory))
        {
          InputStream inputStream = zipFile.getInputStream(entry);

          // The directory part is dropped, so files are written flat into targetDirectory under
          // their base names.
          File targetFile = new File(targetDirectory, file.getName());
          FileUtils.writeInputStream(inputStream, targetFile);
        }
      }
    }
    catch (IOException e)
    {
      Log.error("Error reading zip file", e);
    }
    finally
    {
      if (zipFile != null)
      {
        try
        {
          zipFile.close();
        }
        catch (IOException e)
        {
          Log.error("Error closing zip file", e);
        }
      }
    }
  }

  //
  // Private
  //

  private static void addToZip(ZipOutputStream outStream, String subdir, List<File> files)
  {
    for (File file : files)
    {
      String targetName = null;

      String filename = file.getName();
      if (subdir != null)
      {
        // For example, "uploads" and "a.png" give the entry "uploads/a.png", the layout that
        // writeAllInSubdir filters on.
        targetName = subdir + "/" + filename;
      }
      else
      {
        targetName = filename;
      }

      try
      {
        ZipEntry zipEntry = new ZipEntry(targetName);
        outStream.putNextEntry(zipEntry);

        // Each file is read fully into memory before it is written to the entry.
        byte[] data = FileUtils.readFileBytes(file);

        outStream.write(data, 0, data.length);

        outStream.closeEntry();
      }
      catch (IOException e)
      {
        // The error is logged and the loop continues with the next file, so one unreadable file
        // does not stop the archive.
        Log.error("Error adding file to zip", e);
      }
    }
  }

}
