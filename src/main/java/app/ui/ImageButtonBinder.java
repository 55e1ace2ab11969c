package app.ui;

import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import g.m.r;

import i.d;
import i.m.c.m;
import i.m.c.n;

import java.util.List;

import org.evravex.linksaver.MainProgram;

public final class ImageButtonBinder<T> implements r {
  public ImageButtonBinder(int number, String filePath, n deleteLambda, MainProgram program, List filePaths, List labels,  m settings, GridLayout view, int position, LinearLayout layout2) {
    this.program = program;
  }

  public final MainProgram program;

  public void a(Object object) {
    d p = (d)object;
    Styles styles_instance = Styles.instance;
    // The received value must hold the ImageButton in e and the URL string in f, or the casts
    // fail.
    ImageButton button = (ImageButton)p.e;
    String string = (String)p.f;
    // A null URL leaves the button untouched, keeping its earlier listener and visibility.
    if (string != null) {
      button.setOnClickListener(new UrlOpener(program, string));
      // 0 is View.VISIBLE.
      button.setVisibility(0);
    }
  }
}
