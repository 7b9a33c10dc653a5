package com.renmezo.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmezo.libraries.Sliding;
import com.renmezo.libraries.TextBlinkHelper;
import com.renmezo.libraries.VibrateHelper;
import com.renmezo.musikquiz.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One-player round controller: the player builds the current song's title from the word keyboard.
 * A right title adds 1 to the score, marks the song done and moves on to the next open song of the
 * category. When no song is left, the game hands over to the activity's back path.
 */
public class SongUI implements OnItemClickListener, View.OnClickListener {
	private Context mContext;
	private ImageButton mBtnPlay;
	private LinearLayout mLayoutSongName1;
	private LinearLayout mLayoutSongName2;
	private LinearLayout mLayoutAnswerBoard;
	private GridView mLayoutSongWords;
	private TextView mLayoutTxtScore;
	private int mScore;
	private int mRound;
	private List<String> mKeyboardWords;
	private List<Integer> mKeyboardChecked;
	private String mSongNameSelected;
	private int mKeyboardSelectCount;
	private WordAdapter mWordAdapter;
	private SongEntity mSongEntity;
	private SongEntity mSongEntityNext;
	private SongHelper mSongHelper;
	private AudioHelper mAudioHelper, mAudioHelperNext;
	private TextBlinkHelper mLooper;
	private boolean mIsStarted;
	private boolean mIsPaused;

	public SongUI(Context context, long catId, int score, ImageButton btnPlay,
			LinearLayout layoutSongName1, LinearLayout layoutSongName2,
			LinearLayout layoutAnswerBoard, GridView layoutSongWords,
			TextView layoutTxtScore) {
		mContext = context;
		// the category's saved progress
		mScore = score;
		mRound = 1;

		mBtnPlay = btnPlay;
		mBtnPlay.setOnClickListener(this);

		mLayoutSongName1 = layoutSongName1;
		mLayoutSongName2 = layoutSongName2;
		mLayoutAnswerBoard = layoutAnswerBoard;
		mLayoutSongWords = layoutSongWords;
		mLayoutTxtScore = layoutTxtScore;
		mLayoutTxtScore.setText(String.valueOf(mScore));

		mLooper = new TextBlinkHelper(mLayoutSongName1, mLayoutSongName2);
		mKeyboardWords = new ArrayList<String>();

		mSongHelper = new SongHelper(context, catId);
		// When every song of the category is done already, start() hands over at once.
		if (mSongHelper.getAllStep() > 0) {
			mSongEntity = mSongHelper.getSongRandom();
			mAudioHelper = new AudioHelper(mContext, mSongEntity.getFileName(), true, 1);
			mAudioHelper.execute();
		}
	}

	public int getScore() {
		return mScore;
	}

	/**
	 * Runs from the activity's onStart: the first time it builds the first round, later it resumes
	 * the song that pause() paused.
	 */
	public void start() {
		if (!mIsStarted) {
			mIsStarted = true;
			round();
		} else if (mIsPaused) {
			mIsPaused = false;
			mAudioHelper.play();
		}
	}

	// one round a song, while songs are left
	private void round() {
		if (mRound <= mSongHelper.getAllStep()) {
			mKeyboardChecked = new ArrayList<Integer>();
			mKeyboardSelectCount = 0;
			mSongNameSelected = "";

			renderSongNameLayout(mSongEntity.getTitleCount());

			mLayoutTxtScore.setText(String.valueOf(mScore));
			mLayoutTxtScore.startAnimation(Sliding.zoomOutAnimation(mContext));

			// keyboard
			mKeyboardWords = mSongHelper.getWordOfSong(mSongEntity.getWords());
			mWordAdapter = new WordAdapter(mContext, mKeyboardWords);
			mLayoutSongWords.setOnItemClickListener(this);
			mLayoutSongWords.setAdapter(mWordAdapter);

			mLayoutAnswerBoard.startAnimation(Sliding.inFromDownAnimation());

			// pre fetch next song, when there is one
			if (mRound < mSongHelper.getAllStep()) {
				mSongEntityNext = mSongHelper.getSongRandom();
				mAudioHelperNext = new AudioHelper(mContext, mSongEntityNext.getFileName(), false, 1);
				mAudioHelperNext.execute();
			}
		} else {
			mLayoutTxtScore.startAnimation(Sliding.zoomInAnimation(mContext));
			mLayoutAnswerBoard.startAnimation(Sliding.outToDownAnimation());
			release();
			// the activity offers to save a better score, or closes
			((Activity) mContext).onBackPressed();
		}
	}

