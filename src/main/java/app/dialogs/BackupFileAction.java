package app.dialogs;

import java.io.File;

import action.ActionListener;

/** Click on a backup row: hands its file to the dialog's onFileSelected, if one is set. */
public final class BackupFileAction implements ActionListener {
    public final BackupPickerDialog dialog;
    public final File file;

    public BackupFileAction(BackupPickerDialog dialog, File file) {
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public void onClick() {
        if (this.dialog.onFileSelected != null) {
            this.dialog.onFileSelected.invoke(this.file);
        }
    }
}
