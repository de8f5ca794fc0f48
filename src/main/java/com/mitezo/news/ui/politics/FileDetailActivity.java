/*
 * Shows one file: its title, creation time, source department and rich-text body. The file id
 * comes from the "file_id" extra and is posted to the content endpoint. showDetail, which is
 * package-visible, fills the header views and hands the content list to a RichAdapter set to large
 * text.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.politics.FileDetail;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.politics.adpter.RichAdapter;

import java.util.HashMap;
import java.util.Map;

public class FileDetailActivity extends BaseActivity {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.create_time) TextView createTime;
  @BindView(R.id.department_name) TextView departmentName;
  @BindView(R.id.recycler_rich) RecyclerView recyclerRich;

  private RichAdapter adapter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_file_detail);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    // It is 0 when the extra is missing. The request is still sent with id "0".
    int fileId=getIntent().getIntExtra("file_id",0);
    setTitleLeftIcon(R.drawable.base_title_back);
    setTitleMiddleText("详情");
    recyclerRich.setLayoutManager(new LinearLayoutManager(this));
    recyclerRich.setNestedScrollingEnabled(false);
    adapter=new RichAdapter(this);
    // Large text is set before the adapter is attached, so the first bind already uses it.
    adapter.setUseLargeText(true);
    recyclerRich.setAdapter(adapter);
    showContentState();
    requestDetail(fileId);
  }

  private void requestDetail(int fileId) {
    Map params=new HashMap();
    params.put("id",""+fileId);
    // Unlike the department request, this one passes "data" as the node name.
    new FileDetailRequest(this, Request.Method.POST, ApiEndpoints.politicsContentUrl, "data", params).execute();
  }

  final void showDetail(FileDetail detail) {
    // A null detail leaves the header and body empty.
    if(detail==null){
      return;
    }
    tvTitle.setText(detail.title);
    createTime.setText(detail.create_time);
    // The department name is shown after a fixed source label.
    departmentName.setText("信息来源："+detail.depart_name);
    adapter.setTypeList(detail.content);
  }

  public static void start(Context context, int fileId) {
    Intent intent=new Intent(context,FileDetailActivity.class);
    intent.putExtra("file_id",fileId);
    context.startActivity(intent);
  }
}
