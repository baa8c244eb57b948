/*
 * Static helpers that read packaged data: an asset file as one string, an asset properties file as
 * a map of strings, and a value carried in a META-INF entry name inside the installed APK.
 * Failures are printed and turned into null or "0" instead of being thrown, so callers must check
 * the return value. isBlank treats null and whitespace-only strings alike.
 */
package com.jalnomex.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AssetUtils {
    /**
     * Lines are appended with no separator, so an asset holding "a\nb" comes back as "ab". Returns
     * null if the asset cannot be opened or read.
     */
    public static String readAssetText(Context context, String fileName) {
        String result = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            isr = new InputStreamReader(context.getAssets()
                    .open(fileName));
            br = new BufferedReader(isr);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the BufferedReader also closes the wrapped reader; the second close covers
            // the case where the BufferedReader was never built.
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }


    public static boolean isBlank(String s) {
        return ((s == null) || (s.trim().length() == 0));
    }

    /**
     * Keys and values are trimmed. The containsKey check keeps just one of two keys that become
     * equal after trimming, and which one depends on Properties iteration order. Returns null on
     * any failure.
     */
    public static Map<String, String> loadAssetProperties(Context context, String assetName) {

        try {
            Properties prob = new Properties();
            InputStreamReader reader = new InputStreamReader(context.getAssets().open(assetName), "UTF-8");
            prob.load(reader);// 读取assets目录下的properties文件
            reader.close();
            Map<String, String> map = new HashMap<String, String>();
            for (Map.Entry<Object, Object> entry : prob.entrySet()) {
                String key = entry.getKey().toString().trim();
                String value = entry.getValue().toString().trim();
                if (!map.containsKey(key))
                    map.put(key, value);
            }
            return map;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }
    /**
     * Scans the APK zip for the first entry whose name starts with "META-INF/" + key and returns
     * the text between the first and second '#'. For example, key "channel" and entry
     * "META-INF/channel#abc" give "abc".
     */
    public static String readMetaInfoValue(Context context, String key) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        String fullkeyName = "META-INF/" + key ;
        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(sourceDir);
            Enumeration<?> entries = zipfile.entries();
            String keyFullName= null;
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.startsWith(fullkeyName)) {
                    keyFullName = entryName;
                    break;
                }
            }
            // Covers the no-match case, where keyFullName is still null.
            if(TextUtils.isEmpty(keyFullName)){
                return "0";
            }
            // A matching name with no '#' yields a one-element array, so split[1] throws and the
            // catch below leads to "0".
            String[] split = keyFullName.split("#");

            Log.e("tag", split[1]);
            if(split != null){
                return split[1];
            }else{
                return "0";
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs after the early returns too, so the zip is closed on every path.
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return "0";
    }
}
