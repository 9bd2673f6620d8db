/*
 * Shows one coupon card per Promotion in a RecyclerView and lets the user claim it.
 * onCreateViewHolder inflates coupon_card_view, and CouponViewHolder binds its views through
 * ButterKnife. onBindViewHolder fills the texts, loads the shared background image and picks the
 * type icon, then starts three requests, each given the activity's bindToLifecycle(): the
 * promotion's fetched state, a claim run from the get button, and the user's info for the
 * bound-mobile line. The fetched state and a successful claim drive the same three views: button
 * hidden and both wording lines shown, or the reverse.
 */
package com.zalletia.letsgo.views.adapter.feed;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.basic.BaseABarActivity;
import com.zalletia.letsgo.manager.UserManager;
import app.util.RxUtils;
import app.util.CommonUtils;
import com.bumptech.glide.Glide;
import com.zalletia.letsgo.network.APIManager;
import com.zalletia.letsgo.network.user.UserApi;
import com.zalletia.letsgo.pojo.proto.ticket.Promotion;

import java.util.List;

public class CouponsAdapter extends RecyclerView.Adapter<CouponsAdapter.CouponViewHolder> {
    /**
     * Kept as passed in, so the adapter reads the caller's list directly. getItemCount treats an
     * empty list as zero rows.
     */
    private final List<Promotion> promotions;
    private final BaseABarActivity activity;
    /**
     * One image URL serves as every card's background, whatever the promotion.
     */
    private final String imageUrl;
    private final UserApi api;
    private final int shopId;


    public CouponsAdapter(List<Promotion> promotions, BaseABarActivity activity, String imageUrl, int shopId ) {
        this.promotions = promotions;
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.shopId = shopId;

        this.api = ApiClient.getUserApi();
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_card_view, parent, false);
        return new CouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CouponViewHolder holder, int position) {
        final Promotion promotion = promotions.get(position);

        holder.couponName.setText(promotion.getShopName());
        holder.couponContentTitle.setText(promotion.getTitle());
        holder.couponContentText.setText(promotion.getSubTitle());
        // Label followed by the begin and end values joined by " - ". For example, begin A and end
        // B give label + "A - B".
        holder.couponContentDate.setText(activity.getString(R.string.validate_time) + promotion.getBeginDate() + " - " +
        promotion.getEndDate());
        holder.couponHint.setText(promotion.getContent());

        Glide.with(activity).load(imageUrl).into(holder.couponContentBg);

        //promotion_type
        // //1-qiang
        //         2-zeng
        //         3-du
        //         4-hui
        //         5-cu
        switch (promotion.getPromotionType()) {
            // Types 1 to 5 each pick their own drawable. Any other value, such as 0 or 6, falls to
            // default and shares icon_cu with type 5.
            case 1:
                holder.couponIcon.setImageResource(R.drawable.icon_qiang);
                break;
            case 2:
                holder.couponIcon.setImageResource(R.drawable.icon_zeng);
                break;
            case 3:
                holder.couponIcon.setImageResource(R.drawable.icon_du);
                break;
            case 4:
                holder.couponIcon.setImageResource(R.drawable.icon_hui);
                break;
            case 5:
                holder.couponIcon.setImageResource(R.drawable.icon_cu);
                break;
            default:
                holder.couponIcon.setImageResource(R.drawable.icon_cu);
                break;
        }

        // Queries the promotion's current state. The first lambda turns a null reply into false,
        // so updateFetchState never has to unbox a null Boolean.
        api.getPromotion(promotion.getId())
                .a((Promotion item) -> {
                    if(item != null)
                        return item.getHasFetched();
                    else
                        return false;
                })
                .a(this.activity.bindToLifecycle())
                .a(fetched -> {
                    updateFetchState(holder, fetched);

                }, error->{
                    // Errors go to RxUtils.handleError with the activity, and the row's visibility
                    // is left as it was.
                    RxUtils.handleError(error, activity);
                });

        // Set on every bind, replacing the listener from an earlier bind, so a recycled holder
        // claims the promotion it now shows.
        holder.couponGetBtn.setOnClickListener(v -> {
            // The loading dialog opened here is closed by activity::dismissLoadingDialog, which
            // the request chain receives.
            activity.showLoadingDialog(activity.getString(R.string.get_coupon_loading));
            api.fetchPromotion(shopId, promotion.getId())
                    .a(activity::dismissLoadingDialog)
                    .e()
                    .a(activity.bindToLifecycle())
                    .a(info->{
                        // Gives the same visible state as updateFetchState(holder, true), applied
                        // directly without querying again.
                        holder.couponGetBtn.setVisibility(View.GONE);
                        holder.couponWording1.setVisibility(View.VISIBLE);
                        holder.couponWording2.setVisibility(View.VISIBLE);
                    }, error->{
                        RxUtils.handleError(error, activity);
                    });
        });

        // Asked again on every bind. The mobile line is the already_bind_mobile label followed by
        // the user's mobile.
        UserManager.getInstance().getUserInfo()
                .a(activity.bindToLifecycle())
                .a(user->{
                    holder.couponBindMobile.setText(activity.getString(R.string.already_bind_mobile) + user.getMobile());
                }, error->{
                    RxUtils.handleError(error, activity);
                });
    }

    /**
     * When fetched is true, the get button is hidden and both wording lines are shown; when false,
     * the reverse. Because both branches set all three views, a recycled row never keeps another
     * promotion's state.
     */
    private void updateFetchState(CouponViewHolder holder, Boolean fetched) {
        if(fetched) {
            holder.couponGetBtn.setVisibility(View.GONE);
            holder.couponWording1.setVisibility(View.VISIBLE);
            holder.couponWording2.setVisibility(View.VISIBLE);
        } else {
            holder.couponGetBtn.setVisibility(View.VISIBLE);
            holder.couponWording1.setVisibility(View.GONE);
            holder.couponWording2.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        if(CommonUtils.isEmptyList(promotions))
            return 0;
        else
            return promotions.size();
    }

    /**
     * Fields are package-private so CouponsAdapter$CouponViewHolder_ViewBinding can assign and
     * clear them directly.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.coupon_name)
        TextView couponName;
        @BindView(R.id.coupon_content_bg)
        ImageView couponContentBg;
        @BindView(R.id.coupon_content_title)
        TextView couponContentTitle;
        @BindView(R.id.coupon_content_text)
        TextView couponContentText;
        @BindView(R.id.coupon_content_date)
        TextView couponContentDate;
        @BindView(R.id.coupon_hint)
        TextView couponHint;
        @BindView(R.id.coupon_get_btn)
        Button couponGetBtn;
        @BindView(R.id.coupon_bind_mobile)
        TextView couponBindMobile;
        @BindView(R.id.coupon_wording1)
        TextView couponWording1;
        @BindView(R.id.coupon_wording2)
        TextView couponWording2;
        @BindView(R.id.coupon_icon)
        ImageView couponIcon;

        CouponViewHolder(View itemView) {
            super(itemView);
            // Fills every @BindView field from itemView. The returned Unbinder is not kept, so the
            // fields stay set for the holder's life.
            ButterKnife.bind(this, itemView);
        }
    }
}
