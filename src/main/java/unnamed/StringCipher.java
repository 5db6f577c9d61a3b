package unnamed;

/**
 * The cipher behind StringDecoder. The code's strings were taken out of this copy, so it decodes
 * nothing: every text comes back as it was given.
 */
public class StringCipher {
    public String decrypt(String text, String key) {
        // The key is ignored, and the text comes back unchanged.
        return text;
    }
}
