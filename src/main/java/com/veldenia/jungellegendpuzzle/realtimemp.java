/*
 * Runs a timed multiplayer race on a path-drawing puzzle: after sign-in the player creates or
 * joins a real-time room, every device loads the same start level, and each counts how many levels
 * it solves before a 180-second countdown ends. Board state lives in static flat arrays indexed
 * row * _celldim + column; _pnlcontainertouch_touch draws paths into them, and when every colour
 * is joined _checkplayerstate queues _winsub, which loads the next level. Scores travel between
 * devices as text messages "s:n" (running score, every 20 s), "f:n" (final score) and "x:n" (start
 * level, sent by the lowest sorted participant id). Once the count of final scores reaches the
 * participant count, _showfinalscore lists everyone by score. The Android lifecycle methods build
 * one shared processBA, wait for the first layout, then raise "globals" and activity_create, and
 * the static subs reach every view through mostCurrent.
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

public class realtimemp extends Activity implements B4AActivity{
	/**
	 * Instance whose events are live. It is set in onCreate and onResume and cleared in onPause.
	 * Every static sub below reaches its views through it, so those subs need an instance in
	 * front; between onPause and the next onResume it is null.
	 */
	public static realtimemp mostCurrent;
	/**
	 * Guards WaitForLayout so afterFirstLayout runs once per onCreate. onCreate resets it to
	 * false, and the first poll that sees a nonzero width sets it true.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as FirstTime and cleared right after that event, so only the first
	 * creation in the process sees true.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA shared by all instances. onCreate builds it only while it is still null, so
	 * timers and subs bound to it outlive any single activity.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two instances do not stay open together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of subExists lookups, filled on the first key event; null means the sub has
     * not been looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public static boolean _debug = false;
/**
 * Static so the open database survives activity recreation; _activity_create opens it only while
 * it is not initialized.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Countdown timer, one tick per second while a race runs; _timer1_tick lowers _timervalue and ends
 * the race at zero.
 */
public static anywheresoftware.b4a.objects.Timer _timer1 = null;
/**
 * Sends the running score every 20 seconds during a race through _timerdata_tick.
 */
public static anywheresoftware.b4a.objects.Timer _timerdata = null;
/**
 * Polls every 5 seconds after this player's time is up, until every participant has reported a
 * final score.
 */
public static anywheresoftware.b4a.objects.Timer _timercheck = null;
public static anywheresoftware.b4a.objects.Timer _mpcheckstart = null;

/**
 * One row of the final score table: display name, participant id and final score. _showfinalscore
 * fills one entry per finished participant and sorts the list on Score, highest first.
 */
