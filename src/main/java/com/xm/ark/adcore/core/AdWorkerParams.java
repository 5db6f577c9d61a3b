package com.xm.ark.adcore.core;

/** How a worker's ads are shown; the SDK's callers give none yet. */
public class AdWorkerParams {
}
