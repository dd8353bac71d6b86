/*
 * Shows an animated solution for one puzzle level on a square grid. Each Android lifecycle
 * callback is passed into the BA event system through processBA, and activity_create runs only
 * after the first layout has a real size. The create path runs in a fixed order. loadcolors fills
 * the palette and adjustscreen fixes the label, board size and button. A level id is then picked
 * from _ptosolve by datamod._helpmatrix, and loadplayer reads that level's row from the SQLite
 * table flevel, rebuilds the grid and draws path end points and bridges. solveme then starts
 * Timer1, which draws one path segment per tick. Cells are numbered row by row (row*celldim+col),
 * and the per-cell arrays are indexed that way.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class shelp1 extends Activity implements B4AActivity{
	/**
	 * Instance the BA events act on: set in onCreate and onResume, cleared in onPause. The static
	 * subs reach views through it, so they need a live instance.
	 */
	public static shelp1 mostCurrent;
	/**
	 * True once WaitForLayout has seen a nonzero width and handed off to afterFirstLayout; reset
	 * by each onCreate.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime, then set to false for the rest of the process.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA per process, built by the first onCreate and reused by later instances; every event
	 * and hook here goes through it.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Paused instance that is not finishing, kept weakly so the next onCreate can finish it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached on the first key press, so the sub lookup happens only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Process-wide database handle; activity_create opens it only while it is not yet initialized, so
 * it survives activity recreation.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
/**
 * Pixel side of one cell, cwe/celldim; every cell-to-pixel conversion below multiplies by it.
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
public static float _xgap = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Side of the square board in pixels: 95% of the activity width, set in adjustscreen; _che is
 * copied from it in adjustlayout.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-cell state, 250 slots indexed row*celldim+col, which covers grids up to 15x15 (225 cells); 1
 * marks a drawn or end-point cell.
 */
public static int[] _bstate = null;
public static int[] _bcolor = null;
/**
 * 1 on cells that are path end points; deletecolor redraws these instead of leaving them blank.
 */
public static int[] _mainplayr = null;
public static int _playerno = 0;
/**
 * Indexed 1..playerno, one slot per path; checkplayerstate needs every slot nonzero.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Path palette, 1-based: loadcolors fills slots 1 to 16 and leaves slot 0 as 0.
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
 * Cells per side of the current level, taken from the first field of levd1.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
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
 * Solution paths of the level, one string per path; _blockid indexes this array and _minblocks
 * holds the cells of the current path.
 */
public static String[] _blocks = null;
public static int _blockid = 0;
/**
 * Index in _minblocks of the cell the next tick draws to; it starts at 1 so the first segment runs
 * from cell 0 to cell 1.
 */
public static int _block2 = 0;
public static String[] _minblocks = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
/**
 * Level id per help size; activity_create fills slots 5 to 15, and any other slot stays 0.
 */
public static int[] _ptosolve = null;
public static int _slovestart = 0;
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
/**
 * Bridge cells, 1-based with slot 0 unused, so the five slots hold at most four bridges.
 */
public static int[] _bridgeblock = null;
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
public com.veldenia.jungellegendpuzzle.shelp4 _shelp4 = null;
public com.veldenia.jungellegendpuzzle.firebasemessaging _firebasemessaging = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;

/**
 * Calls main's initializeProcessGlobals by reflection, so this activity can start before main has
 * run; any failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Gives the BA runtime the class to look up subs on.
 */
