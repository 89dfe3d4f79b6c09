/*
 * Checks ShadowImage on a 60x60 image holding an opaque white 20x20 square at [20,20]. The shadow
 * is made with spread 4 and opacity 0.5.
 */
package graphics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ShadowImageTest
{
    @Test
    void shadowSpreadsBeyondTheShapeAndFades()
    {
        BufferedImage shape = new BufferedImage(60, 60, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = shape.createGraphics();
        g2d.setPaint(Color.white);
        g2d.fillRect(20, 20, 20, 20);

        BufferedImage shadow = new ShadowImage(shape, 4, 0.5f);
        int inside = shadow.getRGB(30, 30) >>> 24;
        int near = shadow.getRGB(41, 30) >>> 24;
        int further = shadow.getRGB(43, 30) >>> 24;

        // At [30,30] both 9-pixel windows lie inside the square, giving 255, and 255 times 0.5
        // truncates to 127.
        assertEquals(127, inside);                       // full alpha at the given opacity
        // At x=41 the window covers 37 to 45, so 3 opaque columns give 3*255/9=85, halved to 42;
        // at x=43 only column 39 counts, giving 28, halved to 14.
        assertTrue(near > further && further > 0);       // spread past the edge, fading
        // At x=50 the window 46 to 54 misses the square, which ends at column 39.
        assertEquals(0, shadow.getRGB(50, 30) >>> 24);   // none beyond the spread
        assertEquals(0, shadow.getRGB(30, 30) & 0xffffff);   // black
    }
}
