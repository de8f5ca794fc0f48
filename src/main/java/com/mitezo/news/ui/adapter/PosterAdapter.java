/*
 * Binds recommended posters to a RecyclerView with one row type: the poster image, the author's
 * avatar and nickname, and a title shown with its tag view only when present. Clicks are wired
 * once per holder in its constructor. PosterClickListener reads the holder's position at tap time
 * and forwards it to the listener set through setOnPosterClickListener. setPosters replaces the
 * contents, and getPosters hands out the same internal list.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitezo.news.R;
import com.mitezo.news.data.model.group.PosterRecommend;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PosterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private List<PosterRecommend> posters = null;
    /**
     * Package-private so PosterClickListener can read it; while it is null, clicks are dropped.
     */
    OnPosterClickListener listener;

    private Context context;

    public PosterAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_poster, parent, false);
        return new PosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PosterViewHolder posterViewHolder = (PosterViewHolder) holder;

        // A null entry leaves the holder showing whatever it last bound, apart from the first-row
        // padding below.
        PosterRecommend posterRecommend = posters.get(position);
        if (posterRecommend != null) {
            ImageLoader.loadImage(context, posterRecommend.getImage(), posterViewHolder.image);
            // With no avatar address, the row falls back to the default poster avatar.
            if (!TextUtils.isEmpty(posterRecommend.getUser().image)) {
                ImageLoader.loadCircle(context, posterRecommend.getUser().image, posterViewHolder.avatar);
            } else {
                posterViewHolder.avatar.setImageResource(R.drawable.poster_default_avatar);
            }
            // Without a title, the tag view is hidden but the title text is not cleared.
            if (posterRecommend.title != null && !TextUtils.isEmpty(posterRecommend.title)) {
                posterViewHolder.tag.setVisibility(View.VISIBLE);
                posterViewHolder.title.setText(posterRecommend.title);
            } else {
                posterViewHolder.tag.setVisibility(View.GONE);
            }
            posterViewHolder.nickname.setText(posterRecommend.getUser().nickname);
        }

        // Only the first item gets 20dp start and 10dp end padding; other positions do not have
        // their padding set here.
        if (position == 0) {
            posterViewHolder.itemView.setPadding(DensityUtil.dpToPx(20.0F), 0, DensityUtil.dpToPx(10.0F), 0);
        }
    }

    @Override
    public int getItemCount() {
        return posters == null ? 0 : posters.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defers to the default, so every item has the same view type.
        return super.getItemViewType(position);
    }

    public void setPosters(List<PosterRecommend> postersParam) {
        // The same list, or null on a fresh adapter, returns at once; a null argument never clears
        // existing posters.
        if (posters == postersParam) {
            return;
        }

        if (posters == null) {
            posters = new ArrayList<>();
        }

        if (postersParam == null) {
            return;
        }

        if (posters.size() > 0) {
            posters.clear();
        }

        posters.addAll(postersParam);
        notifyDataSetChanged();
    }

    public List<PosterRecommend> getPosters() {
        // Returns the adapter's own list, not a copy; it is null until setPosters receives a list.
        return posters;
    }

    public void setOnPosterClickListener(OnPosterClickListener listenerParam) {
        this.listener = listenerParam;
    }

    public interface OnPosterClickListener {
        void onPosterClick(View v, int position);
    }

    public class PosterViewHolder extends RecyclerView.ViewHolder {

        LinearLayout container;

        ImageView image;

        ImageView avatar;

        TextView title;

        TextView nickname;

        View tag;

        public PosterViewHolder(View itemView) {
            super(itemView);
            container = (LinearLayout) itemView.findViewById(R.id.container);
            image = (ImageView) itemView.findViewById(R.id.image);
            avatar = (ImageView) itemView.findViewById(R.id.avatar);
            title = (TextView) itemView.findViewById(R.id.title);
            nickname = (TextView) itemView.findViewById(R.id.nickname);
            tag = itemView.findViewById(R.id.intro);

            // Bound once per holder; the position is read at tap time, so recycling needs no
            // rebinding.
            container.setOnClickListener(new PosterClickListener(this, PosterAdapter.this));
        }

    }
}
