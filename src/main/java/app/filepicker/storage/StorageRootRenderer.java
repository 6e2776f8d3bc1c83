/*
 * Binds storage-volume rows in the file picker: it inflates the storage row layout and fills a
 * fixed icon plus the volume's label and path from the row's StorageItemModel.
 */
package app.filepicker.storage;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import app.renderer.ItemRenderer;
import app.renderer.RendererViewHolder;

import ca.pelrafen.atvlauncher.screens.pickfile.item.storage.StorageItemModel;
import ca.pelrafen.atvlauncher.screens.pickfile.item.storage.StorageViewHolder;

import com.launcher.thangmath.R;

/** Draws a storage-volume row: an icon, the volume's description and its root path. */
public final class StorageRootRenderer extends ItemRenderer<StorageViewHolder> {
    public StorageRootRenderer(Context context) {
        // The type constant ties this renderer to StorageItemModel rows.
        super(context, StorageItemModel.TYPE);
    }

    @Override
    public RendererViewHolder createViewHolder(RecyclerView parent) {
        return new StorageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file_picker_storage, parent, false));
    }

    @Override
    public void bindViewHolder(StorageViewHolder holder) {
        StorageItemModel model = (StorageItemModel) holder.item;
        holder.icon.setImageResource(R.drawable.ic_storage_volume);
        // getLabel takes the context so the label can be built from resources; the second line
        // shows the volume's path as stored.
        holder.firstLine.setText(model.storage.getLabel(context));
        holder.secondLine.setText(model.storage.path);
    }
}
