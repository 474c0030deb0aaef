/*
 * Acts as one callback object for many unrelated interfaces: each call casts the stored target to
 * the type that interface needs and works on it, and the integer kind picks the branch where one
 * method serves several callers. Search callbacks either filter an adapter in place or reset
 * paging and reload from the network. Load-result callbacks add fetched items to a fragment's
 * list, insert null ad slots, build the adapter for the first page and request native ads. Codec
 * callbacks pass buffers to a MediaCodec, stream writing copies an InputStream into a file through
 * a pooled buffer, and tab callbacks move a pager or run a tab action. A kind paired with the
 * wrong target type only fails at call time, as a ClassCastException, so each construction must
 * match the two.
 */
package app.ads.bridge

import ads.AlbumAdsAdapter
import ads.SearchFilter
import ads.AlbumListAdapter
import app.ui.NativeAdEventListener
import android.content.ContentResolver
import android.content.res.AssetManager
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import androidx.fragment.app.FragmentTransaction
import audio.AudioErrorTask
import audio.AudioPlayer
import common.ErrorDialogAction
import base.Uuids
import callbacks.RefreshListener
import listeners.ItemLoadListener
import callbacks.SelectionListener
import codec.Listener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.material.appbar.AppBarLayout
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import config.AppConfig
import decoder.CryptoConfig
import decoder.CryptoInfoHolder
import dialogs.AlertHelper
import drm.DrmError
import drm.TrackEvent
import encoding.EncodeOptions
import encoding.Encoder
import fetch.AssetDataFetcher
import fetch.DataFetcher
import fetch.UriDataFetcher
import insets.InsetsListener
import insets.WindowInsets2
import offline.AlbumsPresenter
import library.LibraryFragment
import offline.SongsPresenter
import loader.AssetFetcherFactory
import loader.AssetLoader
import loader.CacheLoader
import loader.DecodeOptions
import loader.Decoder
import loader.DecoderFactory
import loader.MediaDecoder
import loader.ResourceHolder
import loader.ResourceLoader
import loader.UriFetcherFactory
import logging.NonFatal
import media.MediaItem
import model.AlbumItem
import items.PostedEvent
import online.AlbumAdLoadListener
import online.AlbumsFragment
import fragments.RecentSongsFragment
import fragments.SearchFragment
import fragments.ServerPlaylistFragment
import online.PostAdLoadListener
import online.PostClickListener
import online.PostsAdLoadListener
import online.PostsFragment
import online.SongClickListener
import online.SongsFragment
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import parsing.AdParser
import pool.ByteArrayPool
import app.browse.ArtistsFragment
import app.browse.CategoryFragment
import app.browse.PlaylistFragment
import app.browse.SearchSongFragment
import tabhost.Tab
import tabhost.TabsHost
import tabs.ItemClickHandler
import tabs.ItemSelector
import tabs.TabsLayout
import tabs.ViewEvent
import templates.OnClickTarget
import views.DivView
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Objects
import java.util.UUID
import lantevik.tamilaudiopro.R

/**
 * Shared callback implementation; [kind] selects the behaviour and [target]
 * is the object the callbacks act on.
 */
