/*
 * Edits an article as a list of typed components held by an ArticleEditorAdapter. The article is
 * seeded from a draft, an existing post, or a blank article that may start with a topic tag.
 * Results from the text, image, POI, feed, crop and reorder screens come back through
 * onActivityResult and change the adapter, and then buildDraft saves a PostDraft snapshot to
 * PostDraftStore. buildDraft also scores the article against the preferred-content thresholds and
 * keeps one draft key across saves. Sending checks image, title and cover, hands the draft to
 * PostSenderService, and waits for a PostOperationEvent on EventBus before closing; product events
 * add or remove product components.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.PostDraft;
import com.zalletia.letsgo.pojo.proto.post.TextFormats;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.service.PostSenderService;
import com.zalletia.letsgo.views.adapter.ArticleEditorAdapter;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.yalantis.ucrop.UCrop;

import app.util.AnalyticsEvents;
import app.util.ArticleConverter;
import app.util.BitmapCompressor;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.PostActions;
import app.util.StringUtils2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.notification.PushSender;

import app.bean.PostOperationEvent;
import app.bean.ProductAddEvent;
import app.bean.ProductDeleteEvent;

import app.im.PostDraftStore;
import app.im.UserSession;

import logging.Logger;

import com.orhanobut.dialogplus.DialogPlus;

public class ArticleNativeEditorActivity extends BaseABarWithBackActivity {
    public static final String INTENT_FEED = "ArticleNativeEditorActivity:feed";
    public static final String INTENT_TOPIC = "ArticleNativeEditorActivity:topic";
    public static final String INTENT_POI = "ArticleNativeEditorActivity:poi";
    public static final String INTENT_DRAFT = "ArticleNativeEditorActivity:draft";
    public static final String INTENT_POST = "ArticleNativeEditorActivity:post";
    public static final String INTENT_POSITION = "ArticleNativeEditorActivity:position";

    /**
     * Owns the article being edited; buildDraft, the preview, the compose screen and postArticle
     * all read the article through adapter.getArticle().
     */
    public ArticleEditorAdapter adapter;
    /**
     * Feed and POI come from the launch intent; buildDraft attaches each to the post only when it
     * is non-null.
     */
    public FeedDetail feed;
    /**
     * Replaced by buildDraft on each successful build, so later builds reuse its key instead of
     * making a new one from the clock.
     */
    public PostDraft draft;
    public Poi poi;
    /**
     * Set only by the product check dialog in onEvent(ProductAddEvent); while that dialog is
     * showing, onBackPressed does nothing.
     */
    public DialogPlus dialog;
    /**
     * True only when neither a draft nor a post was supplied; passed to the draft sheet on back
     * press.
     */
    public boolean newArticle;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Only this launcher checks the session: without an auth token the prepared intent goes to
     * LoginProxyActivity instead of being started directly. Any of the extras may be null; with
     * both draft and post absent, onCreate starts a new article.
     */
    public static void launch(Activity activity, FeedDetail feed, Subject topic, Poi poi, PostDraft draft) {
        Intent intent = new Intent(activity, ArticleNativeEditorActivity.class);
        intent.putExtra(INTENT_FEED, feed);
        intent.putExtra(INTENT_TOPIC, topic);
        intent.putExtra(INTENT_POI, poi);
        intent.putExtra(INTENT_DRAFT, draft);
        if (!UserSession.getInstance().hasAuthToken()) {
            LoginProxyActivity.launchLogin(activity, intent);
        } else {
            activity.startActivity(intent);
        }
    }

    public static void launch(Activity activity) {
        activity.startActivity(new Intent(activity, ArticleNativeEditorActivity.class));
    }

    /**
     * Opens the editor on an existing draft; onCreate gives the draft precedence over a post, and
     * buildDraft keeps the draft's key on every save.
     */
    public static void launchWithDraft(Activity activity, PostDraft draft, int position) {
        Intent intent = new Intent(activity, ArticleNativeEditorActivity.class);
        intent.putExtra(INTENT_POSITION, position);
        intent.putExtra(INTENT_DRAFT, draft);
        activity.startActivity(intent);
    }

    /**
     * Opens an existing post for further editing, then logs the continue-edit analytics event with
     * the post id.
     */
    public static void launchWithPost(Activity activity, XMPost post) {
        Intent intent = new Intent(activity, ArticleNativeEditorActivity.class);
        intent.putExtra(INTENT_POST, post);
        activity.startActivity(intent);
        AnalyticsEvents.logArticleContinueEdit(post.getId());
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_article_native_editor;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.article_editor_menu, menu);
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            Logger.error("error onActivityResult: %d", resultCode);
            return;
        }

        String text;
        TextFormats formats;
        ArticleComponent component;

        switch (requestCode) {
            case 4000: // text added
                text = data.getStringExtra("ArticleAddTextActivity:intent_text_content");
                formats = data.getParcelableExtra("ArticleAddTextActivity:intent_text_formats");
                // An empty text result adds nothing and saves nothing.
                if (CommonUtils.isPresent(text)) {
                    component = new ArticleComponent()
                            .withType(1)
                            .withText(text)
                            .withFormats(formats);
                    adapter.insertComponent(component);
                    PostDraftStore.getInstance().saveDraft(buildDraft());
                }
                break;
            case 4001: // images picked
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                List<ArticleComponent> components = new ArrayList<>();
                // Each picked photo becomes one image component, sized from its file; the whole
                // batch goes to the adapter in one call, followed by a single save.
                for (Photo photo: resultPhotos) {
                    Pair<Integer, Integer> hw = BitmapCompressor.getImageSize(photo.path);
                    component = new ArticleComponent()
                            .withType(0)
                            .withImageLocalPath(photo.path)
                            .withImageWidth(hw.first)
                            .withImageHeight(hw.second);
                    components.add(component);
                }
                adapter.addComponents(components);
                PostDraftStore.getInstance().saveDraft(buildDraft());
                break;
            case 4002: // text edited
                text = data.getStringExtra("ArticleAddTextActivity:intent_text_content");
                formats = data.getParcelableExtra("ArticleAddTextActivity:intent_text_formats");
                adapter.updateComponentText(text, formats);
                PostDraftStore.getInstance().saveDraft(buildDraft());
                break;
            case 4003: // components rearranged
                ArrayList<ArticleComponent> components4Update = data.getParcelableArrayListExtra("intent_article_components");
                adapter.replaceComponents(components4Update);
                PostDraftStore.getInstance().saveDraft(buildDraft());
                break;
            case 1005: // poi chosen
                Poi selectedPoi = data.getParcelableExtra("PoiListViewActivity:selected_poi");
                // With no POI in the result, no component is added and no save happens.
                if (selectedPoi != null) {
                    component = new ArticleComponent()
                            .withType(3)
                            .withBusiness(selectedPoi);
                    adapter.insertComponent(component);
                    PostDraftStore.getInstance().saveDraft(buildDraft());
                }
                break;
            case 1003: // cover image picked, crop it next
                if (resultCode == RESULT_OK) {
                    List<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                    if (CommonUtils.isNotEmptyList(photos)) {
                        // Only the first picked photo is used; cropImage starts UCrop, whose
                        // result comes back to the UCrop.REQUEST_CROP branch below.
                        cropImage(photos.get(0).uri);
                    }
                }
                break;
            case UCrop.REQUEST_CROP:
                Uri resultUri = UCrop.getOutput(data);
                // The cover is stored as the local file path of the cropped image.
                adapter.setCoverUrl(resultUri.getPath());
                PostDraftStore.getInstance().saveDraft(buildDraft());
                break;
            case 1006: // feed chosen
                if (resultCode == RESULT_OK) {
                    FeedDetail feedDetail = data.getParcelableExtra("FeedSearchActivity:select_feed");
                    if (feedDetail != null) {
                        component = new ArticleComponent()
                                .withType(2)
                                .withFeed(feedDetail);
                        adapter.insertComponent(component);
                        PostDraftStore.getInstance().saveDraft(buildDraft());
                    }
                }
                break;
            // Any other request code with an OK result is only logged.
            default:
                Logger.error("Unsupported");
        }
    }

    @Override
    public void onBackPressed() {
        // While the product check dialog is open, the back press is swallowed entirely.
        if (dialog != null && (dialog.isShowing() == true)) {
            return;
        }
        // buildDraft returns null for an empty article (no title, no cover, no components), and
        // the screen then closes without a prompt; otherwise the draft sheet decides what happens
        // to the draft.
        PostDraft draft = buildDraft();
        if (draft != null) {
            PostActions.showDraftSheet(this, draft, newArticle);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets this screen receive PostOperationEvent and the product events. It is
        // undone in onDestroy.
        EventBus.getDefault().register(this);

        // A draft takes precedence over a post; the topic is read only when both are absent.
        feed = getIntent().getParcelableExtra(INTENT_FEED);
        Subject topic = getIntent().getParcelableExtra(INTENT_TOPIC);
        poi = getIntent().getParcelableExtra(INTENT_POI);
        draft = getIntent().getParcelableExtra(INTENT_DRAFT);
        XMPost post = getIntent().getParcelableExtra(INTENT_POST);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);

        newArticle = false;
        if (draft != null) {
            adapter = new ArticleEditorAdapter(this, ArticleConverter.toArticle(draft.getPost()));
        } else if (post != null) {
            adapter = new ArticleEditorAdapter(this, ArticleConverter.toArticle(post));
        } else {
            newArticle =  true;
            Article article = new Article();
            if (CommonUtils.isPresent(topic)) {
                List<ArticleComponent> components = new ArrayList<>();
                // A topic seeds the new article with one text component that holds the topic title
                // as wrapped by StringUtils2.wrapHash.
                components.add(new ArticleComponent().withType(1).withText(StringUtils2.wrapHash(topic.getTitle())));
                article.setComponents(components);
            }
            adapter = new ArticleEditorAdapter(this, article);
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so events stop reaching the
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEvent(PostOperationEvent holder) {
        // PostSenderService posts this once the article is sent; the loading dialog goes with the
        // editor.
        dismissLoadingDialog();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_preview) {
            // The preview gets the hint from getHintText, so the viewer can show how close the
            // article is to the preferred thresholds.
            Article article = adapter.getArticle();
            ArticleNativeViewerActivity.launch(article, getHintText(article), this);
        } else if (i == R.id.action_compose) {
            if (CommonUtils.isNotEmptyList(adapter.getArticle().getComponents())) {
                // A new list is passed, not the adapter's own list object; with no components a
                // notice is shown instead.
                ArticleComposeActivity.launchForResult(this, new ArrayList<>(adapter.getArticle().getComponents()));
            } else {
                PushSender.sendInfo(getString(R.string.toast_no_article_components));
            }
        } else if (i == R.id.action_send) {
            postArticle();
        } else {
            Logger.error("Unsupported onOptionsItemSelected");
        }
        // Every branch falls through to the superclass handler, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                break;
        }
    }

    /**
     * Empty means all three at once: no title, no cover and zero components, so any one of them
     * makes the article non-empty. A null article counts as empty.
     */
    public final boolean isEmpty(Article article) {
        if (article ==  null) return true;
        String title = article.getTitle();
        String cover = article.getCoverUrl();
        int length = article.getComponents().size();
        return CommonUtils.isEmpty(title) && CommonUtils.isEmpty(cover) && length == 0;
    }

    /**
     * Counts image components, trimmed text characters and POI components, and requires each count
     * to reach its minimum of 10, 600 and 1. For example, 10 images, 600 trimmed characters and
     * one POI pass, while 9 images fail whatever the text. Other component types are ignored.
     */
    public final boolean isPreferred(Article article) {
        if (article == null) return false;
        int images = 0;
        int textLength = 0;
        int poiLength = 0;

        List<ArticleComponent> components = article.getComponents();
        for (ArticleComponent component: components) {
            if (component.getType() == 0) { // image
                images ++;
            } else if (component.getType() == 1) { // text
                // Leading and trailing whitespace does not count: "  hello  " adds 5.
                textLength += component.getText().trim().length();
            } else if (component.getType() == 3) { // poi
                poiLength++;
            }
        }

        boolean isImageOK = images >= getMinImageCount();
        boolean isTextOK = textLength >= getMinTextLength();
        boolean isPoiOK = poiLength >= getMinPoiCount();

        return isImageOK && isTextOK && isPoiOK;
    }

    /**
     * Repeats the counts from isPreferred and formats a hint only when exactly one criterion is
     * missing. For 8 images, 700 characters and 1 POI, two criteria pass, so the image message
     * gets 10 - 8 = 2. With all three met, a fixed success string is returned; with fewer than two
     * met, the result is an empty string.
     */
    public final String getHintText(Article article) {
        int images = 0;
        int textLength = 0;
        int poiLength = 0;

        List<ArticleComponent> components = article.getComponents();
        for (ArticleComponent component: components) {
            if (component.getType() == 0) { // image
                images ++;
            } else if (component.getType() == 1) { // text
                textLength += component.getText().trim().length();
            } else if (component.getType() == 3) { // poi
                poiLength++;
            }
        }

        boolean isImageOK = images >= getMinImageCount();
        boolean isTextOK = textLength >= getMinTextLength();
        boolean isPoiOK = poiLength >= getMinPoiCount();

        int condition = 0;
        if (isImageOK) condition += 1;
        if (isTextOK) condition += 1;
        if (isPoiOK) condition += 1;

        if (condition == 3) {
            return "已满足优选条件";
        }
        else if (condition == 2){
            if (!isImageOK) {
                return String.format("再添加%d张图片，就能获得优选", getMinImageCount() - images);
            }
            if (!isTextOK) {
                return String.format("再添加%d个字，就能获得优选", getMinTextLength() - textLength);
            }
            if (!isPoiOK) {
                return String.format("绑定%d个地址，就能获得优选", getMinPoiCount() - poiLength);
            }
        }
        return "";
    }

    /**
     * Compresses the picked image first; if compression throws, the original uri is cropped
     * instead. The output goes to a cache file named after the input's last path segment, at a
     * fixed 375:175 aspect ratio and capped at the screen size. start(this) sends the crop result
     * back to onActivityResult.
     */
    public final void cropImage(Uri uri) {
        try {
            uri = BitmapCompressor.compress(uri);
        } catch (IOException e) {
            e.printStackTrace();
        }

        File cacheFile = new File(FileUtils.getCacheDirPath(), uri.getLastPathSegment());
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(cacheFile))
                .withAspectRatio(375.0F, 175.0F)
                .withMaxResultSize(PostActions.getScreenWidth(), PostActions.getScreenHeight());
        uCrop = PostActions.applyCropStyle(this, uCrop);
        uCrop.start(this);
    }

    /**
     * The checks run in order and stop at the first failure with a warning: at least one image
     * component, then a title, then a cover. On success the draft goes to PostSenderService, and
     * the loading dialog stays up until the PostOperationEvent handler dismisses it and finishes
     * the activity.
     */
    public final void postArticle() {
        Article article = adapter.getArticle();

        boolean isImageExist = false;
        for (ArticleComponent component: article.getComponents()) {
            if (component.getType() == 0) {
                isImageExist = true;
                break;
            }
        }
        if (!isImageExist) {
            PushSender.sendWarning(getString(R.string.cover_image_require));
            return;
        }
        if (CommonUtils.isEmpty(article.getTitle())) {
            PushSender.sendWarning(getString(R.string.compose_title_required));
            return;
        }
        if (CommonUtils.isEmpty(article.getCoverUrl())) {
            PushSender.sendWarning(getString(R.string.article_cover_required));
            return;
        }

        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, PostSenderService.class);
        PostDraft draft = buildDraft();
        // buildDraft can still return null here when the converter yields no post.
        if (draft == null) {
            Logger.error("post draft is null");
            return;
        }
        intent.putExtra("PostSenderService:postDraft", draft);
        startService(intent);
        showLoadingDialog(R.string.is_uploading_action);
    }

    @Subscribe
    public void onEvent(ProductAddEvent holder) {
        // A product without a jump URL is refused with a check dialog, which is kept in the dialog
        // field so back presses are ignored while it shows.
        if (CommonUtils.isEmpty(holder.product.getJumpUrl())) {
            dialog = DialogFactory.showProductCheckDialog(this);
            return;
        }
        // Product components use type 4 and carry the event's product.
        ArticleComponent component = new ArticleComponent()
                .withType(4)
                .withProduct(holder.product);
        adapter.insertComponent(component);
    }

    @Subscribe
    public void onEvent(ProductDeleteEvent holder) {
        adapter.removeProduct(holder.product);
    }

    /**
     * Converts the adapter's article to an XMPost, attaches the article, feed and POI, and sets
     * mark flag 1 when isPreferred holds. The key comes from the previous draft if there is one,
     * or else from the current time in whole seconds, so 5,250 ms gives "5". The result is stored
     * in draft, so the first build fixes the key for every later save and send. Returns null for
     * an empty article or when conversion yields null, and draft is then left unchanged.
     */
    public final PostDraft buildDraft() {
        Article article = adapter.getArticle();
        if (isEmpty(article)) return null;
        XMPost post = ArticleConverter.toXMPost(adapter.getArticle());
        PostDraft postDraft =  null;
        if (post != null) {
            post.setArticle(adapter.getArticle());
            if (feed != null) {
                post.setFeed(feed);
            }
            if (poi != null) {
                post.setBusiness(poi);
            }
            if (isPreferred(article)) {
                post.setMarkFlag(1);
            }
            postDraft = new PostDraft().withPost(post);
            if (draft != null) {
                postDraft.setKey(draft.getKey());
            } else {
                postDraft.setKey(String.valueOf(System.currentTimeMillis() / 1000));
            }
            draft = postDraft;
        }
        return postDraft;
    }

    /**
     * These thresholds are shared by isPreferred and getHintText, so changing one changes both the
     * preferred mark and the hint numbers.
     */
    public final int getMinImageCount() {
        return 10;
    }

    public final int getMinTextLength() {
        return 600;
    }

    public final int getMinPoiCount() {
        return 1;
    }
}
