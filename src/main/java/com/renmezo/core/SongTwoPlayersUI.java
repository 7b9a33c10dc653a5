/*
 * Runs a two-player song-title quiz, one round per song. The constructor picks a random song from
 * SongHelper and starts its audio. start() then builds, for each player, empty title slots, a word
 * keyboard and a score view, and prefetches the next song. Each player taps words on their own
 * GridView, and the taps fill that player's slots in order; once every slot is filled, the joined
 * words are compared with the title. A correct answer scores a point and calls next(), which
 * promotes the prefetched song and calls start() again. A wrong answer vibrates, blinks the name
 * board and resets that player's picks, and once mRound passes mTotalRound, start() shows a result
 * dialog that finishes the Activity.
 */
package com.renmezo.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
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
 * Serves as the play button's click listener through onClick. It also offers an onItemClick that
 * tells the two keyboards apart by the clicked view's parent. start() attaches the two per-player
 * anonymous listeners below to the GridViews.
 */
public class SongTwoPlayersUI implements OnItemClickListener,
		View.OnClickListener {
	private Context mContext;
	private LinearLayout mLayoutUserOne_AnswerBoard;
	private LinearLayout mLayoutUserTwo_AnswerBoard;
	/**
	 * The title slots are split over two rows: this board holds up to five slots, and the second
	 * board holds the rest.
	 */
	private LinearLayout mLayoutUserOne_NameBoard;
	private LinearLayout mLayoutUserOne_NameBoard2;
	private GridView mLayoutUserOne_KeyBoard;
	private TextView mLayoutUserOne_Score;
	private LinearLayout mLayoutUserTwo_NameBoard;
	private LinearLayout mLayoutUserTwo_NameBoard2;
	private GridView mLayoutUserTwo_KeyBoard;
	private TextView mLayoutUserTwo_Score;
	private int mUserOne_Score;
	private int mUserTwo_Score;
	private int mRound;
	private ImageButton mBtnPlay;
	/**
	 * Word lists backing each player's keyboard adapter, refilled for every round by start().
	 */
	private List<String> mUserOne_KeyboardWords;
	private List<String> mUserTwo_KeyboardWords;
	/**
	 * GridView positions already picked in the current attempt, so the same key cannot be used
	 * twice before the attempt resets.
	 */
	private List<Integer> mUserOne_KeyboardChecked;
	private List<Integer> mUserTwo_KeyboardChecked;
	/**
	 * The picked words joined with a trailing space after each one, as isCorrectAnswer expects.
	 */
	private String mUserOne_SongNameSelected;
	private String mUserTwo_SongNameSelected;
	/**
	 * Number of words placed so far in the current attempt; it is also the offset of the next
	 * slot's view id.
	 */
	private int mUserOne_KeyboardSelectCount;
	private int mUserTwo_KeyboardSelectCount;
	private WordAdapter mUserOne_WordAdapter;
	private WordAdapter mUserTwo_WordAdapter;
	private SongEntity mSongEntity;
	private SongHelper mSongHelper;
	private boolean mIsNext;
	private long mCategoryId;
	private String mUserOne_Name;
	private String mUserTwo_Name;
	private AudioHelper mAudioHelper, mAudioHelperNext;

	/**
	 * Blink helpers, started after a wrong answer and stopped by that player's next tap that
	 * begins a new attempt.
	 */
	private TextBlinkHelper mUserOne_Looper;
	private TextBlinkHelper mUserTwo_Looper;

	/**
	 * Song fetched ahead by start(); next() makes it the current song.
	 */
	private SongEntity mSongEntityNext;
	/**
	 * Being static, this value is shared by every instance, and each constructor call overwrites
	 * it with its number argument.
	 */
	private static int mTotalRound = 10;

	public SongTwoPlayersUI(Context context, long catId, String userone_name,
			String usertwo_name, int number, ImageButton btnPlay,
			LinearLayout layoutUserOne_AnswerBoard,
			LinearLayout layoutUserOne_NameBoard,
			LinearLayout layoutUserOne_NameBoard2,
			GridView layoutUserOne_KeyBoard, TextView layoutUserOne_Score,
			LinearLayout layoutUserTwo_AnswerBoard,
			LinearLayout layoutUserTwo_NameBoard,
			LinearLayout layoutUserTwo_NameBoard2,
			GridView layoutUserTwo_KeyBoard, TextView layoutUserTwo_Score) {
		mCategoryId = catId;
		mUserOne_Name = userone_name;
		mUserTwo_Name = usertwo_name;
		// Rounds are counted from 1 and start() checks with <=, so number 10 plays rounds 1 to 10
		// and shows the result on round 11.
		mTotalRound = number;
		mIsNext = false;
		mContext = context;

		// create btnPlay button object
		mBtnPlay = btnPlay;
		// The play button replays the current song through onClick.
		mBtnPlay.setOnClickListener(this);

		// initial score and round
		mUserOne_Score = 0;
		mUserTwo_Score = 0;
		mRound = 1;

		// init layout object
		// ---------- userone ------
		mLayoutUserOne_NameBoard = layoutUserOne_NameBoard;
		mLayoutUserOne_NameBoard2 = layoutUserOne_NameBoard2;
		mLayoutUserOne_KeyBoard = layoutUserOne_KeyBoard;
		mLayoutUserOne_Score = layoutUserOne_Score;
		mLayoutUserOne_AnswerBoard = layoutUserOne_AnswerBoard;
		// ---------- usertwo ------
		mLayoutUserTwo_NameBoard = layoutUserTwo_NameBoard;
		mLayoutUserTwo_NameBoard2 = layoutUserTwo_NameBoard2;
		mLayoutUserTwo_KeyBoard = layoutUserTwo_KeyBoard;
		mLayoutUserTwo_Score = layoutUserTwo_Score;
		mLayoutUserTwo_AnswerBoard = layoutUserTwo_AnswerBoard;

		// init looper
		mUserOne_Looper = new TextBlinkHelper(mLayoutUserOne_NameBoard,
				mLayoutUserOne_NameBoard2);
		mUserTwo_Looper = new TextBlinkHelper(mLayoutUserTwo_NameBoard,
				mLayoutUserTwo_NameBoard2);

		// initial list
		mUserOne_KeyboardWords = new ArrayList<String>();
		mUserTwo_KeyboardWords = new ArrayList<String>();

		// get song helper
		mSongHelper = new SongHelper(context, catId);
		// Only the first song is fetched here; later songs come from the prefetch at the end of
		// start().
		mSongEntity = mSongHelper.getSongRandom();

		// init and play audio
		mAudioHelper = new AudioHelper(mContext, mSongEntity.getFileName(),
				true, 2);
		// play new song
		mAudioHelper.execute();
	}

	/**
	 * Sets up one round, or ends the game once mRound has passed mTotalRound.
	 */
	public void start() {
		if (mRound <= mTotalRound) {
			// ---------- userone ------
			mUserOne_KeyboardChecked = new ArrayList<Integer>();
			mUserOne_KeyboardSelectCount = 0;
			mUserOne_SongNameSelected = "";
			// ---------- usertwo ------
			mUserTwo_KeyboardChecked = new ArrayList<Integer>();
			mUserTwo_KeyboardSelectCount = 0;
			mUserTwo_SongNameSelected = "";

			// show entity name
			Log.v("Bai", "#### " + mSongEntity.getTitle());

			// create song name layout
			renderSongNameLayout(mLayoutUserOne_NameBoard,
					mLayoutUserOne_NameBoard2, mSongEntity.getTitleCount());
			// Both players get the same number of slots, one per word of the title.
			renderSongNameLayout(mLayoutUserTwo_NameBoard,
					mLayoutUserTwo_NameBoard2, mSongEntity.getTitleCount());

			// update score
			mLayoutUserOne_Score.setText(mUserOne_Score + "/" + mUserTwo_Score);
			// Each score view shows its own player's score first: with scores 3 and 1, player one
			// sees "3/1" and player two sees "1/3".
			mLayoutUserTwo_Score.setText(mUserTwo_Score + "/" + mUserOne_Score);

			// animation zoom out
			Animation ani = Sliding.zoomOutAnimation(mContext);
			mLayoutUserOne_Score.startAnimation(ani);
			mLayoutUserTwo_Score.startAnimation(ani);

			// keyboard
			mUserOne_KeyboardWords = mSongHelper
					.getWordOfSong2players(mSongEntity.getWords());
			mUserTwo_KeyboardWords = mSongHelper
					.getWordOfSong2players(mSongEntity.getWords());
			mUserOne_WordAdapter = new WordAdapter(mContext,
					mUserOne_KeyboardWords);
			mUserTwo_WordAdapter = new WordAdapter(mContext,
					mUserTwo_KeyboardWords);
			mUserOne_WordAdapter.notifyDataSetChanged();
			mUserTwo_WordAdapter.notifyDataSetChanged();

			// The adapter is replaced with a new one each round, so the grid shows the new song's
			// words.
			mLayoutUserOne_KeyBoard.invalidateViews();
			mLayoutUserOne_KeyBoard.setOnItemClickListener(userone_keyboardclick);
			mLayoutUserOne_KeyBoard.setAdapter(mUserOne_WordAdapter);

			mLayoutUserTwo_KeyBoard.invalidateViews();
			mLayoutUserTwo_KeyBoard.setOnItemClickListener(usertwo_keyboardclick);
			mLayoutUserTwo_KeyBoard.setAdapter(mUserTwo_WordAdapter);

			// sliding
			ani = Sliding.inFromDownAnimation();
			// The two answer boards slide in from opposite edges.
			mLayoutUserOne_AnswerBoard.startAnimation(ani);
			ani = Sliding.inFromUpAnimation();
			mLayoutUserTwo_AnswerBoard.startAnimation(ani);

			// pre fetch next song
			mSongEntityNext = mSongHelper.getSongRandom();
			// prepare next song
			mAudioHelperNext = new AudioHelper(mContext, mSongEntityNext.getFileName(),
					false, 2);
			// The prefetch also runs in the last round, so next() always has a song and helper to
			// promote before start() reaches the end branch.
			mAudioHelperNext.execute();
		} else {
			// animation
			Animation ani = Sliding.zoomInAnimation(mContext);
			// End of game: the boards animate out, the audio stops and the result dialog is shown.
			mLayoutUserOne_Score.startAnimation(ani);
			mLayoutUserTwo_Score.startAnimation(ani);
			ani = Sliding.outToDownAnimation();
			mLayoutUserOne_AnswerBoard.startAnimation(ani);
			ani = Sliding.outToUpAnimation();
			mLayoutUserTwo_AnswerBoard.startAnimation(ani);

			// stop audio
			mAudioHelper.stop();

			// show dialog "You Win"
			final Dialog dialog = new Dialog(mContext);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.win_dialog);
			dialog.getWindow()
					.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

			TextView txtPlayerWin = (TextView) dialog.findViewById(R.id.dialogwin_txtplayerwinname);
			// Equal scores give a draw message.
			if (mUserOne_Score > mUserTwo_Score) {
				txtPlayerWin.setText(mUserOne_Name + " win!");
			} else if (mUserTwo_Score > mUserOne_Score) {
				txtPlayerWin.setText(mUserTwo_Name + " win!");
			} else {
				txtPlayerWin.setText("Match draw!");
			}

			Button btnOK = (Button) dialog.findViewById(R.id.dialogwin_btnOK);
			btnOK.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The cast requires mContext to be an Activity; closing the dialog ends the
					// game screen.
					dialog.dismiss();
					// quit game
					((Activity) mContext).finish();
				}
			});
			dialog.show();
		}
	}

	/**
	 * Drops the last character, which is the trailing space, and compares the result with the
	 * title, ignoring case. For example, picks "Let", "It" and "Be" give "Let It Be ", which is
	 * trimmed to "Let It Be".
	 */
	private boolean isCorrectAnswer(String answer) {
		// drop the trailing space added after each selected word
		String userAnswer = answer.substring(0, answer.length() - 1);
		return mSongEntity.getTitle().toLowerCase()
				.equals(userAnswer.toLowerCase());
	}

	/**
	 * Player one's keyboard handler; it works only on player one's state and views.
	 */
	OnItemClickListener userone_keyboardclick = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Log.v("keyboard", "player 1 clicked");
			// A count of 0 means a new attempt: stop the blink and clear the words left in the
			// slots by a wrong answer.
			if (mUserOne_KeyboardSelectCount == 0) {
				mUserOne_Looper.stopRepeatingTask();
				cleanLayoutUserOne_NameBoard();
			}
			// set text for item selected
			int index = mUserOne_KeyboardChecked.indexOf(position);
			// A tap on a key already picked in this attempt is ignored.
			if (index == -1) {
				// check maximun word
				if (mUserOne_KeyboardSelectCount + 1 <= mSongEntity
						.getTitleCount()) {
					// A tap is ignored once every slot is filled. In practice the attempt resets
					// as soon as the count reaches the title count.
					mUserOne_KeyboardChecked.add(position);
					TextView tv1 = (TextView) arg1;
					tv1.setBackgroundResource(R.drawable.button_bg_active);
					tv1.setTextColor(Color.WHITE);
					// Slot ids are the first name board's hashCode plus a running index, as set in
					// renderSongNameLayout. For a seven-word title, the sixth pick has count 5 and
					// lands in the first slot of the second row.
					TextView nametext = (TextView) ((Activity) mContext).findViewById(mLayoutUserOne_NameBoard.hashCode()
									+ mUserOne_KeyboardSelectCount);
					nametext.setText(mUserOne_WordAdapter.getItem(position).toString());

					// check answer
					mUserOne_KeyboardSelectCount++;
					mUserOne_SongNameSelected += mUserOne_WordAdapter.getItem(position).toString()
							+ " ";
					// The answer is judged only when all slots are filled, never on a partial
					// pick.
					if (mUserOne_KeyboardSelectCount == mSongEntity.getTitleCount()) {
						if(isCorrectAnswer(mUserOne_SongNameSelected)) {
							// correct
							mUserOne_Score++;
							// next() advances the round at once; the other player's partial picks
							// are discarded when start() rebuilds both boards.
							next();
						} else {
							// wrong
							VibrateHelper.vibrate(mContext, 500);
							// waiting user one delete wrong anwser
							mUserOne_Looper.startRepeatingTask();
							// clean keyboard
							cleanLayoutUserOne_Keyboard();
							// restore var
							mUserOne_KeyboardSelectCount = 0;
							mUserOne_SongNameSelected = "";
							// The wrong words stay visible in the slots until this player's next
							// tap, when the count-0 branch clears them.
							mUserOne_KeyboardChecked.clear();
						}
					}
				}
			}
		}
	};

	/**
	 * Player two's handler, with the same steps as player one's but using player two's fields.
	 */
	OnItemClickListener usertwo_keyboardclick = new OnItemClickListener() {
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
				long arg3) {
			Log.v("keyboard", "player 2 clicked");
			if (mUserTwo_KeyboardSelectCount == 0) {
				mUserTwo_Looper.stopRepeatingTask();
				cleanLayoutUserTwo_NameBoard();
			}
			// set text for item selected
			int index = mUserTwo_KeyboardChecked.indexOf(position);
			if (index == -1) {
				// check maximun word
				if (mUserTwo_KeyboardSelectCount + 1 <= mSongEntity
						.getTitleCount()) {
					mUserTwo_KeyboardChecked.add(position);
					TextView tv1 = (TextView) arg1;
					tv1.setBackgroundResource(R.drawable.button_bg_active);
					tv1.setTextColor(Color.WHITE);
					TextView nametext = (TextView) ((Activity) mContext).findViewById(mLayoutUserTwo_NameBoard.hashCode()
									+ mUserTwo_KeyboardSelectCount);
					nametext.setText(mUserTwo_WordAdapter.getItem(position).toString());

					// check answer
					mUserTwo_KeyboardSelectCount++;
					mUserTwo_SongNameSelected += mUserTwo_WordAdapter.getItem(position)
							.toString() + " ";
					if (mUserTwo_KeyboardSelectCount == mSongEntity.getTitleCount()) {
						if(isCorrectAnswer(mUserTwo_SongNameSelected)) {
							// correct
							mUserTwo_Score++;
							next();
						} else {
							// wrong
							VibrateHelper.vibrate(mContext, 500);
							// waiting user two delete wrong anwser
							mUserTwo_Looper.startRepeatingTask();
							// clean keyboard
							cleanLayoutUserTwo_Keyboard();
							// restore var
							mUserTwo_KeyboardSelectCount = 0;
							mUserTwo_SongNameSelected = "";
							mUserTwo_KeyboardChecked.clear();
						}
					}
				}
			}
		}
	};

	/**
	 * Runs the same logic as the two anonymous listeners, dispatching by comparing the hashCode of
	 * the clicked view's parent with each GridView's hashCode.
	 */
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Log.v("kayboard", "1 == " + mLayoutUserOne_KeyBoard.hashCode());
		Log.v("kayboard", "2 == " + mLayoutUserTwo_KeyBoard.hashCode());
		// Player one's branch.
		if (arg1.getParent().hashCode() == mLayoutUserOne_KeyBoard.hashCode()) {
			Log.v("keyboard", "player 1 clicked");
			if (mUserOne_KeyboardSelectCount == 0) {
				mUserOne_Looper.stopRepeatingTask();
				cleanLayoutUserOne_NameBoard();
			}
			// set text for item selected
			int index = mUserOne_KeyboardChecked.indexOf(position);
			if (index == -1) {
				// check maximun word
				if (mUserOne_KeyboardSelectCount + 1 <= mSongEntity
						.getTitleCount()) {
					mUserOne_KeyboardChecked.add(position);
					TextView tv1 = (TextView) arg1;
					tv1.setBackgroundResource(R.drawable.button_bg_active);
					tv1.setTextColor(Color.WHITE);
					TextView nametext = (TextView) ((Activity) mContext)
							.findViewById(mLayoutUserOne_NameBoard.hashCode() + mUserOne_KeyboardSelectCount);
					nametext.setText(mUserOne_WordAdapter.getItem(position)
							.toString());

					// check answer
					mUserOne_KeyboardSelectCount++;
					mUserOne_SongNameSelected += mUserOne_WordAdapter
							.getItem(position).toString() + " ";
					if (mUserOne_KeyboardSelectCount == mSongEntity
							.getTitleCount()) {
						if (isCorrectAnswer(mUserOne_SongNameSelected)) {
							// correct
							mUserOne_Score++;
							next();
						} else {
							// wrong
							VibrateHelper.vibrate(mContext, 500);
							// waiting user one delete wrong anwser
							mUserOne_Looper.startRepeatingTask();
							// clean keyboard
							cleanLayoutUserOne_Keyboard();
							// restore var
							mUserOne_KeyboardSelectCount = 0;
							mUserOne_SongNameSelected = "";
							mUserOne_KeyboardChecked.clear();
						}
					}
				}
			}
		}
		// A separate if rather than else, so each click is checked against both keyboards.
		if (arg1.getParent().hashCode() == mLayoutUserTwo_KeyBoard.hashCode()) {
			Log.v("keyboard", "player 2 clicked");
			if (mUserTwo_KeyboardSelectCount == 0) {
				mUserTwo_Looper.stopRepeatingTask();
				cleanLayoutUserTwo_NameBoard();
			}
			// set text for item selected
			int index = mUserTwo_KeyboardChecked.indexOf(position);
			if (index == -1) {
				// check maximun word
				if (mUserTwo_KeyboardSelectCount + 1 <= mSongEntity
						.getTitleCount()) {
					mUserTwo_KeyboardChecked.add(position);
					TextView tv1 = (TextView) arg1;
					tv1.setBackgroundResource(R.drawable.button_bg_active);
					tv1.setTextColor(Color.WHITE);
					TextView nametext = (TextView) ((Activity) mContext)
							.findViewById(mLayoutUserTwo_NameBoard.hashCode() + mUserTwo_KeyboardSelectCount);
					nametext.setText(mUserTwo_WordAdapter.getItem(position)
							.toString());

					// check answer
					mUserTwo_KeyboardSelectCount++;
					mUserTwo_SongNameSelected += mUserTwo_WordAdapter
							.getItem(position).toString() + " ";
					if (mUserTwo_KeyboardSelectCount == mSongEntity
							.getTitleCount()) {
						if (isCorrectAnswer(mUserTwo_SongNameSelected)) {
							// correct
							mUserTwo_Score++;
							next();
						} else {
							// wrong
							VibrateHelper.vibrate(mContext, 500);
							// waiting user two delete wrong anwser
							mUserTwo_Looper.startRepeatingTask();
							// clean keyboard
							cleanLayoutUserTwo_Keyboard();
							// restore var
							mUserTwo_KeyboardSelectCount = 0;
							mUserTwo_SongNameSelected = "";
							mUserTwo_KeyboardChecked.clear();
						}
					}
				}
			}
		}
	}

	// next play
	private void next() {
		// update current play
		mSongHelper.setState(mSongEntity.getId());

		// animation
		Animation ani = Sliding.zoomInAnimation(mContext);
		// next() first records the finished song through setState. It then animates the boards
		// out, releases the current audio and promotes the prefetched song and helper before
		// re-entering start().
		mLayoutUserOne_Score.startAnimation(ani);
		mLayoutUserTwo_Score.startAnimation(ani);
		ani = Sliding.outToDownAnimation();
		mLayoutUserOne_AnswerBoard.startAnimation(ani);
		ani = Sliding.outToUpAnimation();
		mLayoutUserTwo_AnswerBoard.startAnimation(ani);

		// release current play
		mAudioHelper.release();

		// play next song
		mSongEntity = mSongEntityNext;
		// init and play audio
		mAudioHelper = mAudioHelperNext;
		// Plays the helper prefetched in start().
		mAudioHelper.play();

		// flag next
		mIsNext = true;
		// mRound is incremented before start(), so the round-limit check sees the new round.
		mRound++;

		// restart simulate play
		start();
	}

	// clean layout box answer for user one
	private void cleanLayoutUserOne_NameBoard() {
		// Empties both rows of slots; the casts rely on renderSongNameLayout having filled the
		// boards with TextViews only.
		int childcount = mLayoutUserOne_NameBoard.getChildCount();
		for (int i = 0; i < childcount; i++) {
			TextView tv = (TextView) mLayoutUserOne_NameBoard.getChildAt(i);
			tv.setText("");
			tv.setTextColor(Color.WHITE);
		}
		childcount = mLayoutUserOne_NameBoard2.getChildCount();
		for (int i = 0; i < childcount; i++) {
			TextView tv = (TextView) mLayoutUserOne_NameBoard2.getChildAt(i);
			tv.setText("");
			tv.setTextColor(Color.WHITE);
		}
	}

	// clean layout box answer for user two
	private void cleanLayoutUserTwo_NameBoard() {
		// Same clearing as for player one, over both of player two's rows.
		int childcount1 = mLayoutUserTwo_NameBoard.getChildCount();
		int childcount2 = mLayoutUserTwo_NameBoard2.getChildCount();
		for (int i = 0; i < childcount1; i++) {
			TextView tv = (TextView) mLayoutUserTwo_NameBoard.getChildAt(i);
			tv.setText("");
			tv.setTextColor(Color.WHITE);
		}
		for (int i = 0; i < childcount2; i++) {
			TextView tv = (TextView) mLayoutUserTwo_NameBoard2.getChildAt(i);
			tv.setText("");
			tv.setTextColor(Color.WHITE);
		}
	}

	// layout keyboard for user one
	private void cleanLayoutUserOne_Keyboard() {
		// Resets every key to the unselected background. getChildCount covers only the grid's
		// current child views.
		int childcount = mLayoutUserOne_KeyBoard.getChildCount();
		for (int i = 0; i < childcount; i++) {
			TextView tv = (TextView) mLayoutUserOne_KeyBoard.getChildAt(i);
			tv.setBackgroundResource(R.drawable.button_bg);
			tv.setTextColor(Color.WHITE);
		}
	}

	// layout keyboard for user two
	private void cleanLayoutUserTwo_Keyboard() {
		int childcount = mLayoutUserTwo_KeyBoard.getChildCount();
		for (int i = 0; i < childcount; i++) {
			TextView tv = (TextView) mLayoutUserTwo_KeyBoard.getChildAt(i);
			tv.setBackgroundResource(R.drawable.button_bg);
			tv.setTextColor(Color.WHITE);
		}
	}

	// create song name layout
	private void renderSongNameLayout(LinearLayout layout, LinearLayout layout2,
			int number) {
		// Slots are rebuilt from scratch every round, so the slot count always matches the current
		// title.
		if (layout.getChildCount() > 0) {
			layout.removeAllViews();
		}
		if (layout2.getChildCount() > 0) {
			layout2.removeAllViews();
		}

		int itemcount1 = number;
		int itemcount2 = 0;
		// At most five slots go in the first row: 7 words give 5 and 2, and 3 words give 3 and 0.
		if (number > 5) {
			itemcount1 = 5;
			itemcount2 = number - 5;
		}

		// The id keeps counting across both loops, so slot ids run from hash+0 to hash+number-1
		// with no gaps.
		int id = 0;
		for (int i = 0; i < itemcount1; i++) {
			TextView tv = new TextView(mContext);
			tv.setBackgroundResource(R.drawable.word_bg);
			tv.setId(layout.hashCode() + id);
			tv.setTextColor(Color.WHITE);
			tv.setText("");
			// The minimum width and height are in pixels, while setTextSize with one argument uses
			// scaled pixels.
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
			layout.addView(tv);
			id++;
		}

		if (itemcount2 > 0) {
			for (int i = 0; i < itemcount2; i++) {
				TextView tv = new TextView(mContext);
				tv.setBackgroundResource(R.drawable.word_bg);
				// The id is based on layout, not layout2, so a lookup through the first board's
				// hashCode also finds slots in the second row.
				tv.setId(layout.hashCode() + id);
				tv.setTextColor(Color.WHITE);
				tv.setText("");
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
				layout2.addView(tv);
				id++;
			}
		}
	}

	/**
	 * The play button replays the current song if one is loaded.
	 */
	public void onClick(View v) {
		// Play music
		if (mAudioHelper != null) {
			mAudioHelper.play();
		}
	}

	/**
	 * Releases both the current helper and the prefetched one.
	 */
	public void release() {
		if (mAudioHelper != null) {
			mAudioHelper.release();
		}
		if (mAudioHelperNext != null) {
			mAudioHelperNext.release();
		}
	}

	/**
	 * Pauses only the current song; the prefetched helper is left as it is.
	 */
	public void pause() {
		if (mAudioHelper != null) {
			mAudioHelper.pause();
		}
	}
	
	/**
	 * Resumes the current song.
	 */
	public void play() {
		if (mAudioHelper != null) {
			mAudioHelper.play();
		}
	}
}
