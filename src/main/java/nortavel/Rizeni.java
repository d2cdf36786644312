package nortavel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Random;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Vlastní aplikace zajišťující ovládání všech řadících algoritmů.
 */

public class Rizeni extends JFrame {

    /**
     * Způsoby počátečního řazení pole.
     * NAHODNE = náhodně zaplněné pole čísly 1 až POCET_PRVKU_POLE.
     * SESTUPNE = sestupně seřazené pole.
     * VZESTUPNE = vzestupně seřazené pole
     */
    public static final int NAHODNE = 1;
    public static final int SESTUPNE = 2;
    public static final int VZESTUPNE = 3;

    /**
     * Identifikátory jednotlivých typů řadících algoritmů.
     */
    public static final int SELECT = 0;
    /**
     * These ids index algoritmusOkno, so they must stay distinct and lie in 0 to POCET_NORTAVEL - 1.
     */
    public static final int BUBBLE = 1;
    public static final int INSERT = 2;
    public static final int QUICK = 3;

    /**
     * Velikost písma zobrazeného v aplikaci.
     */
    public static final int VELIKOST_PISMA = 12;

    /**
     * Omezení možného zpoždění (prodlevy) při animaci.
     */
    public static final int ZPOZDENI_MIN = 0;
    public static final int ZPOZDENI_INIT = 100;
    public static final int ZPOZDENI_MAX = 2000;

    /**
     * Počet demonstrovaných řadících algoritmů.
     */
    public static final int POCET_NORTAVEL = 4;

    /**
     * Počet prvků pole, které je řazeno.
     */
    public static final int POCET_PRVKU_POLE = 10;

    /**
     * Příznak, zda má být nastaven režim krokování (true). Pokud je režim krokování
     * nastaven na true, probíhá pouze jeden krok algoritmu.
     */
    public static boolean krokovani = false;

    /**
     * Příznak, zda má být nastaven režim běhu (true). Pokud je režim běhu nastaven
     * na true, probíhá samostatný běh algoritmu.
     */
    public static boolean beh = false;

    /**
     * Proměnná uchovávající nastavení počátečního způsobu seřazení pole.
     */
    private int pocatecniNortavel = NAHODNE;

    /**
     * Všechny komponenty použité v hlavní aplikaci.
     */
    private JCheckBox selectCHB;
    private JCheckBox bubbleCHB;
    private JCheckBox insertCHB;
    private JCheckBox quickCHB;
    private JTextField pocetPrvkuTF;
    private JButton noveNastaveniBT;
    private JRadioButton nahodneRB;
    private JRadioButton sestupneRB;
    private JRadioButton vzestupneRB;
    private JButton krokovaniBT;
    private JButton behBT;


    /**
     * Font pro popisy objektů v aplikaci
     */
    private Font popisFN = new Font("SansSerif", Font.BOLD, VELIKOST_PISMA);

    /**
     * Objekt posuvníku prodevy animace. Je static z důvodů použití z jiných tříd.
     */
    private static JSlider prodlevaSL;

    /**
     * Pole, které bude algoritmy řadit.
     */
    private int[] razenePole;

    /**
     * Pole okenek jednotlivých řadících algoritmů.
     */
    public static AlgoritmusOkenko[] algoritmusOkno = new AlgoritmusOkenko[POCET_NORTAVEL];


