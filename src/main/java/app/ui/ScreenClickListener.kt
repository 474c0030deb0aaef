/*
 * Routes clicks from many screens through one listener. `type`, fixed at construction, picks the
 * handler, and `target` is cast to the object that handler needs, so a mismatched pair fails at
 * the cast on the first click. Handlers close activities, open other activities, show popups and
 * menus, stop the sleep timer, toggle password visibility or update a panel's state. Types 19 and
 * 11 share the static AlertHelper.dialog: 19 builds the timer-cancel dialog into it, and 11
 * dismisses whatever dialog it holds after stopping the timer.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.action.ActionDispatcher
import app.action.MenuItemClickListener
import helper.ApiHelper
import app.binding.BindingContext
import app.dialog.ContextClickListener
import dialogs.AlertHelper
import fragments.DownloadsFragment
import app.menu.MenuConfig
import app.model.Action
import offline.AlbumsPresenter
import offline.ArtistsPresenter
import offline.SongsPresenter
import app.popup.DialogPresenter
import app.popupmenu.PopupMenuHelper
import app.popupmenu.PopupMenuModel
import app.profile.ProfileHeader
import app.select.SelectView
import app.sheet.SheetDialog
import app.state.PanelState
import app.state.StatusPanel
import app.widget.MenuButtonHandler
import com.android.billingclient.api.s_2
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.inmobi.media.i9_2
import com.inmobi.media.s4_2
import com.inmobi.media.u7_2
import com.wortise.ads.x2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity
import java.util.Objects
import lantevik.tamilaudiopro.activity.AboutUsActivity
import lantevik.tamilaudiopro.activity.DownloadActivity
import lantevik.tamilaudiopro.activity.DriveModeActivity
import lantevik.tamilaudiopro.activity.NSoftsPlayerActivity
import lantevik.tamilaudiopro.activity.NewsWebActivity
import lantevik.tamilaudiopro.activity.OfflineMusicActivity
import lantevik.tamilaudiopro.activity.OfflineSongByActivity
import lantevik.tamilaudiopro.activity.PlayerService
import lantevik.tamilaudiopro.activity.QueueActivity
import lantevik.tamilaudiopro.activity.SettingDriveModeActivity
import lantevik.tamilaudiopro.R

public final class ScreenClickListener public constructor(
    @JvmField public val target: Any?,
    @JvmField public val type: Int,
) : View.OnClickListener {
  public override fun onClick(view: View) {
    when (type) {
      // Types 0, 2, 3 and 6 only finish their activity.
      0 -> (target as AboutUsActivity).finish()
      1 -> {
        val context: Context = target as DownloadActivity
        // Types 1, 4, 12, 14, 15 and 16 start the offline music or download activity. The fragment
        // types launch through Fragment.startActivity, with the fragment's activity as the Intent
        // context.
        context.startActivity(Intent(context, OfflineMusicActivity::class.java))
      }
      2 -> (target as DriveModeActivity).finish()
      3 -> (target as NewsWebActivity).finish()
      4 -> {
        val context: Context = target as OfflineSongByActivity
        context.startActivity(Intent(context, DownloadActivity::class.java))
      }
      5 -> (target as QueueActivity).onButtonClick()
      6 -> (target as SettingDriveModeActivity).finish()
      // Types 7 to 9, 20, 25 and 26 pass the cast target and the clicked view straight to a static
      // method and do nothing else here.
      7 -> i9_2.a(target as i9_2, view)
      8 -> s4_2.a(target as s4_2, view)
      9 -> u7_2.a(target as u7_2, view)
      10 -> {
        val selectView = target as SelectView
        val focusTracker = selectView.focusTracker
        if (focusTracker != null) {
          s_2.A(selectView, focusTracker)
        }
        // The selection is reset before show, so the popup opens at the first item after any
        // header; when there is no list view, the reset is skipped and the popup still shows.
        val popup = selectView.popup
        val listView = popup.listView
        listView?.setSelectionAfterHeaderView()
        popup.show()
      }
      11 -> {
        // Cancels the sleep timer on screen, in settings and in PlayerService, then confirms with
        // a toast.
        val activity: NSoftsPlayerActivity = (target as PlayerCallback).activity
        activity.timerView.visibility = View.GONE
        activity.settings.setSleepTime(false, 0L, 0)
        val intent = Intent(activity, PlayerService::class.java)
        intent.action = "action.ACTION_STOP_TIMER"
        activity.startService(intent)
        Toast.makeText(activity, activity.getString(R.string.sleep_timer_cancelled), Toast.LENGTH_SHORT).show()
        // Relies on AlertHelper.dialog holding the timer dialog this button is on.
        AlertHelper.dialog.dismiss()
      }
      12 -> {
        val fragment: Fragment = target as DownloadsFragment
        fragment.startActivity(Intent(fragment.activity, OfflineMusicActivity::class.java))
      }
      13 -> {
        val handler = target as MenuButtonHandler
        // The popup is anchored to the clicked view, and its items come from the menu config; with
        // no config it is still shown, empty.
        val popupMenu = DialogPresenter(view.context, view, 83)
        val menuConfig = handler.menuConfig as MenuConfig?
        if (menuConfig != null) {
          val bindingContext = menuConfig.bindingContext as BindingContext
          val rootView = bindingContext.rootView
          val menu = popupMenu.content as PopupMenuModel
          @Suppress("UNCHECKED_CAST")
          for (action in menuConfig.actions as List<Action>) {
            // Taken before addItem, so it is the new item's position, which the item's listener
            // receives.
            val index = menu.items.size
            val text = action.text
            val resolver = bindingContext.resolver
            // Each label is evaluated against the binding resolver at click time, so it reflects
            // the current bound values.
            menu.addItem(0, 0, 0, text.evaluate(resolver) as CharSequence?).clickListener =
                MenuItemClickListener(rootView, action, resolver, menuConfig.dispatcher as ActionDispatcher, index)
          }
        }
        val popupHelper = popupMenu.host as PopupMenuHelper
        // A popup already showing is left alone; otherwise an anchor is required, and its absence
        // throws IllegalStateException.
        if (!popupHelper.isShowing()) {
          if (popupHelper.anchor == null) {
            throw IllegalStateException("MenuPopupHelper cannot be used without an anchor")
          }
          popupHelper.show(0, 0, false, false)
        }
      }
      14 -> {
        val fragment: Fragment = target as SongsPresenter
        fragment.startActivity(Intent(fragment.activity, DownloadActivity::class.java))
      }
      15 -> {
        val fragment: Fragment = target as AlbumsPresenter
        fragment.startActivity(Intent(fragment.activity, DownloadActivity::class.java))
      }
      16 -> {
        val fragment: Fragment = target as ArtistsPresenter
        fragment.startActivity(Intent(fragment.activity, DownloadActivity::class.java))
      }
      17 -> {
        val header = target as ProfileHeader
        // Logged-in users go to their profile; others are sent to login.
        if (header.settings.isLogged()) {
          header.openProfile()
        } else {
          header.apiHelper.openLogin()
        }
      }
      18 -> (target as SheetDialog).dismiss()
      19 -> {
        // The ApiHelper's activity hosts the dialog; its close and negative buttons get listeners
        // built with 8 as their type.
        val activity = (target as ApiHelper).activity as Activity
        if (AlertHelper.dialog != null) {
          AlertHelper.dialog = null
        }
        // Each click builds a new Dialog and keeps it in AlertHelper.dialog.
        AlertHelper.dialog = Dialog(activity)
        // The no-title feature must be requested before setContentView.
        AlertHelper.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        AlertHelper.dialog.setContentView(R.layout.dialog_timer_cancel)
        AlertHelper.dialog.findViewById<View>(R.id.dialog_close).setOnClickListener(DialogButtonListener(8))
        AlertHelper.dialog.findViewById<View>(R.id.dialog_negative).setOnClickListener(ContextClickListener(activity, 8))
        // requireNonNull throws NullPointerException if the dialog has no window, before any
        // styling is applied.
        val window: Window = Objects.requireNonNull(AlertHelper.dialog.window)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        AlertHelper.dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        AlertHelper.dialog.show()
        val dialogWindow: Window? = AlertHelper.dialog.window
        // The layout is applied after show(), with full width and wrap-content height.
        dialogWindow?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
      }
      20 -> MaxNativeAdView.b(target as MaxNativeAd, view)
      21 -> {
        val picker = target as com.google.android.material.datepicker.t_2
        picker.C.setEnabled(picker.g().k0())
        picker.A.toggle()
        picker.p = if (picker.p == 1) 0 else 1
        picker.k(picker.A)
        picker.j()
      }
      22 -> {
        val delegate = target as com.google.android.material.textfield.c_2
        val editText: EditText? = delegate.i
        if (editText != null) {
          val text: Editable? = editText.text
          text?.clear()
          delegate.q()
        }
      }
      23 -> (target as com.google.android.material.textfield.h_2).u()
      24 -> {
        val delegate = target as com.google.android.material.textfield.r_2
        val field: TextView? = delegate.f
        if (field != null) {
          // The caret position is read before the transformation changes and put back afterwards
          // when it is not negative, since -1 means there is no selection.
          val selectionEnd = field.selectionEnd
          val current: TextView? = delegate.f
          // A field currently masked by PasswordTransformationMethod is shown as plain text; any
          // other state, including no transformation, becomes masked.
          if (current != null && current.transformationMethod is PasswordTransformationMethod) {
            delegate.f.transformationMethod = null
          } else {
            delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
          }
          if (selectionEnd >= 0) {
            delegate.f.setSelection(selectionEnd)
          }
          delegate.q()
        }
      }
      25 -> x2.b(target as x2, view)
      26 -> IntegrationInspectorActivity.d(target as IntegrationInspectorActivity, view)
      else -> {
        // Every type not listed above, 27 and up or negative, lands here and pushes a copy of the
        // panel state, built with true, to the store.
        val panel = target as StatusPanel
        val store = panel.store
        store.update((store.state as PanelState).copy(true))
      }
    }
  }
}
