/*
 * Runs a timed puzzle mode: the player picks one of six time limits, then solves as many square
 * connect-the-colors boards as possible before a countdown, driven by a one-second timer, reaches
 * zero. Each board comes from the flevel table of a local SQLite file. The lifecycle methods at
 * the top create a BA runtime and poll until the root layout has a size. They then reset the
 * per-activity globals and raise activity_create and activity_resume, which reach the static game
 * subs below through mostCurrent. _loadwork and _loadplayer read a level, _adjustlayout rebuilds
 * the grid and drawing panels, and _pnlcontainertouch_touch turns drags into drawn segments while
 * recording each cell in _bstate, _bcolor and _mainplayr. When every color pair is joined, _winsub
 * counts the solve and loads the next level; at zero, _timer1_tick stores the best count per
 * challenge and shows an end panel.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

/**
 * Hosts the screen as a plain Android Activity and forwards lifecycle, menu, key and permission
 * callbacks to the BA runtime as named events, which the underscore-prefixed static subs further
 * down handle when they exist.
 */
public class flowtime extends Activity implements B4AActivity{
	/**
	 * Instance now in front: set in onCreate and onResume, cleared in onPause. Static subs reach
	 * views through it, and posted runnables check it for null or for a newer instance before
	 * acting.
	 */
	public static flowtime mostCurrent;
	/**
	 * Shared across instances: each onCreate resets it to false, and WaitForLayout sets it to true
	 * once the root layout has a width, which stops further polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as the first-time flag and cleared right after.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built on the first onCreate of the process and reused by every later
	 * instance; events and hooks go through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to this activity's layout, created in afterFirstLayout. It stays
	 * null until then, which onResume uses to tell a first start from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it
     * so two copies of this screen do not stay alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Caches whether an activity_keypress sub exists; null means it has not been looked up yet,
     * and the first key press fills it.
     */
    private Boolean onKeySubExist = null;
    /**
     * Same cache for activity_keyup, filled on the first key release.
     */
    private Boolean onKeyUpSubExist = null;
    

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.flowtime");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// A later instance finishes the one left behind by onPause, unless the reference was
			// collected or points at this object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (flowtime).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout clears the flag, just before the first
        // activity_resume is raised.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView, so both the title and
		// full-screen setup come before the layout is attached.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the process runtime's link to the old activity runtime; afterFirstLayout sets it
        // to the new one once it has built it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the poll below runs again for this instance, even if an earlier instance
		// already completed it.
		afterFirstLayout = false;
        // wl is handed to the starter helper; only when that call returns true is the first poll
        // posted here, 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls the root layout every 5 ms until it has a width, then fixes its layout params to the
	 * measured size and runs afterFirstLayout once. It stops silently if that already happened or
	 * if no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the check is posted
			// again 5 ms later.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
			}
			else {
				mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
				mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have taken over while the poll was pending; only the current one
        // builds a runtime.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.flowtime");
        // Published as a weak reference so the process runtime does not keep this activity alive
        // after it is gone.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode, the SHELL event is raised on the first start, and CREATE hands over the
        // runtimes and the activity wrapper before the wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.flowtime", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first. The globals event then runs _globals, which resets the game
        // fields to their start values before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (flowtime) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst as its first-time flag; clearing it afterwards makes
        // every later creation in this process report false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have let another instance become current; in that case this one
		// stops here without resuming.
		if (this != mostCurrent)
			return;
        // The first activity_resume of an instance is raised here, right after create, with the
        // paused flag cleared first.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (flowtime) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called through reflection, so the menu
        // is rebuilt from menuItems now that create may have added items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
                      

    }

	/**
	 * Menu items are collected in the order create adds them; the list is made on first use, and
	 * onCreateOptionsMenu turns each item into a real menu entry.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
		    // The action bar home button is enabled through reflection, and only when a handler
		    // for its click exists; any reflection failure is printed and ignored.
		    if (processBA.subExists("activity_actionbarhomeclick")) {
				Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
						getClass().getMethod("getActionBar").invoke(this),
						true);
			}
        } catch (Exception e) {
	        e.printStackTrace();
		}
		// A hook that returns true takes over the menu entirely. With no items the method returns
		// false and no menu is shown.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 passed to setShowAsAction is
				        // MenuItem.SHOW_AS_ACTION_IF_ROOM, which places the item in the action bar
				        // when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener raises the lower-cased event name plus _click, using the runtime's
			// locale for lower-casing.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and is consumed; other items go to the
    // default handling.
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
    // The hook can change the menu before it is shown; its result is ignored, and returning true
    // keeps the menu visible.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // hasFocus is passed through as the single event argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Click listener bound to one event name; the menu item's title is passed as the sender.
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
    /**
     * Returns the activity class; _btend_click passes the same accessor on timeboard to
     * StartActivity.
     */
    public static Class<?> getObject() {
		return flowtime.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)  {
		// A hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, the back key is consumed at once and its event is posted to run
			// after this callback returns, rather than running inside it.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			// Other keys run the event inline, so its result decides whether the key is consumed.
			if (new HandleKeyDelayed().runDirectly(keyCode))
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either from the handler queue or inline.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A true or null result consumes the key. A false result for the back key finishes the
			// activity here; false for any other key leaves it to the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event)  {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		// Looked up once and cached, like the key-down check.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// activity_keyup returning true or nothing consumes the release; false passes it to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so that later getIntent calls return it instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 	
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so a pause before then raises no
        // event.
        if (_activity == null)
            return;
		// A stale instance that is paused after a newer one took over raises nothing.
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (flowtime) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent tells posted runnables such as ResumeMessage that no instance is in
        // front.
        mostCurrent = null;
        // An instance left alive in the background is remembered so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets any remembered instance, so a later onCreate does not try to finish one that is
		// being destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 	
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Resume is posted rather than raised inline, and ResumeMessage checks again, when it
        	// runs, that this instance is still current.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Runnable that raises activity_resume for one weakly held activity; it does nothing if that
     * activity has been collected, paused or replaced.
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
            BA.LogInfo("** Activity (flowtime) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the full result; the hook gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, in order; grantResults must
        // be at least as long as permissions. A grant result of 0 is
        // PackageManager.PERMISSION_GRANTED, so the second argument is true when the permission
        // was granted.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
	/**
	 * Looks up the class named main in the application's package and calls its static
	 * initializeProcessGlobals through reflection; any failure is rethrown as a RuntimeException.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * Database handle on fldata.db. It is static and created in _process_globals, so it stays open
 * across activity instances and _activity_create opens it only once.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Side of one board cell in pixels, _cwe divided by _celldim; every cell coordinate and drawing
 * size is derived from it.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
/**
 * Horizontal gap, set by _adjustlayout to 2.5% of the screen width.
 */
public static float _xgap = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
/**
 * Tag of the last panel found by _getpanel.
 */
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Width of the square board in pixels, chosen by _adjustscreen; _che is set equal to it.
 */
public static double _cwe = 0;
public static double _che = 0;
/**
 * Canvas that draws end points, lines and bridges on _pnlcontainer.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
/**
 * Canvas for the grid lines on _pnlgrid, which lies under _pnlcontainer.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-cell occupancy, indexed by row * _celldim + column: 1 when an end point or a drawn line
 * covers the cell, 0 when the cell is free. Sized for 250 cells.
 */
public static int[] _bstate = null;
/**
 * Color of the line or end point last placed in each cell. Erasing a line leaves it unchanged, so
 * only _bstate tells whether a cell is free.
 */
public static int[] _bcolor = null;
/**
 * 1 for cells that hold an end point; such cells stay occupied when a line is erased.
 */
public static int[] _mainplayr = null;
/**
 * Number of color pairs in the current level; color numbers run from 1 to _playerno.
 */
public static int _playerno = 0;
/**
 * Per color number, 1 once its two end points are joined. Index 0 is written when _getpfromcolor
 * finds no match.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette by color number, filled for 1 to 16 by _loadcolors; entry n colors the nth path of a
 * level.
 */
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl2 = null;
/**
 * True while a drag that started on an occupied cell is extending a line.
 */
public static boolean _youcandraw = false;
/**
 * True once the current line has reached its second end point; finger up keeps the line only in
 * that case.
 */
public static boolean _drawfinish = false;
/**
 * Color of the line being drawn, taken from the cell where the drag began.
 */
public static int _drawcolor = 0;
/**
 * Cell under the finger in the latest touch event.
 */
public static int _workblock = 0;
/**
 * Cell where the line currently ends; each accepted move draws a segment from it to the new cell.
 */
public static int _lastblock = 0;
/**
 * Cell where the drag began; the line is finished only by reaching an end point other than this
 * one.
 */
public static int _startblock = 0;
/**
 * Cells per board side, read from the level data; boards larger than 5 are skipped.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
/**
 * Sound played when a color pair is joined; _media2 plays when the whole board is solved.
 */
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
/**
 * Board size read from the current level record.
 */
public static int _workcellno = 0;
/**
 * Move count stored with the level and shown in the top label.
 */
public static int _workmove = 0;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static int _timercount = 0;
/**
 * Lines started on the current board; reset when a level loads.
 */
public static int _movecounter = 0;
/**
 * Y coordinate where the board starts, just below the two text labels.
 */
public static int _worktop = 0;
/**
 * 1 when sound is on; the fourth button toggles it.
 */
public static int _soundstate = 0;
public static int _mystars = 0;
/**
 * Cell where the current drag began; moves back into it are ignored.
 */
public static int _realfirstblock = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public static anywheresoftware.b4a.objects.Timer _effecttimer = null;
public static anywheresoftware.b4a.objects.Timer _effecttimer2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _effimg = null;
public static int _effcount = 0;
/**
 * True when the current level lists bridge cells, which lines may cross.
 */
public static boolean _levelhavebridge = false;
/**
 * Number of bridges. They sit in _bridgeblock[1] to _bridgeblock[_bridgeno] with index 0 unused,
 * so the five slots hold at most four.
 */
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
/**
 * Id of the level on the board, kept within 1 to 3090 by _loadwork.
 */
public static int _timerlevelid = 0;
/**
 * Boards solved in the running challenge.
 */
public static int _solvedcount = 0;
/**
 * Seconds left in the running challenge.
 */
public static int _timervalue = 0;
/**
 * Index 0 to 5 of the chosen challenge; it forms the key TimeScore:<index> under which the best
 * score is stored.
 */
public static int _timervalueid = 0;
/**
 * Full-screen overlay, used both for the challenge list and for the end panel.
 */
public anywheresoftware.b4a.objects.PanelWrapper _selectpnl = null;
/**
 * Challenge titles, with their lengths in seconds at the same index in _lbldatavalue; both are
 * filled by _showtimepnl.
 */
public static String[] _lbldata = null;
public static int[] _lbldatavalue = null;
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
public com.veldenia.jungellegendpuzzle.timeboard _timeboard = null;
public com.veldenia.jungellegendpuzzle.realtimemp _realtimemp = null;
public com.veldenia.jungellegendpuzzle.shelp2 _shelp2 = null;
public com.veldenia.jungellegendpuzzle.shelp4 _shelp4 = null;
public com.veldenia.jungellegendpuzzle.shelp1 _shelp1 = null;
public com.veldenia.jungellegendpuzzle.firebasemessaging _firebasemessaging = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;
/**
 * Sets up the screen for one activity instance: background, the two sounds, the database, panels
 * and timers, then the fixed labels and button bar from _adjustscreen, and finally the palette. No
 * level is loaded here.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/s1.ogg");
// The connection outlives the activity, so a recreated screen reuses an open one instead of
// opening the file again.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Raises Timer1_Tick each second once enabled; _panel1_click enables it when a challenge starts.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
// _adjustscreen must run before any level load, because it sets _worktop and _cwe, which
// _adjustlayout uses.
_adjustscreen();
_loadcolors();
mostCurrent._moveimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._moveimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/circle.png").getObject()));
mostCurrent._moveimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_effecttimer.Initialize(processBA,"EffectTimer",(long) (10000));
_effecttimer2.Initialize(processBA,"EffectTimer2",(long) (100));
mostCurrent._effimg.Initialize(mostCurrent.activityBA,"");
return "";
}
/**
 * Stops everything on any pause: the screen is no longer kept on, the countdown stops, both
 * players are released and the activity finishes. Leaving this screen therefore ends the
 * challenge, and a return builds the screen anew through activity_create.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_keepscreenon(anywheresoftware.b4a.keywords.Common.False);
// Stopping the timer here matters because _timer1_tick reaches the labels through mostCurrent,
// which onPause clears right after this event.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media1.Release();
mostCurrent._media2.Release();
mostCurrent._activity.Finish();
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Draws bridge.png stretched over one cell, given by its index.
 */
public static String  _addbridge(int _blockno) throws Exception{
int _m = 0;
int _wx = 0;
boolean _done = false;
int _row = 0;
int _col = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rc = null;
int _myx = 0;
int _myy = 0;
 // find the row that holds the cell
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_m = (int) (0) ;
for (;_m <= limit2 ;_m = _m + step2 ) {
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_wx = (int) (0) ;
for (;_wx <= limit3 ;_wx = _wx + step3 ) {
// The nested scan finds the row r for which blockno = r * _celldim + c; with _celldim 5 and block
// 13 it stops at row 2.
if (_blockno==(_m*_celldim+_wx)) { 
_done = anywheresoftware.b4a.keywords.Common.True;
_row = _m;
if (true) break;
 };
 }
};
if (_done) { 
if (true) break;};
 }
};
// The column is the remainder, 13 - 5 * 2 = 3, so the bridge covers the cell whose x starts at 3 *
// _blockd and whose y starts at 2 * _blockd.
_col = (int) (_blockno-_celldim*_row);
_myy = (int) (_row*_blockd);
_myx = (int) (_col*_blockd);
_mybm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_rc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rc.Initialize(_myx,_myy,(int) (_myx+_blockd),(int) (_myy+_blockd));
// A null source rect draws the whole bitmap, scaled into _rc.
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_mybm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),_rc.getObject());
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Draws an end point as a filled circle of radius 0.4 * _blockd at the cell center, and marks the
 * cell as occupied, colored and an end point.
 */