public static Class<?> getObject() {
		return shelp1.class;
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the new one before the hook
		// runs.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // The first instance in the process builds the shared BA and sets the density scale. A
        // later instance instead finishes the remembered previous instance, as long as that one is
        // still alive and is not this one.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.shelp1");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelp1).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView, so both flags are set here
        // first.
        if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
        // Drops the old instance's BA until afterFirstLayout stores a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
	    WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true, the layout poll is scheduled here, 5 ms out.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then pins the layout params to the
	 * measured size so later views are placed against fixed numbers. It hands off to
	 * afterFirstLayout once, and stops if the layout is already done or no instance is current.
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
	 * Builds this instance's BA and activity wrapper. It then resets view ids, runs process and
	 * activity globals, raises activity_create and then activity_resume. Globals must come first
	 * because _globals creates the view wrappers that activity_create initializes.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.shelp1");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime gets the new objects and the wrapper is rebuilt for it before
        // the globals run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.shelp1", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (shelp1) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If another instance became current during activity_create, this one skips its resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp1) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above the options menu is rebuilt by reflection, so items added during
        // activity_create are shown.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
    }
	/**
	 * The list is created on first use, so menuItems stays null for an activity that adds no
	 * items.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the menu; with no items the method returns false and
        // no menu is shown.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; it is passed by
				        // reflection so older APIs still load this class.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
            }
			// Event names are lowercased with BA.cul so they match the lowercase sub names used
			// for dispatch.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the action bar home button is handled here; it raises activity_actionbarhomeclick, and
    // every other item goes to the default handling.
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
       // The event is raised only when the sub exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the item's "<event>_click" event, with the item title as sender; the
	 * click always counts as handled.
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
        @Override
    public boolean onKeyDown(int i, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {i, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        // On API 18 and above the back key is posted to the handler and reported as handled at
        // once, so the sub runs after this key dispatch has returned. Other keys run the sub
        // directly and fall through to the default handling if it returns false.
        if (onKeySubExist) {
            if (i == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hkd = new HandleKeyDelayed();
                hkd.kc = i;
                BA.handler.post(hkd);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(i);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(i, event);
    }
    /**
     * Runs activity_keypress for a key code. A null or true result means the key is consumed, and
     * false on the back key finishes the activity. The same class serves both the posted path (kc
     * field) and the direct path (argument).
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int kc) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, kc);
            if (res == null || res == true) {
                return true;
            }
            else if (kc == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
        
    }
    @Override
    public boolean onKeyUp(int i, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {i, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            // A null or true result consumes the key; only an explicit false lets the default
            // handling run.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, i);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(i, event);
    }
	@Override
	public void onPause() {
		super.onPause();
        // Returns early if creation never reached afterFirstLayout (_activity still null) or if a
        // newer instance is already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is isFinishing(): true when the activity is closing, false when it is only
        // being hidden.
        BA.LogInfo("** Activity (shelp1) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and WaitForLayout ignore this instance until
        // onResume sets it again.
        mostCurrent = null;
		// Only an instance that is not finishing is remembered, so the next onCreate can finish
		// it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// The weak reference is cleared so a destroyed instance is never finished again.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
		mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // While creation waits for layout, afterFirstLayout raises resume itself; posting here
        // would raise it twice.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume after onResume returns, but only if the instance it was made for is
     * still current.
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
	        BA.LogInfo("** Activity (shelp1) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Each permission is raised as its own event with a granted flag; 0 is
		// PackageManager.PERMISSION_GRANTED.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
			
	}

	/**
	 * Raises the "globals" event, dispatched by name, which resets all per-activity fields before
	 * activity_create.
	 */
	private static void  initializeGlobals() {
		
        processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Sets up sounds, the database and panels, then loads and animates one solution. loadcolors and
 * adjustscreen must run before loadwork, because drawing needs the palette and adjustlayout needs
 * _worktop and _cwe.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/s1.ogg");
// The false argument opens fldata.db in the internal folder without creating it; the check skips
// reopening the process-wide handle.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Both timers start at 200 ms; solveme later reinitializes Timer1 with a grid-based interval.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
_loadcolors();
_adjustscreen();
// level ids whose solution is shown, indexed by the help matrix size
_ptosolve[(int) (5)] = (int) (1);
_ptosolve[(int) (6)] = (int) (54);
_ptosolve[(int) (7)] = (int) (376);
_ptosolve[(int) (8)] = (int) (403);
_ptosolve[(int) (9)] = (int) (449);
_ptosolve[(int) (10)] = (int) (619);
_ptosolve[(int) (11)] = (int) (635);
_ptosolve[(int) (12)] = (int) (676);
_ptosolve[(int) (13)] = (int) (708);
_ptosolve[(int) (14)] = (int) (740);
_ptosolve[(int) (15)] = (int) (2941);
// A helpmatrix outside 5..15 reads an unset slot, so the level id is 0.
_solveid = (int) (_ptosolve[mostCurrent._datamod._helpmatrix]);
_loadwork((int) (_ptosolve[mostCurrent._datamod._helpmatrix]));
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
 * Draws bridge.png over one cell without changing the state arrays. The nested scan finds the
 * cell's row, the same as blockno/celldim. For example, with celldim 6 and block 14 the row is 2
 * and the column is 14-12=2, so the image fills the square at (2*blockd, 2*blockd). A number
 * outside the grid leaves the row at 0.
 */
public static String  _addbridge(int _blockno) throws Exception{
int _dim2 = 0;
int _i1 = 0;
int _i2 = 0;
boolean _finded = false;
int _y1 = 0;
int _x1 = 0;
int _tempi = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _mydest = null;
// find the row of the block
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_i1 = (int) (0) ;
for (;(step8 > 0 && _i1 <= limit8) || (step8 < 0 && _i1 >= limit8) ;_i1 = ((int)(0 + _i1 + step8))  ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_i2 = (int) (0) ;
for (;(step9 > 0 && _i2 <= limit9) || (step9 < 0 && _i2 >= limit9) ;_i2 = ((int)(0 + _i2 + step9))  ) {
_dim2 = (int) (_i1*_celldim+_i2);
if (_blockno==_dim2) { 
_finded = anywheresoftware.b4a.keywords.Common.True;
_y1 = _i1;
break;
 };
 }
};
if (_finded==anywheresoftware.b4a.keywords.Common.True) { 
break;};
 }
};
_tempi = (int) (_y1*_celldim);
_x1 = (int) ((_blockno-_tempi));
_y1 = (int) (_y1*_blockd);
_x1 = (int) (_x1*_blockd);
_bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bitmap1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_mydest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_mydest.Initialize(_x1,_y1,(int) (_x1+_blockd),(int) (_y1+_blockd));
// A null source rect draws the whole bitmap, scaled into the one-cell destination.
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_bitmap1.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_mydest.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Draws a filled end-point circle in the cell and marks it occupied, colored and as a main cell.
 * For example, with celldim 5 and blockd 100, block 7 is row 1, column 2, so the center is
 * (250,150) and the radius is 40.
 */
