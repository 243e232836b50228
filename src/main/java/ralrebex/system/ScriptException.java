package ralrebex.system;

/**
 * Exception for use within script modules.
 */
public class ScriptException extends Exception {

   private static final long serialVersionUID = 3292490350446008576L;

   /**
    * Message and cause are passed to Exception as given.
    */
   public ScriptException(String text, Exception e) {
      super(text, e);
   }

}
