/*
 * Runs a full-screen Android screen that replays the stored solution of one puzzle level, offered
 * behind a rewarded video ad, on top of the BA activity lifecycle. onCreate builds an empty layout
 * and WaitForLayout polls until it has a size; afterFirstLayout then resets the per-activity
 * fields through _globals and raises activity_create, which opens the fldata.db database, lays out
 * a square grid, loads the level chosen in datamod._helplevelid and covers it with the video
 * overlay. Each level row holds two Base64 texts: one gives the grid size, the best move count and
 * optional bridge cells, the other lists the colour paths as cell numbers, where cell = row *
 * _celldim + column. _solveme starts Timer1, whose ticks mark each step of each path on the top
 * canvas and, once a path ends, fly its cells to the top centre of the screen. Most game state
 * lives in static fields shared by these subs, so _globals and _loadplayer must run before
 * anything draws or solves.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Acts both as the Android activity and as the holder of the static event subs; events are raised
 * by lower-case name strings such as activity_create or Remove_Img and reach the matching _ method
 * registered through loadHtSubs, so renaming one of those methods cuts it off from its event.
 */
public class shelp3 extends Activity implements B4AActivity{
	/**
	 * The instance whose events are live. Set in onCreate and onResume, cleared in onPause; every
	 * static sub reaches its views through it, so none of them may run while it is null.
	 */
	public static shelp3 mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width; onCreate clears it so each new
	 * instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only for the first activity_create in this process; passed to _activity_create as
	 * _firsttime and cleared right after that event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and kept across instances; events
	 * and hooks are all raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object; it stays null until afterFirstLayout, and onResume uses that to
	 * tell whether the first resume is still pending.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A paused instance that was not finishing; the next onCreate finishes it, so only one copy of
     * this screen stays alive.
     */
    public static WeakReference<Activity> previousOne;

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
public static anywheresoftware.b4a.objects.Timer _giftimer = null;
/**
 * Side of one grid cell in pixels, _cwe / _celldim, set in _adjustlayout and used by every
 * coordinate conversion.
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
 * Width of the square grid, 95% of the screen width; _che is set equal to it so the grid is
 * square.
 */
public static double _cwe = 0;
public static double _che = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
/**
 * Per-cell state indexed by cell number (250 slots); 1 marks a cell holding a path end point, 0 a
 * cleared cell.
 */
public static int[] _bstate = null;
/**
 * Colour value per cell; _deletecolor clears every cell whose entry equals the colour it is given.
 */
public static int[] _bcolor = null;
/**
 * 1 for cells that hold a path end point; _deletecolor draws those cells again instead of leaving
 * them empty.
 */
public static int[] _mainplayr = null;
public static int _playerno = 0;
/**
 * Per-player completion flags, indexed from 1; _checkplayerstate needs all of 1.._playerno
 * non-zero before it queues WinSub.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Player number to colour, filled for 1 to 16 by _loadcolors; index 0 stays 0 and is what
 * _getpfromcolor returns when no colour matches.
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
 * Cells per grid side, read from the first field of the level data; cell numbers run from 0 to
 * _celldim * _celldim - 1.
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
/**
 * Y position where the grid panels start, just below the data label.
 */
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
/**
 * Level id whose solution _solveme reads; copied from datamod._helplevelid.
 */
public static int _solveid = 0;
/**
 * Colour paths of the level being replayed, one string per colour, each a comma-separated list of
 * cell numbers in path order.
 */
public static String[] _blocks = null;
/**
 * Index into _blocks of the path Timer1 is replaying.
 */
public static int _blockid = 0;
/**
 * Index into _minblocks of the second cell of the next step; each tick marks the pair (_block2 -
 * 1, _block2).
 */
public static int _block2 = 0;
/**
 * Cell numbers of the current path, split from _blocks[_blockid].
 */
public static String[] _minblocks = null;
public anywheresoftware.b4a.objects.collections.Map _map1 = null;
public anywheresoftware.b4a.objects.collections.Map _map2 = null;
public static int _slovestart = 0;
/**
 * True when the level data has a fifth field listing bridge cells.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
/**
 * Bridge cells, filled from index 1 by _loadplayer, so this 5-slot array holds up to four of them.
 */
public static int[] _bridgeblock = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper.RewardedVideoAdWrapper _rvideoad = null;
public anywheresoftware.b4a.objects.PanelWrapper _bigpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt1 = null;
public anywheresoftware.b4a.objects.ButtonWrapper _bt2 = null;
/**
 * True once a reward allows the solution to be shown; _bt1_click starts the replay only while it
 * is set.
 */
public static boolean _videook = false;
/**
 * Off-grid point where block images start their fly-in and where removed ones fly to; _tempx1 is
 * set to the horizontal centre, and _tempy1 is zero after _globals, the top edge.
 */
public static int _tempx1 = 0;
public static int _tempy1 = 0;
public static int _tempx2 = 0;
public static int _tempy2 = 0;
/**
 * Blockdata records for the end-point images; entries are not removed when a path flies out, so
 * _loadplayer detaches every view again before a reload.
 */
public anywheresoftware.b4a.objects.collections.List _playerlist = null;
/**
 * Blockdata records for the images of every cell that is not an end point.
 */
public anywheresoftware.b4a.objects.collections.List _emptylist = null;
/**
 * Cell numbers already flown out by _removedeletecolor.
 */
public anywheresoftware.b4a.objects.collections.List _removedblock = null;
/**
 * Bridge cell numbers as Integer values, searched with IndexOf by _addempty and
 * _removedeletecolor.
 */
public anywheresoftware.b4a.objects.collections.List _bridgelist = null;
/**
 * Cells marked by Timer1 for the current path; cleared after each path flies out.
 */
public anywheresoftware.b4a.objects.collections.List _removethislist = null;
/**
 * Three transparent panels plus _pnlcontainer share the same square rect; the tag set on each
 * (bridge 100, player 200, container 0) lets _getpanel report which one was hit.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbridge = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlplayer = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsbridge = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvsplayer = null;
/**
 * Keeps the screen awake from _activity_create until _activity_pause.
 */
public anywheresoftware.b4a.phone.Phone.PhoneWakeState _awake = null;
public main _main = null;
public forestflow _forestflow = null;
public mylevel _mylevel = null;
public datamod _datamod = null;
public showscore _showscore = null;
public starter _starter = null;
public checkforuse _checkforuse = null;
public checkfordaily _checkfordaily = null;
public slidingpanels _slidingpanels = null;
public flowtime _flowtime = null;
public timeboard _timeboard = null;
public realtimemp _realtimemp = null;
public shelp2 _shelp2 = null;
public shelp4 _shelp4 = null;
public shelp1 _shelp1 = null;
public firebasemessaging _firebasemessaging = null;
public dbutils _dbutils = null;
public statemanager _statemanager = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else so WaitForLayout and the static subs reach this instance.
        mostCurrent = this;
        // The process runtime and the device scale are set up only once per process; a later
        // instance instead finishes the paused one kept in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.shelp3");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (shelp3).");
                p.finish();
            }
        }
        // Events stay paused until afterFirstLayout raises the first resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android only accepts requestFeature before content is added, so this has to come before
        // setContentView below.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Cleared so nothing reaches an older activity runtime object until afterFirstLayout
        // publishes the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // Layout-dependent setup waits for WaitForLayout, which is posted here, 5 ms later, only
        // when startFromActivity returns true.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout wait was pending.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.shelp3");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids for this instance are counted again from zero.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.shelp3", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals first, then the per-activity _globals through the globals event, so
        // _activity_create always starts from fresh views and arrays.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (shelp3) Create, isFirst = " + isFirst + " **");
        // Dispatched to _activity_create with isFirst as its argument.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may finish or replace this instance, so the check is repeated before
        // resuming.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (shelp3) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                // Called by reflection because invalidateOptionsMenu exists only from API 11; the
                // menu is rebuilt so items added during create appear.
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void addMenuItem(B4AMenuItem item) {
        // The list is created on first use; items are turned into real menu entries in
        // onCreateOptionsMenu.
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for its click exists;
            // reflection keeps this working below API 11.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the bar
                        // appear there when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The click raises <eventName>_click in lower case through B4AMenuItemsClickListener.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is reported as activity_actionbarhomeclick and consumed; any other item
        // goes to the default handling.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown whatever the hook did.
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
        // Raised only when a handler exists, which avoids a dispatch on every focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Class object used as the target when _removedeletecolor schedules Remove_Img by name.
     */
    public static Class<?> getObject() {
        return shelp3.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook that returns true consumes the key before any sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        // Looked up once and cached; null in onKeySubExist means not checked yet.
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // From API 18 the back key is handed to the handler and runs after this event returns,
            // and the key is reported as consumed at once; there _activity_keypress stops Timer1
            // and finishes the screen.
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run the sub now; _activity_keypress returns false, so they fall
                // through to the default handling.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            // A handler that returns nothing or true consumes the key-up.
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so later getIntent calls see the newest intent.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses of a stale instance, or before the first layout, raise no events.
        if (_activity == null || this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (shelp3) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        // Cleared so ResumeMessage and the static subs stop acting on a paused screen.
        mostCurrent = null;
        // Kept only when the screen is not finishing, so the next onCreate can finish this copy.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        // With no runtime object yet the first layout is still pending and afterFirstLayout raises
        // resume itself.
        if (activityBA != null) {
            // Posted so the resume event runs after onResume has returned.
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded first; the hook then receives only the two codes, not the data
        // intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Dispatched to _globals, which rebuilds every per-activity field.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED; one
            // activity_permissionresult event is raised per permission, in the order given.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Runs main.initializeProcessGlobals by reflection; any failure becomes a
            // RuntimeException and stops the screen from being set up.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Order matters here: the lists and the database are ready before any level loads, _loadcolors
 * fills _colorcode before players are added, _adjustscreen sets _worktop and _cwe before
 * _loadplayer calls _adjustlayout, and _showpnl runs last so its overlay sits on top of the grid.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
// Held until _activity_pause releases it.
mostCurrent._awake.KeepAlive(processBA,anywheresoftware.b4a.keywords.Common.True);
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound"+"/"+"ns1.mp3");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound"+"/"+"ns2.mp3");
mostCurrent._playerlist.Initialize();
mostCurrent._emptylist.Initialize();
mostCurrent._removedblock.Initialize();
mostCurrent._bridgelist.Initialize();
mostCurrent._removethislist.Initialize();
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Timer1 is only prepared here at 200 ms and not enabled; _solveme initializes it again with an
// interval that depends on the grid size.
_timer1.Initialize(processBA,"Timer1",(long) (200));
_giftimer.Initialize(processBA,"GifTimer",(long) (200));
_giftimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
_loadcolors();
_adjustscreen();
// _solveid holds the same level that is loaded, so _solveme reads the matching solution.
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
_showpnl();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// switchObjectToInt gives 0 when the key equals KEYCODE_BACK and -1 otherwise.
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0: {
// The replay is stopped before finishing so no further tick draws on a closing screen.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._activity.Finish();
 break; }
}
;
// Returning false makes HandleKeyDelayed treat the key as not consumed, so for the back key it
// calls finish() too.
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
try { 
// Errors while releasing the wake lock are only logged, so the pause itself always completes.
mostCurrent._awake.ReleaseKeepAlive();
 } 
       catch (Exception e1) {
			processBA.setLastException(e1);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Draws bridge.png over one cell of the container canvas; the null source rect makes the whole
 * bitmap scale into the cell square.
 */
public static String  _addbridge(int _bno) throws Exception{
int _cell = 0;
int _posy = 0;
int _posx = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpbridge = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bridger = null;
_cell = _bno;
_posy = 0;
_posx = 0;
// find the row of the cell; the column is what is left over
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
// Break leaves only the inner loop; the outer loop runs on, but no other row can match. A cell
// number outside the grid leaves the row at 0 and the column equal to the cell number.
for (int _i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i += step4) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
for (int _j = (int) (0) ; (step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5); _j += step5) {
if (_cell==_celldim*_i+_j) { 
_posy = _i;
if (true) break;
 };
 }
};
 }
};
_posx = (int) (_cell-_celldim*_posy);
// Example: _celldim 5 and cell 13 give row 2 and column 3; with _blockd 60 the square starts at x
// 180, y 120.
_posy = (int) (_posy*_blockd);
_posx = (int) (_posx*_blockd);
_bmpbridge = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmpbridge.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_bridger = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_bridger.Initialize(_posx,_posy,(int) (_posx+_blockd),(int) (_posy+_blockd));
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_bmpbridge.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_bridger.getObject()));
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Creates the image for a non-end-point cell, animates it onto the grid and records it in
 * _emptylist, where _removedeletecolor and _loadplayer find it later.
 */