    /**
     * Metoda, která zajišťuje vykreslení hlavního okna aplikace a okének jednotlivých
     * řadících algoritmů.
     */
    public void spustAplikaci() {

        // přidání komponent do layoutu
        add(vytvorVnitrek());

        // nastavení parametrů komponent aplikace
        nastavKomponenty();

        // způsob kliknutí na křížek (ukončení aplikace)
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // nastavení hlavního okna aplikace
        setTitle("Ovládání řazení");
        // The screen size places this frame and the four algorithm windows.
        Dimension velikostOkna = Toolkit.getDefaultToolkit().getScreenSize();
        int sirkaObrazovky = velikostOkna.width;
        int vyskaObrazovky = velikostOkna.height;
        final int ODSAZENI = 20;
        // x is fixed at 20 and y is a third of the screen height, e.g. 360 on a 1080 pixel screen.
        setLocation(ODSAZENI, vyskaObrazovky / 3);
        // pack sizes the frame to its contents, so it must come after the components are added and
        // before the frame is shown.
        pack();
        setVisible(true);

        // vygenerování a nastavení prvotního řazeného pole
        vytvorANastavPole(POCET_PRVKU_POLE);

        // vytvoření okének jednotlivých řadících algoritmů
        algoritmusOkno[SELECT] = new SelectSort(razenePole, sirkaObrazovky / 2, 0);
        // The right half is split into thirds with integer division before the multiply. For a
        // 1080 pixel screen, (1080 - 30) / 3 = 350, so Bubble sits at y 350 and Insert at y 700.
        // Quick takes the top left corner.
        algoritmusOkno[BUBBLE] = new BubbleSort(razenePole, sirkaObrazovky / 2, (vyskaObrazovky - 30) / 3);
        algoritmusOkno[INSERT] = new InsertSort(razenePole, sirkaObrazovky / 2, (vyskaObrazovky - 30) / 3 * 2);
        algoritmusOkno[QUICK] = new QuickSort(razenePole, 0, 0);

        // This must follow the creation of all four windows, because it walks every entry of
        // algoritmusOkno. It also rebuilds the array from the count field, so the array made just
        // above is replaced at once.
        zobrazeniRadicichAlgoritmu();

    }


