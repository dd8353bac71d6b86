package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the BA runtime can hand menu items to addMenuItem; a new instance
 * finishes any earlier instance that is still held in previousOne.
 */
public class forestflow extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Static handlers reach instance fields
	 * through it, and queued runnables compare against it so they drop work meant for an instance
	 * that is no longer in front.
	 */
	public static forestflow mostCurrent;
	/**
	 * Cleared on every onCreate and set by WaitForLayout once the layout has a width, so the
	 * create-and-resume sequence in afterFirstLayout runs at most once for each created instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to that
	 * event as its first-time argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime, built only when null so it survives activity recreation. Every event,
	 * hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime bound to the layout. It stays null until afterFirstLayout, and onResume
	 * uses that to tell a fresh create from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Created on the first addMenuItem call; onCreateOptionsMenu returns false while it is still
     * null.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	/**
	 * Both flags are read in onCreate before setContentView, because window features must be
	 * requested before content is set.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds an instance that was paused without finishing, so the next onCreate can finish it. It
     * is weak so it does not keep that activity alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
	

@Override
	public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// The first creation in the process builds processBA, loads the handler methods of this class and
// sets the device scale; later creations instead finish a stale instance still held in
// previousOne.
if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.forestflow");
		processBA.loadHtSubs(this.getClass());
        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
        BALayout.setDeviceScale(deviceScale);
    
}
else if (previousOne != null) {
	Activity p = previousOne.get();
	// The p != this test keeps the new instance from finishing itself if the reference already
	// points to it.
	if (p != null && p != this) {
		BA.LogInfo("Killing previous instance (forestflow).");
		p.finish();
	}
}
// Stays marked paused until afterFirstLayout has raised activity_create and activity_resume, so
// events are not treated as if the screen were running.
processBA.setActivityPaused(true);
processBA.runHook("oncreate", this, null);
// requestFeature must come before setContentView below; Android rejects it once content has been
// added.
if (!includeTitle) {
        this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
    }
if (fullScreen) {
    	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
    			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
    }
        // Drops the link to an earlier instance's activityBA; nothing reaches those views again
        // until afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so a WaitForLayout run for this instance does the work again even if an earlier
		// instance already completed it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5 ms poll is posted here only when startFromActivity returns true; otherwise wl has
        // been handed to that helper and nothing is posted from this method.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then pins the measured size into its
	 * layout params and runs afterFirstLayout once. It does nothing if the work is already done or
	 * no instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// the layout is not measured yet, try again shortly
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copying the measured height and width into the layout params keeps the root layout
			// at its first measured size from now on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds the per-activity runtime, runs process and activity globals, then raises
	 * activity_create followed by activity_resume. It bails out when a different instance became
	 * current while the layout wait was pending.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.forestflow");
        
        // Stored weakly in the shared runtime so code that reaches activityBA through processBA
        // does not keep this activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering before the create handler adds its views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode extra SHELL and CREATE events go out and the activity wrapper is rebuilt;
        // SHELL is sent only on the first create of the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.forestflow", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and activity globals second; _globals allocates the wrapper
        // objects that _activity_create then initializes, so raising activity_create before it
        // would reach null wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (forestflow) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because the create handler can lead to another instance becoming current;
		// in that case this one skips the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (forestflow) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists only from API 11 and is called by reflection, so the
        // options menu is rebuilt from the items added during create; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects items for onCreateOptionsMenu in call order; duplicates are kept as separate
	 * entries.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Enables the action bar home button by reflection only when an activity_actionbarhomeclick
	 * handler exists. A hook returning true takes over the menu entirely; otherwise each collected
	 * item becomes an entry whose click raises the lowercased event name plus "_click".
	 */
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM; it is passed through reflection
				        // because the method is missing below API 11.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The listener holds the event name lowercased with BA.cul, because handler lookup in
			// processBA is by lowercase name.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The home button raises its own event and is consumed; every other item goes to the base class,
  * since items added from menuItems are handled by their own click listeners.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