public static String  _addplayer(int _blockno,int _playercolor) throws Exception{
int _m = 0;
int _wx = 0;
boolean _done = false;
int _row = 0;
int _col = 0;
int _myx = 0;
int _myy = 0;
 // find the row that holds the cell
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_m = (int) (0) ;
for (;_m <= limit3 ;_m = _m + step3 ) {
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_wx = (int) (0) ;
for (;_wx <= limit4 ;_wx = _wx + step4 ) {
if (_blockno==(_m*_celldim+_wx)) { 
_done = anywheresoftware.b4a.keywords.Common.True;
_row = _m;
if (true) break;
 };
 }
};
if (_done) { 
if (true) break;};
 }
};
_col = (int) (_blockno-_celldim*_row);
// Center of the cell: with _blockd 200, the cell at row 1, column 2 is drawn at (500, 300).
_myy = (int) (_row*_blockd+_blockd/(double)2);
_myx = (int) (_col*_blockd+_blockd/(double)2);
mostCurrent._cvstest.DrawCircle((float) (_myx),(float) (_myy),(float) (0.4*_blockd),_playercolor,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _playercolor;
 // marks an end point, not a line segment
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Rebuilds the board for the current _celldim. It removes and re-adds the grid panel and the
 * drawing panel at the same spot, draws the grid, gives the drawing panel a new canvas and
 * attaches the touch listener, so nothing drawn for the previous board remains. _celldim and _cwe
 * must be set first.
 */
public static String  _adjustlayout() throws Exception{
float _linedim = 0f;
int _i = 0;
float _m = 0f;
anywheresoftware.b4a.agraham.reflection.Reflection _b = null;
_xgap = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2));
_che = _cwe;
// Example: _cwe 1000 and _celldim 5 give _blockd 200.
_blockd = _cwe/(double)_celldim;
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
// Centered horizontally, (screen width - _cwe) / 2 from the left, at _worktop.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2)),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
// Local line width of 0.5% of the board; it hides the static _linedim.
_linedim = (float) (_cwe*0.005);
 // grid lines, the outer ones kept inside the panel
{
final int step14 = 1;
final int limit14 = _celldim;
_i = (int) (0) ;
// Runs _celldim + 1 times, drawing one vertical and one horizontal line per step. With _cwe 1000
// and _celldim 5 the line width is 5, the first line sits at 2.5 and the last at 995, both fully
// inside the 1000-pixel panel.
for (;_i <= limit14 ;_i = _i + step14 ) {
_m = (float) ((_i*_blockd));
if (_i==0) { 
_m = (float) (_m+_linedim/(double)2);};
if (_i==_celldim) { 
_m = (float) (_m-_linedim);};
mostCurrent._cvgrid.DrawLine(_m,(float) (0),_m,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_linedim);
_m = (float) ((_i*_blockd));
if (_i==0) { 
_m = (float) (_m+_linedim/(double)2);};
if (_i==_celldim) { 
_m = (float) (_m-_linedim);};
mostCurrent._cvgrid.DrawLine((float) (0),_m,(float) (_cwe),_m,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_linedim);
 }
};
mostCurrent._pnlgrid.Invalidate();
// Added after the grid so it lies on top and receives touches. Both panels share position and
// size, so touch coordinates map straight to cells.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2)),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
_b = new anywheresoftware.b4a.agraham.reflection.Reflection();
_b.Target = (Object)(mostCurrent._pnlcontainer.getObject());
// The touch listener is set through reflection so that PnlContainerTouch_Touch receives every
// action with raw coordinates, and its return value decides whether the gesture continues.
_b.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
/**
 * Builds the fixed parts of the screen once per activity: two text labels at the top, the board
 * width _cwe fitted to the space left, and a bar of four image buttons below the board.
 */
