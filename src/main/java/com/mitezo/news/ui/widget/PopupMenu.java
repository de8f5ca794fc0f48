package com.mitezo.news.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.mitezo.news.data.model.personal.InviteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Pop-up list of companies at the bottom of the screen, one row per company name. Picking a row
 * closes the list and hands the company to the select listener.
 */
public class PopupMenu {

    public interface OnItemSelectListener {
        void onItemSelect(InviteBean.CompanyItem item);
    }

    private final PopupWindow popupWindow;

    private PopupMenu(Context context, final List<InviteBean.CompanyItem> items, final OnItemSelectListener listener) {
        final List<String> names = new ArrayList<>();
        for (InviteBean.CompanyItem item : items) {
            names.add(item.name);
        }
        final ListView listView = new ListView(context);
        listView.setBackgroundColor(0xFFFFFFFF);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));

        popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside the list or the back key close it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            popupWindow.dismiss();
            if (listener != null) {
                listener.onItemSelect(items.get(position));
            }
        });
    }

    public void show(Activity activity) {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public static class PopupMenuBuilder {
        private final Context context;
        private final OnItemSelectListener listener;
        private List<InviteBean.CompanyItem> items = new ArrayList<>();

        public PopupMenuBuilder(Context context, OnItemSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * The list is copied, so later changes to it do not reach a built menu.
         */
        public PopupMenuBuilder setItems(List<InviteBean.CompanyItem> items) {
            this.items = new ArrayList<>(items);
            return this;
        }

        public PopupMenu build() {
            return new PopupMenu(context, items, listener);
        }
    }
}
