package com.test.rommatch.entity;

/** A permission the app asks the user to grant on the ROM's own pages, by its type code. */
public class AutoPermission {
    /**
     * Fixed at construction; the type code alone tells the permissions apart.
     */
    private final int type;

    public AutoPermission(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
