package nortavel;

import javax.swing.SwingUtilities;

public class Hlavni {

	public static void main(String[] args) {		
		/* Zproštění od statické metody main().
		 * Zavedení další vrstvy oddelující implementaci od rozhraní.
		 */
		final Rizeni okno = new Rizeni();
		
		/* Zavoláním okno.spustAplikaci()
		 * bude řízení provedeno ve vlákně podporujícím grafickou
		 * podporu aplikace
		 * (vlákno EventQueue - take zvané vlákno výstavbu grafického rozhraní).
		 */
		 SwingUtilities.invokeLater(new Runnable() {
			 @Override
			 public void run() {
				 // The window is built and run on the Swing event dispatch thread.
				 okno.spustAplikaci();
			 }
		 });
	}
}