/**
 * The hook may alter the menu, but its result is ignored and true is returned, so the menu is
 * always shown.
 */
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Lifecycle hooks run after the framework call, giving any hook the started state.
  */
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * The focus event is raised only when a handler for it exists, so the runtime is not asked to
     * look up an absent sub on every focus change.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Sends the item's title as the event sender and always consumes the click.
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
     * Used as the target class when _checkads and _removedeletecolor schedule delayed calls back
     * into this screen.
     */
    public static Class<?> getObject() {
		return forestflow.class;
	}
	/**
	 * A hook gets the key first. Otherwise, with an activity_keypress handler, Back on API 18 and
	 * later is consumed at once and the handler runs from a posted runnable, while other keys run
	 * it synchronously and fall to the default handling when it returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// The handler lookup runs on the first key event only; onKeySubExist caches the answer for
		// this instance.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the keypress handler; a null or true result consumes the key, and false with Back
     * finishes the activity. Here _activity_keypress always returns false, so Back closes this
     * screen and other keys reach super.onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
	/**
	 * Null means the handler lookup has not been made yet; each field is filled on its first key
	 * event.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	/**
	 * Same pattern as onKeyDown for key-up, with the lookup cached in onKeyUpSubExist and a null
	 * or true result consuming the event.
	 */
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =(Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
    @Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent instead of the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	/**
	 * Skipped when create never completed (_activity null) or another instance is current.
	 * Otherwise it closes message boxes, raises activity_pause with whether the activity is
	 * finishing, clears mostCurrent, and keeps itself in previousOne when not finishing so the
	 * next onCreate can finish it.
	 */
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (forestflow) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // Marked paused before mostCurrent is cleared, so events arriving after this point are not
        // delivered as if the screen were active.
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Cleared whichever instance it refers to, so a later onCreate finds nothing to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
	/**
	 * On a resume after the first layout, activity_resume is raised through a posted
	 * ResumeMessage; during create activityBA is still null and afterFirstLayout raises resume
	 * itself, so the event is not sent twice.
	 */
	@Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and acts only if that activity is still mostCurrent when the
     * message is handled, so a pause in between cancels the resume event.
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
            BA.LogInfo("** Activity (forestflow) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// The runtime gets the full result first; the hook then receives only the two codes, not
		// the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which is handled by _globals below.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * Raises one activity_permissionresult per permission, mapping a grant result of 0
     * (PackageManager.PERMISSION_GRANTED) to true. The two arrays are read with the same index, so
     * they must have the same length.
     */
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
			
    }
    /**
     * Calls initializeProcessGlobals on the class named by the package plus ".main" through
     * reflection; any failure is rethrown unchecked, which aborts afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static and shared by all instances; _activity_create opens it on fldata.db only when it is not
 * already open, so it stays open across activity recreation.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
/**
 * _timer1 counts seconds spent on the current level; _waittimer gives a pause between a win and
 * the ad or result panel.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _waittimer = null;
/**
 * Side of one square cell in pixels, set to _cwe/_celldim in _adjustlayout; every block-to-pixel
 * conversion multiplies by it.
 */
public static double _blockd = 0;
public static double _blockwe = 0;
public static double _blockhe = 0;
public static float _startx = 0f;
public static float _starty = 0f;
public static float _endx = 0f;
public static float _endy = 0f;
public static boolean _moveinprogress = false;
public static float _xgap = 0f;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public static int _movepaneltag = 0;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Side of the square grid in pixels; _adjustlayout sets _che equal to it.
 */
public static double _cwe = 0;
public static double _che = 0;
/**
 * _cvstest draws step highlights on _pnlcontainer; the other canvases belong to _pnlbridge,
 * _pnlplayer and _pnlgrid, bound in _adjustlayout.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsbridge = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbridge = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsplayer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-block occupancy, 1 for an endpoint or a cell on a drawn line. With 250 entries a level fits
 * only while _celldim squared stays at or below 250, for example 15x15 = 225.
 */
public static int[] _bstate = null;
/**
 * Colour value of the endpoint or line occupying each block; it is compared with _drawcolor when a
 * stroke reaches a block.
 */
public static int[] _bcolor = null;
/**
 * 1 marks an endpoint placed by _addplayer; these blocks keep _bstate 1 when _deletecolor clears
 * their line.
 */
public static int[] _mainplayr = null;
/**
 * Number of colour pairs in the current level; colour numbers run from 1 to this value.
 */
public static int _playerno = 0;
/**
 * Indexed by colour number from _getpfromcolor; 1 once that colour's line joins both ends.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette indexed by colour number; _loadcolors fills slots 1 to 15.
 */
public static int[] _colorcode = null;
/**
 * _youcandraw is true from a touch-down on an occupied block until the line completes or the
 * finger lifts; _drawfinish marks that the current stroke joined both ends.
 */
public static boolean _youcandraw = false;
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
/**
 * _workblock is the block under the finger, _lastblock the previous block of the stroke, and
 * _startblock the block where the stroke began.
 */
public static int _workblock = 0;
public static int _lastblock = 0;
public static int _startblock = 0;
/**
 * Setting value; only 1 makes the screen stay awake while this activity runs.
 */
public static int _screenstate = 0;
/**
 * Cells per side of the grid, taken from the level data.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
/**
 * _workcellno is the grid size read from the level; _workmove is the best known move count, used
 * for the star rating.
 */
public static int _workcellno = 0;
public static int _workmove = 0;
/**
 * _timercount is in seconds from _timer1; _movecounter counts touch-downs on occupied blocks,
 * which is the number shown and stored as moves.
 */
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
 * Running vertical offset: a 5 dip margin at first, then the bottom of the top image panel plus 5
 * dip, where the grid panels are placed.
 */
public static int _worktop = 0;
/**
 * 1 means sounds play; button 4 toggles it.
 */
public static int _soundstate = 0;
/**
 * Star rating of the last win, from 1 to 3, chosen in _newwinsub or _winsub.
 */
public static int _mystars = 0;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _mp1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
/**
 * _tempx1 and _tempy1 give the point block images fly in from and fly back to: a block centred
 * horizontally, 20% down into the top image.
 */
public static int _tempx1 = 0;
public static int _tempy1 = 0;
public static int _tempx2 = 0;
public static int _tempy2 = 0;
/**
 * _bridgeblock is filled from index 1 up to _bridgeno; with 5 slots it holds indexes 1 to 4.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
/**
 * Block where the current stroke touched down; moving back onto it is ignored, and it is the block
 * flown away first when the line completes.
 */
public static int _realfirstblock = 0;
/**
 * One _movedata per accepted step, in stroke order; _deletecolor and _removedeletecolor remove
 * entries by colour.
 */
public anywheresoftware.b4a.objects.collections.List _moveslist = null;
/**
 * Makes _loadwork build the screen only once per instance; _globals resets it on each create.
 */
public static boolean _adjustscreenstate = false;
/**
 * _playerlist holds endpoint images, _emptylist the images of all other cells, and _removedblock
 * the numbers of blocks already flown away, on which no new stroke may start.
 */
public anywheresoftware.b4a.objects.collections.List _playerlist = null;
public anywheresoftware.b4a.objects.collections.List _emptylist = null;
public anywheresoftware.b4a.objects.collections.List _removedblock = null;
/**
 * Numbers of the bridge blocks, used to choose bridge.png and to keep bridge cells on the board
 * when a line is removed.
 */
public anywheresoftware.b4a.objects.collections.List _bridgelist = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmask = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnllevel = null;
public static String _mdata1 = "";
/**
 * Cleared in _activity_create so the first level loaded afterwards plays effect2.mp3 and later
 * loads play ns2.mp3.
 */
public static boolean _firsttimemedia = false;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbspinner = null;
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _awake = null;
public com.veldenia.jungellegendpuzzle.main _main = null;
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
public com.veldenia.jungellegendpuzzle.shelp1 _shelp1 = null;
public com.veldenia.jungellegendpuzzle.firebasemessaging _firebasemessaging = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;
/**
 * Prepares the background, settings, sounds, ads, lists, database, timers and colour palette; it
 * does not load a level itself.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
// Settings are stored as strings and read through Double.parseDouble then truncated; the defaults
// are 1 for SoundState and 2 for ScreenState, and 2 does not keep the screen awake.
_soundstate = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"SoundState",BA.NumberToString(1))));
_screenstate = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"ScreenState",BA.NumberToString(2))));
mostCurrent._media1.Initialize();
// The interstitial starts loading at once so _checkads can find it ready after a later win.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAd",mostCurrent._datamod._adinterstitialid);
mostCurrent._iad.LoadAd();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/ns1.mp3");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/ns2.mp3");
mostCurrent._mp1.Initialize();
mostCurrent._playerlist.Initialize();
mostCurrent._emptylist.Initialize();
mostCurrent._removedblock.Initialize();
mostCurrent._pnlmask.Initialize(mostCurrent.activityBA,"PnlMask");
_firsttimemedia = anywheresoftware.b4a.keywords.Common.False;
// Opened only when not yet open because _sql1 is static; the last argument false means the
// database file is not created when missing.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// 1000 ms ticks make _timercount a count of seconds.
_timer1.Initialize(processBA,"Timer1",(long)(1000));
// Initialized here with 1000 ms, so the 3000 ms branch in _newwinsub applies only when this has
// not happened.
_waittimer.Initialize(processBA,"WaitTimer",(long)(1000));
mostCurrent._bridgelist.Initialize();
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
if (mostCurrent._moveslist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._moveslist.Initialize();
 };
if (_screenstate==1) { 
mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
 };
// Must run before any level load, since _loadplayer passes _colorcode entries to _addplayer.
_loadcolors();
// Any failure while building the banner is logged as "Ads Error" and create continues without it.
try { 
if (mostCurrent._bannerad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bannerad.Initialize2(mostCurrent.activityBA,"BannerAd",mostCurrent._datamod._adbannerid,anywheresoftware.b4a.admobwrapper.AdViewWrapper.SIZE_SMART_BANNER);
 };
mostCurrent._bannerad.RemoveView();
 // banner at the bottom of the screen
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bannerad.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadsheight()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),_getadsheight());
mostCurrent._bannerad.BringToFront();
mostCurrent._bannerad.LoadAd();
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);Common.Log("Ads Error");
 };
return "";
}
/**
 * Always false; through HandleKeyDelayed.runDirectly this makes Back finish the activity and
 * leaves other keys to the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
/**
 * With _screenstate 1 the keep-alive is released on every pause and taken again on resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Releasing the keep-alive can throw; the exception is only logged.
try {
if (_screenstate==1) { 
mostCurrent._awake.ReleaseKeepAlive();
 };
 } 
       catch (Exception e28) {
			processBA.setLastException(e28);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Takes the keep-alive again after a pause, with the same ScreenState rule as create.
 */
public static String  _activity_resume() throws Exception{
if (_screenstate==1) { 
mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Draws box.png over one block on the bridge canvas. The block's row is found by search, which
 * gives blockno / _celldim; for _celldim 5 and block 12 the row is 2 and the column 12-10 = 2, so
 * with _blockd 100 the rectangle is (200,200)-(300,300).
 */
public static String  _addbridge(int _blockno) throws Exception{
int _rowno = 0;
int _colno = 0;
int _tempy = 0;
int _tempx = 0;
boolean _found = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
_rowno = 0;
_colno = 0;
_tempy = 0;
_tempx = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
 // find the row of the block
for (_tempx = 0; _tempx <= _celldim-1; _tempx++) {
for (_tempy = 0; _tempy <= _celldim-1; _tempy++) {
if (_blockno==_tempx*_celldim+_tempy) { 
_rowno = _tempx;
_found = true;
break;
 };
 }
if (_found) break;
}
// If no row matched, which happens for a block number of _celldim squared or more, _rowno stays 0
// and the column equals the block number.
_colno = (int) (_blockno-(_celldim*_rowno));
_tempy = (int) (_rowno*_blockd);
_tempx = (int) (_colno*_blockd);
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"box.png");
_r1.Initialize(_tempx,_tempy,(int) (_tempx+_blockd),(int) (_tempy+_blockd));
// A null source rectangle draws the whole bitmap scaled into r1, and Invalidate then repaints the
// bridge panel.
mostCurrent._cvsbridge.DrawBitmap((android.graphics.Bitmap)(_bm.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_r1.getObject()));
mostCurrent._pnlbridge.Invalidate();
return "";
}
/**
 * Adds the image for a non-endpoint cell: bridge.png on bridge blocks, empty.png elsewhere. The
 * image is added to the activity, not the grid panel, so its target is the panel offset plus the
 * cell offset, reached by a 1000 ms animation from (_tempx1,_tempy1).
 */
public static String  _addempty(int _blockno) throws Exception{
int _rowno = 0;
int _colno = 0;
int _tempy = 0;
int _tempx = 0;
boolean _found = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
anywheresoftware.b4a.objects.ImageViewWrapper _tempimg = null;
_blockdata _mblock = null;
_rowno = 0;
_colno = 0;
_tempy = 0;
_tempx = 0;
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_tempimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mblock = new _blockdata();
 // find the row of the block
for (_tempx = 0; _tempx <= _celldim-1; _tempx++) {
for (_tempy = 0; _tempy <= _celldim-1; _tempy++) {
if (_blockno==_tempx*_celldim+_tempy) { 
_rowno = _tempx;
_found = true;
break;
 };
 }
if (_found) break;
}
_colno = (int) (_blockno-(_celldim*_rowno));
_tempy = (int) (_rowno*_blockd);
_tempx = (int) (_colno*_blockd);
// The bridge list is checked only when the level has bridges; without them every non-endpoint cell
// gets empty.png.
if (_levelhavebridge) { 
if (mostCurrent._bridgelist.IndexOf((Object)(_blockno))!=-1) { 
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
 }else {
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.png");
 };
 }else {
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.png");
 };
_tempimg.Initialize(mostCurrent.activityBA,"");
_tempimg.setBitmap(_bm.getObject());
_tempimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 // the image starts at the top centre and slides into its cell
_tempx1 = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_blockd/(double)2);
mostCurrent._activity.AddView((android.view.View)(_tempimg.getObject()),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
_tempimg.SetLayoutAnimated((int) (1000),(int) (mostCurrent._pnlgrid.getLeft()+_tempx),(int) (mostCurrent._pnlgrid.getTop()+_tempy),(int) (_blockd),(int) (_blockd));
// SendToBack puts the image behind the activity's other children, so the tinted grid and the
// transparent drawing panels above it stay on top.
_tempimg.SendToBack();
// Stored in _emptylist so _loadplayer can detach it on the next level and _removedeletecolor can
// fly it away.
_mblock.Initialize();
_mblock.Blockn = _blockno;
_mblock.BlockImg = _tempimg;
mostCurrent._emptylist.Add((Object)(_mblock));
return "";
}
/**
 * Places one endpoint image, named from the colour number (colour 3 uses p3.png), and marks the
 * block occupied, coloured and as an endpoint. _loadplayer calls it twice per colour, once for
 * each end.
 */
public static String  _addplayer(int _blockno,int _colorcode,int _playernumber) throws Exception{
int _rowno = 0;
int _colno = 0;
int _tempy = 0;
int _tempx = 0;
boolean _found = false;
anywheresoftware.b4a.objects.ImageViewWrapper _tempimg = null;
_blockdata _mblock = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm = null;
_rowno = 0;
_colno = 0;
_tempy = 0;
_tempx = 0;
_tempimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mblock = new _blockdata();
_bm = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
 // find the row of the block
for (_tempx = 0; _tempx <= _celldim-1; _tempx++) {
for (_tempy = 0; _tempy <= _celldim-1; _tempy++) {
if (_blockno==_tempx*_celldim+_tempy) { 
_rowno = _tempx;
_found = true;
break;
 };
 }
if (_found) break;
}
_colno = (int) (_blockno-(_celldim*_rowno));
_tempy = (int) (_rowno*_blockd);
_tempx = (int) (_colno*_blockd);
_bm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"p"+BA.NumberToString(_playernumber)+".png");
_tempimg.Initialize(mostCurrent.activityBA,"");
_tempimg.setBitmap(_bm.getObject());
_tempimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_tempx1 = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_blockd/(double)2);
mostCurrent._activity.AddView((android.view.View)(_tempimg.getObject()),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
// Targets _pnlplayer's position, which equals the grid's, since _adjustlayout places all grid
// panels on the same rectangle.
_tempimg.SetLayoutAnimated((int) (1000),(int) (mostCurrent._pnlplayer.getLeft()+_tempx),(int) (mostCurrent._pnlplayer.getTop()+_tempy),(int) (_blockd),(int) (_blockd));
_tempimg.SendToBack();
_mblock.Initialize();
_mblock.Blockn = _blockno;
_mblock.BlockImg = _tempimg;
mostCurrent._playerlist.Add((Object)(_mblock));
// These three arrays make the block an obstacle for other colours and a valid finish for its own
// colour in the touch handler.
_bstate[_blockno] = (int) (1);
_bcolor[_blockno] = _colorcode;
_mainplayr[_blockno] = (int) (1);
return "";
}
/**
 * Sizes cells from _cwe and _celldim and rebuilds four panels on one square rectangle, added in
 * the order grid tint, bridge, drawing container, player, so each later panel sits above the
 * earlier ones. It then attaches the raw touch listener to _pnlcontainer.
 */
public static String  _adjustlayout() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _rn = null;
// 2.5% of the screen width, half of the 5% left over because _cwe starts at 95% of the width.
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
_che = _cwe;
// Example: _cwe 684 and _celldim 6 give _blockd 114.
_blockd = _cwe/(double)_celldim;
// Each panel is emptied and detached before being added again, so reloading a level does not stack
// duplicate panels.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
// Centred horizontally: with a 720 px screen and _cwe 684 the left edge is (720-684)/2 = 18.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
if (mostCurrent._pnlbridge.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlbridge.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlbridge.RemoveAllViews();
mostCurrent._pnlbridge.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlbridge.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlbridge.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlbridge.setTag((Object)(100));
mostCurrent._cvsbridge.Initialize((android.view.View)(mostCurrent._pnlbridge.getObject()));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
if (mostCurrent._pnlplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlplayer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(200));
mostCurrent._cvsplayer.Initialize((android.view.View)(mostCurrent._pnlplayer.getObject()));
// The Reflection listener passes the raw action and coordinates to _pnlcontainertouch_touch and
// returns its result to Android; returning false on a down ends delivery of that gesture.
_rn = new anywheresoftware.b4a.agraham.reflection.Reflection();
_rn.Target = (Object)(mostCurrent._pnlcontainer.getObject());
_rn.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
/**
 * Builds the fixed parts of the screen once: the top image with level, move and score labels, the
 * grid size that fits between it and the banner, the seven-button bar under the grid, and the
 * corner light effect. It sets _adjustscreenstate so _loadwork does not call it again.
 */
public static String  _adjustscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _tmppnl = null;
anywheresoftware.b4a.objects.PanelWrapper _toppanel = null;
int _fontsize = 0;
int _burnpnlheight = 0;
int _weipnlheight = 0;
int _maxhe = 0;
int _btw = 0;
int _bth = 0;
int _btt = 0;
int _bti = 0;
int _btleft = 0;
int _btcount = 0;
int _mbi = 0;
_tmppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tmppnl.Initialize(mostCurrent.activityBA,"");
_worktop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_toppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_toppanel.Initialize(mostCurrent.activityBA,"");
_toppanel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"top.png").getObject()));
// The panel height is 0.38 of the width, close to the 355/937 ratio of top.png, so the label
// coordinates scale evenly.
mostCurrent._activity.AddView((android.view.View)(_toppanel.getObject()),(int) (0),_worktop,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.38));
_tempx1 = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2);
// Fly-in point: horizontally centred, 20% of the top panel's height below its upper edge.
_tempy1 = (int) (_worktop+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.38*0.2);
mostCurrent._lbl1.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl2.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl3.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbl4.Initialize(mostCurrent.activityBA,"");
 // label positions are given in pixels of the 937x355 top image
