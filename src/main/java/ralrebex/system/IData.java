package ralrebex.system;

/**
 * Marker interface to identify data classes.
 */
public interface IData {
   // marker interface
}
