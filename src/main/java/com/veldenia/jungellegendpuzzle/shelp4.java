/*
 * Shows the stored solution of one puzzle level as an animation on a square grid. On creation,
 * activity_create builds a header label, a black grid panel and a transparent drawing panel
 * stacked above it. It then reads the level id from datamod._helplevelid and loads that level's
 * row from table flevel in fldata.db. The level's end points and bridge images are drawn, and
 * solveme starts Timer1, whose ticks draw one path segment each. The static methods share state
 * through mostCurrent and static fields: the grid size _celldim, the cell size _blockd, block
 * arrays indexed by row*_celldim+col, and the path cursor (_blocks, _minblocks, _blockid, _block2,
 * _playerno). The remaining overrides forward Android lifecycle, key, menu and permission
 * callbacks to the BA runtime as named events.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.sql.SQL;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class shelp4 extends Activity implements B4AActivity{
	/**
	 * Instance whose views the static methods draw into. It is set in onCreate and onResume and
	 * cleared in onPause, so code that runs while the activity is paused sees null here.
	 */
	public static shelp4 mostCurrent;
	/**
	 * Guards WaitForLayout so that afterFirstLayout runs once per creation. onCreate resets it to
	 * false and WaitForLayout sets it to true just before the call.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime. It is true only until the first afterFirstLayout in
	 * this process finishes.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created only when onCreate finds it null. Events raised through
	 * it are dispatched to the static _-prefixed methods below by name.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object bound to layout. It stays null until afterFirstLayout, which
	 * onResume uses to tell a fresh creation from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. A later onCreate in another
     * instance finishes it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Opened on fldata.db in internal storage only if not yet initialized. Being static, it stays
     * open across recreations of the activity.
     */
    public static SQL _sql1 = null;
    public static Timer _timer1 = null;
    public static Timer _giftimer = null;
    /**
     * Set by _rvideoad_rewarded. _bt1_click replays the solution only while this is true and then
     * clears it, so one reward allows one replay.
     */
    public static boolean _videook = false;
    public anywheresoftware.b4a.objects.PanelWrapper _bigpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * Side of one cell in pixels, equal to _cwe/_celldim. For example, a 1026 px board with 6 cells
 * gives 171.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
/**
 * Touch coordinates and move flags kept with the rest of the activity state. _globals resets all
 * of them.
 */
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public static float _xgap = 0f;
public static int _movepaneltag = 0;
/**
 * A 100-entry string array that _globals fills with empty strings.
 */
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Board width, set to 95% of the screen width. _adjustlayout copies it into _che so the board is
 * square.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-block state arrays of 250 entries, indexed by row*_celldim+col, so any grid up to 15x15 (225
 * blocks) fits. A _bstate of 1 marks a painted block, _bcolor holds its colour, and a _mainplayr
 * of 1 marks a path end point.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
public static int[] _mainplayr = null;
public static int _playerno = 0;
/**
 * Per-path arrays of 50 entries indexed from 1 by path number. _loadplayer zeroes them.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette indexed by path number. _loadcolors fills entries 1 to 16 and all other entries stay 0.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
public static int _workblock = 0;
public static int _lastblock = 0;
public static int _startblock = 0;
/**
 * Number of cells on each side of the grid, taken from field 0 of the level header. It stays 0
 * until _loadplayer runs.
 */
public static int _celldim = 0;
/**
 * Set to 10 dip by _loadplayer.
 */
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
/**
 * Cell count and best move count read from the level header. Both are shown in _datalbl.
 */
public static int _workcellno = 0;
public static int _workmove = 0;
public static int _timercount = 0;
public static int _movecounter = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl6 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _dataimg = null;
/**
 * Y offset at which the board panels start: the bottom of _datalbl plus 5 dip.
 */
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public static int _solveid = 0;
/**
 * Paths of the current level, one string per path, with block numbers separated by commas.
 * _minblocks holds the split path being drawn, _blockid is its index in _blocks, and _block2 is
 * the index in _minblocks of the segment's far end.
 */
