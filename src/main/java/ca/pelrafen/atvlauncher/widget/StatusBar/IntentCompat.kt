package ca.pelrafen.atvlauncher.widget.StatusBar

import android.content.Intent
import android.os.Parcelable

import app.permission.IntentExtras

/** The parcelable extra [name] of type [cls], read the way the running API level wants. */
internal fun <T : Parcelable> Intent.getParcelableExtraCompat(name: String, cls: Class<T>): T? =
    IntentExtras.getParcelableExtraCompat(this, name, cls)
