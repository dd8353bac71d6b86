/*
 * Runs the app's start screen and passes Android lifecycle callbacks on to named events on a
 * shared BA event dispatcher, whose handlers are defined here. onCreate builds the process-wide BA
 * once, then WaitForLayout waits until the root layout has a width. After that, afterFirstLayout
 * creates the per-activity BA, runs the process and activity globals, and raises activity_create
 * and then activity_resume. The _activity_create handler starts the intro sound, copies and opens
 * the level database, lays out the title art and three menu buttons, starts rotating light
 * effects, and shows a splash panel that _stimer_tick animates and later removes. Static fields
 * hold state that other screens and later instances share; mostCurrent points at the live
 * instance, onPause clears it, and most handlers read through it.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.Timer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance in front. onCreate and onResume set it, onPause sets it to null, and the static
	 * handlers and isAnyActivityVisible read it.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout; every onCreate resets it to
	 * false so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process is raised, where it is passed as the
	 * firsttime flag; it is cleared right after, so later recreations see false.
	 */
	static boolean isFirst = true;
    /**
     * Guard that lets initializeProcessGlobals run the module process globals only once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide dispatcher, created by the first onCreate in the process and reused by every
	 * later instance.
	 */
	public static BA processBA;
    /**
     * Per-instance dispatcher bound to the layout. It stays null until afterFirstLayout, which is
     * how onResume tells whether creation has finished.
     */
    BA activityBA;
	ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it if it still exists.
     */
    public static WeakReference<Activity> previousOne;
    public static Timer _giftimer = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public static Timer _effecttimer = null;
public static Timer _effecttimer2 = null;
public static Timer _tmranimation = null;
/**
 * _showhelp subtracts one from this to set the starting help page; _process_globals sets it to 0
 * and nothing in this file changes it.
 */
public static int _currentpanelbeforepaused = 0;
public static boolean _myappstart = false;
public static int _mywidth = 0;
public static int _myheight = 0;
/**
 * Counts splash timer ticks since _showsplach started the timer, and decides when the splash
 * closes.
 */
public static int _timercounter = 0;
/**
 * Set once a notification link has been opened, so a later activity_resume in the same instance
 * does not open it again.
 */
public static boolean _didshowmsg = false;
/**
 * Position of the last ACTION_DOWN on a help page; the release position is compared with it to
 * choose whether and where to slide.
 */
public static float _startx = 0f;
public static float _starty = 0f;
/**
 * Rounded x of the last accepted move event; _lastmove holds its time in milliseconds, and the two
 * together throttle drag updates.
 */
public static float _lastx = 0f;
public static long _lastmove = 0L;
/**
 * True while the help overlay is on screen, which lets the back key close it instead of leaving.
 */
public static boolean _showhelpscreen = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btsound = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _effimg = null;
public anywheresoftware.b4a.objects.collections.List _lstflakes = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap1 = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap2 = null;
/**
 * Splash animation frame index, cycling through 0 to 7.
 */
public static int _animcounter = 0;
public static String _imgpath = "";
/**
 * When 1, the intro sound plays; it is read from the SoundState setting with 1 as the default.
 */
public static int _soundstate = 0;
public static int _effcount = 0;
public static int _dyy = 0;
public static double _secs = 0;
public static int[] _colorcode = null;
public anywheresoftware.b4a.objects.Timer _stimer = null;
public static boolean _stimerok = false;
public anywheresoftware.b4a.objects.PanelWrapper _spnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public static boolean _sadsok = false;
public de.donmanfred.AVLoadingIndicatorViewWrapper _li1 = null;
public b4a.lib.facebook.b4afblib _myfacebook = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmask = null;
/**
 * Sliding state for the help pages: the page array, the current and target index, and the rotate
 * flag.
 */
