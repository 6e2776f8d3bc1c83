/*
 * Turns a shortcut-creation result intent into a ShortcutEntity holding a title, a saved icon
 * path, a package name and a launch URI, and writes shortcut icons as PNG files. On API 26 and
 * above, only pinned-shortcut requests from LauncherApps are accepted, and their URI uses the
 * shortcut-v26 scheme with the package and the shortcut id. Below that, the legacy shortcut extras
 * supply the target intent, name and icon. Icons go through saveShortcutIcon, which names each
 * file after the package and a second key, so a repeated shortcut with the same key overwrites its
 * earlier icon.
 */
package app.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.util.TypedValue;

import com.launcher.thangmath.R;

import java.io.File;
import java.io.FileOutputStream;

import app.inputcontent.ShortcutCompat;
import app.permission.IntentExtras;
import launcher.model.ShortcutEntity;
import androidx.core.content.res.ResourcesCompat;
import kotlin.jvm.internal.Intrinsics;
import app.util.ResourceUtils;
import app.ui.Toasts;

public final class ShortcutUtil {
    /**
     * Returns null when the intent holds nothing usable. On API 26+ that means a missing
     * LauncherApps service, a missing or non-shortcut pin request, no ShortcutInfo, or a disabled
     * shortcut, which also shows an error toast. Below API 26 it means a missing shortcut intent
     * or one without a component.
     */
    public static ShortcutEntity parseShortcutIntent(Context context, Intent data) {
        LauncherApps launcherApps;
        BitmapDrawable bitmapDrawable;
        // From API 26 the legacy extras are never read, even when no pin request is present.
        if (Build.VERSION.SDK_INT >= 26) {
            Object systemService = context.getSystemService("launcherapps");
            if (systemService instanceof LauncherApps) {
                launcherApps = (LauncherApps) systemService;
            } else {
                launcherApps = null;
            }
            if (launcherApps != null) {
                // The extra is fetched as a plain Parcelable and then checked against
                // PinItemRequest, so an extra of the wrong type yields null rather than a cast
                // failure.
                Parcelable parcelableExtraCompat = IntentExtras.getParcelableExtraCompat(data, "android.content.pm.extra.PIN_ITEM_REQUEST", Parcelable.class);
                LauncherApps.PinItemRequest pinItemRequest = parcelableExtraCompat instanceof LauncherApps.PinItemRequest ? (LauncherApps.PinItemRequest) parcelableExtraCompat : null;
                ShortcutEntity result = null;
                // Request type 1 is PinItemRequest.REQUEST_TYPE_SHORTCUT, so widget pin requests
                // (type 2) return null.
                if (pinItemRequest != null && pinItemRequest.getRequestType() == 1) {
                    ShortcutInfo shortcutInfo2 = pinItemRequest.getShortcutInfo();
                    if (shortcutInfo2 != null) {
                        Logger2.logDebug("Pin shortcut for package " + shortcutInfo2.getPackage() + " with id " + shortcutInfo2.getId());
                        // The entity is created before the enabled check but is returned only when
                        // the shortcut is enabled; otherwise result stays null.
                        ShortcutEntity shortcutEntity = new ShortcutEntity();
                        if (!shortcutInfo2.isEnabled()) {
                            Toasts.makeText(context, context.getString(R.string.error_cannot_pin_disabled_shortcut)).show();
                        } else {
                            String resultPackage = shortcutInfo2.getPackage();
                            Intrinsics.checkNotNullExpressionValue(resultPackage, "shortcutInfo.getPackage()");
                            String resultId = shortcutInfo2.getId();
                            Intrinsics.checkNotNullExpressionValue(resultId, "shortcutInfo.id");
                            // The short label wins; the long label is used only when there is no
                            // short label, and with neither label the title stays null.
                            String label = null;
                            if (shortcutInfo2.getShortLabel() != null) {
                                CharSequence shortLabel = shortcutInfo2.getShortLabel();
                                if (shortLabel != null) {
                                    label = shortLabel.toString();
                                }
                            } else if (shortcutInfo2.getLongLabel() == null) {
                                Logger2.logDebug("Shortcut has no label");
                            } else {
                                CharSequence longLabel = shortcutInfo2.getLongLabel();
                                if (longLabel != null) {
                                    label = longLabel.toString();
                                }
                            }
                            // The badged icon is rendered to a bitmap and saved under the package
                            // and shortcut id; for example, com.example.app with id compose gives
                            // shortcut_com.example.app_compose.png.
                            Bitmap icon = ImageUtils.drawableToBitmap(ShortcutCompat.getBadgedIcon(launcherApps, shortcutInfo2));
                            shortcutEntity.shortcutTitle = label;
                            Intrinsics.checkNotNullExpressionValue(icon, "icon");
                            shortcutEntity.shortcutIcon = saveShortcutIcon(context, icon, resultPackage, resultId);
                            shortcutEntity.packageName = resultPackage;
                            // Uri.fromParts builds scheme:ssp#fragment, so package com.example.app
                            // and id compose give shortcut-v26:com.example.app#compose.
                            String uri = Uri.fromParts("shortcut-v26", resultPackage, resultId).toString();
                            Intrinsics.checkNotNullExpressionValue(uri, "fromParts(ShortcutUtil.S\u2026e, shortcutId).toString()");
                            shortcutEntity.uri = uri;
                            result = shortcutEntity;
                        }
                        return result;
                    }
                    return null;
                }
                return null;
            }
            return null;
        }
        // Legacy path: the shortcut INTENT extra is the target to launch. Its component supplies
        // the package and class used for the fallback label, the fallback icon and the icon file
        // name.
        Intent intent = (Intent) data.getParcelableExtra("android.intent.extra.shortcut.INTENT");
        if (intent != null) {
            ComponentName component = intent.getComponent();
            String packageName = component == null ? null : component.getPackageName();
            ComponentName component2 = intent.getComponent();
            String className = component2 == null ? null : component2.getClassName();
            if (packageName == null || className == null) {
                return null;
            }
            ShortcutEntity shortcutEntity2 = new ShortcutEntity();
            PackageManager pm2 = context.getPackageManager();
            String name = data.getStringExtra("android.intent.extra.shortcut.NAME");
            Logger2.logDebug(ResourceUtils.concat("Shortcut name ", name));
            // Without a NAME extra, the label comes from the activity named by the shortcut
            // intent's component.
            if (name == null) {
                try {
                    ComponentName component3 = intent.getComponent();
                    PackageItemInfo activityInfo = null;
                    if (component3 != null) {
                        activityInfo = pm2.getActivityInfo(component3, 0);
                    }
                    // String.valueOf turns a null activity info into the text "null", so name is
                    // non-null after this line; a NameNotFoundException instead leaves name null.
                    name = String.valueOf(activityInfo != null ? activityInfo.loadLabel(pm2) : null);
                    Logger2.logDebug("Shortcut name is null, using app label: ".concat(name));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
            // An embedded ICON bitmap takes precedence; the ICON_RESOURCE extra is read only when
            // no bitmap is embedded.
            Bitmap bitmap = (Bitmap) data.getParcelableExtra("android.intent.extra.shortcut.ICON");
            if (bitmap != null) {
                Logger2.logDebug(ResourceUtils.concat3("Shortcut ", name, " has embedded icon"));
            } else {
                Intent.ShortcutIconResource shortcutIconResource = (Intent.ShortcutIconResource) data.getParcelableExtra("android.intent.extra.shortcut.ICON_RESOURCE");
                if (shortcutIconResource != null) {
                    Logger2.logDebug("Received icon package name " + shortcutIconResource.packageName);
                    Logger2.logDebug("Received icon resource name " + shortcutIconResource.resourceName);
                    try {
                        Resources resourcesForApplication = pm2.getResourcesForApplication(shortcutIconResource.packageName);
                        Intrinsics.checkNotNullExpressionValue(resourcesForApplication, "packageManager.getResour\u2026lication(sir.packageName)");
                        // The drawable is found by resource name in the providing package and
                        // loaded at density 480 (xxhdpi). Only a BitmapDrawable yields a bitmap,
                        // so any other drawable type leaves bitmap null for the fallback below.
                        int identifier = resourcesForApplication.getIdentifier(shortcutIconResource.resourceName, "drawable", shortcutIconResource.packageName);
                        Drawable loadDrawable = ResourcesCompat.getDrawableForDensity(resourcesForApplication, identifier, 480, null);
                        if (loadDrawable instanceof BitmapDrawable) {
                            bitmapDrawable = (BitmapDrawable) loadDrawable;
                        } else {
                            bitmapDrawable = null;
                        }
                        bitmap = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
                    } catch (Exception e2) {
                        Logger2.logDebug("Cannot extract drawable resource for package");
                        e2.printStackTrace();
                    }
                }
            }
            // An intent without an action gets ACTION_VIEW before it is serialised, so the stored
            // URI carries an action.
            if (intent.getAction() == null) {
                intent.setAction("android.intent.action.VIEW");
            }
            // toUri(0) encodes the action, component and extras into a #Intent; fragment, and that
            // string is stored as the shortcut's launch target.
            String uri2 = intent.toUri(0);
            Logger2.logDebug(ResourceUtils.concat("Shortcut target ", uri2));
            try {
                // With no embedded or resource icon, the target activity's own icon at density 480
                // is used. If that throws, shortcutIcon and packageName stay unset, but the entity
                // is still returned with its title and URI.
                if (bitmap == null) {
                    bitmap = ImageUtils.drawableToBitmap(LauncherUtils.loadIconForDensity(480, context, packageName, className));
                }
                // A failed save gives a null path rather than an exception.
                shortcutEntity2.shortcutIcon = bitmap != null ? saveShortcutIcon(context, bitmap, packageName, className) : null;
                shortcutEntity2.packageName = packageName;
            } catch (Exception e3) {
                e3.printStackTrace();
            }
            shortcutEntity2.shortcutTitle = name;
            Intrinsics.checkNotNullExpressionValue(uri2, "intentUri");
            shortcutEntity2.uri = uri2;
            return shortcutEntity2;
        }
        return null;
    }

    /**
     * Writes files/images/shortcut_<str>_<str2>.png and returns its absolute path, or null if
     * writing fails. It does not create the images folder, so that folder must already exist; a
     * file with the same name is overwritten.
     */
    public static String saveShortcutIcon(Context context, Bitmap bitmap, String str, String str2) {
        try {
            File file = new File(context.getFilesDir().toString() + File.separator + "images", "shortcut_" + str + '_' + str2 + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
