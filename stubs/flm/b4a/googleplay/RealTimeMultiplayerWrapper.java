// Stand-in for the Play Games real-time multiplayer (stubs/): no game server — a room holds the local player alone (created, then connected), messages to others go nowhere, Leave answers left-room; GPC_* events are posted to the module of the room config.
package flm.b4a.googleplay;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

public class RealTimeMultiplayerWrapper extends AbsObjectWrapper<Object> {
    /** The module of the last room config, which gets the answer of a Leave of an unknown room. */
    private BA lastBA;

    public void Initialize() {
        setObject(LocalGames.LOCAL);
    }

    /** Makes a room with the local player: GPC_onRoomCreated(0, Room), GPC_onRoomConnecting(Room),
     *  GPC_onConnectedToRoom(Room), GPC_onRoomConnected(0, Room). Not signed in:
     *  GPC_onRoomCreated(STATUS_NOT_SIGNED_IN, Null). */
    public void Create(RoomConfigWrapper Config) {
        BA ba = Config.getObject().ba;
        lastBA = ba;
        LocalGames s = LocalGames.session();
        BooleanSupplier valid = s.sameSignIn();
        if (!s.isSignedIn()) {
            Events.raise(ba, this, valid, "gpc_onroomcreated", LocalGames.STATUS_NOT_SIGNED_IN, null);
            return;
        }
        LocalGames.Room r = s.openRoom(ba);
        Events.raise(ba, this, valid, "gpc_onroomcreated", LocalGames.STATUS_OK, RoomWrapper.of(r));
        Events.raise(ba, this, valid, "gpc_onroomconnecting", RoomWrapper.of(r));
        Events.raise(ba, this, valid, "gpc_onconnectedtoroom", RoomWrapper.of(r));
        Events.raise(ba, this, valid, "gpc_onroomconnected", LocalGames.STATUS_OK, RoomWrapper.of(r));
    }

    /** Joins the room of an invitation: GPC_onJoinedRoom(StatusCode, Room). With no other players
     *  there is no invitation to join, so the answer is STATUS_INVITATION_UNKNOWN (or
     *  STATUS_NOT_SIGNED_IN) with an empty room. */
    public void Join(RoomConfigWrapper Config) {
        BA ba = Config.getObject().ba;
        lastBA = ba;
        LocalGames s = LocalGames.session();
        int status = s.isSignedIn() ? LocalGames.STATUS_INVITATION_UNKNOWN : LocalGames.STATUS_NOT_SIGNED_IN;
        Events.raise(ba, this, s.sameSignIn(), "gpc_onjoinedroom", status, RoomWrapper.of(new LocalGames.Room(null, ba)));
    }

    /** Leaves the room: GPC_onLeftRoom(0, RoomId); a room that is not joined answers
     *  STATUS_ROOM_NOT_JOINED. */
    public void Leave(String RoomId) {
        LocalGames s = LocalGames.session();
        LocalGames.Room r = RoomId == null ? null : s.rooms.remove(RoomId);
        if (r != null)
            Events.raise(r.ba, this, s.sameSignIn(), "gpc_onleftroom", LocalGames.STATUS_OK, RoomId);
        else
            Events.raise(lastBA, this, s.sameSignIn(), "gpc_onleftroom", LocalGames.STATUS_ROOM_NOT_JOINED, RoomId);
    }

    /** Sends to one other participant; returns the token id, or MESSAGE_FAILED (-1) when the room is
     *  not joined or the recipient is not another participant of it (the room has no one else). */
    public int SendReliableMessage(BA ba, String RoomId, String RecipientParticipantId, byte[] MessageData) {
        LocalGames.Room r = RoomId == null ? null : LocalGames.session().rooms.get(RoomId);
        if (r == null)
            return LocalGames.MESSAGE_FAILED;
        for (LocalGames.Participant p : r.participants)
            if (p.id.equals(RecipientParticipantId) && p.player != LocalGames.LOCAL)
                return ++tokens;
        return LocalGames.MESSAGE_FAILED;
    }

    private static int tokens;

    /** Sends to every other participant (there is none); returns STATUS_OK, or
     *  STATUS_ROOM_NOT_JOINED. */
    public int SendUnreliableMessageToOthers(BA ba, String RoomId, byte[] MessageData) {
        LocalGames.Room r = RoomId == null ? null : LocalGames.session().rooms.get(RoomId);
        return r == null ? LocalGames.STATUS_ROOM_NOT_JOINED : LocalGames.STATUS_OK;
    }

    // ---- Google's screens (not there: Utils.StartActivityForResult answers cancelled) ----
    public Intent GetSelectOpponentsIntent(int MinPlayers, int MaxPlayers, boolean AllowAutoMatch) {
        return new Intent("flm.b4a.googleplay.SELECT_OPPONENTS").putExtra("min_players", MinPlayers)
                .putExtra("max_players", MaxPlayers).putExtra("allow_automatch", AllowAutoMatch);
    }

    public static Intent GetInvitationInboxIntent() {
        return new Intent("flm.b4a.googleplay.SHOW_INVITATIONS");
    }

    public Intent GetWaitingRoomIntent(RoomWrapper Room, int MinParticipantsToStart) {
        Intent in = new Intent("flm.b4a.googleplay.SHOW_WAITING_ROOM").putExtra("min_participants", MinParticipantsToStart);
        if (Room != null && Room.IsInitialized())
            in.putExtra("room_id", Room.getRoomId());
        return in;
    }

    /** The invitation in the extra "invitation" (an id) of the inbox's answer; not initialized when
     *  there is none. */
    public static InvitationWrapper GetInvitationFromIntentExtra(Intent Data) {
        InvitationWrapper w = new InvitationWrapper();
        String id = Data == null ? null : Data.getStringExtra("invitation");
        if (id != null)
            w.setObject(new LocalGames.Invitation(id));
        return w;
    }

    /** The player ids in the extra "players" of the select-players answer, as a List. */
    public static List GetPlayerIDsFromIntentExtra(Intent Data) {
        List l = new List();
        l.Initialize();
        ArrayList<String> ids = Data == null ? null : Data.getStringArrayListExtra("players");
        if (ids != null)
            for (String id : ids)
                l.Add(id);
        return l;
    }
}
