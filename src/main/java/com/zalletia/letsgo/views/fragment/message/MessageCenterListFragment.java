package com.zalletia.letsgo.views.fragment.message;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zalletia.letsgo.R;
import com.zalletia.letsgo.views.adapter.message.MessageCenterAdapter;
import com.zalletia.letsgo.views.fragment.base.RecyclerViewListBaseFragment;
import com.zalletia.letsgo.views.widget.WrapContentLinearLayoutManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

import app.bean.ConversationHolderT;
import app.bean.ConversationHolderS;
import app.bean.MessageConversationHolderV;
import app.bean.CommentHolderE;
import com.zalletia.letsgo.events.SendToUserEvent;
import app.bean.EmptyHolderQ0;

import app.im.UserSession;

public class MessageCenterListFragment extends RecyclerViewListBaseFragment<MessageCenterAdapter> {
    // 用户ID
    public Integer userId;

    public static MessageCenterListFragment newInstance() {
        Bundle args = new Bundle();
        MessageCenterListFragment fragment = new MessageCenterListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData(int page) {
        adapter = new MessageCenterAdapter(this, new ArrayList<>(), userId);
        getRecyclerView().setAdapter(adapter);

        adapter.setNoMoreData(true);
    }

    @Override
    public void onRefresh() {
        finishRefresh();
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new WrapContentLinearLayoutManager(getContext());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userId = UserSession.getInstance().getUserOrLogin().getId();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public Integer getLayoutId() {
        return R.layout.fragment_list_wrapper;
    }

    @Subscribe
    public void onEvent(ConversationHolderS event) {
    }

    @Subscribe
    public void onEvent(CommentHolderE ignored) {
    }

    @Subscribe
    public void onEvent(MessageConversationHolderV ignored) {
    }

    @Subscribe
    public void onEvent(SendToUserEvent ignored) {
    }

    @Subscribe
    public void onEvent(EmptyHolderQ0 ignored) {
    }

    @Subscribe
    public void onEvent(ConversationHolderT ignored) {
    }
}
