/*
 * Builds the app's progress dialog from a fixed style and layout.
 */
package com.tordemex.jiasuqi.util;

import android.app.Dialog;
import android.content.Context;

import com.tordemex.jiasuqi.R;

public class CommonFunction {

	/**
	 * Only creates the dialog, so the caller must show and dismiss it. Any exception is printed
	 * and null is returned, so callers must check for null.
	 */
	public static Dialog showProgressDialog(Context context) {
		try {
			Dialog progress = new Dialog(context, R.style.dialogProgress);
			progress.setContentView(R.layout.dialog_progress);
			return progress;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
