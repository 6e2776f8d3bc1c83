/*
 * Serves two unrelated roles through one class. As a menu action it adds a tile to a folder
 * through the folder picker's state machine. As an HttpClient handler it relays each network event
 * to a Downloader. The three untyped fields are cast according to the method called, so an
 * instance must be built with the objects its role expects, or the casts throw ClassCastException.
 */
package ca.pelrafen.atvlauncher.helpers.http;

import app.launcher.menu.FolderPickerFragment;

import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

import action.ActionListener;

import launcher.model.Folder;
import launcher.model.Tile;

import kotlin.jvm.internal.Intrinsics;

import app.adjust.StateMachine;

import app.database.launcher.SectionDispatchTask;

import io.reactivex.internal.observers.CallbackCompletableObserver;

public final class DownloadCallback implements HttpClient.ResponseHandler, HttpClient.ProgressHandler, HttpClient.FailureHandler,
        HttpClient.DoneHandler, ActionListener {
    public final Object downloader;
    public final Serializable firstArg;
    public final Serializable secondArg;

    public DownloadCallback(Object obj, Serializable serializable, Serializable serializable2) {
        this.downloader = obj;
        this.firstArg = serializable;
        this.secondArg = serializable2;
    }

    @Override
    public final void onClick() {
        // Requires downloader to be a FolderPickerFragment, firstArg a Tile and secondArg a
        // Folder.
        FolderPickerFragment folderPickerFragment = (FolderPickerFragment) this.downloader;
        Tile tile = (Tile) this.firstArg;
        Folder folder = (Folder) this.secondArg;
        int zeroIndex = FolderPickerFragment.ZERO_INDEX;
        Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
        Intrinsics.checkNotNullParameter(tile, "$tile");
        Intrinsics.checkNotNullParameter(folder, "$folder");
        StateMachine stateMachine = folderPickerFragment.stateMachine;
        // An unset stateMachine throws an uninitialized-property error. Otherwise the
        // SectionDispatchTask runs once the Completable from d(null) completes.
        if (stateMachine != null) {
            stateMachine.d(null).subscribe(new CallbackCompletableObserver(new SectionDispatchTask(folderPickerFragment, tile, folder, 3)));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stateMachine");
            throw null;
        }
    }

    @Override
    public final void onDone() {
        ((Downloader) this.downloader).postDone((String) this.firstArg, (String) this.secondArg);
    }

    @Override
    public final void onFailure(Call call, Throwable e) {
        ((Downloader) downloader).postFailure((String) this.firstArg, (String) this.secondArg, call, e);
    }

    @Override
    public final void onProgress(long current, long total) {
        ((Downloader) downloader).reportProgress((String) this.firstArg, (String) this.secondArg, current, total);
    }

    /**
     * Unlike the other handler methods, this passes firstArg as the file path and secondArg as the
     * URL, matching writeResponse's parameter order.
     */
    @Override
    public final void onResponse(Call call, Response response) {
        ((Downloader) downloader).writeResponse((String) this.firstArg, (String) this.secondArg, call, response);
    }
}
