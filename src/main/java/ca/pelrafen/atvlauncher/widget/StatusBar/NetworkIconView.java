package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.content.Context;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.f_2;
import androidx.fragment.app.s_2;

import com.launcher.thangmath.R;

import g7.g_2;

import h4.b_2;

import h6.n_2;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import k.j_2;

import n7.l_2;

import q6.i_2;

import app.launcher2.r_2;

import u6.c_2;
import u6.d;
import u6.k_2;
import u6.p_2;

import v6.e_2;

/**
 * Status bar icon that shows the current Wi-Fi or Ethernet connection state.
 */

public final class NetworkIconView extends j_2 
{
    public static final int defaultValue = 0;
    public boolean attached;
    public boolean connected;
    public i_2 connectivityDisposable;
    public i_2 onlineDisposable;
    public i_2 wifiDisposable;
    public boolean windowVisible;
    /**
     * "NONE" matches no branch in updateIcon, so the default ethernet-disconnected icon shows
     * until the first connectivity update.
     */
    public String typeName = "NONE";
    /**
     * A very low starting RSSI maps to the weakest bar. calculateSignalLevel gives 0, so the icon
     * suffix is 1 until a real reading arrives.
     */
    public Integer rssi = -2147483647;
    public boolean online;

    public NetworkIconView(Context context, AttributeSet attrs) 
    {
        super(context, attrs, 0);
        o7.j_2.e(context, "context");
    }

    public final void updateIcon() {
        String typeName = this.typeName;
        // The hash checks pair with the equals calls below. A name that only collides falls
        // through to the default icon.
        int hashCode = typeName.hashCode();
        if (hashCode != -2015525726) {
            if (hashCode != -636731433) {
                if (hashCode == 2664213 && typeName.equals("WIFI")) {
                    int iconId;
                    if (this.online) {
                        // The RSSI stream is started lazily, only for Wi-Fi while online, and only
                        // once per stored subscription.
                        if (this.wifiDisposable == null) 
                        {
                            Context appContext = this.getContext().getApplicationContext();
                            b_2 rssiSource = new b_2();
                            WifiManager wifiManager = (WifiManager)appContext.getApplicationContext().getSystemService("wifi");
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.wifi.RSSI_CHANGED");
                            f_2 onSubscribe = new f_2(rssiSource, wifiManager, appContext, filter);
                            c_2 rssiUpdates = new c_2<>(onSubscribe);
                            Integer defaultItem = 0;
                            if (defaultItem == null) {
                                throw new NullPointerException("defaultItem is null");
                            }

                            k_2 defaultUpdate = new k_2<>(defaultItem);
                            h6.i_2 observable = (new p_2<>(rssiUpdates, defaultUpdate)).g(d7.a_2.b).e(j6.a_2.a());

                            final class RssiAction extends o7.k_2 implements l_2 
                            {
                                public RssiAction() 
                                {
                                    super(1);
                                }

                                @Override
                                public final Object c(Object rssiNewLevel) 
                                {
                                    Integer level = (Integer)rssiNewLevel;
                                    NetworkIconView view = NetworkIconView.this;
                                    // Each new reading is stored and the icon is redrawn with it.
                                    view.rssi = level;
                                    view.updateIcon();
                                    String message = String.format("rssiLevel: %s", Arrays.copyOf(new Object[]{level}, 1));
                                    o7.j_2.d(message, "format(format, *args)");
                                    r_2.a(message);
                                    return g_2.a;
                                }
                            }

                            RssiAction action = new RssiAction();
                            t2.a_2 consumer = new t2.a_2(action, 17);
                            i_2 observer = new i_2<>(consumer);
                            observable.d(observer);
                            this.wifiDisposable = observer;
                        }

                        Integer rssi = this.rssi;
                        o7.j_2.b(rssi);
                        // calculateSignalLevel with 4 levels returns 0 to 3, so the suffix is 1 to
                        // 4. For example, -55 dBm or stronger gives 4, and -100 dBm or weaker
                        // gives 1.
                        int level = WifiManager.calculateSignalLevel(rssi.intValue(), 4) + 1;
                        String prefix = online ? "ic_home_wifi_" : "ic_home_wifi_disconnect_";
                        // getIdentifier returns 0 when no drawable has that name.
                        iconId = this.getContext().getResources().getIdentifier(prefix + level, "drawable", this.getContext().getPackageName());
                    } else 
                    {
                        // Offline Wi-Fi always uses the fixed disconnect icon, whatever the signal
                        // level.
                        iconId = R.drawable.ic_home_wifi_disconnect_4;
                    }

                    this.setImageResource(iconId);
                    return;
                }
            } else if (typeName.equals("ETHERNET")) {
                this.setImageResource(this.online ? R.drawable.ic_home_ethernet_connected : R.drawable.ic_home_ethernet_disconnected);
                a1.a_2.v0(this.wifiDisposable);
                return;
            }
        } else if (typeName.equals("MOBILE")) {
            this.setImageResource(R.drawable.ic_home_ethernet_disconnected);
            a1.a_2.v0(this.wifiDisposable);
            return;
        }

        this.setImageResource(R.drawable.ic_home_ethernet_disconnected);
        a1.a_2.v0(this.wifiDisposable);
    }