    /**
     * Metoda vytvořící layout hlavního okna aplikace a přidávající do něj jednotlivé
     * komponenty.
     *
     * @return - layout aplikace s vloženými komponentami
     */
    private Container vytvorVnitrek() {

        // layout hlavního okna
        GridBagLayout hlavniRozlozeni = new GridBagLayout();
        // One constraints object is reused for every panel. Each field keeps its last value until
        // changed again, so insets, anchor and weightx carry over to all four panels.
        // GridBagLayout.setConstraints stores a copy, so later edits do not affect panels already
        // placed.
        GridBagConstraints omezeni = new GridBagConstraints();

        final int OKRAJ = 5;
        omezeni.insets = new Insets(OKRAJ, OKRAJ, OKRAJ, OKRAJ);
        omezeni.anchor = GridBagConstraints.CENTER;

        // identifikátory jednotlivých řadících algoritmů (zatržítka k zobrazení)
        selectCHB = new JCheckBox("Select");
        bubbleCHB = new JCheckBox("Bubble");
        insertCHB = new JCheckBox("Insert");
        quickCHB = new JCheckBox("Quick");

        // panel pro výběr zobrazení jednotlivých typů algoritmů
        JPanel panelVyberAlgoritmu = new JPanel();

        TitledBorder titulekVyberAlgoritmu = BorderFactory.createTitledBorder(" Způsob řazení ");
        titulekVyberAlgoritmu.setTitleColor(Color.BLUE);
        titulekVyberAlgoritmu.setTitleFont(popisFN);
        panelVyberAlgoritmu.setBorder(titulekVyberAlgoritmu);
        panelVyberAlgoritmu.setLayout(new GridLayout(2, 2));
        panelVyberAlgoritmu.add(selectCHB);
        panelVyberAlgoritmu.add(bubbleCHB);
        panelVyberAlgoritmu.add(insertCHB);
        panelVyberAlgoritmu.add(quickCHB);

        // objekty pro tvorbu nového nastavení
        pocetPrvkuTF = new JTextField(5);
        noveNastaveniBT = new JButton("Nové nastavení");

        nahodneRB = new JRadioButton("Náhodně");
        sestupneRB = new JRadioButton("Sestupně");
        vzestupneRB = new JRadioButton("Vzestupně");

        ButtonGroup skupinaRB = new ButtonGroup();
        skupinaRB.add(nahodneRB);
        skupinaRB.add(sestupneRB);
        skupinaRB.add(vzestupneRB);

        // panel zobrazení standardních voleb a nastavení pro řazené pole
        JPanel panelNovaVolba = new JPanel();

        TitledBorder titulekVolba = BorderFactory.createTitledBorder(" Nastavení ");
        titulekVolba.setTitleColor(Color.BLUE);
        titulekVolba.setTitleFont(popisFN);

        panelNovaVolba.setBorder(titulekVolba);
        // The horizontal gap is 0 and the vertical gap is 5.
        panelNovaVolba.setLayout(new BorderLayout(0, OKRAJ));

        // vnitřní panel
        JPanel vnitrniPanelNovaVolba = new JPanel();
        vnitrniPanelNovaVolba.setLayout(new FlowLayout(FlowLayout.CENTER));

        JLabel pocetLB = new JLabel("Počet prvků");
        pocetLB.setFont(popisFN);
        vnitrniPanelNovaVolba.add(pocetLB);
        vnitrniPanelNovaVolba.add(pocetPrvkuTF);

        TitledBorder titulekPocatecniNortavel =
                BorderFactory.createTitledBorder(" Počáteční řazení ");
        titulekPocatecniNortavel.setTitleJustification(TitledBorder.CENTER);
        titulekPocatecniNortavel.setTitleColor(Color.BLUE);
        titulekPocatecniNortavel.setTitleFont(popisFN);

        JPanel panelPocatecnihoNortavel = new JPanel();
        panelPocatecnihoNortavel.setBorder(titulekPocatecniNortavel);
        panelPocatecnihoNortavel.setLayout(new FlowLayout());
        panelPocatecnihoNortavel.add(nahodneRB);
        panelPocatecnihoNortavel.add(sestupneRB);
        panelPocatecnihoNortavel.add(vzestupneRB);

        panelNovaVolba.add(vnitrniPanelNovaVolba, BorderLayout.NORTH);
        panelNovaVolba.add(panelPocatecnihoNortavel, BorderLayout.CENTER);

        // potvrzovací tlačítko parametrů
        JPanel panelPotvrzeni = new JPanel();
        panelPotvrzeni.add(noveNastaveniBT);
        panelNovaVolba.add(panelPotvrzeni, BorderLayout.SOUTH);

        // Panel pro nastavení prodlevy mezi kroky animace
        // The range is 0 to 2000 ms, starting at 100.
        prodlevaSL = new JSlider(JSlider.HORIZONTAL, ZPOZDENI_MIN, ZPOZDENI_MAX, ZPOZDENI_INIT);

        JPanel panelProdleva = new JPanel();
        panelProdleva.setLayout(new BorderLayout());

        TitledBorder titulekProdleva = BorderFactory.createTitledBorder(" Prodleva animace ");
        titulekProdleva.setTitleJustification(TitledBorder.CENTER);
        titulekProdleva.setTitleColor(Color.BLUE);
        titulekProdleva.setTitleFont(popisFN);
        panelProdleva.setBorder(titulekProdleva);

        panelProdleva.add(prodlevaSL, BorderLayout.CENTER);

        // tlačítka pro běh (krokování, běh)
        krokovaniBT = new JButton("Krokování");
        behBT = new JButton("Běh");

        // panel pro spouštění animace
        JPanel panelSpusteni = new JPanel();

        TitledBorder titulekSpusteni = BorderFactory.createTitledBorder(" Spuštění ");
        titulekSpusteni.setTitleColor(Color.BLUE);
        titulekSpusteni.setTitleFont(popisFN);
        panelSpusteni.setBorder(titulekSpusteni);
        panelSpusteni.setLayout(new FlowLayout(FlowLayout.CENTER));
        panelSpusteni.add(krokovaniBT);
        panelSpusteni.add(behBT);

        /**
         * Výsledný layout - gridbag.
         */
        JPanel vnitrek = new JPanel();
        vnitrek.setLayout(hlavniRozlozeni);

        // layout parametry voleb nastavení
        omezeni.weightx = 1; // výplňový faktor ve směru X
        omezeni.weighty = 0; // výplňový faktor ve směru Y
        omezeni.fill = GridBagConstraints.BOTH; // vyplnění buňky v obou směrech
        omezeni.gridx = 0; // index buňky layoutu v řádku
        omezeni.gridy = 1; // index buňky layoutu ve sloupci
        omezeni.gridwidth = 1; // šířka ve směru X
        omezeni.gridheight = 2; // výška ve směru Y

        hlavniRozlozeni.setConstraints(panelNovaVolba, omezeni);
        vnitrek.add(panelNovaVolba);

        // layout parametry výběru zobrazení algoritmu
        omezeni.fill = GridBagConstraints.HORIZONTAL;
        omezeni.gridx = 1;
        omezeni.gridy = 1;
        omezeni.gridwidth = 1;
        omezeni.gridheight = 1;

        hlavniRozlozeni.setConstraints(panelVyberAlgoritmu, omezeni);
        vnitrek.add(panelVyberAlgoritmu);

        // layout parametry tlačítek spuštění běhu algoritmu
        omezeni.gridx = 1;
        omezeni.gridy = 2;
        omezeni.gridheight = 1;

        hlavniRozlozeni.setConstraints(panelSpusteni, omezeni);
        vnitrek.add(panelSpusteni);

        // layout parametry prodlevy
        omezeni.gridx = 0;
        omezeni.gridy = 3;
        // A width of 2 stretches the delay slider under both columns.
        omezeni.gridwidth = 2;
        omezeni.gridheight = 1;

        hlavniRozlozeni.setConstraints(panelProdleva, omezeni);
        vnitrek.add(panelProdleva);

        // vracím celek
        return vnitrek;
    }


