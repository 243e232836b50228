/*
 * Collects Reference objects in a list that callers read and modify through the returned list
 * itself.
 */
package ralrebex.system;

import ralrebex.Reference;

import java.util.ArrayList;
import java.util.List;

public class ReferenceData implements IData {
   
   private List<Reference> references = new ArrayList<Reference>();

   public List<Reference> getReferences() {
      return references;
   }
   
}
