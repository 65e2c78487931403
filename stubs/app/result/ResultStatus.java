package app.result;

/** Stand-in for the Play services base/basement/tasks internals (ResultStatus); plain: no network, no stored data of its own. */
public class ResultStatus {
    public ResultStatus() {}
    public ResultStatus(Object... args) {}
}
