/*
 * Android UI helpers that work from the application instance or a passed Activity. They cover
 * dimension lookups, screen size and refresh colors, plus an image picker launch gated on storage
 * permission. They also route a notification Message to the screen for its jump type, show a
 * full-width image dialog and detect taps on a ViewPager. getScreenWidth feeds showImageDialog, so
 * the image is a square as wide as the display.
 */
package com.zalletia.letsgo.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.FeedDetailActivity;
import com.zalletia.letsgo.activities.PersonalCenterActivity;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.base.BaseABarActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.managers.ProfileManager;
import com.zalletia.letsgo.pojo.proto.user.Message;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import timber.log.Timber;

public class UIUtil {

    /**
     * Resolves actionBarSize from the context's theme, returning 0 if the theme does not define
     * it; recycle hands the TypedArray back so it can be reused.
     */
    public static int getActionBarHeight(Context context) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                new int[]{R.attr.actionBarSize});
        int actionBarSize = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();
        return actionBarSize;
    }

    public static void setRefreshColors(SuperRecyclerView refreshView) {
        refreshView.setRefreshingColorResources(
                R.color.colorPrimary,
                android.R.color.holo_orange_light,
                android.R.color.holo_blue_light,
                android.R.color.holo_green_light);
    }

    /**
     * Uses the application's display metrics, so no Context is needed: 16 dp at density 2.0 gives
     * 32 px.
     */
    public static float dpToPx(float dp) {
        Resources r = XmApplication.getInstance().getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }

    public static void pickImages(BaseABarActivity activity, int limit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Without read permission, the request is made with code 101 and nothing is launched;
            // the caller has to invoke pickImages again once permission is granted.
            if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE, activity.getString(R.string.permission_read_storage_rationale),
                                           101);
                return;
            }
        }
        // Launch image selector
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", limit);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // The chosen images come back in the activity's onActivityResult under request code 1003.
        activity.startActivityForResult(intent, 1003);
    }

    /**
     * Types 0 and 2 open a feed or post detail, and type 1 opens the jump URL with the current
     * user's openid. Type 3 opens the user's page and is the only case that uses view; other
     * values only log an error.
     */
    public static void handleMessageJump(Activity activity, Message message, View view) {
        switch (message.getJumpType()) {
            case 0:
                // 跳帖子
                FeedDetailActivity.launch(activity, message.getFeedId());
                break;
            case 1:
                // 跳网页
                WebBrowserActivity.launch(activity, message.getJumpUrl(), ProfileManager.getInstance().getUser().getOpenid());
                break;
            case 2:
                // 跳消息
                PostDetailActivity.launch(activity, message.getCommonId());
                break;
            case 3:
                // 跳用户
                PersonalCenterActivity.launch(activity, 0, view, message.getCommonId());
                break;
            default:
                Timber.e("unsupported jump type");
                break;
        }
    }

    /**
     * Brings up the launcher's home screen as a new task; the calling activity is not finished.
     */
    public static void goHome(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    public static void showImageDialog(final Activity activity, String url) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A ColorDrawable of 0 is fully transparent, so only the image shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setOnDismissListener(di-> {});
        int size = UIUtil.getScreenWidth();
        ImageView imageView = new ImageView(activity);
        // Glide loads asynchronously, tied to the activity's lifecycle; the view shows the image
        // once it arrives.
        Glide.with(activity).load(url).into(imageView);
        // Width and height both equal the screen width in pixels, giving a square.
        dialog.addContentView(imageView, new RelativeLayout.LayoutParams(size, size));
        dialog.show();
    }

    /**
     * Reads the default display size in pixels through the application's window service.
     */
    public static Point getScreenSize() {
        WindowManager wm = (WindowManager) XmApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public static int getScreenWidth() {
        return getScreenSize().x;
    }

    /**
     * Every touch is fed to the detector, and the touch listener returns false, so the pager still
     * receives swipes. A confirmed single tap calls listener with a null View, so the listener
     * must not rely on its argument.
     */
    public static void setPagerTapListener(Context context, ViewPager vp, final View.OnClickListener listener) {
        final GestureDetector detector = new GestureDetector(context,
                                                             new GestureDetector.SimpleOnGestureListener() {
                                                                 @Override
                                                                 public boolean onSingleTapConfirmed(MotionEvent e) {
                                                                     listener.onClick(null);
                                                                     return false;
                                                                 }
                                                             });
        vp.setOnTouchListener((View v, MotionEvent event)-> {
            detector.onTouchEvent(event);
            return false;
        });

    }
}
