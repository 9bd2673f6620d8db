/*
 * Loads a robot config by id and shows its cover in a dialog with a copy button that puts the
 * robot id on the clipboard. loadRobot records the screen width, computes the content width and
 * subscribes bound to the activity lifecycle. showForRobot stores the derived cover width in a
 * static field, and showRobotDialog then reads both static widths. As a result, showRobotDialog
 * depends on loadRobot and showForRobot having set those fields. The static dialog field tracks
 * the most recently shown dialog and is cleared by that dialog's own close button.
 */
package app.ui;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.config.Cover;
import com.zalletia.letsgo.pojo.proto.config.WxTroopRobot;

import app.util.RxUtils;
import app.util.PostActions;

import com.bumptech.glide.Glide;

import app.notification.PushSender;

import app.service.ServiceLocator;

public class WxTroopRobotDialog {

    /**
     * The static widths are shared by every call; each call to loadRobot or showForRobot
     * overwrites them, and the last write wins.
     */
    public static int screenWidth;
    public static int coverWidth;

    public static Dialog dialog;

    public static void loadRobot(RxAppCompatActivity activity, Integer robotId) {
        screenWidth = PostActions.getScreenWidth();
        final int contentWidth = PostActions.getContentWidth(activity, screenWidth);

        ServiceLocator.getConfigService().getWxTroopRobots(robotId)
                .compose(activity.bindToLifecycle())
                .subscribe(
                        robot -> WxTroopRobotDialog.showForRobot(contentWidth, activity, robot),
                        throwable -> WxTroopRobotDialog.handleError(activity, throwable)
                );

    }

    public static void handleError(RxAppCompatActivity activity, Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, activity);
    }

    public static void showForRobot(int contentWidth, RxAppCompatActivity activity, WxTroopRobot robot) throws Exception {
        int coverWidthFull = robot.getCover().getWidth();
        // The cover width is halved first. If the halved width exceeds the content width,
        // contentWidth minus 96 is used instead. For example, an 800-wide cover gives 400; with a
        // content width of 360 the result is 264, and with 500 it stays 400.
        coverWidthFull = coverWidthFull / 2;
        coverWidth = coverWidthFull > contentWidth ? contentWidth - 96 : coverWidthFull;

        showRobotDialog(activity, robot);
    }

    public static void showRobotDialog(RxAppCompatActivity activity, WxTroopRobot robot) {
        dialog = new Dialog(activity, R.style.CommonDialog);
        // The local copy lets the close listener dismiss this exact dialog even if a later call
        // has replaced the static field.
        final Dialog shown = dialog;
        dialog.setContentView(R.layout.layout_wx_troop_rebot);
        // 使dialog全屏显示
        LinearLayout popupLayout = dialog.findViewById(R.id.popup_layout);
        ViewGroup.LayoutParams layoutParams = popupLayout.getLayoutParams();
        layoutParams.width = screenWidth;
        popupLayout.setLayoutParams(layoutParams);

        LinearLayout bodyLayout = dialog.findViewById(R.id.body_layout);
        ViewGroup.LayoutParams bodyLayoutParams = bodyLayout.getLayoutParams();
        // coverWidth is converted from dp to pixels here, so the value derived in showForRobot is
        // treated as dp.
        bodyLayoutParams.width = (int) PostActions.dpToPx(coverWidth);
        bodyLayout.setLayoutParams(bodyLayoutParams);

        ImageView robotCoverImg = dialog.findViewById(R.id.robot_cover);
        Cover robotCover = robot.getCover();
        ConstraintLayout.LayoutParams bodyParams = (ConstraintLayout.LayoutParams) robotCoverImg.getLayoutParams();
        // The ratio comes from the cover's full dimensions, so the image keeps its proportions
        // inside the narrower body width.
        bodyParams.dimensionRatio = robotCover.getWidth() + ":" + robotCover.getHeight();
        robotCoverImg.setLayoutParams(bodyParams);
        Glide.with(activity).asBitmap().load(robotCover.getUrl()).into(robotCoverImg);

        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        Button copyBtn = dialog.findViewById(R.id.copy_btn);
        copyBtn.setOnClickListener(v -> copyRobotId(activity, robot, v));
        ImageView closeBtn = dialog.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(v -> {
            shown.dismiss();
            // The static field is cleared only if it still refers to this dialog, so closing an
            // older dialog does not drop a newer one.
            if (dialog == shown) {
                dialog = null;
            }
        });
    }

    public static void copyRobotId(RxAppCompatActivity activity, WxTroopRobot robot, View v) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is the literal text "null"; the clip content is the robot id.
        ClipData mClipData = ClipData.newPlainText("null", robot.getRobotId());
        cm.setPrimaryClip(mClipData);
        // Reports the copy through PushSender.sendDebug.
        PushSender.sendDebug("复制成功");
    }
}
