/*
 * Plain holder for program execution settings: an activation flag, the code text, a time unit and
 * an amount of that unit. ProjectConfig fills it from the project record and writes it back.
 */
package com.ralrebex.configclasses;

import com.ralrebex.common.misc.DateUtils;

/**
 * Config information about executing program code
 */
public class ProjectConfigExecute {

  private boolean activated;
  private String code;
  private DateUtils.TimeRange timeUnit;
  /**
   * ProjectConfig sets -1 when no amount was stored, while a new instance holds 0.
   */
  private int timeAmount;

  public void setActivated(boolean activated) {
    this.activated = activated;
  }

  public boolean getActivated() {
    return activated;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public String getCode() {
    return code;
  }

  public void setTimeUnit(DateUtils.TimeRange timeUnit) {
    this.timeUnit = timeUnit;
  }

  public DateUtils.TimeRange getTimeUnit() {
    return timeUnit;
  }

  public void setTimeAmount(int timeAmount) {
    this.timeAmount = timeAmount;
  }

  public int getTimeAmount() {
    return timeAmount;
  }

}