public static String[] _blocks = null;
public static int _blockid = 0;
public static int _block2 = 0;
public static String[] _minblocks = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
public static int _slovestart = 0;
/**
 * Set when the level header has a fifth field. _bridgeblock then holds the bridge block numbers
 * from index 1, so its 5 slots take at most four bridges.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
public com.veldenia.jungellegendpuzzle.main _main = null;
public com.veldenia.jungellegendpuzzle.forestflow _forestflow = null;
public com.veldenia.jungellegendpuzzle.shelp3 _shelp3 = null;
public com.veldenia.jungellegendpuzzle.mylevel _mylevel = null;
public com.veldenia.jungellegendpuzzle.datamod _datamod = null;
public com.veldenia.jungellegendpuzzle.showscore _showscore = null;
public com.veldenia.jungellegendpuzzle.starter _starter = null;
public com.veldenia.jungellegendpuzzle.checkforuse _checkforuse = null;
public com.veldenia.jungellegendpuzzle.checkfordaily _checkfordaily = null;
public com.veldenia.jungellegendpuzzle.slidingpanels _slidingpanels = null;
public com.veldenia.jungellegendpuzzle.flowtime _flowtime = null;
public com.veldenia.jungellegendpuzzle.timeboard _timeboard = null;
public com.veldenia.jungellegendpuzzle.realtimemp _realtimemp = null;
public com.veldenia.jungellegendpuzzle.shelp2 _shelp2 = null;
public com.veldenia.jungellegendpuzzle.shelp1 _shelp1 = null;
public com.veldenia.jungellegendpuzzle.firebasemessaging _firebasemessaging = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;
/**
 * Base64-decodes _text and returns the bytes read as a UTF-8 string. _loadplayer and _solveme pass
 * the levd1 and levd2 columns through it before splitting them.
 */
public static String _decrypt(String _text) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _bcode = null;
_bcode = new anywheresoftware.b4a.agraham.encryption.Base64();
if (true) return _bcode.DecodeStoS(_text,"UTF8");
return "";
}
public static Class<?> getObject() {
		return shelp4.class;
	}
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Any registered hook that handles the key stops all further processing.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		// The subExists lookup runs once and is cached in onKeySubExist for later key presses.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is posted to the handler instead of being handled
			// inline, so activity_keypress runs after the current key dispatch returns. The key is
			// reported as consumed straight away.
			if (keyCode == KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress, either from a posted run or directly from onKeyDown.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result on the back key finishes the
			// activity. Any other key with a false result falls through to the default handling.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same pattern as onKeyDown: a hook first, then a cached subExists check, then
		// activity_keyup. Only a false result lets the default handling run.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it and not the launching
		// intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Pauses of an instance that never finished creation, or that has already been replaced,
        // raise no event.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (shelp4) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // UserClosed is reported as isFinishing, which is true when the activity is going away and
        // false when it is only hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // Only an instance that may come back is remembered. onCreate of a new instance finishes
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // During creation activityBA is still null, and afterFirstLayout raises activity_resume
        // itself. Only a return to an existing instance posts a ResumeMessage.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume. It holds the instance weakly and does nothing if another instance
     * became current before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (shelp4) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises "globals", which runs _globals and resets every per-activity field to a fresh wrapper
	 * or zero.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		// One activity_permissionresult event is raised per permission. A grant result of 0
		// (PERMISSION_GRANTED) becomes true.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	public static void initializeProcessGlobals() {
             try {
                // Calls initializeProcessGlobals on the application's main class by reflection.
                // Any failure is rethrown unchecked and stops creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

	@Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first creation in the process builds processBA, loads the event sub table and
        // records the display density. Later creations instead finish a leftover paused instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.shelp4");
			processBA.loadHtSubs(this.getClass());
		    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelp4).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so the title and fullscreen
		// settings come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		// Clears the shared activity reference until afterFirstLayout sets a new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The starter service runs first, and the layout wait is scheduled 5 ms later only when
        // this call returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a non-zero width. It then fixes the layout params
	 * to the measured size so that percentage-based sizes in activity_create see real dimensions.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-instance runtime and the activity wrapper, resets view ids, and runs the
	 * process and activity global initializers. Only then does it raise activity_create followed
	 * by activity_resume. This order means _globals has created every wrapper before
	 * _activity_create uses them.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.shelp4");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode gets its own SHELL and CREATE events, and the activity wrapper is
        // reinitialized for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.shelp4", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shelp4) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have started another instance. In that case the resume step is
		// skipped for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp4) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks the framework to rebuild the options menu so items added during activity_create
        // appear.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items added through addMenuItem before the menu is built. The list is created on the first
	 * add.
	 */
	ArrayList<B4AMenuItem> menuItems;
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists. Failures are only logged.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		// Each stored item becomes a menu entry with its optional icon. On API 11 and later, items
		// flagged addToBar are shown as actions, where 1 is SHOW_AS_ACTION_IF_ROOM. Clicks raise
		// the item's lower-cased event name with the _click suffix.
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
                    e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
	 @Override
	public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // Only the home button is handled here, and it raises activity_actionbarhomeclick. Other
        // items go to the per-item listeners.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
	@Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
		super.onPrepareOptionsMenu(menu);
		processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
		return true;
		
	}
	 @Override
	 protected void onStart() {
		 super.onStart();
		 processBA.runHook("onstart", this, null);
	}
	 @Override
	protected void onStop() {
	    super.onStop();
	    processBA.runHook("onstop", this, null);
	}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only if the sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises <eventName>_click with the item title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads the background image and the two sounds. _media1 plays when one path finishes and _media2
