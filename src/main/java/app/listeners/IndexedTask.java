/*
 * A BaseTask holding a fixed index; execute only reads it, and releaseResources is empty.
 */
package app.listeners;

import app.base.BaseTask;

public final class IndexedTask extends BaseTask {
    public final int index;

    public IndexedTask(int index) {
        super();
        this.index = index;
    }

    @Override
    public void execute() {
        int index = this.index;
    }

    private final void releaseResources() {
    }
}
