/*
 * Shows an article's components in a three-column grid where items can be reordered by touch, and
 * returns the list to the caller. launchForResult sends the list with request code 4003, and
 * onCreate reads it into components. That same list reference is given to ArticleComposeAdapter
 * and is later copied into the result on confirm. A one-time hint appears the first time, tracked
 * by an MMKV flag, and back asks before abandoning the draft.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.mmkv.MMKV;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.ArticleComponent;
import com.zalletia.letsgo.views.adapter.ArticleComposeAdapter;
import com.zalletia.letsgo.views.custom.HintView;
import com.zalletia.letsgo.views.dialog.DialogFactory;
import com.zalletia.letsgo.views.listener.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import logging.Logger;

public class ArticleComposeActivity extends BaseABarWithBackActivity {

    public static final String INTENT_ARTICLE_COMPONENTS = "intent_article_components";
    /**
     * The same list object the adapter holds, so confirming returns whatever state the adapter
     * left it in.
     */
    public List<ArticleComponent> components;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.hint_view)
    public HintView hintView;

    public static void launchForResult(Activity activity, ArrayList<ArticleComponent> components) {
        Intent intent = new Intent(activity, ArticleComposeActivity.class);
        intent.putParcelableArrayListExtra(INTENT_ARTICLE_COMPONENTS, components);
        activity.startActivityForResult(intent, 4003);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_article_compose;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.compose_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back does not finish by itself. finish runs only as the dialog callback passed here,
        // with null given for the other action.
        DialogFactory.showMonsterStyleDialog(this,
                getString(R.string.tip),
                getString(R.string.giving_up_current_draft),
                getString(R.string.cancel),
                getString(R.string.sure),
                0,
                this::finish,
                null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        components = getIntent().getParcelableArrayListExtra(INTENT_ARTICLE_COMPONENTS);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setHasFixedSize(true);
        ArticleComposeAdapter adapter = new ArticleComposeAdapter(components, this);
        recyclerView.setAdapter(adapter);
        // The touch helper works on the same adapter that renders the grid, which enables drag
        // interactions on its items.
        SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(adapter, true);
        new ItemTouchHelper(callback).attachToRecyclerView(recyclerView);

        // The key's presence, not its value, decides: the hint shows once, and writing the flag
        // keeps it hidden on every later launch.
        MMKV kv = MMKV.defaultMMKV();
        if (!kv.contains("has_show_compose_hint")) {
            hintView.setVisibility(View.VISIBLE);
            kv.encode("has_show_compose_hint", true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.lets_go:
                Intent intent = new Intent();
                // The result is copied into an ArrayList because putParcelableArrayListExtra needs
                // one, while the field is typed as List.
                intent.putParcelableArrayListExtra(INTENT_ARTICLE_COMPONENTS, new ArrayList<>(components));
                setResult(RESULT_OK, intent);
                finish();
                break;
            default:
                Logger.error("Unsupported onOptionsItemSelected");
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
