/*
 * A ProgressDialog that always uses the NewDialog style; AudioHelper shows it while a song loads.
 */
package com.renmezo.core;

import android.app.ProgressDialog;
import android.content.Context;

import com.renmezo.musikquiz.R;

public class MyLoadingProgressDialog extends ProgressDialog {

	public MyLoadingProgressDialog(Context context) {
		super(context,R.style.NewDialog);
	}

}
