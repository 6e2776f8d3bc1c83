/*
 * Creates one ShortcutHolder through ShortcutAdapter, inside a themed context and a RecyclerView
 * parent, and attaches a ShortcutEntity to it. It then runs EditModeState.onAttached under two
 * display modes, reading the content orientation, focusability and title after each.
 */
package launcher.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher.thangmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import launcher.model.ShortcutEntity;

/**
 * J03: a shortcut card is laid out by its display mode: mode 1 puts the label beside the icon,
 * mode 2 under it. The edit-mode state also makes the card non-interactive.
 */
@RunWith(RobolectricTestRunner.class)
public class ShortcutCardLayoutTest {

    @Test
    public void displayModePutsTheLabelBesideOrUnderTheIcon() {
        // Wrapping the application in AppTheme gives view inflation the app's theme.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        ShortcutAdapter renderer = new ShortcutAdapter(context, ShortcutEntity.VIEW_TYPE);
        RecyclerView parent = new RecyclerView(context);
        parent.setLayoutManager(new LinearLayoutManager(context));
        ShortcutHolder holder = (ShortcutHolder) renderer.createViewHolder(parent);
        ShortcutEntity shortcut = new ShortcutEntity();
        shortcut.shortcutTitle = "Web";
        shortcut.showIcon = false;
        // item is assigned directly instead of through binding, so onAttached reads the display
        // mode from this entity.
        holder.item = shortcut;
        EditModeState editMode = new EditModeState(context);

        shortcut.displayMode = 1;
        editMode.onAttached(holder);
        assertEquals(LinearLayout.HORIZONTAL, holder.content.getOrientation());
        // In edit mode the card is not focusable, so it cannot be selected as a normal card.
        assertFalse(holder.itemView.isFocusable());

        shortcut.displayMode = 2;
        // The same holder is attached again after the mode change, so onAttached must reset the
        // orientation rather than keep the first one.
        editMode.onAttached(holder);
        assertEquals(LinearLayout.VERTICAL, holder.content.getOrientation());
        // The label still shows the entity's title after the layout changes to vertical.
        assertEquals("Web", holder.title.getText().toString());
    }
}
