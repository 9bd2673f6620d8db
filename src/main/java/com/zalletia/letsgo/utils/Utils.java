/*
 * Helpers shared across the app. Request signing sorts the parameter map, drops keys listed in
 * ApiConfig.SIGN_EXCLUDED_KEYS and hashes the result with StringUtil.sha1. Numeric codes for
 * message, target, ticket and price types and for home positions map to localized labels or
 * fragments, with fallbacks for unknown codes. unitToString and stringToUnit share an "id:name"
 * text form that StringUtil.removeKeyPrefix also reads. Other helpers gate work on PrefUtil-stored
 * times and versions, merge objects by reflection and give null-safe emptiness checks.
 */
package com.zalletia.letsgo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import config.ApiConfig;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.pojo.proto.Cover;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.ticket.AdministrativeUnit;
import com.zalletia.letsgo.pojo.proto.user.Express;
import com.zalletia.letsgo.views.fragment.InviteFriendFragment;
import com.zalletia.letsgo.views.fragment.OrdersFragment;
import com.zalletia.letsgo.views.fragment.PromotionFragment;
import com.zalletia.letsgo.views.fragment.explore.ExploreFragment;
import com.zalletia.letsgo.views.fragment.feed.FavoriteFeedsFragment;
import com.zalletia.letsgo.views.fragment.feed.FeedListFragment;
import com.zalletia.letsgo.views.fragment.feed.FeedsViewPagerTabFragment;
import com.zalletia.letsgo.views.fragment.message.MessageCenterListFragment;
import com.zalletia.letsgo.views.fragment.post.ChannelListFragment;
import com.zalletia.letsgo.views.fragment.post.TimeLineFragment;

import java.io.Closeable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Pattern;

import timber.log.Timber;

public class Utils {

    /**
     * Literal "get", replaced once to derive a setter name in copyGetterValues.
     */
    private static final Pattern prefixPattern = Pattern.compile("get",
                                                                 Pattern.LITERAL);

    /**
     * TreeMap sorts the keys, so the signed string does not depend on HashMap order: {b=2, a=1}
     * becomes "a=1&b=2" before the suffix is added. Values are used as given, with no URL
     * encoding.
     */
    public static String buildSignedQuery(HashMap<String, String> data) {
        Map<String, String> sortedData = new TreeMap<>(data);
        StringBuilder params = null;
        for (Map.Entry<String, String> entry : sortedData.entrySet()) {
            if (!ApiConfig.SIGN_EXCLUDED_KEYS.contains(entry.getKey())) {
                if (params == null) {
                    params = new StringBuilder();
                    params.append(String.format("%s=%s", entry.getKey(), entry.getValue()));
                } else {
                    params.append(String.format("&%s=%s", entry.getKey(), entry.getValue()));
                }
            }
        }
        // With no signable entries, params is still null here. Java assertions are off unless
        // enabled, so the next line then throws NullPointerException.
        assert params != null;
        // The fixed suffix is appended directly after the last value, with no separator.
        params.append("YOUR_SIGN_SECRET");
        return StringUtil.sha1(params.toString());
    }

    public static Boolean isListEmpty(List list) {
        return list == null || list.size() == 0;
    }

    public static Boolean isListNotEmpty(List list) {
        return !isListEmpty(list);
    }

    public static Boolean isArrayEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static Boolean isArrayNotEmpty(Object[] array) {
        return !isArrayEmpty(array);
    }

    /**
     * Strings count as empty when null or ""; any other object only when null, so an empty list is
     * not empty here.
     */
    public static Boolean isObjectEmpty(Object object) {
        if (object instanceof String) {
            return StringUtil.isEmpty((String) object);
        }
        return object == null;
    }

    public static Boolean isObjectNotEmpty(Object object) {
        if (object instanceof String) {
            return StringUtil.isNotEmpty((String) object);
        }
        return !isObjectEmpty(object);
    }

