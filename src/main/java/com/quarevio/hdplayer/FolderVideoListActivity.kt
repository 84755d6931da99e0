/*
 * Shows the videos of one folder, received as a serializable list under "FOLDER_ITEMS", in a list
 * whose title is the first item's caption. A tap opens ShowVideoActivity with that list and the
 * tapped index under request code 100, and onActivityResult reacts to its result. A long press
 * opens a popup menu for the item. The companion object holds helpers that build the rename and
 * delete dialogs for a file and its position, passing the outcome to RenameClickListener and
 * DeleteClickListener. All of these share videoList, so positions must index into it.
 */
package com.quarevio.hdplayer

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import app.media.model.MediaFile
import app.media.adapter.VideoListAdapter
import app.media.util.PopupWindowFactory
import app.ui.AdUtils
import app.ui.DeleteClickListener
import app.ui.PopupItemClickListener
import app.ui.RenameClickListener

import java.util.ArrayList

class FolderVideoListActivity : AppCompatActivity() {

    /**
     * Replaced in onCreate by the intent's list; the adapter, the tap listener and the companion
     * helpers all index into this same list.
     */
    @JvmField var videoList = ArrayList<MediaFile>()
    @JvmField var adapter: VideoListAdapter? = null
    @JvmField var videoListView: android.widget.ListView? = null
    /**
     * Only moves the list's scroll position in onCreate when it is greater than 0 and below the
     * list size.
     */
    @JvmField var selectedPosition: Int = 0
    /**
     * Set on each tap and sent to the player as "ITEM_POSITION".
     */
    var clickedPosition = 0
    var titleView: TextView? = null
    var backLayout: RelativeLayout? = null
    /**
     * Stays empty when the folder has no items; onResume writes it into titleView.
     */
    var folderName= ""


    val itemClickListener = ItemClickListener()
    val itemLongClickListener = ItemLongClickListener()

    /**
     * Finishes first and then calls AdsManager.showExitAd; the back layout, the home menu item and
     * the empty-list case in onCreate all route through here.
     */
    override fun onBackPressed() {
        finish()
        AdsManager.showExitAd()

    }


    @SuppressLint("PrivateResource")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        supportActionBar!!.hide()
        setContentView(R.layout.video_list_layout)

        getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE)

        val inten=intent

        // The extra must hold an ArrayList of MediaFile, because the cast fails if the extra is
        // missing or of another type.
        videoList = inten.getSerializableExtra("FOLDER_ITEMS") as ArrayList<MediaFile>
        if (videoList.size > 0) {
            folderName=videoList.get(0).caption
        }

        videoListView = findViewById<View>(R.id.PhoneVideoList) as ListView
        titleView = findViewById<View>(R.id.txt_title_name) as TextView

        val rel_ads_view_ads_size = findViewById<View>(R.id.rl_ads) as RelativeLayout
        val rlAd: RelativeLayout = findViewById<View>(R.id.rl_remove_border) as RelativeLayout


        //To check if the network is available or not.
        if (AdUtils.isNetworkAvailable(applicationContext)) {
            AdUtils.loadFacebookBanner(applicationContext, rel_ads_view_ads_size)
        }

        backLayout = findViewById<View>(R.id.rel_back) as RelativeLayout
        backLayout!!.setOnClickListener { v -> onBackPressed() }

        // An empty folder reports RESULT_OK and closes at once, so the adapter and listeners are
        // never attached.
        if (videoList.size <= 0) {
            setResult(RESULT_OK)

            onBackPressed()
        } else {
            adapter = VideoListAdapter(this, R.layout.video_list_item, videoList)
            videoListView!!.adapter = adapter
            videoListView!!.onItemClickListener = itemClickListener
            videoListView!!.onItemLongClickListener = itemLongClickListener
            if (selectedPosition > 0 && selectedPosition < videoList.size)
                videoListView!!.setSelection(selectedPosition)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (grantResults[0]) {
            PackageManager.PERMISSION_GRANTED -> {

            }
            PackageManager.PERMISSION_DENIED -> {

            }

        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 100 is the player launch from onItemClick; when the player returns
        // RESULT_OK the whole task goes to the background instead of only this screen closing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            moveTaskToBack(true)
        }

    }


    override fun onPause() {

        super.onPause()
    }



    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the caption is shown in capitals each time the screen returns.
        titleView!!.isAllCaps=true
        titleView!!.text = folderName


    }

    inner class ItemClickListener : AdapterView.OnItemClickListener {

        /**
         * Counts the tap in AdUtils.clickCount and starts loading an interstitial, then starts the
         * player. The player gets the full list plus the index, so it can work with the
         * neighbouring videos.
         */
        override fun onItemClick(parent: AdapterView<*>, v: View, position: Int, id: Long) {

            clickedPosition = position

            AdUtils.clickCount++
            //To show Interstitial Ad
            AdUtils.loadFacebookInterstitial(applicationContext)

            val intent = Intent(this@FolderVideoListActivity, ShowVideoActivity::class.java)
            intent.putExtra("ITEM_POSITION", clickedPosition)
            intent.putExtra("FOLDER_ITEMS", videoList)
            startActivityForResult(intent, 100)
        }
    }

    inner class ItemLongClickListener : AdapterView.OnItemLongClickListener {

        override fun onItemLongClick(parent: AdapterView<*>, view: View, position: Int, id: Long): Boolean {
            showPopupMenu(this@FolderVideoListActivity, view, position)
            // Returning true consumes the long press, so no item click fires for the same touch.
            return true
        }
    }


    /**
     * Only dismisses the dialog; it is the negative button of the delete dialog.
     */
    inner class CancelClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

    }
    companion object {

        /**
         * Takes the file at position from the activity's list, so position must be a valid index
         * into videoList.
         */
        fun showPopupMenu(activity: FolderVideoListActivity, view: View, position: Int) {
            val popupWindow = PopupWindowFactory().createPopupMenu(
                activity,
                view
            )
            val mediaFile = activity.videoList[position]

            popupWindow.setOnItemClickListener(PopupItemClickListener(activity, mediaFile, position, popupWindow))
            popupWindow.show()
        }

        /**
         * Shows the rename dialog for a video file
         */
        @JvmStatic fun showRenameDialog(activity: FolderVideoListActivity, mediaFile: MediaFile, position: Int) {
            val editText = EditText(activity)

            val s = mediaFile.fileName
            // The name up to its first '.', so "clip.mp4" gives "clip".
            val fileName = s.substring(0, s.indexOf('.'))

            val alertDialog: AlertDialog.Builder = AlertDialog.Builder(activity)
            alertDialog.setTitle("Rename file")
            editText.setText(fileName)
            alertDialog.setView(editText)
            // No listener is given here; the real one is attached to the button after show(). A
            // listener set directly on the button keeps the dialog open after a click, and
            // RenameClickListener receives the dialog so it can close it itself.
            alertDialog.setPositiveButton("Ok", null)
            alertDialog.setNegativeButton("Cancel", null)
            val dialog = alertDialog.create()

            val text: Editable = editText.text
            val textLength = text.length

            // Puts the cursor after the prefilled name so the user can keep typing at the end.
            editText.setSelection(textLength)
            dialog.show()
            // The button exists only once the dialog has been shown, which is why this lookup
            // follows dialog.show().
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener(
                RenameClickListener(activity, editText, mediaFile, fileName, position, dialog))


        }

        /**
         * Returns the dialog without showing it, so the caller has to show it. The message shows
         * the full file name, and Delete hands the file and its position to DeleteClickListener.
         */
        @JvmStatic fun createDeleteDialog(activity: FolderVideoListActivity, mediaFile: MediaFile, position: Int): AlertDialog {
            val alertDialogBuilder = AlertDialog.Builder(activity)
             alertDialogBuilder.setTitle("Delete")
                .setMessage("Do you want to delete following video?\n " + mediaFile.fileName)
                .setPositiveButton("Delete",
                    DeleteClickListener(activity, mediaFile, position)
                )
                .setNegativeButton("cancel", activity.CancelClickListener())
            return alertDialogBuilder.create()
        }
    }

}