public static String  _addempty(int _bno) throws Exception{
int _cell = 0;
int _posy = 0;
int _posx = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpblock = null;
anywheresoftware.b4a.objects.ImageViewWrapper _empimg = null;
forestflow._blockdata _b = null;
_cell = _bno;
_posy = 0;
_posx = 0;
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
for (int _i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i += step4) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
for (int _j = (int) (0) ; (step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5); _j += step5) {
if (_cell==_celldim*_i+_j) { 
_posy = _i;
if (true) break;
 };
 }
};
 }
};
_posx = (int) (_cell-_celldim*_posy);
_posy = (int) (_posy*_blockd);
_posx = (int) (_posx*_blockd);
_bmpblock = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// In a level with bridges, cells listed in _bridgelist show bridge.png instead of the empty tile.
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.True) { 
if (mostCurrent._bridgelist.IndexOf((Object)(_bno))!=-1) { 
_bmpblock.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
 }else {
_bmpblock.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.png");
 };
 }else {
_bmpblock.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"empty.png");
 };
_empimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_empimg.Initialize(mostCurrent.activityBA,"");
_empimg.setBitmap((android.graphics.Bitmap)(_bmpblock.getObject()));
_empimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// the image flies in from the top centre of the screen
_tempx1 = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_blockd/(double)2);
// The view is added at the fly-in start and then animated over 1000 ms to the cell position on the
// grid panel.
mostCurrent._activity.AddView((android.view.View)(_empimg.getObject()),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
_empimg.SetLayoutAnimated((int) (1000),(int) (mostCurrent._pnlgrid.getLeft()+_posx),(int) (mostCurrent._pnlgrid.getTop()+_posy),(int) (_blockd),(int) (_blockd));
// Sent to the back of the activity, so the transparent grid panels and the elevated container with
// its drawn marks stay above it.
_empimg.SendToBack();
_b = new forestflow._blockdata();
_b.Initialize();
_b.Blockn = _bno;
_b.BlockImg = _empimg;
// Without this record the image could not be removed on reload or flown out when its path is
// solved.
mostCurrent._emptylist.Add((Object)(_b));
return "";
}
/**
 * Creates the image for one path end point and marks the cell as occupied; _loadplayer calls it
 * twice per path, once for each end.
 */
