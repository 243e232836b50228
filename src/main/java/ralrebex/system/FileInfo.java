package ralrebex.system;

import com.ralrebex.common.misc.FileUtils;

import java.io.File;

public class FileInfo {
   
   public static enum FileInfoMode {
      OPEN, EDIT, BROWSE;
   }
   
   private String title;
   private File file;
   private String fullPath;
   
   private FileInfoMode mode;
   
   /**
    * No argument is checked, so any may be null; the getters return them unchanged.
    */
   public FileInfo(String title, File file, String fullPath, FileInfoMode mode) {
      super();
      
      this.title = title;
      this.file = file;
      
      this.fullPath = fullPath;

      // file mode: open, edit, browsing
      this.mode = mode;
   }

   public File getFile() {
      return file;
   }
   
   /** The full path. */
   public String getFullPath() {
      return fullPath;
   }
   
   /** The path which should be shown to the user. */
   public String getPresentationString() {
      // A given file takes precedence over fullPath, and its absolute path resolves a relative
      // path against the working directory.
      if (file != null) {
         return file.getAbsolutePath();
      }
      else {
         return fullPath;
      }
   }
   
   /** The parent path of the full path, or null if it cannot be resolved. */
   public String getParentPath() {
      if (fullPath == null) {
         return null;
      }
      
      // The parent is taken from fullPath, not from file, so it can differ from the presentation
      // string.
      File file = FileUtils.getFileIfPossible(fullPath);
      
      String fileParentPath = null;
      if (file != null) {
         fileParentPath = file.getParent();
      }
      
      return fileParentPath;
   }
   
   public FileInfoMode getMode() {
      return mode;
   }

}
