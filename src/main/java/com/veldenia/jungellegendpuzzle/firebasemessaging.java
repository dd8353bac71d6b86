/*
 * Android service that receives Firebase messages and turns them into notifications. onCreate
 * builds the static processBA once per process and raises service_create either at once or later
 * from onStartCommand. Each start goes through ServiceHelper to handleStart, which raises
 * service_start. _service_create sets up _fm with event prefix "fm", _service_start hands the
 * intent to _fm, and _fm_messagearrived stores the message's link fields in statics for main and
 * posts a notification that opens main.
 */
package com.veldenia.jungellegendpuzzle;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import barxdroid.NotificationBuilder.NotificationBuilder;

public class firebasemessaging extends Service {
    /**
     * Set in onCreate and cleared in onDestroy.
     */
    static firebasemessaging mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return firebasemessaging.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA is static and built once per process, so later service instances reuse it.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.veldenia.jungellegendpuzzle", "com.veldenia.jungellegendpuzzle.firebasemessaging");
			if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Process globals are set up through main so they exist even when no activity has
                // started.
                Class<?> vals = Class.forName(BA.applicationContext.getPackageName() + ".main");
                vals.getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                // Creation fails outright if the globals cannot be set up.
                throw new RuntimeException(e);
            }
            // Fills htSubs, the name-to-method table handleStart reads to find service_start and
            // its parameters.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.veldenia.jungellegendpuzzle.firebasemessaging", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
        }
        // When this returns false, service_create is not raised here; onStartCommand's queued
        // runnable raises it before the first start.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (firebasemessaging) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback is forwarded with flags and startId of 0.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// When the helper cannot start now, the create event and the start are queued to run
    	// together later.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (firebasemessaging) Create **");
                    // service_create is raised here because onCreate skipped it when
                    // startFromServiceCreate returned false.
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: after the system kills the process the service is not recreated until
		// another start arrives.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (firebasemessaging) Start **");
    	// htSubs is keyed by the lower-case sub name.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The start intent is passed only if service_start declares a parameter.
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
        BA.LogInfo("** Service (firebasemessaging) Destroy **");
    	processBA.raiseEvent(null, "service_destroy");
        // Cleared so no static field keeps the destroyed service.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means the service can only be started, never bound.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Created in _process_globals but only initialized in _service_create, so it must not be used
 * before the service has been created.
 */
public static anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper _fm = null;
public static int _messaginglinkid = 0;
public static String _messaginglink = "";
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
public com.veldenia.jungellegendpuzzle.shelp1 _shelp1 = null;
public com.veldenia.jungellegendpuzzle.dbutils _dbutils = null;
public com.veldenia.jungellegendpuzzle.statemanager _statemanager = null;
public static String  _fm_messagearrived(anywheresoftware.b4a.objects.FirebaseNotificationsService.RemoteMessageWrapper _message) throws Exception{
NotificationBuilder _builder = null;
// The data names the page that a tap opens: linkid 1 is a company page and 2 an app page, link is
// its id. main reads both when it resumes from the notification.
if (_message.getData().ContainsKey((Object)("linkid"))) { 
// Without a linkid entry the id is 0, which names neither page kind.
_messaginglinkid = (int)(BA.ObjectToNumber(_message.getData().Get((Object)("linkid"))));
 }else {
_messaginglinkid = (int) (0);
 };
// GetDefault gives "" when the data has no link, and likewise below for a missing title or body.
_messaginglink = BA.ObjectToString(_message.getData().GetDefault((Object)("link"),(Object)("")));
_builder = new NotificationBuilder();
_builder.Initialize(processBA);
_builder.setContentTitle(BA.ObjectToString(_message.getData().GetDefault((Object)("title"),(Object)(""))));
_builder.setContentText(BA.ObjectToString(_message.getData().GetDefault((Object)("body"),(Object)(""))));
_builder.setSmallIcon("icon");
// Tapping the notification opens main, which then reads _messaginglinkid and _messaginglink.
_builder.setActivity(processBA,main.getObject());
_builder.setTag("link");
// Every message is posted with the same tag and the same number.
_builder.Notify(processBA,(int) (3));
return "";
}
public static String  _process_globals() throws Exception{
_fm = new anywheresoftware.b4a.objects.FirebaseNotificationsService.FirebaseMessageWrapper();
_messaginglinkid = 0;
_messaginglink = "";
return "";
}
public static String  _service_create() throws Exception{
_fm.Initialize(processBA,"fm");
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// A true result means _fm took the intent as a message; either way the sub ends here.
if (_fm.HandleIntent((android.content.Intent)(_startingintent.getObject()))) { 
if (true) return "";
 };
return "";
}
}
