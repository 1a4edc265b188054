/*
 * Tests drive the sketch on its animation thread through synthetic mouse events and check its
 * fields and the colours of its last drawn frame. `post()` runs after each frame and copies the
 * frame and the `y` and `z` fields into `shot`, `shotY` and `shotZ`. Every event is followed by
 * three frames, so assertions read a frame drawn after the event was handled.
 */
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import processing.core.PApplet;
import processing.core.PImage;
import processing.event.MouseEvent;

/**
 * Plays the sketch on its own animation thread (under Xvfb) and reads its fields and the frame
 * it drew last, against the colours of the placeholder images.
 */
public class picerno_jacktheripperTest {

    /**
     * Bounds the busy-wait loops in `frames` and the tests, which would spin forever if the sketch
     * stopped advancing.
     */
    @Rule
    public Timeout timeout = Timeout.seconds(30);

    picerno_jacktheripper sketch;
    /**
     * Volatile because `post()` writes these on the animation thread while the test thread reads
     * them.
     */
    volatile PImage shot;
    volatile float shotY, shotZ;

    @Before
    public void open() {
        sketch = new picerno_jacktheripper();
        sketch.registerMethod("post", this);
        PApplet.runSketch(new String[] { "picerno_jacktheripper" }, sketch);
        // Lets `post()` run at least once, so `shot` is set before any test calls `at`.
        frames(3);
    }

    @After
    public void close() {
        sketch.frame.dispose();
        sketch.dispose();
    }

    /** Called by Processing after each frame is drawn. */
    public void post() {
        // Copied in the same call as the frame, so `shotY` and `shotZ` describe exactly the pixels
        // in `shot`.
        shotY = sketch.y;
        shotZ = sketch.z;
        shot = sketch.get();
    }

    void frames(int n) {
        // Counts from the current frame, e.g. frameCount 10 and n 3 wait until frame 13, polling
        // every 5 ms.
        int end = sketch.frameCount + n;
        while (sketch.frameCount < end) {
            sketch.delay(5);
        }
    }

    void mouse(int action, int x, int y) {
        // Left button, one click, no modifiers; the queued event is handled by the sketch before a
        // later frame.
        sketch.postEvent(new MouseEvent(null, 0, action, 0, x, y, PApplet.LEFT, 1));
        frames(3);
    }

    void click(int x, int y) {
        mouse(MouseEvent.PRESS, x, y);
        mouse(MouseEvent.RELEASE, x, y);
    }

    int at(int x, int y) {
        // Drops the alpha byte, so 0xff3050a0 compares equal to 0x3050a0.
        return shot.get(x, y) & 0xffffff;
    }

    /** The three presses of either stage; the mouse over the third area alone cuts nothing. */
    void cut() {
        click(500, 275);
        click(275, 275);
        mouse(MouseEvent.MOVE, 375, 275);
        // Hovering over the third area must not count as its press.
        assertFalse(sketch.pressed3 || sketch.pressed3foot);
        click(375, 275);
    }

    @Test
    public void titleShowsUntilFirstPress() {
        assertEquals(0x3050a0, at(700, 100));
        click(50, 500);
        assertTrue(sketch.start);
        assertEquals(0xe0e0e0, at(700, 100));
    }

    @Test
    public void handAndScalpelFollowMouse() {
        click(50, 500);
        mouse(MouseEvent.MOVE, 700, 300);
        assertEquals(0xe0b090, at(400, 500));
        assertEquals(0x8080a0, at(555, 275));
        mouse(MouseEvent.MOVE, 500, 500);
        assertEquals(0xe0b090, at(555, 275));
        assertEquals(0x8080a0, at(355, 475));
    }

    @Test
    public void handStageCutsFingerThenShowsFoot() {
        click(50, 500);
        cut();
        assertSame(sketch.manomonca, sketch.hand);
        assertEquals(0xc08060, at(600, 500));
        assertTrue(shotY > 250 && shotY < 590);
        // Reads five pixels below the tracked `y` in the same captured frame.
        assertEquals(0xd04040, at(372, (int) shotY + 5));
        while (!sketch.next) {
            frames(1);
        }
        frames(3);
        assertEquals(0xd0a080, at(350, 400));
        assertEquals(0x40a040, at(450, 130));
    }

    @Test
    public void footStageCutsToeThenThanks() {
        click(50, 500);
        cut();
        while (!sketch.next) {
            frames(1);
        }
        cut();
        assertEquals(0xa06040, at(350, 400));
        assertTrue(shotZ > 250 && shotZ < 590);
        assertEquals(0xb02020, at(330, (int) shotZ + 5));
        // Waits until the sketch's `z` passes 1000, then ten more frames for the final screen.
        while (sketch.z <= 1000) {
            frames(1);
        }
        frames(10);
        assertEquals(0xf0e040, at(400, 300));
        assertEquals(0xe0e0e0, at(700, 100));
    }

    @Test
    public void movesOutOfOrderOrOutsideCutNothing() {
        click(50, 500);
        // The third area pressed first, with no earlier presses, must set no flag.
        mouse(MouseEvent.MOVE, 375, 275);
        click(375, 275);
        assertFalse(sketch.pressed || sketch.pressed2 || sketch.pressed3);
        click(500, 275);
        mouse(MouseEvent.MOVE, 375, 275);
        assertTrue(sketch.pressed);
        assertFalse(sketch.pressed3);
        click(700, 500);
        click(275, 200);
        assertFalse(sketch.pressed2 || sketch.falling);
        assertSame(sketch.primo, sketch.hand);
    }
}
