/*
 * Shows a USB state icon in the status bar. refreshState is the single decision point, reached on
 * attach, detach, own or ancestor visibility change, window visibility change and setEnabled. When
 * the view is enabled, attached, in a visible window and has all ancestors visible, refreshState
 * registers two broadcast receivers once each and sets the icon from the current device list.
 * Otherwise it unregisters both and hides the icon. While registered, MediaUsbReceiver follows
 * storage mount states and HardwareUsbReceiver follows USB attach and detach, and both write the
 * image and visibility directly.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewParent

import com.launcher.thangmath.R

import androidx.appcompat.widget.AppCompatImageView

import app.launcher2.Logger2

class UsbIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
    /**
     * These three flags track the view's lifecycle. refreshState needs all of them true, plus
     * visible ancestors, to keep the receivers registered.
     */
    var mEnabled = true
    var mAttachedToWindow = false
    var mWindowVisible = false
    /**
     * A receiver field is non-null exactly while that receiver is registered. refreshState uses
     * null to avoid registering twice and to know what to unregister.
     */
    var mediaReceiver: MediaUsbReceiver? = null
    var hardwareReceiver: HardwareUsbReceiver? = null
    private fun getDeviceList(): HashMap<String, UsbDevice>? {
        val usbManager = getContext().getSystemService(Context.USB_SERVICE) as UsbManager
        return usbManager.deviceList
    }

    val isParentVisible: Boolean
        get() {
            // Walks up the parent chain until it reaches a parent that is not a View, such as the
            // view root, and returns false at the first ancestor that is not VISIBLE.
            var parent: ViewParent? = parent
            do {
                if ((parent as View).visibility != View.VISIBLE) return false
                parent = parent.getParent()
            } while (parent is View)
            return true
        }

    fun refreshState() {
        Logger2.logDebug(
            "setUpdates mEnabled " + mEnabled + " mAttachedToWindow " + mAttachedToWindow + " mWindowVisible " + mWindowVisible + " isParentVisible " + isParentVisible
        )
        if (mEnabled && mAttachedToWindow && mWindowVisible && isParentVisible) {
            if (mediaReceiver == null) {
                Logger2.logDebug("Init UsbReceiver")
                mediaReceiver = MediaUsbReceiver()
                context.registerReceiver(mediaReceiver, IntentFilter().apply {
                    addAction(Intent.ACTION_MEDIA_CHECKING)
                    addAction(Intent.ACTION_MEDIA_MOUNTED)
                    addAction(Intent.ACTION_MEDIA_UNMOUNTABLE)
                    addAction(Intent.ACTION_MEDIA_NOFS)
                    addAction(Intent.ACTION_MEDIA_EJECT)
                    addAction(Intent.ACTION_MEDIA_UNMOUNTED)
                    addAction(Intent.ACTION_MEDIA_REMOVED)
                    addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
                    // Media actions arrive with a file: data URI, and a filter that names no data
                    // scheme would not match them.
                    addDataScheme("file")
                })
                // The icon stays hidden until a device or a broadcast says otherwise; the
                // device-list check below may show it right away.
                visibility = View.GONE
            }
            if (hardwareReceiver == null) {
                Logger2.logDebug("Init HardwareUsbReceiver")
                hardwareReceiver = HardwareUsbReceiver()
                context.registerReceiver(hardwareReceiver, IntentFilter().apply {
                    addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED)
                    addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED)
                    addAction(UsbManager.ACTION_USB_DEVICE_DETACHED)
                })
                visibility = View.GONE
            }
            Logger2.logDebug("getDeviceList() " + getDeviceList())
            val deviceList = getDeviceList()
            // Example: one flash drive with a single class-8 interface shows the mounted icon. A
            // lone keyboard shows only the connected icon. An empty list leaves the visibility as
            // it was.
            if (deviceList != null && deviceList.size > 0) {
                setImageResource(R.drawable.ic_home_usb_connected)
                visibility = View.VISIBLE
                // Interface class 8 is USB mass storage
                val storageDevices = deviceList.filter { device ->
                    device.value.run {
                        // Only a device with exactly one interface counts as storage. A device
                        // with several interfaces whose first is class 8 shows only as connected.
                        this.interfaceCount == 1 && this.getInterface(0).interfaceClass == 8
                    }
                }
                if (storageDevices.isNotEmpty()) {
                    setImageResource(R.drawable.ic_home_usb_mounted)
                }
            }
        } else {
            // Nulling right after unregistering lets the next refreshState register fresh
            // receivers and avoids unregistering the same receiver twice.
            mediaReceiver?.let { context.unregisterReceiver(it) }
            hardwareReceiver?.let { context.unregisterReceiver(it) }
            mediaReceiver = null
            hardwareReceiver = null
            visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mAttachedToWindow = true
        refreshState()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAttachedToWindow = false
        refreshState()
    }

    /**
     * This also fires when an ancestor's visibility changes, which is how isParentVisible gets
     * re-evaluated while the status bar is shown or hidden.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        refreshState()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        mWindowVisible = visibility == View.VISIBLE
        refreshState()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Setting visibility before mEnabled can trigger onVisibilityChanged, and so a
        // refreshState with the old flag. The refreshState after the assignment then decides with
        // the new value.
        setVisibility(if (enabled) View.VISIBLE else View.GONE)
        mEnabled = enabled
        refreshState()
    }

    inner class MediaUsbReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger2.logDebug("usbReceiver action " + intent.action)
            // The mounted, checking and error states each get their own image. Eject, unmount,
            // removal, bad removal and any other action hide the icon.
            visibility = when (intent.action) {
                Intent.ACTION_MEDIA_MOUNTED -> {
                    setImageResource(R.drawable.ic_home_usb_mounted)
                    View.VISIBLE
                }
                Intent.ACTION_MEDIA_CHECKING -> {
                    setImageResource(R.drawable.ic_home_usb_checking)
                    View.VISIBLE
                }
                Intent.ACTION_MEDIA_UNMOUNTABLE, Intent.ACTION_MEDIA_NOFS -> {
                    setImageResource(R.drawable.ic_home_usb_error)
                    View.VISIBLE
                }
                else -> {
                    View.GONE
                }
            }
        }
    }

    inner class HardwareUsbReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Logger2.logDebug("hardwareUsbReceiver action " + intent.action)
            when (intent.action) {
                UsbManager.ACTION_USB_DEVICE_ATTACHED, UsbManager.ACTION_USB_ACCESSORY_ATTACHED -> {
                    setImageResource(R.drawable.ic_home_usb_connected)
                    visibility = View.VISIBLE
                    // "device" is the key used by UsbManager.EXTRA_DEVICE. When no device extra is
                    // present, usbDevice is null and the check below fails, so only the connected
                    // icon shows.
                    val usbDevice = intent.getParcelableExtraCompat("device", UsbDevice::class.java)
                    // Interface class 8 is USB mass storage
                    if (usbDevice?.run {
                            this.interfaceCount == 1 && this.getInterface(0).interfaceClass == 8
                        } == true) {
                        setImageResource(R.drawable.ic_home_usb_mounted)
                    }
                }
                else -> visibility = View.GONE
            }
        }
    }
}