public static class _pscore{
public boolean IsInitialized;
public String DName;
public String Pid;
public int Score;
public void Initialize() {
IsInitialized = true;
DName = "";
Pid = "";
Score = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Side of one board cell in pixels, set by _adjustlayout as _cwe / _celldim. Every cell position
 * and size on the board derives from it.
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
public static int _movepaneltag = 0;
public static String[] _mymovedir = null;
public static boolean _foundpanel = false;
/**
 * Width of the square board in pixels, chosen by _adjustscreen; _adjustlayout sets _che equal to
 * it.
 */
public static double _cwe = 0;
public static double _che = 0;
/**
 * Per-cell occupancy, 1 when a dot or a drawn path covers the cell. Cell k sits at row k /
 * _celldim and column k mod _celldim; the 250 slots cover boards up to 15 x 15 (225 cells).
 */
public static int[] _bstate = null;
/**
 * Colour drawn in each cell. _deletecolor resets _bstate but leaves this array, so a cell with
 * state 0 may still hold an old colour; only the state array says whether a cell is free.
 */
public static int[] _bcolor = null;
/**
 * 1 marks the two endpoint dots of each colour. _deletecolor draws these again instead of clearing
 * them, and the touch handler lets only a path of the same colour enter them.
 */
public static int[] _mainplayr = null;
/**
 * Number of colours in the loaded level. Colours are numbered 1 to _playerno, matching the indexes
 * of _colorcode and _colorcomplete.
 */
public static int _playerno = 0;
/**
 * Indexed by colour number: 1 once that colour's two dots are joined. _checkplayerstate wins the
 * level when entries 1 to _playerno are all 1.
 */
public static int[] _colorcomplete = null;
public static int _blockdim = 0;
public static int[] _playrcolor = null;
/**
 * Palette filled by _loadcolors at indexes 1 to 16; index 0 stays 0.
 */
public static int[] _colorcode = null;
/**
 * True while the current touch stroke may still extend a path.
 */
public static boolean _youcandraw = false;
/**
 * Set when the stroke reached the matching dot; on ACTION_UP an unfinished stroke is erased.
 */
public static boolean _drawfinish = false;
public static int _drawcolor = 0;
/**
 * Cell under the finger on the latest touch event.
 */
public static int _workblock = 0;
/**
 * Previous cell of the path being drawn; the next cell must be adjacent to it.
 */
public static int _lastblock = 0;
/**
 * Cell where the stroke began. Completion needs this cell to be an endpoint dot and the current
 * cell to be a different one.
 */
public static int _startblock = 0;
/**
 * Cells per board side, read from the level row by _loadplayer.
 */
public static int _celldim = 0;
public static double _linedim = 0;
public static int _workcellno = 0;
public static int _workmove = 0;
public static int _timercount = 0;
public static int _movecounter = 0;
public static int _worktop = 0;
public static int _soundstate = 0;
public static int _mystars = 0;
public static int _animcounter = 0;
public static int _animcounter2 = 0;
public static int _effcount = 0;
/**
 * Bridge cells let a path cross a cell that is already occupied. _bridgeblock is filled from index
 * 1 to _bridgeno, so its 5 slots hold up to 4 bridges.
 */
public static boolean _levelhavebridge = false;
public static int _bridgeno = 0;
public static int[] _bridgeblock = null;
/**
 * Id of the loaded level; _loadwork keeps it within 1 to 3090 and _winsub advances it by one.
 */
public static int _timerlevelid = 0;
/**
 * Levels solved in the current race; sent as the running and the final score.
 */
public static int _solvedcount = 0;
/**
 * Seconds left in the race, started at 180.
 */
public static int _timervalue = 0;
/**
 * Selects the caption in _lbldata and forms part of the saved best-score key TopMPScore:<id>.
 */
public static int _timervalueid = 0;
public static String[] _lbldata = null;
public static int[] _lbldatavalue = null;
public static int _realfirstblock = 0;
/**
 * This device's participant id in the joined room. It is compared with sender ids and used as the
 * key for this player's own scores.
 */
public static String _mygameid = "";
/**
 * One of the four _status_ values set in _globals (0 sign-in, 1 room, 2 participants, 3 playing);
 * _update_ui enables the menu buttons from it.
 */
public static byte _gamestatus = 0;
public static int _min_players = 0;
public static int _max_players = 0;
public static String _invitation_inbox = "";
public static String _select_players = "";
public static String _waiting_room = "";
public static byte _status_waiting_signin = 0;
public static byte _status_waiting_room = 0;
public static byte _status_waiting_participants = 0;
public static byte _status_playing = 0;
public static boolean _showplayerspnlstate = false;
public static boolean _helpshowok = false;
public static boolean _finalscoreshow = false;
/**
 * Lowest joined participant id after sorting; the device holding it chooses the start level.
 */
public static String _masterplayerid = "";
/**
 * Start level shared by all devices, either chosen here as master or received in an x: message.
 */
public static int _mpstartpoint = 0;
/**
 * Set on a non-master device when the room connects, so the first x: message starts its race.
 */
public static boolean _youcanstartgamewithmsg = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlcontainer = null;
public anywheresoftware.b4a.objects.PanelWrapper _transparentpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _movepanel = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvstest = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlgrid = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvgrid = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl = null;
public anywheresoftware.b4a.objects.LabelWrapper _datalbl2 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _moveimg = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media1 = null;
public anywheresoftware.b4a.objects.MediaPlayerWrapper _media2 = null;
public anywheresoftware.b4a.objects.PanelWrapper _bpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _animimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _winpnl = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _effimg = null;
public anywheresoftware.b4a.objects.PanelWrapper _selectpnl = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btotherplayer = null;
/**
 * Wraps sign-in and sign-out and calls back Connection_Success or Connection_Failure.
 */
public clsconnection _connection = null;
public flm.b4a.googleplay.RealTimeMultiplayerWrapper _rtmp = null;
public flm.b4a.googleplay.InvitationsWrapper _invitations = null;
public flm.b4a.googleplay.Utils _gputils = null;
public anywheresoftware.b4a.objects.collections.List _participants = null;
public flm.b4a.googleplay.PlayersWrapper _gpgame = null;
/**
 * Participant id to running score, from s: messages and from this player's own wins.
 */
public anywheresoftware.b4a.objects.collections.Map _participantsscore = null;
/**
 * Participant id to final score, from f: messages and this player's own timeout. Its size compared
 * with the participant count decides when the race is over.
 */
public anywheresoftware.b4a.objects.collections.Map _participantsfinish = null;
public anywheresoftware.b4a.objects.ProgressBarWrapper _pbspinner = null;
public flm.b4a.googleplay.StatsWrapper _stats = null;
public flm.b4a.googleplay.RoomWrapper _joinedroom = null;
public anywheresoftware.b4a.objects.PanelWrapper _gamepnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _showplayerspnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _transpnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _helppnl = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _helpsv = null;
public anywheresoftware.b4a.objects.PanelWrapper _finalscorepnl = null;
/**
 * Sorted ids of participants whose status is 2; its first entry decides the master.
 */
public anywheresoftware.b4a.objects.collections.List _allplayerlistid = null;
public checkforuse _checkforuse = null;
public checkfordaily _checkfordaily = null;
public datamod _datamod = null;
public dbutils _dbutils = null;
public firebasemessaging _firebasemessaging = null;
public showscore _showscore = null;
public slidingpanels _slidingpanels = null;
public statemanager _statemanager = null;
public timeboard _timeboard = null;
public flowtime _flowtime = null;
public mylevel _mylevel = null;
public main _main = null;
public forestflow _forestflow = null;
public starter _starter = null;
public shelp1 _shelp1 = null;
public shelp2 _shelp2 = null;
public shelp3 _shelp3 = null;
public shelp4 _shelp4 = null;

    /**
     * Builds processBA and sets the device scale on the first creation in the process; on later
     * creations finishes a leftover paused instance. The activity is marked paused until
     * afterFirstLayout raises resume, and the content view is a bare BALayout whose size is
     * unknown until the first layout pass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.realtimemp");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (realtimemp).");
                p.finish();
            }
        }
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Window features must be requested before setContentView below, or Android rejects the
        // request.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the old activity BA reference until afterFirstLayout stores a fresh one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a width, pins its layout params to the measured
     * width and height, then runs afterFirstLayout once. It stops quietly when no instance is
     * current or the work was already done.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // Zero width means Android has not laid the view out yet, so the check runs again 5 ms
            // later.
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
     * Builds the activity BA, resets view ids, runs the process globals and then the per-activity
     * globals, and only after that raises activity_create, since _activity_create initializes the
     * wrappers that _globals has just created. It raises resume directly, because onResume posts
     * nothing while activityBA is still null.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.realtimemp");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode the runtime gets SHELL once per process and CREATE on each creation, and
        // the activity wrapper is rebuilt for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.realtimemp", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (realtimemp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may finish the activity or a newer instance may take over; resume is
        // skipped then.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (realtimemp) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11, so it is called through reflection and any
        // failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items added before the options menu is built; onCreateOptionsMenu turns them
     * into real items.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new java.util.ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * Enables the action bar home button when an activity_actionbarhomeclick sub exists, lets a
     * hook take over the menu, and otherwise adds one item per stored B4AMenuItem. Returns false
     * when no items were stored, so no menu shows.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, set through reflection for API 11
                        // and later.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Lower-cased with BA.cul so the raised event name matches the sub name <event>_click.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button arrives as android.R.id.home and is raised as its own event; every other
        // item falls through to Android.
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
        // Raised only when the sub exists, which avoids an event lookup on every focus change.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click with the item title as sender and always consumes the click.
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
     * Handed to _connection._initialize in _activity_create together with the callback sub names.
     */
    public static Class<?> getObject() {
        return realtimemp.class;
    }

    /**
     * A hook may consume the key first. With an activity_keypress sub, Back on API 18 and later
     * runs the sub on a posted runnable and is consumed here, while other keys run it at once and
     * fall back to Android when it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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

    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            // null or true from the sub consumes the key; false with Back finishes the activity,
            // so _activity_keypress returning false closes the screen.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
        // Same hook-then-sub pattern for activity_keyup; a null or true result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls see it.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Skips instances that never finished their first layout or are no longer current. Otherwise
     * raises activity_pause with UserClosed taken from isFinishing, marks processBA paused and
     * clears mostCurrent. A pause that is not finishing keeps a weak reference that the next
     * onCreate uses to finish this instance.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        // Closes any open message box before the pause event is raised.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (realtimemp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the weak reference so a destroyed instance is not finished a second time later.
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // Resume is posted only after the first layout; the first resume of an instance is raised
        // by afterFirstLayout instead.
        if (activityBA != null) {
            BA.handler.post(new ResumeMessage(mostCurrent));
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds only a weak reference and does nothing if another instance became current before the
     * post ran.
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
            BA.LogInfo("** Activity (realtimemp) Resume **");
            processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        // Passes the result to processBA first, then runs the hook with the request and result
        // codes only.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * Raises the globals event, which runs _globals and resets every per-activity variable.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // Android reports each grant as 0 (PERMISSION_GRANTED), so the event receives one
            // boolean per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * Runs the main module's process-global setup through reflection; any failure is rethrown
 * unchecked and stops creation.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    
       }
/**
 * Loads the background and both sound clips, makes sure the level database exists in the internal
 * folder, sets up timers and board views, then builds the menu and the spinner. _adjustscreen must
 * run before any level loads because it fixes _cwe and _worktop for _adjustlayout, and _loadcolors
 * fills the palette that _loadplayer reads.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"back1.jpg").getObject()));
mostCurrent._media1.Initialize();
mostCurrent._media1.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/e2.ogg");
mostCurrent._media2.Initialize();
mostCurrent._media2.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"sound/s1.ogg");
// The database ships in assets; it is copied to the internal folder only when missing, and later
// starts open that copy.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fldata.db",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db");
anywheresoftware.b4a.keywords.Common.Log("file Copy");
 };
// _sql1 is static, so a recreated activity keeps the connection already open.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._pnlcontainer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlgrid.Initialize(mostCurrent.activityBA,"");
// Intervals in ms: countdown 1000, running score 20000, finish poll 5000. Each timer raises
// <EventName>_Tick on processBA.
_timer1.Initialize(processBA,"Timer1",(long) (1000));
_timerdata.Initialize(processBA,"TimerData",(long) (20000));
_timercheck.Initialize(processBA,"TimerCheck",(long) (5000));
_mpcheckstart.Initialize(processBA,"TimerCheck",(long) (1000));
mostCurrent._winpnl.Initialize(mostCurrent.activityBA,"");
// Fixes the label positions, _worktop and _cwe; _loadplayer later builds the board from them.
_adjustscreen();
_loadcolors();
mostCurrent._moveimg.Initialize(mostCurrent.activityBA,"");
mostCurrent._moveimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/circle.png").getObject()));
mostCurrent._moveimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Turns on the debug log lines in the GPC_ handlers; _globals had set it false.
_debug = anywheresoftware.b4a.keywords.Common.True;
// Sign-in results come back to Connection_Success and Connection_Failure in this activity.
mostCurrent._connection._initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False,getObject(),"Connection_Success","Connection_Failure",anywheresoftware.b4a.keywords.Common.True,_debug);
// The menu panel covers the whole screen until a race starts.
_adjustgamelayout();
mostCurrent._pbspinner.Initialize(mostCurrent.activityBA,"");
mostCurrent._pbspinner.setIndeterminate(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
// A 60 dip square placed at the screen centre: left is 50%x minus 30 dip, top is 50%y minus 30
// dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pbspinner.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
mostCurrent._pbspinner.BringToFront();
return "";
}
/**
 * Back closes the topmost overlay in a fixed order, players list, then help, then final score, and
 * returns true so the activity stays. Closing the final score also leaves the room. With no
 * overlay, or any other key, it returns false, and HandleKeyDelayed then finishes the activity on
 * Back. An exception is logged and also ends in false.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
try { if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_showplayerspnlstate==anywheresoftware.b4a.keywords.Common.True) { 
_showplayerspnlstate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._showplayerspnl.RemoveAllViews();
mostCurrent._showplayerspnl.RemoveView();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_helpshowok==anywheresoftware.b4a.keywords.Common.True) { 
_helpshowok = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._helppnl.RemoveAllViews();
mostCurrent._helppnl.RemoveView();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(_finalscoreshow==anywheresoftware.b4a.keywords.Common.True) { 
_finalscoreshow = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._finalscorepnl.RemoveAllViews();
mostCurrent._finalscorepnl.RemoveView();
_ileftgame();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 } 
       catch (Exception e57) {
			processBA.setLastException(e57);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Signs out only when the user is closing the activity; a pause that is not finishing keeps the
// session.
if (_userclosed) { 
mostCurrent._connection._signoutanddisconnect();
 };
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
/**
 * Draws the bridge image into a cell given by index. The nested scan finds the row and the column
 * is the remainder: with _celldim 6 and block 14, row 2 (12 to 17) and column 14 - 12 = 2, so the
 * image fills the square from (2 * _blockd, 2 * _blockd) one cell wide. An index outside the board
 * leaves _foundi at 0.
 */
public static String  _addbridge(int _workblock) throws Exception{
int _i = 0;
int _j = 0;
int _found = 0;
int _foundi = 0;
int _foundj = 0;
int _left = 0;
int _top = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _dbmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrec = null;
_dbmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_destrec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// find the row of the block
{
final int step10 = 1;
final int limit10 = (int) (_celldim-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
{
final int step11 = 1;
final int limit11 = (int) (_celldim-1);
for (_j = (int) (0); (step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11); _j = ((int)(0 + _j + step11))  ) {
if (_workblock==_i*_celldim+_j) { 
_found = (int) (1);
_foundi = _i;
if (true) break;
 };
 }
};
// break only leaves the inner column loop; this second break stops the row loop once a match was
// found.
if (_found==1) { 
if (true) break;};
 }
};
_foundj = (int) (_workblock-_celldim*_foundi);
_top = (int) (_foundi*_blockd);
_left = (int) (_foundj*_blockd);
// Loaded from assets on every call; the null source rectangle draws the whole bitmap scaled into
// _destrec.
_dbmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"bridge.png");
_destrec.Initialize(_left,_top,(int) (_left+_blockd),(int) (_top+_blockd));
mostCurrent._cvstest.DrawBitmap((android.graphics.Bitmap)(_dbmp.getObject()),(android.graphics.Rect)(anywheresoftware.b4a.keywords.Common.Null),(android.graphics.Rect)(_destrec.getObject()));
// Redraws the board panel so the canvas change shows.
mostCurrent._pnlcontainer.Invalidate();
return "";
}
/**
 * Places an endpoint dot. Row and column are found as in _addbridge, a filled circle of radius 0.4
 * * _blockd is drawn at the cell centre, and the cell is marked occupied, coloured and an
 * endpoint. With _celldim 6, _blockd 100 and block 7 the centre is (150, 150) and the radius 40.
 */
public static String  _addplayer(int _workblock,int _playrcolor) throws Exception{
int _i = 0;
int _j = 0;
int _found = 0;
int _foundi = 0;
int _foundj = 0;
int _fromtop = 0;
int _fromleft = 0;
{
final int step6 = 1;
final int limit6 = (int) (_celldim-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6))  ) {
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (_j = (int) (0); (step7 > 0 && _j <= limit7) || (step7 < 0 && _j >= limit7); _j = ((int)(0 + _j + step7))  ) {
if (_workblock==_i*_celldim+_j) { 
_found = (int) (1);
_foundi = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;};
 }
};
_foundj = (int) (_workblock-_celldim*_foundi);
_fromtop = (int) (_foundi*_blockd+(_blockd/(double)2));
_fromleft = (int) (_foundj*_blockd+(_blockd/(double)2));
mostCurrent._cvstest.DrawCircle((float) (_fromleft),(float) (_fromtop),(float) (0.4*_blockd),_playrcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._pnlcontainer.Invalidate();
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _playrcolor;
_mainplayr[_workblock] = (int) (1);
return "";
}
/**
 * Shows the full-screen menu with eight image buttons, two per row, plus a help button in the
 * top-right corner. Button tags 1 to 8 decide both the action in _btgame_click and the enabled
 * rule in _update_ui. The panel is removed and added again on each call, so calling it after a
 * race rebuilds the menu on top of the board.
 */
public static String  _adjustgamelayout() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
anywheresoftware.b4a.objects.ButtonWrapper _bthelp = null;
int _t = 0;
int _l = 0;
int _w = 0;
int _h = 0;
int _gap = 0;
int _col = 0;
int _helpsize = 0;
if (mostCurrent._gamepnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._gamepnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._gamepnl.RemoveAllViews();
mostCurrent._gamepnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._gamepnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._gamepnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/sback.jpg").getObject()));
mostCurrent._gamepnl.BringToFront();
// For a 1000 px wide screen: _gap = 100 / 3 = 33, _w = 900 / 2 = 450, _h = 135. Four rows take 4 *
// 135 + 3 * 33 = 639 px, and _t centres that block vertically.
_gap = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.1)/(double)3);
_w = (int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9)/(double)2);
_h = (int) (_w*0.3);
_t = (int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-((_h*(8/(double)2))+(_gap*((8/(double)2)-1))))/(double)2);
_l = _gap;
// two buttons per row
{
final int step8 = 1;
final int limit8 = (int) (8);
for (_i = (int) (1); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.Initialize(mostCurrent.activityBA,"BtGame");
_bt.setTag((Object)(_i));
mostCurrent._gamepnl.AddView((android.view.View)(_bt.getObject()),_l,_t,_w,_h);
_setbuttonback(_bt,"leaderimg/img2/bt"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".png","leaderimg/img2/bt"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"-p.png");
// _col counts buttons in the current row; after the second one _l returns to _gap and _t moves
// down one row. For the example width the two lefts are 33 and 516.
_col = (int) (_col+1);
if (_col==2) { 
_col = (int) (0);
_t = (int) (_t+_h+_gap);
_l = _gap;
 }else {
_l = (int) (_l+_w+_gap);
 };
 }
};
_update_ui();
// Hidden while the menu shows; _startmygame makes it visible again.
mostCurrent._btotherplayer.setVisible(anywheresoftware.b4a.keywords.Common.False);
_bthelp = new anywheresoftware.b4a.objects.ButtonWrapper();
_helpsize = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15);
if (_bthelp.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_bthelp.Initialize(mostCurrent.activityBA,"BtShowHelp");};
mostCurrent._gamepnl.AddView((android.view.View)(_bthelp.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_helpsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_helpsize,_helpsize);
// Tag 1000 matches no case in the switch of _update_ui, so that loop never changes this button.
_bthelp.setTag((Object)(1000));
_setbuttonback(_bthelp,"leaderimg/h2.png","leaderimg/h2-p.png");
// The rebuilt menu would cover an open final score panel, so that panel is raised again.
try { if (_finalscoreshow==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._finalscorepnl.BringToFront();
 };
 } 
       catch (Exception e51) {
			processBA.setLastException(e51);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Rebuilds the board for the loaded _celldim. pnlgrid is a dark translucent panel with the grid
 * lines, and pnlcontainer, placed exactly over it, is the transparent panel that dots and paths
 * are drawn on and that receives touches. Both are removed first so reloading a level does not
 * stack old panels.
 */
public static String  _adjustlayout() throws Exception{
float _lwidth = 0f;
int _i = 0;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_xgap = (float) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.05)/(double)2);
_che = _cwe;
// With _cwe 600 and 6 cells, each cell is 100 px.
_blockd = _cwe/(double)_celldim;
mostCurrent._pnlcontainer.RemoveAllViews();
mostCurrent._pnlcontainer.RemoveView();
mostCurrent._pnlgrid.RemoveAllViews();
mostCurrent._pnlgrid.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlgrid.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlgrid.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._cvgrid.Initialize((android.view.View)(mostCurrent._pnlgrid.getObject()));
// Line width is 0.5 % of the board, 3 px for a 600 px board.
_lwidth = (float) (_cwe*0.005);
{
final int step16 = 1;
final int limit16 = _celldim;
// Runs _celldim + 1 times, drawing one vertical and one horizontal line per pass. The first line
// moves in by half its width and the last back by its full width so both edge lines stay inside
// the panel: for 600 px, x = 1.5 and x = 597.
for (_i = (int) (0); (step16 > 0 && _i <= limit16) || (step16 < 0 && _i >= limit16); _i = ((int)(0 + _i + step16))  ) {
float _x = (float) (_i*_blockd);
if (_i==0) { 
_x = (float) (_x+_lwidth/(double)2);};
if (_i==_celldim) { 
_x = (float) (_x-_lwidth);};
mostCurrent._cvgrid.DrawLine(_x,(float) (0),_x,(float) (_cwe),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lwidth);
float _y = (float) (_i*_blockd);
if (_i==0) { 
_y = (float) (_y+_lwidth/(double)2);};
if (_i==_celldim) { 
_y = (float) (_y-_lwidth);};
mostCurrent._cvgrid.DrawLine((float) (0),_y,(float) (_cwe),_y,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (255),(int) (255),(int) (204)),_lwidth);
 }
};
mostCurrent._pnlgrid.Invalidate();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlcontainer.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_cwe)/(double)2),_worktop,(int) (_cwe),(int) (_che));
mostCurrent._pnlcontainer.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._pnlcontainer.setTag((Object)(0));
// All later dot, path and bridge drawing goes through this canvas on pnlcontainer.
mostCurrent._cvstest.Initialize((android.view.View)(mostCurrent._pnlcontainer.getObject()));
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(mostCurrent._pnlcontainer.getObject());
// The reflection listener calls PnlContainerTouch_Touch with the action and coordinates and uses
// its boolean result as the touch result.
_r.SetOnTouchListener(processBA,"PnlContainerTouch_Touch");
return "";
}
/**
 * Lays out the two top labels, works out _worktop below them, picks the board size _cwe, and
 * builds the players button and the bottom bar of four image panels. The board starts at 95 % of
 * the width and shrinks in 5 dip steps until it is no taller than the screen height minus the ad
 * height and 15 dip.
 */
public static String  _adjustscreen() throws Exception{
int _rwidth = 0;
int _hw = 0;
int _dheigh = 0;
int _i = 0;
int _s = 0;
int _t = 0;
int _sp = 0;
int _l = 0;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_rwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (90));
if (mostCurrent._datalbl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._datalbl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._datalbl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl.getObject()),_rwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_rwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
// sample text used only to size the font
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("المستوى : "+BA.NumberToString(1000)+" 12x12"));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(mostCurrent._datalbl.getText()+" أفضل حل : 10 خطوات"));
// The sample text gives the first label the font size that fills its 40 dip height; the second
// label copies that size.
mostCurrent._datalbl.setTextSize((float) (_checkmyfontsize(mostCurrent._datalbl)));
mostCurrent._datalbl.setText(BA.ObjectToCharSequence(""));
_p1 = new anywheresoftware.b4a.objects.PanelWrapper();
_p1.Initialize(mostCurrent.activityBA,"");
// Top of the next row, 2 dip under the first label.
_worktop = (int) (mostCurrent._datalbl.getTop()+mostCurrent._datalbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (mostCurrent._datalbl2.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._datalbl2.Initialize(mostCurrent.activityBA,"");};
mostCurrent._datalbl2.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._datalbl2.getObject()),_rwidth,_worktop,(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_rwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
mostCurrent._datalbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._datalbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._datalbl2.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
mostCurrent._datalbl2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence(""));
mostCurrent._datalbl2.setTextSize(mostCurrent._datalbl.getTextSize());
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence(""));
// Final _worktop, 2 dip under the second label, where both board panels are placed.
_worktop = (int) (mostCurrent._datalbl2.getTop()+mostCurrent._datalbl2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_hw = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.13+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15);
_dheigh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-0-_getadsheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)));
// Example: 95 % of 1080 px is 1026; with _dheigh 1000 and 5 dip equal to 10 px the loop below runs
// three times and leaves 996.
_cwe = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.95;
// shrink the board until it fits the available height
while (!(_cwe<=_dheigh)) {
_cwe = _cwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
 }
