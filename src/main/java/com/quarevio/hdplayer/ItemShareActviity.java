/*
 * Shows the file paths held in the static list AdUtils.history as pages of a ViewPager, starting
 * at the index passed in the "position" extra, with a toolbar to share, delete or rate. The field
 * position holds the index of the page on screen, and every button uses it to pick an entry from
 * AdUtils.history. Sharing hands the path to ShareActivity through AdUtils.shareText. Deleting
 * first asks for confirmation and, on API 23 and up, for storage permission with request code 786.
 * deleteCurrentItem then removes the media row and the list entry and rebuilds the pager.
 */
package com.quarevio.hdplayer;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdUtils;
import app.ui.ImagePagerAdapter;
import app.ui.ItemSharePageListener;

import java.io.File;

public class ItemShareActviity extends AppCompatActivity {
    public ImageView backButton;
    public ViewPager pager;
    /**
     * Set from AdUtils.history just before a share or a delete request; deleteCurrentItem reads
     * the list again rather than this field.
     */
    public String currentPath;
    public ImagePagerAdapter adapter;
    public TextView titleText;
    /**
     * Index of the current page in AdUtils.history. After deletes it can equal the list size, so
     * readers compare it with the size first.
     */
    public int position;
    public ImageView shareButton;
    public ImageView deleteButton;
    public ImageView rateButton;


    /**
     * Finds the MediaStore image row whose _data column equals the absolute path of entry
     * position, deletes that row by its content URI, then drops the entry and rebuilds the pager.
     * With an empty list nothing happens. Example: history [a, b, c] and position 1: the row for b
     * is deleted, the list becomes [a, c] and page 1 now shows c.
     */
    public final void deleteCurrentItem() {
        if(AdUtils.history.size() > 0){

            String selTitle = AdUtils.history.get(position);
            File file = new File(selTitle);
            // The path is bound through the ? placeholder and selectionArgs rather than placed in
            // the SQL text, so characters in a file name are taken as plain data.
            String selection = "_data = ?";
            String[] selectionArgs = {file.getAbsolutePath()};
            ContentResolver resolver = getContentResolver();
            String[] projection = {MediaStore.Images.Media._ID};
            // Only _ID is projected because the row id is all that is needed to build the delete
            // URI. Only the Images collection is searched.
            Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null);
            // When no row matches, moveToFirst returns false and nothing is deleted from the
            // store, but the list entry below is still removed.
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                Uri deleteUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                resolver.delete(deleteUri, null, null);
            }
            cursor.close();

