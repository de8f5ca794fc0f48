/*
 * Lists the user's own votes or activities. The kind of list is chosen by an int type and the
 * title is taken from the intent, and both are required. The adapter supports swiping and is in
 * edit mode. Type 1 posts to the vote endpoint with response node "vote"; any other type posts to
 * the activity endpoint with node "act". Both requests send the page, a fixed pcount of 20 and the
 * logged-in user's sessionid, and the result is handled by DetailListRequest, which is given this
 * activity.
 */
package com.mitezo.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.volley.Request;
import com.daimajia.swipe.util.Attributes;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.adapter.SwipeNewsAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 投票和活动我参与的
 */

public class VoteAndActivity extends BaseActivity {

	int voteType;
	String title;
	SwipeNewsAdapter adapter;
	ListView listView;
	/**
	 * Private and never changed inside this class, so every request made here asks for page 1.
	 */
	private int page=1;

	private void initViews(){
		//加载主界面，也就是列表
		setTitleLeftIcon(R.drawable.ic_back_dark);
		setTitleMiddleText(title);
		setDividerHeight(R.color.pages_divider_color);
        adapter = new SwipeNewsAdapter(this);
		adapter.setEditMode(true);
		listView.setAdapter(adapter);
		// Single mode lets only one row at a time be swiped open.
		adapter.setMode(Attributes.Mode.Single);
		// Two separate click paths are set: one through the adapter for its item controls, and one
		// on the ListView for row taps.
		adapter.setOnItemClickListener(new VoteItemClickListener(this));
		listView.setOnItemClickListener(new VoteListItemClickListener(this));
	}

	private boolean readArguments(){
        Bundle bundle=getIntent().getExtras();
        if(bundle==null)
            return false;
		// -1 marks a missing type; an empty or missing title also fails, and the screen then
		// finishes.
		voteType=bundle.getInt("type", -1);
		if(voteType==-1)
			return false;
		title=bundle.getString("title", "");
		return !TextUtils.isEmpty(title);
	}

	/**
	 * 加载我的数据
	 */

	private void loadData(){
		//如果网络未连接，不进行调用，提示无网络状态
		if (!NetworkUtils.isNetworkAvailable(this)) {
			// Unlike the content path, a missing network switches to the error state as well as
			// showing a toast.
			showToastRes(R.string.common_err_network);
            showErrorState();
			return;
		}
        showContentState();
		// Only type 1 means votes; every other valid type loads activities.
		if(voteType==1)
			loadVotes(true);
		else
			loadActivities(true);
	}

	@Override
	protected void onCreate(Bundle bundle){
		super.onCreate(bundle);
		setContentView(R.layout.activity_detail_my_news1);
        listView = (ListView)findViewById(R.id.detail_my_file1);
        if(readArguments()){
            initViews();
            loadData();
        }else
            finish();
	}

	public static void start(Context context, int type, String title){
		Bundle bundle = new Bundle();
		bundle.putInt("type", type);
		bundle.putString("title", title);
		Intent intent=new Intent(context, VoteAndActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	private void loadVotes(boolean showLoading){
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pcount", "20");
        // getUser() is read directly, so a logged-in user is a precondition for both requests.
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        DetailListRequest request= new DetailListRequest(this, Request.Method.POST, ApiEndpoints.userMyVoteUrl, "vote", params);
		request.execute();
	}

	private void loadActivities(boolean showLoading){
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        params.put("pcount", "20");
        params.put("sessionid", LoginManager.getInstance(this).getUser().sessionid);
        DetailListRequest request=new DetailListRequest(this, Request.Method.POST, ApiEndpoints.userMyCatUrl, "act", params);

		request.execute();
	}

}
