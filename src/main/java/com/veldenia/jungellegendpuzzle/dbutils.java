/*
 * Builds and runs a parameterized UPDATE from a table name, one field, its new value and a map of
 * key columns to match; table and column names are placed in brackets in the text, and only values
 * go as parameters.
 */
package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;

public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _process_globals() throws Exception{
return "";
}
public static String  _updaterecord(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.sql.SQL _sql,String _tablename,String _field,Object _newvalue,anywheresoftware.b4a.objects.collections.Map _wherefieldequals) throws Exception{
StringBuilder _sb = null;
anywheresoftware.b4a.objects.collections.List _args = null;
int _i = 0;
// UPDATE [table] SET [field] = ? WHERE [k1] = ? AND [k2] = ?: every value goes as a parameter.
_sb = new StringBuilder();
_sb.append("UPDATE [" + _tablename + "] SET [" + _field + "] = ? WHERE ");
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add(_newvalue);
{
final int step8 = 1;
final int limit8 = (int) (_wherefieldequals.getSize()-1);
_i = (int) (0) ;
// Example: keys {a: 1, b: 2} give "UPDATE [t] SET [f] = ? WHERE [a] = ? AND [b] = ?" with args
// [new, 1, 2], in the map's order. With an empty map the loop does not run and nothing follows
// WHERE.
for (;_i <= limit8 ;_i = _i + step8 ) {
if (_i>0) { 
_sb.append(" AND ");
 };
_sb.append("[" + BA.ObjectToString(_wherefieldequals.GetKeyAt(_i)) + "] = ?");
_args.Add(_wherefieldequals.GetValueAt(_i));
 }
};
_sql.ExecNonQuery2(_sb.toString(),_args);
return "";
}
}
