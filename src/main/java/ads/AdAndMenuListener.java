/*
 * Routes two kinds of callbacks through one object: menu choices from an item list and load
 * results from an AppLovin MAX ad. The int type chooses how target is cast in onItemClick, while
 * the two load callbacks cast target to AdLoader2, so one instance should serve one role only. A
 * menu choice is matched by its label against string resources. It then either starts
 * PlayerService with a play action or opens AudioByIDActivity with the type, id and name of the
 * chosen artist, album, playlist, genre or track.
 */
package ads;

import android.content.Context;
import android.content.Intent;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import adapter.SectionRowHolder;
import admanager.AdLoader2;
import app.listener.AudioClickListener;
import model.AlbumItem;
import model.ArtistItem;
import model.GenreItem;
import model.HomeData;
import model.PlaylistItem;
import model.TrackItem;
import lantevik.tamilaudiopro.R;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;
import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Implements AudioClickListener for menu choices and MaxAdListener for ad events; both fields are
 * final, so the role and target are fixed for the life of the instance.
 */
public final class AdAndMenuListener implements AudioClickListener, MaxAdListener {

    // click target: 0 MenuController, 1 ContextTrackList, otherwise SectionRowHolder;
    // the ad callbacks expect an AdLoader2
    public final int type;
    public final Object target;