public static String  _addplayer(int _bno,int _playercolor,int _playerno) throws Exception{
int _cell = 0;
int _posy = 0;
int _posx = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpblock = null;
anywheresoftware.b4a.objects.ImageViewWrapper _blockimg = null;
forestflow._blockdata _b = null;
_cell = _bno;
_posy = 0;
_posx = 0;
{
final int step4 = 1;
final int limit4 = (int) (_celldim-1);
for (int _i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i += step4) {
{
final int step5 = 1;
final int limit5 = (int) (_celldim-1);
for (int _j = (int) (0) ; (step5 > 0 && _j <= limit5) || (step5 < 0 && _j >= limit5); _j += step5) {
if (_cell==_celldim*_i+_j) { 
_posy = _i;
if (true) break;
 };
 }
};
 }
};
_posx = (int) (_cell-_celldim*_posy);
_posy = (int) (_posy*_blockd);
_posx = (int) (_posx*_blockd);
_bmpblock = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The bitmap is chosen by player number, so assets p1.png upward must exist for every path count a
// level can have.
_bmpblock.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"p"+BA.NumberToString(_playerno)+".png");
_blockimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_blockimg.Initialize(mostCurrent.activityBA,"");
_blockimg.setBitmap((android.graphics.Bitmap)(_bmpblock.getObject()));
_blockimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Example: on a 1080-pixel-wide screen with _blockd 171 the start x is 540 - 85.5, giving 454.
_tempx1 = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)/(double)2-_blockd/(double)2);
mostCurrent._activity.AddView((android.view.View)(_blockimg.getObject()),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
_blockimg.SetLayoutAnimated((int) (1000),(int) (mostCurrent._pnlplayer.getLeft()+_posx),(int) (mostCurrent._pnlplayer.getTop()+_posy),(int) (_blockd),(int) (_blockd));
_blockimg.SendToBack();
_b = new forestflow._blockdata();
_b.Initialize();
_b.Blockn = _bno;
_b.BlockImg = _blockimg;
mostCurrent._playerlist.Add((Object)(_b));
// The end point gets state 1, the player colour and the end-point flag that _deletecolor uses to
// draw it again.
_bstate[_bno] = (int) (1);
_bcolor[_bno] = _playercolor;
_mainplayr[_bno] = (int) (1);
return "";
}
/**
 * Rebuilds the four stacked layers for the current _celldim: grid, player and bridge panels, then
 * the container on top, each a square of side _cwe centred horizontally at _worktop.
 */
public static String  _adjustlayout() throws Exception{
_xgap = (float) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05/(double)2);
_che = _cwe;
// Example: a 1080-pixel screen gives _cwe 1026; with _celldim 6 each cell is 171 pixels and the
// panels start at x (1080 - 1026) / 2 = 27.
_blockd = _cwe/(double)_celldim;
// Each panel is detached before it is added again, since an Android view can have only one parent;
// this also lets a new level resize the layers.
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Each canvas is bound again after its panel is re-added, so it draws onto the panel at its new
// size.
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
if (mostCurrent._pnlplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._pnlplayer.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._pnlplayer.RemoveAllViews();
mostCurrent._pnlplayer.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlplayer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlplayer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlplayer.setTag((Object)(200));
mostCurrent._cvsplayer.Initialize((android.view.View)(mostCurrent._pnlplayer.getObject()));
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
// Brought to the front and raised by 5 dip, so marks drawn on _cvstest stay above every other
// layer and the block images.
mostCurrent._pnlcontainer.BringToFront();
mostCurrent._pnlcontainer.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
return "";
}
/**
 * Places the level label, fits its font, works out where the grid starts and how wide it is, adds
 * the square replay button below the grid and then builds the layers.
 */
