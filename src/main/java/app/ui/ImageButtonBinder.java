package app.ui;

import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Ref;

import java.util.List;

import org.evravex.linksaver.MainProgram;

public final class ImageButtonBinder<T> implements Observer {
  public ImageButtonBinder(int number, String filePath, Ref.ObjectRef deleteLambda, MainProgram program, List filePaths, List labels, Ref.BooleanRef settings, GridLayout view, int position, LinearLayout layout2) {
    this.program = program;
  }

  public final MainProgram program;

  public void onChanged(Object object) {
    Pair p = (Pair)object;
    Styles styles_instance = Styles.instance;
    // The received value must hold the ImageButton first and the URL string second, or the casts
    // fail.
    ImageButton button = (ImageButton)p.getFirst();
    String string = (String)p.getSecond();
    // A null URL leaves the button untouched, keeping its earlier listener and visibility.
    if (string != null) {
      button.setOnClickListener(new UrlOpener(program, string));
      // 0 is View.VISIBLE.
      button.setVisibility(0);
    }
  }
}
