/*
 * Keeps references to a user row's views, including a follow button, an unfollow button and three
 * image slots, so an adapter can fill them without looking them up again.
 */
package com.zalletia.letsgo.views.adapter.post.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;

/**
 * Holds the views of a user row. The fields are filled by OpUserViewHolder_ViewBinding, which
 * the constructor runs through ButterKnife.
 */
public class OpUserViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.whole_view)
    public LinearLayout  wholeView;
    @BindView(R.id.avatar)
    public ImageView    avatarIV;
    @BindView(R.id.follow_button)
    public Button followBtn;
    @BindView(R.id.unfollow_button)
    public Button unfollowBtn;
    @BindView(R.id.user_name)
    public TextView userNameTV;
    @BindView(R.id.user_intro)
    public TextView userIntroTV;

    @BindView(R.id.one) public ImageView image1;
    @BindView(R.id.two) public ImageView image2;
    @BindView(R.id.three) public ImageView image3;

    /**
     * Protected, so only subclasses and classes in this package can construct it.
     */
    protected OpUserViewHolder(View itemView) {
        super(itemView);
        // Because binding happens in the constructor, every annotated field is set before any
        // caller can use the holder. A missing id makes construction fail.
        ButterKnife.bind(this, itemView);
    }
}
