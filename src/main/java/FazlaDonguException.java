/**
 * Checked exception coz throws when one loop passes 1000 iterations.
 */
class FazlaDonguException extends Exception {
}