// when the whole solution is done.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/s1.ogg");
// The database is opened only once per process, because _sql1 is static and outlives the activity.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Timer1 gets a placeholder 200 ms interval here. _solveme re-initializes it with an interval
// based on the grid size.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
// The palette must be filled before _loadwork, because _addplayer draws with _colorcode entries.
// _adjustscreen must run first to set _cwe and _worktop, which _adjustlayout reuses when
// _loadplayer rebuilds the board.
_loadcolors();
_adjustscreen();
// _solveid must be set before _solveme, which queries the level by this id.
_solveid = mostCurrent._datamod._helplevelid /*int*/ ;
_loadwork(mostCurrent._datamod._helplevelid /*int*/ );
_solveme();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Draws bridge.png scaled into the square of cell _blockno on the drawing panel. Only the image is
 * drawn and no block state changes.
 */
public static String  _addbridge(int _blockno) throws Exception{
int _i = 0;
int _j = 0;
int _workx = 0;
int _worky = 0;
int _found = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpbridge = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rcdraw = null;
_i = 0;
_j = 0;
_workx = 0;
_worky = 0;
// find the row that holds the block
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_i = (int) (0) ;
// Scans rows and columns until row*_celldim+col equals the block number. The inner break leaves
// the column loop and _found stops the row loop. A number outside the grid leaves _worky at 0.
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6) ;_j = ((int)(0 + _j + step6))  ) {
if (_blockno==_i*_celldim+_j) { 
_found = 1;
_worky = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;
 };
 }
};
// The column is the remainder after the row's first block. For example, with _celldim 5, block 13
// is row 2 and column 3.
_workx = (int) (_blockno-_worky*_celldim);
_bmpbridge = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpbridge.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_rcdraw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The rectangle covers the whole cell. With _blockd 171, block 13 spans x 513 to 684 and y 342 to
// 513.
_rcdraw.Initialize((int) (_workx*_blockd),(int) (_worky*_blockd),(int) ((int) (_workx*_blockd)+_blockd),(int) ((int) (_worky*_blockd)+_blockd));
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_bmpbridge.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_rcdraw.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Marks block _blockno as a path end point and draws a filled circle of radius 0.4*_blockd at the
 * cell centre. It sets _bstate to 1, stores the colour in _bcolor and sets _mainplayr to 1.
 */
