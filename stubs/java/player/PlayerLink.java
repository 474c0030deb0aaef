package player;

/** Stand-in for media3's player component listener: the player it serves. */
public final class PlayerLink {
    public PlayerState player;
}
