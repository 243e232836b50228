package com.ralrebex.application.state;

/**
 * Session based user settings, for this session only, but not being persisted.
 */
public class UserTransientState { 

}
