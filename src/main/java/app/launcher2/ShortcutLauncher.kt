/*
 * Starts a pinned, dynamic or manifest app shortcut through LauncherApps on behalf of the
 * launcher. The single function checks host permission, builds a query from the stored uri and
 * tries each user profile in turn, reporting each failure as a toast.
 */
package app.launcher2

import android.annotation.TargetApi
import android.content.Context
import android.content.pm.LauncherApps
import android.net.Uri
import android.os.Build
import app.ui.Toasts
import ca.pelrafen.atvlauncher.screens.launcher.LauncherActivity
import com.launcher.thangmath.R
import launcher.model.ShortcutEntity

object ShortcutLauncher
{
    /**
     * Starts the shortcut whose package and id are encoded in the entity's uri, looking it up in every user profile.
     * Shows a toast and returns false when the launcher may not start shortcuts, the shortcut isn't found
     * or starting it fails.
     */
    @TargetApi(Build.VERSION_CODES.O)
    fun launchShortcut(activity: LauncherActivity, shortcut: ShortcutEntity): Boolean
    {
        val launcherApps = activity.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps
        
        val error: Int
        
        if (!launcherApps.hasShortcutHostPermission())
        {
            error = R.string.error_only_default_launcher_is_allowed_to_start_shortcuts
        }
        else
        {
            // The uri's scheme-specific part is used as the package and its fragment as the
            // shortcut id.
            val shortcutData: String = Uri.parse(shortcut.uri).schemeSpecificPart
            val shortcutId = Uri.parse(shortcut.uri).fragment!!
            
            val query = LauncherApps.ShortcutQuery()
            query.setPackage(shortcutData)
            query.setShortcutIds(listOf(shortcutId))
            query.setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC or LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED)
            
            // The first profile that returns an enabled match decides the outcome. Later profiles
            // are not tried, even if starting the shortcut throws.
            for (userHandle in launcherApps.profiles)
            {
                val shortcuts = launcherApps.getShortcuts(query, userHandle)
                
                if (shortcuts != null && shortcuts.isNotEmpty() && shortcuts[0].isEnabled)
                {
                    try
                    {
                        launcherApps.startShortcut(shortcuts[0], null, null)
                        return true
                    }
                    catch (ex: Exception)
                    {
                        // A start failure shows the exception message instead of a string resource
                        // and returns false without the generic toast below.
                        Toasts.makeToast(activity, ex.message.toString()).show()
                    }
                    
                    return false
                }
            }
            
            error = R.string.error_application_not_found_to_launch_shortcut
        }
        
        Toasts.makeToast(activity, activity.getString(error)).show()
        
        return false
    }
}
