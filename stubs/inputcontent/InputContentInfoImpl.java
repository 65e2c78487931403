package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

/** Stand-in for androidx.core's InputContentInfoCompat impl interface (private), as implemented by GenericWorker kind 14. */
public interface InputContentInfoImpl {
    Uri getUri();

    ClipDescription getDescription();

    Uri getFallbackUri();
}
