/*
 * Handles a view click in one of two ways chosen by mode: mode 0 opens the stored URL with a
 * browsable VIEW intent, and mode 1 shares content through a chooser. All inputs are held as
 * untyped fields set once by the constructor and cast on use, so each caller must pass the types
 * the chosen branch expects. In mode 1, a non-null TextView in the binding ref means its trimmed
 * text is shared. A null one means the file at index 1 of paths is copied to share.png and sent
 * through a FileProvider content URI. Exceptions escape unchecked through sneakyThrow.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;

import org.evravex.linksaver.MainProgram;

public final class LinkActionListener
implements View.OnClickListener {
    /**
     * Only 0 (open link) and 1 (share) are handled by onClick.
     */
    public final int mode;
    public final int index;
    public final int position;
    /**
     * Cast to String and parsed as a URI in mode 0.
     */
    public final Object url;
    /**
     * Expected to be a Ref.ObjectRef whose element is a TextView or null; that element picks the
     * share branch.
     */
    public final Object binding;
    /**
     * Cast to MainProgram in every branch and used to start the resulting activity.
     */
    public final Object activity;
    /**
     * Expected to be a List of path strings; mode 1 reads the entry at index 1.
     */
    public final Object paths;
    public final Object labels;
    public final Object ownsFile;
    public final Object row;
    public final Object list;

    @Override
    public final void onClick(View view) {
        Intent intent;
        Activity target;
        try {
            if (this.mode == 0) {
                // Open the link in a browser
                target = (MainProgram)this.activity;
                Uri uri = Uri.parse((String)this.url);
                intent = new Intent("android.intent.action.VIEW", uri);
                intent.addCategory("android.intent.category.BROWSABLE");
                target.startActivity(intent);
                return;
            }
            if (this.mode != 1) {
                throw null;
            }
            TextView textView = (TextView)((Ref.ObjectRef)this.binding).element;
            if (textView == null) {
                // No text to share: copy the image into the app's files dir and share it
                Intrinsics.checkNotNullExpressionValue(view, "view");
                Context context = view.getContext();
                File externalFilesDir = context.getExternalFilesDir(null);
                // The fixed name means each image share overwrites the previous copy.
                File file = new File(externalFilesDir, "share.png");
                // The list needs at least two entries, or get throws IndexOutOfBoundsException.
                String sourcePath = (String)((List)this.paths).get(1);
                File sourceFile = new File(sourcePath);
                // try-with-resources closes all three streams, even if the copy fails, before the
                // URI is built.
                try (FileInputStream fileInputStream = new FileInputStream(sourceFile);
                     BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                     FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    byte[] buffer = new byte[4096];
                    while (true) {
                        int readCount;
                        // read returns -1 at end of stream. Writing only readCount bytes keeps a short
                        // last chunk, e.g. 100 bytes, from adding stale buffer bytes.
                        if ((readCount = bufferedInputStream.read(buffer)) == -1) break;
                        fileOutputStream.write(buffer, 0, readCount);
                    }
                }
                Context baseContext = ((MainProgram)this.activity).getBaseContext();
                // Maps the copied file to a content URI under this authority; the file must lie in
                // a path configured for that provider.
                Uri uri = FileProvider.getPathStrategy(baseContext, "org.example.linksaver").getUriForFile(file);
                target = (MainProgram)this.activity;
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("image/*");
                // Lets the receiving app read the content URI.
                sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sendIntent.putExtra("android.intent.extra.STREAM", uri);
                // A null title leaves the chooser with its default heading.
                intent = Intent.createChooser(sendIntent, null);
            } else {
                CharSequence charSequence = textView.getText();
                Intrinsics.checkNotNullExpressionValue(charSequence, "textfield.text");
                // Strips leading and trailing whitespace, so "  hi \n" is sent as "hi".
                CharSequence trimmed = StringsKt.trim(charSequence);
                Intent sendIntent = new Intent();
                sendIntent.setAction("android.intent.action.SEND");
                sendIntent.setType("text/plain");
                sendIntent.putExtra("android.intent.extra.TEXT", trimmed.toString());
                intent = Intent.createChooser(sendIntent, null);
                target = (MainProgram)this.activity;
            }
            // Both share branches set target and intent, so this one call serves them both.
            target.startActivity(intent);
            return;
        }
        catch (Throwable throwable) {
            // Lets checked exceptions from the file copy leave onClick, which cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    public LinkActionListener(int mode, int index, int position, Object url, Object binding, Object activity, Object paths, Object labels, Object ownsFile, Object row, Object list) {
        this.mode = mode;
        this.index = index;
        this.position = position;
        this.url = url;
        this.binding = binding;
        this.activity = activity;
        this.paths = paths;
        this.labels = labels;
        this.ownsFile = ownsFile;
        this.row = row;
        this.list = list;
    }

    // Rethrows checked exceptions from the file copy without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast makes the compiler treat the throw as type T, so any Throwable passes
        // through as is; the method never returns normally.
        throw (T) thrown;
    }
}
