package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Stand-in for androidx.core's InputContentInfoCompat API 25 impl (private): holds the platform InputContentInfo. */
public class InputContentApi25 {
    public final InputContentInfo info;

    public InputContentApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.info = new InputContentInfo(contentUri, description, linkUri);
    }
}
