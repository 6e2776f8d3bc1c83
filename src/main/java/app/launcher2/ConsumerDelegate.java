/*
 * Adapts a Kotlin one-argument function to the RxJava Consumer interface, so a lambda can be
 * passed wherever RxJava expects a Consumer, such as a subscribe callback. The constructor stores
 * the function together with an integer kind, and accept switches on that kind. Every branch,
 * including the default, checks that the stored function is not null, calls it with the received
 * value and discards what it returns. The kind therefore changes no visible result, and an
 * instance cannot change after construction, so one instance can serve any number of emissions.
 */
package app.launcher2;

import app.dialog.ConfigDialogFragment;
import app.diff.ManageSectionsDialog;
import app.launcher.LoadingFragment;
import app.launcher.home.HomeFragment;
import app.section.dialog.SectionSettingsDialogFragment;
import app.section.dialog.SectionSettingsFragment;
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity;
import ca.pelrafen.atvlauncher.screens.launcher.fragment.folder.FolderDialogFragment;
import folder.FolderFragment;
import folder.SectionMenuFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ConsumerDelegate implements io.reactivex.functions.Consumer {
    /**
     * Branch selector for accept. Any int is accepted, including negatives and values above 28;
     * those outside 0 to 28 go to the default branch.
     */
    public final int kind;
    /**
     * Callback run for every value received. It is not checked in the constructor but on each
     * call, so a null passed in fails only when the first value arrives.
     */
    public final Function1 function;

    /**
     * The parameter order is callback then kind, the reverse of the field order. A swapped call
     * does not compile because the two types differ.
     */
    public ConsumerDelegate(Function1 callback, int k) {
        kind = k;
        function = callback;
    }

    /**
     * Called by RxJava for each emitted item. Anything the function throws is not caught here and
     * leaves accept to whoever called it.
     */
    @Override
    public final void accept(Object param) {
        // The kind is read once into a local, so the branch is fixed for the whole call.
        int kinde = kind;
        // Branches 0 through 28 and the default all end in the same two steps, a null check and
        // then invoke. An unknown kind never throws on its own, because the default takes it.
        switch (kinde) {
            case 0:
                Function1 function1 = function;
                    // Throws before invoke runs if the stored function is null; the string is only
                    // used as the name in the error message.
                    Intrinsics.checkNotNullParameter(function1, "$tmp0");
                    // The value is passed through unchanged and untyped. The function does its own
                    // cast, so a mismatched element type fails inside the function, not here.
                    function1.invoke(param);
                break;
            case 1:
                Function1 function1_2 = function;
                    Intrinsics.checkNotNullParameter(function1_2, "$tmp0");
                    function1_2.invoke(param);
                break;
            case 2:
                Function1 function1_3 = function;
                    Intrinsics.checkNotNullParameter(function1_3, "$tmp0");
                    function1_3.invoke(param);
                break;
            case 3:
                Function1 function1_4 = function;
                    Intrinsics.checkNotNullParameter(function1_4, "$tmp0");
                    function1_4.invoke(param);
                break;
            case 4:
                Function1 function1_5 = function;
                    Intrinsics.checkNotNullParameter(function1_5, "$tmp0");
                    function1_5.invoke(param);
                break;
            case 5:
                Function1 function1_6 = function;
                    Intrinsics.checkNotNullParameter(function1_6, "$tmp0");
                    function1_6.invoke(param);
                break;
            case 6:

                    int zero = SectionSettingsDialogFragment.ZERO;
                    Function1 function1_2_0 = function;
                    Intrinsics.checkNotNullParameter(function1_2_0, "$tmp0");
                    // As in the first six branches, the null check comes before the call, so a
                    // missing callback fails with a named message instead of on the invoke itself.
                    function1_2_0.invoke(param);
                break;
            case 7:
                    int zero_1 = SectionSettingsFragment.ZERO;
                    Function1 function1_2_1 = function;
                    Intrinsics.checkNotNullParameter(function1_2_1, "$tmp0");
                    function1_2_1.invoke(param);
                break;
            case 8:
                    int DEFAULT_VALUE = ConfigDialogFragment.DEFAULT_VALUE;
                    Function1 function1_2_2 = function;
                    Intrinsics.checkNotNullParameter(function1_2_2, "$tmp0");
                    function1_2_2.invoke(param);
                break;
            case 9:
                    int REQUEST_CODE_CLEAR_HOME_APP = LauncherActivity.REQUEST_CODE;
                    Function1 function1_2_3 = function;
                    Intrinsics.checkNotNullParameter(function1_2_3, "$tmp0");
                    function1_2_3.invoke(param);
                break;
            case 10:
                    int REQUEST_CODE_MAKE_DEFAULT_HOME_APP = LauncherActivity.REQUEST_CODE;
                    Function1 function1_2_4 = function;
                    Intrinsics.checkNotNullParameter(function1_2_4, "$tmp0");
                    function1_2_4.invoke(param);
                break;
            case 11:
                Function1 function1_7 = function;
                    Intrinsics.checkNotNullParameter(function1_7, "$tmp0");
                    function1_7.invoke(param);
                break;
            case 12:
                    int DEFAULT_VALUE_2 = FolderDialogFragment.defaultValue;
                    Function1 function1_2_5 = function;
                    Intrinsics.checkNotNullParameter(function1_2_5, "$tmp0");
                    function1_2_5.invoke(param);
                break;
            case 13:
                    int DEFAULT_VALUE_3 = FolderDialogFragment.defaultValue;
                    Function1 function1_2_6 = function;
                    Intrinsics.checkNotNullParameter(function1_2_6, "$tmp0");
                    function1_2_6.invoke(param);
                break;
            case 14:
                    int DEFAULT_VALUE_4 = FolderDialogFragment.defaultValue;
                    Function1 function1_2_7 = function;
                    Intrinsics.checkNotNullParameter(function1_2_7, "$tmp0");
                    function1_2_7.invoke(param);
                break;
            case 15:
                    int ZERO = FolderFragment.ZERO_VALUE;
                    Function1 function1_2_8 = function;
                    Intrinsics.checkNotNullParameter(function1_2_8, "$tmp0");
                    function1_2_8.invoke(param);
                break;
            case 16:
                    int INITIAL_STATE = SectionMenuFragment.INITIAL_STATE;
                    Function1 function1_2_9 = function;
                    Intrinsics.checkNotNullParameter(function1_2_9, "$tmp0");
                    function1_2_9.invoke(param);
                break;
            case 17:
                Function1 function1_8 = function;
                    Intrinsics.checkNotNullParameter(function1_8, "$tmp0");
                    function1_8.invoke(param);
                break;
            case 18:
                Function1 function1_9 = function;
                    Intrinsics.checkNotNullParameter(function1_9, "$tmp0");
                    function1_9.invoke(param);
                break;
            case 19:
                Function1 function1_10 = function;
                    Intrinsics.checkNotNullParameter(function1_10, "$tmp0");
                    function1_10.invoke(param);
                break;
            case 20:
                    int INITIAL_VALUE = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_10 = function;
                    Intrinsics.checkNotNullParameter(function1_2_10, "$tmp0");
                    function1_2_10.invoke(param);
                break;
            case 21:
                    int INITIAL_VALUE_2 = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_11 = function;
                    Intrinsics.checkNotNullParameter(function1_2_11, "$tmp0");
                    function1_2_11.invoke(param);
                break;
            case 22:
                    int INITIAL_VALUE_3 = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_12 = function;
                    Intrinsics.checkNotNullParameter(function1_2_12, "$tmp0");
                    function1_2_12.invoke(param);
                break;
            case 23:
                    int INITIAL_VALUE_4 = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_13 = function;
                    Intrinsics.checkNotNullParameter(function1_2_13, "$tmp0");
                    function1_2_13.invoke(param);
                break;
            case 24:
                    int INITIAL_VALUE_5 = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_14 = function;
                    Intrinsics.checkNotNullParameter(function1_2_14, "$tmp0");
                    function1_2_14.invoke(param);
                break;
            case 25:
                    int INITIAL_VALUE_6 = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_15 = function;
                    Intrinsics.checkNotNullParameter(function1_2_15, "$tmp0");
                    function1_2_15.invoke(param);
                break;
            case 26:
                    int INITIAL_VALUE_7 = HomeFragment.INITIAL_VALUE;
                    Function1 function1_2_16 = function;
                    Intrinsics.checkNotNullParameter(function1_2_16, "$tmp0");
                    function1_2_16.invoke(param);
                break;
            case 27:
                    int CONSTANT_ZERO = LoadingFragment.CONSTANT_ZERO;
                    Function1 function1_2_17 = function;
                    Intrinsics.checkNotNullParameter(function1_2_17, "$tmp0");
                    function1_2_17.invoke(param);
                break;
            case 28:
                    int DEFAULT_POSITION = ManageSectionsDialog.DEFAULT_POSITION;
                    Function1 function1_2_18 = function;
                    Intrinsics.checkNotNullParameter(function1_2_18, "$tmp0");
                    function1_2_18.invoke(param);
                break;
            // Kinds below 0 or above 28 end up here and behave like the numbered branches: null
            // check, then invoke with the same argument.
            default:
                int DEFAULT_POSITION_MANAGE = ManageSectionsDialog.DEFAULT_POSITION;
                Function1 function1_2_19 = function;
                    Intrinsics.checkNotNullParameter(function1_2_19, "$tmp0");
                    // The result of invoke is dropped in every branch, because Consumer.accept
                    // returns nothing.
                    function1_2_19.invoke(param);
        }
    }
}
