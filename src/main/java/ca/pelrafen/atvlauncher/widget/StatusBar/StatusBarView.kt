/*
 * Builds a status strip by inflating its layout into itself and exposing the logo, separator,
 * clock, date and the network, Bluetooth and USB icons as fields. Callers toggle parts through the
 * set…Visible methods. Each of those recomputes whether the separator shows and then reapplies the
 * stored overlay colour, so a colour given once to setOverlayColor carries through later changes.
 * The separator shows only while at least one of clock or date and at least one of the three icons
 * are visible.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space

import androidx.annotation.ColorInt

import com.launcher.thangmath.R

import app.launcher2.Logger2

class StatusBarView(
    context: Context, attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    val logo: ImageView
    val separator: ImageView
    val clock: ClockView
    val date: DateView
    val network: NetworkIconView
    val bluetooth: BluetoothIconView
    val usb: UsbIconView
    @JvmField
    var overlayColor: Int? = null

    init {
        gravity = Gravity.CENTER_VERTICAL
        val view = LayoutInflater.from(context).inflate(
            R.layout.view_status_bar,
            this
        ) as ViewGroup
        // The !! makes construction throw NullPointerException if the inflated layout lacks any of
        // these ids.
        logo = view.findViewById<ImageView>(R.id.logo)!!
        val spacer = view.findViewById<Space>(R.id.spacer)
        separator = view.findViewById<ImageView>(R.id.separator)!!
        clock = view.findViewById<ClockView>(R.id.clock)!!
        date = view.findViewById<DateView>(R.id.date)!!
        network = view.findViewById<NetworkIconView>(R.id.network)!!
        bluetooth = view.findViewById<BluetoothIconView>(R.id.bluetooth)!!
        usb = view.findViewById<UsbIconView>(R.id.usb)!!
    }

    fun setOverlayColor(@ColorInt color: Int?) {
        overlayColor = color
        applyOverlayColor()
    }

    fun applyOverlayColor() {
        overlayColor?.run {
            network.setColorFilter(this)
            usb.setColorFilter(this)
            bluetooth.setColorFilter(this)
            separator.setBackgroundColor(this)
            // The separator takes the overlay colour at alpha 0x32 out of 255, so it stays mostly
            // transparent.
            separator.background.alpha = 0x32
            logo.setColorFilter(this)
            clock.setTextColor(this)
            date.setTextColor(this)
        }
    }

    /**
     * Example: the clock is shown, the date is gone and all three icons are gone. The icon group
     * is entirely GONE, so the separator hides. Showing only the USB icon makes it visible again.
     */
    fun updateSeparatorVisibility() {
        separator.visibility =
            if ((date.visibility == View.GONE && clock.visibility == View.GONE) || (
                        network.visibility == View.GONE && bluetooth.visibility == View.GONE && usb.visibility == View.GONE
                        )
            ) {
                View.GONE
            } else {
                View.VISIBLE
            }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Recomputed on attach so the separator matches whatever child visibilities were set
        // before then.
        updateSeparatorVisibility()
    }

    fun setVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the bar gives up its layout space.
        visibility = if (visible) View.VISIBLE else View.GONE
        applyOverlayColor()
    }

    fun setClockViewVisible(visible: Boolean) {
        clock.visibility = if (visible) View.VISIBLE else View.GONE
        updateSeparatorVisibility()
        applyOverlayColor()
    }

    fun setDateViewVisible(visible: Boolean) {
        date.visibility = if (visible) View.VISIBLE else View.GONE
        updateSeparatorVisibility()
        applyOverlayColor()
    }

    fun setNetworkViewVisible(visible: Boolean) {
        network.visibility = if (visible) View.VISIBLE else View.GONE
        updateSeparatorVisibility()
        applyOverlayColor()
    }

    fun setBluetoothViewVisible(visible: Boolean) {
        // Bluetooth and USB are toggled through isEnabled rather than visibility, so each icon
        // view decides the effect. UsbIconView also sets its visibility and starts or stops its
        // receivers from this.
        bluetooth.isEnabled = visible
        updateSeparatorVisibility()
        applyOverlayColor()
    }

    fun setUsbViewVisible(visible: Boolean) {
        Logger2.logDebug("setUsbViewVisible $visible")
        usb.isEnabled = visible
        updateSeparatorVisibility()
        applyOverlayColor()
    }
}
