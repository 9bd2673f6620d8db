/*
 * Lets the user write or edit one block of article text with alignment and size options, then
 * returns the text and its TextFormats to the caller as an activity result. Callers start it
 * through launchWithContent with optional existing text and formats. onCreate restores them onto
 * contentEt, then schedules a delayed keyboard and subscribes to text changes that rebuild topic
 * highlighting. Menu actions change the shared textFormats and the view together, so the returned
 * formats match the screen. A subject picked in another activity comes back through
 * onActivityResult and is inserted at the caret.
 */
package com.zalletia.letsgo.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.TextFormats;
import com.zalletia.letsgo.pojo.proto.subject.Subject;

import app.util.AnalyticsEvents;
import app.util.KeyboardUtils;
import app.util.RxUtils;
import app.util.TextHighlighter;
import app.util.StringUtils2;
import app.util.CommonUtils;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

import logging.Logger;

import io.reactivex.Observable;

public class ArticleAddTextActivity extends BaseABarWithBackActivity {

    /**
     * Extra keys shared by the launch intent and the result intent, so a caller reads the result
     * with the same constants it launched with.
     */
    public static final String INTENT_TEXT_CONTENT = "ArticleAddTextActivity:intent_text_content";
    public static final String INTENT_TEXT_FORMATS = "ArticleAddTextActivity:intent_text_formats";
    public String textContent;
    /**
     * Never null once onCreate has run. Menu actions mutate it in place and it is returned
     * unchanged on confirm.
     */
    public TextFormats textFormats;

    @BindView(R.id.et_content)
    public EditText contentEt;

    public static void launchForAddResult(Activity activity) {
        launchWithContent(activity, 4000, "", null);
    }

    public static void launchForEditResult(Activity activity, String content, TextFormats formats) {
        launchWithContent(activity, 4002, content, formats);
    }

    /**
     * Content is attached only when CommonUtils.isPresent accepts it, and formats only when
     * non-null. onCreate copes with either extra being absent.
     */
    public static void launchWithContent(Activity activity, int requestCode, String content, TextFormats formats) {
        Intent intent = new Intent(activity, ArticleAddTextActivity.class);
        if (CommonUtils.isPresent(content)) {
            intent.putExtra(INTENT_TEXT_CONTENT, content);
        }

        if (formats != null) {
            intent.putExtra(INTENT_TEXT_FORMATS, formats);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_article_add_text;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.text_menu, menu);
        return true;
    }

    /**
     * Only events that pass hasTextChanged reach this point, so every accepted edit rebuilds all
     * highlight spans.
     */
    private void onTextChanged(TextViewTextChangeEvent textViewTextChangeEvent) throws Exception {
        Logger.info("text change");
        refreshSpans();
    }

    /**
     * Saves the caret offset, strips old clickable and style spans, re-highlights the whole text,
     * then puts the caret back at the saved offset.
     */
    public final void refreshSpans() {
        int selectionPosition = contentEt.getSelectionStart();
        removePreviousSpans(contentEt.getText());
        TextHighlighter.highlightTopicsPlain(contentEt);
        contentEt.setSelection(selectionPosition);
    }

