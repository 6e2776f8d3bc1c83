/*
 * Binds file picker rows: the icon comes from FileClassifier's classification of the row's file,
 * then the two text lines depend on whether the file is the parent entry, a directory or a regular
 * file.
 */
package app.filepicker.file;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;
import app.util.FileClassifier;
import app.util.FileUtils;

import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileItemModel;
import ca.pelrafen.atvlauncher.screens.pickfile.item.file.FileViewHolder;

import com.launcher.thangmath.R;

/**
 * Draws a file row: the kind's icon, the name (or "parent folder" for ".."), and the kind's name
 * with the size for files.
 */
public final class FileRenderer extends ItemRenderer<FileViewHolder> {
    public FileRenderer(Context context) {
        super(context, FileItemModel.TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        return new FileViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_picker_file, parent, false));
    }

    @Override
    public void bindViewHolder(FileViewHolder holder) {
        FileItemModel model = (FileItemModel) holder.item;
        FileClassifier.Info info = FileClassifier.classify(model.file);
        holder.icon.setImageResource(info.iconRes);
        // The ".." entry is matched by name before the isDirectory check, so it gets the folder
        // icon and the parent label instead of its name and kind, and its classified icon is
        // overwritten.
        if (model.file.getName().equals("..")) {
            holder.icon.setImageResource(R.drawable.ic_type_folder);
            holder.firstLine.setText(R.string.file_picker_directory_content_parent);
            holder.secondLine.setText("");
        } else if (model.file.isDirectory()) {
            holder.firstLine.setText(model.file.getName());
            // No size is shown for directories, only the kind.
            holder.secondLine.setText(info.typeName);
        } else {
            holder.firstLine.setText(model.file.getName());
            // typeName is a string resource id, resolved here so the kind and the formatted length
            // can be joined into one line.
            holder.secondLine.setText(context.getString(info.typeName) + ", " + FileUtils.formatSize(model.file.length()));
        }
    }
}
