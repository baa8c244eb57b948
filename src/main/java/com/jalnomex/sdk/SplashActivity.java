/*
 * Splash screen that fades in an image once over three seconds and then opens the game activity by
 * class name, closing itself. The layout and view ids are looked up by name at runtime.
 */
package com.jalnomex.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class SplashActivity extends Activity {

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Resources are found by name at runtime. If sdk_jf_splash does not exist, getIdentifier
        // returns 0.
        this.setContentView(this.getResources().getIdentifier("sdk_jf_splash", "layout", this.getPackageName()));

        //-----闪图动画
        this.startAnimation();
    }

    private void startAnimation() {

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        // With a repeat count of 0 the fade runs only once, so the REVERSE mode never takes
        // effect.
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setDuration(3000);
        //获取要开启动画的控件
        int id = getResources().getIdentifier("splash_imgview_jf", "id", getPackageName());
        ImageView imageView = (ImageView) findViewById(id);

        // Fallback when splash_imgview_jf is not found: the first child of splash_layout_jf must
        // be an ImageView, otherwise the cast fails.
        if (imageView==null) {
            int splashLayoutID = getResources().getIdentifier("splash_layout_jf", "id", getPackageName());
            RelativeLayout splash = (RelativeLayout) findViewById(splashLayoutID);
            imageView = (ImageView) splash.getChildAt(0);
        }

        imageView.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(final Animation animation) {
                // The game activity opens only when the fade ends.
                startGameActivity();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private void startGameActivity() {
        try {
            // The class is resolved by name at runtime. If the lookup or launch throws, the error
            // is printed, finish is skipped, and the splash stays on screen.
            Class gameActivityClass = Class.forName("{_65SDK_Game_Activity}");
            Intent i = new Intent(this, gameActivityClass);
            this.startActivity(i);
            this.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
