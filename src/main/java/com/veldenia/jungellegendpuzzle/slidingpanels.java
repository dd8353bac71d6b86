/*
 * Slides a row of full-width panels left and right with translate animations. All position state
 * lives in a _slidingdata record that the caller owns and passes to every call. _initialize fills
 * the record; _changepanel resolves the target and direction and starts the moves through
 * _moveanimated; _animationend then makes the target current and lays every panel out around it.
 * Two further methods build and update a row of page-indicator images.
 */
package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;

public class slidingpanels {
private static slidingpanels mostCurrent = new slidingpanels();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to -1 and -2 in _process_globals. Used as targetPanel values, they mean next and previous,
 * and they never clash with real indices, which start at 0.
 */
public static int _panel_left = 0;
public static int _panel_right = 0;
/**
 * currentPanel is the panel on screen; targetPanel is the panel being moved to, or a sentinel
 * until _changepanel resolves it.
 */
public static class _slidingdata{
public boolean IsInitialized;
public int currentPanel;
public int targetPanel;
public boolean rotate;
public anywheresoftware.b4a.objects.PanelWrapper[] Panels;
public int Duration;
public void Initialize() {
IsInitialized = true;
currentPanel = 0;
targetPanel = 0;
rotate = false;
Panels = new anywheresoftware.b4a.objects.PanelWrapper[0];
Duration = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static String  _animationend(anywheresoftware.b4a.BA _ba,com.veldenia.jungellegendpuzzle.slidingpanels._slidingdata _sd) throws Exception{
int _i = 0;
int _w = 0;
// The target is now the current panel: it stands at 0, its neighbours one width to each side and
// the others off-screen to the right.
_sd.currentPanel = _sd.targetPanel;
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba);
{
final int step4 = 1;
final int limit4 = (int) (_sd.Panels.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (_i==_sd.currentPanel) { 
_sd.Panels[_i].setLeft((int) (0));
 }else if(_i==_neighbour(_ba,_sd,-1)) { 
_sd.Panels[_i].setLeft((int) (-_w));
 }else {
_sd.Panels[_i].setLeft(_w);
 };
 }
};
return "";
}
public static String  _changepanel(anywheresoftware.b4a.BA _ba,com.veldenia.jungellegendpuzzle.slidingpanels._slidingdata _sd) throws Exception{
int _n = 0;
int _w = 0;
int _target = 0;
int _direction = 0;
_n = _sd.Panels.length;
_w = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba);
_target = _sd.targetPanel;
// PANEL_LEFT moves the panels to the left and shows the next one; PANEL_RIGHT shows the previous
// one. Direction 1 brings the target in from the right, -1 from the left, 0 snaps back.
if (_target==_panel_left) { 
_target = (int) (_sd.currentPanel+1);
_direction = (int) (1);
 }else if(_target==_panel_right) { 
_target = (int) (_sd.currentPanel-1);
_direction = (int) (-1);
 }else if(_target>_sd.currentPanel) { 
_direction = (int) (1);
 }else if(_target<_sd.currentPanel) { 
_direction = (int) (-1);
 };
// Example with 4 panels, current 3 and PANEL_LEFT: the target becomes 4 with direction 1. With
// rotate it wraps to (4 + 4) % 4 = 0; without rotate it is out of range, so it stays at 3 with
// direction 0 and the panels snap back.
if (_sd.rotate) { 
_target = (int) ((_target+_n)%_n);
 }else if(_target<0 || _target>=_n) { 
_target = _sd.currentPanel;
_direction = (int) (0);
 };
_sd.targetPanel = _target;
// Snap back: the current panel returns to 0 and its neighbours to -w and w. Only the current
// panel's animation raises Animation1 events.
if (_direction==0 || _target==_sd.currentPanel) { 
_moveanimated(_ba,_sd,_sd.currentPanel,(int) (0),"Animation1");
_moveanimated(_ba,_sd,_neighbour(_ba,_sd,-1),(int) (-_w),"");
_moveanimated(_ba,_sd,_neighbour(_ba,_sd,1),_w,"");
 }else {
// The current panel leaves opposite to the direction and the target slides to 0 from wherever
// _animationend left it: -w or w for a neighbour, otherwise w.
_moveanimated(_ba,_sd,_sd.currentPanel,(int) (-_direction*_w),"");
_moveanimated(_ba,_sd,_target,(int) (0),"Animation1");
 };
return "";
}
public static anywheresoftware.b4a.objects.PanelWrapper  _createpageindicator(anywheresoftware.b4a.BA _ba,int _count,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _inactivebitmap,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
int _step = 0;
// One image per page, each as high as the indicator, spread evenly over its width.
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(_ba,"");
// Example: width 300, count 5 and height 20 give a step of 60, so image i sits at i * 60 + 20,
// centred in its slot.
_step = (int) (_width/(double)_count);
{
final int step5 = 1;
final int limit5 = (int) (_count-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(_ba,"");
_iv.setBitmap((android.graphics.Bitmap)(_inactivebitmap.getObject()));
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (_i*_step+(_step-_height)/(double)2),(int) (0),_height,_height);
 }
};
return _pnl;
}
public static String  _initialize(anywheresoftware.b4a.BA _ba,com.veldenia.jungellegendpuzzle.slidingpanels._slidingdata _sd,anywheresoftware.b4a.objects.PanelWrapper[] _panels,boolean _rotate,int _duration) throws Exception{
// The panels slide for duration ms; with rotate the last panel is followed by the first.
_sd.Panels = _panels;
_sd.rotate = _rotate;
_sd.Duration = _duration;
_sd.currentPanel = (int) (0);
_sd.targetPanel = (int) (0);
return "";
}
public static int  _neighbour(anywheresoftware.b4a.BA _ba,com.veldenia.jungellegendpuzzle.slidingpanels._slidingdata _sd,int _side) throws Exception{
int _i = 0;
// The panel next to the current one on that side (-1 left, 1 right), or -1 if there is none.
_i = (int) (_sd.currentPanel+_side);
if (_sd.rotate) { 
// Example: 4 panels, current 0 and side -1 give (-1 + 4) % 4 = 3.
if (true) return (int) ((_i+_sd.Panels.length)%_sd.Panels.length);
 };
if (_i<0 || _i>=_sd.Panels.length) { 
if (true) return (int) (-1);
 };
return _i;
}
public static String  _moveanimated(anywheresoftware.b4a.BA _ba,com.veldenia.jungellegendpuzzle.slidingpanels._slidingdata _sd,int _index,int _left,String _eventname) throws Exception{
flm.b4a.animationplus.AnimationPlusWrapper _a = null;
int _from = 0;
// Indices out of range, including the -1 returned by _neighbour, are ignored.
if (_index<0 || _index>=_sd.Panels.length) { 
if (true) return "";
 };
// The panel takes its new place at once and is drawn sliding there from where it was.
_from = _sd.Panels[_index].getLeft();
_sd.Panels[_index].setLeft(_left);
_a = new flm.b4a.animationplus.AnimationPlusWrapper();
// The offset is relative to the new position. Moving from 0 to -w starts the drawing w to the
// right of the new place and ends it at 0. An empty event name raises no events.
_a.InitializeTranslate(_ba,_eventname,(float) (_from-_left),(float) (0),(float) (0),(float) (0));
_a.setDuration((long) (_sd.Duration));
_a.Start((android.view.View)(_sd.Panels[_index].getObject()));
return "";
}
public static String  _process_globals() throws Exception{
// Both are negative so they cannot be real panel indices.
_panel_left = (int) (-1);
_panel_right = (int) (-2);
return "";
}
/**
 * Shows the active bitmap on image page and the inactive one on all others. A page outside the
 * range leaves every image inactive. Each child is cast to ImageView, as _createpageindicator
 * builds them.
 */
public static String  _setpageindicator(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _indicator,int _page,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _activebitmap,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _inactivebitmap) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
int _i = 0;
{
final int step2 = 1;
final int limit2 = (int) (_indicator.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.setObject((android.widget.ImageView)(_indicator.GetView(_i).getObject()));
if (_i==_page) { 
_iv.setBitmap((android.graphics.Bitmap)(_activebitmap.getObject()));
 }else {
_iv.setBitmap((android.graphics.Bitmap)(_inactivebitmap.getObject()));
 };
 }
};
return "";
}
}
