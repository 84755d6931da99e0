/*
 * Stores the ad unit ids in static AdUtils fields that later screens read, then opens
 * SecondActivity after a 500 ms delay. Below API 23 the delay starts at once. From API 23 it
 * starts only after WRITE_EXTERNAL_STORAGE is granted with request code 786, and a denial leaves
 * the splash on screen.
 */
package com.quarevio.hdplayer;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdUtils;

public class SplashAct extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_splash);
        // These assignments run before SecondActivity or ShareActivity can read the fields.
        AdUtils.admobBannerId ="YOUR_ADMOB_BANNER_ID";
        AdUtils.admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
        AdUtils.admobRewardId="YOUR_ADMOB_REWARD_ID";
        AdUtils.facebookNativeId = "YOUR_FACEBOOK_NATIVE_ID";
        AdUtils.facebookInterstitialId = "YOUR_FACEBOOK_INTERSTITIAL_ID";
        AdUtils.facebookBannerId = "YOUR_FACEBOOK_BANNER_ID";
        Log.e("Tag", "Live..");

        if (Build.VERSION.SDK_INT < 23) {
            new Handler().postDelayed(() -> {
                startActivity((new Intent(SplashAct.this, SecondActivity.class)));
                // Finishing the splash keeps back in SecondActivity from returning here.
                finish();
            }, 500);
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Continues only when request 786 returns a grant; an empty result from a cancelled
        // request is ignored.
        if (requestCode == 786 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                startActivity((new Intent(SplashAct.this, SecondActivity.class)));
                finish();
            }, 500);
        }
    }
}
