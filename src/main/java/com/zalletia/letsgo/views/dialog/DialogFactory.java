/*
 * Builds and shows the app's dialogs through three libraries: kongzue CustomDialog for a simple
 * alert, DialogPlus for custom layouts and lists, and MaterialDialog for message, confirm and
 * progress dialogs. Each custom-layout DialogPlus method creates the dialog, wraps its holder view
 * in a nested view holder, binds content and listeners, and only then shows it, so text and
 * handlers are in place before it appears. Button callbacks are optional Runnables checked for
 * null. Some handlers also post EventBus events or start editor screens. The nested holders get
 * their view fields from ButterKnife.bind in their constructors.
 */
package com.zalletia.letsgo.views.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kongzue.dialog.v3.CustomDialog;
import com.zalletia.letsgo.R;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.activities.ArticleNativeEditorActivity;
import com.zalletia.letsgo.activities.TransparentActivity;
import com.zalletia.letsgo.activities.deeplink.PostEditActivity;
import com.zalletia.letsgo.pojo.proto.PopUpDialog;
import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.pojo.proto.config.CityInfo;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.views.adapter.FeedCouponListAdapter;

import app.bean.CityChangedEvent;
import app.bean.ProductAddEvent;
import app.service.ServiceLocator;
import app.util.CommonUtils;
import app.util.DeepLinkRouter;
import app.util.RxUtils;
import app.util.PostActions;
import app.util.PreferenceUtils;
import app.util.TextHighlighter;

import prefs.PrefKeys;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.bumptech.glide.Glide;

import logging.Logger;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.orhanobut.dialogplus.OnItemClickListener;

/**
 * Has no fields, only static methods and nested holder classes, so each dialog's state lives in
 * its own holder and in the listener closures.
 */
public class DialogFactory {

    /**
     * Shows a CustomDialog inflated from dialog_alert. The lambda receives the inflated view and
     * fills the title, message and button labels. Each button calls doDismiss first and then runs
     * its callback; a null callback only dismisses.
     */
    public static void showAlertDialog(
            AppCompatActivity activity,
            CharSequence title,
            CharSequence message,
            String negative,
            String positive,
            Runnable negativeCallback,
            Runnable positiveCallback) {
        // The layout must contain content_tv, title_tv, ok_btn and cancel_btn. findViewById
        // returns null for a missing id, and the setText calls below would then throw.
        CustomDialog.show(activity, R.layout.dialog_alert,
                (dialog, v) -> {
                    TextView messageTv = ((TextView) v.findViewById(R.id.content_tv));
                    TextView titleTv = ((TextView) v.findViewById(R.id.title_tv));
                    TextView positiveBtn = v.findViewById(R.id.ok_btn);
                    positiveBtn.setText(positive);
                    positiveBtn.setOnClickListener(
                            (vv) -> onPositiveClick(dialog, positiveCallback, vv));
                    TextView negativeBtn = v.findViewById(R.id.cancel_btn);
                    negativeBtn.setText(negative);
                    negativeBtn.setOnClickListener(
                            (vv) -> onNegativeClick(dialog, negativeCallback, vv));

                    messageTv.setText(message);
                    titleTv.setText(title);
                });
    }

    private static void onPositiveClick(CustomDialog dialog, Runnable positiveCallback, View vv) {
        dialog.doDismiss();
        if (positiveCallback != null) {
            positiveCallback.run();
        }
    }

    private static void onNegativeClick(CustomDialog dialog, Runnable negativeCallback, View vv) {
        dialog.doDismiss();
        if (negativeCallback != null) {
            negativeCallback.run();
        }
    }

