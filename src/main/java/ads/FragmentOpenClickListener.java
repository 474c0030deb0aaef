/*
 * On a click, clears AppConfig.searchQuery and pushes a new browse fragment over the current one
 * in the activity held by owner.context. Each branch casts that context to AppCompatActivity and
 * hides one existing fragment. It then adds the new fragment to R.id.pager under a tag taken from
 * a string resource and records that same string as the back stack entry name. Pressing back pops
 * the transaction, which removes the added fragment and shows the hidden one again.
 */
package ads;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.browse.AlbumsFragment;
import app.browse.ArtistsFragment;
import app.browse.CategoryFragment;
import app.browse.PlaylistFragment;
import app.browse.SearchSongFragment;
import config.AppConfig;
import lantevik.tamilaudiopro.R;

/**
 * Click handler that opens a browse screen in R.id.pager: 0 CategoryFragment, 1 AlbumsFragment, 2
 * ArtistsFragment, 3 PlaylistFragment, otherwise SearchSongFragment. Each click builds a fresh
 * fragment and a new transaction.
 */
public final class FragmentOpenClickListener implements View.OnClickListener {

    public final int type;
    public final MenuController owner;

    /**
     * owner must hold an AppCompatActivity in its context field; with any other Context the cast
     * fails with ClassCastException.
     */
    public FragmentOpenClickListener(MenuController owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The search query is reset before any branch runs, so the shared query is empty whichever
        // screen is opened.
        AppConfig.searchQuery = "";
        switch (type) {
            case 0: {
                Fragment mFragment0 = new CategoryFragment();
                Context context = (Context) owner.context;
                AppCompatActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // TRANSIT_FRAGMENT_OPEN gives the standard open animation, and on back the
                // framework plays the matching close animation.
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The fragment hidden is the one at index getBackStackEntryCount() in
                // getFragments(): index 0 with an empty back stack, index 1 after one push, and so
                // on. This assumes one fragment was added per back stack entry. If no fragment
                // sits at that index, get throws IndexOutOfBoundsException.
                transaction.hide(activity.getSupportFragmentManager().getFragments()
                        .get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                // The tag and the back stack name are the same string, so findFragmentByTag and
                // popBackStack by name both use it. Example: CategoryFragment gets the
                // menu_playlist string as both.
                transaction.add(R.id.pager, mFragment0, context.getString(R.string.menu_playlist));
                transaction.addToBackStack(context.getString(R.string.menu_playlist));
                // commit schedules the transaction to run later on the main thread, and it throws
                // IllegalStateException if called after the activity has saved its state.
                transaction.commit();
                break;
            }
            // Cases 1 to 3 and the default repeat case 0, changing only the fragment class and the
            // resource string.
            case 1: {
                Fragment mFragment1 = new AlbumsFragment();
                Context context = (Context) owner.context;
                AppCompatActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.hide(activity.getSupportFragmentManager().getFragments()
                        .get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.add(R.id.pager, mFragment1, context.getString(R.string.album));
                transaction.addToBackStack(context.getString(R.string.album));
                transaction.commit();
                break;
            }
            case 2: {
                Fragment mFragment2 = new ArtistsFragment();
                Context context = (Context) owner.context;
                AppCompatActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.hide(activity.getSupportFragmentManager().getFragments()
                        .get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.add(R.id.pager, mFragment2, context.getString(R.string.artist));
                transaction.addToBackStack(context.getString(R.string.artist));
                transaction.commit();
                break;
            }
            case 3: {
                Fragment mFragment3 = new PlaylistFragment();
                Context context = (Context) owner.context;
                AppCompatActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.hide(activity.getSupportFragmentManager().getFragments()
                        .get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.add(R.id.pager, mFragment3, context.getString(R.string.menu_genre));
                transaction.addToBackStack(context.getString(R.string.menu_genre));
                transaction.commit();
                break;
            }
            default: {
                Fragment mFragment4 = new SearchSongFragment();
                Context context = (Context) owner.context;
                AppCompatActivity activity = (AppCompatActivity) context;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.hide(activity.getSupportFragmentManager().getFragments()
                        .get(activity.getSupportFragmentManager().getBackStackEntryCount()));
                transaction.add(R.id.pager, mFragment4, context.getString(R.string.more_playlists));
                transaction.addToBackStack(context.getString(R.string.more_playlists));
                transaction.commit();
                break;
            }
        }
    }
}
