/*
 * Runs a single-player round of the quiz for one category. It restores the category id, song count
 * and starting score, hands the layout's views to a SongUI that drives play, and adds a banner ad.
 * Without a network connection it shows a toast and finishes before any of that is built, so the
 * lifecycle methods check ui, adView and mCatDBAdapter for null. Pressing back after the score has
 * risen above the starting score opens a dialog with three choices: discard the score, save it to
 * the category database, or post it to Facebook and save it. Facebook listeners are registered in
 * onStart and unregistered in onStop, and the SongUI, ad and database adapter are released in
 * onDestroy.
 */
package com.renmezo.musikquiz;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.renmezo.core.CategoryDBAdapter;
import com.renmezo.core.CategoryEntity;
import com.renmezo.core.SongUI;
import com.renmezo.facebook.AuthListener;
import com.renmezo.facebook.FacebookEventObserver;
import com.renmezo.facebook.FacebookMe;
import com.renmezo.libraries.ConnectionHelper;

import java.util.HashMap;
import java.util.Map;

public class SongActivity extends Activity {

    /**
     * Owns playback and scoring for the round. It is null when onCreate finished early for lack of
     * a connection.
     */
    SongUI ui;
    /**
     * Opened in onCreate on the online path and closed in onDestroy. It is used to save the score
     * and to look up the category name when posting.
     */
    CategoryDBAdapter mCatDBAdapter;

    long mCategoryId;
    /**
     * Used only as the denominator of the posted message, as in 7/10. It is not passed to SongUI.
     */
    int mSongsCount;
    /**
     * The score the category had when this activity was started. onBackPressed offers the save
     * dialog only when ui.getScore() is strictly greater, so 5 against 3 opens it while 3 against
     * 3 goes straight back.
     */
    int mScore;

    private FacebookMe facebook;
    private FacebookEventObserver facebookEventObserver;

    /**
     * Used both as the post's link and as the single action in publishMessage.
     */
    public static final String FACEBOOK_SHARE_LINK = "https://play.google.com/store/apps/details?id=com.renmezo.musikquiz";
    public static final String FACEBOOK_SHARE_PICTURE = "http://i591.photobucket.com/albums/ss359/sampleuser/logo512.png";
    public static final String FACEBOOK_SHARE_MESSAGE = "Let’s play and have a lot of fun with MusikQuiz!";
    public static final String FACEBOOK_SHARE_LINK_NAME = "MusikQuiz";
    public static final String FACEBOOK_SHARE_LINK_DESCRIPTION = "Let’s play and have a lot of fun with MusikQuiz!";
    /**
     * Passed to FacebookMe in onCreate as the application id.
     */
    public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";

    //AdMob
    private LinearLayout layoutAds;
    /**
     * Created only on the online path, so onDestroy checks it for null before destroying it.
     */
    private AdView adView;



    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Both Facebook objects are created before the connection check, so they exist on either
        // path.
        facebook = new FacebookMe(this, APP_ID);
        facebookEventObserver = FacebookEventObserver.newInstance();