public static String  _adjustscreen() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btmiddle = null;
int _buth = 0;
int _butw = 0;
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("Level : 1000 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" Best Solution : 10 Steps"));
// The font is fitted to the longest text the label is expected to show, then the label is emptied
// until _loadplayer writes the real level data.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
// The grid starts 5 dip below the label.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
_btmiddle = new anywheresoftware.b4a.objects.PanelWrapper();
_buth = 0;
_butw = 0;
// The button gets the height left below the grid minus 70 dip, capped at 70 dip; example at
// density 3: 1920 - 210 - (60 + 1026) = 624, capped to 210.
_buth = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))-(_worktop+_cwe));
if (_buth>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_buth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
_butw = (int) (_buth*1.53);
_btmiddle.Initialize(mostCurrent.activityBA,"ButtonPnl");
// A square button centred 5 dip under the grid; its event name ButtonPnl raises _buttonpnl_click.
mostCurrent._activity.AddView((android.view.View)(_btmiddle.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_buth)/(double)2),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_buth,_buth);
_setpanelback(_btmiddle,"button/bt1.png","button/bt1-p.png");
_adjustlayout();
return "";
}
/**
 * Before the reward it shows the loaded video. After the reward it starts the solution; _videook is
 * reset then, so the solution is started only once per reward.
 */
public static String  _bt1_click() throws Exception{
if (_videook==anywheresoftware.b4a.keywords.Common.True) { 
// Removing the overlay uncovers the grid before the replay starts.
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
_solveme();
_videook = anywheresoftware.b4a.keywords.Common.False;
 }else if (mostCurrent._rvideoad.getReady()) { 
mostCurrent._rvideoad.Show();
 };
return "";
}
public static String  _bt2_click() throws Exception{
// The Exit button closes the screen.
mostCurrent._activity.Finish();
return "";
}
public static String  _buttonpnl_click() throws Exception{
// Reloading the level first puts every image back, so the replay starts from a full grid; this
// path does not look at _videook.
_solveid = mostCurrent._datamod._helplevelid;
_loadwork(mostCurrent._datamod._helplevelid);
_solveme();
return "";
}
/**
 * Maps a point on the grid to a cell number by scanning columns along x and rows along y. Ranges
 * are inclusive, so a point on a shared edge goes to the lower index, and a point outside the grid
 * counts as 0 on that axis. Example: _blockd 100, _celldim 5, point (250, 120) gives column 2, row
 * 1, cell 7.
 */
public static int  _checkblock(float _xx,float _yy) throws Exception{
int _r = 0;
int _c = 0;
int _a = 0;
int _a1 = 0;
int _a2 = 0;
_r = 0;
_c = 0;
_a = 0;
_a1 = 0;
_a2 = 0;
_c = (int) (0);
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (int _i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i += step7) {
_a = (int) (_i*_blockd);
_a1 = (int) (_i*_blockd+_blockd);
if (_xx>=_a && _xx<=_a1) { 
_c = _i;
if (true) break;
 };
 }
};
_r = (int) (0);
{
final int step16 = 1;
final int limit16 = (int) (_celldim-1);
for (int _i = (int) (0) ; (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i += step16) {
_a = (int) (_i*_blockd);
_a2 = (int) (_i*_blockd+_blockd);
if (_yy>=_a && _yy<=_a2) { 
_r = _i;
if (true) break;
 };
 }
};
if (true) return (int) (_r*_celldim+_c);
return 0;
}
/**
 * Steps the text size from 15 to 40 and, at the first size whose measured text height reaches the
 * label height, sets three sizes smaller and returns it; example: if 22 is the first that fills
 * the label, the label gets 19. If no size fills it, 15 is returned. _showpnl relies on the size
 * being set on the label and ignores the return value.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int _labh = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_i = 0;
_labh = 0;
_labh = _lbl.getHeight();
// grow the text until it no longer fits, then step back
{
final int step4 = 1;
final int limit4 = (int) (40);
for (_i = (int) (15) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i += step4) {
_lbl.setTextSize((float) (_i));
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))>=_labh) { 
_lbl.setTextSize((float) (_i-3));
if (true) return (int) (_i-3);
 };
 }
};
if (true) return (int) (15);
return 0;
}
/**
 * Returns as soon as any player from 1 to _playerno has no completion flag; only when every colour
 * is complete does it queue WinSub through CallSubDelayed.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
for (_i = (int) (1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i += step2) {
if (_colorcomplete[_i]==0) { 
if (true) return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Decodes Base64 text to a UTF-8 string; the level fields levd1 and levd2 are stored this way.
 */
public static String  _decrypt(String _txt) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b1 = null;
_b1 = new anywheresoftware.b4a.agraham.encryption.Base64();
if (true) return _b1.DecodeStoS(_txt,"UTF8");
return "";
}
/**
 * For every cell holding the given colour it paints the cell square Transparent on the container
 * canvas and resets its state; end-point cells get a circle of _drawcolor, 0.4 of a cell in
 * radius, and keep state 1.
 */
