package com.authreal.api;

/**
 * Stand-in for the face/ID verification SDK's FVSdk (no registry serves the SDK): the liveness
 * safety modes.
 */
public class FVSdk {

    public enum FVSafeMode {
        FVSafeLowMode
    }
}
