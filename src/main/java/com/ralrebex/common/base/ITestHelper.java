/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.ralrebex.common.base;

public interface ITestHelper {

}
