/*
 * Shows coupons in a RecyclerView, one row per coupon with amount, title, condition, validity and
 * a fetch button. Rows come from a single layout and are filled by FeedCouponViewHolder.bind. bind
 * switches text, background and click handling on whether the coupon has already been fetched. A
 * tap on an unfetched coupon only posts a FeedCouponFetchEvent on the default EventBus; nothing
 * here changes the coupon itself.
 */
package com.zalletia.letsgo.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.coupon.FeedCoupon;

import app.util.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.bean.FeedCouponFetchEvent;

public class FeedCouponListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public List<FeedCoupon> coupons;
  public Context context;

  public FeedCouponListAdapter(List<FeedCoupon> coupons, Context context) {
    // When CommonUtils.isNotEmptyList rejects the list, a new empty ArrayList is used instead;
    // otherwise the caller's list is stored by reference.
    if (CommonUtils.isNotEmptyList(coupons)) {
      this.coupons = coupons;
    } else {
      this.coupons = new ArrayList<>();
    }
    this.context = context;
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.
        from(parent.getContext()).
        inflate(R.layout.item_feed_coupon, parent, false);

    return new FeedCouponViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder returns a FeedCouponViewHolder for every view
    // type.
    FeedCoupon coupon = coupons.get(position);
    ((FeedCouponViewHolder)holder).bind(coupon, context);
  }

  @Override
  public int getItemCount() {
    return coupons.size();
  }

  public static class FeedCouponViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.amount_tv) public TextView amountTv;
    @BindView(R.id.coupon_title_tv) public TextView titleTv;
    @BindView(R.id.condition_tv) public TextView conditionTv;
    @BindView(R.id.valid_date_tv) public TextView validDateTv;
    @BindView(R.id.fetch_coupon_tv) public TextView fetchCouponTv;

    public FeedCouponViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

    public void bind(FeedCoupon coupon, Context context) {
      // The amount is formatted with %s after a yuan sign, so an amount of 20 shows as ￥20.
      amountTv.setText(String.format("￥%s", coupon.getAmount()));
      titleTv.setText(coupon.getTitle());
      // Unfetched coupons show the condition after a label prefix; fetched ones show the condition
      // alone.
      if (!coupon.getHasFetched()) {
        conditionTv.setText(String.format("领取条件：%s", coupon.getCondition()));
      } else {
        conditionTv.setText(coupon.getCondition());
      }
      validDateTv.setText(String.format("有效期：%s", coupon.getValidDate()));

      if (coupon.getHasFetched()) {
        fetchCouponTv.setText("已领取");
        fetchCouponTv.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_coupon_hold_bg));
        // Reset on every bind because holders are recycled; without this, a fetched row could keep
        // the handler from an earlier unfetched coupon.
        fetchCouponTv.setOnClickListener(null);
      } else {
        fetchCouponTv.setText("领取");
        fetchCouponTv.setBackground(ContextCompat.getDrawable(context, R.drawable.feed_coupon_fetch_bg));
        // The lambda captures this bind's coupon, so the event carries the coupon the row
        // currently shows.
        fetchCouponTv.setOnClickListener(view -> onFetchClick(coupon, view));
      }
    }

    public static void onFetchClick(FeedCoupon coupon, View view) {
      EventBus.getDefault().post(new FeedCouponFetchEvent(coupon));
    }
  }

}
