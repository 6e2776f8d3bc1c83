/*
 * Shows a network status icon for Wi-Fi, Ethernet or other connections, built from three RxJava
 * streams that run only while the view is effectively on screen. updateSubscriptions is called
 * from the attach, detach and visibility callbacks. It starts a connectivity stream that records
 * connection state and type, plus a periodic reachability check that records online, and tears all
 * three streams down when the view is hidden. updateIcon turns typeName, online and rssi into a
 * drawable, starting or dropping the Wi-Fi signal-strength stream as the type requires. All stream
 * results are delivered on the main thread, and each callback writes its field and then calls
 * updateIcon.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;
import app.launcher2.ConsumerDelegate;

import com.launcher.thangmath.R;

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.DefaultErrorHandler;

import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.error.ErrorHandler;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.NetworkObservingStrategy;

import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.LollipopNetworkObservingStrategy;

import com.github.pwittchen.reactivenetwork.library.rx2.network.observing.strategy.MarshmallowNetworkObservingStrategy;

import app.launcher2.Logger2;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Status bar icon that shows the current Wi-Fi or Ethernet connection state.
 */

public final class NetworkIconView extends AppCompatImageView
{
    public static final int defaultValue = 0;
    public boolean attached;
    public boolean connected;
    /**
     * Each disposable is non-null only while its stream is held. The null checks in
     * updateSubscriptions and updateIcon rely on this to start each stream at most once.
     */
    public Disposable connectivityDisposable;
    public Disposable onlineDisposable;
    public Disposable wifiDisposable;
    public boolean windowVisible;
    /**
     * Upper-cased type from the connectivity stream. "NONE" matches no branch in updateIcon, so
     * the disconnected Ethernet icon shows until a real type arrives.
     */
    public String typeName = "NONE";
    /**
     * Placeholder until the first RSSI reading. calculateSignalLevel maps a value this low to its
     * weakest band, so the first Wi-Fi icon is level 1.
     */
    public Integer rssi = -2147483647;
    /**
     * Written by the periodic check and by OnlineStateListener; false until the first result.
     */
    public boolean online;