public static String  _addplayer(int _blockno,int _color) throws Exception{
int _dim2 = 0;
int _i1 = 0;
int _i2 = 0;
boolean _finded = false;
int _y1 = 0;
int _x1 = 0;
int _tempi = 0;
// find the row of the block
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_i1 = (int) (0) ;
for (;(step8 > 0 && _i1 <= limit8) || (step8 < 0 && _i1 >= limit8) ;_i1 = ((int)(0 + _i1 + step8))  ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_i2 = (int) (0) ;
for (;(step9 > 0 && _i2 <= limit9) || (step9 < 0 && _i2 >= limit9) ;_i2 = ((int)(0 + _i2 + step9))  ) {
_dim2 = (int) (_i1*_celldim+_i2);
if (_blockno==_dim2) { 
_finded = anywheresoftware.b4a.keywords.Common.True;
_y1 = _i1;
break;
 };
 }
};
if (_finded==anywheresoftware.b4a.keywords.Common.True) { 
break;};
 }
};
_tempi = (int) (_y1*_celldim);
_x1 = (int) ((_blockno-_tempi));
_y1 = (int) (_y1*_blockd+_blockd/(double)2);
_x1 = (int) (_x1*_blockd+_blockd/(double)2);
mostCurrent._cvstest.DrawCircle((float) (_x1),(float) (_y1),(float) (_blockd*0.4),_color,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _color;
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Rebuilds the two board panels for the current celldim. Both are removed and added again, so
 * calling this once per level does not stack views. The grid panel goes first and the transparent
 * drawing panel on top, both centered, starting at _worktop, cwe pixels square.
 */
public static String  _adjustlayout() throws Exception{
float _dw = 0f;
float _dh = 0f;
float _lw = 0f;
int _i = 0;
// A horizontal gap of 2.5% of the activity width.
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
_che = _cwe;
_blockd = _cwe/(double)_celldim;
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._cvgrid.Initialize((android.view.ViewGroup)(mostCurrent._pnlgrid.getObject()));
// Line width is 0.5% of the board side.
_lw = (float) (_cwe*0.005);
anywheresoftware.b4a.keywords.Common.Log("Draw Cell:"+BA.NumberToString(_celldim));
// grid lines; the outer ones are shifted inside the panel
{
final int step9 = 1;
final int limit9 = _celldim;
_i = (int) (0) ;
for (;(step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9) ;_i = ((int)(0 + _i + step9))  ) {
_dw = (float) (_i*_blockd);
if (_i==0) { 
_dw = (float) (_dw+_lw/(double)2);};
if (_i==_celldim) { 
_dw = (float) (_dw-_lw);};
mostCurrent._cvgrid.DrawLine(_dw,(float) (0),_dw,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lw);
_dh = (float) (_i*_blockd);
if (_i==0) { 
_dh = (float) (_dh+_lw/(double)2);};
if (_i==_celldim) { 
_dh = (float) (_dh-_lw);};
mostCurrent._cvgrid.DrawLine((float) (0),_dh,(float) (_cwe),_dh,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lw);
 }
};
mostCurrent._pnlgrid.Invalidate();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
// The drawing canvas is bound to the re-added container, so every later path and circle drawing
// lands on the new panel.
mostCurrent._cvstest.Initialize((android.view.ViewGroup)(mostCurrent._pnlcontainer.getObject()));
return "";
}
/**
 * Lays out the level label, sizes the board, places the replay button under it and then builds the
 * grid. It sets _worktop and _cwe, which adjustlayout and every later drawing rely on.
 */
public static String  _adjustscreen() throws Exception{
int _ab_w = 0;
int _ab_h = 0;
anywheresoftware.b4a.objects.PanelWrapper _buttonpnl = null;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
// The label sits 5dip in and 2dip down, spans the width less 10dip and is 40dip high.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to fit the font size
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
// The board starts 5dip below the label.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// button height is the space left below the grid, at most 70dip
_ab_h = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))-(_worktop+_cwe)));
// For example, with a 1400 px screen, density 1, worktop 50 and cwe 1000: 1400-70-1050 gives 280,
// which is capped to 70, and the width is int(70*1.53)=107. On a short screen the height can come
// out zero or negative.
if (_ab_h>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_ab_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
_ab_w = (int) (_ab_h*1.53);
_buttonpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_buttonpnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
// The button is centered and placed 5dip under the board.
mostCurrent._activity.AddView((android.view.View)(_buttonpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_ab_w)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_ab_w,_ab_h);
_setpanelback(_buttonpnl,"img2/bt1.png","img2/bt1-p.png");
_adjustlayout();
return "";
}
/**
 * Replays the same level: reloads the board, then restarts the timed drawing from the first path.
 */
