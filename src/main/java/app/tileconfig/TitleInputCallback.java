/*
 * Is the one-argument function run when the title dialog is confirmed. It stores the entered text
 * as the tile's title, calls publishUpdate and returns Unit.
 */
package app.tileconfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import launcher.model.BaseTile;

public final class TitleInputCallback extends Lambda implements Function1 {

    public final TitleConfigFragment owner;

    public TitleInputCallback(TitleConfigFragment fragment) {
        // Declares the lambda's arity as 1.
        super(1);
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object object) {
        // The cast throws ClassCastException for a non-String argument; an empty string is stored
        // as it is, unlike reset, which stores null.
        String str = (String) object;
        BaseTile baseTile = owner.tileSettings;
        Intrinsics.checkNotNull(baseTile);
        baseTile.title = str;
        BaseConfigFragment.publishUpdate();
        return Unit.INSTANCE;
    }
}
