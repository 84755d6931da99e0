/*
 * Queries the device media store for videos or audio, groups the returned rows by the folder that
 * holds each file, and shows those folders in a list. onCreateView sets up the views, posts the
 * icon task on a handler and fixes folderType to "video". onResume, and onActivityResult after a
 * successful return for request 1002, then run loadVideoFiles or loadAudioFiles. Each loader swaps
 * in a fresh cursor and calls loadMediaFolders, which fills the parallel lists mediaFolders and
 * folderItems and then either builds the adapter or shows the empty message. The options menu
 * restyles a search field and plays a tap sound on refresh.
 */
package app.gallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.grid.AdAdapter
import app.media.adapter.FolderAdapter
import app.media.model.MediaFile
import app.media.model.VideoFolder
import app.ui.AdUtils
import com.quarevio.hdplayer.R

class VideoFolderFragment : Fragment() {

    /**
     * Chooses the media table and column set in loadMediaFolders. It is assigned only in
     * onCreateView, so reading it earlier throws.
     */
    private lateinit var folderType: String
    /**
     * Row count of mediaCursor, read when the cursor is swapped in. loadMediaFolders walks the
     * cursor only when this is above zero.
     */
    private var cursorCount: Int = 0
    /**
     * Cursor from the last managedQuery. Each loader closes the previous cursor before replacing
     * it.
     */
    private var mediaCursor: Cursor? = null
    /**
     * Parallel to mediaFolders: folderItems[k] holds the files of mediaFolders[k]. Both lists are
     * rebuilt from scratch on every loadMediaFolders call.
     */
    private var folderItems = ArrayList<ArrayList<MediaFile>>()
    private var mediaFolders: ArrayList<VideoFolder>? = null

    private lateinit var folderListView: RecyclerView
    private lateinit var empty_message: TextView
    private lateinit var staufolder: FolderAdapter

    init {
        AdUtils()
    }

    private val PERMISSION_REQUEST_CODE = 101
    /**
     * Bound to the Looper of the thread that constructs the fragment. It runs the icon task posted
     * from onCreateView and onResume.
     */
    private var handler = Handler()
    private var pendingRunnable: Runnable? = null
    /**
     * Milliseconds before the icon task runs, both after the view is created and after each
     * resume.
     */
    private var refreshDelay = 1900
    private var initialized = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Each resume runs a new query, so files added while the fragment was paused show up. It
     * relies on onCreateView having set pendingRunnable and folderType; otherwise the !! and
     * lateinit reads throw.
     */
    override fun onResume() {
        super.onResume()
        // The icon task starts again where onPause stopped it, in place of any pending first run.
        handler.removeCallbacks(pendingRunnable!!)
        handler.postDelayed(pendingRunnable!!, refreshDelay.toLong())

        // folderType is fixed to "video" in onCreateView, so this takes the video branch.
        if (folderType.equals("video", ignoreCase = true)) {
            loadVideoFiles()
        } else {
            loadAudioFiles()
        }
    }

