/*
 * Handles taps from a CollectPostListFragment's post list adapter: the post action collects that
 * post, and an item tap opens the post's detail screen.
 */
package com.mitezo.news.ui.fragment;

import android.view.View;

import com.mitezo.news.data.model.group.PostDetail;
import com.mitezo.news.manager.SocialManager;
import com.mitezo.news.ui.PosterDetailActivity;
import com.mitezo.news.ui.adapter.PostListAdapter;

class CollectPostActionListener implements PostListAdapter.PostActionListener
{
	final CollectPostListFragment owner;
	CollectPostActionListener(CollectPostListFragment owner)
	{
		this.owner = owner;
	}
	@Override
	public void onPostAction(PostDetail post)
	{
		// The post id is recorded on the owner before the collect call is made.
		owner.pendingShareId = String.valueOf(post.id);
		SocialManager.getInstance().collect(post.id + "");
	}

	@Override
	public void onItemClick(View view, int pos)
	{
		// pos indexes the adapter's post list, so it must be below that list's size.
		PostDetail post = owner.adapter.getPosts().get(pos);
		PosterDetailActivity.start(owner.activity, post.id + "", post.ops);
	}
}
