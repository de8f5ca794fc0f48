package com.mitezo.news.ui.fragment;

/**
 * Deferred reload of the first photo page, posted after the medium animation time when the list
 * already has photos.
 */
class DelayedLoadTask2 implements Runnable
{
	final PhotoListFragment fragment;
	DelayedLoadTask2(PhotoListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.loadPhotos(true);
	}
}
