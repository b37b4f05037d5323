// Stand-in for the datatransport SQLite event store (shortened r5.p): queries and its row callbacks.
package r5;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class p_2 {
    public e_2 f;

    public interface a_2 {
        Object apply(Object input);
    }

    public static final class b_2 {
        public final String a;
        public final String b;

        public b_2(String name, String value) {
            this.a = name;
            this.b = value;
        }
    }

    public static Object t(Cursor cursor, a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public ArrayList r(SQLiteDatabase database, k5.s context, int limit) {
        return new ArrayList();
    }

    public void C(Iterable events) {
    }
}