public static String  _addplayer(int _blockno,int _playercolor) throws Exception{
int _i = 0;
int _j = 0;
int _workx = 0;
int _worky = 0;
int _orgx = 0;
int _orgy = 0;
int _found = 0;
_i = 0;
_j = 0;
_workx = 0;
_worky = 0;
_orgx = 0;
_orgy = 0;
// find the row that holds the block
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step3 > 0 && _j <= limit3) || (step3 < 0 && _j >= limit3) ;_j = ((int)(0 + _j + step3))  ) {
if (_blockno==_i*_celldim+_j) { 
_found = 1;
_worky = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;
 };
 }
};
// The centre is the cell origin plus half a cell. With _celldim 5 and _blockd 200, block 7 (row 1,
// column 2) is centred at (500, 300) with radius 80.
_workx = (int) (_blockno-_worky*_celldim);
_orgx = (int) (_workx*_blockd+_blockd/(double)2);
_orgy = (int) (_worky*_blockd+_blockd/(double)2);
mostCurrent._cvstest.DrawCircle((float) (_orgx),(float) (_orgy),(float) (_blockd*0.40),_playercolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _playercolor;
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Rebuilds the board for the current _celldim. It removes and re-adds the black grid panel, draws
 * its lines, then adds the transparent drawing panel at the same place. Because the drawing panel
 * is added last, it lies on top. _cvstest is re-initialized on it, so every later drawing goes
 * there.
 */
public static String  _adjustlayout() throws Exception{
int _i = 0;
float _lpos = 0f;
float _lw = 0f;
// _xgap is 2.5% of the screen width, half of the 5% margin left around the 95% board.
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
_che = _cwe;
_blockd = _cwe/(double)_celldim;
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
// The grid panel is centred horizontally and starts at _worktop. Its size is _cwe by _che, which
// are equal.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
_lpos = 0f;
_lw = 0f;
// Line width is 0.5% of the board width.
_lw = (float) (_cwe*0.005);
anywheresoftware.b4a.keywords.Common.Log("Draw Cell:"+BA.NumberToString(_celldim));
// grid lines, the outer ones kept inside the panel
{
final int step15 = 1;
final int limit15 = _celldim;
_i = (int) (0) ;
// Draws _celldim+1 vertical and horizontal lines. The first is moved in by half a line width and
// the last back by a full width, so both stay inside the panel. With _cwe 1000 and _celldim 5,
// lines sit at 2.5, 200, 400, 600, 800 and 995 with width 5.
for (;(step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15) ;_i = ((int)(0 + _i + step15))  ) {
_lpos = (float) (_i*_blockd);
if (_i==0) { 
_lpos = (float) (_lpos+_lw/(double)2);
 };
if (_i==_celldim) { 
_lpos = (float) (_lpos-_lw);};
// The line colour is a pale yellow at alpha 200.
mostCurrent._cvgrid.DrawLine(_lpos,(float) (0),_lpos,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lw);
_lpos = (float) (_i*_blockd);
if (_i==0) { 
_lpos = (float) (_lpos+_lw/(double)2);
 };
if (_i==_celldim) { 
_lpos = (float) (_lpos-_lw);};
mostCurrent._cvgrid.DrawLine((float) (0),_lpos,(float) (_cwe),_lpos,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lw);
 }
};
mostCurrent._pnlgrid.Invalidate();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
// The drawing panel is transparent, so the grid below shows through wherever nothing has been
// drawn.
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
return "";
}
/**
 * Lays out the screen around the board. It places the header label, sizes its font, computes
 * _worktop and _cwe, and adds the button panel below the board before building the board itself.
 */
public static String  _adjustscreen() throws Exception{
int _bpnlh = 0;
int _bpnlw = 0;
anywheresoftware.b4a.objects.PanelWrapper _buttonpnl = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
// The label sits 5 dip from the left and 2 dip from the top. It is 40 dip high and spans the width
// minus 10 dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
// The board starts 5 dip below the label. On a 1080x1920 screen at density 3, this gives 6+120+15
// = 141 px, with _cwe at 1026.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// The button panel gets what is left below the board, minus 70 dip, capped at 70 dip. Its width is
// 1.53 times its height. In the example above, 1920-210-1167 = 543, which is capped to 210, giving
// a 321 px wide panel.
_bpnlh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))-(_worktop+_cwe));
if (_bpnlh>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_bpnlh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
_bpnlw = (int) (_bpnlh*1.53);
_buttonpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// The event prefix "ButtonPnl" routes taps on this panel to _buttonpnl_click.
_buttonpnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
mostCurrent._activity.AddView((android.view.View)(_buttonpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bpnlw)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_bpnlw,_bpnlh);
// The panel background switches between the two asset images on press.
_setpanelback(_buttonpnl,"img2/bt1.png","img2/bt1-p.png");
_adjustlayout();
return "";
}
public static String  _bt1_click() throws Exception{
// Acts only after a reward has set _videook. It removes _bigpnl with its children, replays the
// solution, and uses up the reward.
if (_videook) { 
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
_solveme();
_videook = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _bt2_click() throws Exception{
// Closes the activity.
mostCurrent._activity.Finish();
return "";
}
public static String  _buttonpnl_click() throws Exception{
// Reloads the level, which resets the block arrays and rebuilds both panels, and then starts the
// replay from the first path.
_solveid = mostCurrent._datamod._helplevelid /*int*/ ;
_loadwork(mostCurrent._datamod._helplevelid /*int*/ );
_solveme();
return "";
}
/**
 * Maps a point in drawing-panel pixels to a block number. It finds the column from x and the row
 * from y, then returns row*_celldim+col. With _blockd 200 and _celldim 5, the point (450, 130)
 * gives column 2 and row 0, so block 2. Because of <=, a point on a boundary takes the lower cell.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _i = 0;
int _j = 0;
_i = 0;
_j = 0;
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (_x>=(int) (_i*_blockd) && _x<=(int) (_i*_blockd+_blockd)) { 
if (true) break;
 };
 }
};
// no matching column falls back to 0
if (_i>_celldim-1) { 
_i = (int) (0);
 };
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step6 > 0 && _j <= limit6) || (step6 < 0 && _j >= limit6) ;_j = ((int)(0 + _j + step6))  ) {
if (_y>=(int) (_j*_blockd) && _y<=(int) (_j*_blockd+_blockd)) { 
if (true) break;
 };
 }
};
// no matching row falls back to 0
if (_j>_celldim-1) { 
_j = (int) (0);
 };
if (true) return (int) (_j*_celldim+_i);
return 0;
}
/**
 * Finds the largest text size that fits the label's text in its height. It tries sizes 15 to 40
 * and, at the first size whose measured height reaches the label height, steps back 3. For
 * example, if 24 is the first size that fills the label, 21 is applied and returned. If no size
 * fills it, 15 is returned and the caller applies it.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _label1) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _h = 0;
int _i = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_h = 0;
_h = _label1.getHeight();
{
final int step3 = 1;
final int limit3 = (int) (40);
_i = (int) (15) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
_label1.setTextSize((float) (_i));
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_label1.getObject()),BA.ObjectToCharSequence(_label1.getText()))>=_h) { 
_label1.setTextSize((float) (_i-3));
if (true) return (int) (_i-3);
 };
 }
};
if (true) return (int) (15);
return 0;
}
/**
 * Checks paths 1 to _playerno and returns at the first one whose _colorcomplete entry is 0. Only
 * when every path is complete does it queue WinSub through CallSubDelayed.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i = (int) (1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (_colorcomplete[_i]==0) { 
if (true) return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Clears every block painted in _blockcolor by filling its cell with Colors.Transparent and
 * resetting _bstate to 0. End-point blocks are redrawn as a circle in _drawcolor and set back to
 * state 1, so path ends survive the erase. _bcolor is left as it was.
 */
public static String  _deletecolor(int _blockcolor) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rc = null;
{
final int step2 = 1;
final int limit2 = (int) (_celldim*_celldim-1);
_i = (int) (0) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (_bcolor[_i]==_blockcolor) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
// _getblockxy2 gives the cell's top-left corner, which _rc uses as the rectangle origin.
mostCurrent._map1 = _getblockxy2(_i);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_i)+":"+BA.NumberToString(_bcolor[_i])+":"+BA.NumberToString(_blockcolor));
_rc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rc.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_rc.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_i] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
if (_mainplayr[_i]==1) { 
// the end points of a path are redrawn
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.50),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.50),(float) (_blockd*0.40),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
};
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Returns a Map with float keys "X" and "Y" holding the centre of block _blockno in drawing-panel
 * pixels. The row and column are found as in _addbridge. With _celldim 5 and _blockd 200, block 13
 * gives X 700 and Y 500.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _blockno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _out = null;
