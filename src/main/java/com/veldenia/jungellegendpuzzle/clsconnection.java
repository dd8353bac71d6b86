package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;

// Class module: Play Games sign-in for showscore and realtimemp. The client in _gpc raises its
// events (gpc_connected, gpc_signedout) on this instance; the result goes back to the module given
// to _initialize by CallSubDelayed2: the success sub gets a Byte (_success_signin or
// _success_signout), the failure sub a _typerror.
public class clsconnection {
public BA ba;
public static class _typerror{
public boolean IsInitialized;
public int Error;
public int Code;
public String Msg;
public void Initialize() {
IsInitialized = true;
Error = 0;
Code = 0;
Msg = "";
}
@Override
 public String toString() {
     return BA.TypeToString(this, false);
 }}
public anywheresoftware.b4a.keywords.Common __c = null;
public flm.b4a.googleplay.GamesClientWrapper _gpc = null;
public Object _module = null;
public String _successsub = "";
public String _failuresub = "";
public boolean _usegames = false;
public boolean _usesaves = false;
public boolean _useplus = false;
public boolean _checknetwork = false;
public boolean _debug = false;
public byte _success_signin = (byte)0;
public byte _success_signout = (byte)0;
public int _error_no_network = 0;
public int _error_signin_failed = 0;
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, "com.veldenia.jungellegendpuzzle.clsconnection");
}
ba.raiseEvent2(null, true, "class_globals", false);
}
public String  _class_globals() throws Exception{
_gpc = new flm.b4a.googleplay.GamesClientWrapper();
_module = null;
_successsub = "";
_failuresub = "";
_usegames = false;
_usesaves = false;
_useplus = false;
_checknetwork = false;
_debug = false;
_success_signin = (byte) (1);
_success_signout = (byte) (2);
_error_no_network = (int) (1);
_error_signin_failed = (int) (2);
return "";
}
// Module: the caller's module (getObject()); SuccessSub(Op As Byte) and FailureSub(Err As
// TypError) are called back there. CheckNetwork: sign-in fails with ERROR_NO_NETWORK when the
// device has no connected network. The client starts signed out.
public String  _initialize(BA _ba,boolean _games,boolean _saves,boolean _plus,Object _callermodule,String _success,String _failure,boolean _checknet,boolean _debugmode) throws Exception{
innerInitialize(_ba);
_usegames = _games;
_usesaves = _saves;
_useplus = _plus;
_module = _callermodule;
_successsub = _success;
_failuresub = _failure;
_checknetwork = _checknet;
_debug = _debugmode;
_gpc.Initialize(ba,"gpc");
return "";
}
public boolean  _issignedin() throws Exception{
if (_gpc== null || _gpc.IsInitialized()==false) { 
if (true) return false;};
if (true) return _gpc.IsConnected();
return false;
}
public String  _signin() throws Exception{
if (_checknetwork && _isonline()==false) { 
_raisefailure(_error_no_network,(int) (0),"No network connection.");
if (true) return "";
 };
if (_gpc.IsConnected()) { 
// Already signed in: the success is reported again.
_raisesuccess(_success_signin);
if (true) return "";
 };
_gpc.Connect();
return "";
}
public String  _signout() throws Exception{
if (_gpc.IsConnected()==false) { 
_raisesuccess(_success_signout);
if (true) return "";
 };
_gpc.SignOut();
return "";
}
// For a screen that is closing: signs out and disconnects with no callback (a callback would
// bring the closed screen back).
public String  _signoutanddisconnect() throws Exception{
if (_gpc!= null && _gpc.IsInitialized()) { 
_gpc.Disconnect(true);};
return "";
}
public String  _gpc_connected() throws Exception{
if (_debug) { 
BA.Log("clsconnection: signed in as "+_gpc.GetCurrentPlayer().getDisplayName());};
_raisesuccess(_success_signin);
return "";
}
public String  _gpc_signedout(int _statuscode) throws Exception{
if (_debug) { 
BA.Log("clsconnection: signed out, StatusCode="+BA.NumberToString(_statuscode));};
_raisesuccess(_success_signout);
return "";
}
public boolean  _isonline() throws Exception{
android.net.ConnectivityManager _cm = null;
android.net.NetworkInfo _ni = null;
_cm = (android.net.ConnectivityManager)(ba.context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
if (_cm== null) { 
if (true) return true;};
_ni = _cm.getActiveNetworkInfo();
if (true) return _ni!= null && _ni.isConnected();
return false;
}
public String  _raisesuccess(byte _op) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_module,_successsub,(Object)(_op));
return "";
}
public String  _raisefailure(int _error,int _code,String _msg) throws Exception{
_typerror _te = null;
_te = new _typerror();
_te.Initialize();
_te.Error = _error;
_te.Code = _code;
_te.Msg = _msg;
if (_debug) { 
BA.Log("clsconnection: failure "+_te.toString());};
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_module,_failuresub,(Object)(_te));
return "";
}
}
