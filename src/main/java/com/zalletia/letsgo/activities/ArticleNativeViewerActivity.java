/*
 * Shows a read-only preview of an Article passed through the intent, with its components listed by
 * ArticleComponentListAdapter for the current user and an optional hint banner. The editor's
 * preview action supplies both the article and the hint text.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity;
import com.zalletia.letsgo.pojo.proto.post.Article;
import com.zalletia.letsgo.pojo.proto.user.UserInfo;
import com.zalletia.letsgo.views.adapter.ArticleComponentListAdapter;
import com.zalletia.letsgo.views.custom.HintView;

import app.util.CommonUtils;

import app.im.UserSession;

public class ArticleNativeViewerActivity extends BaseABarWithBackActivity {
    public Article article;
    public String hintDesc;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    @BindView(R.id.hint_view)
    public HintView hintView;

    @Override
    public int getContentLayout() {
        return R.layout.activity_article_native_viewer;
    }

    public static void launch(Article article, String hintDesc, Activity activity) {
        Intent intent = new Intent(activity, ArticleNativeViewerActivity.class);
        intent.putExtra("ArticleNativeViewerActivity:intentArticle", article);
        intent.putExtra("ArticleNativeViewerActivity:intentHintDesc", hintDesc);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        article = getIntent().getParcelableExtra("ArticleNativeViewerActivity:intentArticle");
        hintDesc = getIntent().getStringExtra("ArticleNativeViewerActivity:intentHintDesc");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getUserOrLogin may return null; no adapter is set then, and the list stays empty.
        UserInfo userInfo = UserSession.getInstance().getUserOrLogin();
        if (userInfo != null) {
            ArticleComponentListAdapter adapter = new ArticleComponentListAdapter(article, userInfo, this);
            recyclerView.setAdapter(adapter);
        }

        // The banner is made visible only for a non-empty hint; the editor passes an empty string
        // unless exactly two or all three preferred criteria are met, and setVisibility is then
        // not called.
        if (CommonUtils.isPresent(hintDesc)) {
            hintView.setHintMessage(hintDesc);
            hintView.setVisibility(View.VISIBLE);
        }
    }
}
