package com.mitezo.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request;
import com.mitezo.news.R;
import com.mitezo.news.api.ApiEndpoints;
import com.mitezo.news.data.model.personal.Order;
import com.mitezo.news.ui.adapter.GenericListAdapter;
import com.mitezo.news.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单：各类订单及其数量，点开进入金币商城的订单页
 */
public class MyOrderActivity extends BaseActivity {

    ListView listView;

    OrderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_order);
        listView = (ListView) findViewById(R.id.list);

        setTitleLeftIcon(R.drawable.navigation_back_arrow_black);
        setTitleMiddleText("我的订单");
        setDividerHeight(R.dimen.one_dp);

        adapter = new OrderAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new MyOrderItemClickListener(this));
        loadOrders();
    }

    private void loadOrders() {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToastRes(R.string.errstr_no_net);
            showErrorState();
            return;
        }
        showLoadingState();
        Map<String, String> params = new HashMap<>();
        new MyOrderRequest(this, Request.Method.POST, ApiEndpoints.userMyOrderUrl, "data", params).execute();
    }

    @Override
    public void onRetryClick() {
        loadOrders();
    }

    @Override
    public void onEmptyClick() {
        loadOrders();
    }

    /**
     * 订单分类的adapter
     */
    class OrderAdapter extends GenericListAdapter<Order> {

        OrderAdapter(Context context) {
            super(context);
        }

        @Override
        protected List<Order> createItems() {
            return new ArrayList<>();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_my_order, parent, false);
            }
            Order order = items.get(position);
            ((TextView) convertView.findViewById(R.id.order_name)).setText(order.name);
            ((TextView) convertView.findViewById(R.id.order_count)).setText(String.valueOf(order.count));
            return convertView;
        }
    }
}
