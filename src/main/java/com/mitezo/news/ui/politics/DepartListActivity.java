/*
 * Lists government departments in two panes: a ListView of classifications beside a GridView of
 * departments, each backed by an inner adapter. The choose extra passed through start sets the
 * title and tip text and decides where a department tap leads: PoliticsFirstActivity or
 * DepartmentDetailActivity. Loading checks the network first and shows the error state when it is
 * down; otherwise it posts to the department list endpoint through ClassifyRequest. Retry and
 * empty-state clicks repeat the same check. The activity registers itself on ActivityStack in
 * onCreate and removes itself in onDestroy.
 */
package com.mitezo.news.ui.politics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.politics.DepartResult;
import com.mitezo.news.data.model.politics.PoliticsDepart;
import com.mitezo.news.manager.ActivityStack;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DepartListActivity extends BaseActivity {
    ClassifyAdapter classifyAdapter;
    DepartGridAdapter departAdapter;
    /**
     * Read once in setupViews from the intent; false when the extra is absent.
     */
    private boolean choose;
    ListView listView;
    GridView gridView;
    TextView chooseTipView;

    private void setupViews() {
        this.choose = this.getIntent().getBooleanExtra("choose", false);
        this.setTitleLeftIcon(R.drawable.title_back_blue);
        if (this.choose) {
            this.setTitleMiddleText("我要问政");
            this.chooseTipView.setVisibility(View.VISIBLE);
        } else {
            this.setTitleMiddleText("政府部门");
            this.chooseTipView.setVisibility(View.GONE);
        }

        this.classifyAdapter = new ClassifyAdapter(this);
        this.departAdapter = new DepartGridAdapter(this);
        this.listView.setAdapter(this.classifyAdapter);
        this.gridView.setAdapter(this.departAdapter);
        this.listView.setOnItemClickListener(new DepartListItemClickListener(this));
        // The null check ignores a tap on a position for which the adapter returns no item.
        this.gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            PoliticsDepart depart = this.departAdapter.getItem(position);
            if (depart == null) {
                return;
            }

            if (choose) {
                PoliticsFirstActivity.start(this, depart.id);
            } else {
                DepartmentDetailActivity.start(this, depart.id, depart.name);
            }
        });
    }

    private void loadClassify() {
        HashMap<String, String> params = new HashMap<>();
        (new ClassifyRequest(this, Request.Method.POST, ApiEndpoints.politicsDepartListUrl, "classify", params)).execute();
    }

    private void loadDeparts() {
        // When offline, the error state lets onRetryClick start loading again. When online, the
        // content state is shown before the request goes out.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            this.showToastRes(R.string.network_connect_failed);
            this.showErrorState();
        } else {
            this.showContentState();
            this.loadClassify();
        }

    }

    @Override
    public void onRetryClick() {
        this.loadDeparts();
    }

    @Override
    public void onEmptyClick() {
        this.loadDeparts();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_depart_list);
        // Paired with the remove in onDestroy, so the stack does not keep this activity after it
        // is destroyed.
        ActivityStack.getInstance().push(this);
        // The views are looked up before setupViews, which sets adapters, listeners and visibility
        // on them.
        this.listView = (ListView) this.findViewById(R.id.list_view);
        this.gridView = (GridView) this.findViewById(R.id.grid_view);
        this.chooseTipView = (TextView) this.findViewById(R.id.tv_choose_tip);
        this.setupViews();
        this.loadDeparts();
    }

    @Override
    protected void onDestroy() {
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * With choose true, the screen opens with the question title and tip, and grid taps lead to
     * PoliticsFirstActivity.
     */
    public static void start(Context context, boolean choose) {
        Intent intent = new Intent(context, DepartListActivity.class);
        intent.putExtra("choose", choose);
        context.startActivity(intent);
    }

    /**
     * Grid adapter for departments; each cell shows the department icon through ImageLoader and
     * its name.
     */
    class DepartGridAdapter extends GenericListAdapter<PoliticsDepart> {
        public DepartGridAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<PoliticsDepart> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DepartGridViewHolder holder;
            // A recycled cell is reused only if it carries a holder tag; otherwise a new cell is
            // inflated and tagged. This way the child views are looked up once per cell.
            if (convertView != null && convertView.getTag() != null) {
                holder = (DepartGridViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.grid_item_department, parent, false);
                holder = new DepartGridViewHolder(convertView);
                convertView.setTag(holder);
            }

            PoliticsDepart depart = this.items.get(position);
            ImageLoader.loadImage(this.context, depart.icon, holder.icon);
            holder.nameView.setText(depart.name);
            return convertView;
        }

        class DepartGridViewHolder {
            ImageView icon;
            TextView nameView;

            public DepartGridViewHolder(View view) {
                this.icon = (ImageView) view.findViewById(R.id.img_view);
                this.nameView = (TextView) view.findViewById(R.id.depart_name);
            }
        }
    }

    class ClassifyAdapter extends GenericListAdapter<DepartResult> {
        /**
         * Index of the row drawn highlighted; it starts at 0, so the first classification is
         * highlighted before any tap.
         */
        protected int selectedPosition;

        public ClassifyAdapter(Context context) {
            super(context);
            this.selectedPosition = 0;
        }

        @Override
        protected List<DepartResult> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ClassifyAdapter.ClassifyViewHolder holder;
            if (convertView != null && convertView.getTag() != null) {
                holder = (ClassifyAdapter.ClassifyViewHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.list_item_classify, parent, false);
                holder = new ClassifyAdapter.ClassifyViewHolder(convertView);
                convertView.setTag(holder);
            }

            // Both branches set the background, bold text and indicator because rows are recycled;
            // setting only the highlight would leave it on reused rows. The selected row gets
            // opaque white (-1 is 0xFFFFFFFF) and the others light grey 245,245,245.
            if (position == this.selectedPosition) {
                holder.container.setBackgroundColor(-1);
                holder.nameView.getPaint().setFakeBoldText(true);
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.container.setBackgroundColor(Color.rgb(245, 245, 245));
                holder.nameView.getPaint().setFakeBoldText(false);
                holder.indicator.setVisibility(View.GONE);
            }

            holder.nameView.setText(this.items.get(position).name);
            return convertView;
        }

        /**
         * Caches the row's container, name and indicator views so getView does not search the row
         * again.
         */
        class ClassifyViewHolder {
            LinearLayout container;
            TextView nameView;
            View indicator;

            public ClassifyViewHolder(View view) {
                this.container = (LinearLayout) view.findViewById(R.id.root);
                this.nameView = (TextView) view.findViewById(R.id.tv_classify_name);
                this.indicator = view.findViewById(R.id.indicator);
            }
        }
    }
}