int _i = 0;
float _x = 0f;
float _y = 0f;
int _j = 0;
int _found = 0;
int _row = 0;
int _col = 0;
_out = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
_j = 0;
_found = 0;
_x = 0f;
_y = 0f;
_out.Initialize();
_out.Clear();
_found = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7) ;_j = ((int)(0 + _j + step7))  ) {
if (_blockno==_i*_celldim+_j) { 
_found = (int) (1);
_row = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;};
 }
};
_col = (int) (_blockno-_celldim*_row);
// centre of the block
_y = (float) ((_row*_blockd)+(_blockd*0.50));
_x = (float) ((_col*_blockd)+(_blockd*0.50));
_out.Put((Object)("X"),(Object)(_x));
_out.Put((Object)("Y"),(Object)(_y));
if (true) return _out;
return null;
}
/**
 * Same lookup as _getblockxy, but it returns the cell's top-left corner and logs the block, column
 * and row. Block 13 in a 5-wide grid of 200 px cells gives X 600 and Y 400.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _blockno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _out = null;
int _i = 0;
float _x = 0f;
float _y = 0f;
int _j = 0;
int _found = 0;
int _row = 0;
int _col = 0;
_out = new anywheresoftware.b4a.objects.collections.Map();
_i = 0;
_j = 0;
_found = 0;
_x = 0f;
_y = 0f;
_out.Initialize();
_out.Clear();
_found = (int) (0);
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
_j = (int) (0) ;
for (;(step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7) ;_j = ((int)(0 + _j + step7))  ) {
if (_blockno==_i*_celldim+_j) { 
_found = (int) (1);
_row = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;};
 }
};
_col = (int) (_blockno-_celldim*_row);
// top-left corner of the block
_y = (float) ((_row*_blockd));
_x = (float) ((_col*_blockd));
_out.Put((Object)("X"),(Object)(_x));
_out.Put((Object)("Y"),(Object)(_y));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_blockno)+"::"+BA.NumberToString(_col)+":"+BA.NumberToString(_row));
if (true) return _out;
return null;
}
/**
 * Returns the first child panel of the drawing panel whose bounds strictly contain (x, y), and
 * records its tag in _movepaneltag. Children that are not ViewGroups are skipped. _foundpanel
 * tells callers whether a hit was found. On a miss, the result wraps a null view.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()));
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3) ;_i = ((int)(0 + _i + step3))  ) {
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull()instanceof android.view.ViewGroup)) { 
if (true) continue;};
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_x>_pnl.getLeft() && _x<_pnl.getLeft()+_pnl.getWidth() && _y>_pnl.getTop() && _y<_pnl.getTop()+_pnl.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_pnl.getTag()));
if (true) return _pnl;
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null)));
return null;
}
/**
 * Returns the path number whose palette colour equals _mycolor, searching 1 to _playerno. Returns
 * 0 when no path uses that colour.
 */
