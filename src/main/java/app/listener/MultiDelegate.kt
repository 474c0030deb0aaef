/*
 * Routes many callbacks through one class: each instance holds an integer kind, fixed at
 * construction, and a target object, and most overrides switch on kind to decide how to cast and
 * use target. The largest path serves paged server lists: onStart shows a spinner while a screen
 * is empty, and onLoadResult appends the page, builds or refreshes the adapter, adds native-ad
 * slots, requests ads and hides the spinner. Playback and search callbacks share state through
 * AppConfig, such as the queue, its playlistId and the search query. Other members cover random
 * numbers, image format support, swipe dismissal, delete permission and loader creation.
 */
package app.listener

import common.ErrorDialogAction
import common.MimeTypeHelper

import ads.AlbumAdsAdapter
import ads.AlbumListAdapter
import ads.CaptionAdapter
import ads.CategoryAdapter
import ads.ItemAdapter
import ads.SearchFilter

import util.ClockUtil

import loader.AssetLoader
import loader.AssetSourceFactory
import loader.DecodeOptions
import loader.Decoder
import loader.LoaderFactory

import fragments.ArtistAdLoadedListener
import fragments.BaseFragment
import fragments.ListAdLoadedListener
import fragments.RecentSongsAdLoadedListener
import fragments.RecentSongsClickListener
import fragments.RecentSongsFragment
import fragments.SearchAdLoadedListener
import fragments.SearchFragment
import online.AlbumsFragment as OnlineAlbumsFragment
import fragments.ServerPlaylistFragment
import fragments.SongListAdLoadedListener
import fragments.SongListClickListener
import fragments.SongListFragment

import app.browse.AlbumsFragment
import app.browse.ArtistsFragment
import app.browse.CategoryFragment
import app.browse.PlaylistFragment
import app.browse.SearchSongFragment
import app.browse.SearchQueryListener
import app.browse.SearchSongListener

import model.ArtistItem
import model.GenreItem
import model.MediaItem2
import model.PlaylistItem
import items.PostedEvent

import listeners.ItemLoadListener
import listeners.ListLoadListener
import listeners.PlayClickListener
import listeners.SongLoadListener

import config.AppConfig
import capabilities.SupportFlags
import accessibility.ViewAction
import media.MediaListener
import dialogs.AlertHelper
import lantevik.tamilaudiopro.activity.OfflinePlaylistBySongActivity
import fragments.DbPlaylistFragment
import offline.ArtistsPresenter
import offline.PostsPresenter
import offline.SongsPresenter
import fetch.AssetDataFetcher
import fetch.SourceFetcher
import cached.CachedDecoder
import cache.SizedCache
import fonts.TypefaceProvider
import support.ContextHolder
import pool.ObjectPool

import app.ui.NativeAdEventListener

import android.app.RecoverableSecurityException
import android.content.Context
import android.content.IntentSender
import android.content.res.AssetManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.View

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.ViewPager

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.behavior.SwipeDismissBehavior
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd

import java.util.ArrayList
import java.util.Random
import lantevik.tamilaudiopro.R
import org.greenrobot.eventbus.EventBus

class MultiDelegate : ItemLoadListener, SearchView.OnQueryTextListener, PlayClickListener, LoaderFactory, AssetSourceFactory, ListLoadListener, SongLoadListener, ViewPager.OnPageChangeListener, MediaListener, ViewAction {

    /**
     * Chooses the branch taken by the overrides that switch on it. It is set once in each
     * constructor and never reassigned, so an instance keeps one behaviour for its whole life.
     * When no case matches, the else branches decide, and most of those still cast target to one
     * specific type.
     */
    val kind: Int
    /**
     * Holds whatever the selected branch works on: a fragment, activity, presenter, cache, pool,
     * Random, AssetManager or swipe behaviour. Each branch casts it with as, so a target whose
     * runtime type does not fit kind fails at the first such callback rather than at construction;
     * a null target fails the cast too.
     */
    var target: Any?

    constructor(target: Any?, kind: Int) {
        // Nothing checks that kind and target agree. Callers must pair them as the branches below
        // expect, e.g. kind 9 with a BaseFragment or kind 1 with an OfflinePlaylistBySongActivity.
        this.kind = kind
        this.target = target
    }

    /**
     * Pairs a TypefaceProvider with kind 25, a value that none of the when blocks in this class
     * names.
     */
    constructor(typefaceProvider: TypefaceProvider) {
        kind = 25
        target = typefaceProvider
    }