    public final void updateSubscriptions() {
        // In the layout editor no connectivity or online streams are started.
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
                // The connectivity source depends on whether the SDK level is at least 23.
                f4.a_2 stateStream = Build.VERSION.SDK_INT >= 23 ? new g4.c_2() : new g4.a_2();
                if (appContext == null) {
                    throw new IllegalArgumentException("context == null");
                }

                h6.i_2 observable = stateStream.a(appContext).g(d7.a_2.b).e(j6.a_2.a());

                final class ConnectivityAction extends o7.k_2 implements l_2 
                {
                    public ConnectivityAction() 
                    {
                        super(1);
                    }

                    @Override
                    public final Object c(Object state) 
                    {
                        d4.a_2 connectivity = (d4.a_2)state;
                        r_2.a(connectivity.toString());
                        NetworkInfo.State networkState = connectivity.a;
                        // Only CONNECTED counts; CONNECTING and other transitional states are
                        // treated as not connected.
                        boolean isConnected = networkState != null && networkState == NetworkInfo.State.CONNECTED;
                        NetworkIconView view = NetworkIconView.this;
                        view.connected = isConnected;
                        String type = connectivity.h;
                        // A null type keeps the previous typeName. Locale.ROOT keeps upper-casing
                        // independent of the device language, so "wifi" always matches "WIFI".
                        if (type != null) 
                        {
                            Locale locale = Locale.ROOT;
                            o7.j_2.d(locale, "ROOT");
                            String upperType = type.toUpperCase(locale);
                            o7.j_2.d(upperType, "this as java.lang.String).toUpperCase(locale)");
                            view.typeName = upperType;
                        }
                        // Each connection runs one immediate online check instead of waiting for
                        // the next periodic probe. OnlineStateListener handles its result.
                        if (view.connected) 
                        {
                            w7.a_2 policy = new w7.a_2(3);
                            e4.b_2 onlineChecker = new e4.b_2();
                            e4.b_2.a("http://clients3.google.com/generate_204", 80, 2000, 204, policy);
                            e4.a_2 onlineCheck = new e4.a_2(onlineChecker, "http://clients3.google.com/generate_204", 80, 2000, 204, policy);
                            v6.f_2 single = new v6.a_2<>(onlineCheck).F(d7.a_2.b);
                            j6.b_2 mainScheduler = j6.a_2.a();
                            s_2 observed = new e_2<>(single, mainScheduler);
                            OnlineStateListener listener = new OnlineStateListener(view);
                            t2.a_2 consumer = new t2.a_2(listener, 20);
                            observed.B(new q6.f_2<>(consumer));
                        }

                        view.updateIcon();
                        String message = String.format("isConnected: %s, typeName: %s", Arrays.copyOf(new Object[]{Boolean.valueOf(view.connected), view.typeName}, 2));
                        o7.j_2.d(message, "format(format, *args)");
                        r_2.a(message);
                        return g_2.a;
                    }
                }

                ConnectivityAction action = new ConnectivityAction();
                t2.a_2 consumer = new t2.a_2(action, 18);
                i_2 observer = new i_2<>(consumer);
                observable.d(observer);
                this.connectivityDisposable = observer;
            }

            // Periodic online probe against the generate_204 endpoint. The initial delay and
            // period are clamped to at least 0, so here it starts at once and repeats every 2000
            // ms.
            if (this.onlineDisposable == null) {
                w7.a_2 policy = new w7.a_2(3);
                e4.b_2 onlineChecker = new e4.b_2();
                e4.b_2.a("http://clients3.google.com/generate_204", 80, 2000, 204, policy);
                long initialDelay = 0L;
                long period = 2000L;
                TimeUnit unit = TimeUnit.MILLISECONDS;
                n_2 scheduler = d7.a_2.b;
                if (unit == null) {
                    throw new NullPointerException("unit is null");
                }

                if (scheduler == null) {
                    throw new NullPointerException("scheduler is null");
                }

                u6.j_2 interval = new u6.j_2(Math.max(0L, initialDelay), Math.max(0L, period), unit, scheduler);
                e4.a_2 onlineCheck = new e4.a_2(onlineChecker, "http://clients3.google.com/generate_204", 80, 2000, 204, policy);
                u6.l_2 checks = new u6.l_2<>(interval, onlineCheck);

                h6.i_2 observable = (new d<>(checks)).g(scheduler).e(j6.a_2.a());
                final class OnlineAction extends o7.k_2 implements l_2 
                {
                    public OnlineAction() 
                    {
                        super(1);
                    }

                    @Override
                    public final Object c(Object value) 
                    {
                        Boolean isOnline = (Boolean)value;
                        o7.j_2.b(isOnline);
                        boolean booleanValue = isOnline;
                        NetworkIconView view = NetworkIconView.this;
                        // The probe result replaces the online flag before the icon is redrawn, so
                        // the Wi-Fi or ethernet branch sees the new value.
                        view.online = booleanValue;
                        String message = String.format("isOnline: %s", Arrays.copyOf(new Object[]{isOnline}, 1));
                        o7.j_2.d(message, "format(format, *args)");
                        r_2.a(message);
                        view.updateIcon();
                        return g_2.a;
                    }
                }

                OnlineAction action = new OnlineAction();
                t2.a_2 consumer = new t2.a_2(action, 19);
                i_2 observer = new i_2<>(consumer);
                observable.d(observer);
                this.onlineDisposable = observer;
            }
        } else {
            // Hiding releases all three subscriptions and nulls them, so the next show subscribes
            // again.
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
        // The icon is set before the edit-mode check so the layout editor still shows a default
        // icon.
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
        o7.j_2.e(changedView, "changedView");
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
