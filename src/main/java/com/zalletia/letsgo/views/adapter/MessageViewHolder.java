/*
 * Binds one chat message into a recycled row that holds a separate panel for each kind of message,
 * and shows only the panel that matches the message's runtime type. setMessage first hides every
 * panel through resetVisibility. It then fills the matching panel (text, image, feed card or post
 * card) and shows the sending spinner or the retry button according to the message status. A long
 * press on the text panel opens a copy menu built by createMenuAdapter, and the retry button posts
 * a resend event that carries the stored message.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.leancloud.im.v2.LCIMMessage;
import cn.leancloud.im.v2.LCIMTypedMessage;
import cn.leancloud.im.v2.messages.LCIMImageMessage;
import cn.leancloud.im.v2.messages.LCIMTextMessage;

import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.PostDetailActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.leancloud.LCIMFeedMessage;
import com.zalletia.letsgo.leancloud.LCIMPostMessage;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.fragment.image.ViewPagerDialogFragment;
import com.zalletia.letsgo.views.widget.MaskedImageView;

import com.orhanobut.dialogplus.DialogPlus;

import app.bean.MessageResendEvent;

import org.greenrobot.eventbus.EventBus;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import app.util.TextHighlighter;

/**
 * 对不同类型的数据做不同的显示
 */

public class MessageViewHolder extends BaseSwipeAdapter.BaseSwipeableViewHolder {
  @BindView(R.id.content) public TextView contentTextView;
  @BindView(R.id.time) public TextView timeTextView;

  // 带图片的信息
  @BindView(R.id.attach_image) public MaskedImageView attachImageView;
  /**
   * Never shown by this holder; resetVisibility only hides it.
   */
  @BindView(R.id.attach_time) public TextView attachTimeTextView;

  // 发送悬浮和发送失败
  @BindView(R.id.progressRelativeLayout) public RelativeLayout progressRelativeLayout;
  @BindView(R.id.progressBar) public ProgressBar progressBar;
  @BindView(R.id.imageButton) public ImageButton imageButton;

  //显示图片的RelativeLayout
  @BindView(R.id.attachMessageRelativeLayout) public RelativeLayout attachMessageRelativeLayout;

  @BindView(R.id.textMessageLinearLayout) public LinearLayout textMessageLinearLayout;

  /**
   * Shared by feed and post messages, which both fill the same cover image and text views.
   */
  @BindView(R.id.photoTextMessageRelativeLayout) public RelativeLayout photoTextMessageRelativeLayout;
  @BindView(R.id.photo_cover) public ImageView photoCoverImageView;
  @BindView(R.id.text_content) public TextView textContent;

  /**
   * The message from the last setMessage call; resendMessage sends this one, so it must be set
   * before the retry button can be pressed.
   */
  public LCIMTypedMessage message;

  public MessageViewHolder(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
  }