public static String  _deletecolor(int _colorno) throws Exception{
int _j = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _blockr = null;
_j = (int) (0);
{
final int step3 = 1;
final int limit3 = (int) ((_celldim*_celldim)-1);
for (_j = (int) (0) ; (step3 > 0 && _j <= limit3) || (step3 < 0 && _j >= limit3); _j = _j + step3 ) {
if (_bcolor[_j]==_colorno) { 
mostCurrent._map1 = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._map1.Initialize();
// Uses the top-left form of the cell position, because the rect spans one full cell from there.
mostCurrent._map1 = _getblockxy2(_j);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_j)+":"+BA.NumberToString(_bcolor[_j])+":"+BA.NumberToString(_colorno));
_blockr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_blockr.Initialize((int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_blockr.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_j] = (int) (0);
mostCurrent._pnlcontainer.Invalidate();
// end points of a colour are drawn again
if (_mainplayr[_j]==1) { 
mostCurrent._cvstest.DrawCircle((float)(BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))+_blockd*0.5),(float)(BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))+_blockd*0.5),(float)(_blockd*0.4),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_j] = (int) (1);
 };
 };
 }
};
mostCurrent._pnlcontainer.Invalidate();
return "";
}
// centre of a cell, relative to the grid panel
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _bn) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _x = 0;
int _y = 0;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_x = 0;
_y = 0;
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (int _j = (int) (0) ; (step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7); _j += step7) {
if (_bn==_celldim*_i+_j) { 
_y = _i;
if (true) break;
 };
 }
};
 }
};
_x = (int) (_bn-_celldim*_y);
_mymap.Put((Object)("X"),(Object)((float) (_x*_blockd+_blockd*0.5)));
_mymap.Put((Object)("Y"),(Object)((float) (_y*_blockd+_blockd*0.5)));
return _mymap;
}
// top-left corner of a cell, relative to the grid panel
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _bn) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mymap = null;
int _x = 0;
int _y = 0;
_mymap = new anywheresoftware.b4a.objects.collections.Map();
_mymap.Initialize();
_mymap.Clear();
_x = 0;
_y = 0;
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
for (int _i = (int) (0) ; (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i += step6) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (int _j = (int) (0) ; (step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7); _j += step7) {
if (_bn==_celldim*_i+_j) { 
_y = _i;
if (true) break;
 };
 }
};
 }
};
_x = (int) (_bn-_celldim*_y);
_mymap.Put((Object)("X"),(Object)((float) (_x*_blockd)));
_mymap.Put((Object)("Y"),(Object)((float) (_y*_blockd)));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_bn)+"::"+BA.NumberToString(_x)+":"+BA.NumberToString(_y));
return _mymap;
}
/**
 * Returns the first child panel of the container that strictly contains the point, in the
 * container's coordinates, setting _foundpanel and _movepaneltag from the panel tag; views that
 * are not ViewGroups are skipped. With no hit it clears _foundpanel and returns a wrapper around
 * null, so callers must check _foundpanel. The tag must be numeric.
 */
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _xx,float _yy) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _mypnl = null;
int _i = 0;
_i = 0;
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._pnlcontainer.getNumberOfViews()));
{
final int step1 = 1;
final int limit1 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_i = (int) (0) ; (step1 > 0 && _i <= limit1) || (step1 < 0 && _i >= limit1); _i = _i + step1 ) {
if ((mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup)) { 
_mypnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mypnl.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_xx>_mypnl.getLeft() && _xx<_mypnl.getLeft()+_mypnl.getWidth() && _yy>_mypnl.getTop() && _yy<_mypnl.getTop()+_mypnl.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_mypnl.getTag()));
if (true) return _mypnl;
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null)));
return null;
}
/**
 * Linear search of _colorcode from 1 to _playerno; the first player with that colour wins, and 0
 * means no match.
 */
public static int  _getpfromcolor(int _playerc) throws Exception{
int _i = 0;
_i = (int) (0);
{
final int step2 = 1;
final int limit2 = _playerno;
for (_i = (int) (1) ; (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = _i + step2 ) {
if (_colorcode[_i]==_playerc) { 
if (true) return _i;};
 }
};
if (true) return (int) (0);
return 0;
}
/**
 * Reads a pixel block through Bitmap.getPixels by reflection. The array holds exactly _width *
 * _height values, so a non-zero _offset leaves too little room and getPixels throws.
 */
public static int[]  _getpixels(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b,int _offset,int _stride,int _x,int _y,int _width,int _height) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
int[] _pixels = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((android.graphics.Bitmap)(_b.getObject()));
_pixels = new int[(int) (_width*_height)];
;
// the row stride passed to getPixels is the width
_jo.RunMethod("getPixels",new Object[]{(Object)(_pixels),(Object)(_offset),(Object)(_width),(Object)(_x),(Object)(_y),(Object)(_width),(Object)(_height)});
if (true) return _pixels;
return null;
}
/**
 * Runs through the globals event on every new instance, replacing each per-activity view and
 * array, so nothing from a destroyed instance is reused.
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
// Cell arrays hold 250 entries, enough for grids up to 15 by 15 (225 cells); a 16 by 16 grid would
// need 256.
_bstate = new int[(int) (250)];
;
_bcolor = new int[(int) (250)];
;
_mainplayr = new int[(int) (250)];
;
_playerno = 0;
// Player arrays hold 50 entries, used from index 1.
_colorcomplete = new int[(int) (50)];
;
_blockdim = (int) (0);
_playrcolor = new int[(int) (50)];
;
_colorcode = new int[(int) (50)];
;
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = false;
_drawfinish = false;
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
// The path arrays start empty; _loadplayer and _solveme fill them from the level data.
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
mostCurrent._rvideoad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.RewardedVideoAdWrapper();
mostCurrent._bigpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._bt1 = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._bt2 = new anywheresoftware.b4a.objects.ButtonWrapper();
_videook = anywheresoftware.b4a.keywords.Common.False;
_tempx1 = 0;
_tempy1 = 0;
_tempx2 = 0;
_tempy2 = 0;
mostCurrent._playerlist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._emptylist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._removedblock = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._bridgelist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._removethislist = new anywheresoftware.b4a.objects.collections.List();
mostCurrent._pnlbridge = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlplayer = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._cvsbridge = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._cvsplayer = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
mostCurrent._awake = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
return "";
}
/**
 * Fills player colours 1 to 16 with fully opaque ARGB values; a level with more than 16 paths
 * gives the extra players colour 0.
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
 * Loads level _id: clears the cell and player arrays, detaches the previous images, parses both
 * data fields, rebuilds the layers for the new grid size and adds an image for every cell. When no
 * row matches, the arrays are already reset and the old images gone, so the grid stays empty.
 */
