/*
 * Shows one subject and its posts, loaded either by title or by a positive numeric id. onCreate
 * reads the intent extras, and a parcelled subject's title overrides any title extra.
 * loadSubjectData then zips the subject with page 1 of its primary and secondary post lists.
 * onSubjectLoaded uses those lists to pick the default filter and hands off to the inherited
 * loadData(1). The overrides getDataSourceObservable and buildPostsNestedAppendedAdapter read the
 * same dataSourceType, listType, title, subjectId and subject fields, so later page fetches follow
 * whichever source and filter were chosen.
 */
package com.zalletia.letsgo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BasePostsNestedActivity;
import com.zalletia.letsgo.pojo.proto.post.XMPost;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import com.zalletia.letsgo.views.adapter.base.BasePostsNestedAppendedAdapter;
import com.zalletia.letsgo.views.adapter.subject.SubjectDetailAdapter;

import app.bean.SubjectTabEvent;
import app.bean.SubjectSelectedEvent;
import app.post.PostRepository;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.CommonUtils;
import app.util.FeedTriple;
import app.util.PostActions;
import app.util.RxUtils;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

import logging.Logger;

import io.reactivex.Observable;

public class SubjectDetailActivity extends BasePostsNestedActivity {

    public List<XMPost> primaryPosts;
    public List<XMPost> secondaryPosts;

    @BindView(R.id.btn_write_post) public Button writePostBtn;

    public Subject subject;
    public String title;
    public int subjectId;
    public PostRepository postRepository;

    /**
     * Stays -1 until loadSubjectData picks a source: 0 means by title, 1 means by id, and any
     * other value makes getDataSourceObservable return an empty stream.
     */
    public int dataSourceType = -1;
    /**
     * 0 selects primary posts, because it is passed to the repository as listType == 0 (true); any
     * other value selects secondary posts.
     */
    public int listType = 0;

    /**
     * Carries only the id, so an activity started from this intent takes the id path in
     * loadSubjectData.
     */
    public static Intent buildIntent(Context context, int subjectId) {
        Intent intent = new Intent(context, SubjectDetailActivity.class);
        intent.putExtra("SubjectDetailActivity:id", subjectId);

        return intent;
    }

    /**
     * Passes only the subject's title, so the page reloads the subject by title rather than
     * reusing this object or its id.
     */
    public static void launch(Activity from, Subject subject) {
        launchWithTitle(from, subject.getTitle());
    }

    public static void launch(Activity from, int subjectId) {
        from.startActivity(buildIntent(from, subjectId));
    }

    public static void launchWithTitle(Activity from, String title) {
        Intent intent = new Intent(from, SubjectDetailActivity.class);
        intent.putExtra("SubjectDetailActivity:title", title);

        from.startActivity(intent);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_subject_detail_v2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.tag("SubjectDetailUI");

        // The launch helpers in this class do not put this extra; when another caller supplies it,
        // its title replaces the title extra below.
        subject = getIntent().getParcelableExtra("SubjectDetailActivity:subject");
        // The default 0 stands for "no id", which loadSubjectData rejects when no title is present
        // either.
        subjectId = getIntent().getIntExtra("SubjectDetailActivity:id", 0);
        title = getIntent().getStringExtra("SubjectDetailActivity:title");
        postRepository = ServiceLocator.getPostRepository();

        if (subject != null) {
            title = subject.getTitle();
        }

        loadSubjectData();
    }

    public final void loadSubjectData() {
        Observable<Subject> observable;
        Observable<List<XMPost>> pObservable;
        Observable<List<XMPost>> sObservable;

        // A title takes precedence, so when both a title and an id arrive, only the title is used.
        if(CommonUtils.isPresent(title)){
            dataSourceType = 0;
            observable = postRepository.getSubjectByTitle(title);
            pObservable = postRepository.getPostsBySubjectTitle(title, true, 1);
            sObservable = postRepository.getPostsBySubjectTitle(title, false, 1);
        }else{
            // With neither a title nor a positive id nothing loads, and because this return comes
            // first, the write-post button gets no click listener.
            if (subjectId <= 0) {
                Logger.error("invalid subject");
                return;
            }
            dataSourceType = 1;
            observable = postRepository.getSubjectById(subjectId);
            pObservable = postRepository.getPostsInSubject(subjectId, true, 1);
            sObservable = postRepository.getPostsInSubject(subjectId, false, 1);
        }

        // zip emits a single triple only after all three streams have produced a value, and a
        // failure in any one of them goes to onSubjectLoadError; doOnTerminate hides the load-more
        // progress on success and on error alike.
        Observable.zip(observable, pObservable, sObservable, FeedTriple::new)
                .compose(bindToLifecycle())
                .doOnTerminate(this::onLoadTerminated)
                .subscribe(this::onSubjectLoaded, this::onSubjectLoadError);

        writePostBtn.setOnClickListener(this::onCameraClick);
    }