    public NetworkIconView(Context context, AttributeSet attrs) 
    {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * Chooses the drawable from typeName, comparing hash codes before equals, and keeps the RSSI
     * stream only in the online Wi-Fi case. Every non-Wi-Fi outcome clears wifiDisposable, so a
     * later return to Wi-Fi starts a new stream.
     */
    public final void updateIcon() {
        String typeName = this.typeName;
        int hashCode = typeName.hashCode();
        if (hashCode != -2015525726) {
            if (hashCode != -636731433) {
                if (hashCode == 2664213 && typeName.equals("WIFI")) {
                    int iconId;
                    if (this.online) {
                        // The first online Wi-Fi update starts the RSSI stream. Readings land on
                        // the main thread after wifiDisposable is assigned, so the nested
                        // updateIcon they trigger reuses this subscription.
                        if (this.wifiDisposable == null) 
                        {
                            Context appContext = this.getContext().getApplicationContext();
                            WifiSignalSource rssiSource = new WifiSignalSource();
                            WifiManager wifiManager = (WifiManager)appContext.getApplicationContext().getSystemService("wifi");
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.wifi.RSSI_CHANGED");
                            RssiOnSubscribe onSubscribe = new RssiOnSubscribe(rssiSource, wifiManager, appContext, filter);
                            Observable<Integer> rssiUpdates = Observable.create(onSubscribe);
                            Integer defaultItem = 0;
                            if (defaultItem == null) {
                                throw new NullPointerException("defaultItem is null");
                            }

                            Observable<Integer> defaultUpdate = Observable.just(defaultItem);
                            // If the RSSI source completes without emitting, the single 0 is used
                            // instead; calculateSignalLevel puts 0 in its strongest band.
                            Observable<Integer> observable = rssiUpdates.switchIfEmpty(defaultUpdate).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                            final class RssiAction extends Lambda<Unit> implements Function1<Object, Unit>
                            {
                                public RssiAction() 
                                {
                                    super(1);
                                }

                                @Override
                                public final Unit invoke(Object rssiNewLevel)
                                {
                                    Integer level = (Integer)rssiNewLevel;
                                    NetworkIconView view = NetworkIconView.this;
                                    view.rssi = level;
                                    view.updateIcon();
                                    String message = String.format("rssiLevel: %s", Arrays.copyOf(new Object[]{level}, 1));
                                    Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                                    Logger2.logDebug(message);
                                    return Unit.INSTANCE;
                                }
                            }

                            RssiAction action = new RssiAction();
                            ConsumerDelegate consumer = new ConsumerDelegate(action, 17);
                            Disposable observer = observable.subscribe(consumer);
                            this.wifiDisposable = observer;
                        }

                        Integer rssi = this.rssi;
                        Intrinsics.checkNotNull(rssi);
                        // calculateSignalLevel with 4 levels returns 0 to 3, so level runs 1 to 4.
                        // For example, the initial placeholder gives 0 + 1 = 1 and a strong
                        // reading gives 3 + 1 = 4.
                        int level = WifiManager.calculateSignalLevel(rssi.intValue(), 4) + 1;
                        // online is true in this branch, so the name becomes ic_home_wifi_1
                        // through ic_home_wifi_4.
                        String prefix = online ? "ic_home_wifi_" : "ic_home_wifi_disconnect_";
                        // Looked up by name at run time; getIdentifier returns 0 when no drawable
                        // has that name.
                        iconId = this.getContext().getResources().getIdentifier(prefix + level, "drawable", this.getContext().getPackageName());
                    } else 
                    {
                        // Wi-Fi while offline shows a fixed disconnect icon and leaves any running
                        // RSSI stream in place.
                        iconId = R.drawable.ic_home_wifi_disconnect_4;
                    }

                    this.setImageResource(iconId);
                    return;
                }
            } else if (typeName.equals("ETHERNET")) {
                // Ethernet picks its icon from online alone.
                this.setImageResource(this.online ? R.drawable.ic_home_ethernet_connected : R.drawable.ic_home_ethernet_disconnected);
                a1.a_2.v0(this.wifiDisposable);
                this.wifiDisposable = null;
                return;
            }
        } else if (typeName.equals("MOBILE")) {
            // Mobile data reuses the disconnected Ethernet icon.
            this.setImageResource(R.drawable.ic_home_ethernet_disconnected);
            a1.a_2.v0(this.wifiDisposable);
            this.wifiDisposable = null;
            return;
        }

        // Any other type, including the initial "NONE", ends here.
        this.setImageResource(R.drawable.ic_home_ethernet_disconnected);
        a1.a_2.v0(this.wifiDisposable);
        this.wifiDisposable = null;
    }

    public final void updateSubscriptions() {
        // In the layout editor no streams are started.
        if (this.isInEditMode()) {
            return;
        }
        boolean shown = false;
        if (this.attached && this.windowVisible) {
            // The icon counts as shown only if it and every ancestor up to the root are visible.
            View view = this;

            while(true) {
                if (view.getVisibility() != 0) {
                    break;
                }
                ViewParent parent = view.getParent();
                if (!(parent instanceof View)) {
                    shown = true;
                    break;
                }
                view = (View)parent;
            }
        }

        if (shown) {
            if (this.connectivityDisposable == null) {
                Context appContext = this.getContext().getApplicationContext();
                // Uses the library's Marshmallow strategy on API 23 and up and its Lollipop
                // strategy below that.
                NetworkObservingStrategy stateStream = Build.VERSION.SDK_INT >= 23 ? new MarshmallowNetworkObservingStrategy() : new LollipopNetworkObservingStrategy();
                if (appContext == null) {
                    throw new IllegalArgumentException("context == null");
                }

                // Uses the application context rather than the view's context for this stream.
                Observable<Connectivity> observable = stateStream.observeNetworkConnectivity(appContext).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

                final class ConnectivityAction extends Lambda<Unit> implements Function1<Object, Unit>
                {
                    public ConnectivityAction() 
                    {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(Object state)
                    {
                        Connectivity connectivity = (Connectivity)state;
                        Logger2.logDebug(connectivity.toString());
                        NetworkInfo.State networkState = connectivity.state();
                        // Only CONNECTED counts; connecting, disconnected or a null state all set
                        // connected to false.
                        boolean isConnected = networkState != null && networkState == NetworkInfo.State.CONNECTED;
                        NetworkIconView view = NetworkIconView.this;
                        view.connected = isConnected;
                        String type = connectivity.typeName();
                        // A null type keeps the previous typeName.
                        if (type != null) 
                        {
                            // Locale.ROOT keeps the upper-casing independent of the device locale.
                            // Under a Turkish locale "wifi" would otherwise become "WİFİ" and miss
                            // the "WIFI" branch in updateIcon.
                            Locale locale = Locale.ROOT;
                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                            String upperType = type.toUpperCase(locale);
                            Intrinsics.checkNotNullExpressionValue(upperType, "this as java.lang.String).toUpperCase(locale)");
                            view.typeName = upperType;
                        }
                        if (view.connected) 
                        {
                            // Each connected event runs a one-shot reachability check on the io
                            // scheduler and sends its result to OnlineStateListener. This updates
                            // online without waiting for the next periodic tick.
                            ErrorHandler policy = new DefaultErrorHandler();
                            OnlineProbe onlineChecker = new OnlineProbe(view.getContext());
                            OnlineProbe.checkPreconditions(onlineChecker.host, onlineChecker.port, 2000, 204, policy);
                            OnlineProbe.Check onlineCheck = new OnlineProbe.Check(onlineChecker, onlineChecker.host, onlineChecker.port, 2000, 204, policy);
                            Single<Boolean> single = Single.create(onlineCheck).subscribeOn(Schedulers.io());
                            Scheduler mainScheduler = AndroidSchedulers.mainThread();
                            Single<Boolean> observed = single.observeOn(mainScheduler);
                            OnlineStateListener listener = new OnlineStateListener(view);
                            ConsumerDelegate consumer = new ConsumerDelegate(listener, 20);
                            observed.subscribe(consumer);
                        }

                        // Redraws at once with the new type, using the last known online value.
                        view.updateIcon();
                        String message = String.format("isConnected: %s, typeName: %s", Arrays.copyOf(new Object[]{Boolean.valueOf(view.connected), view.typeName}, 2));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        Logger2.logDebug(message);
                        return Unit.INSTANCE;
                    }
                }

                ConnectivityAction action = new ConnectivityAction();
                ConsumerDelegate consumer = new ConsumerDelegate(action, 18);
                Disposable observer = observable.subscribe(consumer);
                this.connectivityDisposable = observer;
            }

            // Periodic check: the first tick fires immediately and then every 2000 ms on the io
            // scheduler, and each tick is mapped through the reachability check.
            if (this.onlineDisposable == null) {
                ErrorHandler policy = new DefaultErrorHandler();
                OnlineProbe onlineChecker = new OnlineProbe(this.getContext());
                OnlineProbe.checkPreconditions(onlineChecker.host, onlineChecker.port, 2000, 204, policy);
                long initialDelay = 0L;
                long period = 2000L;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                Scheduler scheduler = Schedulers.io();
                if (unit == null) {
                    throw new NullPointerException("unit is null");
                }

                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }

                Observable<Long> interval = Observable.interval(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
                OnlineProbe.Check onlineCheck = new OnlineProbe.Check(onlineChecker, onlineChecker.host, onlineChecker.port, 2000, 204, policy);
                Observable<Boolean> checks = interval.map(onlineCheck);

                // distinctUntilChanged passes only changes: results true, true, false reach the
                // main thread as true then false, so updateIcon runs once per change.
                Observable<Boolean> observable = checks.distinctUntilChanged().subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
                final class OnlineAction extends Lambda<Unit> implements Function1<Object, Unit>
                {
                    public OnlineAction() 
                    {
                        super(1);
                    }

                    @Override
                    public final Unit invoke(Object value)
                    {
                        Boolean isOnline = (Boolean)value;
                        Intrinsics.checkNotNull(isOnline);
                        boolean booleanValue = isOnline;
                        NetworkIconView view = NetworkIconView.this;
                        view.online = booleanValue;
                        String message = String.format("isOnline: %s", Arrays.copyOf(new Object[]{isOnline}, 1));
                        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
                        Logger2.logDebug(message);
                        view.updateIcon();
                        return Unit.INSTANCE;
                    }
                }

                OnlineAction action = new OnlineAction();
                ConsumerDelegate consumer = new ConsumerDelegate(action, 19);
                Disposable observer = observable.subscribe(consumer);
                this.onlineDisposable = observer;
            }
        } else {
            // Hidden: all three streams are passed to a1.a_2.v0 and their fields cleared, so the
            // null checks above start new streams on the next show.
            a1.a_2.v0(this.connectivityDisposable);
            a1.a_2.v0(this.onlineDisposable);
            a1.a_2.v0(this.wifiDisposable);
            this.connectivityDisposable = null;
            this.onlineDisposable = null;
            this.wifiDisposable = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Runs before the edit-mode check, so the layout editor still shows the icon for the
        // initial "NONE" type.
        this.updateIcon();
        if (this.isInEditMode()) {
            return;
        }

        this.updateSubscriptions();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.attached = false;
        this.updateSubscriptions();
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        Intrinsics.checkNotNullParameter(changedView, "changedView");
        super.onVisibilityChanged(changedView, visibility);
        this.updateSubscriptions();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE.
        this.windowVisible = visibility == 0;
        this.updateSubscriptions();
    }
}
