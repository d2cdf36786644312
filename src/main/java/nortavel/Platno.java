package nortavel;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

/**
 * Panel that draws the array as columns with arrows under them. It keeps references rather than
 * copies, so a repaint shows whatever the sort thread has written since.
 */
public class Platno extends JPanel {
	
	private int[] vykreslovanePole = null;  // Pole ktere vykresluje.
	
	private Sipka[] sipky = null; // Šipky vykreslovaneho pole.

	/* Šířka a výska v pixelech panelu okna. */
	private int minX, minY, maxX, maxY; 
	
	Platno() {
		setOpaque(true);  // Není transparentní.
	}
	
	/** Vzdalenost okraje od okna. */
	@Override
	public Insets getInsets() {
		// The insets are always 10 px on every side, whatever border the panel has.
		return new Insets(10, 10, 10, 10);  // Vnejší okraje.
	}
	
	/**
	 * "Setter", který poskytuje řízení algoritmu potřebnou metodu
	 * na nakreslení zoraznovaneho pole.
	 */
	public void nakresli(int[] pole) {
		vykreslovanePole = pole;
		// repaint() only schedules painting, so several quick nakresli() calls may end up in a
		// single paint.
		repaint();  // Okamžitě prekresli platno dle nastaveneho pole zoraznovaneho.
	}
	
	/**
	 * "Setter", který poskytuje řízení algoritmu potřebnou metodu
	 * na nakreslení zoraznovaneho pole spolu s šipkami.
	 */
	public void nakresli(int[] pole, Sipka[] sipky) {
		vykreslovanePole = pole;
		
		/* Šipky. */
		this.sipky = sipky;
		
		/* Okanžite prekresli platno dle nastaveneho pole zoraznovaneho. */
		repaint();
	}
	
	/** Stara se o vykreslovani zoraznovaneho pole. */
	@Override
	protected void paintComponent(Graphics plocha) {
		super.paintComponent(plocha);  // Vykreslení pozadí supertřídou.
		
		Insets okraje = getInsets();  // Získá od okenka požader okraje.
		
		/* Získani rozmezi vykreslovaní. */
		minX = (int)(okraje.left * 1.5);
		minY = okraje.top;
		// The side and bottom margins are 1.5 times the insets. A panel 952 x 316 gives minX 15,
		// maxX 936 and maxY 300.
		maxX = (int)(getWidth() - okraje.right * 1.5 - 1);
		maxY = (int)(getHeight() - okraje.bottom * 1.5 - 1);
		
		/* Vykresleni okeneho pole s požadovaném okraji. */
		vykresliPole((Graphics2D)plocha);
	}
	
	/** Vykreslí pole do předem definovaného okénka v rámecku. */
	private void vykresliPole(Graphics2D plocha) {
		plocha.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON); // Vyhlazování.
		// The font grows with the logarithm of the height. For maxY 300 the size is (int)(4 * ln
		// 31) = 13.
		plocha.setFont(new Font("Arial", Font.BOLD, 
				(int)(0.05 * Math.log(this.maxY / 10 + 1) * 80)));  // Zvýrazňené velké.
		
