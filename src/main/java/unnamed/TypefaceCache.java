package unnamed;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface TypefaceCache {
  /**
   * Returns a Typeface for the given font name.
   *
   * @param fontName font name
   */
  @NonNull
  Typeface getTypeface(@NonNull String fontName);

  /**
   * Unlike getTypeface, this may return null when nothing is cached under the name.
   */
  @Nullable
  Typeface findTypeface(@NonNull String fontName);

  void putTypeface(@NonNull String key, @NonNull Typeface typeface);
}
