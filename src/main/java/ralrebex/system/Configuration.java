package ralrebex.system;

/**
 * App configuration class
 */
public class Configuration {

}
