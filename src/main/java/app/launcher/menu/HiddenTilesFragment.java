/*
 * Sidebar screen listing folders, shortcuts and apps as switches that show each tile's hidden
 * state. When the view is created it shows an empty list at once. One TileLoadTask then fills a
 * shared list on the IO scheduler, and a second TileLoadTask hands that list to addItems on the
 * main thread. The load's subscription is held in loadSubscription and released in onPause. Tile
 * data comes from sectionStore through getSectionStore, which throws if injection never set it.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import app.database.launcher.TileStore;
import io.reactivex.disposables.Disposable;
import app.grid.LauncherGridFragment;
import toothpick.Toothpick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import app.sidebar.BaseSidebarFragment;
import app.util.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HiddenTilesFragment extends BaseSidebarFragment {

  public static final int DEFAULT_INDEX = 0;

  /**
   * Holds the background load started in onViewCreated; onPause passes it to
   * CollectionUtils.unsubscribe.
   */
  public Disposable loadSubscription;

  public TileStore sectionStore;

  @Override
  public int getLayoutResId() {
    return R.string.hidden_tiles_menu_title;
  }

  @Override
  public void onAttach(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
    super.onAttach(context);
  }

  @Override
  public void onPause() {
    app.launcher2.Logger2.logDebug("LC onPause");
    CollectionUtils.unsubscribe(this.loadSubscription);
    super.onPause();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    app.launcher2.Logger2.logDebug("LC onViewCreated");
    super.onViewCreated(view, savedInstanceState);
    ArrayList items = new ArrayList();
    // Shows an empty list right away; the same list object is passed to addItems again once
    // loading completes.
    addItems(0, items);
    this.loadSubscription = Completable.fromAction(new TileLoadTask(this, items, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(new TileLoadTask(this, items, 1)).subscribe();
  }

  public final TileStore getSectionStore() {
    TileStore tileStore = this.sectionStore;
    if (tileStore != null) {
      return tileStore;
    }
    Intrinsics.throwUninitializedPropertyAccessException("sectionStore");
    throw null;
  }
}