public static int  _getpfromcolor(int _mycolor) throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i = (int) (1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((int)(0 + _i + step2))  ) {
if (_colorcode[_i]==_mycolor) { 
if (true) return _i;
 };
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Copies a _width1 by _height1 region starting at (_x, _y) out of the bitmap through
 * Bitmap.getPixels. It passes _width1 as the row stride so rows lie back to back in the result,
 * with _byteoffset as the first index written.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1,int _byteoffset,int _stride,int _x,int _y,int _width1,int _height1) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _result = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.graphics.Bitmap)(_bmp1.getObject()));
_result = new int[(int) (_width1*_height1)];
;
_jo.RunMethod("getPixels",new Object[]{(Object)(_result),(Object)(_byteoffset),(Object)(_width1),(Object)(_x),(Object)(_y),(Object)(_width1),(Object)(_height1)});
if (true) return _result;
return null;
}
/**
 * Run through the "globals" event before activity_create. It gives every view and collection field
 * a fresh, uninitialized wrapper and sizes the block arrays (250) and the path arrays (50). The
 * path strings are set to empty arrays.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_blockd = 0;
_blockwe = 0;
_blockhe = 0;
mostCurrent._transparentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_startx = 0f;
_starty = 0f;
_endx = 0f;
_endy = 0f;
_moveinprogress = anywheresoftware.b4a.keywords.Common.False;
_xgap = 0f;
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = 0;
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bstate = new int[(int) (250)];
;
_bcolor = new int[(int) (250)];
;
_mainplayr = new int[(int) (250)];
;
_playerno = 0;
_colorcomplete = new int[(int) (50)];
;
_blockdim = 0;
_playrcolor = new int[(int) (50)];
;
_colorcode = new int[(int) (50)];
;
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_drawcolor = 0;
_workblock = 0;
_lastblock = 0;
_startblock = 0;
_lastblock = (int) (0);
_celldim = (int) (0);
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = 0;
_workmove = 0;
_timercount = 0;
_movecounter = 0;
mostCurrent._lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbl6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._dataimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_worktop = 0;
_soundstate = 0;
_mystars = 0;
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_animcounter2 = 0;
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_solveid = 0;
_blocks = new String[(int) (0)];
java.util.Arrays.fill(_blocks,"");
_blockid = 0;
_block2 = 0;
_minblocks = new String[(int) (0)];
java.util.Arrays.fill(_minblocks,"");
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map2 = new anywheresoftware.b4a.objects.collections.Map();
_slovestart = 0;
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = (int) (0);
_bridgeblock = new int[(int) (5)];
;
mostCurrent._bigpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_videook = false;
return "";
}
public static String  _loadcolors() throws Exception{
// Opaque palette for paths 1 to 16, in ARGB order. A level with more paths would read entries that
// stay 0.
_colorcode[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (0));
_colorcode[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0));
_colorcode[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (255));
_colorcode[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (0));
_colorcode[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (255));
_colorcode[(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (0),(int) (255));
_colorcode[(int) (7)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (0));
_colorcode[(int) (8)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (128),(int) (0));
_colorcode[(int) (9)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (0));
_colorcode[(int) (10)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (128),(int) (0),(int) (128));
_colorcode[(int) (11)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (128),(int) (128));
_colorcode[(int) (12)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_colorcode[(int) (13)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (173),(int) (255),(int) (47));
_colorcode[(int) (14)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (250),(int) (235),(int) (215));
_colorcode[(int) (15)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (250),(int) (205));
_colorcode[(int) (16)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (166),(int) (127),(int) (154));
return "";
}
/**
 * Loads a level for display. It clears the block and path arrays, reads the level row, sizes and
 * rebuilds the board, writes the header text, draws both end points of each path, and draws any
 * bridges. At least one row with this id must exist, because the cursor is moved to position 0
 * without a check.
 */
