/*
 * Orders shortcuts by display name: title when present, otherwise shortcutTitle, the same fallback
 * the hidden-tiles labels use; both names go to CollectionUtils.compareNullable.
 */
package app.launcher.menu;

import app.util.CollectionUtils;
import launcher.model.ShortcutEntity;

import java.util.Comparator;

public final class ShortcutTitleComparator<T> implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    String title = ((ShortcutEntity) obj).title;
    if (title == null) {
      title = ((ShortcutEntity) obj).shortcutTitle;
    }
    String title2 = ((ShortcutEntity) obj2).title;
    if (title2 == null) {
      title2 = ((ShortcutEntity) obj2).shortcutTitle;
    }
    return CollectionUtils.compareNullable(title, title2);
  }
}
