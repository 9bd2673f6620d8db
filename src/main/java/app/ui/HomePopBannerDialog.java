/*
 * Fetches a pop-up banner by id from the config service and shows it in a dialog sized to fit the
 * screen. loadBanner moves the request off the main thread, delivers the result on the main
 * thread, and ties the subscription to the activity lifecycle. The result goes to showBannerDialog
 * and any error goes to RxUtils.handleError. showBannerDialog caps the container width, keeps the
 * image at the cover's own aspect ratio and loads it with Glide. It wires a tap on the image to
 * route the banner's jump URL and wires the close button to dismiss the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.HomePopBannerInfo;

import app.util.DeepLinkRouter;
import app.util.RxUtils;
import app.util.PostActions;

import com.bumptech.glide.Glide;

import app.service.ServiceLocator;

public class HomePopBannerDialog {

    /**
     * Because of bindToLifecycle, the subscription is disposed when the activity's lifecycle ends,
     * so neither callback runs after that point.
     */
    public static void loadBanner(RxAppCompatActivity activity, int bannerId) {
        ServiceLocator.getConfigService().getHomePopBanner(bannerId)
                .compose(RxUtils.ioToMainTransformer())
                .compose(activity.bindToLifecycle())
                .subscribe(
                        homePopBannerInfo -> HomePopBannerDialog.showBannerDialog(activity, homePopBannerInfo),
                        throwable -> HomePopBannerDialog.handleError(activity, throwable)
                );

    }

    public static void handleError(RxAppCompatActivity activity, Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, activity);
    }

    public static void showBannerDialog(RxAppCompatActivity activity, HomePopBannerInfo homePopBannerInfo) throws Exception {
        // A null banner or a negative id means there is nothing to show, so no dialog is created.
        if (homePopBannerInfo == null || homePopBannerInfo.getId() < 0) {
            return;
        }
        // The container may use the screen width minus 128 pixels; for example, a 1080-pixel
        // screen leaves 952.
        int uiEdgeSpacing = 64 * 2;
        int availableWidth = PostActions.getScreenWidth() - uiEdgeSpacing;

        Dialog dialog = new Dialog(activity, R.style.CommonDialog);
        dialog.setContentView(R.layout.layout_home_pop_banner);
        ImageView bannerImg = dialog.findViewById(R.id.banner_img);
        ConstraintLayout bannerLayout = dialog.findViewById(R.id.banner_layout);

        ConstraintLayout.LayoutParams bannerLayoutParams = (ConstraintLayout.LayoutParams) bannerImg.getLayoutParams();

        int coverWidthFull = homePopBannerInfo.getCoverWidth();
        // A cover wider than the available space is clamped: with 952 available, a 1200-wide cover
        // gives 952, while a 600-wide cover stays 600.
        int coverWidth = coverWidthFull > availableWidth ? availableWidth : coverWidthFull;
        ViewGroup.LayoutParams bannerLayoutLayoutParams = bannerLayout.getLayoutParams();
        bannerLayoutLayoutParams.width = coverWidth;
        // The ratio uses the unclamped cover dimensions, for example "1200:800", so the image
        // keeps its proportions while its width follows the clamped container.
        bannerLayoutParams.dimensionRatio = homePopBannerInfo.getCoverWidth() + ":" + homePopBannerInfo.getCoverHeight();
        bannerImg.setLayoutParams(bannerLayoutParams);
        Glide.with(activity).asBitmap().load(homePopBannerInfo.getCoverUrl()).centerCrop().into(bannerImg);
        bannerImg.setOnClickListener(v -> onBannerClick(activity, homePopBannerInfo, v));
        dialog.show();
        // Touching outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        // The close button lives in the dialog's content view, so it is looked up from the dialog
        // rather than the activity.
        ImageView closeBtn = dialog.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    public static void dismissDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onBannerClick(RxAppCompatActivity activity, HomePopBannerInfo homePopBannerInfo, View v) {
        String linkUrl = homePopBannerInfo.getJumpUrl();
        DeepLinkRouter.handleJumpUrl(activity, linkUrl);
    }
}
