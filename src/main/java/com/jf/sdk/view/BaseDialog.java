/*
 * Base for the SDK's fixed-size or full-screen dialogs: a constructor picks the theme and a size
 * in dp, then onCreate runs the subclass's subOnCreate hook and converts that size to pixels for
 * the window's layout params. The default constructor chooses the size from the game orientation
 * and the screen size, the sized constructor takes it from the caller, and the boolean constructor
 * uses a full-screen theme and MATCH_PARENT. The dialog registers itself as its own dismiss and
 * key listener, so subclasses react by overriding onDismiss and onKey.
 */
package com.jf.sdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.obdeno.sdk.GameSDK;
import com.jf.sdk.storage.DeviceInfo;
import com.jf.sdk.resource.ResourceIds;

/**
 * 基础窗口
 */
public abstract class BaseDialog extends Dialog implements DialogInterface.OnDismissListener,
        DialogInterface.OnKeyListener {
    public Context mContext;
    private int mWidth;
    private int mHeight;
    private boolean mFullScreen = false;

    @SuppressLint("NewApi")
    public BaseDialog(Context context) {
        super(context, ResourceIds.getStyleId(context, "xy_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        setCancelable(false);
        int w = DeviceInfo.getScreenWidth(mContext);
        int h = DeviceInfo.getScreenHeight(mContext);

        // Portrait sizes use (int)(330 * 0.618) = 203, giving 330x258 dp on screens 450-500 wide
        // and 800-900 high, and 330x283 dp elsewhere; landscape is always 356x260 dp.
        if (GameSDK.getInstance().getOrientation() == Configuration.ORIENTATION_PORTRAIT) {
            if (450 < w && w < 500 && h > 800 && h < 900) {
                mWidth = 330;
                mHeight = (int) (mWidth * 0.618) + 55;
            } else {
                mWidth = 330;
                mHeight = (int) (mWidth * 0.618) + 80;
            }

        } else {
            mWidth = 356;
            mHeight = 260;
        }

    }

    public BaseDialog(Context context, int width, int height) {
        super(context, ResourceIds.getStyleId(context, "xy_dialog_theme"));
        setCanceledOnTouchOutside(false);
        mContext = context;
        mWidth = width;
        mHeight = height;
    }

    public BaseDialog(Context context, boolean fullscreen) {
        super(context, ResourceIds.getStyleId(context, "xy_fullscreen_dialog_theme"));
        setCanceledOnTouchOutside(false);
        this.mContext = context;
        this.mFullScreen = fullscreen;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass hook runs before sizing, so its content is set up before the window width
        // and height are written.
        subOnCreate();

        WindowManager.LayoutParams params = getWindow().getAttributes();
        float density = mContext.getResources().getDisplayMetrics().density;
        if (mFullScreen) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
        } else {
            // The stored sizes are in dp, so with density 2.0 a 330x283 dialog becomes 660x566
            // pixels.
            params.width = (int) (mWidth * density);
            params.height = (int) (mHeight * density);
        }
        this.setOnDismissListener(this);
        this.setOnKeyListener(this);

    }

    protected abstract void subOnCreate();

    @Override
    public void show() {
        super.show();

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key event unconsumed, so normal key handling still applies
        // unless a subclass overrides this.
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {

    }

    protected void setDismiss() {
        dismiss();
    }
}
