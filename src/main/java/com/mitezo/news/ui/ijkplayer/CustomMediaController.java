/*
 * Draws player controls in a FrameLayout that attaches itself to an anchor view, and drives a
 * MediaPlayerControl from button clicks, the seek bar, touches and media keys. setAnchorView
 * inflates the layout through createControlsView and bindViews, which find the buttons, seek bar
 * and time labels and attach whichever listeners are held at that moment. show, showAndAutoHide
 * and showSticky mark the controls visible and post messages to a ControllerHandler. hide and the
 * title and end views act only when the instance is a WithTitleCustomMediaController.
 * updateProgress draws progress on a 0–1000 scale and formats times with one shared Formatter.
 */
package com.mitezo.news.ui.ijkplayer;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.news.R;

import java.util.Formatter;
import java.util.Locale;

public class CustomMediaController extends FrameLayout implements
		MediaControllerApi {

	public interface PlayPauseListener {
		void onPlay();

		void onPause();
	}

	/**
	 * Message codes for handler: show replaces any pending AUTO_HIDE_ENDVIEW with a delayed one,
	 * and hide removes pending FADE_OUT_LONG messages.
	 */
	private static final int AUTO_HIDE_ENDVIEW = 1;

	private static final int DEFAULT_TIMEOUT_LONG = 3000;

	private static final int FADE_OUT_LONG = 2;

	/**
	 * Must be set through setMediaPlayer before keys, clicks or togglePlayPause run, since those
	 * call it without a null check; only updateProgress checks it.
	 */
	MediaController.MediaPlayerControl mediaPlayer;
	boolean showing;
	boolean dragging;
	private View anchorView;
	private ImageButton playPauseButton;
	private ImageButton fullscreenButton;
	private ImageView finishButton;
	private CharSequence playDescription;
	private CharSequence pauseDescription;
	StringBuilder formatBuilder;
	Formatter formatter;

	Handler handler = new ControllerHandler(this);
	private View.OnClickListener playPauseClickListener = new PlayPauseClickListener(
			this);
	private SeekBar progressBar;
	private View.OnClickListener fullscreenListener;
	private View.OnClickListener finishListener;
	private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBarListener(
			this);
	private TextView durationView;
	TextView positionView;

	protected View controlsView;
	private PlayPauseListener playPauseListener;
	View titleView;
	/**
	 * Private and only ever set to true, by showSticky; while set, hide keeps the title visible
	 * and show posts no auto-hide message.
	 */
	private boolean sticky = false;

	private View endView;

	/**
	 * While true, updateProgress puts the duration in the position label instead of the current
	 * position.
	 */
	private boolean endShown;
	protected Context context;

	public CustomMediaController(Context context) {
		this(context, null);
	}

	public CustomMediaController(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CustomMediaController(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		int keyCode = event.getKeyCode();
		// Only the first down event of a press acts, so a held key does not toggle repeatedly;
		// repeats and up events are still consumed.
		final boolean uniqueDown = event.getRepeatCount() == 0
				&& event.getAction() == KeyEvent.ACTION_DOWN;
		if (keyCode == KeyEvent.KEYCODE_HEADSETHOOK
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
				|| keyCode == KeyEvent.KEYCODE_SPACE) {
			if (uniqueDown) {
				togglePlayPause();
				show(DEFAULT_TIMEOUT_LONG);
				if (playPauseButton != null) {
					playPauseButton.requestFocus();
				}
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
			if (uniqueDown && !mediaPlayer.isPlaying()) {
				mediaPlayer.start();
				if (playPauseListener != null) {
					playPauseListener.onPlay();
				}

				updatePlayPauseButton();
				show(DEFAULT_TIMEOUT_LONG);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
				|| keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
			if (uniqueDown && mediaPlayer.isPlaying()) {
				mediaPlayer.pause();
				if (playPauseListener != null) {
					playPauseListener.onPause();
				}

				updatePlayPauseButton();
				show(DEFAULT_TIMEOUT_LONG);
			}
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
				|| keyCode == KeyEvent.KEYCODE_VOLUME_UP
				|| keyCode == KeyEvent.KEYCODE_VOLUME_MUTE
				|| keyCode == KeyEvent.KEYCODE_CAMERA) {
			// Volume and camera keys go to default handling without showing the controls.
			return super.dispatchKeyEvent(event);
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_MENU) {
			if (uniqueDown) {
				hide();
			}
			return true;
		}

		// Any unhandled key shows the controls for the 3000 ms timeout before normal dispatch.
		show(DEFAULT_TIMEOUT_LONG);
		return super.dispatchKeyEvent(event);
	}

	public void hide() {
		// Nothing is attached before setAnchorView, so there is nothing to hide.
		if (anchorView == null) {
			return;
		}

		// A sticky controller re-shows the title instead of hiding, and stays marked as showing.
		if (sticky && this instanceof WithTitleCustomMediaController) {
			titleView.setVisibility(View.VISIBLE);
			showing = true;
			return;
		}

		if (showing && this instanceof WithTitleCustomMediaController) {
			try {
				handler.removeMessages(FADE_OUT_LONG);
				titleView.setVisibility(View.INVISIBLE);
				titleView.setEnabled(false);
			} catch (IllegalArgumentException ex) {
				Log.w("MediaController", "already removed");
			}
			showing = false;
		}
	}

	public boolean isShowing() {
		return showing;
	}

	public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
		super.onInitializeAccessibilityEvent(event);
		event.setClassName(CustomMediaController.class.getName());
	}

	public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
		super.onInitializeAccessibilityNodeInfo(info);
		info.setClassName(CustomMediaController.class.getName());
	}

	/**
	 * Pressing keeps the controls up with no auto-hide (show(0)), lifting restarts the 3000 ms
	 * timeout, and a cancelled gesture hides them; every touch is consumed.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			show(0);
			break;
		case MotionEvent.ACTION_UP:
			show(DEFAULT_TIMEOUT_LONG);
			break;
		case MotionEvent.ACTION_CANCEL:
			hide();
			break;
		default:
			break;
		}
		return true;
	}

	public void setAnchorView(View view) {
		// Re-anchoring to the same view returns early, so the controls are not inflated twice.
		if (anchorView == view) {
			return;
		}

		// Detach from the current parent first, so the addView calls below never add this view
		// while it still has a parent.
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		anchorView = view;
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the controls span the width and wrap
		// their height.
		FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(-1,
				-2);
		// Each new anchor rebuilds the controls, so bindViews attaches the fullscreen and finish
		// listeners held at this moment.
		removeAllViews();
		View v = createControlsView();
		addView(v, frameParams);

		// The anchor must be a ViewGroup, or the final cast fails; a RelativeLayout is filled by
		// the controller, and a FrameLayout gets it full width with explicit gravity.
		if (anchorView instanceof RelativeLayout) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					-1, -1);
			((RelativeLayout) anchorView).addView(this, params);
		} else if (anchorView instanceof FrameLayout) {
			frameParams = new FrameLayout.LayoutParams(-1, -2);
			frameParams.gravity = 80;

			((FrameLayout) anchorView).addView(this, frameParams);
		} else {
			((ViewGroup) anchorView).addView(this);
		}
	}

	public void setEnabled(boolean enabled) {
		if (playPauseButton != null) {
			playPauseButton.setEnabled(enabled);
		}
		if (progressBar != null) {
			progressBar.setEnabled(enabled);
		}
		super.setEnabled(enabled);
	}

	public void setEnd(int playerStatus) {
		// endView is bound only for WithTitleCustomMediaController, so other instances ignore this
		// call.
		if (endView == null) {
			return;
		}

		// 根据状态隐藏或显示结束界面
		if (playerStatus == 3) {
			// Status 3 hides the end view and any other value shows it; endShown follows so that
			// updateProgress picks which time to display.
			endShown = false;
			if (endView != null) {
				endView.setVisibility(View.GONE);
			}
		} else {
			endShown = true;
			if (endView != null) {
				endView.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Only read in bindViews, so call this before setAnchorView for the finish button to get it.
	 */
	public void setFinishListener(View.OnClickListener listener) {
		finishListener = listener;
	}

	/**
	 * Only read in bindViews; without it at that point the fullscreen button is made invisible.
	 */
	public void setFullListener(View.OnClickListener listener) {
		fullscreenListener = listener;
	}

	public void setMediaPlayer(MediaController.MediaPlayerControl player) {
		mediaPlayer = player;
		if (mediaPlayer != null) {
			updatePlayPauseButton();
		}
	}

	public void setOnPlayPauseListener(PlayPauseListener listener) {
		playPauseListener = listener;
	}

	public void show() {
		show(DEFAULT_TIMEOUT_LONG);
	}

	/**
	 * Flips the player state, notifies playPauseListener, then redraws the button icon and
	 * description.
	 */
	final void togglePlayPause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			if (playPauseListener != null) {
				playPauseListener.onPause();
			}
		} else {
			mediaPlayer.start();
			if (playPauseListener != null) {
				playPauseListener.onPlay();
			}
		}
		updatePlayPauseButton();
	}

	final void updatePlayPauseButton() {
		// Does nothing until bindViews has found the play button.
		if ((controlsView == null) || (playPauseButton == null)) {
			return;
		}
		if (mediaPlayer.isPlaying()) {
			playPauseButton.setImageResource(R.drawable.ic_pause_white_48dp);
			playPauseButton.setContentDescription(pauseDescription);
		} else {
			playPauseButton.setImageResource(R.drawable.ic_play_arrow_white_48dp);
			playPauseButton.setContentDescription(playDescription);
		}
	}

	public void hideFullscreenButton() {
		if (fullscreenButton != null) {
			fullscreenButton.setVisibility(View.GONE);
		}
	}

	protected View createControlsView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		controlsView = inflater.inflate(R.layout.player_controller, null);
		bindViews(controlsView);
		titleView.setVisibility(View.INVISIBLE);
		titleView.setEnabled(false);

		return controlsView;
	}

	protected int updateProgress() {
		// Returns 0 and leaves the bar and labels untouched when there is no player or dragging is
		// set.
		if ((mediaPlayer == null) || dragging) {
			return 0;
		}
		int position = mediaPlayer.getCurrentPosition();
		int duration = mediaPlayer.getDuration();
		if (progressBar != null) {
			if (duration > 0) {
				// Scales to the 0–1000 bar in long arithmetic, since 1000 * position overflows int
				// past about 35.8 minutes; position 30000 of duration 120000 gives 250. A zero
				// duration leaves the progress unchanged.
				long pos = 1000L * position / duration;

				progressBar.setProgress((int) pos);
			}
			int percent = mediaPlayer.getBufferPercentage();

			// A buffer percentage of 0–100 times 10 lands on the same 0–1000 scale.
			progressBar.setSecondaryProgress(percent * 10);
		}
		if (durationView != null) {
			durationView.setText(formatTime(duration));
		}
		if (positionView != null) {
			if (endShown) {
				positionView.setText(formatTime(duration));
			} else {
				positionView.setText(formatTime(position));
			}

		}
		return position;
	}

	/**
	 * Like show, but the hide is chosen differently: a non-sticky titled controller gets
	 * AUTO_HIDE_ENDVIEW at once. Otherwise a HideRunnable is posted for 500 ms later and any
	 * pending AUTO_HIDE_ENDVIEW is dropped.
	 */
	public void showAndAutoHide() {
		if (!showing && (anchorView != null)
				&& this instanceof WithTitleCustomMediaController) {
			updateProgress();
			if (playPauseButton != null) {
				playPauseButton.requestFocus();
			}

			showing = true;
			titleView.setVisibility(View.VISIBLE);
		}

		updatePlayPauseButton();

		handler.sendEmptyMessage(FADE_OUT_LONG);

		if (!sticky && this instanceof WithTitleCustomMediaController) {
			Message msg = handler.obtainMessage(AUTO_HIDE_ENDVIEW);

			handler.removeMessages(AUTO_HIDE_ENDVIEW);
			handler.sendMessageDelayed(msg, 0L);
		} else {
			handler.postDelayed(new HideRunnable(this), 500L);
			handler.removeMessages(AUTO_HIDE_ENDVIEW);
		}
	}

	public void show(int timeout) {
		// Only a titled controller with an anchor switches to showing and refreshes progress;
		// every call still redraws the play button and sends FADE_OUT_LONG.
		if (!showing && (anchorView != null)
				&& this instanceof WithTitleCustomMediaController) {
			updateProgress();
			if (playPauseButton != null) {
				playPauseButton.requestFocus();
			}

			showing = true;
			titleView.setVisibility(View.VISIBLE);
		}

		updatePlayPauseButton();

		handler.sendEmptyMessage(FADE_OUT_LONG);

		if (!sticky) {
			Message msg = handler.obtainMessage(AUTO_HIDE_ENDVIEW);

			// A timeout of 0 schedules no auto-hide and leaves any pending one in place.
			if (timeout != 0) {
				handler.removeMessages(AUTO_HIDE_ENDVIEW);
				handler.sendMessageDelayed(msg, timeout);
			}
		}
	}

	public void hideFinishButton() {
		if (finishButton != null) {
			finishButton.setVisibility(View.GONE);
		}
	}

	public void showSticky() {
		sticky = true;
		showAndAutoHide();
	}

	String formatTime(int timeMs) {
		// Splits milliseconds into fields: 3725000 gives 3725 s, so "1:02:05"; 125000 gives
		// "02:05", with the hours omitted when zero.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = totalSeconds / 60 % 60;
		int hours = totalSeconds / 3600;

		// formatter appends into formatBuilder, so the builder is emptied first or earlier times
		// would pile up; bindViews must have created both.
		formatBuilder.setLength(0);
		if (hours > 0) {
			return formatter.format("%d:%02d:%02d", new Object[] {
					Integer.valueOf(hours), Integer.valueOf(minutes),
					Integer.valueOf(seconds) }).toString();
		}
		return formatter.format("%02d:%02d",
				new Object[] { Integer.valueOf(minutes), Integer.valueOf(seconds) })
				.toString();
	}

	/**
	 * Title and end views are looked up only for WithTitleCustomMediaController, and the finish
	 * and fullscreen listeners are copied now, not later.
	 */
	protected void bindViews(View controlsView) {
		Resources res = context.getResources();
		if (this instanceof WithTitleCustomMediaController) {
			titleView = controlsView.findViewById(R.id.head);
			endView = controlsView.findViewById(R.id.play_end_content);
			endView.setOnClickListener(new EndClickListener(this));
		}
		playDescription = res.getText(R.string.play);
		pauseDescription = res.getText(R.string.pause);

		playPauseButton = (ImageButton) controlsView.findViewById(R.id.play);
		if (playPauseButton != null) {
			playPauseButton.requestFocus();
			playPauseButton.setOnClickListener(playPauseClickListener);
		}

		fullscreenButton = (ImageButton) controlsView
				.findViewById(R.id.fullscreen);
		if (fullscreenButton != null) {
			fullscreenButton.setOnClickListener(fullscreenListener);
		}

		if (fullscreenListener == null && fullscreenButton != null) {
			fullscreenButton.setVisibility(View.INVISIBLE);
		}

		progressBar = (SeekBar) controlsView.findViewById(R.id.progress);
		if (progressBar != null) {
			progressBar.setOnSeekBarChangeListener(seekBarListener);
			// Sets the 0–1000 range that updateProgress scales position and buffer onto.
			progressBar.setMax(1000);
		}

		durationView = ((TextView) controlsView.findViewById(R.id.time));
		positionView = ((TextView) controlsView.findViewById(R.id.time_current));

		formatBuilder = new StringBuilder();
		formatter = new Formatter(formatBuilder, Locale.getDefault());

		finishButton = (ImageView) controlsView.findViewById(R.id.finish_btn);
		if (finishButton != null) {
			finishButton.setOnClickListener(finishListener);
		}
	}
}
