/*
 * Records one file's name, its maximum size as an AWT Dimension, and whether it is an image, all
 * fixed at construction.
 */
package ralrebex.system;

import java.awt.Dimension;

public class FileData implements IData {

   private String filename;
   private Dimension maxDimension;
   private boolean isImage;
   
   /**
    * The Dimension is stored as passed, so the caller and getMaxDimension share the same object.
    */
   public FileData(String filename, Dimension maxDimension, boolean isImage) {
      this.filename = filename;
      this.maxDimension = maxDimension;
      this.isImage = isImage;
   }
   
   public String getFilename() {
      return filename;
   }
   
   public Dimension getMaxDimension() {
      return maxDimension;
   }
   
   public boolean getIsImage() {
      return isImage;
   }
   
}