public static String  _buttonpnl_click() throws Exception{
_solveid = (int) (_ptosolve[mostCurrent._datamod._helpmatrix]);
_loadwork((int) (_ptosolve[mostCurrent._datamod._helpmatrix]));
_solveme();
return "";
}
/**
 * Maps a point in container pixels to a cell number. On each axis it takes the first index whose
 * span [i*blockd, i*blockd+blockd] holds the value, so a point on a shared edge goes to the lower
 * cell. A point outside the board leaves that axis at 0. For example, with blockd 100 and celldim
 * 5, (250,130) gives column 2, row 1, so cell 7.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _tmpx = 0;
int _sx = 0;
int _ex = 0;
int _i1 = 0;
int _sy = 0;
int _ey = 0;
int _tmpy = 0;
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
_i1 = (int) (0) ;
for (;(step3 > 0 && _i1 <= limit3) || (step3 < 0 && _i1 >= limit3) ;_i1 = ((int)(0 + _i1 + step3))  ) {
_sx = (int) (_i1*_blockd);
_ex = (int) (_i1*_blockd+_blockd);
if (_x>=_sx && _x<=_ex) { 
_tmpx = _i1;
break;
 };
 }
};
{
final int step10 = 1;
final int limit10 = (int) (_celldim-1);
_i1 = (int) (0) ;
for (;(step10 > 0 && _i1 <= limit10) || (step10 < 0 && _i1 >= limit10) ;_i1 = ((int)(0 + _i1 + step10))  ) {
_sy = (int) (_i1*_blockd);
_ey = (int) (_i1*_blockd+_blockd);
if (_y>=_sy && _y<=_ey) { 
_tmpy = _i1;
break;
 };
 }
};
return (int) (_tmpx+_tmpy*_celldim);
}
/**
 * Raises the text size from 15 to 40 until the measured text height reaches the label height, then
 * steps back 3. For example, if size 22 first reaches it, the label is set to 19. If nothing
 * reaches it, the label keeps size 40 but 15 is returned, which the caller then applies.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mytp) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _mh = 0;
int _i1 = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
// Needs the label to be added to a parent first, so getHeight returns the size from AddView.
_mh = _mytp.getHeight();
// grow the text until it no longer fits, then step back
{
final int step3 = 1;
final int limit3 = (int) (40);
_i1 = (int) (15) ;
for (;(step3 > 0 && _i1 <= limit3) || (step3 < 0 && _i1 >= limit3) ;_i1 = ((int)(0 + _i1 + step3))  ) {
_mytp.setTextSize((float) (_i1));
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_mytp.getObject()),BA.ObjectToCharSequence(_mytp.getText()))>=_mh) { 
_mytp.setTextSize((float) (_i1-3));
return (int) (_i1-3);
 };
 }
};
return (int) (15);
}
/**
 * Calls WinSub later only when every path 1..playerno has a nonzero completion flag; with playerno
 * 0 the loop is empty and WinSub is called.
 */
