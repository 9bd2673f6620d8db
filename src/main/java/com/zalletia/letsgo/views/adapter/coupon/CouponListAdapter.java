/*
 * Shows a paged list of coupons, each drawn by CouponViewHolder from the coupon_item layout. The
 * list and a set of coupon ids are kept side by side so appended pages and prepended coupons skip
 * ids already present; RecyclerViewAppendAdapter.addPage calls appendItems and then works out the
 * inserted range. Binding fills amount, title, scope and a date range, colors the amount by coupon
 * state, and picks the row's click action: either opening the coupon's jump URL or posting a
 * CouponSelectEvent on the default EventBus.
 */
package com.zalletia.letsgo.views.adapter.coupon;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.pojo.proto.coupon.Coupon;
import com.zalletia.letsgo.views.adapter.base.RecyclerViewAppendAdapter;

import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.DeepLinkRouter;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.bean.CouponSelectEvent;

import logging.Logger;

public class CouponListAdapter extends RecyclerViewAppendAdapter<CouponListAdapter.CouponViewHolder, Coupon> {
    public List<Coupon> coupons;
    /**
     * Holds the id of every coupon in coupons; both must change together, since appendItems and
     * prependCoupon test this set rather than the list.
     */
    public final Set<Integer> couponIds;
    public final int source;
    public final int mode;

    /**
     * mode and source are kept for binding: mode decides whether a row may open its jump URL, and
     * source is compared with each coupon's discount requirement when a row is clicked.
     */
    public CouponListAdapter(final Activity activity, int appBusinessCode, List<Coupon> coupons, int source) {
        super(coupons, activity);
        this.mode = appBusinessCode;

        if (CommonUtils.isNotEmptyList(coupons)) {
            // The caller's list is copied, so later changes to it do not alter the rows.
            this.coupons = new ArrayList<>(coupons);
            this.couponIds = new HashSet<>(coupons.size());
            for (Coupon coupon : coupons) {
                this.couponIds.add(coupon.getId());
            }
        } else {
            this.coupons = new ArrayList<>();
            this.couponIds = new HashSet<>();
        }

        this.source = source;
    }

    @Override
    public void appendItems(List<? extends Coupon> coupons) {
        // The set is updated inside the loop, so a batch holding the same id twice adds only its
        // first coupon. No notification is sent here; addPage compares item counts before and
        // after to notify.
        for (Coupon coupon : coupons) {
            if (!this.couponIds.contains(coupon.getId())) {
                this.couponIds.add(coupon.getId());
                this.coupons.add(coupon);
            }
        }
    }

    /**
     * Unlike appendItems this notifies by itself, inserting at position 0; an id already present
     * changes nothing.
     */
    public void prependCoupon(Coupon coupon) {
        if (!this.couponIds.contains(coupon.getId())) {
            this.coupons.add(0, coupon);
            this.couponIds.add(coupon.getId());
            notifyItemInserted(0);
        }
    }

