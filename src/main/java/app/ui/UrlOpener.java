/*
 * Click listener that opens a fixed URL in another app by starting an ACTION_VIEW intent from
 * program.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.evravex.linksaver.MainProgram;

public final class UrlOpener implements View.OnClickListener {
  public UrlOpener(MainProgram program, String url) {
    this.program = program;
    this.url = url;
  }

  public final MainProgram program;
  public final String url;

  public final void onClick(View view) {
    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
    // With the BROWSABLE category, only activities that accept links from a browser context can
    // handle the intent.
    intent.addCategory("android.intent.category.BROWSABLE");
    program.startActivity(intent);
  }
}
