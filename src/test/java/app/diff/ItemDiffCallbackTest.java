/*
 * Plain JUnit tests for ItemDiffCallback built with mode 1. Two switch rows with the same id count
 * as the same row, and their contents differ only when the checked flag differs. An action row is
 * never reported as unchanged, even when compared with itself, so it is always rebound.
 */
package app.diff;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import action.ActionItem;
import toggle.SwitchItem;

/** Sidebar lists (mode 1): rows are the same by name; a switch row changes when its checked state does. */
public class ItemDiffCallbackTest {

    private static SwitchItem toggle(String id, boolean checked) {
        // Only the id and the checked flag vary between calls; every other argument is fixed.
        return new SwitchItem(id, null, null, "Show title", null, null, checked, Boolean.FALSE, null);
    }

    @Test
    public void switchRowWithOtherCheckedStateIsSameRowWithNewContents() {
        ItemDiffCallback callback = new ItemDiffCallback(1);
        SwitchItem before = toggle("section_menu_show_title", false);
        SwitchItem after = toggle("section_menu_show_title", true);

        assertTrue(callback.areItemsTheSame(before, after));
        assertFalse(callback.areContentsTheSame(before, after));
        // A fresh item with the same id and checked flag counts as unchanged, so the comparison
        // does not depend on object identity.
        assertTrue(callback.areContentsTheSame(before, toggle("section_menu_show_title", false)));
    }

    @Test
    public void actionRowsAreAlwaysRebound() {
        ItemDiffCallback callback = new ItemDiffCallback(1);
        ActionItem action = new ActionItem("x", null, null, "Change title", null, Boolean.FALSE, null, null, Boolean.FALSE);

        assertTrue(callback.areItemsTheSame(action, action));
        // Comparing the very same object still yields false.
        assertFalse(callback.areContentsTheSame(action, action));
    }
}
