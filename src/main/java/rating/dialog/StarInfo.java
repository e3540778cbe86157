/*
 * Per-star tag holding its 1-based number (-1 until set) and texts.
 */
package rating.dialog;

import androidx.annotation.Nullable;

public final class StarInfo {

  public int starNumber = -1;
  @Nullable public String title = null;
  @Nullable public String description = null;
}