public static String  _adjustscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _bheight = 0;
int _height = 0;
anywheresoftware.b4a.objects.PanelWrapper _ip = null;
int _icw = 0;
int _ich = 0;
int _itop = 0;
int _iwe = 0;
int _ileft = 0;
int _i = 0;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
 // sample text to find a fitting font size
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
// The measured size fits the sample into the 40 dip label; the label is then emptied until a level
// loads.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"");
// Label heights are fixed at 40 dip, so _worktop becomes 2 + 40 + 2 = 44 dip here and 44 + 40 + 2
// = 86 dip after the second label.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._datalbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_worktop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence(""));
// The second label takes the size measured for the first.
mostCurrent._datalbl2.setTextSize(mostCurrent._datalbl.getTextSize());
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence(""));
_worktop = (int) (mostCurrent._datalbl2.getTop()+mostCurrent._datalbl2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_bheight = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15);
// Height available for the board: screen height minus the ad area from _getadsheight and minus 10
// dip.
_height = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-0-_getadsheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
 // shrink the board until it fits the available height
while (_cwe<=_height==anywheresoftware.b4a.keywords.Common.False) {
// Shrinks in 5 dip steps. Landscape example at density 2: width 1920, height 1080 and an ad area
// of 64 leave 996 available; 95% of the width is 1824, and 83 steps of 10 bring it to 994.
_cwe = _cwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 }
;
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");
// The button bar sits 5 dip below the board and is 15% of the screen width tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
_icw = mostCurrent._bpnl.getWidth();
_ich = (int) (mostCurrent._bpnl.getHeight()*0.8);
_itop = (int) ((mostCurrent._bpnl.getHeight()*0.2)/(double)2);
// Four squares of 80% of the bar height with five equal gaps. At width 1080: bar 162, squares 129,
// top 16, gaps (1080 - 516) / 5 = 112, so the lefts are 112, 353, 594 and 835.
_iwe = (int) ((_icw-(_ich*4))/(double)5);
_ileft = _iwe;
{
final int step37 = 1;
final int limit37 = (int) (4);
_i = (int) (1) ;
for (;_i <= limit37 ;_i = _i + step37 ) {
_ip = new anywheresoftware.b4a.objects.PanelWrapper();
// All four raise ButtonPnl_Click; the tag, 1 to 4, tells them apart.
_ip.Initialize(mostCurrent.activityBA,"ButtonPnl");
_ip.setTag((Object)(_i));
mostCurrent._bpnl.AddView((android.view.View)(_ip.getObject()),_ileft,_itop,_ich,_ich);
// The fourth button is the sound toggle. Sound starts on, and its image shows that state instead
// of using a pressed-state pair.
if (_i==4) { 
_soundstate = (int) (1);
_ip.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
 }else {
_setpanelback(_ip,"img/bt"+BA.NumberToString(_i)+".png","img/bt"+BA.NumberToString(_i)+"-p.png");
 };
_ileft = (int) (_ileft+_ich+_iwe);
 }
};
return "";
}
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("BannerAd_ReceiveAd");
return "";
}
/**
 * The close button of the challenge list finishes the activity.
 */
public static String  _btclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
/**
 * Handles the three end-panel buttons by tag. Tag 1 shows the challenge list again; tag 2 hands
 * the challenge index and solve count to datamod and opens timeboard; tag 3 finishes the activity.
 * switchObjectToInt returns the position of the matching value, so a tag outside 1 to 3 does
 * nothing.
 */
public static String  _btend_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _sd = null;
_sd = new anywheresoftware.b4a.objects.ButtonWrapper();
_sd.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_sd.getTag(),(int) (1),(int) (2),(int) (3))) {
case 0: {
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
_showtimepnl();
 break; }
case 1: {
mostCurrent._datamod._timechaid = _timervalueid;
mostCurrent._datamod._timechascore = _solvedcount;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._timeboard.getObject()));
 break; }