            // remove(int) shifts later entries down by one, so the same index now names the item
            // that followed the deleted one.
            AdUtils.history.remove(position);
            // A new adapter is set rather than reusing the old one, which resets the pager. That
            // is why the current item is restored right after. After removing the last entry,
            // position equals the new size: the pager clamps the page it shows and the field
            // takes that page.
            adapter = new ImagePagerAdapter(ItemShareActviity.this, AdUtils.history);
            pager.setAdapter(adapter);
            pager.setCurrentItem(position);
            position = pager.getCurrentItem();
            // Replaces the ItemSharePageListener that onCreate installed, which ties later page
            // changes to this anonymous listener.
            pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    // The parameter shadows the field and is zero-based, so index 1 in a list of 5
                    // shows "2 of 5".
                    titleText.setText((position + 1) + " of " + AdUtils.history.size());
                }

                @Override
                public void onPageSelected(int position) {
                    // Qualified with the outer instance because the parameter shadows the field;
                    // this keeps the buttons pointed at the visible page.
                    ItemShareActviity.this.position = position;
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.item_share_layout);
        RelativeLayout rl_ads=(RelativeLayout)findViewById(R.id.rl_ads);
        RelativeLayout rl_remove_border_=(RelativeLayout)findViewById(R.id.rl_remove_border_);
        // Loads a banner ad into rl_ads through AdUtils, with rl_remove_border_ passed along to
        // that call.
        AdUtils.loadAdMobBanner(getApplicationContext(),rl_ads,rl_remove_border_);
        String storyText = getIntent().getStringExtra("ITEM_POSITION");
        int itemPosition = getIntent().getIntExtra("position",0);
        RelativeLayout borderLayout = (RelativeLayout) findViewById(R.id.rl_remove_border);
        backButton = (ImageView)findViewById(R.id.img_back);
        deleteButton = (ImageView)findViewById(R.id.img_delete);
        shareButton = (ImageView)findViewById(R.id.img_share);
        rateButton = (ImageView)findViewById(R.id.ic_rate);

        rateButton.setOnClickListener(v -> {
            // Builds a view intent for the store details page of this app's own package name.
            Uri uri=Uri.parse("http://play.google.com/store/apps/details?id="+this.getApplicationContext().getPackageName());
            Intent gotoMarket = new Intent(Intent.ACTION_VIEW,uri);
            // NO_HISTORY keeps the store screen off this task's back stack, and MULTIPLE_TASK with
            // NEW_DOCUMENT opens it as a separate task.
            gotoMarket.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY
                    |Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                    |Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try
            {
                startActivity(gotoMarket);
            }
            catch (ActivityNotFoundException e)
            {
                // Reached only when nothing handles the flagged intent; it retries with a chooser
                // around a plain view intent for the same page.
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW,Uri.parse("http://play.google.com/store/apps/details?id="+this.getApplicationContext().getPackageName())), null));
            }
        });
        backButton.setOnClickListener(view -> finish());
        shareButton.setOnClickListener(view -> {
            // The path reaches ShareActivity through the static AdUtils.shareText, which it reads
            // in onCreate, not through an intent extra. Once every page is deleted there is nothing
            // to share.
            if (AdUtils.history.size() <= position) {
                return;
            }
            currentPath = AdUtils.history.get(position);
            String selTitle = currentPath;
            File file = new File(selTitle);
            file.getName();
            // The absolute form of the path is what ShareActivity decodes and shares.
            AdUtils.shareText = file.getAbsolutePath();
            startActivity(new Intent(getApplicationContext(), ShareActivity.class));

        });
        deleteButton.setOnClickListener(view -> {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(ItemShareActviity.this);
            builder1.setTitle("Delete File");
            builder1.setMessage("Are you sure you want to delete this media?");
            builder1.setNegativeButton("Cancel", null);
            builder1.setPositiveButton("DELETE", (dialogInterface, i) -> {
                // Checked again when DELETE is pressed, so a tap after every page is gone does
                // nothing.
                if (AdUtils.history.size() > position) {
                    currentPath = AdUtils.history.get(position);
                    // From API 23 the permission must be granted at runtime, so deletion moves to
                    // onRequestPermissionsResult. Below that it runs at once.
                    if (Build.VERSION.SDK_INT >= 23) {
                        requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 786);
                    } else {
                        deleteCurrentItem();
                    }
                }
            });
            builder1.create().show();
        });
        LinearLayout native_ad_container = (LinearLayout) findViewById(R.id.native_ad_container);


        pager = (ViewPager) findViewById(R.id.photos_pager);
        titleText = (TextView) findViewById(R.id.txt_name);
        // Defaults to 0 when the caller passes no position extra.
        position = getIntent().getIntExtra("position",0);
        adapter  = new ImagePagerAdapter(ItemShareActviity.this, AdUtils.history);
        pager.setAdapter(adapter);
        // Must come after setAdapter, because the pager can only move to pages the adapter
        // reports.
        pager.setCurrentItem(position);
        pager.setOnPageChangeListener(new ItemSharePageListener(ItemShareActviity.this));
        getSupportActionBar().hide();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 786 matches the request made by the delete dialog. On denial, or an empty result when
        // the request is cancelled, nothing is deleted and the entry stays.
        if (requestCode == 786 ) {
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                deleteCurrentItem();
            }
        }
    }


}
