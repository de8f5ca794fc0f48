/*
 * Pages through politics hall items; each page shows a hall's title, department and creation time
 * and opens that hall's detail screen on tap. With two or more halls it reports two extra pages
 * and maps positions so the first page repeats the last hall and the last page repeats the first.
 * getCount caches the hall count in a field that toRealPosition reads, so the count must be
 * requested before pages are instantiated, as the pager's normal flow does.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.politics.PoliticsHall;

import java.util.ArrayList;
import java.util.List;

public class HallPagerAdapter extends PagerAdapter {
    Context           context;
    List<PoliticsHall> halls = new ArrayList<>();
    /**
     * Last size computed by getCount; toRealPosition relies on this value rather than re-reading
     * the list.
     */
    private int count;

    public HallPagerAdapter(Context context) {
        this.context = context;
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page object is the inflated view itself, so removing it from the container is all
        // the cleanup needed.
        container.removeView((View) object);
    }

    public int getCount() {
        count = halls.size();
        if (count == 1) {
            return 1;
        } else if (count > 1) {
            // Three halls give 5 pages: one wrapped copy at each end around the 3 real ones.
            return count + 2;
        } else {
            return 0;
        }
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public Object instantiateItem(ViewGroup container, int position) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_hall_politics, container, false);
        TextView titleView = (TextView) convertView.findViewById(R.id.hall_title);
        TextView departView = (TextView) convertView.findViewById(R.id.depart);
        TextView timeView = (TextView) convertView.findViewById(R.id.time);
        // Pager positions are translated before indexing, since with several halls they run one
        // past the list's indices at each end.
        int realPosition = toRealPosition(position);
        PoliticsHall hall = halls.get(realPosition);
        titleView.setText(hall.title);
        departView.setText(hall.depart_name);
        timeView.setText(hall.create_time);
        // The listener captures this hall, so a wrapped edge page opens the same detail as the
        // real page it copies.
        convertView.setOnClickListener(new PoliticsHallClickListener(this, hall));
        container.addView(convertView);
        return convertView;
    }

    public void setHalls(List<PoliticsHall> list) {
        halls.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) halls.addAll(list);
        notifyDataSetChanged();
    }

    public int getHallCount() {
        return halls.size();
    }

    // Maps a looping pager position (with one extra page at each end) to the list index
    private int toRealPosition(int position) {

        if (getHallCount() > 1) {
            if (position == 0) {
                // With 3 halls, position 0 maps to index 2, positions 1 to 3 map to indices 0 to
                // 2, and position 4 maps to index 0.
                return count - 1;
            } else if (position > count) {
                return 0;
            } else {
                return position - 1;
            }
        }
        // A single hall (or none) has no wrapped pages, so the position already is the index.
        return position;
    }
}
