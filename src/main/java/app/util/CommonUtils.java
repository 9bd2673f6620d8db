/*
 * Groups stateless static helpers used across the app: request signing, JSON and URL text shaping,
 * price display for FeedDetail, index-to-label and index-to-fragment mappings, and a reflection
 * copier for model objects. The emptiness checks (isEmpty, isPresent, isEmptyList and their
 * negations) return boxed Boolean and decide most of the fallbacks below. Labels come from string
 * resources through XmApplication.getInstance(), so those helpers need the application instance to
 * exist. Persisted state goes through the default MMKV store for the privacy flag and through
 * PreferenceUtils for the last update time.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.AdministrativeUnit;
import com.zalletia.letsgo.pojo.proto.user.Express;
import com.zalletia.letsgo.views.fragment.navi.FeedPagerFragment;
import com.zalletia.letsgo.views.fragment.navi.MineFragment;
import com.zalletia.letsgo.views.fragment.navi.PostMainListFragment;
import com.zalletia.letsgo.views.fragment.navi.PostPagerFragment;

import config.ApiConfig;
import prefs.PrefKeys;

import logging.Logger;

import org.json.JSONObject;

import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

public class CommonUtils {
  /**
   * Builds the text to hash: keys in TreeMap natural order, keys in ApiConfig.SIGN_EXCLUDED_KEYS
   * skipped, pairs joined as key=value with '&', and the app secret appended with no separator.
   * The text is then hashed with MD5. For {b=2, a=1} the hashed text is "a=1&b=2" followed by the
   * secret.
   */
  public static String sign(HashMap<String, String> params) {
    StringBuilder requestString = null;
    // Sorting makes the result independent of HashMap iteration order, so the same parameters
    // always produce the same text.
    TreeMap<String, String> sortedParams = new TreeMap<>(params);
    for (Map.Entry<String, String> entry : sortedParams.entrySet()) {
      if (!ApiConfig.SIGN_EXCLUDED_KEYS.contains(entry.getKey())) {
        if (requestString == null) {
          requestString = new StringBuilder();
          requestString.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
        } else {
          requestString.append(String.format("&%s=%s", entry.getKey(), entry.getValue()));
        }
      }
    }
    String appSecret = "YOUR_APP_SECRET";
    requestString.append(appSecret);
    return StringUtils2.md5(requestString.toString());
  }

  /**
   * Reads a flat JSON object into a string map and prints one "key : value" pair per line, with no
   * trailing newline. Empty input or a parse failure gives "".
   */
  public static String prettyJson(String jsonString) {
    StringBuilder stringBuilder = new StringBuilder(128);
    try {
      if (StringUtils2.isNotEmpty(jsonString)) {
        final TypeReference<Map<String, String>> jsonType =
            new TypeReference<Map<String, String>>() {};
        ObjectMapper mapper = new ObjectMapper();
        Map<String, String> jsonMap = mapper.readValue(jsonString, jsonType);
        boolean isFirst = true;
        for (Map.Entry<String, String> keyValue : jsonMap.entrySet()) {
          if (isFirst) {
            stringBuilder.append(String.format("%s : %s", keyValue.getKey(), keyValue.getValue()));
            isFirst = false;
          } else {
            stringBuilder.append(
                String.format("\n%s : %s", keyValue.getKey(), keyValue.getValue()));
          }
        }
        return stringBuilder.toString();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static int yuanToFen(String yuanPrice) {
    // Multiplies exactly in BigDecimal, then intValue truncates any fraction of a fen: "12.345"
    // gives 1234 and "12.3" gives 1230. A non-numeric string throws NumberFormatException.
    BigDecimal priceDecimal = new BigDecimal(yuanPrice);
    int price = priceDecimal.multiply(new BigDecimal("100")).intValue();
    return price;
  }

  public static ShareInfo buildShareInfo(String title, String desc, String targetUrl) {
    // Without a link there is no share info. A missing title or description becomes the
    // share_empty_tip text.
    if (isEmpty(targetUrl)) return null;
    final String emptyTip = XmApplication.getInstance().getString(R.string.share_empty_tip);
    title = isEmpty(title) ? emptyTip : title;
    desc = isEmpty(desc) ? emptyTip : desc;
    return new ShareInfo().withTitle(title).withDesc(desc).withUrl(targetUrl);
  }

  /**
   * Null is ignored, and an IOException is printed, not thrown.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable != null) {
      try {
        closeable.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * excute a runnable when elapsed more than the time specified
   *
   * @param update runnable which will be excuted if elapsed time >= tick
   * @param idle runnable which will be excuted if elapsed time < tick
   * @param tick the number of seconds
   */
  public static void runIfElapsed(Runnable update, Runnable idle, int tick) {
    long now = DateUtils.getCurrentTimeSeconds();
    // Counts the seconds since the stored last update time. That time is saved only after update
    // runs, so idle runs don't move the window forward. With tick 3600, a last time of 1000 and
    // now 4700, the gap of 3700 triggers update.
    long duration = now - PreferenceUtils.getLastUpdateTime();
    if (duration >= tick) {
      update.run();
      PreferenceUtils.saveLastUpdateTime(now);
      Logger.info("we should update something");
    } else {
      idle.run();
      Logger.info("take it easy, we've a lot of time: %d", duration);
    }
  }

  /**
   * Empty or null input gives "". Other input is form-encoded in UTF-8, so a space becomes "+". If
   * the encoding is rejected, the input is returned unencoded.
   */
  public static String urlEncode(String value) {
    String result = "";
    if (isEmpty(value)) {
      return result;
    } else {
      try {
        value = URLEncoder.encode(value, "UTF-8");
      } catch (UnsupportedEncodingException e) {
        Logger.error("UnsupportedEncodingException");
      }
    }
    return value;
  }

  public static AdministrativeUnit parseAdministrativeUnit(String text) {
    AdministrativeUnit unit = new AdministrativeUnit();
    if (StringUtils2.isNotEmpty(text)) {
      final String separator = ":";
      // The text has the form "id:name": "12:Park" gives id 12 and name Park, "12" gives only an
      // id, and anything after a second colon is dropped.
      String[] ret = text.split(separator);
      if (isNotEmptyArray(ret)) {
        unit.setId(ret[0]);
        if (ret.length > 1) {
          unit.setName(ret[1]);
        }
      }
    }
    return unit;
  }

  public static String formatAdministrativeUnit(AdministrativeUnit administrativeUnit) {
    // Inverse of parseAdministrativeUnit; a null unit gives "".
    if (isPresent(administrativeUnit)) {
      StringBuilder stringBuilder = new StringBuilder();
      stringBuilder.append(administrativeUnit.getId()).append(":")
          .append(administrativeUnit.getName());
      return stringBuilder.toString();
    } else {
      return "";
    }
  }

  public static String getCoverUrl(Cover cover) {
    String url = cover.getUrl();
    // Prefers the full url and falls back to the thumbnail. getCoverThumbnail uses the opposite
    // order.
    return StringUtils2.isEmpty(url) ? cover.getThumbnail() : url;
  }

  public static String getFirstCoverUrl(List<Cover> coverList) {
    // Only the first cover is read; a null or empty list gives "".
    return Boolean.TRUE.equals(isNotEmptyList(coverList)) ? getCoverUrl(coverList.get(0)) : "";
  }

  public static String getOrdinalSuffix(int number) {
    // Only exactly 1, 2 and 3 get their own suffix. Every other number, 21 included, gets "th".
    switch (number) {
      case 1:
        return "st";
      case 2:
        return "nd";
      case 3:
        return "rd";
      default:
        return "th";
    }
  }

  /**
   * Indexes 0 to 2 map to the three model labels; any other index maps to the empty-text resource.
   */
  public static String getTypeLabel(int item) {
    switch (item) {
      case 0:
        return XmApplication.getInstance().getString(R.string.text_model_feed);
      case 1:
        return XmApplication.getInstance().getString(R.string.text_model_sale);
      case 2:
        return XmApplication.getInstance().getString(R.string.text_model_ticket);
      default:
        return XmApplication.getInstance().getString(R.string.text_empty);
    }
  }

  public static Express getFirstExpress(List<Express> list) {
    return Boolean.TRUE.equals(isNotEmptyList(list)) ? list.get(0) : null;
  }

  /**
   * Tabs 0 to 2 build their own fragments, tab 0 with a fixed category key. Any other index yields
   * a PostPagerFragment, while getTabTitle labels only tabs 0 to 2.
   */
  public static Fragment createTabFragment(int tab) {
    switch (tab) {
      case 0:
        return PostMainListFragment.newCategoryFragment("tuijian");
      case 1:
        return FeedPagerFragment.newInstance();
      case 2:
        return MineFragment.newInstance();
      default:
        return PostPagerFragment.newInstance();
    }
  }

  public static String getTabTitle(int tab) {
    switch (tab) {
      case 0:
        return XmApplication.getInstance().getString(R.string.present_post);
      case 1:
        return XmApplication.getInstance().getString(R.string.present_feed);
      case 2:
        return XmApplication.getInstance().getString(R.string.present_mine);
      default:
        return XmApplication.getInstance().getString(R.string.text_empty);
    }
  }

  public static String getMonthAbbr(int month) {
    String monthAbbr = "";
    String[] monthAbbrArr = new String[] { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG",
        "SEP", "OCT", "NOV", "DEC" };
    // Month is zero-based: 0 gives JAN, 11 gives DEC, and anything outside 0 to 11 gives "".
    if (month >= 0 && month < monthAbbrArr.length) {
      monthAbbr = monthAbbrArr[month];
    }
    return monthAbbr;
  }

  /**
   * A non-empty priceDesc wins outright. Otherwise priceType 1 to 5 picks a template filled with
   * price1 or price2, and an unknown or null type gives "". bindPrice applies the same type rules
   * to a TextView.
   */
  public static String getPriceText(Context context, FeedDetail feedDetail) {
    Resources resources = context.getResources();
    String text;
    if (isPresent(feedDetail.getPriceDesc())) {
      text = feedDetail.getPriceDesc();
    } else if (feedDetail.getPriceType() == null) {
      text = "";
    } else {
      switch (feedDetail.getPriceType()) {
        case 1:
          text = resources.getString(R.string.text_pay_tip);
          break;
        case 2:
          text = String.format(resources.getString(R.string.other_price_top_text),
              feedDetail.getPrice2());
          break;
        case 3:
          // Type 3 needs price1; without it the result is "" rather than a template with nothing
          // filled in.
          if (isPresent(feedDetail.getPrice1())) {
            text = String.format(resources.getString(R.string.feed_extra_view_item_price),
                feedDetail.getPrice1());
          } else {
            text = "";
          }
          break;
        case 4:
          text = String.format(resources.getString(R.string.text_from_price),
              feedDetail.getPrice1());
          break;
        case 5:
          text = String.format(resources.getString(R.string.price_from_to_range_tip),
              feedDetail.getPrice1());
          break;
        default:
          text = "";
      }
    }
    return text;
  }

  /**
   * Splits the text at its first and last digit into a prefix, the digits and everything between
   * them, and a suffix. "from 100-200 yuan" gives start 5 and end 11, so the parts are "from ",
   * "100-200" and " yuan". Text with no digit, or null or empty text, gets the fixed fallback
   * triple.
   */
  public static FeedTriple<String, String, String> parsePriceRange(String priceDesc) {
    if (isPresent(priceDesc)) {
      String text = priceDesc;
      int start, end = -1;
      for (start = 0; start < text.length(); start++) {
        if (text.charAt(start) >= '0' && text.charAt(start) <= '9') {
          break;
        }
      }
      // When no digit is found, start becomes -1 so the split below is skipped; end then also
      // stays -1.
      if (start >= text.length()) {
        start = -1;
      }
      for (int i = text.length() - 1; i >= 0; i--) {
        if (text.charAt(i) >= '0' && text.charAt(i) <= '9') {
          end = i;
          break;
        }
      }
      if (start >= 0) {
        String prefix = start == 0 ? "" : text.substring(0, start);
        String suffix = end == text.length() - 1 ? "" : text.substring(end + 1);
        String center = text.substring(start, end + 1);
        return new FeedTriple<>(prefix, center, suffix);
      }
    }
    return new FeedTriple<>("", "免费", "");
  }

  public static String getOrderLabel(int item) {
    switch (item) {
      case 0:
        return XmApplication.getInstance().getString(R.string.text_order_group_label);
      case 1:
        return XmApplication.getInstance().getString(R.string.text_model_sale);
      default:
        return XmApplication.getInstance().getString(R.string.text_empty);
    }
  }

  /**
   * Returns 0 when the package lookup fails.
   */
  public static int getTargetSdkVersion(Context context) {
    int targetSdkVersion = 0;
    try {
      final PackageInfo info =
          context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
      targetSdkVersion = info.applicationInfo.targetSdkVersion;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return targetSdkVersion;
  }

  public static String getCoverThumbnail(Cover cover) {
    String text = "";
    if (isPresent(cover)) {
      String thumbnail = cover.getThumbnail();
      text = StringUtils2.isEmpty(thumbnail) ? cover.getUrl() : thumbnail;
    }
    return text;
  }

  public static String getFirstCoverThumbnail(List<Cover> coverList) {
    return Boolean.TRUE.equals(isNotEmptyList(coverList)) ? getCoverThumbnail(coverList.get(0)) : "";
  }

  public static String getSectionTitle(int section) {
    final Resources res = XmApplication.getInstance().getResources();
    // Sections 0 to 2 map to the hospital, doctor and forum titles; any other section gets the
    // default title.
    switch (section) {
      case 0:
        return res.getString(R.string.hospital_section_hospital);
      case 1:
        return res.getString(R.string.hospital_section_doctor);
      case 2:
        return res.getString(R.string.hospital_section_forum);
      default:
        return res.getString(R.string.section_title_default);
    }
  }

  public static boolean isPackageInstalled(Context context, String packagename) {
    PackageInfo packageInfo;
    try {
      // The package counts as installed when the lookup returns without NameNotFoundException.
      // Flag 1 asks PackageManager to include activity info.
      packageInfo = context.getPackageManager().getPackageInfo(packagename, 1);
    } catch (PackageManager.NameNotFoundException e) {
      packageInfo = null;
    }
    return packageInfo != null;
  }

  /**
   * Strings count as empty by StringUtils2. Any other object is empty only when null, so an empty
   * list counts as present.
   */
  public static Boolean isEmpty(Object object) {
    return object instanceof String ? StringUtils2.isEmpty((String) object) : object == null;
  }

  /**
   * Returns boxed Boolean, which is why callers such as getFirstCoverUrl compare with
   * Boolean.TRUE.equals.
   */
  public static Boolean isEmptyList(List list) {
    return list == null || list.size() == 0;
  }

  public static Boolean isEmptyArray(Object[] array) {
    return array == null || array.length == 0;
  }

  public static Boolean isNotEmptyArray(Object[] array) {
    return !isEmptyArray(array);
  }

  public static Boolean isNotEmptyList(List list) {
    return !isEmptyList(list);
  }

  /**
   * Empty cells that complete the last row of a grid with that many columns: 5 items in 3
   * columns need 1, 6 need none.
   */
  public static int fillerCount(int count, int columns) {
    return (columns - count % columns) % columns;
  }

  public static boolean isSupportedType(int type) {
    // Accepts any type up to 11 except 10, negatives included: 10 and 12 are rejected, while 0 and
    // 11 are accepted.
    return type <= 11 && type != 10;
  }

  public static boolean isKnownErrorCode(int code) {
    // Because of the 20000 shift, the recognised codes are 1, 2, 5, 7 and 13; for example, 5
    // becomes 20005 and matches.
    int adjustedCode = code + 20000;
    switch (adjustedCode) {
      case 20001:
      case 20002:
      case 20005:
      case 20007:
      case 20013:
        return true;
      default:
        return false;
    }
  }

  public static String successJson(String data) {
    // data is inserted raw, so it must already be valid JSON text, such as an object or a quoted
    // string.
    return String.format("{\"data\":%s, \"status\":\"success\"}", data);
  }

  public static String errorJson(Throwable throwable) {
    // The message is escaped and quoted as a JSON string, so its characters can't break the
    // surrounding object.
    return String.format("{\"data\":%s, \"status\":\"error\"}", JSONObject.quote(throwable.getMessage()));
  }

  /**
   * Returns whether MMKV accepted the write. isPrivacyAgreed reads the same key and defaults to
   * false before any write.
   */
  public static boolean setPrivacyAgreed(boolean value) {
    MMKV kv = MMKV.defaultMMKV();
    return kv.encode(PrefKeys.PRIVACY_AGREED, value);
  }

  public static int toInt(boolean value) {
    return value ? 1 : 0;
  }

  public static boolean isPrivacyAgreed() {
    MMKV kv = MMKV.defaultMMKV();
    return kv.getBoolean(PrefKeys.PRIVACY_AGREED, false);
  }

  /**
   * Gives the same result as !isEmpty for every input; the String branch just calls StringUtils2
   * directly.
   */
  public static Boolean isPresent(Object object) {
    if (object instanceof String) {
      return StringUtils2.isNotEmpty((String) object);
    } else {
      return !isEmpty(object);
    }
  }

  /**
   * Copies each non-null value from source into target through matching getter and setter pairs,
   * then returns target. Nothing is copied unless source's class is target's class or a subclass
   * of it.
   */
  public static <T> T copyGetters(T target, T source) {
    if (!target.getClass().isAssignableFrom(source.getClass())) return target;

    Method[] methods = target.getClass().getMethods();
    for (Method method : methods) {
      // Only public getters declared by the target's own class qualify; inherited getters are
      // skipped.
      if (!method.getDeclaringClass().equals(target.getClass())
          || !method.getName().startsWith("get")) continue;

      String getterName = method.getName();
      // Replaces the leading "get" with "set". The startsWith check guarantees the first match is
      // the prefix, so getName becomes setName.
      String setterName = GET_PATTERN.matcher(getterName).replaceFirst("set");

      try {
        // These two properties are never copied, so the target keeps its own id and additional
        // properties.
        if (setterName.equals("setAdditionalProperties")) continue;
        if (setterName.equals("setId")) continue;

        // The setter must take exactly the getter's return type. If there is no such setter,
        // NoSuchMethodException is caught below and the property is skipped.
        Method setter = target.getClass().getMethod(setterName, method.getReturnType());
        Object result = method.invoke(source, null);

        if (result != null) {
          // Null values and empty ArrayLists are not copied, so they don't overwrite data already
          // in target.
          if (result instanceof ArrayList) {
            ArrayList list = (ArrayList) result;
            if (list.size() > 0) {
              setter.invoke(target, result);
            }
          } else {
            setter.invoke(target, result);
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return target;
  }

  public static List<Integer> getPresetIds() {
    // Each call returns a new mutable list, so callers may modify it.
    return new ArrayList<>(Arrays.asList(22, 23, 596, 780761));
  }

  /**
   * LITERAL makes "get" match only that plain text; copyGetters uses this pattern to build setter
   * names.
   */
  public static final Pattern GET_PATTERN = Pattern.compile("get", Pattern.LITERAL);

  public static void bindPrice(TextView priceTextView, FeedDetail feedDetail) {
    // Cleared first so a reused view never keeps an earlier price.
    priceTextView.setText("");
    // The view is hidden when priceType is null, when type 3 has no price1, or when the type is
    // unknown. Unlike getPriceText, this method ignores priceDesc.
    if (feedDetail.getPriceType() == null) {
      priceTextView.setVisibility(View.GONE);
      return;
    }
    Resources resources = priceTextView.getResources();
    priceTextView.setVisibility(View.VISIBLE);
    switch (feedDetail.getPriceType()) {
      case 1:
        priceTextView.setText(resources.getString(R.string.text_pay_tip));
        break;
      case 2:
        priceTextView.setText(
            String.format(resources.getString(R.string.other_price_top_text), feedDetail.getPrice2())
        );
        break;
      case 3:
        if (CommonUtils.isPresent(feedDetail.getPrice1())) {
          priceTextView.setText(
              String.format(resources.getString(R.string.feed_extra_view_item_price),
                  feedDetail.getPrice1())
          );
        } else {
          priceTextView.setVisibility(View.GONE);
        }
        break;
      case 4:
        priceTextView.setText(
            String.format(resources.getString(R.string.text_from_price), feedDetail.getPrice1())
        );
        break;
      case 5:
        priceTextView.setText(
            String.format(resources.getString(R.string.price_from_to_range_tip),
                feedDetail.getPrice1())
        );
        break;
      default:
        priceTextView.setVisibility(View.GONE);
        break;
    }
  }
}
