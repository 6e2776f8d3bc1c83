/*
 * Handles launcher shortcut broadcasts and logs each action. For an install-shortcut intent, it
 * runs a TaskRunnable built from the context, the code 1 and the intent on an IO thread. When that
 * work completes, it runs a PostActionTask on the main thread. The uninstall action and any other
 * action are only logged.
 */
package ca.pelrafen.atvlauncher.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.schedulers.Schedulers;

import app.util.ResourceUtils;

import app.launcher2.Logger2;
import app.launcher2.PostActionTask;
import app.launcher2.TaskRunnable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Completable;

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
        if (Intrinsics.areEqual(action, "com.android.launcher.action.INSTALL_SHORTCUT")) {
            // subscribeOn puts the TaskRunnable on the IO scheduler, and observeOn moves the
            // completion signal to the main thread, so whatever reacts to completion downstream
            // runs there.
            Completable scheduledSingle = Completable.fromAction(new TaskRunnable(context, 1, intent)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
            // PostActionTask runs only on normal completion of the task; the subscribe and error
            // hooks are empty consumers.
            scheduledSingle.doOnSubscribe(Functions.emptyConsumer()).doOnError(Functions.emptyConsumer()).doOnComplete(new PostActionTask(context, 1)).subscribe();
        } else {
            Intrinsics.areEqual(action, "com.android.launcher.action.UNINSTALL_SHORTCUT");
        }
    }
}
