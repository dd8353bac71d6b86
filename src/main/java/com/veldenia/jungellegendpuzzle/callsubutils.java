/*
 * Runs a sub of another module once after a delay by pairing a new Timer with a record of the
 * target in the _rundelayed map. _initialize must run first so that ba and the map exist.
 * _callsubplus2 files each record under its timer's object and starts the timer. _tmr_tick, raised
 * by that timer, finds the record through Sender, stops the timer, drops the entry and makes the
 * call.
 */
package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;

public class callsubutils {
    public BA ba;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, "com.veldenia.jungellegendpuzzle.callsubutils");
        }
    }
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Maps each pending timer's object to its _rundelayeddata; an entry leaves the map when its timer
 * ticks.
 */
public anywheresoftware.b4a.objects.collections.Map _rundelayed = null;
public static class _rundelayeddata{
public boolean IsInitialized;
public Object Module;
public String SubName;
public Object[] Arg;
public boolean Delayed;
public void Initialize() {
IsInitialized = true;
Module = new Object();
SubName = "";
Arg = new Object[0];
Delayed = false;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
_rundelayed = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_class_globals();
_rundelayed.Initialize();
return "";
}
public String  _callsubplus(Object _module,String _subname,int _delay) throws Exception{
// Calls the sub of that module after delay ms, without arguments.
_callsubplus2(_module,_subname,_delay,(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _callsubplus2(Object _module,String _subname,int _delay,Object[] _arg) throws Exception{
anywheresoftware.b4a.objects.Timer _tmr = null;
com.veldenia.jungellegendpuzzle.callsubutils._rundelayeddata _rdd = null;
// Calls the sub of that module after delay ms, if the module is running then, with the array as its
// one argument. Each call has a timer of its own, which finds its call by the timer it is.
_tmr = new anywheresoftware.b4a.objects.Timer();
_tmr.Initialize(ba,"tmr",(long) (_delay));
_rdd = new com.veldenia.jungellegendpuzzle.callsubutils._rundelayeddata();
_rdd.Initialize();
_rdd.Module = _module;
_rdd.SubName = _subname;
_rdd.Arg = _arg;
// The key is the timer's underlying object, the same object Sender returns in _tmr_tick, so the
// lookup there finds this record.
_rundelayed.Put((Object)(_tmr.getObject()),(Object)(_rdd));
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _tmr_tick() throws Exception{
anywheresoftware.b4a.objects.Timer _t = null;
com.veldenia.jungellegendpuzzle.callsubutils._rundelayeddata _rdd = null;
_t = new anywheresoftware.b4a.objects.Timer();
_t.setObject(anywheresoftware.b4a.keywords.Common.Sender(ba));
// Disabled first so this timer does not tick again; each call fires once.
_t.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_rdd = (com.veldenia.jungellegendpuzzle.callsubutils._rundelayeddata)(_rundelayed.Get(_t.getObject()));
_rundelayed.Remove(_t.getObject());
// A null array (what _callsubplus passes) selects the call with no arguments; otherwise the whole
// array is passed as one argument.
if (_rdd.Arg==null) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_rdd.Module,_rdd.SubName);
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_rdd.Module,_rdd.SubName,(Object)(_rdd.Arg));
 };
return "";
}
}