case 2: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _buttonpnl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _b = null;
_b = new anywheresoftware.b4a.objects.PanelWrapper();
_b.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Values are listed as 2, 1, 3, 4, so case 0 is tag 2 (next level), case 1 is tag 1 (previous),
// case 2 is tag 3 (restart) and case 3 is tag 4 (sound).
switch (BA.switchObjectToInt(_b.getTag(),(int) (2),(int) (1),(int) (3),(int) (4))) {
case 0: {
// From 3090 this gives 3091, which _loadwork wraps to level 1.
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
 break; }
case 1: {
// From level 1 this gives 0. _loadwork(0) then falls back to _timerlevelid, which is below 1 and
// is set to 1, so previous stays on level 1.
_timerlevelid = (int) (_timerlevelid-1);
_loadwork(_timerlevelid);
 break; }
case 2: {
mostCurrent._pnlcontainer.RemoveAllViews();
// Reloading the same id rebuilds the board and erases every line drawn on it.
_loadwork(_timerlevelid);
 break; }
case 3: {
// Toggles between 1 and 0 and swaps the image to match; _soundstate gates both sounds.
if (_soundstate==1) { 
_soundstate = (int) (0);
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4-p.png").getObject()));
 }else {
_soundstate = (int) (1);
_b.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
 };
 break; }
}
;
return "";
}
/**
 * Maps a point on the drawing panel to the cell index row * _celldim + column.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _i = 0;
int _col = 0;
int _row = 0;
int _hi = 0;
int _lo = 0;
 // column of the touch point, 0 if outside
{
final int step2 = 1;
final int limit2 = (int) (_celldim-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_lo = (int) (_i*_blockd);
_hi = (int) (_i*_blockd+_blockd);
// Cell edges are inclusive and the first match wins, so a point on a shared edge goes to the lower
// index. With _blockd 200, x 400 gives column 1 and x 450 gives column 2; the point (450, 130)
// gives cell 2.
if (_x>=_lo && _x<=_hi) { 
_col = _i;
if (true) break;};
 }
};
 // row of the touch point, 0 if outside
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_lo = (int) (_i*_blockd);
_hi = (int) (_i*_blockd+_blockd);
if (_y>=_lo && _y<=_hi) { 
_row = _i;
if (true) break;};
 }
};
// A point left or right of the board gives column 0, and a point above or below it gives row 0, so
// dragging off the board maps to a cell in the first row or column.
if (true) return (int) (_col+_row*_celldim);
return 0;
}
/**
 * Finds the largest text size that fits. It sets sizes 15 to 40 in turn and measures the label's
 * current text; at the first size whose height reaches the label height, it applies and returns
 * that size minus 3, for example 19 when 22 first fills it. If 15 already fills the label the
 * result is 12. If no size does, it returns 15 while the label is left at 40, so callers apply the
 * returned value.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lab) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int _theheight = 0;
int _theheightcurrent = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
// Reads the label's current height, so the label must already have its final size.
_theheight = _lab.getHeight();
{
final int step3 = 1;
final int limit3 = (int) (40);
_i = (int) (15) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_lab.setTextSize((float) (_i));
_theheightcurrent = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lab.getObject()),BA.ObjectToCharSequence(_lab.getText()));
if (_theheightcurrent>=_theheight) { 
_lab.setTextSize((float) (_i-3));
if (true) return (int) (_i-3);
 };
 }
};
if (true) return (int) (15);
return 0;
}
/**
 * false when another panel in the same row (top equal to _y) spans _newx; the panel tagged
 * _skiptag itself is skipped
 */
public static boolean  _checkmyx(float _newx,float _y,int _skiptag) throws Exception{
int _m = 0;
anywheresoftware.b4a.objects.PanelWrapper _pp = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_m = (int) (0) ;
for (;_m <= limit2 ;_m = _m + step2 ) {
if (mostCurrent._pnlcontainer.GetView(_m).getObjectOrNull() instanceof android.view.ViewGroup) { 
_pp = new anywheresoftware.b4a.objects.PanelWrapper();
_pp.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_m).getObject()));
if (_newx>=_pp.getLeft() && _newx<=_pp.getLeft()+_pp.getWidth() && _pp.getTag().equals((Object)(_skiptag))==anywheresoftware.b4a.keywords.Common.False && _pp.getTop()==_y) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Column counterpart of _checkmyx: returns false when another panel whose left equals _x spans
 * _newy, excluding the panel tagged _skiptag, and true otherwise or when there are no panels.
 */
public static boolean  _checkmyy(float _x,float _newy,int _skiptag) throws Exception{
int _m = 0;
anywheresoftware.b4a.objects.PanelWrapper _pp = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_m = (int) (0) ;
for (;_m <= limit2 ;_m = _m + step2 ) {
if (mostCurrent._pnlcontainer.GetView(_m).getObjectOrNull() instanceof android.view.ViewGroup) { 
_pp = new anywheresoftware.b4a.objects.PanelWrapper();
_pp.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_m).getObject()));
if (_newy>=_pp.getTop() && _newy<=_pp.getTop()+_pp.getHeight() && _pp.getTag().equals((Object)(_skiptag))==anywheresoftware.b4a.keywords.Common.False && _pp.getLeft()==_x) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Checks color numbers 1 to _playerno and returns at the first one not yet joined.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i = (int) (1) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_colorcomplete[_i]==0) { 
if (true) return "";};
 }
};
 // every color is connected
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Decodes Base64 text into a UTF-8 string; the level fields are read through it.
 */
public static String  _decrypt(String _content) throws Exception{
if (true) return new anywheresoftware.b4a.agraham.encryption.Base64().DecodeStoS(_content,"UTF8");
return "";
}
/**
 * Erases every cell whose recorded color equals _colocode and frees it, then redraws bridges and
 * end points over it. End points are redrawn in _drawcolor and set occupied again, so callers pass
 * _drawcolor. A bridge under a cleared cell is drawn again, since the clear removes it too.
 */
public static String  _deletecolor(int _colocode) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rc = null;
int _myj = 0;
_i = 0;
{
final int step2 = 1;
final int limit2 = (int) ((_celldim*_celldim)-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_bcolor[_i]==_colocode) { 
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp = _getblockxy2(_i);
_rc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rc.Initialize((int) (BA.ObjectToNumber(_mp.Get((Object)("X")))),(int) (BA.ObjectToNumber(_mp.Get((Object)("Y")))),(int) (BA.ObjectToNumber(_mp.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(_mp.Get((Object)("Y")))+_blockd));
// A filled rectangle in Colors.Transparent over the cell area from _getblockxy2 clears whatever
// was drawn there.
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_rc.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_bstate[_i] = (int) (0);
if (_levelhavebridge) { 
 // redraw a bridge that was cleared
{
final int step14 = 1;
final int limit14 = _bridgeno;
_myj = (int) (1) ;
for (;_myj <= limit14 ;_myj = _myj + step14 ) {
if (_i==_bridgeblock[_myj]) { 
_addbridge(_bridgeblock[_myj]);};
 }
};
 };
mostCurrent._pnlcontainer.Invalidate();
// End points are erased with the rest and then put back, so they stay on the board and stay
// occupied.
if (_mainplayr[_i]==1) { 
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mp.Get((Object)("X")))+0.5*_blockd),(float) (BA.ObjectToNumber(_mp.Get((Object)("Y")))+0.5*_blockd),(float) (0.4*_blockd),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
 }
};
anywheresoftware.b4a.keywords.Common.Log("dd");
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Height kept free for ads: on screens under 6 inches, 32 dip in landscape and 50 dip in portrait;
 * 90 dip on larger screens.
 */
public static int  _getadsheight() throws Exception{
double _di = 0;
_di = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize();
if (_di<6) { 
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
 };
return 0;
}
/**
 * Returns the cell's center in a map, with float values under X and Y; with _celldim 5 and _blockd
 * 200, block 7 gives (500, 300).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _block) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _m = 0;
int _wx = 0;
boolean _done = false;
int _row = 0;
int _col = 0;
float _myx = 0f;
float _myy = 0f;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Clear();
_m = 0;
_wx = 0;
_done = false;
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_m = (int) (0) ;
for (;_m <= limit4 ;_m = _m + step4 ) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_wx = (int) (0) ;
for (;_wx <= limit5 ;_wx = _wx + step5 ) {
if (_block==(_m*_celldim+_wx)) { 
_done = anywheresoftware.b4a.keywords.Common.True;
_row = _m;
if (true) break;
 };
 }
};
if (_done==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
};
_col = (int) (_block-_celldim*_row);
 // center of the cell
_myy = (float) (_row*_blockd+_blockd*0.5);
_myx = (float) (_col*_blockd+_blockd*0.5);
_mp.Put((Object)("X"),(Object)(_myx));
_mp.Put((Object)("Y"),(Object)(_myy));
if (true) return _mp;
return null;
}
/**
 * Same row search as _getblockxy, but returns the top-left corner; with the numbers above, block 7
 * gives (400, 200).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _block) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mp = null;
int _m = 0;
int _wx = 0;
boolean _done = false;
int _row = 0;
int _col = 0;
float _myx = 0f;
float _myy = 0f;
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.Initialize();
_mp.Clear();
_m = 0;
_wx = 0;
_done = false;
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
_m = (int) (0) ;
for (;_m <= limit4 ;_m = _m + step4 ) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
_wx = (int) (0) ;
for (;_wx <= limit5 ;_wx = _wx + step5 ) {
if (_block==(_m*_celldim+_wx)) { 
_done = anywheresoftware.b4a.keywords.Common.True;
_row = _m;
if (true) break;
 };
 }
};
if (_done==anywheresoftware.b4a.keywords.Common.True) { 
if (true) break;};
 }
};
_col = (int) (_block-_celldim*_row);
 // top-left corner of the cell
_myy = (float) (_row*_blockd);
_myx = (float) (_col*_blockd);
_mp.Put((Object)("X"),(Object)(_myx));
_mp.Put((Object)("Y"),(Object)(_myy));
if (true) return _mp;
return null;
}
/**
 * Returns the first child panel of _pnlcontainer whose bounds strictly contain the point and
 * records its numeric tag in _movepaneltag. Otherwise it returns a wrapper around null, and
 * _foundpanel tells the two outcomes apart.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _m = 0;
anywheresoftware.b4a.objects.PanelWrapper _pp = null;
anywheresoftware.b4a.objects.PanelWrapper _b = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_m = (int) (0) ;
for (;_m <= limit2 ;_m = _m + step2 ) {
if (mostCurrent._pnlcontainer.GetView(_m).getObjectOrNull() instanceof android.view.ViewGroup) { 
_pp = new anywheresoftware.b4a.objects.PanelWrapper();
_pp.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_m).getObject()));
// The comparisons are strict, so a point on a panel edge does not hit that panel.
if (_x>_pp.getLeft() && _x<_pp.getLeft()+_pp.getWidth() && _y>_pp.getTop() && _y<_pp.getTop()+_pp.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_pp.getTag()));
if (true) return _pp;
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
_b = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
if (true) return _b;
return null;
}
/**
 * Turns a color back into its color number by searching the palette from 1 to _playerno; 0 means
 * no match.
 */