    /**
     * Kind 0 with the context wrapped in a new ContextHolder; kind 0 likewise has no case of its
     * own in the when blocks here.
     */
    constructor(context: Context) {
        kind = 0
        target = ContextHolder(context)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Builds the target from kind alone. Kinds 16, 23 and 26 get a new object; every other
        // kind leaves target null, so the caller must assign target before any callback that casts
        // it.
        target = when (kind) {
            // Kind 16 supplies the SizedCache that createLoader's else branch hands to
            // CachedDecoder.
            16 -> SizedCache(6)
            // Kind 23 supplies the Random that nextGaussian2 and randomInRange cast target to.
            // Seeding with the current millisecond means two instances created in the same
            // millisecond produce the same sequence.
            23 -> Random(System.currentTimeMillis())
            26 -> ObjectPool(8)
            else -> null
        }
    }

    private fun noop() {}

    // Gaussian value scaled into the open interval (-1, 1); values outside are drawn again
    fun nextGaussian2(): Double {
        // Random.nextGaussian has mean 0 and standard deviation 1, so dividing by 3 leaves about
        // 99.7% of draws inside the interval. For example a raw 1.5 becomes 0.5 and is returned,
        // while a raw -3.3 becomes -1.1 and forces a new draw. Target must be the Random created
        // for kind 23.
        val d = (target as Random).nextGaussian() / 3
        // The negated comparisons reject the endpoints -1 and 1 themselves. Each rejection
        // recurses and adds a stack frame, but with roughly 0.3% of draws rejected, a chain of
        // more than a few calls is very unlikely.
        return if (!(d > -1) || !(d < 1)) nextGaussian2() else d
    }

