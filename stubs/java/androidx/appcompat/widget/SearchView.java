package androidx.appcompat.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.CollapsibleActionView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Stand-in for androidx.appcompat's search view: a text field whose changes and submits go to the
 * query listener. It is iconified until it is expanded (as a menu action view, or by focusing the
 * field), and again once collapsed.
 */
public class SearchView extends LinearLayout implements CollapsibleActionView {
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    private boolean iconified = true;
    private final EditText field;
    private OnQueryTextListener listener;

    public boolean isIconified() {
        return iconified;
    }

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new EditText(context);
        field.setSingleLine(true);
        field.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        field.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                iconified = false;
            }
        });
        // Any text is submitted, blank too, and nothing follows a false return; appcompat ignores
        // a blank query, and when the listener returns false it hides the keyboard and may launch
        // a search.
        field.setOnEditorActionListener((view, actionId, event) ->
                listener != null && listener.onQueryTextSubmit(field.getText().toString()));
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (listener != null) {
                    listener.onQueryTextChange(text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable text) {
            }
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActionViewExpanded() {
        iconified = false;
        field.requestFocus();
    }

    @Override
    public void onActionViewCollapsed() {
        field.setText("");
        field.clearFocus();
        iconified = true;
    }
}
