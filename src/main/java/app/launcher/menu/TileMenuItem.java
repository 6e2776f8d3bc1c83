/*
 * Handles switch and click events for one section row in SectionMenuFragment2. A click, whatever
 * classId holds, opens a text dialog prefilled with the section title and hands the result to
 * SectionNameUpdater. A switch change writes the checked value into the section: as visible when
 * classId is 0, and as showTitle otherwise. It then passes the section to the fragment's section
 * store to save it.
 */
package app.launcher.menu;

import com.launcher.thangmath.R;

import app.dialog2.InputStringDialog;
import action.ActionListener;
import toggle.SwitchListener;
import kotlin.jvm.internal.Intrinsics;
import launcher.model.Section;

public final class TileMenuItem implements SwitchListener, ActionListener {

  /**
   * 0 toggles visible; every other value, including the 2 set by the two-argument constructor,
   * toggles showTitle.
   */
  public final int classId;
  public final SectionMenuFragment2 fragment;
  public final Section section;

  public TileMenuItem(Section section, SectionMenuFragment2 sectionMenuFragment2) {
    this.classId = 2;
    this.fragment = sectionMenuFragment2;
    this.section = section;
  }

  public TileMenuItem(Section section, SectionMenuFragment2 sectionMenuFragment2, int classId) {
    this.classId = classId;
    this.section = section;
    this.fragment = sectionMenuFragment2;
  }

  @Override // app.switcher.ActionListener
  public final void onClick() {
    SectionMenuFragment2 owner = this.fragment;
    Intrinsics.checkNotNullParameter(owner, "this$0");
    InputStringDialog inputStringDialog = new InputStringDialog(owner.requireContext());
    inputStringDialog.setTitle(R.string.dialog_update_item_title);
    inputStringDialog.binding.inputView.setHint(R.string.dialog_update_item_title_hint);
    Section tile = this.section;
    String str = tile.title;
    inputStringDialog.binding.inputView.setText(str);
    // The confirm callback gets this same Section object, so a rename applies to the instance this
    // item holds.
    inputStringDialog.onConfirm = new SectionNameUpdater(tile, owner);
    inputStringDialog.show();
  }


  @Override
  public final void onCheckedChanged(boolean checked) {
    switch (this.classId) {
      case 0: {
        SectionMenuFragment2 owner = this.fragment;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        // The shared Section is changed before it is passed to observeSectionLayout, and the
        // returned subscription is not kept.
        section.visible = checked;
        owner.getSectionStore().observeSectionLayout(section).subscribe();
        return;
      }
      default: {
        SectionMenuFragment2 owner2 = this.fragment;
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        // Same in-memory-first save as above, applied to the show-title flag.
        section.showTitle = checked;
        owner2.getSectionStore().observeSectionLayout(section).subscribe();
        return;
      }
    }
  }

}