_toppanel.AddView((android.view.View)(mostCurrent._lbl3.getObject()),(int) (370*(_toppanel.getWidth()/(double)937)),(int) (130*(_toppanel.getHeight()/(double)355)),(int) (230*(_toppanel.getWidth()/(double)937)),(int) (65*(_toppanel.getHeight()/(double)355)));
_toppanel.AddView((android.view.View)(mostCurrent._lbl2.getObject()),(int) (85*(_toppanel.getWidth()/(double)937)),(int) (110*(_toppanel.getHeight()/(double)355)),(int) (105*(_toppanel.getWidth()/(double)937)),(int) (98*(_toppanel.getHeight()/(double)355)));
_toppanel.AddView((android.view.View)(mostCurrent._lbl1.getObject()),(int) (755*(_toppanel.getWidth()/(double)937)),(int) (110*(_toppanel.getHeight()/(double)355)),(int) (105*(_toppanel.getWidth()/(double)937)),(int) (98*(_toppanel.getHeight()/(double)355)));
mostCurrent._lbl3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (21),(int) (46),(int) (74)));
mostCurrent._lbl3.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("crysta.ttf"));
mostCurrent._lbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("crysta.ttf"));
mostCurrent._lbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("crysta.ttf"));
mostCurrent._lbl4.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._lbl4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbl4.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._lbl4.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("crysta.ttf"));
 // sample text to measure a common font size for all labels
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(14500));
// All four labels get the size measured on lbl3 with five-digit sample text, so they share one
// text size.
_fontsize = _checkmyfontsize(mostCurrent._lbl3);
mostCurrent._lbl1.setTextSize((float) (_fontsize));
mostCurrent._lbl2.setTextSize((float) (_fontsize));
mostCurrent._lbl3.setTextSize((float) (_fontsize));
mostCurrent._lbl4.setTextSize((float) (_fontsize));
// From here _worktop marks the top of the grid, just below the top panel.
_worktop = (int) (_toppanel.getTop()+_toppanel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_burnpnlheight = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15);
_weipnlheight = (int) (0);
// Height left for the grid: screen height minus the banner height from _getadsheight and a 10 dip
// margin.
_maxhe = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_weipnlheight-_getadsheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// Shrinks the grid in 5 dip steps until it fits. Example in landscape at density 2: width 1280
// gives 1216, and a 720 px height leaves 720-64-20 = 636, so 58 steps of 10 px bring _cwe to 636.
while (_cwe>_maxhe) {
_cwe = _cwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 }
;
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");
// The button bar sits 5 dip under the grid, full width and 15% of the width tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
_btw = mostCurrent._bpnl.getWidth();
_bth = (int) (mostCurrent._bpnl.getHeight()*0.8);
_btt = (int) (mostCurrent._bpnl.getHeight()*0.2/(double)2);
 // seven square buttons with equal gaps
_bti = (int) ((_btw-_bth*7)/(double)8);
_btleft = _bti;
_btcount = (int) (7);
{
final int step123 = 1;
final int limit123 = _btcount;
for (_mbi = 1 ; (step123 > 0 && _mbi <= limit123) || (step123 < 0 && _mbi >= limit123); _mbi = _mbi + step123 ) {
_tmppnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tmppnl.Initialize(mostCurrent.activityBA,"ButtonPnl");
// Tags 1 to 7 select the action in _buttonpnl_click.
_tmppnl.setTag((Object)(_mbi));
mostCurrent._bpnl.AddView((android.view.View)(_tmppnl.getObject()),_btleft,_btt,_bth,_bth);
// Button 4 is the sound toggle; building the bar turns sound on and shows the on image, whatever
// SoundState held.
if (_mbi==4) { 
_soundstate = (int) (1);
_tmppnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/bt4.png").getObject()));
 }else {
// Every other button gets a normal and a pressed image through a state list.
_setpanelback(_tmppnl,"button/bt"+BA.NumberToString(_mbi)+".png","button/bt"+BA.NumberToString(_mbi)+"-p.png");
 };
_btleft = (int) (_btleft+_bth+_bti);
 }
};
_adjustscreenstate = anywheresoftware.b4a.keywords.Common.True;
_makelighteffect();
return "";
}
/**
 * Retries loading the banner right after a failure; an error from that call is only logged.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("BannerAd_FailedToReceiveAd Error :"+_errorcode);
try {
mostCurrent._bannerad.LoadAd();
 } 
       catch (Exception e4) {
			processBA.setLastException(e4);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("BannerAd_ReceiveAd");
return "";
}
/**
 * Dispatches on the tag of the pressed button; switchObjectToInt returns the position of the tag
 * in its list, so case 0 is button 1. The buttons reload the level, go back one, go forward,
 * toggle sound, open the level chooser, open the score screen and open help.
 */
