package nortavel;

import java.awt.Color;

/**
 * Quicksort that uses the first element of each range as the pivot. The bounds are moved in place
 * and the method recurses on both sides.
 */
public class QuickSort extends AlgoritmusOkenko {
	/** Třídící šipky. */
	private Sipka zacatek = new Sipka("začátek", new Color(0, 24, 255), 0),
				  konec = new Sipka("konec", new Color(0, 210, 255), 0),
				  pivot = new Sipka("pivot", new Color(255, 96, 0), 1);

	/** Reference na iniciovanou třídu s šipkami. */
	private Sipka[] sipky = {zacatek, konec, pivot};
	
	
	/** Konstruktor řízení všech algoritmů. */
	public QuickSort(int[] razenePole, int x, int y) {
		super(x, y);
		jmenoNortavel = "QuickSort";
		nastavPole(razenePole);
	}
	
	
	/** Nastaví dané pole aktuálně řízenému algoritmu */
	@Override
	public void nastavPole(int[] pole) {
		super.nastavPole(pole);		

		zacatek.i = 0;
		// For an empty array konec starts at -1.
		konec.i = pole.length - 1;
		pivot.i = 0;
		
		platno.nakresli(pole, sipky);
	}
	

	@Override
	protected void nortavel() {
		qs(0, pole.length - 1);
	}

	/** 
	 * Metoda která triduje část pole definousana zacateckem a koncem.
	 * Zároveň na sobě i zanořuje další volání v sobě.
	 */
	private void qs(int bezny, int konec) {
		// a keeps the range start for the final swap, and the pivot stays at index a during
		// partitioning. bezny is reused as the left scan index and b as the right one.
		int a = bezny, b = konec, strasak = bezny;  // Inicializace.
		zvysPocetPresunu(3);
		
		pivot.i = strasak;
		zacatek.i = strasak;
		this.konec.i = b;
		zvysPocetPorovnani();
		
		// Ranges of zero or one element, such as qs(a, a-1), return at once.
		if (bezny < konec) {  // Podmínka neplatí, až když došlo k uspořádání.
			
			/* Zobrazení v grafickém okně. */
			platno.nakresli(pole, sipky);
			cekani();  // Pozastaví vlákno na daný čas v ms.
			
			/* Vnější prováděna nejvýše n-krát*/
			while(b > bezny) {
				/* Vnitřní polohu střásku podle aktuální hodnoty v něm uložené*/
				
				zvysPocetPorovnani();  // Vnější podmínka while.
				// The right scan skips values above the pivot. It stops at b == bezny at the
				// latest.
				while((pole[strasak] < pole[b]) && (b > bezny)) {
					zvysPocetPorovnani(2);  // Vnitřní podmínka while.
					b--;
					zvysPocetPresunu();
									
					
					zacatek.i = bezny;
					this.konec.i = b;
					
					/* Zobrazení v grafickém okně. */
					platno.nakresli(pole, sipky);
					cekani();  // Pozastaví vlákno na daný čas v ms.
				}
				// The left scan skips values not above the pivot, and its first step passes over
				// the pivot itself. Values equal to the pivot end up on its left.
				while((pole[strasak] >= pole[bezny]) && (b > bezny)) {
					zvysPocetPorovnani(2);  // Vnitřní podmínka while.
					bezny++;
					zvysPocetPresunu();
					

					zacatek.i = bezny;
					this.konec.i = b;
					
					/* Zobrazení v grafickém okně. */
					platno.nakresli(pole, sipky);
					cekani();  // Pozastaví vlákno na daný čas v ms.
				}

				zvysPocetPorovnani();  // Ukončovací podmínka if.
				// After the swap and b--, pole[bezny] is at most the pivot and everything right of
				// b is above it. The loop ends with bezny == b.
				if(bezny < b) {
					zamena(b, bezny);	

					zacatek.i = bezny;
					this.konec.i = b;
					
					/* Zobrazení v grafickém okně. */
					platno.nakresli(pole, sipky);
					cekani(2.2);  // Pozastaví vlákno na daný čas v ms.

					b--;
					zvysPocetPresunu();
					
					/* Aktualizce souřadnic šipek. */					
					zacatek.i = bezny;
					this.konec.i = b;
					
					/* Zobrazení v grafickém okně. */
					platno.nakresli(pole, sipky);
					cekani();  // Pozastaví vlákno na daný čas v ms.
				}
			}
			
			
			zvysPocetPorovnani();  // Ukončovací podmínka if.
			// bezny is the last position holding a value not above the pivot, so the pivot moves
			// there into its final place.
			if(a != bezny) {
				zamena(a, bezny);
				
				pivot.i = a;
				zacatek.i = bezny;
				this.konec.i = b;
				
				/* Zobrazení výměny na obrazovce. */
				platno.nakresli(pole, sipky);
				cekani(2.2);  // Pozastaví vlákno na daný čas v ms.
			}
			
			// On already sorted input each level peels off one element, so calls nest about as
			// deep as the array is long.
			qs(a, bezny-1);
			qs(bezny+1, konec);
		}
	}
	
	/** Vymění dané indexy v poli. */
	private void zamena(int a, int b) {
		// The swap through a temporary variable counts as three moves.
		zvysPocetPresunu(3);
		
		int pom = pole[a];
		pole[a] = pole[b];
		pole[b] = pom;
	}
}
