/*
 * Swing window that finds how many parallel copies of each series component to use for the highest
 * system reliability within a budget and a weight limit. The user types the limits and each
 * component's reliability, cost and weight into number boxes held in rows of bilesenler. Add and
 * Remove grow or shrink those rows. Solve reads the limits into shared fields, resets the result
 * arrays and calls coz on the last row. coz recursively tries unit counts, spending and restoring
 * butce and kapasite as it goes, and keeps the best counts in maxBilesenAdet for the result
 * dialog.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class Cozucu extends JFrame {

   //global değişken ve metodlar ------------------------------------------------------------
   private static int MAX_BILESEN = 10;

   /**
    * Column indices into each bilesenler row: reliability, cost and weight.
    */
   private static int R = 0;
   private static int C = 1;
   private static int W = 2;

   private SayiKutusu bilesenler[][] = new SayiKutusu[MAX_BILESEN][3];
   private JLabel yaziSatirlar[]     = new JLabel[MAX_BILESEN];
   /**
    * Number of rows in use; code only reads indices below it, because Remove leaves old entries in
    * the arrays.
    */
   private int    bilesenSayisi      = 0;

   /**
    * Budget and capacity left during the search; coz subtracts them as it adds units and adds them
    * back before it returns.
    */
   private double butce;
   private double kapasite;
   /**
    * maxBilesenAdet holds the best counts found so far, and sonucBilesenAdet holds the current
    * count per row, which coz writes only at its own index.
    */
   private int    maxBilesenAdet[];
   private int    sonucBilesenAdet[];
   private double maxGuvenirlik;

   /**
    * Tries counts for row indeks from 1 upward while one more unit still fits in both butce and
    * kapasite, and after each unit recurses into row indeks-1, so lower rows are explored under
    * the reduced limits. Row 0 does not recurse: it takes as many units as fit, and then the
    * combination is scored. Example: butce 10 and cost 3 let the loop run 3 times (10, 7, 4; at 1
    * it stops), so 3 units are added and 9 is given back.
    */
   public void coz( int indeks ) throws FazlaDonguException {
      // Reset because an earlier pass through a higher row may have left a count here.
      sonucBilesenAdet[indeks] = 0;

      int adet = 1;
      while( !(butce - bilesenler[indeks][C].getDeger() < 0) && !(kapasite - bilesenler[indeks][W].getDeger() < 0) ) {
         sonucBilesenAdet[indeks]++;

         butce    -= bilesenler[indeks][C].getDeger();
         kapasite -= bilesenler[indeks][W].getDeger();

         if( indeks != 0 ) {
            coz( indeks - 1 );
         }

         // Caps each call's loop. A row whose cost and weight are both 0 never uses up the limits,
         // so without this cap it would loop forever. adet equals the iteration number at this
         // check, so the 1001st unit throws.
         if (adet > 1000) {
             throw new FazlaDonguException();
         }
         
         adet++;
      }

      // adet ended one past the number of iterations; after this step it equals the units added,
      // which the row-0 check and the restore both use.
      adet--;

      if( indeks == 0 ) {
         // Scored only when row 0 got at least one unit; a higher row is never at count 0 here,
         // because recursion only happens after a unit is added.
         if( adet > 0 ) {
            double guvenirlik = 1.0;
            // Each row is a parallel group inside a series system: a group of n copies fails only
            // if all n fail, so its reliability is 1-(1-r)^n, and the system value is the product
            // of these. Example: r 0.9 with 2 copies gives 1-0.01 = 0.99.
            for( int j = 0; j < bilesenSayisi; j++ ) {
               double arizaOlasiligi = 1.0;
               for( int k = 0; k < sonucBilesenAdet[j]; k++ ) {
                  arizaOlasiligi *= 1.0 - bilesenler[j][R].getDeger();
               }
               guvenirlik *= 1.0 - arizaOlasiligi;
            }

            // Strictly greater, so on a tie the first combination found is kept.
            if( guvenirlik > maxGuvenirlik ) {
               maxGuvenirlik = guvenirlik;

               for( int j = 0; j < bilesenSayisi; j++ ) {
                  maxBilesenAdet[j] = sonucBilesenAdet[j];
               }
            }
         }
      }

      // Returns everything this call spent, so the caller's loop resumes from its own limits.
      butce    += bilesenler[indeks][C].getDeger() * adet;
      kapasite += bilesenler[indeks][W].getDeger() * adet;
   }

    //^global değişken ve metodlar ------------------------------------------------------------
   Cozucu() {
      super( "Reliability Redundancy Solver" );
      setDefaultCloseOperation( EXIT_ON_CLOSE );
      setLayout( new BorderLayout() );

      //PANEL1
      JPanel panel1 = new JPanel();
      panel1.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );//yazlarla kutular arası boşluk miktarı: kenarlıklar arası boşluk
      panel1.setLayout( new GridLayout( 2, 2, 5, 5 ) );//üstteki iki yazı arasındaki derece ayarı
      panel1.add( new JLabel( "Max Budget" ) );//panele butce aralıgı yaz degeri ekledim
      SayiKutusu girisMaxButce = new SayiKutusu();//değişken tanımladım
      panel1.add( girisMaxButce );//panele maxbütçe kutusunu ekleme
      panel1.add( new JLabel( "Max Weight Capasity" ) );//kapasite yazısını ekledim
      SayiKutusu girisMaxKapasite = new SayiKutusu();//değişken tanımladım
      panel1.add( girisMaxKapasite );//paksite max kutusunu ekledim
      add( panel1, BorderLayout.NORTH );//panelimi north arka planına yerleştirdim

      //PANEL2 - SOL
      JPanel panel2 = new JPanel();//panel oluşturdum
      panel2.setLayout( new BorderLayout() );//geri plan
      add(panel2);

      JPanel panelTabloSatir = new JPanel();//satır sütunu temsilleştirirmek için yeni panel oluşturdum
      panelTabloSatir.setBorder( new EmptyBorder( 10, 10, 10, 0 ) );//satır panelin ICERI ÇEKME AYARLARI
      // Zero rows lets the grid grow by one row per added label, so labels line up with the rows
      // of boxes beside them.
      panelTabloSatir.setLayout( new GridLayout( 0, 1, 5, 5 ) );
      panelTabloSatir.add( new JLabel("#", SwingConstants.RIGHT) );//sıra numarası başlığı, sağa yaslı
      panel2.add( panelTabloSatir, BorderLayout.WEST );
      //^PANEL2 - SOL

      //PANEL3 - SAĞ
      JPanel panelTablo = new JPanel();//satır değişkeninin panelini oluşturdum
      panelTablo.setBorder( new EmptyBorder( 10, 10, 10, 10 ) );//kenar boşlukları
      panelTablo.setLayout( new GridLayout( 0, 3, 5, 5 ) );//degerlerin konumlarının ayarlandığı yer
      panelTablo.add( new JLabel( "Reliabilities" ) );//3 değeri ekliyorum paneme bunları ayrı ayrı ekledim
      panelTablo.add( new JLabel( "Costs" ) );
      panelTablo.add( new JLabel( "Weights" ) );
      panel2.add( panelTablo );
      //^PANEL3 - SAĞ

      //PANEL4 - ALT
      JPanel panelAlt = new JPanel();//butonların panelini oluşturdum
      panelAlt.setBorder( new EmptyBorder( 0, 10, 5, 10 ) );//kenar boşlukları ayarı
      panelAlt.setLayout( new FlowLayout() );//butonlar arası boşluklar

      JButton butonHakkinda = new JButton( "About" );//buton ekle
      panelAlt.add( butonHakkinda );//butonun panele eklenmesi

      JSeparator separator = new JSeparator( SwingConstants.VERTICAL );//ayraç
      panelAlt.add( separator );//panele separator eklendi

      JButton butonEkle = new JButton( "Add" );//ekle butonu
      panelAlt.add( butonEkle );//eklendi
      JButton butonSil = new JButton( "Remove" );//kaldır butonu
      panelAlt.add( butonSil );//kaldır eklendi
      JButton butonCoz = new JButton( "Solve!" );//çöz butonu
      panelAlt.add( butonCoz );//çöz eklendi
      panel2.add( panelAlt, BorderLayout.SOUTH );//butonları panelin en altına yaslıyoruz
      //^PANEL4 - ALT

      separator.setPreferredSize(new Dimension(separator.getPreferredSize().width, butonEkle.getPreferredSize().height));//ayracın yüksekliği buton yüksekliğine eşitlenir
      

      // Captured for the anonymous listeners, where this would refer to the listener object
      // instead.
      final Cozucu pencere = this;

      butonHakkinda.addActionListener( new ActionListener() {
    	  
         public void actionPerformed( ActionEvent e ) {
            JOptionPane.showMessageDialog( pencere, "Reliability Redundancy Solver of\nSerie Components\n\nThis application was created for\nToros University MAT202 Lesson.\n\nOur Team: [GETPAC]\nDeniz ARSLAN\nElif KORKMAZ\nSelin AYDIN\nMerve ÖZTÜRK\nK.Emre YALÇIN\nZeynep ÇELİK\n\nDeveloped By:\nK.Emre YALÇIN", "About", JOptionPane.INFORMATION_MESSAGE );
         }
         
      });

      butonEkle.addActionListener( new ActionListener() {
    	  
         public void actionPerformed( ActionEvent e ) {          
            // No row is added past MAX_BILESEN, because the arrays cannot hold more.
            if( bilesenSayisi == MAX_BILESEN) {
                return;
            }
      
            JLabel yazi = new JLabel( Integer.toString( bilesenSayisi + 1 ), SwingConstants.RIGHT );
      
            yaziSatirlar[bilesenSayisi] = yazi;
      
            panelTabloSatir.add( yazi );
      
            SayiKutusu reliabilitiesKutusu    = new SayiKutusu();
            SayiKutusu costsKutusu            = new SayiKutusu();
            SayiKutusu weigthsKutusu          = new SayiKutusu();
      
            bilesenler[bilesenSayisi][R] = reliabilitiesKutusu;
            bilesenler[bilesenSayisi][C] = costsKutusu;
            bilesenler[bilesenSayisi][W] = weigthsKutusu;
      
            panelTablo.add( reliabilitiesKutusu );
            panelTablo.add( costsKutusu );
            panelTablo.add( weigthsKutusu );
            bilesenSayisi ++;
            // Resizes the window to fit the new row.
            pack();
         }
         
      });

      ActionEvent kaynak = new ActionEvent( butonEkle, 0, "" );
      // butonEkle has only the listener registered above, so index 0 is that listener.
      butonEkle.getActionListeners()[0].actionPerformed( kaynak );//uygulama başlarken otomatik 2 satırın çıkmış olması lazım... bunu sağlamak için yaptık
      butonEkle.getActionListeners()[0].actionPerformed( kaynak );

      butonSil.addActionListener( new ActionListener() {
    	  
         public void actionPerformed( ActionEvent e ) {
            // At least one row always stays, so Solve always has a row to start coz at.
            if( bilesenSayisi == 1) {
                return;
            }
            
            // Decrement first: the last used row sits at the new count.
            bilesenSayisi --;
      
            // Only the components are taken off the panels; their array slots are overwritten by
            // the next Add.
            panelTabloSatir.remove( yaziSatirlar[bilesenSayisi] );
            panelTablo.remove( bilesenler[bilesenSayisi][R] );
            panelTablo.remove( bilesenler[bilesenSayisi][C] );
            panelTablo.remove( bilesenler[bilesenSayisi][W] );
            pack();
         }
         
      } );

      butonCoz.addActionListener( new ActionListener() {
    	  
         public void actionPerformed( ActionEvent e ) {
            // An empty box has no value, so getDeger throws NullPointerException; this includes
            // the row boxes read inside coz, and the outer catch turns it into a warning.
            try {
               butce    = girisMaxButce.getDeger();
               kapasite = girisMaxKapasite.getDeger();
               // Fresh arrays and a best value of 0, so results from an earlier Solve do not carry
               // over; if nothing fits, every quantity prints as 0.
               maxBilesenAdet = new int[MAX_BILESEN];
               sonucBilesenAdet = new int[MAX_BILESEN];
               maxGuvenirlik = 0.0;
               try {
                    // Starting at the last row makes the recursion cover every row down to 0.
                    coz( bilesenSayisi - 1 );
               } catch( FazlaDonguException ex ) {
               	JOptionPane.showMessageDialog(pencere, "Solution process has been stopped since the number\nof testings reached the maximum value. Decreasing the\nnumber of components may fix the problem.", "Buffer Overflow!", JOptionPane.ERROR_MESSAGE);
                   return;
               }
            } catch( NullPointerException ex ) {
            	JOptionPane.showMessageDialog(pencere, "Please fill all boxes.", "Empty box(es)!", JOptionPane.WARNING_MESSAGE);
                return;
            }

            // Reached only when the search finished without an exception.
            String sonucMesaji = "Max Reliability: " + maxGuvenirlik + "\n\n";

            for( int j = 0; j < bilesenSayisi; j++ ) {
               sonucMesaji += (j + 1) + ". Quantity: " + maxBilesenAdet[j] + "\n";
            }

            JOptionPane.showMessageDialog( pencere, sonucMesaji, "Result", JOptionPane.PLAIN_MESSAGE );
         }
         
      });

      pack();
      setVisible( true );
   }

    public static void main( String[] args ) {
        // Requests antialiased text, set before the window is built.
        System.setProperty("awt.useSystemAAFontSettings","on");
        System.setProperty("swing.aatext", "true");
        new Cozucu();
    }
    
}
