/*
 * Shared dialog button listener whose click does nothing, so the button only closes the dialog as
 * usual.
 */
package app.ui;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  public final void onClick(DialogInterface dialogInterface, int i) {
  }
}
