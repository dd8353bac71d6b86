/*
 * Runs as a background service that, on each start, counts unfinished puzzle levels in three
 * SQLite databases, posts a reminder notification with randomly picked texts, schedules itself to
 * run again in three days and then stops. The lifecycle methods share one process-wide BA object
 * held in a static field and created on the first onCreate. Through that object, framework
 * callbacks become the named events service_create, service_start and service_destroy. A broadcast
 * reaching the nested receiver is forwarded to this service with the original intent attached, and
 * handleStart raises service_start, which runs _calunused before building the notification.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import barxdroid.NotificationBuilder.NotificationBigTextStyle;
import barxdroid.NotificationBuilder.NotificationBuilder;

public class checkforuse extends Service {
    /**
     * Receives broadcasts and only relays them to the service.
     */
    public static class checkforuse_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (checkforuse) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, checkforuse.class);
            // The incoming intent rides along as an extra so the start handler can recover it; a
            // null intent simply starts the service without one.
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
        }

    }
    static checkforuse mostCurrent;
	/**
	 * Static, so it outlives a single service instance and is built only once per process.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return checkforuse.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The setup inside this block runs only the first time an instance is created in the
        // process; later instances reuse the existing processBA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.checkforuse");
			if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals of the main module are initialized by reflection before any
                // event runs; any failure here is rethrown unchecked and aborts creation.
                Class<?> vals = Class.forName(BA.applicationContext.getPackageName() + ".main");
                vals.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills htSubs with this class's methods, which handleStart later looks up by event
            // name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.checkforuse", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When the starter helper declines, service_create is not raised here; onStartCommand's
        // deferred path raises it instead.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (checkforuse) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the helper does not accept the start now, the start is queued to run after layout,
    	// and that queued run raises service_create before handling the start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (checkforuse) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Asks the system to recreate the service if it is killed while started.
		return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (checkforuse) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The service_start handler may or may not take a parameter, so the intent is wrapped
    		// only when it has one.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (checkforuse) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Clears the references set in onCreate so that no stale instance is reached after
        // destruction.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
/**
 * References to other modules; all start as null in this file.
 */
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Static and shared; _process_globals creates it, and _calunused reuses it for each database.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Holds the daily-level count from the last _calunused run.
 */
public static int _dayactual = 0;
public com.veldenia.jungellegendpuzzle.main _main = null;
public com.veldenia.jungellegendpuzzle.forestflow _forestflow = null;
public com.veldenia.jungellegendpuzzle.shelp3 _shelp3 = null;
public com.veldenia.jungellegendpuzzle.mylevel _mylevel = null;
public com.veldenia.jungellegendpuzzle.datamod _datamod = null;
public com.veldenia.jungellegendpuzzle.showscore _showscore = null;
public com.veldenia.jungellegendpuzzle.starter _starter = null;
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
// Counts the unfinished levels in the three level databases.
public static int  _calunused() throws Exception{
// The one shared SQL object is pointed at each database file in turn, so each count is read and
// its cursor and database closed before the next Initialize.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"fldata.db",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cursor.setObject(_sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0"));
_cursor.setPosition((int) (0));
// Counts only the rows matched by the query; the cursor position does not change the count.
int _c1 = _cursor.getRowCount();
_cursor.Close();
_sql1.Close();
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"hexdata.db",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_cur2.setObject(_sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0"));
_cur2.setPosition((int) (0));
int _c2 = _cur2.getRowCount();
_cur2.Close();
_sql1.Close();
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur3 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Daily levels count only when they are both unfinished and marked usable.
_cur3.setObject(_sql1.ExecQuery("SELECT * FROM flevel WHERE finish=0 and youcanuse=1"));
_cur3.setPosition((int) (0));
int _c3 = _cur3.getRowCount();
// Stores the daily count on its own so it can be read apart from the combined total.
_dayactual = _cur3.getRowCount();
_cur3.Close();
_sql1.Close();
// For example, 5 unfinished levels in fldata, 3 in hexdata and 2 usable ones in daydata give a
// total of 10.
return (int) ((_c1+_c2+_c3));
}
public static String  _process_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
_dayactual = (int) (0);
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// Only the first six title entries and the first four body entries are filled; the rest stay empty
// strings.
String[] _ar1 = new String[(int) (10)];
java.util.Arrays.fill(_ar1,"");
String[] _ar2 = new String[(int) (10)];
java.util.Arrays.fill(_ar2,"");
// The count is built into the first three body texts.
int _unused = _calunused();
_ar1[(int) (0)] = "نحن والمنافسين نفتقدك في لعبة التوصيل";
_ar1[(int) (1)] = "اين انت اللعبة تنتظرك";
_ar1[(int) (2)] = "لقد زاد عدد المتحدين الي الالاف هل تستطيع التغلب عليهم";
_ar1[(int) (3)] = "ماذا تنتظر مازال هناك مزيد من التحديات";
_ar1[(int) (4)] = "تشجع مازال هناك مزيد من الالغاز في انتظارك";
_ar1[(int) (5)] = "لو انت زهقت خد بالك في مراحل جديدة كل يوم";
_ar2[(int) (0)] = "مازال هناك "+BA.NumberToString(_unused)+" تحدي في انتظارك";
_ar2[(int) (1)] = "يالا نشط مخك واستمر في اللعب فما زال هناك "+BA.NumberToString(_unused)+" تحدي في انتظارك";
_ar2[(int) (2)] = "كثير من المتحدين تخطوك يالا نشط مخك فما زال هناك "+BA.NumberToString(_unused)+" تحدي في انتظارك";
_ar2[(int) (3)] = "مازال هناك الكثير من التحديات والالغاز تنتظرك بالاضافة الي الكثير من المتنافسين الاقوياء نشط نفسك وتغلب عليهم";
// Any failure while building or posting the notification is logged, so the reschedule and stop
// below still run.
try {
NotificationBuilder _builder = new NotificationBuilder();
_builder.Initialize(processBA);
// Sets a high priority on the notification.
_builder.setPriority(2);
// Rnd's upper bound is exclusive, so body indices fall in 0 to 3 and title indices in 0 to 5,
// reaching only filled entries.
_builder.setContentText(_ar2[anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4))]);
_builder.setContentTitle(_ar1[anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6))]);
_builder.setSmallIcon("icon");
_builder.setActivity(processBA, main.getObject());
NotificationBigTextStyle _nstyle = new NotificationBigTextStyle();
_nstyle.Initialize(processBA);
// The expanded text and title are drawn separately from the collapsed ones, so the two views may
// show different messages.
_nstyle.setBigText(_ar2[anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (4))]);
_nstyle.setBigContentTitle(_ar1[anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (6))]);
_builder.SetStyle(_nstyle.getObject());
// Cancelling and re-posting under id 1 keeps at most one reminder showing from this service.
_builder.Cancel(processBA,(int) (1));
_builder.Notify(processBA,(int) (1));
       } catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 }
// Remind the player again in three days.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*3,anywheresoftware.b4a.keywords.Common.False);
// The service stops right after each run; only the scheduled start brings it back.
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(""));
return "";
}
}