public static String  _loadplayer(int _levelno) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _s = "";
String[] _v = null;
int _i = 0;
String[] _bridges = null;
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = "";
_i = 0;
anywheresoftware.b4a.keywords.Common.Log("Load Player :"+BA.NumberToString(_levelno));
{
final int step5 = 1;
final int limit5 = (int) (49);
_i = (int) (0) ;
// Arrays are cleared over their whole allocated length, not only the blocks of the new grid, so
// nothing from a larger previous level remains.
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5) ;_i = ((int)(0 + _i + step5))  ) {
_colorcomplete[_i] = (int) (0);
_playrcolor[_i] = (int) (0);
 }
};
{
final int step6 = 1;
final int limit6 = (int) (249);
_i = (int) (0) ;
for (;(step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6) ;_i = ((int)(0 + _i + step6))  ) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
 }
};
_s = "SELECT * FROM flevel WHERE id=";
_s = _s+BA.NumberToString(_levelno);
_c1.setObject(_sql1.ExecQuery(_s));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_c1.getRowCount()));
_c1.setPosition((int) (0));
// level header: cell count at 0, best move count at 3, bridges at 4
_s = _decrypt(_c1.GetString("levd1"));
// Fields 0, 3 and the optional field 4 of the comma-separated header are used. For a header such
// as 5,a,b,7,12:18, the grid is 5x5, the best solution takes 7 moves, and bridges sit on blocks 12
// and 18.
_v = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_s);
_workcellno = (int)(Double.parseDouble(_v[(int) (0)]));
_workmove = (int)(Double.parseDouble(_v[(int) (3)]));
anywheresoftware.b4a.keywords.Common.Log("Cell :"+BA.NumberToString(_workcellno));
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// The board must be rebuilt once _celldim is known, before anything is drawn, because
// _adjustlayout re-initializes the canvas and sets _blockd.
_adjustlayout();
// The header text is built from the level number, the grid size as NxN and the best move count.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(_levelno)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
_s = _decrypt(_c1.GetString("levd2"));
_c1.Close();
anywheresoftware.b4a.keywords.Common.Log(_s);
// levd2 holds the paths separated by semicolons, with block numbers separated by commas inside
// each path.
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_s);
// each path: its first and last blocks are the end points
{
final int step38 = 1;
final int limit38 = (int) (_blocks.length-1);
_i = (int) (0) ;
for (;(step38 > 0 && _i <= limit38) || (step38 < 0 && _i >= limit38) ;_i = ((int)(0 + _i + step38))  ) {
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_i]);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_minblocks));
// Path numbers start at 1, so the first path uses _colorcode[1].
_playerno = (int) (_playerno+1);
_addplayer((int)(Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno]);
_addplayer((int)(Double.parseDouble(_minblocks[_minblocks.length-1])),_colorcode[_playerno]);
 }
};
// A fifth header field lists bridge blocks separated by colons. They are counted from 1 into
// _bridgeblock.
if (_v.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_bridges = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_v[(int) (4)]);
_bridgeno = (int) (0);
for (String _bx : _bridges) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_bx));
 }
;
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno));
if (_levelhavebridge) { 
{
final int step74 = 1;
final int limit74 = _bridgeno;
_i = (int) (1) ;
for (;(step74 > 0 && _i <= limit74) || (step74 < 0 && _i >= limit74) ;_i = ((int)(0 + _i + step74))  ) {
_addbridge(_bridgeblock[_i]);
 }
};
 };