@Suppress("UNCHECKED_CAST", "MemberVisibilityCanBePrivate")
class TypedDelegate(val target: Any, val kind: Int) :
    SearchView.OnQueryTextListener,
    ItemLoadListener,
    DecoderFactory,
    AssetFetcherFactory,
    Encoder,
    UriFetcherFactory,
    RefreshListener,
    SelectionListener,
    ItemClickHandler,
    ItemSelector,
    InsetsListener,
    Listener,
    OnClickTarget {

    /**
     * Builds its own target from the kind: kind 6 gets CacheLoader(500L) and every other kind gets
     * ResourceHolder(7). Kind 5 therefore gets the ResourceHolder that createDecoder casts for
     * that kind.
     */
    constructor(kind: Int) : this(
        when (kind) {
            6 -> CacheLoader(500L)
            else -> ResourceHolder(7)
        },
        kind,
    )

    /**
     * Empty handler; binding events have no effect here.
     */
    private fun onBindEvent(event: ViewEvent) {}

    fun onMetadata(event: TrackEvent) {}

    /**
     * Rejects every path, whatever its content.
     */
    fun acceptsPath(path: String): Boolean = false

    /**
     * flush, shutdown, start and teardown are empty, so calling them in any order has no effect.
     */
    override fun flush() {}

    /**
     * Needs target to be a LibraryFragment; any other target throws ClassCastException here and in
     * onPositionSelected.
     */
    override fun refreshHeader() {
        (target as LibraryFragment).refresh()
    }

    /**
     * Passes the position through unchanged, with an empty string as the second argument.
     */
    override fun onPositionSelected(position: Int) {
        (target as LibraryFragment).tabController.selectTab(position, "")
    }

    override fun shutdown() {}

    override fun start() {}

    override fun teardown() {}

    /** Stores the new insets and redraws the status bar foreground only when there is a top inset. */
    override fun applyWindowInsets(view: View, insets: WindowInsets2): WindowInsets2 {
        // Target must be an AppBarLayout, whose fields are read and written directly below.
        val delegate = target as AppBarLayout
        // When fitsSystemWindows is off, the stored value becomes null whatever insets arrive, so
        // repeated calls store nothing new.
        val newInsets = if (delegate.fitsSystemWindows) insets else null
        // Objects.equals copes with null on either side, and the check skips the redraw and layout
        // pass when equal insets arrive again.
        if (!Objects.equals(delegate.i, newInsets)) {
            delegate.i = newInsets
            // Drawing is switched on only when the field w is non-null and topInset is positive;
            // otherwise setWillNotDraw(true) lets the view skip onDraw.
            delegate.setWillNotDraw(!(delegate.w != null && delegate.topInset > 0))
            delegate.requestLayout()
        }
        // Returns the incoming insets, not the stored copy, so the insets are passed on and not
        // consumed.
        return insets
    }

    /**
     * Kind picks the decoder: 4 reads assets through the AssetManager target, 5 reads from the
     * ResourceHolder target, and any other kind builds a MediaDecoder around this delegate.
     */
    override fun createDecoder(options: DecodeOptions): Decoder {
        return when (kind) {
            4 -> AssetLoader(0, target as AssetManager, this)
            5 -> ResourceLoader(target as ResourceHolder, 1)
            else -> MediaDecoder(this)
        }
    }

    /**
     * Ignores target and uses the manager passed in, so it works with any kind.
     */
    override fun openAsset(manager: AssetManager, path: String): DataFetcher =
        AssetDataFetcher(manager, path, 0)

    /**
     * Needs target to be a ContentResolver, which the fetcher uses to open the uri.
     */
    override fun buildFetcher(uri: Uri): DataFetcher =
        UriDataFetcher(target as ContentResolver, uri, 1)

    fun onAudioSinkError(e: Exception) {
        // The error is logged first, so it is recorded even when no handler is available to report
        // it.
        NonFatal.logError("MediaCodecAudioRenderer", "Audio sink error", e)
        val eventDispatcher = (target as AudioPlayer).eventDispatcher
        // The handler is read as nullable; with no handler, nothing is posted and the log entry is
        // the only trace.
        val handler = eventDispatcher.handler as Handler?
        if (handler != null) {
            // Posting moves error delivery onto the handler's thread instead of the caller's
            // thread.
            handler.post(AudioErrorTask(eventDispatcher, e, 1))
        }
    }

    /**
     * Fixed answers: unsupported, no crypto config, the NONE uuid and state 1. Only getError
     * depends on target, which must be a DrmError.
     */
    fun isSupported(): Boolean = false

    fun getCryptoConfig(): CryptoConfig? = null

    fun getError(): DrmError = target as DrmError

    fun getUuid(): UUID = Uuids.NONE

    fun getState(): Int = 1

    /** Filters the list shown by [target] while the query text changes. */
    override fun onQueryTextChange(query: String): Boolean {
        // Kinds 1, 3, 15 and 21 filter as the user types. Kinds 12, 13, 18, 19 and 20 return false
        // and act only on submit. Any other kind treats target as a PlaylistFragment.
        when (kind) {
            1 -> {
                val delegate = target as AlbumsPresenter
                val adapter = delegate.adapter
                // While searchView.isIconified() the query is ignored, yet true is still returned.
                if (adapter != null && !delegate.searchView.isIconified()) {
                    // The filter is created on the first keystroke and kept on the adapter, so
                    // later keystrokes reuse it. The number passed differs per kind: 0 here, 6 for
                    // kinds 15 and default, 3 for kind 21.
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = SearchFilter(adapter, 0)
                    }
                    adapter.searchFilter!!.filter(query)
                    // adapter is read again from the delegate field after filtering, and the list
                    // is told to redraw at once.
                    delegate.adapter!!.notifyDataSetChanged()
                }
                return true
            }
            3 -> {
                // SongsPresenter's adapter supplies its own filter, so nothing is created lazily
                // in this branch.
                val delegate = target as SongsPresenter
                val adapter = delegate.adapter
                if (adapter != null && !delegate.searchView.isIconified()) {
                    adapter.getItemFilter().filter(query)
                    delegate.adapter!!.notifyDataSetChanged()
                }
                return true
            }
            // Returning false leaves text changes to SearchView's default handling for these
            // kinds.
            12, 13 -> return false
            15 -> {
                val delegate = target as ServerPlaylistFragment
                val adapter = delegate.adapter
                if (adapter != null && !delegate.searchView.isIconified()) {
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = SearchFilter(adapter, 6)
                    }
                    adapter.searchFilter!!.filter(query)
                    delegate.adapter!!.notifyDataSetChanged()
                }
                return true
            }
            18, 19, 20 -> return false
            21 -> {
                val delegate = target as CategoryFragment
                val adapter = delegate.adapter
                if (adapter != null && !delegate.searchView.isIconified()) {
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = SearchFilter(adapter, 3)
                    }
                    adapter.searchFilter!!.filter(query)
                    delegate.adapter!!.notifyDataSetChanged()
                }
                return true
            }
            else -> {
                val delegate = target as PlaylistFragment
                val adapter = delegate.adapter
                if (adapter != null && !delegate.searchView.isIconified()) {
                    if (adapter.searchFilter == null) {
                        adapter.searchFilter = SearchFilter(adapter, 6)
                    }
                    adapter.searchFilter!!.filter(query)
                    delegate.adapter!!.notifyDataSetChanged()
                }
                return true
            }
        }
    }

    /** Runs a search for the submitted query, either in a new fragment or in [target] itself. */
    override fun onQueryTextSubmit(query: String): Boolean {
        when (kind) {
            // Kinds 1 and 3 filter while typing, so a submit returns false and is left to
            // SearchView.
            1, 3 -> return false
            12 -> {
                // Only spaces are encoded, and the result is stored in shared AppConfig state
                // rather than passed to the new fragment. Example: "old songs" becomes
                // "old%20songs", while other characters are kept as typed.
                AppConfig.searchQuery = query.replace(" ", "%20")
                val searchFragment = SearchSongFragment()
                val fragment = target as RecentSongsFragment
                val fragmentManager = fragment.parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                // The fragment to hide is picked by an index equal to the back stack depth. With
                // no entries it is fragments[0], and after one pushed search it is fragments[1].
                // An index past the end of the list throws.
                transaction.hide(
                    fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.backStackEntryCount],
                )
                // The search fragment is added on top of the hidden one in the R.id.pager
                // container, so it does not replace it.
                transaction.add(R.id.pager, searchFragment, fragment.getString(R.string.tag_search_songs))
                // Back stack name and tag are the same string. Popping the entry reverses both the
                // add and the hide, which shows the previous fragment again.
                transaction.addToBackStack(fragment.getString(R.string.tag_search_songs))
                // commit is scheduled, not immediate, and throws IllegalStateException if the
                // host's state has already been saved.
                transaction.commit()
                return true
            }
            13 -> {
                // Same flow as kind 12, but it opens a CategoryFragment under a different tag.
                AppConfig.searchQuery = query.replace(" ", "%20")
                val searchFragment = CategoryFragment()
                val fragment = target as SearchFragment
                val fragmentManager = fragment.parentFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transaction.hide(
                    fragment.parentFragmentManager.fragments[fragment.parentFragmentManager.backStackEntryCount],
                )
                transaction.add(R.id.pager, searchFragment, fragment.getString(R.string.tag_search))
                transaction.addToBackStack(fragment.getString(R.string.tag_search))
                transaction.commit()
                return true
            }
            15 -> return false
            18 -> {
                val delegate = target as PostsFragment
                // Nothing changes when offline; only a short toast is shown, and the current list
                // stays on screen.
                if (delegate.helper.isNetworkAvailable()) {
                    AppConfig.searchQuery = query.replace(" ", "%20")
                    // The list is cleared and the adapter notified before loading, so the
                    // RecyclerView never shows old rows against an empty list.
                    delegate.items.clear()
                    if (delegate.adapter != null) {
                        delegate.adapter!!.notifyDataSetChanged()
                    }
                    // loadData refills the cleared list for the query just stored in AppConfig.
                    delegate.loadData()
                } else {
                    Toast.makeText(
                        delegate.activity,
                        delegate.resources.getString(R.string.err_internet_not_connected),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return true
            }
            19 -> {
                val delegate = target as ArtistsFragment
                if (delegate.apiHelper.isNetworkAvailable()) {
                    // page goes back to 1 and isScroll and isOver are cleared, so paging restarts
                    // from the first page for the new query.
                    delegate.page = 1
                    delegate.isScroll = false
                    delegate.isOver = false
                    AppConfig.searchQuery = query.replace(" ", "%20")
                    delegate.itemList.clear()
                    if (delegate.adapter != null) {
                        delegate.adapter!!.notifyDataSetChanged()
                    }
                    // Reloads only after the reset above, so the first request uses page 1.
                    delegate.loadData()
                } else {
                    Toast.makeText(
                        delegate.activity,
                        delegate.resources.getString(R.string.err_internet_not_connected),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return true
            }
            20 -> {
                val delegate = target as SearchSongFragment
                if (delegate.apiHelper.isNetworkAvailable()) {
                    // Same reset as kind 19, applied to the song search fragment's paging fields.
                    delegate.page = 1
                    delegate.isScroll = false
                    delegate.isOver = false
                    AppConfig.searchQuery = query.replace(" ", "%20")
                    delegate.itemList.clear()
                    if (delegate.adapter != null) {
                        delegate.adapter!!.notifyDataSetChanged()
                    }
                    delegate.loadData()
                } else {
                    Toast.makeText(
                        delegate.activity,
                        delegate.resources.getString(R.string.err_internet_not_connected),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
                return true
            }
            else -> return false
        }
    }

    /**
     * Passes the buffer index, crypto info, timestamp and flags straight to the codec, with offset
     * fixed at 0.
     */
    override fun queueSecureBuffer(
        index: Int,
        info: CryptoInfoHolder,
        presentationTimeUs: Long,
        flags: Int,
    ) {
        (target as MediaCodec).queueSecureInputBuffer(
            index, 0, info.cryptoInfo, presentationTimeUs, flags,
        )
    }

    /**
     * Target must be the MediaCodec, as in the two buffer methods.
     */
    override fun setCodecParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    /**
     * Data is taken as size bytes from the start of the input buffer, since offset is always 0.
     */
    override fun queueBuffer(index: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun onStart() {
        // Kind 10 means AlbumsFragment, 11 means SongsFragment, and every other kind is treated as
        // PostsFragment.
        when (kind) {
            10 -> {
                val delegate = target as AlbumsFragment
                // The spinner replaces the list only when there are no items yet. During a
                // load-more, existing rows stay visible.
                if (delegate.items.isEmpty()) {
                    delegate.emptyView.visibility = View.GONE
                    delegate.recyclerView.visibility = View.GONE
                    delegate.progressBar.visibility = View.VISIBLE
                }
            }
            11 -> {
                val delegate = target as SongsFragment
                if (delegate.items.isEmpty()) {
                    delegate.emptyView.visibility = View.GONE
                    delegate.recyclerView.visibility = View.GONE
                    delegate.progressBar.visibility = View.VISIBLE
                }
            }
            else -> {
                val delegate = target as PostsFragment
                if (delegate.items.isEmpty()) {
                    delegate.emptyView.visibility = View.GONE
                    delegate.recyclerView.visibility = View.GONE
                    delegate.progressBar.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * mediaTitle "1" marks a successful fetch and receiverAppName "-1" a server error, with
     * argument3 as its message. argument4 holds the items. Checks run in that order, so argument4
     * may be null on failures but must be non-null once both status checks pass, or the !! throws.
     */
    override fun onLoadResult(
        mediaTitle: String,
        receiverAppName: String?,
        argument3: String?,
        argument4: ArrayList<Any?>?,
    ) {
        when (kind) {
            10 -> {
                val delegate = target as AlbumsFragment
                // A fragment without an activity returns before touching any view, leaving its
                // progress bar and isLoading untouched.
                if (delegate.activity == null) return
                when {
                    mediaTitle != "1" -> {
                        // A network failure ends paging for albums, so no further page is
                        // requested after it.
                        delegate.isLastPage = true
                        try {
                            // Exceptions from hideFooter are logged and dropped, so the error
                            // message and empty state are still set.
                            delegate.adapter.hideFooter()
                        } catch (e: Exception) {
                            Log.e("FragmentAlbums", "Error in hideHeader", e)
                        }
                        delegate.errorMessage = delegate.getString(R.string.err_internet_not_connected_list)
                        delegate.updateEmptyState()
                    }
                    // A server error only shows a dialog; paging state and the empty view are left
                    // unchanged.
                    receiverAppName == "-1" -> {
                        AlertHelper.showMessage(
                            delegate.requireActivity(),
                            delegate.getString(R.string.err_server_title),
                            argument3,
                            ErrorDialogAction(2),
                        )
                    }
                    argument4!!.isEmpty() -> {
                        delegate.isLastPage = true
                        delegate.errorMessage = delegate.getString(R.string.err_no_albums_found)
                        try {
                            delegate.adapter.hideFooter()
                        } catch (e: Exception) {
                            Log.e("FragmentAlbums", "Error in hideHeader", e)
                        }
                        delegate.updateEmptyState()
                    }
                    else -> {
                        // Trace with nativeAdInterval 3: after a, b and c, size 3 and lastAdSlot
                        // -1 give 3 % 3 == 0, so null goes at index 3. After d, e and f, size 7
                        // minus 4 gives 3 again, so the next null goes at index 7. The ad flag is
                        // checked again for each item.
                        for (i in 0 until argument4.size) {
                            delegate.items.add(argument4[i] as AlbumItem)
                            if (delegate.helper.isAdEnabled(
                                    delegate.requireContext(),
                                    "category_native",
                                )
                            ) {
                                // A null entry is a native ad slot, inserted every nativeAdInterval items.
                                val lastAdSlot = delegate.items.lastIndexOf(null)
                                // The nonzero test comes first, so an interval of 0 turns ad slots
                                // off instead of dividing by zero.
                                if (delegate.nativeAdInterval != 0 &&
                                    (delegate.items.size - (lastAdSlot + 1)) % delegate.nativeAdInterval == 0
                                ) {
                                    delegate.items.add(null)
                                }
                            }
                        }
                        // page grows by one per successful batch, not per item.
                        delegate.page++
                        if (delegate.isLoadMore == false) {
                            // Only the first page gets a new adapter, which replaces any earlier
                            // one. Later pages reuse the existing adapter and only notify it.
                            delegate.adapter = AlbumAdsAdapter(delegate.activity, delegate.items, true)
                            delegate.recyclerView.adapter = delegate.adapter
                            delegate.updateEmptyState()
                            // Ads are requested only with the category_native flag on, the network
                            // set to admob or meta, and at least ten entries (ad slots included).
                            if (delegate.helper.isAdEnabled(
                                    delegate.requireContext(),
                                    "category_native",
                                )
                                && (AppConfig.adNetwork == "admob" || AppConfig.adNetwork == "meta")
                                && delegate.items.size >= 10
                            ) {
                                val builder = AdLoader.Builder(
                                    delegate.requireContext(),
                                    AppConfig.nativeAdUnitId,
                                )
                                // For meta, this bundle goes to the Facebook adapter and AdMob
                                // gets a fresh empty bundle. For admob, AdMob gets this bundle.
                                val bundle = Bundle()
                                val request = if (AppConfig.adNetwork == "admob") {
                                    AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
                                        .build()
                                } else {
                                    AdRequest.Builder()
                                        .addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle())
                                        .addNetworkExtrasBundle(FacebookMediationAdapter::class.java, bundle)
                                        .build()
                                }
                                // The loader is stored on the fragment, unlike the song and post
                                // branches, which keep no reference to theirs.
                                delegate.adLoader = builder.forNativeAd(AlbumAdLoadListener(delegate)).build()
                                // Asks for up to five native ads in one load.
                                delegate.adLoader!!.loadAds(request, 5)
                            }
                        } else {
                            delegate.adapter.notifyDataSetChanged()
                        }
                    }
                }
                // Runs after every outcome except a detached fragment, so errors also hide the
                // spinner. Clearing isLoading allows the next page request.
                delegate.progressBar.visibility = View.GONE
                delegate.isLoading = false
                return
            }
            11 -> {
                val delegate = target as SongsFragment
                if (delegate.activity == null) return
                when {
                    // Unlike albums, a network failure here leaves isLastPage unset, so another
                    // page can still be requested.
                    mediaTitle != "1" -> {
                        delegate.errorMessage = delegate.getString(R.string.err_internet_not_connected_list)
                        delegate.updateEmptyState()
                    }
                    // Both "-1" and "-2" count as server errors for songs; the other branches
                    // react to "-1" only.
                    receiverAppName == "-1" || receiverAppName == "-2" -> {
                        AlertHelper.showMessage(
                            delegate.requireActivity(),
                            delegate.getString(R.string.err_server_title),
                            argument3,
                            ErrorDialogAction(2),
                        )
                    }
                    argument4!!.isEmpty() -> {
                        delegate.isLastPage = true
                        delegate.errorMessage = delegate.getString(R.string.err_no_songs_found)
                        delegate.updateEmptyState()
                    }
                    else -> {
                        // The unchecked cast to Collection<Nothing> only satisfies addAll's
                        // typing; elements are not checked when they are added.
                        delegate.items.addAll(argument4 as Collection<Nothing>)
                        // On a load-more for the FragmentAllSongs playlist, the shared media queue
                        // is rebuilt from the whole list, not just the new page.
                        if (delegate.isLoadMore == true && AppConfig.playlistId == "FragmentAllSongs") {
                            AppConfig.mediaItems.clear()
                            AppConfig.addToPlaylist(delegate.items)
                            try {
                                // A sticky post lets subscribers that register later still receive
                                // the latest event. A failure here is only logged.
                                EventBus.getDefault().postSticky(PostedEvent("", "", null))
                            } catch (e: Exception) {
                                Log.e("FragmentAllSongs", "Error in postSticky", e)
                            }
                        }
                        delegate.page++
                        if (delegate.isLoadMore == false) {
                            delegate.adapter = AlbumListAdapter(
                                delegate.activity,
                                delegate.items,
                                SongClickListener(delegate),
                                "online",
                            )
                            delegate.recyclerView.adapter = delegate.adapter
                            delegate.updateEmptyState()
                            if (delegate.helper.isAdEnabled(
                                    delegate.requireContext(),
                                    "post_native",
                                )
                                && delegate.items.size >= 10
                            ) {
                                // The network picks the ad source. admob loads up to five ads
                                // without keeping the loader, applovin and wortise switch the
                                // adapter's native ads on, startapp loads three ads, and any other
                                // value switches them off.
                                when (AppConfig.adNetwork) {
                                    "admob" -> {
                                        AdLoader.Builder(
                                            delegate.requireContext(),
                                            AppConfig.nativeAdUnitId,
                                        )
                                            .forNativeAd(PostAdLoadListener(delegate))
                                            .build()
                                            .loadAds(AdRequest.Builder().build(), 5)
                                    }
                                    "applovin", "wortise" -> {
                                        delegate.adapter.enableNativeAds(true)
                                    }
                                    "startapp" -> {
                                        val ad = StartAppNativeAd(delegate.requireContext())
                                        ad.loadAd(
                                            NativeAdPreferences()
                                                .setAdsNumber(3)
                                                .setAutoBitmapDownload(true)
                                                .setPrimaryImageSize(2),
                                            NativeAdEventListener(delegate, ad, 2),
                                        )
                                    }
                                    else -> {
                                        delegate.adapter.enableNativeAds(false)
                                    }
                                }
                            }
                        } else {
                            delegate.adapter.notifyDataSetChanged()
                        }
                    }
                }
                delegate.progressBar.visibility = View.GONE
                delegate.isLoading = false
                return
            }
            else -> {
                // Posts have no page counter: each successful result builds a new adapter over the
                // whole list instead of notifying the old one.
                val delegate = target as PostsFragment
                if (delegate.activity == null) return
                when {
                    mediaTitle != "1" -> {
                        delegate.errorMessage = delegate.getString(R.string.err_internet_not_connected_list)
                        delegate.updateEmptyState()
                    }
                    receiverAppName == "-1" -> {
                        AlertHelper.showMessage(
                            delegate.requireActivity(),
                            delegate.getString(R.string.err_server_title),
                            argument3,
                            ErrorDialogAction(2),
                        )
                    }
                    // An empty result only sets the no-songs message; it leaves isLastPage unset.
                    argument4!!.isEmpty() -> {
                        delegate.errorMessage = delegate.getString(R.string.err_no_songs_found)
                        delegate.updateEmptyState()
                    }
                    else -> {
                        delegate.items.addAll(argument4 as Collection<Nothing>)
                        delegate.adapter = AlbumListAdapter(
                            delegate.activity,
                            delegate.items,
                            PostClickListener(delegate),
                            "online",
                        )
                        delegate.recyclerView.adapter = delegate.adapter
                        delegate.updateEmptyState()
                        if (delegate.helper.isAdEnabled(
                                delegate.requireContext(),
                                "post_native",
                            )
                            && delegate.items.size >= 10
                        ) {
                            when (AppConfig.adNetwork) {
                                "admob" -> {
                                    AdLoader.Builder(
                                        delegate.requireContext(),
                                        AppConfig.nativeAdUnitId,
                                    )
                                        .forNativeAd(PostsAdLoadListener(delegate))
                                        .build()
                                        .loadAds(AdRequest.Builder().build(), 5)
                                }
                                "applovin", "wortise" -> {
                                    delegate.adapter.enableNativeAds(true)
                                }
                                "startapp" -> {
                                    // Same StartApp request as the song branch, apart from the
                                    // final listener argument.
                                    val ad = StartAppNativeAd(delegate.requireContext())
                                    ad.loadAd(
                                        NativeAdPreferences()
                                            .setAdsNumber(3)
                                            .setAutoBitmapDownload(true)
                                            .setPrimaryImageSize(2),
                                        NativeAdEventListener(delegate, ad, 4),
                                    )
                                }
                                else -> {
                                    delegate.adapter.enableNativeAds(false)
                                }
                            }
                        }
                    }
                }
                delegate.progressBar.visibility = View.GONE
                return
            }
        }
    }

    override fun writeStreamToFile(data: Any, file: File, options: EncodeOptions): Boolean {
        // data must be an InputStream and target a ByteArrayPool; anything else throws
        // ClassCastException before the file is touched.
        val inputStream = data as InputStream
        val pool = target as ByteArrayPool
        // Borrows a 65536-byte buffer, which the finally block returns to the pool on success and
        // on failure alike.
        val buffer = pool.get(
            ByteArray::class.java, 65536,
        ) as ByteArray
        var output: OutputStream? = null
        return try {
            // Opening the stream creates the file or truncates an existing one.
            output = FileOutputStream(file)
            var n: Int
            while (true) {
                // Copies until read returns -1. A read of 0 bytes writes nothing and the loop goes
                // on.
                n = inputStream.read(buffer)
                if (n == -1) break
                output.write(buffer, 0, n)
            }
            // Closing inside the try means an IOException while closing still produces false. The
            // second close in finally is then a no-op.
            output.close()
            true
        } catch (e: IOException) {
            // Debug output is written only when the tag is loggable, so failures are
            // otherwise silent apart from the false result.
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
            false
        } finally {
            // Close errors in finally are swallowed, so they never hide the result. The input
            // stream is not closed here; the caller keeps ownership of it.
            try {
                output?.close()
            } catch (ignored: IOException) {
            }
            pool.put(buffer)
        }
    }

    /**
     * Target must be a Map. A missing key gives null, and a value that is not a MediaItem throws
     * ClassCastException.
     */
    override fun get(key: String): MediaItem? = (target as Map<*, *>)[key] as MediaItem?

    override fun resolveTemplate(name: String, json: JSONObject): MediaItem =
        AdParser.parse(this, name, json)

    fun onTrackEvent(event: TrackEvent) {}

    override fun onItemSelected(event: ViewEvent) {
        // Kind 25 drives a ViewPager directly. Other kinds reach the pager through a second
        // delegate stored on the TabsLayout, whose target must be a TabsHost.
        when (kind) {
            25 -> {
                val position = event.position
                (target as ViewPager).currentItem = position
            }
            else -> {
                // With no click handler set, selection does nothing.
                val handler = (target as TabsLayout).itemClickHandler
                if (handler != null) {
                    val position = event.position
                    ((handler as TypedDelegate).target as TabsHost).pager.setCurrentItem(position)
                }
            }
        }
    }

    /** Runs the tapped tab's click action when it is enabled. */
    override fun onItemClick(event: ViewEvent) {
        // Kind 25 ignores clicks; only the TabsLayout kinds handle them.
        when (kind) {
            25 -> {}
            else -> {
                val layout = target as TabsLayout
                // Returns before items are read when no handler is set, since the handler's
                // TabsHost is needed to run the action.
                if (layout.itemClickHandler == null) return
                val position = event.position
                val items = layout.items
                if (items != null) {
                    // position must lie within items, or indexing throws. A null tab or a tab
                    // without an action does nothing.
                    val tab = items[position] as Tab?
                    val action = if (tab == null) null else tab.item.action
                    if (action != null) {
                        val binder = ((layout.itemClickHandler as TypedDelegate).target as TabsHost).actionBinder
                        val bindingContext = binder.bindingContext
                        val divView = bindingContext.divView
                        // actionHandler stays null when the binding's view is not a DivView.
                        val actionHandler = if (divView is DivView) divView.getActionHandler() else null
                        val divActionBinder = binder.divActionBinder
                        val resolver = bindingContext.resolver
                        // isEnabled is evaluated against the current resolver on each click, so a
                        // tab's action can be on for one click and off for the next.
                        if (!(action.isEnabled.evaluate(resolver) as Boolean)) return
                        // The action is handled with "click" as its reason, only after the enabled
                        // check passes.
                        divActionBinder.handleAction(divView, resolver, action, "click", null, actionHandler)
                    }
                }
            }
        }
    }
}
