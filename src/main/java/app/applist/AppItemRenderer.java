package app.applist;

import android.content.Context;

import actions.ActionRenderer;

/**
 * Draws the rows of the application picker (AppSelectDialog): one ActionItem per installed app,
 * shown as a text row with the app's icon and label. Clicking a row runs the item's listener, which
 * hands the chosen app to the dialog.
 */
public class AppItemRenderer extends ActionRenderer {

    public AppItemRenderer(Context context) {
        super(context);
    }
}
