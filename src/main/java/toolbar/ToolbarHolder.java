/*
 * Holds the one Toolbar so that pages can set its title through setTitle without keeping the
 * toolbar themselves.
 */
package toolbar;

import androidx.appcompat.widget.Toolbar;

/**
 * The main screen's toolbar, as the pages shown in it set their title.
 */
public final class ToolbarHolder {
    public final Toolbar toolbar;

    public ToolbarHolder(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    public void setTitle(String title) {
        toolbar.setTitle(title);
    }
}
