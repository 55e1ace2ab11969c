package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.List;

import org.evravex.linksaver.MainProgram;
import org.evravex.linksaver.R;

/**
 * Click listener that asks for confirmation before an item is removed.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
  public DeleteConfirmListener(int index, String filePath, Ref.ObjectRef deleteLambda, MainProgram program, List stringArray, List deleteArray, Ref.BooleanRef videoArray, GridLayout videoContent, int position, LinearLayout layout3) {
    this.program = program;
    this.filePaths = stringArray;
    this.labels = deleteArray;
    this.settings = videoArray;
    this.view = videoContent;
    this.position = position;
  }

  public final MainProgram program;
  public final List filePaths;
  public final List labels;
  public final Ref.BooleanRef settings;
  public final GridLayout view;
  public final int position;

  public final void onClick(View view) {
    MainProgram program = this.program;
    final AlertDialog.Builder builder = new AlertDialog.Builder(program);
    // The question is formatted with the first label; setCancelable(false) stops back presses and
    // outside taps from closing the dialog.
    builder.setMessage(program.getString(R.string.delete_question, this.labels.get(0))).setCancelable(false).setPositiveButton(program.getString(R.string.yes), new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialogInterface, int i) {
        // The file at index 1 of filePaths is deleted only while settings.element is set; otherwise only
        // the view is hidden.
        if (DeleteConfirmListener.this.settings.element)
          (new File((String)DeleteConfirmListener.this.filePaths.get(1))).delete();
        // 8 is View.GONE, so the hidden row also stops taking layout space.
        DeleteConfirmListener.this.view.setVisibility(8);
        // The position is recorded before onItemDeleted runs.
        DeleteConfirmListener.this.program.deletedPositions.add(Integer.valueOf(DeleteConfirmListener.this.position));
        DeleteConfirmListener.this.program.onItemDeleted();
      }
    }).setNegativeButton(program.getString(R.string.no), DismissListener.INSTANCE);
    builder.create().show();
  }
}
