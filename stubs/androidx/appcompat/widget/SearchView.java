// Stand-in for AppCompat's SearchView: a search button that opens a text field with a close button, telling its listener of each change and each submit.
package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** Its children have the app's ids search_button, search_src_text and search_close_btn. */
public class SearchView extends LinearLayout {

    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private final ImageView searchButton;
    private final EditText queryText;
    private final ImageView closeButton;
    private OnQueryTextListener listener;
    private boolean iconifiedByDefault = true;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchButton = new ImageView(context);
        searchButton.setId(id("search_button"));
        queryText = new EditText(context);
        queryText.setId(id("search_src_text"));
        queryText.setSingleLine(true);
        queryText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        closeButton = new ImageView(context);
        closeButton.setId(id("search_close_btn"));
        addView(searchButton);
        addView(queryText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(closeButton);

        searchButton.setOnClickListener(v -> setIconified(false));
        closeButton.setOnClickListener(v -> {
            if (queryText.length() > 0) {
                queryText.setText("");
            } else if (iconifiedByDefault) {
                setIconified(true);
            }
        });
        queryText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change reaches the listener, even one that leaves the query as it
                // was; AppCompat's SearchView skips a change equal to the previous query.
                if (listener != null) {
                    listener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryText.setOnEditorActionListener((v, actionId, event) -> {
            // Submits even blank text and ignores the listener's result; AppCompat submits only
            // non-blank text and hides the keyboard when the listener returns false.
            if (listener != null) {
                listener.onQueryTextSubmit(queryText.getText().toString());
            }
            return true;
        });
        setIconified(true);
    }

    private int id(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    public void setIconifiedByDefault(boolean iconified) {
        iconifiedByDefault = iconified;
        setIconified(iconified);
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    private void setIconified(boolean iconified) {
        searchButton.setVisibility(iconified ? VISIBLE : GONE);
        queryText.setVisibility(iconified ? GONE : VISIBLE);
        closeButton.setVisibility(iconified ? GONE : VISIBLE);
        if (!iconified) {
            queryText.requestFocus();
        }
    }
}
