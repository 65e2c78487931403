/* Stand-in for a library worker (invented/minified name g0.t_2) that a merged Runnable kind runs: p() does its one step. */
package g0;

public class t_2 {
    public int runs;

    public void p() {
        runs++;
    }
}
