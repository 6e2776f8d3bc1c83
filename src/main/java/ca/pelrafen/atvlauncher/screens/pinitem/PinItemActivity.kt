/*
 * Receives a system pin-item request and ends at once, showing only toasts. On Android O and later
 * it injects from the application scope and reads the PinItemRequest from the intent. A shortcut
 * request is accepted only when this app has shortcut host permission and the shortcut is enabled.
 * On acceptance it queues ActionRunnable on the io scheduler, calls RequestAcceptor.accept and
 * shows a success toast.
 */
package ca.pelrafen.atvlauncher.screens.pinitem

import android.app.Activity
import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.LauncherApps.PinItemRequest
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.Toast
import ca.pelrafen.atvlauncher.LauncherApplication
import com.launcher.thangmath.R
import app.permission.IntentExtras
import app.database.launcher.ActionRunnable
import io.reactivex.schedulers.Schedulers
import app.launcher2.Logger2
import pin.RequestAcceptor
import io.reactivex.Completable
import toothpick.Toothpick
import app.ui.Toasts

class PinItemActivity : Activity() {
    var pinItemRequest: PinItemRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Toothpick.inject(
                this,
                Toothpick.openScope(LauncherApplication::class.java)
            )
            // Reads the extra as a plain Parcelable and then casts; a missing extra or one of
            // another type becomes null, and the activity finishes.
            val pinItemRequest =
                IntentExtras.getParcelableExtraCompat(
                    intent,
                    LauncherApps.EXTRA_PIN_ITEM_REQUEST,
                    Parcelable::class.java
                ) as? PinItemRequest
            this.pinItemRequest = pinItemRequest
            if (pinItemRequest == null) {
                finish()
                return
            }
            // Other request types, and shortcuts without host permission, do nothing and finish.
            if (pinItemRequest.requestType == PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                val launcherApps = getSystemService(
                    Context.LAUNCHER_APPS_SERVICE
                ) as LauncherApps
                if (launcherApps.hasShortcutHostPermission()) {
                    val shortcutInfo = this.pinItemRequest!!.shortcutInfo!!
                    Logger2.logDebug("PINNING " + shortcutInfo.getPackage() + " " + shortcutInfo.id)
                    if (!shortcutInfo.isEnabled) {
                        Toasts.makeText(
                            this,
                            getString(R.string.error_cannot_pin_disabled_shortcut)
                        ).show()
                    } else {
                        // Runs in the background without waiting for it; the request is accepted
                        // right after it is queued.
                        Completable.fromAction(
                            ActionRunnable(9, this)
                        )
                            .subscribeOn(Schedulers.io())
                            .subscribe()

                        RequestAcceptor.accept(this.pinItemRequest!!)
                        Toasts.makeText(
                            this,
                            getString(R.string.success_shortcut_created),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
        // Every path ends here, so the activity never stays on screen.
        finish()
    }

    companion object {
        const val defaultFlag = 0
    }
}
