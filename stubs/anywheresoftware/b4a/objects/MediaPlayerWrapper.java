// Stand-in for the B4A runtime's MediaPlayer (stubs/): a wrapper of android.media.MediaPlayer that plays
// a sound from the assets or a file; a sound that cannot be prepared is logged and then not played.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class MediaPlayerWrapper extends AbsObjectWrapper<MediaPlayer> {
    private boolean prepared;

    public void Initialize() { Initialize2(null, null); }

    /** With an event name, <event>_complete is raised (posted) when a sound reaches its end. */
    public void Initialize2(final BA ba, String eventName) {
        MediaPlayer mp = new MediaPlayer();
        if (ba != null && eventName != null && eventName.length() > 0) {
            final String event = eventName.toLowerCase(BA.cul) + "_complete";
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer p) {
                    ba.raiseEventFromUI(MediaPlayerWrapper.this, event);
                }
            });
        }
        setObject(mp);
    }

    /** Loads and prepares the sound: dir is File.DirAssets or a folder. */
    public void Load(String dir, String fileName) {
        MediaPlayer mp = getObject();
        prepared = false;
        try {
            mp.reset();
            if (Common.File.getDirAssets().equals(dir)) {
                AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
                try {
                    mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    fd.close();
                }
            } else {
                mp.setDataSource(new java.io.File(dir, fileName).getPath());
            }
            mp.prepare();
            prepared = true;
        } catch (Throwable t) {
            BA.LogError("MediaPlayer could not load " + fileName + ": " + t);
            try {
                mp.reset();
            } catch (RuntimeException e) {
                // left idle; Play does nothing
            }
        }
    }

    public void Play() {
        if (prepared)
            getObject().start();
    }

    public void Pause() {
        if (prepared && getObject().isPlaying())
            getObject().pause();
    }

    /** Frees the player; it plays no more. */
    public void Release() {
        prepared = false;
        getObject().release();
    }

    public void setLooping(boolean looping) { getObject().setLooping(looping); }

    public void SetVolume(float left, float right) { getObject().setVolume(left, right); }
}
