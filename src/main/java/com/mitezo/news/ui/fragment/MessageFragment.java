/*
 * Shows one summary row for each message category and keeps the list current. initViews wires the
 * buttons and the list, shows the content state and calls loadMessages. On success, loadMessages's
 * MessageContentRequest calls back into bindMessages. bindMessages copies each non-null category
 * of MessageContent into its own BaseMessage subclass, in a fixed order, and hands the shared
 * messages list to the adapter. Pull-to-refresh and every onResume after the first send the
 * request again.
 */
package com.mitezo.news.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.message.BaseMessage;
import com.mitezo.news.data.model.message.CityMessage;
import com.mitezo.news.data.model.message.CommentMessage;
import com.mitezo.news.data.model.message.LoveMessage;
import com.mitezo.news.data.model.message.MeetingMessage;
import com.mitezo.news.data.model.message.MessageContent;
import com.mitezo.news.data.model.message.MoneyMessage;
import com.mitezo.news.data.model.message.MyFansMessage;
import com.mitezo.news.data.model.message.NoticeMessage;
import com.mitezo.news.data.model.message.PoliticsMessage;
import com.mitezo.news.data.model.message.UserMessage;
import com.mitezo.news.ui.MainActivity;
import com.mitezo.news.ui.NoticeSettingActivity;
import com.mitezo.news.ui.PeopleListActivity;
import com.mitezo.news.ui.adapter.MessageAdapter;
import com.mitezo.news.ui.view.DialogBuilderHolder;
import com.mitezo.news.util.Logger;
import com.mitezo.news.util.NetworkUtils;

