/*
 * Shows search results as text cards. getCardView reuses or builds a CardTextHolder and resets its
 * layout, then bindCard fills colours, title, description and publish time from the BaseCard at
 * that position. The title is passed through TextHighlighter whenever a keyword is set.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.data.model.card.BigImageCard;
import com.mitezo.news.data.model.card.BigVideoCard;
import com.mitezo.news.data.model.card.ImagesCard;
import com.mitezo.news.data.model.card.NormalLifeCard;
import com.mitezo.news.data.model.card.SingleImageCard;
import com.mitezo.news.data.model.card.SpecialTopCard;
import com.mitezo.news.data.model.card.TextCard;
import com.mitezo.news.data.model.card.VideoCard;
import com.mitezo.news.util.DensityUtil;
import com.mitezo.news.util.TextHighlighter;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchAdapter extends BaseCardListAdapter<BaseCard> {

	/**
	 * Null or empty turns highlighting off; the new keyword applies only to rows bound later,
	 * since this does not refresh the list.
	 */
	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	LayoutInflater inflater;
	private String keyword;

	public NewsSearchAdapter(Context context) {
		super(context);
		inflater = LayoutInflater.from(context);

	}

	@Override
	public View getCardView(int position, View convertView, ViewGroup parent) {

		Object oldTag = null;
		if (convertView != null)
			oldTag = convertView.getTag();
		NewsSearchAdapter$CardBaseHolder holder = null;
		BaseCard card = items.get(position);

		// Any other tag, including null or another holder type, gets a fresh row, so the cast in
		// the bindCard call always succeeds.
		if (oldTag instanceof NewsSearchAdapter$CardTextHolder) {
			holder = (NewsSearchAdapter$CardTextHolder) oldTag;

		} else {
			convertView = LayoutInflater.from(context).inflate(2130903164, parent, false);
			holder = new NewsSearchAdapter$CardTextHolder(this, convertView);
		}
		// Reset before binding, so a recycled card loses the delete view and margins it had
		// before.
		holder.resetLayout();
		bindCard((NewsSearchAdapter$CardTextHolder) holder, card);

		convertView.setTag(holder);
		return convertView;
	}

	@Override
	protected List createItems() {
		return new ArrayList<>();
	}

	private void bindCard(final NewsSearchAdapter$CardTextHolder holder, BaseCard card) {
		// Colours and drawables are set on every bind because a recycled row keeps whatever it was
		// given last.
		holder.root.setBackgroundDrawable(context.getResources().getDrawable(2131427527));

		holder.title.setTextColor(context.getResources().getColor(2131427371));
		holder.desc.setTextColor(context.getResources().getColor(2131427365));
		holder.divider.setBackgroundDrawable(
				context.getResources().getDrawable(2131427445));
		holder.title.setTextColor(context.getResources().getColor(2131427371));

		holder.title.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				ViewTreeObserver vto = holder.title.getViewTreeObserver();
				// Removing itself on the first call makes it run once per bind; returning true
				// lets that frame draw.
				vto.removeOnPreDrawListener(this);
				int lineCount = holder.title.getLineCount();
				// The line count is known only after layout: a one-line title gets 10dp of top
				// padding, a longer one 7dp.
				if (lineCount == 1) {
					holder.title.setPadding(0, DensityUtil.dp(10), 0, 0);
				} else {
					holder.title.setPadding(0, DensityUtil.dp(7), 0, 0);
				}
				return true;
			}
		});
		if (!TextUtils.isEmpty(keyword)) {
			holder.title.setText(TextHighlighter.highlight(card.getTitle(), keyword, 0xFFE84031));
		} else {
			holder.title.setText(card.getTitle());
		}
		if (!TextUtils.isEmpty(card.getDesc())) {
			holder.desc.setVisibility(View.VISIBLE);
			holder.desc.setText(card.getDesc());
		} else {
			holder.desc.setVisibility(View.GONE);
		}

		String time = null;
		// Each listed card type is tested in turn and the first match supplies the time; any other
		// BaseCard leaves it null, which hides the time view.
		if (card instanceof TextCard) {
			time = ((TextCard) card).getPubTime();
		} else if (card instanceof SingleImageCard) {
			time = ((SingleImageCard) card).getPubTime();
		} else if (card instanceof ImagesCard) {
			time = ((ImagesCard) card).getPubTime();
		} else if (card instanceof BigImageCard) {
			time = ((BigImageCard) card).getPubTime();
		} else if (card instanceof BigVideoCard) {
			time = ((BigVideoCard) card).getPubTime();
		} else if (card instanceof VideoCard) {
			time = ((VideoCard) card).getPubTime();
		} else if (card instanceof NormalLifeCard) {
			time = ((NormalLifeCard) card).getPubTime();
		} else if (card instanceof SpecialTopCard) {
			time = ((SpecialTopCard) card).getPubTime();
		}

		if (!TextUtils.isEmpty(time)) {
			holder.time.setVisibility(View.VISIBLE);
			// Only null or empty hides the view; "  10:30 " is shown as "10:30".
			holder.time.setText(time.trim());
		} else {
			holder.time.setVisibility(View.GONE);
		}
	}

}
