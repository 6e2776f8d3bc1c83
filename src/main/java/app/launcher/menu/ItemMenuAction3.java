/*
 * Click handler for one entry of the folder menu, chosen by the action code given at construction.
 * Codes 0 and 1, and any other value except 2, first start an unnamed state-machine transaction.
 * Once that Completable completes, they run a FolderMenuAction for the same fragment and folder,
 * passing codes 2, 0 and 1 respectively. Code 2 instead opens a SectionPickerFragment for the
 * folder, passing its section id and item id as arguments.
 */
package app.launcher.menu;

import android.os.Bundle;

import app.adjust.StateMachine;
import action.ActionListener;
import launcher.model.Folder;

import kotlin.jvm.internal.Intrinsics;

public class ItemMenuAction3 implements ActionListener {
    public final FolderMenuFragment owner;
    public final Folder model;
    /**
     * Selects the branch in onClick; the mapping to FolderMenuAction codes is not one to one, for
     * example code 0 leads to FolderMenuAction code 2.
     */
    public final int action;

    public ItemMenuAction3(FolderMenuFragment fragment, Folder model,int action) {
        this.action=action;
        this.owner=fragment;
        this.model=model;
    }

    @Override
    public void onClick() {
        FolderMenuFragment fragment=owner;
        switch (action) {
            case 1:
                int index = FolderMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                // The callback is handed to subscribe, so it runs only after the transaction
                // completes and not at all if the transaction ends in an error.
                io.reactivex.Completable beginTransaction = fragment.getStateMachine().beginTransaction(null);
                FolderMenuAction runStateChange = new FolderMenuAction(fragment, model, 0);
                io.reactivex.functions.Action runCallback = runStateChange;
                beginTransaction.subscribe(runCallback);
                return;
            case 2:
                index = FolderMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                StateMachine navigator = fragment.getStateMachine();
                String sectionUuid = model.getSectionUuid();
                // Throws if the folder has no section id, so code 2 requires a folder that belongs
                // to a section.
                Intrinsics.checkNotNull(sectionUuid);
                String uuid = model.id;
                Intrinsics.checkNotNullParameter(uuid, "itemUuid");
                SectionPickerFragment sectionPickerFragment = new SectionPickerFragment();
                Bundle bundle = new Bundle();
                // Both ids travel in the fragment's argument Bundle under these keys, so whatever
                // reads them must use the same key strings.
                bundle.putString("arg_section_uuid", sectionUuid);
                bundle.putString("arg_item_uuid", uuid);
                sectionPickerFragment.setArguments(bundle);
                StateMachine.push(navigator,sectionPickerFragment).z();
                return;
            case 0:
                index = FolderMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                io.reactivex.Completable beginTransaction2 = fragment.getStateMachine().beginTransaction(null);
                FolderMenuAction runStateChange2 = new FolderMenuAction(fragment, model, 2);
                io.reactivex.functions.Action runCallback2 = runStateChange2;
                beginTransaction2.subscribe(runCallback2);
                return;
            // Every code other than 0, 1 and 2 lands here, so an unexpected code still runs
            // FolderMenuAction code 1 rather than doing nothing.
            default:
                index = FolderMenuFragment.index;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(model, "$model");
                io.reactivex.Completable beginTransaction3 = fragment.getStateMachine().beginTransaction(null);
                FolderMenuAction runStateChange3 = new FolderMenuAction(fragment, model, 1);
                io.reactivex.functions.Action runCallback3 = runStateChange3;
                beginTransaction3.subscribe(runCallback3);
        }
    }
}
