/*
 * Describes the outcome of executing a command: plain success, an info type (no operation or
 * duplicate), an error type, or a forward URL. Each private constructor sets at most one of these
 * fields. Success, no-operation and right-missing are shared static instances, while the other
 * factories create a new object per call, so callers test the predicates rather than identity.
 * Fields are private and have no setters.
 */
package com.ralrebex.application.execute;

public class ExecutionResult {
  
  private static ExecutionResult RESULT_SUCCESS = new ExecutionResult();
  private static ExecutionResult RESULT_NO_OPERATION = new ExecutionResult(InfoType.NO_OPERATION);
  private static ExecutionResult RESULT_RIGHT_MISSING = new ExecutionResult(ErrorType.NO_RIGHTS);
  
  public static enum ErrorType {
    NO_COMMAND,
    MODULE_NOT_AVAILABLE,
    TYPE_NOT_AVAILABLE,
    NO_RIGHTS,
    UNKNOWN,
    INVALID_PARAMETERS, 
    SESSION_TIMEOUT
  }
  
  public static enum InfoType {
    NO_OPERATION,
    DUPLICATE
  }

  private InfoType infoType = null;
  private ErrorType errorType = null;
  
  private String forwardUrl = null;

  
  private ExecutionResult() {
  }
  
  private ExecutionResult(ErrorType errorType) {
    this.errorType = errorType;
  }
  
  private ExecutionResult(InfoType infoType) {
    this.infoType = infoType;
  }
  
  private ExecutionResult(String forwardUrl) {
    this.forwardUrl = forwardUrl;
  }
  
  /**
   * False only for NO_OPERATION; errors, duplicates and forwards all count as handled.
   */
  public boolean isHandled() {
    if (isNoOperation()) {
      return false;
    }
      
    return true;
  }

  public boolean isDuplicate() {
    return (infoType == InfoType.DUPLICATE);
  }
  
  public boolean hasError() {
    return (errorType != null);
  }
  
  private boolean isNoOperation() {
    return (infoType == InfoType.NO_OPERATION);
  }
  
  /**
   * Checks only errorType, so success, duplicate, no-operation and forward results are all
   * error-free; that is why callers such as CommandsMonitoringThread test isDuplicate first.
   */
  public boolean isErrorFree() {
    return (this.errorType == null);
  }
  
  /**
   * True for getRightMissing and any other NO_RIGHTS result.
   */
  public boolean isErrorNoRights() {
    return (errorType == ErrorType.NO_RIGHTS);
  }
  
  public boolean isForward() {
    return (forwardUrl != null);
  }
  
  public String getForwardUrl() {
    return forwardUrl;
  }
  
  // Static methods
  
  public static ExecutionResult getSuccess() {
    return RESULT_SUCCESS;
  }
  
  public static ExecutionResult getForwardTo(String forwardUrl) {
    return new ExecutionResult(forwardUrl);
  }
  
  public static ExecutionResult getRightMissing() {
    return RESULT_RIGHT_MISSING;
  }
  
  public static ExecutionResult createModuleNotAvailable() {
    return new ExecutionResult(ErrorType.MODULE_NOT_AVAILABLE);
  }
  
  public static ExecutionResult createNoCommand() {
    return new ExecutionResult(ErrorType.NO_COMMAND);
  }
  
  public static ExecutionResult createErrorUnknown() {
    return new ExecutionResult(ErrorType.UNKNOWN);
  }
  
  public static ExecutionResult createParametersInvalid() {
    return new ExecutionResult(ErrorType.INVALID_PARAMETERS);
  }
  
  public static ExecutionResult createTypeNotAvailable() {
    return new ExecutionResult(ErrorType.TYPE_NOT_AVAILABLE);
  }
  
  public static ExecutionResult createSessionTimeout() {
    return new ExecutionResult(ErrorType.SESSION_TIMEOUT);
  }
  
  public static ExecutionResult getNoOperation() {
    return RESULT_NO_OPERATION;
  }
  
  public static ExecutionResult createDuplicate() {
    return new ExecutionResult(InfoType.DUPLICATE);
  }
  
}
