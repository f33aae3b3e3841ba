/*
 * Acts as a gate screen: it asks AppValidator to validate this package and moves on only when that
 * succeeds. On success it launches StartActivity with CLEAR_TOP and finishes itself. On failure it
 * shows a non-cancelable dialog whose Retry runs validation again and whose Exit closes every
 * activity in the task through finishAffinity.
 */
package com.rallatra.pyali;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import lib.support.core.AppValidator;
import lib.support.core.callback.ValidationCallback;
import lib.support.nav.ActivityLauncher;

import com.rallatra.barfimaker.R;

public class SplashActivity2 extends AppCompatActivity {
    AppCompatActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash2);
        activity = this;

        getSharedPreferences("mypref", MODE_PRIVATE);
        getSharedPreferences("mypref", MODE_PRIVATE).edit();
        validateApp();

    }


    private void validateApp() {
        AppValidator.validate(this, getPackageName(), null, new ValidationCallback() {
            @Override
            public void onFailure(String reason) {
                super.onFailure(reason);
                showErrorDialog();
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent(SplashActivity2.this, StartActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityLauncher.launch(SplashActivity2.this, intent);
                // Finishing after the launch removes the splash from the back stack, so pressing
                // back in StartActivity does not return here.
                finish();
            }

            public void showErrorDialog() {
                AlertDialog.Builder alert = new AlertDialog.Builder(SplashActivity2.this);
                alert.setTitle("Oops");
                alert.setMessage("Something went wrong please try again.");
                alert.setCancelable(false);
                alert.setPositiveButton("Retry", (dialog, id) -> {
                    // Retry calls validateApp again, which builds a fresh callback and, on another
                    // failure, a fresh dialog.
                    validateApp();
                });
                alert.setNegativeButton("Exit", (dialog, id) -> {
                    finishAffinity();
                });
                AlertDialog alertDialog = alert.create();
                // The dialog title is set after it is built, using the app's app_name.
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.show();
            }
        });
    }

}
