package com.zalletia.letsgo.views.fragment.message;

import app.cache.UserService;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zalletia.letsgo.views.adapter.message.MessageTradeAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;

import app.util.RxUtils;

import java.util.List;

import app.service.ServiceLocator;

public class TradeMsgFragment extends RecyclerViewListBaseFragment<MessageTradeAdapter> {

    public UserService service;

    private void showData(int page, List messages) throws Exception {
        if (adapter == null) {
            adapter = new MessageTradeAdapter(getActivity(), messages);
            getRecyclerView().setAdapter(adapter);
        } else {
            adapter.addPage(messages, page);
        }
    }

    private void handleError(Throwable e) throws Exception {
        RxUtils.handleError(e, getActivity());
    }

    public static TradeMsgFragment newInstance() {
        Bundle args = new Bundle();
        TradeMsgFragment fragment = new TradeMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(int page) {
        service.getMessages(1, page)
                .compose(bindLifecycle())
                .doOnTerminate(this::finishRefresh)
                .subscribe(
                        r -> showData(page, r),
                        this::handleError
                );

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        service = ServiceLocator.getCacheStore();
    }

}
