/*
 * Comparator for sorting AppTile items by display label; any argument that is not an AppTile
 * throws ClassCastException.
 */
package app.dialog2;

import java.util.Comparator;

import launcher.model.AppTile;

/**
 * Compares tiles by their custom title, falling back to the default title.
 */
public final class ItemLabelComparator<T> implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        T item = (T) obj;
        AppTile appTile = (AppTile) item;
        String label = appTile.getLabel();
        if (label == null) {
            label = appTile.title;
        }
        T item2 = (T) obj2;
        AppTile appTile2 = (AppTile) item2;
        String label2 = appTile2.getLabel();
        if (label2 == null) {
            label2 = appTile2.title;
        }
        // compareValues puts a null label first and otherwise uses case-sensitive String order, so
        // "Zoo" sorts before "apple".
        return kotlin.comparisons.ComparisonsKt.compareValues(label, label2);
    }
}
