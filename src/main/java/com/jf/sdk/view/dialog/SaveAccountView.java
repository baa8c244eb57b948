/*
 * Draws the account name and password onto an off-screen card, turns the card into a bitmap and
 * inserts it into the device image store. It then asks the media scanner to index the saved file.
 * All of this runs from the two-argument constructor: inflate and fill the layout, capture it,
 * insert it, turn the returned content URI into a file path, and start a scanner connection. Path
 * lookup casts the Context to Activity, so that constructor needs an Activity. Exceptions thrown
 * while inserting, resolving the path or starting the scan are caught and printed, not rethrown.
 */
package com.jf.sdk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.MediaScannerConnection.MediaScannerConnectionClient;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jf.sdk.resource.ResourceIds;

import java.util.Map;

public class SaveAccountView {

	private View view;
	private ImageView fy_logo;
	private TextView fy_tv_account,fy_tv_pwd;
	private Context mContext;
	private Map<String, String> map;
	private String mUserName;
	private String mPassword;
	
	/**
	 * Stores only the context. No layout is built and nothing is saved.
	 */
	public SaveAccountView(Context context) {
		this.mContext = context;
	}
	
	public SaveAccountView(Context context, Map<String, String> map){
		this.mContext = context;
		this.map = map;
		initScreenView();
		
	}
	
	//截屏并保存
	private void initScreenView() {
		// Inflated with a null parent, so the view is never attached to a window. That is why
		// convertViewToBitmap must measure and lay it out by hand.
		view = LayoutInflater.from(mContext).inflate(ResourceIds.getLayoutId(mContext, "jf_ly_view_save_account_picture"), null);
		fy_tv_account = (TextView) view.findViewById(ResourceIds.getIdId(mContext, "fy_tv_account"));
		fy_tv_pwd = (TextView) view.findViewById(ResourceIds.getIdId(mContext, "fy_tv_pwd"));
		fy_logo = (ImageView) view.findViewById(ResourceIds.getIdId(mContext, "fy_logo"));
		fy_tv_account.setTextColor(Color.BLACK);
		fy_tv_pwd.setTextColor(Color.BLACK);
		
		Drawable drawable_account = mContext.getResources().getDrawable(ResourceIds.getDrawableId(mContext, "jf_user"));    
        // setCompoundDrawables uses these bounds as given. This icon fills the box from 5 to 80,
        // which is 75 by 75 pixels; the password icon below runs from 2 to 80, which is 78 by 78.
        drawable_account.setBounds(5, 5, 80, 80);    
        fy_tv_account.setCompoundDrawables(drawable_account, null, null, null);    
      
        Drawable drawable_pwd = mContext.getResources().getDrawable(ResourceIds.getDrawableId(mContext, "jf_pwd"));    
        drawable_pwd.setBounds(2, 2, 80, 80);    
        fy_tv_pwd.setCompoundDrawables(drawable_pwd, null, null, null);    
		mUserName = map.get("mUserName");
		mPassword = map.get("mPassword");
		fy_tv_account.setText("  "+mUserName);
		fy_tv_pwd.setText("  "+mPassword);
		screenshot();
	}
	
	/**
	 * Connects when it is constructed, starts the scan once the connection is up, and disconnects
	 * when that single scan completes.
	 */
	public class SingleMediaScanner implements MediaScannerConnectionClient {

        private MediaScannerConnection mMs ;
        private String mPath;
        
        
        public SingleMediaScanner(Context context , String path) {
            mPath = path ;
            mMs = new MediaScannerConnection(context, this);
            
            mMs.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            mMs.scanFile(mPath, null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            mMs.disconnect();
        }

	}
	
	
	/*
	 * 截屏
	 */
	private void screenshot() {
		String path = null;
		Bitmap bitmap =convertViewToBitmap(view);
			try {
				// insertImage takes the user name plus ".jpg" as the title and returns the new
				// image's content URI as a string. The next line turns that URI into a file path
				// for the scanner.
				path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap,mUserName + ".jpg", null);
				path = uripathToAbsPath(path);
				new SingleMediaScanner(mContext, path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	public String uripathToAbsPath(String uripath) {
		Uri uri = Uri.parse(uripath);
		String[] proj = { MediaStore.Images.Media.DATA };
		Activity activity = (Activity) mContext;
		// managedQuery ties the cursor to the Activity's lifecycle. Only the DATA column, the
		// stored file path, is asked for, and the first row is read.
		Cursor cursor = activity.managedQuery(uri, proj, null, null, null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();
		return cursor.getString(column_index);

	}

	public static Bitmap convertViewToBitmap(View view) {
		// Measuring with UNSPECIFIED on both axes lets the card take its natural size. layout then
		// places it at the origin with that size, which the drawing cache needs before it can
		// produce a bitmap.
		view.measure(View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
				.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		view.buildDrawingCache();
		return view.getDrawingCache();
	}
}
