package listmenu;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of a menu (what DialogHost.getSectionStore returns): a plain vertical RecyclerView.
 */
public class MenuListView extends RecyclerView {
    public MenuListView(Context context) {
        super(context);
    }

    public MenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
