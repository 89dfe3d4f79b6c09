package hm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * The ways out of the program, each in a program of its own, since they end it.
 */
class ExitTest
{
    // Started in its own JVM: opens the window and takes the way out named by args[0].
    public static void main(String[] args) throws Exception
    {
        // This runs in its own JVM, so the program's exit ends only this process.
        Ui.start();
        if (args[0].equals("under age"))
        {
            Ui.click(Ui.button("Continue Welcome"));
            // "Not 18" opens a modal dialog, so the click is queued rather than waited for.
            Ui.clickLater(Ui.button("Not 18"));
            Ui.dialog("Sorry").dispose();       // the program exits once the dialog closes
        }
        else
            Ui.clickLater(Ui.menuItem("Quit"));
        // If the program has not exited within 10 seconds, exit code 3 fails the check for 0.
        Thread.sleep(10000);
        System.exit(3);                         // still running
    }

    String run(String way) throws Exception
    {
        // Uses the same java and class path as the running tests.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), ExitTest.class.getName(), way)
            .redirectErrorStream(true).start();
        // 30 seconds, well past the 10 second sleep.
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, process.exitValue(), output);
        return output;
    }

    @Test
    void underAgeIsSorryAndExits() throws Exception
    {
        assertTrue(run("under age").contains("Not 18."));
    }

    @Test
    void quitExits() throws Exception
    {
        run("quit");
    }
}
