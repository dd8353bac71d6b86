// Stand-in for the Play Games real-time rooms (stubs/): a message received from another participant.
package flm.b4a.googleplay;

import anywheresoftware.b4a.AbsObjectWrapper;

/**
 * Wraps a locally built Message holder, unlike the library, which wraps messages received through
 * Google's servers.
 */
public class RealTimeMessageWrapper extends AbsObjectWrapper<RealTimeMessageWrapper.Message> {
    public static final class Message {
        final String senderParticipantId;
        final byte[] data;
        final boolean reliable;
        public Message(String senderParticipantId, byte[] data, boolean reliable) {
            this.senderParticipantId = senderParticipantId;
            this.data = data;
            this.reliable = reliable;
        }
        @Override public String toString() { return "Message(from " + senderParticipantId + ", " + data.length + " bytes)"; }
    }

    public boolean IsReliable() { return getObject().reliable; }

    public String getSenderParticipantId() { return getObject().senderParticipantId; }

    public byte[] getMessageData() { return getObject().data; }
}
