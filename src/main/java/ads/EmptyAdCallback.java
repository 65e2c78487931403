/*
 * A no-op callback: its one method only reads MyApplication.initialState and returns.
 */
package ads;

import com.video.fxsuper.MyApplication;

import b5.b;

public final class EmptyAdCallback implements b {
    @Override
    public final void a() {
        int i = MyApplication.initialState;
    }
}
