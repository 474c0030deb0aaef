/*
 * Converts between stored numbers and zero-based ordinals: values(3) gives {1, 2, 3}, and
 * ordinal(1) gives 0.
 */
package enums;

/**
 * Enums kept as numbers: a value is its ordinal plus one, so 0 means none.
 */
public final class EnumOrdinals {

    /** The values of an enum with count constants: 1 to count. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    public static int ordinal(int value) {
        // ordinal(0), the none value, gives -1, which is not an index.
        return value - 1;
    }
}
