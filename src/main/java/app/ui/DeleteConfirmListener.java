/*
 * Handles a click on a list row's delete control by asking for confirmation in a dialog whose
 * message names labels.get(0). Confirming may delete the file at filePaths.get(1), then hides the
 * row, records the row's position in program.deletedPositions and calls program.onItemDeleted().
 * Declining only closes the dialog through the shared DismissListener. The position is added
 * before onItemDeleted runs, so deletedPositions already holds it during that call.
 */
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

public final class DeleteConfirmListener implements View.OnClickListener {
  public DeleteConfirmListener(int index, String text, Ref.ObjectRef binding, MainProgram program, List filePaths, List labels, Ref.BooleanRef ownsFile, GridLayout row, int position, LinearLayout list) {
    this.program = program;
    this.filePaths = filePaths;
    this.labels = labels;
    this.ownsFile = ownsFile;
    this.row = row;
    this.position = position;
  }

  public final MainProgram program;
  public final List filePaths;
  public final List labels;
  /**
   * This shared mutable flag is read when Yes is pressed, not at construction, so a change made
   * after this listener is built still decides whether the file is deleted.
   */
  public final Ref.BooleanRef ownsFile;
  public final GridLayout row;
  /**
   * The position that is added to program.deletedPositions on confirmation.
   */
  public final int position;

  public final void onClick(View view) {
    MainProgram program = this.program;
    final AlertDialog.Builder builder = new AlertDialog.Builder(program);
    // Because of setCancelable(false), a back press or an outside tap cannot close the dialog;
    // only Yes or No does.
    builder.setMessage(program.getString(R.string.delete_question, this.labels.get(0))).setCancelable(false).setPositiveButton(program.getString(R.string.yes), new DialogInterface.OnClickListener() {
      public final void onClick(DialogInterface dialogInterface, int i) {
        // The file at index 1 of filePaths is deleted only while ownsFile.element is set; otherwise
        // only the row is hidden.
        if (DeleteConfirmListener.this.ownsFile.element)
          (new File((String)DeleteConfirmListener.this.filePaths.get(1))).delete();
        // GONE: the hidden row also stops taking layout space.
        DeleteConfirmListener.this.row.setVisibility(View.GONE);
        DeleteConfirmListener.this.program.deletedPositions.add(Integer.valueOf(DeleteConfirmListener.this.position));
        DeleteConfirmListener.this.program.onItemDeleted();
      }
    }).setNegativeButton(program.getString(R.string.no), DismissListener.INSTANCE);
    builder.create().show();
  }
}
