package app.startup;

/** Stand-in for androidx.webkit's internal BlockingStartUpLocation implementation. */
public class BlockingLocation {
}
