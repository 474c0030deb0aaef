package E3;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/** Stand-in for DataTransport's SQLite event store (minified): the members its callbacks use. */
public class k_2 {
    public Clock c;
    public Config f;

    public SQLiteDatabase a() {
        return null;
    }

    public Object k(i_2 function) {
        return function.apply(a());
    }

    public void n(int count, A3.c_2 reason, String transportName) {
    }

    public Object r(Cursor cursor, i_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface Clock {
        long a();
    }

    public static final class Config {
        public long d;
    }
}
