// Stand-in for the DYOU host framework, which loads this channel's plugins; not this project's code.
package com.fentato.sdk;

import android.content.Intent;
import android.content.res.Configuration;

/**
 * A plugin's receiver for the game activity's lifecycle, registered with
 * DYOUSDK.setActivityCallback. Every hook does nothing until a plugin overrides it.
 */
public class ActivityCallbackAdapter {

    public void onStart() {
    }

    public void onResume() {
    }

    public void onRestart() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onBackPressed() {
    }
}
