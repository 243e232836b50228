/*
 * Holds FileData entries in a list that its getter returns directly for in-place changes.
 */
package ralrebex.system;

import java.util.ArrayList;
import java.util.List;

public class FilesData implements IData {
   
   private List<FileData> files = new ArrayList<>();

   public List<FileData> getFiles() {
      return files;
   }
   
}
