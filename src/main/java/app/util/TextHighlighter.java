package app.util;

import android.app.Activity;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import com.zalletia.letsgo.activities.WebBrowserActivity;
import com.zalletia.letsgo.activities.deeplink.PersonalCenterActivity;
import com.zalletia.letsgo.app.XmApplication;
import com.zalletia.letsgo.pojo.proto.post.XMPost;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import textlink.HighlightBuilder;
import textlink.SpanHelper;

public class TextHighlighter {
  public static final Type atUsersType =
          new TypeReference<Map<String, Integer>>(){}.getType();

  public static void highlightAtMention(EditText editText, String name){
    String name2push = String.format("@%s", name);
    HighlightBuilder builder =
            new HighlightBuilder(name2push)
                    .textColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), 2131100761))
                    .padding(0.0F)
                    .underline(false)
                    .onClick(s -> setCursorAfterMention(editText, name2push, s));
    SpanHelper.with(editText).apply(
            builder
    ).show();
  }

  public static void highlightAtUser(TextView textView, String name, int id, Activity activity){
    String name2push = String.format("@%s", name);
    HighlightBuilder builder =
            new HighlightBuilder(name2push)
                    .textColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), 2131100761))
                    .padding(0.0F)
                    .underline(false)
                    .onClick(s -> PersonalCenterActivity.launch(activity, id));
    SpanHelper.with(textView).apply(
            builder
    ).show();
  }

  public static void highlightAtUsers(TextView textView, XMPost xmPost, Activity activity){
    if(CommonUtils.isPresent(xmPost.getAtUsers())) {
      HashMap<String, Integer> atUserMap = JSON.parseObject(xmPost.getAtUsers(), atUsersType);
      if(CommonUtils.isPresent(atUserMap)) {
        for (String name:atUserMap.keySet()) {
          highlightAtUser(textView, name, atUserMap.get(name), activity);
        }
      }
    }
  }

  public static void highlightWithAction(TextView textView, String text, Runnable runnable) {
    HighlightBuilder builder =
            new HighlightBuilder(text)
                    .textColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), 2131100761))
                    .padding(0.0F)
                    .underline(false)
                    .onClick(s -> runnable.run());
    SpanHelper.with(textView).apply(
            builder
    ).show();
  }

  public static void highlightForbiddenWord(TextView textView, String word) {
    HighlightBuilder builder =
            new HighlightBuilder(word)
                    .textColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), 2131100688))
                    .padding(0.0F)
                    .underline(false)
                    .onClick(s -> {
                    });
    SpanHelper.with(textView).apply(
            builder
    ).show();
  }

  public static void highlightForbiddenWords(TextView textView, XMPost xmPost){
    if(CommonUtils.isNotEmptyList(xmPost.getForbiddenWords())) {
      for (String word:xmPost.getForbiddenWords()) {
        highlightForbiddenWord(textView, word);
      }
    }
  }

  public static void highlightPattern(TextView textView, String pattern, String url, Activity activity){
    HighlightBuilder builder = new HighlightBuilder(Pattern.compile(pattern));
    builder
            .textColor(ContextCompat.getColor(activity, 2131100761))
            .padding(0.0F)
            .onClick(s -> WebBrowserActivity.launch(activity,url));
    SpanHelper.with(textView).apply(
            builder
    ).show();
  }

  public static void highlightTopics(final TextView textView, final Activity activity){
    HighlightBuilder builder = buildTopicSpan(activity);
    SpanHelper.with(textView).apply(
            builder
    ).show();
  }

  public static void highlightTopicsPlain(final TextView textView){
    SpanHelper.with(textView).applyAll(
            topicPatterns()
    ).show();
  }

  public static List<HighlightBuilder> topicPatterns(){
    final List<HighlightBuilder> builders = new ArrayList<>();
    HighlightBuilder builder = new HighlightBuilder(Pattern.compile("#([^#\\n]{1,30}?)#"));
    builder
            .textColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), 2131100761))
            .padding(0.0F)
            .underline(false);
    builders.add(builder);
    return builders;
  }

  public static HighlightBuilder buildTopicSpan(final Activity activity) {
    HighlightBuilder builder = new HighlightBuilder(Pattern.compile("#([^#\\n]{1,30}?)#"));
    builder
      .textColor(ContextCompat.getColor(activity, 2131100761))
      .underline(false)
      .padding(0.0F)
      .onClick(s -> launchTopicDetail(activity,s));
    return builder;
  }

  public static void highlightWebLinks(TextView textView, Activity activity){
    HighlightBuilder builder = new HighlightBuilder(Patterns.WEB_URL);
    builder
            .textColor(ContextCompat.getColor(activity, 2131100761))
            .padding(0.0F)
            .onClick(s -> launchWebLink(activity, s));
    SpanHelper.with(textView).apply(
            builder
    ).show();
  }


  private static void launchWebLink(Activity activity, String s) {
    String url = s;
    if(!s.startsWith("http")) {
      url = String.format("http://%s", s);
    }
    WebBrowserActivity.launch(activity, url);
  }

  private static void launchTopicDetail(Activity activity, String s) {
    SubjectDetailActivity.launchWithTitle(activity, s.substring(1,s.length()-1));
  }

  private static void setCursorAfterMention(final EditText editText, final String s, final String text) {
    final int index = editText.getText().toString().indexOf(s);
    if(index > -1) {
      editText.post(() -> setCursorAfter(editText, index, s));
    }
  }

  private static void setCursorAfter(EditText editText, int index, String strCursor) {
    editText.setSelection(index + strCursor.length());
  }

}