public static String  _loadplayer(int _id) throws Exception{
anywheresoftware.b4a.objects.collections.List _blockcheck = null;
int _i = 0;
String _txx = "";
String[] _data1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _level = null;
String[] _pi = null;
String _p = "";
int _bn = 0;
forestflow._blockdata _b = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _starscur = null;
String[] _data2 = null;
int _i1 = 0;
anywheresoftware.b4a.keywords.Common.Log("Load Player :"+BA.NumberToString(_id));
{
final int step4 = 1;
final int limit4 = (int) (49);
// Indices 0 to 49 and 0 to 249 cover the full sizes set in _globals.
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i += step4) {
_colorcomplete[_i] = (int) (0);
_playrcolor[_i] = (int) (0);
 }
};
{
final int step7 = 1;
final int limit7 = (int) (249);
for (_i = (int) (0) ; (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i += step7) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
 }
};
mostCurrent._removedblock.Clear();
mostCurrent._bridgelist.Clear();
// Only the views are detached here; the lists themselves are cleared further down, after the new
// level data has been read.
if (mostCurrent._playerlist.getSize()>0) { 
{
final int step14 = 1;
final int limit14 = (int) (mostCurrent._playerlist.getSize()-1);
for (_i = (int) (0) ; (step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14); _i += step14) {
_b = new forestflow._blockdata();
_b.Initialize();
_b = (forestflow._blockdata)(mostCurrent._playerlist.Get(_i));
_b.BlockImg.RemoveView();
 }
};
 };
if (mostCurrent._emptylist.getSize()>0) { 
{
final int step20 = 1;
final int limit20 = (int) (mostCurrent._emptylist.getSize()-1);
for (_i = (int) (0) ; (step20 > 0 && _i <= limit20) || (step20 < 0 && _i >= limit20); _i += step20) {
_b = new forestflow._blockdata();
_b.Initialize();
_b = (forestflow._blockdata)(mostCurrent._emptylist.Get(_i));
_b.BlockImg.RemoveView();
 }
};
 };
_level = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is an int, so the query text is always a plain number.
_txx = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_id);
_level.setObject((android.database.Cursor)(_sql1.ExecQuery(_txx)));
if (_level.getRowCount()>=1) { 
_level.setPosition((int) (0));
// Comma-separated fields: index 0 is the grid size and index 3 the best move count.
_data1 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_decrypt(_level.GetString("levd1")));
_workcellno = (int)(Double.parseDouble(_data1[(int) (0)]));
_workmove = (int)(Double.parseDouble(_data1[(int) (3)]));
// a fifth field lists the bridge cells
if (_data1.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
// Bridge cells are separated by colons and stored twice, in _bridgeblock from index 1 and in
// _bridgelist.
_pi = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_data1[(int) (4)]);
_bridgeno = (int) (0);
{
final String[] group29 = _pi;
final int groupLen29 = group29.length
;int index29 = 0;
;
for (; index29 < groupLen29;index29++){
_p = group29[index29];
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_p));
_bn = (int)(Double.parseDouble(_p));
mostCurrent._bridgelist.Add((Object)(_bn));
 }
};
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno));
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// _celldim must be set before this call, because the layers and _blockd depend on it.
_adjustlayout();
_starscur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The sum of stars of finished levels is read and then discarded.
_starscur.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT SUM(stars) FROM flevel WHERE finish=1")));
_starscur.setPosition((int) (0));
_starscur.GetInt2((int) (0));
_starscur.Close();
// Example: level 12 on a 6 by 6 grid with best move count 9 shows "Level : 12 6x6 Best Solution :
// 9 Steps".
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("Level : "+BA.NumberToString(_id)+" "+BA.NumberToString(_celldim)+"x"+BA.NumberToString(_celldim)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" Best Solution : "+BA.NumberToString(_workmove)+" Steps"));
// Paths are separated by semicolons; each is a comma list of cells, and its first and last entries
// are the two end points.
_data2 = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_decrypt(_level.GetString("levd2")));
_level.Close();
_blocks = _data2;
// end points of all colours; every other cell gets an empty block
_blockcheck = new anywheresoftware.b4a.objects.collections.List();
_blockcheck.Initialize();
_blockcheck.Clear();
mostCurrent._playerlist.Clear();
mostCurrent._emptylist.Clear();
{
final String[] group83 = _blocks;
final int groupLen83 = group83.length
;int index83 = 0;
;
for (; index83 < groupLen83;index83++){
_p = group83[index83];
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_p);
_playerno = (int) (_playerno+1);
anywheresoftware.b4a.keywords.Common.Log("Player:"+BA.NumberToString(_playerno));
_addplayer((int)(Double.parseDouble(_minblocks[(int) (0)])),_colorcode[_playerno],_playerno);
_addplayer((int)(Double.parseDouble(_minblocks[_minblocks.length-1])),_colorcode[_playerno],_playerno);
_blockcheck.Add((Object)(_minblocks[(int) (0)]));
_blockcheck.Add((Object)(_minblocks[_minblocks.length-1]));
anywheresoftware.b4a.keywords.Common.Log(_minblocks[(int) (0)]+":"+_minblocks[_minblocks.length-1]);
 }
};
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_celldim));
_i1 = 0;
{
final int step87 = 1;
final int limit87 = (int) ((_celldim*_celldim)-1);
for (_i1 = (int) (0) ; (step87 > 0 && _i1 <= limit87) || (step87 < 0 && _i1 >= limit87); _i1 += step87) {
// The comparison is on text, so an end point matches only when its data token is exactly what
// NumberToString gives; a token such as " 7" would also receive an empty tile.
if (_blockcheck.IndexOf((Object)(BA.NumberToString(_i1)))==-1) { 
_addempty(_i1);
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_i1));
 };
 }
};
// Counters are reset only when the level row was found.
_timercount = (int) (0);
_movecounter = (int) (0);
 };
return "";
}
/**
 * Creates the rewarded ad once with the event prefix RVideoAd, which leads to the _rvideoad_ subs;
 * no ad is requested when datamod already records a reward.
 */
public static String  _loadvideo() throws Exception{
if ((mostCurrent._rvideoad.IsInitialized()==anywheresoftware.b4a.keywords.Common.False)) { 
mostCurrent._rvideoad.Initialize(mostCurrent.activityBA,"RVideoAd");
 };
if (mostCurrent._datamod._videoadstate==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._rvideoad.LoadAd("ca-app-pub-0000000000000000/0000000000");
 };
return "";
}
/**
 * Thin wrapper; every level load in this screen goes through _loadplayer.
 */
public static String  _loadwork(int _id) throws Exception{
_loadplayer(_id);
return "";
}
/**
 * Process-wide objects, created once per process; _activity_create checks IsInitialized before
 * opening the database so later instances reuse it.
 */
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_giftimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Called by name as Remove_Img, 600 ms after its fly-out starts; p[0] is the raw ImageView.
 */
