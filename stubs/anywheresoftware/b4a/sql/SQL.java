// Stand-in for the B4A SQL library (stubs/): a wrapper of Android's SQLiteDatabase and its cursors.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {

    /** Opens dir/fileName; creates the file only when createIfNecessary is set. */
    public void Initialize(String dir, String fileName, boolean createIfNecessary) {
        String path = new java.io.File(dir, fileName).getPath();
        int flags = SQLiteDatabase.OPEN_READWRITE | (createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY : 0);
        setObject(SQLiteDatabase.openDatabase(path, null, flags));
    }

    public void Close() { getObject().close(); }

    /** Runs a query; the cursor starts before the first row (use setPosition). */
    public Cursor ExecQuery(String query) { return getObject().rawQuery(query, null); }
    /** Runs a query with the strings as its ? arguments. */
    public Cursor ExecQuery2(String query, String[] args) { return getObject().rawQuery(query, args); }

    /** Runs a statement with the list's items as its ? arguments. */
    public void ExecNonQuery2(String statement, List args) {
        Object[] a = args == null || !args.IsInitialized() ? new Object[0] : args.getObject().toArray();
        getObject().execSQL(statement, a);
    }

    /** A wrapper of a query's cursor: a row is chosen with setPosition, columns by name or index. */
    public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
        public int getRowCount() { return getObject().getCount(); }

        public void setPosition(int row) { getObject().moveToPosition(row); }

        public String GetString(String column) { return getObject().getString(index(column)); }
        public int GetInt(String column) { return getObject().getInt(index(column)); }
        public int GetInt2(int index) { return getObject().getInt(index); }

        public void Close() { getObject().close(); }

        private int index(String column) { return getObject().getColumnIndexOrThrow(column); }
    }
}
