/*
 * Previews a long image before it is shared or saved. onCreate has Glide download the image URL to
 * a local file and shows it from that path. imgPath stays null until the download finishes, so
 * each action checks it first. Saving needs write-storage permission, which is requested with code
 * 102 and completed in onRequestPermissionsResult. Sharing decodes the local file to a bitmap and
 * hands it to the share helper.
 */
package com.zalletia.letsgo.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.ShareInfo;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import com.bumptech.glide.request.target.SimpleTarget;

import app.util.BitmapCompressor;
import app.util.StringUtils2;

import com.bumptech.glide.request.transition.Transition;

import app.notification.PushSender;

import app.im.WeChatShareHelper;

import com.bumptech.glide.Glide;

import logging.Logger;

import java.io.File;

/**
 * 长图分享的预览页面
 */
public class PreviewShareImageActivity extends BaseABarWithBackActivity {
    @BindView(R.id.preview_iv)
    public SubsamplingScaleImageView previewImg;
    public String imgPath;
    public ShareInfo shareInfo;

    public static final String INTENT_SHARE_INFO = "PreviewShare:shareInfo";
    public static final String INTENT_IMG_URL = "PreviewShare:imgUrl";

    /**
     * An empty URL starts nothing.
     */
    public static void launch(Activity activity, String imgUrl, ShareInfo shareInfo) {
        if (StringUtils2.isNotEmpty(imgUrl)) {
            Intent intent = new Intent(activity, PreviewShareImageActivity.class);
            intent.putExtra(INTENT_IMG_URL, imgUrl);
            intent.putExtra(INTENT_SHARE_INFO, shareInfo);
            activity.startActivity(intent);
        }
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_preview_share_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("PreviewShareImageActivity");
        String imgUrl = getIntent().getStringExtra(INTENT_IMG_URL);
        shareInfo = getIntent().getParcelableExtra(INTENT_SHARE_INFO);

        // 先下载到本地文件, 再用本地路径显示
        Glide.with(this)
                .load(imgUrl)
                .downloadOnly(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        // The path is stored before display so save and share can use the
                        // downloaded file.
                        imgPath = resource.getAbsolutePath();
                        previewImg.setImage(ImageSource.uri(imgPath));
                    }
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.save_to_local_btn)
    public void saveToLocal() {
        // An empty path means the download has not finished, so a critical message is sent instead
        // of saving.
        if (StringUtils2.isNotEmpty(imgPath)) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Code 102 must match the case in onRequestPermissionsResult, which performs the
                // save once permission is granted.
                requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.grant_write_external_msg), 102);
            } else {
                BitmapCompressor.saveToGallery(this, new File(imgPath), "jpg");
            }
        } else {
            PushSender.sendCritical(getString(R.string.toast_msg_img_fetch_err));
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.wechat_moment_btn)
    public void shareMoment() {
        if (StringUtils2.isEmpty(imgPath)) {
            return;
        }
        // The loading dialog is shown before the asynchronous decode. The bitmap reaches the share
        // helper's timeline method only when Glide delivers it.
        showLoadingDialog(getString(R.string.toast_msg_xm_wait_share));
        Glide.with(this)
                .asBitmap()
                .load(new File(imgPath))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WeChatShareHelper.getInstance().shareImageToTimeline(resource);
                    }
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.wechat_to_friends_btn)
    public void shareWeChatFriend() {
        if (StringUtils2.isEmpty(imgPath)) {
            return;
        }
        // Same flow as shareMoment, except the bitmap goes to the helper's friend-sharing method.
        File imgFile = new File(imgPath);
        showLoadingDialog(getString(R.string.toast_msg_xm_wait_share));
        Glide.with(this)
                .asBitmap()
                .load(imgFile)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        WeChatShareHelper.getInstance().shareImageToFriend(resource);
                    }
                });
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.wechat_weibo_btn)
    public void shareWeibo() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 102:
                // If permission is granted, the image is saved and a confirmation is sent. If
                // denied and the system will no longer show a rationale, a confirm dialog offers
                // to open the app settings. A denial that can still be asked again does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    BitmapCompressor.saveToGallery(this, new File(imgPath), "jpg");
                    PushSender.sendDebug(getString(R.string.toast_msg_img_save_ok));
                } else {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        DialogFactory.createConfirmDialog(this,
                                getString(R.string.warm_prompt),
                                "\u4fdd\u5b58\u56fe\u7247\u9700\u8981\u8bfb\u5199\u624b\u673a\u5b58\u50a8\u6743\u9650\uff0c\u5426\u5219\u65e0\u6cd5\u6b63\u5e38\u8fd0\u884c",
                                this::openAppSettings,
                                null
                        );
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Opens the system details page for this app's own package, where the user can grant the
     * permission by hand.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }
}
