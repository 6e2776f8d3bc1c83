/*
 * Shows the usage of the storage volume whose path arrives in the fragment arguments. StatFs
 * supplies block counts, which become total and free byte sizes for the text views and a
 * free-space percentage that the doughnut chart animates toward.
 */
package ca.pelrafen.atvlauncher.screens.pickfile.fragment;

import android.os.Bundle;
import android.os.StatFs;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.launcher.thangmath.R;

import app.util.FileUtils;

import ca.pelrafen.atvlauncher.widget.FitDoughnut;

public class StorageContentFragment extends Fragment {
    @BindView(R.id.path)
    TextView pathTextView;
    @BindView(R.id.total)
    TextView totalTextView;
    @BindView(R.id.free)
    TextView freeTextView;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_file_picker_storage_content, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        final FitDoughnut doughnut = view.findViewById(R.id.doughnut);
        // The path must be one StatFs can query; constructing StatFs on an invalid path throws
        // IllegalArgumentException.
        final String path = getArguments().getString("arg_file_path");
        final StatFs statFs = new StatFs(path);

        // Sizes are block count times block size in long, e.g. 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes, past int range.
        final long total = statFs.getBlockCountLong() * statFs.getBlockSizeLong();
        final long free = statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
        pathTextView.setText(path);
        totalTextView.setText(FileUtils.formatSize(total));
        freeTextView.setText(FileUtils.formatSize(free));

        doughnut.setColorPrimaryResource(R.color.file_picker_storage_content_value_chart_color);
        doughnut.setStrokeWidth(10.0f);
        // Reading the current percent first lets the animation start where the chart already stood
        // rather than at zero.
        final float startPercent = doughnut.getPercent();
        // Integer division runs before the float cast, so the percent is whole: 25 GB free of 75
        // GB gives 2500 / 75 = 33, not 33.33.
        doughnut.setPercent((float) ((100L * free) / total));
        final float endPercent = doughnut.getPercent();
        // Animate the chart from its previous value to the new one
        doughnut.percentAnimator.setFloatValues(startPercent, endPercent);
        doughnut.percentAnimator.setDuration(1000L);
        doughnut.percentAnimator.start();
    }
}
