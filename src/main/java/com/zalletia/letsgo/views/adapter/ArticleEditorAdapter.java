/*
 * Drives a RecyclerView that edits an Article: adapter position 0 is the cover-and-title header
 * and each later position p shows component p - 1, with the row layout chosen by the component's
 * type. Alongside the components it keeps expandedStates, one flag per row, whose first true entry
 * marks the row below which insertComponent and addComponents place new content. Each method that
 * adds or removes rows updates the components, the flags and the RecyclerView notifications
 * together so they stay in step. Row holders call back into the adapter for menu state, text
 * splitting and text editing, while the public update methods apply changes made elsewhere.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.ArticleAddTextActivity;
import com.zalletia.letsgo.activities.BusinessDetailActivity;
import com.zalletia.letsgo.activities.FeedSearchActivity;
import com.zalletia.letsgo.activities.PoiListViewActivity;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.activities.deeplink.FeedDetailActivity;
import com.zalletia.letsgo.pojo.proto.Product;
import com.zalletia.letsgo.pojo.proto.feed.FeedDetail;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.pojo.proto.post.Poi;
import com.zalletia.letsgo.pojo.proto.post.TextFormats;
import com.zalletia.letsgo.views.custom.AddComponentMenu;

import app.util.CommonUtils;
import app.util.KeyboardUtils;
import app.util.PostActions;
import app.util.TextHighlighter;
import app.util.StringUtils2;

import app.bean.ProductAddEvent;
import app.bean.ProductDeleteEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import logging.Logger;

public class ArticleEditorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Negative so it cannot collide with the component types, which this adapter handles as 0 to
     * 4.
     */
    private static final int TYPE_HEADER = -10;

    // One flag per adapter row; true marks the row whose add menu is the current insertion point.
    public List<Boolean> expandedStates;

    /**
     * Used by every holder for image loading, string lookup and launching screens; onImageClick
     * also requires it to be a BaseABarActivity.
     */
    public Activity activity;
    /**
     * Adapter position of the text row last opened by openTextEditor, read by updateComponentText;
     * -1 means none, and nothing here resets it after an update.
     */
    public int selectedPosition = -1;

    /**
     * The live article being edited; the structural methods mutate its component list in place and
     * getArticle returns this same instance.
     */
    public Article article;

    @Override
    public int getItemViewType(int position) {
        // Component rows are offset by one for the header: position 3 shows component 2 and
        // reports that component's type.
        if (position == 0) {
            return TYPE_HEADER;
        } else {
            return article.getComponents().get(position - 1).getType();
        }
    }

    /**
     * Turns off each set flag and refreshes only those rows, so their menus are rebound as
     * non-insertion rows.
     */
    public final void clearExpanded() {
        for (int i = 0; i < expandedStates.size(); i++) {
            if (expandedStates.get(i)) {
                expandedStates.set(i, false);
                notifyItemChanged(i);
            }
        }
    }

    public void removeProduct(Product product) {
        // A null or empty product is ignored.
        if (CommonUtils.isEmpty(product)) {
            return;
        }

        int matchIndex = -1;

        // Picks the first product component (type 4) whose cover URL and name both match ignoring
        // case; later duplicates stay.
        for (int i = 0; i < article.getComponents().size(); i++) {
            ArticleComponent component = article.getComponents().get(i);
            if (component.getType() == 4) {
                Product p = component.getProduct();
                if (p.getCoverUrl().equalsIgnoreCase(product.getCoverUrl())
                        && p.getName().equalsIgnoreCase(product.getName())) {
                    matchIndex = i;
                    break;
                }
            }
        }

        if (matchIndex >= 0) {
            // Component index i is shown at adapter position i + 1, so the flag and the
            // notification use matchIndex + 1; a product at index 1 is row 2.
            article.getComponents().remove(matchIndex);
            expandedStates.remove(matchIndex + 1);
            notifyItemRangeRemoved(matchIndex + 1, 1);
        }
    }

    // Splits a multi-line text component into one text component per line.
    public void splitTextComponent(int adapterPosition) {
        // Position 0 is the header, which has no component to split.
        if (adapterPosition == 0) {
            return;
        }

        List<ArticleComponent> components = article.getComponents();

        final int position = adapterPosition - 1;
        ArticleComponent component = components.get(position);
        if (!isSplittable(component)) {
            return;
        }

        // String.split drops trailing empty strings, so "a\nb\n" yields two parts, not three.
        String[] splits = component.getText().split("\n");

        List<ArticleComponent> updates = new ArrayList<>();
        for (String split : splits) {
            // Each line becomes a new text component (type 1) that takes the original component's
            // formats.
            updates.add(new ArticleComponent()
                    .withType(1)
                    .withText(split)
                    .withFormats(component.getFormats()));
        }

        // The original component keeps the first line in place; only the remaining lines are
        // inserted after it.
        component.setText(updates.get(0).getText());
        // One false flag per inserted line keeps expandedStates aligned; adapterPosition 2 with
        // three lines adds flags at 3 and 4.
        for (int i = 0; i < updates.size() - 1; ++i) {
            expandedStates.add(adapterPosition + 1 + i, false);
        }

        // For adapterPosition 2 and three lines: row 2 is changed, rows 3 and 4 are inserted, and
        // row 5, the first row after them, is changed with the item count as payload.
        notifyItemChanged(position + 1);
        components.addAll(position + 1, updates.subList(1, updates.size()));
        notifyItemRangeInserted(position + 2, updates.size() - 1);
        notifyItemChanged(position + 1 + updates.size(), getItemCount());
    }

    /**
     * Returns the adapter position of the first flagged row, or -1 when no row is the insertion
     * point.
     */
    public final int findExpandedIndex() {
        int matchIndex = -1;
        for (int i = 0; i < expandedStates.size(); i++) {
            if (expandedStates.get(i)) {
                matchIndex = i;
                break;
            }
        }

        return matchIndex;
    }

    public void insertComponent(ArticleComponent component) {
        // Ignored when empty; also does nothing when no row is flagged.
        if (CommonUtils.isEmpty(component)) {
            return;
        }

        int matchIndex = findExpandedIndex();

        if (matchIndex >= 0) {
            // Adding at component index matchIndex places the component at adapter position
            // matchIndex + 1, right below the flagged row; with the header flagged (0) it becomes
            // the first component.
            article.getComponents().add(matchIndex, component);
            expandedStates.add(matchIndex + 1, false);
            notifyItemInserted(matchIndex + 1);
            // Rebinding from the new row onward refreshes the positions that later holders
            // captured in bindMenu.
            notifyItemRangeChanged(matchIndex + 1, article.getComponents().size());
        }
    }

    public void addComponents(List<ArticleComponent> components) {
        // A null or empty list, or no flagged row, leaves everything unchanged.
        if (CommonUtils.isEmptyList(components)) {
            return;
        }

        int matchIndex = findExpandedIndex();
        if (matchIndex < 0) {
            return;
        }

        // Same placement as insertComponent, keeping list order: a flag at row 2 and three
        // components fill rows 3 to 5.
        article.getComponents().addAll(matchIndex, components);

        for (int i = 0; i < components.size(); i++) {
            expandedStates.add(matchIndex + 1 + i, false);
        }

        notifyItemRangeInserted(matchIndex + 1, components.size());
    }

    /**
     * Only text components (type 1) containing at least one line break can be split.
     */
    public final boolean isSplittable(ArticleComponent component) {
        if (component.getType() != 1) {
            return false;
        }

        return component.getText().contains("\n");
    }

    /**
     * A null article is replaced by a new Article; its component list is read right away, so it
     * must not be null.
     */
    public ArticleEditorAdapter(Activity activity, Article article) {
        this.activity = activity;
        if (article != null) {
            this.article = article;
        } else {
            this.article = new Article();
        }

        // One false flag per row, the header plus each component, so no row starts as the
        // insertion point.
        this.expandedStates = new ArrayList<>(this.article.getComponents().size() + 1);
        for (int i = 0; i < this.article.getComponents().size() + 1; ++i) {
            this.expandedStates.add(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        BaseViewHolder baseViewHolder;
        View view;

        // Each type maps to its own layout and holder; an unknown type is logged and given the
        // text layout, and onBindViewHolder then binds nothing to it.
        switch (viewType) {
            case TYPE_HEADER: {
                view = inflater.inflate(R.layout.item_article_editor_header, parent, false);
                baseViewHolder = new HeaderViewHolder(view);
                break;
            }
            case 0: {
                view = inflater.inflate(R.layout.item_article_editor_image, parent, false);
                baseViewHolder = new ImageComponentViewHolder(view);
                break;
            }
            case 1: {
                view = inflater.inflate(R.layout.item_article_editor_text, parent, false);
                baseViewHolder = new TextComponentViewHolder(view);
                break;
            }
            case 2: {
                view = inflater.inflate(R.layout.item_article_editor_feed, parent, false);
                baseViewHolder = new FeedComponentViewHolder(view);
                break;
            }
            case 3: {
                view = inflater.inflate(R.layout.item_article_editor_poi, parent, false);
                baseViewHolder = new PoiComponentViewHolder(view);
                break;
            }
            case 4: {
                view = inflater.inflate(R.layout.item_article_editor_product, parent, false);
                baseViewHolder = new ProductComponentViewHolder(view);
                break;
            }
            default: {
                Logger.error("unsupported type %d", viewType);
                view = inflater.inflate(R.layout.item_article_editor_text, parent, false);
                baseViewHolder = new TextComponentViewHolder(view);
            }
        }

        return baseViewHolder;
    }

    /**
     * Header row: cover image, cover hint, and a title field whose text is written straight into
     * the article.
     */
    public class HeaderViewHolder extends BaseViewHolder {

        @BindView(R.id.cover_iv)
        public ImageView coverIv;

        @BindView(R.id.title_et)
        public EditText titleEt;

        @BindView(R.id.add_cover_hint_tv)
        public TextView addCoverHintTv;

        public HeaderViewHolder(View itemView) {
            super(itemView);

            // The editor action only closes the keyboard; the title itself is saved by the watcher
            // below on every change.
            titleEt.setOnEditorActionListener(this::onEditorAction);
            titleEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Stores the trimmed title on each change, including the setText done in bind.
                    article.setTitle(s.toString().trim());
                }
            });
        }

        private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            // Send, Done, or an Enter key-down drops focus and hides the keyboard; returning false
            // still lets the field run its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEND ||
                    actionId == EditorInfo.IME_ACTION_DONE ||
                    (event != null && KeyEvent.KEYCODE_ENTER == event
                            .getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN)) {
                titleEt.clearFocus();
                KeyboardUtils.hideSoftInput(titleEt.getContext(), titleEt);
            }
            return false;
        }

        public void bind(String title, String coverUrl, Activity activity) {
            bindMenu(activity);

            // The hint is hidden once a cover is present; without a cover both views are left as
            // they are.
            if (CommonUtils.isPresent(coverUrl)) {
                Glide.with(activity).load(coverUrl).centerCrop().dontAnimate().into(coverIv);
                addCoverHintTv.setVisibility(View.GONE);
            }

            // An empty title leaves whatever the field already holds.
            if (CommonUtils.isPresent(title)) {
                this.titleEt.setText(title);
            }

            this.coverIv.setOnClickListener(v -> openCoverPicker(activity, v));
        }

        public static void openCoverPicker(Activity activity, View v) {
            PostActions.pickImage(activity, 1);
        }
    }

    /**
     * Base of every row holder: binds the views and wires the shared add menu to the adapter's
     * flags.
     */
    public class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
            // ButterKnife uses the binding for the runtime subclass, so subclass fields such as
            // titleEt are set before the subclass constructor continues after super.
            ButterKnife.bind(this, itemView);
        }

        @BindView(R.id.smart_menu)
        public AddComponentMenu smartMenu;

        public void bindMenu(Activity activity) {
            // Captured once at bind time and reused by the toggle listener below; the add handler
            // reads the current position instead.
            final int pos = getAdapterPosition();

            // Rows that are not the insertion point get their menu expanded; the flagged row's
            // menu is left as it is.
            if (!expandedStates.get(pos)) {
                smartMenu.expand();
            }

            smartMenu.setOnClickListener(v -> onMenuToggled(pos, v));

            smartMenu.setOnMenuClickListener(new AddComponentMenu.MenuClickListener() {
                @Override
                public void onAddClick(View view) {
                    // Makes this row the only insertion point: collapse its menu, clear and
                    // refresh any flagged row, then set this row's flag without a refresh.
                    smartMenu.collapse();
                    clearExpanded();

                    int adapterPosition = getAdapterPosition();
                    expandedStates.set(adapterPosition, true);
                }

                @Override
                public void onTextClick(View view) {
                    ArticleAddTextActivity.launchForAddResult(activity);
                }

                @Override
                public void onImageClick(View view) {
                    // The cast throws ClassCastException unless the host activity is a
                    // BaseABarActivity.
                    BaseABarActivity baseABarActivity = (BaseABarActivity) activity;
                    PostActions.pickImageFromAlbum(
                            baseABarActivity, 4001, 10);
                }

                @Override
                public void onProductClick(View view) {
                    // Only posts an event carrying a new empty Product; no row is added here.
                    EventBus.getDefault().post(new ProductAddEvent(new Product()));
                }

                @Override
                public void onPoiClick(View view) {
                    PoiListViewActivity.launchForResult(activity, null, null);
                }

                @Override
                public void onFeedClick(View view) {
                    FeedSearchActivity.launchForResult(activity);
                }
            });
        }

        private void onMenuToggled(int pos, View v) {
            // When the menu reports it is not folded, the row stops being the insertion point and
            // its menu is expanded again.
            if (!smartMenu.getFoldState()) {
                expandedStates.set(pos, false);
                smartMenu.expand();
            }
        }
    }

    public class TextComponentViewHolder extends BaseViewHolder {

        @BindView(R.id.text_view)
        public TextView textComponentTv;

        @BindView(R.id.article_split_ll)
        public LinearLayout articleSplitLl;

        @BindView(R.id.article_editor_ll)
        public LinearLayout articleEditorLl;

        @BindView(R.id.icon_split_iv)
        public ImageView iconSplitIv;

        public TextComponentViewHolder(View itemView) {
            super(itemView);
        }

        private void openTextEditor(Activity activity, String text, TextFormats formats, View view) {
            // Records the row being edited so updateComponentText can later apply an edit to it.
            selectedPosition = this.getAdapterPosition();
            ArticleAddTextActivity.launchForEditResult(activity, text, formats);
        }

        public void bind(String text, TextFormats formats, ArticleEditorAdapter adapter, Activity activity) {
            bindMenu(activity);

            this.textComponentTv.setText(text);
            // Defaults used when formats is absent: start alignment and size code 0 (14).
            boolean isCentered = false;
            int textAlignment = 0;
            int textSize = 0;

            if (CommonUtils.isPresent(formats)) {
                isCentered = formats.getIsCentered();
                textAlignment = formats.getTextAlignment();
                textSize = formats.getTextSize();
            }

            // isCentered overrides textAlignment. Alignment 1 centres, 0 starts and 2 ends; any
            // other value keeps the gravity from this recycled view's previous bind.
            if (isCentered) {
                textComponentTv.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                switch (textAlignment) {
                    case 1:
                        textComponentTv.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case 0:
                        textComponentTv.setGravity(Gravity.START);
                        break;
                    case 2:
                        textComponentTv.setGravity(Gravity.END);
                        break;
                }
            }

            // Size codes map 0 to 14, 1 to 18 and 2 to 16 (setTextSize(float) uses sp); other
            // codes keep the previous size.
            switch (textSize) {
                case 0:
                    textComponentTv.setTextSize(14);
                    break;
                case 1:
                    textComponentTv.setTextSize(18);
                    break;
                case 2:
                    textComponentTv.setTextSize(16);
                    break;
            }

            // Runs after setText so it applies to the new text.
            TextHighlighter.highlightTopicsPlain(this.textComponentTv);

            // text must not be null. Drawable level 1 marks a splittable row and level 0 a plain
            // one.
            if (text.contains("\n")) {
                iconSplitIv.getDrawable().setLevel(1);
                articleSplitLl.setOnClickListener(v -> this.splitText(adapter, v));
            } else {
                // A split listener from an earlier bind is not removed, but splitTextComponent
                // returns early for a component without line breaks.
                iconSplitIv.getDrawable().setLevel(0);
            }

            // The text and formats captured here are the ones handed to the editor.
            articleEditorLl
                    .setOnClickListener(v -> this.openTextEditor(activity, text, formats, v));
        }

        private void splitText(ArticleEditorAdapter adapter, View v) {
            // Reads the current adapter position, so the split hits the right component even after
            // rows above it moved.
            adapter.splitTextComponent(this.getAdapterPosition());

        }
    }

    public class ImageComponentViewHolder extends BaseViewHolder {

        @BindView(R.id.image)
        public ImageView imageView;

        public ImageComponentViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(ArticleComponent component, Activity activity) {
            bindMenu(activity);
            // A non-empty local path is preferred over the remote URL.
            String origin = StringUtils2.isNotEmpty(component.getImageLocalPath()) ?
                    component.getImageLocalPath() : component.getImageUrl();
            Glide.with(activity).load(origin).dontAnimate().centerCrop().into(imageView);
        }
    }

    public class PoiComponentViewHolder extends BaseViewHolder {

        @BindView(R.id.item_poi_ll)
        public LinearLayout poiLl;

        @BindView(R.id.item_poi_image)
        public ImageView image;

        @BindView(R.id.item_poi_name)
        public TextView name;

        @BindView(R.id.item_poi_place)
        public TextView place;

        @BindView(R.id.item_collect_count)
        public TextView collectCount;

        public PoiComponentViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Poi poi, Activity activity) {
            bindMenu(activity);
            // Without a cover thumbnail the placeholder drawable itself is loaded.
            String coverUrl = CommonUtils.getCoverThumbnail(poi.getCover());
            if (CommonUtils.isPresent(coverUrl)) {
                Glide.with(activity).load(coverUrl).placeholder(R.drawable.ic_poi_placeholder)
                        .dontAnimate().centerCrop().into(image);
            } else {
                Glide.with(activity).load(R.drawable.ic_poi_placeholder)
                        .dontAnimate().centerCrop().into(image);
            }

            this.name.setText(poi.getName());
            this.place.setText(poi.getAddress());
            // collect_count_format receives the poi's collect count.
            this.collectCount.setText(String.format(activity.getString(R.string.collect_count_format),
                    poi.getCollectCount()));

            this.poiLl.setOnClickListener(v -> openPoiDetail(activity, poi, v));
        }

        public static void openPoiDetail(Activity activity, Poi poi, View v) {
            BusinessDetailActivity.launch(activity, poi.getId());
        }
    }

    public class ProductComponentViewHolder extends BaseViewHolder {

        @BindView(R.id.product_ll)
        public View productView;

        @BindView(R.id.cover_iv)
        public ImageView coverIv;

        @BindView(R.id.title_tv)
        public TextView titleTv;

        @BindView(R.id.price_tv)
        public TextView priceTv;

        @BindView(R.id.delete_iv)
        public ImageView deleteIv;

        public ProductComponentViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Product product, Activity activity) {
            bindMenu(activity);
            // The placeholder stays in place until the cover finishes loading.
            Glide.with(activity).load(product.getCoverUrl())
                    .placeholder(R.drawable.placeholder_large)
                    .centerCrop()
                    .dontAnimate()
                    .into(coverIv);
            this.titleTv.setText(product.getName());
            this.priceTv.setText(product.getPriceDesc());
            // Deletion is only announced from here; removeProduct is the adapter method that drops
            // a product row matching by cover URL and name.
            this.deleteIv.setOnClickListener(v -> onDeleteClick(product, v));
        }

        /**
         * The row is not removed here; only a ProductDeleteEvent is posted.
         */
        public static void onDeleteClick(Product product, View v) {
            EventBus.getDefault().post(new ProductDeleteEvent(product));
        }
    }

    public class FeedComponentViewHolder extends BaseViewHolder {

        @BindView(R.id.item_feed_ll)
        public LinearLayout feedLl;

        @BindView(R.id.item_feed_image)
        public ImageView imageView;

        @BindView(R.id.item_feed_title)
        public TextView title;

        @BindView(R.id.item_feed_reason)
        public TextView reason;

        @BindView(R.id.item_feed_time)
        public TextView time;

        @BindView(R.id.item_feed_collect_info)
        public TextView collectInfo;

        public FeedComponentViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(FeedDetail feed, Activity activity) {
            bindMenu(activity);
            Glide.with(activity).load(CommonUtils.getFirstCoverThumbnail(feed.getCovers()))
                    .into(imageView);

            this.title.setText(feed.getTinyTitle());
            // The reason text is wrapped by StringUtils2.quote, and the likes count fills the same
            // collect_count_format used by poi rows.
            this.reason.setText(StringUtils2.quote(feed.getReasonText()));
            this.time.setText(feed.getTime());
            this.collectInfo.setText(String
                    .format(activity.getString(R.string.collect_count_format), feed.getLikes()));

            feedLl.setOnClickListener(v -> openFeedDetail(activity, feed, v));
        }

        public static void openFeedDetail(Activity activity, FeedDetail feed, View v) {
            FeedDetailActivity.launch(activity, feed);
        }
    }

    /**
     * Swaps in a whole component list and resets every flag, so no row stays the insertion point;
     * notifyDataSetChanged rebinds all rows.
     */
    public void replaceComponents(List<ArticleComponent> components) {
        article.setComponents(components);
        expandedStates.clear();
        for (int i = 0; i < article.getComponents().size() + 1; ++i) {
            expandedStates.add(false);
        }
        notifyDataSetChanged();
    }

    public void setCoverUrl(String coverUrl) {
        // Empty URLs are ignored; otherwise only the header row is rebound.
        if (CommonUtils.isEmpty(coverUrl)) {
            return;
        }

        article.setCoverUrl(coverUrl);
        notifyItemChanged(0);
    }

    public void updateComponentText(String text, TextFormats formats) {
        // Does nothing until a text row has been opened for editing.
        if (selectedPosition < 0) {
            return;
        }

        // Empty text deletes the component: component index selectedPosition - 1, and the flag and
        // row at selectedPosition; row 3 removes component 2.
        if (CommonUtils.isEmpty(text)) {
            article.getComponents().remove(selectedPosition - 1);
            expandedStates.remove(selectedPosition);
            notifyItemRemoved(selectedPosition);
        } else {
            // Otherwise the new text and formats replace those of the same component in place.
            ArticleComponent component = article.getComponents().get(selectedPosition - 1);
            component.setText(text);
            component.setFormats(formats);
            notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header has no component; other rows read component position - 1 and cast the holder
        // by the same type onCreateViewHolder used.
        int type = getItemViewType(position);
        ArticleComponent component = null;
        if (type != TYPE_HEADER) {
            component = this.article.getComponents().get(position - 1);
        }

        switch (type) {
            case TYPE_HEADER: {
                ((HeaderViewHolder) holder).bind(article.getTitle(), article.getCoverUrl(), activity);
                break;
            }
            case 1: {
                ((TextComponentViewHolder) holder).bind(
                        component.getText(), component.getFormats(), this, activity);
                break;
            }
            case 0: {
                ((ImageComponentViewHolder) holder).bind(component, activity);
                break;
            }
            case 4: {
                ((ProductComponentViewHolder) holder).bind(component.getProduct(), activity);
                break;
            }
            case 3: {
                ((PoiComponentViewHolder) holder).bind(component.getBusiness(), activity);
                break;
            }
            case 2: {
                ((FeedComponentViewHolder) holder).bind(component.getFeed(), activity);
                break;
            }
            // Unknown types got a text holder at creation, but nothing is bound to it here.
            default: {
                Logger.error("unsupported type %d", type);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Always at least one row: an article with no components still shows the header.
        return article.getComponents().size() + 1;
    }

    /**
     * Returns the live article, including the title written by the header's watcher and all
     * component edits.
     */
    public Article getArticle() {
        return article;
    }
}
