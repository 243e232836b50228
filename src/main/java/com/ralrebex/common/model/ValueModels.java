package com.ralrebex.common.model;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic holder for general models
 */
public class ValueModels
{
  public static enum ValueKey
  {
    LANGUAGE,
    CONFIG_UPDATED,
    USER_AGENT
  }

  /**
   * One model per key, created on the first setValue. Types are not checked: reading a key as a
   * different type than it was set with fails at the caller's cast.
   */
  private Map<ValueKey, ValueModel<? extends Object>> valueModels = new HashMap<>();

  private Map<ValueKey, IValueModelListener> modelListeners = new HashMap<>();

  /**
   * Set value
   *
   * @param <T>
   * @param key
   * @param value
   */
  public <T> void setValue(ValueKey key, T value)
  {
    ValueModel<T> valueModel = (ValueModel<T>) valueModels.get(key);
    if (valueModel == null)
    {
      valueModel = new ValueModel<T>();
      valueModels.put(key, valueModel);
    }
    valueModel.setValue(value);

    // The listener runs after the value is stored and on every set, even if the value is
    // unchanged, so reads inside the callback see the new value.
    IValueModelListener listener = modelListeners.get(key);
    if (listener != null)
    {
      listener.valueChanged();
    }
  }

  /**
   * Get value
   *
   * @param <T>
   * @param key
   * @return
   */
  public <T> T getValue(ValueKey key)
  {
    // An unknown key gives null, the same as a key set to null.
    ValueModel<T> valueModel = (ValueModel<T>) valueModels.get(key);
    if (valueModel == null)
    {
      return null;
    }

    return valueModel.getValue();
  }

  /**
   * Get value
   *
   * @param key
   * @return
   */
  public boolean getValueBooleanDefaultFalse(ValueKey key)
  {
    Object found = getValue(key);
    if (found == null)
    {
      return false;
    }

    // A stored value that is not a Boolean throws ClassCastException here.
    return (boolean) found;
  }

  /**
   * @param key
   * @param listener
   */
  public void setModelListener(ValueKey key, IValueModelListener listener)
  {
    // One listener per key; a new one replaces the old.
    modelListeners.put(key, listener);
  }

}
