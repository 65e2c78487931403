package app.dialogs;

import android.widget.EditText;

/** Stand-in for emoji2's EmojiEditTextHelper: the EditText it serves. */
public class TextInputHelper {
    public final EditText editText;

    public TextInputHelper(EditText editText) {
        this.editText = editText;
    }
}
