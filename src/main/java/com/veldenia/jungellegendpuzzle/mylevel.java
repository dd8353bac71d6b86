/*
 * Activity that lists the levels stored in fldata.db's flevel table, 20 to a page, and opens one
 * in forestflow. onCreate waits in WaitForLayout until the layout has a size; afterFirstLayout
 * then creates the globals and raises activity_create and activity_resume. _activity_create builds
 * the fixed views and picks the page holding _datamod._sendlevel, and each resume redraws it
 * through _showpage. Page buttons move the static _currentpage, level buttons check that the
 * previous level is finished, and menu buttons open the other screens.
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

public class mylevel extends Activity implements B4AActivity{
	public static mylevel mostCurrent;
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised.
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
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it so
     * only one list instance lives.
     */
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA is static, so it and the device scale are set up only for the first instance
		// in the process.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.mylevel");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (mylevel).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);   
        }
		
        // Cleared so no event reaches an old activity BA before afterFirstLayout makes the new
        // one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper allows it, the layout polling starts after 5 ms; otherwise wl is
        // left to the helper to run.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has been measured, fixes its measured size in the layout
	 * params and runs afterFirstLayout once; the static afterFirstLayout flag stops repeats.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			// A width of 0 means the view has not been laid out yet.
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
	private void afterFirstLayout() {
        // A newer instance has become current, so this one does not build its globals.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.mylevel");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.mylevel", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first so that the statics, such as _sql1, exist before the view
        // globals and activity_create.
        initializeProcessGlobals();        
        initializeGlobals();
        
        BA.LogInfo("** Activity (mylevel) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent can change while activity_create runs; resume is raised only if this
		// instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (mylevel) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection so that menu items added during activity_create are
				// shown.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items gathered here are turned into real menu entries in onCreateOptionsMenu.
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
            // The action bar home button is enabled only when the activity_actionbarhomeclick sub
            // exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu and the items below are not added.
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
						android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Clicking raises the lower-cased event name with "_click" appended.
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
		return mylevel.class;
	}
	/**
	 * Whether the key subs exist is looked up once and cached for later key events.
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
			// Back on SDK 18 or later is handled on a later message and reported as consumed at
			// once; other keys are handled now.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.kc = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				// A key the sub does not consume goes on to the default handling.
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
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// A null result or true consumes the key; false lets the default handling run.
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
	@Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		// Only the current instance raises activity_pause, so a replaced instance pausing late
		// does nothing.
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (mylevel) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;

        // An instance that pauses without finishing is remembered so the next onCreate can finish
        // it.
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
        	// Posted rather than raised directly; ResumeMessage checks again that this instance is
        	// still current when it runs.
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
            BA.LogInfo("** Activity (mylevel) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null); 
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String[] permissions, int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event per permission; a result of 0 (PERMISSION_GRANTED) becomes true.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
             try {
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
	 * A null or true result from activity_keypress consumes the key; false on Back finishes the
	 * activity, and false on any other key returns false so the caller uses the default handling.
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
/**
 * Static, so the database opened by the first instance stays open for later ones.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Zero-based page index: page p shows levels p*20+1 to p*20+20.
 */
public static int _currentpage = 0;
/**
 * Set to 6798 in _activity_create; 0 until then.
 */
public static int _maxlevel = 0;
public anywheresoftware.b4a.objects.PanelWrapper _pnlpage = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public com.veldenia.jungellegendpuzzle.main _main = null;
public com.veldenia.jungellegendpuzzle.forestflow _forestflow = null;
public com.veldenia.jungellegendpuzzle.shelp3 _shelp3 = null;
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
 * Builds the fixed parts: the title, the page panel that _showpage fills with 20 levels, the
 * previous / close / next row and the three buttons to the timed challenge, the multiplayer race and
 * the solutions. The list opens on the page that holds _datamod._sendlevel (clamped to 1..6798).
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _bw = 0;
int _bh = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
String[] _names = null;
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
// main copies fldata.db to the internal folder before anything opens this list.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
_maxlevel = (int) (6798);
// Clamps the level to 1.._maxlevel so the page computed below always exists.
if (mostCurrent._datamod._sendlevel<1) { 
mostCurrent._datamod._sendlevel = (int) (1);};
if (mostCurrent._datamod._sendlevel>_maxlevel) { 
mostCurrent._datamod._sendlevel = _maxlevel;};
// Example: _sendlevel 45 gives (45-1)/20 = 2.2, truncated to page 2, which holds levels 41-60.
_currentpage = (int) ((mostCurrent._datamod._sendlevel-1)/(double)20);
mostCurrent._lbltitle.Initialize(mostCurrent.activityBA,"");
mostCurrent._lbltitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lbltitle.setTextSize((float) (22));
mostCurrent._lbltitle.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbltitle.getObject()),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
// The page panel has no event name, so touches reach the level buttons on it.
mostCurrent._pnlpage.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlpage.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlpage.getObject()),(int) (0),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (11),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (63),mostCurrent.activityBA));
// previous page, close, next page: tags -1, 0 and 1 for _pagebt_click and _closebt_click
_bw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.28);
_bh = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA);
_names = new String[]{"<","Close",">"};
{
final int step1 = 1;
final int limit1 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
if (_i==1) { 
_bt.Initialize(mostCurrent.activityBA,"CloseBt");
 }else {
_bt.Initialize(mostCurrent.activityBA,"PageBt");
 };
_bt.setTag((Object)(_i-1));
_bt.setText(BA.ObjectToCharSequence(_names[_i]));
_bt.setTextSize((float) (18));
_bt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_bt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (40),(int) (90),(int) (40)));
mostCurrent._activity.AddView((android.view.View)(_bt.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.04+_i*(_bw+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.04)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (76),mostCurrent.activityBA),_bw,_bh);
 }
};
// the screens that only this list opens: tags 1, 2 and 3 for _menubt_click
_names = new String[]{"Time Challenge","Multiplayer","Solutions"};
{
final int step2 = 1;
final int limit2 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.Initialize(mostCurrent.activityBA,"MenuBt");
// Tags 1, 2 and 3 follow the order of _names.
_bt.setTag((Object)(_i+1));
_bt.setText(BA.ObjectToCharSequence(_names[_i]));
_bt.setTextSize((float) (13));
_bt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_bt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (150),(int) (80),(int) (20)));
mostCurrent._activity.AddView((android.view.View)(_bt.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.04+_i*(_bw+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.04)),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (87),mostCurrent.activityBA),_bw,_bh);
 }
};
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Draws the current page again, so stars won while another screen was on top show on return.
 */