;
if (mostCurrent._btotherplayer.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._btotherplayer.Initialize(mostCurrent.activityBA,"BtOtherPlayer");};
mostCurrent._btotherplayer.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btotherplayer.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_setbuttonback(mostCurrent._btotherplayer,"btmpshow.png","btmpshow-p.png");
// Sent back and disabled until a race starts.
mostCurrent._btotherplayer.SendToBack();
mostCurrent._btotherplayer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._bpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._bpnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._bpnl.RemoveAllViews();
mostCurrent._bpnl.RemoveView();
// The bar sits 5 dip under the board and is 15 % of the screen width tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._bpnl.getObject()),(int) (0),(int) (_worktop+_cwe+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.15));
// Four square panels of 80 % of the bar height with equal gaps: for a 1000 x 150 bar, _s 120, _t
// 15, _sp (1000 - 480) / 5 = 104, giving lefts 104, 328, 552 and 776.
_s = (int) (mostCurrent._bpnl.getHeight()*0.8);
_t = (int) (mostCurrent._bpnl.getHeight()*0.2/(double)2);
_sp = (int) ((mostCurrent._bpnl.getWidth()-(_s*4))/(double)5);
_l = _sp;
{
final int step34 = 1;
final int limit34 = (int) (4);
for (_i = (int) (1); (step34 > 0 && _i <= limit34) || (step34 < 0 && _i >= limit34); _i = ((int)(0 + _i + step34))  ) {
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(mostCurrent.activityBA,"ButtonPnl");
_p.setTag((Object)(_i));
mostCurrent._bpnl.AddView((android.view.View)(_p.getObject()),_l,_t,_s,_s);
// Panel 4 is the sound switch. It starts on and gets a plain image, because _buttonpnl_click swaps
// its image itself instead of relying on a pressed state.
if (_i==4) { 
_soundstate = (int) (1);
_p.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
 }else {
_setpanelback(_p,"img/bt"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".png","img/bt"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"-p.png");
 };
_l = (int) (_l+_s+_sp);
 }
};
return "";
}
/**
 * Ad events with no effect here beyond a log line.
 */
public static String  _bannerad_failedtoreceivead(String _errorcode) throws Exception{
return "";
}
public static String  _bannerad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("BannerAd_ReceiveAd");
return "";
}
public static String  _btclose_click() throws Exception{
// Closes the activity.
mostCurrent._activity.Finish();
return "";
}
/**
 * Closes the final score panel; _ileftgame then runs even when the removal threw.
 */
public static String  _btclosefscore_click() throws Exception{
try { mostCurrent._finalscorepnl.RemoveAllViews();
mostCurrent._finalscorepnl.RemoveView();
_finalscoreshow = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_ileftgame();
return "";
}
public static String  _btend_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _b = null;
_b = new anywheresoftware.b4a.objects.ButtonWrapper();
_b.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// switchObjectToInt returns the index of the matching value, so tag 3 gives 2 and finishes the
// activity; tags 1 and 2 do nothing.
switch (BA.switchObjectToInt(_b.getTag(),(Object)(1),(Object)(2),(Object)(3))) {
case 2: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Tags 1 to 8 map to cases 0 to 7: sign in, invite, quick match, inbox, waiting room, leave, sign
 * out, close. Sign-in keeps the screen on and shows the spinner until a connection callback hides
 * it; sign-out clears the keep-on flag.
 */
public static String  _btgame_click() throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_bt.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6),(Object)(7),(Object)(8))) {
case 0: {
anywheresoftware.b4a.keywords.Common.Log("login");
_keepscreenon(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._connection._signin();
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
 break; }
case 1: {
_gameinvite();
 break; }
case 2: {
_gamequickmatch();
 break; }
case 3: {
_gameopeninbox();
 break; }
case 4: {
_showwaitingroom();
 break; }
case 5: {
_gameleav();
 break; }
case 6: {
mostCurrent._connection._signout();
_keepscreenon(anywheresoftware.b4a.keywords.Common.False);
 break; }
case 7: {
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Toggles an overlay listing the scores of the other players; a call while it shows only closes
 * it. Each participant gets a line: this device from _participantsscore, a finished player from
 * _participantsfinish, and a player with a running score from _participantsscore. Participants
 * with no score yet are left out.
 */
public static String  _btotherplayer_click() throws Exception{
anywheresoftware.b4a.objects.ListViewWrapper _lv = null;
int _w = 0;
int _h = 0;
int _i = 0;
flm.b4a.googleplay.ParticipantWrapper _p = null;
String _s = "";
if (mostCurrent._transpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._transpnl.Initialize(mostCurrent.activityBA,"Transpnl");};
mostCurrent._transpnl.RemoveView();
if (mostCurrent._showplayerspnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._showplayerspnl.Initialize(mostCurrent.activityBA,"ShowPlayerSPnl");};
if (_showplayerspnlstate==anywheresoftware.b4a.keywords.Common.True) { 
_showplayerspnlstate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._showplayerspnl.RemoveAllViews();
mostCurrent._showplayerspnl.RemoveView();
 }else {
mostCurrent._showplayerspnl.RemoveAllViews();
mostCurrent._showplayerspnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._showplayerspnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._showplayerspnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (200),(int) (0),(int) (0),(int) (0)));
// The list is 70 % x 60 % of the screen and centred.
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.7);
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.6);
_lv = new anywheresoftware.b4a.objects.ListViewWrapper();
if (_lv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lv.Initialize(mostCurrent.activityBA,"");};
_lv.Clear();
_lv.getTwoLinesLayout().Label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lv.getTwoLinesLayout().SecondLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Green);
_lv.getTwoLinesLayout().Label.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lv.getTwoLinesLayout().SecondLabel.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._showplayerspnl.AddView((android.view.View)(_lv.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2),_w,_h);
_lv.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/bg-6.png").getObject()));
// transparent panel on top of the list catches the close click
mostCurrent._showplayerspnl.AddView((android.view.View)(mostCurrent._transpnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2),_w,_h);
mostCurrent._transpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
anywheresoftware.b4a.keywords.Common.Log("Participants.Size :"+BA.NumberToString(mostCurrent._participants.getSize()));
anywheresoftware.b4a.keywords.Common.Log("MyGameId :"+_mygameid);
_s = "Players Score";
try { {
final int step46 = 1;
final int limit46 = (int) (mostCurrent._participants.getSize()-1);
for (_i = (int) (0); (step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46); _i = ((int)(0 + _i + step46))  ) {
_p = new flm.b4a.googleplay.ParticipantWrapper();
_p = (flm.b4a.googleplay.ParticipantWrapper) mostCurrent._participants.Get(_i);
anywheresoftware.b4a.keywords.Common.Log(_p.getDisplayName()+":"+_p.getParticipantId()+":"+BA.NumberToString(_p.getStatus()));
// The own-id branch comes first, so this player's line always reads the running score, even once
// an own entry exists in _participantsfinish. Before the first win the map has no entry, and
// _checknull shows 0.
if ((_mygameid).equals(_p.getParticipantId())) { 
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+"انت : "+BA.ObjectToString(mostCurrent._participantsscore.Get((Object)(_p.getParticipantId())))+" مازلت تلعب";
_lv.AddTwoLines(BA.ObjectToCharSequence(_p.getDisplayName()+" : "+_checknull(BA.ObjectToString(mostCurrent._participantsscore.Get((Object)(_p.getParticipantId()))))),BA.ObjectToCharSequence("مازلت تلعب"));
 }else if(mostCurrent._participantsfinish.ContainsKey((Object)(_p.getParticipantId()))) { 
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_p.getDisplayName()+" : "+BA.ObjectToString(mostCurrent._participantsfinish.Get((Object)(_p.getParticipantId())))+" انهي اللعب";
_lv.AddTwoLines(BA.ObjectToCharSequence(_p.getDisplayName()+" : "+_checknull(BA.ObjectToString(mostCurrent._participantsfinish.Get((Object)(_p.getParticipantId()))))),BA.ObjectToCharSequence("انهي اللعبة"));
 }else if(mostCurrent._participantsscore.ContainsKey((Object)(_p.getParticipantId()))) { 
_s = _s+anywheresoftware.b4a.keywords.Common.CRLF+_p.getDisplayName()+" : "+BA.ObjectToString(mostCurrent._participantsscore.Get((Object)(_p.getParticipantId())))+" مازال يلعب";
_lv.AddTwoLines(BA.ObjectToCharSequence(_p.getDisplayName()+" : "+_checknull(BA.ObjectToString(mostCurrent._participantsscore.Get((Object)(_p.getParticipantId()))))),BA.ObjectToCharSequence("مازال يلعب"));
 };
 }
};
 } 
       catch (Exception e68) {
			processBA.setLastException(e68);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
// Marks the overlay open for the next call and for the Back handler.
_showplayerspnlstate = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
public static String  _btshowhelp_click() throws Exception{
_showhelp();
return "";
}
/**
 * Bottom-bar panels by tag. switchObjectToInt uses the order 2, 1, 3, 4, so tag 2 (case 0) loads
 * the next level, tag 1 the previous one, tag 3 reloads the current level and tag 4 toggles sound
 * and swaps its image.
 */
public static String  _buttonpnl_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch (BA.switchObjectToInt(_p.getTag(),(Object)(2),(Object)(1),(Object)(3),(Object)(4))) {
case 0: {
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
 break; }
case 1: {
_timerlevelid = (int) (_timerlevelid-1);
_loadwork(_timerlevelid);
 break; }
case 2: {
// Removes child views of the board panel before the same level loads again.
mostCurrent._pnlcontainer.RemoveAllViews();
_loadwork(_timerlevelid);
 break; }
case 3: {
if (_soundstate==1) { 
_soundstate = (int) (0);
_p.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4-p.png").getObject()));
 }else {
_soundstate = (int) (1);
_p.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"img/bt4.png").getObject()));
 };
 break; }
}
;
return "";
}
/**
 * Called when this player's time runs out, after its own final score was stored. While fewer
 * finals than participants are known it shows the waiting overlay and starts the 5 s poll;
 * otherwise it closes any overlay and shows the final table. With 3 participants and only this
 * player's final, 1 < 3, so it waits.
 */
public static String  _checkallplayer() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Part :"+BA.NumberToString(mostCurrent._participants.getSize())+":"+BA.NumberToString(mostCurrent._participantsfinish.getSize()));
if (mostCurrent._participantsfinish.getSize()<mostCurrent._participants.getSize()) { 
_waitforothers();
_timercheck.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_timercheck.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._selectpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
 };
_showfinalscore();
 };
return "";
}
/**
 * Turns a touch point into a cell index: x picks the column and y the row, each by the first cell
 * whose pixel range contains it. Ranges include both edges, so a point on a shared edge belongs to
 * the lower cell. With _blockd 100 and _celldim 6, (250, 120) gives column 2, row 1 and index 2 +
 * 6 = 8. A point outside the board matches no range and counts as 0.
 */
public static int  _checkblock(float _x,float _y) throws Exception{
int _i = 0;
int _j = 0;
int _row = 0;
// column from x
{
final int step3 = 1;
final int limit3 = (int) (_celldim-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
if (_x>=(int) (_i*_blockd) && _x<=(int) ((_i*_blockd)+_blockd)) { 
_j = _i;
if (true) break;
 };
 }
};
// row from y
{
final int step7 = 1;
final int limit7 = (int) (_celldim-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))  ) {
if (_y>=(int) (_i*_blockd) && _y<=(int) ((_i*_blockd)+_blockd)) { 
_row = _i;
if (true) break;
 };
 }
};
return (int) (_j+_row*_celldim);
}
/**
 * Finds a text size that fits the label height: tries sizes 15 to 40, and at the first one whose
 * measured text height reaches the height, sets and returns that size minus 3. If 22 is the first
 * to reach it, 19 is returned. When none reaches it the label is left at 40 and 15 is returned;
 * every caller then applies the returned size.
 */
public static int  _checkmyfontsize(anywheresoftware.b4a.objects.LabelWrapper _lb) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
int _i = 0;
int _w = 0;
_su = new anywheresoftware.b4a.objects.StringUtils();
_w = _lb.getHeight();
{
final int step4 = 1;
final int limit4 = (int) (40);
for (_i = (int) (15); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
_lb.setTextSize((float) (_i));
if (_su.MeasureMultilineTextHeight((android.widget.TextView)(_lb.getObject()),BA.ObjectToCharSequence(_lb.getText()))>=_w) { 
_lb.setTextSize((float) (_i-3));
if (true) return (int) (_i-3);
 };
 }
};
if (true) return (int) (15);
return 0;
}
public static boolean  _checkmyx(float _xval,float _yval,int _sender) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_xval>=_p.getLeft() && _xval<=_p.getLeft()+_p.getWidth() && (_p.getTag()).equals((Object)(_sender)) == false && _p.getTop()==_yval) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
public static boolean  _checkmyy(float _xval,float _yval,int _sender) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_yval>=_p.getTop() && _yval<=_p.getTop()+_p.getHeight() && (_p.getTag()).equals((Object)(_sender)) == false && _p.getLeft()==_xval) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Maps a missing value, null or the text null, to 0 for display.
 */
public static String  _checknull(String _x) throws Exception{
if (_x== null || (_x).equals("null")) { 
if (true) return "0";}
else {
if (true) return _x;};
return "";
}
/**
 * Wins the level when every colour 1 to _playerno is complete. WinSub is queued with
 * CallSubDelayed instead of called, so the touch event returns before _winsub reloads the board
 * panels through _loadwork.
 */
public static String  _checkplayerstate() throws Exception{
int _i = 0;
{
final int step2 = 1;
final int limit2 = _playerno;
for (_i = (int) (1); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (_colorcomplete[_i]==0) { 
if (true) return "";};
 }
};
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,"","WinSub");
return "";
}
/**
 * Hides the spinner, reports the failure and returns the menu to the sign-in state. No network and
 * other errors show a message box; a failed sign-in with code 0 only logs and skips the box.
 */
