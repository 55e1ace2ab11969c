/*
 * LiveData observer that receives a (ImageButton, URL) pair, the shape ImageAddressLoader posts.
 * It makes that button visible and has it open the URL through UrlOpener when clicked.
 */
package app.ui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import java.util.List;

import org.evravex.linksaver.MainProgram;

public final class ImageButtonBinder implements Observer {
  public ImageButtonBinder(int index, String text, Ref.ObjectRef binding, MainProgram program, List filePaths, List labels, Ref.BooleanRef ownsFile, GridLayout row, int position, LinearLayout list) {
    this.program = program;
  }

  public final MainProgram program;

  public void onChanged(Object object) {
    Pair p = (Pair)object;
    // The received value must hold the ImageButton first and the URL string second, or the casts
    // fail.
    ImageButton button = (ImageButton)p.getFirst();
    String url = (String)p.getSecond();
    // A null URL leaves the button's click listener and visibility as they were.
    if (url != null) {
      button.setOnClickListener(new UrlOpener(program, url));
      button.setVisibility(View.VISIBLE);
    }
  }
}
