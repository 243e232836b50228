/*
 * An empty class in the resources package, with no fields or methods.
 */
package resources;

public class DataTestResources {

}