    /**
     * Handles one page of results for the list screen selected by kind. Success is the string "1";
     * a verifyStatus of "-1" (and, for kind 11 and the search-song branch, also "-2") shows the
     * server error dialog with message and leaves the list alone. An empty list ends the data in
     * every branch but kind 13. A non-empty one is appended, page advances in every branch but
     * kind 13, and in most branches the adapter is built on the first load and refreshed on later
     * ones.
     */
    override fun onLoadResult(success: String, verifyStatus: String, message: String, list: ArrayList<Any?>) {
        when (kind) {
            9 -> {
                val fragment = target as BaseFragment
                // Results can arrive after the fragment has left its activity. In that case the
                // whole update is skipped, which also keeps requireActivity and requireContext
                // below from throwing IllegalStateException. Each branch starts with the same
                // guard.
                if (fragment.activity != null) {
                    if (success == "1") {
                        // A verification failure shows a dialog but does not set isOver or change
                        // page, so the paging state is left as it was.
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            // Marks the list as finished; the request-failure branch below sets
                            // the same flag.
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_artists_found)
                            // A `hideFooter()` failure is logged and does not stop the empty state
                            // from being shown.
                            try {
                                fragment.adapter.hideFooter()
                            } catch (e: Exception) {
                                Log.e("FragmentArtist", "Error in hideHeader", e)
                            }
                            fragment.setEmpty()
                        } else {
                            for (i in 0 until list.size) {
                                // Each element is cast to ArtistItem as it is appended. An element
                                // of another type throws ClassCastException partway through, after
                                // the earlier elements of the page have already been added.
                                fragment.itemList.add(list.get(i) as ArtistItem)
                                // The ad check is repeated for each item. While it is false, no
                                // null slots are inserted for this page.
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "category_native")) {
                                    // Counts the real items since the last null slot anywhere in
                                    // the accumulated list, so the spacing carries across pages.
                                    // With nativeAdPosition 4, items fill indexes 0 to 3; size 4
                                    // minus (-1 + 1) is 4, which divides evenly, so a null goes at
                                    // index 4. The next items fill 5 to 8; size 9 minus 5 is 4, so
                                    // the next null goes at 9.
                                    val lastIndexOf = fragment.itemList.lastIndexOf(null)
                                    // A nativeAdPosition of 0 turns slot insertion off and keeps
                                    // the modulo from dividing by zero, which would throw
                                    // ArithmeticException.
                                    if (fragment.nativeAdPosition != 0 && (fragment.itemList.size - (lastIndexOf + 1)) % fragment.nativeAdPosition == 0) {
                                        // This null entry is the placeholder that
                                        // lastIndexOf(null) above uses to place the next slot.
                                        fragment.itemList.add(null)
                                    }
                                }
                            }
                            // Advanced once per non-empty page. Empty results, verification
                            // failures and request failures leave page as it was.
                            fragment.page++
                            if (fragment.isScroll == false) {
                                // When isScroll is false this is the first page, so a new adapter
                                // is built and attached. It receives fragment.itemList itself, and
                                // later pages append to that same list, which is why
                                // notifyDataSetChanged in the else branch is enough to show them.
                                val adapter = CaptionAdapter(fragment.activity, fragment.itemList)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                                // Kotlin binds && tighter than ||, so this reads as
                                // (category_native enabled and the network is admob) or (the
                                // network is meta and at least 10 items are loaded).
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "category_native") && AppConfig.adNetwork == "admob" || AppConfig.adNetwork == "meta" && fragment.itemList.size >= 10) {
                                    val builder = AdLoader.Builder(fragment.requireContext(), AppConfig.nativeAdUnitId)
                                    val bundle = Bundle()
                                    // The admob request carries the empty bundle as AdMob extras.
                                    // Any other network gets a fresh empty AdMob bundle plus the
                                    // same empty bundle as Facebook mediation extras.
                                    val request = if (AppConfig.adNetwork == "admob")
                                        AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
                                    else
                                        (AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle()))
                                            .addNetworkExtrasBundle(FacebookMediationAdapter::class.java, bundle).build()
                                    // The loader is kept on the fragment and asks for up to 5
                                    // native ads in one request, each delivered to a listener
                                    // bound to this fragment.
                                    fragment.adLoader = builder.forNativeAd(ArtistAdLoadedListener(fragment)).build()
                                    fragment.adLoader.loadAds(request, 5)
                                }
                            } else {
                                // A later page: the attached adapter already points at itemList,
                                // so a full refresh draws the appended rows and any new null
                                // slots.
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // Unlike a verification failure, a failed request ends paging and replaces
                        // the error text with the no-connection message.
                        fragment.isOver = true
                        try {
                            fragment.adapter.hideFooter()
                        } catch (e: Exception) {
                            Log.e("FragmentArtist", "Error in hideHeader", e)
                        }
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    // The spinner is hidden whatever the outcome, including the verify-failure
                    // dialog.
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
            // SearchFragment results follow the kind 9 flow with PlaylistItem rows, a
            // CategoryAdapter and SearchAdLoadedListener. An empty page here does not call
            // hideFooter.
            10 -> {
                val fragment = target as SearchFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_categories_found)
                            fragment.setEmpty()
                        } else {
                            for (i in 0 until list.size) {
                                fragment.itemList.add(list.get(i) as PlaylistItem)
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "category_native")) {
                                    val lastIndexOf = fragment.itemList.lastIndexOf(null)
                                    if (fragment.nativeAdPosition != 0 && (fragment.itemList.size - (lastIndexOf + 1)) % fragment.nativeAdPosition == 0) {
                                        fragment.itemList.add(null)
                                    }
                                }
                            }
                            fragment.page++
                            if (fragment.isScroll == false) {
                                val adapter = CategoryAdapter(fragment.activity, fragment.itemList)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "category_native") && AppConfig.adNetwork == "admob" || AppConfig.adNetwork == "meta" && fragment.itemList.size >= 10) {
                                    val builder = AdLoader.Builder(fragment.requireContext(), AppConfig.nativeAdUnitId)
                                    val bundle = Bundle()
                                    val request = if (AppConfig.adNetwork == "admob")
                                        AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
                                    else
                                        (AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle()))
                                            .addNetworkExtrasBundle(FacebookMediationAdapter::class.java, bundle).build()
                                    fragment.adLoader = builder.forNativeAd(SearchAdLoadedListener(fragment)).build()
                                    fragment.adLoader.loadAds(request, 5)
                                }
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        try {
                            // isOver is set before hideFooter inside the try, so a throwing
                            // hideFooter still leaves the list marked finished.
                            fragment.isOver = true
                            fragment.adapter.hideFooter()
                        } catch (e: Exception) {
                            Log.e("FragmentArtist", "Error hideHeader", e)
                        }
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
            // RecentSongsFragment results: the page is appended whole with no null ad slots, and
            // both the "-1" and "-2" verification codes open the same error dialog. Later pages
            // can also rebuild the playback queue.
            11 -> {
                val fragment = target as RecentSongsFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1" || verifyStatus == "-2") {
                            if (verifyStatus == "-2") {
                                AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                            } else {
                                AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                            }
                        } else if (list.isEmpty()) {
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_songs_found)
                            fragment.setEmpty()
                        } else {
                            fragment.itemList.addAll(list)
                            // When the player queue belongs to this screen and this is a later
                            // page, the queue is rebuilt from the whole accumulated itemList so
                            // the songs from the new page join it. First loads leave the queue
                            // alone.
                            if (fragment.isScroll == true && AppConfig.playlistId == "FragmentRecentSongs") {
                                // Clearing before addToPlaylist keeps the earlier songs from
                                // appearing twice, since itemList already contains them.
                                AppConfig.mediaItems.clear()
                                AppConfig.addToPlaylist(fragment.itemList)
                                try {
                                    // postSticky keeps the event in EventBus, so subscribers that
                                    // register later still receive the most recent one. A failure
                                    // to post is logged and the list update continues.
                                    EventBus.getDefault().postSticky(PostedEvent("", "", null))
                                } catch (e: Exception) {
                                    Log.e("FragmentRecentSongs", "Error postSticky", e)
                                }
                            }
                            fragment.page++
                            if (fragment.isScroll == false) {
                                val adapter = AlbumListAdapter(fragment.activity, fragment.itemList, RecentSongsClickListener(fragment), "online")
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                                // Native ads for song lists need post_native enabled and at least
                                // 10 loaded songs, and are checked on the first page, not on later
                                // ones.
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "post_native") && fragment.itemList.size >= 10) {
                                    // Per network: admob requests up to 5 ads through AdLoader,
                                    // startapp loads 3 ads with image download turned on, wortise
                                    // and applovin let the adapter show its own native rows, and
                                    // any other network name turns them off.
                                    when (AppConfig.adNetwork) {
                                        "admob" -> {
                                            AdLoader.Builder(fragment.requireContext(), AppConfig.nativeAdUnitId)
                                                .forNativeAd(RecentSongsAdLoadedListener(fragment)).build()
                                                .loadAds(AdRequest.Builder().build(), 5)
                                        }
                                        "startapp" -> {
                                            val ad = StartAppNativeAd(fragment.requireContext())
                                            ad.loadAd(
                                                NativeAdPreferences().setAdsNumber(3).setAutoBitmapDownload(true).setPrimaryImageSize(2),
                                                NativeAdEventListener(fragment, ad, 3)
                                            )
                                        }
                                        "wortise", "applovin" -> fragment.adapter.enableNativeAds(true)
                                        else -> fragment.adapter.enableNativeAds(false)
                                    }
                                }
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        // A failed request here neither sets isOver nor calls hideFooter; only the
                        // message and the empty view change.
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
            // ServerPlaylistFragment results follow the kind 9 flow with GenreItem rows, an
            // ItemAdapter and ListAdLoadedListener for ads.
            12 -> {
                val fragment = target as ServerPlaylistFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_playlists_found)
                            try {
                                fragment.adapter.hideFooter()
                            } catch (e: Exception) {
                                Log.e("FragmentServerPlaylist", "Error hideHeader", e)
                            }
                            fragment.setEmpty()
                        } else {
                            for (i in 0 until list.size) {
                                fragment.itemList.add(list.get(i) as GenreItem)
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "category_native")) {
                                    val lastIndexOf = fragment.itemList.lastIndexOf(null)
                                    if (fragment.nativeAdPosition != 0 && (fragment.itemList.size - (lastIndexOf + 1)) % fragment.nativeAdPosition == 0) {
                                        fragment.itemList.add(null)
                                    }
                                }
                            }
                            fragment.page++
                            if (fragment.isScroll == false) {
                                val adapter = ItemAdapter(fragment.activity, fragment.itemList)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                                if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "category_native") && AppConfig.adNetwork == "admob" || AppConfig.adNetwork == "meta" && fragment.itemList.size >= 10) {
                                    val builder = AdLoader.Builder(fragment.requireContext(), AppConfig.nativeAdUnitId)
                                    val bundle = Bundle()
                                    val request = if (AppConfig.adNetwork == "admob")
                                        AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, bundle).build()
                                    else
                                        (AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle()))
                                            .addNetworkExtrasBundle(FacebookMediationAdapter::class.java, bundle).build()
                                    fragment.adLoader = builder.forNativeAd(ListAdLoadedListener(fragment)).build()
                                    fragment.adLoader.loadAds(request, 5)
                                }
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        fragment.isOver = true
                        try {
                            fragment.adapter.hideFooter()
                        } catch (e: Exception) {
                            Log.e("FragmentServerPlaylist", "Error hideHeader", e)
                        }
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                }
                return
            }
            // SongListFragment results are not paged here: page, isOver and isScroll are not
            // touched, and each non-empty result builds a new adapter over the whole itemList.
            13 -> {
                val fragment = target as SongListFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.errorMessage = fragment.getString(R.string.err_no_songs_found)
                            fragment.setEmpty()
                        } else {
                            // New songs are appended to whatever itemList already holds before the
                            // adapter is rebuilt, so repeated calls accumulate rather than
                            // replace.
                            fragment.itemList.addAll(list)
                            val adapter = AlbumListAdapter(fragment.activity, fragment.itemList, SongListClickListener(fragment), "online")
                            fragment.adapter = adapter
                            fragment.recyclerView.setAdapter(adapter)
                            fragment.setEmpty()
                            // Uses the same native ad gating and per-network handling as kind 11,
                            // with SongListAdLoadedListener for admob.
                            if (fragment.apiHelper.isAdEnabled(fragment.requireContext(), "post_native") && fragment.itemList.size >= 10) {
                                when (AppConfig.adNetwork) {
                                    "admob" -> {
                                        AdLoader.Builder(fragment.requireContext(), AppConfig.nativeAdUnitId)
                                            .forNativeAd(SongListAdLoadedListener(fragment)).build()
                                            .loadAds(AdRequest.Builder().build(), 5)
                                    }
                                    "startapp" -> {
                                        val ad = StartAppNativeAd(fragment.requireContext())
                                        ad.loadAd(
                                            NativeAdPreferences().setAdsNumber(3).setAutoBitmapDownload(true).setPrimaryImageSize(2),
                                            NativeAdEventListener(fragment, ad, 5)
                                        )
                                    }
                                    "wortise", "applovin" -> fragment.adapter.enableNativeAds(true)
                                    else -> fragment.adapter.enableNativeAds(false)
                                }
                            }
                        }
                    } else {
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                }
                return
            }
            // AlbumsFragment results: pages are appended into an AlbumAdsAdapter without ad slots.
            // A failed request changes only the message and the empty view.
            18 -> {
                val fragment = target as AlbumsFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_albums_found)
                            try {
                                fragment.adapter.hideFooter()
                            } catch (e: Exception) {
                                Log.e("FragmentSearchAlbums", "Error hideHeader", e)
                            }
                            fragment.setEmpty()
                        } else {
                            // page is advanced before the append here, unlike in the other
                            // branches; the order has no effect because nothing in between reads
                            // page.
                            fragment.page++
                            fragment.itemList.addAll(list)
                            if (fragment.isScroll == false) {
                                val adapter = AlbumAdsAdapter(fragment.activity, fragment.itemList, true)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
            // ArtistsFragment results: the same as kind 18 with a CaptionAdapter, except that a
            // failed request also ends paging and hides the footer.
            19 -> {
                val fragment = target as ArtistsFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_artists_found)
                            try {
                                fragment.adapter.hideFooter()
                            } catch (e: Exception) {
                                Log.e("FragmentSearchArtist", "Error hideHeader", e)
                            }
                            fragment.setEmpty()
                        } else {
                            fragment.page++
                            fragment.itemList.addAll(list)
                            if (fragment.isScroll == false) {
                                val adapter = CaptionAdapter(fragment.activity, fragment.itemList)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        fragment.isOver = true
                        try {
                            fragment.adapter.hideFooter()
                        } catch (e: Exception) {
                            Log.e("FragmentSearchArtist", "Error hideHeader", e)
                        }
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
            // CategoryFragment names its state differently: items, isLastPage, isLoadMore and
            // updateEmptyView fill the roles that itemList, isOver, isScroll and setEmpty fill in
            // the other branches.
            20 -> {
                val fragment = target as CategoryFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.isLastPage = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_categories_found)
                            fragment.updateEmptyView()
                        } else {
                            // The cast to Collection<GenreItem> on the next line is unchecked at
                            // run time, so the elements are not verified there. A wrong element
                            // type fails only when a GenreItem is read from items later.
                            fragment.page++
                            fragment.items.addAll(list as Collection<GenreItem>)
                            if (fragment.isLoadMore == false) {
                                val adapter = CategoryAdapter(fragment.activity, fragment.items)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.updateEmptyView()
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.updateEmptyView()
                    }
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
            // PlaylistFragment results mirror kind 20 with an ItemAdapter, and an empty page also
            // calls hideFooter.
            21 -> {
                val fragment = target as PlaylistFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1") {
                            AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                        } else if (list.isEmpty()) {
                            fragment.isLastPage = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_playlists_found)
                            try {
                                fragment.adapter.hideFooter()
                            } catch (e: Exception) {
                                Log.e("FragmentSearchPlaylist", "Error in hideHeader", e)
                            }
                            fragment.updateEmptyView()
                        } else {
                            fragment.page++
                            fragment.items.addAll(list as Collection<GenreItem>)
                            if (fragment.isLoadMore == false) {
                                val adapter = ItemAdapter(fragment.activity, fragment.items)
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.updateEmptyView()
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.updateEmptyView()
                    }
                    fragment.progressBar.visibility = View.GONE
                }
                return
            }
            else -> {
                // Every kind without its own case lands here and must carry a SearchSongFragment
                // target; the flow matches kind 11.
                val fragment = target as SearchSongFragment
                if (fragment.activity != null) {
                    if (success == "1") {
                        if (verifyStatus == "-1" || verifyStatus == "-2") {
                            if (verifyStatus == "-2") {
                                AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                            } else {
                                AlertHelper.showMessage(fragment.requireActivity(), fragment.getString(R.string.err_server_title), message, ErrorDialogAction(2))
                            }
                        } else if (list.isEmpty()) {
                            fragment.isOver = true
                            fragment.errorMessage = fragment.getString(R.string.err_no_songs_found)
                            fragment.setEmpty()
                        } else {
                            fragment.itemList.addAll(list)
                            // The same queue refresh applies when the queue came from the
                            // search-song screen: the whole accumulated list replaces it.
                            if (fragment.isScroll == true && AppConfig.playlistId == "FragmentSearchSong") {
                                AppConfig.mediaItems.clear()
                                AppConfig.addToPlaylist(fragment.itemList)
                                try {
                                    EventBus.getDefault().postSticky(PostedEvent("", "", null))
                                } catch (e: Exception) {
                                    Log.e("FragmentSearchSong", "Error in postSticky", e)
                                }
                            }
                            fragment.page++
                            if (fragment.isScroll == false) {
                                val adapter = AlbumListAdapter(fragment.activity, fragment.itemList, SearchQueryListener(fragment), "online")
                                fragment.adapter = adapter
                                fragment.recyclerView.setAdapter(adapter)
                                fragment.setEmpty()
                                // Ad gating here reads the global adsEnabled and nativeAdsEnabled
                                // flags instead of isAdEnabled, needs at least 10 songs and uses
                                // the activity as context. It lets applovin and ironsource, rather
                                // than wortise, switch on the adapter's native rows.
                                if (AppConfig.adsEnabled && AppConfig.nativeAdsEnabled && fragment.itemList.size >= 10) {
                                    when (AppConfig.adNetwork) {
                                        "admob" -> {
                                            AdLoader.Builder(fragment.requireActivity(), AppConfig.nativeAdUnitId)
                                                .forNativeAd(SearchSongListener(fragment)).build()
                                                .loadAds(AdRequest.Builder().build(), 5)
                                        }
                                        "startapp" -> {
                                            val ad = StartAppNativeAd(fragment.requireActivity())
                                            ad.loadAd(
                                                NativeAdPreferences().setAdsNumber(3).setAutoBitmapDownload(true).setPrimaryImageSize(2),
                                                NativeAdEventListener(fragment, ad, 6)
                                            )
                                        }
                                        "applovin", "ironsource" -> fragment.adapter.enableNativeAds(true)
                                        else -> fragment.adapter.enableNativeAds(false)
                                    }
                                }
                            } else {
                                fragment.adapter.notifyDataSetChanged()
                            }
                        }
                    } else {
                        fragment.errorMessage = fragment.getString(R.string.err_internet_not_connected_list)
                        fragment.setEmpty()
                    }
                    fragment.progressBar.visibility = View.GONE
                    fragment.isLoading = false
                }
                return
            }
        }
    }

    /**
     * Kind 1 reloads the OfflinePlaylistBySongActivity target; any other kind does nothing.
     */
    override fun refresh() {
        when (kind) {
            1 -> (target as OfflinePlaylistBySongActivity).load()
            else -> return
        }
    }

    /**
     * Returns an Int from min to max inclusive and uses target as a Random, so the instance must
     * be kind 23. Uniform case: min 5 and max 10 give range 6, and nextInt(6) yields 0 to 5, so
     * the result is 5 to 10. Gaussian case: the absolute value of nextGaussian2() lies in [0, 1),
     * and times 6, truncated, it gives 0 to 5, again 5 to 10, but the values crowd toward min. If
     * max equals min, min is returned; if max is below min, the uniform path makes nextInt throw
     * IllegalArgumentException.
     */
    fun randomInRange(min: Int, max: Int, gaussian: Boolean): Int {
        var range = max - min
        val offset: Int
        if (gaussian) {
            val abs = Math.abs(nextGaussian2())
            // Adding one lets max be reached on both paths: truncating abs * range never yields
            // range itself, and nextInt(range) excludes range.
            range++
            offset = (abs * range).toInt()
        } else {
            val random = target as Random
            range++
            offset = random.nextInt(range)
        }
        return offset + min
    }

    /**
     * Kind 1 passes the tapped position to the activity's click helper. Every other kind plays
     * from the device song list through a SongsPresenter target.
     */
    override fun playFrom(position: Int) {
        when (kind) {
            1 -> (target as OfflinePlaylistBySongActivity).clickHelper.handleItemClick(position, "")
            else -> {
                // Marks playback as offline before the queue is checked or rebuilt.
                AppConfig.isOnline = false
                // The queue is rebuilt only when it belongs to another screen, so a second tap in
                // the same list keeps the existing queue and just moves currentIndex. For example,
                // coming from FragmentRecentSongs, the queue is cleared, refilled with
                // offlineSongs and relabelled FragmentOFSongs.
                if (AppConfig.playlistId != "FragmentOFSongs") {
                    AppConfig.mediaItems.clear()
                    AppConfig.addToPlaylist(AppConfig.offlineSongs)
                    AppConfig.playlistId = "FragmentOFSongs"
                    AppConfig.playlistActive = true
                }
                AppConfig.currentIndex = position
                (target as SongsPresenter).playbackHelper.handleItemClick(position, "")
            }
        }
    }

    /**
     * Maps a format to one of three SupportFlags results. If format.o is null or not an image
     * according to MimeTypeHelper, the result is create(0, …). AVIF on SDK 34 or later, HEIC or
     * HEIF on 26 or later, and JPEG, WebP, BMP or PNG on any version give create(4, …). Any other
     * image, or AVIF, HEIC or HEIF on an older SDK, gives create(1, …). For example, image/avif on
     * SDK 33 matches type 0, fails the version check and falls through to create(1, …).
     */
    fun getSupportLevel(format: androidx.media3.common.b_2): Int {
        val mimeType = format.o
        if (mimeType != null && MimeTypeHelper.isImage(mimeType)) {
            val sdk = ClockUtil.sdkInt
            val sampleMimeType = format.o
            val sdkInt = ClockUtil.sdkInt
            var type = -1
            // The string is matched against seven image MIME types to get an index. Unmatched
            // types keep -1 and reach the create(1, …) fallback below.
            when (sampleMimeType) {
                "image/avif" -> type = 0
                "image/heic" -> type = 1
                "image/heif" -> type = 2
                "image/jpeg" -> type = 3
                "image/webp" -> type = 4
                "image/bmp" -> type = 5
                "image/png" -> type = 6
                else -> {}
            }
            // Each version check applies to its own types; a failed check leaves the when without
            // returning.
            when (type) {
                0 -> if (sdkInt >= 34) return SupportFlags.create(4, 0, 0, 0)
                1, 2 -> if (sdkInt >= 26) return SupportFlags.create(4, 0, 0, 0)
                3, 4, 5, 6 -> return SupportFlags.create(4, 0, 0, 0)
                else -> {}
            }
            return SupportFlags.create(1, 0, 0, 0)
        }
        return SupportFlags.create(0, 0, 0, 0)
    }

    /**
     * Filters the list of kind 2, 4 or 5 as the user types and returns true to tell SearchView the
     * change was handled. Other kinds return false, so SearchView applies its default behaviour.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        when (kind) {
            2 -> {
                val fragment = target as DbPlaylistFragment
                val adapter = fragment.adapter
                // Text changes are ignored while the search view is iconified, and also while the
                // adapter is null.
                if (adapter != null && !fragment.searchView.isIconified()) {
                    // Kind 2 asks the adapter for a new filter on every change, while kinds 4 and
                    // 5 create a SearchFilter once on the adapter and reuse it for later changes.
                    adapter.createFilter().filter(newText)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            4 -> {
                val fragment = target as ArtistsPresenter
                val adapter = fragment.adapter
                if (adapter != null && !fragment.searchView.isIconified()) {
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = SearchFilter(adapter, 2)
                    }
                    adapter.searchFilter.filter(newText)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            5 -> {
                val fragment = target as PostsPresenter
                val adapter = fragment.adapter
                if (adapter != null && !fragment.searchView.isIconified()) {
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = SearchFilter(adapter, 4)
                    }
                    adapter.searchFilter.filter(newText)
                    fragment.adapter.notifyDataSetChanged()
                }
            }
            else -> return false
        }
        return true
    }

    /**
     * Kinds 2, 4 and 5 return false, so SearchView carries out its default submit handling. Any
     * other kind opens a new AlbumsFragment over the current page and returns true.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        when (kind) {
            2, 4, 5 -> return false
            else -> {
                // Only spaces are encoded, so "a b&c" becomes "a%20b&c" and other reserved
                // characters reach AppConfig.searchQuery unchanged. The query is stored before the
                // new fragment is created.
                AppConfig.searchQuery = query.replace(" ", "%20")
                // This is an app.browse.AlbumsFragment, a different class from the
                // OnlineAlbumsFragment alias that target is cast to.
                val searchFragment = AlbumsFragment()
                // Any kind besides 2, 4 and 5 requires `target` to be a OnlineAlbumsFragment.
                val fragment: Fragment = target as OnlineAlbumsFragment
                val parentFragmentManager: FragmentManager = fragment.parentFragmentManager
                val transaction = parentFragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                // Hides the fragment whose index in the parent manager's list equals the back
                // stack depth, e.g. index 0 when the back stack is empty. The list must hold more
                // fragments than there are back stack entries, or the lookup throws
                // IndexOutOfBoundsException.
                transaction.hide(fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.backStackEntryCount])
                // The search fragment is added over the hidden one rather than replacing it, and
                // the back stack entry lets Back reverse both the add and the hide.
                transaction.add(R.id.pager, searchFragment, fragment.getString(R.string.tag_search))
                transaction.addToBackStack(fragment.getString(R.string.tag_search))
                transaction.commit()
                return true
            }
        }
    }

    /**
     * Starts a dismissal when the behaviour allows this view to be swiped away: the view is moved
     * one full width sideways, made fully transparent, and true is returned. Otherwise nothing
     * changes and false is returned.
     */
    override fun onSwipeStarted(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        val canDismiss = behavior.canSwipeDismissView(view)
        var isRtl = 0
        if (canDismiss) {
            if (view.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                isRtl = 1
            }
            // Traced through the offset below: a value of 0 in LTR moves the view right by its
            // width, 0 in RTL moves it left, 1 in LTR moves it left, 1 in RTL moves it right, and
            // any other value moves it right.
            val direction = behavior.f
            // The view is pushed out by its full width, with the sign chosen from the behavior's
            // direction and the layout direction, so the same swipe setting exits on the mirrored
            // side in RTL.
            view.offsetLeftAndRight(if (direction == 0 && isRtl != 0 || direction == 1 && isRtl == 0) -view.width else view.width)
            view.setAlpha(0.0f)
            return true
        }
        return false
    }

    /**
     * Recovers from a failed delete of the SongsPresenter item at position when the failure is a
     * RecoverableSecurityException. On Android 11 and later, a MediaStore delete request for the
     * item's URI is launched with request code 11. On Android 10, the exception's own user action
     * is launched with code 12, which lets the result handler tell the two apart. Any other
     * exception, or an older release, is ignored.
     */
    override fun onDeleteFailed(position: Int, exception: Exception) {
        val fragment = target as SongsPresenter
        val sdkInt = Build.VERSION.SDK_INT
        // R is tested first because on Android 11 and later both conditions hold, so the
        // createDeleteRequest path is the one taken there.
        if (sdkInt >= Build.VERSION_CODES.R && exception is RecoverableSecurityException) {
            try {
                val list = ArrayList<Uri?>()
                // position must be a valid index into adapter.items, or this throws
                // IndexOutOfBoundsException, which the SendIntentException catch below does not
                // handle.
                list.add(Uri.parse(fragment.adapter.items[position].url))
                val intent = MediaStore.createDeleteRequest(fragment.requireActivity().getContentResolver(), list)
                fragment.startIntentSenderForResult(intent.intentSender, 11, null, 0, 0, 0, null)
            } catch (ex: IntentSender.SendIntentException) {
                // A failed launch is only printed, and the method returns normally.
                ex.printStackTrace()
            }
        } else if (sdkInt >= Build.VERSION_CODES.Q && exception is RecoverableSecurityException) {
            try {
                fragment.startIntentSenderForResult(exception.userAction.actionIntent.intentSender, 12, null, 0, 0, 0, null)
            } catch (ex: IntentSender.SendIntentException) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Returns the same kind of fetcher whatever kind and target hold: an AssetDataFetcher over the
     * given manager and path, with 1 as its third argument.
     */
    override fun createFontProvider(manager: AssetManager, path: String): SourceFetcher {
        return AssetDataFetcher(manager, path, 1)
    }

    /**
     * Shows the loading state for the list screen selected by kind. It uses the same mapping from
     * kind to fragment type as onLoadResult, which later hides the spinner again.
     */
    override fun onStart() {
        when (kind) {
            9 -> {
                val fragment = target as BaseFragment
                // The spinner replaces the list and empty frame only before anything has loaded.
                // Loading later pages keeps the existing rows on screen.
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            10 -> {
                val fragment = target as SearchFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            11 -> {
                val fragment = target as RecentSongsFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            12 -> {
                val fragment = target as ServerPlaylistFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            13 -> {
                val fragment = target as SongListFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            18 -> {
                val fragment = target as AlbumsFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            19 -> {
                val fragment = target as ArtistsFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            // Kinds 20 and 21 check items and hide emptyContainer, the names these two fragments
            // use for the list and its empty view.
            20 -> {
                val fragment = target as CategoryFragment
                if (fragment.items.isEmpty()) {
                    fragment.emptyContainer.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            21 -> {
                val fragment = target as PlaylistFragment
                if (fragment.items.isEmpty()) {
                    fragment.emptyContainer.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
            else -> {
                // As in onLoadResult, any unlisted kind is treated as the search-song screen.
                val fragment = target as SearchSongFragment
                if (fragment.itemList.isEmpty()) {
                    fragment.emptyFrame.visibility = View.GONE
                    fragment.recyclerView.visibility = View.GONE
                    fragment.progressBar.visibility = View.VISIBLE
                }
                return
            }
        }
    }

    /**
     * Kind 7 builds an AssetLoader over the AssetManager target and passes this instance as its
     * third argument. Every other kind wraps target in a CachedDecoder, so target must be a
     * SizedCache, such as the one the kind 16 constructor creates.
     */
    override fun createLoader(options: DecodeOptions): Decoder {
        when (kind) {
            7 -> return AssetLoader(0, target as AssetManager, this)
            else -> return CachedDecoder(target as SizedCache)
        }
    }
}