public static String  _buttonpnl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
int _score = 0;
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_mypnl.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6),(Object)(7))) {
case 0: {
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlcontainer.RemoveAllViews();
_loadwork(mostCurrent._datamod._levelid);
 break; }
case 1: {
if (mostCurrent._datamod._levelid==1) { 
// Level 1 has no previous level, so button 2 does nothing there.
if (true) return "";};
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid-1);
_loadwork(mostCurrent._datamod._levelid);
 break; }
case 2: {
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(mostCurrent._datamod._levelid)));
_rs.setPosition((int) (0));
// Moving forward is allowed only when the current level's row has finish = 1; otherwise a toast is
// shown and the level stays.
if (_rs.GetInt("finish")==1) { 
_rs.Close();
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
_loadwork(mostCurrent._datamod._levelid);
 }else {
_rs.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You Must Finish Pervious Level First"),anywheresoftware.b4a.keywords.Common.False);
 };
 break; }
case 3: {
if (_soundstate==1) { 
// The toggle changes _soundstate and the button image only; the setting is not written here.
_soundstate = (int) (0);
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/bt4-p.png").getObject()));
 }else {
_soundstate = (int) (1);
_mypnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"button/bt4.png").getObject()));
 };
 break; }
case 4: {
// The current level is handed to the level chooser through datamod before it is started.
mostCurrent._datamod._sendlevel = mostCurrent._datamod._levelid;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._mylevel.getObject()));
 break; }
case 5: {
_rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Sum of stars over finished levels; with a total of 0 the score screen is not opened.
_rs1.setObject(_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
_rs1.setPosition((int) (0));
_score = _rs1.GetInt2((int) (0));
_rs1.Close();
if (_score==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please Play First And Get Some Points"),anywheresoftware.b4a.keywords.Common.False);
 }else {
mostCurrent._datamod._lboardsendscore = BA.NumberToString(_score);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._showscore.getObject()));
 };
 break; }
case 6: {
// The help screen reads the level from datamod; the video flag is cleared before it starts.
mostCurrent._datamod._helplevelid = mostCurrent._datamod._levelid;
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.False;
_checkforhelp();
 break; }
}
;
return "";
}
/**
 * Counts wins in the saved MainAdsCount. Once the count passes 3 and the interstitial is ready, it
 * shows a spinner, schedules Start_Show after 2000 ms and resets the count; otherwise it saves the
 * count and shows the result panel at once. With the ad ready, wins 1 to 3 go straight to the
 * panel and win 4 shows the ad.
 */
public static String  _checkads() throws Exception{
int _adsc = 0;
_adsc = 0;
_adsc = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0))));
_adsc = (int) (_adsc+1);
anywheresoftware.b4a.keywords.Common.Log("check ads :"+BA.NumberToString(_adsc));
if (_adsc>3 && mostCurrent._iad.getReady()) { 
if (mostCurrent._pbspinner.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pbspinner.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pbspinner.RemoveView();
mostCurrent._pbspinner.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
// The spinner is a square 30% of the width, centred on the screen inside the mask panel.
mostCurrent._pnlmask.AddView((android.view.View)(mostCurrent._pbspinner.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.3)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.3)/(double)2),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.3),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.3));
 // show the interstitial after a delay of 2000 ms
starter._csu._callsubplus(getObject(),"Start_Show",2000);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(_adsc));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// On the ad path the result panel comes later from _iad_adclosed instead.
_showlevelscreen();
 };
return "";
}
/**
 * Maps a touch point in _pnlcontainer to a block number by finding its column and row bands.
 * Bounds are inclusive, so a point on a shared edge goes to the lower index: with _blockd 100, x
 * 250 and y 100 give column 2, row 0 and block 2. A coordinate outside every band leaves its index
 * at 0.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _col = 0;
int _row = 0;
int _x1 = 0;
int _y1 = 0;
int _lo = 0;
int _hi = 0;
 // column from the x position
for (_x1 = 0; _x1 <= _celldim-1; _x1++) {
_lo = (int) (_x1*_blockd);
_hi = (int) (_x1*_blockd+_blockd);
if (_x>=_lo && _x<=_hi) { 
_col = _x1;
break;
 };
 }
 // row from the y position
for (_y1 = 0; _y1 <= _celldim-1; _y1++) {
_lo = (int) (_y1*_blockd);
_hi = (int) (_y1*_blockd+_blockd);
if (_y>=_lo && _y<=_hi) { 
_row = _y1;
break;
 };
 }
// Row-major numbering, the same as _getblockxy and the level data use.
return _col+_row*_celldim;
}
public static String  _checkforhelp() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shelp3.getObject()));
return "";
}
/**
 * Tries text sizes 15 to 40 and, at the first size whose measured height reaches the label height,
 * applies and returns that size minus 3. Example: if size 22 first reaches the height, the label
 * gets 19. A label of height 0 stops at 15 and gets 12.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _mytl) throws Exception{
int _bh = 0;
anywheresoftware.b4a.objects.StringUtils _sutils = null;
int _txth = 0;
_bh = 0;
_sutils = new anywheresoftware.b4a.objects.StringUtils();
_txth = 0;
_bh = _mytl.getHeight();
 // grow the text until it no longer fits, then step back
{
final int step96 = 1;
final int limit96 = (int) (40);
for (_txth = (int) (15) ; (step96 > 0 && _txth <= limit96) || (step96 < 0 && _txth >= limit96); _txth = _txth + step96 ) {
_mytl.setTextSize((float) (_txth));
if (_sutils.MeasureMultilineTextHeight((android.widget.TextView)(_mytl.getObject()),BA.ObjectToCharSequence(_mytl.getText()))>=_bh) { 
_mytl.setTextSize((float) (_txth-3));
if (true) return (int) (_txth-3);
 };
 }
};
// Reached when even size 40 fits; 15 is returned while the label is left at size 40.
if (true) return (int) (15);
return 0;
}
/**
 * Returns as soon as any colour from 1 to _playerno is not joined. When all are joined, NewWinSub
 * is queued with CallSubDelayed, so it runs after the current touch event has finished; with
 * _playerno 0 the loop is empty and the win is queued at once.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
_i = 0;
{
final int step4 = 1;
final int limit4 = _playerno;
for (_i = (int) (1) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))) {
if (_colorcomplete[_i]==0) { 
if (true) return "";};
 }
};
 // all colours are connected
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","NewWinSub");
return "";
}
/**
 * Only Base64-decodes the stored text as UTF-8 and returns it.
 */
public static String  _decrypt(String _mydata) throws Exception{
String _tdata = "";
anywheresoftware.b4a.agraham.encryption.Base64 _b = null;
_tdata = _mydata;
_b = new anywheresoftware.b4a.agraham.encryption.Base64();
_tdata = _b.DecodeStoS(_tdata,"UTF8");
if (true) return _tdata;
return "";
}
/**
 * Removes every step of one colour from _moveslist and paints both cells of each step with
 * Colors.Transparent. It then frees every block whose _bcolor matches, except endpoints, which
 * stay occupied; _bcolor itself is left unchanged.
 */