		if (vykreslovanePole != null) {
			for (int i = 0; i < vykreslovanePole.length; i++) {
				vykresliSloupecPole(plocha, vykreslovanePole[i], i);
			}
			for (int i = 0; sipky != null && i < sipky.length; i++) {
				// The arrow's position in sipky sets its horizontal offset: the first arrow sits
				// one arrow width left, the second is centred and the third sits one width right.
				vykresliSipku(plocha, sipky[i], i);
			}
		}
	}
	
	/** Vykresli hodnotu konkrétního prvku pole do proměnného políčka v rámečku. */
	private void vykresliSloupecPole(Graphics2D plocha, int sloupec, int index) {
		// If the second-to-last value of an array of two or more is 0, the last two slots count
		// as extras and the size drops by 2. A value equal to the size reaches 80 % of
		// the height, and zero values are not drawn.
		int velikostPole = vykreslovanePole.length;
		Color barva;
		
		/* Velikost vlastně velkých polí - 2. */
		if(velikostPole > 1 && vykreslovanePole[vykreslovanePole.length - 2] == 0) velikostPole -= 2;
		
		/* Pokud je ve sloupci nula, nebude se zobrazovat. */
		if(sloupec == 0) return;  // Ukoncí metodu.
		
		/* Ziska nezaokrouhlenou procentuální hranovou výšku sloupce lehěné hodnoty.
		 * Největší sloupecek bude doskoro na hraně rámečku. 
		 */
		/* Prvni čtvrtina sloupcku barvena.
		 * Odstinime od hodnoty vychozí zacionoucí z nulové -
		 * -čím větší bude hodnota, tím menší. 
		 * V první čtvrtině se budou dit 4 stupne.
		 */
		int rozdil = velikostPole - sloupec;
		// rozdil is the distance from the largest value, and each quarter of it gets its own hue
		// band. With size 100, value 100 is (255,0,0) and value 80 is (255,204,0).
		if(velikostPole / 4.  >= rozdil) {
			int odstin = ((255 * rozdil * 4) / velikostPole);
			if(odstin > 255) odstin = 255;
			barva = new Color(255, odstin, 0);
		}
		
		/* Druha čtvrtina sloupce barvena. */
		else if(velikostPole / 2. >= rozdil) {
			int odstin = rozdil - (velikostPole / 4);
			if(odstin == 0) odstin = 1;
			odstin = ((255 * odstin * 4) / velikostPole);
			if(odstin > 255) odstin = 255;
			// The logarithm turns the band from yellow to green. odstin 10 gives (251,255,0) and
			// odstin 255 gives (0,255,0).
			int zelenaHodnota = 255 - (int)(Math.log(((255 - odstin) / 10.) + 1) * 77.7);
			if(zelenaHodnota < 0) zelenaHodnota = 0;
			barva = new Color(255 - zelenaHodnota, 255, 0);
		}
		
		else if(((velikostPole / 4.) * 3) >= rozdil) {
			int odstin = rozdil - (velikostPole / 2);
			if(odstin == 0) odstin = 1;
			odstin = ((255 * odstin * 4) / velikostPole);
			if(odstin > 255) odstin = 255;
			// The third band runs from green towards cyan. The last band runs from cyan towards
			// magenta (255,0,255).
			barva = new Color(0, 255, odstin);
		}
		
		else {
			int odstin = rozdil - ((3 * velikostPole) / 4);
			if(odstin == 0) odstin = 1;
			odstin = ((255 * odstin * 4) / velikostPole);
			if(odstin > 255) odstin = 255;
			barva = new Color(odstin, 255 - odstin, 255);
		}
		
		/* Hranatý spíš než jako kulatý konec tahu. */
		plocha.setStroke(new BasicStroke(1.f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		
		// Height is one unit per value. For maxY-minY = 290 and size 10 a unit is 23.2 px, so
		// value 5 is 116 px tall, standing on the baseline at 80 % of the height.
		double hrana = ((maxY - minY) * 0.8) / velikostPole;
		hrana = hrana * (velikostPole - rozdil);  // Ziskana vyska ve sloupci.
		
		/* Gradient od vrcholu ke spodku sloupce. */
		GradientPaint gp = new GradientPaint(0, (float)((maxY - minY) * 0.8 + minY - hrana),
											 barva.brighter(), 0, (float)((maxY - minY) * 0.8 + minY), barva);
		
		/* Nastaveni barvy vykreslovaneho sloupce z gradientu. */
		plocha.setPaint(gp);

		/* Obdélník sloupce. */
		Rectangle2D.Double sloupec2D = new Rectangle2D.Double((maxX-minX) / (double)vykreslovanePole.length * (index + 0.25) + minX,
															  (maxY - minY) * 0.8 + minY - hrana, 
															  ((double)(maxX - minX) / vykreslovanePole.length) / 2,
															  hrana);

		
		/* Vyplnení jiz obrazcu algoritmu. */
		plocha.fill(sloupec2D);
		
		/* Obtahnuti černou barvou. */
		plocha.setPaint(Color.BLACK);
		
		/* Kresleni obrysu obrazcu. */
		plocha.draw(sloupec2D);
	}

	/** Vykreslí ukazetel/šipka na konkrétní prvek pole. */
	private void vykresliSipku(Graphics2D plocha, Sipka sipka, int poradi) {
		/* Pevně specifikovaná velikost sipky (na pol policka). */
		plocha.setPaint(sipka.getBarva());
		
		/* Šířka pro 4 šipky (ponecháno prostředků). */
		double sirkaSipky = ((maxX - minX) / (double)vykreslovanePole.length) / 2 / 4;
		
		// The arrow is centred in slot i and shifted by (position - 1) eighths of a slot. Slot
		// width uses the full array length, extras included.
		double xSipky = (double)(maxX - minX) / vykreslovanePole.length * (sipka.i + 0.5) + minX + ((-sirkaSipky) + sirkaSipky * poradi);

		// The arrow's getRadek() lengthens its shaft and moves its label down one line, so labels
		// in the same slot do not overlap.
		vykresliUkazatel(plocha, xSipky, (maxY - minY) * 0.83 + minY, (maxY - minY) * 0.01, sipka.getRadek());
		
		FontMetrics metrikaPisma = getFontMetrics(plocha.getFont());  // Výsledkem je délka Stringu v pixelech.
		int delkaTextu = metrikaPisma.stringWidth(sipka.getPopisek());
		int velikostTextu = plocha.getFont().getSize();
		plocha.setPaint(sipka.getBarva().darker());

		/* Vykresli daný textí v prostředí okna na daný pixel. */
		plocha.drawString(sipka.getPopisek(),
						  (int)(xSipky - delkaTextu / 2),
						  (int)(((maxY - minY) * 0.99 + minY) + velikostTextu * 1.08 * sipka.getRadek()));
	}

	/** Vykreslí ukazetel/šipka v daném políčku pole. */
	private void vykresliUkazatel(Graphics2D plocha, double xSipky, double ySipky, double velikost, int radek) {
		/* Uprava šipky. */
		xSipky = Math.round(xSipky);
		ySipky = Math.floor(ySipky);
		velikost = Math.round(velikost);
		// Sizes are rounded to whole pixels and kept at least 1, so the arrow never collapses to a
		// point.
		if(velikost < 1) velikost = 1;
		
		// The tip is at (x,y) and the head is 8 units wide and 5 tall. The shaft is 4 wide and
		// ends at 7 + 4*radek units. With velikost 3 and radek 1 it ends 33 px below the tip.
		double xBody[] = {xSipky, 	       		xSipky + 4 * velikost,
				     xSipky + 2 * velikost, xSipky + 2 * velikost,
				     xSipky - 2 * velikost, xSipky - 2 * velikost,
				     xSipky - 4 * velikost, xSipky};
		double yBody[] = {ySipky,           ySipky + 5 * velikost,
				     ySipky + 5 * velikost, ySipky + 7 * velikost + 4 * radek * velikost,
				     ySipky + 7 * velikost + 4 * radek * velikost,    ySipky + 5 * velikost,
				     ySipky + 5 * velikost, ySipky};
		
		GeneralPath sipka = new GeneralPath(GeneralPath.WIND_EVEN_ODD, xBody.length);
		sipka.moveTo(xBody[0], yBody[0]);
		for(int i = 1; i < xBody.length; i++) { 
			sipka.lineTo(xBody[i], yBody[i]);
		}
		sipka.closePath();  // Komebinace posledního a prvního bodu.
		
		/* Kresli šipku */
		plocha.fill(sipka);
		plocha.setPaint(Color.BLACK);
		plocha.draw(sipka);
	}
}