return "";
}
public static String  _loadwork(int _levelno) throws Exception{
// Currently only loads the level through _loadplayer.
_loadplayer(_levelno);
return "";
}
public static String  _process_globals() throws Exception{
// Objects created once per process. They survive the activity being destroyed and recreated.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Event handlers for the rewarded video flow. The open and close events are only logged.
 */
public static String  _rvideoad_adclosed() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Closed");
return "";
}
public static String  _rvideoad_adopened() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Opened");
return "";
}
public static String  _rvideoad_failedtoreceivead(String _errormessage) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Failed: "+_errormessage);
// On a load failure, a long toast is shown and _bt1 is disabled with grey text, so no replay can
// be asked for.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("خطأ في التحميل او قد لايمكنك الحصول علي المساعدة في الوقت الحالي حاول في وقت لاحق وتحقق من التوصيل بالانترنت"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("خطأ في التحميل حاول لاحقا"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
public static String  _rvideoad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad received. Now wait for the right moment to show the ad.");
// When a video is ready, _bt1 is enabled with red text.
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لمشاهدة الفيديو وعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _rvideoad_rewarded(Object _reward) throws Exception{
int _vh = 0;
anywheresoftware.b4a.keywords.Common.Log("You are rewarded!!!");
// After a reward, datamod._videoadstate is set, _videook is armed for _bt1_click, and the stored
// VHelpCounter setting is raised by one, starting from 0 when missing.
mostCurrent._datamod._videoadstate /*boolean*/  = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setText(BA.ObjectToCharSequence("اضغط لعرض الحل"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
_vh = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))))+1;
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(_vh));
// the time of the first help is stored
if (_vh==1) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));};
// Settings are written out only after both the counter and the first-help time are in place.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * Sets a panel background that shows _picnamepress while pressed and _picnamereg otherwise. The
 * pressed state is added before the catch-all state because a state list uses the first entry that
 * matches.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _panel,String _picnamereg,String _picnamepress) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stlist = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdp = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdr = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpr = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpp = null;
_stlist = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bdp = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdr = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpr.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_picnamereg);
_bmpp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_picnamepress);
_bdr.Initialize((android.graphics.Bitmap)(_bmpr.getObject()));
_bdp.Initialize((android.graphics.Bitmap)(_bmpp.getObject()));
_stlist.Initialize();
_stlist.AddState(_stlist.State_Pressed,(android.graphics.drawable.Drawable)(_bdp.getObject()));
_stlist.AddCatchAllState((android.graphics.drawable.Drawable)(_bdr.getObject()));
_panel.setBackground((android.graphics.drawable.Drawable)(_stlist.getObject()));
return "";
}
/**
 * Starts the solution animation for level _solveid. It reads and decodes levd2 again, puts the
 * cursor on the first segment of the first path, and enables Timer1.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _s = "";
String _s2 = "";
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_s = "";
_s2 = "";
_s = "SELECT * FROM flevel WHERE id=";
_s = _s+BA.NumberToString(_solveid);
_c1.setObject(_sql1.ExecQuery(_s));
_c1.setPosition((int) (0));
// The maps must be initialized because _timer1_tick clears them before replacing them.
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_s2 = _decrypt(_c1.GetString("levd2"));
_c1.Close();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_s2);
_blockid = 0;
// _block2 = 1 makes the first tick draw from block 0 to block 1 of the first path, coloured with
// path number 1.
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
// the solution is drawn one step per tick
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.Log("Time :"+BA.NumberToString((500/(double)_celldim)));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer1_tick() throws Exception{
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
mostCurrent._map1 = _getblockxy((int)(Double.parseDouble(_minblocks[_block2-1])));
mostCurrent._map2 = _getblockxy((int)(Double.parseDouble(_minblocks[_block2])));
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))+_blockd*0.5));
// For a path 3,8,13, one tick draws 3 to 8 and the next draws 8 to 13. The cursor then passes the
// end, _media1 plays, and the following path starts at its own first segment with the next colour.
_block2 = (int) (_block2+1);
if (_block2>_minblocks.length-1) { 
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
// After the last path, the timer stops and _media2 plays once.
if (_blockid>_blocks.length-1) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media2.Play();
 }else {
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
 };
 };
return "";
}
}
