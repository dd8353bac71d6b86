// Stand-in for the Play Games real-time rooms (stubs/): a room, which here holds the local player alone.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class RoomWrapper extends AbsObjectWrapper<LocalGames.Room> {
    static RoomWrapper of(LocalGames.Room r) {
        RoomWrapper w = new RoomWrapper();
        w.setObject(r);
        return w;
    }

    public String getRoomId() { return getObject().id; }

    /** The participants (ParticipantWrapper items). */
    public List GetParticipants() {
        List l = new List();
        l.Initialize();
        for (LocalGames.Participant p : getObject().participants) {
            ParticipantWrapper w = new ParticipantWrapper();
            w.setObject(p);
            l.Add(w);
        }
        return l;
    }

    /** The participant id of the player in this room, or Null when the player is not in it. */
    public String GetParticipantId(String PlayerId) {
        for (LocalGames.Participant p : getObject().participants)
            if (p.player.id.equals(PlayerId))
                return p.id;
        return null;
    }
}