public static int  _getpfromcolor(int _mycolor) throws Exception{
int _myj = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_myj = (int) (1) ;
for (;_myj <= limit2 ;_myj = _myj + step2 ) {
if (_colorcode[_myj]==_mycolor) { 
if (true) return _myj;};
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * wraps Bitmap.getPixels with _offset as the array offset and _width as the row stride; the buffer holds
 * exactly _width * _height values, so _offset must be 0 to fit, and _stride is not used
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _pixels = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_b.getObject()));
_pixels = new int[(int) (_width*_height)];
;
// _x and _y are the top-left pixel read; the rectangle must lie inside the bitmap
_jo.RunMethod("getPixels",new Object[]{(Object)(_pixels),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
if (true) return _pixels;
return null;
}
/**
 * Resets the game fields. It runs through the globals event before each activity_create, so static
 * state such as _timerlevelid and _solvedcount starts over with each new instance. Cell arrays
 * hold 250 cells, color arrays 50 entries and _bridgeblock five slots.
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
mostCurrent._datalbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = false;
_drawfinish = false;
_drawcolor = 0;
_workblock = 0;
_lastblock = 0;
_startblock = 0;
_lastblock = 0;
_celldim = 0;
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = 0;
_workmove = 0;
_timercount = 0;
_movecounter = 0;
_worktop = 0;
_soundstate = 0;
_mystars = 0;
_realfirstblock = 0;
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = 0;
_animcounter2 = 0;
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._effimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_effcount = 0;
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = (int) (0);
_bridgeblock = new int[(int) (5)];
;
_timerlevelid = (int) (0);
_solvedcount = 0;
_timervalue = 0;
_timervalueid = 0;
mostCurrent._selectpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_lbldata = new String[(int) (10)];
java.util.Arrays.fill(_lbldata,"");
_lbldatavalue = new int[(int) (10)];
;
return "";
}
public static String  _iad_adclosed() throws Exception{
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad not Received"+" - "+"Error Code: "+_errorcode);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad Received");
return "";
}
/**
 * Sets or clears FLAG_KEEP_SCREEN_ON on the current activity's window through reflection; it is
 * turned on while a challenge runs and off when it ends or the activity pauses.
 */
public static String  _keepscreenon(boolean _status) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
_r.Target = _r.RunMethod("getWindow");
if (_status) { 
_r.RunMethod2("addFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 };
return "";
}
/**
 * Palette for up to 16 color pairs, stored from index 1 so that color number n maps to
 * _colorcode[n]; with more pairs, the extra entries stay 0.
 */
public static String  _loadcolors() throws Exception{
_colorcode[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0));
_colorcode[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (0));
_colorcode[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0),(int) (255));
_colorcode[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (0));
_colorcode[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (255),(int) (255));
_colorcode[(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (255));
_colorcode[(int) (7)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (0),(int) (0));
_colorcode[(int) (8)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (128),(int) (0));
_colorcode[(int) (9)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (0));
_colorcode[(int) (10)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (128),(int) (0),(int) (128));
_colorcode[(int) (11)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (128),(int) (128));
_colorcode[(int) (12)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (255),(int) (255));
_colorcode[(int) (13)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (173),(int) (255),(int) (47));
_colorcode[(int) (14)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (250),(int) (235),(int) (215));
_colorcode[(int) (15)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (250),(int) (205));
_colorcode[(int) (16)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (166),(int) (127),(int) (154));
return "";
}
/**
 * Loads one level: clears the board arrays, reads the flevel row, skips ahead past boards larger
 * than 5 cells per side, parses optional bridges, rebuilds the layout, and draws every end point
 * and bridge.
 */
public static String  _loadplayer(int _idno) throws Exception{
int _m = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cu = null;
String _linedata = "";
String[] _sf = null;
String[] _sf2 = null;
String _linedata2 = "";
double _bridgeidx = 0;
_m = 0;
{
final int step4 = 1;
final int limit4 = (int) (49);
_m = (int) (0) ;
for (;_m <= limit4 ;_m = _m + step4 ) {
// Clears the completion flags for all 50 color slots.
_colorcomplete[_m] = (int) (0);
_playrcolor[_m] = (int) (0);
 }
};
{
final int step8 = 1;
final int limit8 = (int) (249);
_m = (int) (0) ;
for (;_m <= limit8 ;_m = _m + step8 ) {
// Clears all 250 cell slots, not only those of the new board, so no state from a larger earlier
// board remains.
_mainplayr[_m] = (int) (0);
_bstate[_m] = (int) (0);
_bcolor[_m] = (int) (0);
 }
};
_cu = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_linedata = "";
_sf = new String[(int) (0)];
java.util.Arrays.fill(_sf,"");
_sf2 = new String[(int) (0)];
java.util.Arrays.fill(_sf2,"");
_linedata2 = "";
// The id is joined into the query text, and setPosition(0) then requires the row to exist.
_cu.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_idno))));
_cu.setPosition((int) (0));
// levd1 decodes to comma-separated fields: field 0 is the number of cells per side and field 3 is
// the move count shown in the top label.
_linedata = _decrypt(_cu.GetString("levd1"));
_sf = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_linedata);
_workcellno = (int) (Double.parseDouble(_sf[(int) (0)]));
_workmove = (int) (Double.parseDouble(_sf[(int) (3)]));
 // skip levels with a board larger than 5x5
while (_workcellno>5) {
// The skip advances _timerlevelid rather than _idno. _loadwork passes _timerlevelid in both of its
// branches, so the two agree and the level id in play follows the skip.
_timerlevelid = (int) (_timerlevelid+1);
_cu.Close();
_cu.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_timerlevelid))));
_cu.setPosition((int) (0));
_linedata = _decrypt(_cu.GetString("levd1"));
_sf = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_linedata);
_workcellno = (int) (Double.parseDouble(_sf[(int) (0)]));
_workmove = (int) (Double.parseDouble(_sf[(int) (3)]));
anywheresoftware.b4a.keywords.Common.Log("Loop");
 }
;
 // a fifth field lists the bridge cells
