package sidebar;

import android.app.Dialog;
import android.content.Context;

/**
 * Dialog that hosts a sidebar menu; WidgetClickHandler (type 6) closes it from its close button.
 */
public class SidebarMenuDialog extends Dialog {
    /** Mode the dialog opens in when the caller gives none. */
    public static final int DEFAULT_MODE = 0;

    public SidebarMenuDialog(Context context) {
        super(context);
    }
}