    /**
     * The centered flag wins over textAlignment. Alignment 0, 1 and 2 map to start, center and
     * end, and any other value leaves the current gravity as it is.
     */
    public final void applyFormats(TextFormats formats) {
        boolean isCentered = formats.getIsCentered();
        int alignment = formats.getTextAlignment();
        if (isCentered) {
            contentEt.setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            switch (alignment) {
                case 0:
                    contentEt.setGravity(Gravity.START);
                    break;
                case 1:
                    contentEt.setGravity(Gravity.CENTER_HORIZONTAL);
                    break;
                case 2:
                    contentEt.setGravity(Gravity.END);
                    break;
            }
        }

        // Size codes map to sp values (0 is 14, 1 is 18, 2 is 16), the same mapping the size menu
        // items use. Other codes leave the size unchanged.
        int textSize = formats.getTextSize();
        switch (textSize) {
            case 0:
                contentEt.setTextSize(14f);
                break;
            case 1:
                contentEt.setTextSize(18f);
                break;
            case 2:
                contentEt.setTextSize(16f);
                break;
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        textContent = getIntent().getStringExtra(INTENT_TEXT_CONTENT);
        textFormats = getIntent().getParcelableExtra(ArticleAddTextActivity.INTENT_TEXT_FORMATS);

        // A launch without formats starts from a fresh TextFormats, so later menu actions always
        // have an object to mutate.
        if (textFormats == null) {
            textFormats = new TextFormats();
        }

        // Formats are applied before the text is set, so existing content appears already aligned
        // and sized.
        applyFormats(textFormats);

        if (CommonUtils.isPresent(textContent)) {
            contentEt.setText(textContent);
            // Places the caret at the end, for example at offset 12 for a 12-character text.
            // Highlighting is applied directly here because the change subscription below is
            // created afterwards.
            contentEt.setSelection(textContent.length());
            TextHighlighter.highlightTopicsPlain(contentEt);
        }

        // 500ms后自动弹出键盘
        Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(this::onDelayElapsed, this::onDelayError);

        // Each passing change event triggers a full span refresh. The subscription is composed
        // with bindToLifecycle, like the timer above.
        RxTextView
                .textChangeEvents(contentEt)
                .filter(ArticleAddTextActivity::hasTextChanged)
                .compose(bindToLifecycle())
                .subscribe(this::onTextChanged, this::onTextChangeError);
    }

    private void onDelayElapsed(Long delay) throws Exception {
        KeyboardUtils.showKeyboard(ArticleAddTextActivity.this, contentEt);
    }

    private void onDelayError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    /**
     * Passes an event only when the replaced length differs from the inserted length. Typing one
     * character (before 0, count 1) passes. Replacing one character with another (before 1, count
     * 1) is dropped.
     */
    public static boolean hasTextChanged(TextViewTextChangeEvent e) throws Exception {
        return e.before() != e.count();
    }

    private void onTextChangeError(Throwable throwable) throws Exception {
        RxUtils.handleError(throwable, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lets_go:
                KeyboardUtils.hideKeyboard(this, contentEt);
                // Whitespace-only text counts as empty and cancels. Either way the keyboard is
                // hidden and the activity finishes.
                if (CommonUtils.isEmpty(contentEt.getText().toString().trim())) {
                    setResult(RESULT_CANCELED);
                } else {
                    Intent intent = new Intent();
                    // The returned text is the untrimmed content, spaces and all.
                    intent.putExtra(INTENT_TEXT_CONTENT, contentEt.getText().toString());
                    intent.putExtra(INTENT_TEXT_FORMATS, textFormats);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.subject_search:
                SubjectSearchActivity.launch(this, true);
                break;
            case R.id.alignment:
                int alignment = textFormats.getTextAlignment();
                // Cycles alignment through 0, 1, 2. For example 2 becomes (2 + 1) % 3 = 0, so
                // gravity goes back to start.
                alignment = (alignment + 1) % 3;
                textFormats.setTextAlignment(alignment);
                switch (alignment) {
                    case 0:
                        contentEt.setGravity(Gravity.START);
                        break;
                    case 1:
                        contentEt.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case 2:
                        contentEt.setGravity(Gravity.END);
                        break;
                }
                break;
            case R.id.default_size:
                textFormats.setTextSize(0);
                contentEt.setTextSize(14f);
                break;
            case R.id.large_size:
                textFormats.setTextSize(1);
                contentEt.setTextSize(18f);
                break;
            case R.id.huge_size:
                textFormats.setTextSize(2);
                contentEt.setTextSize(16f);
                break;
            default:
                Logger.error("Unsupported onOptionsItemSelected");
                break;
        }

        // Every branch, including lets_go after finish, falls through to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Removes every ClickableSpan and StyleSpan over the whole text and leaves other span types
     * alone. Empty text yields empty arrays, so nothing happens.
     */
    public void removePreviousSpans(Spannable s) {
        ClickableSpan[] clickableSpans = s.getSpans(0, s.length(), ClickableSpan.class);
        for (ClickableSpan span : clickableSpans) {
            s.removeSpan(span);
        }

        StyleSpan[] styleSpans = s.getSpans(0, s.length(), StyleSpan.class);
        for (StyleSpan span : styleSpans) {
            s.removeSpan(span);
        }
    }

    public final void insertSubject(Subject subject) {
        if (CommonUtils.isPresent(subject)) {
            int position = contentEt.getSelectionStart();
            // getSelectionStart returns -1 when there is no selection. In that case the
            // hash-wrapped title is appended to the end instead.
            if (position >= 0) {
                contentEt.getText().insert(position, StringUtils2.wrapHash(subject.getTitle()));
            } else {
                contentEt.getText().append(StringUtils2.wrapHash(subject.getTitle()));
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result is logged and dropped before the request code is looked at.
        if (resultCode != RESULT_OK) {
            Logger.error("error onActivityResult: %d", resultCode);
            return;
        }
        // Only request code 1010 carries a subject, read from the
        // "SubjectSearchActivity:select_subject" extra.
        if (requestCode == 1010) {
            insertSubject(data.getParcelableExtra("SubjectSearchActivity:select_subject"));
            AnalyticsEvents.sendSimpleEvent("write_post_add_subject");
        }
    }


    @Override
    public void onBackPressed() {
        // The keyboard is hidden before the superclass handles back.
        KeyboardUtils.hideKeyboard(this, contentEt);
        super.onBackPressed();
    }
}