    @Override
    public void onBindViewHolder(final CouponViewHolder holder, int position) {
        Coupon coupon = this.coupons.get(position);
        holder.bind(mode, coupon, source, getActivity());
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.coupon_item, parent, false);
        return new CouponListAdapter.CouponViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public static class CouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.couponUnit)
        public TextView couponUnit;

        @BindView(R.id.couponAmount)
        public TextView couponAmount;

        @BindView(R.id.couponTitle)
        public TextView couponTitle;

        @BindView(R.id.couponContent)
        public TextView couponContent;

        @BindView(R.id.whole_view)
        public View wholeView;

        @BindView(R.id.coupon_start_time)
        public TextView couponStartTime;

        @BindView(R.id.coupon_end_time)
        public TextView couponEndTime;

        @BindView(R.id.coupon_time_ll)
        public LinearLayout couponTimeLL;

        @BindView(R.id.coupon_go_use_tv)
        public TextView couponGoUseTv;

        public Coupon coupon;

        public CouponViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bind(int appBusinessCode, final Coupon coupon, final int source, final Activity activity) {
            // The coupon is stored first because applyStateColor and the click handlers read
            // this.coupon.
            this.coupon = coupon;

            this.couponUnit.setText(coupon.getUnit());
            this.couponAmount.setText(this.coupon.getAmountDesc());
            this.couponTitle.setText(this.coupon.getTitle());
            this.couponContent.setText(this.coupon.getScopeDesc());
            // Both date fields are cleared first so a recycled holder never keeps the previous
            // coupon's dates when parsing below fails.
            this.couponStartTime.setText("");
            this.couponEndTime.setText("");

            try {
                Calendar startCalendar = DateUtils.parseCalendar(coupon.getBeginDate());
                final int startYear = startCalendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added; the first month is 0 inside
                // Calendar and shown as 1.
                final int startMonth = startCalendar.get(Calendar.MONTH) + 1;
                final int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);

                this.couponStartTime.setText(String.format("%d.%d.%d", startYear, startMonth, startDay));

                // If only the end date fails to parse, the start date already shown stays and the
                // end stays blank.
                Calendar endCalendar = DateUtils.parseCalendar(coupon.getEndDate());
                final int endYear = endCalendar.get(Calendar.YEAR);
                final int endMonth = endCalendar.get(Calendar.MONTH) + 1;
                final int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

                // The end drops its year when it matches the start year: the start shows as
                // year.month.day and the end as month.day only, such as 4.30.
                if (endYear == startYear) {
                    this.couponEndTime.setText(String.format("%d.%d", endMonth, endDay));
                } else {
                    this.couponEndTime.setText(String.format("%d.%d.%d", endYear, endMonth, endDay));
                }
            } catch (ParseException e) {
                Logger.error("parse date error");
            }

            // Text color is set for states 0, 1 and 2 only; any other state logs a warning and
            // leaves the color the view already had.
            applyStateColor(activity);


            // The go-use label and jump-URL click apply only when mode is 1, state is 0 and a jump
            // URL is present; any other case hides the label and makes a click post a selection
            // event. The listener is set on every bind so a recycled row never keeps the previous
            // coupon's action.
            if (appBusinessCode == 1
                    && coupon.getState() == 0 && CommonUtils.isPresent(coupon.getJumpUrl())) {
                this.couponGoUseTv.setVisibility(View.VISIBLE);
                this.wholeView.setOnClickListener(view -> openJumpUrl(activity, coupon, view));
            } else {
                this.couponGoUseTv.setVisibility(View.GONE);
                this.wholeView.setOnClickListener(view -> postCouponEvent(source, coupon, view));
            }
        }

        private void postCouponEvent(int source, Coupon coupon, View view) {
            // The event carries this.coupon in both cases; e.g. source 80 against a requirement of
            // 100 posts it with false, while a source of 100 or more uses the one-argument
            // constructor.
            if (source >= coupon.getDiscountRequirement()) {
                EventBus.getDefault().post(new CouponSelectEvent(this.coupon));
            } else {
                EventBus.getDefault().post(new CouponSelectEvent(this.coupon, false));
            }
        }

        public void applyGrayTextColor(final Context context) {
            // The state is checked again, so a direct call for a state-0 coupon changes nothing.
            if (this.coupon.getState() != 0) {
                this.couponUnit.setTextColor(context.getResources().getColor(R.color.light_gray_8b));
                this.couponAmount.setTextColor(context.getResources().getColor(R.color.light_gray_8b));
            }
        }

        public void applyActiveTextColor(final Context context) {
            // Only state 0 turns red; called directly for any other state this changes nothing.
            if (this.coupon.getState() == 0) {
                this.couponUnit.setTextColor(context.getResources().getColor(R.color.red));
                this.couponAmount.setTextColor(context.getResources().getColor(R.color.red));
            }
        }

        public void applyStateColor(final Context context) {
            int status = this.coupon.getState();
            switch (status) {
                case 0:
                    applyActiveTextColor(context);
                    break;
                case 1:
                case 2:
                    applyGrayTextColor(context);
                    break;
                default:
                    Logger.warn("Unsupported status");
                    break;
            }
        }

        /**
         * Hands the coupon's jump URL to DeepLinkRouter; the view argument is not used.
         */
        public static void openJumpUrl(Activity activity, Coupon coupon, View view) {
            DeepLinkRouter.handleJumpUrl(activity, coupon.getJumpUrl());
        }
    }
}