public static String  _remove_img(Object[] _p) throws Exception{
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.setObject((android.widget.ImageView)(_p[(int) (0)]));
_img.RemoveView();
return "";
}
/**
 * Clears the whole container canvas, then for each cell in _removethislist animates the matching
 * image over 500 ms to (_tempx1, _tempy1) and schedules Remove_Img 600 ms later, after the
 * animation has ended.
 */
public static String  _removedeletecolor() throws Exception{
int _i = 0;
int _i2 = 0;
forestflow._blockdata _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _blockr = null;
_blockr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_blockr.Initialize((int) (0),(int) (0),mostCurrent._pnlcontainer.getWidth(),mostCurrent._pnlcontainer.getHeight());
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_blockr.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlcontainer.Invalidate();
_i = (int) (0);
_i2 = (int) (0);
// fly the solved cells out and remove them once the animation is done
{
final int step8 = 1;
final int limit8 = (int) (mostCurrent._removethislist.getSize()-1);
for (_i = (int) (0) ; (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = _i + step8 ) {
{
final int step9 = 1;
final int limit9 = (int) (mostCurrent._playerlist.getSize()-1);
for (_i2 = (int) (0) ; (step9 > 0 && _i2 <= limit9) || (step9 < 0 && _i2 >= limit9); _i2 = _i2 + step9 ) {
_b = new forestflow._blockdata();
_b = (forestflow._blockdata)(mostCurrent._playerlist.Get(_i2));
// Only the first matching end-point image is taken; empty tiles below are all matched.
if (_b.Blockn==(double)(BA.ObjectToNumber(mostCurrent._removethislist.Get(_i)))) { 
_b.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
mostCurrent._starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_b.BlockImg.getObject())});
// Cells shared by two consecutive steps appear twice in _removethislist, so they are matched and
// queued twice and recorded twice here.
mostCurrent._removedblock.Add((Object)(_b.Blockn));
if (true) break;
 };
 }
};
{
final int step25 = 1;
final int limit25 = (int) (mostCurrent._emptylist.getSize()-1);
for (_i2 = (int) (0) ; (step25 > 0 && _i2 <= limit25) || (step25 < 0 && _i2 >= limit25); _i2 = _i2 + step25 ) {
_b = new forestflow._blockdata();
_b = (forestflow._blockdata)(mostCurrent._emptylist.Get(_i2));
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.True) { 
// In levels with bridges, bridge tiles stay in place while other cells fly out.
if (_b.Blockn==(double)(BA.ObjectToNumber(mostCurrent._removethislist.Get(_i))) && mostCurrent._bridgelist.IndexOf((Object)(_b.Blockn))==-1) { 
_b.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
mostCurrent._starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_b.BlockImg.getObject())});
mostCurrent._removedblock.Add((Object)(_b.Blockn));
 };
 }else {
if (_b.Blockn==(double)(BA.ObjectToNumber(mostCurrent._removethislist.Get(_i)))) { 
_b.BlockImg.SetLayoutAnimated((int) (500),_tempx1,_tempy1,(int) (_blockd),(int) (_blockd));
mostCurrent._starter._csu._callsubplus2(getObject(),"Remove_Img",600,new Object[]{(Object)(_b.BlockImg.getObject())});
mostCurrent._removedblock.Add((Object)(_b.Blockn));
 };
 };
 }
};
 }
};
return "";
}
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
// The button is disabled with an error text; the overlay stays until Exit is pressed.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Error Please Check Your Internet Connectin And Try Again Later"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._bt1.setText(BA.ObjectToCharSequence("Error Try Again Later"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
return "";
}
public static String  _rvideoad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Ad received. Now wait for the right moment to show the ad.");
// Enables the button so the next click shows the loaded video through _bt1_click.
mostCurrent._bt1.setText(BA.ObjectToCharSequence("Click to watch video and view the solution"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _rvideoad_rewarded(Object _type) throws Exception{
int _vhelpcounter = 0;
anywheresoftware.b4a.keywords.Common.Log("You are rewarded!!!");
// Recorded in datamod, so a later overlay skips the ad and enables the solution at once.
mostCurrent._datamod._videoadstate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setText(BA.ObjectToCharSequence("Click to view the solution"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// From here the next _bt1_click starts the replay instead of showing the video.
_videook = anywheresoftware.b4a.keywords.Common.True;
// The stored counter is read with default 0 and increased by one per reward.
_vhelpcounter = (int) ((int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(0))))+1);
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounter",BA.NumberToString(_vhelpcounter));
// remember when the first rewarded help was used
if (_vhelpcounter==1) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"VHelpCounterTime",BA.NumberToString(anywheresoftware.b4a.keywords.DateTime.getNow()));
 };
// Saved right away so the counter survives if the process ends.
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
return "";
}
/**
 * The pressed state is added before the catch-all, since a state list uses the first entry that
 * matches and the catch-all matches every state.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _idle,String _pressed) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _pdrawable = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _pressedbd = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _idlebd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_pdrawable = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_pressedbd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_idlebd = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_idle);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_pressed);
_idlebd.Initialize((android.graphics.Bitmap)(_bmp1.getObject()));
_pressedbd.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_pdrawable.Initialize();
_pdrawable.AddState(_pdrawable.State_Pressed,(android.graphics.drawable.Drawable)(_pressedbd.getObject()));
_pdrawable.AddCatchAllState((android.graphics.drawable.Drawable)(_idlebd.getObject()));
_pnl.setBackground((android.graphics.drawable.Drawable)(_pdrawable.getObject()));
return "";
}
/**
 * Covers the screen with a dark overlay holding a title, the video button and Exit; the video
 * button stays disabled with a loading text until an ad arrives or a reward is already recorded.
 */
public static String  _showpnl() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lba1 = null;
int _bth = 0;
int _btw = 0;
int _btm = 0;
if (mostCurrent._bigpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bigpnl.Initialize(mostCurrent.activityBA,"");
 };
