/*
 * Holds app-wide mutable state as public static fields, read and written directly by screens and
 * the player with no locking; the lists are final, so they are cleared and refilled in place
 * rather than replaced.
 */
package config;

import java.util.ArrayList;
import java.util.List;

import model.AlbumItem;
import model.ArtistItem;
import model.MediaItem2;

/**
 * State shared by every screen and the player service. The play queue is mediaItems and the
 * playing item is mediaItems.get(currentIndex). playlistId names the page that filled the queue,
 * so a page refills it only when the queue came from elsewhere, and playlistActive tells the
 * player the queue was replaced.
 */
public final class AppConfig {

    public static final ArrayList<MediaItem2> mediaItems = new ArrayList<>();
    /**
     * Index into mediaItems of the playing item; it must stay below mediaItems.size() whenever the
     * queue is read.
     */
    public static int currentIndex = 0;
    public static String playlistId = "";
    public static Boolean playlistActive = Boolean.FALSE;
    /** TRUE while the queue holds server songs, FALSE for device and downloaded songs. */
    public static Boolean isOnline = Boolean.TRUE;
    public static boolean isRemote = false;
    public static boolean isPlayerActive = false;

    public static final ArrayList<AlbumItem> offlineAlbums = new ArrayList<>();
    public static final ArrayList<ArtistItem> offlineArtists = new ArrayList<>();
    public static final ArrayList<MediaItem2> offlineSongs = new ArrayList<>();

    /** The search text as sent to the server, spaces already written as %20. */
    public static String searchQuery = "";
    public static int itemLimit = 10;
    public static int counter = 10;

    /**
     * Null until something assigns it.
     */
    public static SettingsInfo settingsInfo;
    public static Boolean isAlbumEnabled = Boolean.TRUE;
    public static Boolean isProfileUpdated = Boolean.FALSE;
    public static boolean settingsChanged = false;
    public static int playingScreen = 0;

    /**
     * Ads show only when adsEnabled is true; native placements also need nativeAdsEnabled, as
     * ApiHelper.isAdEnabled checks.
     */
    public static boolean adsEnabled = false;
    public static boolean nativeAdsEnabled = false;
    public static String adNetwork = "";
    public static String nativeAdUnitId = "";
    public static String applovinAdUnitId = "";
    public static String wortiseId = "";

    /** Appends the songs to the queue; callers clear it first when they replace it. */
    @SuppressWarnings("unchecked")
    public static void addToPlaylist(List<?> songs) {
        // The cast is unchecked, so a list of another element type is accepted here and fails only
        // when an item is read as MediaItem2.
        mediaItems.addAll((List<MediaItem2>) songs);
    }
}
