package com.xm.ark.privacyAgreement;

/** Which privacy texts the app shows, as its params name them. */
public class PrivacyCategoryConfig {
    /**
     * 0 until init runs.
     */
    private static int category;

    public static void init(int privacyCategory) {
        category = privacyCategory;
    }

    public static int getCategory() {
        return category;
    }
}
