// Stand-in for the Base64 part of the Encryption library (stubs/): Base64 text to text.
package anywheresoftware.b4a.agraham.encryption;

import java.io.UnsupportedEncodingException;

public class Base64 {

    /** Decodes Base64 data (line breaks allowed) and reads the bytes as text in the charset. */
    public String DecodeStoS(String data, String charset) throws UnsupportedEncodingException {
        return new String(android.util.Base64.decode(data, android.util.Base64.DEFAULT), charset);
    }
}
