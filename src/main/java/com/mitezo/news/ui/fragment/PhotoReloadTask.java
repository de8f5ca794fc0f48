/*
 * Runnable posted by PhotoListFragment.onLazyLoad after an animation delay; it reloads photos with
 * refresh set to true.
 */
package com.mitezo.news.ui.fragment;

class PhotoReloadTask implements Runnable
{
	final PhotoListFragment fragment;
	PhotoReloadTask(PhotoListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.loadPhotos(true);
	}
}
