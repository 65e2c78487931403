package work;

/** Stand-in for WorkManager's internal StartStopToken, as handed to the Processor. */
public class WorkStartRequest {
}
