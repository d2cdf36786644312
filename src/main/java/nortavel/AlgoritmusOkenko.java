package nortavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Window that shows one sorting algorithm running on its own thread. Subclasses implement nortavel()
 * and report moves and comparisons through the counters, which are shown in the title.
 */
public abstract class AlgoritmusOkenko extends JFrame implements Runnable {
	
	/** Konstatnta označující že řízení má být pozastaveno neurčitě dlouho. */
	public static final int DOSTATECNE_DLOUHY_CAS = 1_000_000;

	
	/** Vlákno které se stará o činnost da to obsahuje hlavní metoda run. */
	private Thread vlakno = null;
	
	/** Jméno třídy (a konkrétního algoritmu). */
	protected String jmenoNortavel;
	
	/** Zobrazení přesunů a porovnaní. */
	private int pocetPorovnani, pocetPresunu;
	
	/** Zobrazení či skrytí okna. */
	private boolean jeZobrazeno = false;
	/** Znamení začátku a konce třídění. */
	private boolean nortavelZacalo = false, nortavelSkoncilo = false;

	
	/** Okenko na kterém se vykresluje třízení. */
	protected Platno platno;
	
	/** Reference na nízeno pole. */
	protected int[] pole;
	

	
	/** Vytvoří třídu okénka na kterém je třízeno pole */
	public AlgoritmusOkenko(int x, int y) {
		// This creates platno, so platno already exists when a subclass constructor calls
		// nastavPole() right after super().
		add(vytvorVnitrek());			
		setLocation(x, y);
		pack();
		// jeZobrazeno is still false here, so the window stays hidden until zobrazit() is called.
		setVisible(jeZobrazeno);
	}
	
	/** Vytvoří rozvržení okénka se zobrazovaným polem. */
	private Container vytvorVnitrek() {
		JPanel vnitrek = new JPanel();
		vnitrek.setLayout(new BorderLayout());
		
		platno = new Platno();
		platno.setBackground(Color.WHITE);
		// For a 1920x1080 screen this gives 952 x 316 px: half the width less 8, and a third of
		// (height less 30) less 34.
		platno.setPreferredSize(new Dimension(sirkaMonitoru() / 2 - 8, ((vyskaMonitoru() - 30) / 3) - 34));
		vnitrek.add(platno, BorderLayout.CENTER);  // Centrovat v okně

		return vnitrek;
	}

	
	/** Aktualizuje zobrazení přesnů a porovnání v titulku u daného okénka. */
	private void zmenTitulek() {
		// Every counter change rewrites the whole title from jmenoNortavel and both counters.
		this.setTitle(jmenoNortavel + " (porovnání: " + pocetPorovnani + ", přesunů: " + pocetPresunu + ")");
	}
	
	/** Šířka monitoru. */
	public int sirkaMonitoru() {
		return Toolkit.getDefaultToolkit().getScreenSize().width;
	}
	
	/** Výška monitoru. */
	public int vyskaMonitoru() {
		return Toolkit.getDefaultToolkit().getScreenSize().height;
	}
	

	/** Nastaví hodnotu přesunů daném okénku s algoritmem (třídou). */
	public void nastavPocetPresunu(int pocetPresunu) {
		this.pocetPresunu = pocetPresunu;
		zmenTitulek();
	}

	/** Nastaví hodnotu porovnání v daném okénku s algoritmem (třídou). */
	public void nastavPocetPorovnani(int pocetPorovnani) {
		this.pocetPorovnani = pocetPorovnani;
		zmenTitulek();
	}
	
	/** V daném okénku s algoritmem (třídou) zvýší počet přesunů. */
	public void zvysPocetPresunu(int pocet) {
		this.pocetPresunu += pocet;
		zmenTitulek();
	}

	/** V daném okénku s algoritmem (třídou) zvýší počet přesunů o 1. */
	public void zvysPocetPresunu() {
		this.pocetPresunu++;
		zmenTitulek();
	}

	/** V daném okénku s algoritmem (třídou) zvýší počet porovnání. */	
	public void zvysPocetPorovnani(int pocet) {
		this.pocetPorovnani += pocet;
		zmenTitulek();
	}
	
	/** V daném okénku s algoritmem (třídou) zvýší počet porovnání o 1. */
	public void zvysPocetPorovnani() {
		this.pocetPorovnani++;
		zmenTitulek();
	}

