package com.renmezo.musikquiz;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.renmezo.core.DatabaseOpenHelper;

import java.io.IOException;

public class LoadingActivity extends Activity {

	private Handler _handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);		
		
		_handler = new Handler();
		
		//copy db first
		 DatabaseOpenHelper db = new DatabaseOpenHelper(this);
		 try {
			   // The database is copied before the play screen opens. A failed copy is told to the
			   // user and closes the app, as no screen can work without it.
			   db.createDataBase();
		 } catch (IOException e) {
			 e.printStackTrace();
			 Toast.makeText(this, "The quiz could not be installed", Toast.LENGTH_LONG).show();
			 finish();
			 return;
		 }
		
		startProgress();	
	}
	
	// show the loading screen for a while, then go to the play screen
	public void startProgress() {
		Runnable runnable = new Task();
		new Thread(runnable).start();
	}

	// Runnable that executes the background processing method
	class Task implements Runnable {
		@Override
		public void run() {
			// 101 steps of 20 ms each give about 2 seconds on a background thread. Each step posts
			// to the UI thread.
			for (int i = 0; i <= 100; i++) {
				final int value = i;
				try {
					Thread.sleep(20);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				_handler.post(new Runnable() {
					@Override
					public void run() {
						// Only the final post navigates, unless the user has left with back.
						// finish() keeps the loading screen off the back stack.
						if (value == 100 && !isFinishing()){
							Intent it = new Intent(LoadingActivity.this, PlayActivity.class);
							startActivity(it);
							finish();	//hide loading screen when go to play screen
						}
					}
				});
			}

		}
	}
}