public slidingpanels._slidingdata _sd = null;
public anywheresoftware.b4a.objects.PanelWrapper _indicator = null;
/**
 * Dot images for the active and inactive page, loaded by _showhelp and handed to the page
 * indicator.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _activebitmap = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _inactivebitmap = null;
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
public com.veldenia.jungellegendpuzzle.shelp1 _shelp1 = null;
public com.veldenia.jungellegendpuzzle.firebasemessaging _firebasemessaging = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The first instance in the process builds processBA, loads its subs and records the
		// screen density. A later instance instead finishes a previous instance that paused
		// without finishing, unless that instance is itself.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.main");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The dispatcher stays flagged as paused until afterFirstLayout clears it just before
        // raising activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView below; with these constants the
		// window has no title and is full-screen.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Drops the old per-activity dispatcher reference; afterFirstLayout installs a fresh one
        // once the layout is measured.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The layout wait is scheduled 5 ms later only when StarterHelper.startFromActivity
        // returns true; otherwise nothing here schedules it.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms on the main handler until the root layout reports a nonzero
	 * width, then calls afterFirstLayout once. It stops early if a layout was already handled or
	 * no instance is current.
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
			// Pins the root layout params to the size just measured before any view is added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current during the layout wait; only the current one
        // goes on.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter so the views of this instance are numbered from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // When BA reports shell mode, SHELL is raised on the first run and CREATE carries the new
        // objects, and then the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run at most once per process. Activity globals run for every instance,
        // so _globals recreates this instance's view wrappers and resets shared statics before
        // activity_create reads them.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        // activity_create receives isFirst, which is cleared right after so later instances get
        // false.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If mostCurrent changed while activity_create ran, for example because onPause cleared
		// it, the resume steps below are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the menu is rebuilt by reflection, so items added during
        // activity_create, such as the privacy item, reach onCreateOptionsMenu. Any reflection
        // failure is printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Collects items added through the activity wrapper; the list is created on first use and
	 * duplicates are kept.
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
            // The action bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick handler exists; a failure is printed and menu building
            // goes on.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// With no items, returning false means no options menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);

			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
					if (bmi.addToBar) {
						// The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so the item goes into
						// the action bar when it fits.
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased. The item added as "MenuPrivacy" therefore raises
			// "menuprivacy_click", which reaches _menuprivacy_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
    }   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises its event and reports it handled; any other item falls back to the
    // platform.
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
	// Returns true whatever the hook does, so the menu stays available.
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
       // The focus event is raised only when a handler for it exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventname>_click" with the item title as the sender and reports the click handled.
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
     * Class token that other modules pass to StartActivity or CallSubDelayed to target this
     * screen.
     */
    public static Class<?> getObject() {
		return main.class;
	}
	/**
	 * Cached results of subExists, null until the first key event, so each lookup runs at most
	 * once per instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// A hook that returns true consumes the key before any B4A handler sees it.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later, back is reported consumed at once and handled by a posted
			// HandleKeyDelayed. If activity_keypress then returns false, that runnable finishes
			// the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys are raised synchronously; when the handler declines, default platform
				// handling runs.
				if (!new HandleKeyDelayed().runDirectly(keyCode))
					return super.onKeyDown(keyCode, event);
				else
					return true;
			}
		}
		else
			return super.onKeyDown(keyCode, event);
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null result counts as handled, like true; only an explicit false lets the platform
			// handle the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the new intent, which later reads of the starting
		// intent depend on.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // Nothing to pause if creation never finished (no wrapper yet) or a different instance is
        // current.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause gets isFinishing as its UserClosed flag.
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on the static handlers see no current instance until onResume sets it again.
        mostCurrent = null;

        // Only an instance that might be shown again is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set first so the posted ResumeMessage can confirm that this instance is
        // still current when it runs.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posting lets onResume return before activity_resume runs on the main handler.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was made for is still current when it runs; a
     * pause or a newer instance in between cancels it.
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
            BA.LogInfo("** Activity (main) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null); 
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to BA's own listeners first; the hook then gets the request and result codes
		// but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which reaches _globals and rebuilds this instance's fields.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        // One activity_permissionresult event per permission, carrying true when the grant value
        // is 0 (PackageManager.PERMISSION_GRANTED); grantResults is indexed in step with
        // permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * ORs the mostCurrent of this screen and ten others, so it returns true when any of them is
 * resumed and not yet paused.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (forestflow.mostCurrent != null);
vis = vis | (shelp3.mostCurrent != null);
vis = vis | (mylevel.mostCurrent != null);
vis = vis | (showscore.mostCurrent != null);
vis = vis | (flowtime.mostCurrent != null);
vis = vis | (timeboard.mostCurrent != null);
vis = vis | (realtimemp.mostCurrent != null);
vis = vis | (shelp2.mostCurrent != null);
vis = vis | (shelp4.mostCurrent != null);
vis = vis | (shelp1.mostCurrent != null);
return vis;}
 /**
  * Runs each module's _process_globals in a fixed order. The flag is set before the calls, so
  * after a failure, which is rethrown as RuntimeException, a retry does not run them again.
  */
 public static void initializeProcessGlobals() {
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
             try {
                main._process_globals();
forestflow._process_globals();
shelp3._process_globals();
mylevel._process_globals();
datamod._process_globals();
showscore._process_globals();
starter._process_globals();
checkforuse._process_globals();
checkfordaily._process_globals();
slidingpanels._process_globals();
flowtime._process_globals();
timeboard._process_globals();
realtimemp._process_globals();
shelp2._process_globals();
shelp4._process_globals();
shelp1._process_globals();
firebasemessaging._process_globals();
dbutils._process_globals();
statemanager._process_globals();
            
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        }
    }

public static String  _activity_create(boolean _firsttime) throws Exception{
// The item's event name "MenuPrivacy" routes clicks to _menuprivacy_click.
mostCurrent._activity.AddMenuItem("Privacy Policy","MenuPrivacy");
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"mback2.jpg").getObject()));
if (_firsttime) { 
_didshowmsg = anywheresoftware.b4a.keywords.Common.False;
 };
// Ad unit ids are stored in datamod for other screens. The interstitial starts loading at once so
// it can be ready by the time _stimer_tick checks getReady.
datamod._adbannerid = "<BANNER_AD_UNIT_ID>";
datamod._adinterstitialid = "<INTERSTITIAL_AD_UNIT_ID>";
mostCurrent._iad.Initialize(mostCurrent.activityBA,"IAd",datamod._adinterstitialid);
mostCurrent._iad.LoadAd();
// The setting is stored as text and parsed as a double, so "1" and "1.0" both give 1; a
// non-numeric value throws out of activity_create.
_soundstate = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"SoundState",BA.NumberToString(1))));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._pnlmask.IsInitialized())) { 
mostCurrent._pnlmask.Initialize(mostCurrent.activityBA,"PnlMask");
 };
// Any failure while loading or playing the intro sound is logged and creation goes on.
try { mostCurrent._media1.Initialize2(processBA,"Media1");
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/intro.mp3");
mostCurrent._media1.setLooping(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._media1.SetVolume((float) (0.5),(float) (0.5));
if (_soundstate==1) { 
mostCurrent._media1.Play();
 };
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
// the bundled database is copied to internal storage on first run
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db"))) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fldata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db");
 };
