package com.blueware.agent.android.background;

/**
 * Stand-in for the OneAPM/Blueware agent's foreground/background monitor, which can't be had
 * here: accepts the calls and does nothing.
 */
public class ApplicationStateMonitor {
    private static final ApplicationStateMonitor INSTANCE = new ApplicationStateMonitor();

    private ApplicationStateMonitor() {
    }

    public static ApplicationStateMonitor getInstance() {
        return INSTANCE;
    }

    public void activityStarted() {
    }

    public void activityStopped() {
    }
}
