/*
 * Runs the app as an interactive session inside a Robolectric test on native graphics. It starts a
 * Device, prints the commands it accepts, and passes each standard-input line to Device.command.
 * The loop stops when command returns false, input ends, or no activity is left on top. A failing
 * command prints its stack trace and the loop goes on. "ok" follows every line so a driving
 * process knows the command is done.
 */
package com.veldenia.jungellegendpuzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The start: runs the app on a portrait phone screen and reads commands on standard input. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        Device d = new Device().start();
        System.out.println("started: " + d.top().getClass().getSimpleName() + " (tap X Y | drag X1 Y1 X2 Y2 ... | back | menu TITLE | wait MS | shot FILE.png | views | alarm | notifications | tapnote ID | push KEY=VALUE ... | quit)");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            try {
                if (!d.command(line))
                    break;
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            System.out.println("ok");
            if (d.top() == null) {
                System.out.println("the app has closed");
                break;
            }
        }
    }
}