    /**
     * Stores the pair without checking it; a target that does not match the chosen type only shows
     * up as a ClassCastException at the first callback.
     */
    public AdAndMenuListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * The String parameter type is the menu label and hides the int field, which is why the switch
     * reads this.type. positionT indexes the list of the matching kind, not the home rows.
     */
    @Override
    public void onItemClick(int positionT, String type) {

        switch (this.type) {
            // MenuController path: the home row comes from homeList at owner.selectedPosition, the
            // value PositionActionHandler stores just before it opens the item menu, so the label
            // and positionT refer to that long-pressed row.
            case 0:
                MenuController owner = (MenuController) target;
                Context ownerContext = (Context) owner.context;

                // Labels are compared with resource strings in the current locale, checked in the
                // order play all, artist, album, playlist, genre; a label that matches none of
                // them does nothing.
                if (type.equals(ownerContext.getString(R.string.play_all))) {
                    // Play all sends action.ACTION_PLAY to PlayerService and passes no item data,
                    // so positionT is not used on this branch.
                    Intent serviceIntent = new Intent(ownerContext, PlayerService.class);
                    serviceIntent.setAction("action.ACTION_PLAY");
                    ownerContext.startService(serviceIntent);
                } else if (type.equals(ownerContext.getString(R.string.menu_artist))) {
                    // Example: with selectedPosition 2 and positionT 0, id and name come from
                    // homeList.get(2).artists.get(0); an index outside either list's range throws
                    // from get.
                    Intent intent = new Intent(ownerContext, AudioByIDActivity.class);
                    intent.putExtra("type", ownerContext.getString(R.string.menu_artist));
                    intent.putExtra("id",
                            ((ArtistItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).artists.get(positionT)).id);
                    intent.putExtra("name",
                            ((ArtistItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).artists.get(positionT)).name);
                    ownerContext.startActivity(intent);
                } else if (type.equals(ownerContext.getString(R.string.menu_album))) {
                    Intent intent = new Intent(ownerContext, AudioByIDActivity.class);
                    intent.putExtra("type", ownerContext.getString(R.string.menu_album));
                    intent.putExtra("id",
                            ((AlbumItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).albums.get(positionT)).id);
                    intent.putExtra("name",
                            ((AlbumItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).albums.get(positionT)).name);
                    ownerContext.startActivity(intent);
                } else if (type.equals(ownerContext.getString(R.string.menu_playlist))) {
                    Intent intent = new Intent(ownerContext, AudioByIDActivity.class);
                    intent.putExtra("type", ownerContext.getString(R.string.menu_playlist));
                    intent.putExtra("id",
                            ((PlaylistItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).playlists.get(positionT)).id);
                    intent.putExtra("name",
                            ((PlaylistItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).playlists.get(positionT)).name);
                    ownerContext.startActivity(intent);
                } else if (type.equals(ownerContext.getString(R.string.menu_genre))) {
                    Intent intent = new Intent(ownerContext, AudioByIDActivity.class);
                    intent.putExtra("type", ownerContext.getString(R.string.menu_genre));
                    intent.putExtra("id",
                            ((GenreItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).genres.get(positionT)).id);
                    intent.putExtra("name",
                            ((GenreItem) ((HomeData) owner.homeList.get(owner.selectedPosition)).genres.get(positionT)).name);
                    ownerContext.startActivity(intent);
                }
                break;
            // The ContextTrackList path ignores the label entirely and always opens
            // AudioByIDActivity as a category, using the TrackItem at positionT in
            // contextTrackList.items.
            case 1:
                ContextTrackList contextTrackList = (ContextTrackList) target;
                Intent intent = new Intent(contextTrackList.context, AudioByIDActivity.class);
                intent.putExtra("type",
                        contextTrackList.context.getString(R.string.menu_category));
                intent.putExtra("id",
                        ((TrackItem) contextTrackList.items.get(positionT)).id);
                intent.putExtra("name",
                        ((TrackItem) contextTrackList.items.get(positionT)).name);
                contextTrackList.context.startActivity(intent);
                break;
            // Any other type expects a SectionRowHolder and repeats the MenuController logic
            // against that holder's own context, homeList and selectedPosition.
            default:
                SectionRowHolder mainHolder = (SectionRowHolder) target;

                if (type.equals(mainHolder.context.getString(R.string.play_all))) {
                    Intent serviceIntent = new Intent(mainHolder.context, PlayerService.class);
                    serviceIntent.setAction("action.ACTION_PLAY");
                    mainHolder.context.startService(serviceIntent);
                } else if (type.equals(mainHolder.context.getString(R.string.menu_artist))) {
                    Intent intent0 = new Intent(mainHolder.context, AudioByIDActivity.class);
                    intent0.putExtra("type",
                            mainHolder.context.getString(R.string.menu_artist));
                    intent0.putExtra("id",
                            ((ArtistItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).artists.get(positionT)).id);
                    intent0.putExtra("name",
                            ((ArtistItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).artists.get(positionT)).name);
                    mainHolder.context.startActivity(intent0);
                } else if (type.equals(mainHolder.context.getString(R.string.menu_album))) {
                    Intent intent0 = new Intent(mainHolder.context, AudioByIDActivity.class);
                    intent0.putExtra("type", mainHolder.context.getString(R.string.menu_album));
                    intent0.putExtra("id",
                            ((AlbumItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).albums.get(positionT)).id);
                    intent0.putExtra("name",
                            ((AlbumItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).albums.get(positionT)).name);
                    mainHolder.context.startActivity(intent0);
                } else if (type.equals(mainHolder.context.getString(R.string.menu_playlist))) {
                    Intent intent0 = new Intent(mainHolder.context, AudioByIDActivity.class);
                    intent0.putExtra("type",
                            mainHolder.context.getString(R.string.menu_playlist));
                    intent0.putExtra("id",
                            ((PlaylistItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).playlists.get(positionT)).id);
                    intent0.putExtra("name",
                            ((PlaylistItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).playlists.get(positionT)).name);
                    mainHolder.context.startActivity(intent0);
                } else if (type.equals(mainHolder.context.getString(R.string.menu_genre))) {
                    Intent intent0 = new Intent(mainHolder.context, AudioByIDActivity.class);
                    intent0.putExtra("type", mainHolder.context.getString(R.string.menu_genre));
                    intent0.putExtra("id",
                            ((GenreItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).genres.get(positionT)).id);
                    intent0.putExtra("name",
                            ((GenreItem) ((HomeData) mainHolder.homeList.get(mainHolder.selectedPosition)).genres.get(positionT)).name);
                    mainHolder.context.startActivity(intent0);
                }
                break;
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // A successful load clears isLoading and records the time in loadTime.
        AdLoader2 loader = (AdLoader2) target;
        loader.isLoading = false;
        // loadTime is wall-clock milliseconds, so the age of the loaded ad is currentTimeMillis
        // minus this value.
        loader.loadTime = System.currentTimeMillis();
    }

    /**
     * Display, hide, click and display-failure events change no loader state; only load success
     * and load failure update AdLoader2.
     */
    @Override
    public void onAdDisplayed(MaxAd ad) {
        // ad callbacks
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        // ad callbacks
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // ad callbacks
    }

    /**
     * A failed load clears isLoading just like a success, but it keeps loadTime from the last
     * successful load, since only onAdLoaded writes it.
     */
    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        ((AdLoader2) target).isLoading = false;
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        // ad callbacks
    }
}