public static String  _deletecolor(int _removecolor) throws Exception{
anywheresoftware.b4a.objects.collections.List _tmplist = null;
int _x1 = 0;
int _x2 = 0;
_movedata _amove = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _x = 0;
int _y = 0;
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_x1 = 0;
_x2 = 0;
_amove = new _movedata();
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_tmplist.Initialize();
_tmplist.Clear();
if (mostCurrent._moveslist.getSize()>=1) { 
{
final int step6 = 1;
final int limit6 = (int) (mostCurrent._moveslist.getSize()-1);
for (_x1 = (int) (0) ; (step6 > 0 && _x1 <= limit6) || (step6 < 0 && _x1 >= limit6); _x1 = ((int)(0 + _x1 + step6))) {
_amove = (_movedata)(mostCurrent._moveslist.Get(_x1));
if (_amove.ColorCode==_removecolor) { 
 // clear both cells of this move
_x = (int) (_amove.x-_blockd/(double)2);
_y = (int) (_amove.y-_blockd/(double)2);
_r1.Initialize(_x,_y,(int) (_x+_blockd),(int) (_y+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_x = (int) (_amove.x1-_blockd/(double)2);
_y = (int) (_amove.y1-_blockd/(double)2);
_r1.Initialize(_x,_y,(int) (_x+_blockd),(int) (_y+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Indexes are collected first and removed afterwards, so the forward scan does not skip entries.
_tmplist.Add((Object)(_x1));
_bstate[_amove.Blockn] = (int) (0);
 };
 }
};
 // remove from the end so earlier indexes stay valid
{
final int step22 = -1;
final int limit22 = (int) (0);
for (_x2 = (int) (_tmplist.getSize()-1) ; (step22 > 0 && _x2 <= limit22) || (step22 < 0 && _x2 >= limit22); _x2 = ((int)(0 + _x2 + step22))) {
mostCurrent._moveslist.RemoveAt((int) (BA.ObjectToNumber(_tmplist.Get(_x2))));
 }
};
{
// Covers all _celldim squared blocks, including cells that were marked occupied only as the start
// of a step.
final int step27 = 1;
final int limit27 = (int) ((_celldim*_celldim)-1);
for (_x1 = (int) (0) ; (step27 > 0 && _x1 <= limit27) || (step27 < 0 && _x1 >= limit27); _x1 = ((int)(0 + _x1 + step27))) {
if (_bcolor[_x1]==_removecolor) { 
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap = _getblockxy2(_x1);
_bstate[_x1] = (int) (0);
if (_mainplayr[_x1]==1) { 
_bstate[_x1] = (int) (1);};
 };
 }
};
// One full invalidate repaints all the cleared cells together.
mostCurrent._pnlcontainer.Invalidate();
 };
return "";
}
/**
 * Banner height: 32 dip on a small landscape screen, 50 dip on a small portrait screen, 90 dip
 * when the approximate screen size is 6 inches or more.
 */
public static int  _getadsheight() throws Exception{
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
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
 * Returns the centre of a block in grid-panel pixels under keys "X" and "Y". Example: _celldim 5,
 * _blockd 100 and block 12 give row 2, column 2 and centre (250,250).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _blockno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _x1 = 0;
int _y1 = 0;
int _row = 0;
float _myy = 0f;
float _myx = 0f;
boolean _found = false;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_x1 = 0;
_y1 = 0;
_myy = 0f;
_myx = 0f;
_found = false;
for (_x1 = 0; _x1 <= _celldim-1; _x1++) {
for (_y1 = 0; _y1 <= _celldim-1; _y1++) {
if (_blockno==_x1*_celldim+_y1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_row = _x1;
break;
 };
 }
if (_found) break;
}
// Reuses _x1 to hold the column; as in _addbridge, a block number past the grid leaves the row at
// 0.
_x1 = (int) (_blockno-(_celldim*_row));
 // centre of the block
_myy = (float) (_row*_blockd+_blockd*0.5);
_myx = (float) (_x1*_blockd+_blockd*0.5);
_mymap.Put((Object)("X"),(Object)(_myx));
_mymap.Put((Object)("Y"),(Object)(_myy));
if (true) return _mymap;
return null;
}
/**
 * Same lookup as _getblockxy but returns the top-left corner; block 12 in the example above gives
 * (200,200).
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _blockno) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _x1 = 0;
int _y1 = 0;
int _row = 0;
float _myy = 0f;
float _myx = 0f;
boolean _found = false;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_x1 = 0;
_y1 = 0;
_myy = 0f;
_myx = 0f;
_found = false;
for (_x1 = 0; _x1 <= _celldim-1; _x1++) {
for (_y1 = 0; _y1 <= _celldim-1; _y1++) {
if (_blockno==_x1*_celldim+_y1) { 
_found = anywheresoftware.b4a.keywords.Common.True;
_row = _x1;
break;
 };
 }
if (_found) break;
}
_x1 = (int) (_blockno-(_celldim*_row));
 // top left corner of the block
_myy = (float) (_row*_blockd);
_myx = (float) (_x1*_blockd);
_mymap.Put((Object)("X"),(Object)(_myx));
_mymap.Put((Object)("Y"),(Object)(_myy));
if (true) return _mymap;
return null;
}
/**
 * Turns a colour value back into its colour number by scanning slots 1 to _playerno; a value that
 * matches none, such as 0, yields 0.
 */
public static int  _getpfromcolor(int _mycolor) throws Exception{
int _i = 0;
_i = 0;
_i = (int) (1);
{
final int step3 = 1;
final int limit3 = _playerno;
for (_i = (int) (1) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))) {
if (_colorcode[_i]==_mycolor) { 
if (true) return _i;};
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Runs before every activity_create: it allocates new view, canvas, list, media and ad wrappers
 * and resets all per-screen statics, so nothing from an earlier instance's views survives
 * recreation.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_blockd = 0;
_blockwe = 0;
_blockhe = 0;
_startx = 0f;
_starty = 0f;
_endx = 0f;
_endy = 0f;
_moveinprogress = false;
_xgap = 0f;
mostCurrent._transparentpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = (int) (0);
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
_cwe = 0;
_che = 0;
mostCurrent._cvstest = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._cvsbridge = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlbridge = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvsplayer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlgrid = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvgrid = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Array sizes fix capacity: 250 blocks, 50 colour slots and 5 bridge slots.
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
_youcandraw = false;
_drawfinish = false;
_drawcolor = 0;
_workblock = 0;
_lastblock = 0;
_startblock = 0;
_lastblock = (int) (0);
// Reset to 0 here and then replaced from the ScreenState setting in _activity_create.
_screenstate = (int) (0);
_celldim = 0;
_linedim = 0;
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._mp1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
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
_tempx1 = 0;
_tempy1 = 0;
_tempx2 = 0;
_tempy2 = 0;
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = (int) (0);
_bridgeblock = new int[(int) (5)];
;
_realfirstblock = 0;
mostCurrent._moveslist = new anywheresoftware.b4a.objects.collections.List();
_adjustscreenstate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._playerlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._emptylist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._removedblock = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._bridgelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlmask = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnllevel = new anywheresoftware.b4a.objects.PanelWrapper();
_mdata1 = "";
_firsttimemedia = false;
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._pbspinner = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
/**
 * Loads the next interstitial and shows the result panel, finishing the ad path begun in
 * _checkads.
 */
public static String  _iad_adclosed() throws Exception{
mostCurrent._iad.LoadAd();
_showlevelscreen();
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
/**
 * Failure only triggers a new load; _checkads keeps skipping the ad until one is ready.
 */
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad not Received - Error Code: "+_errorcode);
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad Received");
return "";
}
/**
 * Fills colour slots 1 to 15 with opaque colours; slot 0 stays 0, and any colour number above 15
 * would read 0 from the array.
 */
public static String  _loadcolors() throws Exception{
_colorcode[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (252),(int) (236),(int) (0));
_colorcode[(int) (2)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (139),(int) (118),(int) (247));
_colorcode[(int) (3)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (254),(int) (119),(int) (118));
_colorcode[(int) (4)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (225),(int) (109),(int) (210));
_colorcode[(int) (5)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (39),(int) (239),(int) (220));
_colorcode[(int) (6)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (133),(int) (28));
_colorcode[(int) (7)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (214),(int) (143),(int) (80));
_colorcode[(int) (8)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (120),(int) (171),(int) (28));
_colorcode[(int) (9)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (66),(int) (173),(int) (219));
_colorcode[(int) (10)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (210),(int) (237));
_colorcode[(int) (11)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (248),(int) (195),(int) (119));
_colorcode[(int) (12)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (234),(int) (115),(int) (254));
_colorcode[(int) (13)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (225),(int) (165),(int) (110));
_colorcode[(int) (14)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (218),(int) (0),(int) (189));
_colorcode[(int) (15)] = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (170),(int) (236),(int) (0));
return "";
}
/**
 * Loads one level: clears the board arrays and lists, detaches the old images, reads and decodes
 * the level row, rebuilds the grid panels, places both endpoints of each path, fills every other
 * cell with an empty image, resets counters and labels, then starts the timer.
 */
public static String  _loadplayer(int _mylevel) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs1 = null;
anywheresoftware.b4a.objects.collections.List _celllist = null;
_blockdata _mblock = null;
int _x = 0;
int _score = 0;
String _levd1 = "";
String _levd2 = "";
String[] _leveldata1 = null;
String[] _leveldata2 = null;
String[] _sx = null;
String[] _sc = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
anywheresoftware.b4a.keywords.Common.Log("Load Player :"+BA.NumberToString(_mylevel));
{
final int step3 = 1;
final int limit3 = (int) (49);
for (_x = (int) (0) ; (step3 > 0 && _x <= limit3) || (step3 < 0 && _x >= limit3); _x = ((int)(0 + _x + step3))) {
// Clears all 50 colour slots and all 250 block entries, not only those the previous level used.
_colorcomplete[_x] = (int) (0);
_playrcolor[_x] = (int) (0);
 }
};
{
final int step5 = 1;
final int limit5 = (int) (249);
for (_x = (int) (0) ; (step5 > 0 && _x <= limit5) || (step5 < 0 && _x >= limit5); _x = ((int)(0 + _x + step5))) {
_mainplayr[_x] = (int) (0);
_bstate[_x] = (int) (0);
_bcolor[_x] = (int) (0);
 }
};
mostCurrent._moveslist.Clear();
mostCurrent._removedblock.Clear();
mostCurrent._bridgelist.Clear();
// Old images are detached here; the lists themselves are cleared only after the new row has been
// read.
if (mostCurrent._playerlist.getSize()>0) { 
{
final int step13 = 1;
final int limit13 = (int) (mostCurrent._playerlist.getSize()-1);
for (_x = (int) (0) ; (step13 > 0 && _x <= limit13) || (step13 < 0 && _x >= limit13); _x = ((int)(0 + _x + step13))) {
_mblock = new _blockdata();
_mblock.Initialize();
_mblock = (_blockdata)(mostCurrent._playerlist.Get(_x));
_mblock.BlockImg.RemoveView();
 }
};
 };
if (mostCurrent._emptylist.getSize()>0) { 
{
final int step22 = 1;
final int limit22 = (int) (mostCurrent._emptylist.getSize()-1);
for (_x = (int) (0) ; (step22 > 0 && _x <= limit22) || (step22 < 0 && _x >= limit22); _x = ((int)(0 + _x + step22))) {
_mblock = new _blockdata();
_mblock.Initialize();
_mblock = (_blockdata)(mostCurrent._emptylist.Get(_x));
_mblock.BlockImg.RemoveView();
 }
};
 };
_rs.setObject(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_mylevel)));
_rs.setPosition((int) (0));
 // levd1: cell count, ..., best move count[, bridge blocks separated by ':']
_levd1 = _decrypt(_rs.GetString("levd1"));
_leveldata1 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_levd1);
// Field 0 is the grid size, field 3 the best move count and field 4, when present, the bridge
// blocks; fields 1 and 2 are not read here. For example "6,0,0,14,8:21" gives a 6x6 grid, 14 moves
// and bridges at blocks 8 and 21.
_workcellno = (int)(Double.parseDouble(_leveldata1[0]));
_workmove = (int)(Double.parseDouble(_leveldata1[3]));
if (_leveldata1.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_sx = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_leveldata1[4]);
_bridgeno = (int) (0);
// _bridgeno is incremented before storing, so bridge entries fill from index 1.
for (String _a : _sx) {
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_a));
mostCurrent._bridgelist.Add((Object)(_bridgeblock[_bridgeno]));
 }
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno));
// Must be set before _adjustlayout, since _blockd is derived from it.
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_adjustlayout();
_rs1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The shown score is the star total over all finished levels, not this level's result.
_rs1.setObject(_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
_rs1.setPosition((int) (0));
_score = _rs1.GetInt2((int) (0));
_rs1.Close();
_mdata1 = "Level : "+BA.NumberToString(_mylevel)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim);
_mdata1 = _mdata1+anywheresoftware.b4a.keywords.Common.CRLF+"best solution : "+BA.NumberToString(_workmove)+" Moves";
 // levd2: one path per player separated by ';', cells separated by ','
