package text;

import app.dialogs.ProcessHelper;

/** Stand-in for Guava's MoreObjects.ToStringHelper (private constructor): class name and its value-holder chain. */
public class DescriptionBuilder {
    public final String className;
    public final Object head = new ProcessHelper(24, false);
    public Object tail = head;

    public DescriptionBuilder(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        return className + "{}";
    }
}
