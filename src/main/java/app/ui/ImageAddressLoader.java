/*
 * Coroutine body holding a WebReader, an ImageButton and a page URL. It asks
 * reader.findImageUrl(url, false) for an image address and, when one is found, posts the (button,
 * address) pair to reader.buttonLiveData. create copies the three captured values into a fresh
 * instance for a new completion, while invoke and invokeSuspend each do the same lookup and post.
 * A null address is never posted.
 */
package app.ui;

import android.widget.ImageButton;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

// Coroutine body that looks up an image address and posts it together with its button.
@DebugMetadata(c = "org.example.linksaver.WebReader$getImageAddress$1", f = "WebReader.kt", l = {}, m = "invokeSuspend")
public final class ImageAddressLoader extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  public ImageAddressLoader(WebReader reader, ImageButton button, String url, Continuation completion) {
    super(2, completion);
    this.reader = reader;
    this.button = button;
    this.url = url;
  }

  public final WebReader reader;
  public final ImageButton button;
  public final String url;

  // Returns a new instance carrying the same reader, button and url, bound to the given
  // completion.
  public final Continuation<Unit> create(Object value, Continuation<?> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    return (Continuation<Unit>) (Continuation) new ImageAddressLoader(reader, button, url, completion);
  }

  // Runs the lookup directly instead of creating a new instance first.
  public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
    Intrinsics.checkNotNullParameter(completion, "completion");
    completion.getContext();
    Unit unit = Unit.INSTANCE;
    ResultKt.throwOnFailure(unit);
    String imageUrl = reader.findImageUrl(url, false);
    if (imageUrl != null) {
        // postValue may be called off the main thread, and LiveData delivers the pair to observers
        // on the main thread.
        reader.buttonLiveData.postValue(new Pair<>(button, imageUrl));
    }
    return unit;
  }

  public final Object invokeSuspend(Object result) {
    // A failed result from the resumed continuation is rethrown here, before any lookup.
    ResultKt.throwOnFailure(result);
      // Same lookup as in invoke, run when the body is resumed.
      String imageUrl = reader.findImageUrl(url, false);
    if (imageUrl != null) {
        reader.buttonLiveData.postValue(new Pair<>(button, imageUrl));
    }
    return Unit.INSTANCE;
  }
}
