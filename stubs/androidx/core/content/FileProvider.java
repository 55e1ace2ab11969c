// Stand-in for AndroidX's FileProvider: content URIs for files under the external files dir,
// served read-only to readers of its authority.
package androidx.core.content;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Maps files under the external files directory to content URIs and opens them read-only, without
 * the XML path configuration AndroidX reads.
 */
public class FileProvider extends ContentProvider {

	public static PathStrategy getPathStrategy(Context context, String authority) {
		return new PathStrategy(context.getExternalFilesDir(null), authority);
	}

	public static final class PathStrategy {
		private final File root;
		private final String authority;

		PathStrategy(File root, String authority) {
			this.root = root;
			this.authority = authority;
		}

		public Uri getUriForFile(File file) {
			String path = root.toURI().relativize(file.toURI()).getPath();
			return new Uri.Builder().scheme("content").authority(authority).path(path).build();
		}
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		File file = new File(getContext().getExternalFilesDir(null), uri.getPath());
		// Mode is ignored here; AndroidX honors it.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