// _sql1 is a process global, so the database is opened once per process; the False argument asks
// not to create the file, which the asset copy above ensures already exists.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
// Fixes the language id at 1.
datamod._langid = (int) (1);
// Title art and buttons go first, then the light effects, and the splash last, so the splash panel
// is added above everything else.
_adjustlayout();
_makelighteffect();
// Failures while initializing or logging through _myfacebook are logged and ignored.
try { mostCurrent._myfacebook.Initialize(mostCurrent.activityBA);
mostCurrent._myfacebook.FaceBookLog(mostCurrent.activityBA);
 } 
       catch (Exception e2) {
			processBA.setLastException(e2);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_showsplach();
return "";
}
public static boolean _activity_keypress(int _keycode) throws Exception{
// switchObjectToInt returns 0 when the key equals KEYCODE_BACK and -1 otherwise, so only the back
// key reaches case 0.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// the back key only closes the help screen when it is shown
if (_showhelpscreen==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlmask.RemoveAllViews();
mostCurrent._pnlmask.RemoveView();
_showhelpscreen = anywheresoftware.b4a.keywords.Common.False;
return anywheresoftware.b4a.keywords.Common.True;
 };
 break; }
}
;
// Returning false for back with no help screen lets HandleKeyDelayed.runDirectly finish the
// activity.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// The intro sound pauses only when the user is closing the activity; StopLog errors are logged and
// ignored.
if (_userclosed) { 
mostCurrent._media1.Pause();
 };
try { mostCurrent._myfacebook.StopLog(mostCurrent.activityBA);
 } 
       catch (Exception e16) {
			processBA.setLastException(e16);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _activity_resume() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _inew = null;
b4a.example.intentid _intid = null;
_inew = new anywheresoftware.b4a.objects.IntentWrapper();
// A starting intent with the Notification_Tag extra opens the link stored in firebasemessaging
// once per instance. Link id 1 calls _opencompany_googleplay, 2 calls _openapp_googleplay, and any
// other id opens nothing but still sets _didshowmsg.
if (mostCurrent._activity.GetStartingIntent().HasExtra("Notification_Tag")==anywheresoftware.b4a.keywords.Common.True && _didshowmsg==anywheresoftware.b4a.keywords.Common.False) { 
_didshowmsg = anywheresoftware.b4a.keywords.Common.True;
_intid = new b4a.example.intentid();
_intid._initialize(processBA);
if (firebasemessaging._messaginglinkid==1) { 
_intid._opencompany_googleplay(firebasemessaging._messaginglink);
 }else if(firebasemessaging._messaginglinkid==2) { 
_intid._openapp_googleplay(firebasemessaging._messaginglink);
 };
 };
return "";
}
/**
 * Places the title banner, a logo image, a slowly swinging glow, the play button and three square
 * menu buttons, all sized from the screen width and height.
 */
public static String  _adjustlayout() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _pnltitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtitle = null;
int _wtitle = 0;
int _wsh = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _eff2 = null;
flm.b4a.animationplus.AnimationPlusWrapper _aniimgback = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlplay = null;
int _wbt = 0;
int _topbt = 0;
int _hgap = 0;
int _wleftgap = 0;
int _leftstart = 0;
int _counter = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btset = null;
_wtitle = 0;
_wsh = 0;
_wbt = 0;
_topbt = 0;
_hgap = 0;
_wleftgap = 0;
// The banner is full-width and 0.6 × width tall. It starts almost entirely above the screen (top
// -0.58 × width) and slides to 10 dip from the top in 200 ms; at 1080 px wide it is 648 px tall
// and starts at -626.
_wtitle = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*1);
_pnltitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
_pnltitle.Initialize(mostCurrent.activityBA,"");
_pnltitle.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"toptitle.png").getObject()));
_pnltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(_pnltitle.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wtitle)/(double)2),(int) ((-1)*(_wtitle*0.58)),_wtitle,(int) (_wtitle*0.6));
_pnltitle.SetLayoutAnimated((int) (200),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wtitle)/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_wtitle,(int) (_wtitle*0.6));
// sh.png is 70% of the width, with height 1.02 × that. It starts above the screen and slides to
// 37% of the height, shifted left by 5% of its own width; at 1080×1920 it is 756×771, lands at
// left 124 and top 710.
_wsh = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7);
_imgtitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgtitle.Initialize(mostCurrent.activityBA,"");
_imgtitle.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sh.png").getObject()));
_imgtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(_imgtitle.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wsh)/(double)2),(int) ((-1)*(_wsh*1.02)),_wsh,(int) (_wsh*1.02));
_imgtitle.SetLayoutAnimated((int) (200),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wsh)/(double)2-_wsh*0.05),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.37),_wsh,(int) (_wsh*1.02));
_eff2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_aniimgback = new flm.b4a.animationplus.AnimationPlusWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(_eff2.IsInitialized())) { 
_eff2.Initialize(mostCurrent.activityBA,"");
 };