_levd2 = _decrypt(_rs.GetString("levd2"));
_rs.Close();
_leveldata2 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_levd2);
_celllist = new anywheresoftware.b4a.objects.collections.List();
_celllist.Initialize();
_celllist.Clear();
mostCurrent._playerlist.Clear();
mostCurrent._emptylist.Clear();
// Each path gets the next colour number in the order the paths appear, and only its first and last
// cells become endpoints. Example: "0,1,2,7;5,10" puts colour 1 at blocks 0 and 7 and colour 2 at
// blocks 5 and 10.
for (String _strvar : _leveldata2) {
_sc = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_strvar);
_playerno = (int) (_playerno+1);
anywheresoftware.b4a.keywords.Common.Log("Player:"+BA.NumberToString(_playerno));
 // only the two ends of each path are placed
_addplayer((int) (Double.parseDouble(_sc[(int) (0)])),_colorcode[_playerno],_playerno);
_addplayer((int) (Double.parseDouble(_sc[_sc.length-1])),_colorcode[_playerno],_playerno);
// Endpoint cells are kept as the original text and compared below against BA.NumberToString(x).
_celllist.Add((Object)(_sc[(int) (0)]));
_celllist.Add((Object)(_sc[_sc.length-1]));
anywheresoftware.b4a.keywords.Common.Log(_sc[(int) (0)]+":"+_sc[_sc.length-1]);
}
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_celldim));
{
final int step86 = 1;
final int limit86 = (int) ((_celldim*_celldim)-1);
// Every block that is not an endpoint gets an empty or bridge image.
for (_x = (int) (0) ; (step86 > 0 && _x <= limit86) || (step86 < 0 && _x >= limit86); _x = ((int)(0 + _x + step86))) {
if (_celllist.IndexOf((Object)(BA.NumberToString(_x)))==-1) { 
_addempty(_x);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_x));
 };
 }
};
_timercount = (int) (0);
_movecounter = (int) (0);
// NumberFormat2 with at least 4 integer digits and no grouping shows level 7 as "0007".
mostCurrent._lbl3.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_mylevel,(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_checkmyfontsize(mostCurrent._lbl3);
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_movecounter,(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_checkmyfontsize(mostCurrent._lbl2);
mostCurrent._lbl1.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_score,(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_checkmyfontsize(mostCurrent._lbl1);
// The timer starts only after set-up, so loading time is not counted.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Builds the screen on first use, clamps the level to 1..6798, stores it in datamod and in the
 * LastLevel setting, loads it, and plays a sound when enabled. A level of 0 means the level
 * already held in datamod.
 */
public static String  _loadwork(int _mylevel) throws Exception{
if (_adjustscreenstate==anywheresoftware.b4a.keywords.Common.False) { 
_adjustscreen();};
if (_mylevel==0) { 
if (mostCurrent._datamod._levelid>6798) { 
mostCurrent._datamod._levelid = (int) (6798);};
if (mostCurrent._datamod._levelid<1) { 
mostCurrent._datamod._levelid = (int) (1);};
_loadplayer(mostCurrent._datamod._levelid);
 }else {
if (_mylevel<1) { 
_mylevel = (int) (1);};
if (_mylevel>6798) { 
_mylevel = (int) (6798);};
mostCurrent._datamod._levelid = _mylevel;
_loadplayer(_mylevel);
 };
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(mostCurrent._datamod._levelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
// The first load after create plays effect2.mp3 and later loads play ns2.mp3; mp1 is reloaded each
// time before Play.
if (_soundstate==1) { 
if (_firsttimemedia==anywheresoftware.b4a.keywords.Common.False) { 
_firsttimemedia = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._mp1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/effect2.mp3");
 }else {
mostCurrent._mp1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/ns2.mp3");
 };
mostCurrent._mp1.Play();
 };
return "";
}
/**
 * Adds two images, each 70% of the screen width, centred on the top-left and top-right corners,
 * and rotates each about its centre through a full turn every 50000 ms, 100 times over.
 */
public static String  _makelighteffect() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _lightimg1 = null;
flm.b4a.animationplus.AnimationPlusWrapper _s1 = null;
flm.b4a.animationplus.AnimationPlusWrapper _s2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _lightimg2 = null;
int _reffectsize = 0;
_lightimg1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_s1 = new flm.b4a.animationplus.AnimationPlusWrapper();
_s2 = new flm.b4a.animationplus.AnimationPlusWrapper();
if (_lightimg1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lightimg1.Initialize(mostCurrent.activityBA,"");};
_lightimg1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reffect.png").getObject()));
_lightimg1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_reffectsize = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7);
 // rotating light centred on the top left corner
mostCurrent._activity.AddView((android.view.View)(_lightimg1.getObject()),(int) (-1*(_reffectsize/(double)2)),(int) (-1*(_reffectsize/(double)2)),_reffectsize,_reffectsize);
_s1.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (0),(float) (360),(android.view.View)(_lightimg1.getObject()));
_s1.SetInterpolator(0);
// Repeat mode 1 is Animation.RESTART, so each turn starts again from 0 degrees.
_s1.setRepeatMode(1);
_s1.setRepeatCount((int) (100));
_s1.setDuration((long) (50000));
_s1.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_s1.Start((android.view.View)(_lightimg1.getObject()));
_lightimg2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
if (_lightimg2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lightimg2.Initialize(mostCurrent.activityBA,"");};
_lightimg2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reffect.png").getObject()));
_lightimg2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_reffectsize = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7);
 // second light on the top right corner
mostCurrent._activity.AddView((android.view.View)(_lightimg2.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_reffectsize/(double)2),(int) (-1*(_reffectsize/(double)2)),_reffectsize,_reffectsize);
_s2.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (0),(float) (360),(android.view.View)(_lightimg2.getObject()));
_s2.SetInterpolator(0);
_s2.setRepeatMode(1);
_s2.setRepeatCount((int) (100));
_s2.setDuration((long) (50000));
_s2.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_s2.Start((android.view.View)(_lightimg2.getObject()));
return "";
}
/**
 * Changes the level by one and relies on _loadwork to clamp it into range.
 */
public static String  _menunext_click() throws Exception{
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
_loadwork(mostCurrent._datamod._levelid);
return "";
}
public static String  _menuprev_click() throws Exception{
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid-1);
_loadwork(mostCurrent._datamod._levelid);
return "";
}
/**
 * Handles a completed board. Stars: 3 for moves at or under the best, 2 for one or two more, 1
 * otherwise; with a best of 10, 10 moves give 3, 12 give 2 and 13 give 1. It writes finish, stars,
 * time and moves to the level's row, covers the screen with the mask and starts WaitTimer, which
 * leads to _checkads.
 */
public static String  _newwinsub() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_soundstate==1) { 
mostCurrent._media2.Play();
 };
 // stars depend on how close the move count is to the best solution
if (_movecounter<=_workmove) { 
_mystars = (int) (3);
 }else if(_movecounter>_workmove && _movecounter<(_workmove+3)) { 
_mystars = (int) (2);
 }else {
_mystars = (int) (1);
 };
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_mymap.Put((Object)("id"),(Object)(mostCurrent._datamod._levelid));
// Four separate updates on the row whose id is the current level.
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","finish",(Object)(1),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","stars",(Object)(_mystars),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","mtime",(Object)(_timercount),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","moves",(Object)(_movecounter),_mymap);
// The mask spans the whole screen and starts fully transparent; it blocks touches on the board
// until a result button removes it.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmask.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._pnlmask.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
mostCurrent._pnlmask.BringToFront();
mostCurrent._pnlmask.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// The 3000 ms interval applies only if WaitTimer was never initialized; after _activity_create it
// already runs at 1000 ms.
if (_waittimer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_waittimer.Initialize(processBA,"WaitTimer",(long) (3000));};
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Raw touch handler for the drawing panel. Down on an occupied block starts a stroke of that
 * colour, move steps to a horizontal or vertical neighbour and paints it, and up removes a line
 * that did not join both ends. The action is mapped to 0 for down, 1 for up and 2 for move.
 */
