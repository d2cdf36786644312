/*
 * Drives the application through the Rizeni window, the same way Hlavni starts it. Setup and
 * cleanup run on the Swing event thread through invokeAndWait. Tests click buttons found by their
 * text and type into the text field. They then poll the algorithm windows' titles, which carry the
 * comparison and move counters, and skonciloUzNortavel until the sorting settles. The static
 * Rizeni.algoritmusOkno array is shared across tests, so each test closes every window it holds
 * before the next test starts. hodnoty reads the array each window sorts, reaching into InsertSort
 * by reflection.
 */
package nortavel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Ovládá aplikaci tak, jak ji spouští Hlavni: přes okno Rizeni a jeho komponenty.
 */
public class RizeniTest {

	/**
	 * Group 1 is the comparison count and group 2 the move count, so "(porovnání: 3, přesunů: 5)"
	 * yields 3 and 5.
	 */
	private static final Pattern POCITADLA = Pattern.compile("porovnání: (\\d+), přesunů: (\\d+)");

	private Rizeni rizeni;

	@Before
	public void spust() throws Exception {
		rizeni = new Rizeni();
		// invokeAndWait makes the windows exist and the slider be at 0 before any test body runs.
		SwingUtilities.invokeAndWait(() -> {
			rizeni.spustAplikaci();
			najdi(rizeni, JSlider.class, null).setValue(0);
		});
	}

