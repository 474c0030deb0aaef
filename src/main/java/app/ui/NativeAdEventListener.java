/*
 * Passes the native ads from a StartApp request to the list adapter of the screen that asked for
 * them. When onReceiveAd fires, the StartAppNativeAd held since construction supplies
 * getNativeAds. That list goes to setAds on the host's AlbumListAdapter, with type choosing the
 * class that host is cast to. A host whose adapter is still null is skipped, and this listener
 * keeps no copy of those ads for later. Failed loads do nothing.
 */
package app.ui;

import androidx.annotation.NonNull;

import com.startapp.sdk.ads.nativead.StartAppNativeAd;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import ads.AlbumListAdapter;
import app.browse.SearchSongFragment;
import fragments.RecentSongsFragment;
import fragments.SongListFragment;
import online.PostsFragment;
import online.SongsFragment;
import lantevik.tamilaudiopro.activity.AudioByDBPlaylistActivity;
import lantevik.tamilaudiopro.activity.AudioByIDActivity;

/**
 * type decides the host's class: 0 to 5 are listed, and any other value is treated as
 * SearchSongFragment.
 */
public final class NativeAdEventListener implements AdEventListener {

    public final int type;
    public final Object host;
    /**
     * Read as this.ad inside onReceiveAd, because the callback's parameter has the same name and
     * that parameter is not used.
     */
    public final StartAppNativeAd ad;

    public NativeAdEventListener(Object host, StartAppNativeAd ad, int type) {
        this.type = type;
        this.host = host;
        this.ad = ad;
    }

    @Override public void onReceiveAd(@NonNull Ad ad) {
        // Every case repeats the same three steps: cast the host, read its adapter, and hand over
        // the ads only when the adapter exists. A host that does not match type throws
        // ClassCastException.
        switch (type) {
            case 0:
                AudioByDBPlaylistActivity audioByDBPlaylistActivity = (AudioByDBPlaylistActivity) host;
                AlbumListAdapter adapterDB = audioByDBPlaylistActivity.adapter;
                // A null adapter means these ads are discarded; nothing here stores them to apply
                // once the adapter is set.
                if (adapterDB != null) {
                    adapterDB.setAds(this.ad.getNativeAds());
                }
                break;
            case 1:
                AudioByIDActivity audioByIDActivity = (AudioByIDActivity) host;
                AlbumListAdapter adapterID = audioByIDActivity.adapter;
                if (adapterID != null) {
                    adapterID.setAds(this.ad.getNativeAds());
                }
                break;
            case 2:
                SongsFragment songsFragment = (SongsFragment) host;
                AlbumListAdapter adapterSongs = songsFragment.adapter;
                if (adapterSongs != null) {
                    adapterSongs.setAds(this.ad.getNativeAds());
                }
                break;
            case 3:
                RecentSongsFragment tracksFragment = (RecentSongsFragment) host;
                AlbumListAdapter adapterTracks = tracksFragment.adapter;
                if (adapterTracks != null) {
                    adapterTracks.setAds(this.ad.getNativeAds());
                }
                break;
            case 4:
                PostsFragment postsFragment = (PostsFragment) host;
                AlbumListAdapter adapterPosts = postsFragment.adapter;
                if (adapterPosts != null) {
                    adapterPosts.setAds(this.ad.getNativeAds());
                }
                break;
            case 5:
                SongListFragment gridFragment = (SongListFragment) host;
                AlbumListAdapter adapterGrid = gridFragment.adapter;
                if (adapterGrid != null) {
                    adapterGrid.setAds(this.ad.getNativeAds());
                }
                break;
            default:
                // Any type outside 0 to 5 reaches this cast, so such a host must be a
                // SearchSongFragment.
                SearchSongFragment playlistsFragment = (SearchSongFragment) host;
                AlbumListAdapter adapterPlay = playlistsFragment.adapter;
                if (adapterPlay != null) {
                    adapterPlay.setAds(this.ad.getNativeAds());
                }
                break;
        }
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
    }

    private void onAdNotDisplayed(Ad ad) {}
    private void onVideoCompleted(Ad ad) {}
    private void onAdClicked(Ad ad) {}
    private void onAdDisplayed(Ad ad) {}
    private void onAdHidden(Ad ad) {}
    private void onAdImpression(Ad ad) {}
    private void onAdError(Ad ad) {}

}
