package com.ralrebex.common.model;

/**
 * Model for an int value
 */
public class IntModel
{
  /**
   * Starts at 0 in the constructor, so getValue and isZero never see null.
   */
  private ValueModel<Integer> value = new ValueModel<Integer>();

  /**
   * Constructor
   */
  public IntModel()
  {
    this.value.setValue(0);
  }

  /**
   * Increment the value by one, and return the new value
   *
   * @return
   */
  public int incrementInt()
  {
    // Never returns -1 as an error here, because the value is always an Integer. Going past
    // Integer.MAX_VALUE wraps to Integer.MIN_VALUE.
    return this.value.incrementInt();
  }

  /**
   * Whether the value is zero
   *
   * @return
   */
  public boolean isZero()
  {
    return this.value.getValue().intValue() == 0;
  }

  /**
   * Decrement the value by one, and return the new value
   *
   * @return
   */
  public int decrementInt()
  {
    return this.value.decrementInt();
  }

  /**
   * Get the value
   *
   * @return
   */
  public Integer getValue()
  {
    return value.getValue();
  }

}
