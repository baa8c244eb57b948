/*
 * Defines the SDK's fixed storage paths under external storage and the data directory. It picks a
 * download directory based on whether the SD card is mounted and has helpers to read a raw text
 * resource and convert dp to pixels.
 */
package com.jf.sdk.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

public class SdkStorage {
	public static final String externalStorageDir = Environment
			.getExternalStorageDirectory().getAbsolutePath();
	public static final String dataDir = Environment.getDataDirectory()
			.getAbsolutePath();
	/**
	 * Directory constants from here on end with a slash, so names such as config.cfg are appended
	 * directly.
	 */
	public static final String sdkDir = externalStorageDir + "/ObdeNo/sdk/";
	public static final String errorLogDir = externalStorageDir + "/ObdeNoSdk/errorlog/";
	public static final String internalSdkDir = dataDir + "/ObdeNo/sdk/";
	public static final String userDataDir = sdkDir + "/UserData/";
	public static final String downloadDir = sdkDir + "downs/";
	public static final String internalDownloadDir = internalSdkDir
			+ "downs/";
	public static final String imageDir = sdkDir+ "/images/";
	public static final String configDir = sdkDir + "/Config/";
	public static final String configFile = configDir + "config.cfg";
	
	
	private static HashMap<String, Bitmap> bitmapCache = new HashMap<String, Bitmap>();
	private static final byte[] keyBytes = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 };

	/**
	 * Returns the download directory on external storage if mounted, otherwise
	 * the internal one; empty string if the directory could not be ensured.
	 */
	public static String getDownloadDir() {
		String directory;
		if (FileUtil.isSdCardMounted()) {
			directory = downloadDir;
		} else {
			directory = internalDownloadDir;
		}
		// Level 0 only creates the directory when it is missing and never deletes an existing one,
		// so earlier downloads are kept.
		if (!FileUtil.ensureDir(directory, 0)) {
			directory = "";
		}
		return directory;
	}
	
	public static String readRawText(Context context, int resId) {
		InputStream inputStream = context.getResources().openRawResource(
				resId);
		InputStreamReader inputReader = new InputStreamReader(inputStream);
		BufferedReader bufReader = new BufferedReader(inputReader);
		StringBuffer result = new StringBuffer();
		String text = "";
		try {
			// readLine strips line terminators and the lines are appended with no separator, so a
			// resource with the lines "a" and "b" yields "ab".
			while ((text = bufReader.readLine()) != null) {
				result.append(text);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The streams are closed even after a read error, and whatever was read up to that point
		// is still returned.
		try {
			bufReader.close();
			inputReader.close();
			inputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result.toString();
	}

	/**
	 * Scales by display density: at density 2.0, 16 dp gives 32 px.
	 */
	public static float dpToPx(Context context, float dp) {
		return TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
						.getDisplayMetrics());
	}
}
