/*
 * JUnit tests for the Cozucu window. Before each test a fresh window is built on the Swing event
 * thread, and it is disposed after the test. The helpers walk the content pane recursively to find
 * number boxes, row labels and buttons, then click buttons or set box values on the event thread.
 * Modal dialogs are captured by polling the window's owned windows. The field baslik passes the
 * last captured dialog title from diyalog to the assertions that follow it.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CozucuTest {

   private Cozucu pencere;
   private String baslik;

   @Before
   public void ac() throws Exception {
      // invokeAndWait ensures pencere is assigned before any test method reads it.
      SwingUtilities.invokeAndWait( () -> pencere = new Cozucu() );
   }

   @After
   public void kapat() throws Exception {
      SwingUtilities.invokeAndWait( pencere::dispose );
   }

   /**
    * Depth-first search in getComponents order, so a matching component that is also a Container
    * is added and then searched too; doldur relies on this order to map values to boxes.
    */
   private static <T> List<T> bul( Container kap, Class<T> tur, List<T> liste ) {
      for( Component c : kap.getComponents() ) {
         if( tur.isInstance( c ) ) {
            liste.add( tur.cast( c ) );
         }
         if( c instanceof Container ) {
            bul( (Container) c, tur, liste );
         }
      }
      return liste;
   }

   private List<SayiKutusu> kutular() {
      return bul( pencere.getContentPane(), SayiKutusu.class, new ArrayList<>() );
   }

   private boolean satirNo( String no ) {
      return bul( pencere.getContentPane(), JLabel.class, new ArrayList<>() ).stream().anyMatch( l -> l.getText().equals( no ) );
   }

   private JButton buton( String yazi ) {
      for( JButton b : bul( pencere.getContentPane(), JButton.class, new ArrayList<JButton>() ) ) {
         if( b.getText().equals( yazi ) ) {
            return b;
         }
      }
      // Failing here gives a clear assertion instead of a later NullPointerException.
      throw new AssertionError( "no button " + yazi );
   }

   private void bas( String yazi, int kez ) throws Exception {
      JButton b = buton( yazi );
      // All clicks run in one event-thread task, and the call returns only after they finish.
      SwingUtilities.invokeAndWait( () -> { for( int i = 0; i < kez; i++ ) b.doClick(); } );
   }

   private void doldur( Number... degerler ) throws Exception {
      List<SayiKutusu> k = kutular();
      // Value i goes to the i-th box in traversal order; fewer values leave the remaining boxes
      // untouched.
      SwingUtilities.invokeAndWait( () -> { for( int i = 0; i < degerler.length; i++ ) k.get( i ).setValue( degerler[i] ); } );
   }

   /** Presses the button, waits for the modal dialog it shows, closes it and returns its pane. */
   private JOptionPane diyalog( String yazi ) throws Exception {
      JButton b = buton( yazi );
      // invokeLater is needed because doClick blocks while the modal dialog is open, so
      // invokeAndWait would hang this thread.
      SwingUtilities.invokeLater( b::doClick );
      // Polls every 50 ms for up to 10 seconds; disposing the found dialog lets the blocked click
      // return.
      long son = System.currentTimeMillis() + 10000;
      while( System.currentTimeMillis() < son ) {
         for( Window w : pencere.getOwnedWindows() ) {
            if( w instanceof JDialog && w.isShowing() ) {
               JDialog d = (JDialog) w;
               baslik = d.getTitle();
               JOptionPane pane = bul( d.getContentPane(), JOptionPane.class, new ArrayList<>() ).get( 0 );
               SwingUtilities.invokeAndWait( d::dispose );
               return pane;
            }
         }
         Thread.sleep( 50 );
      }
      throw new AssertionError( "no dialog after " + yazi );
   }

   @Test
   public void baslar() {
      assertEquals( "Reliability Redundancy Solver", pencere.getTitle() );
      assertTrue( pencere.isShowing() );
      // Two fixed boxes plus three per row, with two rows at start, gives 8.
      assertEquals( 2 + 2 * 3, kutular().size() );
      for( String yazi : new String[] { "About", "Add", "Remove", "Solve!" } ) {
         assertNotNull( buton( yazi ) );
      }
   }

   @Test
   public void hakkinda() throws Exception {
      JOptionPane pane = diyalog( "About" );
      assertEquals( "About", baslik );
      assertEquals( JOptionPane.INFORMATION_MESSAGE, pane.getMessageType() );
      assertTrue( pane.getMessage().toString().startsWith( "Reliability Redundancy Solver of" ) );
   }

   @Test
   public void ekleOnSatirdaDurur() throws Exception {
      bas( "Add", 1 );
      assertEquals( 2 + 3 * 3, kutular().size() );
      assertTrue( satirNo( "3" ) );
      bas( "Add", 9 );
      // Three rows plus nine clicks would be 12, but the count stops at 10 rows, or 32 boxes.
      assertEquals( 2 + 10 * 3, kutular().size() );
      assertTrue( satirNo( "10" ) );
   }

   @Test
   public void silBirSatirBirakir() throws Exception {
      bas( "Remove", 1 );
      // One row remains (5 boxes), and a second Remove leaves it in place.
      assertEquals( 2 + 3, kutular().size() );
      assertFalse( satirNo( "2" ) );
      bas( "Remove", 1 );
      assertEquals( 2 + 3, kutular().size() );
      assertTrue( satirNo( "1" ) );
   }

   @Test
   public void cozEnGuvenilirAdetleriBulur() throws Exception {
      doldur( 10, 10, 0.9, 2, 2, 0.8, 3, 3 );
      JOptionPane pane = diyalog( "Solve!" );
      assertEquals( "Result", baslik );
      String[] satirlar = pane.getMessage().toString().split( "\n" );
      // 0.99 and 0.96 equal 1-0.1² and 1-0.2², which fits two copies of each part, giving 0.9504.
      assertEquals( 0.99 * 0.96, Double.parseDouble( satirlar[0].substring( "Max Reliability: ".length() ) ), 1e-9 );
      assertEquals( "1. Quantity: 2", satirlar[2] );
      assertEquals( "2. Quantity: 2", satirlar[3] );
   }

   @Test
   public void cozBosKutudaUyarir() throws Exception {
      // Seven values leave the eighth box empty.
      doldur( 10, 10, 0.9, 2, 2, 0.8, 3 );
      JOptionPane pane = diyalog( "Solve!" );
      assertEquals( "Empty box(es)!", baslik );
      assertEquals( JOptionPane.WARNING_MESSAGE, pane.getMessageType() );
      assertEquals( "Please fill all boxes.", pane.getMessage() );
   }

   @Test
   public void cozSifirMaliyetteDurur() throws Exception {
      // Zeros in the fourth and fifth boxes.
      doldur( 10, 10, 0.9, 0, 0, 0.8, 3, 3 );
      JOptionPane pane = diyalog( "Solve!" );
      assertEquals( "Buffer Overflow!", baslik );
      assertEquals( JOptionPane.ERROR_MESSAGE, pane.getMessageType() );
   }
}
