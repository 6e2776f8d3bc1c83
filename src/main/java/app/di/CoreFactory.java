/*
 * Toothpick factory that builds one of nine types chosen by the int kind: a ComponentMap, folder
 * and section state objects, five adjust-state objects, or a ReceiverRegistry. getTargetScope
 * picks the scope each kind is resolved in, and hasScopeAnnotation tells Toothpick whether the
 * instance is tied to that scope.
 */
package app.di;

import android.content.Context;

import app.folder.menu.RuntimeMarker;
import app.diff.Marker;
import app.adjust.ApplicationCornerRadiusState;
import app.adjust.ApplicationSectionState;
import app.adjust.WidgetScaleState;
import app.adjust.WidgetSectionState;
import app.adjust.WidgetTapCoordinatesState;
import app.sections.state.FocusedStateMachine;
import folderdialog.FolderDialogScreen;
import app.receiver.ReceiverRegistry;

public final class CoreFactory implements toothpick.Factory {

    /**
     * Selects the created type: 0 to 7 each map to one class, and every other value, including
     * negatives, yields a ReceiverRegistry.
     */
    public final int kind;

    public CoreFactory(int i) {
        this.kind = i;
    }

    @Override
    public final boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public final Object createInstance(toothpick.Scope resolver) {
        switch (kind) {
            case 0:
                return new ComponentMap();
            case 1:
                return new FolderDialogScreen();
            case 2:
                return new FocusedStateMachine();
            case 3:
                return new ApplicationCornerRadiusState();
            case 4:
                return new ApplicationSectionState();
            case 5:
                return new WidgetScaleState();
            case 6:
                return new WidgetSectionState();
            case 7:
                return new WidgetTapCoordinatesState();
            default: {
                // The context is looked up in the target scope, which is the ApplicationScope
                // parent, so the registry is built with whatever Context that scope provides.
                Context context = getTargetScope(resolver).getInstance(Context.class);
                return new ReceiverRegistry(context);
            }
        }
    }

    // Kinds 3 to 7 are created anew for every request.
    @Override
    public final boolean hasScopeAnnotation() {
        switch (kind) {
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            default:
                return true;
        }
        return false;
    }

    @Override
    public final toothpick.Scope getTargetScope(toothpick.Scope resolver) {
        // Kind 0 and the default resolve to the ApplicationScope parent, kinds 1 and 2 to the
        // parents for their marker annotations, and 3 to 7 stay in the requesting scope; for
        // example, kind 2 looks up the parent for Marker.
        Class cls = null;
        switch (kind) {
            case 0:
                cls = ApplicationScope.class;
                break;
            case 1:
                cls = RuntimeMarker.class;
                break;
            case 2:
                cls = Marker.class;
                break;
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return resolver;
            default:
                cls = ApplicationScope.class;
                break;
        }
        return resolver.getParentScope(cls);
    }
}