import com.badoo.mobile.util.WeakHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{

    /**
     * Built in onCreate so it exists before initViews attaches it.
     */
    private MessageAdapter adapter;
    RecyclerView recyclerView;
    /**
     * Package-private so MessageContentRequest and MessageRefreshTask can reach it; set in
     * initViews and nulled in onDestroyView.
     */
    SwipeRefreshLayout refreshLayout;
    private WeakHandler handler = new WeakHandler();
    /**
     * The first content ever bound; it is never replaced afterwards, so bindMessages returns early
     * only when that same object arrives again.
     */
    private MessageContent currentMessage=null;
    /**
     * One list reused for every bind: it is cleared, refilled and passed to the adapter again.
     */
    private List<BaseMessage> messages=new ArrayList<>();
    /**
     * Makes the first onResume skip loading, leaving the initial load to initViews.
     */
    private boolean firstLoad = true;
    /**
     * When offline, posts MessageRefreshTask after 200 ms to show the toast and stop the spinner,
     * and returns false so onRefresh sends nothing.
     */
    private boolean checkNetworkAndRetry() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            handler.postDelayed(new MessageRefreshTask(this), 200);
            return false;
        }
        return true;
    }

    private void initRefreshLayout() {
        // Returns early when the layout has no refreshdata view.
        if (null == refreshLayout) {
            return;
        }
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light,
                android.R.color.holo_green_light);
    }

    @Override
    protected DialogBuilderHolder.DialogBuilder createStatusBuilder() {
        // Replaces the base status builder with one that carries this screen's fixed text.
        DialogBuilderHolder.DialogBuilder builder = new DialogBuilderHolder.DialogBuilder(getActivity());
        builder.setText("您还没有任何消息~");
        return builder;
    }

    @Override
    public void initViews() {
        // All three buttons must exist in message_fragment, or these calls throw.
        contentView.findViewById(R.id.retry_button).setOnClickListener(new NoticeSettingsClickListener(this));
        contentView.findViewById(R.id.reload_button).setOnClickListener(new ReloadClickListener(this));
        contentView.findViewById(R.id.back_button).setOnClickListener(new MessageBackClickListener(this));
        refreshLayout = (SwipeRefreshLayout) contentView.findViewById(R.id.refreshdata);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_view);
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // The content state is shown before the first request; the request's callbacks then switch
        // to loaded, empty or error.
        showContent();
        loadMessages();
    }
    private void loadMessages()
    {
        Map params = new HashMap();
        // Params are empty; MessageContentRequest both signs and sends this same map.
        MessageContentRequest request = new MessageContentRequest(this, Request.Method.POST, ApiEndpoints.noticeIndexUrl, "", params);

        request.execute();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new MessageAdapter(activity);
    }

    @Override
    public void onDestroyView() {
        // MessageContentRequest checks refreshLayout for null, so a response that arrives after
        // this does not touch the destroyed view.
        refreshLayout = null;
        recyclerView = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        // An offline pull is handled by checkNetworkAndRetry instead of sending a request.
        if (checkNetworkAndRetry()) {
            loadMessages();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: returning from NoticeSettingActivity or PeopleListActivity resumes this
        // fragment with firstLoad already false, so the list reloads.
        if (firstLoad)
        {
            firstLoad = false;
        }
        else
        {
            loadMessages();
        }
    }
    public void openPeopleList(){
        Intent intent=new Intent(activity,PeopleListActivity.class);
        startActivity(intent);
    }
    public void openNoticeSettings(){
        Intent intent=new Intent(activity,NoticeSettingActivity.class);
        startActivity(intent);
    }
    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.message_fragment, container, false);
    }
    /**
     * Called by MessageContentRequest on success with non-null data; rebuilds the whole list from
     * that content.
     */
    void bindMessages(MessageContent messageContent)
    {

        if (adapter != null) {
            // The adapter receives the content before the identity check, so it is updated even
            // when the list rebuild is skipped.
            adapter.setContent(messageContent);
        }
        if (currentMessage == messageContent)
        {
            return;
        }
        if(currentMessage == null){
            currentMessage=messageContent;
        }
        if(messages.size()>0){
            messages.clear();
        }
        // Each non-null category adds one row, and the order of these blocks is the row order;
        // content with only money and notice gives two rows, money first.
        if(messageContent.city!=null){
            CityMessage city=new CityMessage();
            city.desc=messageContent.city.desc;
            city.title=messageContent.city.title;
            city.id=messageContent.city.id;
            city.create_time=messageContent.city.create_time;
            city.is_read=messageContent.city.is_read;
            messages.add(city);
        }
        if(messageContent.my_fans!=null){
             MyFansMessage myFans=new MyFansMessage();
            myFans.name=messageContent.my_fans.name;
            myFans.create_time=messageContent.my_fans.create_time;
            myFans.is_read=messageContent.my_fans.is_read;
            messages.add(myFans);
        }
        if(messageContent.money!=null){
            MoneyMessage money=new MoneyMessage();
            money.add=messageContent.money.add;
            money.score=messageContent.money.score;
            money.type=messageContent.money.type;
            money.create_time=messageContent.money.create_time;
            money.is_read=messageContent.money.is_read;
            // msg is set only when type parses to 100; a parse failure or a missing political
            // object is caught, leaving msg unset while the row is still added.
            try{

            if(Integer.valueOf(money.type)==100){
                money.msg=messageContent.money.political.wenan;
            }
            }catch (Exception e){

            }
            messages.add(money);
        }
        if(messageContent.love!=null){
            LoveMessage love=new LoveMessage();
            love.name=messageContent.love.name;
            love.status=messageContent.love.status;
            love.content=messageContent.love.content;
            love.create_time=messageContent.love.create_time;
            love.is_read=messageContent.love.is_read;
            love.del=messageContent.love.del;
            love.msg=messageContent.love.msg;
            messages.add(love);
        }
        if(messageContent.comment!=null){
            CommentMessage comment=new CommentMessage();
            comment.status=messageContent.comment.status;
            comment.content=messageContent.comment.content;
            comment.comment=messageContent.comment.comment;
            comment.user=messageContent.comment.user;
            comment.create_time=messageContent.comment.create_time;
            comment.is_read=messageContent.comment.is_read;
            comment.del=messageContent.comment.del;
            comment.msg=messageContent.comment.msg;
            Logger.logError("=============>"+messageContent.comment.msg);
            Logger.logError("==============>"+comment.msg);
            messages.add(comment);
        }
        if(messageContent.user!=null){
            UserMessage user=new UserMessage();
            user.id=messageContent.user.id;
            user.desc=messageContent.user.desc;
            user.title=messageContent.user.title;
            user.create_uid=messageContent.user.create_uid;
            user.name=messageContent.user.name;
            user.uid=messageContent.user.uid;
            user.date=messageContent.user.date;
            user.create_time=messageContent.user.create_time;
            user.is_read=messageContent.user.is_read;
            messages.add(user);
        }
        if(messageContent.notice!=null){
            NoticeMessage notice=new NoticeMessage();
            notice.mag=messageContent.notice.mag;
            notice.create_time=messageContent.notice.create_time;
            notice.is_read=messageContent.notice.is_read;
            messages.add(notice);
        }
        if(messageContent.politics!=null){
            PoliticsMessage politics=new PoliticsMessage();
            politics.status=messageContent.politics.status;
            politics.is_read=messageContent.politics.is_read;
            politics.id=messageContent.politics.id;
            politics.msg=messageContent.politics.msg;
            politics.user=messageContent.politics.user;
            politics.content=messageContent.politics.content;
            politics.create_time=messageContent.politics.create_time;
            messages.add(politics);
        }
        if(messageContent.meeting!=null){
            MeetingMessage meeting=new MeetingMessage();
            meeting.status=messageContent.meeting.status;
            meeting.is_read=messageContent.meeting.is_read;
            meeting.id=messageContent.meeting.id;
            meeting.msg=messageContent.meeting.msg;
            meeting.create_time=messageContent.meeting.create_time;
            messages.add(meeting);
        }


        // When no category is present, the adapter gets the empty list and the empty state is
        // shown.
        adapter.setMessages(messages);
        if(messages.size() <= 0) {
            showEmpty();
        }
        if(getActivity()!=null){
            if(getActivity() instanceof MainActivity){
            }
        }
       Logger.logError("=========="+messages.size());
    }

    /**
     * Opts out of the base title bar; this layout has its own back_button.
     */
    @Override
    protected boolean shouldAttachTitleBar() {
        return false;
    }
}