public static String  _checkplayerstate() throws Exception{
int _i1 = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i1 = (int) (1) ;
for (;(step2 > 0 && _i1 <= limit2) || (step2 < 0 && _i1 >= limit2) ;_i1 = ((int)(0 + _i1 + step2))  ) {
if (_colorcomplete[_i1]==0) { 
return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Plain Base64 decoding to a UTF-8 string, with no key.
 */
public static String  _decrypt(String _s) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b64 = null;
_b64 = new anywheresoftware.b4a.agraham.encryption.Base64();
return _b64.DecodeStoS(_s,"UTF8");
}
/**
 * Clears every cell whose stored color matches. It fills the cell square with transparent and sets
 * its state to 0, and redraws end points (mainplayr 1) as circles in _drawcolor with state 1.
 * _bcolor is left as it was. Cell squares come from getblockxy2, which returns top-left corners.
 */
public static String  _deletecolor(int _color) throws Exception{
int _i1 = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _myrect = null;
{
final int step2 = 1;
final int limit2 = (int) (_celldim*_celldim-1);
_i1 = (int) (0) ;
for (;(step2 > 0 && _i1 <= limit2) || (step2 < 0 && _i1 >= limit2) ;_i1 = ((int)(0 + _i1 + step2))  ) {
if (_bcolor[_i1]==_color) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
mostCurrent._map1 = _getblockxy2(_i1);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_i1)+":"+BA.NumberToString(_bcolor[_i1])+":"+BA.NumberToString(_color));
_myrect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_myrect.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_myrect.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_bstate[_i1] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
// end points of a path are redrawn
if (_mainplayr[_i1]==1) { 
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5),(float) (_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_bstate[_i1] = (int) (1);
 };
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Returns the cell's center in container pixels as floats under "X" and "Y". The row is found by
 * scanning, and the column is blockno minus row*celldim. For example, with celldim 4 and blockd
 * 50, block 6 is row 1, column 2, so the center is (125,75).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _blockno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
int _myx = 0;
int _myy = 0;
int _i1 = 0;
boolean _finded = false;
int _i2 = 0;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap.Clear();
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_i1 = (int) (0) ;
for (;(step8 > 0 && _i1 <= limit8) || (step8 < 0 && _i1 >= limit8) ;_i1 = ((int)(0 + _i1 + step8))  ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_i2 = (int) (0) ;
for (;(step9 > 0 && _i2 <= limit9) || (step9 < 0 && _i2 >= limit9) ;_i2 = ((int)(0 + _i2 + step9))  ) {
if (_blockno==_i1*_celldim+_i2) { 
_finded = anywheresoftware.b4a.keywords.Common.True;
_myy = _i1;
break;
 };
 }
};
if (_finded==anywheresoftware.b4a.keywords.Common.True) { 
break;};
 }
};
_myx = (int) (_blockno-_myy*_celldim);
// center of the block
_tmpmap.Put((Object)("X"),(Object)((float) (_myx*_blockd+_blockd*0.5)));
_tmpmap.Put((Object)("Y"),(Object)((float) (_myy*_blockd+_blockd*0.5)));
return _tmpmap;
}
/**
 * Same row and column lookup as getblockxy, but returns the cell's top-left corner. For example,
 * block 6 with celldim 4 and blockd 50 gives (100,50).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _blockno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
int _myx = 0;
int _myy = 0;
int _i1 = 0;
boolean _finded = false;
int _i2 = 0;
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap.Clear();
{
final int step8 = 1;
final int limit8 = (int) (_celldim-1);
_i1 = (int) (0) ;
for (;(step8 > 0 && _i1 <= limit8) || (step8 < 0 && _i1 >= limit8) ;_i1 = ((int)(0 + _i1 + step8))  ) {
{
final int step9 = 1;
final int limit9 = (int) (_celldim-1);
_i2 = (int) (0) ;
for (;(step9 > 0 && _i2 <= limit9) || (step9 < 0 && _i2 >= limit9) ;_i2 = ((int)(0 + _i2 + step9))  ) {
if (_blockno==_i1*_celldim+_i2) { 
_finded = anywheresoftware.b4a.keywords.Common.True;
_myy = _i1;
break;
 };
 }
};
if (_finded==anywheresoftware.b4a.keywords.Common.True) { 
break;};
 }
};
_myx = (int) (_blockno-_myy*_celldim);
// top left corner of the block
_tmpmap.Put((Object)("X"),(Object)((float) (_myx*_blockd)));
_tmpmap.Put((Object)("Y"),(Object)((float) (_myy*_blockd)));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_blockno)+"::"+BA.NumberToString(_myx)+":"+BA.NumberToString(_myy));
return _tmpmap;
}
/**
 * Hit-tests the container's child panels. Edges are excluded (strict inequalities), and the first
 * panel, in child order, that holds the point wins. It sets _foundpanel and reads the panel's tag
 * as a number into _movepaneltag. With no hit it returns a wrapper around null and sets
 * _foundpanel false.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i1 = 0;
anywheresoftware.b4a.objects.PanelWrapper _szp = null;
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()));
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
_i1 = (int) (0) ;
for (;(step4 > 0 && _i1 <= limit4) || (step4 < 0 && _i1 >= limit4) ;_i1 = ((int)(0 + _i1 + step4))  ) {
if (mostCurrent._pnlcontainer.GetView(_i1).getObjectOrNull() instanceof android.view.ViewGroup) { 
_szp = new anywheresoftware.b4a.objects.PanelWrapper();
_szp.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i1).getObject()));
if (_x>_szp.getLeft() && _x<_szp.getLeft()+_szp.getWidth()) { 
if (_y>_szp.getTop() && _y<_szp.getTop()+_szp.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_szp.getTag()));
return _szp;
 };
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
// nothing under the point: an empty panel wrapper
_szp = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
return _szp;
}
/**
 * Returns the palette index 1..playerno holding the color, or 0 when none matches.
 */