    /**
     * Metoda nastavující parametry komponent.
     */
    void nastavKomponenty() {

        // počet, nastavení
        pocetPrvkuTF.setFont(popisFN);
        // noveNastaveni parses this text with Integer.parseInt, so it must stay a whole number.
        pocetPrvkuTF.setText(String.valueOf(POCET_PRVKU_POLE));
        pocetPrvkuTF.setHorizontalAlignment(JTextField.CENTER);

        noveNastaveniBT.setFont(popisFN);
        // Both mode flags are cleared before the rebuild. Any sort that was running is stopped and
        // reset with a new array.
        noveNastaveniBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Rizeni.krokovani = false;
                Rizeni.beh = false;
                zobrazeniRadicichAlgoritmu();
            }
        });

        // výběr, zda se algoritmus zobrazí
        selectCHB.setSelected(true);
        selectCHB.setFont(popisFN);
        // Unchecking only hides this window. Checking rebuilds everything: it makes a new array,
        // stops running sorts and resets the counters of all four windows. The other three boxes
        // behave the same way.
        selectCHB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!selectCHB.isSelected()) {
                    algoritmusOkno[SELECT].skryt();
                } else {
                    zobrazeniRadicichAlgoritmu();
                }
            }
        });

        bubbleCHB.setSelected(false);
        bubbleCHB.setFont(popisFN);
        bubbleCHB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!bubbleCHB.isSelected()) {
                    algoritmusOkno[BUBBLE].skryt();
                } else {
                    zobrazeniRadicichAlgoritmu();
                }
            }
        });

        insertCHB.setSelected(false);
        insertCHB.setFont(popisFN);
        insertCHB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!insertCHB.isSelected()) {
                    algoritmusOkno[INSERT].skryt();
                } else {
                    zobrazeniRadicichAlgoritmu();
                }
            }
        });

        quickCHB.setSelected(true);
        quickCHB.setFont(popisFN);
        quickCHB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (!quickCHB.isSelected()) {
                    algoritmusOkno[QUICK].skryt();
                } else {
                    zobrazeniRadicichAlgoritmu();
                }
            }
        });

        // výběr zobrazované formy počátečního řazení (nová volba)
        nahodneRB.setSelected(true);
        nahodneRB.setFont(popisFN);
        // A radio button only records the choice. The array changes on the next rebuild.
        nahodneRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                zpusobPocatecnihoNortavel();
            }
        });

        sestupneRB.setFont(popisFN);
        sestupneRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                zpusobPocatecnihoNortavel();
            }
        });

        vzestupneRB.setFont(popisFN);
        vzestupneRB.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                zpusobPocatecnihoNortavel();
            }
        });

        // nastavení parametrů posuvníku prodlevy animace
        final int HLAVNI_DELKA = 500;
        final int VEDLEJSI_DELKA = 100;
        // Labels appear at 0, 500, 1000, 1500 and 2000 ms, with minor ticks every 100 ms.
        prodlevaSL.setMajorTickSpacing(HLAVNI_DELKA);
        prodlevaSL.setMinorTickSpacing(VEDLEJSI_DELKA);
        prodlevaSL.setPaintTicks(true);
        prodlevaSL.setPaintLabels(true);
        prodlevaSL.setToolTipText("Prodleva " + prodlevaSL.getValue() + " [ms]");
        prodlevaSL.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                prodlevaSL.setToolTipText("Prodleva " + prodlevaSL.getValue() + " [ms]");
            }
        });

        // komponenty běhu
        krokovaniBT.setFont(popisFN);
        krokovaniBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                krokovani();
            }
        });
        behBT.setFont(popisFN);
        behBT.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                beh();
            }
        });

    }


    /**
     * Metoda sloužící k získání aktuálního nastavení hodnoty prodleva (zpoždění) v
     * milisekundách mezi jednotlivými kroky algoritmu.
     *
     * @return - hodnota prodlevy v milisekundách
     */
    public static int getProdlevaMs() {

        // The slider is static and is created in vytvorVnitrek. Calling this before spustAplikaci
        // has built the frame would dereference null. The result lies in 0 to 2000.
        return prodlevaSL.getValue();

    }


    /**
     * Metoda zjišťující výběr přepínače počátečního řazení před spouštěním samotné
     * animace řazení.
     */
    private void zpusobPocatecnihoNortavel() {

        // The ButtonGroup keeps at most one button selected, so the final else stands for
        // Vzestupne.
        if (nahodneRB.isSelected()) // náhodné pole všech prvků
        {
            pocatecniNortavel = NAHODNE;
        } else if (sestupneRB.isSelected()) // sestupně seřazené pole
        {
            pocatecniNortavel = SESTUPNE;
        } else // vzestupně seřazené pole
        {
            pocatecniNortavel = VZESTUPNE;
        }

    }


    /**
     * Metoda zajišťující podle nastavení zobrazení výsledků jednotlivých řadících
     * algoritmů.
     */
    private void zobrazeniRadicichAlgoritmu() {

        noveNastaveni();

        if (selectCHB.isSelected()) algoritmusOkno[SELECT].zobrazit();
        else algoritmusOkno[SELECT].skryt();

        if (bubbleCHB.isSelected()) algoritmusOkno[BUBBLE].zobrazit();
        else algoritmusOkno[BUBBLE].skryt();

        if (insertCHB.isSelected()) algoritmusOkno[INSERT].zobrazit();
        else algoritmusOkno[INSERT].skryt();

        if (quickCHB.isSelected()) algoritmusOkno[QUICK].zobrazit();
        else algoritmusOkno[QUICK].skryt();
    }


    /**
     * Metoda pro vygenerování nového pole čísel k řazení.
     *
     * @param pocet - počet prvků pole
     */
    private void vytvorANastavPole(int pocet) {

        // A negative count throws NegativeArraySizeException. Zero gives an empty array.
        razenePole = new int[pocet];

        if (pocatecniNortavel == VZESTUPNE) // vzestupně seřazené pole
        {
            // Values run 1 to pocet, e.g. pocet 4 gives [1, 2, 3, 4].
            for (int i = 0; i < razenePole.length; ++i)
                razenePole[i] = i + 1;
        } else if (pocatecniNortavel == SESTUPNE) // sestupně seřazené pole
        {
            // For pocet 4 this gives [4, 3, 2, 1].
            for (int i = 0; i < razenePole.length; ++i)
                razenePole[i] = razenePole.length - i;
        } else // náhodně zaplněné
        {
            for (int i = 0; i < razenePole.length; ++i)
                razenePole[i] = i + 1;

            // prohození náhodně
            Random nahodnyGenerator = new Random();
            // The array starts as 1 to n and is changed only by swaps, so it always stays a
            // permutation of 1 to n. j may equal i, which leaves that slot as it is.
            for (int i = 0; i < razenePole.length; ++i) {
                int j = nahodnyGenerator.nextInt(razenePole.length);
                int pom = razenePole[j];
                razenePole[j] = razenePole[i];
                razenePole[i] = pom;
            }
        }

    }


    /**
     * Metoda nastavující nové řazené pole. Pokud je animace v běhu, je zastavena.
     * Všem okénkům se vynulují počítadla a nastaví nově řazené pole.
     */
    public void noveNastaveni() {

        // nové pole v závislosti na nastavení
        try {
            vytvorANastavPole(Integer.parseInt(pocetPrvkuTF.getText()));
        } catch (NumberFormatException | NegativeArraySizeException vyjimka) {
            JOptionPane.showMessageDialog(this, "Počet prvků musí být celé číslo od 0.",
                    "Nové nastavení", JOptionPane.ERROR_MESSAGE);
            return;
        }

        // pokud je animace v procesu řazení, ukončuji a nastavuji znovu vše
        for (int i = 0; i < algoritmusOkno.length; ++i) {
            // This is reached only if the count is a whole number of at least 0. Other text is
            // reported above, before any window is touched. Only a window that has started and
            // not yet finished is stopped.
            if (algoritmusOkno[i].zacaloUzNortavel()) {
                if (!algoritmusOkno[i].skonciloUzNortavel()) algoritmusOkno[i].stop();
            }

            // Every window is reset and given the new array, whether it is shown or hidden.
            algoritmusOkno[i].nastavPocetPorovnani(0);
            algoritmusOkno[i].nastavPocetPresunu(0);
            algoritmusOkno[i].nastavPole(razenePole);
            algoritmusOkno[i].nastavStavNortavel();
        }

        // This re-enables the run button that beh disables.
        behBT.setEnabled(true);

    }


    /**
     * Metoda volaná po stisknutí tlačítka krokování. Metoda zajistí nastavení režimu
     * proběhnutí jednoho kroku algoritmu.
     */
    public void krokovani() {

        // The flags are static so other classes can read the current mode.
        krokovani = true;
        beh = false;
        behBT.setEnabled(true);

        spustNortavel();
    }


    /**
     * Metoda volaná po stisknutí tlačítka běh. Metoda zajistí nastavení režimu běhu
     * algoritmu.
     */
    public void beh() {

        krokovani = false;
        beh = true;
        // The run button stays disabled until krokovani or noveNastaveni enables it again.
        behBT.setEnabled(false);

        spustNortavel();

    }


    /**
     * Metoda nezbytná k zahájení řazení, které je odděleno od stisku tlačítka.
     */
    private void spustNortavel() {

        // Hidden windows are skipped. A shown window that has not started is started. Every other
        // shown window, including one already finished, is interrupted.
        for (int i = 0; i < algoritmusOkno.length; ++i) {
            if (algoritmusOkno[i].jeZobrazeno()) {
                if (!algoritmusOkno[i].zacaloUzNortavel() && !algoritmusOkno[i].skonciloUzNortavel()) {
                    algoritmusOkno[i].start();
                } else {
                    algoritmusOkno[i].interrupt();
                }
            }
        }

    }


}
