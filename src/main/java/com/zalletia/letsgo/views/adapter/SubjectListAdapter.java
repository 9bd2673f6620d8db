/*
 * Shows Subject items in a RecyclerView, using a recommend-style row for the first item when it
 * has a recommendation reason and a normal row everywhere else. The constructor and addItems keep
 * the subjects list and the subjectIds set in step, so addItems never appends an id that is
 * already held. b picks the row type from the position, createViewHolder inflates the matching
 * layout and holder, and bindViewHolder works out the type again to cast the holder and fill it. A
 * tap either opens the subject's detail screen or posts a SubjectSelectedEvent, depending on
 * postEventOnClick.
 */
package com.zalletia.letsgo.views.adapter;

import android.app.Activity;
import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.i_2;
import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.SubjectDetailActivity;
import app.bean.SubjectSelectedEvent;
import com.zalletia.letsgo.pojo.proto.subject.Subject;
import app.util.CommonUtils;
import com.zalletia.letsgo.views.adapter.base.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SubjectListAdapter extends BaseListAdapter {

    /**
     * Row type codes returned by b and compared in createViewHolder and bindViewHolder; the two
     * values must stay distinct.
     */
    private static int TYPE_NORMAL = 0;
    private static int TYPE_RECOMMEND = 1;

    private List<Subject> subjects;
    /**
     * Ids of every subject in subjects, used to reject repeats in addItems.
     */
    private Set<Integer> subjectIds;
    private boolean postEventOnClick;

    /**
     * Makes its own ArrayList copy of the caller's list. Duplicates within this first list are all
     * kept in subjects, while subjectIds records each id once.
     */
    public SubjectListAdapter(Activity activity, List<Subject> subjects, boolean postEventOnClick) {
        super(subjects, activity);
        // When CommonUtils.isNotEmptyList rejects the list, both containers start out empty.
        if (CommonUtils.isNotEmptyList(subjects)) {
            this.subjects = new ArrayList<>(subjects);
            subjectIds = new HashSet<>(subjects.size());
            for (Subject subject : subjects) {
                subjectIds.add(subject.getId());
            }
        } else {
            this.subjects = new ArrayList<>();
            subjectIds = new HashSet<>();
        }
        this.postEventOnClick = postEventOnClick;
    }

    @Override
    protected void addItems(List subjects) {
        // The raw list must hold Subject instances, or this loop throws ClassCastException. With
        // ids {3, 5} already held, adding [5, 7, 7] skips 5, appends the first 7 and records its
        // id, then skips the second 7.
        for (Subject sub : (List<Subject>) subjects) {
            if (!subjectIds.contains(sub.getId())) {
                subjectIds.add(sub.getId());
                this.subjects.add(sub);
            }
        }
    }

    @Override
    public int b(int position) {
        Subject subject = subjects.get(position);

        // Only position 0 can be TYPE_RECOMMEND, and only when its recommendReason passes
        // CommonUtils.isPresent. A reason on the item at position 2 still yields TYPE_NORMAL.
        if (position == 0 && CommonUtils.isPresent((Object) subject.getRecommendReason())) return TYPE_RECOMMEND;
        else return TYPE_NORMAL;
    }

    @Override
    public void a(RecyclerView.u holder, int position) {
        // The cast holds because createViewHolder only returns SubjectBaseViewHolder subclasses.
        bindViewHolder((SubjectBaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.u b(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    /**
     * TYPE_RECOMMEND inflates item_subject_recommend_view, and any other value inflates
     * item_subject_view. The false flag gives the view its layout params from parent without
     * attaching it, leaving the RecyclerView to add it.
     */
    public SubjectBaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view;
        SubjectBaseViewHolder vh;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (viewType == TYPE_RECOMMEND) {
            view = inflater.inflate(R.layout.item_subject_recommend_view, parent, false);
            vh = new SubjectRecommendViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.item_subject_view, parent, false);
            vh = new SubjectNormalViewHolder(view);
        }

        return vh;
    }

    public void bindViewHolder(SubjectBaseViewHolder holder, int position) {
        // The casts below depend on b returning the same type for this position as it did when the
        // holder was created.
        int type = b(position);
        Subject subject = subjects.get(position);
        if (type == TYPE_RECOMMEND) {
            ((SubjectRecommendViewHolder) holder)
                    .bind(getActivity(), subject, postEventOnClick);
        } else {
            ((SubjectNormalViewHolder) holder)
                    .bind(getActivity(), subject, postEventOnClick);
        }
    }

    @Override
    public int a() {
        return subjects.size();
    }

    static class FooterViewHolder extends SubjectBaseViewHolder {
        @BindView(R.id.go_invitation_square_btn)
        Button goInvitationSquareBtn;

        protected FooterViewHolder() {
            super(null);
        }
    }

    /**
     * Common parent type, so that createViewHolder and bindViewHolder can return and accept either
     * row holder.
     */
    static class SubjectBaseViewHolder extends RecyclerView.u {

        public SubjectBaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    static class SubjectNormalViewHolder extends SubjectBaseViewHolder {
        @BindView(R.id.subject_cover_iv)
        ImageView subjectCoverIv;
        @BindView(R.id.subject_title_tv)
        TextView subjectTitleTv;
        @BindView(R.id.subject_des_tv)
        TextView subjectDesTv;
        @BindView(R.id.subject_item_rl)
        RelativeLayout subjectItemRl;
        @BindView(R.id.icon_text_tv)
        TextView iconTextTv;

        public SubjectNormalViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from view through the matching _ViewBinding class, so
            // they are usable once the constructor returns.
            ButterKnife.bind(this, view);
        }

        public void bind(Activity act, Subject subject, boolean postEventOnClick) {
            String cover = subject.getCoverUrl();
            // Each view gets a value on both branches (placeholder image, empty title, hidden icon
            // text), so a reused row never keeps the previous subject's content. A present cover
            // URL goes into the i_2 call chain together with the small placeholder drawable.
            if (CommonUtils.isPresent((Object) cover)) {
                i_2.a(act)
                        .a(cover)
                        .a(R.drawable.place_holder_small)
                        .a(subjectCoverIv);
            } else {
                subjectCoverIv.setImageResource(R.drawable.place_holder_small);
            }
            String title = subject.getTitle();
            if (CommonUtils.isPresent((Object) title)) {
                // The title is wrapped in hash marks; for example, Sunset shows as #Sunset#.
                subjectTitleTv.setText(String.format("#%s#", title));
            } else {
                subjectTitleTv.setText("");
            }

            // The picture count is inserted into the format text; for example, 12 shows as
            // 已产生12张图.
            subjectDesTv.setText(String.format("已产生%d张图", subject.getPicCount()));
            // When clicks are posted as events, the subject is handed back instead of opening its detail page
            subjectItemRl.setOnClickListener(v -> {
                if (!postEventOnClick) {
                    SubjectDetailActivity.launch(act, subject);
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SubjectSelectedEvent(subject));
                }
            });
            if (CommonUtils.isPresent((Object) subject.getIconText())) {
                iconTextTv.setText(subject.getIconText());
                iconTextTv.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon text's space in the layout.
                iconTextTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    static class SubjectRecommendViewHolder extends SubjectBaseViewHolder {
        @BindView(R.id.subject_cover_iv)
        ImageView subjectCoverIv;
        @BindView(R.id.subject_title_tv)
        TextView subjectTitleTv;
        @BindView(R.id.subject_des_tv)
        TextView subjectDesTv;
        @BindView(R.id.subject_item_rl)
        RelativeLayout subjectItemRl;
        @BindView((R.id.subject_recommend_reason_tv))
        TextView subjectRecommendTv;

        public SubjectRecommendViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(Activity act, Subject subject, boolean postEventOnClick) {
            String cover = subject.getCoverUrl();
            // With no cover URL or title, the cover and title views are left as they already are.
            if (CommonUtils.isPresent((Object) cover)) {
                i_2.a(act)
                        .a(cover)
                        .a(R.drawable.place_holder_small)
                        .a(subjectCoverIv);
            }
            String title = subject.getTitle();
            if (CommonUtils.isPresent((Object) title)) {
                subjectTitleTv.setText(String.format("#%s#", title));
            }

            subjectDesTv.setText(String.format("已产生%d张图", subject.getPicCount()));
            // When clicks are posted as events, the subject is handed back instead of opening its detail page
            subjectItemRl.setOnClickListener(v -> {
                if (!postEventOnClick) {
                    SubjectDetailActivity.launch(act, subject);
                } else {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SubjectSelectedEvent(subject));
                }
            });
            // There is no presence check here, because b only chooses this row type after
            // CommonUtils.isPresent has accepted the reason.
            subjectRecommendTv.setText(subject.getRecommendReason());

        }
    }
}