_eff2.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"eff2.png").getObject()));
_eff2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wsh = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7));
// eff2 is a full-width square starting 30% of the width off the left edge. Repeat mode 2 (reverse)
// rotates it from 0 to 90 degrees and back over 50 s per pass, 100 repeats.
mostCurrent._activity.AddView((android.view.View)(_eff2.getObject()),(int) ((-1)*(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.3)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.37),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA));
_aniimgback.InitializeRotate(mostCurrent.activityBA,"",(float) (0),(float) (90));
_aniimgback.SetInterpolator((int) (0));
_aniimgback.setRepeatMode((int) (2));
_aniimgback.setRepeatCount((int) (100));
_aniimgback.setDuration((long) (50000));
_aniimgback.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_aniimgback.Start((android.view.View)(_eff2.getObject()));
_pnlplay = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlplay.Initialize(mostCurrent.activityBA,"PnlPlay");
_pnlplay.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"btplay.png").getObject()));
// The play button is as wide as the logo, 0.44 × that tall, and overlaps the logo's bottom by 15
// dip; its clicks raise PnlPlay_click.
mostCurrent._activity.AddView((android.view.View)(_pnlplay.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wsh)/(double)2),(int) (_imgtitle.getTop()+_imgtitle.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15))),_wsh,(int) (_wsh*0.44));
// Button size is the height left between 70% down the play button and 10 dip above the bottom. If
// the play button's 70% line sits at y=1400 on a 1920-px screen where 10 dip is 30 px, wbt is 490
// and topbt is 1415.
_wbt = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-(_pnlplay.getTop()+_pnlplay.getHeight()*0.7));
_topbt = (int) (_pnlplay.getTop()+_pnlplay.getHeight()*0.7+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The three buttons share 70% of the width and the gap is half of what remains. With 756 px and
// wbt 490 the gap is negative, so the loop below takes 21 steps of 15 px to reach wbt 175, leaving
// 231 and a gap of 115, just over the 108-px limit.
_wleftgap = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7)-3*_wbt);
_hgap = (int) ((_wleftgap/(double)2));
// shrink the buttons until the gap between them exceeds 10% of the width
while (!(_hgap>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1)) {
_wbt = (int) (_wbt-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_wleftgap = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7)-((3*_wbt)));
_hgap = (int) ((_wleftgap/(double)2));
 }
;
_leftstart = 0;
// The first button starts at 15% of the width. With the numbers above the buttons sit at 162, 452
// and 742 px, and the last one ends at 917 on a 1080-px screen.
_leftstart = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
_counter = 0;
{
final int step28 = 1;
final int limit28 = 3;
_counter = (int) (1) ;
// Three buttons, tagged 1 to 3, all raise SetBt_click; the tag picks the action there and the
// matching sbtN.png and sbtN-p.png images.
for (;_counter <= limit28 ;_counter = _counter + step28 ) {
_btset = new anywheresoftware.b4a.objects.ButtonWrapper();
_btset.Initialize(mostCurrent.activityBA,"SetBt");
mostCurrent._activity.AddView((android.view.View)(_btset.getObject()),_leftstart,_topbt,_wbt,_wbt);
_leftstart = (int) (_leftstart+_hgap+_wbt);
_btset.setTag((Object)(_counter));
_setbuttonback(_btset,"sbt"+anywheresoftware.b4a.keywords.Common.NumberToString(_counter)+".png","sbt"+anywheresoftware.b4a.keywords.Common.NumberToString(_counter)+"-p.png");
 }
};
return "";
}
/**
 * When a page slide ends, slidingpanels finishes the move, then the indicator highlights the new
 * current page.
 */
public static String  _animation1_animationend() throws Exception{
slidingpanels._animationend(mostCurrent.activityBA,mostCurrent._sd);
slidingpanels._setpageindicator(mostCurrent.activityBA,mostCurrent._indicator,mostCurrent._sd.currentPanel,mostCurrent._activebitmap,mostCurrent._inactivebitmap);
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
 * Closes the help overlay the same way the back key does, removing the pages and then the mask
 * itself.
 */
public static String  _bthelpclose_click() throws Exception{
mostCurrent._pnlmask.RemoveAllViews();
mostCurrent._pnlmask.RemoveView();
_showhelpscreen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Only sets the target; slidingpanels._changepanel animates the move and updates the current
 * index.
 */
public static String  _changepanel(int _targetpanel) throws Exception{
mostCurrent._sd.targetPanel = _targetpanel;
slidingpanels._changepanel(mostCurrent.activityBA,mostCurrent._sd);
return "";
}
/**
 * Tries text sizes 15 to 50 and stops at the first one whose measured multiline height reaches the
 * label's height, then applies that size minus 3. If 22 is the first to fill the label, 19 is
 * kept; if none does, 50 stays. Errors are recorded only.
 */
public static String  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su1 = null;
int _baseheight = 0;
int _tsize = 0;
try { _su1 = new anywheresoftware.b4a.objects.StringUtils();
_baseheight = 0;
_tsize = 0;
_baseheight = _lbl.getHeight();
// grow the text until it no longer fits, then step back a little
{
final int step5 = 1;
final int limit5 = (int) (50);
_tsize = (int) (15) ;
for (;_tsize <= limit5 ;_tsize = _tsize + step5 ) {
_lbl.setTextSize((float) (_tsize));
if (_su1.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>=_baseheight) { 
_lbl.setTextSize((float) (_tsize-3));
if (true) return "";
 };
 }
};
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); };
return "";
}
/**
 * Ad area height: 32 dip for screens under 6 inches in landscape (width > height), 50 dip for
 * those in portrait, and 90 dip for larger screens.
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
 * Runs once per instance before activity_create. It gives the instance fresh wrappers and resets
 * the static splash, touch and help state.
 */