        if(ConnectionHelper.isOnline2(this)){

            mCatDBAdapter = new CategoryDBAdapter(this);
            mCatDBAdapter.open();

            mCategoryId = 0;
            mSongsCount = 0;
            mScore = 0;
            // A fresh launch reads the three values from the intent extras and falls back to zero
            // when there are none. A recreated activity reads the values written by
            // onSaveInstanceState instead.
            if (savedInstanceState == null) {
                Bundle extras = getIntent().getExtras();
                if(extras == null){
                    mCategoryId = 0;
                    mSongsCount = 0;
                    mScore = 0;
                } else {
                    mCategoryId = extras.getLong("categoryId");
                    mSongsCount = extras.getInt("songscount");
                    mScore = extras.getInt("score");
                }
            } else {
                // onSaveInstanceState writes all three keys with putLong and putInt.
                // getSerializable returns them boxed, and the casts unbox them.
                mCategoryId = (Long) savedInstanceState.getSerializable("categoryId");
                mSongsCount = (Integer) savedInstanceState.getSerializable("songscount");
                mScore = (Integer) savedInstanceState.getSerializable("score");
            }

            ImageButton mLayoutBtnPlay = (ImageButton)findViewById(R.id.btnPlay);
            LinearLayout mLayoutSongName1 = (LinearLayout)findViewById(R.id.song_name_1);
            LinearLayout mLayoutSongName2 = (LinearLayout)findViewById(R.id.song_name_2);
            LinearLayout mLayoutAnswerBoard = (LinearLayout)findViewById(R.id.linAnswerBoard);
            GridView mLayoutSongWords = (GridView)findViewById(R.id.song_words);
            TextView mLayoutTxtScore = (TextView)findViewById(R.id.txtScore);

            // SongUI gets the starting score and category id along with the views it drives. It is
            // started from onStart, not here.
            ui = new SongUI(this, mCategoryId, mScore,
                    mLayoutBtnPlay,
                    mLayoutSongName1,
                    mLayoutSongName2,
                    mLayoutAnswerBoard,
                    mLayoutSongWords,
                    mLayoutTxtScore);

            /* For AdMob */
            layoutAds = (LinearLayout)findViewById(R.id.adsblock);
            adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");

            // The banner is placed in the adsblock container before its request is loaded.
            layoutAds.addView(adView);
            AdRequest adRequest = new AdRequest();

            //add emulator
            adRequest.addTestDevice(AdRequest.TEST_EMULATOR);

            adView.loadAd(adRequest);

        } else {
            // Finishing here leaves ui, adView and mCatDBAdapter null, which the lifecycle methods
            // guard against.
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_LONG).show();
            this.finish();
        }



    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the values as they were received, not ui.getScore(), so a recreated activity
        // compares against the same starting score.
        outState.putLong("categoryId", mCategoryId);
        outState.putInt("songscount", mSongsCount);
        outState.putInt("score", mScore);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        // This logout entry is the only item in the menu.
        menu.add(R.string.menu_logout).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Logs out on any selection, since the logout entry is the only item added.
        facebook.logout();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed(){

        if(ui.getScore() > mScore)
        {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.savescore_dialog);

            // The transparent window background lets the dialog layout's own drawable show.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            TextView text = (TextView) dialog.findViewById(R.id.txtSaveScoreTitle);
            // Shows the new score, such as 5, in the dialog's title field.
            text.setText(String.valueOf(ui.getScore()));

            Button btnBack = (Button) dialog.findViewById(R.id.btnDlgBack);
            btnBack.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if(ui != null) ui.release();
                    dialog.dismiss();
                    finish();
                }
            });

            Button btnSaveScore = (Button) dialog.findViewById(R.id.btnDlgSaveScore);
            btnSaveScore.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if(ui != null) ui.release();
                    // Writes the round's score to this category in the database before closing.
                    mCatDBAdapter.updateScoreForCategory(mCategoryId, ui.getScore());
                    dialog.dismiss();
                    finish();
                }
            });

            Button btnShareFB = (Button) dialog.findViewById(R.id.btnDlgShareFB);
            btnShareFB.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    if(ui != null) ui.release();
                    // When already authorized, the handler posts, dismisses, saves and closes at
                    // once. Otherwise it authorizes first and does the same steps in
                    // onAuthSucceed.
                    if(facebook.isAuthorized()){
                        publishMessage();
                        dialog.dismiss();
                        mCatDBAdapter.updateScoreForCategory(mCategoryId, ui.getScore());
                        finish();
                    }
                    else{			// If not authorized yet, do it now
                        facebook.authorize(new AuthListener() {

                            public void onAuthSucceed() {
                                publishMessage();
                                dialog.dismiss();
                                mCatDBAdapter.updateScoreForCategory(mCategoryId, ui.getScore());
                                finish();
                            }

                            // On failure only a toast is shown, and the dialog stays open for
                            // another choice.
                            public void onAuthFail(String error) {
                                showToast("Error, please try again");
                            }

                        });
                    }
                }
            });

            dialog.show();
        }
        else{
            // With no gain over the starting score, back closes the activity without a prompt.
            super.onBackPressed();
        }

    }

    /**
     * Simple method to show toast message
     */
    private void showToast(String content){
        Toast.makeText(SongActivity.this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Publishes the score of the current category to facebook.
     */
    private void publishMessage(){

        // Looked up only for the category's display name in the message.
        CategoryEntity _item = mCatDBAdapter.getCategoryById(mCategoryId);

        // Prepare the action's map; in this code, we just need to add 1 action
        Map<String, String> actionsMap = new HashMap<String, String>();
        actionsMap.put(FACEBOOK_SHARE_LINK_NAME, FACEBOOK_SHARE_LINK);

        facebook.publishMessage(
                "I have completed " + ui.getScore() + "/" + mSongsCount + " of " + _item.getName() + " category - " + FACEBOOK_SHARE_MESSAGE,
                FACEBOOK_SHARE_LINK,
                FACEBOOK_SHARE_LINK_NAME,
                FACEBOOK_SHARE_LINK_DESCRIPTION,
                FACEBOOK_SHARE_PICTURE,
                actionsMap);
    }

    @Override
    protected void onStart(){
        // Runs each time the activity becomes visible, including after onStop paused the round.
        if(ui != null) ui.start();
        facebookEventObserver.registerListeners(this);
        super.onStart();
    }
    @Override
    protected void onDestroy(){
        // Each of the three may be null when the activity finished without a connection.
        if(ui != null) ui.release();
        if(adView != null) adView.destroy();
        if(mCatDBAdapter != null) mCatDBAdapter.close();
        super.onDestroy();
    }
    @Override
    protected void onPause(){

        if(ui != null) ui.pause();
        super.onPause();

    }
    @Override
    protected void onResume(){
        super.onResume();

    }
    @Override
    protected void onStop(){

        // onPause has usually paused ui already, so SongUI's pause may be called twice in a row.
        if(ui != null) ui.pause();

        // Pairs with the registration in onStart.
        facebookEventObserver.unregisterListeners();
        super.onStop();
    }



}
