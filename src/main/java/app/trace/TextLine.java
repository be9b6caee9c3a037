/*
 * Trace event carrying one line of text; equality and hashing follow the string, and toString
 * renders Line(text=...).
 */
package app.trace;

public final class TextLine implements TraceEvent {
    public final String text;

    public TextLine(String text) {
        this.text = text;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof TextLine) && this.text.equals(((TextLine) obj).text);
        }
        return true;
    }

    public final int hashCode() {
        return this.text.hashCode();
    }

    public final String toString() {
        return "Line(text=" + this.text + ")";
    }
}
