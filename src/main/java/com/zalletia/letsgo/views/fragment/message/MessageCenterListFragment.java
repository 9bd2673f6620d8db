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
import java.util.List;

import app.bean.ConversationDeleteEvent;
import app.bean.ConversationClosedEvent;
import app.bean.MessageReceivedEvent;
import app.bean.CommentLongClickEvent;
import com.zalletia.letsgo.events.SendToUserEvent;
import app.bean.MessagesReadEvent;

import app.conversation.ConversationItem;
import app.im.AvImClientManager;
import app.im.UserSession;
import app.util.RxUtils;

import cn.leancloud.im.v2.LCIMConversation;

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

        // the entry row stays first; the signed-in user's conversations follow, newest first
        MessageCenterAdapter shown = adapter;
        AvImClientManager.getInstance().getMergedConversations(String.valueOf(userId))
                .compose(bindToLifecycle())
                .subscribe(conversations -> shown.addPage(toItems(conversations), 1),
                        e -> RxUtils.handleError(e, getActivity()));
    }

    /**
     * The adapter shows an item's updatedAt as the row's unread badge.
     */
    public static List<ConversationItem> toItems(List<LCIMConversation> conversations) {
        List<ConversationItem> items = new ArrayList<>();
        for (LCIMConversation conversation : conversations) {
            ConversationItem item = new ConversationItem();
            item.conversation = conversation;
            item.updatedAt = conversation.getUnreadMessagesCount();
            items.add(item);
        }
        return items;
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
    public void onEvent(ConversationClosedEvent event) {
        loadData(1);
    }

    @Subscribe
    public void onEvent(CommentLongClickEvent ignored) {
        adapter.notifyItemChanged(0);
    }

    @Subscribe
    public void onEvent(MessageReceivedEvent ignored) {
        loadData(1);
    }

    @Subscribe
    public void onEvent(SendToUserEvent ignored) {
        adapter.notifyItemChanged(0);
    }

    @Subscribe
    public void onEvent(MessagesReadEvent ignored) {
        adapter.notifyItemChanged(0);
    }

    @Subscribe
    public void onEvent(ConversationDeleteEvent event) {
        adapter.conversations.removeIf(item -> item.conversation.getConversationId().equals(event.mConversation.getConversationId()));
        adapter.conversationIds.remove(event.mConversation.getConversationId());
        adapter.notifyDataSetChanged();
    }
}
