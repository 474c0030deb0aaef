package app.browse;

import config.AppConfig;
import app.listener.AudioClickListener;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.NativeAd;

import lantevik.tamilaudiopro.activity.PlayerService;

/**
 * Plays a tapped search result and appends loaded native ads to the results adapter.
 */
public final class SearchSongListener implements AudioClickListener, NativeAd.OnNativeAdLoadedListener {
    public final SearchSongFragment fragment;

    public SearchSongListener(SearchSongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, String url) {
        SearchSongListener.playSong(this.fragment, position);
    }
    /**
     * The queue is cleared and refilled from the fragment's items before currentIndex is set,
     * so the position indexes the new queue. The service is started only after this shared state
     * is in place.
     */
    private static void playSong(SearchSongFragment fragment, int position) {
        AppConfig.isPlayerActive = true;
        AppConfig.mediaItems.clear();
        AppConfig.addToPlaylist(fragment.itemList);
        AppConfig.playlistActive = true;
        AppConfig.currentIndex = position;

        Intent playIntent = new Intent(fragment.getActivity(), PlayerService.class);
        playIntent.setAction("action.ACTION_PLAY");
        fragment.requireActivity().startService(playIntent);
    }

    @Override
    public void onNativeAdLoaded(@NonNull NativeAd ad) {
        SearchSongListener.onNativeAdLoaded(this.fragment, ad);
    }
    private static void onNativeAdLoaded(@NonNull SearchSongFragment fragment, NativeAd ad) {
        // Ad errors are logged and swallowed, so a failing addAd does not propagate out of the ad
        // callback.
        try {
            fragment.adapter.addAd(ad);
        } catch (Exception e) {
            Log.e("FragmentSearchSong", "Error in addAds", e);
        }
    }

}
