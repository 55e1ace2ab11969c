/*
 * A separate singleton with an empty click handler; pressing its button only triggers the dialog's
 * usual dismissal.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
  public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
