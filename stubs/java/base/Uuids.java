package base;

import java.util.UUID;

/** Stand-in for media3's constants: the unset UUID. */
public final class Uuids {
    public static final UUID NONE = new UUID(0L, 0L);

    private Uuids() {
    }
}
