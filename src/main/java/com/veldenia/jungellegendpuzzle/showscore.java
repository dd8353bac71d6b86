/*
 * Shows a leaderboard screen with six image buttons: sign in to Google Play Games, submit the
 * stored score, open one leaderboard, list top scores in a popup panel, sign out, and close.
 * Android lifecycle callbacks create a process-wide BA runtime and poll until the root layout has
 * a size. Then afterFirstLayout runs the globals and activity_create events and the first
 * activity_resume. Later callbacks are forwarded to the runtime as hooks or named events, which
 * reach the static underscore-prefixed subs. Sign-in and leaderboard requests complete
 * asynchronously through named result events; those handlers hide the spinner, update the UI and
 * call _update_ui to enable buttons for the current sign-in state. State is shared through static
 * fields, chiefly mostCurrent and processBA, so posted runnables and static subs act on whichever
 * instance is current.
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
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can register menu items through addMenuItem; most state
 * that callbacks share is static, so queued work and static subs reach the live instance only
 * through mostCurrent.
 */
public class showscore extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause; runnables and afterFirstLayout compare
	 * against it to drop work meant for an instance that has been replaced.
	 */
	public static showscore mostCurrent;
	/**
	 * Lets WaitForLayout run afterFirstLayout only once per onCreate; onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, so that event sees
	 * FirstTime true just once.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Built by the first onCreate in the process and kept across instances; every callback routes
	 * its hooks and events through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object built in afterFirstLayout; it stays null until the first layout
	 * pass, which lets onResume tell the first resume from later ones.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	/**
	 * Read with includeTitle in onCreate to request a window with no title bar and with the
	 * fullscreen flag.
	 */
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * An instance that paused without finishing; a later onCreate finishes it so two copies don't
     * stay alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this; 
        if (processBA == null) {
            // Only the first creation in the process builds processBA; loadHtSubs registers this
            // class's subs so events can be found by name.
            processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.showscore");
            processBA.loadHtSubs(this.getClass());
            // Density is stored once for the dip conversions used by all layout code below.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// A new instance while an older one is still alive but paused: the older one is
			// finished, unless the reference points at this very object.
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (showscore).");
				p.finish();
			}
		}
        // Events stay paused until afterFirstLayout has run activity_create and resumes them.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // requestFeature must come before setContentView, which is why both window changes precede
        // it.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
		
        // Drops the shared activity BA so nothing uses the old instance's BA until
        // afterFirstLayout installs a new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset so the layout poll for this instance is allowed to run afterFirstLayout.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the poll object; this method posts the first 5 ms poll itself
        // only when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width, pins the layout params to the
	 * measured size, then runs afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when a previous run already finished or no instance is current after onPause;
			// a stopped poll is not posted again.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			
            if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Replaces the layout params with concrete pixel sizes before any views are added.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
    /**
     * Runs once the layout has a size: builds the activity BA, runs globals and activity_create,
     * then raises the first activity_resume.
     */
    private void afterFirstLayout() {
        // A poll that outlived its instance does nothing here.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.showscore");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts the view id counter for views created by this instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell mode only: SHELL is raised on the very first create, CREATE hands the new runtime
        // objects over, and the activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.showscore", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals from the main module run first, then this module's globals; both must
        // precede activity_create, because _globals replaces the connection, leaderboards and
        // spinner objects that _activity_create then initializes.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (showscore) Create, isFirst = " + isFirst + " **");
        // isFirst is cleared only after activity_create has been raised with its current value.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may have finished or replaced this instance, in which case the resume
		// steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (showscore) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt, so items added during activity_create
        // through addMenuItem show up; the call goes through reflection.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created lazily; onCreateOptionsMenu reads it and treats null as no items.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists; onOptionsItemSelected turns android.R.id.home clicks into that event.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation entirely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false with no items means no menu is shown.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises its lower-cased event name plus _click, with the item title as
			// sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
            // The hook may change the menu, but the menu is always reported as shown.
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
    @Override
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a handler sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Keeps the lower-cased event prefix for one menu item and raises prefix_click from the UI
	 * thread.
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
     * Returns the class itself; _activity_create passes it to the connection helper together with
     * the Connection_Success and Connection_Failure event names.
     */
    public static Class<?> getObject() {
		return showscore.class;
	}
	/**
	 * Lazy caches of subExists: null means not looked up yet, after which the answer is kept for
	 * this instance.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override 
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook returning true consumes the key before activity_keypress is consulted.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later the back key is consumed at once and handled on a later
			// message-loop turn; the posted HandleKeyDelayed decides whether to finish.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys ask the sub synchronously; only a consuming result stops the default
				// handling.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
        }
	/**
	 * Runs activity_keypress either inline or, for the back key, as a posted message with the key
	 * code in kc.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result consumes the key. A false result for the back key finishes the
			// activity here, which the posted path needs because onKeyDown already returned true;
			// false for any other key falls through to the framework.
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
	@Override 
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// Same rule as activity_keypress: a null or true result consumes the key-up.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the new intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Skipped when afterFirstLayout never ran and no wrapper exists yet, or when this instance
        // was already replaced.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event runs.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (showscore) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        // activity_pause receives isFinishing() as UserClosed: true when the activity is going
        // away, not just being hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // With mostCurrent cleared, pending layout polls and resume messages find no current
        // instance and do nothing.
        mostCurrent = null;
        // Only an instance that may come back is remembered, so a fresh onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current before the resume message is posted, because ResumeMessage checks
        // against mostCurrent.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Later resumes are delivered on a posted message rather than inline in onResume.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
			BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly so a queued message doesn't keep it alive, and resumes events
      * only if it is still the current instance when the message runs.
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
	        BA.LogInfo("** Activity (showscore) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Forwarded to processBA before the hook; the hook sees only the request and result codes,
		// not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event synchronously, which runs _globals below.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One activity_permissionresult event per permission; the flag is true when the grant result
    // is 0, which is PackageManager.PERMISSION_GRANTED. The two arrays are read in parallel by
    // index.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
        
}
	/**
	 * Looks up the package's main class by reflection and runs its initializeProcessGlobals; any
	 * failure, including a missing class, is rethrown unchecked and stops the layout step.
	 */
	public static void initializeProcessGlobals() {
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _debug = false;
/**
 * Receives the id of the last leaderboard listed by _gp_onleaderboardsloaded.
 */
public static String _leaderboard_id = "";
public static String _str10scores = "";
/**
 * Set to "Leaderboards" in _globals and passed to StartActivityForResult with both leaderboard
 * intents.
 */
public static String _leaderboards_dlg = "";
public com.veldenia.jungellegendpuzzle.clsconnection _connection = null;
public flm.b4a.googleplay.Utils _gputils = null;
public flm.b4a.googleplay.LeaderboardsWrapper _leaderboards = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbspinner = null;
public anywheresoftware.b4a.objects.PanelWrapper _finalscorepnl = null;
/**
 * Leaderboard used by the submit, show and top-score buttons; cleared in _globals and set in
 * _activity_create.
 */
public static String _lboardscoreid = "";
/**
 * True while the top-scores popup is shown; set by _gp_onscoresloaded, cleared by the close
 * control.
 */
public static boolean _finalscoreshow = false;
public com.veldenia.jungellegendpuzzle.main _main = null;
public com.veldenia.jungellegendpuzzle.forestflow _forestflow = null;
public com.veldenia.jungellegendpuzzle.shelp3 _shelp3 = null;
public com.veldenia.jungellegendpuzzle.mylevel _mylevel = null;
public com.veldenia.jungellegendpuzzle.datamod _datamod = null;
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
 * Runs after _globals: sets the background, starts the connection helper, builds the buttons, and
 * adds a hidden spinner centred on the screen.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
_debug = anywheresoftware.b4a.keywords.Common.True;
// _debug is turned on before it is passed in, so connection logging and the leaderboard logging in
// _gp_onleaderboardsloaded are both active.
mostCurrent._connection._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,showscore.getObject(),"Connection_Success","Connection_Failure",anywheresoftware.b4a.keywords.Common.True,_debug);
// Google Play Games leaderboard used for submitting and showing scores
_lboardscoreid = "YOUR_LEADERBOARD_ID";
// _adjustlayout ends with _update_ui, so the buttons start enabled or disabled according to the
// current sign-in state.
_adjustlayout();
mostCurrent._pbspinner.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbspinner.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Left and top are 50% of the screen minus 30dip, half the 60dip size, which centres the spinner;
// on 1080x1920 pixels at density 2 that is left 480, top 900, size 120.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pbspinner.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Brought to front after the buttons were added so it draws over them.
mostCurrent._pbspinner.BringToFront();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Signs out and disconnects only when the activity is finishing, not on a rotation or when it is
// merely covered.
if (_userclosed) { 
mostCurrent._connection._signoutanddisconnect();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _addscore(String _scoreid,int _newscore) throws Exception{
// The spinner stays visible until _gp_onscoresubmitted hides it.
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leaderboards.SubmitScoreImmediate(_scoreid,_newscore).SetResultEvent(processBA,"GP_onScoreSubmitted");
return "";
}
/**
 * Stacks six buttons tagged 1 to 6, each 70% of the screen width, 30% of that width high, with
 * 5dip gaps, centred both ways.
 */
public static String  _adjustlayout() throws Exception{
int _bwidth = 0;
int _bheight = 0;
int _gap = 0;
int _starttop = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
int _i = 0;
_bwidth = 0;
_bheight = 0;
_gap = 0;
_starttop = 0;
// One wrapper is reused, but Initialize inside the loop creates a new Button each pass, so six
// separate views are added.
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7);
_bheight = (int) (_bwidth*0.30);
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// six buttons stacked and centred vertically
_starttop = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-((_bheight*6)+(_gap*5)))/(double)2);
{
// Example on 1080x1920 at density 3: width 756, height 226, gap 15, stack 226*6+15*5 = 1431 high
// starting at (1920-1431)/2 = 244, each left at (1080-756)/2 = 162. A screen shorter than the
// stack gives a negative start.
final int step7 = 1;
final int limit7 = (int) (6);
_i = (int) (1) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
_bt.Initialize(mostCurrent.activityBA,"BtGame");
// The tag, not the view order, decides what _btgame_click does and how _update_ui enables the
// button.
_bt.setTag((Object)(_i));
mostCurrent._activity.AddView((android.view.View)(_bt.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_bwidth)/(double)2),_starttop,_bwidth,_bheight);
// Button i uses leaderimg/bt2/bt<i>.png, with the -p image for pressed and disabled states.
_setbuttonback(_bt,("leaderimg/bt2/bt"+BA.NumberToString(_i)+".png"),("leaderimg/bt2/bt"+BA.NumberToString(_i)+"-p.png"));
_starttop = (int) (_starttop+_bheight+_gap);
 }
};
_update_ui();
return "";
}
/**
 * Empties and detaches the shared scores panel; a failure is stored as the last exception and
 * logged instead of thrown.
 */
