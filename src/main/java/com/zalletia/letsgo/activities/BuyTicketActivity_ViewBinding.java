/*
 * Binds every view field of BuyTicketActivity that this class fills, looking each one up by id in
 * the source view, and sets them all to null again in unbind. Each lookup is required, so a
 * missing id, or a view of a different class, fails at binding time; the quoted field name is the
 * text used in that error. The base class binding fills its own fields first in the constructor
 * and clears them last in unbind. The order of assignments does not matter, because each lookup is
 * independent.
 */
package com.zalletia.letsgo.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.activities.base.BaseABarWithBackActivity_ViewBinding;
import com.zalletia.letsgo.views.widget.ExpendedGridView;

public class BuyTicketActivity_ViewBinding extends BaseABarWithBackActivity_ViewBinding {
    /**
     * Holds the activity while bound; null marks the bindings as cleared, and unbind checks this.
     */
    public BuyTicketActivity target;

    @UiThread
    public BuyTicketActivity_ViewBinding(BuyTicketActivity target, View source) {
        // The base binding must run before this class's own lookups, so the shared action-bar
        // fields are set first.
        super(target, source);

        this.target = target;

        // Image and text views are cast to the exact class given; a view of another class in the
        // layout fails here rather than later in the activity.
        target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'coverImageView'", ImageView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTextView'", TextView.class);
        target.providerLogoImageView = Utils.findRequiredViewAsType(source, R.id.provider_logo_iv, "field 'providerLogoImageView'", ImageView.class);
        target.providerContactInfoTextView = Utils.findRequiredViewAsType(source, R.id.provider_contact_info_tv, "field 'providerContactInfoTextView'", TextView.class);
        target.selectPlayHeader = Utils.findRequiredViewAsType(source, R.id.select_play_header, "field 'selectPlayHeader'", LinearLayout.class);
        target.selectPriceHeader = Utils.findRequiredViewAsType(source, R.id.select_price_header, "field 'selectPriceHeader'", LinearLayout.class);
        // This lookup, and the one for selectAmountArea, is untyped and returns a plain View, so
        // these two fields accept any view class.
        target.enterSeatBtn = Utils.findRequiredView(source, R.id.enter_seat_btn, "field 'enterSeatBtn'");
        target.seatWording = Utils.findRequiredViewAsType(source, R.id.seat_wording, "field 'seatWording'", TextView.class);
        target.selectAmountArea = Utils.findRequiredView(source, R.id.select_amount_area, "field 'selectAmountArea'");
        target.selectAmountHeader = Utils.findRequiredViewAsType(source, R.id.select_amount_header, "field 'selectAmountHeader'", LinearLayout.class);
        target.selectShippingWayHeader = Utils.findRequiredViewAsType(source, R.id.select_shipping_way_header, "field 'selectShippingWayHeader'", LinearLayout.class);
        target.selectExtraInfoHeader = Utils.findRequiredViewAsType(source, R.id.select_extra_info_header, "field 'selectExtraInfoHeader'", LinearLayout.class);
        target.extraInfoLayout = Utils.findRequiredViewAsType(source, R.id.extra_info_layout, "field 'extraInfoLayout'", LinearLayout.class);
        // Both grid fields use the app's own ExpendedGridView class, so the layout must use that
        // class for these ids.
        target.selectPlayGridView = Utils.findRequiredViewAsType(source, R.id.select_play_gridview, "field 'selectPlayGridView'", ExpendedGridView.class);
        target.playRemarkTv = Utils.findRequiredViewAsType(source, R.id.play_remark_tv, "field 'playRemarkTv'", TextView.class);
        target.selectPriceGridView = Utils.findRequiredViewAsType(source, R.id.select_price_gridview, "field 'selectPriceGridView'", ExpendedGridView.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTextView'", TextView.class);
        target.priceInfoTextView = Utils.findRequiredViewAsType(source, R.id.price_info_tv, "field 'priceInfoTextView'", TextView.class);
        // The plus and minus controls must be Button views, not plain images or text.
        target.plusButton = Utils.findRequiredViewAsType(source, R.id.plus_btn, "field 'plusButton'", Button.class);
        target.minusButton = Utils.findRequiredViewAsType(source, R.id.minus_btn, "field 'minusButton'", Button.class);
        target.limitDescTextView = Utils.findRequiredViewAsType(source, R.id.limit_desc_tv, "field 'limitDescTextView'", TextView.class);
        target.priceRemarkTextView = Utils.findRequiredViewAsType(source, R.id.price_remark_tv, "field 'priceRemarkTextView'", TextView.class);
        // These layout fields are typed only as ViewGroup, so any container class in the layout
        // satisfies them.
        target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticket_layout, "field 'ticketLayout'", ViewGroup.class);
        target.expressLayout = Utils.findRequiredViewAsType(source, R.id.express_layout, "field 'expressLayout'", ViewGroup.class);
        target.bindMobileHintLayout = Utils.findRequiredViewAsType(source, R.id.bind_mobile_hint_layout, "field 'bindMobileHintLayout'", ViewGroup.class);
        target.fillExpressAddressHintLayout = Utils.findRequiredViewAsType(source, R.id.fill_express_address_hint_layout, "field 'fillExpressAddressHintLayout'", ViewGroup.class);
        target.ticketInfoLayout = Utils.findRequiredViewAsType(source, R.id.ticket_info_layout, "field 'ticketInfoLayout'", ViewGroup.class);
        target.expressInfoLayout = Utils.findRequiredViewAsType(source, R.id.express_info_layout, "field 'expressInfoLayout'", ViewGroup.class);
        target.ticketReceiverInfoTextView = Utils.findRequiredViewAsType(source, R.id.ticket_receiver_info_tv, "field 'ticketReceiverInfoTextView'", TextView.class);
        target.expressReceiverAddressTextView = Utils.findRequiredViewAsType(source, R.id.express_receiver_address_tv, "field 'expressReceiverAddressTextView'", TextView.class);
        target.expressReceiverInfoTextView = Utils.findRequiredViewAsType(source, R.id.express_receiver_info_tv, "field 'expressReceiverInfoTextView'", TextView.class);
        // The coupon and bonus header and selector rows must each be a LinearLayout.
        target.couponHeader = Utils.findRequiredViewAsType(source, R.id.coupon_header_layout, "field 'couponHeader'", LinearLayout.class);
        target.couponSelector = Utils.findRequiredViewAsType(source, R.id.coupon_selector_layout, "field 'couponSelector'", LinearLayout.class);
        target.bonusSelector = Utils.findRequiredViewAsType(source, R.id.bonus_selector_layout, "field 'bonusSelector'", LinearLayout.class);
        target.couponTv = Utils.findRequiredViewAsType(source, R.id.coupon_tv, "field 'couponTv'", TextView.class);
        target.couponIv = Utils.findRequiredViewAsType(source, R.id.coupon_iv, "field 'couponIv'", ImageView.class);
        target.bonusTv = Utils.findRequiredViewAsType(source, R.id.bonus_tv, "field 'bonusTv'", TextView.class);
        target.bonusIv = Utils.findRequiredViewAsType(source, R.id.bonus_iv, "field 'bonusIv'", ImageView.class);
        target.bonusTitleTv = Utils.findRequiredViewAsType(source, R.id.bonus_title_tv, "field 'bonusTitleTv'", TextView.class);
        target.couponTitleTv = Utils.findRequiredViewAsType(source, R.id.coupon_title_tv, "field 'couponTitleTv'", TextView.class);
        // This is the last lookup; the order button must be a Button.
        target.orderBtn = Utils.findRequiredViewAsType(source, R.id.order_ticket_btn, "field 'orderBtn'", Button.class);
    }

    @Override
    public void unbind() {
        BuyTicketActivity target = this.target;
        // A second call to unbind throws instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so a failure partway through still leaves
        // this binding marked as cleared.
        this.target = null;

        // Every field set in the constructor is set back to null here, so the activity keeps no
        // view references after unbinding.
        target.coverImageView = null;
        target.titleTextView = null;
        target.addressTextView = null;
        target.providerLogoImageView = null;
        target.providerContactInfoTextView = null;
        target.selectPlayHeader = null;
        target.selectPriceHeader = null;
        target.enterSeatBtn = null;
        target.seatWording = null;
        target.selectAmountArea = null;
        target.selectAmountHeader = null;
        target.selectShippingWayHeader = null;
        target.selectExtraInfoHeader = null;
        target.extraInfoLayout = null;
        target.selectPlayGridView = null;
        target.playRemarkTv = null;
        target.selectPriceGridView = null;
        target.amountTextView = null;
        target.priceInfoTextView = null;
        target.plusButton = null;
        target.minusButton = null;
        target.limitDescTextView = null;
        target.priceRemarkTextView = null;
        target.ticketLayout = null;
        target.expressLayout = null;
        target.bindMobileHintLayout = null;
        target.fillExpressAddressHintLayout = null;
        target.ticketInfoLayout = null;
        target.expressInfoLayout = null;
        target.ticketReceiverInfoTextView = null;
        target.expressReceiverAddressTextView = null;
        target.expressReceiverInfoTextView = null;
        target.couponHeader = null;
        target.couponSelector = null;
        target.bonusSelector = null;
        target.couponTv = null;
        target.couponIv = null;
        target.bonusTv = null;
        target.bonusIv = null;
        target.bonusTitleTv = null;
        target.couponTitleTv = null;
        target.orderBtn = null;

        // Clears the base class's fields last, the reverse of the order in the constructor.
        super.unbind();
    }
}
