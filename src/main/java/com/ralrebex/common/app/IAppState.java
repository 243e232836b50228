package com.ralrebex.common.app;

/**
 * Overall state of the application
 */
public interface IAppState {

}