public static String  _globals() throws Exception{
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._btsound = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._effimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lstflakes = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._bitmap1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._bitmap2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_animcounter = (int) (0);
_imgpath = "";
_soundstate = (int) (0);
_effcount = (int) (0);
_dyy = (int) (0);
_secs = 0;
_colorcode = new int[(int) (20)];
;
mostCurrent._stimer = new anywheresoftware.b4a.objects.Timer();
_stimerok = false;
_sadsok = false;
_myappstart = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._spnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mywidth = 0;
_myheight = 0;
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = (int) (0);
_timercounter = (int) (0);
_didshowmsg = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
mostCurrent._iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
mostCurrent._li1 = new de.donmanfred.AVLoadingIndicatorViewWrapper();
mostCurrent._myfacebook = new b4a.lib.facebook.b4afblib();
mostCurrent._pnlmask = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sd = new slidingpanels._slidingdata();
mostCurrent._indicator = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._activebitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._inactivebitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_startx = 0f;
_starty = 0f;
_lastx = 0f;
_lastmove = 0L;
_showhelpscreen = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The splash panel is left behind the interstitial when it is shown, so closing the ad is what
 * removes it.
 */
public static String  _iad_adclosed() throws Exception{
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
/**
 * Every failed load requests another at once; the splash still closes on the 60-tick branch if no
 * ad becomes ready.
 */
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad not Received"+" - Error Code: "+_errorcode);
mostCurrent._iad.LoadAd();
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad Received");
return "";
}
/**
 * Adds two reffect.png squares, each 70% of the width, centred on the top-left and top-right
 * corners so only a quarter of each shows. Each spins a full turn about its centre every 50 s;
 * repeat mode 1 restarts each turn, 100 repeats.
 */
public static String  _makelighteffect() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _lighteffect = null;
flm.b4a.animationplus.AnimationPlusWrapper _leffanimation = null;
int _wle = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _lighteffect1 = null;
flm.b4a.animationplus.AnimationPlusWrapper _leffanimation1 = null;
_lighteffect = new anywheresoftware.b4a.objects.ImageViewWrapper();
_leffanimation = new flm.b4a.animationplus.AnimationPlusWrapper();
_wle = 0;
if (anywheresoftware.b4a.keywords.Common.Not(_lighteffect.IsInitialized())) { 
_lighteffect.Initialize(mostCurrent.activityBA,"");
 };
_lighteffect.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reffect.png").getObject()));
_lighteffect.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wle = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7));
// At 1080 px wide each square is 756 px, placed at top -378, with left -378 here and 1080 - 378 =
// 702 for the second.
mostCurrent._activity.AddView((android.view.View)(_lighteffect.getObject()),(int) ((-1)*(_wle/(double)2)),(int) ((-1)*(_wle/(double)2)),_wle,_wle);
_leffanimation.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (0),(float) (360),(android.view.View)(_lighteffect.getObject()));
_leffanimation.SetInterpolator((int) (0));
_leffanimation.setRepeatMode((int) (1));
_leffanimation.setRepeatCount((int) (100));
_leffanimation.setDuration((long) (50000));
_leffanimation.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_leffanimation.Start((android.view.View)(_lighteffect.getObject()));
_lighteffect1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_leffanimation1 = new flm.b4a.animationplus.AnimationPlusWrapper();
if (anywheresoftware.b4a.keywords.Common.Not(_lighteffect1.IsInitialized())) { 
_lighteffect1.Initialize(mostCurrent.activityBA,"");
 };
_lighteffect1.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"reffect.png").getObject()));
_lighteffect1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_wle = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7));
mostCurrent._activity.AddView((android.view.View)(_lighteffect1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-(_wle/(double)2)),(int) ((-1)*(_wle/(double)2)),_wle,_wle);
_leffanimation1.InitializeRotateCenter(mostCurrent.activityBA,"",(float) (0),(float) (360),(android.view.View)(_lighteffect1.getObject()));
_leffanimation1.SetInterpolator((int) (0));
_leffanimation1.setRepeatMode((int) (1));
_leffanimation1.setRepeatCount((int) (100));
_leffanimation1.setDuration((long) (50000));
_leffanimation1.setPersistAfter(anywheresoftware.b4a.keywords.Common.True);
_leffanimation1.Start((android.view.View)(_lighteffect1.getObject()));
return "";
}
public static String  _menuprivacy_click() throws Exception{
_privacylbl_click();
return "";
}
/**
 * Drags the current help page with the finger and, on release, decides whether to slide to a
 * neighbour or snap back.
 */
public static String  _panels_touch(int _action,float _x,float _y) throws Exception{
// ignore move events that come too quickly or barely move
if (_action==mostCurrent._activity.ACTION_MOVE) { 
// Only move events are throttled: a move within 20 ms of the last accepted one, or less than 1 dip
// from the last x, returns early. Down and up always get through.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_lastmove<(long) (20) || anywheresoftware.b4a.keywords.Common.Abs(anywheresoftware.b4a.keywords.Common.Round(_x)-_lastx)<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))) { 
if (true) return "";
 };
 };
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
// Touch down records the start point and seeds the last x used by the throttle and the flick test.
_startx = _x;
_lastx = (float) (anywheresoftware.b4a.keywords.Common.Round(_x));
_starty = _y;
 break; }
case 1: {
// A vertical drag of more than 20% of the height asks to stay on the current page, but the
// horizontal test below still runs and makes its own _changepanel call.
if (anywheresoftware.b4a.keywords.Common.Abs(_y-_starty)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (20),mostCurrent.activityBA)) { 
_changepanel(mostCurrent._sd.currentPanel);
 };