    public static int booleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Maps target codes 0-2 to the action, user and tag labels; any other code gets the unknown
     * label.
     */
    public static String getTargetTypeName(int type) {
        switch (type) {
            case 0:
                return XmApplication.getInstance().getString(R.string.action);
            case 1:
                return XmApplication.getInstance().getString(R.string.user);
            case 2:
                return XmApplication.getInstance().getString(R.string.tag);
            default:
                return XmApplication.getInstance().getString(R.string.unknown);
        }
    }

    /**
     * Codes 0-2 map to the reply, trade and system message labels; other codes get the unknown
     * label.
     */
    public static String getMessageTypeName(int type) {
        switch (type) {
            case 0:
                return XmApplication.getInstance().getString(R.string.reply_message);
            case 1:
                return XmApplication.getInstance().getString(R.string.trade_message);
            case 2:
                return XmApplication.getInstance().getString(R.string.system_message);
            default:
                return XmApplication.getInstance().getString(R.string.unknown);
        }

    }

    /**
     * Unlike the type-name helpers, unmatched values here get the "nothing" string.
     */
    public static String getExplorePagerTitle(int explorePagerType) {
        switch (explorePagerType) {
            case 0:
                return XmApplication.getInstance().getString(R.string.explore_pager_explore);
            case 1:
                return XmApplication.getInstance().getString(R.string.explore_pager_following);
            default:
                return XmApplication.getInstance().getString(R.string.nothing);
        }

    }

    /**
     * Ticket code 0 is online and 1 is delivery; anything else gets the "nothing" string.
     */
    public static String getTicketTypeName(int type) {
        switch (type) {
            case 0:
                return XmApplication.getInstance().getString(R.string.online_ticket);
            case 1:
                return XmApplication.getInstance().getString(R.string.deliver_ticket);
            default:
                return XmApplication.getInstance().getString(R.string.nothing);
        }

    }

    /**
     * Builds a fresh fragment on each call. Positions 1-10 each have a fragment; position 1 and
     * every unmatched value, including 0, give the feed tab pager built from ProfileManager's tabs
     * and names.
     */
    public static Fragment getFragmentForPosition(int position) {
        switch (position) {
            case 1:
                return FeedsViewPagerTabFragment.newInstance(ProfileManager.getInstance().getFeedTabs(),
                                                             ProfileManager.getInstance().getFeedTabNames());

            case 2:
                return TimeLineFragment.newInstance(2);

            case 3:
                return FeedListFragment.newInstance(ApiConfig.FEED_TYPE_NEARBY, true);

            case 4:
                return OrdersFragment.newInstance();

            case 5:
                return InviteFriendFragment.newInstance();

            case 6:
                return PromotionFragment.newInstance();

            case 7:
                return MessageCenterListFragment.newInstance();

            case 8:
                return FavoriteFeedsFragment.newInstance(true, ProfileManager.getInstance().getUser().getId());

            case 9:
                return ChannelListFragment.newInstance();

            case 10:
                return ExploreFragment.newInstance();

            default:
                return FeedsViewPagerTabFragment.newInstance(ProfileManager.getInstance().getFeedTabs(),
                                                             ProfileManager.getInstance().getFeedTabNames());
        }
    }

    /**
     * Titles cover positions 1-8 only; 9, 10 and any other value fall back to the home_recom
     * title, though getFragmentForPosition builds different fragments for 9 and 10.
     */
    public static String getHomeTabTitle(int position) {
        Resources res = XmApplication.getInstance().getResources();
        switch (position) {
            case 1:
                return res.getString(R.string.home_recom);
            case 2:
                return res.getString(R.string.square);
            case 3:
                return res.getString(R.string.nearby);
            case 4:
                return res.getString(R.string.order);
            case 5:
                return res.getString(R.string.invite_friend);
            case 6:
                return res.getString(R.string.promotion);
            case 7:
                return res.getString(R.string.message);
            case 8:
                return res.getString(R.string.favorite);
            default:
                return res.getString(R.string.home_recom);
        }
    }

    /**
     * Prefers the full URL and falls back to the thumbnail; getCoverThumbnail applies the opposite
     * preference. A null cover throws NullPointerException.
     */
    public static String getCoverUrl(Cover cover) {
        String url = cover.getUrl();

        if (StringUtil.isEmpty(url)) {
            url = cover.getThumbnail();
        }
        return url;
    }

