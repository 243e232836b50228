/*
 * Bundles display settings, such as size hint, image height, multiline columns, text alignment,
 * image dragging and whitespace handling. RenderOptionsFactory creates these objects, and
 * rendering code reads them.
 */
package com.ralrebex.configclasses.details;

import java.util.ArrayList;
import java.util.List;

public class RenderOptions {

  /**
   * The constructor taking only an image height leaves the hint at DEFAULT.
   */
  public enum SizeHint {
    DEFAULT, FULL, THUMBNAIL
  }

  private SizeHint sizeHint = SizeHint.DEFAULT;

  // -1 means full
  private int imageHeights = -1;

  private List<String> multilineColumns = new ArrayList<>();

  private boolean textAlignTop = false;

  private boolean dragImageDisabled = false;

  private boolean keepWhitespaces = false;


  public RenderOptions(int imageHeights) {
    this.imageHeights = imageHeights;
  }


  public RenderOptions(SizeHint sizeHint) {
    this.sizeHint = sizeHint;
  }


  public RenderOptions(SizeHint sizeHint, boolean dragImageDisabled) {
    this(sizeHint);
    this.dragImageDisabled = dragImageDisabled;
  }


  public SizeHint getSizeHint() {
    return sizeHint;
  }


  public boolean isThumbnail() {
    return (sizeHint == SizeHint.THUMBNAIL);
  }


  public int getImageHeights() {
    return imageHeights;
  }


  /**
   * Maps the height to a CSS class name: -1 gives "image_in_table100" and 50 gives
   * "image_in_table50".
   */
  public String getImageHeightsCssClass() {
    if (imageHeights == -1) {
      return "image_in_table100";
    }
    else {
      return "image_in_table" + imageHeights;
    }
  }


  public List<String> getMultilineColumns() {
    return multilineColumns;
  }


  /**
   * Copies into the existing list instead of keeping the caller's list. A null argument just
   * empties it.
   */
  public void setMultilineColumns(List<String> multilineColumns) {
    this.multilineColumns.clear();
    if (multilineColumns != null) {
      this.multilineColumns.addAll(multilineColumns);
    }
  }


  public void setTextAlignTop(boolean textAlignTop) {
    this.textAlignTop = textAlignTop;
  }


  public boolean isTextAlignTop() {
    return textAlignTop;
  }


  public void setImageHeights(int imageHeights) {
    this.imageHeights = imageHeights;
  }


  public boolean isDragImageDisabled() {
    return dragImageDisabled;
  }


  public void setDragImageDisabled(boolean dragImageDisabled) {
    this.dragImageDisabled = dragImageDisabled;
  }


  /**
   * Returns this so it can be chained onto a constructor, as RenderOptionsFactory does.
   */
  public RenderOptions setKeepWhitespaces(boolean keepWhitespaces) {
    this.keepWhitespaces = keepWhitespaces;
    return this;
  }


  public boolean getKeepWhitespaces() {
    return keepWhitespaces;
  }


  /**
   * Drag and whitespace flags are not included in this text.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("RenderOptions [sizeHint=");
    builder.append(sizeHint);
    builder.append(", imageHeights=");
    builder.append(imageHeights);
    builder.append(", multilineColumns=");
    builder.append(multilineColumns);
    builder.append(", textAlignTop=");
    builder.append(textAlignTop);
    builder.append("]");
    return builder.toString();
  }
}