public static boolean  _pnlcontainertouch_touch(Object _vaction,int _action,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
anywheresoftware.b4a.objects.collections.Map _mymap2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
int _x1 = 0;
boolean _bridgefound = false;
_movedata _amove = null;
int _xdif = 0;
int _ydif = 0;
int _rx = 0;
int _ry = 0;
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
_workblock = _checkblock(_x,_y);
// A block already flown away rejects the down; returning false there also stops the rest of that
// gesture from arriving.
if (mostCurrent._removedblock.IndexOf((Object)(_workblock))!=-1) { 
_youcandraw = anywheresoftware.b4a.keywords.Common.False;return anywheresoftware.b4a.keywords.Common.False;};
_lastblock = _workblock;
_realfirstblock = _workblock;
// A stroke may start on any occupied block: an endpoint or a cell of an existing line.
if (_bstate[_workblock]==1) { 
anywheresoftware.b4a.keywords.Common.Log("BState(WorkBlock)");
_youcandraw = anywheresoftware.b4a.keywords.Common.True;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
 // start a new line for this colour
_deletecolor(_drawcolor);
// The colour stops counting as joined until this stroke completes it again.
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
// Every accepted touch-down counts as a move, including restarting a line already drawn.
_movecounter = (int) (_movecounter+1);
mostCurrent._lbl2.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_movecounter,(int) (4),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 }else {
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
case 1: {
// An up with no active stroke is ignored.
if (_youcandraw==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
 // an unfinished line is removed when the finger is lifted
if (_drawfinish==anywheresoftware.b4a.keywords.Common.False) { 
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 };
 break; }
case 2: {
if (_youcandraw) { 
// Moves inside the same block are ignored until the finger enters another one.
_workblock = _checkblock(_x,_y);
if (_workblock==_lastblock) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// Moving back onto the block where the stroke started is ignored.
if (_workblock==_realfirstblock) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 // only horizontal or vertical neighbours
if (anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)!=1 && anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)!=_celldim) { 
 // The break leaves the switch and returns true, so the gesture continues. A difference of 1
 // across a row edge passes this test: with _celldim 5, blocks 4 and 5 have centres (450,50) and
 // (50,150), and the distance check below rejects them with an x difference of 400.
 break; };
 // an occupied non-player block can only be crossed on a bridge
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) { 
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// An occupied block can be entered only if it is in _bridgeblock; this also stops a stroke from
// crossing its own line except on a bridge.
_bridgefound = false;
{
final int step41 = 1;
final int limit41 = _bridgeno;
for (_x1 = (int) (1) ; (step41 > 0 && _x1 <= limit41) || (step41 < 0 && _x1 >= limit41); _x1 = ((int)(0 + _x1 + step41))) {
if (_workblock==_bridgeblock[_x1]) { 
_bridgefound = anywheresoftware.b4a.keywords.Common.True;
if (true) break;
 };
 }
};
if (_bridgefound==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
// An endpoint of another colour is a wall; an endpoint of the drawing colour is allowed, which is
// how a line is finished.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap2 = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap2.Initialize();
_mymap = _getblockxy(_lastblock);
_mymap2 = _getblockxy(_workblock);
_xdif = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mymap.Get((Object)("X")))-BA.ObjectToNumber(_mymap2.Get((Object)("X")))));
_ydif = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_mymap.Get((Object)("Y")))-BA.ObjectToNumber(_mymap2.Get((Object)("Y")))));
// Both values are cell centres from _getblockxy, and neighbouring centres are exactly _blockd
// apart. Anything further than one and a half times that is dropped.
if (_xdif>_blockd*1.5 || _ydif>_blockd*1.5) { 
anywheresoftware.b4a.keywords.Common.Log("Xdif > MaxXdif :");
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
// Each step records the centre of the block left, the centre of the block entered, the colour and
// the entered block.
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_amove = new _movedata();
_amove.x = (float) (BA.ObjectToNumber(_mymap.Get((Object)("X"))));
_amove.y = (float) (BA.ObjectToNumber(_mymap.Get((Object)("Y"))));
_amove.x1 = (float) (BA.ObjectToNumber(_mymap2.Get((Object)("X"))));
_amove.y1 = (float) (BA.ObjectToNumber(_mymap2.Get((Object)("Y"))));
_amove.ColorCode = _drawcolor;
_amove.Blockn = _workblock;
mostCurrent._moveslist.Add((Object)(_amove));
// Both cells of the step get a translucent highlight, and only their rectangles are invalidated.
_rx = (int) (BA.ObjectToNumber(_mymap.Get((Object)("X")))-(_blockd)/(double)2);
_ry = (int) (BA.ObjectToNumber(_mymap.Get((Object)("Y")))-(_blockd)/(double)2);
_r1.Initialize(_rx,_ry,(int) (_rx+_blockd),(int) (_ry+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (51),(int) (102),(int) (0)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlcontainer.Invalidate3(_rx,_ry,(int) (_rx+_blockd),(int) (_ry+_blockd));
_rx = (int) (BA.ObjectToNumber(_mymap2.Get((Object)("X")))-(_blockd)/(double)2);
_ry = (int) (BA.ObjectToNumber(_mymap2.Get((Object)("Y")))-(_blockd)/(double)2);
_r1.Initialize(_rx,_ry,(int) (_rx+_blockd),(int) (_ry+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (51),(int) (102),(int) (0)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlcontainer.Invalidate3(_rx,_ry,(int) (_rx+_blockd),(int) (_ry+_blockd));
// Marking _lastblock as well covers the first cell of the stroke, which no earlier step entered.
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
_bstate[_lastblock] = (int) (1);
_bcolor[_lastblock] = _drawcolor;
_lastblock = _workblock;
 // reached the other end of the same colour: the line is complete
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]==_drawcolor && _workblock!=_startblock && _mainplayr[_startblock]==1) { 
// The _workblock != _startblock part of the test keeps the touched-down endpoint from counting as
// the far end, and a stroke begun in the middle of a line never joins both ends.
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.True;
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (1);
if (_soundstate==1) { 
mostCurrent._media1.Play();};
// The completed line is removed before the win check, so the last line also flies away.
_removedeletecolor(_drawcolor);
_checkplayerstate();
 };
 };
 break; }
default:
 break;
}
;
// All other paths return true, keeping the gesture's later events coming to this handler.
return true;
}
/**
 * Gives the mask, created with the PnlMask event prefix, a click handler; the click itself does
 * nothing.
 */
public static String  _pnlmask_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Allocates the three process-wide objects; _activity_create then opens and configures them.
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_waittimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Scheduled 600 ms after a 500 ms fly-away animation starts, so the image is detached once it has
 * reached the top.
 */
public static String  _remove_img(Object[] _mviews) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _mimg = null;
_mimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mimg.setObject((android.widget.ImageView)(_mviews[(int) (0)]));
_mimg.RemoveView();
return "";
}
/**
 * Runs when a line is complete. It clears the whole drawing canvas, flies away the stroke's
 * starting block and every block entered by steps of this colour (bridge cells stay), records them
 * in _removedblock, and drops this colour's steps from _moveslist. Highlights of other colours are
 * cleared too, while their steps stay in the list.
 */
public static String  _removedeletecolor(int _removecolor) throws Exception{
anywheresoftware.b4a.objects.collections.List _tmplist = null;
int _x1 = 0;
_movedata _mmovedata = null;
int _x = 0;
_blockdata _amblock = null;
int _x2 = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
_tmplist = new anywheresoftware.b4a.objects.collections.List();
_x1 = 0;
_mmovedata = new _movedata();
_tmplist.Initialize();
_tmplist.Clear();
if (mostCurrent._moveslist.getSize()>=1) { 
 // clear the whole drawing canvas
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (0),(int) (0),mostCurrent._pnlcontainer.getWidth(),mostCurrent._pnlcontainer.getHeight());
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_r1.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlcontainer.Invalidate();
 // fly away the block the line started from
{
final int step10 = 1;
final int limit10 = (int) (mostCurrent._playerlist.getSize()-1);
for (_x = (int) (0) ; (step10 > 0 && _x <= limit10) || (step10 < 0 && _x >= limit10); _x = ((int)(0 + _x + step10))) {
_amblock = new _blockdata();
_amblock = (_blockdata)(mostCurrent._playerlist.Get(_x));
if (_amblock.Blockn==_realfirstblock) { 
_amblock.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_amblock.BlockImg.getObject())});
mostCurrent._removedblock.Add((Object)(_amblock.Blockn));
// Setting _x past the last index ends the loop after the first match.
_x = (int) (mostCurrent._playerlist.getSize()-1+1);
 };
 }
};
 // fly away every block on the completed line, bridges stay
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._moveslist.getSize()-1);
for (_x1 = (int) (0) ; (step20 > 0 && _x1 <= limit20) || (step20 < 0 && _x1 >= limit20); _x1 = ((int)(0 + _x1 + step20))) {
_mmovedata = (_movedata)(mostCurrent._moveslist.Get(_x1));
// Each step of the colour is matched by its entered block against both the endpoint images and the
// empty-cell images.
if (_mmovedata.ColorCode==_removecolor) { 
{
final int step25 = 1;
final int limit25 = (int) (mostCurrent._playerlist.getSize()-1);
for (_x2 = (int) (0) ; (step25 > 0 && _x2 <= limit25) || (step25 < 0 && _x2 >= limit25); _x2 = ((int)(0 + _x2 + step25))) {
_amblock = new _blockdata();
_amblock = (_blockdata)(mostCurrent._playerlist.Get(_x2));
if (_amblock.Blockn==_mmovedata.Blockn) { 
_amblock.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_amblock.BlockImg.getObject())});
mostCurrent._removedblock.Add((Object)(_amblock.Blockn));
 };
 }
};
{
final int step33 = 1;
final int limit33 = (int) (mostCurrent._emptylist.getSize()-1);
for (_x2 = (int) (0) ; (step33 > 0 && _x2 <= limit33) || (step33 < 0 && _x2 >= limit33); _x2 = ((int)(0 + _x2 + step33))) {
_amblock = new _blockdata();
_amblock = (_blockdata)(mostCurrent._emptylist.Get(_x2));
if (_levelhavebridge) { 
if (_amblock.Blockn==_mmovedata.Blockn) { 
// Bridge cells stay on the board so other colours can still cross them.
if (mostCurrent._bridgelist.IndexOf((Object)(_amblock.Blockn))==-1) { 
_amblock.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_amblock.BlockImg.getObject())});
mostCurrent._removedblock.Add((Object)(_amblock.Blockn));
 };
 };
 }else {
if (_amblock.Blockn==_mmovedata.Blockn) { 
_amblock.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_amblock.BlockImg.getObject())});
mostCurrent._removedblock.Add((Object)(_amblock.Blockn));
 };
 };
 }
};
// Indexes of the colour's steps are collected here and removed from the end afterwards.
_tmplist.Add((Object)(_x1));
 };
 }
};
{
final int step49 = -1;
final int limit49 = (int) (0);
for (_x1 = (int) (_tmplist.getSize()-1) ; (step49 > 0 && _x1 <= limit49) || (step49 < 0 && _x1 >= limit49); _x1 = ((int)(0 + _x1 + step49))) {
mostCurrent._moveslist.RemoveAt((int) (BA.ObjectToNumber(_tmplist.Get(_x1))));
 }
};
 };
