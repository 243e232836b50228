/*
 * Holds a mutable list of Annotation objects; the getter returns the list itself, so callers
 * change it in place.
 */
package ralrebex.system;

import ralrebex.Annotation;

import java.util.ArrayList;
import java.util.List;

public class Annotations {

   private List<Annotation> annotations = new ArrayList<Annotation>();

   public List<Annotation> getAnnotations() {
      return annotations;
   }

   @Override
   public String toString() {
      // An empty list yields an empty string, not an empty bracketed form.
      if (annotations.isEmpty()) {
         return "";
      }

      StringBuilder builder = new StringBuilder();
      builder.append("Annotations [");
      builder.append(annotations);
      builder.append("\n ");
      builder.append("List<Annotation> getAnnotations()");
      builder.append("]");
      return builder.toString();
   }

}