public static int  _getpfromcolor(int _mycolor) throws Exception{
int _i1 = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
_i1 = (int) (1) ;
for (;(step2 > 0 && _i1 <= limit2) || (step2 < 0 && _i1 >= limit2) ;_i1 = ((int)(0 + _i1 + step2))  ) {
if (_colorcode[_i1]==_mycolor) { 
return _i1;};
 }
};
return (int) (0);
}
/**
 * Reads a pixel block through JavaObject reflection into a new width*height array; width is given
 * as the stride, so rows are packed with no padding.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _mydata = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((Object)(_bitmap.getObject()));
_mydata = new int[(int) (_width*_height)];
// Bitmap.getPixels(pixels, offset, stride, x, y, width, height)
_jo.RunMethod("getPixels",new Object[]{(Object)(_mydata),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
return _mydata;
}
/**
 * Resets all per-activity fields and sizes the arrays. There are 250 cell slots, 50 path slots, 20
 * help sizes and 5 bridge slots. _blocks and _minblocks start empty, to be replaced by
 * Regex.Split.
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
_moveinprogress = false;
_xgap = 0f;
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = 0;
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = false;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_bstate = new int[(int) (250)];
_bcolor = new int[(int) (250)];
_mainplayr = new int[(int) (250)];
_playerno = 0;
_colorcomplete = new int[(int) (50)];
_blockdim = 0;
_playrcolor = new int[(int) (50)];
_colorcode = new int[(int) (50)];
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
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
_ptosolve = new int[(int) (20)];
_slovestart = 0;
_levelhavebridge = false;
_bridgeno = 0;
_bridgeblock = new int[(int) (5)];
return "";
}
/**
 * Fills palette slots 1 to 16 with opaque colors. Slot 0 and slots above 16 stay 0, so path number
 * 17 or higher would get color 0.
 */
