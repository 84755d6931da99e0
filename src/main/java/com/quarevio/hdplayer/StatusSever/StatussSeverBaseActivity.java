/*
 * Base activity for the status viewers. Every override except setTitle only calls the
 * AppCompatActivity implementation, so subclasses get standard lifecycle and view inflation.
 * setTitle sends the title to the support action bar, so that bar must exist when it is called.
 */
package com.quarevio.hdplayer.StatusSever;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class StatussSeverBaseActivity extends AppCompatActivity {

    /**
     * This override and the pause, destroy, resume and view-creation overrides below add nothing
     * beyond the superclass call.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Routes the title through the support action bar rather than the platform title, so callers
     * of setTitle reach the action bar's setTitle.
     */
    @Override
    public void setTitle(CharSequence title) {
        getSupportActionBar().setTitle(title);
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
