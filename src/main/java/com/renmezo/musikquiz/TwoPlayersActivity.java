/*
 * Runs a two-player round for one category. After a connection check it shows a dialog asking for
 * both player names and the number of songs. Only when OK is pressed with a parsable number does
 * it build a SongTwoPlayersUI from the activity's own views and start it. Until then ui is null,
 * so the lifecycle methods leave it alone. Only the category id survives recreation, so a
 * recreated activity shows the dialog again and the players enter their names and song count anew.
 * Back asks for confirmation before finishing.
 */
package com.renmezo.musikquiz;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmezo.core.SongTwoPlayersUI;
import com.renmezo.libraries.ConnectionHelper;

public class TwoPlayersActivity extends Activity {

    /**
     * Created in the OK handler rather than in onCreate. It stays null until then, or for good if
     * the activity finished offline.
     */
    SongTwoPlayersUI ui;

    /**
     * Category ID
     */
    long mCategoryId;

    /**
     * Set from the dialog and passed to SongTwoPlayersUI. These are not saved in
     * onSaveInstanceState.
     */
    String mPlayerOneName;
    String mPlayerTwoName;
    int mSongCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twoplayers);

        mCategoryId = 0;
        // A fresh launch takes the id from the intent extras, defaulting to zero. A recreated
        // activity takes the id saved by onSaveInstanceState.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            if(extras == null) {
                mCategoryId = 0;
            } else {
                mCategoryId = extras.getLong("categoryId");

            }
        } else {
            // Stored with putLong, returned boxed by getSerializable and unboxed by the cast.
            mCategoryId = (Long) savedInstanceState.getSerializable("categoryId");
        }

        // The category id is read before this check, so it is set even when the activity finishes
        // offline.
        if(ConnectionHelper.isOnline2(this)){
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.setContentView(R.layout.twoplayers_dialog);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            Button btnOK = (Button) dialog.findViewById(R.id.btnOK);
            btnOK.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // The text fields come from the dialog's view. The boards below come from the
                    // activity's layout through the activity's findViewById.
                    EditText txtPlayerOneName = (EditText) dialog.findViewById(R.id.edittextPlayerOneName);
                    EditText txtPlayerTwoName = (EditText) dialog.findViewById(R.id.edittextPlayerTwoName);
                    EditText txtSongNumber = (EditText) dialog.findViewById(R.id.edittextSongNumber);

                    mPlayerOneName = txtPlayerOneName.getText().toString();
                    mPlayerTwoName = txtPlayerTwoName.getText().toString();
                    // Text such as "10" gives 10. An empty field or "ten" makes parseInt throw,
                    // and the return leaves the dialog showing with nothing built.
                    try {
                        mSongCount = Integer.parseInt(txtSongNumber.getText().toString());
                    } catch (NumberFormatException e) {
                        // Keep the dialog open until a valid song number is entered
                        Toast.makeText(TwoPlayersActivity.this, "Please enter a valid number of songs", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    /**
                     * Get all UI views
                     */
                    //User One
                    LinearLayout mLayoutUserOne_AnswerBoard = (LinearLayout)findViewById(R.id.userone_answerboard);
                    LinearLayout mLayoutUserOne_NameBoard = (LinearLayout)findViewById(R.id.userone_nameboard);
                    LinearLayout mLayoutUserOne_NameBoard2 = (LinearLayout)findViewById(R.id.userone_nameboard2);
                    GridView mLayoutUserOne_KeyBoard = (GridView)findViewById(R.id.userone_keyboard);
                    TextView mLayoutUserOne_Score = (TextView)findViewById(R.id.userone_txtscore);

                    //User Two
                    LinearLayout mLayoutUserTwo_AnswerBoard = (LinearLayout)findViewById(R.id.usertwo_answerboard);
                    LinearLayout mLayoutUserTwo_NameBoard = (LinearLayout)findViewById(R.id.usertwo_nameboard);
                    LinearLayout mLayoutUserTwo_NameBoard2 = (LinearLayout)findViewById(R.id.usertwo_nameboard2);
                    GridView mLayoutUserTwo_KeyBoard = (GridView)findViewById(R.id.usertwo_keyboard);
                    TextView mLayoutUserTwo_Score = (TextView)findViewById(R.id.usertwo_txtscore);

                    //Common
                    ImageButton mLayoutBtnPlay = (ImageButton)findViewById(R.id.btnPlay);

                    // Player one's views come first and player two's second, in the order the
                    // constructor takes them.
                    ui = new SongTwoPlayersUI(
                            TwoPlayersActivity.this, mCategoryId,
                            mPlayerOneName, mPlayerTwoName, mSongCount,
                            mLayoutBtnPlay,
                            mLayoutUserOne_AnswerBoard, mLayoutUserOne_NameBoard, mLayoutUserOne_NameBoard2, mLayoutUserOne_KeyBoard, mLayoutUserOne_Score,
                            mLayoutUserTwo_AnswerBoard, mLayoutUserTwo_NameBoard, mLayoutUserTwo_NameBoard2, mLayoutUserTwo_KeyBoard, mLayoutUserTwo_Score);

                    // Asks the window to keep the soft keyboard hidden once the dialog's text
                    // fields are gone.
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

                    dialog.dismiss();
                    // The round starts here rather than in onStart, because onStart ran before OK
                    // was pressed and found ui null.
                    ui.start();
                }
            });

            dialog.show();
        }
        else{
            // Finishing here means the dialog is never shown and ui stays null.
            Toast.makeText(this, "Check your internet connection", Toast.LENGTH_LONG).show();
            this.finish();
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the id is saved, so names and song count are entered again after recreation.
        outState.putLong("categoryId", mCategoryId);
    }

    @Override
    public void onBackPressed(){

        // setCancelable(false) stops a touch outside the prompt or the back key from closing it.
        // Only Yes finishes the activity, and No, with its null listener, just dismisses the
        // prompt.
        new AlertDialog.Builder(this).setTitle("Exit").setMessage("Do you really want to exit?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();

                    }
                }).setNegativeButton("No", null).show();
    }


    @Override
    protected void onStart(){
        // Plays the paused song on after returning to the screen. Before OK is pressed, ui is
        // null and nothing starts.
        if(ui != null) ui.play();
        super.onStart();
    }
    @Override
    protected void onDestroy(){
        // Does nothing when OK was never pressed.
        if(ui != null) ui.release();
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

        // onPause has usually paused ui already, so pause may be called twice in a row.
        if(ui != null) ui.pause();
        super.onStop();

    }

}
