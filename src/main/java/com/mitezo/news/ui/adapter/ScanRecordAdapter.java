/*
 * Shows scan records as swipeable list rows from a list the adapter holds itself. setRecords
 * replaces that list and appendRecords extends it, and both call notifyDataSetChanged after a
 * change. The swipe library calls generateView to inflate a row and then fillValues to bind it.
 * Binding resets the row's views, shows the title and creation date, and sets click listeners for
 * the row content and for the swipe delete action.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.mitezo.news.R;
import com.mitezo.news.util.DateUtils;
import com.mitezo.news.data.model.ScanRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScanRecordAdapter extends BaseSwipeAdapter {
    OnScanItemListener itemListener;
    List<ScanRecord> records;
    Context context;
    public ScanRecordAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if(records == null || records.isEmpty()) {
            return 0;
        }
        return this.records.size();
    }

    public void setOnItemListener(OnScanItemListener listener) {
        itemListener = listener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so a row's id changes whenever records are inserted or removed
        // ahead of it.
        return position;
    }

    /**
     * clear all records and fill with records given
     */
    public void setRecords(List<ScanRecord> list) {
        // Passing the adapter's own list returns here, because otherwise the clear below would
        // empty the list before addAll copied from it.
        if(records == list) {
            return;
        }
        if(records == null) {
            records = new ArrayList<>();
        }
        // A null list leaves the current records as they are and skips the redraw.
        if(list == null) {
            return;
        }
        if (records.size() > 0) {
            records.clear();
        }
        // The items are copied into the adapter's own list rather than the adapter keeping the
        // caller's list.
        records.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public ScanRecord getItem(int position) {
        if(position > records.size()) {
            return null;
        }
        if(records == null || records.isEmpty()) {
            return null;
        }
        return records.get(position);
    }

    public void appendRecords(List<ScanRecord> list) {
        if(list == null) {
            return;
        }
        // Unlike setRecords, appending keeps existing rows: appending two lists of 10 to an empty
        // adapter gives 20 rows.
        if(records == null) {
            records = new ArrayList<>();
        }
        this.records.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every position gets the same layout id, so the row type checks in generateView and
        // fillValues always pass.
        return R.id.record_item_layout;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View v = null;
        int type = getSwipeLayoutResourceId(position);
        if(type == R.id.record_item_layout) {
            // The row is inflated without a parent, and the swipe layout is then found inside it
            // by the id from getSwipeLayoutResourceId.
            v = LayoutInflater.from(context).inflate(R.layout.single_record_item, null);
            SwipeLayout layout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
            View actionLayout = v.findViewById(R.id.swipe_action_layout);
            // The delete listener is set again in fillValues, so it holds the position of the
            // latest bind.
            actionLayout.setOnClickListener(new SwipeDeleteClickListener(this, layout, position));
        }
        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        ScanRecord record = records.get(position);
        int type = getSwipeLayoutResourceId(position);
        if(type == R.id.record_item_layout) {
            // A new holder is built on each bind, so every child view is looked up again.
            ViewHolder holder = new ViewHolder(convertView);
            bindRecord(holder, record);
            SwipeLayout layout = (SwipeLayout) convertView.findViewById(type);
            // Replacing the listener here keeps its position in step when a recycled row is shown
            // for another record.
            convertView.findViewById(R.id.swipe_action_layout).setOnClickListener(new SwipeDeleteClickListener(this, layout, position));
        }
    }

    private void bindRecord(ViewHolder holder, ScanRecord record) {
        // Every view is reset first because rows are reused: the action area and labels are
        // hidden, the status is blank and the date is shown.
        holder.actionLayout.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.VISIBLE);
        holder.statusView.setText("");
        holder.titleView.setText(record.title);
        holder.summaryView.setText("");
        holder.firstLabel.setVisibility(View.GONE);
        holder.secondLabel.setVisibility(View.GONE);
        holder.dateView.setVisibility(View.VISIBLE);
        // created is stored in seconds
        String dateStr = DateUtils.format(new Date(Long.valueOf(record.created)*1000), "yyyy-MM-dd");
        holder.dateView.setText(dateStr);

        // The content listener gets the record itself rather than a position.
        holder.contentView.setOnClickListener(new ScanRecordClickListener(this, record));

    }

    class ViewHolder {
        TextView firstLabel;
        TextView secondLabel;
        TextView titleView;
        TextView summaryView;
        TextView dateView;
        TextView statusView;
        View actionLayout;
        ImageView thumbView;
        ImageView iconView;
        View contentView;
        public ViewHolder(View parent) {
            firstLabel = (TextView) parent.findViewById(R.id.tags);
            secondLabel = (TextView) parent.findViewById(R.id.tags1);
            titleView = (TextView) parent.findViewById(R.id.title);
            summaryView = (TextView) parent.findViewById(R.id.summary);
            dateView = (TextView) parent.findViewById(R.id.date);
            statusView = (TextView) parent.findViewById(R.id.status);
            actionLayout = parent.findViewById(R.id.action_layout);
            thumbView = (ImageView) parent.findViewById(R.id.thumbnail);
            iconView = (ImageView) parent.findViewById(R.id.status_icon);
            contentView  = parent.findViewById(R.id.content_layout);
        }
    }


    /**
     * Set through setOnItemListener, this callback reports an action by name together with the row
     * position.
     */
    public interface OnScanItemListener {
        void onItemAction(String name, int position);
    }
}