// Example on a 1080-px screen, where 30% is 324: with panel left 0, startx 500 and release at 900,
// 0 + 900 - 500 = 400 > 324 selects _panel_right. A jump of over 20 px between the last move and
// the release also counts.
if (mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.Round(_x)-_startx>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA) || _lastx-anywheresoftware.b4a.keywords.Common.Round(_x)>20) { 
_changepanel(slidingpanels._panel_right);
 }else if(_startx-(mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.Round(_x))>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA) || anywheresoftware.b4a.keywords.Common.Round(_x)-_lastx>20) { 
_changepanel(slidingpanels._panel_left);
 }else {
_changepanel(mostCurrent._sd.currentPanel);
 };
 break; }
case 2: {
_lastmove = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
if (_lastx!=anywheresoftware.b4a.keywords.Common.Round(_x)) { 
_lastx = (float) (anywheresoftware.b4a.keywords.Common.Round(_x));
// Each accepted move adds the full offset from the down position to the panel's left, not just the
// step since the last move.
mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].setLeft((int) (mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.Round(_x)-anywheresoftware.b4a.keywords.Common.Round(_startx)));
if (mostCurrent._sd.rotate) { 
// With rotate on, the neighbours wrap around. For 4 pages and current 0, the left neighbour is
// (0+4-1)%4 = 3 and the right is 1, each placed one screen width away.
mostCurrent._sd.Panels[((mostCurrent._sd.currentPanel+mostCurrent._sd.Panels.length-1)%mostCurrent._sd.Panels.length)].setLeft((int) (mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
mostCurrent._sd.Panels[((mostCurrent._sd.currentPanel+1)%mostCurrent._sd.Panels.length)].setLeft((int) (mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
 }else {
// Without rotate, a neighbour is moved only if its index is inside 0 to length-1.
if (mostCurrent._sd.currentPanel>0) { 
mostCurrent._sd.Panels[mostCurrent._sd.currentPanel-1].setLeft((int) (mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
 };
if (mostCurrent._sd.currentPanel<mostCurrent._sd.Panels.length-1) { 
mostCurrent._sd.Panels[mostCurrent._sd.currentPanel+1].setLeft((int) (mostCurrent._sd.Panels[mostCurrent._sd.currentPanel].getLeft()+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)));
 };
 };
 };
 break; }
}
;
return "";
}
public static String  _pnlmask_click() throws Exception{
return "";
}
/**
 * Reads LastLevel (default 1) into datamod._levelid and pauses the intro sound before handing over
 * to forestflow.
 */
public static String  _pnlplay_click() throws Exception{
datamod._levelid = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"LastLevel",BA.NumberToString(1))));
mostCurrent._media1.Pause();
// CallSubDelayed2 delivers LoadWork with 0 to forestflow once that activity is running, starting
// it if needed.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,forestflow.getObject(),"LoadWork",(Object)(0));
return "";
}
/**
 * Opens the privacy policy page in whatever app handles ACTION_VIEW for the address.
 */
public static String  _privacylbl_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _inewbrowse = null;
_inewbrowse = new anywheresoftware.b4a.objects.IntentWrapper();
_inewbrowse.Initialize(_inewbrowse.ACTION_VIEW,"https://docs.example/privacy-policy");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_inewbrowse.getObject()));
return "";
}
/**
 * Creates the process-wide timers and the SQL wrapper; _sql1 is opened later in activity_create.
 */
public static String  _process_globals() throws Exception{
_giftimer = new anywheresoftware.b4a.objects.Timer();
_tmranimation = new anywheresoftware.b4a.objects.Timer();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_effecttimer = new anywheresoftware.b4a.objects.Timer();
_effecttimer2 = new anywheresoftware.b4a.objects.Timer();
_currentpanelbeforepaused = 0;
return "";
}
/**
 * The sender is the tapped menu button, and its tag picks the action.
 */
public static String  _setbt_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _totalscore = 0;
_b1 = new anywheresoftware.b4a.objects.ButtonWrapper();
_b1.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(_b1.getTag()));
// Tags 1, 2 and 3 map to cases 0, 1 and 2; any other tag does nothing.
switch (BA.switchObjectToInt(_b1.getTag(),(Object)(1),(Object)(2),(Object)(3))) {
case 0: {
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Sums stars over finished levels; in SQLite, SUM over no matching rows is NULL. A total of 0
// shows a toast, otherwise the total goes to showscore as text.
_c1.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_c1.setPosition((int) (0));
_totalscore = _c1.GetInt2((int) (0));
_c1.Close();
if (_totalscore==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Please Play First And Get Some Points"),anywheresoftware.b4a.keywords.Common.False);
 }else {
datamod._lboardsendscore = BA.NumberToString(_totalscore);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,showscore.getObject());
 };
 break; }
case 1: {
_showhelp();
 break; }
case 2: {
datamod._sendlevel = (int) (Double.parseDouble(statemanager._getsetting2(mostCurrent.activityBA,"LastLevel",BA.NumberToString(1))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,mylevel.getObject());
 break; }
}
;
return "";
}
/**
 * Gives a button a pressed image (filename2) and a default image (filename1), both loaded from
 * assets.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _abutton,String _filename1,String _filename2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpu = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpd = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmpu = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpd = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpu.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename1);
_bmpd.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename2);
_bd2.Initialize((android.graphics.Bitmap)(_bmpu.getObject()));
_bd1.Initialize((android.graphics.Bitmap)(_bmpd.getObject()));
_sd.Initialize();
// The pressed state must be added before the catch-all, because a StateListDrawable uses the first
// state that matches.
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bd1.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_bd2.getObject()));
_abutton.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Builds a help overlay of four swipeable pages on a tinted mask, with a page indicator and a
 * close button, and marks the help screen as shown.
 */