    private void onLoadTerminated() throws Exception {
        if (recyclerView != null) {
            recyclerView.hideMoreProgress();
        }
    }

    /**
     * Does nothing when the filter is unchanged; otherwise it fetches page 1 of the new filter.
     * The lambda captures the requested value so that onPostsLoaded2 can drop a page that arrives
     * after a later switch.
     */
    public final void switchPostFilter(final int listType) {
        if (this.listType != listType) {
            this.listType = listType;
            getDataSourceObservable(1)
                    .compose(bindToLifecycle())
                    .subscribe(postList -> onPostsLoaded2(listType, postList),
                            this::onPostsLoadError);
        }
    }

    private void onSubjectLoadError(Throwable t) throws Exception {
        RxUtils.handleError(t, this);
    }

    private void onPostsLoadError(Throwable t) throws Exception {
        RxUtils.handleError(t, this);
    }

    /**
     * The zipped lists are kept in fields and used here only to choose listType. For example, with
     * 0 primary and 3 secondary posts the second branch sets 1; when both lists are empty the
     * filter also falls back to 1.
     */
    private void onSubjectLoaded(FeedTriple<Subject, List<XMPost>, List<XMPost>> tupleModels) throws Exception {
        subject = tupleModels.first();
        AnalyticsEvents.logSubjectEvent("subject_detail_click",
                subject.getId(), subject.getTitle());
        primaryPosts = tupleModels.second();
        secondaryPosts = tupleModels.third();
        if (CommonUtils.isNotEmptyList(primaryPosts)) {
            // show primary posts by default
            listType = 0;
        } else if (CommonUtils.isNotEmptyList(secondaryPosts)) {
            listType = 1;
        } else {
            listType = 1;
        }

        loadData(1);
    }

    @Override
    public Observable<List<XMPost>> getDataSourceObservable(int page) {
        // For example, with dataSourceType 1, subjectId 42, listType 0 and page 2, this requests
        // page 2 of subject 42's primary posts.
        if(dataSourceType == 0){
            return postRepository.getPostsBySubjectTitle(title, listType == 0, page);
        }else if (dataSourceType == 1){
            return postRepository.getPostsInSubject(subjectId, listType == 0, page);
        }else {
            Logger.error("error data source type " + dataSourceType);
            return Observable.empty();
        }
    }

    @Override
    public BasePostsNestedAppendedAdapter buildPostsNestedAppendedAdapter(List<XMPost> posts) {
        // Reads subject and listType at the moment it is called, so the adapter reflects the state
        // that onSubjectLoaded has just set.
        return new SubjectDetailAdapter(subject, posts, listType, this);
    }

    @Override
    public void onInitData() {
        super.onInitData();
        // Assigned after super.onInitData(), so it overrides whatever the base class set.
        refreshEnabled = false; // don't support refresh on SubjectDetailActivity
    }

    private void onPostsLoaded2(int listType, List<XMPost> posts) throws Exception {
        // A page for a filter that has since been switched away from is dropped.
        if (this.listType != listType) {
            return;
        }
        ((SubjectDetailAdapter) adapter).updatePosts(posts, listType);
        // Written again from the captured value, which matches the field at this point.
        this.listType = listType;
    }

    /**
     * Ignores taps until a subject is present, which only happens once onSubjectLoaded has run or
     * a subject extra was passed.
     */
    private void onCameraClick(View v) {
        if (CommonUtils.isEmpty(subject)) {
            return;
        }
        PostActions.showSubjectPostSheet(this, subject);
        AnalyticsEvents.logSubjectEvent("camera_click_from_subject",
                subject.getId(), subject.getTitle());
    }


    @Subscribe
    public void onEvent(SubjectSelectedEvent action) {
        ((SubjectDetailAdapter) adapter).refreshDesc();
    }

    @Subscribe
    public void onEvent(SubjectTabEvent action){
        // The event's value is used directly as the new listType, so the values 0 and 1 follow the
        // meaning described on that field.
        switchPostFilter(action.value);
    }
}
