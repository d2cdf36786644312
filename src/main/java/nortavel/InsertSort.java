package nortavel;

import java.awt.Color;

/**
 * The sort works on poleZarazka, a copy two slots longer. pole from the superclass is used only
 * for its length.
 */
public class InsertSort extends AlgoritmusOkenko {
	/** Třídící šipky. */
	private Sipka aktualni = new Sipka("i", new Color(0, 24, 255), 0),
				  testovany = new Sipka("j", new Color(0, 210, 255), 0),
				  zarazka = new Sipka("pom", new Color(255, 96, 0), 1);

	/** Reference na iniciovanou třídu s šipkami. */
	private Sipka[] sipky = {zarazka, aktualni, testovany};
	
	/** Upravene razene pole o dva prvky pro zarazky. */
	private int[] poleZarazka;	
	
	
	/** Konstruktor řízení všech algoritmů. */
	public InsertSort(int[] razenePole, int x, int y) {
		super(x, y);
		jmenoNortavel = "InsertSort";
		nastavPole(razenePole);
	}
	
	
	/** Nastaví dané pole aktuálně řízenému algoritmu */
	@Override
	public void nastavPole(int[] pole) {
		super.nastavPole(pole);		
		
		/* Nastavení o dva prvky větiho pole pro tři šipky. */
		poleZarazka = new int[pole.length + 2];

		/* Šipky ukazující na prvky v protředí. */
		aktualni.i	     = 1;
		testovany.i      = 0;
		// The pom arrow points at the last extra slot, where the value being inserted is shown.
		zarazka.i		 = poleZarazka.length - 1;
		
		/* Zkopíruji si pole a ukončvací zarážku. */
		poleZarazka[poleZarazka.length - 2] = poleZarazka[poleZarazka.length - 1] = 0;
		// The two trailing slots stay 0. Platno sees 0 in the second-to-last slot and leaves both
		// extra slots out of the column scaling.
		for(int i = 0; i < pole.length; i++) poleZarazka[i] = pole[i];
		
		platno.nakresli(poleZarazka, sipky);
	}


	@Override
	protected void nortavel() {
		/* Triduje pole od 1 do n-1 */
		for(int i = 1; i < pole.length; i++) {
			/* Uloží na stranu a v každé iteraci. */
			int pom = poleZarazka[i];
			zvysPocetPresunu(2);
			zvysPocetPorovnani();
			
			aktualni.i = i;
			testovany.i = i - 1;
			
			/* Dvouprvková ukoncovaci zarucuje, že v tomto smyslu se nemuzu
			 * dostat za hranici pole a musel bych měli růst větší.
			 */
			poleZarazka[poleZarazka.length - 1] = poleZarazka[i];
			
			/* Zobrazení v grafickém okně. */
			platno.nakresli(poleZarazka, sipky);
			cekani();  // Pozastaví vlákno na daný čas v ms.
			
			
			int j = i - 1;
						
			// j >= 0 is tested first, so index -1 is never read. The strict > keeps equal values
			// in order. [2,1] shifts 2 right, j becomes -1 and 1 lands at index 0.
			while((j >= 0) && (poleZarazka[j] > pom)) {
				// The shift writes only to indices up to i, so the two extra slots never change
				// here. The last slot keeps showing pom while its own column is overwritten.
				poleZarazka[j + 1] = poleZarazka[j];
				zvysPocetPresunu(2);
				zvysPocetPorovnani(2);
				
				
				aktualni.i = i;
				testovany.i = j + 1;
				
				/* Zobrazení v grafickém okně. */
				platno.nakresli(poleZarazka, sipky);
				// A shift waits 1.5 times the delay, longer than a plain comparison step.
				cekani(1.5);  // Pozastaví vlákno na daný čas v ms vynásobený daným koeficientem.
				j--;
			}
			
			
			/* Vloží uložený prvek na jeho místo. */
			poleZarazka[j + 1] = pom;
			// Counts the last, failing test of the while loop.
			zvysPocetPorovnani();  // Posledni neúspěšné porovnání v cyklu while.
			
			zvysPocetPresunu(2);
			aktualni.i = i;
			testovany.i = j + 1;
			
			/* Zobrazení v grafickém okně. */
			platno.nakresli(poleZarazka, sipky);
			cekani(1.5);  // Pozastaví vlákno na daný čas v ms vynásobený daným koeficientem.
		}
		zvysPocetPorovnani();  // Ukončovací porovnání
		zvysPocetPresunu();
	}
}
