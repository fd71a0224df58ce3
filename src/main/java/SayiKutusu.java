/*
 * Numeric text field; getDeger returns its committed value as a double.
 */
import javax.swing.JFormattedTextField;
import javax.swing.text.NumberFormatter;

class SayiKutusu extends JFormattedTextField {

   SayiKutusu() {
      super( new NumberFormatter() );
   }

   public double getDeger() {
      return ((Number) getValue()).doubleValue();
   }
   
}
