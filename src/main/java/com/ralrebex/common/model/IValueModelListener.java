package com.ralrebex.common.model;

/**
 * Listener to be informed on changes of a ValueModel
 */
public interface IValueModelListener
{
  /**
   * Callback on change of ValueModel
   */
  public void valueChanged();

}
