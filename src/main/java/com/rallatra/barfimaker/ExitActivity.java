/*
 * Shows a goodbye screen and animates its text. After 2000 ms it finishes this activity and every
 * activity below it in the task through finishAffinity.
 */
package com.rallatra.barfimaker;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;

public class ExitActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodbye);

        findViewById(R.id.text_container).startAnimation(AnimationUtils.loadAnimation(this, R.anim.goodby_activity));
        new Handler().postDelayed(() -> {
            finishAffinity();
        }, 2000);
    }
}
