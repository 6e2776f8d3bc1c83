package app.invisible;

import java.util.Map;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import app.inputcontent.CallbackAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A fragment without a view that requests runtime permissions: StoragePermissions adds it under
 * the tag "invisible", sets {@link #callback} and launches the request. The map of permission to
 * granted reaches the callback (CallbackAdapter kind 15).
 */
public final class PermissionRequestFragment extends Fragment {
    public static final int REQUEST_CODE = 0;

    public Function1<? super Map<String, Boolean>, Unit> callback;

    public final ActivityResultLauncher<String[]> launcher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new CallbackAdapter(15, this));
}
