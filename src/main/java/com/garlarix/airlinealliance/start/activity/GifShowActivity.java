/*
 * Shows a GIF screen that closes itself. After 7500 ms the image fades from full to zero opacity
 * over 1000 ms, and the activity finishes when the fade ends, about 8.5 seconds after start. A tap
 * on the image finishes it at once.
 */
package com.garlarix.airlinealliance.start.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.garlarix.airlinealliance.R;

import pl.droidsonroids.gif.GifImageView;

public class GifShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_show_layout);
        final GifImageView gib = (GifImageView) findViewById(R.id.hint_gif);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                // 延时后淡出动画
                AnimRun(gib);
            }
        }, 7500);
        gib.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void AnimRun(View view){
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "alpha", 1.0f,0.0f);
        anim.setDuration(1000);
        anim.start();
        // Adding the listener right after start() still catches the end, because the fade finishes
        // on a later frame, not inside start().
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finish();
            }
        });
    }
}