public static String  _btclosefscore_click() throws Exception{
try {
mostCurrent._finalscorepnl.RemoveAllViews();
mostCurrent._finalscorepnl.RemoveView();
_finalscoreshow = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * switchObjectToInt returns the index of the matching value, so tag 1 maps to case 0 and tag 6 to
 * case 5; a tag outside 1 to 6 matches no case.
 */
public static String  _btgame_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_bt.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6))) {
case 0: {
anywheresoftware.b4a.keywords.Common.Log("login");
// Sign-in keeps the screen on and shows the spinner, which Connection_Success or
// Connection_Failure hides.
_keepscreenon(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._connection._signin();
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
// Nothing is submitted when the stored score text is "0"; otherwise it is parsed as a double and
// truncated, so "125.0" submits 125, and text that isn't a number throws.
if (datamod._lboardsendscore.equals(BA.NumberToString(0))) {
if (true) return "";
 };
_addscore(mostCurrent._lboardscoreid,(int) (Double.parseDouble(datamod._lboardsendscore)));
 break; }
case 2: {
_openleaderboardsdlg(mostCurrent._lboardscoreid);
 break; }
case 3: {
_displaytopscore(mostCurrent._lboardscoreid);
 break; }
case 4: {
mostCurrent._connection._signout();
// Sign-out clears the keep-screen-on flag set at sign-in.
_keepscreenon(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 5: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Tries sizes 15 to 40 and stops at the first whose measured text height reaches the label height,
 * then sets and returns three less. Example: a 60px label first reached at size 22 gives 19; if 15
 * already reaches it, 12. If even 40 fits it returns 15 but leaves the label at 40, so callers
 * apply the returned value.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _s = null;
int _i = 0;
int _lheight = 0;
_s = new anywheresoftware.b4a.objects.StringUtils();
_i = 0;
_lheight = 0;
_lheight = _lbl.getHeight();
// grow the text until it no longer fits, then step back by 3
{
final int step3 = 1;
final int limit3 = (int) (40);
_i = (int) (15) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_lbl.setTextSize((float) (_i));
if (_s.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>=_lheight) { 
_lbl.setTextSize((float) (_i-3));
return (int) (_i-3);
 };
 }
};
return (int) (15);
}
public static String  _connection_failure(com.veldenia.jungellegendpuzzle.clsconnection._typerror _error) throws Exception{
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A missing network gets its own message; other errors fall through to logging and a generic box.
if (_error.Error== mostCurrent._connection._error_no_network) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You are not connected to the Internet. Please check the Internet connection and try again"),BA.ObjectToCharSequence("No data network"),mostCurrent.activityBA);
 }else {
if (_error.Error== mostCurrent._connection._error_signin_failed) {
// code 0: the sign-in dialog was cancelled
if ((_error.Code==0)) {
anywheresoftware.b4a.keywords.Common.LogColor("Connection_Failure: the sign-in dialog has been cancelled by the user.",anywheresoftware.b4a.keywords.Common.Colors.Red);
// A cancelled sign-in dialog only refreshes the buttons and returns, with no message box.
_update_ui();
if (true) return "";
 };
 };
// Logs the message with the error and code numbers before the box is shown.
anywheresoftware.b4a.keywords.Common.Log(_error.Msg+anywheresoftware.b4a.keywords.Common.CRLF+"Error="+BA.NumberToString(_error.Error)+" Code="+BA.NumberToString(_error.Code));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("You are not connected to the Internet. Please check the Internet connection and try again"),BA.ObjectToCharSequence("Connection Error"),mostCurrent.activityBA);
 };
// Sets the buttons from the current sign-in state after the error is reported.
_update_ui();
return "";
}
/**
 * Any success hides the spinner; a sign-in success shows it again while leaderboard metadata
 * loads, and GP_onLeaderboardsLoaded hides it.
 */
