// Stand-in for WorkManager's internal StartStopToken (androidx.work.impl, not public API): the token that
// starts and later stops one run of a work spec.
package app.work;

import app.dialogs.WorkSpecInfo;

public final class WorkStartRequest {
    public final WorkSpecInfo id;

    public WorkStartRequest(WorkSpecInfo id) { this.id = id; }
}
