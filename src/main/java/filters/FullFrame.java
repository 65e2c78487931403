package filters;

/**
 * A FilterProgram with the full-viewport rectangle it draws: the camera preview and each
 * recorded frame. program is replaced when the filter changes and dropped on release.
 */
public final class FullFrame {
    public FilterProgram program;
    public final DrawParams params = new DrawParams();

    public FullFrame(FilterProgram program) {
        this.program = program;
    }
}