public static String  _connection_failure(clsconnection._typerror _ter) throws Exception{
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_ter.Error==mostCurrent._connection._error_no_network) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("انت لست موصلا بالانترنت يرجي التحقق من التوصيل بالانترنت والمحاولة مرة اخري"),BA.ObjectToCharSequence("No data network"),mostCurrent.activityBA);
 }else {
if (_ter.Error==mostCurrent._connection._error_signin_failed) { 
// code 0: the user cancelled the sign-in dialog
if (_ter.Code==0) { 
anywheresoftware.b4a.keywords.Common.LogColor("Connection_Failure: the sign-in dialog has been cancelled by the user.",anywheresoftware.b4a.keywords.Common.Colors.Red);
_gamestatus = _status_waiting_signin;
_update_ui();
if (true) return "";
 };
 };
anywheresoftware.b4a.keywords.Common.Log(_ter.Msg+anywheresoftware.b4a.keywords.Common.CRLF+"Error="+BA.NumberToString(_ter.Error)+" Code="+BA.NumberToString(_ter.Code));
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("تعذر الاتصال يرجي المحاولة في وقت لاحق"),BA.ObjectToCharSequence("خطأ في الاتصال"),mostCurrent.activityBA);
 };
_gamestatus = _status_waiting_signin;
_update_ui();
if (true) return "";
return "";
}
/**
 * After sign-in the real-time client is initialized, player statistics are requested with the
 * answer going to GP_onPlayerStatsLoaded, and the invitation listener is registered on processBA.
 * After sign-out the menu returns to the sign-in state.
 */
public static String  _connection_success(byte _status) throws Exception{
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
if (_status==mostCurrent._connection._success_signin) { 
mostCurrent._rtmp.Initialize();
_gamestatus = _status_waiting_room;
mostCurrent._stats.LoadCurrentPlayerStats(anywheresoftware.b4a.keywords.Common.False).SetResultEvent(processBA,"GP_onPlayerStatsLoaded");
mostCurrent._invitations.Initialize();
mostCurrent._invitations.RegisterInvitationListener(processBA);
_update_ui();
anywheresoftware.b4a.keywords.Common.Log("Connection_Success");
 }else if(_status==mostCurrent._connection._success_signout) { 
_gamestatus = _status_waiting_signin;
_update_ui();
 };
return "";
}
/**
 * Level columns are stored Base64 encoded; this returns them as UTF-8 text.
 */
public static String  _decrypt(String _enc) throws Exception{
anywheresoftware.b4a.agraham.encryption.Base64 _b = null;
String _rs = "";
_b = new anywheresoftware.b4a.agraham.encryption.Base64();
_rs = _b.DecodeStoS(_enc,"UTF8");
if (true) return _rs;
return "";
}
/**
 * Erases every cell of one colour: paints the cell square with Colors.Transparent and sets its
 * state to 0. Bridge cells get their image back, and endpoint dots are drawn again in _drawcolor
 * and stay occupied. Both callers pass _drawcolor as _color, so redrawn dots keep their colour.
 */
public static String  _deletecolor(int _color) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _destrec = null;
int _j = 0;
{
final int step2 = 1;
// Walks all _celldim * _celldim cells, 36 on a 6 x 6 board.
final int limit2 = (int) ((_celldim*_celldim)-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (_bcolor[_i]==_color) { 
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap = _getblockxy2(_i);
_destrec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_destrec.Initialize((int) (BA.ObjectToNumber(_tmpmap.Get((Object)("X")))),(int) (BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))),(int) (BA.ObjectToNumber(_tmpmap.Get((Object)("X")))+_blockd),(int) (BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))+_blockd));
mostCurrent._cvstest.DrawRect((android.graphics.Rect)(_destrec.getObject()),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bstate[_i] = (int) (0);
// Painting over a bridge cell also covers its image, so any bridge at this index is drawn again.
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step8 = 1;
final int limit8 = _bridgeno;
for (_j = (int) (1); (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8))  ) {
if (_i==_bridgeblock[_j]) { 
_addbridge(_bridgeblock[_j]);
 };
 }
};
 };
mostCurrent._pnlcontainer.Invalidate();
if (_mainplayr[_i]==1) { 
mostCurrent._cvstest.DrawCircle((float) ((BA.ObjectToNumber(_tmpmap.Get((Object)("X")))+(0.5*_blockd))),(float) ((BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))+(0.5*_blockd))),(float) (0.4*_blockd),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bstate[_i] = (int) (1);
 };
 };
 }
};
anywheresoftware.b4a.keywords.Common.Log("dd");
mostCurrent._pnlcontainer.Invalidate();
return "";
}
public static String  _gameendshowfinal() throws Exception{
int _i = 0;
flm.b4a.googleplay.ParticipantWrapper _p = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._participants.getSize()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
_p = new flm.b4a.googleplay.ParticipantWrapper();
_p = (flm.b4a.googleplay.ParticipantWrapper) mostCurrent._participants.Get(_i);
anywheresoftware.b4a.keywords.Common.Log(_p.getDisplayName()+":"+_p.getParticipantId()+":"+BA.NumberToString(_p.getStatus()));
 }
};
return "";
}
/**
 * The selection screen counts opponents, which excludes this player, so 2 to 8 players become 1 to
 * 7 opponents. Its result returns under the SelectPlayers key.
 */
public static String  _gameinvite() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _si = null;
_si = new anywheresoftware.b4a.objects.IntentWrapper();
_si.setObject((android.content.Intent)(mostCurrent._rtmp.GetSelectOpponentsIntent(_min_players-1,_max_players-1,anywheresoftware.b4a.keywords.Common.True)));
flm.b4a.googleplay.Utils.StartActivityForResult(processBA,(android.content.Intent)(_si.getObject()),_select_players);
return "";
}
/**
 * Shows the spinner and leaves the joined room; GPC_onLeftRoom hides it again. If the call throws,
 * for example with no room joined, the catch hides the spinner at once.
 */
public static String  _gameleav() throws Exception{
try { mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rtmp.Leave(mostCurrent._joinedroom.getRoomId());
 } 
       catch (Exception e3) {
			processBA.setLastException(e3);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public static String  _gameopeninbox() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _ii = null;
_ii = new anywheresoftware.b4a.objects.IntentWrapper();
_ii.setObject((android.content.Intent)(flm.b4a.googleplay.RealTimeMultiplayerWrapper.GetInvitationInboxIntent()));
flm.b4a.googleplay.Utils.StartActivityForResult(processBA,(android.content.Intent)(_ii.getObject()),_invitation_inbox);
return "";
}
/**
 * Auto-match for exactly one opponent, so the room holds two players; GPC_onRoomCreated hides the
 * spinner.
 */
public static String  _gamequickmatch() throws Exception{
flm.b4a.googleplay.RoomConfigWrapper _rc = null;
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
_rc = new flm.b4a.googleplay.RoomConfigWrapper();
_rc.InitializeWithAutoMatch(processBA,flm.b4a.googleplay.RoomConfigWrapper.CreateAutoMatchCriteria(1,1,0L));
mostCurrent._rtmp.Create(_rc);
return "";
}
/**
 * Sends a text message to all other room members only while a room is set, and logs the returned
 * value.
 */
public static String  _gamesendunreliablemsg(String _msg) throws Exception{
byte[] _m = null;
_m = _msg.getBytes("UTF-8");
if (mostCurrent._joinedroom!= null) { 
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(mostCurrent._rtmp.SendUnreliableMessageToOthers(processBA,mostCurrent._joinedroom.getRoomId(),_m)));
 };
return "";
}
/**
 * Height kept free below the board: 32 dip in landscape and 50 dip in portrait on screens under 6
 * inches, 90 dip on larger ones.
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
 * Centre of a cell in board pixels, returned as map entries X and Y. With _celldim 6 and _blockd
 * 100, block 8 (row 1, column 2) gives X 250 and Y 150.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy(int _wb) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rt = null;
int _i = 0;
int _j = 0;
int _found = 0;
int _fj = 0;
int _fi = 0;
float _top = 0f;
float _left = 0f;
_rt = new anywheresoftware.b4a.objects.collections.Map();
_rt.Initialize();
_rt.Clear();
{
final int step10 = 1;
final int limit10 = (int) (_celldim-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
{
final int step11 = 1;
final int limit11 = (int) (_celldim-1);
for (_j = (int) (0); (step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11); _j = ((int)(0 + _j + step11))  ) {
if (_wb==_i*_celldim+_j) { 
_found = (int) (1);
_fi = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;};
 }
};
_fj = (int) (_wb-_celldim*_fi);
// center of the block
_top = (float) (_fi*_blockd+(_blockd*0.5));
_left = (float) (_fj*_blockd+(_blockd*0.5));
_rt.Put((Object)("X"),(Object)(_left));
_rt.Put((Object)("Y"),(Object)(_top));
if (true) return _rt;
return null;
}
/**
 * Top-left corner of a cell; block 8 on the same board gives X 200 and Y 100.
 */
public static anywheresoftware.b4a.objects.collections.Map  _getblockxy2(int _wb) throws Exception{
anywheresoftware.b4a.objects.collections.Map _rt = null;
int _i = 0;
int _j = 0;
int _found = 0;
int _fj = 0;
int _fi = 0;
float _top = 0f;
float _left = 0f;
_rt = new anywheresoftware.b4a.objects.collections.Map();
_rt.Initialize();
_rt.Clear();
{
final int step10 = 1;
final int limit10 = (int) (_celldim-1);
for (_i = (int) (0); (step10 > 0 && _i <= limit10) || (step10 < 0 && _i >= limit10); _i = ((int)(0 + _i + step10))  ) {
{
final int step11 = 1;
final int limit11 = (int) (_celldim-1);
for (_j = (int) (0); (step11 > 0 && _j <= limit11) || (step11 < 0 && _j >= limit11); _j = ((int)(0 + _j + step11))  ) {
if (_wb==_i*_celldim+_j) { 
_found = (int) (1);
_fi = _i;
if (true) break;
 };
 }
};
if (_found==1) { 
if (true) break;};
 }
};
_fj = (int) (_wb-_celldim*_fi);
// top-left corner of the block
_top = (float) (_fi*_blockd);
_left = (float) (_fj*_blockd);
_rt.Put((Object)("X"),(Object)(_left));
_rt.Put((Object)("Y"),(Object)(_top));
if (true) return _rt;
return null;
}
public static anywheresoftware.b4a.objects.PanelWrapper  _getpanel(float _x,float _y) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._pnlcontainer.getNumberOfViews()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._pnlcontainer.GetView(_i).getObjectOrNull() instanceof android.view.ViewGroup) { 
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(mostCurrent._pnlcontainer.GetView(_i).getObject()));
if (_x>_p.getLeft() && _x<_p.getLeft()+_p.getWidth() && _y>_p.getTop() && _y<_p.getTop()+_p.getHeight()) { 
_foundpanel = anywheresoftware.b4a.keywords.Common.True;
_movepaneltag = (int) (BA.ObjectToNumber(_p.getTag()));
if (true) return _p;
 };
 };
 }
};
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
if (true) return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) (anywheresoftware.b4a.keywords.Common.Null));
return null;
}
/**
 * Colour number for a drawn colour: the first palette index from 1 to _playerno holding it, or 0
 * when none does. Writes at index 0 are never read by _checkplayerstate, which starts at 1.
 */
public static int  _getpfromcolor(int _pcolor) throws Exception{
int _i = 0;
{
final int step3 = 1;
final int limit3 = _playerno;
for (_i = (int) (1); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
if (_colorcode[_i]==_pcolor) { 
if (true) return _i;
 };
 }
};
if (true) return (int) (0);
return 0;
}
public static String  _getplayerinfo() throws Exception{
flm.b4a.googleplay.PlayerWrapper _player = null;
if (mostCurrent._gpgame.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._gpgame.Initialize();};
mostCurrent._gpgame.getCurrentPlayerId();
_player = new flm.b4a.googleplay.PlayerWrapper();
_player = mostCurrent._gpgame.getCurrentPlayer();
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(_player.getPlayerId()),BA.ObjectToCharSequence(_player.getDisplayName()),mostCurrent.activityBA);
return "";
}
/**
 * Resets every per-activity variable and creates fresh view wrappers each time the activity is
 * created, so nothing from a previous instance is reused. Board arrays are sized here (250 cells,
 * 50 colours, 5 bridge slots), and the game-state constants and request keys are assigned.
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
_xgap = (float) (0);
mostCurrent._movepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_movepaneltag = (int) (0);
_mymovedir = new String[(int) (100)];
java.util.Arrays.fill(_mymovedir,"");
_foundpanel = anywheresoftware.b4a.keywords.Common.False;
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
_blockdim = (int) (0);
_playrcolor = new int[(int) (50)];
_colorcode = new int[(int) (50)];
mostCurrent._datalbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._datalbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_drawcolor = (int) (0);
_workblock = (int) (0);
_lastblock = (int) (0);
_startblock = (int) (0);
_lastblock = (int) (0);
_celldim = (int) (0);
_linedim = 0;
mostCurrent._moveimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._media1 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
mostCurrent._media2 = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_workcellno = (int) (0);
_workmove = (int) (0);
_timercount = (int) (0);
_movecounter = (int) (0);
_worktop = (int) (0);
_soundstate = (int) (0);
_mystars = (int) (0);
mostCurrent._bpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._animimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_animcounter = (int) (0);
_animcounter2 = (int) (0);
mostCurrent._winpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._effimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_effcount = (int) (0);
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
_bridgeno = 0;
_bridgeblock = new int[(int) (5)];
_timerlevelid = (int) (0);
_solvedcount = (int) (0);
_timervalue = (int) (0);
_timervalueid = (int) (0);
mostCurrent._selectpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btotherplayer = new anywheresoftware.b4a.objects.ButtonWrapper();
_lbldata = new String[(int) (10)];
java.util.Arrays.fill(_lbldata,"");
_lbldatavalue = new int[(int) (10)];
_realfirstblock = (int) (0);
mostCurrent._connection = new clsconnection();
mostCurrent._rtmp = new flm.b4a.googleplay.RealTimeMultiplayerWrapper();
mostCurrent._invitations = new flm.b4a.googleplay.InvitationsWrapper();
mostCurrent._gputils = new flm.b4a.googleplay.Utils();
mostCurrent._participants = new anywheresoftware.b4a.objects.collections.List();
_mygameid = "";
mostCurrent._gpgame = new flm.b4a.googleplay.PlayersWrapper();
mostCurrent._participantsscore = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._participantsfinish = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._pbspinner = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_debug = anywheresoftware.b4a.keywords.Common.False;
_gamestatus = (byte) (0);
mostCurrent._stats = new flm.b4a.googleplay.StatsWrapper();
mostCurrent._joinedroom = new flm.b4a.googleplay.RoomWrapper();
// Room sizes used for invitations and the waiting room.
_min_players = (int) (2);
_max_players = (int) (8);
// Keys passed to StartActivityForResult and matched in GPC_onActivityResult to tell the three
// screens apart.
_invitation_inbox = "InvitationInbox";
_select_players = "SelectPlayers";
_waiting_room = "WaitingRoom";
_status_waiting_signin = (byte) (0);
_status_waiting_room = (byte) (1);
_status_waiting_participants = (byte) (2);
_status_playing = (byte) (3);
mostCurrent._gamepnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._showplayerspnl = new anywheresoftware.b4a.objects.PanelWrapper();
_showplayerspnlstate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._transpnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._helppnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._helpsv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_helpshowok = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._finalscorepnl = new anywheresoftware.b4a.objects.PanelWrapper();
_finalscoreshow = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._allplayerlistid = new anywheresoftware.b4a.objects.collections.List();
_masterplayerid = "";
_mpstartpoint = (int) (0);
_youcanstartgamewithmsg = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Logs the signed-in player's statistics; a nonzero status shows an error box instead.
 */
