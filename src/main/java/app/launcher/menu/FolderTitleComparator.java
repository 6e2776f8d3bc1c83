/*
 * Orders folders by their title field alone, passing null titles straight to
 * CollectionUtils.compareNullable.
 */
package app.launcher.menu;

import app.util.CollectionUtils;
import launcher.model.Folder;

import java.util.Comparator;

public final class FolderTitleComparator<T> implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    return CollectionUtils.compareNullable(((Folder) obj).title, ((Folder) obj2).title);
  }
}
