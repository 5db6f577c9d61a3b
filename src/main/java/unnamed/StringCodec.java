package unnamed;

import com.obraren.step_obraren.StringDecoder;

/** Turns the SDK's stored strings into text, through the app's string decoder. */
public class StringCodec {
    public static String transform(String text) {
        // Whatever StringDecoder.decode returns is passed back unchanged.
        return StringDecoder.decode(text);
    }
}
