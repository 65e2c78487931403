// Stand-in for WorkManager's internal WorkGenerationalId (androidx.work.impl.model, not public API): the key of
// one run of a work spec, equal when the spec id and the generation are equal.
package app.dialogs;

public final class WorkSpecInfo {
    public final String workSpecId;
    public final int generation;

    public WorkSpecInfo(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WorkSpecInfo && ((WorkSpecInfo) o).workSpecId.equals(workSpecId) && ((WorkSpecInfo) o).generation == generation;
    }

    @Override
    public int hashCode() { return workSpecId.hashCode() * 31 + generation; }

    /** WorkSpecKt.generationalId: the key of the given androidx.work WorkSpec. */
    public static WorkSpecInfo of(Object spec) {
        androidx.work.impl.model.WorkSpec workSpec = (androidx.work.impl.model.WorkSpec) spec;
        return new WorkSpecInfo(workSpec.id, workSpec.getGeneration());
    }
}
