/*
 * Backs a swipe-to-reveal list of saved news entries, each row with a trash button. The item list
 * starts null and is filled by setItems, which replaces its contents, or by addItems, which
 * appends; both refresh the list. Every position uses the same swipe layout, so generateView
 * inflates a row and fillValues binds it each time it is shown, using a ViewHolder and bindItem
 * for image, text and tag display. Trash taps go through SwipeDeleteListener to the DeleteListener
 * registered with setOnItemClickListener, which receives the item id and position.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.mitezo.news.R;
import com.mitezo.news.data.model.personal.Detial;
import com.mitezo.news.manager.glide.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SwipeNewsAdapter extends BaseSwipeAdapter {
    private Context context;
    /**
     * Null until setItems or addItems runs; SwipeDeleteListener reads it directly to look up the
     * id of the row being deleted.
     */
    List<Detial> items;
    /**
     * Only read in bindItem, and setEditMode does not refresh, so a change only shows on rows
     * bound afterwards.
     */
    private boolean editMode;
    /**
     * Called by SwipeDeleteListener without a null check, so it must be set before any trash
     * button can be tapped.
     */
    DeleteListener listener;


    public interface DeleteListener {
        void onDelete(String id, int position);//在删除按钮的onclick方法回调
    }

    public SwipeNewsAdapter(Context context) {
        this.context = context;
    }

    public List<Detial> getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows show before data arrives.
        return items != null && !items.isEmpty() ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only for a null or empty list; otherwise an out-of-range position throws
        // from List.get.
        return items != null && !items.isEmpty() ? items.get(position) : null;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setItems(List<Detial> items) {
        // The list returned by getItems is this same object; without this early return, clear()
        // would empty it before addAll copied it back, leaving no rows.
        if (this.items == items) {
            return;
        }
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // A null argument keeps the current rows and does not refresh.
        if (items == null) {
            return;
        }
        if (this.items.size() > 0) {
            this.items.clear();
        }
        // Entries are copied into the adapter's own ArrayList, so later additions or removals on
        // the caller's list are not seen here.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(DeleteListener listener) {
        this.listener = listener;
    }

    /**
     * Appends to the end, creating the list if needed; a null list is ignored and nothing is
     * refreshed.
     */
    public void addItems(List<Detial> list) {
        if (list != null) {
            if (items == null) {
                items = new ArrayList<>();
            }
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = null;
        switch (getSwipeLayoutResourceId(position)) {
            case R.id.swipe_layout:
                view = LayoutInflater.from(context).inflate(R.layout.item_my_collection, null);
                SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
                // The trash button gets the position from when the view was generated; fillValues
                // replaces it with the current position.
                view.findViewById(R.id.trash).setOnClickListener(new SwipeDeleteListener(this, swipeLayout, position));
                break;
        }
        return view;
    }

    /**
     * Gives the same count as getCount, also 0 for a null list.
     */
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void fillValues(int position, View view) {
        final Detial model = items.get(position);
        switch (getSwipeLayoutResourceId(position)) {
            case R.id.swipe_layout:
                // A new ViewHolder looks up the child views on every bind; it is not stored on the
                // row view.
                final ViewHolder holder = new ViewHolder(view);
                bindItem(holder, model);
                // Re-attached on every bind, so a row view generated for position 2 and later
                // reused for position 5 deletes item 5.
                view.findViewById(R.id.trash).setOnClickListener(new SwipeDeleteListener(this, (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position)), position));
                break;
        }
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Ignores the position: every row uses this one layout id, so the switches in generateView
        // and fillValues always take their only case.
        return R.id.swipe_layout;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when items before it are added or removed.
        return position;
    }

    /**********************
     * 以下为业务逻辑方法
     **********************/

    private void bindItem(final ViewHolder holder, final Detial model) {
        // A non-empty image list shows the first image and hides the description; with no images
        // the description text is shown instead.
        if (model.getImage() != null && model.getImage().size() > 0) {
            holder.imageContainer.setVisibility(View.VISIBLE);
            holder.descText.setVisibility(View.GONE);
            ImageLoader.loadImage(context, model.getImage().get(0), holder.image);
            // Type 4 entries also get the video icon over the image.
            if (model.getType() == 4) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.imageContainer.setVisibility(View.GONE);
            holder.descText.setVisibility(View.VISIBLE);
            holder.descText.setText(model.getDesc());
        }
        holder.title.setText(model.getTitle());
        holder.pubTime.setText(model.getPub_time());
        // With no tags, both tag views are hidden and the blank text is shown in their place.
        if (model.getTags() == null || model.getTags().size() == 0) {
            holder.tagOne.setVisibility(View.GONE);
            holder.tagTwo.setVisibility(View.GONE);
            holder.emptyText.setVisibility(View.VISIBLE);
            if (editMode) {
                holder.emptyText.setText("");
            } else {
                holder.emptyText.setText("");
            }
        } else {
            holder.tagOne.setVisibility(View.VISIBLE);
            holder.tagTwo.setVisibility(View.VISIBLE);
            holder.emptyText.setVisibility(View.GONE);
            // Only the first two tags are displayed, and a null entry hides its view; mutate()
            // gives the view its own background copy, so changing the stroke does not recolour
            // other rows sharing that drawable.
            if (model.getTags().size() > 1) {
                if (model.getTags().get(0) == null) {
                    holder.tagOne.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable)holder.tagTwo.getBackground().mutate()).setStroke(1, Color.parseColor(model.getTags().get(0).getBorder_color()));
                    holder.tagOne.setText(model.getTags().get(0).name);
                    // Color.parseColor throws for a colour string it cannot parse, so the tag
                    // colours must be valid.
                    holder.tagOne.setTextColor(Color.parseColor(model.getTags().get(0).getFont_color()));
                }
                if (model.getTags().get(1) == null) {
                    holder.tagTwo.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable)holder.tagTwo.getBackground().mutate()).setStroke(1, Color.parseColor(model.getTags().get(1).getBorder_color()));
                    holder.tagTwo.setText(model.getTags().get(1).name);
                    holder.tagTwo.setTextColor(Color.parseColor(model.getTags().get(1).getFont_color()));
                }
            } else {
                // With exactly one tag, the first view is hidden and that tag is shown in the
                // second view.
                holder.tagOne.setVisibility(View.GONE);
                if (model.getTags().get(0) == null) {
                    holder.tagTwo.setVisibility(View.GONE);
                } else {
                    ((GradientDrawable)holder.tagTwo.getBackground().mutate()).setStroke(1, Color.parseColor(model.getTags().get(0).getBorder_color()));
                    holder.tagTwo.setText(model.getTags().get(0).name);
                    holder.tagTwo.setTextColor(Color.parseColor(model.getTags().get(0).getFont_color()));
                }
            }
        }
    }

    /**********************
     * 以下为ViewHolder声明
     **********************/

    class ViewHolder {
        TextView tagOne, tagTwo, emptyText, title, descText, pubTime;
        View imageContainer;
        ImageView videoIcon, image;

        /**
         * Each lookup expects the item layout to contain that id; a missing id leaves the field
         * null, and bindItem would then throw.
         */
        public ViewHolder(View view) {
            tagOne = (TextView) view.findViewById(R.id.tag_one);
            tagTwo = (TextView) view.findViewById(R.id.tag_two);
            title = (TextView) view.findViewById(R.id.title);
            pubTime = (TextView) view.findViewById(R.id.pub_time);
            emptyText = (TextView) view.findViewById(R.id.blank_text);
            descText = (TextView) view.findViewById(R.id.desc);
            imageContainer = view.findViewById(R.id.image_container);
            videoIcon = (ImageView) view.findViewById(R.id.vidio_icon);
            image = (ImageView) view.findViewById(R.id.image);
        }
    }
}
