package ca.pelrafen.atvlauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import functions.Consumers;

import kotlin.jvm.internal.Intrinsics;

import schedulers.IoScheduler;

import strings.ResourceUtils;

import app.launcher2.Logger2;
import app.launcher2.PostActionTask;
import app.launcher2.TaskRunnable;

import threads.Schedulers;

import tiles.ScheduledSingle;
import tiles.SubscribeObserver;
import tiles.TileSingle;
import tiles.TileSingleCreator;

public final class ShortcutIntentReceiver extends BroadcastReceiver {
    public static final int $stable;

    static {
        $stable = 0;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        String action = intent.getAction();
        Logger2.logDebug(ResourceUtils.concat("Shortcut action ", action));
        // Only the install action starts any work; every other action, including uninstall, ends
        // here after the debug log.
        if (Intrinsics.areEqual(action, "com.android.launcher.action.INSTALL_SHORTCUT")) {
            // The install work is subscribed on the IO scheduler, so onReceive returns without
            // waiting for the shortcut to be stored.
            ScheduledSingle scheduledSingle = new TileSingle(new TileSingleCreator(1, new TaskRunnable(context, 1, intent)), Schedulers.mainThread()).subscribeOn(IoScheduler.io);
            // Both the value and error consumers are empty, so only the PostActionTask action has
            // any visible effect.
            new SubscribeObserver(scheduledSingle, Consumers.EMPTY, Consumers.EMPTY, new PostActionTask(context, 1)).subscribe();
        } else {
            Intrinsics.areEqual(action, "com.android.launcher.action.UNINSTALL_SHORTCUT");
        }
    }
}
