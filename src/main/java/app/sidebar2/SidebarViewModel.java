package app.sidebar2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State shared by a {@link SidebarMenuFragment} dialog and the pages shown in it: the page to show
 * next, back presses, a close request, and a trigger for pages to reload their items.
 */
public class SidebarViewModel extends ViewModel {
    public final MutableLiveData<Fragment> fragmentLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> backPressLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> closeLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reloadTrigger = new MutableLiveData<>();
}
