package app.util;

import android.text.TextUtils;

public class EmojiUtils {
  /**
   * check whether the string contains emoji
   *
   * @param source string to check
   * @return whether the string contains emoji
   */
  public static boolean containsEmoji(String source) {
    if (TextUtils.isEmpty(source)) {
      return false;
    }
    int length = source.length();
    // Steps one char at a time, so a surrogate pair is seen once as its full code point and again
    // as a lone low surrogate.
    for (int i = 0; i < length; ++i) {
      int codePoint = source.codePointAt(i);
      if (isEmojiCodePoint(codePoint)) {
        return true;
      }
    }
    return false;
  }

  /**
   * remove emoji from source
   *
   * @param source string with emojis
   * @return string without emojis
   */
  public static String removeEmoji(String source) {
    // Null or empty input is returned unchanged.
    if (!containsEmoji(source)) {
      return source;
    }
    StringBuilder builder = null;
    int length = source.length();
    for (int i = 0; i < length; ++i) {
      // Tests whole code points, so a surrogate pair is kept or dropped as one character.
      int codePoint = source.codePointAt(i);
      i += Character.charCount(codePoint) - 1;
      if (!isEmojiCodePoint(codePoint)) {
        if (builder == null) {
          builder = new StringBuilder(source.length());
        }
        builder.appendCodePoint(codePoint);
      }
    }
    if (builder == null) {
      return "";
    } else {
      return builder.toString();
    }
  }

  /**
   * && binds tighter than ||. The first group flags BMP control chars other than tab, LF and CR,
   * plus surrogates and 0xFFFE–0xFFFF.
   */
  public static boolean isEmojiCodePoint(int codePoint) {
    // BMP code points outside the ordinary text ranges, plus known emoji ranges
    return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA)
        && (codePoint != 0xD)
        && ((codePoint < 0x20) || (codePoint > 0xD7FF))
        && ((codePoint < 0xE000) || (codePoint > 0xFFFD))
        && (codePoint < 0x10000)
        || codePoint == 0xa9
        || codePoint == 0xae
        || codePoint == 0x2122
        || codePoint == 0x3030
        || (codePoint >= 0x25b6) && (codePoint <= 0x27bf)
        || codePoint == 0x2328
        || (codePoint >= 0x23e9) && (codePoint <= 0x23fa)
        || (codePoint >= 0x1f000) && (codePoint <= 0x1ffff)
        || (codePoint >= 0x2702) && (codePoint <= 0x27b0)
        || (codePoint >= 0x1f601) && (codePoint <= 0x1f64f);
  }
}
