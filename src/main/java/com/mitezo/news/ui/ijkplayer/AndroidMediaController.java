/*
 * Wraps the platform MediaController so it satisfies MediaControllerApi. hide additionally sets
 * every view held in hiddenViews to GONE and then empties the list, so each listed view is hidden
 * once; setEnd does nothing.
 */
package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.MediaController;

import java.util.ArrayList;

public class AndroidMediaController extends MediaController implements
		MediaControllerApi {

	private ArrayList<View> hiddenViews = new ArrayList<>();

	public AndroidMediaController(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
	}

	public void hide() {
		super.hide();
		for (View view : hiddenViews) {
			view.setVisibility(GONE);
		}
		hiddenViews.clear();
	}

	public void show() {
		super.show();
	}

	@Override
	public void setEnd(int playerStatus) {
		// not implemented
	}
}
