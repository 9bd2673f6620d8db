/*
 * Adds tappable, coloured spans to the text of a TextView or EditText using LinkBuilder, for
 * @-mentions, #topic# tags, web URLs, forbidden words, arbitrary regex patterns and literal text.
 * Each public highlight method builds a Link with shared styling (mention blue or highlight red,
 * zero highlight alpha) and runs its own LinkBuilder pass on the view. Click listeners route the
 * matched text to a profile screen, a topic detail screen, the in-app browser, a caller's
 * Runnable, or a cursor move. The XMPost helpers pull the mention map and forbidden word list out
 * of a post and apply the single-item highlighters once per entry.
 */
package app.util;

import android.app.Activity;
import android.util.Patterns;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.zalletia.letsgo.R;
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

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;

public class TextHighlighter {
  /**
   * fastjson type token for a JSON object mapping mention name to user id, e.g. {"name1":12}, used
   * when reading a post's at-users field.
   */
  public static final Type atUsersType =
          new TypeReference<Map<String, Integer>>(){}.getType();

  public static void highlightAtMention(EditText editText, String name){
    // A name of "abc" becomes the match text "@abc".
    String name2push = String.format("@%s", name);
    Link builder =
            new Link(name2push)
                    .setTextColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), R.color.text_mention_blue))
                    .setHighlightAlpha(0.0F)
                    .setUnderlined(false)
                    .setOnClickListener((Link.OnClickListener) s -> setCursorAfterMention(editText, name2push, s));
    LinkBuilder.on(editText).addLink(
            builder
    ).build();
  }

  public static void highlightAtUser(TextView textView, String name, int id, Activity activity){
    String name2push = String.format("@%s", name);
    Link builder =
            new Link(name2push)
                    .setTextColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), R.color.text_mention_blue))
                    .setHighlightAlpha(0.0F)
                    .setUnderlined(false)
                    .setOnClickListener((Link.OnClickListener) s -> PersonalCenterActivity.launch(activity, id));
    LinkBuilder.on(textView).addLink(
            builder
    ).build();
  }

  /**
   * Does nothing when the post has no at-users string or it parses to an empty map; otherwise each
   * name gets its own highlightAtUser pass.
   */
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

  /**
   * Highlights the literal text and runs the caller's Runnable on every tap; the matched string
   * itself is ignored.
   */
  public static void highlightWithAction(TextView textView, String text, Runnable runnable) {
    Link builder =
            new Link(text)
                    .setTextColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), R.color.text_mention_blue))
                    .setHighlightAlpha(0.0F)
                    .setUnderlined(false)
                    .setOnClickListener((Link.OnClickListener) s -> runnable.run());
    LinkBuilder.on(textView).addLink(
            builder
    ).build();
  }

  /**
   * Only recolours the word in red; the click listener is an empty lambda, so taps have no effect.
   */
  public static void highlightForbiddenWord(TextView textView, String word) {
    Link builder =
            new Link(word)
                    .setTextColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), R.color.text_highlight_red))
                    .setHighlightAlpha(0.0F)
                    .setUnderlined(false)
                    .setOnClickListener(s -> {
                    });
    LinkBuilder.on(textView).addLink(
            builder
    ).build();
  }

  /**
   * Skips posts whose forbidden word list is empty; each word is highlighted by a separate call.
   */
  public static void highlightForbiddenWords(TextView textView, XMPost xmPost){
    if(CommonUtils.isNotEmptyList(xmPost.getForbiddenWords())) {
      for (String word:xmPost.getForbiddenWords()) {
        highlightForbiddenWord(textView, word);
      }
    }
  }

  /**
   * The pattern is compiled on every call. Every match opens the same fixed url, whatever text was
   * tapped. Underline is left at the library default here, unlike the other mention-blue links.
   */
  public static void highlightPattern(TextView textView, String pattern, String url, Activity activity){
    Link builder = new Link(Pattern.compile(pattern));
    builder
            .setTextColor(ContextCompat.getColor(activity, R.color.text_mention_blue))
            .setHighlightAlpha(0.0F)
            .setOnClickListener((Link.OnClickListener) s -> WebBrowserActivity.launch(activity,url));
    LinkBuilder.on(textView).addLink(
            builder
    ).build();
  }

  /**
   * Topics are clickable here; highlightTopicsPlain uses the same regex without a listener.
   */
  public static void highlightTopics(final TextView textView, final Activity activity){
    Link builder = buildTopicSpan(activity);
    LinkBuilder.on(textView).addLink(
            builder
    ).build();
  }

  /**
   * Same topic colouring as highlightTopics, but the Links come from topicPatterns and carry no
   * click listener.
   */
  public static void highlightTopicsPlain(final TextView textView){
    LinkBuilder.on(textView).addLinks(
            topicPatterns()
    ).build();
  }

  public static List<Link> topicPatterns(){
    final List<Link> builders = new ArrayList<>();
    // Matches '#', then 1 to 30 characters that are neither '#' nor a newline, then '#'.
    // "#travel#" matches; "##" does not, because at least one character is needed, and a
    // 31-character topic does not match.
    Link builder = new Link(Pattern.compile("#([^#\\n]{1,30}?)#"));
    builder
            .setTextColor(ContextCompat.getColor(XmApplication.getInstance().getApplicationContext(), R.color.text_mention_blue))
            .setHighlightAlpha(0.0F)
            .setUnderlined(false);
    builders.add(builder);
    return builders;
  }

  public static Link buildTopicSpan(final Activity activity) {
    // Same regex as topicPatterns, so plain and clickable topic highlighting pick out identical
    // spans.
    Link builder = new Link(Pattern.compile("#([^#\\n]{1,30}?)#"));
    builder
      .setTextColor(ContextCompat.getColor(activity, R.color.text_mention_blue))
      .setUnderlined(false)
      .setHighlightAlpha(0.0F)
      .setOnClickListener((Link.OnClickListener) s -> launchTopicDetail(activity,s));
    return builder;
  }

  public static void highlightWebLinks(TextView textView, Activity activity){
    Link builder = new Link(Patterns.WEB_URL);
    builder
            .setTextColor(ContextCompat.getColor(activity, R.color.text_mention_blue))
            .setHighlightAlpha(0.0F)
            .setOnClickListener((Link.OnClickListener) s -> launchWebLink(activity, s));
    LinkBuilder.on(textView).addLink(
            builder
    ).build();
  }


  private static void launchWebLink(Activity activity, String s) {
    String url = s;
    if(!s.startsWith("http")) {
      url = String.format("http://%s", s);
    }
    WebBrowserActivity.launch(activity, url);
  }

  private static void launchTopicDetail(Activity activity, String s) {
    // Drops the first and last character, so "#travel#" opens the topic titled "travel". This
    // assumes s is a full regex match, which always has at least three characters.
    SubjectDetailActivity.launchWithTitle(activity, s.substring(1,s.length()-1));
  }

  private static void setCursorAfterMention(final EditText editText, final String s, final String text) {
    final int index = editText.getText().toString().indexOf(s);
    if(index > -1) {
      // post defers setSelection to a later UI-thread message, after the current click handling
      // returns.
      editText.post(() -> setCursorAfter(editText, index, s));
    }
  }

  private static void setCursorAfter(EditText editText, int index, String strCursor) {
    // With "@abc" found at index 4, the caret lands at 4 + 4 = 8.
    editText.setSelection(index + strCursor.length());
  }

}
