/*
 * Loads one song from the song host into a MediaPlayer on a background task and drives its
 * playback from the screen's play button. execute() runs onPreExecute on the UI thread to create
 * the player and the optional loading dialog, then doInBackground prepares the stream, then
 * onPostExecute records the outcome and, in dialog mode, starts playing. play(), pause(), stop()
 * and release() all act on that one player and keep the button's rotation and the optional blink
 * effect in step with it; they do nothing before the player exists or after release().
 */
package com.renmezo.core;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.Toast;

import com.renmezo.libraries.ConnectionHelper;
import com.renmezo.libraries.ImageBlinkHelper;
import com.renmezo.libraries.Sliding;
import com.renmezo.musikquiz.R;

import java.io.IOException;

public class AudioHelper extends AsyncTask<String, String, Boolean> implements MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener {
	private MediaPlayer _player;
	private MyLoadingProgressDialog mProgressDlg;
	private Context mContext;
	private String mFilename;
	private Animation mRotate;
	private ImageButton mBtnPlay;
	/**
	 * Last buffering percentage the player reported, reset to 0 on each load; play() starts only
	 * when it reads exactly 100.
	 */
	private int mPercent;
	/**
	 * Set only for a one-player game; when null, every blink start and stop is skipped.
	 */
	private ImageBlinkHelper mImageBlinkHelper = null;
	boolean mIsShowDlg = false;
	/**
	 * Set by release(); after that every control method returns without touching the released
	 * player.
	 */
	boolean mIsRelease = false;
	/**
	 * What doInBackground gave once loading is over: false when the song could not be loaded.
	 */
	boolean mIsLoaded = false;
	/**
	 * True while a PlayTask waits for the buffer, so that one wait runs at a time.
	 */
	boolean mIsWaiting = false;

	/**
	 * The context must be an Activity whose current layout holds R.id.btnPlay, since it is cast
	 * and searched for that button here.
	 */
	public AudioHelper(Context c,String filename,boolean isShowDlg,int players) {
		this.mContext = c;
		this.mFilename = filename;
		this.mIsShowDlg = isShowDlg;
		
		if(players == 1) this.mImageBlinkHelper = new ImageBlinkHelper(((Activity) c));
		
		mRotate = Sliding.rotateAnimation(mContext);
		mBtnPlay = (ImageButton)((Activity) mContext).findViewById(R.id.btnPlay);
	}

	public void pause() {
		if (!mIsRelease) {
			if (_player != null) {
				_player.pause();
				mBtnPlay.clearAnimation();
				if(null != mImageBlinkHelper)
					mImageBlinkHelper.stopRepeatingTask();
			}
		}
	}

	public void play() {
		if (!mIsRelease) {
			if (_player != null) {
				// Acts as a toggle: a call while playing pauses, otherwise it tries to start.
				if (_player.isPlaying()) {
					_player.pause();
					if(null != mImageBlinkHelper)
						mImageBlinkHelper.stopRepeatingTask();
					mBtnPlay.clearAnimation();
				} else {
					// Start only when fully buffered, otherwise retry shortly unless loading failed
					if (getBuffer() == 100) {
						_player.start();
						if(null != mImageBlinkHelper)
							mImageBlinkHelper.startRepeatingTask();
						mBtnPlay.startAnimation(mRotate);
					} else if (getStatus() == Status.FINISHED && !mIsLoaded) {
						Toast.makeText(mContext, "The song could not be loaded", Toast.LENGTH_SHORT).show();
					} else if (!mIsWaiting) {
						// Only one waiter runs at a time; its retry clears the flag and calls
						// play() again, so repeated taps while buffering add no threads.
						mIsWaiting = true;
						PlayTask task = new PlayTask();
						new Thread(task).start();
					}
				}
			}
		}
	}

	public void stop() {
		if (!mIsRelease) {
			if (_player != null) {
				_player.stop();
				if(null != mImageBlinkHelper)
					mImageBlinkHelper.stopRepeatingTask();
				mBtnPlay.clearAnimation();
			}
		}
	}

	public void release() {
		if (!mIsRelease) {
			if (_player != null) {
				_player.stop();
				_player.release();
				mIsRelease = true;
				// A song still loading must not keep its dialog over a closed screen
				if(mProgressDlg != null)
					mProgressDlg.dismiss();
				if(null != mImageBlinkHelper)
					mImageBlinkHelper.stopRepeatingTask();
				mBtnPlay.clearAnimation();
			}
		}
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// Stored so that play() can tell a failed load from one still buffering once the task has
		// finished.
		mIsLoaded = result;
		if(mIsShowDlg && mProgressDlg != null) {
			mProgressDlg.dismiss();
		}
		
		// Starts on its own only in dialog mode, unless released while loading. Without the
		// dialog, the caller starts playback through play().
		if (mIsShowDlg && result && !mIsRelease) {
			_player.start();
			if(null != mImageBlinkHelper)
				mImageBlinkHelper.startRepeatingTask();
			mBtnPlay.startAnimation(mRotate);
		}
		
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		if(mIsShowDlg) {
			//Create a progress dialog to show user that the song is loading.
			mProgressDlg = new MyLoadingProgressDialog(mContext);
			mProgressDlg.setMessage("Song loading...");
			mProgressDlg.setCancelable(false);
			mProgressDlg.show();
		}

		// A fresh player for each run; onBufferingUpdate raises mPercent from 0 as the stream
		// buffers.
		_player = new MediaPlayer();
		mPercent = 0;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		Boolean prepared;
		try {
			// Example: filename "a.mp3" gives ConnectionHelper.songHost + "/host/" + fid + "/a.mp3".
			_player.setDataSource(mContext, Uri.parse(ConnectionHelper.songHost + "/host/" + Config.fid + "/" + mFilename));
			_player.setAudioStreamType(AudioManager.STREAM_MUSIC);

			_player.setOnCompletionListener(this);
			_player.setOnBufferingUpdateListener(this);

			// prepare() blocks this background thread until the stream is ready or fails; each of
			// the four caught exceptions becomes a false result for onPostExecute.
			_player.prepare();
			prepared = true;

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			prepared = false;
		} catch (SecurityException e) {
			e.printStackTrace();
			prepared = false;
		} catch (IllegalStateException e) {
			e.printStackTrace();
			prepared = false;
		} catch (IOException e) {
			e.printStackTrace();
			prepared = false;
		}
		return prepared;
	}

	@Override
	public void onCompletion(MediaPlayer arg0) {
		if(null != mImageBlinkHelper)
			mImageBlinkHelper.stopRepeatingTask();
		mBtnPlay.clearAnimation();
		// With mPercent at 100, play() finds the player stopped and starts it again from the
		// start, so the song loops until paused, stopped or released.
		play();
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		mPercent = percent;
	}

	private int getBuffer() {
		return mPercent;
	}

	class PlayTask implements Runnable {
		/**
		 * Built while play() runs, so it posts back to that thread's looper, where the views and
		 * the player are used.
		 */
		private Handler _handler = new Handler();

		public PlayTask() {
		}

		@Override
		public void run() {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			_handler.post(new Runnable() {
				@Override
				public void run() {
					// Cleared before the retry so that, if the buffer is still below 100, this
					// play() call can start another 10 ms wait.
					mIsWaiting = false;
					play();
				}
			});

		}
	}

}
