package nortavel;

import java.awt.Color;

/**
 * The smallest remaining value bubbles from the end of the array down to index i, one adjacent
 * pair at a time.
 */
public class BubbleSort extends AlgoritmusOkenko {
	/** Třídící šipky. */
	private Sipka aktualni = new Sipka("j-1", new Color(0, 24, 255), 0),
				  testovany = new Sipka("j", new Color(0, 210, 255), 0),
				  zarazka = new Sipka("i", new Color(255, 96, 0), 1);

	/** Reference na iniciovanou třídu s šipkami. */
	private Sipka[] sipky = {zarazka, aktualni, testovany};
	
	
	/** Konstruktor řízení všech algoritmů. */
	public BubbleSort(int[] razenePole, int x, int y) {
		super(x, y);
		jmenoNortavel = "BubbleSort";
		nastavPole(razenePole);
	}
	
	/** Nastaví dané pole aktuálně řízenému algoritmu */
	@Override
	public void nastavPole(int[] pole) {
		super.nastavPole(pole);		

		/* Šipky ukazující na prvky v protředí. */
		aktualni.i	     = pole.length - 2;
		// At the start the arrows mark the last pair and i = 1. For an array of length 1 the j-1
		// arrow points at index -1.
		testovany.i		 = pole.length - 1;
		zarazka.i		 = 1;
		
		platno.nakresli(pole, sipky);
	}
	
	/** Realizace řazení  */
	@Override
	protected void nortavel() {
		/* Zároveň jako první přesun z vynulovaných proměnných pri jejich zavedení. */
		for (int i = 1; i < pole.length; i++) {  // Pri prvnim i = 1
			// Counts the assignment i = 1 and the first test of i, so the totals include the loop
			// control as well.
			zvysPocetPresunu();  // 1 presun.
			zvysPocetPorovnani();  // 1 porovnání.
			
			// After pass i, indices 0..i-1 hold the i smallest values in order, so the pass stops
			// at i. [3,1,2] becomes [1,3,2] after i=1 and [1,2,3] after i=2.
			for (int j = pole.length - 1; j >= i; j--) {
				// Proměnné i a j pokud se vejdou dovnitř také počítáme.
				zvysPocetPresunu();
				zvysPocetPorovnani();
	
				/* Prochazi zezadu souštu až do pozice i. */
				zarazka.i = i;
				testovany.i = j;
				aktualni.i = j-1;
				platno.nakresli(pole, sipky);
				cekani();  // Pozastaví vlákno na daný čas v ms.
	
					
				/* Pokud předhozí je vetší než aktuální, prohodí je. */
				zvysPocetPorovnani();  // Provnání a podmínka.
				// The strict > leaves equal values in their order, so the sort is stable.
				if (pole[j-1] > pole[j]) {
					/* Prohození dvojice prvků */
					int pom = pole[j]; // Pomocna proměnná.
					pole[j] = pole[j-1];    // +3 přesuny.
					pole[j-1] = pom;
					// The swap through pom counts as three moves.
					zvysPocetPresunu(3);
									
					// int i a j nemění svou hodnotu.
										
					/* Zobrazení v grafickém okně. */
					zarazka.i = i;
					testovany.i = j;
					aktualni.i = j-1;
					platno.nakresli(pole, sipky);
					cekani();
				}
			}  // Konec cyklu for vnitřního.
			// The failing test that ends the inner loop and the i++ are counted here, and the
			// final ones after the loop.
			zvysPocetPorovnani();  // Ukončovací podmínka for i.
			zvysPocetPresunu();  // Inkrementace i++.
		}
		zvysPocetPorovnani();  // Ukončování cyklu for náčínání.
		zvysPocetPresunu();  // Inkrementační přesun i++.
	}
}
