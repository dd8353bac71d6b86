// Stand-in for the Play Games real-time rooms (stubs/): how a room is to be made (auto-match, invitees or an invitation) and the module whose GPC_* subs get its events.
package flm.b4a.googleplay;

import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.Collection;

public class RoomConfigWrapper extends AbsObjectWrapper<RoomConfigWrapper.Config> {
    public static final class Config {
        BA ba;
        Bundle autoMatch;
        final ArrayList<String> invitees = new ArrayList<>();
        String invitationId;
        @Override public String toString() { return "RoomConfig(automatch " + autoMatch + ", invitees " + invitees + ", invitation " + invitationId + ")"; }
    }

    /** Criteria of the players to be matched automatically (counts without the local player). */
    public static Bundle CreateAutoMatchCriteria(int MinPlayers, int MaxPlayers, long ExclusiveBitMask) {
        Bundle b = new Bundle();
        b.putInt("min_automatch_players", MinPlayers);
        b.putInt("max_automatch_players", MaxPlayers);
        b.putLong("exclusive_bit_mask", ExclusiveBitMask);
        return b;
    }

    /** A room with the invited players (player ids: a List, a collection or an array of strings). */
    public void Initialize(BA ba, Object Invitees) {
        Config c = config(ba);
        addInvitees(c, Invitees);
    }

    public void InitializeWithAutoMatch(BA ba, Bundle AutoMatchCriteria) {
        config(ba).autoMatch = AutoMatchCriteria;
    }

    public void InitializeWithAutoMatch2(BA ba, Object Invitees, Bundle AutoMatchCriteria) {
        Config c = config(ba);
        addInvitees(c, Invitees);
        c.autoMatch = AutoMatchCriteria;
    }

    /** Joins the room of a received invitation. */
    public void InitializeWithInvitation(BA ba, String InvitationId) {
        config(ba).invitationId = InvitationId;
    }

    private Config config(BA ba) {
        Config c = new Config();
        c.ba = ba;
        setObject(c);
        return c;
    }

    private static void addInvitees(Config c, Object invitees) {
        if (invitees instanceof List)
            invitees = ((List) invitees).getObject();
        if (invitees instanceof Collection)
            for (Object o : (Collection<?>) invitees)
                c.invitees.add(String.valueOf(o));
        else if (invitees instanceof String[])
            for (String s : (String[]) invitees)
                c.invitees.add(s);
    }
}
