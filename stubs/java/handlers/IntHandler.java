package handlers;

/** Stand-in for a library callback posted with an int (a font fetch failure reason). */
public interface IntHandler {
    void handle(int value);
}