public static String  _activity_resume() throws Exception{
_showpage();
return "";
}
public static String  _closebt_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._pnlpage = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * A level can be played when it is level 1 or the level before it is finished, the rule of
 * forestflow's next button. forestflow loads it through LoadWork and the list closes.
 */
public static String  _levelbt_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
int _id = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
boolean _canplay = false;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_id = (int) (BA.ObjectToNumber(_bt.getTag()));
// Level 1 is always open; any other level needs the previous level's row.
_canplay = _id==1;
if (_canplay==anywheresoftware.b4a.keywords.Common.False) { 
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// No row for the previous level leaves _canplay false, so the level stays locked.
_rs.setObject(_sql1.ExecQuery2("SELECT finish FROM flevel WHERE id = ?",new String[]{BA.NumberToString(_id-1)}));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_canplay = _rs.GetInt("finish")==1;
 };
_rs.Close();
 };
if (_canplay) { 
// CallSubDelayed2 brings forestflow to the front if needed before LoadWork runs with the level id;
// the list then closes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._forestflow.getObject()),"LoadWork",(Object)(_id));
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("You Must Finish Pervious Level First"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Tag 1 opens the timed challenge on its challenge list, tag 2 the multiplayer race and tag 3 the
 * solutions. The list stays below them, so Back there returns here.
 */
public static String  _menubt_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// switchObjectToInt gives the index of the matching value, so tag 1 is case 0, tag 2 case 1 and
// tag 3 case 2; any other tag runs no case.
switch (BA.switchObjectToInt(_bt.getTag(),(Object)(1),(Object)(2),(Object)(3))) {
case 0: {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(mostCurrent._flowtime.getObject()),"ShowTimePnl");
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._realtimemp.getObject()));
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._shelp2.getObject()));
 break; }
}
;
return "";
}
/**
 * Tag -1 is the previous page and 1 the next; the first and last pages stay put.
 */
