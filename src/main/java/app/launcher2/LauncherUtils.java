/*
 * Helpers that find installed launcher activities and turn them into AppTile records, then keep
 * those tiles current. getLauncherActivities queries MAIN activities under the leanback and the
 * regular launcher category, prunes each package's entries and returns distinct ComponentNames.
 * buildTileInfo and refreshTile fill a tile's version, label, icon path and banner path. They call
 * the label lookups and the cacheIcon and cacheBanner helpers, which render PackageManager
 * drawables into PNG files under the app's files directory "images" folder and return the path.
 * Most lookups catch exceptions and return null instead of throwing.
 */
package app.launcher2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import ca.pelrafen.atvlauncher.screens.startactivity.StartActivity;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.AppTile;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class LauncherUtils {
  /**
   * Key for one activity as found under one category. Equality covers all three fields, so one
   * activity listed under both categories gives two distinct entries.
   */
  private static final class Component {
    public final String packageName;
    public final String className;
    public final boolean isLeanback;

    public Component(String packageName, String className, boolean isLeanback) {
      this.packageName = packageName;
      this.className = className;
      this.isLeanback = isLeanback;
    }
    @Override
    public boolean equals(Object obj) {
      if (this == obj) return true;
      if (!(obj instanceof Component)) return false;
      Component component = (Component)obj;
      String componentPackage = component.packageName;
      if(!Intrinsics.areEqual(this.packageName, componentPackage)) {
        return false;
      }
      else {
        String componentClass = component.className;
        return Intrinsics.areEqual(this.className, componentClass) && this.isLeanback == component.isLeanback;
      }
    }

    @Override
    public int hashCode() {
      // Both names are dereferenced here, so they must be non-null; the only construction site
      // passes values already checked by Intrinsics.
      int hashCode = this.packageName.hashCode();
      hashCode *= 0x1F;
      int result = (hashCode + this.className.hashCode()) * 0x1F;
      return result + (this.isLeanback ? 1 : 0);
    }

    @Override
    public String toString() {
      return "Component(packageName=" + this.packageName + ", className=" + this.className + ", isLeanback=" + this.isLeanback + ")";
    }
  }

  /**
   * The file is "banner_<package>_<class>.png", with "unknown" for a null class; for example
   * package "com.example.tv" with no class gives "banner_com.example.tv_unknown.png". The method
   * returns the cached path, or null when no banner loads or any step, including the write,
   * throws.
   */
  public static String cacheBanner(Context context, String packageName, String className, boolean force) {
    Intrinsics.checkNotNullParameter(context, "context");
    String imagesPath = context.getFilesDir().toString() + "/images";
    StringBuilder str1_fileName = new StringBuilder("banner_");
    str1_fileName.append(packageName).append('_');
    str1_fileName.append(className == null ? "unknown" : className).append(".png");
    File file = new File(imagesPath, str1_fileName.toString());
    // An existing file is reused only when force is false; buildTileInfo and refreshTile both pass
    // true, so they always re-render the banner.
    if (file.exists() && !force) {
      return file.getPath();
    }
    try {
      Drawable banner = loadBanner(context, packageName, className);
      if (banner == null) {
        return null;
      } else {
        Bitmap bitmap_banner = ImageUtils.drawableToBitmap(banner);
        try (FileOutputStream fs = new FileOutputStream(file)) {
          bitmap_banner.compress(Bitmap.CompressFormat.PNG, 100, fs);
        }
        return file.getPath();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The file is "icon_<package>_<class>.png" in the same images folder. The icon is rendered and
   * written on each call that finds one. A null class name makes loadIconForDensity throw, which
   * is caught here and yields null, as does a missing package.
   */
  public static String cacheIcon(Context context, String packageName, String className) {
    Intrinsics.checkNotNullParameter(context, "context");
    String imagesPath = context.getFilesDir().toString() + File.separator + "images";
    File file = new File(imagesPath, "icon_" + packageName + "_" + className + ".png");
    if (file.exists()) {
    }
    try {
      // 480 is the value of DisplayMetrics.DENSITY_XXHIGH, so the icon resource is taken at that
      // density when the app provides one.
      Drawable icon = loadIconForDensity(480, context, packageName, className);
      if (icon == null) {
        return null;
      } else {
        Bitmap bitmap_icon = ImageUtils.drawableToBitmap(icon);
        try (FileOutputStream fs = new FileOutputStream(file)) {
          bitmap_icon.compress(Bitmap.CompressFormat.PNG, 100, fs);
        }
        return file.getPath();
      }
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * Builds a fresh tile with no exception handling of its own; each helper it calls returns null
   * on failure, so a missing package leaves those fields null rather than throwing.
   */
  public static AppTile buildTileInfo(Context context, ComponentName componentName) {
    AppTile tile = new AppTile();

    // set appInfo
    String componentName_pkg = componentName.getPackageName();
    Intrinsics.checkNotNullExpressionValue(componentName_pkg, "componentName.packageName");
    tile.packageName = componentName_pkg;
    String componentName_cls = componentName.getClassName();
    Intrinsics.checkNotNullExpressionValue(componentName_cls, "componentName.className");
    tile.className = componentName_cls;
    String componentName_pkg_1 = componentName.getPackageName();
    Intrinsics.checkNotNullExpressionValue(componentName_pkg_1, "componentName.packageName");
    tile.versionName = getVersionName(context, componentName_pkg_1);
    String componentName_pkg_2 = componentName.getPackageName();
    Intrinsics.checkNotNullExpressionValue(componentName_pkg_2, "componentName.packageName");
    tile.versionCode = getVersionCode(context, componentName_pkg_2);

    // set appLabel
    tile.activityTitle = getActivityLabel(
      context,
      componentName.getPackageName(),
      componentName.getClassName()
    );

    // set iconUrl
    String componentName_pkg_3 = componentName.getPackageName();
    Intrinsics.checkNotNullExpressionValue(componentName_pkg_3, "componentName.packageName");
    String componentName_cls_4 = componentName.getClassName();
    Intrinsics.checkNotNullExpressionValue(componentName_cls_4, "componentName.className");
    tile.activityIcon = cacheIcon(context, componentName_pkg_3, componentName_cls_4);

    // set bannerUrl
    String componentNameV_pkg = componentName.getPackageName();
    Intrinsics.checkNotNullExpressionValue(componentNameV_pkg, "componentName.packageName");
    // With force true, a banner left from an older app version is replaced. A null result then
    // selects displayMode 1 instead of 3 below.
    tile.activityBanner = cacheBanner(context, componentNameV_pkg, componentName.getClassName(), true);
    tile.displayMode = (tile.activityBanner) != null ? 3 : 1; 
    return tile;
  }

  /**
   * This is a two-stage lookup. It first tries the named activity's own banner. It then resolves
   * the package's leanback launch intent, or its regular one, to an activity and loads that
   * activity's banner. The result is null when neither stage yields a drawable.
   */
  public static Drawable loadBanner(Context context, String packageName, String className) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    PackageManager packageManager = context.getPackageManager();
    Drawable banner = null;
    if(className != null) {
      try {
        ActivityInfo androidTv = packageManager.getActivityInfo(new ComponentName(packageName, className), PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(androidTv, "packageManager.getActivi\u2026ageManager.GET_META_DATA)");
        ActivityInfo activityInfo = androidTv;
        // A banner resource id of 0 means the activity declares none, so loading is skipped and
        // the method falls through to the launch-intent stage.
        if (activityInfo.banner != 0) {
          banner = activityInfo.loadBanner(packageManager);
        } 
        if (banner != null) {return banner;}
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    try {
      Intent intentLres = getLeanbackLaunchIntent(context, packageName);
      if(intentLres == null) {
        intentLres = getLaunchIntent(context, packageName);
      }
      // resolveActivityInfo returns null when nothing matches the intent, which leaves banner
      // null.
      Object resolveInfo = intentLres != null ? intentLres.resolveActivityInfo(packageManager, PackageManager.GET_META_DATA) : null;
      banner = (resolveInfo != null) ? ((PackageItemInfo)resolveInfo).loadBanner(packageManager) : null;
    } catch (Exception e) {
      e.printStackTrace();
    }
    return banner;
  }

  /**
   * The application icon is fetched first and serves as the fallback. That call throws
   * NameNotFoundException to the caller when the package is not installed. The activity's own icon
   * resource is then loaded at the requested density. Any failure there, such as an icon id of 0
   * or an unknown activity, returns the application icon instead.
   */
  public static Drawable loadIconForDensity(int density, Context context, String packageName, String name) throws PackageManager.NameNotFoundException {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    Intrinsics.checkNotNullParameter(name, "name");
    PackageManager packageManager = context.getPackageManager();
    Drawable appIcon = packageManager.getApplicationIcon(packageName);
    Intrinsics.checkNotNullExpressionValue(appIcon, "packageManager.getApplicationIcon(packageName)");
    try {
      ActivityInfo activityInfo = packageManager.getActivityInfo(new ComponentName(packageName, name), PackageManager.GET_META_DATA);
      Intrinsics.checkNotNullExpressionValue(activityInfo, "packageManager.getActivi\u2026ageManager.GET_META_DATA)");
      ActivityInfo activityInfo_ = activityInfo;
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic\u2026ageManager.GET_META_DATA)");
      Resources resources =  packageManager.getResourcesForApplication(applicationInfo);
      Intrinsics.checkNotNullExpressionValue(resources, "packageManager.getResour\u2026lication(applicationInfo)");
      Resources resources_ = resources;
      return resources_.getDrawableForDensity(activityInfo_.icon, density, null);
    } catch (Exception e) {
      return appIcon;
    }
  }

  public static List getLauncherActivities(Context context) {
    // Leanback is queried first, so in each package's group an activity's leanback entry comes
    // before its regular one, and leanback packages come first in the result.
    String[] categories = {"android.intent.category.LEANBACK_LAUNCHER", "android.intent.category.LAUNCHER"};
    List tvCategories = Arrays.asList(categories);
    ArrayList categoryList = new ArrayList<>(tvCategories);
    ArrayList components = new ArrayList();
    Iterator categoryIterator = categoryList.iterator();
    String category;
    while(categoryIterator.hasNext()) {
      category = (String)categoryIterator.next();
      Intent tvIntent = new Intent("android.intent.action.MAIN");
      tvIntent.addCategory(category);
      List activitiesList = context.getPackageManager().queryIntentActivities(tvIntent, 0);
      Intrinsics.checkNotNullExpressionValue(activitiesList, "context.packageManager.q\u2026ntActivities(tvIntent, 0)");
      Iterator activityIterator = activitiesList.iterator();

      while(activityIterator.hasNext()) {
        ResolveInfo it = (ResolveInfo)activityIterator.next();
        String packageName = it.activityInfo.packageName;
        Intrinsics.checkNotNullExpressionValue(packageName, "it.activityInfo.packageName");
        String componentName = it.activityInfo.name;
        Intrinsics.checkNotNullExpressionValue(componentName, "it.activityInfo.name");
        // isLeanback records which query found the activity, not anything read from the activity
        // itself.
        boolean isLeanback = StringsKt.contains(category, "LEANBACK_LAUNCHER", false);
        components.add(new Component(packageName, componentName, isLeanback));
      }
    }

    LinkedHashMap packageToComponent = new LinkedHashMap();
    Iterator componentIterator = components.iterator();

    // The body of this loop runs once and returns at its end.
    while(true) {
      String packageName;
      while(componentIterator.hasNext()) {
        Component component = (Component)componentIterator.next();
        packageName = component.packageName;
        Object group = packageToComponent.get(packageName);
        // The first component of a package starts a new list. Later ones reuse the stored list,
        // and putting it back again is harmless.
        if (group == null && !packageToComponent.containsKey(packageName)) {
          group = new ArrayList();
        }

        ArrayList<Component> tmpList = (ArrayList)group;
        tmpList.add(component);
        packageToComponent.put(packageName, tmpList);
      }

      ArrayList finalList = new ArrayList();

      for(Iterator entry = packageToComponent.entrySet().iterator(); entry.hasNext(); ) {
        Map.Entry pkgComponents = (Map.Entry)entry.next();
        packageName = (String)pkgComponents.getKey();
        ArrayList components_ = (ArrayList)pkgComponents.getValue();
        // a package with two launcher activities keeps only its leanback ones, if it has any
        if (components_.size() == 2) {
          if (((Component)components_.get(0)).isLeanback) {
            finalList.add(components_.get(0));
          }

          if (((Component)components_.get(1)).isLeanback) {
            finalList.add(components_.get(1));
          }

          if (((Component)components_.get(0)).isLeanback || ((Component)components_.get(1)).isLeanback) {
            continue;
          }
        }

        finalList.addAll(components_);
      }

      Iterable finalIterable = (Iterable)finalList;
      // finalList is a Collection, so this yields its exact size; 10 would apply only to a
      // non-collection.
      int size = CollectionsKt.collectionSizeOrDefault(finalList, 10);
      ArrayList componentNames = new ArrayList(size);
      Iterator finalIterator = finalIterable.iterator();

      while(finalIterator.hasNext()) {
        Component component = (Component)finalIterator.next();
        packageName = component.packageName;
        String cls = component.className;
        ComponentName componentName = new ComponentName(packageName, cls);
        componentNames.add(componentName);
      }

      // The LinkedHashSet drops repeats that are equal once isLeanback is gone, keeping first-seen
      // order. For example, package P with X under both categories plus Y gives three entries,
      // kept whole, which collapse to P/X, P/Y.
      return (List)CollectionsKt.toList(new LinkedHashSet(componentNames));
    }
  }

  /**
   * checkNotNull throws when the package has no leanback launch intent, which moves to the catch.
   * There a MAIN plus LEANBACK_LAUNCHER intent is built for the package's regular launch activity.
   * So the result is non-null whenever either launch intent exists, and null only when neither
   * does.
   */
  public static Intent getLeanbackLaunchIntent(Context context, String packageName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageName, "packageName");

    try {
      Intent tvIntent = context.getPackageManager().getLeanbackLaunchIntentForPackage(packageName);
      Intrinsics.checkNotNull(tvIntent);
      // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a Context that is not an Activity.
      tvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return tvIntent;
    } catch (Exception e) {
      try {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        Intrinsics.checkNotNull(launchIntent);
        ComponentName component = launchIntent.getComponent();
        Intrinsics.checkNotNull(component);
        String className = component.getClassName();
        Intrinsics.checkNotNullExpressionValue(className, "launchIntent!!.component!!.className");
        Logger2.logDebug(String.format("Get Launch Intent %s/%s [CATEGORY_LEANBACK_LAUNCHER]", Arrays.copyOf(new Object[]{packageName, className}, 2)));
        Intent tvIntent = new Intent("android.intent.action.MAIN");
        tvIntent.addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER);
        tvIntent.setComponent(new ComponentName(packageName, className));
        // setFlags replaces all flags, leaving only NEW_TASK on this newly built intent.
        tvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return tvIntent;
      } catch (Exception e1) {
        return null;
      }
    }
  }

  /**
   * Returns the package's regular launch intent with NEW_TASK added, or null when the package has
   * none or is not installed.
   */
  public static Intent getLaunchIntent(Context context, String packageName) {
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(packageName, "packageName");

    try {
      Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
      Intrinsics.checkNotNull(launchIntent);
      launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      return launchIntent;
    } catch (Exception e) {
      try {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        Intrinsics.checkNotNull(launchIntent);
        ComponentName component = launchIntent.getComponent();
        Intrinsics.checkNotNull(component);
        String className = component.getClassName();
        Intrinsics.checkNotNullExpressionValue(className, "launchIntent!!.component!!.className");
        Logger2.logDebug(String.format("Get Launch Intent %s/%s [CATEGORY_LAUNCHER]", Arrays.copyOf(new Object[]{packageName, className}, 2)));
        Intent tvIntent = new Intent("android.intent.action.MAIN");
        tvIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        tvIntent.setComponent(new ComponentName(packageName, className));
        tvIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return tvIntent;
      } catch (Exception e1) {
        return null;
      }
    }
  }

  /**
   * On API 28 and later, getLongVersionCode also carries the versionCodeMajor bits. Older releases
   * only have the int versionCode, which is widened. A missing package returns null.
   */
  public static Long getVersionCode(Context context, String packageName) {
    Intrinsics.checkNotNullParameter(context, "context");
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo cachedInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
      return Build.VERSION.SDK_INT >= 28
        ? cachedInfo.getLongVersionCode() : (long) cachedInfo.versionCode;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  public static String getVersionName(Context context, String packageName) {
    Intrinsics.checkNotNullParameter(context, "context");
    try {
      PackageManager packageManager = context.getPackageManager();
      PackageInfo cachedInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA);
      // versionName can itself be null when the package declares none, so null here does not
      // always mean the package is missing.
      return cachedInfo.versionName;
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * The target app is not started directly. StartActivity receives the package and class as the
   * "packageName" and "className" extras, and any failure to start it is only printed.
   */
  public static void launchApplication(android.app.Activity activity, String packageName, String className) {
    try {
      Logger2.logDebug("Launch application: " + packageName + "/" + className);
      Intent intent = new Intent(activity, StartActivity.class);
      Bundle bundle = new Bundle();
      bundle.putString("packageName", packageName);
      bundle.putString("className", className);
      intent.putExtras(bundle);
      activity.startActivity(intent);
    } catch (Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Returns the application's label as a String, or null when the package cannot be found.
   */
  public static String getAppLabel(Context context, String packageName) {
    Intrinsics.checkNotNullParameter(context, "context");
    try {
      PackageManager packageManager = context.getPackageManager();
      ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
      Intrinsics.checkNotNullExpressionValue(applicationInfo, "packageManager.getApplic\u2026ageManager.GET_META_DATA)");
      CharSequence appLabel = packageManager.getApplicationLabel(applicationInfo);
      return appLabel.toString();
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    }
  }

  /**
   * A null class name, or any failure to read the activity, falls back to the application label.
   * The result is null only when that fallback also fails.
   */
  public static String getActivityLabel(Context context, String packageName, String className) {
    Intrinsics.checkNotNullParameter(context, "context");
    if (className == null) {
      return getAppLabel(context, packageName);
    }
    try {
      PackageManager packageManager = context.getPackageManager();
      ActivityInfo activityInfo = packageManager.getActivityInfo(new ComponentName(packageName, className), PackageManager.GET_META_DATA);
      return activityInfo.loadLabel(packageManager).toString();
    } catch (Exception e) {
      return getAppLabel(context, packageName);
    }
  }

  /**
   * Updates the tile in place and returns true when its fields were refreshed. The version lookups
   * come first and yield null for a missing package.
   */
  public static boolean refreshTile(Context context, AppTile tile, boolean force) {
    String latestVersionName = getVersionName(context, tile.getPackageName());
    Long latestVersionCode = getVersionCode(context, tile.getPackageName());
    // An empty class name is resolved from the leanback launch intent, then the regular one, and
    // stays "" when neither resolves. This runs even when the method then returns false, so the
    // tile may change without a true result.
    if(tile.getClassName().length() == 0) {
      String tile_pkg = tile.getPackageName();
      String className = null;
      try {
        Intent mainIntent = getLeanbackLaunchIntent(context, tile_pkg);
        if(mainIntent == null) {
          mainIntent = getLaunchIntent(context, tile_pkg);
        }
        ComponentName componentName = mainIntent != null ? mainIntent.getComponent() : null;
        className = (componentName != null) ? componentName.getClassName() : null;
      } catch (Exception e) {
        e.printStackTrace();
      }
      tile.className = className == null ? "" : className;
    }
    // check if tile needs updating
    if (
      !force && 
      Intrinsics.areEqual(tile.versionName, latestVersionName)
        &&
      Intrinsics.areEqual(tile.versionCode, latestVersionCode)
    ) {
      return false;
    }
        
    tile.versionName = latestVersionName;
    tile.versionCode = latestVersionCode;
    tile.activityTitle = getActivityLabel(context, tile.getPackageName(), tile.getClassName());
    tile.activityIcon = cacheIcon(context, tile.getPackageName(), tile.getClassName());
    tile.activityBanner = cacheBanner(context, tile.getPackageName(), tile.getClassName(), true);
    Date date = new Date(System.currentTimeMillis());
    Intrinsics.checkNotNullExpressionValue(date.toString(), "Date(System.currentTimeMillis()).toString()");
    // resourceVersion gets the current time's Date string, so it differs after each refresh.
    tile.resourceVersion = date.toString();
    tile.state = 1;
    return true;
}

}
