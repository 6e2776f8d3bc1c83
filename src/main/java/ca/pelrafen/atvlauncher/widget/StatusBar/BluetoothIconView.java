/*
 * Shows a Bluetooth status icon whose drawable follows the default adapter's state, and listens
 * for adapter state broadcasts only while the icon is effectively on screen. The attach, detach,
 * visibility, window-visibility and enabled callbacks each update a flag and then call
 * updateReceiverState. That method decides from enabled, attached, windowVisible and the ancestor
 * chain whether to register or unregister the BluetoothStateReceiver. The receiver forwards each
 * new state through dispatchIconState to setIcon. Registration and unregistration both use the
 * context saved at construction.
 */
package ca.pelrafen.atvlauncher.widget.StatusBar;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import com.launcher.thangmath.R;

import androidx.appcompat.widget.AppCompatImageView;

import app.launcher2.Logger2;

public class BluetoothIconView extends AppCompatImageView
{
    /**
     * Kept so the receiver is registered and unregistered on the same context.
     */
    public final Context context;
    public boolean attached = false;
    public boolean windowVisible = false;
    public boolean enabled = true;
    /**
     * Non-null exactly while a registration is held; updateReceiverState creates it on show and
     * clears it on hide, so at most one registration exists at a time.
     */
    public BluetoothStateReceiver receiver = null;

    public BluetoothIconView(final Context context, final AttributeSet attrs) 
    {
        super(context, attrs, 0);
        this.context = context;
    }

    /**
     * Lets the inner receiver reach the private setIcon.
     */
    public static void dispatchIconState(BluetoothIconView view, int state) 
    {
        view.setIcon(state);
    }

    private void setIcon(int state) 
    {
        Logger2.logDebug("setIcon setIcon: " + state);
        // 11, 12 and 13 are BluetoothAdapter's turning-on, on and turning-off states, matching the
        // log text. Any other value hides the icon, such as off or the Integer.MIN_VALUE fallback
        // used when the broadcast lacks the state extra.
        switch(state)
        {
            case 11:
                Logger2.logDebug("Turning Bluetooth on...");
                this.setImageResource(R.drawable.ic_home_bluetooth_turning_on);
                this.setVisibility(View.VISIBLE);
                return;
            case 12:
                Logger2.logDebug("Bluetooth on");
                this.setImageResource(R.drawable.ic_home_bluetooth_on);
                this.setVisibility(View.VISIBLE);
                return;
            case 13:
                Logger2.logDebug("Turning Bluetooth off...");
                this.setImageResource(R.drawable.ic_home_bluetooth_turning_off);
                this.setVisibility(View.VISIBLE);
                return;
            default:
                this.setVisibility(View.GONE);
        }
    }

    public final void updateReceiverState() 
    {
        boolean shown = false;
        if (this.enabled && this.attached && this.windowVisible) 
        {
            // The icon counts as shown only if every ancestor up to the root is visible.
            ViewParent parent = this.getParent();
            // The walk starts at the parent, so this view's own visibility is never tested. When
            // setIcon hides the icon for an off state, the receiver therefore stays registered,
            // and a later turning-on broadcast can show the icon again.
            while(true) 
            {
                View view = (View)parent;
                if (view.getVisibility() != 0) 
                {
                    break;
                }
                parent = view.getParent();
                if (!(parent instanceof View)) 
                {
                    shown = true;
                    break;
                }
            }
        }
        Context context = this.context;
        if (shown) 
        {
            // With no default adapter the icon stays hidden and no receiver is registered.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) 
            {
                this.setVisibility(View.GONE);
                return;
            }

            // The current state is applied before registering, because the broadcast only reports
            // later changes.
            this.setIcon(adapter.getState());
            if (this.receiver == null) 
            {
                this.receiver = new BluetoothStateReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.bluetooth.adapter.action.STATE_CHANGED");
                context.registerReceiver(this.receiver, filter);
            }
        } 
        else 
        {
            // Hide path: unregisters only a receiver that is held, then clears the field so the
            // next show registers a new one; the icon is hidden whatever the adapter state.
            BluetoothStateReceiver receiver = this.receiver;
            if (receiver != null) 
            {
                context.unregisterReceiver(receiver);
            }

            this.receiver = null;
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAttachedToWindow() 
    {
        super.onAttachedToWindow();
        this.attached = true;
        this.updateReceiverState();
    }

    @Override
    public final void onDetachedFromWindow() 
    {
        super.onDetachedFromWindow();
        this.attached = false;
        this.updateReceiverState();
    }

    @Override
    public final void onVisibilityChanged(View view, int visibility) 
    {
        super.onVisibilityChanged(view, visibility);
        this.updateReceiverState();
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) 
    {
        super.onWindowVisibilityChanged(visibility);
        // 0 is View.VISIBLE; any other window visibility counts as hidden.
        this.windowVisible = visibility == 0;
        this.updateReceiverState();
    }

    @Override
    public void setEnabled(boolean enabled) 
    {
        super.setEnabled(enabled);
        // Disabling hides the icon and, through the enabled flag, drops the receiver. Enabling
        // makes it visible until setIcon applies the real adapter state.
        this.setVisibility(enabled ? View.VISIBLE : View.GONE);
        this.enabled = enabled;
        this.updateReceiverState();
    }

    public final class BluetoothStateReceiver extends BroadcastReceiver 
    {
        @Override
        public final void onReceive(Context context, Intent intent) 
        {
            String action = intent.getAction();
            if ("android.bluetooth.adapter.action.STATE_CHANGED".equals(action)) 
            {
                // A missing extra yields Integer.MIN_VALUE, which setIcon treats as an unknown
                // state and hides the icon.
                int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
                BluetoothIconView.dispatchIconState(BluetoothIconView.this, state);
            }
        }
    }
}
