package app.json;

/** Stand-in for kotlinx.serialization's JSON string escape tables. */
public final class StringEscapes {
    /** Per char: 0 plain, 1 written from ESCAPE_STRINGS, else the char written after a backslash. */
    public static final byte[] ESCAPE_MARKERS = new byte[93];
    /**
     * Unlike kotlinx, this table gets no short escapes for quote, backslash or the control chars
     * with one.
     */
    public static final String[] ESCAPE_STRINGS = new String[93];

    static {
        for (int c = 0; c < 32; c++) {
            ESCAPE_MARKERS[c] = 1;
            ESCAPE_STRINGS[c] = String.format("\\u%04x", c);
        }
        ESCAPE_MARKERS['\b'] = 'b';
        ESCAPE_MARKERS['\t'] = 't';
        ESCAPE_MARKERS['\n'] = 'n';
        ESCAPE_MARKERS['\f'] = 'f';
        ESCAPE_MARKERS['\r'] = 'r';
        ESCAPE_MARKERS['"'] = '"';
        ESCAPE_MARKERS['\\'] = '\\';
    }

    private StringEscapes() {
    }
}
