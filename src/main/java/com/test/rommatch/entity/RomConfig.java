package com.test.rommatch.entity;

/** The permission set-up of one ROM; the manager holds none until a ROM's config is loaded. */
public class RomConfig {
}