public static String  _showhelp() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper[] _panels = null;
int _counter = 0;
int _wpanels = 0;
int _hpanels = 0;
int _tt = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bthelpclose = null;
int _bwidth = 0;
// Clearing and detaching first lets repeated calls reuse the single mask panel without stacking
// copies.
mostCurrent._pnlmask.RemoveAllViews();
mostCurrent._pnlmask.RemoveView();
// The mask covers the full width and the height minus the ad area and 5 dip; at 1920 px with a
// 50-dip ad at density 3 that is 1920 - 150 - 15 = 1755. Its faint white tint and 5-dip elevation
// keep it above the menu.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlmask.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_getadsheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
mostCurrent._pnlmask.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (50),(int) (255),(int) (255),(int) (255)));
mostCurrent._pnlmask.BringToFront();
mostCurrent._pnlmask.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_panels = new anywheresoftware.b4a.objects.PanelWrapper[(int) (4)];
{
int d0 = _panels.length;
for (int i0 = 0;i0 < d0;i0++) {
_panels[i0] = new anywheresoftware.b4a.objects.PanelWrapper();
}
}
;
_counter = (int) (0);
_wpanels = 0;
_hpanels = 0;
_wpanels = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
// Pages are screen-wide and 1.03 × that tall, centred vertically: at 1080×1920 each is 1112 px
// tall with top 404.
_hpanels = (int) (_wpanels*1.03);
// the help pages start off-screen to the right
{
final int step16 = 1;
final int limit16 = (int) (_panels.length-1);
_counter = (int) (0) ;
for (;_counter <= limit16 ;_counter = _counter + step16 ) {
_panels[_counter].Initialize(mostCurrent.activityBA,"panels");
// The pages show help/sc1.png to help/sc4.png, and every page raises the "panels" touch event.
_panels[_counter].SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help/sc"+anywheresoftware.b4a.keywords.Common.NumberToString(_counter+1)+".png").getObject()));
mostCurrent._pnlmask.AddView((android.view.View)(_panels[_counter].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_hpanels)/(double)2),_wpanels,_hpanels);
 }
};
mostCurrent._activebitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help/indicator_active.png");
mostCurrent._inactivebitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"help/indicator_inactive.png");
mostCurrent._sd.Initialize();
// slidingpanels takes over the four pages with rotate set to True.
slidingpanels._initialize(mostCurrent.activityBA,mostCurrent._sd,_panels,anywheresoftware.b4a.keywords.Common.True,150);
// With _currentpanelbeforepaused at 0 this sets the current index to -1, so the _changepanel(0)
// call below targets a page other than the current one.
mostCurrent._sd.currentPanel = (int) (_currentpanelbeforepaused-1);
// The indicator row is 120×20 dip, centred, with its top 85% of the way down the page area; for
// the numbers above that is 404 + 1112 - 166.8, stored as 1349.
_tt = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_hpanels)/(double)2+_hpanels-_hpanels*0.15);
mostCurrent._indicator = slidingpanels._createpageindicator(mostCurrent.activityBA,_panels.length,mostCurrent._inactivebitmap,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._pnlmask.AddView((android.view.View)(mostCurrent._indicator.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)))/(double)2),_tt,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (120)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
mostCurrent._indicator.BringToFront();
mostCurrent._indicator.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_changepanel((int) (0));
_bthelpclose = new anywheresoftware.b4a.objects.ButtonWrapper();
_bthelpclose.Initialize(mostCurrent.activityBA,"BtHelpClose");
// The close button is a square 8% of the width at the top-right of the page area, 2 dip from the
// edge; at 1080 px and density 3 it is 86 px at left 988.
_bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.08);
_tt = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_hpanels)/(double)2);
mostCurrent._pnlmask.AddView((android.view.View)(_bthelpclose.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA))-_bwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_tt,_bwidth,_bwidth);
_setbuttonback(_bthelpclose,"help/closebt.png","help/closebt-p.png");
// Set last, so the back key closes the overlay only once it is fully built.
_showhelpscreen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Covers the screen with a splash panel (logo, title image, loading indicator, frame animation and
 * a bottom caption) and starts the timer that animates and later closes it.
 */