if (_sf.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
// Field 4 lists bridge cells separated by colons; "7:12" gives _bridgeno 2, with _bridgeblock[1] =
// 7 and _bridgeblock[2] = 12.
_linedata = _sf[(int) (4)];
_sf = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_linedata);
_bridgeno = (int) (0);
{
final String[] group13 = _sf;
final int groupLen13 = group13.length
;int index13 = 0;
;
for (; index13 < groupLen13;index13++) {
_linedata2 = group13[index13];
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int) (Double.parseDouble(_linedata2));
 }
};
 }else {
// Without a bridge field only the flag is cleared. _bridgeno keeps its old value, but each use
// shown here checks the flag first.
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno));
// _celldim must be set before _adjustlayout, which divides the board width by it.
_celldim = _workcellno;
_playerno = (int) (0);
// Sets the static _linedim; _adjustlayout uses its own local width instead.
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_adjustlayout();
// The top label shows the level's move count and the best score stored for the running challenge,
// or 0 if there is none.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("أفضل حل : "+BA.NumberToString(_workmove)+" خطوات افضل نتيجة : "+mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(0))));
// levd2 is read before the cursor is closed on the next line.
_linedata = _decrypt(_cu.GetString("levd2"));
_cu.Close();
// levd2 lists one path per color, separated by semicolons, each path being a comma list of cells.
_sf = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_linedata);
 // each entry is a path; its first and last cells are the end points
{
final String[] group27 = _sf;
final int groupLen27 = group27.length
;int index27 = 0;
;
for (; index27 < groupLen27;index27++) {
_linedata2 = group27[index27];
_sf2 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_linedata2);
// Path n gets color number n. "0,1,2;10,15,20" puts the color 1 end points on cells 0 and 2 and
// the color 2 end points on cells 10 and 20; the middle cells are not used here.
_playerno = (int) (_playerno+1);
anywheresoftware.b4a.keywords.Common.Log("Player:"+BA.NumberToString(_playerno));
_addplayer((int) (Double.parseDouble(_sf2[(int) (0)])),_colorcode[_playerno]);
_addplayer((int) (Double.parseDouble(_sf2[(int) (_sf2.length-1)])),_colorcode[_playerno]);
 }
};
_movecounter = (int) (0);
// Bridges are drawn after the end points.
if (_levelhavebridge) { 
{
final double step71 = 1;
final double limit71 = _bridgeno;
_bridgeidx = 1 ;
for (;(step71 > 0 && _bridgeidx <= limit71) || (step71 < 0 && _bridgeidx >= limit71) ;_bridgeidx = ((double)(0 + _bridgeidx + step71))) {
_addbridge(_bridgeblock[(int) (_bridgeidx)]);
 }
};
 };
return "";
}
/**
 * Loads a level by id, keeping ids within 1 to 3090. An id of 0 means reload _timerlevelid, and
 * any id outside the range, too low or too high, becomes 1. The chosen id is stored in
 * _timerlevelid before loading.
 */
public static String  _loadwork(int _levelid) throws Exception{
if (_levelid==0) { 
if (_timerlevelid>3090) { 
_timerlevelid = (int) (1);};
if (_timerlevelid<1) { 
_timerlevelid = (int) (1);};
_loadplayer(_timerlevelid);
 }else {
if (_levelid<1) { 
_levelid = (int) (1);};
if (_levelid>3090) { 
_levelid = (int) (1);};
_timerlevelid = _levelid;
_loadplayer(_timerlevelid);
 };
return "";
}
/**
 * Menu counterpart of the next-level button.
 */
public static String  _menunext_click() throws Exception{
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
return "";
}
/**
 * Menu counterpart of the previous-level button, with the same clamping to level 1.
 */
public static String  _menuprev_click() throws Exception{
_timerlevelid = (int) (_timerlevelid-1);
_loadwork(_timerlevelid);
return "";
}
/**
 * Starts a challenge from a tapped row of the list. The row tag, 0 to 5, selects the challenge;
 * the solve count restarts; the countdown gets that challenge's seconds; level 1 loads; and the
 * timer and keep-screen-on start.
 */
public static String  _panel1_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
_solvedcount = (int) (0);
_timervalueid = (int) (BA.ObjectToNumber(_p.getTag()));
_timervalue = _lbldatavalue[(int) (BA.ObjectToNumber(_p.getTag()))];
// NumberFormat2 with at least 3 integer digits and no fraction shows 30 seconds as 030 and a count
// of zero as 000.
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_timervalue),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_timerlevelid = (int) (1);
_loadwork(_timerlevelid);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_keepscreenon(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Touch handler of the drawing panel, with down, up and move matched to cases 0, 1 and 2. Down on
 * an occupied cell erases that color's line and starts a new one. Each move into an allowed
 * neighboring cell draws a segment. Up keeps the line only if it reached the matching end point.
 * Other actions match no case and return true.
 */
public static boolean  _pnlcontainertouch_touch(Object _view,int _action,float _x,float _y,Object _motionevent) throws Exception{
boolean _myok = false;
int _myj = 0;
anywheresoftware.b4a.objects.collections.Map _mp1 = null;
anywheresoftware.b4a.objects.collections.Map _mp2 = null;
int _difx = 0;
int _dify = 0;
_myok = false;
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_MOVE)) {
 // finger down
case 0: {
_workblock = _checkblock(_x,_y);
_lastblock = _workblock;
_realfirstblock = _lastblock;
// A drag can start on an end point or on any cell of an existing line. The whole line of that
// color is erased first and the pair is marked as not joined. A drag started on a former line cell
// can redraw a path but cannot finish, since finishing requires _startblock to be an end point.
if (_bstate[_workblock]==1) { 
_youcandraw = anywheresoftware.b4a.keywords.Common.True;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
_movecounter = (int) (_movecounter+1);
 }else {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
 // finger up: an unfinished line is removed
case 1: {
// With no line in progress, the release is ignored.
if (_youcandraw==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
if (_drawfinish==anywheresoftware.b4a.keywords.Common.False) { 
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 };
 break; }
 // finger move
case 2: {
if (_youcandraw==anywheresoftware.b4a.keywords.Common.True) { 
_workblock = _checkblock(_x,_y);
// Moves within the same cell, or back into the cell where the drag began, draw nothing.
if (_workblock==_lastblock) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_workblock==_realfirstblock) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 // only horizontally or vertically adjacent cells
if (anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==1 || anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==_celldim) { 
 // an occupied cell can only be crossed on a bridge
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) { 
// A free cell passes. An occupied non-end cell, including one on this line, is accepted only when
// it is listed as a bridge, so outside bridges a line cannot enter a cell that is already covered.
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_myok = anywheresoftware.b4a.keywords.Common.False;
{
final int step23 = 1;
final int limit23 = _bridgeno;
_myj = (int) (1) ;
for (;_myj <= limit23 ;_myj = _myj + step23 ) {
if (_workblock==_bridgeblock[_myj]) { 
_myok = anywheresoftware.b4a.keywords.Common.True;};
 }
};
if (_myok==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
// An end point of another color blocks the move; an end point of this color is allowed and is
// handled below.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_mp1 = new anywheresoftware.b4a.objects.collections.Map();
_mp2 = new anywheresoftware.b4a.objects.collections.Map();
_mp1.Initialize();
_mp2.Initialize();
_mp1 = _getblockxy(_lastblock);
_mp2 = _getblockxy(_workblock);
_difx = 0;
_dify = 0;
_difx = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mp1.Get((Object)("X")))-BA.ObjectToNumber(_mp2.Get((Object)("X")))));
_dify = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mp1.Get((Object)("Y")))-BA.ObjectToNumber(_mp2.Get((Object)("Y")))));
// cells that differ by 1 can sit at opposite ends of two rows; with celldim 3 and _blockd 190,
// cells 2 and 3 have centers 380 px apart, more than 285, so that move is refused here
if (_difx>_blockd*1.5 || _dify>_blockd*1.5) { 
anywheresoftware.b4a.keywords.Common.Log("Xdif > MaxXdif :");
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Draws a segment from the previous cell's center to this one, 0.3 * _blockd wide, with a dot of
// radius 0.15 * _blockd at the joint; only the two cells are invalidated.
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(_mp1.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mp1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(_mp2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mp2.Get((Object)("Y")))),_drawcolor,(float) (0.30*_blockd));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_mp2.Get((Object)("X")))),(float) (BA.ObjectToNumber(_mp2.Get((Object)("Y")))),(float) (0.15*_blockd),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mp1.Get((Object)("X")))-0.5*_blockd),(int) (BA.ObjectToNumber(_mp1.Get((Object)("Y")))-0.5*_blockd),(int) (BA.ObjectToNumber(_mp1.Get((Object)("X")))+0.5*_blockd),(int) (BA.ObjectToNumber(_mp1.Get((Object)("Y")))+0.5*_blockd));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_mp2.Get((Object)("X")))-0.5*_blockd),(int) (BA.ObjectToNumber(_mp2.Get((Object)("Y")))-0.5*_blockd),(int) (BA.ObjectToNumber(_mp2.Get((Object)("X")))+0.5*_blockd),(int) (BA.ObjectToNumber(_mp2.Get((Object)("Y")))+0.5*_blockd));
// Both cells are marked with the line's color, and then the new cell becomes the end of the line.
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
_bstate[_lastblock] = (int) (1);
_bcolor[_lastblock] = _drawcolor;
_lastblock = _workblock;
// a line begun on an end point is finished by any other end point of this color; after that further
// moves are ignored until the next down
if (_mainplayr[_workblock]==1) { 
 // reached the other end point of this color
if (_bcolor[_workblock]==_drawcolor && _workblock!=_startblock && _mainplayr[_startblock]==1) { 
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.True;
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (1);
// The join sound plays only when sound is on.
if (_soundstate==1) { 
mostCurrent._media1.Play();};
// _checkplayerstate queues the win once every color is joined.
_checkplayerstate();
 };
 };
