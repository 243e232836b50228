/*
 * Holds Comment objects in a list; the getter returns the list itself, so callers edit it
 * directly.
 */
package ralrebex.system;

import ralrebex.Comment;

import java.util.ArrayList;
import java.util.List;

public class CommentsData implements IData {

   private List<Comment> comments = new ArrayList<Comment>();

   public List<Comment> getComments() {
      return comments;
   }

}
