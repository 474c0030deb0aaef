package androidx.appcompat.widget;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for androidx.appcompat's search suggestions adapter: the members the suggestion filter
 * uses ({@code n} its search view, {@code o} the searchable, {@code d} the cursor it holds).
 */
public class a1_2 {
    public SearchView n;
    public SearchableInfo o;
    public Cursor d;

    /** Takes a new suggestions cursor. */
    public void b(Cursor cursor) {
        if (d != null && d != cursor) {
            d.close();
        }
        d = cursor;
    }

    /** The query text a suggestion row stands for. */
    public CharSequence c(Cursor cursor) {
        int column = cursor == null ? -1 : cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY);
        return column < 0 ? null : cursor.getString(column);
    }

    /** Asks the searchable's suggestions provider for rows matching the query. */
    public Cursor g(SearchableInfo searchable, String query) {
        if (searchable == null || searchable.getSuggestAuthority() == null) {
            return null;
        }
        Uri uri = new Uri.Builder().scheme("content").authority(searchable.getSuggestAuthority())
                .appendPath(SearchManager.SUGGEST_URI_PATH_QUERY).appendPath(query).build();
        return n.getContext().getContentResolver().query(uri, null, null, null, null);
    }
}