public static String  _pagebt_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
int _newpage = 0;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// Example: on page 3 the "<" button's tag -1 gives page 2.
_newpage = (int) (_currentpage+BA.ObjectToNumber(_bt.getTag()));
// With _maxlevel 6798, page 339 (first level 6781) is allowed, since 339*20 = 6780 < 6798; page
// 340 would start at 6801 and is refused.
if (_newpage<0 || _newpage*20>=_maxlevel) { 
if (true) return "";};
_currentpage = _newpage;
_showpage();
return "";
}
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_currentpage = 0;
_maxlevel = 0;
return "";
}
/**
 * Fills the page panel with the 20 levels of _currentpage in 5 rows of 4. A finished level shows
 * its stars under its number, an open one its number only, and a locked one is greyed. The query
 * starts one level before the page so the first level's rule can be read too.
 */
public static String  _showpage() throws Exception{
int _first = 0;
int _last = 0;
anywheresoftware.b4a.objects.collections.Map _finished = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
int _i = 0;
int _id = 0;
int _stars = 0;
String _text = "";
int _s = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
int _cw = 0;
int _ch = 0;
int _gapx = 0;
int _gapy = 0;
// Example: page 2 gives levels 41-60; the last page, 339, gives 6781-6800, clipped to 6798 below.
_first = (int) (_currentpage*20+1);
_last = (int) (_first+19);
if (_last>_maxlevel) { 
_last = _maxlevel;};
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Levels "+BA.NumberToString(_first)+" - "+BA.NumberToString(_last)));
_finished = new anywheresoftware.b4a.objects.collections.Map();
_finished.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Reading from _first-1 lets the page's first level open when the last level of the page before is
// finished; page 2 reads ids 40 to 60.
_rs.setObject(_sql1.ExecQuery2("SELECT id, stars FROM flevel WHERE finish = 1 AND id >= ? AND id <= ?",new String[]{BA.NumberToString(_first-1),BA.NumberToString(_last)}));
{
final int step1 = 1;
final int limit1 = (int) (_rs.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit1 ;_i = _i + step1 ) {
_rs.setPosition(_i);
// Maps level id to its stars for finished levels only; an id missing from the map means not
// finished.
_finished.Put((Object)(_rs.GetInt("id")),(Object)(_rs.GetInt("stars")));
 }
};
_rs.Close();
mostCurrent._pnlpage.RemoveAllViews();
// Four columns of 20% width leave 20% for 5 gaps of 4% each; five rows of 17% height leave 15% for
// 6 gaps of 2.5% each.
_cw = (int) (mostCurrent._pnlpage.getWidth()*0.2);
_gapx = (int) ((mostCurrent._pnlpage.getWidth()-4*_cw)/(double)5);
_ch = (int) (mostCurrent._pnlpage.getHeight()*0.17);
_gapy = (int) ((mostCurrent._pnlpage.getHeight()-5*_ch)/(double)6);
{
final int step2 = 1;
final int limit2 = _last;
_id = _first ;
for (;_id <= limit2 ;_id = _id + step2 ) {
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.Initialize(mostCurrent.activityBA,"LevelBt");
_bt.setTag((Object)(_id));
_text = BA.NumberToString(_id);
_bt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
if (_finished.ContainsKey((Object)(_id))) { 
_stars = (int) (BA.ObjectToNumber(_finished.Get((Object)(_id))));
_text = _text+anywheresoftware.b4a.keywords.Common.CRLF;
{
final int step3 = 1;
final int limit3 = (int) (3);
_s = (int) (1) ;
for (;_s <= limit3 ;_s = _s + step3 ) {
// Three symbols are always shown: 2 stars give "★★☆".
if (_s<=_stars) { 
_text = _text+"★";
 }else {
_text = _text+"☆";
 };
 }
};
_bt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (220),(int) (30),(int) (130),(int) (60)));
 }else if(_id==1 || _finished.ContainsKey((Object)(_id-1))) { 
_bt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (220),(int) (200),(int) (120),(int) (20)));
 }else {
_bt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (160),(int) (90),(int) (90),(int) (90)));
_bt.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
_bt.setText(BA.ObjectToCharSequence(_text));
_bt.setTextSize((float) (14));
// _i is reused here as the level's index on the page.
_i = (int) (_id-_first);
// Column is _i mod 4 and row is _i div 4; for example _i 9 is column 1, row 2.
mostCurrent._pnlpage.AddView((android.view.View)(_bt.getObject()),(int) (_gapx+(_i%4)*(_cw+_gapx)),(int) (_gapy+((int) (_i/(double)4))*(_ch+_gapy)),_cw,_ch);
 }
};
return "";
}
}
