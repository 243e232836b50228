/*
 * Empty marker interface implemented by the storage test classes; it declares no methods.
 */
package com.ralrebex.data.generic.suite;

public interface IGenericStorageTest {

}
