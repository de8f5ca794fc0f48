package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mitezo.news.R;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.politics.fragment.PoliticsChildFragment;

/**
 * 部门的问政列表：待处理（status 1）或已处理（status 2）
 */
public class PoliticsDepartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_politics_depart);

        int departId = getIntent().getIntExtra("depart_id", 0);
        int status = getIntent().getIntExtra("status", 0);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText(status == 1 ? "待处理" : "已处理");
        setDividerHeight(R.dimen.one_dp);

        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, PoliticsChildFragment.newInstance(status, departId, false, false))
                .commit();
    }

    public static void start(Context context, int departId, int status) {
        Intent intent = new Intent(context, PoliticsDepartActivity.class);
        intent.putExtra("depart_id", departId);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }
}
