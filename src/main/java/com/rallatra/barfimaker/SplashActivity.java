/*
 * Splash screen that waits for the remote configuration before moving on. ConfigLoader.load is
 * given this package name. On success, StartActivity is launched through ActivityLauncher and the
 * splash finishes. On error, a blocking dialog offers to retry the same load or to close the whole
 * task.
 */
package com.rallatra.barfimaker;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import lib.remote.config.ConfigLoader;
import lib.remote.config.callback.ConfigCallback;
import lib.remote.launcher.ActivityLauncher;

import com.rallatra.pyali.StartActivity;

public class SplashActivity extends AppCompatActivity {

    AppCompatActivity activityRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        activityRef = this;

        getSharedPreferences("mypref", MODE_PRIVATE);
        getSharedPreferences("mypref", MODE_PRIVATE).edit();

        checkConfigAndProceed();

    }

    private void checkConfigAndProceed() {
        ConfigLoader.load(this, getPackageName(), null, new ConfigCallback() {
            @Override
            public void onError(String reason) {
                super.onError(reason);
                showErrorDialog();
            }

            @Override
            public void onSuccess() {
                Intent intent = new Intent(SplashActivity.this, StartActivity.class);
                // CLEAR_TOP removes any activities above an existing StartActivity in the task
                // instead of stacking another copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityLauncher.launch(SplashActivity.this, intent);
                // Finishing here keeps back from returning to the splash.
                finish();
            }

            public void showErrorDialog(){
                AlertDialog.Builder builder = new  AlertDialog.Builder(SplashActivity.this);
                builder.setTitle("Oops");
                builder.setMessage("Something went wrong please try again.");
                builder.setCancelable(false);
                // Retry calls checkConfigAndProceed again, so each new failure shows a fresh
                // dialog.
                builder.setPositiveButton("Retry", (dialogInterface, i) -> checkConfigAndProceed());
                builder.setNegativeButton("Exit", (dialogInterface, i) -> finishAffinity());

                AlertDialog alertDialog = builder.create();
                // Because this runs after create, it replaces the builder's title, and the dialog
                // shows the app name instead.
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.show();
            }
        });

    }

}
