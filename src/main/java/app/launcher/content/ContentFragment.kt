package app.launcher.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import app.grid.LauncherGridFragment

/**
 * The home's content area below the status bar: it holds the sectioned grid
 * ([LauncherGridFragment]) under the tag [GRID_TAG].
 */
class ContentFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context).apply {
            id = CONTAINER_ID
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored fragment manager brings the grid back by itself.
        if (childFragmentManager.findFragmentByTag(GRID_TAG) == null) {
            childFragmentManager.beginTransaction()
                .add(CONTAINER_ID, LauncherGridFragment().apply { arguments = Bundle() }, GRID_TAG)
                .commit()
        }
    }

    companion object {
        const val GRID_TAG = "fragment-sectional-grid"

        /** Id of the grid's container; numeric so no resource is needed for a view made in code. */
        const val CONTAINER_ID = 0x00c0ffee
    }
}
