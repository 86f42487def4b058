/*
 * Runs one ten-round Robocode battle before any test, keeping the first robot's latest turn
 * snapshot and all of its printed output in static fields. The tests then check its colours,
 * bullet damage score and printed lines against that shared state, so they rely on battle() having
 * finished first.
 */
package splf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.BeforeClass;
import org.junit.Test;

import robocode.control.*;
import robocode.control.events.*;
import robocode.control.snapshot.IRobotSnapshot;

public class BlinkyTest {
    static IRobotSnapshot blinky;
    static String out = "";

    @BeforeClass
    public static void battle() {
        // The engine looks up robot classes under target/classes, so compiled robots must be there
        // before the tests run.
        System.setProperty("ROBOTPATH", "target/classes");
        RobocodeEngine engine = new RobocodeEngine();
        engine.addBattleListener(new BattleAdaptor() {
            public void onTurnEnded(TurnEndedEvent e) {
                // This is overwritten every turn, so after the battle it holds the final turn's
                // state of robot index 0.
                blinky = e.getTurnSnapshot().getRobots()[0];
                // Output is added up across every turn, so printsItsLines can search the whole
                // battle's text.
                out += blinky.getOutputStreamSnapshot();
            }
        });
        // Passing true makes runBattle wait until the battle is over, so the engine is not closed
        // while it is still running.
        engine.runBattle(new BattleSpecification(10, new BattlefieldSpecification(),
                engine.getLocalRepository("splf.Blinky*,sample.RamFire,sample.Walls,sample.SittingDuck")), true);
        engine.close();
    }

    @Test
    public void paintsItself() {
        assertEquals(Color.red.getRGB(), blinky.getBodyColor());
        assertEquals(Color.blue.getRGB(), blinky.getGunColor());
        assertEquals(Color.green.getRGB(), blinky.getRadarColor());
    }

    @Test
    public void hitsItsTargets() {
        assertTrue(blinky.getScoreSnapshot().getTotalBulletDamageScore() > 0);
    }

    @Test
    public void printsItsLines() {
        for (String line : new String[] {"Oww! Watch", "I gotta learn how to drive", "Today is a good day to die",
                "But I'm not dead", "Sorry, my eye fell out"}) {
            // The phrase is passed as the failure message, so a failing run names the line that
            // was never printed.
            assertTrue(line, out.contains(line));
        }
    }
}
