/*
 * Shared stateless dialog button listener that closes the dialog it belongs to.
 */
package app.ui;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
  public static final DismissListener INSTANCE = new DismissListener();

  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}
