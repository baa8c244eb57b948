/*
 * Helpers for reading a whole stream into memory, checking external storage state, and making sure
 * a directory exists.
 */
package com.jf.sdk.storage;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

	public static byte[] readAllBytes(InputStream inputStream) {
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		try {
			int length;
			// read returns -1 at end of stream, and only the count actually read is copied, so a
			// short final read of 300 bytes adds no stale bytes from the 1024-byte buffer.
			while ((length = inputStream.read(buffer)) != -1) {
				byteStream.write(buffer, 0, length);
			}
			buffer = byteStream.toByteArray();
			byteStream.flush();
			return buffer;
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception ends with buffer set to null, even if closing fails, so callers get
			// null instead of partial data.
			if (byteStream != null) {
				try {
					byteStream.close();
					buffer = null;
				} catch (IOException e1) {
					e1.printStackTrace();
					buffer = null;
				}
			}
		}
		return buffer;
	}

	public static boolean isSdCardMounted() {
		String sdCardState = Environment.getExternalStorageState();
		return sdCardState.equals(Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * Creates the directory if missing; with level 1 an existing one is
	 * deleted and recreated.
	 */
	public static boolean ensureDir(String path, int level) {
		boolean result = true;
		try {
			File file = new File(path);

			if (file.exists()) {
				if (level == 1) {
					file.delete();
					file.mkdirs();
				}
			} else {
				file.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return result;
	}
}
