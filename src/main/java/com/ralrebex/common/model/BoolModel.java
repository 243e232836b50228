package com.ralrebex.common.model;

/**
 * Model for a boolean value - which can be null
 */
public class BoolModel
{
  /**
   * Three states: null means no value, which hasValue tells apart from false.
   */
  private Boolean value;

  /**
   * Constructor
   */
  public BoolModel()
  {
    // nop
  }

  /**
   * Constructor
   *
   * @param value
   */
  public BoolModel(Boolean value)
  {
    this.value = value;
  }

  /**
   * Whether there is a value
   *
   * @return
   */
  public boolean hasValue()
  {
    return value != null;
  }

  /**
   * @param value
   */
  public void setValue(Boolean value)
  {
    this.value = value;
  }

  /**
   * Whether the value is true
   *
   * @return
   */
  public boolean isTrue()
  {
    // null counts as false.
    return value != null && value == true;
  }

  /**
   * Get for a given boolean value
   *
   * @param value
   * @return
   */
  public static BoolModel get(boolean value)
  {
    return new BoolModel(value);
  }

}