public static String  _gp_onplayerstatsloaded(anywheresoftware.b4a.objects.collections.Map _results) throws Exception{
flm.b4a.googleplay.PlayerStatsWrapper _s = null;
int _statuscode = 0;
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GP_onPlayerStatsLoaded: "+BA.ObjectToString(_results),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
_statuscode = mostCurrent._gputils.GetStatusCode(_results);
if (_statuscode!=0) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("LoadPlayerStats: Error="+BA.NumberToString(_statuscode)),BA.ObjectToCharSequence("Error"),mostCurrent.activityBA);
 }else {
_s = (flm.b4a.googleplay.PlayerStatsWrapper)(_results.Get((Object)("PlayerStats")));
anywheresoftware.b4a.keywords.Common.Log("Stats data for the signed-in player:");
anywheresoftware.b4a.keywords.Common.Log("AverageSessionLength = "+BA.NumberToString(_s.getAverageSessionLength()));
anywheresoftware.b4a.keywords.Common.Log("ChurnProbability = "+BA.NumberToString(_s.getChurnProbability()));
anywheresoftware.b4a.keywords.Common.Log("DaysSinceLastPlayed = "+BA.NumberToString(_s.getDaysSinceLastPlayed()));
anywheresoftware.b4a.keywords.Common.Log("NumberOfSessions = "+BA.NumberToString(_s.getNumberOfSessions()));
anywheresoftware.b4a.keywords.Common.Log("SessionPercentile = "+BA.NumberToString(_s.getSessionPercentile()));
anywheresoftware.b4a.keywords.Common.Log("NumberOfPurchases = "+BA.NumberToString(_s.getNumberOfPurchases()));
anywheresoftware.b4a.keywords.Common.Log("SpendPercentile = "+BA.NumberToString(_s.getSpendPercentile()));
anywheresoftware.b4a.keywords.Common.Log("SpendProbability = "+BA.NumberToString(_s.getSpendProbability()));
 };
return "";
}
/**
 * Handles the three game-service screens by request key. SelectPlayers with OK builds a room
 * config from the chosen invitees and creates the room; WaitingRoom with the left-room code drops
 * the room and returns to the menu; InvitationInbox with OK joins the chosen invitation, and with
 * the sign-in code disconnects the client.
 */
public static String  _gpc_onactivityresult(String _requestkey,int _resultcode,Object _data) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _di1 = null;
Object _invitees = null;
int _minr = 0;
int _maxr = 0;
flm.b4a.googleplay.RoomConfigWrapper _rc = null;
flm.b4a.googleplay.InvitationWrapper _in = null;
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onActivityResult: "+_requestkey+" "+BA.NumberToString(_resultcode)+" "+BA.ObjectToString(_data),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
// -1: result OK, 10005: left room, 10001: sign-in required
if ((_requestkey).equals(_select_players)) { 
if (_resultcode==-1 && _data!= null) { 
_di1 = new anywheresoftware.b4a.objects.IntentWrapper();
_di1.setObject((android.content.Intent)(_data));
_invitees = _retrieveinviteesfrom(_di1);
_minr = _retrieveminautomatchplayersfrom(_di1);
_maxr = _retrievemaxautomatchplayersfrom(_di1);
_rc = new flm.b4a.googleplay.RoomConfigWrapper();
// Auto-match criteria are added only when the screen asked for at least one auto-matched player;
// otherwise only the chosen players are invited.
if (_minr>0) { 
_rc.InitializeWithAutoMatch2(processBA,_invitees,flm.b4a.googleplay.RoomConfigWrapper.CreateAutoMatchCriteria(_minr,_maxr,0L));
 }else {
_rc.Initialize(processBA,_invitees);
 };
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rtmp.Create(_rc);
 };
 }else if((_requestkey).equals(_waiting_room)) { 
if (_resultcode==10005) { 
mostCurrent._joinedroom = (flm.b4a.googleplay.RoomWrapper) (anywheresoftware.b4a.keywords.Common.Null);
_gamestatus = _status_waiting_room;
_update_ui();
_ileftgame();
 };
 }else if((_requestkey).equals(_invitation_inbox)) { 
if (_resultcode==-1 && _data!= null) { 
_in = flm.b4a.googleplay.RealTimeMultiplayerWrapper.GetInvitationFromIntentExtra((android.content.Intent)(_data));
if (_in.IsInitialized()) { 
_rc = new flm.b4a.googleplay.RoomConfigWrapper();
_rc.InitializeWithInvitation(processBA,_in.getInvitationId());
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rtmp.Join(_rc);
 };
 }else if(_resultcode==10001) { 
mostCurrent._connection._gpc.Disconnect(anywheresoftware.b4a.keywords.Common.False);
_update_ui();
 };
 };
return "";
}
/**
 * Only logs; the room itself is taken over in GPC_onRoomConnected.
 */
public static String  _gpc_onconnectedtoroom(flm.b4a.googleplay.RoomWrapper _room) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onConnectedToRoom: "+_room.getRoomId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
/**
 * Losing the room clears it, leaves the game and returns to the room-waiting state.
 */
public static String  _gpc_ondisconnectedfromroom(flm.b4a.googleplay.RoomWrapper _room) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onDisconnectedFromRoom: "+_room.getRoomId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
mostCurrent._joinedroom = (flm.b4a.googleplay.RoomWrapper) (anywheresoftware.b4a.keywords.Common.Null);
_ileftgame();
_gamestatus = _status_waiting_room;
_update_ui();
return "";
}
/**
 * An incoming invitation opens the inbox at once so the player can accept it.
 */
public static String  _gpc_oninvitationreceived(flm.b4a.googleplay.InvitationWrapper _invitation) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onInvitationReceived: "+BA.ObjectToString(_invitation),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
_gameopeninbox();
return "";
}
public static String  _gpc_oninvitationremoved(String _invitationid) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onInvitationRemoved: "+_invitationid,anywheresoftware.b4a.keywords.Common.Colors.Red);};
return "";
}
/**
 * Status 0 keeps the room and waits for the others; the spinner is hidden whatever the status.
 */
public static String  _gpc_onjoinedroom(int _statuscode,flm.b4a.googleplay.RoomWrapper _room) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onJoinedRoom: "+BA.NumberToString(_statuscode)+" RId="+_room.getRoomId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
if (_statuscode==0) { 
mostCurrent._joinedroom = _room;
_gamestatus = _status_waiting_participants;
_update_ui();
 };
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * After a successful leave the room is cleared and the menu rebuilt; the spinner shown by
 * _gameleav is hidden whatever the status.
 */
public static String  _gpc_onleftroom(int _statuscode,String _roomid) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onLeftRoom: "+BA.NumberToString(_statuscode)+" RId="+_roomid,anywheresoftware.b4a.keywords.Common.Colors.Blue);};
if (_statuscode==0) { 
mostCurrent._joinedroom = (flm.b4a.googleplay.RoomWrapper) (anywheresoftware.b4a.keywords.Common.Null);
_gamestatus = _status_waiting_room;
_update_ui();
_ileftgame();
 };
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _gpc_onp2pconnected(String _participantid) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onP2PConnected: Participant="+_participantid,anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
/**
 * When fewer than _min_players (2) peers remain after a decline, the room cannot start, so it is
 * left.
 */
public static String  _gpc_onpeerdeclined(flm.b4a.googleplay.RoomWrapper _room,anywheresoftware.b4a.objects.collections.List _peers) throws Exception{
_updateroom(_room);
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onPeerDeclined: RId="+_room.getRoomId()+" Participants="+BA.ObjectToString(_peers),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
if (_peers.getSize()<_min_players) { 
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._rtmp.Leave(_room.getRoomId());
 };
return "";
}
/**
 * Peer changes only refresh _participants, which the finish checks and the score lists count.
 */
