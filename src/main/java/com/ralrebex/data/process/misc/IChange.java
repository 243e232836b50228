package com.ralrebex.data.process.misc;

/**
 * Type for performed changes.
 */
public interface IChange {

}
