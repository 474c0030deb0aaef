package H0;

/** Stand-in for media3's player component listener (minified): the player it belongs to. */
public final class x_2 {
    public Player b;

    public static final class Player {
        public A0.E_2 N;
    }
}
