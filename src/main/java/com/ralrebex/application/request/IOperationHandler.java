/*
 * Empty interface with no methods, so implementing it only marks a type.
 */
package com.ralrebex.application.request;

public interface IOperationHandler {

}
