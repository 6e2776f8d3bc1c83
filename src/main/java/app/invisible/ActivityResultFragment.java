package app.invisible;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.inputcontent.CallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A fragment without a view that starts an activity for its result: StoragePermissions adds it
 * under the tag "invisible", sets {@link #callback} and launches the intent. The result code and
 * data reach the callback whatever the code (CallbackAdapter kind 14).
 */
public final class ActivityResultFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    public Function2<? super Integer, ? super Intent, Unit> callback;

    public final ActivityResultLauncher<Intent> launcher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(14, this));
}
