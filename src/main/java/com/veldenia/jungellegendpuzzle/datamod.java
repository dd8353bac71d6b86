/*
 * Holds values that other modules read and write directly as static fields. getObject throws
 * because a code module has no instance to hand out. _process_globals gives the starting values:
 * level 1 for _levelid, _sendlevel and _helplevelid, language 1, 5 for _helpmatrix and 0 for the
 * challenge fields.
 */
package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;

public class datamod {
private static datamod mostCurrent = new datamod();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static String _adbannerid = "";
public static String _adinterstitialid = "";
public static String _lboardsendscore = "";
public static int _langid = 0;
public static int _levelid = 0;
public static int _sendlevel = 0;
public static int _helplevelid = 0;
public static int _helpmatrix = 0;
public static int _timechaid = 0;
public static int _timechascore = 0;
public static boolean _videoadstate = false;
public static String  _process_globals() throws Exception{
// Values shared by every module: ad unit ids, the level being played and the help and challenge
// selections.
_adbannerid = "";
_adinterstitialid = "";
_lboardsendscore = "";
_langid = (int) (1);
_levelid = (int) (1);
_sendlevel = (int) (1);
_helplevelid = (int) (1);
_helpmatrix = (int) (5);
_timechaid = (int) (0);
_timechascore = (int) (0);
_videoadstate = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
