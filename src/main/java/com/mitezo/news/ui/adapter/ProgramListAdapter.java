/*
 * Shows a day-by-day program schedule in a RecyclerView: position 0 is an empty header row and
 * each later position is a day row holding a grid of that day's programs. setData copies the
 * caller's list into the adapter's own list, and binding maps row p to day p-1. Each day holder
 * owns one ProgramGridAdapter, reused whenever the holder is recycled, whose setPrograms copies
 * the day's programs and refreshes the grid.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.live.Program;
import com.mitezo.news.data.model.live.ProgramData;
import com.mitezo.news.ui.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Shared by the day rows and the grid cells.
     */
    private LayoutInflater inflater;
    /**
     * Stays null until setData receives a non-null list, so the count is 0 and even the header row
     * is not shown before that.
     */
    private List<ProgramData> days = null;
    private Context context;

    public ProgramListAdapter(Context context){
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // one extra row for the header at position 0
        if(days != null){
            return days.size() + 1;
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof DayViewHolder){
            DayViewHolder viewHolder = (DayViewHolder)holder;
            // Only rows 1 and 2 get a day label here; rows 3 and up show an empty label.
            if(position == 1){
                viewHolder.dayLabel.setText("今天");
            }else if(position == 2){
                viewHolder.dayLabel.setText("明天");
            }else{
                viewHolder.dayLabel.setText("");
            }
            // Row p reads day p-1; with three days the count is 4 and rows 1 to 3 read days 0 to
            // 2. A null day returns early and leaves the date and grid from whatever this recycled
            // holder showed before.
            ProgramData data = days.get(position-1);
            if(data == null){
                return ;
            }

            viewHolder.dateText.setText(data.date);
            // The grid's adapter is set on every bind; it is the holder's own adapter, so
            // setPrograms below then replaces the content the grid shows.
            viewHolder.gridView.setAdapter(viewHolder.gridAdapter);

            viewHolder.gridAdapter.setPrograms(data.program);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 (day row) and type 1 (header) come from getItemViewType; any other type returns
        // null.
        if(viewType == 2){
            View view = inflater.inflate(R.layout.item_day_row, parent, false);
            return new DayViewHolder(view);
        }else if(viewType == 1){
            View view = inflater.inflate(R.layout.item_day_space,parent,false);
            return new HeaderViewHolder(view);
        }
        return null;
    }

    public void setData(List<ProgramData> data) {
        // Same reference means nothing to copy; this also makes a first call with null a no-op,
        // leaving days null.
        if(days == data){
            return ;
        }

        if(days == null){
            days = new ArrayList<>();
        }

        // A null list keeps the current days rather than clearing them.
        if(data == null){
            return ;
        }

        if(days.size() > 0){
            days.clear();
        }
        // The rows read the adapter's own list, so later changes to the caller's list are not seen
        // until setData runs again.
        days.addAll(data);
        notifyDataSetChanged();
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder{

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    class DayViewHolder extends RecyclerView.ViewHolder{
        TextView dayLabel;
        TextView dateText;
        NoScrollGridView gridView;
        ProgramGridAdapter gridAdapter;

        public DayViewHolder(View itemView) {
            super(itemView);
            dayLabel = (TextView)itemView.findViewById(R.id.item_program_time);
            dateText = (TextView)itemView.findViewById(R.id.program_date);
            gridView = (NoScrollGridView)itemView.findViewById(R.id.program_grid_view);
            gridAdapter = new ProgramGridAdapter();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return 1;
        }else{
            return 2;
        }
    }

    class ProgramGridAdapter extends BaseAdapter{
        private List<Program> programs;

        public void setPrograms(List<Program> programs) {
            // Same reference or a null list keeps the current programs, so a day whose program
            // list is null shows the programs of the day this holder showed last.
            if(this.programs == programs){
                return ;
            }

            if(this.programs == null){
                this.programs = new ArrayList<>();
            }

            if(programs == null){
                return ;
            }

            if(this.programs.size() > 0){
                this.programs.clear();
            }

            this.programs.addAll(programs);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if(programs != null){
                return programs.size();
            }
            return 0;
        }

        @Override
        public Program getItem(int position) {
            // Positions at or past the end return null instead of throwing.
            if(position < programs.size()){
                return programs.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View rootView = convertView;
            ProgramItemHolder holder;
            // A recycled view is reused only if it carries a ProgramItemHolder tag; otherwise a
            // new row is inflated and tagged.
            if(convertView == null || !(convertView.getTag() instanceof ProgramItemHolder)){
                rootView = inflater.inflate(R.layout.item_program_row, parent, false);
                holder = new ProgramItemHolder(rootView);
                rootView.setTag(holder);
            }else{
                holder = (ProgramItemHolder)rootView.getTag();
            }

            Program program = programs.get(position);
            if(program.playing){
                holder.title.setTextColor(context.getResources().getColor(R.color.text_orange));
                holder.time.setTextColor(context.getResources().getColor(R.color.text_orange));
                holder.playingIcon.setVisibility(View.VISIBLE);
            }else{
                // Non-playing rows reset color and icon explicitly, since a recycled row may still
                // carry the playing style.
                holder.title.setTextColor(Color.parseColor("#333333"));
                holder.time.setTextColor(Color.parseColor("#333333"));
                holder.playingIcon.setVisibility(View.GONE);
            }
            holder.time.setText(program.show_time);
            holder.title.setText(program.title);
            return rootView;
        }

        /**
         * Caches the three views of a program row so getView looks them up once per inflated row.
         */
        class ProgramItemHolder{
            TextView time;
            TextView title;
            TextView playingIcon;
            public ProgramItemHolder(View rootView){
                time = (TextView)rootView.findViewById(R.id.item_program_time);
                title = (TextView)rootView.findViewById(R.id.item_program_title);
                playingIcon = (TextView)rootView.findViewById(R.id.program_play_icon);
            }
        }
    }
}
