// Stand-in for the Play Games client (stubs/): signs in the one local player at once; events <EventName>_connected and <EventName>_signedout(StatusCode) are posted.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.function.BooleanSupplier;

public class GamesClientWrapper extends AbsObjectWrapper<GamesClientWrapper.Client> {
    /** The connection state of one client (one per caller, like one API client per screen). */
    public static final class Client {
        BA ba;
        String eventName;
        boolean connected;
        /** Bumped by Disconnect: events of an earlier connection are then dropped. */
        int generation;
        @Override public String toString() { return "GamesClient(" + (connected ? "connected" : "disconnected") + ")"; }
    }

    /** Events go to ba's subs named eventName_connected and eventName_signedout. */
    public void Initialize(BA ba, String EventName) {
        Client c = new Client();
        c.ba = ba;
        c.eventName = EventName.toLowerCase(BA.cul);
        setObject(c);
    }

    /** Signs in the local player; raises _connected. */
    public void Connect() {
        final Client c = getObject();
        c.connected = true;
        LocalGames.session().clientConnected(c);
        Events.raise(c.ba, this, current(c), c.eventName + "_connected");
    }

    public boolean IsConnected() {
        return IsInitialized() && getObject().connected;
    }

    /** Signs the player out; raises _signedout(StatusCode). */
    public void SignOut() {
        final Client c = getObject();
        c.connected = false;
        LocalGames.session().clientDisconnected(c);
        Events.raise(c.ba, this, current(c), c.eventName + "_signedout", LocalGames.STATUS_OK);
    }

    /** Closes the connection without an event (SignOutFirst: the player is signed out as well,
     *  which locally is the same thing); events not yet delivered are dropped. */
    public void Disconnect(boolean SignOutFirst) {
        Client c = getObject();
        if (c == null)
            return;
        c.connected = false;
        c.generation++;
        LocalGames.session().clientDisconnected(c);
    }

    public PlayerWrapper GetCurrentPlayer() {
        PlayerWrapper p = new PlayerWrapper();
        if (IsConnected())
            p.setObject(LocalGames.LOCAL);
        return p;
    }

    private static BooleanSupplier current(final Client c) {
        final int g = c.generation;
        return () -> c.generation == g;
    }
}
