/*
 * Unlocks the next batch of puzzle levels in a local SQLite table roughly every two days and posts
 * a notification whenever a batch is unlocked. A broadcast reaches the nested receiver, which
 * starts the service. onCreate builds the shared processBA once per process, and onStartCommand
 * sends each start through handleStart to _service_start. That method checks the flevel table and
 * the stored LastTimeFlowDay tick count, then either reschedules the service or calls
 * _adddailylevel. _adddailylevel unlocks up to ten ids, records the time, notifies and schedules
 * the next run.
 */
package com.veldenia.jungellegendpuzzle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

//Service
public class checkfordaily extends  android.app.Service{
	/**
	 * Wraps the received intent under the b4a_internal_intent extra so the service can still see
	 * the original broadcast.
	 */
	public static class checkfordaily_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
            BA.LogInfo("** Receiver (checkfordaily) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, checkfordaily.class);
			// A null intent is not wrapped, so the service starts with no extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static module methods reach their helper
     * modules through it, so they need a live instance.
     */
    static checkfordaily mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    

	public static Class<?> getObject() {
		return checkfordaily.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Only the first instance in a process builds processBA; later re-creations reuse it along
		// with the subs already loaded.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.checkfordaily");
			if (BA.isShellModeRuntimeCheck(processBA)) 
				processBA.raiseEvent2(null, true, "SHELL", false);		
			
            try {
                // Runs the main module's process-globals initializer by reflection; any failure
                // aborts service creation as a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            
            // Fills htSubs, which handleStart searches for service_start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.checkfordaily", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when the helper allows it; otherwise onStartCommand's
        // queued runnable raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (checkfordaily) Create ***");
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
    	// If the helper accepts the start, the runnable runs handleStart; otherwise the create
    	// event and the start wait in a runnable until removeWaitForLayout is called.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (checkfordaily) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_STICKY asks Android to recreate the service if it is killed.
		return android.app.Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (checkfordaily) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count decides whether the wrapped intent is passed; _service_start
    		// declares one parameter, so it receives an IntentWrapper.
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
        BA.LogInfo("** Service (checkfordaily) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
public com.veldenia.jungellegendpuzzle.main _main = null;
public com.veldenia.jungellegendpuzzle.forestflow _forestflow = null;
public com.veldenia.jungellegendpuzzle.shelp3 _shelp3 = null;
public com.veldenia.jungellegendpuzzle.mylevel _mylevel = null;
public com.veldenia.jungellegendpuzzle.datamod _datamod = null;
public com.veldenia.jungellegendpuzzle.showscore _showscore = null;
public com.veldenia.jungellegendpuzzle.starter _starter = null;
public com.veldenia.jungellegendpuzzle.checkforuse _checkforuse = null;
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
 * Only changes state when unlockable rows exist; with none, it closes the cursor and returns
 * without saving a timestamp, notifying or scheduling another run.
 */
public static String  _adddailylevel() throws Exception{
String _strsql = "";
int _lastflevelid = 0;
anywheresoftware.b4a.objects.collections.Map _rec = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
int _i = 0;
barxdroid.NotificationBuilder.NotificationBuilder _n = null;
barxdroid.NotificationBuilder.NotificationBigTextStyle _nstyle = null;
 
// Opens daydata.db lazily in internal storage; False means the file is not created if it is
// missing.
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);};
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_strsql = "SELECT MAX(id) FROM flevel WHERE youcanuse=1";
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery(_strsql)));
_cursor.setPosition((int) (0));
// Highest id already unlocked, used as the lower bound of the next batch.
_lastflevelid = _cursor.GetInt2((int) (0));
_cursor.Close();
 // the next ten levels after the last unlocked one
_strsql = "SELECT * FROM flevel WHERE id > "+BA.NumberToString(_lastflevelid)+" AND id < "+BA.NumberToString((_lastflevelid+11));
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery(_strsql)));
if (_cursor.getRowCount()>=1) { 
{
final int step26 = 1;
final int limit26 = (int) (_cursor.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit26 ;_i = _i + step26 ) {
_cursor.setPosition(_i);
_rec = new anywheresoftware.b4a.objects.collections.Map();
_rec.Initialize();
_rec.Clear();
// The map acts as the WHERE clause on id, so each row's youcanuse is set to 1 separately.
_rec.Put((Object)("id"),(Object)(_cursor.GetInt("id")));
mostCurrent._dbutils._updaterecord(processBA,_sql1,"flevel","youcanuse",(Object)(1),_rec);
 }
};
_cursor.Close();
// Stores the current tick count as a string; _service_start parses it back to decide when the next
// batch is due.
mostCurrent._statemanager._setsetting(processBA,"LastTimeFlowDay",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
mostCurrent._statemanager._savesettings(processBA);
try {
_n = new barxdroid.NotificationBuilder.NotificationBuilder();
_n.Initialize(processBA);
_n.setPriority((int) (2));
_n.setContentText("تم اضافة عشر مستويات جديدة للعبة التوصيل نافس اصدقائك وكن اول من يحلهم");
_n.setContentTitle("مستويات جديدة في لعبة التوصيل");
_n.setSmallIcon("icon");
_n.setActivity(processBA,mostCurrent._main.getObject());
_nstyle = new barxdroid.NotificationBuilder.NotificationBigTextStyle();
_nstyle.Initialize(processBA);
_nstyle.setBigText("تم اضافة عشر مستويات جديدة للعبة التوصيل نافس اصدقائك وكن اول من يحلهم");
_nstyle.setBigContentTitle("مستويات جديدة في لعبة التوصيل");
_n.SetStyle(_nstyle.getObject());
// Cancelling id 2 before notifying replaces any earlier copy of this notification.
_n.Cancel(processBA,(int) (2));
_n.Notify(processBA,(int) (2));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
 // run again in two days
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*2,anywheresoftware.b4a.keywords.Common.False);
// Stops this instance after the alarm is set; the next run comes from the scheduled start.
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
 };
_cursor.Close();
return "";
}
public static String  _process_globals() throws Exception{
// Only creates the SQL object; both start paths open it on first use.
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
String _strsql = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor = null;
long _lastflowday = 0L;
long _wellstart = 0L;
if (_sql1.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"daydata.db",anywheresoftware.b4a.keywords.Common.False);};
_cursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_strsql = "SELECT * FROM flevel WHERE youcanuse=0";
_cursor.setObject((android.database.Cursor)(_sql1.ExecQuery(_strsql)));
_cursor.setPosition((int) (0));
// When no locked rows remain, the service stops without rescheduling, which ends the cycle.
if (_cursor.getRowCount()<1) { 
_cursor.Close();
 // no more levels to unlock
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 }else {
_cursor.Close();
// The default "0" means no batch has been unlocked yet, so the timing check is skipped and a batch
// is unlocked at once.
if(mostCurrent._statemanager._getsetting2(processBA,"LastTimeFlowDay",BA.NumberToString(0)).equals(BA.NumberToString(0)) == false) { 
_lastflowday = (long) (Double.parseDouble(mostCurrent._statemanager._getsetting2(processBA,"LastTimeFlowDay",BA.NumberToString(0))));
 // too early: reschedule for two days after the last unlock
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*2+_lastflowday-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour*1) {
// The now terms cancel out, so this is simply the last unlock time plus two days.
_wellstart = (long) ((_lastflowday+anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay*2)-anywheresoftware.b4a.keywords.Common.DateTime.getNow()+anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// Clears any pending schedule so only the new start time stays in effect.
anywheresoftware.b4a.keywords.Common.CancelScheduledService(processBA,"");
anywheresoftware.b4a.keywords.Common.Log("well start after :"+BA.NumberToString(_wellstart)+":"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+":"+BA.NumberToString((_wellstart-anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",_wellstart,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
 return "";
 };
 };
_adddailylevel();
 };
return "";
}
}
