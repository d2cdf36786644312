package nortavel;

import java.awt.Color;

/**
 * Jednoduchá třída, která slouží k zobrazení indexu řadícího algoritmu.
 */

public class Sipka {

    /**
     * Index prvku zobrazovaného v poli.
     */
    public int i;

    /**
     * Popisek šipky.
     */
    private String popisek;

    /**
     * Barva indexu.
     */
    private Color barva;

    /**
     * Jaký řádek nad polem potřebuje šipka, aby se nepřekrývaly.
     */
    private int radek;


    /**
     * Konstruktor třídy, který má, kromě nastavení popisku, automaticky
     * nastavenou barvu na černou a index na první prvek pole.
     *
     * @param pop - popisek šipky
     */
    public Sipka(String pop) {

        popisek = pop;
        barva = Color.BLACK;
        // The index starts at the first element. The sorts move it by writing i directly.
        i = 0;
        radek = 0;
    }


    /**
     * Konstruktor třídy, který slouží k nastavení barev indexu, který je nastaven
     * automaticky na první prvek v poli.
     *
     * @param pop - popisek šipky
     * @param b   - barva šipky
     */
    public Sipka(String pop, Color b) {

        popisek = pop;
        barva = b;
        i = 0;
        radek = 0;
    }


    /**
     * Konstruktor třídy, který nastaví, kromě indexu, také odsunutí šipky, je-li řádek
     * větší než 0.
     *
     * @param pop  - popisek šipky
     * @param b    - barva šipky
     * @param rad - řádek od nejnižší šipky, který je volný
     */
    public Sipka(String pop, Color b, int rad) {

        // The row counts up from the lowest arrow. Arrows given the same row can overlap, so each
        // one that shares positions needs its own row.
        popisek = pop;
        barva = b;
        i = 0;
        radek = rad;
    }


    /**
     * Metoda, která vrací barvu šipky indexu.
     *
     * @return barva indexu
     */
    public Color getBarva() {

        return barva;
    }


    /**
     * Metoda, která nastavuje barvu šipky indexu.
     *
     * @param b - barva šipky, která má být nastavena
     */
    public void setBarva(Color b) {

        barva = b;
    }


    /**
     * Vrací popisek šipky.
     *
     * @return popisek šipky
     */
    public String getPopisek() {

        return popisek;
    }


    /**
     * Metoda, která zjistí, na kterém řádku ve vykresleném okně je šipka vykreslena.
     *
     * @return index řádku, na kterém je šipka
     */
    public int getRadek() {

        return radek;
    }


    /**
     * Metoda nastavující řádek porovnávajícího pole.
     *
     * @param rad - řádek šipky
     */
    public void setRadek(int rad) {

        radek = rad;
    }

}