	/**
	 * The answer is the selected words, each followed by one space.
	 */
	private boolean isCorrectAnswer(String answer) {
		String userAnswer = answer.substring(0, answer.length() - 1);
		return mSongEntity.getTitle().toLowerCase().equals(userAnswer.toLowerCase());
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// After a wrong answer the words blink until the next tap clears them.
		if (mKeyboardSelectCount == 0) {
			mLooper.stopRepeatingTask();
			cleanLayoutSongName();
		}
		// each word once, and no more words than slots
		if (mKeyboardChecked.indexOf(position) == -1
				&& mKeyboardSelectCount < mSongEntity.getTitleCount()) {
			mKeyboardChecked.add(position);
			TextView tv = (TextView) view;
			tv.setBackgroundResource(R.drawable.button_bg_active);
			tv.setTextColor(Color.WHITE);
			TextView nametext = (TextView) ((Activity) mContext).findViewById(
					mLayoutSongName1.hashCode() + mKeyboardSelectCount);
			nametext.setText(mWordAdapter.getItem(position));

			mKeyboardSelectCount++;
			mSongNameSelected += mWordAdapter.getItem(position) + " ";
			if (mKeyboardSelectCount == mSongEntity.getTitleCount()) {
				if (isCorrectAnswer(mSongNameSelected)) {
					mScore++;
					next();
				} else {
					VibrateHelper.vibrate(mContext, 500);
					mLooper.startRepeatingTask();
					cleanLayoutKeyboard();
					mKeyboardSelectCount = 0;
					mSongNameSelected = "";
					mKeyboardChecked.clear();
				}
			}
		}
	}

	private void next() {
		mSongHelper.setState(mSongEntity.getId());

		mLayoutTxtScore.startAnimation(Sliding.zoomInAnimation(mContext));
		mLayoutAnswerBoard.startAnimation(Sliding.outToDownAnimation());

		mAudioHelper.release();
		mRound++;
		if (mAudioHelperNext != null) {
			mSongEntity = mSongEntityNext;
			mAudioHelper = mAudioHelperNext;
			mAudioHelperNext = null;
			mAudioHelper.play();
		}
		round();
	}

	private void cleanLayoutSongName() {
		for (LinearLayout layout : new LinearLayout[] { mLayoutSongName1, mLayoutSongName2 }) {
			for (int i = 0; i < layout.getChildCount(); i++) {
				TextView tv = (TextView) layout.getChildAt(i);
				tv.setText("");
				tv.setTextColor(Color.WHITE);
			}
		}
	}

	private void cleanLayoutKeyboard() {
		for (int i = 0; i < mLayoutSongWords.getChildCount(); i++) {
			TextView tv = (TextView) mLayoutSongWords.getChildAt(i);
			tv.setBackgroundResource(R.drawable.button_bg);
			tv.setTextColor(Color.WHITE);
		}
	}

	/**
	 * One slot a word: five at most in the first row, the rest in the second. Every slot's id is
	 * the first row's hashCode plus the slot's index, as onItemClick looks it up.
	 */
	private void renderSongNameLayout(int number) {
		mLayoutSongName1.removeAllViews();
		mLayoutSongName2.removeAllViews();
		for (int i = 0; i < number; i++) {
			TextView tv = new TextView(mContext);
			tv.setBackgroundResource(R.drawable.word_bg);
			tv.setId(mLayoutSongName1.hashCode() + i);
			tv.setTextColor(Color.WHITE);
			tv.setMinWidth(35);
			tv.setMinHeight(40);
			tv.setTextSize(18);
			tv.setGravity(Gravity.CENTER);
			tv.setPadding(10, 3, 10, 3);

			LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			lparams.setMargins(10, 0, 10, 0);
			tv.setLayoutParams(lparams);
			(i < 5 ? mLayoutSongName1 : mLayoutSongName2).addView(tv);
		}
	}

	/**
	 * The play button plays or pauses the song.
	 */
	public void onClick(View v) {
		if (mAudioHelper != null) {
			mAudioHelper.play();
		}
	}

	public void pause() {
		if (mAudioHelper != null) {
			mAudioHelper.pause();
			mIsPaused = true;
		}
	}

	public void release() {
		if (mAudioHelper != null) {
			mAudioHelper.release();
		}
		if (mAudioHelperNext != null) {
			mAudioHelperNext.release();
		}
	}
}