    override fun onPause() {
        super.onPause()
        // The task runs first from the handler, then reposts itself on its icon.
        handler.removeCallbacks(pendingRunnable!!)
        (pendingRunnable as IconToggleTask).icon.removeCallbacks(pendingRunnable)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate view
        val rootView = inflater.inflate(R.layout.songs_list_layout, container, false)

        rootView.findViewById<View>(R.id.myText) as TextView
        val imageView =   rootView.findViewById<View>(R.id.img_sever) as ImageView

        val animation: Animation = AlphaAnimation(0.0f, 1.0f)
        animation.duration = 500

        animation.startOffset = 20
        animation.repeatMode = Animation.REVERSE
        animation.repeatCount = Animation.INFINITE
        // The icon slides in with the bottom_to_top resource animation when the view is created.
        imageView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.bottom_to_top))

        // Image animation
        pendingRunnable = IconToggleTask(this,imageView)
        // The first run comes 1900 ms later. onResume removes this post and posts again, so only
        // one run is pending at a time.
        handler.postDelayed(pendingRunnable!!, refreshDelay.toLong())

        val relativeGoogle: RelativeLayout = rootView.findViewById<View>(R.id.relative_google) as RelativeLayout
        val saved: RelativeLayout = rootView.findViewById<View>(R.id.rl_wp) as RelativeLayout

        val rl_border = rootView.findViewById<View>(R.id.rl_remove_border) as RelativeLayout
        // Saved
        saved.setOnClickListener(SavedClickListener(this))
        // === NATIVE ADS show/hide ===
        if (AdUtils.isNetworkAvailable(activity)) {
            // Reached only while AdUtils reports a network, so no banner load is tried offline.
            AdUtils.loadFacebookBanner(activity, relativeGoogle)
        }


        empty_message = rootView.findViewById<View>(R.id.empty_message) as TextView

        // Initialize preferences
        val sharedPref =
            activity!!.getSharedPreferences("YOUR_PREF_NAME", Context.MODE_PRIVATE)
        sharedPref.getInt("SNOW_DENSITY", 0)

        val intent = activity!!.intent
        intent.extras
        // This is the only assignment of folderType, so every load in this fragment reads the
        // video table.
        folderType = "video"

        // This list and empty_message are lateinit and are toggled by loadMediaFolders, which
        // first runs from onResume after this method has returned.
        folderListView = rootView.findViewById<View>(R.id.folderListView) as RecyclerView


        return rootView
    }

    /**
     * Called because onCreate enabled the options menu. The SearchView's own child views are
     * looked up by id to swap their icons and recolour the query text and hint; the !! calls throw
     * if a child is missing.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.two_video_menu, menu)
        val searchItem = menu.findItem(R.id.listsearch1)
        val searchView = searchItem.actionView as SearchView
        searchView.setIconifiedByDefault(true)
        val searchButton = searchView.findViewById<View>(R.id.search_button) as ImageView
        searchButton.setImageDrawable(ContextCompat.getDrawable(activity!!, R.drawable.ic_search_black_24dp))
        val searchCloseButton =
            searchView.findViewById<ImageView>(R.id.search_close_btn)!!
        searchCloseButton.setImageResource(R.drawable.ic_close_black_24dp)
        val searchTextView = searchView.findViewById<EditText>(R.id.search_src_text)!!
        searchTextView.setTextColor(Color.parseColor("#FABB5A"))
        searchTextView.setHintTextColor(Color.parseColor("#FABB5A"))
        searchView.setOnQueryTextListener(SearchQueryListener())
    }

    /**
     * listsearch1 is consumed so the SearchView can handle search. listrefresh only plays the tap
     * sound. Other items return false so the host can handle them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.listsearch1 -> true
            R.id.listrefresh -> {
                try {
                    // Each tap creates its own player, which its completion listener releases. If
                    // creation or playback throws, the sound is skipped and the item still counts
                    // as handled.
                    val mp = MediaPlayer.create(activity, R.raw.button_tap)
                    mp.setOnCompletionListener { it.release() }
                    mp.start()
                } catch (ignored: Exception) {
                }
                true
            }
            else -> false
        }
    }

    /**
     * Only the first grant result is checked. The outcome is stored as the boolean "Permission" in
     * the default shared preferences; a refusal also shows a toast and finishes the host activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                val edit = prefs.edit()
                edit.putBoolean("Permission", true)
                edit.apply()
            } else {
                val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
                val edit = prefs.edit()
                edit.putBoolean("Permission", false)
                edit.apply()
                Toast.makeText(activity, "Permission refused.", Toast.LENGTH_SHORT).show()
                activity!!.finish()
            }
        }
    }

    /**
     * Builds one VideoFolder per distinct parent directory and adds each file's size and duration
     * to its folder. Example rows /sd/Movies/a.mp4, /sd/Camera/b.mp4, /sd/Movies/c.mp4: a creates
     * Movies at index 0, b creates Camera at index 1, and c matches Movies at i = 0 and is
     * appended to folderItems[0].
     */
    private fun loadMediaFolders() {

        folderItems = ArrayList()
        mediaFolders = ArrayList()

        // With no cursor or no rows, both lists stay empty and the else branch below shows the
        // empty message.
        if (mediaCursor != null && cursorCount > 0) {
            // j is the next free index in folderItems. It rises only when a folder is added, so it
            // equals mediaFolders.size just before each add.
            var j = 0
            while (mediaCursor!!.moveToNext()) {
                val mediaFolder = VideoFolder()
                var imagePath = ""
                var name: String
                val s = MediaFile()

                // Both media types read the same columns
                if (folderType.contains("video")) {
                    imagePath = mediaCursor!!.getString(mediaCursor!!.getColumnIndex(MediaStore.Video.VideoColumns.DATA))

                    name = mediaCursor!!.getString(mediaCursor!!.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME))


                    mediaCursor!!.getInt(mediaCursor!!.getColumnIndex(MediaStore.Video.VideoColumns._ID))

                    // dateAdded receives the SIZE column, in bytes, and is the value summed into
                    // totalSize below.
                    s.dateAdded =
                        mediaCursor!!.getLong(mediaCursor!!.getColumnIndex(MediaStore.Video.VideoColumns.SIZE))
                } else {
                    imagePath = mediaCursor!!.getString(mediaCursor!!.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))

                    name = mediaCursor!!.getString(mediaCursor!!.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME))


                    mediaCursor!!.getInt(mediaCursor!!.getColumnIndex(MediaStore.Audio.AudioColumns._ID))

                    s.dateAdded =
                        mediaCursor!!.getLong(mediaCursor!!.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))
                }

                // The duration goes into width for both media types; each query projects a
                // DURATION column.
                s.width =
                    mediaCursor!!.getInt(mediaCursor!!.getColumnIndex(MediaStore.Video.VideoColumns.DURATION))

                s.fileName = name
                s.path = imagePath


                // i ends as the index of the matching folder, because it counts the folders passed
                // before the match.
                var i = 0
                // Only the trailing "/name" is removed, so a folder named like the file stays.
                val folder = imagePath.removeSuffix("/" + name)

                mediaFolder.path = folder
                s.type = folder


                // The folder's display name is the text after its last slash, e.g. "/sd/Movies"
                // gives "Movies". A path with no slash is kept whole.
                name = folder.substring(folder.lastIndexOf("/") + 1)


                mediaFolder.name = name
                s.caption = name

                // Check whether the folder already exists in mediaFolders
                var isFolder = false
                // Folders are matched by full path, so two folders with the same name in different
                // places stay separate.
                for (mediaFolder1 in mediaFolders!!) {
                    if (mediaFolder1.path == mediaFolder.path) {
                        // The first file of a folder doesn't increment videoCount; each later file
                        // does.
                        mediaFolder1.videoCount++
                        mediaFolder1.totalSize = mediaFolder1.totalSize + s.dateAdded
                        mediaFolder1.totalDuration = mediaFolder1.totalDuration + s.width
                        folderItems[i].add(s)
                        isFolder = true
                        break
                    } else {
                        i++
                    }
                }
                // If the folder doesn't exist yet
                if (!isFolder) {
                    // The new file list is appended at the same index the folder gets in
                    // mediaFolders below, which keeps the two lists aligned.
                    folderItems.add(ArrayList())
                    folderItems[j].add(s)
                    j++

                    mediaFolder.totalSize = mediaFolder.totalSize + s.dateAdded
                    mediaFolder.totalDuration = mediaFolder.totalDuration + s.width

                    mediaFolders!!.add(mediaFolder)
                }
            }
        }


        // Folders appear in the order their first file came out of the cursor, since the query
        // passes no sort order.
        if (mediaFolders != null && mediaFolders!!.size > 0) {
            empty_message.visibility = View.GONE
            folderListView.visibility = View.VISIBLE
            // A fresh FolderAdapter is built on every load. The RecyclerView is given it wrapped
            // by AdAdapter with the native ad id, not the FolderAdapter itself.
            staufolder =
                FolderAdapter(activity, mediaFolders!!, folderType, folderItems)
            folderListView.layoutManager = LinearLayoutManager(activity)


            folderListView.layoutManager = LinearLayoutManager(activity)
            val adapter = AdAdapter.AdConfigBuilder.create(
                AdUtils.facebookNativeId,
                staufolder
            )
                .build()

            folderListView.adapter = adapter

            folderListView.layoutManager = LinearLayoutManager(
                activity
            )
        } else {
            // If no folder was found
            folderListView.visibility = View.GONE
            empty_message.visibility = View.VISIBLE
        }
    }

    /**
     * Queries every external audio row with the five columns loadMediaFolders reads, then rebuilds
     * the folders.
     */
    private fun loadAudioFiles() {
        System.gc()

        // Searches for all audio files
        val cursor = activity!!.managedQuery(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                MediaStore.Audio.AudioColumns.SIZE,
                MediaStore.Audio.AudioColumns.DURATION
            ),
            null,
            null,
            null
        )
        // The earlier cursor is done with, so it is closed rather than kept open by the activity.
        mediaCursor?.let { activity!!.stopManagingCursor(it); it.close() }
        mediaCursor = cursor
        // The count is read once here and only decides whether loadMediaFolders walks the cursor.
        cursorCount = cursor!!.count

        loadMediaFolders()
    }

    /**
     * Same steps as loadAudioFiles, but against the external video table.
     */
    private fun loadVideoFiles() {
        System.gc()
        val cursor = activity!!.managedQuery(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf(
                MediaStore.Video.VideoColumns._ID,
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.SIZE,
                MediaStore.Video.VideoColumns.DURATION
            ),
            null,
            null,
            null
        )
        // The earlier cursor is done with, so it is closed rather than kept open by the activity.
        mediaCursor?.let { activity!!.stopManagingCursor(it); it.close() }
        mediaCursor = cursor
        cursorCount = cursor!!.count

        loadMediaFolders()
    }


    /**
     * Only request code 1002 with RESULT_OK reloads the list; any other result leaves the list as
     * it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK) {
            if (folderType.equals("video", ignoreCase = true)) {
                loadVideoFiles()
            } else {
                loadAudioFiles()
            }
        }
    }

    /**
     * Text changes are reported as handled without filtering anything. Submit returns false, so
     * the SearchView takes its default action.
     */
    private class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(newText: String): Boolean {
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {
            return false
        }
    }
}