public static String  _showsplach() throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _simg = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
double _bmpratio = 0;
int _wtt = 0;
int _htt = 0;
int _imgleft = 0;
int _imgtop = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgtitle = null;
int _tnew = 0;
int _tt = 0;
int _ww = 0;
int _animww = 0;
int _animhh = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbltitle2 = null;
// Screen size is stored in _mywidth and _myheight and reused for every position below.
_mywidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA);
_myheight = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Log("ShowSplach");
// The timer ticks every 200 ms and raises STimer_tick; it is enabled only at the end, after the
// panel is built.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._stimer.IsInitialized())) { 
mostCurrent._stimer.Initialize(processBA,"STimer",(long) (200));
 };
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._spnl.IsInitialized())) { 
mostCurrent._spnl.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._spnl.getObject()),(int) (0),(int) (0),_mywidth,_myheight);
mostCurrent._spnl.BringToFront();
mostCurrent._spnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._spnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
_simg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sh2.png");
// The logo is 70% of the width and keeps its bitmap's aspect ratio. An 800×600 bitmap on 1080×1920
// gives 756×567 at left 162, top 96.
_wtt = (int) (_mywidth*0.7);
_bmpratio = (double)(_bmp.getWidth())/(double)_bmp.getHeight();
_htt = (int) (_wtt/_bmpratio);
_imgleft = (int) ((_mywidth-_wtt)/(double)2);
_imgtop = (int) ((_myheight*0.05));
_simg.Initialize(mostCurrent.activityBA,"");
mostCurrent._spnl.AddView((android.view.View)(_simg.getObject()),_imgleft,_imgtop,_wtt,_htt);
_simg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_simg.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_imgtitle = new anywheresoftware.b4a.objects.ImageViewWrapper();
_lbltitle.Initialize(mostCurrent.activityBA,"");
_lbltitle.setText(BA.ObjectToCharSequence("Jungle Legends"));
_lbltitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbltitle.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lbltitle.BringToFront();
_tnew = (int) (_imgtop+_htt+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_imgtitle.Initialize(mostCurrent.activityBA,"");
// The title image is 10% of the height tall and three times that wide, centred 10 dip under the
// logo; at 1920 px high that is 576×192.
_tt = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1);
_ww = (int) (3*_tt);
_imgtitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_imgtitle.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"6.png").getObject()));
mostCurrent._spnl.AddView((android.view.View)(_imgtitle.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_ww)/(double)2),_tnew,_ww,_tt);
_tnew = (int) (_tnew+_tt);
// The loading indicator is 30% of the width and 40 dip tall; a left of 35% of the width centres
// it.
mostCurrent._li1.Initialize(processBA,(int) (0));
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._li1.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7/(double)2),_tnew,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._li1.setIndicatorId((int) (0));
mostCurrent._li1.setIndicatorColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_tnew = (int) (_tnew+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._animimg.IsInitialized())) { 
mostCurrent._animimg.Initialize(mostCurrent.activityBA,"");
 };
// The animation starts at 60% of the width with height 0.79 × width: 648×511 at 1080 px. With tnew
// at 1005 and 20 dip = 60 px, the space is 855, so it is not shrunk; narrower layouts shrink it in
// 5-dip steps.
_animww = (int) ((_mywidth*0.6));
_animhh = (int) ((_animww*0.79));
// shrink the animation until it fits above the bottom label
while (_animhh>=_myheight-_tnew-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) {
_animww = (int) (_animww-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_animhh = (int) ((_animww*0.79));
 }
;
mostCurrent._spnl.AddView((android.view.View)(mostCurrent._animimg.getObject()),(int) ((_mywidth-_animww)/(double)2),_tnew,_animww,_animhh);
mostCurrent._animimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"anim/anim0.png").getObject()));
_lbltitle2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltitle2.Initialize(mostCurrent.activityBA,"");
_lbltitle2.setText(BA.ObjectToCharSequence("Train Your Brain"));
_lbltitle2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbltitle2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbltitle2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbltitle2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lbltitle2.BringToFront();
// The caption strip is 40 dip tall along the bottom, and its text size is then fitted to that
// height by _checkmyfontsize.
mostCurrent._spnl.AddView((android.view.View)(_lbltitle2.getObject()),(int) (0),(int) (_myheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_checkmyfontsize(_lbltitle2);
// The tick count restarts before the timer is enabled, so the 20- and 60-tick limits count from
// this call.
_timercounter = (int) (0);
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Shows frames anim0 to anim7 in turn, one every 200 ms, so a full cycle takes 1.6 s.
 */
public static String  _stimer_tick() throws Exception{
try { _animcounter = (int) (_animcounter+1);
if (_animcounter>7) { 
_animcounter = (int) (0);
 };
mostCurrent._animimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"anim/anim"+anywheresoftware.b4a.keywords.Common.NumberToString(_animcounter)+".png").getObject()));
// At 200 ms per tick, the interstitial can appear after 4 s at the earliest, and the splash closes
// by itself after 12 s.
_timercounter = (int) (_timercounter+1);
// the splash closes when the interstitial is shown or after 60 ticks
if (mostCurrent._iad.getReady() && _timercounter>=20) { 
// The timer stops and the ad is shown over the splash panel. MainAdsCount is reset to 0 and saved;
// _iad_adclosed removes the panel later.
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._iad.Show();
statemanager._setsetting(mostCurrent.activityBA,"MainAdsCount",BA.NumberToString(0));
statemanager._savesettings(mostCurrent.activityBA);
 }else if(_timercounter>=60) { 
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
 };
 } 
       catch (Exception e19) {
			// Any error, such as a missing frame image, stops the timer and removes the splash so
			// the menu behind it is reachable.
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.Log("error");
mostCurrent._stimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._spnl.RemoveAllViews();
mostCurrent._spnl.RemoveView();
 };
return "";
}

/**
 * Runs activity_keypress either at once or posted from onKeyDown, and turns its result into
 * consume, finish or fall through.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		// A null or true result consumes the key. False on back finishes the activity, and false
		// on any other key returns false so onKeyDown passes it to the platform.
		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
 * Record with position, size, rotation, speed, colour and direction fields; Initialize zeroes
 * them, creates an empty bitmap wrapper and sets IsInitialized, and toString uses BA.TypeToString.
 */
public static class _typflake{
public boolean IsInitialized;
public float x;
public float y;
public int width;
public int height;
public float rotation;
public float speed;
public float rotationspeed;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper bmp;
public int colorc;
public int Direction;
public void Initialize() {
IsInitialized = true;
x = 0f;
y = 0f;
width = 0;
height = 0;
rotation = 0f;
speed = 0f;
rotationspeed = 0f;
bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
colorc = 0;
Direction = 0;
}

@Override
 public String toString() {
     return BA.TypeToString(this, false);
 }}
}
