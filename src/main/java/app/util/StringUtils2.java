/*
 * Plain string helpers: capitalization, money and count formatting for display, hashtag stripping,
 * joining, hex digests and small wrappers. Null and empty checks go through isEmpty and
 * isNotEmpty, which treat a whitespace-only string as non-empty. formatCount and formatCountWan
 * share formatCountWithUnit and differ only in the unit string they append.
 */
package app.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class StringUtils2 {
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) return str;
        // Only the first character is upper-cased; the rest of the string is kept as given.
        return str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    public static String formatYuan(int fen, boolean appendExtra) {
        // Converts fen to yuan and drops trailing zero decimals: 1205 gives "12.05", 1250 gives
        // "12.5" and 1200 gives "12", each followed by the currency character.
        int yuanIntegerVal = fen / 100;
        int yuanFractionVal = fen % 100;

        int firstDigit = yuanFractionVal / 10;
        int lastDigit = yuanFractionVal % 10;

        StringBuilder sb = new StringBuilder();
        if (lastDigit != 0) {
            sb.append(String.format("%d.%d%d", yuanIntegerVal, firstDigit, lastDigit));
        } else if (firstDigit != 0) {
            sb.append(String.format("%d.%d", yuanIntegerVal, firstDigit));
        } else {
            sb.append(String.format("%d", yuanIntegerVal));
        }
        sb.append("元");
        if (appendExtra) {
            // With appendExtra, one more character is added after the currency character.
            sb.append("起");
        }
        return sb.toString();
    }

    public static String formatSignedMoney(int amount) {
        if (amount > 0) {
            // %02d pads the cents to two digits: 1234 gives "+￥ 12.34" and 5 gives "+￥ 0.05".
            return String.format("+￥ %d.%02d", amount / 100, amount % 100);
        } else if (amount < 0) {
            int absAmount = -amount;
            return String.format("-￥ %d.%02d", absAmount / 100, absAmount % 100);
        }
        // Zero gets a bare "0" with no sign, currency symbol or decimals.
        return "0";
    }


    public static String stripHashtagSections(String rawContent) {
        StringBuilder sb = new StringBuilder(rawContent.length());

        int startHashIdx = -1;
        // Removes each pair of '#' characters together with the text between them. "hi #tag#
        // there" becomes "hi  there" before whitespace is removed.
        for (int i = 0; i < rawContent.length(); i++) {
            char ch = rawContent.charAt(i);
            // A '#' opens a section when none is open and closes it otherwise; characters inside
            // an open section are skipped.
            if (ch == '#') {
                if (startHashIdx < 0) {
                    startHashIdx = i;
                } else {
                    startHashIdx = -1;
                }
            } else if (startHashIdx < 0) {
                sb.append(rawContent.charAt(i));
            }
        }
        if (startHashIdx >= 0) {
            // An unmatched '#' keeps everything from itself onward, so "a#b" stays "a#b".
            sb.append(rawContent, startHashIdx, rawContent.length());
        }
        // All whitespace is removed, not just trimmed, and emoji are stripped as well, so "hi
        // there" becomes "hithere".
        return EmojiUtils.removeEmoji(StringUtils.deleteWhitespace(sb.toString()));
    }

    public static boolean isEmpty(String input) {
        return !isNotEmpty(input);
    }

    public static boolean isNotEmpty(String input) {
        return input != null && input.length() > 0;
    }

    public static String join(String delim, List<String> input) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < input.size(); i++) {
            sb.append(input.get(i));
            // The delimiter goes only between items, so an empty list gives "" and ["a","b"] with
            // "," gives "a,b".
            if (i != input.size() - 1) {
                sb.append(delim);
            }
        }
        return sb.toString();
    }

    public static String joinNames(String... names) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (i != names.length - 1) {
                // Each name is cut to the part after its first colon, and the parts are joined
                // with single spaces: "id:x", "y" gives "x y".
                sb.append(extractAfterColon(names[i])).append(" ");
            } else {
                sb.append(extractAfterColon(names[i]));
            }
        }
        return sb.toString();
    }

    public static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(s.getBytes(Charset.forName("UTF-8")));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(s.length());
            for (byte aMessageDigest : messageDigest)
                hexString.append(Integer.toHexString(0x0100 + (aMessageDigest & 0x00FF)).substring(1, 3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String sha1(final String s) {
        try {
            // Create SHA1 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance("SHA1");
            digest.update(s.getBytes(Charset.forName("UTF-8")));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(s.length());
            for (byte aMessageDigest : messageDigest)
                hexString.append(Integer.toHexString(0x0100 + (aMessageDigest & 0x00FF)).substring(1, 3));
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String formatCount(int count) {
        if (count >= 10000) {
            return formatCountWithUnit(count, "w");
        }
        return String.valueOf(count);
    }

    public static String formatCountWithUnit(int count, String unit) {
        if (count >= 10000) {
            // Shows tens of thousands with one truncated decimal: 12345 gives "1.2" plus the unit,
            // and 10500 gives "1" plus the unit, because a thousands digit of 0 is omitted.
            final int tenThousands = count / 10000;

            int thousands = (count % 10000) / 1000;
            StringBuilder sb = new StringBuilder();
            sb.append(tenThousands);
            if (thousands > 0) {
                sb.append(".").append(thousands);
            }
            sb.append(unit);
            return sb.toString();
        }
        return String.valueOf(count);
    }

    public static String formatCountWan(int count) {
        if (count >= 10000) {
            return formatCountWithUnit(count, "万");
        }
        return String.valueOf(count);
    }

    public static String extractAfterColon(String val) {
        if (CommonUtils.isPresent(val)) {
            // Only the second segment is kept, so "a:b:c" gives "b". A value with no colon comes
            // back unchanged.
            String[] segments = val.split(":");
            if (segments.length > 1) {
                val = segments[1];
            }
        }
        return val;
    }

    public static String quote(String val) {
        return String.format("\"%s\"", val);
    }

    public static String wrapHash(String val) {
        // Produces the "#text#" form that stripHashtagSections removes.
        return String.format("#%s#", val);
    }


}