;
 };
 };
 break; }
}
;
// Returning true keeps the panel receiving the rest of the gesture.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Creates the database handle and the four timers. They are static, so every instance shares them;
 * _activity_create initializes them.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
_effecttimer = new anywheresoftware.b4a.objects.Timer();
_effecttimer2 = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Gives a button a pressed-state background from two asset images, each loaded downsampled toward
 * 128 dip square.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _btbt,String _myimg1,String _myimg2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _mySpecialDrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normal = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _loadedBitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _loadedBitmap2 = null;
_mySpecialDrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_normal = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_loadedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_loadedBitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_loadedBitmap.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_myimg1,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128))));
_loadedBitmap2.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_myimg2,(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128))));
_normal.Initialize((android.graphics.Bitmap)(_loadedBitmap.getObject()));
_pressed.Initialize((android.graphics.Bitmap)(_loadedBitmap2.getObject()));
_mySpecialDrawable.Initialize();
 // second image while pressed, first image otherwise
_mySpecialDrawable.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_mySpecialDrawable.AddCatchAllState((android.graphics.drawable.Drawable)(_normal.getObject()));
_btbt.setBackground((android.graphics.drawable.Drawable)(_mySpecialDrawable.getObject()));
return "";
}
/**
 * Panel version of _setbuttonback; here both images load at full size.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _btbt,String _myimg1,String _myimg2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _mySpecialDrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _normal = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pressed = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _loadedBitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _loadedBitmap2 = null;
_mySpecialDrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_normal = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_pressed = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_loadedBitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_loadedBitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_loadedBitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_myimg1);
_loadedBitmap2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_myimg2);
_normal.Initialize((android.graphics.Bitmap)(_loadedBitmap.getObject()));
_pressed.Initialize((android.graphics.Bitmap)(_loadedBitmap2.getObject()));
_mySpecialDrawable.Initialize();
 // second image while pressed, first image otherwise
_mySpecialDrawable.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_pressed.getObject()));
_mySpecialDrawable.AddCatchAllState((android.graphics.drawable.Drawable)(_normal.getObject()));
_btbt.setBackground((android.graphics.drawable.Drawable)(_mySpecialDrawable.getObject()));
return "";
}
/**
 * Shows the end-of-challenge panel over everything: a message with the solve count and the
 * challenge title, plus three buttons tagged 1 to 3 that raise BtEnd_Click. It then updates a
 * stored ad counter.
 */
