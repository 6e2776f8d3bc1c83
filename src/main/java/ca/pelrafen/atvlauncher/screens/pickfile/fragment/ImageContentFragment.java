/*
 * Shows a single image file inside the file picker: onCreateView inflates the layout, binds the
 * image view and injects from the PickFileActivity scope, then onViewCreated reads the file path
 * from the fragment arguments and has Glide load that file into the view.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.pelrafen.atvlauncher.screens.pickfile.PickFileActivity;

import com.bumptech.glide.Glide;
import com.launcher.thangmath.R;

import app.glide.AppRequestManager;

import toothpick.Toothpick;

import java.io.File;

public class ImageContentFragment extends Fragment {
    @BindView(R.id.image)
    ImageView image;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_file_picker_image_content, container, false);
        ButterKnife.bind(this, view);
        Toothpick.inject(this, Toothpick.openScope(PickFileActivity.class));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The arguments must carry the path under "arg_file_path"; image is already set because
        // binding ran in onCreateView.
        final File file = new File(getArguments().getString("arg_file_path"));
        // The cast holds only if Glide is set up to return AppRequestManager; otherwise it throws
        // ClassCastException.
        final AppRequestManager requestManager = (AppRequestManager) Glide.with(this);
        requestManager.load(file).into(image);
    }
}
