package app.json;

/** Stand-in for kotlinx.serialization's JSON writer. */
public interface JsonOutput {
    void writeChar(char character);

    void writeLong(long number);

    void write(String text);

    void writeQuoted(String text);
}
