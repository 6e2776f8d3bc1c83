/*
 * Hosts the launcher home screen: it inflates a layout with a status bar, nests a ContentFragment
 * in its frame, and while started keeps parts of the status bar in step with stored settings.
 * onCreateView must run before onStart, because it injects settingsStore and finds statusBarView,
 * and onStart reads both. Between onStart and onStop, one CompositeDisposable holds seven settings
 * streams. Each item is parsed from JSON by a private mapper on an io thread and applied to the
 * view on the main thread. onStop disposes all of them, so each start builds new subscriptions.
 */
package app.launcher.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.database.launcher.LauncherDao as SettingsDao
import app.database.launcher.GsonBackedDao as SettingsStore
import app.launcher.content.ContentFragment
import app.launcher2.ConsumerDelegate
import app.launcher2.Logger2
import ca.pelrafen.atvlauncher.LauncherApplication
import launcher.model.SettingEntry as SettingValue
import ca.pelrafen.atvlauncher.widget.StatusBar.StatusBarView
import com.launcher.thangmath.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import toothpick.Toothpick

class HomeFragment : Fragment() {

    /**
     * Filled by Toothpick.inject in onCreateView from the LauncherApplication scope. onStart also
     * casts it to SettingsDao, and that cast throws ClassCastException if the injected object does
     * not implement that type.
     */
    lateinit var settingsStore: SettingsStore
    /**
     * Assigned from R.id.status_bar in onCreateView; the !! there throws if the inflated layout
     * has no such view.
     */
    lateinit var statusBarView: StatusBarView

    /**
     * Non-null only between onStart and onStop; each start creates a new container.
     */
    private var disposables: CompositeDisposable? = null

    // Creates the user interface
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View {
        Logger2.logDebug("LC onCreateView")
        val view = inflater.inflate(R.layout.fragment_launcher , container, false) as ViewGroup
        statusBarView = view.findViewById<StatusBarView>(R.id.status_bar)!!

        // Injection
        Toothpick.inject(this, Toothpick.openScope(LauncherApplication::class.java))

        // Added through childFragmentManager into R.id.frame, so it follows this fragment's
        // lifecycle; its arguments are an empty bundle.
        childFragmentManager.beginTransaction().add(R.id.frame, ContentFragment().apply {
            arguments = Bundle().apply { }
        }).commit()

        return view
    }

    override fun onStart() {
        Logger2.logDebug("LC onStart")
        super.onStart()
        // Every pipeline has the same shape: items from connectFlowable(key) are cast to
        // SettingValue and parsed by a mapper on an io thread, then applied on the main thread,
        // where views may be touched. For example, a clock entry holding false hides the clock,
        // while text that fails to parse makes the mapper return its fallback true, so that part
        // stays shown.
        disposables = CompositeDisposable().apply {
            var subscription = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-show-status-bar")
                .map(StatusMapper(settings=settingsStore, fallback=true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setVisible(it as Boolean) }
            add(subscription);

            subscription = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-show-clock")
                .map(ClockMapper(settings=settingsStore, fallback=true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setClockViewVisible(it as Boolean) }
            add(subscription);

            subscription  = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-show-date")
                .map(DateMapper(settings=settingsStore, fallback=true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setDateViewVisible(it as Boolean) }
            add(subscription);

            subscription = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-show-network-status-icon")
                .map(NetworkMapper(settings=settingsStore, fallback=true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setNetworkViewVisible(it as Boolean) }
            add(subscription);

            subscription = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-show-bluetooth-status-icon")
                .map(BluetoothMapper(settings=settingsStore, fallback=true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setBluetoothViewVisible(it as Boolean) }
            add(subscription);

            subscription = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-show-usb-status-icon")
                .map(UsbMapper(settings=settingsStore, fallback=true))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setUsbViewVisible(it as Boolean) }
            add(subscription);

            // RxJava 2 rejects null items, and this mapper returns null when parsing fails, so the
            // result is wrapped in a one-element list. The subscriber unwraps it, and in that case
            // passes null to setOverlayColor.
            subscription = (settingsStore as SettingsDao)
                .connectFlowable("status-bar-color-overlay")
                .map { listOf(ColorOverlayMapper(settings=settingsStore)(it)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { statusBarView.setOverlayColor(it[0] as Int?) }
            add(subscription);
        }
    }

    override fun onStop() {
        Logger2.logDebug("LC onStop")
        // Disposes all subscriptions but keeps the container usable
        disposables?.clear()
        // Dropping the reference matches onStart, which builds a new container, so no subscription
        // outlives a stop.
        disposables = null
        super.onStop()
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Maps one setting item to the show-status-bar flag. The cast to SettingValue sits outside the
     * try, so a wrong item type reaches the stream as an error. Only exceptions from fromJson
     * yield the fallback. The subscriber casts the result to Boolean.
     */
    private class StatusMapper(
        private val settings: SettingsStore,
        private val fallback: Boolean
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, BooleanSettingB().type)
            } catch (e: Exception) {
                fallback
            }
        }
    }

    /**
     * Same scheme as StatusMapper, parsing with BooleanSettingC's type for the clock flag.
     */
    private class ClockMapper(
        private val settings: SettingsStore,
        private val fallback: Boolean
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, BooleanSettingC().type)
            } catch (e: Exception) {
                fallback
            }
        }
    }

    /**
     * Same scheme, with BooleanSettingD's type, for the date flag.
     */
    private class DateMapper(
        private val settings: SettingsStore,
        private val fallback: Boolean
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, BooleanSettingD().type)
            } catch (e: Exception) {
                fallback
            }
        }
    }

    /**
     * Same scheme, with BooleanSettingE's type, for the network icon flag.
     */
    private class NetworkMapper(
        private val settings: SettingsStore,
        private val fallback: Boolean
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, BooleanSettingE().type)
            } catch (e: Exception) {
                fallback
            }
        }
    }

    /**
     * Same scheme, with BooleanSettingF's type, for the bluetooth icon flag.
     */
    private class BluetoothMapper(
        private val settings: SettingsStore,
        private val fallback: Boolean
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, BooleanSettingF().type)
            } catch (e: Exception) {
                fallback
            }
        }
    }

    /**
     * Same scheme, with BooleanSettingG's type, for the USB icon flag.
     */
    private class UsbMapper(
        private val settings: SettingsStore,
        private val fallback: Boolean
    ) : (Any) -> Any {

        override fun invoke(input: Any): Any {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, BooleanSettingG().type)
            } catch (e: Exception) {
                fallback
            }
        }
    }

    /**
     * Unlike the boolean mappers, it has no fallback. Any exception from fromJson yields null,
     * which the overlay pipeline wraps before emitting, and the subscriber reads the value as
     * Int?.
     */
    private class ColorOverlayMapper(
        private val settings: SettingsStore
    ) : (Any) -> Any? {

        override fun invoke(input: Any): Any? {
            val value = input as SettingValue
            return try {
                settings.gson.fromJson<Any>(value.value, IntegerSettingH().type)
            } catch (e: Exception) {
                null
            }
        }
    }
}