	/** Nastaví daný titulek v daném okénku s algoritmem (třídou). */
	public void setTitulek(String jmenoNortavel) {
		// Only the visible text changes. jmenoNortavel stays the same, so the next counter update
		// puts the old name back.
		this.setTitle(jmenoNortavel);
	}

	
	/** Opět zobrazí okeno. */
	public void zobrazit() {		
		jeZobrazeno = true;
		this.setVisible(jeZobrazeno);
	}
	
	/** Okéno zmizí z plochy. */
	public void skryt() {		
		jeZobrazeno = false;
		this.setVisible(jeZobrazeno);
	}	
	
	/** Zdali je okno viditelne */
	public boolean jeZobrazeno() {		
		return jeZobrazeno;
	}
	
	
	/** Zdali v algoritmu už došlo k volání metody run(). */
	public boolean zacaloUzNortavel() {
		return nortavelZacalo;
	}
	
	/** Zdali už třízení skončilo, tedy proběhlo už všechno v metodě run(). */
	public boolean skonciloUzNortavel() {  
		return nortavelSkoncilo;  
	}
	
	/** Nastaví všechny stavové proměnné v objektu na false. */
	public void nastavStavNortavel() {
		nortavelZacalo = nortavelSkoncilo = false;
	}
	
	
	/** Nastaví dané pole aktuálně řízenému algoritmu */
	protected void nastavPole(int[] pole) {
		// The values are copied, so sorting never changes the caller's array and each window works
		// on its own data. A null argument throws NullPointerException.
		this.pole = new int[pole.length];
		for(int i = 0; i < pole.length; i++) this.pole[i] = pole[i];
	}
	
	
	/** Metoda vyvolávaná zároveň s metodou start() algoritmu. */
	public void start() {	
		// Every start() makes a new thread and vlakno keeps only the latest one. The flags are
		// reset before the thread runs, so zacaloUzNortavel() reads false until run() begins.
		vlakno = new Thread(this);  // Vytvoří objekt typu Thread
		nortavelZacalo = nortavelSkoncilo = false;
		vlakno.start();
	}


	/** Metoda run implementovaná z rozhrawní Runnable. */
	@Override
	public void run() {  
		nortavelZacalo = true;
		nortavel();
		// This is reached only if nortavel() returns normally. After stop() the flag is set in
		// stop() instead.
		nortavelSkoncilo = true;
	}
	
	
	/** Přeruší činnost řízení. */
	public void interrupt() {
		// Throws NullPointerException before the first start(). An interrupt wakes a sleeping
		// cekani(), which ignores the exception, so the sort simply goes on to its next step.
		vlakno.interrupt();
	}
	
	/** Zastaví činnost řízení. */
	@SuppressWarnings("deprecation")
	public void stop() {
		// The thread ends wherever it is, so run() never sets nortavelSkoncilo itself. Like
		// interrupt(), this fails before the first start().
		vlakno.stop();
		nortavelSkoncilo = true;
	}
	

	/** Metoda realizující asynchronní řízení třízení libovolným
	 *  algoritmem definovaným v konkrétní podtřídě. 
	 */
	protected abstract void nortavel();
	
	
	/**
	 * Pozastaví činnost algoritmu na prodlevu z Rizeni.
	 * Přerušení čekání (InterruptedException) se tiše ignoruje.
	 */
	protected void cekani() {
		try {
			if (Rizeni.krokovani) {
				// In step mode this sleeps 1,000,000 ms (about 16.7 minutes). In practice it waits
				// until interrupt() wakes the thread for the next step.
				Thread.sleep(DOSTATECNE_DLOUHY_CAS);
			} // Dostatečně dlouho, tak že už do toho nijak nezasahuji.
			else {  
				// A negative delay makes Thread.sleep throw IllegalArgumentException, which the
				// catch below does not handle.
				Thread.sleep(Rizeni.getProdlevaMs());  
			}
		} catch (InterruptedException vyjimka) {
		}
		
	}
	

	/**
	 * Pozastaví činnost algoritmu na prodlevu z Rizeni, kterou
	 * vynásobi daný koeficient. Přerušení čekání (InterruptedException)
	 * se tiše ignoruje.
	 */	
	protected void cekani(double koeficient) {
		try {
			if (Rizeni.krokovani) {
				Thread.sleep(DOSTATECNE_DLOUHY_CAS);			
			} // Dostatečně dlouho, tak že už do toho nijak nezasahuji.
			else {  
				// The cast truncates the product, so a 33 ms delay with koeficient 2.2 sleeps 72
				// ms, not 72.6.
				Thread.sleep((int)(Rizeni.getProdlevaMs() * koeficient));
			}
		} catch (InterruptedException vyjimka) {
		}
		
	}
	
}
