/*
 * Adds a title to the components held by its parent config and reports the type identifier "tab".
 */
package com.ralrebex.configclasses.details;

/**
 * One tab of a {@link TabsConfig}, with a title and its components.
 */
public class TabConfig extends AbstractComponentConfig {

  private String title;

  public TabConfig(String title) {
    this.title = title;
  }


  public String getTitle() {
    return title;
  }


  public void setTitle(String title) {
    this.title = title;
  }


  @Override
  public String getTypeIdentifier() {
    return "tab";
  }


  /**
   * The result joins the title with the parent's text, e.g. a title of Main gives "TabConfig
   * [title=Main]:" followed by super.toString().
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("TabConfig [title=");
    builder.append(title);
    builder.append("]:");
    builder.append(super.toString());
    return builder.toString();
  }
}