    /**
     * Only the first cover is looked at; a null or empty list gives "" rather than null.
     */
    public static String getFirstCoverUrl(List<Cover> covers) {
        String url = "";
        if (Utils.isListNotEmpty(covers)) {
            url = Utils.getCoverUrl(covers.get(0));
        }

        return url;
    }

    public static String getCoverThumbnail(Cover cover) {
        String url = cover.getThumbnail();

        if (StringUtil.isEmpty(url)) {
            url = cover.getUrl();
        }

        return url;
    }

    public static String getFirstCoverThumbnail(List<Cover> covers) {
        String thumbnail = "";
        if (Utils.isListNotEmpty(covers)) {
            thumbnail = Utils.getCoverThumbnail(covers.get(0));
        }

        return thumbnail;
    }

    /**
     * Returns null for a null or empty list, so callers must check the result.
     */
    public static Express getFirstExpress(List<Express> expressList) {
        if (isListNotEmpty(expressList)) {
            return expressList.get(0);
        } else {
            return null;
        }
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, which this
            // method turns into false.
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Writes "id:name"; stringToUnit parses it back, and StringUtil.removeKeyPrefix extracts the
     * name. A null unit gives "".
     */
    public static String unitToString(AdministrativeUnit unit) {
        if (isObjectNotEmpty(unit)) {
            return String.format("%s:%s",
                                 unit.getId(), unit.getName());
        } else {
            return "";
        }

    }

    /**
     * Always returns a unit, never null. "110000:Beijing" sets id and name, "110000" sets only the
     * id, and null, "" or ":" (which splits to no parts) leave both unset. A name containing a
     * colon keeps only its first segment.
     */
    public static AdministrativeUnit stringToUnit(String s) {
        AdministrativeUnit unit = new AdministrativeUnit();
        if (StringUtil.isNotEmpty(s)) {
            String[] parts = s.split(":");
            if (isArrayNotEmpty(parts)) {
                unit.setId(parts[0]);
                if (parts.length > 1) {
                    unit.setName(parts[1]);
                }
            }
        }

        return unit;
    }

    /**
     * Rounds to the nearest cent: "12.5" gives 1250. Non-numeric text throws
     * NumberFormatException.
     */
    public static int parseToCents(String price) {
        // Rounding rather than truncation matters because of binary fractions: "0.29" times 100 is
        // 28.999999999999996, which rounds to 29. Amounts above 21474836.47 overflow when the long
        // result is narrowed to int.
        return (int) Math.round(Double.parseDouble(price) * 100);
    }

    /**
     * interval is in seconds and is compared against the time since PrefUtil's stored update time;
     * for example, a last update at 1000 and now at 4600 with interval 3600 runs runnable. That
     * one stored time is shared by every caller, and it is saved only after runnable returns, so a
     * throwing runnable leaves it unchanged.
     */
    public static void runIfIntervalElapsed(Runnable runnable, Runnable elseRunnable, int interval) {
        long currentTimeSec = DateUtil.currentTimeSeconds();
        long lastUpdateTime = PrefUtil.getUpdateTime();

        long timeInterval = currentTimeSec - lastUpdateTime;

        if (timeInterval >= interval) {
            runnable.run();
            PrefUtil.setUpdateTime(currentTimeSec);
            Timber.i("we should update something");
        } else {
            elseRunnable.run();
            Timber.i("take it easy, we've a lot of time: %d", timeInterval);
        }
    }

    /**
     * runnable runs only while PrefUtil.isEveryVersionMarked(version) is false. markEveryVersion
     * is called after runnable returns, so a throwing runnable leaves the version unmarked.
     */
    public static void runIfNewVersion(Runnable runnable, Runnable elseRunnable, String version) {
        if (!PrefUtil.isEveryVersionMarked(version)) {
            runnable.run();
            PrefUtil.markEveryVersion(version);
            Timber.i("we should do if with new version");
        } else {
            elseRunnable.run();
            Timber.i("we should do else");
        }
    }

    /**
     * Copies the non-null getter values of origin into target through the matching setters.
     */
    static public <T extends Object> T copyGetterValues(T target, T origin) {
        // Proceeds only when origin is of target's class or a subclass; otherwise target comes
        // back untouched.
        if (target.getClass().isAssignableFrom(origin.getClass())) {
            for (Method m : target.getClass().getMethods()) {
                // Skips methods declared on superclasses, including Object.getClass, so inherited
                // properties are not copied.
                if (!m.getDeclaringClass().equals(target.getClass())) {
                    continue;
                }
                if (m.getName().startsWith("get")) {
                    String name = m.getName();
                    // For example, getTitle maps to setTitle.
                    String setName = prefixPattern.matcher(name).replaceFirst("set");
                    try {
                        if (setName.equals("setAdditionalProperties")) {
                            continue;
                        }
                        // The setter must take exactly the getter's return type. A missing setter
                        // throws NoSuchMethodException, which is printed, and that property is
                        // skipped.
                        Method setM = target.getClass().getMethod(setName, m.getReturnType());

                        Object value = m.invoke(origin);
                        if (value != null) {
                            // Empty ArrayLists, like nulls, never overwrite what target already
                            // holds, so this acts as a merge: a target title "A" stays "A" when
                            // origin's title is null.
                            if (value instanceof ArrayList) {
                                if (((ArrayList) value).size() > 0) {
                                    setM.invoke(target, value);
                                }
                            } else {
                                setM.invoke(target, value);
                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return target;
    }

    public static void setPriceText(final TextView textView, FeedDetail post) {
        Integer priceType = post.getPriceType();

        // A null type must be caught before the switch, which would otherwise throw when unboxing
        // it.
        if (priceType == null) {
            textView.setVisibility(View.GONE);
            return;
        }

        Resources res = textView.getResources();
        textView.setVisibility(View.VISIBLE);
        // Type 2 formats price2, types 3-5 format price1, and any other type hides the view.
        switch (priceType) {
            case 1:
                textView.setText(res.getString(R.string.price_free));
                break;
            case 2:
                textView.setText(
                        String.format(res.getString(R.string.price_origin_current), post.getPrice2()));
                break;
            case 3:
                textView.setText(String.format(res.getString(R.string.price_from), post.getPrice1()));
                break;
            case 4:
                textView.setText(
                        String.format(res.getString(R.string.price_coverage), post.getPrice1()));
                break;
            case 5:
                textView.setText(String.format(res.getString(R.string.price_normal), post.getPrice1()));
                break;
            default:
                textView.setVisibility(View.GONE);
        }
    }

    public static boolean isSingleDigit(int count) {
        // Negative counts also pass, since only the upper bound is checked.
        return count <= 9;
    }

    /**
     * Keeps c1's order and duplicates: [a, a, b] with [a] gives [a, a]. Each lookup is
     * c2.contains, which is linear for lists.
     */
    public static <T extends Object> List<T> intersect(Collection<T> c1, Collection<T> c2) {
        List<T> intersect = new ArrayList<>();
        for (T object : c1) {
            if (c2.contains(object)) {
                intersect.add(object);
            }
        }
        return intersect;
    }

    /**
     * Returns null when url is null or empty; a missing title or desc both default to the
     * default_share_title string.
     */
    public static ShareInfo buildShareInfo(String title, String desc, String url) {
        ShareInfo shareInfo = null;

        if (Utils.isObjectEmpty(url)) {
            return shareInfo;
        }

        if (Utils.isObjectEmpty(title)) {
            title = XmApplication.getInstance().getString(R.string.default_share_title);
        }

        if (Utils.isObjectEmpty(desc)) {
            desc = XmApplication.getInstance().getString(R.string.default_share_title);
        }

        shareInfo = new ShareInfo().withTitle(title).withDesc(desc).withUrl(url);

        return shareInfo;
    }

    public static String wrapDataJson(String json) {
        // The JSON is inserted as is, without validation: "[1,2]" becomes {"data":[1,2]}.
        return String.format("{\"data\":%s}", json);
    }

    /**
     * Null is ignored, and an IOException from close is printed, not rethrown.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
    }
}
