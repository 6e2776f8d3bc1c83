/*
 * Sidebar page listing the sections that an app tile can be moved to. Its fields are injected from
 * the LauncherGridFragment scope on attach. When the view is created, it reads the source section
 * and item uuids from its arguments, loads the tile synchronously, then subscribes to all sections
 * on an io thread. Each emission rebuilds the list on the main thread, one SectionPickAction row
 * per target section. The subscription is disposed in onPause.
 */
package app.launcher.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.launcher.thangmath.R;

import action.ActionItem;
import app.adjust.StateMachine;
import app.database.launcher.LauncherDaoImpl;
import app.database.launcher.TileStore;
import toothpick.Toothpick;
import app.launcher2.ConsumerDelegate;
import app.grid.LauncherGridFragment;
import app.launcher2.Logger2;
import io.reactivex.disposables.Disposable;
import app.sidebar.BaseSidebarFragment;
import app.util.CollectionUtils;
import launcher.model.Section;
import launcher.model.Tile;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SectionPickerFragment extends BaseSidebarFragment {
   public final int menuTitleRes = R.string.select_section_menu_title;

   public static final int DEFAULT_INDEX = 0;

   public TileStore sectionStore;
   public LauncherGridFragment sectionalGridFragment;
   public StateMachine stateMachine;
   /**
    * Kept so onPause can dispose it; it stays null until onViewCreated subscribes.
    */
   public Disposable sectionsSubscription;

   @Override
   public final int getLayoutResId() {
      return menuTitleRes;
   }

   @Override
   public final void onAttach(Context context) {
      // The store, grid fragment and state machine are injected before the base attach logic runs.
      Toothpick.inject(this, Toothpick.openScope(LauncherGridFragment.class));
      super.onAttach(context);
   }

   @Override
   public final void onPause() {
      Logger2.logDebug("LC onPause");
      CollectionUtils.dispose(this.sectionsSubscription);
      super.onPause();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Logger2.logDebug("LC onViewCreated");
      super.onViewCreated(view, savedInstanceState);
      // If either uuid argument or the tile is missing, no subscription is made and no rows are
      // set.
      final String sourceSectionUuid = this.requireArguments().getString("arg_section_uuid");
      if (sourceSectionUuid != null) {
         String itemUuid = this.requireArguments().getString("arg_item_uuid");
         if (itemUuid != null) {
            // blockingGet waits on the calling thread, the main thread in onViewCreated, until the
            // tile lookup returns.
            final Tile currentTile = (Tile) this.sectionStore.observeSection(itemUuid).blockingGet();
            if (currentTile != null) {
               // Loading runs on the io scheduler and results are observed on the main thread, so
               // setItems is called on the main thread.
               io.reactivex.Observable sections = ((LauncherDaoImpl) this.sectionStore).observeAllSections().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

               final class SectionsLoaded extends Lambda implements Function1 {
                  SectionsLoaded() {
                     super(1);
                  }

                  @Override
                  public final Object invoke(Object result) {
                     ArrayList items = new ArrayList();
                     Iterator iterator = ((List) result).iterator();

                     // every other section of type 2 is offered as a move target
                     while (iterator.hasNext()) {
                        Section targetSection = (Section) iterator.next();
                        // Skips the source section and keeps only sections of type 2; for example,
                        // with A as the source of type 2, B of type 2 and C of type 1, only B
                        // becomes a row.
                        if (!Objects.equals(targetSection.uuid, sourceSectionUuid) && targetSection.type == 2) {
                           SectionPickerFragment.this.sectionalGridFragment.requireActivity();
                           String title = targetSection.title;
                           // Untitled sections fall back to the generic application section title.
                           if (title == null) {
                              title = SectionPickerFragment.this.getString(R.string.application_section_title);
                           }

                           SectionPickAction pickAction = new SectionPickAction(SectionPickerFragment.this, currentTile, targetSection, sourceSectionUuid);
                           items.add(new ActionItem(null, null, null, title, null, Boolean.FALSE, pickAction, null, Boolean.FALSE));
                        }
                     }

                     // Each emission replaces the rows at index 0 with a freshly built list, so
                     // section changes made while the page is open show up.
                     SectionPickerFragment.this.setItems(0, items);
                     return Unit.INSTANCE;
                  }
               }

               ConsumerDelegate consumer = new ConsumerDelegate(new SectionsLoaded(), 10);
               Disposable observer = sections.subscribe(consumer);
               this.sectionsSubscription = observer;
            }
         }
      }

   }
}
