/*
 * Hosts three bottom tabs that swap a new fragment into R.id.fra_layout: a video folder list,
 * which is shown first, a gallery and a status screen. Each tap recolors the tab icons and labels
 * through selectTab, changes the footer line drawable and the action bar title, and for two of the
 * tabs asks AdUtils to load an interstitial. initialLaunch stays true until the first tab tap,
 * which keeps selectTab silent during setup. The static activity field is reassigned to each new
 * instance in onCreate. Pressing back opens a confirmation dialog instead of leaving at once.
 */
package com.quarevio.hdplayer;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.AdUtils;
import app.gallery.GalleryFragment;
import app.gallery.StatusTabsFragment;
import app.gallery.VideoFolderFragment;

public class SecondActivity extends AppCompatActivity  implements View.OnClickListener{

    /**
     * Public static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;
    /**
     * True only until the first tab click. selectTab plays the tap sound only once it is false.
     */
    public boolean initialLaunch = true;
    public int tapCount;
    public RelativeLayout tabLine;
    public LinearLayout statusTab, videoTab,galleryTab;
    public ImageView statusIcon, videoIcon,galleryIcon;
    public TextView statusLabel,videoLabel,galleryLabel;




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024,1024);
        setContentView(R.layout.bottom_layout);
        activity = this;
        statusTab = (LinearLayout) findViewById(R.id.ll_4);
        videoTab = (LinearLayout) findViewById(R.id.rl_1);
        galleryTab = (LinearLayout) findViewById(R.id.rl_2);
        tabLine = (RelativeLayout)findViewById(R.id.rl_line);
        statusTab.setOnClickListener(this);
        videoTab.setOnClickListener(this);
        galleryTab.setOnClickListener(this);

        statusLabel = (TextView)findViewById(R.id.txt_status);
        // The label and icon fields are bound to these ids exactly as written here, and selectTab
        // colors them by field, so a change to this mapping changes which tab lights up.
        galleryLabel = (TextView)findViewById(R.id.txt_video);
        videoLabel = (TextView) findViewById(R.id.txt_foleer);
        statusIcon = (ImageView)findViewById(R.id.img_4);
        galleryIcon = (ImageView)findViewById(R.id.img_2);
        videoIcon = (ImageView)findViewById(R.id.img_1);

        tabLine.setBackgroundResource(R.drawable.black_line_foooter);
        // Runs while initialLaunch is still true, so the first highlight of the video tab plays no
        // sound.
        selectTab(1);
        showFragment(new VideoFolderFragment());

        this.getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>HD Video Player</font>"));

    }
    /**
     * replace removes whatever fragment is in fra_layout and adds the new one. commit schedules
     * the transaction instead of running it immediately. Every tab tap passes a new instance, so a
     * tab's fragment is rebuilt each time it is chosen.
     */
    public final void showFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        if (fm == null) {
            throw null;
        } else {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fra_layout, fragment);
            ft.commit();
        }
    }

    /**
     * First resets all three labels and icons to R.color.trans, then tints the chosen tab: 1 black
     * for video, 2 for gallery, 3 for status. Any other index leaves all three reset. The MULTIPLY
     * filter tints the icon pixels by the given color.
     */
    public final void selectTab(int index){

        statusLabel.setTextColor(getResources().getColor(R.color.trans));
        statusIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.trans), PorterDuff.Mode.MULTIPLY);
        videoLabel.setTextColor(getResources().getColor(R.color.trans));
        videoIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.trans), PorterDuff.Mode.MULTIPLY);
        galleryLabel.setTextColor(getResources().getColor(R.color.trans));
        galleryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.trans), PorterDuff.Mode.MULTIPLY);

        if(index == 1){
            videoLabel.setTextColor(getResources().getColor(R.color.black));
            videoIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.black), PorterDuff.Mode.MULTIPLY);
        }else if (index == 2){
            galleryLabel.setTextColor(getResources().getColor(R.color.gallery));
            galleryIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.gallery), PorterDuff.Mode.MULTIPLY);
        }else if(index == 3){
            statusLabel.setTextColor(getResources().getColor(R.color.folders));
            statusIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.folders), PorterDuff.Mode.MULTIPLY);

        }
        if(!initialLaunch){
            // A new player is created on each tap, and the completion listener releases it once
            // the sound ends.
            MediaPlayer mp = MediaPlayer.create(SecondActivity.this, R.raw.button_tap);
            mp.setOnCompletionListener(MediaPlayer::release);
            mp.start();
        }
    }


    @Override
    public void onBackPressed() {
        // Back opens a custom dialog: OK cancels it and finishes the activity, Cancel only closes
        // the dialog.
        Dialog dialog = new Dialog(SecondActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_custom_dialog);
        TextView txt_ok = (TextView) dialog.findViewById(R.id.txt_ok);
        TextView txt_cancel = (TextView) dialog.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(v -> dialog.cancel());
        txt_ok.setOnClickListener(v -> {
            dialog.cancel();
            finish();
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Each case sets initialLaunch to false before selectTab runs, so every tab tap plays the
        // tap sound.
        switch (v.getId()){

            case R.id.ll_4:
                tapCount++;
                tapCount = 0;
                Log.e("Tag", "Called");

                // The status tab asks AdUtils for an AdMob interstitial; the video tab loads none.
                AdUtils.loadAdMobInterstitial(getApplicationContext());
                initialLaunch = false;
                selectTab(3);
                tabLine.setBackgroundResource(R.drawable.line_foooter);
                showFragment(new StatusTabsFragment());
                this.getSupportActionBar().setTitle(Html.fromHtml("<font color='#C21F1F'>Status Saver</font>"));

                break;
            case R.id.rl_1:
                tapCount++;
                tapCount = 0;
                Log.e("Tag", "Called");

                initialLaunch = false;
                tabLine.setBackgroundResource(R.drawable.black_line_foooter);
                selectTab(1);
                showFragment(new VideoFolderFragment());
                this.getSupportActionBar().setTitle(Html.fromHtml("<font color='#000000'>HD Video Player</font>"));
                break;
            case R.id.rl_2:
                tapCount++;
                tapCount = 0;
                Log.e("Tag", "Called");

                // The gallery tab asks AdUtils for an interstitial through
                // loadFacebookInterstitial. It shows its fragment before calling selectTab, but
                // both run within the same click.
                AdUtils.loadFacebookInterstitial(getApplicationContext());
                initialLaunch = false;
                tabLine.setBackgroundResource(R.drawable.line_foooter_blue);
                showFragment(new GalleryFragment());
                selectTab(2);
                // Html.fromHtml renders the font tag, so each tab's title gets its own text color.
                this.getSupportActionBar().setTitle(Html.fromHtml("<font color='#0177FF'>Gallery</font>"));
                break;

        }

    }
}
