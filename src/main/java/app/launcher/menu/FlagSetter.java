/*
 * Kotlin one-argument function that copies each Boolean it receives into a shared BooleanRef, so a
 * reactive callback can hand a value to code holding the same reference.
 */
package app.launcher.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class FlagSetter extends Lambda<Unit> implements Function1<Boolean,kotlin.Unit> {
    public final Ref.BooleanRef flag;

    public FlagSetter(Ref.BooleanRef flag) {
        super(1);
        this.flag=flag;
    }

    @Override
    public Unit invoke(Boolean v) {
        flag.element=(boolean)v;
        return Unit.INSTANCE;
    }
}
