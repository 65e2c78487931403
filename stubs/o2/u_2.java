// Stand-in for the androidx.work launchOperation tracer/operation object (internal to work-runtime):
// a plain marker holding nothing; AppHelpers.runTraced only creates and passes it.
package o2;

public final class u_2 {
}
