/*
 * Fixes BaseAdapter's item type to Object and adds no members of its own.
 */
package app.launcher.menu;

import adapters.BaseAdapter;

public final class ObjectBaseAdapter extends BaseAdapter<Object> {
}
