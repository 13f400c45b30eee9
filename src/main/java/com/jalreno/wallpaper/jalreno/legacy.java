/*
 * Full-screen wait screen that shows a centred loading message for the milliseconds given in the
 * forma extra, then returns RESULT_OK to its caller and closes. AdManager.launchWait starts it for
 * a result, and that result is what lets handleActivityResult show the ad.
 */
package com.jalreno.wallpaper.jalreno;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class legacy extends Activity {

    Bundle extras;
    long duration;
    CountDownTimer timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no extras the duration is 0, and getLong also gives 0 when forma is missing.
        extras = getIntent().getExtras();
        if (extras == null) {
            duration = 0;
        } else {
            duration = extras.getLong("forma");
        }

        // requestWindowFeature has to run before setContentView below, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout container = new RelativeLayout(this);
        TextView tv = new TextView(this);

        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        container.setLayoutParams(containerParams);

        tv.setText("Please wait, ad is loading...");
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        container.addView(tv,textParams);
        setContentView(container);

        // The tick interval equals the whole duration, so onTick has no work and onFinish runs
        // once when the wait ends; a duration of 0 ends it almost at once.
        timer = new CountDownTimer(duration, duration) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                Intent resultIntent = new Intent();
                // The caller checks only the result code; the empty extra carries nothing.
                resultIntent.putExtra("result", "");
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // A wait that has not ended stops with the screen, so it cannot finish a later one.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
