package app.ui;

import android.widget.ImageButton;

import f.a.q;

import i.m.b.p;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

// Coroutine body that looks up an image address and posts it together with its button.
@i.k.j.a.e(c = "org.example.linksaver.WebReader$getImageAddress$1", f = "WebReader.kt", l = {}, m = "invokeSuspend")
public final class ImageAddressLoader extends i.k.j.a.h_2 implements p<q, i.k.d<? super Unit>, Object> {
  public ImageAddressLoader(WebReader reader, ImageButton button, String url, i.k.d completion) {
    super(2, completion);
    this.reader = reader;
    this.button = button;
    this.url = url;
  }

  public final WebReader reader;
  public final ImageButton button;
  public final String url;

  // Returns a fresh instance bound to the given completion, carrying the same reader, button and
  // url.
  public final i.k.d<Unit> f(Object object, i.k.d<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return (i.k.d<Unit>) (i.k.d) new ImageAddressLoader(reader, button, url, completion);
  }

  // Runs the lookup directly instead of creating a new instance first.
  public final Object a(Object object, Object object2) {
    i.k.d completion = (i.k.d)object2;
    Intrinsics.checkNotNullParameter(completion, "completion");
    WebReader reader = this.reader;
    ImageButton b = button;
    String address = url;
    completion.g();
    Unit unit = Unit.INSTANCE;
    h.b.a.a.a.V(unit);
    // findImageUrl is called with false; a null result posts nothing, so the button is not bound.
    String string = reader.findImageUrl(address, false);
    if (string != null) {
        // The button travels with its address so that the observer can attach the link to the
        // right button.
        reader.buttonLiveData.i(new Pair<>(b, string));
    }
    return unit;
  }

  public final Object h(Object object) {
    h.b.a.a.a.V(object);
    WebReader reader = this.reader;
    ImageButton b = button;
      // Same lookup as in a, run when the body is resumed.
      String string = reader.findImageUrl(url, false);
    if (string != null) {
        reader.buttonLiveData.i(new Pair<>(b, string));
    }
    return Unit.INSTANCE;
  }
}
