/*
 * Displays one saved log file as scrollable plain text. open starts the activity with the type in
 * an extra, and onCreate reads that extra, using 0 if it is missing. readLog turns the type into a
 * path, so type 3 gives errorLogDir + "3.log", and returns an empty string when the file is absent
 * or reading fails. onCreate then puts the text in a TextView inside a ScrollView.
 */
package com.jf.sdk.errorlog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jf.sdk.storage.FileUtil;
import com.jf.sdk.storage.SdkStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * Shows the saved log of one type (0 caught errors, 2 login, 3 pay), read from the file
 * SdkStorage.errorLogDir + type + ".log".
 */
public class LogActivity extends Activity {

	private static final String TYPE = "type";

	public static void open(Context context, int type) {
		Intent intent = new Intent(context, LogActivity.class);
		intent.putExtra(TYPE, type);
		if (!(context instanceof Activity)) {
			// A non-Activity context has no task to start into, so Android requires
			// FLAG_ACTIVITY_NEW_TASK here.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView textView = new TextView(this);
		textView.setText(readLog(getIntent().getIntExtra(TYPE, 0)));
		ScrollView scrollView = new ScrollView(this);
		scrollView.addView(textView);
		setContentView(scrollView);
	}

	private String readLog(int type) {
		File file = new File(SdkStorage.errorLogDir + type + ".log");
		if (!file.exists()) {
			return "";
		}
		try {
			InputStream in = new FileInputStream(file);
			byte[] bytes = FileUtil.readAllBytes(in);
			in.close();
			return bytes == null ? "" : new String(bytes, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
