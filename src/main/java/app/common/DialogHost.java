/*
 * Declares what a dialog host offers: refreshing, dismissing, its section list view and a
 * password-protection flag.
 */
package app.common;

import listmenu.MenuListView;

public interface DialogHost {
    void refresh();

    void dismiss();

    MenuListView getSectionStore();

    boolean isPasswordProtected();
}
