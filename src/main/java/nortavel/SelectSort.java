package nortavel;

import java.awt.Color;

/**
 * Třída pro zobrazení řadícího algoritmu Select.
 */
public class SelectSort extends AlgoritmusOkenko {

    // šipky jednotlivých indexů v poli
    private Sipka minimalni = new Sipka("i", new Color(0, 24, 255), 0);
    /**
     * i and j share row 0. The minimum arrow uses row 1 so its label does not overlap them.
     */
    private Sipka posledni = new Sipka("j", new Color(0, 210, 255), 0);
    private Sipka hledanyMin = new Sipka("minimum", new Color(255, 96, 0), 1);

    // pole šipek
    private Sipka[] sipky = {hledanyMin, minimalni, posledni};


    /**
     * Konstruktor pro vytvoření okna grafického zobrazení řazení.
     *
     * @param razenePole - pole čísel, které je řazeno
     * @param x          - souřadnice x okna zobrazení
     * @param y          - souřadnice y okna zobrazení
     */
    public SelectSort(int[] razenePole, int x, int y) {

        super(x, y);
        jmenoNortavel = "SelectSort";
        nastavPole(razenePole);
    }


    /**
     * Metoda nastavení nového pole, které je zobrazeno za účelem řazení vybraným algoritmem.
     *
     * @param razenePole - pole čísel pro řazení
     */
    public void nastavPole(int[] razenePole) {

        super.nastavPole(razenePole);

        minimalni.i = 0;
        // j starts one place right of i, where the first scan begins.
        posledni.i = 1;
        hledanyMin.i = 0;

        platno.nakresli(razenePole, sipky);

    }


    /**
     * Metoda realizující vlastní řazení vybraného algoritmu s patřičným značením a
     * zvýrazněním právě porovnávaných a přesouvaných indexů v poli.
     */
    protected void nortavel() {

        // n - 1 passes suffice, because the last element is in place once the others are. An array
        // of 0 or 1 elements skips the loop.
        for (int cyklus = 0; cyklus < pole.length - 1; ++cyklus) {

            // The counters also charge for the loop's own bookkeeping, not only for element
            // comparisons and swaps.
            zvysPocetPresunu(2);
            zvysPocetPorovnani();

            int emin = cyklus;

            // vyhledání indexu nejmenšího prvku
            for (int j = cyklus + 1; j < pole.length; ++j) {
                zvysPocetPresunu();
                zvysPocetPorovnani();

                minimalni.i = cyklus;
                posledni.i = j;
                hledanyMin.i = emin;
                platno.nakresli(pole, sipky);
                cekani();

                zvysPocetPorovnani();
                // A strict < keeps the first of equal minima.
                if (pole[j] < pole[emin]) {
                    emin = j;

                    zvysPocetPresunu();
                    minimalni.i = cyklus;
                    posledni.i = j;
                    hledanyMin.i = emin;
                    platno.nakresli(pole, sipky);
                    cekani();
                }
            }

            zvysPocetPresunu();
            zvysPocetPorovnani(2);

            // prohazování prvků
            if (cyklus != emin) {
                zvysPocetPresunu(3);

                int pom = pole[emin];
                pole[emin] = pole[cyklus];
                pole[cyklus] = pom;

                minimalni.i = cyklus;
                // j is drawn at the last index because the scan for this pass has ended.
                posledni.i = pole.length - 1;
                hledanyMin.i = emin;
                platno.nakresli(pole, sipky);
                cekani();
            }

        }

        zvysPocetPresunu();
        zvysPocetPorovnani();
    }


}