    /**
     * Shows a centred, wrap-content DialogPlus with the dialog_monster_style layout, whose click
     * listener forwards each click to onDialogButtonClick with both actions captured. The holder
     * is bound after create and before show, so the texts, the cancel button's visibility and the
     * header image are set before the dialog appears. The dialog is not returned, so callers have
     * no handle to dismiss it.
     */
    public static void showMonsterStyleDialog(
            Context context,
            String title,
            String message,
            String cancelTxt,
            String okTxt,
            int userLevel,
            Runnable cancelAction,
            Runnable okAction
    ) {
        DialogPlus dialog = DialogPlus
                .newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_monster_style))
                .setContentBackgroundResource(R.color.white_bg)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((d, v) -> {
                    onDialogButtonClick(cancelAction, okAction, d, v);
                })
                .setOnDismissListener((d) -> {
                    onDialogDismissed(d);
                })
                .create();
        new MonsterStyleDialogViewHolder(dialog.getHolderView())
                .bindContent(title, message, cancelTxt, okTxt, userLevel);
        dialog.show();
    }

    /**
     * Picks the action by the clicked view's id: cancel_btn runs cancelAction, ok_btn runs
     * okAction, and any other id runs nothing. The dialog is dismissed in every case, after the
     * action. For example, an ok click with a null okAction only dismisses.
     */
    public static void onDialogButtonClick(
            @Nullable Runnable cancelAction,
            @Nullable Runnable okAction,
            DialogPlus dialog,
            View v
    ) {
        switch (v.getId()) {
            case R.id.cancel_btn:
                if (cancelAction != null) {
                    cancelAction.run();
                }
                break;
            case R.id.ok_btn:
                if (okAction != null) {
                    okAction.run();
                }
                break;
        }
        dialog.dismiss();
    }

    /**
     * Empty, so dismissing the monster-style dialog triggers no extra work.
     */
    private static void onDialogDismissed(DialogPlus dialog) {}


    /**
     * Shows a full-width bottom menu with fade animations and returns it so the caller can dismiss
     * it. The activity must be an AppCompatActivity, because it is cast before bindMenu and any
     * other Activity throws ClassCastException. feedDetail and poi may be null, as
     * showDefaultPostMenuDialog shows; they are passed on unchanged to the editor screens.
     */
    public static DialogPlus showPostMenuDialog(
            Activity activity,
            FeedDetail feedDetail,
            Poi poi
    ) {
        DialogPlus dialog = DialogPlus
                .newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_post_menu))
                .setContentBackgroundResource(R.color.white_bg)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setInAnimation(androidx.appcompat.R.anim.abc_fade_in)
                .setOutAnimation(androidx.appcompat.R.anim.abc_fade_out)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .setOnClickListener((d, v) -> {
                    onShareMenuClick(d, v);
                })
                .create();
        new PostMenuViewHolder(dialog.getHolderView())
                .bindMenu((AppCompatActivity) activity, dialog, feedDetail, poi);
        dialog.show();
        return dialog;
    }

    public static DialogPlus showDefaultPostMenuDialog(Activity activity) {
        return DialogFactory.showPostMenuDialog(activity, null, null);
    }

    /**
     * Dispatches clicks reported by the DialogPlus listener. check_btn only logs, cancel_btn logs
     * and dismisses, and other ids fall through with no effect. The four menu areas get their own
     * click listeners in bindMenu.
     */
    private static void onShareMenuClick(
            DialogPlus dialog,
            View v) {
        switch (v.getId()) {
            case R.id.check_btn:
                Logger.debug("weixin_share_btn click it");
                break;
            case R.id.cancel_btn:
                Logger.debug("cancel_btn click it");
                dialog.dismiss();
                break;
        }
    }


    /**
     * The dialog is not cancelable, so back press and outside touch leave it open. It is closed by
     * the cancel icon or by a successful check, both wired in bindProductCheck. The
     * RxAppCompatActivity type lets the link request be tied to the activity lifecycle.
     */
    public static DialogPlus showProductCheckDialog(RxAppCompatActivity activity) {
        DialogPlus dialog = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_product_check))
                .setContentBackgroundResource(R.color.white_bg)
                .setContentWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(false)
                .setGravity(Gravity.CENTER)
                .setOnClickListener((d, v) -> {
                    onShareDialogClick(d, v);
                })
                .create();
        new ProductCheckViewHolder(dialog.getHolderView()).bindProductCheck(activity, dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Uses the same id dispatch as onShareMenuClick: check_btn only logs and cancel_btn dismisses.
     * The actual link check is attached to the check button by bindProductCheck.
     */
    private static void onShareDialogClick(
            DialogPlus dialog,
            View v) {
        switch (v.getId()) {
            case R.id.check_btn:
                Logger.debug("weixin_share_btn click it");
                break;
            case R.id.cancel_btn:
                Logger.debug("cancel_btn click it");
                dialog.dismiss();
                break;
        }
    }


    /**
     * Shows a centred, cancelable promotional dialog described by a PopUpDialog item. Here the
     * parameter named dialog is that data item, and the DialogPlus is dialogBuilder. No DialogPlus
     * click listener is set; the close icon and title button carry the click handling.
     */
    public static DialogPlus showPopDialog(RxAppCompatActivity activity, PopUpDialog dialog) {
        DialogPlus dialogBuilder = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_pop))
                .setContentBackgroundResource(R.color.white_bg)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .create();
        new PopDialogViewHolder(dialogBuilder.getHolderView()).bindPopDialog(activity, dialogBuilder, dialog);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * Shows a bottom sheet listing the coupons. coupons must be non-null, because bindCoupons
     * reads its size. With two or fewer coupons the content height is fixed at 300dp.
     */
    public static DialogPlus showFeedCouponDialog(RxAppCompatActivity activity, List<FeedCoupon> coupons) {
        DialogPlus dialogBuilder = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_feed_coupon))
                .setContentBackgroundResource(R.color.white_bg)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setGravity(Gravity.BOTTOM)
                .create();
        new FeedCouponViewHolder(dialogBuilder.getHolderView()).bindCoupons(activity, dialogBuilder, coupons);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * cityInfo must be non-null, because its display name is read during binding. Choosing to
     * switch posts CityChangedEvent, and the other option only dismisses.
     */
    public static DialogPlus showLocationChangeDialog(RxAppCompatActivity activity, CityInfo cityInfo) {
        DialogPlus dialogBuilder = DialogPlus.newDialog(activity)
                .setContentHolder(new ViewHolder(R.layout.dialog_location_change))
                .setContentBackgroundResource(R.color.white_bg)
                .setContentWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setCancelable(true)
                .setGravity(Gravity.CENTER)
                .create();
        new LocationChangeViewHolder(dialogBuilder.getHolderView()).bindLocation(dialogBuilder, cityInfo);
        dialogBuilder.show();
        return dialogBuilder;
    }

    /**
     * Builds a list dialog from the caller's adapter and item listener at the given gravity, for
     * example Gravity.BOTTOM. The dismiss, cancel and back-press hooks are empty methods, so those
     * events add no side effects here. The dialog is not returned.
     */
    public static void showListDialog(Activity activity, int gravity, BaseAdapter adapter, OnItemClickListener onItemClickListener) {
        DialogPlus.newDialog(activity)
                .setAdapter(adapter)
                .setGravity(gravity)
                .setCancelable(true)
                .setOnDismissListener(DialogFactory::onDialogShown)
                .setOnCancelListener(DialogFactory::onDialogHidden)
                .setOnBackPressListener(DialogFactory::onDialogCancelled)
                .setOnItemClickListener(onItemClickListener)
                .create()
                .show();
    }

    private static void onDialogCancelled(DialogPlus dialog) {}

    private static void onDialogHidden(DialogPlus dialog) {}

    private static void onDialogShown(DialogPlus dialog) {}

    /**
     * Despite the create prefix, this calls show(), so the returned dialog is already visible. The
     * OK button runs onOkAction if it is non-null.
     */
    public static MaterialDialog createMessageDialog(Context context,
                                                    String title,
                                                    String content,
                                                    Runnable onOkAction) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.okay)
                .positiveColorRes(R.color.colorPrimary)
                .onPositive((dialog1, which) -> {
                    onMessageDialogOk(onOkAction, dialog1, which);
                })
                .show();
    }


    /**
     * Also shown immediately. The positive and negative buttons each run their own optional
     * action, and a null action adds nothing to the button press.
     */
    public static MaterialDialog createConfirmDialog(Context context,
                                                    String title,
                                                    String content,
                                                    @Nullable Runnable onPosAction,
                                                    @Nullable Runnable onNegAction
    ) {
        return new MaterialDialog.Builder(context)
                .title(title)
                .content(content)
                .positiveText(R.string.confirm_btn_text)
                .positiveColorRes(R.color.colorPrimary)
                .negativeText(R.string.cancel)
                .negativeColorRes(R.color.dialog_negative_text)
                .onPositive((dialog1, which) -> {
                    onConfirmDialogPositive(onPosAction, dialog1, which);
                })
                .onNegative((dialog1, which) -> {
                    onConfirmDialogNegative(onNegAction, dialog1, which);
                })
                .show();
    }



    /**
     * Returns an indeterminate progress dialog that is built but not shown; progress(true, 0)
     * selects the spinning style. The caller must show and dismiss it.
     */
    public static MaterialDialog createTextDialog(Context context, String content) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .progress(true, 0)
                .build();
    }

    /**
     * Same as createTextDialog, except the caller decides whether a touch outside cancels it;
     * false keeps it up until code dismisses it.
     */
    public static MaterialDialog createTextDialogWithFlag(Context context, String content, boolean canceledOnTouchOutside) {
        return new MaterialDialog.Builder(context)
                .content(content)
                .canceledOnTouchOutside(canceledOnTouchOutside)
                .progress(true, 0)
                .build();
    }



    /**
     * Delegates to the monster-style dialog with the cancel and okay labels from resources and
     * userLevel 0, so the header keeps the layout's default image.
     */
    public static void showConfirmDialog(
            Activity context,
            String title,
            String content,
            @Nullable Runnable onPosAction,
            @Nullable Runnable onNegAction
    ) {
        showMonsterStyleDialog(
                context,
                title,
                content,
                context.getString(R.string.cancel),
                context.getString(R.string.okay),
                0,
                onPosAction,
                onNegAction
        );
    }

    /**
     * Single-button variant. The null cancel text reaches bindContent, where CommonUtils.isEmpty
     * decides whether to hide the cancel button. Only okAction is supplied, and the ok label is a
     * fixed string.
     */
    public static void showOkDialog(Activity context,
                                    String title,
                                    String content,
                                    @Nullable Runnable onOkAction) {
        showMonsterStyleDialog(context, title, content, null, "我知道了", 0, null, onOkAction);
    }

    /**
     * The dialog and which arguments are unused; only the null check on the Runnable matters.
     */
    private static void onMessageDialogOk(@Nullable Runnable onOkAction, MaterialDialog dialog, DialogAction which) {
        if (onOkAction != null) {
            onOkAction.run();
        }
    }

    private static void onConfirmDialogPositive(@Nullable Runnable onPosAction, MaterialDialog dialog, DialogAction which) {
        if (onPosAction != null) {
            onPosAction.run();
        }
    }

    private static void onConfirmDialogNegative(@Nullable Runnable onNegAction, MaterialDialog dialog, DialogAction which) {
        if (onNegAction != null) {
            onNegAction.run();
        }
    }


    /**
     * The constructor binds the views at once, so bindContent can be called directly after
     * construction.
     */
    public static class MonsterStyleDialogViewHolder extends ViewHolder {

        @BindView(R.id.header_iv)
        public ImageView headerIv;

        @BindView(R.id.title_tv)
        public TextView titleTv;

        @BindView(R.id.message_tv)
        public TextView messageTv;

        @BindView(R.id.cancel_btn)
        public Button cancelBtn;

        @BindView(R.id.ok_btn)
        public Button okBtn;

        public MonsterStyleDialogViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Fills the texts and picks the header image by level. Levels 1 and 2 load their own
         * drawables; any other value, such as the 0 passed by showConfirmDialog and showOkDialog,
         * keeps the image from the layout. An empty cancelTxt hides the cancel button with GONE,
         * so it takes no layout space. This method never makes the button visible again.
         */
        public void bindContent(
                String title,
                String message,
                String cancelTxt,
                String okTxt,
                int userLevel
        ) {
            titleTv.setText(title);
            messageTv.setText(message);
            if (CommonUtils.isEmpty(cancelTxt)) {
                cancelBtn.setVisibility(View.GONE);
            } else {
                cancelBtn.setText(cancelTxt);
            }
            okBtn.setText(okTxt);

            if (userLevel == 1) {
                this.headerIv.setImageResource(R.drawable.img_dialog_header_level1);
            } else if (userLevel == 2) {
                this.headerIv.setImageResource(R.drawable.img_dialog_header_level2);
            }
        }

    }


    public static class FeedCouponViewHolder extends ViewHolder {

        @BindView(R.id.recycler_view)
        public RecyclerView recyclerView;

        @BindView(R.id.whole_view)
        public View wholeView;

        @BindView(R.id.close_iv)
        public ImageView closeIv;


        public FeedCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        /**
         * Sets the close icon to dismiss, then fixes the height of short lists. With 0, 1 or 2
         * coupons the whole view's height becomes 300dp converted to pixels; with 3 or more it
         * keeps the layout's own height. The change is written into the view's existing
         * LayoutParams while the dialog is not yet shown. The list uses a vertical
         * LinearLayoutManager and a FeedCouponListAdapter over data.
         */
        public void bindCoupons(RxAppCompatActivity activity, DialogPlus dialog, List<FeedCoupon> data) {
            closeIv.setOnClickListener((v) -> onCloseClick(dialog, v));

            if (data.size() <= 2) {
                ViewGroup.LayoutParams layoutParams = wholeView.getLayoutParams();
                layoutParams.height = (int) PostActions.dpToPx(300.0F);
            }

            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.setAdapter(new FeedCouponListAdapter(data, activity));
        }

        private static void onCloseClick(DialogPlus dialog, View v) {
            dialog.dismiss();
        }

    }


    public static class PostMenuViewHolder extends ViewHolder {

        @BindView(R.id.menu_view)
        public View menuView;

        @BindView(R.id.menu_postin_ll)
        public View menuPostinLl;

        @BindView(R.id.menu_article_ll)
        public View menuArticleLl;

        @BindView(R.id.menu_video_ll)
        public View menuVideoLl;

        public PostMenuViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Wires the backdrop to dismiss and each entry to open its editor. The listeners capture
         * the same feedDetail and poi, so the values stay fixed while the menu is open.
         */
        public void bindMenu(
                AppCompatActivity activity,
                DialogPlus dialog,
                FeedDetail feedDetail,
                Poi poi
        ) {
            menuView.setOnClickListener((v) -> onMenuViewClick(dialog, v));
            menuPostinLl.setOnClickListener((v) -> onPostInClick(activity, feedDetail, poi, dialog, v));
            menuArticleLl.setOnClickListener((v) -> onArticleClick(activity, feedDetail, poi, dialog, v));
            menuVideoLl.setOnClickListener((v) -> onVideoClick(activity, feedDetail, poi, dialog, v));
        }

        private static void onMenuViewClick(DialogPlus dialog, View v) {
            dialog.dismiss();
        }

        /**
         * Starts the post editor with a new empty list plus the captured feed and place, then
         * dismisses the menu.
         */
        private static void onPostInClick(AppCompatActivity activity,
                                          FeedDetail feedDetail,
                                          Poi poi,
                                          DialogPlus dialog,
                                          View v) {
            PostEditActivity.launch(activity, new ArrayList<>(), feedDetail, null, poi);
            dialog.dismiss();
        }

        private static void onArticleClick(AppCompatActivity activity,
                                           FeedDetail feedDetail,
                                           Poi poi,
                                           DialogPlus dialog,
                                           View v) {
            ArticleNativeEditorActivity.launch(activity, feedDetail, null, poi, null);
            dialog.dismiss();
        }

        /**
         * On the first tap, when PreferenceUtils.getBoolean returns false for
         * has_show_read_file_dialog, the flag is stored as true before the alert appears, and only
         * the alert's confirm callback launches the video screen; cancel does nothing. Because the
         * flag is saved before the user answers, every later tap skips the alert and launches
         * directly, even if the first answer was cancel. The menu is dismissed at once in both
         * branches, without waiting for the alert.
         */
        private static void onVideoClick(AppCompatActivity activity,
                                         FeedDetail feedDetail,
                                         Poi poi,
                                         DialogPlus dialog,
                                         View v) {
            if (!PreferenceUtils.getBoolean("has_show_read_file_dialog")) {
                PreferenceUtils.put("has_show_read_file_dialog", Boolean.TRUE);
                DialogFactory.showAlertDialog(
                        activity,
                        "允许“走起Go”读取手机的视频文件？",
                        "发送视频需要选择视频文件",
                        "取消",
                        "确定",
                        null,
                        () -> {
                            launchTransparentActivity(activity, feedDetail, poi);
                        });

            } else {
                launchTransparentActivity(activity, feedDetail, poi);
            }
            dialog.dismiss();
        }

        private static void launchTransparentActivity(AppCompatActivity activity,
                                                      FeedDetail feedDetail,
                                                      Poi poi) {
            TransparentActivity.launch(activity, feedDetail, null, poi);
        }

    }


    public static class ProductCheckViewHolder extends ViewHolder {

        @BindView(R.id.product_hint_tv)
        public TextView productHintTv;

        @BindView(R.id.product_link_et)
        public EditText productLinkEt;

        @BindView(R.id.check_btn)
        public Button checkBtn;

        @BindView(R.id.cancel_iv)
        public ImageView cancelIv;


        public ProductCheckViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Highlights the help phrase in the hint text through TextHighlighter. It keeps checkBtn
         * enabled only while the input passes CommonUtils.isPresent, re-checked on every text
         * change. A click on checkBtn starts the link check, and the cancel icon dismisses the
         * dialog.
         */
        public void bindProductCheck(RxAppCompatActivity activity, DialogPlus dialog) {
            TextHighlighter.highlightPattern(productHintTv, "(如何晒好物？)", PrefKeys.A_PATTERN, activity);

            productLinkEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // The untrimmed text is tested here, whereas checkProductLink trims the input
                    // before its own test.
                    String inputLink = charSequence.toString();
                    if(CommonUtils.isPresent(inputLink)) {
                        checkBtn.setEnabled(true);
                    } else {
                        checkBtn.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {}
            });

            checkBtn.setOnClickListener(v -> {
                checkProductLink(activity, dialog, v);
            });

            cancelIv.setOnClickListener((v) -> onCancelClick(dialog, v));
        }

        /**
         * Trims the input, then sets the busy label and disables the button before the request, so
         * further taps cannot start another check while one is pending. The repository stream
         * passes only its first emission in any 5-second window, and bindToLifecycle disposes the
         * subscription at the matching activity lifecycle event. On success onProductChecked
         * closes the dialog; on error onCheckError restores the button.
         */
        private void checkProductLink(RxAppCompatActivity activity,
                                      DialogPlus dialog,
                                      View v) {
            String inputLink = productLinkEt.getEditableText().toString().trim();
            checkBtn.setText("玩命识别中...");
            checkBtn.setEnabled(false);

            if (CommonUtils.isPresent(inputLink)) {
                ServiceLocator.getPostRepository()
                        .checkProductLink(inputLink)
                        .throttleFirst(5L, TimeUnit.SECONDS)
                        .compose(activity.bindToLifecycle())
                        .subscribe((product)-> {
                            onProductChecked(dialog, product);
                        }, (error) -> {
                            onCheckError(activity, error);
                        });
            }
        }

        /**
         * Re-enables the button and restores its idle label so the user can retry, then hands the
         * error and activity to RxUtils.handleError.
         */
        private void onCheckError(RxAppCompatActivity activity,
                                  Throwable error) throws Exception {
            checkBtn.setEnabled(true);
            checkBtn.setText("识别好物链接");
            RxUtils.handleError(error, activity);
        }

        /**
         * The dialog is closed before the product is posted, and subscribers receive it wrapped in
         * ProductAddEvent.
         */
        private static void onProductChecked(
                DialogPlus baseDialogBuilder,
                Product product
        ) throws Exception {
            Logger.debug("product link");
            baseDialogBuilder.dismiss();

            EventBus.getDefault().post(new ProductAddEvent(product));
        }


        private static void onCancelClick(DialogPlus dialog, View v) {
            dialog.dismiss();
        }
    }


    public static class PopDialogViewHolder extends ViewHolder {

        @BindView(R.id.whole_view_pop)
        public View wholeView;

        @BindView(R.id.close_pop_iv)
        public ImageView closeIv;

        @BindView(R.id.pop_cover_iv)
        public ImageView coverIv;

        @BindView(R.id.dialog_title_btn)
        public Button dialogTitleBtn;

        public PopDialogViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        /**
         * Sizes the cover from the item's own dimensions. Width and height are formatted as a
         * ConstraintLayout ratio, so 750 and 1000 become "750:1000", which ConstraintLayout
         * applies when one side of the cover is sized by constraints. setLayoutParams reapplies
         * the edited params so the view lays out again. The title button's text comes from the
         * item, and its click routes the jump URL. Glide loads the cover URL with centre crop and
         * no fade.
         */
        public void bindPopDialog(RxAppCompatActivity activity, DialogPlus dialog, PopUpDialog dialogItem) {
            closeIv.setOnClickListener((v) -> onCloseClick(dialog, v));
            ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams)coverIv.getLayoutParams();
            String ratio = String.format("%d:%d", dialogItem.getCoverWidth(), dialogItem.getCoverHeight());
            constraintLayoutParams.dimensionRatio = ratio;
            Logger.info("showDialog: 123," + constraintLayoutParams.dimensionRatio);
            coverIv.setLayoutParams(constraintLayoutParams);

            dialogTitleBtn.setText(dialogItem.getTitle());
            dialogTitleBtn.setOnClickListener((v)-> onPopTitleClick(activity, dialogItem, v));

            Glide
                    .with(activity)
                    .load(dialogItem.getCoverUrl())
                    .centerCrop()
                    .dontAnimate()
                    .into(coverIv);
        }

        /**
         * Passes the item's jump URL to DeepLinkRouter with the activity. This handler does not
         * dismiss the dialog.
         */
        private static void onPopTitleClick(RxAppCompatActivity activity, PopUpDialog dialogItem, View v) {
            String jumpUrl = dialogItem.getJumpUrl();
            DeepLinkRouter.handleJumpUrl(activity, jumpUrl);
        }

        private static void onCloseClick(DialogPlus dialog, View v) {
            dialog.dismiss();
        }

    }

    public static class LocationChangeViewHolder extends ViewHolder {

        @BindView(R.id.city_name_tv)
        public TextView cityNameTv;

        @BindView(R.id.change_location_tv)
        public TextView changeLocationTv;

        @BindView(R.id.no_change_city_tv)
        public TextView noChangeCityTv;

        public LocationChangeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the display name on its own and inside the switch prompt; for example, display
         * name X gives the prompt 切换到X. Keeping the current city only closes the dialog, while
         * switching goes through onChangeLocationClick.
         */
        public void bindLocation(DialogPlus dialog, CityInfo cityInfo) {
            cityNameTv.setText(cityInfo.getDisplayName());
            changeLocationTv.setText(String.format("切换到%s", cityInfo.getDisplayName()));

            noChangeCityTv.setOnClickListener(v -> onNoChangeCityClick(dialog, v));
            changeLocationTv.setOnClickListener(v -> {
                onChangeLocationClick(dialog, cityInfo, v);
            });
        }

        private static void onNoChangeCityClick(DialogPlus dialog, View v) {
            dialog.dismiss();
        }

        /**
         * The dialog is dismissed before CityChangedEvent is posted, so subscribers that react to
         * the new city run after it has closed.
         */
        private static void onChangeLocationClick(DialogPlus dialog, CityInfo cityInfo, View v) {
            dialog.dismiss();

            EventBus.getDefault().post(new CityChangedEvent(cityInfo));
        }
    }


    /**
     * Holds only the troop QR code image. Unlike the other holders it has no bind method, and its
     * constructor is protected, so only code in this package or a subclass can create it, and that
     * code must fill the image itself.
     */
    public static class AddWeiXinTroopViewHolder extends ViewHolder {

        @BindView(R.id.troop_qrcode_image)
        public ImageView troopQrcodeImage;

        protected AddWeiXinTroopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
