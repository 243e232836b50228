package com.ralrebex.common.model;

import java.util.Collection;

/**
 * General model for some single value
 */
public class ValueModel<T>
{
  private T value;

  /**
   * Constructor
   */
  public ValueModel()
  {
    // nop
  }

  /**
   * Constructor
   *
   * @param value
   */
  public ValueModel(T value)
  {
    this.value = value;
  }

  /**
   * Get the value
   *
   * @return
   */
  public T getValue()
  {
    return this.value;
  }

  /**
   * Set the value
   *
   * @param value
   */
  public void setValue(T value)
  {
    this.value = value;
  }

  /**
   * Whether there is no value
   *
   * @return
   */
  public boolean isEmpty()
  {
    return value == null;
  }

  /**
   * Increment integer and return the new value
   *
   * @return
   */
  public int incrementInt()
  {
    // A null or non-Integer value is left unchanged and -1 is returned, which looks the same as a
    // real result of -1 (for example 0 decremented).
    if (value instanceof Integer)
    {
      Integer integer = (Integer) value;
      integer = integer + 1;

      // The cast is unchecked; it keeps T because the value already held an Integer.
      this.value = (T) integer;

      return integer;
    }
    else
    {
      return -1;
    }
  }

  /**
   * Decrement integer and return the new value
   *
   * @return
   */
  public int decrementInt()
  {
    if (value instanceof Integer)
    {
      Integer integer = (Integer) value;
      integer = integer - 1;

      this.value = (T) integer;

      return integer;
    }
    else
    {
      return -1;
    }
  }

  /**
   * Whether it is boolean and set to true
   *
   * @return
   */
  public boolean isTrue()
  {
    // null or a non-Boolean value gives false.
    if (value instanceof Boolean)
    {
      return (Boolean) value;
    }
    else
    {
      return false;
    }
  }

  /**
   * Sets the value to true, ie. assumes it is boolean
   */
  public void setTrue()
  {
    // On a model whose T is not Boolean, this stores a Boolean anyway, and callers reading it as T
    // get a ClassCastException.
    this.value = (T) Boolean.TRUE;
  }

  /**
   * Whether it is a Collection and does contain given Object
   *
   * @param obj
   * @return
   */
  public boolean contains(Object obj)
  {
    // null or a non-Collection value gives false.
    if (value instanceof Collection)
    {
      return ((Collection<?>) value).contains(obj);
    }

    return false;
  }

  /**
   * Get model for value
   *
   * @param value
   * @return
   */
  public static ValueModel<String> get(String value)
  {
    return new ValueModel<String>(value);
  }

}