return "";
}
/**
 * Gives a panel a state-list background built from two asset images.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _tmppnl,String _myimg1,String _myimg2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _mydrs = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _mybm1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _mybm2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm2 = null;
_mydrs = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_mybm1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_mybm2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bm1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bm1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_myimg1);
_bm2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_myimg2);
_mybm1.Initialize((android.graphics.Bitmap)(_bm1.getObject()));
_mybm2.Initialize((android.graphics.Bitmap)(_bm2.getObject()));
_mydrs.Initialize();
 // second image when pressed, first image otherwise
_mydrs.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_mybm2.getObject()));
_mydrs.AddCatchAllState((android.graphics.drawable.Drawable)(_mybm1.getObject()));
_tmppnl.setBackground((android.graphics.drawable.Drawable)(_mydrs.getObject()));
return "";
}
/**
 * Shows the result panel inside the mask: as wide as the screen and 1.5 times as tall as it is
 * wide, centred vertically, shifted left by 2% of its width. Its background shows 1 to 3 stars
 * from _mystars, with three transparent buttons over the image and a text label; any other star
 * value leaves the background unset.
 */
public static String  _showlevelscreen() throws Exception{
double _pnlwe = 0;
double _pnlhe = 0;
double _scalex = 0;
double _scaley = 0;
anywheresoftware.b4a.objects.ButtonWrapper _tb1 = null;
anywheresoftware.b4a.objects.ButtonWrapper _tb2 = null;
anywheresoftware.b4a.objects.ButtonWrapper _tb3 = null;
anywheresoftware.b4a.objects.LabelWrapper _mylabel = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _score1 = 0;
String _mytext = "";
_pnlwe = 0;
_pnlhe = 0;
_tb1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_tb2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_tb3 = new anywheresoftware.b4a.objects.ButtonWrapper();
_pnlwe = (double) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
// Example: a 720 px wide screen gives a 720x1080 panel, so on a screen shorter than 1080 px its
// top is negative.
_pnlhe = (double) ((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*1.5));
if (mostCurrent._pnllevel.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnllevel.Initialize(mostCurrent.activityBA,"PnlLevel");};
try {
mostCurrent._pnllevel.RemoveAllViews();
mostCurrent._pnllevel.RemoveView();
mostCurrent._pnlmask.RemoveAllViews();
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
// The existing panel is detached first so repeated wins do not add it twice.
mostCurrent._pnlmask.AddView((android.view.View)(mostCurrent._pnllevel.getObject()),(int) (((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pnlwe)/(double)2-_pnlwe*0.02)),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pnlhe)/(double)2),(int) (_pnlwe),(int) (_pnlhe));
switch (_mystars) {
case 1: {
mostCurrent._pnllevel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s1.png").getObject()));
 break; }
case 2: {
mostCurrent._pnllevel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s2.png").getObject()));
 break; }
case 3: {
mostCurrent._pnllevel.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"s3.png").getObject()));
 break; }
}
;
 // positions are given in pixels of the 398x603 result image
_scalex = mostCurrent._pnllevel.getWidth()/(double)398;
_scaley = mostCurrent._pnllevel.getHeight()/(double)603;
_tb1.Initialize(mostCurrent.activityBA,"WinBt1");
_tb2.Initialize(mostCurrent.activityBA,"WinBt2");
_tb3.Initialize(mostCurrent.activityBA,"WinBt3");
// tb1 raises WinBt1 to go to the next level, tb2 raises WinBt2 to replay, and tb3 raises WinBt3 to
// advance and leave.
mostCurrent._pnllevel.AddView((android.view.View)(_tb1.getObject()),(int) (135*_scalex),(int) (485*_scaley),(int) (150*_scalex),(int) (50*_scaley));
_tb1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnllevel.AddView((android.view.View)(_tb2.getObject()),(int) (57*_scalex),(int) (460*_scaley),(int) (48*_scalex),(int) (50*_scaley));
_tb2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnllevel.AddView((android.view.View)(_tb3.getObject()),(int) (310*_scalex),(int) (460*_scaley),(int) (48*_scalex),(int) (50*_scaley));
_tb3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mylabel = new anywheresoftware.b4a.objects.LabelWrapper();
_mylabel.Initialize(mostCurrent.activityBA,"");
_mylabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mylabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_mylabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._pnllevel.AddView((android.view.View)(_mylabel.getObject()),(int) (43*_scalex),(int) (185*_scaley),(int) (317*_scalex),(int) (161*_scaley));
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The total includes the level just won, since the win handler updated finish and stars before
// this runs.
_rs.setObject(_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1"));
_rs.setPosition((int) (0));
_score1 = 0;
_score1 = _rs.GetInt2((int) (0));
_rs.Close();
_mytext = "";
_mytext = "Very Good"+anywheresoftware.b4a.keywords.Common.CRLF+"You Solved This Level In "+BA.NumberToString(_movecounter)+" Steps";
_mytext = _mytext+anywheresoftware.b4a.keywords.Common.CRLF+"Your Score "+BA.NumberToString(_score1)+" Points";
_mylabel.setText(BA.ObjectToCharSequence(_mytext));
// Fits the multi-line result text to the label's height.
_checkmyfontsize(_mylabel);
return "";
}
public static String  _start_show() throws Exception{
// Shows the interstitial; failure to remove the spinner is only logged.
mostCurrent._iad.Show();
try {
mostCurrent._pbspinner.RemoveView();
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);Common.Log(BA.ObjectToString(Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _timer1_tick() throws Exception{
_timercount = (int) (_timercount+1);
return "";
}
public static String  _waittimer_tick() throws Exception{
// Turns the mask a faint white and disables the timer so it fires once per win, then hands over to
// _checkads.
mostCurrent._pnlmask.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (255),(int) (255),(int) (255)));
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_checkads();
return "";
}
/**
 * Closes the result panel, moves to the next level, saves it as LastLevel and loads it.
 */
public static String  _winbt1_click() throws Exception{
mostCurrent._pnllevel.RemoveAllViews();
mostCurrent._pnlmask.RemoveAllViews();
mostCurrent._pnlmask.RemoveView();
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(mostCurrent._datamod._levelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_loadwork(mostCurrent._datamod._levelid);
return "";
}
public static String  _winbt2_click() throws Exception{
mostCurrent._pnllevel.RemoveAllViews();
mostCurrent._pnlmask.RemoveAllViews();
mostCurrent._pnlmask.RemoveView();
// Replays the same level; _loadwork resets the board and counters.
_loadwork(mostCurrent._datamod._levelid);
return "";
}
/**
 * Moves the stored level on by one, sets LastLevel, then finishes this activity.
 */
public static String  _winbt3_click() throws Exception{
mostCurrent._pnllevel.RemoveAllViews();
mostCurrent._pnlmask.RemoveAllViews();
mostCurrent._pnlmask.RemoveView();
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(mostCurrent._datamod._levelid));
mostCurrent._activity.Finish();
return "";
}
/**
 * Same rating and database record as _newwinsub, but it also advances the level, saves LastLevel
 * and keeps a separate AdsCount that returns to 0 after passing 6; it starts WaitTimer without
 * adding the mask. Example: a stored count of 6 becomes 7 and is reset to 0.
 */
public static String  _winsub() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _adsc = 0;
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_soundstate==1) { 
mostCurrent._media2.Play();
 };
if (_movecounter<=_workmove) { 
_mystars = (int) (3);
 }else if(_movecounter>_workmove && _movecounter<(_workmove+3)) { 
_mystars = (int) (2);
 }else {
_mystars = (int) (1);
 };
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_mymap.Put((Object)("id"),(Object)(mostCurrent._datamod._levelid));
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","finish",(Object)(1),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","stars",(Object)(_mystars),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","mtime",(Object)(_timercount),_mymap);
mostCurrent._dbutils._updaterecord(mostCurrent.activityBA,_sql1,"flevel","moves",(Object)(_movecounter),_mymap);
mostCurrent._datamod._levelid = (int) (mostCurrent._datamod._levelid+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"LastLevel",BA.NumberToString(mostCurrent._datamod._levelid));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
_adsc = 0;
_adsc = (int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0))))+1;
anywheresoftware.b4a.keywords.Common.Log("check ads :"+BA.NumberToString(_adsc));
if (_adsc>6) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount",BA.NumberToString(0));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 }else {
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount",BA.NumberToString(_adsc));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
_waittimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Pairs a block number with the image shown for it; entries in _playerlist and _emptylist use this
 * type.
 */
public static class _blockdata{
public boolean IsInitialized;
public int Blockn;
public anywheresoftware.b4a.objects.ImageViewWrapper BlockImg;
public void Initialize() {
IsInitialized = true;
Blockn = 0;
BlockImg = new anywheresoftware.b4a.objects.ImageViewWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One accepted step: centre of the block left (x, y), centre of the block entered (x1, y1), the
 * line colour and the entered block number.
 */
public static class _movedata{
public boolean IsInitialized;
public float x;
public float y;
public float x1;
public float y1;
public int ColorCode;
public int Blockn;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
x1 = 0f;
y1 = 0f;
ColorCode = 0;
Blockn = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
