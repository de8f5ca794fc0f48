/*
 * Shows a list of big video cards. Each row is an outer item layout with a content layout inflated
 * into its card_content_frame, and in edit mode that content slides right to reveal a delete
 * button. getItemView reuses or creates a CardBigVideoHolder, applies the edit-mode layout, resets
 * colors and icons, then fills title, thumbnail, duration and view count from the card.
 * setEditMode flips the shared editMode flag and redraws. Deleting is sent through
 * CardActionManager, and removeCardById drops the card from the list when it is called.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.BigVideoCard;
import com.mitezo.news.manager.CardActionManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BaseActivity;
import com.mitezo.news.util.DensityUtil;

/**
 *Video contents adapter
 *
 */
public class VideoContentsAdapter extends DividerListAdapter<BaseCard> {
    /**
     * Every holder reads this in updateDeleteLayout, so a change only shows on the next
     * getItemView pass; setEditMode triggers that pass.
     */
    boolean editMode = false;
    /**
     * Field initializers run after the superclass constructor returns, so this reads the inherited
     * context once it has been passed up.
     */
    LayoutInflater inflater = LayoutInflater.from(context);

    public VideoContentsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        CardBigVideoHolder holder = null;
        // A recycled view is reused only when its tag is this holder type; any other view is
        // ignored and a fresh row is inflated.
        if (null != convertView && convertView.getTag() instanceof CardBigVideoHolder) {
            holder = (CardBigVideoHolder)convertView.getTag();
        } else{
            convertView = inflater.inflate(2130903164, parent, false);
            holder = new CardBigVideoHolder(this , convertView);
            convertView.setTag(holder);
        }
        // This runs on every bind because a recycled row may still carry the margins and button
        // visibility of the other mode.
        holder.updateDeleteLayout();
        // Hides the divider under the last row only: with 5 items, position 4 gets GONE and
        // positions 0 to 3 get VISIBLE.
        if(position == items.size() - 1){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(2131427452));
        holder.contentView.setBackgroundDrawable(context.getResources().getDrawable(2131427452));
        holder.title.setTextColor(context.getResources().getColor(2131427371));
        holder.comments.setTextColor(context.getResources().getColor(2131427365));
        Drawable drawable = context.getResources().getDrawable(2130838006);
        // setCompoundDrawables draws nothing useful without bounds, so each icon is first sized to
        // its intrinsic width and height.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());
        holder.comments.setCompoundDrawables(drawable,null,null,null);
        holder.duration.setTextColor(context.getResources().getColor(2131427365));
        Drawable drawable1 = context.getResources().getDrawable(2130838009);
        drawable1.setBounds(0,0,drawable1.getIntrinsicWidth(),drawable1.getIntrinsicHeight());
        holder.duration.setCompoundDrawables(drawable1,null,null,null);
        holder.divider.setBackgroundDrawable(context.getResources().getDrawable(2131427369));
        holder.videoDivider.setBackgroundDrawable(context.getResources().getDrawable(2131427445));
        holder.playImage.setImageDrawable(context.getResources().getDrawable(2130837850));
        // Every item must be a BigVideoCard; any other BaseCard subtype fails this cast with
        // ClassCastException.
        BigVideoCard card = (BigVideoCard)items.get(position);
        // The listener is attached only in edit mode; outside it, updateDeleteLayout has already
        // made the button GONE.
        if(editMode){
            holder.deleteImageView.setOnClickListener(v -> onDeleteClicked(card , v));
        }
        holder.title.setText(card.getTitle());
        ImageLoader.load(context , card.getThumb() , holder.cardImage);
        holder.duration.setText(card.getDuration());
        // The number beside the comments icon is the card's view count. Zero or below makes it
        // INVISIBLE so the row keeps its space, while 12 shows as "12".
        long comments = card.getViews();
        if (comments > 0){
            holder.comments.setVisibility(View.VISIBLE);
            holder.comments.setText(comments + "");
        }else {
            holder.comments.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    /**
     * Requires the adapter's context to be a BaseActivity. Shows loading and requests the delete
     * by card id; the card stays in items until removeCardById runs.
     */
    final void onDeleteClicked(BigVideoCard card , View view){
        ((BaseActivity)context).showLoading(2131034168 , false);
        CardActionManager.getInstance().deleteCard(context , card.getId());
    }

    @Override
    protected void applyDividerBackground() {
        divider.setBackgroundDrawable(context.getResources().getDrawable(2131427369));
    }

    /**
     * Redraws only on an actual change, which reruns getItemView and with it updateDeleteLayout
     * for the visible rows.
     */
    public void setEditMode(boolean editMode) {
        if(editMode != this.editMode){
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }
    static class CardBigVideoHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.divider)
        View divider;
        @Bind(R.id.cardImage)
        ImageView cardImage;
        @Bind(R.id.playImage)
        ImageView playImage;
        @Bind(R.id.duration)
        TextView duration;
        @Bind(R.id.comments)
        TextView comments;
        @Bind(R.id.videoDivider)
        View videoDivider;
        @Bind(R.id.deleteImageView)
        View deleteImageView;
        View itemView ;
        View contentView;
        final VideoContentsAdapter adapter;

        /**
         * Inflating with rl as parent but not attached gives contentView
         * RelativeLayout.LayoutParams, which updateDeleteLayout casts to. It is added to the frame
         * before ButterKnife binds, so ids inside it are found too.
         */
        CardBigVideoHolder(VideoContentsAdapter adapter , View convertView) {
            this.adapter = adapter;
            itemView = convertView;
            RelativeLayout rl = (RelativeLayout)itemView.findViewById(R.id.card_content_frame);
            RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
            frameParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            frameParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            contentView = adapter.inflater.inflate(2130903142,rl,false);
            rl.addView(contentView);
            ButterKnife.bind(this, convertView);
        }
        public void updateDeleteLayout(){
            RelativeLayout.LayoutParams frameParams =
                    (RelativeLayout.LayoutParams)contentView.getLayoutParams();
            if(adapter.editMode) {
                deleteImageView.setVisibility(View.VISIBLE);
                // The content gets +58dp on the left and -58dp on the right, so it shifts right by
                // 58dp without changing width, leaving room for the delete button.
                frameParams.setMargins(DensityUtil.dp2px(58.0F) , 0 , DensityUtil.dp2px(-58.0F), 0);
            }else {
                deleteImageView.setVisibility(View.GONE);
                frameParams.setMargins(0 , 0 , 0, 0);
            }
        }
    }

    /**
     * Removes only the first card with a matching id and returns at once, so the for-each loop
     * never continues over the changed list. A null list or an unknown id changes nothing.
     */
    public void removeCardById(long id) {
        if(null != items ){
            for (BaseCard baseCard : items){
                if(baseCard.getId() == id){
                    items.remove(baseCard);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