public static String  _gpc_onpeerjoined(flm.b4a.googleplay.RoomWrapper _room,anywheresoftware.b4a.objects.collections.List _peers) throws Exception{
_updateroom(_room);
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onPeerJoined: RId="+_room.getRoomId()+" Participants="+BA.ObjectToString(_peers),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
public static String  _gpc_onpeerleft(flm.b4a.googleplay.RoomWrapper _room,anywheresoftware.b4a.objects.collections.List _peers) throws Exception{
_updateroom(_room);
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onPeerLeft: RId="+_room.getRoomId()+" Participants="+BA.ObjectToString(_peers),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
public static String  _gpc_onpeersconnected(flm.b4a.googleplay.RoomWrapper _room,anywheresoftware.b4a.objects.collections.List _peers) throws Exception{
_updateroom(_room);
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onPeersConnected: RId="+_room.getRoomId()+" Participants="+BA.ObjectToString(_peers),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
public static String  _gpc_onpeersdisconnected(flm.b4a.googleplay.RoomWrapper _room,anywheresoftware.b4a.objects.collections.List _peers) throws Exception{
_updateroom(_room);
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onPeersDisconnected: RId="+_room.getRoomId()+" Participants="+BA.ObjectToString(_peers),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
/**
 * Parses messages of the form tag:number from other participants. The text is split on ':' and
 * needs at least two parts and a numeric second part, or it is ignored. s stores a running score,
 * f a final score, x a start level; x starts the race only on a device still waiting for it.
 * Example: s:7 from participant P sets _participantsscore(P) to 7.
 */
public static String  _gpc_onrealtimemessagereceived(flm.b4a.googleplay.RealTimeMessageWrapper _message) throws Exception{
String _m = "";
String _s = "";
String[] _wd = null;
String[] _data = null;
int _tmp = 0;
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onRealTimeMessageReceived: Reliable="+BA.ObjectToString(_message.IsReliable())+" Sender="+_message.getSenderParticipantId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
_message.IsReliable();
_m = _message.getSenderParticipantId();
_s = anywheresoftware.b4a.keywords.Common.BytesToString(_message.getMessageData(),(int) (0),_message.getMessageData().length,"UTF-8");
anywheresoftware.b4a.keywords.Common.Log("MessageReceived:"+_s);
_wd = new String[(int) (0)];
java.util.Arrays.fill(_wd,"");
// messages: "s:<score>", "f:<final score>", "x:<start level>"
_data = anywheresoftware.b4a.keywords.Common.Regex.Split(":",_s);
if (_data.length<2) { 
anywheresoftware.b4a.keywords.Common.Log("Ignored message:"+_s);
if (true) return "";};
// Parsed as a double and truncated, so 3.9 becomes 3; non-numeric text is ignored through the
// catch.
try { _tmp = (int)(Double.parseDouble(_data[(int) (1)]));
 } 
       catch (NumberFormatException e20) {
anywheresoftware.b4a.keywords.Common.Log("Ignored message:"+_s);
if (true) return "";
 };
if ((_data[(int) (0)]).equals("s")) { 
mostCurrent._participantsscore.Put((Object)(_m),(Object)(_tmp));
 }else if((_data[(int) (0)]).equals("f")) { 
mostCurrent._participantsfinish.Put((Object)(_m),(Object)(_tmp));
anywheresoftware.b4a.keywords.Common.Log("process Msg :"+_data[(int) (0)]+":"+_data[(int) (1)]);
 }else if((_data[(int) (0)]).equals("x")) { 
// Stored every time, but only the first x while waiting starts a race, since the flag is cleared
// before _startmygame runs.
_mpstartpoint = _tmp;
if (_youcanstartgamewithmsg==anywheresoftware.b4a.keywords.Common.True) { 
_youcanstartgamewithmsg = anywheresoftware.b4a.keywords.Common.False;
_startmygame();
anywheresoftware.b4a.keywords.Common.Log("i get :"+_data[(int) (1)]+" from other palyer");
 };
 };
return "";
}
/**
 * On a connected room (status 0) the state becomes playing, the participant list and this device's
 * id are stored, and the ids of joined participants (status 2) are sorted. The device holding the
 * first id picks a random start level, sends it as a reliable x: message to every other joined id
 * and starts; the others wait for that message.
 */
public static String  _gpc_onroomconnected(int _statuscode,flm.b4a.googleplay.RoomWrapper _room) throws Exception{
int _i = 0;
flm.b4a.googleplay.ParticipantWrapper _p = null;
flm.b4a.googleplay.PlayerWrapper _player = null;
byte[] _m = null;
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onRoomConnected: "+BA.NumberToString(_statuscode)+" RId="+_room.getRoomId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
if (_statuscode==0) { 
mostCurrent._joinedroom = _room;
_gamestatus = _status_playing;
mostCurrent._participants = _room.GetParticipants();
if (mostCurrent._gpgame.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._gpgame.Initialize();};
_player = new flm.b4a.googleplay.PlayerWrapper();
_player = mostCurrent._gpgame.getCurrentPlayer();
_mygameid = _room.GetParticipantId(_player.getPlayerId());
_update_ui();
if (mostCurrent._allplayerlistid.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._allplayerlistid.Initialize();};
mostCurrent._allplayerlistid.Clear();
{
final int step36 = 1;
final int limit36 = (int) (mostCurrent._participants.getSize()-1);
for (_i = (int) (0); (step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36); _i = ((int)(0 + _i + step36))  ) {
_p = new flm.b4a.googleplay.ParticipantWrapper();
_p = (flm.b4a.googleplay.ParticipantWrapper) mostCurrent._participants.Get(_i);
if (_p.getStatus()==2) { 
mostCurrent._allplayerlistid.Add((Object)(_p.getParticipantId()));};
// Sorted ascending on every pass; after the loop the list is in ascending order.
mostCurrent._allplayerlistid.Sort(anywheresoftware.b4a.keywords.Common.True);
 }
};
// the first id in sorted order picks the start level and sends it to the others
_masterplayerid = BA.ObjectToString(mostCurrent._allplayerlistid.Get((int) (0)));
// Every device sorts the same way, so when their participant lists agree they all pick the same
// master without extra messages.
if ((_mygameid).equals(_masterplayerid)) { 
// Rnd returns 1 to 1999; the level sequence then runs upward from this id.
_mpstartpoint = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (2000));
{
final int step44 = 1;
final int limit44 = (int) (mostCurrent._allplayerlistid.getSize()-1);
for (_i = (int) (0); (step44 > 0 && _i <= limit44) || (step44 < 0 && _i >= limit44); _i = ((int)(0 + _i + step44))  ) {
if ((mostCurrent._allplayerlistid.Get(_i)).equals((Object)(_mygameid)) == false) { 
_m = ("x:"+BA.NumberToString(_mpstartpoint)).getBytes("UTF-8");
mostCurrent._rtmp.SendReliableMessage(processBA,mostCurrent._joinedroom.getRoomId(),BA.ObjectToString(mostCurrent._allplayerlistid.Get(_i)),_m);};
 }
};
anywheresoftware.b4a.keywords.Common.Log("i am master i send :"+BA.NumberToString(_mpstartpoint));
_startmygame();
 }else {
_youcanstartgamewithmsg = anywheresoftware.b4a.keywords.Common.True;
 };
 };
return "";
}
public static String  _gpc_onroomconnecting(flm.b4a.googleplay.RoomWrapper _room) throws Exception{
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onRoomConnecting: "+_room.getRoomId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
return "";
}
/**
 * A null room is ignored. Status 0 keeps the room and waits for participants; the spinner is
 * hidden whenever a room object arrived.
 */
public static String  _gpc_onroomcreated(int _statuscode,flm.b4a.googleplay.RoomWrapper _room) throws Exception{
if (_room!= null) { 
if (_debug) { 
anywheresoftware.b4a.keywords.Common.LogColor("GPC_onRoomCreated: "+BA.NumberToString(_statuscode)+" RId="+_room.getRoomId(),anywheresoftware.b4a.keywords.Common.Colors.Blue);};
if (_statuscode==0) { 
mostCurrent._joinedroom = _room;
_gamestatus = _status_waiting_participants;
_update_ui();
 };
mostCurrent._pbspinner.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Tapping the help text closes the help panel.
 */
public static String  _helplbl_click() throws Exception{
try { mostCurrent._helppnl.RemoveAllViews();
mostCurrent._helppnl.RemoveView();
_helpshowok = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _iad_adclosed() throws Exception{
return "";
}
public static String  _iad_adopened() throws Exception{
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad not Received - Error Code: "+_errorcode);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("iad Received");
return "";
}
/**
 * Stops the countdown, leaves the room and rebuilds the menu over the board with fresh enabled
 * states.
 */
public static String  _ileftgame() throws Exception{
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_gameleav();
_adjustgamelayout();
_update_ui();
return "";
}
/**
 * Sets or clears the window's keep-screen-on flag through reflection on the current activity's
 * window.
 */
public static String  _keepscreenon(boolean _keepon) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetActivity(processBA));
_r.Target = _r.RunMethod("getWindow");
// 0x80: FLAG_KEEP_SCREEN_ON
if (_keepon) { 
_r.RunMethod2("addFlags",BA.NumberToString(0x00000080),"java.lang.int");
 }else {
_r.RunMethod2("clearFlags",BA.NumberToString(0x00000080),"java.lang.int");
 };
return "";
}
/**
 * Fills palette slots 1 to 16 with opaque ARGB colours; a path's colour number is its index here.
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
 * Loads level _id from table flevel: clears all board and colour arrays, reads board size and best
 * move count from levd1, rebuilds the board panels, then reads one path per colour from levd2 and
 * draws only its first and last cell as endpoint dots. Bridges are drawn last. Example: levd2
 * 0,1,2;5,11 gives colour 1 dots at 0 and 2 and colour 2 dots at 5 and 11.
 */
public static String  _loadplayer(int _id) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _ld1 = "";
String _wclst = "";
String[] _bridgelist = null;
int _i = 0;
String[] _cellst = null;
String[] _carr = null;
String _bridgecell = "";
String _st = "";
{
final int step3 = 1;
final int limit3 = (int) (49);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3))  ) {
// Clears every slot, not only the colours of the new level, so no state from the previous level
// survives.
_colorcomplete[_i] = (int) (0);
_playrcolor[_i] = (int) (0);
 }
};
{
final int step8 = 1;
final int limit8 = (int) (249);
for (_i = (int) (0); (step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8); _i = ((int)(0 + _i + step8))  ) {
_mainplayr[_i] = (int) (0);
_bstate[_i] = (int) (0);
_bcolor[_i] = (int) (0);
 }
};
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject(_sql1.ExecQuery("SELECT * FROM flevel WHERE id="+BA.NumberToString(_id)));
_c1.setPosition((int) (0));
_ld1 = _decrypt(_c1.GetString("levd1"));
// levd1: cells,?,?,best moves[,bridge blocks separated by ':']
_cellst = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_ld1);
_workcellno = (int)(Double.parseDouble(_cellst[(int) (0)]));
_workmove = (int)(Double.parseDouble(_cellst[(int) (3)]));
// A fifth field lists bridge cells; _bridgeno counts them from index 1.
if (_cellst.length>4) { 
_levelhavebridge = anywheresoftware.b4a.keywords.Common.True;
_wclst = _cellst[(int) (4)];
_bridgelist = anywheresoftware.b4a.keywords.Common.Regex.Split("\\:",_wclst);
_bridgeno = (int) (0);
{
final String[] group71 = _bridgelist;
final int groupLen71 = group71.length
;int index71 = 0;
;
for (; index71 < groupLen71;index71++){
_bridgecell = group71[index71];
_bridgeno = (int) (_bridgeno+1);
_bridgeblock[_bridgeno] = (int)(Double.parseDouble(_bridgecell));
 }
};
 }else {
_levelhavebridge = anywheresoftware.b4a.keywords.Common.False;
 };
anywheresoftware.b4a.keywords.Common.Log("Bridge:"+BA.ObjectToString(_levelhavebridge)+":"+BA.NumberToString(_bridgeno));
// _celldim must be set before _adjustlayout, which sizes the cells from it.
_celldim = _workcellno;
_playerno = (int) (0);
_linedim = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_adjustlayout();
mostCurrent._datalbl.setText(BA.ObjectToCharSequence("أفضل حل : "+BA.NumberToString(_workmove)+" خطوات"));
// levd2: one path per color separated by ';', blocks by ','
_cellst = anywheresoftware.b4a.keywords.Common.Regex.Split("\\;",_decrypt(_c1.GetString("levd2")));
// The cursor is closed once both columns have been read.
_c1.Close();
{
final String[] group103 = _cellst;
final int groupLen103 = group103.length
;int index103 = 0;
;
for (; index103 < groupLen103;index103++){
_st = group103[index103];
_carr = anywheresoftware.b4a.keywords.Common.Regex.Split("\\,",_st);
// Colour numbers follow path order, so the first path gets palette colour 1.
_playerno = (int) (_playerno+1);
anywheresoftware.b4a.keywords.Common.Log("Player:"+BA.NumberToString(_playerno));
// Only the ends become dots; the cells between them are the stored solution and stay empty for the
// player to draw.
_addplayer((int)(Double.parseDouble(_carr[(int) (0)])),_colorcode[_playerno]);
_addplayer((int)(Double.parseDouble(_carr[(int) (_carr.length-1)])),_colorcode[_playerno]);
 }
};
// Stroke count for the new level.
_movecounter = (int) (0);
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step119 = 1;
final int limit119 = _bridgeno;
for (_i = (int) (1); (step119 > 0 && _i <= limit119) || (step119 < 0 && _i >= limit119); _i = ((int)(0 + _i + step119))  ) {
_addbridge(_bridgeblock[_i]);
 }
};
 };
return "";
}
/**
 * Clamps the level id and loads it. With 0 the current _timerlevelid is reused; any other value
 * becomes the new id. Ids above 3090 wrap to 1 and ids below 1 become 1, so 3091 loads level 1 and
 * -2 also loads 1.
 */
public static String  _loadwork(int _wno) throws Exception{
if (_wno==0) { 
if (_timerlevelid>3090) { 
_timerlevelid = (int) (1);};
if (_timerlevelid<1) { 
_timerlevelid = (int) (1);};
_loadplayer(_timerlevelid);
 }else {
if (_wno<1) { 
_wno = (int) (1);};
if (_wno>3090) { 
_wno = (int) (1);};
_timerlevelid = _wno;
_loadplayer(_timerlevelid);
 };
return "";
}
/**
 * Next and previous level from the menu events, through the same clamping.
 */
public static String  _menunext_click() throws Exception{
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
return "";
}
public static String  _menuprev_click() throws Exception{
_timerlevelid = (int) (_timerlevelid-1);
_loadwork(_timerlevelid);
return "";
}
/**
 * Touch handler of the board panel. DOWN on an occupied cell starts a stroke in that cell's colour
 * and first erases that colour's whole path. MOVE extends the path one adjacent cell at a time,
 * drawing a segment between cell centres. UP erases the colour again unless the stroke reached its
 * matching dot.
 */
public static boolean  _pnlcontainertouch_touch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
int _i = 0;
boolean _haveb = false;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.collections.Map _tmpworkmap = null;
int _xdif = 0;
int _ydif = 0;
double _maxxdif = 0;
// switchObjectToInt gives 0 for DOWN, 1 for UP, 2 for MOVE.
switch (BA.switchObjectToInt(_action,mostCurrent._activity.ACTION_DOWN,mostCurrent._activity.ACTION_UP,mostCurrent._activity.ACTION_MOVE)) {
case 0: {
_workblock = _checkblock(_x,_y);
_lastblock = _workblock;
_realfirstblock = _workblock;
if (_bstate[_workblock]==1) { 
_youcandraw = anywheresoftware.b4a.keywords.Common.True;
_drawcolor = _bcolor[_workblock];
_startblock = _workblock;
_drawfinish = anywheresoftware.b4a.keywords.Common.False;
_deletecolor(_drawcolor);
// The colour stays incomplete until the new stroke reaches its other dot.
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
// Counts every stroke started in this level.
_movecounter = (int) (_movecounter+1);
 }else {
// A free cell starts no stroke; MOVE events then do nothing and UP returns false.
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
 };
 break; }
case 1: {
if (_youcandraw==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
// An unfinished stroke leaves no partial path behind.
if (_drawfinish==anywheresoftware.b4a.keywords.Common.False) { 
_deletecolor(_drawcolor);
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (0);
 };
 break; }
case 2: {
if (_youcandraw) { 
_workblock = _checkblock(_x,_y);
// Several MOVE events arrive inside one cell, so only a change of cell counts; coming back to the
// first cell is ignored as well.
if (_workblock==_lastblock) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
if (_workblock==_realfirstblock) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// only horizontally or vertically adjacent blocks
if (anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==1 || (anywheresoftware.b4a.keywords.Common.Abs(_workblock-_lastblock)==_celldim)) { 
// An occupied cell that is not a dot blocks the path, except on a bridge: with bridges at cells 9
// and 20, a path may enter cell 9 while another colour covers it, but not an occupied cell 10.
if (_bstate[_workblock]==1 && _mainplayr[_workblock]==0) { 
if (_levelhavebridge==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_haveb = anywheresoftware.b4a.keywords.Common.False;
{
final int step27 = 1;
final int limit27 = _bridgeno;
for (_i = (int) (1); (step27 > 0 && _i <= limit27) || (step27 < 0 && _i >= limit27); _i = ((int)(0 + _i + step27))  ) {
if (_workblock==_bridgeblock[_i]) { 
_haveb = anywheresoftware.b4a.keywords.Common.True;
 };
 }
};
if (_haveb==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
 };
// A dot of another colour always blocks.
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]!=_drawcolor) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpworkmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpworkmap.Initialize();
_tmpmap = _getblockxy(_lastblock);
_tmpworkmap = _getblockxy(_workblock);
_xdif = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_tmpmap.Get((Object)("X")))-BA.ObjectToNumber(_tmpworkmap.Get((Object)("X")))));
_ydif = (int) (anywheresoftware.b4a.keywords.Common.Abs(BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))-BA.ObjectToNumber(_tmpworkmap.Get((Object)("Y")))));
// Block indexes differ by 1 both for side-by-side blocks and for the last block of one row and the
// first of the next. With celldim 6 and blockd 100, blocks 5 and 6 are 500 px apart on x. That is
// above the 150 px limit, so the wrap is refused.
_maxxdif = _blockd*1.5;
if (_xdif>_maxxdif || _ydif>_maxxdif) { 
anywheresoftware.b4a.keywords.Common.Log("Xdif > MaxXdif :");
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
mostCurrent._cvstest.DrawLine((float) (BA.ObjectToNumber(_tmpmap.Get((Object)("X")))),(float) (BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))),(float) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("X")))),(float) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("Y")))),_drawcolor,(float) (_blockd*0.3));
mostCurrent._cvstest.DrawCircle((float) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("X")))),(float) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("Y")))),(float) (_blockd*0.15),_drawcolor,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Only the two cells' squares, centre plus and minus half a cell, are redrawn.
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_tmpmap.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_tmpmap.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_tmpmap.Get((Object)("Y")))+_blockd*0.5));
mostCurrent._pnlcontainer.Invalidate3((int) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("X")))-_blockd*0.5),(int) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("Y")))-_blockd*0.5),(int) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("X")))+_blockd*0.5),(int) (BA.ObjectToNumber(_tmpworkmap.Get((Object)("Y")))+_blockd*0.5));
// Both ends of the segment now belong to the drawn colour; a bridge cell simply takes the newest
// colour.
_bstate[_workblock] = (int) (1);
_bcolor[_workblock] = _drawcolor;
_bstate[_lastblock] = (int) (1);
_bcolor[_lastblock] = _drawcolor;
// The new cell becomes the base for the next step.
_lastblock = _workblock;
// reached the other dot of the same color
if (_mainplayr[_workblock]==1 && _bcolor[_workblock]==_drawcolor && _workblock!=_startblock && _mainplayr[_startblock]==1) { 
_youcandraw = anywheresoftware.b4a.keywords.Common.False;
_drawfinish = anywheresoftware.b4a.keywords.Common.True;
_colorcomplete[_getpfromcolor(_drawcolor)] = (int) (1);
if (_soundstate==1) { 
mostCurrent._media1.Play();};
// A path ends only at the other dot of the same colour: the checks require a stroke begun on a dot
// and a block other than _startblock. Touching its own starting dot again does not complete it.
_checkplayerstate();
 };
 };
 };
 break; }
}
;
// DOWN always reaches this true, so the panel keeps receiving the rest of the gesture; the early
// false returns come only on UP and MOVE.
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Creates the static database and timer objects once per process; they outlive activity instances.
 */
