/*
 * Shows details of one file whose path comes from the "arg_file_path" fragment argument.
 * onCreateView inflates a fixed layout. onViewCreated then fills the icon and type name from
 * FileClassifier, shows the path, and shows the size only for non-directories. The argument must
 * be set before the view is created, since requireArguments throws when no arguments exist.
 */
package app.filepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.util.FileClassifier;
import app.util.FileUtils;

import com.launcher.thangmath.R;

import java.io.File;

public class FilePickerFragment extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_file_picker_default_content, viewGroup, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        TextView path = (TextView) view.findViewById(R.id.path);
        TextView typeLabel = (TextView) view.findViewById(R.id.type);
        View sizeLabel = (TextView) view.findViewById(R.id.size_label);
        TextView size = (TextView) view.findViewById(R.id.size);
        String filePath = requireArguments().getString("arg_file_path");
        File file = new File(filePath);
        FileClassifier.Info info = FileClassifier.classify(file);
        icon.setImageResource(info.iconRes);
        // The ".." entry is still classified as a File above, but its literal text is replaced by
        // the localized parent-directory label.
        if (filePath.equals("..")) {
            path.setText(R.string.file_picker_directory_content_parent);
        } else {
            path.setText(filePath);
        }
        typeLabel.setText(info.typeName);
        if (file.isDirectory()) {
            // 8 is View.GONE, so both the label and the value are hidden for directories.
            sizeLabel.setVisibility(8);
            size.setVisibility(8);
        } else {
            // 0 is View.VISIBLE, so both views are explicitly shown before the formatted byte
            // length is written.
            sizeLabel.setVisibility(0);
            size.setVisibility(0);
            size.setText(FileUtils.formatSize(file.length()));
        }
    }

    @Override
    public final void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
    }
}
