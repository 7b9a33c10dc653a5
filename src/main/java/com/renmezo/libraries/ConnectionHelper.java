/*
 * Offers static checks of whether the device has an active network that is connected or
 * connecting, plus two alert dialogs to show when it has none. Both checks ask the
 * ConnectivityManager system service for the active network and return false when there is none.
 * The first dialog can open the address in google, so a user behind a proxy can sign in from the
 * browser before coming back. The second dialog only tells the user to try again.
 */
package com.renmezo.libraries;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

/**
 * ConnectionHelper - Internet connection helper
 * 
 */
public class ConnectionHelper {
	
	/**
	 * Address opened by the "Open Browser" button of unableToConnectToInternetDialog.
	 */
	public static String google="http://www.google.com";
	public static String songHost="https://googledrive.com";

	
	/**
	 * Check if Device is connected to Internet
	 * 
	 * 
	 * @param context
	 * @return boolean
	 */
	public static boolean isOnline(Context context) {
	    ConnectivityManager cm =
	         (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);   
	    // A null active network means no network at all, so the device counts as offline instead
	    // of the null being dereferenced.
	    return cm.getActiveNetworkInfo() != null? cm.getActiveNetworkInfo().isConnectedOrConnecting():false;
	}
    
	/**
	 * Gives the same result as isOnline but reads the active network once.
	 */
	public static boolean isOnline2(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	  NetworkInfo netInfo = cm.getActiveNetworkInfo();
	  if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	    return true;
	  }
	  return false;
	}
	
    public static void unableToConnectToInternetDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("CHECK IF:your internet connection uses proxy, if yes please follow these steps:\n 1 Open default Internet Browser\n 2 Open any webpage requiring authentication\n 3 Provide the authentication\n 4 Resume this application")
        .setTitle("Unable to connect to Internet")
        .setCancelable(false)
        .setPositiveButton("Open Browser",
                new DialogInterface.OnClickListener() {
            // Sends an ACTION_VIEW intent for the address in google and leaves the choice of app
            // to the system.
            public void onClick(DialogInterface dialog, int which) {                         
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(google));
                context.startActivity(i);
            }
        })
        .setNegativeButton("Skip Update",
                new DialogInterface.OnClickListener() {
            // Empty handler, so this button only dismisses the dialog.
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
	
    /**
     * This dialog has no buttons and, unlike the one above, keeps the builder's default of being
     * cancelable.
     */
    public static void checkInternetConnectionDialog(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("please check your internet connection and try again")
        .setTitle("Unable to connect to Internet");
        AlertDialog alert = builder.create();
        alert.show();                                
    }
	
}
