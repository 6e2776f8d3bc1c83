/*
 * Orders app tiles by display name. Each side uses title, or activityTitle when title is null, and
 * both names go to CollectionUtils.compareNullable.
 */
package app.launcher.menu;

import app.util.CollectionUtils;
import launcher.model.AppTile;

import java.util.Comparator;

public final class AppTitleComparator<T> implements Comparator {
  @Override
  public final int compare(Object obj, Object obj2) {
    String str = ((AppTile) obj).title;
    if (str == null) {
      str = ((AppTile) obj).activityTitle;
    }
    String str2 = ((AppTile) obj2).title;
    if (str2 == null) {
      str2 = ((AppTile) obj2).activityTitle;
    }
    return CollectionUtils.compareNullable(str, str2);
  }
}
