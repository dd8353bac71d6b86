/*
 * Keeps key-value settings in one static Map that is read from settings.properties in the internal
 * directory on first access. The Map is written back only by _savesettings, so _setsetting changes
 * memory alone until a save. _process_globals must run first: it sets the file name and creates
 * the Map uninitialized, which is what makes the first getter or setter call _loadsettings.
 */
package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;

public class statemanager {
private static statemanager mostCurrent = new statemanager();
public static Object getObject() {
    // A code module has no instance to hand out, so this always throws.
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
public static String _settingsfilename = "";
public static anywheresoftware.b4a.objects.collections.Map _settings = null;
public static String  _getsetting2(anywheresoftware.b4a.BA _ba,String _key,String _defaultvalue) throws Exception{
// The settings are read from the file on first use.
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_loadsettings(_ba);
 };
if (_settings.ContainsKey((Object)(_key))) { 
if (true) return BA.ObjectToString(_settings.Get((Object)(_key)));
 };
// A missing key returns the caller's default; for example, timeboard passes "0" for an unset
// TimeScore key.
return _defaultvalue;
}
public static String  _loadsettings(anywheresoftware.b4a.BA _ba) throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename)) { 
_settings = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename);
 }else {
// When there is no file yet, the Map starts empty but initialized, so reads return defaults and
// the next save creates the file.
_settings.Initialize();
 };
return "";
}
public static String  _process_globals() throws Exception{
_settingsfilename = "settings.properties";
_settings = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public static String  _savesettings(anywheresoftware.b4a.BA _ba) throws Exception{
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_loadsettings(_ba);
 };
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_settingsfilename,_settings);
return "";
}
public static String  _setsetting(anywheresoftware.b4a.BA _ba,String _key,String _value) throws Exception{
if (_settings.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_loadsettings(_ba);
 };
_settings.Put((Object)(_key),(Object)(_value));
return "";
}
}
