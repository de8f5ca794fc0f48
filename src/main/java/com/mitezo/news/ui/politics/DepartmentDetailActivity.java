/*
 * Shows one department's detail page. It reads the department id and name from the launching
 * intent, sets up the title bar and the duty list, then posts a detail request built with this
 * activity. showDetail fills in the handled and waiting counts, the average, the five rating bars,
 * the latest file, the contact fields and the duty list. The clickable views send the user to the
 * file list, the file, the question lists, the dialer, or the login or first-question screens,
 * keyed by the stored department id. showDetail, setScoreBar and minProgress are package-visible,
 * so other classes in this package can reach them.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.politics.DepartDetail;
import com.mitezo.news.manager.LoginManager;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.LoginActivity;
import com.mitezo.news.ui.politics.adpter.RichAdapter;

import java.util.HashMap;
import java.util.Map;

public class DepartmentDetailActivity extends BaseActivity {
  @BindView(R.id.tv_processed) TextView tvProcessed;
  @BindView(R.id.tv_wait_process) TextView tvWaitProcess;
  @BindView(R.id.tv_average) TextView tvAverage;
  @BindView(R.id.score_num) TextView scoreNum;
  @BindView(R.id.progressbar5) ProgressBar progressbar5;
  @BindView(R.id.tv_5_num) TextView tv5Num;
  @BindView(R.id.progressbar4) ProgressBar progressbar4;
  @BindView(R.id.tv_4_num) TextView tv4Num;
  @BindView(R.id.progressbar3) ProgressBar progressbar3;
  @BindView(R.id.tv_3_num) TextView tv3Num;
  @BindView(R.id.progressbar2) ProgressBar progressbar2;
  @BindView(R.id.tv_2_num) TextView tv2Num;
  @BindView(R.id.progressbar1) ProgressBar progressbar1;
  @BindView(R.id.tv_1_num) TextView tv1Num;
  @BindView(R.id.politics_notice) TextView politicsNotice;
  @BindView(R.id.government_name) TextView governmentName;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.department_name) TextView departmentName;
  @BindView(R.id.department_phone) TextView departmentPhone;
  @BindView(R.id.department_email) TextView departmentEmail;
  @BindView(R.id.department_website) TextView departmentWebsite;
  @BindView(R.id.department_address) TextView departmentAddress;
  @BindView(R.id.recycler_duty) RecyclerView recyclerDuty;
  @BindView(R.id.department_file_view) LinearLayout departmentFileView;

  /**
   * Read from the "depart_id" extra. It is 0 when the extra is absent, and every navigation target
   * launched from onClick receives it.
   */
  private int departId;
  private RichAdapter adapter;
  /**
   * Id of the first file in the last detail shown. It stays 0 until a detail arrives with a
   * non-empty file list.
   */
  private int fileId;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_department_detail);
    ButterKnife.bind(this);
    initViews();
  }

  private void initViews() {
    // These extra keys have to match the ones written by start().
    departId = getIntent().getIntExtra("depart_id", 0);
    setTitleMiddleText(getIntent().getStringExtra("depart_name"));
    setTitleLeftIcon(R.drawable.base_title_back);
    recyclerDuty.setLayoutManager(new LinearLayoutManager(this));
    recyclerDuty.setNestedScrollingEnabled(false);
    adapter=new RichAdapter(this);
    recyclerDuty.setAdapter(adapter);
    showContentState();
    requestDetail(departId);
  }

  private void requestDetail(int depart_id) {
    Map params=new HashMap();
    params.put("id",""+depart_id);
    // The id is sent as a string form parameter. The request gets this activity, so it can hand
    // the parsed result back.
    new DepartDetailRequest(this, Request.Method.POST, ApiEndpoints.politicsDepartIndexUrl, "", params).execute();
  }

  /**
   * If detail is null, nothing changes and the views keep whatever they already show.
   */
  final void showDetail(DepartDetail detail) {
    if(detail==null){
      return;
    }
    tvProcessed.setText(String.valueOf(detail.statistics.handled));
    tvWaitProcess.setText(String.valueOf(detail.statistics.wait));
    tvAverage.setText(detail.statistics.avg);
    scoreNum.setText(detail.statistics.sum+"人评分");
    // While minProgress still has its default of 0, the bars are not drawn here. A global layout
    // listener on progressbar5 gets the detail instead. Only once minProgress is non-zero are the
    // five bars set straight away.
    if(minProgress==0){
      progressbar5.getViewTreeObserver().addOnGlobalLayoutListener(new DepartDetailLayoutListener(this, detail));
    }else {
      setScoreBar(tv5Num, progressbar5, detail.statistics.five, detail.statistics.five_per, 5);
      setScoreBar(tv4Num, progressbar4, detail.statistics.four, detail.statistics.four_per, 4);
      setScoreBar(tv3Num, progressbar3, detail.statistics.three, detail.statistics.three_per, 3);
      setScoreBar(tv2Num, progressbar2, detail.statistics.two, detail.statistics.two_per, 2);
      setScoreBar(tv1Num, progressbar1, detail.statistics.one, detail.statistics.one_per, 1);
    }
    // Only the first file in the list is shown, and its id is kept for the notice click. With no
    // files, the whole file section is hidden.
    if(detail.files!=null&&!detail.files.isEmpty()) {
      DepartDetail.Files departFile = detail.files.get(0);
      politicsNotice.setText(departFile.title);
      tvTime.setText(departFile.create_time);
      fileId=departFile.id;
    }else {
      departmentFileView.setVisibility(View.GONE);
    }
    governmentName.setText(detail.depart.name);
    departmentName.setText(detail.depart.name);
    departmentPhone.setText(detail.depart.tel);
    departmentEmail.setText(detail.depart.email);
    departmentWebsite.setText(detail.depart.site);
    departmentAddress.setText(detail.depart.address);

    // The duty list is rendered by the same RichAdapter type that FileDetailActivity uses for file
    // content.
    adapter.setTypeList(detail.depart.charge);


  }
  //进度条最小值
  int minProgress;

  /**
   * Shows the voter count, then picks the bar length and colour. With minProgress 5: per 0 gives
   * length 5 with the neutral score_minbar drawable; per 3 is raised to 5 but keeps the score's
   * own colour; per 40 is drawn as 40. Raising small values keeps any non-zero share visible.
   */
  final void setScoreBar(TextView tvNum, ProgressBar progressBar, int num, int per, int score) {
    tvNum.setText(num + "人");
    if (per == 0) {
      progressBar.setProgress(minProgress);
      Drawable drawable = getResources().getDrawable(R.drawable.score_minbar);
      progressBar.setProgressDrawable(drawable);
    } else if (per < minProgress) {
      progressBar.setProgress(minProgress);
      setScoreDrawable(progressBar, score);
    } else {

      progressBar.setProgress(per);
      setScoreDrawable(progressBar, score);
    }


  }

  /**
   * Maps scores 1 to 5 to their own drawables. Any other score leaves the bar's current drawable
   * in place.
   */
  private void setScoreDrawable(ProgressBar progressBar, int score) {
    switch (score) {
      case 1:
        Drawable drawable = getResources().getDrawable(R.drawable.score1);
        progressBar.setProgressDrawable(drawable);
        break;
      case 2:
        Drawable drawable2 = getResources().getDrawable(R.drawable.score2);
        progressBar.setProgressDrawable(drawable2);
        break;
      case 3:
        Drawable drawable3 = getResources().getDrawable(R.drawable.score3);
        progressBar.setProgressDrawable(drawable3);
        break;
      case 4:
        Drawable drawable4 = getResources().getDrawable(R.drawable.score4);
        progressBar.setProgressDrawable(drawable4);
        break;
      case 5:
        Drawable drawable5 = getResources().getDrawable(R.drawable.score5);
        progressBar.setProgressDrawable(drawable5);
        break;


    }

  }

  @OnClick({R.id.department_phone, R.id.department_file_text, R.id.politics_notice, R.id.login_view,
      R.id.tv_wait_process, R.id.tv_wait_process_alt, R.id.tv_processed, R.id.tv_processed_alt})
  public void onClick(View view) {
    // Dials only when the phone field has text, so an empty number never opens the dialer.
    if(view.getId() == R.id.department_phone) {
      if(departmentPhone.getText()!=null&&!TextUtils.isEmpty(departmentPhone.getText())) {
        dialPhone(departmentPhone.getText().toString());
      }
    } else if(view.getId()==R.id.department_file_text){
      DepartFileListActivity.start(DepartmentDetailActivity.this,departId);
    }else if(view.getId() == R.id.politics_notice) {
      // Uses fileId from the last showDetail, which is still 0 if no file has loaded yet.
      FileDetailActivity.start(this,fileId);
    } else if(view.getId() == R.id.tv_wait_process || view.getId() == R.id.tv_wait_process_alt) {
      // Each count has a main view and an "_alt" view that both lead to the same list. Waiting
      // questions pass 1 and processed questions pass 2.
      PoliticsDepartActivity.start(DepartmentDetailActivity.this, departId, 1);
    } else if(view.getId() == R.id.tv_processed || view.getId() == R.id.tv_processed_alt) {
      PoliticsDepartActivity.start(DepartmentDetailActivity.this, departId, 2);
    } else if(view.getId() == R.id.login_view) {
      // The first-question screen opens only for a logged-in user. Anyone else is sent to login
      // first, and this screen is not reopened afterwards.
      if(LoginManager.getInstance(DepartmentDetailActivity.this).isLoggedIn()) {
        PoliticsFirstActivity.start(DepartmentDetailActivity.this, departId);
      } else {
        LoginActivity.start(DepartmentDetailActivity.this);
      }
    }
  }

  public void dialPhone(String phoneNum) {
    // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call, so
    // no call permission is needed.
    Intent intent=new Intent(Intent.ACTION_DIAL);
    Uri data=Uri.parse("tel:"+phoneNum);
    intent.setData(data);
    startActivity(intent);
  }

  public static void start(Context context, int id, String title) {
    Intent intent = new Intent(context, DepartmentDetailActivity.class);
    intent.putExtra("depart_id", id);
    intent.putExtra("depart_name", title);
    context.startActivity(intent);
  }

}
