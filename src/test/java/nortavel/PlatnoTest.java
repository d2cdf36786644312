/*
 * Renders a Platno into a 400 x 300 white image through vykresli and checks individual pixels. The
 * first test works out the centre of each column slot from the 15 px side margins. It measures
 * each bar by counting non-white pixels upward from just above the baseline. It then checks that
 * bar heights follow the values, that the largest bar is red, and that every blue arrow pixel
 * below the baseline lies in the slot of the arrow's index.
 */
package nortavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class PlatnoTest {

	@Test
	public void vykresliSloupcePodleHodnotASipkuPodSvymSloupcem() {
		Platno platno = new Platno();
		Sipka sipka = new Sipka("i", Color.BLUE);
		sipka.i = 2;
		platno.nakresli(new int[] {3, 1, 4, 2}, new Sipka[] {sipka});
		BufferedImage obraz = vykresli(platno);

		// Okraje 15 px po stranách, sloupce stojí na čáře v 80 % výšky mezi okraji 10 a 284.
		int sirkaPolicka = (400 - 30) / 4;
		// 274 * 0.8 = 219.2 is truncated to 219, so the scan starts at 10 + 219 - 2 = 227, two
		// pixels above the line the bars stand on.
		int zakladna = 10 + (int) ((284 - 10) * 0.8) - 2;
		int[] vysky = new int[4];
		for (int i = 0; i < vysky.length; i++) {
			// This is the slot centre; for i = 2 it is 15 + 184 + 46 = 245.
			int x = 15 + sirkaPolicka * i + sirkaPolicka / 2;
			// Each pixel that is not white counts as bar, so a value drawn with no visible bar
			// would give 0.
			for (int y = zakladna; obraz.getRGB(x, y) != Color.WHITE.getRGB(); y--) vysky[i]++;
		}
		// The values 3, 1, 4, 2 must give heights ordered by index 2 > 0 > 3 > 1, and even the
		// smallest value must be visible.
		assertTrue(vysky[2] > vysky[0] && vysky[0] > vysky[3] && vysky[3] > vysky[1] && vysky[1] > 0);
		// Největší hodnota je červená.
		assertEquals(Color.RED.getRGB(), obraz.getRGB(15 + sirkaPolicka * 2 + sirkaPolicka / 2, zakladna - 50));

		int modrych = 0;
		// Only rows from 232 down to the image bottom are scanned, so the bars themselves cannot
		// count as arrow pixels.
		for (int y = zakladna + 5; y < obraz.getHeight(); y++) {
			for (int x = 0; x < obraz.getWidth(); x++) {
				if (obraz.getRGB(x, y) != Color.BLUE.getRGB()) continue;
				modrych++;
				// Slot 2 spans x from 199 up to but not including 291.
				assertTrue("šipka mimo svůj sloupec: x = " + x, x >= 15 + sirkaPolicka * 2 && x < 15 + sirkaPolicka * 3);
			}
		}
		// Without this, a missing arrow would pass the position check trivially.
		assertTrue(modrych > 0);
	}

	@Test
	public void vykresliJedinySloupecBezSipek() {
		Platno platno = new Platno();
		platno.nakresli(new int[] {1});
		BufferedImage obraz = vykresli(platno);

		// Jediná hodnota je zároveň největší, tedy červený sloupec uprostřed.
		assertEquals(Color.RED.getRGB(), obraz.getRGB(200, 150));
	}

	/** Vykreslí platno 400 x 300 px s bílým pozadím do obrázku. */
	private static BufferedImage vykresli(Platno platno) {
		platno.setBackground(Color.WHITE);
		// The canvas gets the same size as the image, so the coordinates computed in the tests
		// match where paint draws.
		platno.setSize(400, 300);
		BufferedImage obraz = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
		Graphics2D plocha = obraz.createGraphics();
		platno.paint(plocha);
		plocha.dispose();
		return obraz;
	}
}