	@After
	public void zavri() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// The array is static, so windows left open here would still be present in the next
			// test.
			for (AlgoritmusOkenko okno : Rizeni.algoritmusOkno) okno.dispose();
			rizeni.dispose();
		});
	}

	@Test
	public void startUkazeRizeniASelectAQuickSeStejnouPermutaci() {
		assertTrue(rizeni.isVisible());
		assertEquals("Ovládání řazení", rizeni.getTitle());
		// Only the windows at indices 0 and 3 start visible.
		boolean[] zobrazeno = {true, false, false, true};
		int[] prvni = hodnoty(Rizeni.algoritmusOkno[0]);
		int[] serazene = prvni.clone();
		Arrays.sort(serazene);
		// The starting array must be a permutation of 1 to 10.
		assertArrayEquals(IntStream.rangeClosed(1, 10).toArray(), serazene);
		for (int i = 0; i < Rizeni.POCET_NORTAVEL; i++) {
			assertEquals(zobrazeno[i], Rizeni.algoritmusOkno[i].isVisible());
			// Every window, hidden ones included, must start from the very same permutation.
			assertArrayEquals(prvni, hodnoty(Rizeni.algoritmusOkno[i]));
		}
	}

	@Test
	public void zatrzitkoUkazeASkryjeOkno() throws Exception {
		klikni("Bubble");
		assertTrue(Rizeni.algoritmusOkno[Rizeni.BUBBLE].isVisible());
		klikni("Bubble");
		assertFalse(Rizeni.algoritmusOkno[Rizeni.BUBBLE].isVisible());
	}

	@Test
	public void noveNastaveniDaVsemOknumNovePoleANulovaPocitadla() throws Exception {
		zadejPocet("6");
		klikni("Sestupně");
		klikni("Nové nastavení");
		overVsechnaOkna(new int[] {6, 5, 4, 3, 2, 1});

		// A finished run must not stop the next "Nové nastavení" from resetting the arrays and
		// counters and re-enabling Běh.
		klikni("Běh");
		pockejNaKonec();
		klikni("Nové nastavení");
		overVsechnaOkna(new int[] {6, 5, 4, 3, 2, 1});
		assertTrue(najdi(rizeni, JButton.class, "Běh").isEnabled());

		klikni("Vzestupně");
		klikni("Nové nastavení");
		overVsechnaOkna(new int[] {1, 2, 3, 4, 5, 6});

		zadejPocet("");
		// invokeLater is used because the click opens a message that zavriHlaseni must close from
		// this thread. Waiting for the click here could block until that message is gone.
		SwingUtilities.invokeLater(() -> najdi(rizeni, AbstractButton.class, "Nové nastavení").doClick());
		zavriHlaseni();
		// A rejected count leaves the previous arrays from the ascending step untouched.
		overVsechnaOkna(new int[] {1, 2, 3, 4, 5, 6});
	}

	@Test
	public void behSeradiVsechnaOknaAZakazeTlacitkoBeh() throws Exception {
		// Turning on Bubble and Insert makes all four windows run.
		klikni("Bubble");
		klikni("Insert");
		klikni("Sestupně");
		klikni("Nové nastavení");
		klikni("Běh");
		pockejNaKonec();
		for (AlgoritmusOkenko okno : Rizeni.algoritmusOkno) {
			// Descending input of 10 values forces at least one comparison and one move in every
			// window.
			assertArrayEquals(okno.getTitle(), IntStream.rangeClosed(1, 10).toArray(), hodnoty(okno));
			int[] pocitadla = pocitadla(okno);
			assertTrue(okno.getTitle(), pocitadla[0] > 0 && pocitadla[1] > 0);
		}
		JButton beh = najdi(rizeni, JButton.class, "Běh");
		assertFalse(beh.isEnabled());
		// Krokování is what re-enables Běh after a full run.
		klikni("Krokování");
		assertTrue(beh.isEnabled());
	}

	@Test
	public void krokovaniPosunujePoJednomKrokuABehDokonci() throws Exception {
		AlgoritmusOkenko[] zobrazena = {Rizeni.algoritmusOkno[Rizeni.SELECT], Rizeni.algoritmusOkno[Rizeni.QUICK]};
		klikni("Krokování");
		// Each step waits for the titles to stop changing, so the second read differs from the
		// first only if that click advanced the sort.
		String[] poPrvnim = pockejNaKlid(zobrazena);
		klikni("Krokování");
		String[] poDruhem = pockejNaKlid(zobrazena);
		for (int i = 0; i < zobrazena.length; i++) {
			assertFalse(zobrazena[i].skonciloUzNortavel());
			assertNotEquals(poPrvnim[i], poDruhem[i]);
		}
		// A hidden window is not stepped and keeps zero counters.
		assertEquals("(porovnání: 0, přesunů: 0)", titulekBezJmena(Rizeni.algoritmusOkno[Rizeni.BUBBLE]));

		klikni("Běh");
		pockejNaKonec();
		for (AlgoritmusOkenko okno : zobrazena) {
			int[] serazene = hodnoty(okno).clone();
			Arrays.sort(serazene);
			assertArrayEquals(serazene, hodnoty(okno));
		}
	}

	/** Každé okno má dané hodnoty a obě počítadla na nule. */
	private void overVsechnaOkna(int[] ocekavane) {
		for (AlgoritmusOkenko okno : Rizeni.algoritmusOkno) {
			assertArrayEquals(ocekavane, hodnoty(okno));
			assertEquals("(porovnání: 0, přesunů: 0)", titulekBezJmena(okno));
		}
	}

	/** Hodnoty, které okno řadí; InsertSort řadí své poleZarazka. */
	private static int[] hodnoty(AlgoritmusOkenko okno) {
		// For other windows the array is returned as is, so callers that sort it must clone it
		// first.
		if (!(okno instanceof InsertSort)) return okno.pole;
		try {
			Field poleZarazka = InsertSort.class.getDeclaredField("poleZarazka");
			poleZarazka.setAccessible(true);
			// copyOf keeps only the first pole.length elements, dropping anything beyond them in
			// poleZarazka.
			return Arrays.copyOf((int[]) poleZarazka.get(okno), okno.pole.length);
		} catch (ReflectiveOperationException vyjimka) {
			// A reflection failure becomes a test failure instead of a checked exception.
			throw new AssertionError(vyjimka);
		}
	}

	private static String titulekBezJmena(AlgoritmusOkenko okno) {
		// Cuts the title at its first '(', so that only the counter part remains.
		return okno.getTitle().substring(okno.getTitle().indexOf('('));
	}

	private static int[] pocitadla(AlgoritmusOkenko okno) {
		Matcher m = POCITADLA.matcher(okno.getTitle());
		// find rather than matches is used, because the counters follow the window name.
		assertTrue(okno.getTitle(), m.find());
		return new int[] {Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2))};
	}

	/** Počká, až se titulky oken (a tedy počítadla) přestanou měnit. */
	private static String[] pockejNaKlid(AlgoritmusOkenko[] okna) throws InterruptedException {
		String[] predtim = null;
		// Polls up to 50 times, 200 ms apart. It returns once two reads in a row are equal and
		// every window shows comparisons above zero, which rules out the still state before a step
		// begins. On the first pass predtim is null, so it never matches.
		for (int pokus = 0; pokus < 50; pokus++) {
			String[] ted = Arrays.stream(okna).map(AlgoritmusOkenko::getTitle).toArray(String[]::new);
			if (Arrays.equals(predtim, ted) && Arrays.stream(okna).allMatch(okno -> pocitadla(okno)[0] > 0)) return ted;
			predtim = ted;
			Thread.sleep(200);
		}
		throw new AssertionError("počítadla se nezastavila");
	}

	/** Počká, až doběhnou všechna zobrazená okna. */
	private static void pockejNaKonec() throws InterruptedException {
		// Hidden windows count as finished, so only the shown ones are awaited.
		BooleanSupplier hotovo = () -> Arrays.stream(Rizeni.algoritmusOkno)
				.allMatch(okno -> !okno.jeZobrazeno() || okno.skonciloUzNortavel());
		// Waits at most 100 × 100 ms.
		for (int pokus = 0; pokus < 100 && !hotovo.getAsBoolean(); pokus++) Thread.sleep(100);
		assertTrue("řazení nedoběhlo", hotovo.getAsBoolean());
	}

	/** Počká na hlášení o chybném počtu prvků a zavře ho. */
	private static void zavriHlaseni() throws Exception {
		for (int pokus = 0; pokus < 50; pokus++) {
			Thread.sleep(100);
			for (Window okno : Window.getWindows()) {
				// Any showing JDialog is taken to be the message.
				if (!(okno instanceof JDialog) || !okno.isShowing()) continue;
				SwingUtilities.invokeAndWait(okno::dispose);
				SwingUtilities.invokeAndWait(() -> {});  // Kliknutí, které hlášení otevřelo, doběhne.
				return;
			}
		}
		fail("chybný počet prvků nebyl ohlášen");
	}

	private void klikni(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> najdi(rizeni, AbstractButton.class, text).doClick());
	}

	private void zadejPocet(String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> najdi(rizeni, JTextField.class, null).setText(text));
	}

	/** Najde v okně komponentu daného typu, u tlačítek s daným textem. */
	private static <T extends Component> T najdi(Container kde, Class<T> typ, String text) {
		for (Component c : kde.getComponents()) {
			// The text is read through a cast to AbstractButton, so a non-null text only works
			// with button types. The first match in depth-first order wins, and null means nothing
			// was found.
			if (typ.isInstance(c) && (text == null || text.equals(((AbstractButton) c).getText()))) return typ.cast(c);
			if (c instanceof Container) {
				T nalezeno = najdi((Container) c, typ, text);
				if (nalezeno != null) return nalezeno;
			}
		}
		return null;
	}
}
