/*
 * Shows the results board after a timed challenge: a title, the score and the best for the
 * challenge named by datamod._timechaid, a list of the six challenges with each one's best score
 * from statemanager, and a Close button that finishes the activity. The activity creates a process
 * BA once, waits for the first layout pass by polling with WaitForLayout, then builds the activity
 * BA and raises globals, activity_create and activity_resume in that order. mostCurrent marks the
 * instance allowed to raise events: it is set on create and resume, cleared on pause, and checked
 * before deferred work runs. Key, menu, permission and result callbacks are passed on as hooks or
 * events.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class timeboard extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. Deferred runnables compare against it
	 * to drop work for an instance that is no longer in front.
	 */
	public static timeboard mostCurrent;
	/**
	 * Becomes true once WaitForLayout has handed off to afterFirstLayout, and is reset in each
	 * onCreate so a new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and set false right after, so only the first create
	 * in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
    BA activityBA;
	ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Holds a weak reference to an instance that was paused without finishing; the next onCreate
     * finishes it so a stale copy does not stay alive.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process BA, its sub map and the device scale are set once per process, and later
		// creates reuse them.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.timeboard");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (timeboard).");
				p.finish();
			}
		}
        // The activity stays marked paused until afterFirstLayout has raised activity_create and
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Cleared here and set again in afterFirstLayout once the new activity BA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted here only when the start helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means no layout pass has happened yet, so the poll retries every 5 ms
			// until the view has been measured.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Pins the layout params to the measured size, so the size seen at this point stays
			// fixed.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become mostCurrent while the poll ran, and only that one
        // continues.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.timeboard");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart at 0 for each activity BA.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.timeboard", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The order is process globals, then activity globals, then activity_create, because
        // _globals allocates _lbldata and the wrappers that _activity_create and _showboard fill.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (timeboard) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can pause or replace the activity, which clears or changes mostCurrent,
		// and in that case resume is not raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (timeboard) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called through reflection so that the
        // menu built from menuItems is recreated.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items collected here become menu entries in onCreateOptionsMenu; with none added, that
	 * method returns false and no options menu is shown.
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
            // The home button is enabled only when an activity_actionbarhomeclick sub exists, and
            // onOptionsItemSelected raises that event for android.R.id.home.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu and skips the built-in items.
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
					// Items flagged addToBar are shown in the action bar, set through reflection.
					if (bmi.addToBar) {
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased with BA.cul, and a click raises the name plus _click
			// with the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        return true;
    }   
 @Override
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
       // The event is raised only when the sub exists, and it carries the new focus state.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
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
    public static Class<?> getObject() {
		return timeboard.class;
	}
	/**
	 * Null means the sub has not been checked yet; the first key event looks it up once and caches
	 * the answer.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the keypress event runs later on
			// the handler, so its result cannot fall through to super.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// Other keys run the event now; if it returns false and the key is not Back, the
				// default handling runs.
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
			// A null result consumes the key, just as true does.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout, so a pause during create raises no event.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // UserClosed is the isFinishing value: true when the activity is being closed, false when
        // it only goes to the background.
        BA.LogInfo("** Activity (timeboard) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // Only an instance that is paused but still alive is remembered, so the next onCreate can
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
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns,
        	// and ResumeMessage drops it if another instance became current meanwhile.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (timeboard) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null); 
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives requestCode and resultCode, but not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, _globals below, which creates this activity's view wrappers and
		// _lbldata.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grantResults value of 0 is PackageManager.PERMISSION_GRANTED. Each permission
            // raises its own activity_permissionresult event with its name and a granted flag.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
                // Calls main's initializeProcessGlobals through reflection, as the starter service
                // does; a failure is rethrown as a RuntimeException and stops the create.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }
private class HandleKeyDelayed implements Runnable {
	int kc;
	public void run() {
		runDirectly(kc);
	}
	/**
	 * Returns whether the key was consumed. A null or true result from activity_keypress consumes
	 * it, false on Back finishes the activity, and false on any other key returns false.
	 */
	public boolean runDirectly(int keyCode) {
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
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbest = null;
public anywheresoftware.b4a.objects.PanelWrapper _listpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btclose = null;
/**
 * challenge titles in the order of flowtime's challenge list, indexes 0..5 as in TimeScore:<id>
 */
public static String[] _lbldata = null;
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
public com.veldenia.jungellegendpuzzle.realtimemp _realtimemp = null;
public com.veldenia.jungellegendpuzzle.shelp2 _shelp2 = null;
public com.veldenia.jungellegendpuzzle.shelp4 _shelp4 = null;
public com.veldenia.jungellegendpuzzle.shelp1 _shelp1 = null;
public com.veldenia.jungellegendpuzzle.firebasemessaging _firebasemessaging = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The titles must be filled before _showboard runs, because it indexes _lbldata by challenge id.
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
 // the titles of flowtime's challenge list, same order
_lbldata[(int) (0)] = "تحدي ال30 ثانية";
_lbldata[(int) (1)] = "تحدي الدقيقة";
_lbldata[(int) (2)] = "تحدي الدقيقتان";
_lbldata[(int) (3)] = "تحدي الثلاث دقائق";
_lbldata[(int) (4)] = "تحدي الاربع دقائق";
_lbldata[(int) (5)] = "تحدي الخمس دقائق";
_showboard();
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * This sub is bound by the event name BtClose given to the button in _showboard.
 */
public static String  _btclose_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbest = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._listpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btclose = new anywheresoftware.b4a.objects.ButtonWrapper();
// Creates six empty titles, which _activity_create overwrites before _showboard reads them.
_lbldata = new String[(int) (6)];
java.util.Arrays.fill(_lbldata,"");
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * the challenge that just ended (datamod._timechaid) with its score and best, then one row per
 * challenge with its best, the ended one marked
 */
public static String  _showboard() throws Exception{
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _boldnaskh = null;
int _wi = 0;
int _newtop = 0;
int _lbh = 0;
int _best = 0;
int _i = 0;
int _meh = 0;
anywheresoftware.b4a.objects.PanelWrapper _rowpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
int _score = 0;
_boldnaskh = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_boldnaskh.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
// _wi is 90% of the activity width; for example, a 400 px width gives 360, and each centred view
// then gets a left margin of (400-360)/2 = 20.
_wi = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_newtop = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_lbh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// The stored best is parsed as a double and truncated, so "12.0" gives 12; with no saved key, the
// default "0" gives 0.
_best = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(mostCurrent._datamod._timechaid),BA.NumberToString(0))));
 // the challenge that just ended
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wi)/(double)2),_newtop,_wi,_lbh);
mostCurrent._lbltitle.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
mostCurrent._lbltitle.setTextSize((float) (22));
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// _timechaid must be in 0..5, the range of _lbldata; any other value throws an
// ArrayIndexOutOfBoundsException here.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(_lbldata[mostCurrent._datamod._timechaid]));
// The labels stack downward: top starts at 10dip and each label adds 40dip, so the score sits at
// 50dip and the best at 90dip.
_newtop = (int) (_newtop+_lbh);
mostCurrent._lblscore.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblscore.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wi)/(double)2),_newtop,_wi,_lbh);
mostCurrent._lblscore.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
mostCurrent._lblscore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblscore.setTextSize((float) (18));
mostCurrent._lblscore.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblscore.setText(BA.ObjectToCharSequence("Score : "+BA.NumberToString(mostCurrent._datamod._timechascore)));
_newtop = (int) (_newtop+_lbh);
mostCurrent._lblbest.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lblbest.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wi)/(double)2),_newtop,_wi,_lbh);
mostCurrent._lblbest.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
mostCurrent._lblbest.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblbest.setTextSize((float) (18));
mostCurrent._lblbest.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblbest.setText(BA.ObjectToCharSequence("Best : "+BA.NumberToString(_best)));
// The extra 10dip gap places the list at 140dip.
_newtop = (int) (_newtop+_lbh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 // the six challenges with their best scores
_meh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
mostCurrent._listpnl.Initialize(mostCurrent.activityBA,"");
// The height fits six rows of _meh plus a 5dip gap each: at density 1, (50+5)*6 = 330 px.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._listpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wi)/(double)2),_newtop,_wi,(int) ((_meh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))*6));
mostCurrent._listpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
{
final int step40 = 1;
final int limit40 = (int) (5);
_i = (int) (0) ;
// i runs from 0 to 5 inclusive, one row per challenge, and row i's top is i*(_meh+5dip); for
// example, row 5 is at 275 px at density 1.
for (;_i <= limit40 ;_i = _i + step40 ) {
_rowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_rowpnl.Initialize(mostCurrent.activityBA,"");
// The tag keeps the row's challenge index.
_rowpnl.setTag((Object)(_i));
mostCurrent._listpnl.AddView((android.view.View)(_rowpnl.getObject()),(int) (0),(int) (_i*(_meh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))),_wi,_meh);
// the challenge that just ended is drawn yellow, the others on the list row image
if (_i==mostCurrent._datamod._timechaid) { 
_rowpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
 }else {
_rowpnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tback.png").getObject()));
 };
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
 // title on the right
_rowpnl.AddView((android.view.View)(_lb.getObject()),(int) (_wi*0.45),(int) (0),(int) (_wi*0.5),_meh);
_lb.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lb.setTextSize((float) (16));
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lb.setText(BA.ObjectToCharSequence(_lbldata[_i]));
// Each row reads its own TimeScore:<i> key, so the row of the challenge that just ended repeats
// the Best value shown above.
_score = (int) (Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TimeScore:"+BA.NumberToString(_i),BA.NumberToString(0))));
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2.Initialize(mostCurrent.activityBA,"");
 // best score on the left
_rowpnl.AddView((android.view.View)(_lb2.getObject()),(int) (_wi*0.05),(int) (0),(int) (_wi*0.4),_meh);
_lb2.setTypeface((android.graphics.Typeface)(_boldnaskh.getObject()));
_lb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lb2.setTextSize((float) (16));
_lb2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lb2.setText(BA.ObjectToCharSequence("Score :"+BA.NumberToString(_score)));
 }
};
// The Close button goes 10dip below the list panel, using the panel's height.
_newtop = (int) (_newtop+mostCurrent._listpnl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._btclose.Initialize(mostCurrent.activityBA,"BtClose");
// The button is half of _wi wide and centred: with a 400 px width and _wi at 360, it is 180 wide
// at x 110.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btclose.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_wi*0.5)/(double)2),_newtop,(int) (_wi*0.5),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
mostCurrent._btclose.setText(BA.ObjectToCharSequence("Close"));
mostCurrent._btclose.setTextSize((float) (18));
return "";
}
}
