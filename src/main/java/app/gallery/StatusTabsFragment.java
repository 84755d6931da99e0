/*
 * Two-tab screen that switches between the statuses list and the saved statuses list, and shows a
 * banner ad. Each tab tap plays a tap sound, restyles both tab buttons and calls showTab, which
 * replaces the content fragment with a new instance. The statuses tab is shown when the view is
 * first created. onCreate enables the options menu, so the help item can open a how-to-use dialog.
 */
package app.gallery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarevio.hdplayer.R;

import app.status.ui.SavedStatusesFragment;
import app.status.ui.StatusesFragment;
import app.ui.AdUtils;

public class StatusTabsFragment extends Fragment {

    public RelativeLayout rlStatus;
    public RelativeLayout rlSaved;
    public TextView txtSaved;
    public TextView txtStatus;

    /**
     * The "status_a" argument is 5 for the statuses tab and 6 for the saved tab. It is set on the
     * new fragment before the transaction commits.
     */
    public final void showTab(Fragment fragment, int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("status_a", i);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragment.setArguments(bundle);
        if (fragmentManager == null) {
            // Throwing null raises a NullPointerException.
            throw null;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Uses the activity's fragment manager, so R.id.contrainer is looked up among the
        // activity's views. commit schedules the replacement rather than running it at once.
        transaction.replace(R.id.contrainer, fragment);
        transaction.commit();
    }
    
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.whatsapp_layout, viewGroup, false);
        
        RelativeLayout rlAds = (RelativeLayout) inflate.findViewById(R.id.rl_ads);
        RelativeLayout rlRemoveBorder = (RelativeLayout) inflate.findViewById(R.id.rl_remove_border);
        
        // The banner is loaded into rl_ads when the view is created.
        AdUtils.loadFacebookBanner(getActivity(), rlAds);

        rlStatus = (RelativeLayout) inflate.findViewById(R.id.rl_status);
        txtStatus = (TextView) inflate.findViewById(R.id.txt_status);
        txtSaved = (TextView) inflate.findViewById(R.id.txt_saved);
        rlSaved = (RelativeLayout) inflate.findViewById(R.id.rl_saved);
        rlStatus.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MediaPlayer tap = MediaPlayer.create(StatusTabsFragment.this.getActivity(), R.raw.button_tap);
                // Released once the sound ends, so each tap's player is freed.
                tap.setOnCompletionListener(MediaPlayer::release);
                tap.start();
                // The selected tab gets white text and the plain background, and the other tab
                // gets the folders color and the _black background. The saved tab's listener
                // applies the reverse.
                StatusTabsFragment.this.rlStatus.setBackgroundResource(R.drawable.sever_down);
                StatusTabsFragment.this.txtSaved.setTextColor(StatusTabsFragment.this.getResources().getColor(R.color.folders));
                StatusTabsFragment.this.txtStatus.setTextColor(StatusTabsFragment.this.getResources().getColor(R.color.white));
                StatusTabsFragment.this.rlSaved.setBackgroundResource(R.drawable.saved_down_black);

                StatusTabsFragment.this.showTab(new StatusesFragment(), 5);
            }
        });
        this.rlSaved.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MediaPlayer tap = MediaPlayer.create(StatusTabsFragment.this.getActivity(), R.raw.button_tap);
                tap.setOnCompletionListener(MediaPlayer::release);
                tap.start();
                StatusTabsFragment.this.txtSaved.setTextColor(StatusTabsFragment.this.getResources().getColor(R.color.white));
                StatusTabsFragment.this.txtStatus.setTextColor(StatusTabsFragment.this.getResources().getColor(R.color.folders));
                StatusTabsFragment.this.rlStatus.setBackgroundResource(R.drawable.sever_down_black);
                StatusTabsFragment.this.rlSaved.setBackgroundResource(R.drawable.saved_down);

                StatusTabsFragment.this.showTab(new SavedStatusesFragment(), 6);
            }
        });
        // Only the fragment is switched here. Both tab buttons keep the styles from the layout
        // until one is tapped.
        showTab(new StatusesFragment(), 5);
        return inflate;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != R.id.listrefresh) {
            // Returning false for any other item leaves it to other handlers.
            return false;
        }
        MediaPlayer tap = MediaPlayer.create(getActivity(), R.raw.button_tap);
        tap.setOnCompletionListener(MediaPlayer::release);
        tap.start();
        Dialog dialog = new Dialog(getActivity());
        // 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.statussever_howtouse_layout);
        // A transparent window background lets the layout's own shape show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        final RelativeLayout relativeLayout = (RelativeLayout) dialog.findViewById(R.id.rl_yes);
        ((ImageView) dialog.findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MediaPlayer tap = MediaPlayer.create(StatusTabsFragment.this.getActivity(), R.raw.button_tap);
                tap.setOnCompletionListener(MediaPlayer::release);
                tap.start();
                dialog.dismiss();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.wp_menu_help, menu);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called for this
        // fragment.
        setHasOptionsMenu(true);
    }
}
