/*
 * Handles clicks whose four untyped slots change meaning with `type`. Type 0 saves a chosen
 * quality to preferences and closes its dialog, 1 sends a report, 2 sends a rating, and any other
 * type runs bound actions through a dispatcher. The report and rating paths check in the same
 * order: non-blank text (for ratings, a nonzero rating first), then login, then network. Only
 * after all checks pass do they build a multipart request with ApiHelper.getApiRequest and run it
 * on a task with execute(null). A failed check marks the field with an error, shows a toast or
 * opens login, and sends nothing.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast
import app.action.ActionDispatcher
import helper.ApiHelper
import app.binding.BindingContext
import callback.ReportResultCallback
import app.dialog.RatingDialogHolder
import app.model.Action
import app.popup.DialogPresenter
import prefs.AppSettings
import task.ImageUploadTask
import task.RatingRequestTask
import com.android.billingclient.api.s_2
import java.util.concurrent.atomic.AtomicInteger
import lantevik.tamilaudiopro.R
import lantevik.tamilaudiopro.activity.SettingQualityActivity
import okhttp3.MultipartBody

public final class TaskClickListener public constructor(
    @JvmField public val owner: Any?,
    @JvmField public val input: Any?,
    @JvmField public val extra: Any?,
    @JvmField public val payload: Any?,
    @JvmField public val type: Int,
) : View.OnClickListener {
  public override fun onClick(view: View) {
    when (type) {
      0 -> {
        val activity: SettingQualityActivity = owner as SettingQualityActivity
        val settings: AppSettings = activity.appSettings
        val selectedPosition: AtomicInteger = extra as AtomicInteger
        // The chosen position is read from the AtomicInteger at click time, not at construction.
        val i: Int = selectedPosition.get()

        val flag: Boolean? = input as Boolean?
        val isDownload: Boolean = false == flag
        val prefsEditor: SharedPreferences.Editor = settings.editor as SharedPreferences.Editor
        if (isDownload) {
          prefsEditor.putInt("download_quality", i)
        } else {
          prefsEditor.putInt("audio_quality", i)
        }
        // apply updates the preferences in memory at once and writes them to disk in the
        // background, so the dialog can close right away.
        prefsEditor.apply()
        (payload as Dialog).dismiss()
      }
      1 -> {
        val presenter: DialogPresenter = owner as DialogPresenter
        val editText: EditText = input as EditText
        // Trimming every char up to a space makes whitespace-only input count as empty, but the
        // untrimmed text is what gets sent.
        val isEmpty: Boolean = editText.text.toString().trim { it <= ' ' }.isEmpty()
        val activity: Context = presenter.host as Activity
        if (isEmpty) {
          editText.error = activity.getString(R.string.err_msg)
          editText.requestFocus()
        } else {
          val settings: AppSettings = presenter.content as AppSettings
          val isLogged: Boolean = settings.isLogged()
          val apiHelper: ApiHelper = presenter.api as ApiHelper
          if (isLogged) {
              val cont: String = editText.getText().toString()
              if (apiHelper.isNetworkAvailable()) {
                  val apiResultCallback = ReportResultCallback(presenter, 26)
                  val strID: String = settings.getUserId()
                  // `extra` and `payload` must be Strings here; they fill the third and fifth
                  // arguments, the report text fills the sixth, and the user id the seventh.
                  val jsonParams: MultipartBody = apiHelper.getApiRequest(
                      "post_report",
                      0,
                      extra as String,
                      "",
                      payload as String,
                      cont,
                      strID,
                      "",
                      "",
                      "",
                      "",
                      "",
                      "",
                      "",
                      null
                  )
                  val imageUploadTask = ImageUploadTask(
                      apiResultCallback,
                      jsonParams,
                      1
                  )
                  imageUploadTask.execute(null)
              } else {
                  Toast.makeText(
                      activity,
                      activity.getString(R.string.err_internet_not_connected),
                      Toast.LENGTH_SHORT,
                  ).show()
              }
          } else {
              apiHelper.openLogin()
          }
        }
      }
      2 -> {
        val holder: RatingDialogHolder = owner as RatingDialogHolder
        val ratingBar: RatingBar = input as RatingBar
        // A zero rating is rejected before the text is checked, so an unrated, empty form shows
        // only the rating error.
        val isUnrated: Boolean = ratingBar.rating == 0.0f
        val activity: Context = holder.activity as Activity
        if (isUnrated) {
          Toast.makeText(
              activity,
              activity.getString(R.string.err_rating),
              Toast.LENGTH_SHORT,
          ).show()
        } else {
          val editText: EditText = extra as EditText
          val isEmpty: Boolean = editText.text.toString().trim { it <= ' ' }.isEmpty()
          if (isEmpty) {
              editText.error = activity.getString(R.string.err_enter_report)
              editText.requestFocus()
          } else {
              val settings: AppSettings = holder.settings as AppSettings
              val isLogged: Boolean = settings.isLogged()
              val apiHelper: ApiHelper = holder.api as ApiHelper
              if (isLogged) {
                  // The rating is cut to a whole number, so 3.5 stars is sent as "3".
                  val rate: String = ratingBar.getRating().toInt().toString()
                  val cont: String = editText.getText().toString()
                  if (apiHelper.isNetworkAvailable()) {
                      // The AppSettings instance built here is passed to RatingRequestTask as its
                      // result callback.
                      val apiResultCallback = AppSettings(
                          holder,
                          false,
                          rate,
                          cont,
                          9,
                      )
                      val strID: String = settings.getUserId()
                      val jsonParams: MultipartBody = apiHelper.getApiRequest(
                          "post_rating",
                          0,
                          payload as String,
                          "",
                          "",
                          cont,
                          strID,
                          "",
                          "",
                          "",
                          "",
                          "",
                          rate,
                          "",
                          null
                      )
                      val ratingRequestTask = RatingRequestTask(
                          apiResultCallback,
                          jsonParams
                      )
                      ratingRequestTask.execute(null)
                  } else {
                      Toast.makeText(
                          activity,
                          activity.getString(R.string.err_internet_not_connected),
                          Toast.LENGTH_SHORT,
                      ).show()
                  }
              } else {
                  apiHelper.openLogin()
              }
          }
        }
      }
      else -> {
        val bindingContext: BindingContext = owner as BindingContext
        val actionDispatcher: ActionDispatcher = input as ActionDispatcher
        val target: View = extra as View
        @Suppress("UNCHECKED_CAST")
        val actions: List<Action> = payload as List<Action>
        s_2.A(view, bindingContext.rootView.inputFocusTracker)
        // The clicked view requests focus before dispatch; the actions then run against `extra`,
        // not the clicked view, under the event name "click".
        view.requestFocus()
        actionDispatcher.handleActions(bindingContext, target, actions, "click")
      }
    }
  }
}
