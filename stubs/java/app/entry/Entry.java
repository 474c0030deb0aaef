package app.entry;

/** Stand-in for a library's table entry. */
public class Entry {
}
