/*
 * Command-line entry point that runs LaunchScreenshot through JUnitCore and prints each failure's
 * header, message and stack trace to stderr. It then exits with 0 on success or 1 otherwise, so
 * the calling build sees the result.
 */
package com.fenberia.voice.navigation.traffic.status;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/** The start command (mvn -B -q test-compile exec:exec@run): runs LaunchScreenshot with JUnitCore. */
public final class Launch {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchScreenshot.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getMessage());
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful() ? "started, screenshots in " + System.getProperty("app.screenshots") : "start failed");
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