public static String  _process_globals() throws Exception{
_debug = anywheresoftware.b4a.keywords.Common.False;
_sql1 = new anywheresoftware.b4a.sql.SQL();
_timer1 = new anywheresoftware.b4a.objects.Timer();
_timerdata = new anywheresoftware.b4a.objects.Timer();
_timercheck = new anywheresoftware.b4a.objects.Timer();
_mpcheckstart = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Chosen player ids from the selection result, or null when none were picked.
 */
public static Object  _retrieveinviteesfrom(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_intent.HasExtra("players")) { 
if (true) return flm.b4a.googleplay.RealTimeMultiplayerWrapper.GetPlayerIDsFromIntentExtra(_intent.getObject());
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.Null;
 };
return null;
}
/**
 * 0 when the extra is missing, which _gpc_onactivityresult reads as no auto-match.
 */
public static int  _retrievemaxautomatchplayersfrom(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_intent.HasExtra("max_automatch_players")) { 
if (true) return (int) (BA.ObjectToNumber(_intent.GetExtra("max_automatch_players")));
 }else {
if (true) return (int) (0);
 };
return 0;
}
public static int  _retrieveminautomatchplayersfrom(anywheresoftware.b4a.objects.IntentWrapper _intent) throws Exception{
if (_intent.HasExtra("min_automatch_players")) { 
if (true) return (int) (BA.ObjectToNumber(_intent.GetExtra("min_automatch_players")));
 }else {
if (true) return (int) (0);
 };
return 0;
}
/**
 * Builds a state list for a button: the pressed image when pressed, the same image when disabled,
 * otherwise the normal image. States are matched in the order added, so the catch-all goes last.
 * Both images are sampled to about 128 x 128 dip.
 */
public static String  _setbuttonback(anywheresoftware.b4a.objects.ButtonWrapper _btn,String _imgassetname,String _imgassetnamep) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _d = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd1 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd2 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_d = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_d2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgassetname,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
_bmp2.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgassetnamep,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (128)));
_bd1.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_bd2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_d2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_d.Initialize();
_d.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_bd2.getObject()));
// A negative state id means not enabled, so disabled buttons show the pressed image.
_d.AddState(-android.R.attr.state_enabled,(android.graphics.drawable.Drawable)(_d2.getObject()));
_d.AddCatchAllState((android.graphics.drawable.Drawable)(_bd1.getObject()));
_btn.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
return "";
}
/**
 * Same as _setbuttonback for panels, with full-size images and no disabled state.
 */
public static String  _setpanelback(anywheresoftware.b4a.objects.PanelWrapper _pnl,String _imgassetname,String _imgassetnamep) throws Exception{
anywheresoftware.b4a.objects.drawable.StateListDrawable _d = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _d2 = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bd1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
_d = new anywheresoftware.b4a.objects.drawable.StateListDrawable();
_d2 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bd1 = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgassetname);
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_imgassetnamep);
_bd1.Initialize((android.graphics.Bitmap)(_bmp.getObject()));
_d2.Initialize((android.graphics.Bitmap)(_bmp2.getObject()));
_d.Initialize();
_d.AddState(android.R.attr.state_pressed,(android.graphics.drawable.Drawable)(_d2.getObject()));
_d.AddCatchAllState((android.graphics.drawable.Drawable)(_bd1.getObject()));
_pnl.setBackground((android.graphics.drawable.Drawable)(_d.getObject()));
return "";
}
/**
 * Builds the final score panel: one entry per participant with a final score, sorted highest
 * first, each drawn as a 60 dip row with name, score and icon inside a scroll view. It also raises
 * the saved counter AdsCount-MP by one, up to 4.
 */
