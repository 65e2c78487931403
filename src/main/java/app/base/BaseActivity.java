/*
 * Abstract base for plain activities; it adds nothing to Activity.
 */
package app.base;

import android.app.Activity;

public abstract class BaseActivity extends Activity {
}
