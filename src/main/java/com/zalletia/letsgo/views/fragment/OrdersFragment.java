/*
 * Shows a paged list of orders fetched from the ticket service and keeps it in step with order
 * deletions sent over the EventBus. The base class asks for pages through loadData, and the
 * results either create the adapter or are added to it. A layout id travels in the fragment
 * arguments, where 0 is read back as "none", so getLayoutId can return null. The fragment is on
 * the bus only between onCreateView and onDestroyView, so deletions posted while no view exists
 * are not delivered to it.
 */
package com.zalletia.letsgo.views.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.bean.OrderDeleteEvent;
import app.service.ServiceLocator;
import app.util.AnalyticsEvents;
import app.util.RxUtils;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.network.ticket.TicketService;
import com.zalletia.letsgo.views.adapter.order.OrderListAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 我的订单列表 Fragment
 */
public class OrdersFragment extends RecyclerViewListBaseFragment<OrderListAdapter> {
    public TicketService ticketService;
    @Nullable
    public Integer layoutId = null;

    /**
     * A null layoutId leaves the key out of the bundle, so onCreate reads the default 0 and turns
     * it back into null.
     */
    public static OrdersFragment newInstance(@Nullable Integer layoutId) {
        Bundle args = new Bundle();
        if (layoutId != null)
            args.putInt("OrdersFragment:layoutId", layoutId);
        OrdersFragment fragment = new OrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static OrdersFragment newDefaultInstance() {
        return OrdersFragment.newInstance(R.layout.layout_common_refresh_recyclerview);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ticketService = ServiceLocator.getTicketService();
        // The arguments are read without a null check, so the fragment has to be built through
        // newInstance or newDefaultInstance.
        layoutId = getArguments().getInt("OrdersFragment:layoutId", 0);
        // 0 means no custom layout was given
        if (layoutId == 0) {
            layoutId = null;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Pairs with the unregister in onDestroyView; registering the same object twice on the
        // default bus throws, so the two calls must stay balanced.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void loadData(int page) {
        // Only a page-1 load sends "order_refresh"; loading later pages is not counted.
        if (page == 1) {
            AnalyticsEvents.sendSimpleEvent("order_refresh");
        }
        // bindToLifecycle ends the request with the fragment's lifecycle, and doOnTerminate stops
        // the refresh indicator after both success and error.
        ticketService.getOrders(page)
                .compose(bindToLifecycle())
                .doOnTerminate(() -> finishRefresh())
                .subscribe(orderList -> showOrders(page, orderList), this::onError);
    }

    /**
     * Removes the order with the event's order number from the shown list; if no page has arrived
     * yet there is no adapter and the event is ignored.
     */
    @Subscribe
    public void deleteOrder(OrderDeleteEvent delete) {
        if (adapter != null) {
            adapter.removeByOrderNo(delete.value);
        }
    }

    @Override
    public Integer getLayoutId() {
        return layoutId;
    }

    /**
     * The first response to arrive creates the adapter, whatever its page number. Every later
     * response goes to addPage with its page, a later page-1 reload included.
     */
    private void showOrders(int page, List orderList) throws Exception {
        if (adapter == null) {
            adapter = new OrderListAdapter(getActivity(), orderList);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(orderList, page);
        }
    }

    private void onError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }
}
