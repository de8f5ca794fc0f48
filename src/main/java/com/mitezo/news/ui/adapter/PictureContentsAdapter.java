/*
 * Lists big-image cards with an optional delete mode. getCardView reuses or builds a
 * CardBigImageHolder, restyles it, applies the current mode, and fills the title, image and count.
 * A delete tap shows a message and asks CardActionManager to delete the card by id. removeCard
 * drops a card from the list by id.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.BigImageCard;
import com.mitezo.news.manager.CardActionManager;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PictureContentsAdapter extends BaseCardListAdapter<BaseCard>
{
	boolean deleteMode = false;
	LayoutInflater inflater;

	public PictureContentsAdapter(Context context)
	{
		super(context);
		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getCardView(int position, View convertView, ViewGroup parent)
	{
		PictureContentsAdapter$CardBigImageHolder holder = null;
		if (convertView != null && convertView.getTag() instanceof PictureContentsAdapter$CardBigImageHolder)
		{
			holder = (PictureContentsAdapter$CardBigImageHolder) convertView.getTag();
		} else
		{
			convertView = inflater.inflate(2130903164, parent, false);
			holder = new PictureContentsAdapter$CardBigImageHolder(this, convertView);
			convertView.setTag(holder);
		}

		// The last row has no divider: with 5 items, position 4 hides it and positions 0 to 3 show
		// it.
		if (position == items.size() - 1)
		{
			holder.divider.setVisibility(View.GONE);
		} else
		{
			holder.divider.setVisibility(View.VISIBLE);
		}
		holder.itemView.setBackgroundDrawable(context.getResources().getDrawable(2131427452));
		holder.content.setBackgroundDrawable(context.getResources().getDrawable(2131427452));
		holder.title.setTextColor(context.getResources().getColor(2131427371));
		holder.divider.setBackgroundDrawable(context.getResources().getDrawable(2131427369));
		holder.imgDivider.setBackgroundDrawable(context.getResources().getDrawable(2131427445));
		holder.num.setBackgroundDrawable(context.getResources().getDrawable(2130837781));
		holder.num.setTextColor(context.getResources().getColor(2131427428));
		Drawable drawable = context.getResources().getDrawable(2130837573);
		// setCompoundDrawables draws with the drawable's current bounds, so they are set to its
		// intrinsic size first.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		// 设置图标
		holder.num.setCompoundDrawables(drawable, null, null, null);

		// Applied on every bind so a recycled row matches the current mode.
		holder.applyDeleteMode();
		// Every item must be a BigImageCard, or this cast throws.
		BigImageCard card = (BigImageCard) items.get(position);
		holder.title.setText(card.getTitle());
		ImageLoader.load(context, card.getThumb(), holder.cardImage);
		// Outside delete mode any earlier listener stays, but the delete view is GONE and gets no
		// taps.
		if (deleteMode)
		{
			holder.deleteImageView.setOnClickListener(v -> onDeleteClick(card, v));
		}
		long num = card.getNum();
		if (num > 0)
		{
			holder.num.setVisibility(View.VISIBLE);
			holder.num.setText(num + "");
		} else
		{
			// INVISIBLE, not GONE, keeps the space of the count; a count of 3 is shown as "3".
			holder.num.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}

	@Override
	protected List createItems()
	{
		return new ArrayList<BaseCard>();
	}

	/**
	 * The context must be a BaseActivity for this cast to succeed.
	 */
	final void onDeleteClick(BigImageCard card, View v)
	{
		((BaseActivity) context).showMessage(2131034168, false);
		CardActionManager.getInstance().deleteCard(context, card.getId());
	}

	public void setDeleteMode(boolean deleteMode)
	{
		// Rows are refreshed only when the mode actually changes.
		if (deleteMode != this.deleteMode)
		{
			this.deleteMode = deleteMode;
			notifyDataSetChanged();
		}
	}

	public void removeCard(long cardId)
	{
		if (items != null)
		{
			for (BaseCard card : items)
			{
				if (card.getId() == cardId)
				{
					items.remove(card);
					notifyDataSetChanged();
					// Stopping right after the remove is required, since continuing the for-each
					// over the changed list throws ConcurrentModificationException; only the first
					// card with the id is removed.
					break;
				}
			}
		}
	}

	@Override
	protected void applyBackground()
	{
		titleBar.setBackgroundDrawable(context.getResources().getDrawable(2131427369));
	}
}