public static String  _connection_success(byte _successop) throws Exception{
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_successop== mostCurrent._connection._success_signin) {
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
// The leaderboards object is initialized only after sign-in; _update_ui keeps buttons 2 to 4
// disabled until the player is signed in.
mostCurrent._leaderboards.Initialize();
mostCurrent._leaderboards.LoadLeaderboardMetadata(anywheresoftware.b4a.keywords.Common.False).SetResultEvent(processBA,"GP_onLeaderboardsLoaded");
 };
_update_ui();
return "";
}
/**
 * Passes 2, 0 and 25 straight to LoadTopScores; the answer arrives in _gp_onscoresloaded, which
 * hides the spinner.
 */
public static String  _displaytopscore(String _leaderboardid) throws Exception{
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._leaderboards.LoadTopScores(_leaderboardid,(int) (2),(int) (0),(int) (25)).SetResultEvent(processBA,"GP_onScoresLoaded");
return "";
}
/**
 * Runs on every creation through the globals event, giving each instance new connection,
 * leaderboard, spinner and panel objects; the static fields are reset through mostCurrent.
 */
public static String  _globals() throws Exception{
mostCurrent._connection = new com.veldenia.jungellegendpuzzle.clsconnection();
mostCurrent._gputils = new flm.b4a.googleplay.Utils();
mostCurrent._leaderboards = new flm.b4a.googleplay.LeaderboardsWrapper();
mostCurrent._leaderboard_id = "";
mostCurrent._str10scores = "";
mostCurrent._leaderboards_dlg = "Leaderboards";
mostCurrent._pbspinner = new anywheresoftware.b4a.objects.ProgressBarWrapper();
mostCurrent._lboardscoreid = "";
mostCurrent._finalscorepnl = new anywheresoftware.b4a.objects.PanelWrapper();
_finalscoreshow = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Hides the spinner, then on status code 0 walks the returned leaderboards, leaving the last id in
 * _leaderboard_id; a nonzero status shows an error box. Exceptions in either step are stored and
 * logged instead of propagating.
 */
public static String  _gp_onleaderboardsloaded(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
int _i = 0;
flm.b4a.googleplay.LeaderboardWrapper[] _leaderboards = null;
try {
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
try {
if ((int) BA.ObjectToNumber(_result.Get((Object)("StatusCode")))==0) {
_leaderboards = (flm.b4a.googleplay.LeaderboardWrapper[])(_result.Get((Object)("Leaderboards")));
mostCurrent._leaderboard_id = "";
{
final int step7 = 1;
final int limit7 = (int) (_leaderboards.length-1);
_i = (int) (0) ;
for (;_i <= limit7 ;_i = _i + step7 ) {
// Names and variant counts are logged only when _debug is on, as _activity_create sets it.
if (_debug) { 
anywheresoftware.b4a.keywords.Common.Log(("Leaderboard \""+_leaderboards[_i].getDisplayName()+"\": "+BA.NumberToString(_leaderboards[_i].getVariants().getSize())));
 };
mostCurrent._leaderboard_id = _leaderboards[_i].getLeaderboardId();
 }
};
_update_ui();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Can't Load Leaderboards"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
 } 
       catch (Exception e18) {
			processBA.setLastException(e18);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Builds the top-scores popup: a panel 90% of the screen each way, centred, with a close control,
 * a title and a scroll view holding one 60dip row per score; a nonzero status code shows an error
 * box instead.
 */
public static String  _gp_onscoresloaded(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
flm.b4a.googleplay.LeaderboardScoreWrapper[] _scores = null;
int _lwidth = 0;
int _pwidth = 0;
int _pheight = 0;
int _sheight = 0;
anywheresoftware.b4a.objects.PanelWrapper _btclosefscore = null;
anywheresoftware.b4a.objects.LabelWrapper _lshow = null;
int _bwi = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview = null;
anywheresoftware.b4a.objects.PanelWrapper _pscores = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.ImageViewWrapper _im = null;
int _count = 0;
int _fontsize = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _manbitmap = null;
boolean _icon = false;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _btnbimg = null;
int _i = 0;
int _bhei = 0;
flm.b4a.googleplay.LeaderboardScoreWrapper _score = null;
anywheresoftware.b4a.objects.PanelWrapper _onerowpnl = null;
int _start = 0;
int _lbtwi = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblplayername = null;
anywheresoftware.b4a.objects.LabelWrapper _plscore = null;
int _lsgap = 0;
int _lnwi = 0;
int _lnhe = 0;
int _iconleft = 0;
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((int) BA.ObjectToNumber(_result.Get((Object)("StatusCode")))==0) {
_scores = (flm.b4a.googleplay.LeaderboardScoreWrapper[])(_result.Get((Object)("Scores")));
_i = 0;
_lwidth = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_scores.length));
// The shared panel is created once, then emptied and detached, so a second load replaces the old
// popup instead of stacking another.
if (mostCurrent._finalscorepnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._finalscorepnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._finalscorepnl.RemoveAllViews();
mostCurrent._finalscorepnl.RemoveView();
_pwidth = 0;
_pheight = 0;
_pwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_pheight = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.9);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._finalscorepnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_pwidth)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_pheight)/(double)2),_pwidth,_pheight);
mostCurrent._finalscorepnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/bg-6.png").getObject()));
_btclosefscore = new anywheresoftware.b4a.objects.PanelWrapper();
_lshow = new anywheresoftware.b4a.objects.LabelWrapper();
if (_btclosefscore.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_btclosefscore.Initialize(mostCurrent.activityBA,"BtCloseFScore");
 };
_btclosefscore.RemoveView();
_bwi = 0;
// The close control is a square 6% of the panel height, 10dip in from the top and right; the title
// label fills the width to its left.
_bwi = (int) (_pheight*0.06);
mostCurrent._finalscorepnl.AddView((android.view.View)(_btclosefscore.getObject()),(int) (_pwidth-_bwi-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bwi,_bwi);
_setpanelback(_btclosefscore,"leaderimg/c1.png","leaderimg/c1-p.png");
if (_lshow.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lshow.Initialize(mostCurrent.activityBA,"");
 };
_lshow.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lshow.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lshow.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lshow.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._finalscorepnl.AddView((android.view.View)(_lshow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_pwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_bwi),_bwi);
_lshow.setText(BA.ObjectToCharSequence("The best players"));
// The title size is the value _checkmyfontsize picks for the label's height.
_lshow.setTextSize((float) (_checkmyfontsize(_lshow)));
_scrollview = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrollview.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_scrollview.getPanel().RemoveAllViews();
// The scroll view takes 90% of the panel width and 80% of its height, centred inside it.
_lwidth = (int) (_pwidth*0.90);
_sheight = (int) (_pheight*0.8);
mostCurrent._finalscorepnl.AddView((android.view.View)(_scrollview.getObject()),(int) ((_pwidth-_lwidth)/(double)2),(int) ((_pheight-_sheight)/(double)2),_lwidth,_sheight);
_pscores = new anywheresoftware.b4a.objects.PanelWrapper();
_count = 0;
_fontsize = 0;
_top = 0;
_i = 0;
_top = 0;
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf.setObject(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_scrollview.getPanel().RemoveAllViews();
_scrollview.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_manbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_btnbimg = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_manbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/man.png");
_btnbimg.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/tback.png");
_bhei = 0;
_onerowpnl = null;
_start = 0;
_lbtwi = 0;
{
final int step49 = 1;
final int limit49 = (int) (_scores.length-1);
_i = (int) (0) ;
for (;_i <= limit49 ;_i = _i + step49 ) {
_score = _scores[_i];
_onerowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_onerowpnl.Initialize(mostCurrent.activityBA,"Panel1");
_bhei = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
// Each row is a fresh panel whose tag holds the score's index in the result array.
_onerowpnl.setTag((Object)(_i));
_scrollview.getPanel().AddView((android.view.View)(_onerowpnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_top,_lwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_bhei);
_onerowpnl.SetBackgroundImageNew((android.graphics.Bitmap)(_btnbimg.getObject()));
_start = (int) (_onerowpnl.getWidth()*0.15);
_lblplayername = new anywheresoftware.b4a.objects.LabelWrapper();
_plscore = new anywheresoftware.b4a.objects.LabelWrapper();
_lblplayername.Initialize(mostCurrent.activityBA,"");
_lsgap = 0;
_lsgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_lnwi = 0;
_lnhe = 0;
_lnwi = (int) ((_lwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*0.9);
_lnhe = (int) (_bhei*0.8);
// Columns: 90% of the row width is split into five units after three 2dip gaps. With a 900px
// scroll view at density 2, lnwi = (900-20)*0.9 = 792, gap 4, unit (792-12)/5 = 156; the name
// label spans 480 to 792 and the score label 164 to 476, each 96 high, 80% of the 120px row.
_lbtwi = (int) ((_lnwi-(_lsgap*3))/(double)5);
_onerowpnl.AddView((android.view.View)(_lblplayername.getObject()),(int) (_lnwi-(_lbtwi*2)),(int) ((_bhei-_lnhe)/(double)2),(int) (_lbtwi*2),_lnhe);
_lblplayername.setTypeface(_tf.getObject());
_lblplayername.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblplayername.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lblplayername.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// the font size is measured on the first row only and reused for the others
if (_count==0) { 
_lblplayername.setText(BA.ObjectToCharSequence(_score.getDisplayRank()+". "+_score.getScoreHolderDisplayName()));
_fontsize = _checkmyfontsize(_lblplayername);
_lblplayername.setTextSize((float) (_fontsize));
_count = 1;
 }else {
_lblplayername.setText(BA.ObjectToCharSequence(_score.getDisplayRank()+". "+_score.getScoreHolderDisplayName()));
_lblplayername.setTextSize((float) (_fontsize));
 };
_plscore.Initialize(mostCurrent.activityBA,"");
_onerowpnl.AddView((android.view.View)(_plscore.getObject()),(int) (_lnwi-(_lbtwi*2)-_lbtwi*2-_lsgap),(int) ((_onerowpnl.getHeight()-_lnhe)/(double)2),(int) (_lbtwi*2),_lnhe);
_plscore.setTypeface(_tf.getObject());
_plscore.setText(BA.ObjectToCharSequence(_score.getDisplayScore()));
// The score uses the name label's size so both columns match.
_plscore.setTextSize(_lblplayername.getTextSize());
_plscore.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_plscore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_plscore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_im = new anywheresoftware.b4a.objects.ImageViewWrapper();
_im.Initialize(mostCurrent.activityBA,"");
// If fetching the player's icon throws, the bundled man.png is shown instead.
try {
_icon = anywheresoftware.b4a.keywords.Common.True;
_score.GetScoreHolderIconImage(processBA,_im);
 } 
       catch (Exception e114) {
			processBA.setLastException(e114);
_im.setBitmap(_manbitmap.getObject());
_icon = anywheresoftware.b4a.keywords.Common.False;
 };
if (_icon==anywheresoftware.b4a.keywords.Common.False) { 
_im.setBitmap(_manbitmap.getObject());
 };
_im.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// The icon side is 90% of the label height, 86px in the example above; its offset is clamped at 0
// and then shifted to sit left of the score label.
_iconleft = (int) (_lbtwi-_lnhe*0.9/(double)2);
_onerowpnl.AddView((android.view.View)(_im.getObject()),(int) ((_iconleft<0 ? 0 : _iconleft)+(_lnwi-(_lbtwi*2)-_lbtwi*2-_lsgap)-_lbtwi-_lsgap),(int) ((_onerowpnl.getHeight()-(_lnhe*0.9))/(double)2),(int) (_lnhe*0.9),(int) (_lnhe*0.9));
// The next row starts below this one plus a 5dip gap.
_top = (int) (_top+_onerowpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
}
};
try {
// Content height is the running top plus the last row's height and 5dip. With no scores no row
// exists, so the exception here is caught and logged and the panel stays empty.
_scrollview.getPanel().setHeight(_onerowpnl.getHeight()+_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 } 
       catch (Exception e135) {
			processBA.setLastException(e135);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_finalscoreshow = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Error In Score Loading"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 };
return "";
}
/**
 * Hides the spinner; a nonzero status asks the player to retry, otherwise a toast says whether the
 * submission is a new best, with the text from GetFormattedScore(2).
 */
public static String  _gp_onscoresubmitted(anywheresoftware.b4a.objects.collections.Map _result) throws Exception{
flm.b4a.googleplay.ScoreSubmissionDataWrapper _scoresubmissiondata = null;
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
if ((int) BA.ObjectToNumber(_result.Get((Object)("StatusCode")))!=0) {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Can't Send Score ,Please Try Again Later"),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
_scoresubmissiondata = (flm.b4a.googleplay.ScoreSubmissionDataWrapper)(_result.Get((Object)("ScoreData")));
if (_scoresubmissiondata.IsNewBest((int) (2))) {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Your current score has been added "+_scoresubmissiondata.GetFormattedScore((int) (2))),anywheresoftware.b4a.keywords.Common.False);
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("There is no change to your current score"+_scoresubmissiondata.GetFormattedScore((int) (2))),anywheresoftware.b4a.keywords.Common.False);
 };
 };
return "";
}
/**
 * Adds or clears FLAG_KEEP_SCREEN_ON on the current activity's window, reaching getWindow through
 * the reflection library with the flag passed as a string typed int.
 */
public static String  _keepscreenon(boolean _stayon) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
_r.Target = _r.RunMethod("getWindow");
if (_stayon) { 
_r.RunMethod2("addFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON),"java.lang.int");
 };
return "";
}
/**
 * Starts the all-leaderboards screen through StartActivityForResult, labelled with
 * _leaderboards_dlg.
 */
public static String  _openallleaderboardsdlg() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.setObject((android.content.Intent)(mostCurrent._leaderboards.GetAllLeaderboardsIntent()));
mostCurrent._gputils.StartActivityForResult(processBA,(android.content.Intent)(_in.getObject()),mostCurrent._leaderboards_dlg);
return "";
}
/**
 * Button 3 opens this for _lboardscoreid, with the same launch path as the all-leaderboards
 * screen.
 */
public static String  _openleaderboardsdlg(String _leaderboardid) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.setObject((android.content.Intent)(mostCurrent._leaderboards.GetLeaderboardIntent(_leaderboardid)));
mostCurrent._gputils.StartActivityForResult(processBA,(android.content.Intent)(_in.getObject()),mostCurrent._leaderboards_dlg);
return "";
}
/**
 * Process-wide start value; _activity_create later sets _debug to true.
 */
public static String  _process_globals() throws Exception{
_debug = false;
return "";
}
/**
 * Builds a state-list background: pressed and disabled states show the second image, any other
 * state the first; both are decoded with InitializeSample near 128dip.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _bt,String _imgname,String _imgname2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _p = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _u = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _e = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _defaultbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pressedbitmap = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_p = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_u = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_e = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_defaultbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pressedbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_defaultbitmap.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
_pressedbitmap.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
_u.Initialize((android.graphics.Bitmap)(_defaultbitmap.getObject()));
_p.Initialize((android.graphics.Bitmap)(_pressedbitmap.getObject()));
_e.Initialize((android.graphics.Bitmap)(_pressedbitmap.getObject()));
_sd.Initialize();
// States are matched in the order added, so pressed wins over disabled and the catch-all must come
// last.
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_p.getObject()));
// disabled buttons show the pressed image
_sd.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_e.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_u.getObject()));
_bt.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Panel variant: full-size bitmaps and only pressed and normal states.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _bt,String _imgname,String _imgname2) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _sd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _p = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _u = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _defaultbitmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _pressedbitmap = null;
_sd = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_p = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_u = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_defaultbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_pressedbitmap = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_defaultbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname);
_pressedbitmap.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgname2);
_u.Initialize((android.graphics.Bitmap)(_defaultbitmap.getObject()));
_p.Initialize((android.graphics.Bitmap)(_pressedbitmap.getObject()));
_sd.Initialize();
_sd.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_p.getObject()));
_sd.AddCatchAllState((android.graphics.drawable.Drawable)(_u.getObject()));
_bt.setBackground((android.graphics.drawable.Drawable)(_sd.getObject()));
return "";
}
/**
 * Walks every direct child of the activity and changes only Buttons, by tag; the spinner and
 * scores panel are skipped, and tags 5 and 6 are never changed.
 */
public static String  _update_ui() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
_i = 0;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
// buttons 2-4 need a signed-in player, button 1 (sign in) only when signed out
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._activity.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (mostCurrent._activity.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
_bt.setObject((android.widget.Button)(mostCurrent._activity.GetView(_i).getObject()));
// Tags are boxed Integers, so the range test goes through ObjectToNumber and the equality test
// compares against Integer 1.
if (BA.ObjectToNumber(_bt.getTag())>1 && BA.ObjectToNumber(_bt.getTag())<5) { 
_bt.setEnabled(mostCurrent._connection._issignedin());
 }else if(_bt.getTag().equals((Object)(1))) { 
_bt.setEnabled(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._connection._issignedin()));
 };
 };
 }
};
return "";
}
}
