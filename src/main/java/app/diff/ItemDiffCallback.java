/*
 * Compares old and new list rows for a renderer adapter's diff and answers two questions: do two
 * rows stand for the same item, and has that item's shown content changed. The answers follow the
 * mode fixed at construction. Mode 0 treats any two placeholders as equal. Mode 1 matches named
 * items by name, then compares them field by field. Any other mode uses plain equals for both
 * questions.
 */
package app.diff;

import app.model.NamedItem;
import app.placeholder.PlaceholderItem;
import app.renderer.DiffCallback;
import app.renderer.ItemNode;
import slider.SliderItem;
import toggle.SwitchItem;

import java.util.Objects;

public final class ItemDiffCallback extends DiffCallback {
    // Selects which kind of list items this callback compares.
    public final int mode;

    public ItemDiffCallback(final int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean areContentsTheSame(ItemNode oldItem, ItemNode newItem) {
        switch (mode) {
            case 0:
                // Two placeholders always count as the same and unchanged, whatever their fields,
                // so swapping one placeholder for another redraws nothing.
                if (oldItem instanceof PlaceholderItem && newItem instanceof PlaceholderItem) {
                    return true;
                }
                return Objects.equals(oldItem, newItem);
            case 1:
                // Mode 1 casts both rows to NamedItem, so every row in a mode 1 list must be one.
                // A class mismatch, or any NamedItem other than SwitchItem or SliderItem, gives
                // false, so the differ rebinds that row.
                NamedItem oldNamed = (NamedItem) oldItem;
                NamedItem newNamed = (NamedItem) newItem;
                boolean same = false;
                // Once the classes match, the casts of newNamed below cannot fail, because they
                // follow the instanceof checks on oldNamed.
                if (oldNamed.getClass() != newNamed.getClass()) return same;
                if (oldNamed instanceof SwitchItem) {
                    SwitchItem item1 = (SwitchItem) newNamed;
                    SwitchItem item0 = (SwitchItem) oldNamed;
                    // Objects.equals treats two nulls as equal. Example: the same title, summary,
                    // icon and enabled, but checked going from true to false, gives false, so the
                    // switch row is rebound.
                    same = Objects.equals(item0.title, item1.title) && Objects.equals(item0.summary, item1.summary)
                            && Objects.equals(item0.checked, item1.checked) && Objects.equals(item0.icon, item1.icon)
                            && Objects.equals(item0.enabled, item1.enabled);
                } else if (oldNamed instanceof SliderItem) {
                    SliderItem item1 = (SliderItem) newNamed;
                    SliderItem item0 = (SliderItem) oldNamed;
                    // If any one of these eight fields differs, the row counts as changed. For
                    // example, value moving from 5 to 6 with the same bounds and step gives false.
                    same = Objects.equals(item0.title, item1.title) && Objects.equals(item0.summary, item1.summary)
                            && Objects.equals(item0.value, item1.value) && Objects.equals(item0.minValue, item1.minValue)
                            && Objects.equals(item0.maxValue, item1.maxValue) && Objects.equals(item0.step, item1.step)
                            && Objects.equals(item0.icon, item1.icon) && Objects.equals(item0.enabled, item1.enabled);
                }
                return same;
            default:
                return Objects.equals(oldItem, newItem);
        }
    }

    @Override
    public final boolean areItemsTheSame(ItemNode oldItem, ItemNode newItem) {
        switch (mode) {
            case 0:
                if (oldItem instanceof PlaceholderItem && newItem instanceof PlaceholderItem) {
                    return true;
                }
                return Objects.equals(oldItem, newItem);
            case 1:
                NamedItem oldNamed = (NamedItem) oldItem;
                NamedItem newNamed = (NamedItem) newItem;
                // In mode 1, identity rests on the name alone. Rows with equal names are matched
                // as the same item, even when their class changed, and areContentsTheSame then
                // decides whether to rebind.
                return Objects.equals(oldNamed.name, newNamed.name);
            default:
                // Other modes fall back to the content check, which for them is equals, so
                // identity and content agree.
                return areContentsTheSame(oldItem, newItem);
        }
    }
}
