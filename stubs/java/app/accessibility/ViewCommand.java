package app.accessibility;

import android.view.View;

/** Stand-in for androidx.core's accessibility view command. */
public interface ViewCommand {
    /**
     * Takes only the view here; androidx's perform also takes command arguments.
     */
    boolean perform(View view);
}