public static String  _showtimeend() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _ap = null;
int _tw = 0;
int _th = 0;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _boldnaskh = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
int _newtop = 0;
int _newwidth = 0;
int _nesheight = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
int _adscount = 0;
if (mostCurrent._selectpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._selectpnl.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectpnl.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._selectpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (0),(int) (0),(int) (0)));
_ap = new anywheresoftware.b4a.objects.PanelWrapper();
if (_ap.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_ap.Initialize(mostCurrent.activityBA,"");};
_ap.RemoveAllViews();
_ap.RemoveView();
// The inner panel is 90% wide and 80% tall and centered; its height is cut down to its content
// after the buttons are added.
_tw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_th = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.8);
mostCurrent._selectpnl.AddView((android.view.View)(_ap.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_tw)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_th)/(double)2),_tw,_th);
_boldnaskh = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_boldnaskh.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_newtop = 0;
_lb.Initialize(mostCurrent.activityBA,"");
_newtop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_ap.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_newtop,(int) (_ap.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lb.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lb.setText(BA.ObjectToCharSequence("لقد قمت بحل : "+BA.NumberToString(_solvedcount)+"  في "+_lbldata[_timervalueid]));
_lb.setTextSize((float) (20));
_newtop = (int) (_newtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_newwidth = (int) (_ap.getWidth()*0.8);
// Buttons are 80% of the panel width and 30% of that width tall: with a 900-pixel panel that is
// 720 by 216, stacked 2 dip apart starting 75 dip from the top.
_nesheight = (int) (_newwidth*0.3);
{
final int step23 = 1;
final int limit23 = (int) (3);
_i = (int) (1) ;
for (;_i <= limit23 ;_i = _i + step23 ) {
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.Initialize(mostCurrent.activityBA,"BtEnd");
_bt.setTag((Object)(_i));
_ap.AddView((android.view.View)(_bt.getObject()),(int) ((_ap.getWidth()-_newwidth)/(double)2),_newtop,_newwidth,_nesheight);
_setbuttonback(_bt,"nimg/bt"+BA.NumberToString(_i)+".png","nimg/bt"+BA.NumberToString(_i)+"-p.png");
_newtop = (int) (_newtop+_nesheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
// The height shrinks to the content, while the top stays where centering for 80% height placed it.
_ap.setHeight(_newtop);
try { 
// The counter is read, incremented, and saved only while the new value is 4 or less, so once it
// holds 4 it stays there. A non-numeric stored value lands in the catch and is logged.
_adscount = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount-FlowTime",BA.NumberToString(0))))+1;
if (_adscount<=4) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount-FlowTime",BA.NumberToString(_adscount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
 } 
       catch (Exception e37) {
			processBA.setLastException(e37);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Shows the challenge list. It loads level 1 on the board behind a dimmed overlay, then builds a
 * scroll list of six rows, each showing a title, the best stored score and an hourglass, with a
 * close button above. Tapping a row raises Panel1_Click with the row index as its tag.
 */
public static String  _showtimepnl() throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _sp = null;
int _scrwe = 0;
int _schei = 0;
anywheresoftware.b4a.objects.PanelWrapper _closebt = null;
int _t2 = 0;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _boldnaskh = null;
anywheresoftware.b4a.objects.PanelWrapper _lp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _mybm2 = null;
int _fontsize = 0;
boolean _gotfont = false;
anywheresoftware.b4a.objects.PanelWrapper _rowpnl = null;
int _rtop = 0;
int _i = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _m = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
int _meh = 0;
int _iconw = 0;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
int _kgap = 0;
int _w1 = 0;
int _lbh = 0;
int _w2 = 0;
int _leftofview = 0;
int _left2 = 0;
int _score = 0;
int _left3 = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv2 = null;
int _ivoff = 0;
// The board behind the list is filled with level 1 before the overlay covers it.
_timerlevelid = (int) (1);
_loadwork(_timerlevelid);
if (mostCurrent._selectpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._selectpnl.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectpnl.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._selectpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (180),(int) (0),(int) (0),(int) (0)));
_sp = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sp.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_sp.getPanel().RemoveAllViews();
_scrwe = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_schei = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.8);
mostCurrent._selectpnl.AddView((android.view.View)(_sp.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_scrwe)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_schei)/(double)2),_scrwe,_schei);
 // challenge titles and their durations in seconds
_lbldata[(int) (0)] = "تحدي ال30 ثانية";
_lbldatavalue[(int) (0)] = (int) (30);
_lbldata[(int) (1)] = "تحدي الدقيقة";
_lbldatavalue[(int) (1)] = (int) (60);
_lbldata[(int) (2)] = "تحدي الدقيقتان";
_lbldatavalue[(int) (2)] = (int) (120);
_lbldata[(int) (3)] = "تحدي الثلاث دقائق";
_lbldatavalue[(int) (3)] = (int) (180);
_lbldata[(int) (4)] = "تحدي الاربع دقائق";
_lbldatavalue[(int) (4)] = (int) (240);
_lbldata[(int) (5)] = "تحدي الخمس دقائق";
_lbldatavalue[(int) (5)] = (int) (300);
_closebt = new anywheresoftware.b4a.objects.PanelWrapper();
if (_closebt.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_closebt.Initialize(mostCurrent.activityBA,"BtClose");};
_closebt.RemoveView();
_t2 = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.08);
// Square button 8% of the screen height, placed 5% of the width from the right edge and centered
// in the margin above the list. At height 2000 the list is 1600 tall, the margin 200, the button
// 160, and its top (200 - 160) / 2 = 20.
mostCurrent._selectpnl.AddView((android.view.View)(_closebt.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05-_t2),(int) (((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_schei)/(double)2-_t2)/(double)2),_t2,_t2);
_setpanelback(_closebt,"close.png","close-p.png");
_boldnaskh = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_boldnaskh.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_lp = _sp.getPanel();
_lp.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mybm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_mybm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tback.png");
_mybm2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"hourglass.png");
_fontsize = 0;
_gotfont = false;
_rowpnl = null;
_rtop = 0;
{
final int step42 = 1;
final int limit42 = (int) (5);
_i = (int) (0) ;
for (;_i <= limit42 ;_i = _i + step42 ) {
_rowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_m = new anywheresoftware.b4a.objects.ImageViewWrapper();
_su = new anywheresoftware.b4a.objects.StringUtils();
_rowpnl.Initialize(mostCurrent.activityBA,"Panel1");
_meh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_rowpnl.setTag((Object)(_i));
_lp.AddView((android.view.View)(_rowpnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_rtop,(int) (_scrwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_meh);
_rowpnl.SetBackgroundImageNew((android.graphics.Bitmap)(_mybm.getObject()));
_iconw = (int) (_rowpnl.getWidth()*0.15);
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_kgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Row layout, right to left: a title 2 * _w2 wide, a score 2 * _w2 wide, and an icon within _w2,
// with _kgap between them. At density 2 with list width 972: row 952, _w1 856, _w2 (856 - 12) / 5
// = 168, title at 520, score at 180, icon slot at 8.
_w1 = (int) ((_scrwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*0.9);
_lbh = (int) (_meh*0.8);
_w2 = (int) ((_w1-(_kgap*3))/(double)5);
_leftofview = (int) (_w1-_w2*2);
 // title label on the right
_rowpnl.AddView((android.view.View)(_lb.getObject()),_leftofview,(int) ((_meh-_lbh)/(double)2),(int) (_w2*2),_lbh);
_lb.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
 // the font size is measured once, on the longest title
if (_gotfont==anywheresoftware.b4a.keywords.Common.False) { 
_lb.setText(BA.ObjectToCharSequence(_lbldata[(int) (5)]));
_fontsize = _checkmyfontsize(_lb);
_lb.setText(BA.ObjectToCharSequence(_lbldata[_i]));
_lb.setTextSize((float) (_fontsize));
_gotfont = anywheresoftware.b4a.keywords.Common.True;
 }else {
_lb.setText(BA.ObjectToCharSequence(_lbldata[_i]));
_lb.setTextSize((float) (_fontsize));
 };
_lb2.Initialize(mostCurrent.activityBA,"");
_left2 = (int) (_leftofview-_w2*2-_kgap);
 // best score label
_rowpnl.AddView((android.view.View)(_lb2.getObject()),_left2,(int) ((_rowpnl.getHeight()-_lbh)/(double)2),(int) (_w2*2),_lbh);
_lb2.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
// Best count stored for challenge i, or 0 if there is none; a stored value that is not a number
// throws here.
_score = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_i),BA.NumberToString(0))));
if (_score==0) { 
_lb2.setText(BA.ObjectToCharSequence("Score :"+BA.NumberToString(_score)));
 }else {
_lb2.setText(BA.ObjectToCharSequence("Score :"+BA.NumberToString(_score)));
 };
_lb2.setTextSize(_lb.getTextSize());
_lb2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lb2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_left3 = (int) (_left2-_w2-_kgap);
 // hourglass icon
_iv2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv2.Initialize(mostCurrent.activityBA,"");
_iv2.setBitmap((android.graphics.Bitmap)(_mybm2.getObject()));
_iv2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Icon offset inside its slot, floored at 0. With _w2 168 and _lbh 96 it is 168 - 43 = 124, which
// places the 86-pixel icon at 132.
_ivoff = (int) (_w2-_lbh*0.9/(double)2);
if (_ivoff<0) { 
_ivoff = (int) (0);};
_rowpnl.AddView((android.view.View)(_iv2.getObject()),(int) (_left3+_ivoff),(int) ((_rowpnl.getHeight()-_lbh*0.9)/(double)2),(int) (_lbh*0.9),(int) (_lbh*0.9));
// Each row advances the top by its 60 dip height plus 5 dip.
_rtop = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_rowpnl.getHeight()+_rtop);
 }
};
try { 
// Scroll content height is the last row's height plus the advanced top plus 5 dip; at density 2
// that is 120 + 780 + 10 = 910 pixels. A failure here is recorded and ignored.
_sp.getPanel().setHeight((int) (_rowpnl.getHeight()+_rtop+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 } 
       catch (Exception e76) {
			processBA.setLastException(e76);
 };
return "";
}
/**
 * Runs once a second while a challenge is on. It counts _timervalue down and refreshes the time
 * and solve label. At zero it stops the countdown, keeps the better score, shows the end panel and
 * lets the screen turn off.
 */
public static String  _timer1_tick() throws Exception{
_timercount = (int) (_timercount+1);
_timervalue = (int) (_timervalue-1);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_timervalue),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
if (_timervalue<=0) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 // keep the best score of this challenge
if (_solvedcount>(double)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(0))))) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(_solvedcount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
_showtimeend();
_keepscreenon(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Runs when a board is solved, queued by _checkplayerstate: it counts the solve, refreshes the
 * label, plays the win sound if sound is on, and loads the next level id.
 */
public static String  _winsub() throws Exception{
_solvedcount = (int) (_solvedcount+1);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double) (_timervalue),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
if (_soundstate==1) { 
mostCurrent._media2.Play();};
// The next id can land on boards larger than 5 cells per side, which _loadplayer skips; past 3090,
// _loadwork wraps it to 1.
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
return "";
}
}
