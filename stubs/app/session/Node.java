package app.session;

/** Stand-in for a Room dependency-graph node held across suspension by ResumeContinuation. */
public class Node {
}