public static String  _showfinalscore() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst1 = null;
int _i = 0;
int _j = 0;
flm.b4a.googleplay.ParticipantWrapper _p = null;
_pscore _ps1 = null;
anywheresoftware.b4a.objects.PanelWrapper _closep = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _w = 0;
int _h = 0;
int _lwe = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
int _lw = 0;
int _lh = 0;
anywheresoftware.b4a.objects.PanelWrapper _p1 = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp2 = null;
int _fontsize = 0;
int _fontmeasured = 0;
int _t1 = 0;
anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
int _lph = 0;
int _lwp = 0;
anywheresoftware.b4a.objects.LabelWrapper _namelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblscore = null;
int _gap = 0;
int _rw = 0;
int _rh = 0;
int _cw = 0;
int _namel = 0;
int _scorel = 0;
int _imgl = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imgwin = null;
int _iconloaded = 0;
int _ioff = 0;
mostCurrent._btotherplayer.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lst1 = new anywheresoftware.b4a.objects.collections.List();
_lst1.Initialize();
_lst1.Clear();
{
final int step4 = 1;
final int limit4 = (int) (mostCurrent._participants.getSize()-1);
for (_i = (int) (0); (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4))  ) {
_p = new flm.b4a.googleplay.ParticipantWrapper();
_p = (flm.b4a.googleplay.ParticipantWrapper) mostCurrent._participants.Get(_i);
// Only participants that reported a final score are listed; a null value counts as 0.
if (mostCurrent._participantsfinish.ContainsKey((Object)(_p.getParticipantId()))) { 
_ps1 = new _pscore();
_ps1.DName = _p.getDisplayName();
_ps1.Pid = _p.getParticipantId();
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(mostCurrent._participantsfinish.Get((Object)(_p.getParticipantId()))));
if (mostCurrent._participantsfinish.Get((Object)(_p.getParticipantId()))!= null) { 
_ps1.Score = (int) (BA.ObjectToNumber(mostCurrent._participantsfinish.Get((Object)(_p.getParticipantId()))));
 }else {
_ps1.Score = (int) (0);
 };
_lst1.Add((Object)(_ps1));
 };
 }
};
// Sorts on the Score field, descending.
_lst1.SortType("Score",anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._finalscorepnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._finalscorepnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._finalscorepnl.RemoveAllViews();
mostCurrent._finalscorepnl.RemoveView();
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.9);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._finalscorepnl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2),_w,_h);
mostCurrent._finalscorepnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/bg-6.png").getObject()));
_closep = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
if (_closep.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_closep.Initialize(mostCurrent.activityBA,"BtCloseFScore");};
_closep.RemoveView();
// Close button and title height are 6 % of the panel height.
_lwe = (int) (_h*0.06);
mostCurrent._finalscorepnl.AddView((android.view.View)(_closep.getObject()),(int) (_w-_lwe-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_lwe,_lwe);
_setpanelback(_closep,"leaderimg/c1.png","leaderimg/c1-p.png");
if (_lbl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_lbl.Initialize(mostCurrent.activityBA,"");};
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf"));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
mostCurrent._finalscorepnl.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_w-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_lwe),_lwe);
_lbl.setText(BA.ObjectToCharSequence("نتائج اللاعبين"));
_lbl.setTextSize((float) (_checkmyfontsize(_lbl)));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_sv.getPanel().RemoveAllViews();
// The scroll view is 90 % x 80 % of the panel and centred.
_lw = (int) (_w*0.9);
_lh = (int) (_h*0.8);
mostCurrent._finalscorepnl.AddView((android.view.View)(_sv.getObject()),(int) ((_w-_lw)/(double)2),(int) ((_h-_lh)/(double)2),_lw,_lh);
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_sv.getPanel().RemoveAllViews();
_p1 = _sv.getPanel();
_p1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmp1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/man.png");
_bmp2.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/tback.png");
// font size is measured on the first row and reused for the others
_fontsize = (int) (0);
_fontmeasured = (int) (0);
_t1 = (int) (0);
{
final int step26 = 1;
final int limit26 = (int) (_lst1.getSize()-1);
for (_i = (int) (0); (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = ((int)(0 + _i + step26))  ) {
_ps1 = new _pscore();
_ps1.Initialize();
_ps1 = (_pscore)(_lst1.Get(_i));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_i)+":"+_ps1.DName);
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel1.Initialize(mostCurrent.activityBA,"Panel1");
_lph = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
_panel1.setTag((Object)(_i));
_p1.AddView((android.view.View)(_panel1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_t1,(int) (_lw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_lph);
_panel1.SetBackgroundImageNew((android.graphics.Bitmap)(_bmp2.getObject()));
_lwp = (int) (_panel1.getWidth()*0.15);
_namelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lblscore = new anywheresoftware.b4a.objects.LabelWrapper();
_namelbl.Initialize(mostCurrent.activityBA,"");
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Row columns from right to left: name, score, icon. With _lw 900 and 10 dip equal to 20 px: _rw
// 792, _gap 4, _cw (792 - 12) / 5 = 156, name at 480 and 312 wide, score at 164, icon base 4.
_rw = (int) ((_lw-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))*0.9);
_rh = (int) (_lph*0.8);
_cw = (int) ((_rw-_gap*3)/(double)5);
_namel = (int) (_rw-_cw*2);
_panel1.AddView((android.view.View)(_namelbl.getObject()),_namel,(int) ((_lph-_rh)/(double)2),(int) (_cw*2),_rh);
_namelbl.setTypeface(_tf.getObject());
_namelbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_namelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Blue);
_namelbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// The first row measures the size from its name; later rows reuse it so all names match.
if (_fontmeasured==0) { 
_namelbl.setText(BA.ObjectToCharSequence(_ps1.DName));
_fontsize = _checkmyfontsize(_namelbl);
_namelbl.setText(BA.ObjectToCharSequence(_ps1.DName));
_namelbl.setTextSize((float) (_fontsize));
_fontmeasured = (int) (1);
 }else {
_namelbl.setText(BA.ObjectToCharSequence(_ps1.DName));
_namelbl.setTextSize((float) (_fontsize));
 };
_lblscore.Initialize(mostCurrent.activityBA,"");
_scorel = (int) (_namel-_cw*2-_gap);
_panel1.AddView((android.view.View)(_lblscore.getObject()),_scorel,(int) ((_panel1.getHeight()-_rh)/(double)2),(int) (_cw*2),_rh);
_lblscore.setTypeface(_tf.getObject());
_lblscore.setText(BA.ObjectToCharSequence("Score :"+BA.NumberToString(_ps1.Score)));
_lblscore.setTextSize(_namelbl.getTextSize());
_lblscore.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lblscore.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_lblscore.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_imgl = (int) (_scorel-_cw-_gap);
_imgwin = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgwin.Initialize(mostCurrent.activityBA,"");
_iconloaded = (int) (0);
{
final int step53 = 1;
final int limit53 = (int) (mostCurrent._participants.getSize()-1);
for (_j = (int) (0); (step53 > 0 && _j <= limit53) || (step53 < 0 && _j >= limit53); _j = ((int)(0 + _j + step53))  ) {
_p = new flm.b4a.googleplay.ParticipantWrapper();
_p = (flm.b4a.googleplay.ParticipantWrapper) mostCurrent._participants.Get(_j);
// Loads the participant's own icon; on failure, or with no matching participant, the bundled
// man.png is used.
if ((_p.getParticipantId()).equals(_ps1.Pid)) { 
try { _p.GetIconImage(processBA,_imgwin);
_iconloaded = (int) (1);
 } 
       catch (Exception e72) {
			processBA.setLastException(e72);
_imgwin.setBitmap((android.graphics.Bitmap)(_bmp1.getObject()));
_iconloaded = (int) (0);
 };
 };
 }
};
if (_iconloaded==0) { 
_imgwin.setBitmap((android.graphics.Bitmap)(_bmp1.getObject()));
 };
_imgwin.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// With _rh 96 the icon is 86 px; _ioff = 156 - 43 = 113 places it at 117, and a negative offset is
// raised to 0.
_ioff = (int) (_cw-_rh*0.9/(double)2);
if (_ioff<0) { 
_ioff = (int) (0);};
_panel1.AddView((android.view.View)(_imgwin.getObject()),(int) (_ioff+_imgl),(int) ((_panel1.getHeight()-_rh*0.9)/(double)2),(int) (_rh*0.9),(int) (_rh*0.9));
// Next row starts 5 dip under this one.
_t1 = (int) (_panel1.getHeight()+_t1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
 }
};
// Scroll height from the last row; with no rows _panel1 is still null and the resulting exception
// is only logged.
try { _sv.getPanel().setHeight((int) (_panel1.getHeight()+_t1+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
 } 
       catch (Exception e111) {
			processBA.setLastException(e111);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
_finalscoreshow = anywheresoftware.b4a.keywords.Common.True;
// Counter in saved settings: read with default 0, plus one, saved only while the result is at most
// 4, so it stops at 4.
try { int _adscount = (int) ((int)(Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"AdsCount-MP",BA.NumberToString(0))))+1);
if (_adscount<=4) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"AdsCount-MP",BA.NumberToString(_adscount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
 } 
       catch (Exception e117) {
			processBA.setLastException(e117);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Shows the help text from assets in a full-screen scroll view. Text size 24 is set before
 * measuring, so the height matches what is drawn; the label is at least 70 dip tall and the scroll
 * panel takes its height.
 */
public static String  _showhelp() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl7 = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
double _h = 0;
if (mostCurrent._helppnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._helppnl.Initialize(mostCurrent.activityBA,"");};
if (mostCurrent._helpsv.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._helpsv.Initialize(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));};
mostCurrent._helppnl.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/textb1.jpg").getObject()));
mostCurrent._helppnl.RemoveAllViews();
mostCurrent._helppnl.RemoveView();
_su = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._helppnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._helppnl.AddView((android.view.View)(mostCurrent._helpsv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_lbl7 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl7.Initialize(mostCurrent.activityBA,"Helplbl");
_lbl7.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"leaderimg/gamehelp.txt")));
mostCurrent._helpsv.getPanel().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._helpsv.getPanel().RemoveAllViews();
mostCurrent._helpsv.getPanel().AddView((android.view.View)(_lbl7.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)));
_lbl7.setTextSize((float) (24));
_h = _su.MeasureMultilineTextHeight((android.widget.TextView)(_lbl7.getObject()),BA.ObjectToCharSequence(_lbl7.getText()));
_lbl7.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_lbl7.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_lbl7.setTag((Object)("Label1"));
if (_h<anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))) { 
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70));};
_lbl7.setHeight((int) (_h));
mostCurrent._helpsv.getPanel().setHeight(_lbl7.getHeight());
_helpshowok = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _showplayerspnl_click() throws Exception{
// Tapping the overlay closes it.
anywheresoftware.b4a.keywords.Common.Log("ShowPlayerSPnl_Click");
try { mostCurrent._showplayerspnl.RemoveAllViews();
mostCurrent._showplayerspnl.RemoveView();
_showplayerspnlstate = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
public static String  _showtimeend() throws Exception{
int _w = 0;
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _topi = 0;
int _ew = 0;
int _eh = 0;
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
if (mostCurrent._selectpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._selectpnl.Initialize(mostCurrent.activityBA,"");};
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectpnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._selectpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (0),(int) (0),(int) (0)));
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.8);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
if (_p.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_p.Initialize(mostCurrent.activityBA,"");};
_p.RemoveAllViews();
_p.RemoveView();
mostCurrent._selectpnl.AddView((android.view.View)(_p.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2),_w,_h);
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_topi = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_topi,(int) (_p.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_lbl.setTypeface(_tf.getObject());
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setText(BA.ObjectToCharSequence("لقد قمت بحل : "+BA.NumberToString(_solvedcount)+"  في "+_lbldata[_timervalueid]));
_lbl.setTextSize((float) (20));
_topi = (int) (_topi+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
_ew = (int) (_p.getWidth()*0.8);
_eh = (int) (_ew*0.3);
{
final int step66 = 1;
final int limit66 = (int) (3);
for (_i = (int) (1); (step66 > 0 && _i <= limit66) || (step66 < 0 && _i >= limit66); _i = ((int)(0 + _i + step66))  ) {
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.Initialize(mostCurrent.activityBA,"BtEnd");
_bt.setTag((Object)(_i));
_p.AddView((android.view.View)(_bt.getObject()),(int) ((_p.getWidth()-_ew)/(double)2),_topi,_ew,_eh);
_setbuttonback(_bt,"nimg/bt"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+".png","nimg/bt"+anywheresoftware.b4a.keywords.Common.NumberToString(_i)+"-p.png");
_topi = (int) (_topi+_eh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
_p.setHeight(_topi);
return "";
}
/**
 * Opens the waiting room for the joined room with _min_players as the start size; its result
 * returns under the WaitingRoom key.
 */
public static String  _showwaitingroom() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _wr = null;
_wr = new anywheresoftware.b4a.objects.IntentWrapper();
_wr.setObject((android.content.Intent)(mostCurrent._rtmp.GetWaitingRoomIntent(mostCurrent._joinedroom,_min_players)));
flm.b4a.googleplay.Utils.StartActivityForResult(processBA,(android.content.Intent)(_wr.getObject()),_waiting_room);
return "";
}
/**
 * Starts the race: clears both score maps so nothing from an earlier race counts, hides the menu,
 * sets 180 s and loads _mpstartpoint. Every device starts at that id and _winsub moves up one id
 * per win, so all players solve the same levels in the same order.
 */
public static String  _startmygame() throws Exception{
if (mostCurrent._participantsscore.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._participantsscore.Initialize();};
mostCurrent._participantsscore.Clear();
if (mostCurrent._participantsfinish.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._participantsfinish.Initialize();};
mostCurrent._participantsfinish.Clear();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لقد بدأت المنافسة للتغلب علي الاخرين المطلوب توصيل اكبر عدد في الوقت المتاح"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._gamepnl.RemoveAllViews();
mostCurrent._gamepnl.RemoveView();
_solvedcount = (int) (0);
_timervalue = (int) (180);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_timerlevelid = _mpstartpoint;
_loadwork(_timerlevelid);
// Countdown and score broadcast run only during a race; _btotherplayer lets the player see the
// others' scores.
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_timerdata.setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btotherplayer.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._btotherplayer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _startsinglegame() throws Exception{
mostCurrent._gamepnl.RemoveAllViews();
mostCurrent._gamepnl.RemoveView();
_solvedcount = (int) (0);
_timervalue = (int) (180);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
_timerlevelid = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (2000));
_loadwork(_timerlevelid);
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Each second lowers the time left and updates the status line. At 0 it stops both race timers,
 * stores this player's final, sends it as a reliable f: message to every other joined participant,
 * saves a new best under TopMPScore:<_timervalueid>, and checks whether everyone is done. Starting
 * from 180 the race ends on the 180th tick.
 */
public static String  _timer1_tick() throws Exception{
int _i = 0;
flm.b4a.googleplay.ParticipantWrapper _p = null;
byte[] _m = null;
double _f = 0;
_timercount = (int) (_timercount+1);
_timervalue = (int) (_timervalue-1);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
if (_timervalue<=0) { 
_timer1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_timerdata.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._participantsfinish.Put((Object)(_mygameid),(Object)(_solvedcount));
_m = ("f:"+BA.NumberToString(_solvedcount)).getBytes("UTF-8");
{
final int step7 = 1;
final int limit7 = (int) (mostCurrent._participants.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))  ) {
_p = new flm.b4a.googleplay.ParticipantWrapper();
_p = (flm.b4a.googleplay.ParticipantWrapper) mostCurrent._participants.Get(_i);
// Status 2 marks joined participants; this device and a missing room are skipped.
if (_p.getStatus()==2) { 
if ((_p.getParticipantId()).equals(_mygameid) == false && mostCurrent._joinedroom!= null) { 
anywheresoftware.b4a.keywords.Common.Log("Msg :"+BA.NumberToString(mostCurrent._rtmp.SendReliableMessage(processBA,mostCurrent._joinedroom.getRoomId(),_p.getParticipantId(),_m)));
 };
 };
 }
};
_f = (double)(_solvedcount);
// Stored as text with default 0; saved only when this race beat it.
if (_f>Double.parseDouble(mostCurrent._statemanager._getsetting2(mostCurrent.activityBA,"TopMPScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(0)))) { 
mostCurrent._statemanager._setsetting(mostCurrent.activityBA,"TopMPScore:"+BA.NumberToString(_timervalueid),BA.NumberToString(_solvedcount));
mostCurrent._statemanager._savesettings(mostCurrent.activityBA);
 };
_checkallplayer();
 };
return "";
}
/**
 * Every 5 s compares final scores with participants; once they match it closes the waiting overlay
 * and shows the final table.
 */
public static String  _timercheck_tick() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Part :"+BA.NumberToString(mostCurrent._participants.getSize())+":"+BA.NumberToString(mostCurrent._participantsfinish.getSize()));
if (mostCurrent._participantsfinish.getSize()>=mostCurrent._participants.getSize()) { 
_timercheck.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (mostCurrent._selectpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
 };
_showfinalscore();
 };
return "";
}
/**
 * Sends the running count as s:n without delivery guarantee; receivers store it in
 * _participantsscore.
 */
public static String  _timerdata_tick() throws Exception{
_gamesendunreliablemsg("s:"+BA.NumberToString(_solvedcount));
return "";
}
public static String  _transpnl_click() throws Exception{
// The transparent layer over the list closes the overlay.
anywheresoftware.b4a.keywords.Common.Log("ShowPlayerSPnl_Click");
try { mostCurrent._showplayerspnl.RemoveAllViews();
mostCurrent._showplayerspnl.RemoveView();
_showplayerspnlstate = anywheresoftware.b4a.keywords.Common.False;
 } 
       catch (Exception e5) {
			processBA.setLastException(e5);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
/**
 * Sets each menu button's enabled state from sign-in and _gamestatus, by tag: 1 only when signed
 * out; 2 to 4 signed in and waiting for a room; 5 waiting for participants; 6 playing in an
 * initialized room; 7 whenever signed in; 8 always. Then logs the state, with a toast while
 * waiting for participants.
 */
public static String  _update_ui() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.ButtonWrapper _bt = null;
String _s = "";
{
final int step2 = 1;
final int limit2 = (int) (mostCurrent._gamepnl.getNumberOfViews()-1);
for (_i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2))  ) {
if (mostCurrent._gamepnl.GetView(_i).getObjectOrNull() instanceof android.widget.Button) { 
_bt = new anywheresoftware.b4a.objects.ButtonWrapper();
_bt.setObject((android.widget.Button)(mostCurrent._gamepnl.GetView(_i).getObject()));
switch (BA.switchObjectToInt(_bt.getTag(),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5),(Object)(6),(Object)(7),(Object)(8))) {
case 0: {
_bt.setEnabled(anywheresoftware.b4a.keywords.Common.Not(mostCurrent._connection._issignedin()));
 break; }
case 1: {
_bt.setEnabled((mostCurrent._connection._issignedin()==anywheresoftware.b4a.keywords.Common.True && _gamestatus==_status_waiting_room));
 break; }
case 2: {
_bt.setEnabled((mostCurrent._connection._issignedin()==anywheresoftware.b4a.keywords.Common.True && _gamestatus==_status_waiting_room));
 break; }
case 3: {
_bt.setEnabled((mostCurrent._connection._issignedin()==anywheresoftware.b4a.keywords.Common.True && _gamestatus==_status_waiting_room));
 break; }
case 4: {
_bt.setEnabled((mostCurrent._connection._issignedin()==anywheresoftware.b4a.keywords.Common.True && _gamestatus==_status_waiting_participants));
 break; }
case 5: {
_bt.setEnabled((mostCurrent._connection._issignedin()==anywheresoftware.b4a.keywords.Common.True && mostCurrent._joinedroom!= null && mostCurrent._joinedroom.IsInitialized()==anywheresoftware.b4a.keywords.Common.True && _gamestatus==_status_playing));
 break; }
case 6: {
_bt.setEnabled((mostCurrent._connection._issignedin()==anywheresoftware.b4a.keywords.Common.True));
 break; }
case 7: {
_bt.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
 };
 }
};
_s = "";
if (_gamestatus==_status_waiting_signin) { 
_s = "Waiting to be signed in...";}
else if(_gamestatus==_status_waiting_room) { 
_s = "Waiting for a room to join...";}
else if(_gamestatus==_status_waiting_participants) { 
_s = "Waiting for other participants...";
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("في انتظار اللاعبين الاخرين"),anywheresoftware.b4a.keywords.Common.False);
 }else if(_gamestatus==_status_playing) { 
_s = "Playing...";};
anywheresoftware.b4a.keywords.Common.Log(_s);
return "";
}
/**
 * Refreshes _participants from the room; a null room ends the game for this player, so it leaves
 * and shows a toast.
 */
public static String  _updateroom(flm.b4a.googleplay.RoomWrapper _room) throws Exception{
if (_room!= null) { 
mostCurrent._participants = _room.GetParticipants();};
if (mostCurrent._participants!= null) { 
};
if (_room== null) { 
_ileftgame();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("لقد انسحب اللاعبين الاخرين"),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Covers the screen with a dark overlay showing this player's count and a waiting text;
 * _checkallplayer or _timercheck_tick removes it once all finals are known.
 */
public static String  _waitforothers() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _w = 0;
int _h = 0;
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tf = null;
int _topi = 0;
if (mostCurrent._selectpnl.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._selectpnl.Initialize(mostCurrent.activityBA,"");};
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._selectpnl.RemoveAllViews();
mostCurrent._selectpnl.RemoveView();
mostCurrent._activity.AddView((android.view.View)(mostCurrent._selectpnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._selectpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (190),(int) (0),(int) (0),(int) (0)));
_w = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)*0.9);
_h = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)*0.4);
_tf = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_tf.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("droidnaskh-bold.ttf")));
_lbl.Initialize(mostCurrent.activityBA,"");
mostCurrent._selectpnl.AddView((android.view.View)(_lbl.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_w)/(double)2),(int) ((anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_h)/(double)2),_w,_h);
_topi = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_lbl.setTypeface(_tf.getObject());
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL));
_lbl.setText(BA.ObjectToCharSequence("لقد قمت بحل : "+BA.NumberToString(_solvedcount)));
_lbl.setText(BA.ObjectToCharSequence(_lbl.getText()+"\nمن فضلك انتظر باقي نتائج الاعبين"));
_lbl.setTextSize((float) (20));
_topi = (int) (_topi+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
return "";
}
/**
 * Runs through CallSubDelayed after a level is solved: counts it, updates the status line, plays
 * the win sound when on, loads the next level id and records the new count as this player's
 * running score.
 */
public static String  _winsub() throws Exception{
_solvedcount = (int) (_solvedcount+1);
mostCurrent._datalbl2.setText(BA.ObjectToCharSequence("الزمن : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_timervalue,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" استطعت ان تحل : "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_solvedcount,(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
if (_soundstate==1) { 
mostCurrent._media2.Play();};
_timerlevelid = (int) (_timerlevelid+1);
_loadwork(_timerlevelid);
try { mostCurrent._participantsscore.Put((Object)(_mygameid),(Object)(_solvedcount));
 } 
       catch (Exception e14) {
			processBA.setLastException(e14);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)));
 };
return "";
}
}
