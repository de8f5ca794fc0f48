package com.mitezo.news.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitezo.news.R;

import cn.jzvd.Jzvd;

/**
 * Reacts when a post row holding a video player scrolls off screen.
 */
class CollectPostVideoDetachListener implements RecyclerView.OnChildAttachStateChangeListener
{
	final CollectPostListFragment owner;

	CollectPostVideoDetachListener(CollectPostListFragment fragment)
	{
		this.owner = fragment;
	}

	@Override
	public void onChildViewDetachedFromWindow(View view)
	{
		Jzvd player = (Jzvd) view.findViewById(R.id.videoPlayer);
		// Rows without a player view are ignored.
		if (player != null)
		{
			Jzvd current = cn.jzvd.JzvdMgr.getCurrentJzvd();
			if (current != null && current == player)
			{
				// Jzvd.releaseAllVideos() is called only when the current player's currentScreen field is not Jzvd.SCREEN_WINDOW_FULLSCREEN; when it is
				// the call is skipped.
				if (current.currentScreen != Jzvd.SCREEN_WINDOW_FULLSCREEN)
				{
					// video view detached
					Jzvd.releaseAllVideos();
				}
			}
		}
	}

	@Override
	public void onChildViewAttachedToWindow(View view)
	{
	}
}
