/*
 * Shows one image from a URL. A GIF URL goes to a plain image view that Glide animates; any other
 * URL is downloaded to a file and shown in a zoomable view. A tap on either view posts
 * DialogDismissEvent. A long press asks PermissionHelper for storage permission, and the result
 * comes back through onRequestPermissionsResult. The remaining methods build dialogs for that
 * permission flow: one passes a pending request's proceed and cancel to a confirm dialog, and one
 * offers to open the app's system settings page.
 */
package com.zalletia.letsgo.views.fragment.image;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import permission.PermissionHelper;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.dialog.DialogFactory;

import com.bumptech.glide.request.target.SimpleTarget;

import com.bumptech.glide.request.transition.Transition;

import org.greenrobot.eventbus.EventBus;

import com.zalletia.letsgo.events.DialogDismissEvent;

import java.io.File;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import permissions.dispatcher.PermissionRequest;

import app.util.PostActions;

public class ImageViewFragment extends Fragment {

  public Unbinder unbinder;

  @BindView(R.id.image_view) public SubsamplingScaleImageView imageView;
  @BindView(R.id.gif_image_view) public ImageView gifImageView;

  /**
   * Set from the arguments in onCreateView, so it stays null until the view has been created;
   * openImageExternally reads it.
   */
  public String imageUrl;

  public static Fragment newInstance(String imageUrl) {
    Bundle args = new Bundle();
    Fragment fragment = new ImageViewFragment();
    args.putString("ImageViewFragment:imageUrl", imageUrl);
    fragment.setArguments(args);
    return fragment;
  }

  public void openImageExternally() {
    PostActions.showTextActionSheet(getActivity(), imageUrl);
  }

  public void showPermissionRequest(final PermissionRequest request) {
    // Passes request::proceed and request::cancel as the dialog's two callbacks, so the dialog's
    // choice decides whether the pending request continues or is cancelled.
    DialogFactory.createConfirmDialog(getContext(),
        getString(R.string.my_permission),
        getString(R.string.msg_storage_rationale),
        request::proceed,
        request::cancel
    );
  }

  public void doNothing() { }

  public void requestStoragePermission() {
    // Offers a single action, opening the app's settings page where a permission can be granted by
    // hand; the second callback is null.
    DialogFactory.createConfirmDialog(getContext(),
            getString(R.string.my_permission),
            "保存图片需要读写手机存储权限，否则无法正常运行",
            () -> openAppSettings(),
            null);
  }

  private void openAppSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // ACTION_APPLICATION_DETAILS_SETTINGS needs a package: URI naming the app. fromParts builds it
    // from the scheme and this app's package name, with no fragment.
    Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
    intent.setData(uri);
    startActivity(intent);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.image_view_fragment, container, false);

    unbinder = ButterKnife.bind(this, view);

    final Bundle args = getArguments();
    imageUrl = args.getString("ImageViewFragment:imageUrl");

    // The URL must be non-null. The test is case-sensitive, so only a URL ending exactly in ".gif"
    // goes to the ImageView; anything else, including ".GIF", goes to the zoomable view. Each
    // branch hides the other view.
    if (imageUrl.endsWith(".gif")) {
      imageView.setVisibility(View.GONE);
      gifImageView.setVisibility(View.VISIBLE);
      // DiskCacheStrategy.ALL keeps both the original data and the decoded result in Glide's disk
      // cache, so showing the same GIF again can skip the network.
      Glide.with(this).asGif().load(imageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(gifImageView);
      gifImageView.setOnClickListener(ImageViewFragment::onGifClick);
      gifImageView.setOnLongClickListener(this::onGifLongClick);
    } else {
      imageView.setVisibility(View.VISIBLE);
      gifImageView.setVisibility(View.GONE);
      Glide.with(this).download(imageUrl).into(new SimpleTarget<File>() {
        @Override
        public void onResourceReady(File resource, Transition<? super File> transition) {
          imageView.setImage(ImageSource.uri(resource.getAbsolutePath()));
        }
      });

      // The zoom cap applies only to still images, since the GIF view is a plain ImageView.
      imageView.setMaxScale(3f);
      // A tap posts DialogDismissEvent, which ViewPagerDialogFragment handles by closing its dialog.
      imageView.setOnClickListener(ImageViewFragment::onImageClick);
      imageView.setOnLongClickListener(this::onImageLongClick);
    }

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Hands the request code and grant results, but not the permission names, to PermissionHelper
    // along with this fragment.
    PermissionHelper.onRequestPermissionsResult(ImageViewFragment.this, requestCode, grantResults);
  }

  /**
   * Returns true even when nothing was requested, which marks the long press as consumed so no
   * click follows it.
   */
  private boolean onImageLongClick(View view) {
    // Skips the permission request when the fragment is not attached to an activity.
    if (isAdded()) {
      PermissionHelper.requestStoragePermission(this);
    }
    return true;
  }

  private boolean onGifLongClick(View view) {
    if (isAdded()) {
      PermissionHelper.requestStoragePermission(this);
    }
    return true;
  }

  /**
   * Static because it uses no fragment state; it only posts the event on the default bus, as
   * onGifClick does.
   */
  public static void onImageClick(View view) {
    EventBus.getDefault().post(new DialogDismissEvent());
  }

  public static void onGifClick(View view) {
    EventBus.getDefault().post(new DialogDismissEvent());
  }
}