public static String  _loadcolors() throws Exception{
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
 * Rebuilds the board for level id _theid. It clears every state array, reads levd1 for the size,
 * best move count and bridges, then re-lays the grid before drawing. adjustlayout must run before
 * addplayer because blockd and the canvas depend on the new celldim.
 */
public static String  _loadplayer(int _theid) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycur = null;
String _tmpstr = "";
String[] _leveldata1 = null;
String[] _bridges = null;
int _i1 = 0;
int _t = 0;
anywheresoftware.b4a.keywords.Common.Log("Load Player :"+BA.NumberToString(_theid));
{
final int step8 = 1;
final int limit8 = (int) (49);
_i1 = (int) (0) ;
for (;(step8 > 0 && _i1 <= limit8) || (step8 < 0 && _i1 >= limit8) ;_i1 = ((int)(0 + _i1 + step8))  ) {
_colorcomplete[_i1] = (int) (0);
_playrcolor[_i1] = (int) (0);
 }
};
{
final int step12 = 1;
final int limit12 = (int) (249);
_i1 = (int) (0) ;
for (;(step12 > 0 && _i1 <= limit12) || (step12 < 0 && _i1 >= limit12) ;_i1 = ((int)(0 + _i1 + step12))  ) {
_mainplayr[_i1] = (int) (0);
_bstate[_i1] = (int) (0);
_bcolor[_i1] = (int) (0);
 }
};
_mycur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query must return a row: reading row 0 of an empty cursor throws.
_mycur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_theid))));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_mycur.getRowCount()));
_mycur.setPosition((int) (0));
// levd1: cell count first, best move count at index 3, optional bridge cells at index 4
_tmpstr = _decrypt(_mycur.GetString("levd1"));
_leveldata1 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_tmpstr);
// Fields are parsed as doubles and then truncated, so "6" and "6.0" both give 6.
_workcellno = (int) (Double.parseDouble(_leveldata1[(int) (0)]));
_workmove = (int) (Double.parseDouble(_leveldata1[(int) (3)]));
anywheresoftware.b4a.keywords.Common.Log("Cell :"+BA.NumberToString(_workcellno));
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_adjustlayout();
// The label shows the level id, the grid size as NxN, then the best move count.
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(_theid)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
// levd2: paths separated by ';', each a list of cells separated by ','
_tmpstr = _decrypt(_mycur.GetString("levd2"));
_mycur.Close();
anywheresoftware.b4a.keywords.Common.Log(_tmpstr);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_tmpstr);
// For example, the data "0,1,2;5,10" gives two paths: cells 0 and 2 in color 1, then cells 5 and
// 10 in color 2. Only the first and last cells are drawn here; the timer draws the rest.
for (String _blk : _blocks) {
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blk);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_minblocks));
_playerno = (int) (_playerno+1);
// both ends of the path
_addplayer((int) (Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno]);
_addplayer((int) (Double.parseDouble(_minblocks[_minblocks.length-1])),_colorcode[_playerno]);
}
// For example, a fifth field "7:12" sets bridgeblock[1]=7 and [2]=12 with bridgeno 2. Bridges are
// drawn after the end points, so they sit on top.
if (_leveldata1.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_bridges = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_leveldata1[(int) (4)]);
_bridgeno = (int) (0);
for (String _bx : _bridges) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int) (Double.parseDouble(_bx));
}
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno));
if (_levelhavebridge) { 
{
final int step20 = 1;
final int limit20 = _bridgeno;
_t = (int) (1) ;
for (;(step20 > 0 && _t <= limit20) || (step20 < 0 && _t >= limit20) ;_t = ((int)(0 + _t + step20))  ) {
_addbridge(_bridgeblock[_t]);
 }
};
 };
