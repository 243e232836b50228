/*
 * Parses a comma-separated path into an ordered list of DetailsStep objects and writes it back the
 * same way. Steps can be appended and removed from the end like a stack. For example, "a:2,b:0:x"
 * gives two steps: identifier a with index 2, and identifier b with index 0 and name x.
 */
package com.ralrebex.htmlclient.support;

import com.ralrebex.common.misc.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailsPath {

  private String pathString;
  private ArrayList<DetailsStep> steps = new ArrayList<>();

  public DetailsPath(String pathString) {
    this.pathString = pathString;
    read();
  }

  /**
   * Returns null when the path has no steps.
   */
  public DetailsStep getLastStep () {

    if (steps.isEmpty()) {
      return null;
    }

    return steps.get(steps.size() - 1);
  }

  public void addStep (String fullString) {

    steps.add(new DetailsStep(fullString));
  }

  public void removeLastStep () {

    if (steps.isEmpty()) {
      return;
    }

    steps.remove(steps.size() - 1);
  }

  private void read () {

    List<String> pathSteps = StringUtils.splitByComma(pathString);

    for (String stepStr : pathSteps) {

      DetailsStep step = new DetailsStep(stepStr);
      steps.add(step);
    }
  }

  /**
   * Returns the live list, so changes made by callers alter this path.
   */
  public ArrayList<DetailsStep> getSteps () {
    return steps;
  }

  /**
   * Returns null rather than an empty string when there are no steps. Steps are written in
   * normalised form, so a step read as "a" comes back as "a:0".
   */
  public String asString () {

    StringBuilder sb = new StringBuilder();

    for (DetailsStep step : steps) {

      if (sb.length() > 0) {
        sb.append(",");
      }
      sb.append(step.asString());
    }

    if (sb.length() == 0) {
      return null;
    }

    return sb.toString();
  }

  @Override
  public String toString () {
    StringBuilder builder = new StringBuilder();
    builder.append("DetailsPath [steps=");
    builder.append(steps);
    builder.append("]");
    return builder.toString();
  }
}
