/*
 * A common Fragment base for the status screens; it adds no members.
 */
package app.status.ui;

import androidx.fragment.app.Fragment;

public class StatusBaseFragment extends Fragment {
}
