package insets;

import android.view.View;

/** View helpers of the manage-sections list. */
public final class InsetsHelper {
    private InsetsHelper() {
    }

    /** Lifts a row that is drawn enlarged, so it is drawn over its neighbours. */
    public static final class ViewScaler {
        /** Lift per unit of enlargement, in dp: scale 1.1 lifts by 4 dp, scale 1.0 puts it back. */
        private static final float LIFT_DP = 40f;

        private ViewScaler() {
        }

        public static void setScale(View view, float scale) {
            float density = view.getResources().getDisplayMetrics().density;
            view.setTranslationZ(Math.max(0f, scale - 1f) * LIFT_DP * density);
        }
    }
}