mostCurrent._bigpnl.RemoveAllViews();
mostCurrent._bigpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bigpnl.getObject()),(int) (0),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)));
// Alpha 200 of 255 leaves the grid faintly visible under the overlay.
mostCurrent._bigpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
_lba1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lba1.Initialize(mostCurrent.activityBA,"");
mostCurrent._bigpnl.AddView((android.view.View)(_lba1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_lba1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lba1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lba1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lba1.setText(BA.ObjectToCharSequence("Check How To Solve Puzzle After Watching Video"));
_checkmyfontsize(_lba1);
if (mostCurrent._bt1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bt1.Initialize(mostCurrent.activityBA,"Bt1");};
if (mostCurrent._bt2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bt2.Initialize(mostCurrent.activityBA,"Bt2");};
_bth = 0;
_btw = 0;
_btm = 0;
// Buttons are 90% of the screen width and 0.3 of that tall. Example with W 1000, H 1800 and
// density 1: height 270, first top (1800 - 540 - 180 - 80) / 2 = 500, second top 500 + 270 + 360 =
// 1130.
_btw = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_bth = (int) (_btw*0.3);
_btm = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_bth*2-anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.1-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)))/(double)2);
mostCurrent._bigpnl.AddView((android.view.View)(mostCurrent._bt1.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btw)/(double)2),_btm,_btw,_bth);
_btm = (int) (_btm+_bth+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.2);
mostCurrent._bigpnl.AddView((android.view.View)(mostCurrent._bt2.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_btw)/(double)2),_btm,_btw,_bth);
mostCurrent._bt1.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
mostCurrent._bt2.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bback.png").getObject()));
mostCurrent._bt1.setText(BA.ObjectToCharSequence("Loading ...Please Wait"));
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
mostCurrent._bt2.setText(BA.ObjectToCharSequence("Exit"));
mostCurrent._bt2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// the video was already watched, the solution is unlocked
if (mostCurrent._datamod._videoadstate==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._bt1.setText(BA.ObjectToCharSequence("Click to view the solution"));
_lba1.setText(BA.ObjectToCharSequence("Click to view the solution"));
mostCurrent._bt1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_videook = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._bt1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
// Runs after the button state is set, so the ad events change a button already in place.
_loadvideo();
return "";
}
/**
 * Reads the solution of _solveid again from the database and starts Timer1 on the first path at
 * its first step. _celldim must already match this level, because it sets the tick interval.
 */
public static String  _solveme() throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _levelcur = null;
String _txx = "";
_levelcur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_txx = "";
_txx = "SELECT * FROM flevel WHERE id="+BA.NumberToString(_solveid);
_levelcur.setObject((android.database.Cursor)(_sql1.ExecQuery(_txx)));
_levelcur.setPosition((int) (0));
mostCurrent._removethislist.Clear();
mostCurrent._map1.Initialize();
mostCurrent._map2.Initialize();
_playerno = (int) (0);
_blocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_decrypt(_levelcur.GetString("levd2")));
_levelcur.Close();
_blockid = (int) (0);
_minblocks = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_blocks[_blockid]);
_block2 = (int) (1);
_playerno = (int) (_playerno+1);
// Bigger grids tick faster; example: _celldim 8 gives 4000 / 8 = 500 ms per step.
_timer1.Initialize(processBA,"Timer1",(long) (4000/(double)_celldim));
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// marks the next step of the solution path; a finished path is removed
public static String  _timer1_tick() throws Exception{
int _a1 = 0;
int _a2 = 0;
int _left = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _blockr = null;
mostCurrent._map1.Clear();
mostCurrent._map2.Clear();
// Each step needs two cells, so every path must list at least two.
mostCurrent._map1 = _getblockxy((int)(Double.parseDouble(_minblocks[_block2-1])));
mostCurrent._map2 = _getblockxy((int)(Double.parseDouble(_minblocks[_block2])));
_a1 = 0;
_a2 = 0;
_a1 = (int)(Double.parseDouble(_minblocks[_block2-1]));
_a2 = (int)(Double.parseDouble(_minblocks[_block2]));
// Both cells are kept so the whole path can fly out once it is complete.
mostCurrent._removethislist.Add((Object)(_a1));
mostCurrent._removethislist.Add((Object)(_a2));
_blockr = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The centre from _getblockxy minus half a cell gives the square's top-left corner.
_left = (int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("X")))-_blockd/(double)2);
_top = (int) (BA.ObjectToNumber(mostCurrent._map1.Get((Object)("Y")))-_blockd/(double)2);
_blockr.Initialize(_left,_top,(int) (_left+_blockd),(int) (_top+_blockd));
// A translucent green square marks the cell, and only its area is invalidated.
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_blockr.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (70),(int) (51),(int) (102),(int) (0)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlcontainer.Invalidate3(_blockr.getLeft(),_blockr.getTop(),_blockr.getRight(),_blockr.getBottom());
_left = (int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("X")))-_blockd/(double)2);
_top = (int) (BA.ObjectToNumber(mostCurrent._map2.Get((Object)("Y")))-_blockd/(double)2);
_blockr.Initialize(_left,_top,(int) (_left+_blockd),(int) (_top+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_blockr.getObject()),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (70),(int) (51),(int) (102),(int) (0)),anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
mostCurrent._pnlcontainer.Invalidate3(_blockr.getLeft(),_blockr.getTop(),_blockr.getRight(),_blockr.getBottom());
_block2 = (int) (_block2+1);
// Example: for path 3,4,9 the first tick marks 3 and 4, the second marks 4 and 9, leaving _block2
// at 3, past the last index 2, so the path is finished.
if (_block2>_minblocks.length-1) { 
_blockid = (int) (_blockid+1);
mostCurrent._media1.Play();
_removedeletecolor();
mostCurrent._removethislist.Clear();
// After the last path the timer stops and the second sound plays; otherwise the next path starts
// at its first step.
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
/**
 * Null until the first key event checks whether the handler exists.
 */
private Boolean onKeySubExist = null;
private Boolean onKeyUpSubExist = null;

    /**
     * Raises activity_resume after onResume has returned; the weak reference and the mostCurrent
     * check drop the message if this instance was paused or replaced meanwhile.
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
            BA.LogInfo("** Activity (shelp3) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * Passes a key to activity_keypress; a back key the sub does not consume finishes the screen.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // No answer or true means the sub handled the key.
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

    /**
     * Turns a menu click into a <name>_click event carrying the item title.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Re-posts itself every 5 ms until the layout has a width, then fixes the layout params to the
     * measured size and runs afterFirstLayout once; a newer instance or a cleared mostCurrent
     * stops the polling.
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
}