  /**
   * Must run on every rebind of a recycled holder. Each branch only turns its own panel on, so it
   * is the reset call below that hides the panel of the previous message. Listeners are replaced
   * rather than added, because each setOn...Listener keeps just one.
   */
  public void setMessage(final LCIMTypedMessage message, final Activity activity) {
    this.message = message;
    resetVisibility();

    if (message instanceof LCIMTextMessage) {

      setVisible(textMessageLinearLayout, View.VISIBLE);
      // Text messages hide the time label.
      setVisible(timeTextView, View.GONE);

      contentTextView.setText(((LCIMTextMessage) message).getText());
      // Called after setText so the link highlighting works on the text just set.
      TextHighlighter.highlightWebLinks(contentTextView, activity);

    } else if (message instanceof LCIMImageMessage) {
      setVisible(attachMessageRelativeLayout, View.VISIBLE);

      LCIMImageMessage fileMessage = (LCIMImageMessage) message;
      String url = fileMessage.getFileUrl();

      // An image that has not been uploaded has no remote URL, so the local file path from its
      // metadata is loaded instead; the same value also feeds the full-screen viewer below.
      if (url == null) {
        url = (String) fileMessage.getFileMetaData().get("localPath");
      }

      Glide.with(activity).load(url).into(attachImageView);
      // The viewer is built once per bind with a one-image list that starts at index 0, and the
      // click listener reuses it.
      final DialogFragment imgFragment = ViewPagerDialogFragment.newInstance(
        new ArrayList<>(Arrays.asList(url)),
        0
      );

      attachImageView.setOnClickListener(v -> {
        // The cast requires the activity to be an AppCompatActivity; any other Activity throws
        // ClassCastException when the image is tapped.
        imgFragment.show(((AppCompatActivity)activity).getSupportFragmentManager(),
          "viewpager1");
      });
    } else if (message instanceof LCIMFeedMessage) {
      setVisible(photoTextMessageRelativeLayout, View.VISIBLE);

      LCIMFeedMessage feedMessage = (LCIMFeedMessage) message;

      String converUrl = feedMessage.getFeedConverUrl();
      String content = feedMessage.getFeedContent();

      Glide.with(activity).load(converUrl).into(photoCoverImageView);
      textContent.setText(content);

      photoTextMessageRelativeLayout.setOnClickListener(v -> {
        // getFeedId is unboxed to int, so a null id throws when the card is tapped.
        FeedDetailActivity.launch(activity, feedMessage.getFeedId().intValue());
      });

    } else if (message instanceof LCIMPostMessage) {
      setVisible(photoTextMessageRelativeLayout, View.VISIBLE);

      LCIMPostMessage postMessage = (LCIMPostMessage) message;

      String converUrl = postMessage.getPostConverUrl();
      String content = postMessage.getPostContent();

      Glide.with(activity).load(converUrl).into(photoCoverImageView);
      textContent.setText(content);

      photoTextMessageRelativeLayout.setOnClickListener(v -> {
        PostDetailActivity.launch(activity, postMessage.getPostId().intValue());
      });
    }

    // 对信息是否有发送失败的情况做一些处理
    if (message.getMessageStatus() == LCIMMessage.MessageStatus.StatusSending) {
      // Sending: the spinner is shown and the retry button is hidden.
      setVisible(progressRelativeLayout, View.VISIBLE);
      setVisible(progressBar, View.VISIBLE);
      setVisible(imageButton, View.GONE);
    } else if (message.getMessageStatus() == LCIMMessage.MessageStatus.StatusFailed) {
      // Failed: the spinner is hidden and the retry button is shown and wired to resendMessage.
      setVisible(progressRelativeLayout, View.VISIBLE);
      setVisible(progressBar, View.GONE);
      setVisible(imageButton, View.VISIBLE);
      imageButton.setOnClickListener(this::resendMessage);
    } else {
      // Any other status hides the whole overlay.
      setVisible(progressRelativeLayout, View.GONE);
    }

    // showCopyMenu returns true, which consumes the long press so no click follows it.
    textMessageLinearLayout.setOnLongClickListener(v -> showCopyMenu(activity, v));

    // The panel listener only logs; the image viewer is opened by the inner image view's own
    // listener.
    attachMessageRelativeLayout.setOnClickListener(MessageViewHolder::onAttachClick);
  }

  /**
   * Turns each label into a one-entry row map keyed "text", and SimpleAdapter binds that key to
   * R.id.text in dialog_list_menu_item. For example, [copy, cancel] yields two rows in that order,
   * so list positions match the order of the input list.
   */
  public final SimpleAdapter createMenuAdapter(Context context, List<String> menuItemNames) {
    List<Map<String, String>> data = new ArrayList<>();
    for (String menu : menuItemNames) {
      Map<String, String> item = new HashMap<>();
      item.put("text", menu);
      data.add(item);
    }
    return new SimpleAdapter(context, data, R.layout.dialog_list_menu_item, new String[] { "text" },
      new int[] { R.id.text });
  }

  /**
   * Row 0 is the copy entry (复制) and row 1 cancels; copyContent relies on that order.
   */
  private boolean showCopyMenu(Activity activity, View v) {
    String copy_hint = "复制";
    DialogFactory.showListDialog(activity,
      Gravity.CENTER,
      createMenuAdapter(v.getContext(), Arrays.asList(copy_hint, "取消")),
      (dialog, item, v1, position) -> copyContent(activity, dialog, item, v1, position)
    );
    return true;
  }

  private void copyContent(Activity activity, DialogPlus dialog, Object item, View v, int position) {
    // Only position 0 copies, and it copies the text shown in contentTextView. Any choice,
    // including cancel, dismisses the dialog.
    if(position == 0) {
      ClipboardManager cm = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
      ClipData mClipData = ClipData.newPlainText("null", contentTextView.getText());
      cm.setPrimaryClip(mClipData);
    }
    dialog.dismiss();
  }

  /**
   * Hides every panel that setMessage may show, plus the image time label, so each bind starts
   * from an empty row.
   */
  public void resetVisibility() {

    setVisible(attachMessageRelativeLayout, View.GONE);

    setVisible(progressRelativeLayout, View.GONE);

    setVisible(textMessageLinearLayout, View.GONE);

    setVisible(attachTimeTextView, View.GONE);

    setVisible(photoTextMessageRelativeLayout, View.GONE);
  }

  /**
   * A null view is skipped instead of throwing.
   */
  public void setVisible(View view, int Visibility) {
    if (view != null) {
      view.setVisibility(Visibility);
    }
  }

  /**
   * Only announces the request by posting a MessageResendEvent with the bound message on the
   * default EventBus; the holder itself does not resend.
   */
  private void resendMessage(View v) {
    Logger.info("resent message");

    EventBus.getDefault().post(new MessageResendEvent(this.message));
  }

  /**
   * Static so it can serve as a method reference shared by every holder; it only logs.
   */
  public static void onAttachClick(View v) {
    Logger.info("click this message");
  }
}
