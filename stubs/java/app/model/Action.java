package app.model;

/** Stand-in for DivKit's action: its text and enabled expressions. */
public class Action {
    public Expression text;
    public Expression isEnabled;

    public interface Expression {
        Object evaluate(Object resolver);
    }
}
