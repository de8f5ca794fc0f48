/*
 * Feeds a RecyclerView news list made of cards, up to two optional header rows and a load-more
 * footer that is always the last row. The first header is a focus-image banner and the second is
 * built from an Apply object. getItemCount, getItemViewType and onBindViewHolder share one layout
 * of positions: headers come first, card i sits at i plus the number of headers, and the footer
 * comes last. onCreateViewHolder turns a view type into an inner holder class, and
 * onBindViewHolder dispatches on that holder's class to a bind method that fills in text, images,
 * tags and click listeners from a BaseCard. Data comes in through setCards, appendCards,
 * setFocusImages and setApply, while loadMoreState picks the footer's text. Inner pager and grid
 * adapters drive the banner and the header's icon grid, word grid and vertically paging headlines.
 */
package com.mitezo.news.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitezo.news.R;
import com.mitezo.news.data.model.FocusImage;
import com.mitezo.news.data.model.Tag;
import com.mitezo.news.data.model.card.Apply;
import com.mitezo.news.data.model.card.BaseCard;
import com.mitezo.news.manager.CardNavigator;
import com.mitezo.news.manager.glide.ImageLoader;
import com.mitezo.news.ui.fragment.BaseFragment;
import com.mitezo.news.ui.ijkplayer.MyJzvdStd;
import com.mitezo.news.ui.widget.AutoScrollViewPager;
import com.mitezo.news.ui.widget.NoScrollGridView;
import com.mitezo.news.ui.widget.RoundPointersLineView;
import com.mitezo.news.ui.widget.VerticalViewPager;
import com.mitezo.news.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class NewsContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Used for inflating views and loading images, including from the nested holder and adapter
	 * classes.
	 */
	Context context;

	// 1 = loading more, 2 = no more data
	private int loadMoreState = 1;
	/**
	 * This field and focusCount are rewritten by BannerViewHolder.bindBanner each time a banner
	 * binds: the banner image count, and whether that count is above one.
	 */
	private boolean loopEnabled = false;
	private int focusCount;

	/**
	 * Stays null until setCards or setFocusImages runs. While it is null, getItemCount returns 0,
	 * so not even the footer appears.
	 */
	private List<BaseCard> cards = null;
	/**
	 * The banner row exists only when this list is non-null and non-empty.
	 */
	List<FocusImage> focusImages = null;

	private LayoutInflater inflater;

	/**
	 * A non-null value adds the header row built by bindSwiftHeader.
	 */
	Apply apply;

	/**
	 * A single instance is created here and re-fed with the current images on every banner bind.
	 */
	FocusImagePagerAdapter bannerAdapter;
	private LayoutInflater listInflater;
	BaseFragment fragment;

	public static interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	OnItemClickListener itemClickListener;

	public NewsContentAdapter(Context context, BaseFragment fragment) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		bannerAdapter = new FocusImagePagerAdapter(context);
		listInflater = LayoutInflater.from(NewsContentAdapter.this.context);
		this.fragment = fragment;
	}

	/**
	 * Counts the cards plus the footer plus one row per header. With 10 cards, focus images
	 * present and apply set, the count is 13: banner 0, header 1, cards 2–11, footer 12.
	 */
	@Override
	public int getItemCount() {
		if (cards == null) {
			return 0;
		} else if (focusImages != null && !focusImages.isEmpty() && apply != null) {
			return cards.size() + 3;
		} else if (focusImages != null && !focusImages.isEmpty() || apply != null) {
			return cards.size() + 2;
		} else {
			return cards.size() + 1;
		}
	}

	@Override
	public int getItemViewType(int position) {
		// The footer test comes first, so the last position is the footer in every layout. With no
		// cards and no headers, position 0 is the footer.
		if (position + 1 == getItemCount()) {
			// footer
			return -1;
		} else if (focusImages != null && !focusImages.isEmpty() && apply != null) {
			if (position == 0) {
				return -2;
			} else if (position == 1) {
				return -3;
			} else {
				return cards.get(position - 2).getCardType();
			}
		} else if (focusImages != null && !focusImages.isEmpty() || apply != null) {
			// Exactly one header is present here, and apply decides which one: the header when
			// apply is set, otherwise the banner.
			if (apply != null) {
				if (position == 0) {
					return -3;
				} else {
					return cards.get(position - 1).getCardType();
				}
			} else {
				if (position == 0) {
					return -2;
				} else {
					return cards.get(position - 1).getCardType();
				}
			}
		} else {
			return cards.get(position).getCardType();
		}
	}

	/**
	 * The card lookup repeats the offsets used by getItemViewType. Header and footer positions
	 * leave card null, and their branches below never read it. Example with both headers and 10
	 * cards: position 5 reads cards.get(3), and position 12 (10 + 2) is the footer.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		BaseCard card = null;
		if (focusImages != null && !focusImages.isEmpty() && apply != null) {
			if (position != 0 && position != 1 && position != cards.size() + 2) {
				card = cards.get(position - 2);
			}
		} else if (focusImages != null && !focusImages.isEmpty() || apply != null) {
			if (position != 0 && position != cards.size() + 1) {
				card = cards.get(position - 1);
			}
		} else {
			if (position != cards.size()) {
				card = cards.get(position);
			}
		}
		if (holder instanceof SingleImageViewHolder) {
			bindSingleImage((SingleImageViewHolder) holder, card);
		} else if (holder instanceof PlainCardViewHolder) {
			bindPlainCard((PlainCardViewHolder) holder, card);
		} else if (holder instanceof ThumbCardViewHolder) {
			bindThumbCard((ThumbCardViewHolder) holder, card);
		} else if (holder instanceof TextCardViewHolder) {
			bindTextCard((TextCardViewHolder) holder, card);
		} else if (holder instanceof VideoPlayerViewHolder) {
			bindVideoPlayer((VideoPlayerViewHolder) holder, card);
		} else if (holder instanceof ThreeImageViewHolder) {
			bindThreeImages((ThreeImageViewHolder) holder, card);
		} else if (holder instanceof MultiImageViewHolder) {
			bindMultiImage((MultiImageViewHolder) holder, card);
		} else if (holder instanceof VideoCardViewHolder) {
			bindVideoCard((VideoCardViewHolder) holder, card);
		} else if (holder instanceof BannerViewHolder) {
			// bind banner here
			BannerViewHolder bannerHolder = (BannerViewHolder) holder;
			// Because the banner adapter is shared, its listener and images are set again on every
			// bind before it is attached to this holder's pager.
			if (focusImages != null && !focusImages.isEmpty()) {
				bannerHolder.bannerPager.setVisibility(View.VISIBLE);
				bannerAdapter.setListener(new BannerClickListener(this));
				bannerAdapter.setImages(focusImages);
				// With one image, scrolling is switched off and the pager starts at index 0.
				if (focusImages != null && focusImages.size() == 1) {// 取消广告循环轮播
					bannerHolder.bannerPager.setIsScroll(false);
					bannerHolder.bannerPager.bindAdapter(bannerAdapter, 0);
				} else {// 启动广告循环轮播
					bannerHolder.bannerPager.setIsScroll(true);
					// With several images, the pager starts at a large index that is a multiple of
					// the image count. For example, 3 images start it at 30000.
					bannerHolder.bannerPager.bindAdapter(bannerAdapter, focusImages.size() * 10000);
				}
				bannerHolder.bindBanner(bannerHolder.bannerPager, bannerAdapter);
				bannerHolder.bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this, bannerHolder));
			} else {
				bannerHolder.bannerPager.setVisibility(View.GONE);
			}
		} else if (holder instanceof SwiftViewHolder) {
			bindSwiftHeader((SwiftViewHolder) holder);
		} else if (holder instanceof LoadMoreViewHolder) {
			LoadMoreViewHolder loadMoreHolder = (LoadMoreViewHolder) holder;
			// State 1 shows the loading text and state 2 hides the progress view and shows the
			// no-more text. Any other value leaves the footer as it was.
			if (loadMoreState == 1) {
				loadMoreHolder.loadText.setText("正在加载更多数据");
			} else if (loadMoreState == 2) {
				loadMoreHolder.progressView.setVisibility(View.GONE);
				loadMoreHolder.loadText.setText("没有更多数据了");
			}
		}
	}

	/**
	 * Maps view types to layouts and holders. Card types 6 and 7 become PlainCardViewHolder and 8
	 * becomes ThumbCardViewHolder; both use the thumb layout and differ only in whether the
	 * divider shows. Types 2 and 9 share the video player holder.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == 1) {
			View v = inflater.inflate(R.layout.view_single_image_card, parent, false);
			return new SingleImageViewHolder(v);
		} else if (viewType == 0) {
			View v = inflater.inflate(R.layout.view_text_card, parent, false);
			return new TextCardViewHolder(v);
		} else if (viewType == 2 || viewType == 9) {
			View v = inflater.inflate(R.layout.view_video_player_card, parent, false);
			return new VideoPlayerViewHolder(v);
		} else if (viewType == 3) {
			View v = inflater.inflate(R.layout.view_three_image_card, parent, false);
			return new ThreeImageViewHolder(v);
		} else if (viewType == -2) {
			View v = inflater.inflate(R.layout.view_focus_big_card, parent, false);
			return new BannerViewHolder(v);
		} else if (viewType == -3) {
			View v = inflater.inflate(R.layout.view_swift_header, parent, false);
			return new SwiftViewHolder(v);
		} else if (viewType == -1) {
			View v = inflater.inflate(R.layout.view_load_more, parent, false);
			return new LoadMoreViewHolder(v);
		} else if (viewType == 6 || viewType == 7) {
			View v = inflater.inflate(R.layout.view_thumb_card, parent, false);
			return new PlainCardViewHolder(v);
		} else if (viewType == 8) {
			View v = inflater.inflate(R.layout.view_thumb_card, parent, false);
			return new ThumbCardViewHolder(v);
		}

		// default text card
		View v = inflater.inflate(R.layout.view_text_card, parent, false);
		return new TextCardViewHolder(v);
	}

	/**
	 * Copies the given images into the adapter's own list and refreshes the view. Passing the list
	 * already held returns at once, as does passing null, which leaves an empty list in place
	 * without notifying.
	 */
	public void setFocusImages(List<FocusImage> images) {
		if (focusImages == images)
			return;
		if (focusImages == null) {
			focusImages = new ArrayList<>();
		}
		if (images == null)
			return;
		// Clearing before addAll makes this a replacement rather than an append.
		if (focusImages.size() > 0)
			focusImages.clear();
		focusImages.addAll(images);
		notifyDataSetChanged();
	}

	/**
	 * Works like setFocusImages for cards. Called with null while cards is still null, it leaves
	 * an empty list, so getItemCount moves from 0 to the footer-only count once the view next
	 * refreshes.
	 */
	public void setCards(List<BaseCard> dataList) {
		if (cards == dataList)
			return;
		if (cards == null) {
			cards = new ArrayList<>();
		}
		if (dataList == null)
			return;
		if (cards.size() > 0)
			cards.clear();
		cards.addAll(dataList);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the view; the header row appears or disappears only after the next data-set
	 * change.
	 */
	public void setApply(Apply swiftInfo) {
		this.apply = swiftInfo;
	}

	/**
	 * Appends to the list already held, so setCards must have run first to create it. A null or
	 * empty list changes nothing.
	 */
	public void appendCards(List<BaseCard> list) {
		if (list == null || list.size() <= 0)
			return;
		cards.addAll(list);
		notifyDataSetChanged();
	}

	/**
	 * Does not notify the view; the footer shows the new state on its next bind.
	 */
	public void setLoadMoreState(int state) {
		this.loadMoreState = state;
	}

	/**
	 * Returns the adapter's live list, not a copy.
	 */
	public List<BaseCard> getCards() {
		return cards;
	}

	public int getLoadMoreState() {
		return loadMoreState;
	}

	/**
	 * Counts cards only, without the header and footer rows that getItemCount includes.
	 */
	public int getCardCount() {
		return cards != null ? cards.size() : 0;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * Banner row holding an auto-scrolling pager, a dot indicator and a title.
	 */
	public class BannerViewHolder extends RecyclerView.ViewHolder {
		RelativeLayout container;
		AutoScrollViewPager bannerPager;

		RoundPointersLineView indicator;
		TextView titleView;

		public BannerViewHolder(View view) {
			super(view);
			container = (RelativeLayout) view.findViewById(R.id.container);

			// The cast requires the container's parent to be a LinearLayout. The height is screen
			// width × 38 / 75; for example, a width of 1080 gives 547.2, truncated to 547.
			LinearLayout.LayoutParams para = (LinearLayout.LayoutParams) container.getLayoutParams();
			int height = (int) (DensityUtil.getScreenWidth(view.getContext()) * 38 * 1.0F / 75.0F);
			para.height = height;
			container.setLayoutParams(para);

			bannerPager = (AutoScrollViewPager) view.findViewById(R.id.banner_pager);
			bannerPager.setScrollTime(2000);

			titleView = (TextView) view.findViewById(R.id.banner_title);
			indicator = (RoundPointersLineView) view.findViewById(R.id.banner_indicator);
		}

		/**
		 * Records the image count and loop flag in the adapter's shared fields. When there is at
		 * least one image, it sets the indicator to that many points with point 0 selected and
		 * shows the first image's title.
		 */
		void bindBanner(ViewPager banner, FocusImagePagerAdapter adapter) {
			focusCount = adapter.getImageCount();
			loopEnabled = focusCount > 1;

			if (adapter != null && focusCount > 0) {
				indicator.setPoints(focusCount, 0);
				FocusImage image = adapter.getItem(0);
				titleView.setText(image.title);
			}
		}
	}

	/**
	 * Fills a single-image card. An image path ending in "gif" turns on the gif flag, and a
	 * missing or empty path loads an empty string.
	 */
	private void bindSingleImage(SingleImageViewHolder singleImageViewHolder, BaseCard card) {
		singleImageViewHolder.titleView.setText(card.getTitle());
		if (card.getImage() != null && !card.getImage().isEmpty()) {
			if (card.getImage().endsWith("gif")) {
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, singleImageViewHolder.image, true);
			} else {
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, singleImageViewHolder.image, false);
			}
		} else {
			ImageLoader.loadRoundedCorners(context, "", 4, singleImageViewHolder.image, false);
		}
		// Type 4 swaps the source line for the duration and play icon; every other type shows the
		// source and hides both.
		if (card.getType() == 4) {
			singleImageViewHolder.sourceView.setVisibility(View.GONE);
			singleImageViewHolder.durationView.setVisibility(View.VISIBLE);
			singleImageViewHolder.playIcon.setVisibility(View.VISIBLE);
			singleImageViewHolder.durationView.setText(card.getDuration());
		} else {
			singleImageViewHolder.sourceView.setVisibility(View.VISIBLE);
			singleImageViewHolder.durationView.setVisibility(View.GONE);
			singleImageViewHolder.sourceView.setText(card.getSrc());
			singleImageViewHolder.playIcon.setVisibility(View.GONE);
		}
		// Without tags, the summary shows show_txt and all three tag views hide. With tags, the
		// summary hides; with more than two tags, the source line hides too, even for types that
		// had just shown it.
		if (card.getTags() == null || card.getTags().size() == 0) {
			singleImageViewHolder.tagView1.setVisibility(View.GONE);
			singleImageViewHolder.tagView2.setVisibility(View.GONE);
			singleImageViewHolder.tagView3.setVisibility(View.GONE);
			singleImageViewHolder.summaryView.setVisibility(View.VISIBLE);
			singleImageViewHolder.summaryView.setText(card.show_txt);
		} else {
			singleImageViewHolder.summaryView.setVisibility(View.GONE);
			if (card.getTags().size() > 2) {
				singleImageViewHolder.sourceView.setVisibility(View.GONE);
			}
			bindTags(singleImageViewHolder.tagView1, singleImageViewHolder.tagView2, singleImageViewHolder.tagView3, card.getTags());
		}
	}

	/**
	 * Fills a text card. The description is set only for types other than 2, and is shown only
	 * when it is non-empty.
	 */
	private void bindTextCard(TextCardViewHolder textCardViewHolder, BaseCard card) {
		textCardViewHolder.titleView.setText(card.getTitle());
		if (card.getType() != 2) {
			if (card.getDesc() != null && !TextUtils.isEmpty(card.getDesc())) {
				textCardViewHolder.descView.setVisibility(View.VISIBLE);
				textCardViewHolder.descView.setText(card.getDesc());
			} else {
				textCardViewHolder.descView.setVisibility(View.GONE);
			}
		}
		textCardViewHolder.sourceView.setText(card.getSrc());
		// The tag and summary rules match those in bindSingleImage.
		if (card.getTags() == null || card.getTags().size() == 0) {
			textCardViewHolder.tagView1.setVisibility(View.GONE);
			textCardViewHolder.tagView2.setVisibility(View.GONE);
			textCardViewHolder.tagView3.setVisibility(View.GONE);
			textCardViewHolder.summaryView.setVisibility(View.VISIBLE);
			textCardViewHolder.summaryView.setText(card.show_txt);
		} else {
			textCardViewHolder.summaryView.setVisibility(View.GONE);
			bindTags(textCardViewHolder.tagView1, textCardViewHolder.tagView2, textCardViewHolder.tagView3, card.getTags());
		}
	}

	/**
	 * Fills a plain card. The thumbnail hides when there is no image. Paths ending in ".gif" go
	 * through loadGif instead of the rounded-corner loader.
	 */
	private void bindPlainCard(PlainCardViewHolder plainCardViewHolder, BaseCard card) {
		plainCardViewHolder.titleView.setText(card.getTitle());
		if (!TextUtils.isEmpty(card.getImage())) {
			plainCardViewHolder.thumb.setVisibility(View.VISIBLE);
			if (card.getImage().endsWith(".gif"))
				ImageLoader.loadGif(context, card.getImage(), plainCardViewHolder.thumb);
			else
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, plainCardViewHolder.thumb, false);
		} else {
			plainCardViewHolder.thumb.setVisibility(View.GONE);
		}
		if (card.getTags() == null || card.getTags().size() == 0) {
			plainCardViewHolder.tagView1.setVisibility(View.GONE);
			plainCardViewHolder.tagView2.setVisibility(View.GONE);
			plainCardViewHolder.tagView3.setVisibility(View.GONE);
		} else {
			bindTags(plainCardViewHolder.tagView1, plainCardViewHolder.tagView2, plainCardViewHolder.tagView3, card.getTags());
		}
		// The item click listener is attached only when the card has a URL.
		if (!TextUtils.isEmpty(card.url)) {
			plainCardViewHolder.itemView.setOnClickListener(new CardClickListener(this, card));
		}
	}

	/**
	 * Fills a thumb card. Unlike the other binds, it has no summary text; tags alone fill the area
	 * below the title.
	 */
	private void bindThumbCard(ThumbCardViewHolder thumbViewHolder, BaseCard card) {
		thumbViewHolder.titleView.setText(card.getTitle());
		// A missing image loads an empty path, as in the other binds.
		if (card.getImage() != null && card.getImage().endsWith("gif")) {
			ImageLoader.loadRoundedCorners(context, card.getImage(), 4, thumbViewHolder.thumb, true);
		} else {
			ImageLoader.loadRoundedCorners(context, card.getImage() != null ? card.getImage() : "", 4, thumbViewHolder.thumb, false);
		}

		// The visible divider gets its own listener, separate from the item click attached below
		// when a URL is present.
		thumbViewHolder.divider.setOnClickListener(new CardButtonClickListener(this, card));
		if (card.getTags() == null || card.getTags().size() == 0) {
			thumbViewHolder.tagView1.setVisibility(View.GONE);
			thumbViewHolder.tagView2.setVisibility(View.GONE);
			thumbViewHolder.tagView3.setVisibility(View.GONE);
		} else {
			bindTags(thumbViewHolder.tagView1, thumbViewHolder.tagView2, thumbViewHolder.tagView3, card.getTags());
		}
		if (!TextUtils.isEmpty(card.url)) {
			thumbViewHolder.itemView.setOnClickListener(new CardItemClickListener(this, card));
		}
	}

	/**
	 * Fills a multi-image card. The image count with its suffix is set only when a cover path
	 * exists.
	 */
	private void bindMultiImage(MultiImageViewHolder multiImageViewHolder, BaseCard card) {
		multiImageViewHolder.titleView.setText(card.getTitle());
		if (card.getImage() != null && !card.getImage().isEmpty()) {
			multiImageViewHolder.imageCountView.setText(card.getImg_num() + "张");
			if (card.getImage().endsWith("gif")) {
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, multiImageViewHolder.thumb, true);
			} else {
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, multiImageViewHolder.thumb, false);
			}
		} else {
			ImageLoader.loadRoundedCorners(context, "", 4, multiImageViewHolder.thumb, false);
		}
		if (card.getTags() == null || card.getTags().size() == 0) {
			multiImageViewHolder.tagView1.setVisibility(View.GONE);
			multiImageViewHolder.tagView2.setVisibility(View.GONE);
			multiImageViewHolder.tagView3.setVisibility(View.GONE);
			multiImageViewHolder.summaryView.setVisibility(View.VISIBLE);
			multiImageViewHolder.summaryView.setText(card.show_txt);
		} else {
			multiImageViewHolder.summaryView.setVisibility(View.GONE);
			bindTags(multiImageViewHolder.tagView1, multiImageViewHolder.tagView2, multiImageViewHolder.tagView3, card.getTags());
		}
	}

	/**
	 * Fills a video card: title, duration, cover and tags, with the same gif and empty-path rules
	 * as the other binds.
	 */
	private void bindVideoCard(VideoCardViewHolder videoCardViewHolder, BaseCard card) {
		videoCardViewHolder.titleView.setText(card.getTitle());
		videoCardViewHolder.durationView.setText(card.getDuration());
		if (card.getImage() != null && !card.getImage().isEmpty()) {
			if (card.getImage().endsWith("gif")) {
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoCardViewHolder.thumb, true);
			} else {
				ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoCardViewHolder.thumb, false);
			}
		} else {
			ImageLoader.loadRoundedCorners(context, "", 4, videoCardViewHolder.thumb, false);
		}
		if (card.getTags() == null || card.getTags().size() == 0) {
			videoCardViewHolder.tagView1.setVisibility(View.GONE);
			videoCardViewHolder.tagView2.setVisibility(View.GONE);
			videoCardViewHolder.tagView3.setVisibility(View.GONE);
			videoCardViewHolder.summaryView.setVisibility(View.VISIBLE);
			videoCardViewHolder.summaryView.setText(card.show_txt);
		} else {
			videoCardViewHolder.summaryView.setVisibility(View.GONE);
			bindTags(videoCardViewHolder.tagView1, videoCardViewHolder.tagView2, videoCardViewHolder.tagView3, card.getTags());
		}

	}

	/**
	 * Fills the video player row, whose layout changes by card type: type 6 shows a cover and a
	 * status icon, types 4 and 19 show the inline player, and every other type shows only the
	 * cover. The title hides when it is null or empty.
	 */
	private void bindVideoPlayer(VideoPlayerViewHolder videoHolder, BaseCard card) {
		if (card.getTitle() != null && !"".equals(card.getTitle())) {
			videoHolder.titleView.setVisibility(View.VISIBLE);
			videoHolder.titleView.setText(card.getTitle());
		} else {
			videoHolder.titleView.setVisibility(View.GONE);
		}
		if (card.getType() == 6) {
			videoHolder.durationView.setVisibility(View.GONE);
			// For type 6, the source line shows the view count after a label instead of the source
			// text.
			videoHolder.sourceView.setText("参与人数：" + card.getViews());
			videoHolder.image3.setVisibility(View.GONE);
			videoHolder.image2.setVisibility(View.VISIBLE);
			videoHolder.player.setVisibility(View.GONE);
			videoHolder.image1.setVisibility(View.VISIBLE);
			// Status 1, 2 and 3 each pick a status drawable. Any other status leaves the icon as
			// it was last set.
			switch (card.status) {
			case 1:
				videoHolder.image2.setImageResource(R.drawable.qhotcard_fire_yes);
				break;
			case 2:
				videoHolder.image2.setImageResource(R.drawable.qhotcard_fire_no);
				break;
			case 3:
				videoHolder.image2.setImageResource(R.drawable.qhotcard_fire_notice);
				break;
			}
			if (card.getImage() != null && !TextUtils.isEmpty(card.getImage())) {
				if (card.getImage().endsWith("gif")) {
					ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoHolder.image1, true);
				} else {
					ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoHolder.image1, false);
				}
			} else {
				ImageLoader.loadRoundedCorners(context, "", 4, videoHolder.image1, false);
			}

		} else if (card.getType() == 4) {
			videoHolder.durationView.setVisibility(View.VISIBLE);
			videoHolder.image2.setVisibility(View.GONE);
			videoHolder.image3.setVisibility(View.GONE);
			videoHolder.durationView.setText(card.getDuration());
			videoHolder.sourceView.setVisibility(View.GONE);
			videoHolder.player.setVisibility(View.VISIBLE);
			videoHolder.image1.setVisibility(View.GONE);
			videoHolder.player.setUp(card.url, "", 1);
			videoHolder.player.setCardId(card.getId());
			// The player gets the card's id and type on each bind, together with the new URL.
			videoHolder.player.setCradType(card.getType());
			ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoHolder.player.thumbImageView, false);
		} else if (card.getType() == 19) {//视频直播
			videoHolder.durationView.setVisibility(View.GONE);
			videoHolder.image2.setVisibility(View.GONE);
			videoHolder.image3.setVisibility(View.GONE);
			videoHolder.sourceView.setVisibility(View.GONE);
			videoHolder.player.setVisibility(View.VISIBLE);
			videoHolder.image1.setVisibility(View.GONE);
			videoHolder.player.setUp(card.url, "", 1);
			videoHolder.player.setCardId(card.getId());
			videoHolder.player.setCradType(card.getType());
			ImageLoader.loadRoundedCorners(context, card.video_image, 4, videoHolder.player.thumbImageView, false);
		} else {
			videoHolder.durationView.setVisibility(View.GONE);
			videoHolder.image3.setVisibility(View.GONE);
			videoHolder.image2.setVisibility(View.GONE);
			videoHolder.sourceView.setText(card.getSrc());
			videoHolder.player.setVisibility(View.GONE);
			videoHolder.image1.setVisibility(View.VISIBLE);
			if (card.getImage() != null && !TextUtils.isEmpty(card.getImage())) {
				if (card.getImage().endsWith("gif")) {
					ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoHolder.image1, true);
				} else {
					ImageLoader.loadRoundedCorners(context, card.getImage(), 4, videoHolder.image1, false);
				}
			} else {
				ImageLoader.loadRoundedCorners(context, "", 4, videoHolder.image1, false);
			}
		}
		if (card.getTags() == null || card.getTags().size() == 0) {
			videoHolder.tagView1.setVisibility(View.GONE);
			videoHolder.tagView2.setVisibility(View.GONE);
			videoHolder.tagView3.setVisibility(View.GONE);
			videoHolder.summaryView.setVisibility(View.VISIBLE);
			videoHolder.summaryView.setText(card.show_txt);
		} else {
			videoHolder.summaryView.setVisibility(View.GONE);
			bindTags(videoHolder.tagView1, videoHolder.tagView2, videoHolder.tagView3, card.getTags());
		}

	}

	/**
	 * Fills a three-image card. Type 2 shows the image count with a suffix, type 4 shows the
	 * duration, and any other type shows the source text in the image-count view.
	 */
	private void bindThreeImages(ThreeImageViewHolder threeImageViewHolder, BaseCard card) {
		threeImageViewHolder.titleView.setText(card.getTitle());
		if (card.getType() == 2) {
			threeImageViewHolder.imageCountView.setVisibility(View.VISIBLE);
			threeImageViewHolder.durationView.setVisibility(View.GONE);
			threeImageViewHolder.imageCountView.setText(card.getImg_num() + "张");
		} else if (card.getType() == 4) {
			threeImageViewHolder.durationView.setVisibility(View.VISIBLE);
			threeImageViewHolder.imageCountView.setVisibility(View.GONE);
			threeImageViewHolder.durationView.setText(card.getDuration());
		} else {
			threeImageViewHolder.imageCountView.setVisibility(View.VISIBLE);
			threeImageViewHolder.durationView.setVisibility(View.GONE);
			threeImageViewHolder.imageCountView.setText(card.getSrc());
		}

		// Image slots past the end of the list load an empty path. For example, a card with 2
		// images fills slots 1 and 2, and slot 3 loads "".
		if (card.getImages() != null && !card.getImages().isEmpty()) {
			// The gif flag for each slot comes from that slot's images entry.
			if (card.getImages().get(0).endsWith("gif")) {
				ImageLoader.loadRoundedCorners(context, card.getImages().get(0), 4, threeImageViewHolder.image1, true);
			} else {
				ImageLoader.loadRoundedCorners(context, card.getImages().get(0), 4, threeImageViewHolder.image1, false);
			}
			if (card.getImages().size() < 2) {
				ImageLoader.loadRoundedCorners(context, "", 4, threeImageViewHolder.image2, false);
			} else {
				if (card.getImages().get(1).endsWith("gif")) {
					ImageLoader.loadRoundedCorners(context, card.getImages().get(1), 4, threeImageViewHolder.image2, true);
				} else {
					ImageLoader.loadRoundedCorners(context, card.getImages().get(1), 4, threeImageViewHolder.image2, false);
				}
			}
			if (card.getImages().size() < 3) {
				ImageLoader.loadRoundedCorners(context, "", 4, threeImageViewHolder.image3, false);
			} else {
				if (card.getImages().get(2).endsWith("gif")) {
					ImageLoader.loadRoundedCorners(context, card.getImages().get(2), 4, threeImageViewHolder.image3, true);
				} else {
					ImageLoader.loadRoundedCorners(context, card.getImages().get(2), 4, threeImageViewHolder.image3, false);
				}
			}

		} else {
			ImageLoader.loadRoundedCorners(context, "", 4, threeImageViewHolder.image1, false);
			ImageLoader.loadRoundedCorners(context, "", 4, threeImageViewHolder.image2, false);
			ImageLoader.loadRoundedCorners(context, "", 4, threeImageViewHolder.image3, false);
		}

		if (card.getTags() == null || card.getTags().size() == 0) {
			threeImageViewHolder.tagView1.setVisibility(View.GONE);
			threeImageViewHolder.tagView2.setVisibility(View.GONE);
			threeImageViewHolder.tagView3.setVisibility(View.GONE);
			threeImageViewHolder.summaryView.setVisibility(View.VISIBLE);
			threeImageViewHolder.summaryView.setText(card.show_txt);
		} else {
			threeImageViewHolder.summaryView.setVisibility(View.GONE);
			bindTags(threeImageViewHolder.tagView1, threeImageViewHolder.tagView2, threeImageViewHolder.tagView3, card.getTags());
		}
	}

	/**
	 * Reads apply without a null check. This row is created only for type -3, which
	 * getItemViewType returns only while apply is set.
	 */
	private void bindSwiftHeader(SwiftViewHolder holder) {
		if (apply.service != null && apply.service.image != null && apply.service.image.size() > 0) {
			holder.gridImage.setVisibility(View.VISIBLE);
			holder.gridImageAdapter.setItems(apply.service.image);
		} else {
			holder.gridImage.setVisibility(View.GONE);
		}
		// The word grid and the ad row both hide when there is no service, or when both its word
		// list and its ad list are null or empty.
		if (apply.service == null || (apply.service.word == null || apply.service.word.isEmpty()) && (apply.service.adv == null || apply.service.adv.isEmpty())) {
			holder.gridText.setVisibility(View.GONE);
			holder.adAllLayout.setVisibility(View.GONE);
		} else {
			if (apply.service.word == null || apply.service.word.isEmpty()) {
				holder.gridText.setVisibility(View.GONE);
			} else {
				holder.gridTextAdapter.setItems(apply.service.word);
				holder.gridText.setVisibility(View.VISIBLE);
			}

			// Only exactly one or exactly two ads show the ad row. Each ad's click passes that
			// ad's link fields to CardNavigator.handleLink. Any other count hides the row.
			if (apply.service.adv != null && apply.service.adv.size() == 1) {
				holder.adAllLayout.setVisibility(View.VISIBLE);
				Apply.ServiceBean.AdvBean bean = apply.service.adv.get(0);
				ImageLoader.loadImage(context, bean.icon, holder.ivAdImage1);
				holder.tvAdTitle1.setText(bean.title);
				holder.adLayout1.setOnClickListener(view -> CardNavigator.handleLink(context, bean.type, bean.id, bean.address, bean.title, bean.modelid, bean.cid));
			} else if (apply.service.adv != null && apply.service.adv.size() == 2) {
				holder.adAllLayout.setVisibility(View.VISIBLE);
				Apply.ServiceBean.AdvBean bean1 = apply.service.adv.get(0);
				Apply.ServiceBean.AdvBean bean2 = apply.service.adv.get(1);

				ImageLoader.loadImage(context, apply.service.adv.get(0).icon, holder.ivAdImage1);
				holder.tvAdTitle1.setText(apply.service.adv.get(0).title);
				ImageLoader.loadImage(context, apply.service.adv.get(1).icon, holder.ivAdImage2);
				holder.tvAdTitle2.setText(apply.service.adv.get(1).title);
				holder.adLayout1.setOnClickListener(view -> CardNavigator.handleLink(context, bean1.type, bean1.id, bean1.address, bean1.title, bean1.modelid, bean1.cid));
				holder.adLayout2.setOnClickListener(view -> CardNavigator.handleLink(context, bean2.type, bean2.id, bean2.address, bean2.title, bean2.modelid, bean2.cid));
			} else {
				holder.adAllLayout.setVisibility(View.GONE);
			}
		}

		// When there are focus headlines, a page listener is added, the headlines are loaded into
		// the vertical pager and auto-scroll restarts through updateFocus.
		if (apply.focus_news != null && !apply.focus_news.isEmpty()) {
			holder.mVerticalPager.addOnPageChangeListener(new FocusPageChangeListener(this, holder));
			holder.focusAdapter.setItems(apply.focus_news);
			holder.updateFocus(holder.focusAdapter);
		}
	}

	/**
	 * Footer row. onBindViewHolder sets its text and progress view from loadMoreState.
	 */
	public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
		private TextView loadText;
		private View progressView;

		public LoadMoreViewHolder(View itemView) {
			super(itemView);
			progressView = itemView.findViewById(R.id.progress_view);
			loadText = (TextView) itemView.findViewById(R.id.load_text);
		}
	}

	/**
	 * Pages the header's headlines vertically. With more than one item, it adds a padding page at
	 * each end so that the pager can wrap around.
	 */
	class FocusNewsPagerAdapter extends PagerAdapter {
		final NewsContentAdapter outer = NewsContentAdapter.this;
		List<Apply.FocusNewsBean> items = new ArrayList<>();
		private int count;

		public FocusNewsPagerAdapter() {
		}

		/**
		 * Copies the list and notifies the pager. Null empties it.
		 */
		public void setItems(List<Apply.FocusNewsBean> list) {
			items.clear();
			if (list != null) {
				items.addAll(list);
			}
			notifyDataSetChanged();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		/**
		 * Also caches the item count in count, which toRealPosition reads. For example, 3 items
		 * give 5 pages, one item gives 1, and none give 0.
		 */
		@Override
		public int getCount() {
			count = items.size();
			if (count == 1) {
				return 1;
			} else if (count > 1) {
				return count + 2;
			} else {
				return 0;
			}
		}

		/**
		 * Each page is a freshly inflated small text card. Its padded position is mapped back to a
		 * real item, and its click is bound to that item.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = LayoutInflater.from(NewsContentAdapter.this.context).inflate(R.layout.view_text_card_small, container, false);
			TextView titleView = (TextView) view.findViewById(R.id.focus_news_title);

			position = toRealPosition(position);

			final Apply.FocusNewsBean image = items.get(position);
			titleView.setText(image.title);

			view.setOnClickListener(new FocusItemClickListener(this, image));
			container.addView(view);
			return view;
		}

		public int getSize() {
			return items.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		/**
		 * 将position转换为实际的条目位置
		 */
		private int toRealPosition(int position) {
			if (getSize() > 1) {//有多个item的时候才需要对位置进行转换
				// Example with 3 items: page 0 maps to item 2 (the last), pages 1–3 map to items
				// 0–2, and page 4 maps to item 0. This reads the count cached by the latest
				// getCount call.
				position = (position == 0) ? count - 1 : (position > count) ? 0 : position - 1;
			}
			return position;
		}
	}

	/**
	 * Header row holding the icon grid, the word grid, two ad slots and the vertically
	 * auto-scrolling headline pager. Its fields are filled by ButterKnife.
	 */
	class SwiftViewHolder extends RecyclerView.ViewHolder {
		private int adCount;
		WordGridAdapter gridTextAdapter;
		ImageGridAdapter gridImageAdapter;

		@BindView(R.id.grid_image)
		NoScrollGridView gridImage;
		@BindView(R.id.grid_text)
		NoScrollGridView gridText;
		@BindView(R.id.vertical_pager)
		VerticalViewPager mVerticalPager;

		/**
		 * Created once per holder. bindSwiftHeader refills it through setItems.
		 */
		private FocusNewsPagerAdapter focusAdapter;

		Runnable scrollTask;

		@BindView(R.id.adIv1)
		ImageView ivAdImage1;
		@BindView(R.id.ad_title1)
		TextView tvAdTitle1;
		@BindView(R.id.adIv2)
		ImageView ivAdImage2;
		@BindView(R.id.ad_title2)
		TextView tvAdTitle2;
		@BindView(R.id.ad_layout1)
		RelativeLayout adLayout1;
		@BindView(R.id.ad_layout2)
		RelativeLayout adLayout2;
		@BindView(R.id.ad_all_layout)
		LinearLayout adAllLayout;

		boolean autoScroll = true;
		/**
		 * Schedules scrollTask.
		 */
		com.badoo.mobile.util.WeakHandler scheduler = new com.badoo.mobile.util.WeakHandler();

		public SwiftViewHolder(View itemView) {
			super(itemView);
			// Must run before the adapters are set below, because it assigns the grid and pager
			// fields they use.
			ButterKnife.bind(this, itemView);
			gridImageAdapter = new ImageGridAdapter(context);
			gridTextAdapter = new WordGridAdapter(context);
			gridImage.setAdapter(gridImageAdapter);
			gridText.setAdapter(gridTextAdapter);

			focusAdapter = new FocusNewsPagerAdapter();
			mVerticalPager.setAdapter(focusAdapter);

			scrollTask = new AutoScrollRunnable(this, NewsContentAdapter.this);
		}

		/**
		 * Restarts the headline auto-scroll for the adapter's current items.
		 */
		private void updateFocus(FocusNewsPagerAdapter adapter) {
			// Removing any pending task first keeps repeated binds from stacking several scroll
			// tasks.
			scheduler.removeCallbacks(scrollTask);
			adCount = adapter.getSize();
			if (adapter == null || adCount <= 0)
				return;
			autoScroll = adCount > 1;

			// With several items, page 1 is the first real item, because page 0 is padding. A
			// single item has no padding and starts at 0. Auto-scroll is posted 3000 ms later only
			// in the first case.
			mVerticalPager.setCurrentItem(autoScroll ? 1 : 0, false);

			if (autoScroll) {
				scheduler.postDelayed(scrollTask, 3000L);
			}
		}
	}

	/**
	 * Grid of service icons. Each cell shows an icon and a title, and a tap passes that item's
	 * link fields to CardNavigator.handleLink.
	 */
	class ImageGridAdapter extends GenericListAdapter<Apply.ServiceBean.ImageBean> {

		public ImageGridAdapter(Context context) {
			super(context);
		}

		@Override
		protected List<Apply.ServiceBean.ImageBean> createItems() {
			return new ArrayList<>();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			ImageItemViewHolder holder;
			// A convertView is reused only when its tag holds this adapter's holder type.
			// Otherwise a new cell is inflated and tagged.
			if (convertView != null && convertView.getTag() instanceof ImageItemViewHolder) {
				holder = (ImageItemViewHolder) convertView.getTag();
				view = convertView;
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.view_swift_icon, parent, false);
				holder = new ImageItemViewHolder(view);
				view.setTag(holder);
			}

			final Apply.ServiceBean.ImageBean item = getItem(position);

			holder.titleView.setText(item.title);
			ImageLoader.loadImage(context, item.icon, holder.icon);
			holder.itemLayout.setOnClickListener(view1 -> {
				CardNavigator.handleLink(context, item.type, item.id, item.address, item.title, item.modelid, item.cid);
			});

			return view;
		}

		class ImageItemViewHolder {
			LinearLayout itemLayout;
			ImageView icon;
			TextView titleView;

			public ImageItemViewHolder(View view) {
				itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
				titleView = (TextView) view.findViewById(R.id.text_view_title);
				icon = (ImageView) view.findViewById(R.id.image_icon);
			}
		}
	}

	/**
	 * Grid of service words. Each cell has a title, a subtitle and a color bar, and a tap opens
	 * the item's link like the icon grid does.
	 */
	class WordGridAdapter extends GenericListAdapter<Apply.ServiceBean.WordBean> {

		public WordGridAdapter(Context context) {
			super(context);
		}

		@Override
		protected List<Apply.ServiceBean.WordBean> createItems() {
			return new ArrayList<>();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view;
			WordItemViewHolder holder;
			if (convertView != null && convertView.getTag() instanceof WordItemViewHolder) {
				holder = (WordItemViewHolder) convertView.getTag();
				view = convertView;
			} else {
				view = LayoutInflater.from(context).inflate(R.layout.view_swift_word, parent, false);
				holder = new WordItemViewHolder(view);
				view.setTag(holder);
			}

			// mutate() gives this cell its own copy of the drawable, so recoloring it does not
			// change other views that share the same background.
			GradientDrawable background = (GradientDrawable) holder.colorBar.getBackground().mutate();

			// Positions 0–4 each get a fixed bar color. Positions past 4 set none, so the bar
			// keeps its drawable's current color.
			switch (position) {
			case 0:
				background.setColor(Color.parseColor("#FF6A42"));
				break;
			case 1:
				background.setColor(Color.parseColor("#00D047"));
				break;
			case 2:
				background.setColor(Color.parseColor("#00B6FF"));
				break;
			case 3:
				background.setColor(Color.parseColor("#FFC000"));
				break;
			case 4:
				background.setColor(Color.parseColor("#B668FF"));
				break;
			}

			final Apply.ServiceBean.WordBean item = getItem(position);

			holder.titleView.setText(item.title);
			holder.subtitleView.setText(item.subtitle);
			holder.itemLayout.setOnClickListener(view1 -> {
				CardNavigator.handleLink(context, item.type, item.id, item.address, item.title, item.modelid, item.cid);
			});

			return view;
		}

		class WordItemViewHolder {
			LinearLayout itemLayout;
			TextView subtitleView;
			TextView titleView;
			View colorBar;

			public WordItemViewHolder(View view) {
				itemLayout = (LinearLayout) view.findViewById(R.id.item_layout);
				titleView = (TextView) view.findViewById(R.id.text_view_title);
				subtitleView = (TextView) view.findViewById(R.id.text_view_subtitle);
				colorBar = view.findViewById(R.id.color_bar);
			}
		}
	}

	/**
	 * The click listener is attached once here with this holder and the adapter. It is not
	 * attached in bindTextCard.
	 */
	public class TextCardViewHolder extends RecyclerView.ViewHolder {
		final NewsContentAdapter outer = NewsContentAdapter.this;
		TextView titleView;
		TextView summaryView;
		TextView sourceView;
		TextView descView;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;

		public TextCardViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.textView_title);
			sourceView = (TextView) view.findViewById(R.id.text_view_source);
			summaryView = (TextView) view.findViewById(R.id.textView_summary);
			descView = (TextView) view.findViewById(R.id.textView_desc);
			tagView1 = (TextView) view.findViewById(R.id.tag_view_1);
			tagView2 = (TextView) view.findViewById(R.id.tag_view_2);
			tagView3 = (TextView) view.findViewById(R.id.tag_view_3);

			view.setOnClickListener(new TextCardClickListener(this, NewsContentAdapter.this));
		}
	}

	/**
	 * Uses the thumb layout with the divider hidden, which is what sets it apart from
	 * ThumbCardViewHolder.
	 */
	public class PlainCardViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		ImageView thumb;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;
		View divider;

		public PlainCardViewHolder(View view) {
			super(view);
			divider = view.findViewById(R.id.divider);
			divider.setVisibility(View.GONE);
			thumb = (ImageView) view.findViewById(R.id.thumb);
			titleView = (TextView) view.findViewById(R.id.textView_title);
			tagView1 = (TextView) view.findViewById(R.id.tag_view_1);
			tagView2 = (TextView) view.findViewById(R.id.tag_view_2);
			tagView3 = (TextView) view.findViewById(R.id.tag_view_3);
		}
	}

	/**
	 * Same layout as PlainCardViewHolder, but with the divider shown; bindThumbCard gives the
	 * divider a click listener.
	 */
	public class ThumbCardViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		ImageView thumb;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;
		View divider;

		public ThumbCardViewHolder(View view) {
			super(view);
			thumb = (ImageView) view.findViewById(R.id.thumb);
			divider = view.findViewById(R.id.divider);
			divider.setVisibility(View.VISIBLE);
			titleView = (TextView) view.findViewById(R.id.textView_title);
			tagView1 = (TextView) view.findViewById(R.id.tag_view_1);
			tagView2 = (TextView) view.findViewById(R.id.tag_view_2);
			tagView3 = (TextView) view.findViewById(R.id.tag_view_3);
		}
	}

	/**
	 * Single-image row. Its click listener is wired once here with the holder and the adapter.
	 */
	public class SingleImageViewHolder extends RecyclerView.ViewHolder {
		final NewsContentAdapter outer = NewsContentAdapter.this;
		TextView titleView;
		TextView summaryView;
		TextView sourceView;
		TextView durationView;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;
		ImageView image;
		ImageView playIcon;

		public SingleImageViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.textView_title);
			sourceView = (TextView) view.findViewById(R.id.text_view_source);
			summaryView = (TextView) view.findViewById(R.id.textView_summary);
			image = (ImageView) view.findViewById(R.id.image);
			playIcon = (ImageView) view.findViewById(R.id.play_icon);
			durationView = (TextView) view.findViewById(R.id.duration_view);
			tagView1 = (TextView) view.findViewById(R.id.tag_view_1);
			tagView2 = (TextView) view.findViewById(R.id.tag_view_2);
			tagView3 = (TextView) view.findViewById(R.id.tag_view_3);

			view.setOnClickListener(new SingleImageClickListener(this, NewsContentAdapter.this));
		}
	}

	/**
	 * Three-image row. imageCountView is the source text view, so it shows either the image count
	 * or the source, depending on the card type.
	 */
	public class ThreeImageViewHolder extends RecyclerView.ViewHolder {
		final NewsContentAdapter outer = NewsContentAdapter.this;
		TextView titleView;
		TextView summaryView;
		TextView imageCountView;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;
		TextView durationView;
		ImageView image1;
		ImageView image2;
		ImageView image3;

		public ThreeImageViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.textView_title);
			imageCountView = (TextView) view.findViewById(R.id.text_view_source);
			summaryView = (TextView) view.findViewById(R.id.textView_summary);
			image1 = (ImageView) view.findViewById(R.id.image1);
			image2 = (ImageView) view.findViewById(R.id.image2);
			image3 = (ImageView) view.findViewById(R.id.image3);
			durationView = (TextView) view.findViewById(R.id.duration_view);
			tagView1 = (TextView) view.findViewById(R.id.tag_view_1);
			tagView2 = (TextView) view.findViewById(R.id.tag_view_2);
			tagView3 = (TextView) view.findViewById(R.id.tag_view_3);

			view.setOnClickListener(new ThreeImageClickListener(this, NewsContentAdapter.this));
		}
	}

	/**
	 * Video row. image1 is the cover, image2 the status icon and image3 the mark icon, shown next
	 * to an inline MyJzvdStd player.
	 */
	public class VideoPlayerViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView sourceView;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;
		TextView summaryView;
		ImageView image1, image2, image3;
		TextView durationView;
		MyJzvdStd player;

		public VideoPlayerViewHolder(View view) {
			super(view);
			titleView = (TextView) view.findViewById(R.id.textView_title);
			sourceView = (TextView) view.findViewById(R.id.text_view_source);
			summaryView = (TextView) view.findViewById(R.id.textView_summary);
			image1 = (ImageView) view.findViewById(R.id.cover_image);
			image2 = (ImageView) view.findViewById(R.id.status_icon);
			image3 = (ImageView) view.findViewById(R.id.mark_icon);
			durationView = (TextView) view.findViewById(R.id.duration_view);
			player = (MyJzvdStd) view.findViewById(R.id.player);
			tagView1 = (TextView) view.findViewById(R.id.tag_view_1);
			tagView2 = (TextView) view.findViewById(R.id.tag_view_2);
			tagView3 = (TextView) view.findViewById(R.id.tag_view_3);

			view.setOnClickListener(new VideoCardClickListener(this, NewsContentAdapter.this));
		}
	}

	public class VideoCardViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView summaryView;
		TextView durationView;
		ImageView thumb;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;

		protected VideoCardViewHolder() {
			super(null);
		}
	}

	public class MultiImageViewHolder extends RecyclerView.ViewHolder {
		TextView titleView;
		TextView summaryView;
		TextView imageCountView;
		ImageView thumb;
		TextView tagView1;
		TextView tagView2;
		TextView tagView3;

		protected MultiImageViewHolder() {
			super(null);
		}
	}

	/**
	 * Callers pass only non-empty lists. One or two tags show that many views; any larger count
	 * shows all three and binds only the first three tags.
	 */
	private void bindTags(TextView tag1, TextView tag2, TextView tag3, List<Tag> tags) {
		if (tags.size() == 1) {
			tag1.setVisibility(View.VISIBLE);
			tag2.setVisibility(View.GONE);
			tag3.setVisibility(View.GONE);
			bindTag(tag1, tags.get(0));
		} else if (tags.size() == 2) {
			tag1.setVisibility(View.VISIBLE);
			tag2.setVisibility(View.VISIBLE);
			tag3.setVisibility(View.GONE);
			bindTag(tag1, tags.get(0));
			bindTag(tag2, tags.get(1));
		} else {
			tag1.setVisibility(View.VISIBLE);
			tag2.setVisibility(View.VISIBLE);
			tag3.setVisibility(View.VISIBLE);
			bindTag(tag1, tags.get(0));
			bindTag(tag2, tags.get(1));
			bindTag(tag3, tags.get(2));
		}
	}

	/**
	 * Colors a tag from its own strings: a 1-pixel border plus the text color. The background is
	 * mutated so the stroke stays on this view only. Color.parseColor throws
	 * IllegalArgumentException when a color string does not parse.
	 */
	private void bindTag(TextView tag, Tag tag1) {
		GradientDrawable drawable = (GradientDrawable) tag.getBackground().mutate();
		drawable.setStroke(1, Color.parseColor(tag1.getBorder_color()));
		tag.setText(tag1.name);
		tag.setTextColor(Color.parseColor(tag1.getFont_color()));
	}

}
