/*
 * Builds RenderOptions either from a module's list display settings or as shared preset instances.
 * The presets are static singletons, returned as they are, so a setter called on one changes it
 * for every later caller.
 */
package com.ralrebex.configclasses.details;

import com.ralrebex.configclasses.project.module.DisplayConfig;
import com.ralrebex.data.config.ShowList;

import java.util.List;

public class RenderOptionsFactory {

  private static RenderOptions DEFAULT = new RenderOptions(RenderOptions.SizeHint.DEFAULT);

  private static RenderOptions DEFAULT_DRAG_DISABLED = new RenderOptions(RenderOptions.SizeHint.DEFAULT);


  private static RenderOptions THUMBNAIL_DRAG_DISABLED = new RenderOptions(RenderOptions.SizeHint.THUMBNAIL, true);

  private static RenderOptions FULL_SIZE_KEEP_WHITESPACES = new RenderOptions(RenderOptions.SizeHint.FULL)
    .setKeepWhitespaces(true);

  static {
    // The constructor taking only a size hint has no drag flag, so it is set here after
    // construction.
    DEFAULT_DRAG_DISABLED.setDragImageDisabled(true);
  }


  /**
   * Uses the show list for the named view, or the main one, to supply image height, multiline
   * columns and top text alignment; the size hint stays DEFAULT.
   */
  public static RenderOptions create(DisplayConfig config, String viewName) {
    ShowList showListForView = config.getListConfig().getShowListForViewOrMain(viewName);
    RenderOptions options = new RenderOptions(showListForView.getImageHeightsInt());
    options.setMultilineColumns(showListForView.getColumnsMultiline());
    options.setTextAlignTop(showListForView.isTextAlignTop());
    return options;
  }


  /**
   * Gives a new instance each call, unlike the getters below.
   */
  public static RenderOptions createDefault(List<String> multilineColumns) {
    RenderOptions options = new RenderOptions(RenderOptions.SizeHint.DEFAULT);
    options.setMultilineColumns(multilineColumns);
    return options;
  }

  public static RenderOptions getDefault() {
    return DEFAULT;
  }


  public static RenderOptions getDefaultDragDisabled() {
    return DEFAULT_DRAG_DISABLED;
  }


  public static RenderOptions getFullSizeKeepWhitespaces() {
    return FULL_SIZE_KEEP_WHITESPACES;
  }


  public static RenderOptions getThumbnailDragDisabled() {
    return THUMBNAIL_DRAG_DISABLED;
  }
}