return "";
}
/**
 * Loads the level; the drawing panels are rebuilt as part of this.
 */
public static String  _loadwork(int _theid) throws Exception{
_loadplayer(_theid);
return "";
}
/**
 * Objects that live for the whole process and are not reset when the activity is recreated.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Gives a panel a background image that switches with the pressed state.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _thepanel,String _imgname,String _imgname2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _stlist = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _b2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _p1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _p2 = null;
_stlist = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_b = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_b2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_p1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_p1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname);
_p2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname2);
_b.Initialize((android.graphics.Bitmap)(_p1.getObject()));
_b2.Initialize((android.graphics.Bitmap)(_p2.getObject()));
_stlist.Initialize();
// second image while pressed, first image otherwise
_stlist.AddState(_stlist.State_Pressed,(android.graphics.drawable.Drawable)(_b2.getObject()));
// The catch-all entry must come after the pressed entry, because the list is matched in order and
// the first match wins.
_stlist.AddCatchAllState((android.graphics.drawable.Drawable)(_b.getObject()));
_thepanel.setBackground((android.graphics.drawable.Drawable)(_stlist.getObject()));
return "";
}
/**
 * Starts drawing the solution of _solveid. It reads levd2 again, sets the first path, color 1 and
 * segment index 1, then restarts Timer1. Reinitializing the timer replaces the earlier one, so a
 * second call starts over and does not run two sequences.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _mycur = null;
String _tmpstr2 = "";
_mycur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_mycur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid))));
_mycur.setPosition((int) (0));
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_tmpstr2 = _decrypt(_mycur.GetString("levd2"));
_mycur.Close();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_tmpstr2);
_blockid = (int) (0);
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
// the solution is drawn one segment per tick
_timer1.Initialize(processBA,"Timer1",(long) (1000/(double)_celldim));
anywheresoftware.b4a.keywords.Common.Log("Time :"+BA.NumberToString((500/(double)_celldim)));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _timer1_tick() throws Exception{
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
mostCurrent._map1 = _getblockxy((int) (Double.parseDouble(_minblocks[(int) (_block2-1)])));
mostCurrent._map2 = _getblockxy((int) (Double.parseDouble(_minblocks[_block2])));
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),_colorcode[_playerno],(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))),(float) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))),(float) (_blockd*0.15),_colorcode[_playerno],anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))+_blockd*0.5));
_block2 = (int) (_block2+1);
// path finished: move on to the next one or stop
if (_block2>_minblocks.length-1) { 
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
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
